/*
 * Defines two protobuf-lite message types for team data. team_info_msg holds a service type, an
 * operate type and a repeated list of team_info_data_msg entries, and each entry holds an optional
 * latitude, longitude, status and nick name. Each singular field has a bit in bitField0_ that
 * records whether it was set; writeTo, getSerializedSize and the visitor-based merge read those
 * bits, so unset fields stay off the wire. Messages are assembled through each type's Builder,
 * whose setters call copyOnWrite before changing the wrapped instance. They are read back through
 * the parseFrom overloads, which decode in the MERGE_FROM_STREAM branch of dynamicMethod, where
 * enum numbers without a matching constant are kept as unknown fields rather than dropped.
 */
package com.melnevel.blelib.bean;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder with a private constructor that is never instantiated; it only groups the enum, the two
 * message classes and their OrBuilder interfaces under one outer name.
 */
public final class TeamInfo {
  private TeamInfo() {}
  /**
   * Does nothing because no extensions are declared here; callers may still pass a registry to the
   * parseFrom overloads that accept one.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf enum {@code TEAM_INFO_OPERATE_TYPE}
   */
  public enum TEAM_INFO_OPERATE_TYPE
      implements Internal.EnumLite {
    /**
     * <code>enum_TEAM_INFO_OPERATE_TYPE_NONE = 0;</code>
     */
    enum_TEAM_INFO_OPERATE_TYPE_NONE(0),
    /**
     * <code>enum_TEAM_INFO_OPERATE_TYPE_SET = 1;</code>
     */
    enum_TEAM_INFO_OPERATE_TYPE_SET(1),
    ;

    /**
     * <code>enum_TEAM_INFO_OPERATE_TYPE_NONE = 0;</code>
     */
    public static final int enum_TEAM_INFO_OPERATE_TYPE_NONE_VALUE = 0;
    /**
     * <code>enum_TEAM_INFO_OPERATE_TYPE_SET = 1;</code>
     */
    public static final int enum_TEAM_INFO_OPERATE_TYPE_SET_VALUE = 1;


    /**
     * Returns the wire number given to the constructor; the message setters store this int rather
     * than the constant, and writeTo sends it as a varint.
     */
    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static TEAM_INFO_OPERATE_TYPE valueOf(int value) {
      // Behaves exactly like forNumber, including returning null for any number other than 0 or 1.
      return forNumber(value);
    }

    /**
     * Only 0 and 1 map to constants, and every other number gives null. Callers here treat null as
     * unrecognised: getTeamInfoOperateType falls back to NONE, and the stream parser keeps the raw
     * number as an unknown field instead of setting the field.
     */
    public static TEAM_INFO_OPERATE_TYPE forNumber(int value) {
      switch (value) {
        case 0: return enum_TEAM_INFO_OPERATE_TYPE_NONE;
        case 1: return enum_TEAM_INFO_OPERATE_TYPE_SET;
        default: return null;
      }
    }

    /**
     * Hands out the single shared lookup object below, so lookups by number agree with forNumber.
     */
    public static Internal.EnumLiteMap<TEAM_INFO_OPERATE_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Wraps forNumber in the EnumLiteMap interface, so it answers null for the same numbers that
     * forNumber rejects.
     */
    private static final Internal.EnumLiteMap<
        TEAM_INFO_OPERATE_TYPE> internalValueMap =
          new Internal.EnumLiteMap<TEAM_INFO_OPERATE_TYPE>() {
            public TEAM_INFO_OPERATE_TYPE findValueByNumber(int number) {
              return TEAM_INFO_OPERATE_TYPE.forNumber(number);
            }
          };

    /**
     * Wire number fixed at construction: 0 for NONE and 1 for SET.
     */
    private final int value;

    private TEAM_INFO_OPERATE_TYPE(int value) {
      this.value = value;
    }
  }

  /**
   * Read-only view shared by team_info_msg and its Builder, so code can read either one the same
   * way. The getters return fallbacks when a field is absent, so the has methods are the only way
   * to tell a missing field from one set to that fallback.
   */
  public interface team_info_msgOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    boolean hasServiceType();
    /**
     * <pre>
     * 服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    Common.service_type_index getServiceType();

    /**
     * <pre>
     * 团队信息类型
     * </pre>
     *
     * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
     */
    boolean hasTeamInfoOperateType();
    /**
     * <pre>
     * 团队信息类型
     * </pre>
     *
     * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
     */
    TEAM_INFO_OPERATE_TYPE getTeamInfoOperateType();

    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    List<team_info_data_msg> 
        getTeamInfoDataMessageList();
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    team_info_data_msg getTeamInfoDataMessage(int index);
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    int getTeamInfoDataMessageCount();
  }
  /**
   * <pre>
   * 上报/下发的团队的信息
   * </pre>
   *
   * Protobuf type {@code team_info_msg}
   */
  public  static final class team_info_msg extends
      com.google.protobuf.GeneratedMessageLite<
          team_info_msg, team_info_msg.Builder> implements
      team_info_msgOrBuilder {
    /**
     * A new instance has serviceType_ at 16 and an empty unmodifiable list, and no presence bit is
     * set. hasServiceType is therefore false and writeTo skips field 1 until a setter or the
     * parser sets the bit.
     */
    private team_info_msg() {
      serviceType_ = 16;
      teamInfoDataMessage_ = emptyProtobufList();
    }
    /**
     * Presence bits: 0x1 for service_type and 0x2 for team_info_operate_type. The repeated field
     * has no bit, because its size alone decides what is written.
     */
    private int bitField0_;
    /**
     * Cache for the required-field check: -1 means not checked yet, 0 means a required field was
     * missing, and 1 means both were present. Only the IS_INITIALIZED branch reads or writes it.
     */
    private byte memoizedIsInitialized = -1;
    public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
    /**
     * Raw enum number rather than the constant, so writeTo and getSerializedSize can use it
     * directly without a lookup.
     */
    private int serviceType_;
    /**
     * <pre>
     * 服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    @Override
    public boolean hasServiceType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    @Override
    public Common.service_type_index getServiceType() {
      // Never returns null. A stored number with no matching constant yields
      // enum_SERVICE_TYPE_INDEX_TEAM_INFO, and a value comes back even when hasServiceType is
      // false.
      Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
      return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_TEAM_INFO : result;
    }
    /**
     * <pre>
     * 服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    private void setServiceType(Common.service_type_index value) {
      // Rejects null before anything changes, so a failed call leaves both the bit and the stored
      // number untouched.
      if (value == null) {
        throw new NullPointerException();
      }
      // Sets the presence bit together with the number, because writeTo and the required-field
      // check look only at the bit, not at the stored value.
      bitField0_ |= 0x00000001;
      serviceType_ = value.getNumber();
    }
    /**
     * <pre>
     * 服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    private void clearServiceType() {
      // Drops the bit and restores the constructor value 16, so a cleared field reads the same as
      // on a new instance.
      bitField0_ = (bitField0_ & ~0x00000001);
      serviceType_ = 16;
    }

    public static final int TEAM_INFO_OPERATE_TYPE_FIELD_NUMBER = 2;
    private int teamInfoOperateType_;
    /**
     * <pre>
     * 团队信息类型
     * </pre>
     *
     * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
     */
    @Override
    public boolean hasTeamInfoOperateType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 团队信息类型
     * </pre>
     *
     * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
     */
    @Override
    public TEAM_INFO_OPERATE_TYPE getTeamInfoOperateType() {
      // Falls back to enum_TEAM_INFO_OPERATE_TYPE_NONE when the stored number has no constant, so
      // callers never receive null.
      TEAM_INFO_OPERATE_TYPE result = TEAM_INFO_OPERATE_TYPE.forNumber(teamInfoOperateType_);
      return result == null ? TEAM_INFO_OPERATE_TYPE.enum_TEAM_INFO_OPERATE_TYPE_NONE : result;
    }
    /**
     * <pre>
     * 团队信息类型
     * </pre>
     *
     * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
     */
    private void setTeamInfoOperateType(TEAM_INFO_OPERATE_TYPE value) {
      // Throws before the bit is set, so a null argument cannot leave the field marked present
      // with a stale number.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      teamInfoOperateType_ = value.getNumber();
    }
    /**
     * <pre>
     * 团队信息类型
     * </pre>
     *
     * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
     */
    private void clearTeamInfoOperateType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to 0, the NONE number, which matches the default a fresh instance has for this
      // field.
      teamInfoOperateType_ = 0;
    }

    public static final int TEAM_INFO_DATA_MESSAGE_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty list and is replaced by a modifiable copy only when something is
     * first added, set or removed.
     */
    private com.google.protobuf.Internal.ProtobufList<team_info_data_msg> teamInfoDataMessage_;
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    @Override
    public List<team_info_data_msg> getTeamInfoDataMessageList() {
      // Returns the internal list itself; the Builder wraps it as unmodifiable before handing it
      // out.
      return teamInfoDataMessage_;
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    public List<? extends team_info_data_msgOrBuilder>
        getTeamInfoDataMessageOrBuilderList() {
      return teamInfoDataMessage_;
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    @Override
    public int getTeamInfoDataMessageCount() {
      return teamInfoDataMessage_.size();
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    @Override
    public team_info_data_msg getTeamInfoDataMessage(int index) {
      // Index must be within 0..size-1, or the list throws IndexOutOfBoundsException.
      return teamInfoDataMessage_.get(index);
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    public team_info_data_msgOrBuilder getTeamInfoDataMessageOrBuilder(
        int index) {
      return teamInfoDataMessage_.get(index);
    }
    /**
     * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE. Writing to either
     * would fail or leak into other messages, so the list is copied once here and later edits
     * reuse that copy.
     */
    private void ensureTeamInfoDataMessageIsMutable() {
      if (!teamInfoDataMessage_.isModifiable()) {
        teamInfoDataMessage_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(teamInfoDataMessage_);
       }
    }

    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    private void setTeamInfoDataMessage(
        int index, team_info_data_msg value) {
      // Null entries are refused here because writeTo would have nothing to serialize for them.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTeamInfoDataMessageIsMutable();
      teamInfoDataMessage_.set(index, value);
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    private void setTeamInfoDataMessage(
        int index, team_info_data_msg.Builder builderForValue) {
      ensureTeamInfoDataMessageIsMutable();
      // The builder is turned into a message with build() first, so the list holds only messages
      // and never builders.
      teamInfoDataMessage_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    private void addTeamInfoDataMessage(team_info_data_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTeamInfoDataMessageIsMutable();
      // Appends at the end, so entries are serialized in insertion order.
      teamInfoDataMessage_.add(value);
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    private void addTeamInfoDataMessage(
        int index, team_info_data_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTeamInfoDataMessageIsMutable();
      // Valid indices are 0..size; size appends, and anything beyond it throws from the list.
      teamInfoDataMessage_.add(index, value);
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    private void addTeamInfoDataMessage(
        team_info_data_msg.Builder builderForValue) {
      ensureTeamInfoDataMessageIsMutable();
      teamInfoDataMessage_.add(builderForValue.build());
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    private void addTeamInfoDataMessage(
        int index, team_info_data_msg.Builder builderForValue) {
      ensureTeamInfoDataMessageIsMutable();
      teamInfoDataMessage_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    private void addAllTeamInfoDataMessage(
        Iterable<? extends team_info_data_msg> values) {
      ensureTeamInfoDataMessageIsMutable();
      // Appends every element in iteration order after the list is made modifiable; the existing
      // entries are kept.
      AbstractMessageLite.addAll(
          values, teamInfoDataMessage_);
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    private void clearTeamInfoDataMessage() {
      // Swaps in the shared empty list instead of clearing in place, so a list that another
      // message may still share is left unchanged.
      teamInfoDataMessage_ = emptyProtobufList();
    }
    /**
     * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
     */
    private void removeTeamInfoDataMessage(int index) {
      // Later entries shift down by one, and an index outside 0..size-1 throws.
      ensureTeamInfoDataMessageIsMutable();
      teamInfoDataMessage_.remove(index);
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Writes fields in field-number order and emits only those whose bit is set. Each list entry
      // is then written as its own length-delimited field 3, followed by any unknown fields kept
      // from parsing, such as unrecognised enum numbers.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, teamInfoOperateType_);
      }
      for (int i = 0; i < teamInfoDataMessage_.size(); i++) {
        output.writeMessage(3, teamInfoDataMessage_.get(i));
      }
      // Writing unknownFields last lets a message that was parsed and written again keep data this
      // code does not understand.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Reuses the cached total once computed (-1 means not yet computed). For example, with both
      // bits set, serviceType_ 16, teamInfoOperateType_ 1 and an empty list, each enum costs one
      // tag byte plus one varint byte, for 4 bytes in total.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, teamInfoOperateType_);
      }
      // Each list entry adds one tag byte, a varint length and the entry's own getSerializedSize,
      // so a 26-byte entry adds 28 bytes.
      for (int i = 0; i < teamInfoDataMessage_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, teamInfoDataMessage_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * These overloads all delegate to the runtime, which decodes through dynamicMethod's
     * MERGE_FROM_STREAM branch. The runtime then rejects a result that is missing service_type or
     * team_info_operate_type.
     */
    public static team_info_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static team_info_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static team_info_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static team_info_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static team_info_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static team_info_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * sit back to back on one stream.
     */
    public static team_info_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static team_info_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static team_info_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static team_info_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a Builder over the frozen default instance; the first setter call copies it before
     * changing anything.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(team_info_msg prototype) {
      // Starts from the default and merges the prototype: set fields are copied along with their
      // bits, and list entries are appended.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 上报/下发的团队的信息
     * </pre>
     *
     * Protobuf type {@code team_info_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          team_info_msg, Builder> implements
        team_info_msgOrBuilder {
      /**
       * Wraps the shared default instance; copyOnWrite in each mutator copies it before the first
       * change, so the default itself is never modified.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 服务类型
       * </pre>
       *
       * <code>required .service_type_index service_type = 1;</code>
       */
      @Override
      public boolean hasServiceType() {
        return instance.hasServiceType();
      }
      /**
       * <pre>
       * 服务类型
       * </pre>
       *
       * <code>required .service_type_index service_type = 1;</code>
       */
      @Override
      public Common.service_type_index getServiceType() {
        return instance.getServiceType();
      }
      /**
       * <pre>
       * 服务类型
       * </pre>
       *
       * <code>required .service_type_index service_type = 1;</code>
       */
      public Builder setServiceType(Common.service_type_index value) {
        // copyOnWrite must run before the instance call, because the private setters change the
        // instance in place.
        copyOnWrite();
        instance.setServiceType(value);
        return this;
      }
      /**
       * <pre>
       * 服务类型
       * </pre>
       *
       * <code>required .service_type_index service_type = 1;</code>
       */
      public Builder clearServiceType() {
        copyOnWrite();
        instance.clearServiceType();
        return this;
      }

      /**
       * <pre>
       * 团队信息类型
       * </pre>
       *
       * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
       */
      @Override
      public boolean hasTeamInfoOperateType() {
        return instance.hasTeamInfoOperateType();
      }
      /**
       * <pre>
       * 团队信息类型
       * </pre>
       *
       * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
       */
      @Override
      public TEAM_INFO_OPERATE_TYPE getTeamInfoOperateType() {
        return instance.getTeamInfoOperateType();
      }
      /**
       * <pre>
       * 团队信息类型
       * </pre>
       *
       * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
       */
      public Builder setTeamInfoOperateType(TEAM_INFO_OPERATE_TYPE value) {
        copyOnWrite();
        instance.setTeamInfoOperateType(value);
        return this;
      }
      /**
       * <pre>
       * 团队信息类型
       * </pre>
       *
       * <code>required .TEAM_INFO_OPERATE_TYPE team_info_operate_type = 2;</code>
       */
      public Builder clearTeamInfoOperateType() {
        copyOnWrite();
        instance.clearTeamInfoOperateType();
        return this;
      }

      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      @Override
      public List<team_info_data_msg> getTeamInfoDataMessageList() {
        // Wrapped so callers cannot edit the builder's list directly and bypass copyOnWrite.
        return Collections.unmodifiableList(
            instance.getTeamInfoDataMessageList());
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      @Override
      public int getTeamInfoDataMessageCount() {
        return instance.getTeamInfoDataMessageCount();
      }/**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      @Override
      public team_info_data_msg getTeamInfoDataMessage(int index) {
        return instance.getTeamInfoDataMessage(index);
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      public Builder setTeamInfoDataMessage(
          int index, team_info_data_msg value) {
        // Replaces an existing entry only; the index must already exist.
        copyOnWrite();
        instance.setTeamInfoDataMessage(index, value);
        return this;
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      public Builder setTeamInfoDataMessage(
          int index, team_info_data_msg.Builder builderForValue) {
        copyOnWrite();
        instance.setTeamInfoDataMessage(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      public Builder addTeamInfoDataMessage(team_info_data_msg value) {
        copyOnWrite();
        instance.addTeamInfoDataMessage(value);
        return this;
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      public Builder addTeamInfoDataMessage(
          int index, team_info_data_msg value) {
        copyOnWrite();
        instance.addTeamInfoDataMessage(index, value);
        return this;
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      public Builder addTeamInfoDataMessage(
          team_info_data_msg.Builder builderForValue) {
        copyOnWrite();
        instance.addTeamInfoDataMessage(builderForValue);
        return this;
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      public Builder addTeamInfoDataMessage(
          int index, team_info_data_msg.Builder builderForValue) {
        copyOnWrite();
        instance.addTeamInfoDataMessage(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      public Builder addAllTeamInfoDataMessage(
          Iterable<? extends team_info_data_msg> values) {
        // Adds every element after a single copyOnWrite, so the whole batch lands on the same
        // copy.
        copyOnWrite();
        instance.addAllTeamInfoDataMessage(values);
        return this;
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      public Builder clearTeamInfoDataMessage() {
        copyOnWrite();
        instance.clearTeamInfoDataMessage();
        return this;
      }
      /**
       * <code>repeated .team_info_data_msg team_info_data_message = 3;</code>
       */
      public Builder removeTeamInfoDataMessage(int index) {
        // Index must refer to an existing entry, or the list throws.
        copyOnWrite();
        instance.removeTeamInfoDataMessage(index);
        return this;
      }
    }
    /**
     * Single switch that the protobuf-lite runtime calls for creating instances and builders,
     * checking required fields, freezing, merging, parsing and getting the parser. The catch-all
     * at the end throws for any other request.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new team_info_msg();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // The result is encoded in nullness: a non-null return means initialized and null means
          // not, so the cached 1 or 0 answers at once.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The runtime passes whether the answer may be cached; when it is false the checks run
          // but memoizedIsInitialized stays at -1.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Both enum fields are required, so a missing bit on either one fails the check. The
          // list entries are not inspected here.
          if (!hasServiceType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasTeamInfoOperateType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes only the list, since the enum ints need no freezing; later edits then go
          // through ensureTeamInfoDataMessageIsMutable, which copies first.
          teamInfoDataMessage_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          team_info_msg other = (team_info_msg) arg1;
          // visitInt receives both presence bits, so the visitor can decide per field whether the
          // other message's value replaces this one.
          serviceType_ = visitor.visitInt(hasServiceType(), serviceType_,
              other.hasServiceType(), other.serviceType_);
          teamInfoOperateType_ = visitor.visitInt(hasTeamInfoOperateType(), teamInfoOperateType_,
              other.hasTeamInfoOperateType(), other.teamInfoOperateType_);
          // Under a merge visitor, other's entries are added to this list rather than replacing
          // it.
          teamInfoDataMessage_ = visitor.visitList(teamInfoDataMessage_, other.teamInfoDataMessage_);
          // Presence bits are combined only for a merge, so any field set in either message counts
          // as set afterwards.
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
          // Loops until readTag returns 0 at the end of input or an end-group tag stops the
          // default branch.
          boolean done = false;
          while (!done) {
            try {
              // Tag is the field number shifted left by three, ORed with the wire type: 8 is field
              // 1 as a varint, 16 is field 2 as a varint, and 26 is field 3 length-delimited (3 <<
              // 3 | 2).
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  int rawValue = input.readEnum();
                    // A number with no service_type_index constant is stored as an unknown varint
                    // for field 1 and the bit stays clear. writeTo still re-emits it, but
                    // hasServiceType stays false.
                    if (Common.service_type_index.forNumber(rawValue) == null) {
                      super.mergeVarintField(1, rawValue);
                    } else {
                      bitField0_ |= 0x00000001;
                      serviceType_ = rawValue;
                    }
                  break;
                }
                case 16: {
                  int rawValue = input.readEnum();
                    // Same rule as field 1: an unrecognised number such as 5 goes to the unknown
                    // fields and leaves hasTeamInfoOperateType false.
                    if (TEAM_INFO_OPERATE_TYPE.forNumber(rawValue) == null) {
                      super.mergeVarintField(2, rawValue);
                    } else {
                      bitField0_ |= 0x00000002;
                      teamInfoOperateType_ = rawValue;
                    }
                  break;
                }
                case 26: {
                  // The list may still be the shared empty one, so a modifiable copy is made
                  // before the first entry is added.
                  if (!teamInfoDataMessage_.isModifiable()) {
                    teamInfoDataMessage_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(teamInfoDataMessage_);
                  }
                  // Each occurrence of tag 26 adds exactly one entry, decoded by
                  // team_info_data_msg's parser using the same extension registry.
                  teamInfoDataMessage_.add(
                      input.readMessage(team_info_data_msg.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // Unrecognised tags are stored for re-serialization; a false return means an
                  // end-group tag, which ends this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so parse errors leave wrapped in a
              // RuntimeException that carries the partly filled message. Plain IOExceptions are
              // first converted to InvalidProtocolBufferException.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so once its loop ends control falls into
        // this case and returns the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER field creates the parser once, even when
          // several threads ask at the same time.
          if (PARSER == null) {    synchronized (team_info_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared frozen empty message used as the parse template, as the starting point of every
     * Builder, and as the result of getDefaultInstance.
     */
    private static final team_info_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new team_info_msg();
      // Frozen at class load so nothing can add to its shared empty list.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static team_info_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<team_info_msg> PARSER;

    public static Parser<team_info_msg> parser() {
      // Goes through getParserForType, which reaches the GET_PARSER branch and so returns the
      // lazily created PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by team_info_data_msg and its Builder. All four fields are optional, so
   * the has methods are the only way to tell an unset field from a zero or default value.
   */
  public interface team_info_data_msgOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional double latitude = 1;</code>
     */
    boolean hasLatitude();
    /**
     * <code>optional double latitude = 1;</code>
     */
    double getLatitude();

    /**
     * <code>optional double longitude = 2;</code>
     */
    boolean hasLongitude();
    /**
     * <code>optional double longitude = 2;</code>
     */
    double getLongitude();

    /**
     * <code>optional uint32 status = 3;</code>
     */
    boolean hasStatus();
    /**
     * <code>optional uint32 status = 3;</code>
     */
    int getStatus();

    /**
     * <code>optional string nick_name = 4;</code>
     */
    boolean hasNickName();
    /**
     * <code>optional string nick_name = 4;</code>
     */
    String getNickName();
    /**
     * <code>optional string nick_name = 4;</code>
     */
    ByteString
        getNickNameBytes();
  }
  /**
   * <pre>
   * 团队的各个成员的信息
   * </pre>
   *
   * Protobuf type {@code team_info_data_msg}
   */
  public  static final class team_info_data_msg extends
      GeneratedMessageLite<
          team_info_data_msg, team_info_data_msg.Builder> implements
      team_info_data_msgOrBuilder {
    /**
     * All presence bits start clear and the doubles and status start at zero; nickName_ is given a
     * non-null string, so getNickName never returns null.
     */
    private team_info_data_msg() {
      nickName_ = "";
    }
    /**
     * Presence bits: 0x1 latitude, 0x2 longitude, 0x4 status and 0x8 nick_name.
     */
    private int bitField0_;
    public static final int LATITUDE_FIELD_NUMBER = 1;
    private double latitude_;
    /**
     * <code>optional double latitude = 1;</code>
     */
    @Override
    public boolean hasLatitude() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional double latitude = 1;</code>
     */
    @Override
    public double getLatitude() {
      // Returns 0.0 when unset, so a real coordinate of 0.0 can only be told apart through
      // hasLatitude.
      return latitude_;
    }
    /**
     * <code>optional double latitude = 1;</code>
     */
    private void setLatitude(double value) {
      bitField0_ |= 0x00000001;
      latitude_ = value;
    }
    /**
     * <code>optional double latitude = 1;</code>
     */
    private void clearLatitude() {
      bitField0_ = (bitField0_ & ~0x00000001);
      latitude_ = 0D;
    }

    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private double longitude_;
    /**
     * <code>optional double longitude = 2;</code>
     */
    @Override
    public boolean hasLongitude() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional double longitude = 2;</code>
     */
    @Override
    public double getLongitude() {
      // Returns 0.0 when unset, so check hasLongitude before trusting the value.
      return longitude_;
    }
    /**
     * <code>optional double longitude = 2;</code>
     */
    private void setLongitude(double value) {
      bitField0_ |= 0x00000002;
      longitude_ = value;
    }
    /**
     * <code>optional double longitude = 2;</code>
     */
    private void clearLongitude() {
      bitField0_ = (bitField0_ & ~0x00000002);
      longitude_ = 0D;
    }

    public static final int STATUS_FIELD_NUMBER = 3;
    private int status_;
    /**
     * <code>optional uint32 status = 3;</code>
     */
    @Override
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint32 status = 3;</code>
     */
    @Override
    public int getStatus() {
      // Holds an unsigned 32-bit value in a signed int, so values above 2147483647 read as
      // negative; for example, 4294967295 reads as -1.
      return status_;
    }
    /**
     * <code>optional uint32 status = 3;</code>
     */
    private void setStatus(int value) {
      bitField0_ |= 0x00000004;
      // No range check is made; any int is accepted and is written as unsigned on the wire.
      status_ = value;
    }
    /**
     * <code>optional uint32 status = 3;</code>
     */
    private void clearStatus() {
      bitField0_ = (bitField0_ & ~0x00000004);
      status_ = 0;
    }

    public static final int NICK_NAME_FIELD_NUMBER = 4;
    private String nickName_;
    /**
     * <code>optional string nick_name = 4;</code>
     */
    @Override
    public boolean hasNickName() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string nick_name = 4;</code>
     */
    @Override
    public String getNickName() {
      return nickName_;
    }
    /**
     * <code>optional string nick_name = 4;</code>
     */
    @Override
    public ByteString
        getNickNameBytes() {
      // Encodes the string to UTF-8 on every call and returns a new ByteString each time.
      return ByteString.copyFromUtf8(nickName_);
    }
    /**
     * <code>optional string nick_name = 4;</code>
     */
    private void setNickName(
        String value) {
      // Null is refused before the bit is set, so the field never becomes present with a null
      // value.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      nickName_ = value;
    }
    /**
     * <code>optional string nick_name = 4;</code>
     */
    private void clearNickName() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Resets to the string the constructor gives the default instance, so a cleared name reads
      // the same as on a new message.
      nickName_ = getDefaultInstance().getNickName();
    }
    /**
     * <code>optional string nick_name = 4;</code>
     */
    private void setNickNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      // Stores the decoded string rather than the bytes, so getNickNameBytes later re-encodes it.
      nickName_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Only fields with their bit set are written, in field-number order, so an empty message
      // writes nothing but its unknown fields.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeDouble(1, latitude_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeDouble(2, longitude_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, status_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getNickName());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Uses the cached size after the first call. For example, with both coordinates, status 300
      // and nick name "Ann" set: each double takes 1 tag byte plus 8 bytes (18), status takes 1
      // plus a 2-byte varint (3), and the name takes 1 tag byte, 1 length byte and 3 bytes (5),
      // for 26 in all.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeDoubleSize(1, latitude_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeDoubleSize(2, longitude_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(3, status_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeStringSize(4, getNickName());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * These overloads decode through MERGE_FROM_STREAM below. No field is required, so any
     * well-formed input passes the initialization check.
     */
    public static team_info_data_msg parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static team_info_data_msg parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static team_info_data_msg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static team_info_data_msg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static team_info_data_msg parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static team_info_data_msg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static team_info_data_msg parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static team_info_data_msg parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static team_info_data_msg parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static team_info_data_msg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(team_info_data_msg prototype) {
      // Merges the prototype into a fresh builder; only fields whose bit is set in the prototype
      // are copied.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 团队的各个成员的信息
     * </pre>
     *
     * Protobuf type {@code team_info_data_msg}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          team_info_data_msg, Builder> implements
        team_info_data_msgOrBuilder {
      private Builder() {
        // Builds on the shared default instance, which copyOnWrite copies before the first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional double latitude = 1;</code>
       */
      @Override
      public boolean hasLatitude() {
        return instance.hasLatitude();
      }
      /**
       * <code>optional double latitude = 1;</code>
       */
      @Override
      public double getLatitude() {
        return instance.getLatitude();
      }
      /**
       * <code>optional double latitude = 1;</code>
       */
      public Builder setLatitude(double value) {
        // copyOnWrite comes first so a builder still wrapping the shared default, or an instance
        // already built, is copied rather than changed.
        copyOnWrite();
        instance.setLatitude(value);
        return this;
      }
      /**
       * <code>optional double latitude = 1;</code>
       */
      public Builder clearLatitude() {
        copyOnWrite();
        instance.clearLatitude();
        return this;
      }

      /**
       * <code>optional double longitude = 2;</code>
       */
      @Override
      public boolean hasLongitude() {
        return instance.hasLongitude();
      }
      /**
       * <code>optional double longitude = 2;</code>
       */
      @Override
      public double getLongitude() {
        return instance.getLongitude();
      }
      /**
       * <code>optional double longitude = 2;</code>
       */
      public Builder setLongitude(double value) {
        copyOnWrite();
        instance.setLongitude(value);
        return this;
      }
      /**
       * <code>optional double longitude = 2;</code>
       */
      public Builder clearLongitude() {
        copyOnWrite();
        instance.clearLongitude();
        return this;
      }

      /**
       * <code>optional uint32 status = 3;</code>
       */
      @Override
      public boolean hasStatus() {
        return instance.hasStatus();
      }
      /**
       * <code>optional uint32 status = 3;</code>
       */
      @Override
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>optional uint32 status = 3;</code>
       */
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>optional uint32 status = 3;</code>
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>optional string nick_name = 4;</code>
       */
      @Override
      public boolean hasNickName() {
        return instance.hasNickName();
      }
      /**
       * <code>optional string nick_name = 4;</code>
       */
      @Override
      public String getNickName() {
        return instance.getNickName();
      }
      /**
       * <code>optional string nick_name = 4;</code>
       */
      @Override
      public ByteString
          getNickNameBytes() {
        return instance.getNickNameBytes();
      }
      /**
       * <code>optional string nick_name = 4;</code>
       */
      public Builder setNickName(
          String value) {
        // copyOnWrite runs before the null check inside setNickName, so a null argument throws
        // only after the copy has been made.
        copyOnWrite();
        instance.setNickName(value);
        return this;
      }
      /**
       * <code>optional string nick_name = 4;</code>
       */
      public Builder clearNickName() {
        copyOnWrite();
        instance.clearNickName();
        return this;
      }
      /**
       * <code>optional string nick_name = 4;</code>
       */
      public Builder setNickNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNickNameBytes(value);
        return this;
      }
    }
    /**
     * Same runtime hooks as team_info_msg, but simpler: with no required fields and no list, the
     * initialization check always succeeds and freezing has nothing to do.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new team_info_data_msg();
        }
        case IS_INITIALIZED: {
          // Always returns non-null, meaning every instance is initialized, so no cache field is
          // needed.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze, because every field is a primitive or an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          team_info_data_msg other = (team_info_data_msg) arg1;
          // Each field is merged on its own presence bits, so under a merge only the fields that
          // other has set overwrite this message's values.
          latitude_ = visitor.visitDouble(hasLatitude(), latitude_,
              other.hasLatitude(), other.latitude_);
          longitude_ = visitor.visitDouble(hasLongitude(), longitude_,
              other.hasLongitude(), other.longitude_);
          status_ = visitor.visitInt(hasStatus(), status_,
              other.hasStatus(), other.status_);
          nickName_ = visitor.visitString(hasNickName(), nickName_,
              other.hasNickName(), other.nickName_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Presence bits are combined only for a merge, matching the per-field choices made
            // above.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 9 is field 1 with wire type 1, a fixed 8-byte value (1 << 3 | 1); tag 17
                // below is field 2 the same way.
                case 9: {
                  bitField0_ |= 0x00000001;
                  latitude_ = input.readDouble();
                  break;
                }
                case 17: {
                  bitField0_ |= 0x00000002;
                  longitude_ = input.readDouble();
                  break;
                }
                // Tag 24 is field 3 as a varint (3 << 3 | 0); readUInt32 returns it as a signed
                // int.
                case 24: {
                  bitField0_ |= 0x00000004;
                  status_ = input.readUInt32();
                  break;
                }
                // Tag 34 is field 4 length-delimited (4 << 3 | 2); readString reads the length
                // prefix and decodes the bytes as UTF-8.
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  nickName_ = s;
                  break;
                }
                default: {
                  // Unknown tags are kept for re-serialization; an end-group tag returns false and
                  // ends this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse failures are wrapped in a RuntimeException carrying the partly filled
              // message, because dynamicMethod cannot throw checked exceptions.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Reached by fall-through when the parse loop finishes, and also by direct request; either
        // way it returns the shared default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser once under the class lock; the volatile field makes the finished
          // parser visible to other threads.
          if (PARSER == null) {    synchronized (team_info_data_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final team_info_data_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new team_info_data_msg();
      // Frozen at class load so the shared default used by every Builder and parse cannot be
      // altered.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static team_info_data_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<team_info_data_msg> PARSER;

    public static Parser<team_info_data_msg> parser() {
      // Returns the lazily created PARSER by way of getParserForType and the GET_PARSER branch.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
