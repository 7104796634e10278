package com.melnevel.blelib.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Serves only as a container for the nested message, builder and enum types; every member is
 * static or nested, and the private constructor keeps the outer class from ever being
 * instantiated.
 */
public final class Config {
  private Config() {}
  /**
   * Adds nothing to the given registry because the body is empty, so the ExtensionRegistryLite
   * arguments accepted by the parseFrom overloads below never get entries from this class.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view implemented by both config_msg and its Builder, so code that only inspects
   * values can accept either one; the builder's implementation reads through to its current
   * working instance rather than keeping its own copies.
   */
  public interface config_msgOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasServiceType();

    /**
     * The implementations shown here never return null: a stored number with no matching constant
     * reads as enum_SERVICE_TYPE_INDEX_CONFIG instead.
     */
    Common.service_type_index getServiceType();

    boolean hasConfigSeviceType();

    /**
     * Falls back to enum_CONFIG_SERVICE_TYPE_NONE when the stored number has no constant, so
     * callers must use hasConfigSeviceType to tell an absent field from one explicitly set to
     * NONE.
     */
    CONFIG_SERVICE_TYPE getConfigSeviceType();

    boolean hasConfigOperateType();

    CONFIG_OPERATE_TYPE getConfigOperateType();

    boolean hasUserDataMessage();

    /**
     * Returns the shared default user_data_msg rather than null when the field is absent, so
     * hasUserDataMessage is the only way to tell an absent record from an empty one.
     */
    user_data_msg getUserDataMessage();

    /**
     * The message returns its internal list, which is frozen once the message is built, while the
     * builder returns a read-only wrapper; in neither case can the returned list be used to change
     * the message.
     */
    List<page_msg> getPageMessageList();

    /**
     * The index must lie in 0 to getPageMessageCount() minus one; other values throw from the
     * underlying list.
     */
    page_msg getPageMessage(int index);

    int getPageMessageCount();

    List<bike_msg> getBikeMessageList();

    bike_msg getBikeMessage(int index);

    int getBikeMessageCount();

    List<unit_msg> getUnitMessageList();

    unit_msg getUnitMessage(int index);

    int getUnitMessageCount();
  }
  /**
   * Protobuf type {@code config_msg}
   */
  public  static final class config_msg extends
      com.google.protobuf.GeneratedMessageLite<
          config_msg, config_msg.Builder> implements
      config_msgOrBuilder {
    /**
     * Starts service type at raw number 12, the same value clearServiceType restores, while its
     * presence bit stays clear; the three repeated fields start on the library's shared empty
     * list, and the ensure...IsMutable helpers swap in a modifiable copy only on the first write.
     */
    private config_msg() {
      serviceType_ = 12;
      pageMessage_ = emptyProtobufList();
      bikeMessage_ = emptyProtobufList();
      unitMessage_ = emptyProtobufList();
    }
    /**
     * Presence mask for the optional fields: 0x1 service type, 0x2 config sevice type, 0x4 operate
     * type, 0x8 user data message. The repeated fields take no bit; their presence is simply a
     * non-zero list size. Example: a message with only fields 1 and 3 set holds 0x5.
     */
    private int bitField0_;
    /**
     * Cache for the required-field check in dynamicMethod: -1 means not yet computed, 0 means a
     * required field was missing, 1 means all three required enums were present. It is only
     * written when the caller asks for memoization.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field number 1 is also spelled out as a literal in writeTo, getSerializedSize and the parse
     * tag 8 (1 << 3 with varint wire type 0), so all of these must change together if the number
     * ever changes.
     */
    public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
    /**
     * Holds the raw wire number rather than an enum reference; it becomes a constant only inside
     * getServiceType.
     */
    private int serviceType_;
    /**
     * <code>optional service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_CONFIG];</code>
     */
    public boolean hasServiceType() {
      // Tests only the presence bit, so a field set explicitly to its default value still reports
      // true and is still written by writeTo.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_CONFIG];</code>
     */
    public Common.service_type_index getServiceType() {
      // forNumber returns null for any number with no constant in the enum, and the next line
      // replaces that null with the declared default constant.
      Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
      return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG : result;
    }
    /**
     * <code>optional service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_CONFIG];</code>
     */
    private void setServiceType(Common.service_type_index value) {
      // Rejecting null before any assignment leaves both the presence bit and the stored number
      // unchanged when the call fails.
      if (value == null) {
        throw new NullPointerException();
      }
      // Marks the field present; the bit and the stored number are only ever read together, so
      // after the method returns both reflect the new value.
      bitField0_ |= 0x00000001;
      serviceType_ = value.getNumber();
    }
    /**
     * <code>optional service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_CONFIG];</code>
     */
    private void clearServiceType() {
      // Clearing the bit makes hasServiceType false and drops field 1 from writeTo and
      // getSerializedSize, and it makes a later IS_INITIALIZED check fail because this field is
      // required.
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores the same raw 12 the constructor assigns, so a cleared message matches a freshly
      // created one for this field.
      serviceType_ = 12;
    }

    /**
     * Field 2 is parsed from tag 16 (2 << 3 | 0) and is the second of the three fields the
     * IS_INITIALIZED check requires.
     */
    public static final int CONFIG_SEVICE_TYPE_FIELD_NUMBER = 2;
    /**
     * Raw wire number; it stays 0 until set, since the constructor does not assign it.
     */
    private int configSeviceType_;
    /**
     * <code>optional CONFIG_SERVICE_TYPE config_sevice_type = 2 [default = enum_CONFIG_SERVICE_TYPE_NONE];</code>
     */
    public boolean hasConfigSeviceType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional CONFIG_SERVICE_TYPE config_sevice_type = 2 [default = enum_CONFIG_SERVICE_TYPE_NONE];</code>
     */
    public CONFIG_SERVICE_TYPE getConfigSeviceType() {
      // forNumber(0) already yields NONE, so the null branch only matters if a number outside 0..4
      // were stored; parsing routes such numbers to the unknown fields instead of this field.
      CONFIG_SERVICE_TYPE result = CONFIG_SERVICE_TYPE.forNumber(configSeviceType_);
      return result == null ? CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_NONE : result;
    }
    /**
     * <code>optional CONFIG_SERVICE_TYPE config_sevice_type = 2 [default = enum_CONFIG_SERVICE_TYPE_NONE];</code>
     */
    private void setConfigSeviceType(CONFIG_SERVICE_TYPE value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      configSeviceType_ = value.getNumber();
    }
    /**
     * <code>optional CONFIG_SERVICE_TYPE config_sevice_type = 2 [default = enum_CONFIG_SERVICE_TYPE_NONE];</code>
     */
    private void clearConfigSeviceType() {
      // Clears bit 0x2 and stores 0, which forNumber maps to enum_CONFIG_SERVICE_TYPE_NONE,
      // matching the declared default.
      bitField0_ = (bitField0_ & ~0x00000002);
      configSeviceType_ = 0;
    }

    /**
     * Field 3 arrives under tag 24 (3 << 3 | 0) and, like fields 1 and 2, must be present for
     * IS_INITIALIZED to pass.
     */
    public static final int CONFIG_OPERATE_TYPE_FIELD_NUMBER = 3;
    private int configOperateType_;
    /**
     * <code>optional CONFIG_OPERATE_TYPE config_operate_type = 3 [default = enum_CONFIG_OPERATE_TYPE_NONE];</code>
     */
    public boolean hasConfigOperateType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional CONFIG_OPERATE_TYPE config_operate_type = 3 [default = enum_CONFIG_OPERATE_TYPE_NONE];</code>
     */
    public CONFIG_OPERATE_TYPE getConfigOperateType() {
      // Example: a stored 2 returns enum_CONFIG_OPERATE_TYPE_GET, and a stored 0 returns NONE
      // through forNumber itself, so the fallback below applies only to numbers outside 0..5.
      CONFIG_OPERATE_TYPE result = CONFIG_OPERATE_TYPE.forNumber(configOperateType_);
      return result == null ? CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_NONE : result;
    }
    /**
     * <code>optional CONFIG_OPERATE_TYPE config_operate_type = 3 [default = enum_CONFIG_OPERATE_TYPE_NONE];</code>
     */
    private void setConfigOperateType(CONFIG_OPERATE_TYPE value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Sets bit 0x4; once bits 0x1 and 0x2 are also set, IS_INITIALIZED passes.
      bitField0_ |= 0x00000004;
      configOperateType_ = value.getNumber();
    }
    /**
     * <code>optional CONFIG_OPERATE_TYPE config_operate_type = 3 [default = enum_CONFIG_OPERATE_TYPE_NONE];</code>
     */
    private void clearConfigOperateType() {
      // Clearing bit 0x4 makes a later IS_INITIALIZED check fail again, since operate type is one
      // of the three required fields.
      bitField0_ = (bitField0_ & ~0x00000004);
      configOperateType_ = 0;
    }

    /**
     * Field 4 is length-delimited, so its tag in the parse switch is 34 (4 << 3 | 2).
     */
    public static final int USER_DATA_MESSAGE_FIELD_NUMBER = 4;
    /**
     * Stays null until a setter, merge or parse assigns it; readers go through getUserDataMessage,
     * which substitutes the default instance, and presence is decided by bit 0x8 rather than by a
     * null test.
     */
    private user_data_msg userDataMessage_;
    /**
     * <code>optional user_data_msg user_data_message = 4;</code>
     */
    public boolean hasUserDataMessage() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional user_data_msg user_data_message = 4;</code>
     */
    public user_data_msg getUserDataMessage() {
      // When no value was ever assigned, the immutable shared default instance stands in, so
      // callers can read nested fields without a presence check.
      return userDataMessage_ == null ? user_data_msg.getDefaultInstance() : userDataMessage_;
    }
    /**
     * <code>optional user_data_msg user_data_message = 4;</code>
     */
    private void setUserDataMessage(user_data_msg value) {
      // A null value is rejected before any state changes, so on this path the bit is never set
      // without a stored message.
      if (value == null) {
        throw new NullPointerException();
      }
      // Stores the caller's message reference; a built message cannot change afterwards, so later
      // activity elsewhere does not alter this field.
      userDataMessage_ = value;
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional user_data_msg user_data_message = 4;</code>
     */
    private void setUserDataMessage(
        user_data_msg.Builder builderForValue) {
      // Builds the builder once, at call time; later edits to that builder do not reach this
      // field, because build has already handed back a separate message.
      userDataMessage_ = builderForValue.build();
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional user_data_msg user_data_message = 4;</code>
     */
    private void mergeUserDataMessage(user_data_msg value) {
      // When a non-default value is already present, it is copied into a new builder, the incoming
      // fields are overlaid and the result is kept; otherwise the incoming message is taken as it
      // is. Example: existing sex 1 and weight 70 merged with weight 72 and age 30 gives sex 1,
      // weight 72, age 30.
      if (userDataMessage_ != null &&
          userDataMessage_ != user_data_msg.getDefaultInstance()) {
        // buildPartial skips the required-field check; user_data_msg declares no required fields,
        // so the outcome matches build.
        userDataMessage_ =
          user_data_msg.newBuilder(userDataMessage_).mergeFrom(value).buildPartial();
      } else {
        userDataMessage_ = value;
      }
      // Presence is set on both branches, so merging into an absent field behaves like a plain
      // set.
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional user_data_msg user_data_message = 4;</code>
     */
    private void clearUserDataMessage() {  userDataMessage_ = null;
      // Together with nulling the reference, this returns the field to its initial state:
      // hasUserDataMessage is false and the getter falls back to the default instance again.
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    /**
     * Repeated field 5; each element is read from tag 42 (5 << 3 | 2) and written as its own
     * length-delimited record.
     */
    public static final int PAGE_MESSAGE_FIELD_NUMBER = 5;
    /**
     * Library list that can be frozen; MAKE_IMMUTABLE freezes it when a message is built, and
     * every write path first runs ensurePageMessageIsMutable to replace a frozen or shared list.
     */
    private com.google.protobuf.Internal.ProtobufList<page_msg> pageMessage_;
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    public java.util.List<page_msg> getPageMessageList() {
      // Hands out the internal list itself; on a built message that list is frozen, so a
      // structural change through it throws instead of silently altering the message.
      return pageMessage_;
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    public java.util.List<? extends page_msgOrBuilder>
        getPageMessageOrBuilderList() {
      // Same list object typed as the read-only interface; no conversion is needed because every
      // page_msg implements page_msgOrBuilder.
      return pageMessage_;
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    public int getPageMessageCount() {
      return pageMessage_.size();
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    public page_msg getPageMessage(int index) {
      return pageMessage_.get(index);
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    public page_msgOrBuilder getPageMessageOrBuilder(
        int index) {
      return pageMessage_.get(index);
    }
    /**
     * Copy-on-first-write: the initial list is the shared empty instance and a built message's
     * list is frozen, so both are replaced by a modifiable list with the same elements before any
     * edit. A list that is already modifiable stays in place, so consecutive edits on the same
     * instance copy at most once.
     */
    private void ensurePageMessageIsMutable() {
      if (!pageMessage_.isModifiable()) {
        pageMessage_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(pageMessage_);
       }
    }

    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    private void setPageMessage(
        int index, page_msg value) {
      // The null check comes before the mutable copy, so a rejected call neither copies nor
      // changes the list.
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePageMessageIsMutable();
      // Replaces the element at index, which must already exist; set never grows the list.
      pageMessage_.set(index, value);
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    private void setPageMessage(
        int index, page_msg.Builder builderForValue) {
      ensurePageMessageIsMutable();
      // builderForValue is built here, so the stored element is a snapshot of the builder at this
      // moment.
      pageMessage_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    private void addPageMessage(page_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePageMessageIsMutable();
      // Appends after the current last element; writeTo follows list order, so pages go out in the
      // sequence they were added.
      pageMessage_.add(value);
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    private void addPageMessage(
        int index, page_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePageMessageIsMutable();
      // Inserts at index and shifts later elements up by one; an index equal to the current count
      // appends. Example: list [a, b] after add(1, c) becomes [a, c, b].
      pageMessage_.add(index, value);
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    private void addPageMessage(
        page_msg.Builder builderForValue) {
      ensurePageMessageIsMutable();
      pageMessage_.add(builderForValue.build());
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    private void addPageMessage(
        int index, page_msg.Builder builderForValue) {
      ensurePageMessageIsMutable();
      pageMessage_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    private void addAllPageMessage(
        java.lang.Iterable<? extends page_msg> values) {
      ensurePageMessageIsMutable();
      // Appends each value in iteration order onto the now-modifiable list; the new count is the
      // old count plus the number of values.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, pageMessage_);
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    private void clearPageMessage() {
      // Replaces the list with the shared empty one instead of clearing it in place, so a list
      // object handed out earlier keeps its elements.
      pageMessage_ = emptyProtobufList();
    }
    /**
     * <code>repeated page_msg page_message = 5;</code>
     */
    private void removePageMessage(int index) {
      ensurePageMessageIsMutable();
      // Removes the element at index and shifts later ones down; example: removing index 0 from
      // [a, b, c] leaves [b, c].
      pageMessage_.remove(index);
    }

    /**
     * Repeated field 6, carried under tag 50 (6 << 3 | 2); bike entries are written after all page
     * entries and before unit entries.
     */
    public static final int BIKE_MESSAGE_FIELD_NUMBER = 6;
    /**
     * Starts on the shared empty list; ensureBikeMessageIsMutable must run before any write to it.
     */
    private com.google.protobuf.Internal.ProtobufList<bike_msg> bikeMessage_;
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    public java.util.List<bike_msg> getBikeMessageList() {
      // The internal list is returned directly and is frozen on a built message.
      return bikeMessage_;
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    public java.util.List<? extends bike_msgOrBuilder>
        getBikeMessageOrBuilderList() {
      return bikeMessage_;
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    public int getBikeMessageCount() {
      return bikeMessage_.size();
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    public bike_msg getBikeMessage(int index) {
      return bikeMessage_.get(index);
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    public bike_msgOrBuilder getBikeMessageOrBuilder(
        int index) {
      return bikeMessage_.get(index);
    }
    /**
     * Same copy-on-first-write rule as for pages, applied to the bike list alone; the three lists
     * are copied independently, so editing bikes never copies the page or unit lists.
     */
    private void ensureBikeMessageIsMutable() {
      if (!bikeMessage_.isModifiable()) {
        bikeMessage_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(bikeMessage_);
       }
    }

    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    private void setBikeMessage(
        int index, bike_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBikeMessageIsMutable();
      // Overwrites an existing position; an index equal to the count throws rather than appending.
      bikeMessage_.set(index, value);
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    private void setBikeMessage(
        int index, bike_msg.Builder builderForValue) {
      ensureBikeMessageIsMutable();
      bikeMessage_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    private void addBikeMessage(bike_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBikeMessageIsMutable();
      bikeMessage_.add(value);
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    private void addBikeMessage(
        int index, bike_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBikeMessageIsMutable();
      // Insert by index, shifting later bikes; example: inserting at 0 into a one-element list
      // moves the old element to index 1.
      bikeMessage_.add(index, value);
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    private void addBikeMessage(
        bike_msg.Builder builderForValue) {
      ensureBikeMessageIsMutable();
      bikeMessage_.add(builderForValue.build());
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    private void addBikeMessage(
        int index, bike_msg.Builder builderForValue) {
      ensureBikeMessageIsMutable();
      bikeMessage_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    private void addAllBikeMessage(
        java.lang.Iterable<? extends bike_msg> values) {
      ensureBikeMessageIsMutable();
      // Appends the values in iteration order; the list grows by the number of values supplied.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, bikeMessage_);
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    private void clearBikeMessage() {
      // Swaps in the shared empty list; the next add makes a fresh modifiable copy.
      bikeMessage_ = emptyProtobufList();
    }
    /**
     * <code>repeated bike_msg bike_message = 6;</code>
     */
    private void removeBikeMessage(int index) {
      ensureBikeMessageIsMutable();
      bikeMessage_.remove(index);
    }

    /**
     * Repeated field 7 under tag 58 (7 << 3 | 2); unit entries are the last known field written
     * before the unknown fields.
     */
    public static final int UNIT_MESSAGE_FIELD_NUMBER = 7;
    private com.google.protobuf.Internal.ProtobufList<unit_msg> unitMessage_;
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    public java.util.List<unit_msg> getUnitMessageList() {
      return unitMessage_;
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    public java.util.List<? extends unit_msgOrBuilder>
        getUnitMessageOrBuilderList() {
      return unitMessage_;
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    public int getUnitMessageCount() {
      return unitMessage_.size();
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    public unit_msg getUnitMessage(int index) {
      return unitMessage_.get(index);
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    public unit_msgOrBuilder getUnitMessageOrBuilder(
        int index) {
      return unitMessage_.get(index);
    }
    /**
     * Copies the unit list on the first write, independently of the page and bike lists.
     */
    private void ensureUnitMessageIsMutable() {
      if (!unitMessage_.isModifiable()) {
        unitMessage_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(unitMessage_);
       }
    }

    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    private void setUnitMessage(
        int index, unit_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureUnitMessageIsMutable();
      unitMessage_.set(index, value);
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    private void setUnitMessage(
        int index, unit_msg.Builder builderForValue) {
      ensureUnitMessageIsMutable();
      unitMessage_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    private void addUnitMessage(unit_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureUnitMessageIsMutable();
      unitMessage_.add(value);
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    private void addUnitMessage(
        int index, unit_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureUnitMessageIsMutable();
      unitMessage_.add(index, value);
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    private void addUnitMessage(
        unit_msg.Builder builderForValue) {
      ensureUnitMessageIsMutable();
      unitMessage_.add(builderForValue.build());
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    private void addUnitMessage(
        int index, unit_msg.Builder builderForValue) {
      ensureUnitMessageIsMutable();
      unitMessage_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    private void addAllUnitMessage(
        java.lang.Iterable<? extends unit_msg> values) {
      ensureUnitMessageIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, unitMessage_);
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    private void clearUnitMessage() {
      // Resetting to the shared empty list makes getUnitMessageCount return 0 without touching the
      // old list object.
      unitMessage_ = emptyProtobufList();
    }
    /**
     * <code>repeated unit_msg unit_message = 7;</code>
     */
    private void removeUnitMessage(int index) {
      ensureUnitMessageIsMutable();
      unitMessage_.remove(index);
    }

    /**
     * Writes fields in ascending field-number order: each optional field only when its bit is set,
     * then every element of the three lists as separate records, then retained unknown fields. Its
     * output length must equal getSerializedSize, so both methods have to change together.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // writeEnum emits tag 0x08 and the raw number as a varint; example: a stored 1 becomes the
        // two bytes 08 01.
        output.writeEnum(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Tag 0x10 followed by the number; a NONE value of 0 is still written when the bit is set,
        // as 10 00.
        output.writeEnum(2, configSeviceType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeEnum(3, configOperateType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // The nested message is written as tag 0x22, its length as a varint, then its own bytes;
        // the getter is used so the shared default stands in for a null reference.
        output.writeMessage(4, getUserDataMessage());
      }
      // Each page becomes its own tag 0x2A record; an empty list writes nothing at all.
      for (int i = 0; i < pageMessage_.size(); i++) {
        output.writeMessage(5, pageMessage_.get(i));
      }
      for (int i = 0; i < bikeMessage_.size(); i++) {
        output.writeMessage(6, bikeMessage_.get(i));
      }
      for (int i = 0; i < unitMessage_.size(); i++) {
        output.writeMessage(7, unitMessage_.get(i));
      }
      // Unknown fields, including enum numbers rejected during parsing, are written last so a
      // parsed message re-serializes without losing them.
      unknownFields.writeTo(output);
    }

    /**
     * Computes the exact encoded byte count by the same rules as writeTo and caches it in
     * memoizedSerializedSize.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks a size not yet computed; a cached value is reused because a built message's
      // fields do not change.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // One tag byte plus the varint length of the number; example: raw 3 costs 1 + 1 = 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, configSeviceType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(3, configOperateType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // computeMessageSize counts the tag, the length prefix and the nested bytes; example: a
        // 5-byte user_data_msg adds 1 + 1 + 5 = 7.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getUserDataMessage());
      }
      // Each page costs its own tag, length prefix and body; with two pages of 3 and 200 bytes the
      // total is (1 + 1 + 3) + (1 + 2 + 200) = 208, since a length of 200 needs a two-byte varint.
      for (int i = 0; i < pageMessage_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, pageMessage_.get(i));
      }
      for (int i = 0; i < bikeMessage_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, bikeMessage_.get(i));
      }
      for (int i = 0; i < unitMessage_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, unitMessage_.get(i));
      }
      // Adds the bytes of the retained unknown fields, which writeTo re-emits at the end.
      size += unknownFields.getSerializedSize();
      // Stores the sum so repeated serialization of the same message skips the walk over all
      // fields and lists.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload hands the shared DEFAULT_INSTANCE and the input to the library,
     * which creates a new instance through dynamicMethod, fills it in MERGE_FROM_STREAM and then
     * checks IS_INITIALIZED; a message lacking any of fields 1 to 3 is rejected there.
     */
    public static config_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Passes the registry down to each nested readMessage call made in MERGE_FROM_STREAM.
     */
    public static config_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * The whole array is treated as one message; parsing stops only when readTag returns 0 at the
     * end of the data.
     */
    public static config_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static config_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message, so nothing else may follow in the same
     * stream; parseDelimitedFrom handles several messages in one stream.
     */
    public static config_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static config_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message bytes, so several messages can follow one another
     * in one stream.
     */
    public static config_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static config_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from a CodedInputStream the caller already holds, within that stream's current limits.
     */
    public static config_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static config_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A fresh builder whose working copy starts with every field at its default and no presence
     * bits set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(config_msg prototype) {
      // Merges prototype into a fresh builder: set optional fields are copied with their presence
      // bits and list elements are appended to the empty lists, giving an editable copy of
      // prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code config_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          config_msg, Builder> implements
        config_msgOrBuilder {
      // Construct using com.melnevel.blelib.bean.Config.config_msg.newBuilder()
      private Builder() {
        // Hands the default instance to the library builder, which uses it to create the working
        // instance kept in the inherited instance field.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_CONFIG];</code>
       */
      public boolean hasServiceType() {
        // Reads need no copy; they go straight to the current working instance.
        return instance.hasServiceType();
      }
      /**
       * <code>optional service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_CONFIG];</code>
       */
      public Common.service_type_index getServiceType() {
        return instance.getServiceType();
      }
      /**
       * <code>optional service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_CONFIG];</code>
       */
      public Builder setServiceType(Common.service_type_index value) {
        // copyOnWrite runs first so that, if build has already handed the working instance to a
        // caller, the change lands on a fresh copy instead of on the returned message.
        copyOnWrite();
        // The private setter does the null check, so a null value throws after the copy has been
        // made but before any field changes.
        instance.setServiceType(value);
        return this;
      }
      /**
       * <code>optional service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_CONFIG];</code>
       */
      public Builder clearServiceType() {
        copyOnWrite();
        instance.clearServiceType();
        return this;
      }

      /**
       * <code>optional CONFIG_SERVICE_TYPE config_sevice_type = 2 [default = enum_CONFIG_SERVICE_TYPE_NONE];</code>
       */
      public boolean hasConfigSeviceType() {
        return instance.hasConfigSeviceType();
      }
      /**
       * <code>optional CONFIG_SERVICE_TYPE config_sevice_type = 2 [default = enum_CONFIG_SERVICE_TYPE_NONE];</code>
       */
      public CONFIG_SERVICE_TYPE getConfigSeviceType() {
        return instance.getConfigSeviceType();
      }
      /**
       * <code>optional CONFIG_SERVICE_TYPE config_sevice_type = 2 [default = enum_CONFIG_SERVICE_TYPE_NONE];</code>
       */
      public Builder setConfigSeviceType(CONFIG_SERVICE_TYPE value) {
        copyOnWrite();
        instance.setConfigSeviceType(value);
        // Returning this lets calls be chained, e.g.
        // newBuilder().setServiceType(a).setConfigSeviceType(b).setConfigOperateType(c), which
        // sets all three required fields in one expression.
        return this;
      }
      /**
       * <code>optional CONFIG_SERVICE_TYPE config_sevice_type = 2 [default = enum_CONFIG_SERVICE_TYPE_NONE];</code>
       */
      public Builder clearConfigSeviceType() {
        copyOnWrite();
        instance.clearConfigSeviceType();
        return this;
      }

      /**
       * <code>optional CONFIG_OPERATE_TYPE config_operate_type = 3 [default = enum_CONFIG_OPERATE_TYPE_NONE];</code>
       */
      public boolean hasConfigOperateType() {
        return instance.hasConfigOperateType();
      }
      /**
       * <code>optional CONFIG_OPERATE_TYPE config_operate_type = 3 [default = enum_CONFIG_OPERATE_TYPE_NONE];</code>
       */
      public CONFIG_OPERATE_TYPE getConfigOperateType() {
        return instance.getConfigOperateType();
      }
      /**
       * <code>optional CONFIG_OPERATE_TYPE config_operate_type = 3 [default = enum_CONFIG_OPERATE_TYPE_NONE];</code>
       */
      public Builder setConfigOperateType(CONFIG_OPERATE_TYPE value) {
        copyOnWrite();
        instance.setConfigOperateType(value);
        return this;
      }
      /**
       * <code>optional CONFIG_OPERATE_TYPE config_operate_type = 3 [default = enum_CONFIG_OPERATE_TYPE_NONE];</code>
       */
      public Builder clearConfigOperateType() {
        // Clearing a required field through the builder makes a later build fail the
        // IS_INITIALIZED check until the field is set again.
        copyOnWrite();
        instance.clearConfigOperateType();
        return this;
      }

      /**
       * <code>optional user_data_msg user_data_message = 4;</code>
       */
      public boolean hasUserDataMessage() {
        return instance.hasUserDataMessage();
      }
      /**
       * <code>optional user_data_msg user_data_message = 4;</code>
       */
      public user_data_msg getUserDataMessage() {
        return instance.getUserDataMessage();
      }
      /**
       * <code>optional user_data_msg user_data_message = 4;</code>
       */
      public Builder setUserDataMessage(user_data_msg value) {
        copyOnWrite();
        instance.setUserDataMessage(value);
        return this;
        }
      /**
       * <code>optional user_data_msg user_data_message = 4;</code>
       */
      public Builder setUserDataMessage(
          user_data_msg.Builder builderForValue) {
        copyOnWrite();
        // Delegates to the message's builder overload, which builds builderForValue immediately.
        instance.setUserDataMessage(builderForValue);
        return this;
      }
      /**
       * <code>optional user_data_msg user_data_message = 4;</code>
       */
      public Builder mergeUserDataMessage(user_data_msg value) {
        copyOnWrite();
        // The merge happens on the working copy; mergeUserDataMessage decides whether the incoming
        // record replaces or overlays the current one.
        instance.mergeUserDataMessage(value);
        return this;
      }
      /**
       * <code>optional user_data_msg user_data_message = 4;</code>
       */
      public Builder clearUserDataMessage() {  copyOnWrite();
        // copyOnWrite has already run on the declaration line, so the clear affects only the
        // working copy.
        instance.clearUserDataMessage();
        return this;
      }

      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public java.util.List<page_msg> getPageMessageList() {
        // Wraps the list read-only so callers cannot bypass copyOnWrite by editing it directly;
        // edits must go through the builder's add, set, remove and clear methods.
        return java.util.Collections.unmodifiableList(
            instance.getPageMessageList());
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public int getPageMessageCount() {
        return instance.getPageMessageCount();
      }/**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public page_msg getPageMessage(int index) {
        return instance.getPageMessage(index);
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public Builder setPageMessage(
          int index, page_msg value) {
        // As with every mutator here, copy first, then delegate; an out-of-range index throws from
        // the list after the copy.
        copyOnWrite();
        instance.setPageMessage(index, value);
        return this;
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public Builder setPageMessage(
          int index, page_msg.Builder builderForValue) {
        copyOnWrite();
        instance.setPageMessage(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public Builder addPageMessage(page_msg value) {
        copyOnWrite();
        instance.addPageMessage(value);
        return this;
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public Builder addPageMessage(
          int index, page_msg value) {
        copyOnWrite();
        instance.addPageMessage(index, value);
        return this;
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public Builder addPageMessage(
          page_msg.Builder builderForValue) {
        copyOnWrite();
        instance.addPageMessage(builderForValue);
        return this;
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public Builder addPageMessage(
          int index, page_msg.Builder builderForValue) {
        copyOnWrite();
        instance.addPageMessage(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public Builder addAllPageMessage(
          java.lang.Iterable<? extends page_msg> values) {
        // One copyOnWrite covers the whole batch; elements keep their iteration order.
        copyOnWrite();
        instance.addAllPageMessage(values);
        return this;
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public Builder clearPageMessage() {
        copyOnWrite();
        instance.clearPageMessage();
        return this;
      }
      /**
       * <code>repeated page_msg page_message = 5;</code>
       */
      public Builder removePageMessage(int index) {
        copyOnWrite();
        instance.removePageMessage(index);
        return this;
      }

      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public java.util.List<bike_msg> getBikeMessageList() {
        // Read-only view of the bike list, for the same reason as getPageMessageList.
        return java.util.Collections.unmodifiableList(
            instance.getBikeMessageList());
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public int getBikeMessageCount() {
        return instance.getBikeMessageCount();
      }/**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public bike_msg getBikeMessage(int index) {
        return instance.getBikeMessage(index);
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public Builder setBikeMessage(
          int index, bike_msg value) {
        copyOnWrite();
        instance.setBikeMessage(index, value);
        return this;
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public Builder setBikeMessage(
          int index, bike_msg.Builder builderForValue) {
        copyOnWrite();
        instance.setBikeMessage(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public Builder addBikeMessage(bike_msg value) {
        copyOnWrite();
        instance.addBikeMessage(value);
        return this;
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public Builder addBikeMessage(
          int index, bike_msg value) {
        copyOnWrite();
        instance.addBikeMessage(index, value);
        return this;
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public Builder addBikeMessage(
          bike_msg.Builder builderForValue) {
        copyOnWrite();
        instance.addBikeMessage(builderForValue);
        return this;
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public Builder addBikeMessage(
          int index, bike_msg.Builder builderForValue) {
        copyOnWrite();
        instance.addBikeMessage(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public Builder addAllBikeMessage(
          java.lang.Iterable<? extends bike_msg> values) {
        copyOnWrite();
        instance.addAllBikeMessage(values);
        return this;
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public Builder clearBikeMessage() {
        copyOnWrite();
        instance.clearBikeMessage();
        return this;
      }
      /**
       * <code>repeated bike_msg bike_message = 6;</code>
       */
      public Builder removeBikeMessage(int index) {
        copyOnWrite();
        instance.removeBikeMessage(index);
        return this;
      }

      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public java.util.List<unit_msg> getUnitMessageList() {
        // Read-only view of the unit list; edits must go through the unit mutators below.
        return java.util.Collections.unmodifiableList(
            instance.getUnitMessageList());
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public int getUnitMessageCount() {
        return instance.getUnitMessageCount();
      }/**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public unit_msg getUnitMessage(int index) {
        return instance.getUnitMessage(index);
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public Builder setUnitMessage(
          int index, unit_msg value) {
        copyOnWrite();
        instance.setUnitMessage(index, value);
        return this;
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public Builder setUnitMessage(
          int index, unit_msg.Builder builderForValue) {
        copyOnWrite();
        instance.setUnitMessage(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public Builder addUnitMessage(unit_msg value) {
        copyOnWrite();
        instance.addUnitMessage(value);
        return this;
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public Builder addUnitMessage(
          int index, unit_msg value) {
        copyOnWrite();
        instance.addUnitMessage(index, value);
        return this;
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public Builder addUnitMessage(
          unit_msg.Builder builderForValue) {
        copyOnWrite();
        instance.addUnitMessage(builderForValue);
        return this;
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public Builder addUnitMessage(
          int index, unit_msg.Builder builderForValue) {
        copyOnWrite();
        instance.addUnitMessage(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public Builder addAllUnitMessage(
          java.lang.Iterable<? extends unit_msg> values) {
        copyOnWrite();
        instance.addAllUnitMessage(values);
        return this;
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public Builder clearUnitMessage() {
        copyOnWrite();
        instance.clearUnitMessage();
        return this;
      }
      /**
       * <code>repeated unit_msg unit_message = 7;</code>
       */
      public Builder removeUnitMessage(int index) {
        copyOnWrite();
        instance.removeUnitMessage(index);
        return this;
      }

    }
    /**
     * Single dispatch point the protobuf library calls for per-type operations; arg0 and arg1 mean
     * different things per case, such as the memoize flag, a visitor and the other message, or the
     * input stream and the extension registry.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Blank instance with constructor defaults, used by the library as the target for
          // parsing and as a builder's working copy.
          return new config_msg();
        }
        case IS_INITIALIZED: {
          // Returns a cached answer when one exists: DEFAULT_INSTANCE stands for initialized and
          // null for not initialized.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether the outcome may be stored; memoizedIsInitialized is only written
          // when this flag is true.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Fields 1, 2 and 3 are required, and the first missing one ends the check. Example: a
          // message with only service type and operate type set fails at the config sevice type
          // test.
          if (!hasServiceType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasConfigSeviceType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasConfigOperateType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Reached only when bits 0x1, 0x2 and 0x4 are all set.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the three lists so later writes through getPageMessageList and the others
          // throw; scalar fields need no freezing because only private setters change them.
          pageMessage_.makeImmutable();
          bikeMessage_.makeImmutable();
          unitMessage_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Visitor pass over every field together with another config_msg; for merging the
          // library passes MergeFromVisitor, which takes other's value where other has the field
          // and combines the lists.
          Visitor visitor = (Visitor) arg0;
          config_msg other = (config_msg) arg1;
          // For enum fields the presence flags of both sides are passed, so the visitor can tell
          // an unset field from one holding its default.
          serviceType_ = visitor.visitInt(hasServiceType(), serviceType_,
              other.hasServiceType(), other.serviceType_);
          configSeviceType_ = visitor.visitInt(hasConfigSeviceType(), configSeviceType_,
              other.hasConfigSeviceType(), other.configSeviceType_);
          configOperateType_ = visitor.visitInt(hasConfigOperateType(), configOperateType_,
              other.hasConfigOperateType(), other.configOperateType_);
          userDataMessage_ = visitor.visitMessage(userDataMessage_, other.userDataMessage_);
          // Lists are handed to the visitor together; during a merge other's elements follow this
          // message's.
          pageMessage_= visitor.visitList(pageMessage_, other.pageMessage_);
          bikeMessage_= visitor.visitList(bikeMessage_, other.bikeMessage_);
          unitMessage_= visitor.visitList(unitMessage_, other.unitMessage_);
          // Only a merge ORs other's presence bits into this one; example: this 0x1 merged with
          // other 0x6 becomes 0x7. Other visitors leave the mask alone.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // arg0 is the input and arg1 the registry passed by the library's parse call.
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Reads tag after tag until the end of input (tag 0) or an end-group tag; each case
            // consumes exactly one field value.
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tags not listed below are stored as unknown fields and written back later;
                // parseUnknownField returns false for an end-group tag, which ends this message.
                default: {
                  if (!super.parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = field 1, varint. A number with no constant is kept only in the unknown
                // fields, so hasServiceType stays as it was and the number still round-trips
                // through writeTo.
                case 8: {
                  int rawValue = input.readEnum();
                    if (Common.service_type_index.forNumber(rawValue) == null) {
                      super.mergeVarintField(1, rawValue);
                    } else {
                      bitField0_ |= 0x00000001;
                      serviceType_ = rawValue;
                    }
                  break;
                }
                // Tag 16 = field 2; numbers outside 0..4 get the same unknown-field treatment as
                // field 1.
                case 16: {
                  int rawValue = input.readEnum();
                    if (CONFIG_SERVICE_TYPE.forNumber(rawValue) == null) {
                      super.mergeVarintField(2, rawValue);
                    } else {
                      bitField0_ |= 0x00000002;
                      configSeviceType_ = rawValue;
                    }
                  break;
                }
                // Tag 24 = field 3; numbers outside 0..5 go to the unknown fields and leave bit
                // 0x4 unchanged, so if that was the only occurrence the parse fails the required
                // check.
                case 24: {
                  int rawValue = input.readEnum();
                    if (CONFIG_OPERATE_TYPE.forNumber(rawValue) == null) {
                      super.mergeVarintField(3, rawValue);
                    } else {
                      bitField0_ |= 0x00000004;
                      configOperateType_ = rawValue;
                    }
                  break;
                }
                // Tag 34 = field 4. If a user_data_msg was already read, the new occurrence is
                // merged into it rather than replacing it, matching protobuf's rule for repeated
                // occurrences of a singular message field.
                case 34: {
                  user_data_msg.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    // Captures the earlier value before readMessage overwrites the reference.
                    subBuilder = userDataMessage_.toBuilder();
                  }
                  userDataMessage_ = input.readMessage(user_data_msg.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    // Overlays the newly read fields on the earlier ones; example: a first
                    // occurrence with sex and a second with age yield both.
                    subBuilder.mergeFrom(userDataMessage_);
                    userDataMessage_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                // Tag 42 = one page_msg per occurrence; the list is copied once if it is still the
                // shared empty or frozen list, then each record appends.
                case 42: {
                  if (!pageMessage_.isModifiable()) {
                    pageMessage_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(pageMessage_);
                  }
                  pageMessage_.add(
                      input.readMessage(page_msg.parser(), extensionRegistry));
                  break;
                }
                // Tag 50 = one bike_msg per occurrence, appended in stream order.
                case 50: {
                  if (!bikeMessage_.isModifiable()) {
                    bikeMessage_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(bikeMessage_);
                  }
                  bikeMessage_.add(
                      input.readMessage(bike_msg.parser(), extensionRegistry));
                  break;
                }
                // Tag 58 = one unit_msg per occurrence, appended in stream order.
                case 58: {
                  if (!unitMessage_.isModifiable()) {
                    unitMessage_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(unitMessage_);
                  }
                  unitMessage_.add(
                      input.readMessage(unit_msg.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception and wraps it in a
            // RuntimeException, because dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors are converted to InvalidProtocolBufferException with the same
            // message, so the wrapper always carries that type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A finished MERGE_FROM_STREAM has no return of its own and falls through to this case, so
        // it also returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates one parser per type using double-checked locking: the volatile field
          // lets readers skip the lock once it is set, and the second null test inside the lock
          // stops two threads from both creating one.
          if (PARSER == null) {    synchronized (config_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<config_msg>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          // Any operation this type does not handle is reported as unsupported rather than
          // ignored.
          throw new UnsupportedOperationException();
        }
      }
    }

    /**
     * Shared immutable prototype: it is the parse template, the builder seed and the value
     * returned wherever an absent config_msg is read.
     */
    private static final config_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new config_msg();
      // Freezing runs MAKE_IMMUTABLE, which freezes the three empty lists of the default instance.
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static config_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    /**
     * Filled on the first GET_PARSER and reused afterwards; volatile so a parser published by one
     * thread is fully visible to others.
     */
    private static volatile com.google.protobuf.Parser<config_msg> PARSER;
    public static com.google.protobuf.Parser<config_msg> parser() {
      // Asks the default instance for its parser, which reaches GET_PARSER in dynamicMethod.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by unit_msg and its builder; both enum getters fall back to an INVALID
   * constant instead of returning null.
   */
  public interface unit_msgOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasUnitItem();

    UNIT_ITEM getUnitItem();

    boolean hasUnitType();

    UNIT_TYPE getUnitType();
  }

  /**
   * Pairs a UNIT_ITEM with a UNIT_TYPE; both are optional enums and there are no required fields,
   * so every instance passes the initialization check.
   */
  public static final class unit_msg extends
      com.google.protobuf.GeneratedMessageLite<
          unit_msg, unit_msg.Builder> implements
      unit_msgOrBuilder {
    /**
     * Assigns nothing: both raw numbers start at 0 with their presence bits clear.
     */
    private unit_msg() {
    }
    /**
     * Bit 0x1 marks unit item and 0x2 marks unit type.
     */
    private int bitField0_;
    public static final int UNIT_ITEM_FIELD_NUMBER = 1;
    private int unitItem_;
    /**
     * <code>optional UNIT_ITEM unit_item = 1;</code>
     */
    public boolean hasUnitItem() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional UNIT_ITEM unit_item = 1;</code>
     */
    public UNIT_ITEM getUnitItem() {
      // Unknown numbers fall back to enum_UNIT_ITEM_INVALID; a stored 0 maps there directly
      // through forNumber.
      UNIT_ITEM result = UNIT_ITEM.forNumber(unitItem_);
      return result == null ? UNIT_ITEM.enum_UNIT_ITEM_INVALID : result;
    }
    /**
     * <code>optional UNIT_ITEM unit_item = 1;</code>
     */
    private void setUnitItem(UNIT_ITEM value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      unitItem_ = value.getNumber();
    }
    /**
     * <code>optional UNIT_ITEM unit_item = 1;</code>
     */
    private void clearUnitItem() {
      bitField0_ = (bitField0_ & ~0x00000001);
      unitItem_ = 0;
    }

    /**
     * Field 2, parsed from tag 16.
     */
    public static final int UNIT_TYPE_FIELD_NUMBER = 2;
    private int unitType_;
    /**
     * <code>optional UNIT_TYPE unit_type = 2;</code>
     */
    public boolean hasUnitType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional UNIT_TYPE unit_type = 2;</code>
     */
    public UNIT_TYPE getUnitType() {
      // Example: a stored 2 gives enum_UNIT_TYPE_INCH, while 0 or any number outside 0..2 gives
      // enum_UNIT_TYPE_INVALID.
      UNIT_TYPE result = UNIT_TYPE.forNumber(unitType_);
      return result == null ? UNIT_TYPE.enum_UNIT_TYPE_INVALID : result;
    }
    /**
     * <code>optional UNIT_TYPE unit_type = 2;</code>
     */
    private void setUnitType(UNIT_TYPE value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      unitType_ = value.getNumber();
    }
    /**
     * <code>optional UNIT_TYPE unit_type = 2;</code>
     */
    private void clearUnitType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Clearing stores 0, which reads back as INVALID.
      unitType_ = 0;
    }

    /**
     * Emits field 1 then field 2 when present, then unknown fields; example: item 1 and type 2
     * encode as 08 01 10 02.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, unitItem_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, unitType_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Counts the same fields as writeTo; the example given there totals 4 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, unitItem_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, unitType_);
      }
      // Adds any unknown enum numbers kept from parsing, matching what writeTo re-emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a standalone unit_msg; inside config_msg each field 7 record is read through the
     * parser from parser().
     */
    public static unit_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unit_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unit_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unit_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unit_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unit_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unit_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static unit_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unit_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unit_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder starting from all defaults, with neither presence bit set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(unit_msg prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code unit_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          unit_msg, Builder> implements
        unit_msgOrBuilder {
      // Construct using com.melnevel.blelib.bean.Config.unit_msg.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional UNIT_ITEM unit_item = 1;</code>
       */
      public boolean hasUnitItem() {
        return instance.hasUnitItem();
      }
      /**
       * <code>optional UNIT_ITEM unit_item = 1;</code>
       */
      public UNIT_ITEM getUnitItem() {
        return instance.getUnitItem();
      }
      /**
       * <code>optional UNIT_ITEM unit_item = 1;</code>
       */
      public Builder setUnitItem(UNIT_ITEM value) {
        // Copy before change so a unit_msg already built from this builder keeps its values.
        copyOnWrite();
        instance.setUnitItem(value);
        return this;
      }
      /**
       * <code>optional UNIT_ITEM unit_item = 1;</code>
       */
      public Builder clearUnitItem() {
        copyOnWrite();
        instance.clearUnitItem();
        return this;
      }

      /**
       * <code>optional UNIT_TYPE unit_type = 2;</code>
       */
      public boolean hasUnitType() {
        return instance.hasUnitType();
      }
      /**
       * <code>optional UNIT_TYPE unit_type = 2;</code>
       */
      public UNIT_TYPE getUnitType() {
        return instance.getUnitType();
      }
      /**
       * <code>optional UNIT_TYPE unit_type = 2;</code>
       */
      public Builder setUnitType(UNIT_TYPE value) {
        copyOnWrite();
        instance.setUnitType(value);
        return this;
      }
      /**
       * <code>optional UNIT_TYPE unit_type = 2;</code>
       */
      public Builder clearUnitType() {
        copyOnWrite();
        instance.clearUnitType();
        return this;
      }

    }
    /**
     * Per-type dispatch used by the library; unit_msg has no required fields and no lists, so
     * several cases do nothing.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new unit_msg();
        }
        case IS_INITIALIZED: {
          // Always reports initialized: DEFAULT_INSTANCE is the non-null answer and nothing is
          // memoized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze, since only scalar fields exist.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          unit_msg other = (unit_msg) arg1;
          unitItem_ = visitor.visitInt(hasUnitItem(), unitItem_,
              other.hasUnitItem(), other.unitItem_);
          unitType_ = visitor.visitInt(hasUnitType(), unitType_,
              other.hasUnitType(), other.unitType_);
          // Presence bits are combined only during a merge.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unlisted tags are kept as unknown fields; a record for field 3, for example, is
                // preserved rather than dropped.
                default: {
                  if (!super.parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = unit item; numbers outside 0..4 become unknown fields and leave
                // hasUnitItem unchanged.
                case 8: {
                  int rawValue = input.readEnum();
                    if (UNIT_ITEM.forNumber(rawValue) == null) {
                      super.mergeVarintField(1, rawValue);
                    } else {
                      bitField0_ |= 0x00000001;
                      unitItem_ = rawValue;
                    }
                  break;
                }
                // Tag 16 = unit type; numbers outside 0..2 are handled the same way.
                case 16: {
                  int rawValue = input.readEnum();
                    if (UNIT_TYPE.forNumber(rawValue) == null) {
                      super.mergeVarintField(2, rawValue);
                    } else {
                      bitField0_ |= 0x00000002;
                      unitType_ = rawValue;
                    }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Reached by return or by fall-through from a finished parse.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation, locking on unit_msg.class.
          if (PARSER == null) {    synchronized (unit_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<unit_msg>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    /**
     * Frozen default, returned wherever an empty unit_msg is needed.
     */
    private static final unit_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new unit_msg();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static unit_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    private static volatile com.google.protobuf.Parser<unit_msg> PARSER;
    public static com.google.protobuf.Parser<unit_msg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of a bike record; numeric getters return raw ints that carry unsigned values.
   */
  public interface bike_msgOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasBikeIndex();

    int getBikeIndex();

    boolean hasBikeName();

    String getBikeName();

    /**
     * UTF-8 bytes of the name, encoded anew on each call.
     */
    ByteString getBikeNameBytes();

    boolean hasBikeWeigth();

    int getBikeWeigth();

    boolean hasWheelDia();

    int getWheelDia();

    boolean hasOdometer();

    long getOdometer();

    boolean hasAutoDia();

    int getAutoDia();

    boolean hasBikeStatus();

    int getBikeStatus();
  }

  /**
   * Seven optional scalar fields and no required ones; the name is kept as a String and converted
   * to UTF-8 only when bytes are requested or written.
   */
  public static final class bike_msg extends
      com.google.protobuf.GeneratedMessageLite<
          bike_msg, bike_msg.Builder> implements
      bike_msgOrBuilder {
    /**
     * Only the name needs an initial value so that getBikeName never returns null; the numeric
     * fields start at 0.
     */
    private bike_msg() {
      bikeName_ = "";
    }
    /**
     * Presence bits follow field order: 0x01 index, 0x02 name, 0x04 weigth, 0x08 wheel dia, 0x10
     * odometer, 0x20 auto dia, 0x40 status.
     */
    private int bitField0_;
    public static final int BIKE_INDEX_FIELD_NUMBER = 1;
    private int bikeIndex_;
    /**
     * <code>optional uint32 bike_index = 1;</code>
     */
    public boolean hasBikeIndex() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 bike_index = 1;</code>
     */
    public int getBikeIndex() {
      // Returns the uint32 as a Java int, so values above 2147483647 appear negative; example:
      // 3000000000 reads as -1294967296. Integer.toUnsignedLong recovers the unsigned value.
      return bikeIndex_;
    }
    /**
     * <code>optional uint32 bike_index = 1;</code>
     */
    private void setBikeIndex(int value) {
      // No range check: any int is accepted and later written as its unsigned 32-bit pattern.
      bitField0_ |= 0x00000001;
      bikeIndex_ = value;
    }
    /**
     * <code>optional uint32 bike_index = 1;</code>
     */
    private void clearBikeIndex() {
      bitField0_ = (bitField0_ & ~0x00000001);
      bikeIndex_ = 0;
    }

    public static final int BIKE_NAME_FIELD_NUMBER = 2;
    private String bikeName_;
    /**
     * <code>optional string bike_name = 2;</code>
     */
    public boolean hasBikeName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string bike_name = 2;</code>
     */
    public String getBikeName() {
      // Returns the stored String directly; without the presence bit it is the constructor's
      // initial value.
      return bikeName_;
    }
    /**
     * <code>optional string bike_name = 2;</code>
     */
    public com.google.protobuf.ByteString
        getBikeNameBytes() {
      // Encodes to a new ByteString on each call; the result is not cached.
      return com.google.protobuf.ByteString.copyFromUtf8(bikeName_);
    }
    /**
     * <code>optional string bike_name = 2;</code>
     */
    private void setBikeName(
        String value) {
      // Null is rejected; clearBikeName is the way to remove the name.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      bikeName_ = value;
    }
    /**
     * <code>optional string bike_name = 2;</code>
     */
    private void clearBikeName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to the default instance's name, the same value the constructor assigns.
      bikeName_ = getDefaultInstance().getBikeName();
    }
    /**
     * <code>optional string bike_name = 2;</code>
     */
    private void setBikeNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      // Decodes the bytes as UTF-8 into a String before storing.
      bikeName_ = value.toStringUtf8();
    }

    /**
     * Field 3, read from tag 24.
     */
    public static final int BIKE_WEIGTH_FIELD_NUMBER = 3;
    private int bikeWeigth_;
    /**
     * <code>optional uint32 bike_weigth = 3;</code>
     */
    public boolean hasBikeWeigth() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint32 bike_weigth = 3;</code>
     */
    public int getBikeWeigth() {
      return bikeWeigth_;
    }
    /**
     * <code>optional uint32 bike_weigth = 3;</code>
     */
    private void setBikeWeigth(int value) {
      bitField0_ |= 0x00000004;
      bikeWeigth_ = value;
    }
    /**
     * <code>optional uint32 bike_weigth = 3;</code>
     */
    private void clearBikeWeigth() {
      bitField0_ = (bitField0_ & ~0x00000004);
      bikeWeigth_ = 0;
    }

    /**
     * Field 4, read from tag 32.
     */
    public static final int WHEEL_DIA_FIELD_NUMBER = 4;
    private int wheelDia_;
    /**
     * <code>optional uint32 wheel_dia = 4;</code>
     */
    public boolean hasWheelDia() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional uint32 wheel_dia = 4;</code>
     */
    public int getWheelDia() {
      return wheelDia_;
    }
    /**
     * <code>optional uint32 wheel_dia = 4;</code>
     */
    private void setWheelDia(int value) {
      bitField0_ |= 0x00000008;
      wheelDia_ = value;
    }
    /**
     * <code>optional uint32 wheel_dia = 4;</code>
     */
    private void clearWheelDia() {
      bitField0_ = (bitField0_ & ~0x00000008);
      wheelDia_ = 0;
    }

    public static final int ODOMETER_FIELD_NUMBER = 5;
    /**
     * uint64 carried in a signed long; values at or above 2^63 read as negative.
     */
    private long odometer_;
    /**
     * <code>optional uint64 odometer = 5;</code>
     */
    public boolean hasOdometer() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional uint64 odometer = 5;</code>
     */
    public long getOdometer() {
      return odometer_;
    }
    /**
     * <code>optional uint64 odometer = 5;</code>
     */
    private void setOdometer(long value) {
      bitField0_ |= 0x00000010;
      odometer_ = value;
    }
    /**
     * <code>optional uint64 odometer = 5;</code>
     */
    private void clearOdometer() {
      bitField0_ = (bitField0_ & ~0x00000010);
      odometer_ = 0L;
    }

    public static final int AUTO_DIA_FIELD_NUMBER = 6;
    /**
     * Field 6, read from tag 48.
     */
    private int autoDia_;
    /**
     * <code>optional uint32 auto_dia = 6;</code>
     */
    public boolean hasAutoDia() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional uint32 auto_dia = 6;</code>
     */
    public int getAutoDia() {
      return autoDia_;
    }
    /**
     * <code>optional uint32 auto_dia = 6;</code>
     */
    private void setAutoDia(int value) {
      bitField0_ |= 0x00000020;
      autoDia_ = value;
    }
    /**
     * <code>optional uint32 auto_dia = 6;</code>
     */
    private void clearAutoDia() {
      bitField0_ = (bitField0_ & ~0x00000020);
      autoDia_ = 0;
    }

    public static final int BIKE_STATUS_FIELD_NUMBER = 7;
    /**
     * Field 7, read from tag 56.
     */
    private int bikeStatus_;
    /**
     * <code>optional uint32 bike_status = 7;</code>
     */
    public boolean hasBikeStatus() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional uint32 bike_status = 7;</code>
     */
    public int getBikeStatus() {
      return bikeStatus_;
    }
    /**
     * <code>optional uint32 bike_status = 7;</code>
     */
    private void setBikeStatus(int value) {
      bitField0_ |= 0x00000040;
      bikeStatus_ = value;
    }
    /**
     * <code>optional uint32 bike_status = 7;</code>
     */
    private void clearBikeStatus() {
      bitField0_ = (bitField0_ & ~0x00000040);
      bikeStatus_ = 0;
    }

    /**
     * Writes each present field in field order; example: index 1 and name "A" encode as 08 01 12
     * 01 41.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // writeUInt32 treats the int as unsigned, so a negative value takes a five-byte varint;
        // example: -1 is written as FF FF FF FF 0F after the tag.
        output.writeUInt32(1, bikeIndex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Writes the name as UTF-8 bytes behind a varint length prefix.
        output.writeString(2, getBikeName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, bikeWeigth_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(4, wheelDia_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // The odometer goes out as an unsigned 64-bit varint, up to 10 bytes when the top bit is
        // set.
        output.writeUInt64(5, odometer_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeUInt32(6, autoDia_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeUInt32(7, bikeStatus_);
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, bikeIndex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Tag, length and UTF-8 bytes; example: a four-letter ASCII name costs 1 + 1 + 4 = 6
        // bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getBikeName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, bikeWeigth_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, wheelDia_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Example: an odometer of 100000 needs a 3-byte varint, so 1 + 3 = 4 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(5, odometer_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(6, autoDia_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(7, bikeStatus_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a standalone bike_msg; config_msg reads its field 6 records through parser().
     */
    public static bike_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static bike_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static bike_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static bike_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static bike_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static bike_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static bike_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static bike_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static bike_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static bike_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(bike_msg prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code bike_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          bike_msg, Builder> implements
        bike_msgOrBuilder {
      // Construct using com.melnevel.blelib.bean.Config.bike_msg.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 bike_index = 1;</code>
       */
      public boolean hasBikeIndex() {
        return instance.hasBikeIndex();
      }
      /**
       * <code>optional uint32 bike_index = 1;</code>
       */
      public int getBikeIndex() {
        return instance.getBikeIndex();
      }
      /**
       * <code>optional uint32 bike_index = 1;</code>
       */
      public Builder setBikeIndex(int value) {
        // Copy first, then store; the int is taken as is, so an unsigned value above 2147483647
        // must be passed as its low 32 bits.
        copyOnWrite();
        instance.setBikeIndex(value);
        return this;
      }
      /**
       * <code>optional uint32 bike_index = 1;</code>
       */
      public Builder clearBikeIndex() {
        copyOnWrite();
        instance.clearBikeIndex();
        return this;
      }

      /**
       * <code>optional string bike_name = 2;</code>
       */
      public boolean hasBikeName() {
        return instance.hasBikeName();
      }
      /**
       * <code>optional string bike_name = 2;</code>
       */
      public String getBikeName() {
        return instance.getBikeName();
      }
      /**
       * <code>optional string bike_name = 2;</code>
       */
      public com.google.protobuf.ByteString
          getBikeNameBytes() {
        return instance.getBikeNameBytes();
      }
      /**
       * <code>optional string bike_name = 2;</code>
       */
      public Builder setBikeName(
          String value) {
        copyOnWrite();
        // The message setter rejects null after the copy has been made.
        instance.setBikeName(value);
        return this;
      }
      /**
       * <code>optional string bike_name = 2;</code>
       */
      public Builder clearBikeName() {
        copyOnWrite();
        instance.clearBikeName();
        return this;
      }
      /**
       * <code>optional string bike_name = 2;</code>
       */
      public Builder setBikeNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBikeNameBytes(value);
        return this;
      }

      /**
       * <code>optional uint32 bike_weigth = 3;</code>
       */
      public boolean hasBikeWeigth() {
        return instance.hasBikeWeigth();
      }
      /**
       * <code>optional uint32 bike_weigth = 3;</code>
       */
      public int getBikeWeigth() {
        return instance.getBikeWeigth();
      }
      /**
       * <code>optional uint32 bike_weigth = 3;</code>
       */
      public Builder setBikeWeigth(int value) {
        copyOnWrite();
        instance.setBikeWeigth(value);
        return this;
      }
      /**
       * <code>optional uint32 bike_weigth = 3;</code>
       */
      public Builder clearBikeWeigth() {
        copyOnWrite();
        instance.clearBikeWeigth();
        return this;
      }

      /**
       * <code>optional uint32 wheel_dia = 4;</code>
       */
      public boolean hasWheelDia() {
        return instance.hasWheelDia();
      }
      /**
       * <code>optional uint32 wheel_dia = 4;</code>
       */
      public int getWheelDia() {
        return instance.getWheelDia();
      }
      /**
       * <code>optional uint32 wheel_dia = 4;</code>
       */
      public Builder setWheelDia(int value) {
        copyOnWrite();
        instance.setWheelDia(value);
        return this;
      }
      /**
       * <code>optional uint32 wheel_dia = 4;</code>
       */
      public Builder clearWheelDia() {
        copyOnWrite();
        instance.clearWheelDia();
        return this;
      }

      /**
       * <code>optional uint64 odometer = 5;</code>
       */
      public boolean hasOdometer() {
        return instance.hasOdometer();
      }
      /**
       * <code>optional uint64 odometer = 5;</code>
       */
      public long getOdometer() {
        return instance.getOdometer();
      }
      /**
       * <code>optional uint64 odometer = 5;</code>
       */
      public Builder setOdometer(long value) {
        copyOnWrite();
        // Stores the long directly; an unsigned value above Long.MAX_VALUE must be passed as its
        // signed bit pattern.
        instance.setOdometer(value);
        return this;
      }
      /**
       * <code>optional uint64 odometer = 5;</code>
       */
      public Builder clearOdometer() {
        copyOnWrite();
        instance.clearOdometer();
        return this;
      }

      /**
       * <code>optional uint32 auto_dia = 6;</code>
       */
      public boolean hasAutoDia() {
        return instance.hasAutoDia();
      }
      /**
       * <code>optional uint32 auto_dia = 6;</code>
       */
      public int getAutoDia() {
        return instance.getAutoDia();
      }
      /**
       * <code>optional uint32 auto_dia = 6;</code>
       */
      public Builder setAutoDia(int value) {
        copyOnWrite();
        instance.setAutoDia(value);
        return this;
      }
      /**
       * <code>optional uint32 auto_dia = 6;</code>
       */
      public Builder clearAutoDia() {
        copyOnWrite();
        instance.clearAutoDia();
        return this;
      }

      /**
       * <code>optional uint32 bike_status = 7;</code>
       */
      public boolean hasBikeStatus() {
        return instance.hasBikeStatus();
      }
      /**
       * <code>optional uint32 bike_status = 7;</code>
       */
      public int getBikeStatus() {
        return instance.getBikeStatus();
      }
      /**
       * <code>optional uint32 bike_status = 7;</code>
       */
      public Builder setBikeStatus(int value) {
        copyOnWrite();
        instance.setBikeStatus(value);
        return this;
      }
      /**
       * <code>optional uint32 bike_status = 7;</code>
       */
      public Builder clearBikeStatus() {
        copyOnWrite();
        instance.clearBikeStatus();
        return this;
      }

    }
    /**
     * Dispatch for bike_msg, which has no lists and no required fields.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new bike_msg();
        }
        case IS_INITIALIZED: {
          // Always initialized, since no field is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          bike_msg other = (bike_msg) arg1;
          bikeIndex_ = visitor.visitInt(hasBikeIndex(), bikeIndex_,
              other.hasBikeIndex(), other.bikeIndex_);
          // Strings go through visitString with both presence flags, so during a merge only a name
          // that other actually has replaces this one.
          bikeName_ = visitor.visitString(
              hasBikeName(), bikeName_,
              other.hasBikeName(), other.bikeName_);
          bikeWeigth_ = visitor.visitInt(hasBikeWeigth(), bikeWeigth_,
              other.hasBikeWeigth(), other.bikeWeigth_);
          wheelDia_ = visitor.visitInt(hasWheelDia(), wheelDia_,
              other.hasWheelDia(), other.wheelDia_);
          // visitLong handles the 64-bit odometer; the other numeric fields use visitInt.
          odometer_ = visitor.visitLong(hasOdometer(), odometer_,
              other.hasOdometer(), other.odometer_);
          autoDia_ = visitor.visitInt(hasAutoDia(), autoDia_,
              other.hasAutoDia(), other.autoDia_);
          bikeStatus_ = visitor.visitInt(hasBikeStatus(), bikeStatus_,
              other.hasBikeStatus(), other.bikeStatus_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!super.parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = bike index as a varint; a repeated occurrence overwrites the earlier
                // value, so the last one wins.
                case 8: {
                  bitField0_ |= 0x00000001;
                  bikeIndex_ = input.readUInt32();
                  break;
                }
                // Tag 18 = name, length-delimited (2 << 3 | 2).
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  bikeName_ = s;
                  break;
                }
                // Tags 24, 32, 40, 48 and 56 carry fields 3 to 7 as varints; each read value
                // replaces any earlier one.
                case 24: {
                  bitField0_ |= 0x00000004;
                  bikeWeigth_ = input.readUInt32();
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000008;
                  wheelDia_ = input.readUInt32();
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000010;
                  // readUInt64 returns the raw 64-bit pattern as a long.
                  odometer_ = input.readUInt64();
                  break;
                }
                case 48: {
                  bitField0_ |= 0x00000020;
                  autoDia_ = input.readUInt32();
                  break;
                }
                case 56: {
                  bitField0_ |= 0x00000040;
                  bikeStatus_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (bike_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<bike_msg>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final bike_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new bike_msg();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static bike_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    private static volatile com.google.protobuf.Parser<bike_msg> PARSER;
    public static com.google.protobuf.Parser<bike_msg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of a page record; getDataList, getDataCount and getData cover the repeated uint32
   * values.
   */
  public interface page_msgOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasPageIndex();

    int getPageIndex();

    boolean hasStatus();

    int getStatus();

    List<Integer> getDataList();

    int getDataCount();

    int getData(int index);

    boolean hasDataSite();

    int getDataSite();

    boolean hasPageName();

    String getPageName();

    ByteString getPageNameBytes();

    boolean hasPageType();

    PAGE_TYPE getPageType();

    boolean hasMainPageIndex();

    int getMainPageIndex();
  }

  /**
   * Six optional fields and one repeated uint32 list; page type is an enum, and the rest are plain
   * numbers or the name.
   */
  public static final class page_msg extends
      com.google.protobuf.GeneratedMessageLite<
          page_msg, page_msg.Builder> implements
      page_msgOrBuilder {
    /**
     * data_ starts on the library's shared empty int list and is copied on first write; pageName_
     * gets an initial String so getPageName never returns null.
     */
    private page_msg() {
      data_ = emptyIntList();
      pageName_ = "";
    }
    /**
     * Bits: 0x01 page index, 0x02 status, 0x04 data site, 0x08 page name, 0x10 page type, 0x20
     * main page index. The repeated data field takes no bit, so field 4 uses 0x04 and bit
     * positions stop matching field numbers from there on.
     */
    private int bitField0_;
    public static final int PAGE_INDEX_FIELD_NUMBER = 1;
    private int pageIndex_;
    /**
     * <code>optional uint32 page_index = 1;</code>
     */
    public boolean hasPageIndex() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 page_index = 1;</code>
     */
    public int getPageIndex() {
      return pageIndex_;
    }
    /**
     * <code>optional uint32 page_index = 1;</code>
     */
    private void setPageIndex(int value) {
      bitField0_ |= 0x00000001;
      pageIndex_ = value;
    }
    /**
     * <code>optional uint32 page_index = 1;</code>
     */
    private void clearPageIndex() {
      bitField0_ = (bitField0_ & ~0x00000001);
      pageIndex_ = 0;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    /**
     * <code>optional uint32 status = 2;</code>
     */
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional uint32 status = 2;</code>
     */
    public int getStatus() {
      return status_;
    }
    /**
     * <code>optional uint32 status = 2;</code>
     */
    private void setStatus(int value) {
      bitField0_ |= 0x00000002;
      status_ = value;
    }
    /**
     * <code>optional uint32 status = 2;</code>
     */
    private void clearStatus() {
      bitField0_ = (bitField0_ & ~0x00000002);
      status_ = 0;
    }

    /**
     * Repeated field 3; parsing accepts it both as single values under tag 24 and packed under tag
     * 26, but writeTo always emits it unpacked.
     */
    public static final int DATA_FIELD_NUMBER = 3;
    /**
     * Primitive int storage, avoiding one boxed Integer per element; the values are uint32 kept in
     * int.
     */
    private com.google.protobuf.Internal.IntList data_;
    /**
     * <code>repeated uint32 data = 3;</code>
     */
    public java.util.List<Integer>
        getDataList() {
      // The IntList is itself a List<Integer>, so element access through it boxes each value.
      return data_;
    }
    /**
     * <code>repeated uint32 data = 3;</code>
     */
    public int getDataCount() {
      return data_.size();
    }
    /**
     * <code>repeated uint32 data = 3;</code>
     */
    public int getData(int index) {
      // Reads the primitive directly without boxing; the index must be below getDataCount().
      return data_.getInt(index);
    }
    /**
     * Replaces the shared empty or frozen list with a modifiable copy before the first write.
     */
    private void ensureDataIsMutable() {
      if (!data_.isModifiable()) {
        data_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(data_);
       }
    }
    /**
     * <code>repeated uint32 data = 3;</code>
     */
    private void setData(
        int index, int value) {
      ensureDataIsMutable();
      // Overwrites an existing position only; the list does not grow.
      data_.setInt(index, value);
    }
    /**
     * <code>repeated uint32 data = 3;</code>
     */
    private void addData(int value) {
      ensureDataIsMutable();
      // Appends one value; example: adding 7 then 9 gives data [7, 9], written as 18 07 18 09.
      data_.addInt(value);
    }
    /**
     * <code>repeated uint32 data = 3;</code>
     */
    private void addAllData(
        java.lang.Iterable<? extends Integer> values) {
      ensureDataIsMutable();
      // Appends each value in iteration order, unboxing on the way.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, data_);
    }
    /**
     * <code>repeated uint32 data = 3;</code>
     */
    private void clearData() {
      // Reset to the shared empty list, leaving any earlier list object as it was.
      data_ = emptyIntList();
    }

    /**
     * Field 4, tag 32, bit 0x04.
     */
    public static final int DATA_SITE_FIELD_NUMBER = 4;
    private int dataSite_;
    /**
     * <code>optional uint32 data_site = 4;</code>
     */
    public boolean hasDataSite() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint32 data_site = 4;</code>
     */
    public int getDataSite() {
      return dataSite_;
    }
    /**
     * <code>optional uint32 data_site = 4;</code>
     */
    private void setDataSite(int value) {
      bitField0_ |= 0x00000004;
      dataSite_ = value;
    }
    /**
     * <code>optional uint32 data_site = 4;</code>
     */
    private void clearDataSite() {
      bitField0_ = (bitField0_ & ~0x00000004);
      dataSite_ = 0;
    }

    public static final int PAGE_NAME_FIELD_NUMBER = 5;
    private String pageName_;
    /**
     * <code>optional string page_name = 5;</code>
     */
    public boolean hasPageName() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string page_name = 5;</code>
     */
    public String getPageName() {
      return pageName_;
    }
    /**
     * <code>optional string page_name = 5;</code>
     */
    public com.google.protobuf.ByteString
        getPageNameBytes() {
      // A new ByteString is built on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(pageName_);
    }
    /**
     * <code>optional string page_name = 5;</code>
     */
    private void setPageName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      pageName_ = value;
    }
    /**
     * <code>optional string page_name = 5;</code>
     */
    private void clearPageName() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Back to the default instance's page name.
      pageName_ = getDefaultInstance().getPageName();
    }
    /**
     * <code>optional string page_name = 5;</code>
     */
    private void setPageNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      pageName_ = value.toStringUtf8();
    }

    /**
     * Field 6, enum, tag 48, bit 0x10.
     */
    public static final int PAGE_TYPE_FIELD_NUMBER = 6;
    private int pageType_;
    /**
     * <code>optional PAGE_TYPE page_type = 6;</code>
     */
    public boolean hasPageType() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional PAGE_TYPE page_type = 6;</code>
     */
    public PAGE_TYPE getPageType() {
      // Example: a stored 3 gives enum_PAGE_TYPE_MAP; numbers outside 0..5 give
      // enum_PAGE_TYPE_INVALID, which is also what 0 maps to.
      PAGE_TYPE result = PAGE_TYPE.forNumber(pageType_);
      return result == null ? PAGE_TYPE.enum_PAGE_TYPE_INVALID : result;
    }
    /**
     * <code>optional PAGE_TYPE page_type = 6;</code>
     */
    private void setPageType(PAGE_TYPE value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      pageType_ = value.getNumber();
    }
    /**
     * <code>optional PAGE_TYPE page_type = 6;</code>
     */
    private void clearPageType() {
      bitField0_ = (bitField0_ & ~0x00000010);
      pageType_ = 0;
    }

    /**
     * Field 11 directly follows field 6 in this message; its tag is 88 (11 << 3 | 0), which still
     * fits in one byte.
     */
    public static final int MAIN_PAGE_INDEX_FIELD_NUMBER = 11;
    private int mainPageIndex_;
    /**
     * <code>optional uint32 main_page_index = 11;</code>
     */
    public boolean hasMainPageIndex() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional uint32 main_page_index = 11;</code>
     */
    public int getMainPageIndex() {
      return mainPageIndex_;
    }
    /**
     * <code>optional uint32 main_page_index = 11;</code>
     */
    private void setMainPageIndex(int value) {
      bitField0_ |= 0x00000020;
      mainPageIndex_ = value;
    }
    /**
     * <code>optional uint32 main_page_index = 11;</code>
     */
    private void clearMainPageIndex() {
      bitField0_ = (bitField0_ & ~0x00000020);
      mainPageIndex_ = 0;
    }

    /**
     * Fields go out in number order, with every data element as its own tag 0x18 record between
     * status and data site.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, pageIndex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, status_);
      }
      for (int i = 0; i < data_.size(); i++) {
        // Unpacked form: a tag byte before each value.
        output.writeUInt32(3, data_.getInt(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(4, dataSite_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(5, getPageName());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeEnum(6, pageType_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // Tag 0x58 for field 11, written last among the known fields.
        output.writeUInt32(11, mainPageIndex_);
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, pageIndex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, status_);
      }
      {
        // Size of data_: the varint bytes of every value plus one tag byte per element, because
        // field 3's tag fits in one byte. Example: [1, 300] gives 1 + 2 varint bytes and 2 tag
        // bytes, 5 in total.
        int dataSize = 0;
        for (int i = 0; i < data_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeUInt32SizeNoTag(data_.getInt(i));
        }
        size += dataSize;
        // The factor 1 is the tag length for field 3; a field number of 16 or above would need a
        // 2-byte tag.
        size += 1 * getDataList().size();
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, dataSite_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getPageName());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Enum size is computed on the raw number, so a page type of 5 costs 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, pageType_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(11, mainPageIndex_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a standalone page_msg; config_msg reads its field 5 records through parser().
     */
    public static page_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static page_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static page_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static page_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static page_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static page_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static page_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static page_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static page_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static page_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(page_msg prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code page_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          page_msg, Builder> implements
        page_msgOrBuilder {
      // Construct using com.melnevel.blelib.bean.Config.page_msg.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 page_index = 1;</code>
       */
      public boolean hasPageIndex() {
        return instance.hasPageIndex();
      }
      /**
       * <code>optional uint32 page_index = 1;</code>
       */
      public int getPageIndex() {
        return instance.getPageIndex();
      }
      /**
       * <code>optional uint32 page_index = 1;</code>
       */
      public Builder setPageIndex(int value) {
        copyOnWrite();
        instance.setPageIndex(value);
        return this;
      }
      /**
       * <code>optional uint32 page_index = 1;</code>
       */
      public Builder clearPageIndex() {
        copyOnWrite();
        instance.clearPageIndex();
        return this;
      }

      /**
       * <code>optional uint32 status = 2;</code>
       */
      public boolean hasStatus() {
        return instance.hasStatus();
      }
      /**
       * <code>optional uint32 status = 2;</code>
       */
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>optional uint32 status = 2;</code>
       */
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>optional uint32 status = 2;</code>
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>repeated uint32 data = 3;</code>
       */
      public java.util.List<Integer>
          getDataList() {
        // Read-only view, so value edits must go through setData, addData, addAllData or
        // clearData.
        return java.util.Collections.unmodifiableList(
            instance.getDataList());
      }
      /**
       * <code>repeated uint32 data = 3;</code>
       */
      public int getDataCount() {
        return instance.getDataCount();
      }/**
       * <code>repeated uint32 data = 3;</code>
       */
      public int getData(int index) {
        return instance.getData(index);
      }
      /**
       * <code>repeated uint32 data = 3;</code>
       */
      public Builder setData(
          int index, int value) {
        // Copy first, then overwrite the existing slot.
        copyOnWrite();
        instance.setData(index, value);
        return this;
      }
      /**
       * <code>repeated uint32 data = 3;</code>
       */
      public Builder addData(int value) {
        copyOnWrite();
        instance.addData(value);
        return this;
      }
      /**
       * <code>repeated uint32 data = 3;</code>
       */
      public Builder addAllData(
          java.lang.Iterable<? extends Integer> values) {
        // One copyOnWrite covers the whole batch.
        copyOnWrite();
        instance.addAllData(values);
        return this;
      }
      /**
       * <code>repeated uint32 data = 3;</code>
       */
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }

      /**
       * <code>optional uint32 data_site = 4;</code>
       */
      public boolean hasDataSite() {
        return instance.hasDataSite();
      }
      /**
       * <code>optional uint32 data_site = 4;</code>
       */
      public int getDataSite() {
        return instance.getDataSite();
      }
      /**
       * <code>optional uint32 data_site = 4;</code>
       */
      public Builder setDataSite(int value) {
        copyOnWrite();
        instance.setDataSite(value);
        return this;
      }
      /**
       * <code>optional uint32 data_site = 4;</code>
       */
      public Builder clearDataSite() {
        copyOnWrite();
        instance.clearDataSite();
        return this;
      }

      /**
       * <code>optional string page_name = 5;</code>
       */
      public boolean hasPageName() {
        return instance.hasPageName();
      }
      /**
       * <code>optional string page_name = 5;</code>
       */
      public String getPageName() {
        return instance.getPageName();
      }
      /**
       * <code>optional string page_name = 5;</code>
       */
      public com.google.protobuf.ByteString
          getPageNameBytes() {
        return instance.getPageNameBytes();
      }
      /**
       * <code>optional string page_name = 5;</code>
       */
      public Builder setPageName(
          String value) {
        copyOnWrite();
        instance.setPageName(value);
        return this;
      }
      /**
       * <code>optional string page_name = 5;</code>
       */
      public Builder clearPageName() {
        copyOnWrite();
        instance.clearPageName();
        return this;
      }
      /**
       * <code>optional string page_name = 5;</code>
       */
      public Builder setPageNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageNameBytes(value);
        return this;
      }

      /**
       * <code>optional PAGE_TYPE page_type = 6;</code>
       */
      public boolean hasPageType() {
        return instance.hasPageType();
      }
      /**
       * <code>optional PAGE_TYPE page_type = 6;</code>
       */
      public PAGE_TYPE getPageType() {
        return instance.getPageType();
      }
      /**
       * <code>optional PAGE_TYPE page_type = 6;</code>
       */
      public Builder setPageType(PAGE_TYPE value) {
        copyOnWrite();
        instance.setPageType(value);
        return this;
      }
      /**
       * <code>optional PAGE_TYPE page_type = 6;</code>
       */
      public Builder clearPageType() {
        copyOnWrite();
        instance.clearPageType();
        return this;
      }

      /**
       * <code>optional uint32 main_page_index = 11;</code>
       */
      public boolean hasMainPageIndex() {
        return instance.hasMainPageIndex();
      }
      /**
       * <code>optional uint32 main_page_index = 11;</code>
       */
      public int getMainPageIndex() {
        return instance.getMainPageIndex();
      }
      /**
       * <code>optional uint32 main_page_index = 11;</code>
       */
      public Builder setMainPageIndex(int value) {
        copyOnWrite();
        instance.setMainPageIndex(value);
        return this;
      }
      /**
       * <code>optional uint32 main_page_index = 11;</code>
       */
      public Builder clearMainPageIndex() {
        copyOnWrite();
        instance.clearMainPageIndex();
        return this;
      }

    }
    /**
     * Dispatch for page_msg; only the data list needs freezing.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new page_msg();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes data_ so getDataList on a built message rejects changes.
          data_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          page_msg other = (page_msg) arg1;
          pageIndex_ = visitor.visitInt(hasPageIndex(), pageIndex_,
              other.hasPageIndex(), other.pageIndex_);
          status_ = visitor.visitInt(hasStatus(), status_,
              other.hasStatus(), other.status_);
          // Int lists are combined by the visitor; during a merge other's values are appended
          // after this message's.
          data_= visitor.visitIntList(data_, other.data_);
          dataSite_ = visitor.visitInt(hasDataSite(), dataSite_,
              other.hasDataSite(), other.dataSite_);
          pageName_ = visitor.visitString(
              hasPageName(), pageName_,
              other.hasPageName(), other.pageName_);
          pageType_ = visitor.visitInt(hasPageType(), pageType_,
              other.hasPageType(), other.pageType_);
          mainPageIndex_ = visitor.visitInt(hasMainPageIndex(), mainPageIndex_,
              other.hasMainPageIndex(), other.mainPageIndex_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!super.parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = page index; the last occurrence wins.
                case 8: {
                  bitField0_ |= 0x00000001;
                  pageIndex_ = input.readUInt32();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  status_ = input.readUInt32();
                  break;
                }
                // Tag 24 = one unpacked data value; the list is made modifiable before appending.
                case 24: {                  if (!data_.isModifiable()) {
                    data_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(data_);
                   }
                  data_.addInt(input.readUInt32());
                  break;
                }
                // Tag 26 = packed data: a varint byte count followed by back-to-back varints.
                // Example: 1A 03 01 AC 02 appends 1 and 300.
                case 26: {
                  int length = input.readRawVarint32();
                  // pushLimit confines the reads below to this field's bytes and returns the outer
                  // limit, which popLimit restores afterwards.
                  int limit = input.pushLimit(length);
                  // Copies the list only when there is at least one byte to read, so an empty
                  // packed run leaves the shared empty list in place.
                  if (!data_.isModifiable() &&
                      input.getBytesUntilLimit() > 0) {
                    data_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(data_);
                   }
                  // Reads values until the limit is reached; packed and unpacked occurrences may
                  // be mixed, and all values append in stream order.
                  while (input.getBytesUntilLimit() > 0) {
                    data_.addInt(input.readUInt32());
                  }
                  input.popLimit(limit);
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000004;
                  dataSite_ = input.readUInt32();
                  break;
                }
                // Tag 42 = page name, length-delimited.
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  pageName_ = s;
                  break;
                }
                // Tag 48 = page type; numbers outside 0..5 are sent to the unknown fields and
                // re-emitted by writeTo.
                case 48: {
                  int rawValue = input.readEnum();
                    if (PAGE_TYPE.forNumber(rawValue) == null) {
                      super.mergeVarintField(6, rawValue);
                    } else {
                      bitField0_ |= 0x00000010;
                      pageType_ = rawValue;
                    }
                  break;
                }
                // Tag 88 = field 11, main page index.
                case 88: {
                  bitField0_ |= 0x00000020;
                  mainPageIndex_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (page_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<page_msg>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final page_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new page_msg();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static page_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    private static volatile com.google.protobuf.Parser<page_msg> PARSER;
    public static com.google.protobuf.Parser<page_msg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of the user record; getSectionData returns the default nested message when it is
   * absent.
   */
  public interface user_data_msgOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasSex();

    int getSex();

    boolean hasWeight();

    int getWeight();

    boolean hasAge();

    int getAge();

    boolean hasHeight();

    int getHeight();

    boolean hasTimeZone();

    int getTimeZone();

    boolean hasMemberId();

    String getMemberId();

    ByteString getMemberIdBytes();

    boolean hasSectionData();

    section_data_msg getSectionData();
  }

  /**
   * Six optional scalars (one of them a string) and one optional nested section_data_msg at field
   * 20; no field is required.
   */
  public static final class user_data_msg extends
      com.google.protobuf.GeneratedMessageLite<
          user_data_msg, user_data_msg.Builder> implements
      user_data_msgOrBuilder {
    /**
     * Only the member id needs an initial value so that getMemberId never returns null.
     */
    private user_data_msg() {
      memberId_ = "";
    }
    /**
     * Bits: 0x01 sex, 0x02 weight, 0x04 age, 0x08 height, 0x10 time zone, 0x20 member id, 0x40
     * section data. Field numbers 5 and 6 are not declared, so records carrying them land in the
     * unknown fields.
     */
    private int bitField0_;
    public static final int SEX_FIELD_NUMBER = 1;
    private int sex_;
    /**
     * <code>optional uint32 sex = 1;</code>
     */
    public boolean hasSex() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 sex = 1;</code>
     */
    public int getSex() {
      return sex_;
    }
    /**
     * <code>optional uint32 sex = 1;</code>
     */
    private void setSex(int value) {
      bitField0_ |= 0x00000001;
      sex_ = value;
    }
    /**
     * <code>optional uint32 sex = 1;</code>
     */
    private void clearSex() {
      bitField0_ = (bitField0_ & ~0x00000001);
      sex_ = 0;
    }

    public static final int WEIGHT_FIELD_NUMBER = 2;
    private int weight_;
    /**
     * <code>optional uint32 weight = 2;</code>
     */
    public boolean hasWeight() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional uint32 weight = 2;</code>
     */
    public int getWeight() {
      return weight_;
    }
    /**
     * <code>optional uint32 weight = 2;</code>
     */
    private void setWeight(int value) {
      bitField0_ |= 0x00000002;
      weight_ = value;
    }
    /**
     * <code>optional uint32 weight = 2;</code>
     */
    private void clearWeight() {
      bitField0_ = (bitField0_ & ~0x00000002);
      weight_ = 0;
    }

    public static final int AGE_FIELD_NUMBER = 3;
    private int age_;
    /**
     * <code>optional uint32 age = 3;</code>
     */
    public boolean hasAge() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint32 age = 3;</code>
     */
    public int getAge() {
      return age_;
    }
    /**
     * <code>optional uint32 age = 3;</code>
     */
    private void setAge(int value) {
      bitField0_ |= 0x00000004;
      age_ = value;
    }
    /**
     * <code>optional uint32 age = 3;</code>
     */
    private void clearAge() {
      bitField0_ = (bitField0_ & ~0x00000004);
      age_ = 0;
    }

    public static final int HEIGHT_FIELD_NUMBER = 4;
    private int height_;
    /**
     * <code>optional uint32 height = 4;</code>
     */
    public boolean hasHeight() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional uint32 height = 4;</code>
     */
    public int getHeight() {
      return height_;
    }
    /**
     * <code>optional uint32 height = 4;</code>
     */
    private void setHeight(int value) {
      bitField0_ |= 0x00000008;
      height_ = value;
    }
    /**
     * <code>optional uint32 height = 4;</code>
     */
    private void clearHeight() {
      bitField0_ = (bitField0_ & ~0x00000008);
      height_ = 0;
    }

    /**
     * Field 7 is a signed int32, unlike the unsigned fields before it; tag 56.
     */
    public static final int TIME_ZONE_FIELD_NUMBER = 7;
    /**
     * Negative values are allowed and round-trip; writeTo explains their encoded size.
     */
    private int timeZone_;
    /**
     * <code>optional int32 time_zone = 7;</code>
     */
    public boolean hasTimeZone() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int32 time_zone = 7;</code>
     */
    public int getTimeZone() {
      return timeZone_;
    }
    /**
     * <code>optional int32 time_zone = 7;</code>
     */
    private void setTimeZone(int value) {
      bitField0_ |= 0x00000010;
      timeZone_ = value;
    }
    /**
     * <code>optional int32 time_zone = 7;</code>
     */
    private void clearTimeZone() {
      bitField0_ = (bitField0_ & ~0x00000010);
      timeZone_ = 0;
    }

    public static final int MEMBER_ID_FIELD_NUMBER = 8;
    private String memberId_;
    /**
     * <code>optional string member_id = 8;</code>
     */
    public boolean hasMemberId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string member_id = 8;</code>
     */
    public String getMemberId() {
      return memberId_;
    }
    /**
     * <code>optional string member_id = 8;</code>
     */
    public com.google.protobuf.ByteString
        getMemberIdBytes() {
      // Encodes on each call; the bytes are not cached.
      return com.google.protobuf.ByteString.copyFromUtf8(memberId_);
    }
    /**
     * <code>optional string member_id = 8;</code>
     */
    private void setMemberId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      memberId_ = value;
    }
    /**
     * <code>optional string member_id = 8;</code>
     */
    private void clearMemberId() {
      bitField0_ = (bitField0_ & ~0x00000020);
      // Back to the default instance's member id.
      memberId_ = getDefaultInstance().getMemberId();
    }
    /**
     * <code>optional string member_id = 8;</code>
     */
    private void setMemberIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      memberId_ = value.toStringUtf8();
    }

    /**
     * Field 20 needs a two-byte tag: (20 << 3 | 2) = 162, written as A2 01.
     */
    public static final int SECTION_DATA_FIELD_NUMBER = 20;
    /**
     * Null until set; presence comes from bit 0x40.
     */
    private section_data_msg sectionData_;
    /**
     * <code>optional section_data_msg section_data = 20;</code>
     */
    public boolean hasSectionData() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional section_data_msg section_data = 20;</code>
     */
    public section_data_msg getSectionData() {
      // Never null: the shared default section_data_msg stands in when unset.
      return sectionData_ == null ? section_data_msg.getDefaultInstance() : sectionData_;
    }
    /**
     * <code>optional section_data_msg section_data = 20;</code>
     */
    private void setSectionData(section_data_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      sectionData_ = value;
      bitField0_ |= 0x00000040;
    }
    /**
     * <code>optional section_data_msg section_data = 20;</code>
     */
    private void setSectionData(
        section_data_msg.Builder builderForValue) {
      sectionData_ = builderForValue.build();
      bitField0_ |= 0x00000040;
    }
    /**
     * <code>optional section_data_msg section_data = 20;</code>
     */
    private void mergeSectionData(section_data_msg value) {
      // Same rule as mergeUserDataMessage: merge into a real existing value, otherwise take value
      // as is. Example: existing FTP 250 merged with power [100] gives FTP 250 and power [100];
      // lists append, so power [100] merged into power [90] gives [90, 100].
      if (sectionData_ != null &&
          sectionData_ != section_data_msg.getDefaultInstance()) {
        sectionData_ =
          section_data_msg.newBuilder(sectionData_).mergeFrom(value).buildPartial();
      } else {
        sectionData_ = value;
      }
      bitField0_ |= 0x00000040;
    }
    /**
     * <code>optional section_data_msg section_data = 20;</code>
     */
    private void clearSectionData() {  sectionData_ = null;
      // With the reference nulled, this restores the unset state.
      bitField0_ = (bitField0_ & ~0x00000040);
    }

    /**
     * Order: fields 1 to 4, then 7, 8 and 20, then unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, sex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, weight_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, age_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(4, height_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // writeInt32 sign-extends negatives to 64 bits, so any negative time zone costs a ten-byte
        // varint after the tag.
        output.writeInt32(7, timeZone_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(8, getMemberId());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Tag A2 01, the length varint, then the nested bytes.
        output.writeMessage(20, getSectionData());
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, sex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, weight_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, age_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, height_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Example: a time zone of 8 costs 1 + 1 = 2 bytes, while -8 costs 1 + 10 = 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, timeZone_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getMemberId());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Two tag bytes for field 20, plus length and body; a 4-byte nested message adds 2 + 1 + 4
        // = 7.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(20, getSectionData());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a standalone user_data_msg; config_msg reads field 4 through parser().
     */
    public static user_data_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static user_data_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static user_data_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static user_data_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static user_data_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static user_data_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static user_data_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static user_data_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static user_data_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static user_data_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(user_data_msg prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code user_data_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          user_data_msg, Builder> implements
        user_data_msgOrBuilder {
      // Construct using com.melnevel.blelib.bean.Config.user_data_msg.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 sex = 1;</code>
       */
      public boolean hasSex() {
        return instance.hasSex();
      }
      /**
       * <code>optional uint32 sex = 1;</code>
       */
      public int getSex() {
        return instance.getSex();
      }
      /**
       * <code>optional uint32 sex = 1;</code>
       */
      public Builder setSex(int value) {
        // Copy first so a built user_data_msg is not changed; the int is stored without a range
        // check.
        copyOnWrite();
        instance.setSex(value);
        return this;
      }
      /**
       * <code>optional uint32 sex = 1;</code>
       */
      public Builder clearSex() {
        copyOnWrite();
        instance.clearSex();
        return this;
      }

      /**
       * <code>optional uint32 weight = 2;</code>
       */
      public boolean hasWeight() {
        return instance.hasWeight();
      }
      /**
       * <code>optional uint32 weight = 2;</code>
       */
      public int getWeight() {
        return instance.getWeight();
      }
      /**
       * <code>optional uint32 weight = 2;</code>
       */
      public Builder setWeight(int value) {
        copyOnWrite();
        instance.setWeight(value);
        return this;
      }
      /**
       * <code>optional uint32 weight = 2;</code>
       */
      public Builder clearWeight() {
        copyOnWrite();
        instance.clearWeight();
        return this;
      }

      /**
       * <code>optional uint32 age = 3;</code>
       */
      public boolean hasAge() {
        return instance.hasAge();
      }
      /**
       * <code>optional uint32 age = 3;</code>
       */
      public int getAge() {
        return instance.getAge();
      }
      /**
       * <code>optional uint32 age = 3;</code>
       */
      public Builder setAge(int value) {
        copyOnWrite();
        instance.setAge(value);
        return this;
      }
      /**
       * <code>optional uint32 age = 3;</code>
       */
      public Builder clearAge() {
        copyOnWrite();
        instance.clearAge();
        return this;
      }

      /**
       * <code>optional uint32 height = 4;</code>
       */
      public boolean hasHeight() {
        return instance.hasHeight();
      }
      /**
       * <code>optional uint32 height = 4;</code>
       */
      public int getHeight() {
        return instance.getHeight();
      }
      /**
       * <code>optional uint32 height = 4;</code>
       */
      public Builder setHeight(int value) {
        copyOnWrite();
        instance.setHeight(value);
        return this;
      }
      /**
       * <code>optional uint32 height = 4;</code>
       */
      public Builder clearHeight() {
        copyOnWrite();
        instance.clearHeight();
        return this;
      }

      /**
       * <code>optional int32 time_zone = 7;</code>
       */
      public boolean hasTimeZone() {
        return instance.hasTimeZone();
      }
      /**
       * <code>optional int32 time_zone = 7;</code>
       */
      public int getTimeZone() {
        return instance.getTimeZone();
      }
      /**
       * <code>optional int32 time_zone = 7;</code>
       */
      public Builder setTimeZone(int value) {
        // The signed value is stored unchanged; negatives are accepted.
        copyOnWrite();
        instance.setTimeZone(value);
        return this;
      }
      /**
       * <code>optional int32 time_zone = 7;</code>
       */
      public Builder clearTimeZone() {
        copyOnWrite();
        instance.clearTimeZone();
        return this;
      }

      /**
       * <code>optional string member_id = 8;</code>
       */
      public boolean hasMemberId() {
        return instance.hasMemberId();
      }
      /**
       * <code>optional string member_id = 8;</code>
       */
      public String getMemberId() {
        return instance.getMemberId();
      }
      /**
       * <code>optional string member_id = 8;</code>
       */
      public com.google.protobuf.ByteString
          getMemberIdBytes() {
        return instance.getMemberIdBytes();
      }
      /**
       * <code>optional string member_id = 8;</code>
       */
      public Builder setMemberId(
          String value) {
        copyOnWrite();
        instance.setMemberId(value);
        return this;
      }
      /**
       * <code>optional string member_id = 8;</code>
       */
      public Builder clearMemberId() {
        copyOnWrite();
        instance.clearMemberId();
        return this;
      }
      /**
       * <code>optional string member_id = 8;</code>
       */
      public Builder setMemberIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMemberIdBytes(value);
        return this;
      }

      /**
       * <code>optional section_data_msg section_data = 20;</code>
       */
      public boolean hasSectionData() {
        return instance.hasSectionData();
      }
      /**
       * <code>optional section_data_msg section_data = 20;</code>
       */
      public section_data_msg getSectionData() {
        return instance.getSectionData();
      }
      /**
       * <code>optional section_data_msg section_data = 20;</code>
       */
      public Builder setSectionData(section_data_msg value) {
        copyOnWrite();
        instance.setSectionData(value);
        return this;
        }
      /**
       * <code>optional section_data_msg section_data = 20;</code>
       */
      public Builder setSectionData(
          section_data_msg.Builder builderForValue) {
        copyOnWrite();
        // The message setter builds builderForValue immediately.
        instance.setSectionData(builderForValue);
        return this;
      }
      /**
       * <code>optional section_data_msg section_data = 20;</code>
       */
      public Builder mergeSectionData(section_data_msg value) {
        copyOnWrite();
        instance.mergeSectionData(value);
        return this;
      }
      /**
       * <code>optional section_data_msg section_data = 20;</code>
       */
      public Builder clearSectionData() {  copyOnWrite();
        // copyOnWrite has already run on the declaration line, so the clear acts on the working
        // copy only.
        instance.clearSectionData();
        return this;
      }

    }
    /**
     * Dispatch for user_data_msg; it has no lists to freeze and no required fields.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new user_data_msg();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          user_data_msg other = (user_data_msg) arg1;
          sex_ = visitor.visitInt(hasSex(), sex_,
              other.hasSex(), other.sex_);
          weight_ = visitor.visitInt(hasWeight(), weight_,
              other.hasWeight(), other.weight_);
          age_ = visitor.visitInt(hasAge(), age_,
              other.hasAge(), other.age_);
          height_ = visitor.visitInt(hasHeight(), height_,
              other.hasHeight(), other.height_);
          timeZone_ = visitor.visitInt(hasTimeZone(), timeZone_,
              other.hasTimeZone(), other.timeZone_);
          memberId_ = visitor.visitString(
              hasMemberId(), memberId_,
              other.hasMemberId(), other.memberId_);
          // The nested message is handed to the visitor; during a merge the two section records
          // are combined rather than one replacing the other.
          sectionData_ = visitor.visitMessage(sectionData_, other.sectionData_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!super.parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tags 8, 16, 24 and 32 carry fields 1 to 4; the last occurrence of each wins.
                case 8: {
                  bitField0_ |= 0x00000001;
                  sex_ = input.readUInt32();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  weight_ = input.readUInt32();
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  age_ = input.readUInt32();
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000008;
                  height_ = input.readUInt32();
                  break;
                }
                // Tag 56 = time zone, read as a signed int32.
                case 56: {
                  bitField0_ |= 0x00000010;
                  timeZone_ = input.readInt32();
                  break;
                }
                // Tag 66 = member id, length-delimited.
                case 66: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  memberId_ = s;
                  break;
                }
                // Tag 162 = section data; a second occurrence is merged into the first, as for
                // config_msg field 4.
                case 162: {
                  section_data_msg.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    // Keeps the earlier value before readMessage overwrites the reference.
                    subBuilder = sectionData_.toBuilder();
                  }
                  sectionData_ = input.readMessage(section_data_msg.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(sectionData_);
                    sectionData_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000040;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (user_data_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<user_data_msg>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final user_data_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new user_data_msg();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static user_data_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    private static volatile com.google.protobuf.Parser<user_data_msg> PARSER;
    public static com.google.protobuf.Parser<user_data_msg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of two uint32 lists and one optional uint32.
   */
  public interface section_data_msgOrBuilder extends
      MessageLiteOrBuilder {

    List<Integer> getHrmList();

    int getHrmCount();

    int getHrm(int index);

    boolean hasFTP();

    int getFTP();

    List<Integer> getPowerList();

    int getPowerCount();

    int getPower(int index);
  }

  /**
   * Two repeated uint32 lists at fields 1 and 11 around one optional value at field 10; parsing
   * accepts both packed and unpacked lists, and writing uses unpacked.
   */
  public static final class section_data_msg extends
      com.google.protobuf.GeneratedMessageLite<
          section_data_msg, section_data_msg.Builder> implements
      section_data_msgOrBuilder {
    /**
     * Both lists start on the shared empty int list and are copied on first write.
     */
    private section_data_msg() {
      hrm_ = emptyIntList();
      power_ = emptyIntList();
    }
    /**
     * Only 0x01 is used, for field 10; the two lists take no presence bit.
     */
    private int bitField0_;
    public static final int HRM_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.IntList hrm_;
    /**
     * <code>repeated uint32 hrm = 1;</code>
     */
    public java.util.List<Integer>
        getHrmList() {
      return hrm_;
    }
    /**
     * <code>repeated uint32 hrm = 1;</code>
     */
    public int getHrmCount() {
      return hrm_.size();
    }
    /**
     * <code>repeated uint32 hrm = 1;</code>
     */
    public int getHrm(int index) {
      return hrm_.getInt(index);
    }
    /**
     * Copy-on-first-write for hrm_, independent of power_.
     */
    private void ensureHrmIsMutable() {
      if (!hrm_.isModifiable()) {
        hrm_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(hrm_);
       }
    }
    /**
     * <code>repeated uint32 hrm = 1;</code>
     */
    private void setHrm(
        int index, int value) {
      ensureHrmIsMutable();
      hrm_.setInt(index, value);
    }
    /**
     * <code>repeated uint32 hrm = 1;</code>
     */
    private void addHrm(int value) {
      ensureHrmIsMutable();
      // Example: addHrm(120) then addHrm(125) gives [120, 125], written as 08 78 08 7D.
      hrm_.addInt(value);
    }
    /**
     * <code>repeated uint32 hrm = 1;</code>
     */
    private void addAllHrm(
        java.lang.Iterable<? extends Integer> values) {
      ensureHrmIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, hrm_);
    }
    /**
     * <code>repeated uint32 hrm = 1;</code>
     */
    private void clearHrm() {
      hrm_ = emptyIntList();
    }

    /**
     * Field 10, tag 80 (10 << 3 | 0).
     */
    public static final int FTP_FIELD_NUMBER = 10;
    private int fTP_;
    /**
     * <code>optional uint32 FTP = 10;</code>
     */
    public boolean hasFTP() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 FTP = 10;</code>
     */
    public int getFTP() {
      return fTP_;
    }
    /**
     * <code>optional uint32 FTP = 10;</code>
     */
    private void setFTP(int value) {
      bitField0_ |= 0x00000001;
      fTP_ = value;
    }
    /**
     * <code>optional uint32 FTP = 10;</code>
     */
    private void clearFTP() {
      bitField0_ = (bitField0_ & ~0x00000001);
      fTP_ = 0;
    }

    /**
     * Field 11, tag 88 when unpacked or 90 when packed.
     */
    public static final int POWER_FIELD_NUMBER = 11;
    private com.google.protobuf.Internal.IntList power_;
    /**
     * <code>repeated uint32 power = 11;</code>
     */
    public java.util.List<Integer>
        getPowerList() {
      return power_;
    }
    /**
     * <code>repeated uint32 power = 11;</code>
     */
    public int getPowerCount() {
      return power_.size();
    }
    /**
     * <code>repeated uint32 power = 11;</code>
     */
    public int getPower(int index) {
      return power_.getInt(index);
    }
    /**
     * Copy-on-first-write for power_.
     */
    private void ensurePowerIsMutable() {
      if (!power_.isModifiable()) {
        power_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(power_);
       }
    }
    /**
     * <code>repeated uint32 power = 11;</code>
     */
    private void setPower(
        int index, int value) {
      ensurePowerIsMutable();
      power_.setInt(index, value);
    }
    /**
     * <code>repeated uint32 power = 11;</code>
     */
    private void addPower(int value) {
      ensurePowerIsMutable();
      power_.addInt(value);
    }
    /**
     * <code>repeated uint32 power = 11;</code>
     */
    private void addAllPower(
        java.lang.Iterable<? extends Integer> values) {
      ensurePowerIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, power_);
    }
    /**
     * <code>repeated uint32 power = 11;</code>
     */
    private void clearPower() {
      power_ = emptyIntList();
    }

    /**
     * hrm elements, then the optional field 10, then power elements, then unknown fields, in
     * field-number order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < hrm_.size(); i++) {
        output.writeUInt32(1, hrm_.getInt(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(10, fTP_);
      }
      for (int i = 0; i < power_.size(); i++) {
        output.writeUInt32(11, power_.getInt(i));
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        // Each hrm value's varint length plus one tag byte per element; example: [120, 200] gives
        // 1 + 2 + 2 = 5.
        int dataSize = 0;
        for (int i = 0; i < hrm_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeUInt32SizeNoTag(hrm_.getInt(i));
        }
        size += dataSize;
        size += 1 * getHrmList().size();
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: 250 needs two varint bytes, so 1 + 2 = 3.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(10, fTP_);
      }
      {
        // Same count for power; the tag 0x58 for field 11 is still a single byte.
        int dataSize = 0;
        for (int i = 0; i < power_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeUInt32SizeNoTag(power_.getInt(i));
        }
        size += dataSize;
        size += 1 * getPowerList().size();
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a standalone section_data_msg; user_data_msg reads field 20 through parser().
     */
    public static section_data_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static section_data_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static section_data_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static section_data_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static section_data_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static section_data_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static section_data_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static section_data_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static section_data_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static section_data_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(section_data_msg prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code section_data_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          section_data_msg, Builder> implements
        section_data_msgOrBuilder {
      // Construct using com.melnevel.blelib.bean.Config.section_data_msg.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated uint32 hrm = 1;</code>
       */
      public java.util.List<Integer>
          getHrmList() {
        return java.util.Collections.unmodifiableList(
            instance.getHrmList());
      }
      /**
       * <code>repeated uint32 hrm = 1;</code>
       */
      public int getHrmCount() {
        return instance.getHrmCount();
      }/**
       * <code>repeated uint32 hrm = 1;</code>
       */
      public int getHrm(int index) {
        return instance.getHrm(index);
      }
      /**
       * <code>repeated uint32 hrm = 1;</code>
       */
      public Builder setHrm(
          int index, int value) {
        copyOnWrite();
        instance.setHrm(index, value);
        return this;
      }
      /**
       * <code>repeated uint32 hrm = 1;</code>
       */
      public Builder addHrm(int value) {
        // Copy first, then append to the working hrm list.
        copyOnWrite();
        instance.addHrm(value);
        return this;
      }
      /**
       * <code>repeated uint32 hrm = 1;</code>
       */
      public Builder addAllHrm(
          java.lang.Iterable<? extends Integer> values) {
        copyOnWrite();
        instance.addAllHrm(values);
        return this;
      }
      /**
       * <code>repeated uint32 hrm = 1;</code>
       */
      public Builder clearHrm() {
        copyOnWrite();
        instance.clearHrm();
        return this;
      }

      /**
       * <code>optional uint32 FTP = 10;</code>
       */
      public boolean hasFTP() {
        return instance.hasFTP();
      }
      /**
       * <code>optional uint32 FTP = 10;</code>
       */
      public int getFTP() {
        return instance.getFTP();
      }
      /**
       * <code>optional uint32 FTP = 10;</code>
       */
      public Builder setFTP(int value) {
        copyOnWrite();
        instance.setFTP(value);
        return this;
      }
      /**
       * <code>optional uint32 FTP = 10;</code>
       */
      public Builder clearFTP() {
        copyOnWrite();
        instance.clearFTP();
        return this;
      }

      /**
       * <code>repeated uint32 power = 11;</code>
       */
      public java.util.List<Integer>
          getPowerList() {
        return java.util.Collections.unmodifiableList(
            instance.getPowerList());
      }
      /**
       * <code>repeated uint32 power = 11;</code>
       */
      public int getPowerCount() {
        return instance.getPowerCount();
      }/**
       * <code>repeated uint32 power = 11;</code>
       */
      public int getPower(int index) {
        return instance.getPower(index);
      }
      /**
       * <code>repeated uint32 power = 11;</code>
       */
      public Builder setPower(
          int index, int value) {
        copyOnWrite();
        instance.setPower(index, value);
        return this;
      }
      /**
       * <code>repeated uint32 power = 11;</code>
       */
      public Builder addPower(int value) {
        copyOnWrite();
        instance.addPower(value);
        return this;
      }
      /**
       * <code>repeated uint32 power = 11;</code>
       */
      public Builder addAllPower(
          java.lang.Iterable<? extends Integer> values) {
        copyOnWrite();
        instance.addAllPower(values);
        return this;
      }
      /**
       * <code>repeated uint32 power = 11;</code>
       */
      public Builder clearPower() {
        copyOnWrite();
        instance.clearPower();
        return this;
      }

    }
    /**
     * Dispatch for section_data_msg; freezing covers both int lists.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new section_data_msg();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes both lists so built messages reject edits through getHrmList and getPowerList.
          hrm_.makeImmutable();
          power_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          section_data_msg other = (section_data_msg) arg1;
          // Lists merge by appending other's values; FTP follows the usual presence rule.
          hrm_= visitor.visitIntList(hrm_, other.hrm_);
          fTP_ = visitor.visitInt(hasFTP(), fTP_,
              other.hasFTP(), other.fTP_);
          power_= visitor.visitIntList(power_, other.power_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!super.parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = one unpacked hrm value.
                case 8: {                  if (!hrm_.isModifiable()) {
                    hrm_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(hrm_);
                   }
                  hrm_.addInt(input.readUInt32());
                  break;
                }
                // Tag 10 = packed hrm run: a byte count, then varints, read inside a pushed limit.
                case 10: {
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  // Skips the copy for an empty run.
                  if (!hrm_.isModifiable() &&
                      input.getBytesUntilLimit() > 0) {
                    hrm_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(hrm_);
                   }
                  while (input.getBytesUntilLimit() > 0) {
                    hrm_.addInt(input.readUInt32());
                  }
                  input.popLimit(limit);
                  break;
                }
                // Tag 80 = field 10.
                case 80: {
                  bitField0_ |= 0x00000001;
                  fTP_ = input.readUInt32();
                  break;
                }
                // Tag 88 = one unpacked power value.
                case 88: {                  if (!power_.isModifiable()) {
                    power_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(power_);
                   }
                  power_.addInt(input.readUInt32());
                  break;
                }
                // Tag 90 = packed power run; example: 5A 02 64 64 appends 100 twice.
                case 90: {
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  if (!power_.isModifiable() &&
                      input.getBytesUntilLimit() > 0) {
                    power_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(power_);
                   }
                  while (input.getBytesUntilLimit() > 0) {
                    power_.addInt(input.readUInt32());
                  }
                  // Restores the enclosing limit so later tags are read against the whole message
                  // again.
                  input.popLimit(limit);
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (section_data_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<section_data_msg>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final section_data_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new section_data_msg();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static section_data_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    private static volatile com.google.protobuf.Parser<section_data_msg> PARSER;
    public static com.google.protobuf.Parser<section_data_msg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Protobuf enum {@code CONFIG_SERVICE_TYPE}
   */
  public enum CONFIG_SERVICE_TYPE
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>enum_CONFIG_SERVICE_TYPE_NONE = 0;</code>
     */
    enum_CONFIG_SERVICE_TYPE_NONE(0),
    /**
     * <code>enum_CONFIG_SERVICE_TYPE_USER = 1;</code>
     */
    enum_CONFIG_SERVICE_TYPE_USER(1),
    /**
     * <code>enum_CONFIG_SERVICE_TYPE_PAGE = 2;</code>
     */
    enum_CONFIG_SERVICE_TYPE_PAGE(2),
    /**
     * <code>enum_CONFIG_SERVICE_TYPE_BIKE = 3;</code>
     */
    enum_CONFIG_SERVICE_TYPE_BIKE(3),
    /**
     * <code>enum_CONFIG_SERVICE_TYPE_UNIT = 4;</code>
     */
    enum_CONFIG_SERVICE_TYPE_UNIT(4),
    /**
     * Each constant carries its wire number in value; encoding uses that number and never the
     * ordinal.
     */
    ;

    /**
     * <code>enum_CONFIG_SERVICE_TYPE_NONE = 0;</code>
     */
    public static final int enum_CONFIG_SERVICE_TYPE_NONE_VALUE = 0;
    /**
     * <code>enum_CONFIG_SERVICE_TYPE_USER = 1;</code>
     */
    public static final int enum_CONFIG_SERVICE_TYPE_USER_VALUE = 1;
    /**
     * <code>enum_CONFIG_SERVICE_TYPE_PAGE = 2;</code>
     */
    public static final int enum_CONFIG_SERVICE_TYPE_PAGE_VALUE = 2;
    /**
     * <code>enum_CONFIG_SERVICE_TYPE_BIKE = 3;</code>
     */
    public static final int enum_CONFIG_SERVICE_TYPE_BIKE_VALUE = 3;
    /**
     * <code>enum_CONFIG_SERVICE_TYPE_UNIT = 4;</code>
     */
    public static final int enum_CONFIG_SERVICE_TYPE_UNIT_VALUE = 4;


    /**
     * The number written to and read from the wire.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static CONFIG_SERVICE_TYPE valueOf(int value) {
      // Kept as an alias of forNumber and returns null for unknown numbers in the same way.
      return forNumber(value);
    }

    /**
     * Maps 0 to 4 to constants and returns null otherwise; example: 5 yields null, which makes
     * config_msg parsing keep the number as an unknown field.
     */
    public static CONFIG_SERVICE_TYPE forNumber(int value) {
      switch (value) {
        case 0: return enum_CONFIG_SERVICE_TYPE_NONE;
        case 1: return enum_CONFIG_SERVICE_TYPE_USER;
        case 2: return enum_CONFIG_SERVICE_TYPE_PAGE;
        case 3: return enum_CONFIG_SERVICE_TYPE_BIKE;
        case 4: return enum_CONFIG_SERVICE_TYPE_UNIT;
        default: return null;
      }
    }

    /**
     * Exposes a lookup map that protobuf library code can use to resolve numbers.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<CONFIG_SERVICE_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Anonymous map delegating to forNumber, so both lookups always agree.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        CONFIG_SERVICE_TYPE> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<CONFIG_SERVICE_TYPE>() {
            public CONFIG_SERVICE_TYPE findValueByNumber(int number) {
              return CONFIG_SERVICE_TYPE.forNumber(number);
            }
          };


    private final int value;

    private CONFIG_SERVICE_TYPE(int value) {
      this.value = value;
    }

  }

  /**
   * Protobuf enum {@code CONFIG_OPERATE_TYPE}
   */
  public enum CONFIG_OPERATE_TYPE
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_NONE = 0;</code>
     */
    enum_CONFIG_OPERATE_TYPE_NONE(0),
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_SET = 1;</code>
     */
    enum_CONFIG_OPERATE_TYPE_SET(1),
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_GET = 2;</code>
     */
    enum_CONFIG_OPERATE_TYPE_GET(2),
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_SEND = 3;</code>
     */
    enum_CONFIG_OPERATE_TYPE_SEND(3),
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_ADD = 4;</code>
     */
    enum_CONFIG_OPERATE_TYPE_ADD(4),
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_DEL = 5;</code>
     */
    enum_CONFIG_OPERATE_TYPE_DEL(5),
    /**
     * Numbers 0 to 5; the number rather than the ordinal is what gets encoded.
     */
    ;

    /**
     * <code>enum_CONFIG_OPERATE_TYPE_NONE = 0;</code>
     */
    public static final int enum_CONFIG_OPERATE_TYPE_NONE_VALUE = 0;
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_SET = 1;</code>
     */
    public static final int enum_CONFIG_OPERATE_TYPE_SET_VALUE = 1;
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_GET = 2;</code>
     */
    public static final int enum_CONFIG_OPERATE_TYPE_GET_VALUE = 2;
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_SEND = 3;</code>
     */
    public static final int enum_CONFIG_OPERATE_TYPE_SEND_VALUE = 3;
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_ADD = 4;</code>
     */
    public static final int enum_CONFIG_OPERATE_TYPE_ADD_VALUE = 4;
    /**
     * <code>enum_CONFIG_OPERATE_TYPE_DEL = 5;</code>
     */
    public static final int enum_CONFIG_OPERATE_TYPE_DEL_VALUE = 5;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static CONFIG_OPERATE_TYPE valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Example: forNumber(4) gives enum_CONFIG_OPERATE_TYPE_ADD and forNumber(6) gives null.
     */
    public static CONFIG_OPERATE_TYPE forNumber(int value) {
      switch (value) {
        case 0: return enum_CONFIG_OPERATE_TYPE_NONE;
        case 1: return enum_CONFIG_OPERATE_TYPE_SET;
        case 2: return enum_CONFIG_OPERATE_TYPE_GET;
        case 3: return enum_CONFIG_OPERATE_TYPE_SEND;
        case 4: return enum_CONFIG_OPERATE_TYPE_ADD;
        case 5: return enum_CONFIG_OPERATE_TYPE_DEL;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<CONFIG_OPERATE_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        CONFIG_OPERATE_TYPE> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<CONFIG_OPERATE_TYPE>() {
            public CONFIG_OPERATE_TYPE findValueByNumber(int number) {
              return CONFIG_OPERATE_TYPE.forNumber(number);
            }
          };


    private final int value;

    private CONFIG_OPERATE_TYPE(int value) {
      this.value = value;
    }

  }

  /**
   * Protobuf enum {@code UNIT_TYPE}
   */
  public enum UNIT_TYPE
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>enum_UNIT_TYPE_INVALID = 0;</code>
     */
    enum_UNIT_TYPE_INVALID(0),
    /**
     * <code>enum_UNIT_TYPE_METRIC = 1;</code>
     */
    enum_UNIT_TYPE_METRIC(1),
    /**
     * <code>enum_UNIT_TYPE_INCH = 2;</code>
     */
    enum_UNIT_TYPE_INCH(2),
    /**
     * Three constants, numbered 0 to 2.
     */
    ;

    /**
     * <code>enum_UNIT_TYPE_INVALID = 0;</code>
     */
    public static final int enum_UNIT_TYPE_INVALID_VALUE = 0;
    /**
     * <code>enum_UNIT_TYPE_METRIC = 1;</code>
     */
    public static final int enum_UNIT_TYPE_METRIC_VALUE = 1;
    /**
     * <code>enum_UNIT_TYPE_INCH = 2;</code>
     */
    public static final int enum_UNIT_TYPE_INCH_VALUE = 2;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static UNIT_TYPE valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(3) returns null, which unit_msg parsing routes to the unknown fields.
     */
    public static UNIT_TYPE forNumber(int value) {
      switch (value) {
        case 0: return enum_UNIT_TYPE_INVALID;
        case 1: return enum_UNIT_TYPE_METRIC;
        case 2: return enum_UNIT_TYPE_INCH;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<UNIT_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        UNIT_TYPE> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<UNIT_TYPE>() {
            public UNIT_TYPE findValueByNumber(int number) {
              return UNIT_TYPE.forNumber(number);
            }
          };


    private final int value;

    private UNIT_TYPE(int value) {
      this.value = value;
    }

  }

  /**
   * Protobuf enum {@code UNIT_ITEM}
   */
  public enum UNIT_ITEM
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>enum_UNIT_ITEM_INVALID = 0;</code>
     */
    enum_UNIT_ITEM_INVALID(0),
    /**
     * <code>enum_UNIT_ITEM_DISTANCE = 1;</code>
     */
    enum_UNIT_ITEM_DISTANCE(1),
    /**
     * <code>enum_UNIT_ITEM_ELEVATION = 2;</code>
     */
    enum_UNIT_ITEM_ELEVATION(2),
    /**
     * <code>enum_UNIT_ITEM_WEIGHT = 3;</code>
     */
    enum_UNIT_ITEM_WEIGHT(3),
    /**
     * <code>enum_UNIT_ITEM_TEMPERATURE = 4;</code>
     */
    enum_UNIT_ITEM_TEMPERATURE(4),
    /**
     * Five constants, numbered 0 to 4.
     */
    ;

    /**
     * <code>enum_UNIT_ITEM_INVALID = 0;</code>
     */
    public static final int enum_UNIT_ITEM_INVALID_VALUE = 0;
    /**
     * <code>enum_UNIT_ITEM_DISTANCE = 1;</code>
     */
    public static final int enum_UNIT_ITEM_DISTANCE_VALUE = 1;
    /**
     * <code>enum_UNIT_ITEM_ELEVATION = 2;</code>
     */
    public static final int enum_UNIT_ITEM_ELEVATION_VALUE = 2;
    /**
     * <code>enum_UNIT_ITEM_WEIGHT = 3;</code>
     */
    public static final int enum_UNIT_ITEM_WEIGHT_VALUE = 3;
    /**
     * <code>enum_UNIT_ITEM_TEMPERATURE = 4;</code>
     */
    public static final int enum_UNIT_ITEM_TEMPERATURE_VALUE = 4;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static UNIT_ITEM valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Example: forNumber(4) gives enum_UNIT_ITEM_TEMPERATURE; negative numbers also return null.
     */
    public static UNIT_ITEM forNumber(int value) {
      switch (value) {
        case 0: return enum_UNIT_ITEM_INVALID;
        case 1: return enum_UNIT_ITEM_DISTANCE;
        case 2: return enum_UNIT_ITEM_ELEVATION;
        case 3: return enum_UNIT_ITEM_WEIGHT;
        case 4: return enum_UNIT_ITEM_TEMPERATURE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<UNIT_ITEM>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        UNIT_ITEM> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<UNIT_ITEM>() {
            public UNIT_ITEM findValueByNumber(int number) {
              return UNIT_ITEM.forNumber(number);
            }
          };


    private final int value;

    private UNIT_ITEM(int value) {
      this.value = value;
    }

  }

  /**
   * Protobuf enum {@code PAGE_TYPE}
   */
  public enum PAGE_TYPE
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>enum_PAGE_TYPE_INVALID = 0;</code>
     */
    enum_PAGE_TYPE_INVALID(0),
    /**
     * <code>enum_PAGE_TYPE_DATA = 1;</code>
     */
    enum_PAGE_TYPE_DATA(1),
    /**
     * <code>enum_PAGE_TYPE_ELEVATION = 2;</code>
     */
    enum_PAGE_TYPE_ELEVATION(2),
    /**
     * <code>enum_PAGE_TYPE_MAP = 3;</code>
     */
    enum_PAGE_TYPE_MAP(3),
    /**
     * <code>enum_PAGE_TYPE_AREA = 4;</code>
     */
    enum_PAGE_TYPE_AREA(4),
    /**
     * <code>enum_PAGE_TYPE_TRAINING = 5;</code>
     */
    enum_PAGE_TYPE_TRAINING(5),
    /**
     * Six constants, numbered 0 to 5.
     */
    ;

    /**
     * <code>enum_PAGE_TYPE_INVALID = 0;</code>
     */
    public static final int enum_PAGE_TYPE_INVALID_VALUE = 0;
    /**
     * <code>enum_PAGE_TYPE_DATA = 1;</code>
     */
    public static final int enum_PAGE_TYPE_DATA_VALUE = 1;
    /**
     * <code>enum_PAGE_TYPE_ELEVATION = 2;</code>
     */
    public static final int enum_PAGE_TYPE_ELEVATION_VALUE = 2;
    /**
     * <code>enum_PAGE_TYPE_MAP = 3;</code>
     */
    public static final int enum_PAGE_TYPE_MAP_VALUE = 3;
    /**
     * <code>enum_PAGE_TYPE_AREA = 4;</code>
     */
    public static final int enum_PAGE_TYPE_AREA_VALUE = 4;
    /**
     * <code>enum_PAGE_TYPE_TRAINING = 5;</code>
     */
    public static final int enum_PAGE_TYPE_TRAINING_VALUE = 5;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static PAGE_TYPE valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Null for anything outside 0..5, which getPageType in page_msg turns into INVALID.
     */
    public static PAGE_TYPE forNumber(int value) {
      switch (value) {
        case 0: return enum_PAGE_TYPE_INVALID;
        case 1: return enum_PAGE_TYPE_DATA;
        case 2: return enum_PAGE_TYPE_ELEVATION;
        case 3: return enum_PAGE_TYPE_MAP;
        case 4: return enum_PAGE_TYPE_AREA;
        case 5: return enum_PAGE_TYPE_TRAINING;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PAGE_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        PAGE_TYPE> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PAGE_TYPE>() {
            public PAGE_TYPE findValueByNumber(int number) {
              return PAGE_TYPE.forNumber(number);
            }
          };


    /**
     * Set once per constant by the constructor and never changed afterwards.
     */
    private final int value;

    private PAGE_TYPE(int value) {
      this.value = value;
    }

  }


}
