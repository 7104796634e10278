/*
 * Defines two protobuf-lite message types and one enum for a Wi-Fi exchange. wifi_msg holds a
 * service-type enum, an operation enum and a repeated list of wifi_data_message entries. Each
 * wifi_data_message holds a status, an SSID, a key, an open status and a signal strength. Each
 * message records which fields are present in a bit mask, and serialization, size computation,
 * merging and the required-field check all read that mask. Public Builders change a private
 * message instance through copyOnWrite and the private setters. Parsing runs through library
 * helpers that call dynamicMethod with MERGE_FROM_STREAM; the immutable DEFAULT_INSTANCE acts as
 * template, parser source and success marker.
 */
package com.melnevel.blelib.bean;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Namespace holder for the message and enum types; the private constructor below keeps it from
 * being instantiated.
 */
public final class Wifi {
  private Wifi() {}
  /**
   * The body is empty, so calling this leaves the given registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by wifi_msg and its Builder, so callers can read fields without knowing
   * which of the two they hold.
   */
  public interface wifi_msgOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required .service_type_index service_type = 1;</code>
     */
    boolean hasServiceType();
    /**
     * <code>required .service_type_index service_type = 1;</code>
     */
    Common.service_type_index getServiceType();

    /**
     * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
     */
    boolean hasWifiOperateType();
    /**
     * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
     */
    WIFI_OPERATE_TYPE getWifiOperateType();

    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
       java.util.List<wifi_data_message> 
        getWifiDataMsgList();
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    wifi_data_message getWifiDataMsg(int index);
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    int getWifiDataMsgCount();
  }
  /**
   * Protobuf type {@code wifi_msg}
   */
  public  static final class wifi_msg extends
      com.google.protobuf.GeneratedMessageLite<
          wifi_msg, wifi_msg.Builder> implements
      wifi_msgOrBuilder {
    /**
     * Private so that instances come only from newBuilder, parsing, or DEFAULT_INSTANCE.
     */
    private wifi_msg() {
    }
    /**
     * Presence mask: bit 0x1 marks service_type as set and bit 0x2 marks wifi_operate_type as set.
     * The repeated list has no bit; an empty list simply writes nothing.
     */
    private int bitField0_;
    /**
     * Cached result of the required-field check: -1 means not yet computed, 0 means a required
     * field was missing, and 1 means both were present.
     */
    private byte memoizedIsInitialized = -1;
    public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
    /**
     * Holds the raw enum number rather than the enum constant. It starts at 5, and
     * clearServiceType restores 5, but hasServiceType stays false until a setter, parse or merge
     * sets bit 0x1.
     */
    private int serviceType_ = 5;
    /**
     * <code>required .service_type_index service_type = 1;</code>
     */
    public boolean hasServiceType() {
      // Tests the presence bit, not the value, so a field explicitly set to its default still
      // reports true and is still written.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .service_type_index service_type = 1;</code>
     */
    public Common.service_type_index getServiceType() {
      // forNumber returns null when the stored number has no matching constant; the getter then
      // substitutes the WIFI constant instead of returning null.
      @SuppressWarnings("deprecation")
      Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
      return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_WIFI : result;
    }
    /**
     * <code>required .service_type_index service_type = 1;</code>
     */
    private void setServiceType(Common.service_type_index value) {
      // The null check comes before any state change, so a rejected call leaves both the bit and
      // the value untouched.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      serviceType_ = value.getNumber();
    }
    /**
     * <code>required .service_type_index service_type = 1;</code>
     */
    private void clearServiceType() {
      // Clearing the bit makes writeTo, getSerializedSize and the required check treat the field
      // as absent, and the value goes back to 5.
      bitField0_ = (bitField0_ & ~0x00000001);
      serviceType_ = 5;
    }

    public static final int WIFI_OPERATE_TYPE_FIELD_NUMBER = 2;
    /**
     * Raw operation number; it starts at 0, and so does the value restored by
     * clearWifiOperateType.
     */
    private int wifiOperateType_;
    /**
     * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
     */
    public boolean hasWifiOperateType() {
      // Presence of field 2 only; the value 0 with the bit set still counts as present.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
     */
    public WIFI_OPERATE_TYPE getWifiOperateType() {
      // An unmapped number falls back to NONE, so callers never get null from this getter.
      @SuppressWarnings("deprecation")
      WIFI_OPERATE_TYPE result = WIFI_OPERATE_TYPE.forNumber(wifiOperateType_);
      return result == null ? WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_NONE : result;
    }
    /**
     * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
     */
    private void setWifiOperateType(WIFI_OPERATE_TYPE value) {
      // A null value is rejected before the bit is set, so a failed call does not mark the field
      // as present.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      wifiOperateType_ = value.getNumber();
    }
    /**
     * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
     */
    private void clearWifiOperateType() {
      // After this call the field is absent again, so a message built without setting it again
      // fails the required check.
      bitField0_ = (bitField0_ & ~0x00000002);
      wifiOperateType_ = 0;
    }

    public static final int WIFI_DATA_MSG_FIELD_NUMBER = 3;
    /**
     * Begins as the library's shared empty list, which cannot be modified; every mutator copies it
     * first through ensureWifiDataMsgIsMutable.
     */
    private com.google.protobuf.Internal.ProtobufList<wifi_data_message> wifiDataMsg_ = emptyProtobufList();
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    public  java.util.List<wifi_data_message> getWifiDataMsgList() {
      // Returns the internal list itself; the Builder wraps it in an unmodifiable view before
      // handing it out.
      return wifiDataMsg_;
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    public  java.util.List<? extends wifi_data_messageOrBuilder> 
        getWifiDataMsgOrBuilderList() {
      return wifiDataMsg_;
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    public int getWifiDataMsgCount() {
      // Counts only the entries actually present; zero for a message that was never given any.
      return wifiDataMsg_.size();
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    public wifi_data_message getWifiDataMsg(int index) {
      // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
      return wifiDataMsg_.get(index);
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    public  wifi_data_messageOrBuilder getWifiDataMsgOrBuilder(
        int index) {
      return wifiDataMsg_.get(index);
    }
    /**
     * The shared empty list and any list frozen by MAKE_IMMUTABLE refuse changes. Copying first
     * keeps those shared or frozen lists intact while this instance gets its own mutable copy.
     */
    private void ensureWifiDataMsgIsMutable() {
      if (!wifiDataMsg_.isModifiable()) {
        wifiDataMsg_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(wifiDataMsg_);
       }
    }

    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    private void setWifiDataMsg(
        int index, wifi_data_message value) {
      // Nulls are rejected before the list is copied or touched.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureWifiDataMsgIsMutable();
      // Replaces an existing entry, so index must already be in range; it does not grow the list.
      wifiDataMsg_.set(index, value);
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    private void setWifiDataMsg(
        int index, wifi_data_message.Builder builderForValue) {
      // The builder is built at this moment, so later changes to builderForValue do not reach the
      // stored entry.
      ensureWifiDataMsgIsMutable();
      wifiDataMsg_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    private void addWifiDataMsg(wifi_data_message value) {
      // Rejecting null here keeps writeTo and getSerializedSize from meeting a null element.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureWifiDataMsgIsMutable();
      wifiDataMsg_.add(value);
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    private void addWifiDataMsg(
        int index, wifi_data_message value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureWifiDataMsgIsMutable();
      // Inserts at index and shifts later entries up by one; index may equal the size to append.
      wifiDataMsg_.add(index, value);
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    private void addWifiDataMsg(
        wifi_data_message.Builder builderForValue) {
      ensureWifiDataMsgIsMutable();
      // Appends a snapshot built from the given builder.
      wifiDataMsg_.add(builderForValue.build());
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    private void addWifiDataMsg(
        int index, wifi_data_message.Builder builderForValue) {
      ensureWifiDataMsgIsMutable();
      // Same insertion rule as the index overload taking a message: index ranges over 0..size.
      wifiDataMsg_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    private void addAllWifiDataMsg(
        Iterable<? extends wifi_data_message> values) {
      // The list is made mutable before the library helper appends the values in iteration order.
      ensureWifiDataMsgIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, wifiDataMsg_);
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    private void clearWifiDataMsg() {
      // Swaps in the shared empty list instead of clearing in place, so a list that other
      // instances might share is never emptied under them.
      wifiDataMsg_ = emptyProtobufList();
    }
    /**
     * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
     */
    private void removeWifiDataMsg(int index) {
      // Removes one entry and shifts the later entries down; an out-of-range index throws.
      ensureWifiDataMsgIsMutable();
      wifiDataMsg_.remove(index);
    }

    /**
     * Writes fields in ascending field number. The scalar enums are written only when their
     * presence bit is set. Each list entry becomes its own length-delimited field-3 record.
     * Unknown fields kept from parsing, such as unrecognized enum numbers, are written back last.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, wifiOperateType_);
      }
      // One record per entry, in list order, so a parser sees the entries in the same order.
      for (int i = 0; i < wifiDataMsg_.size(); i++) {
        output.writeMessage(3, wifiDataMsg_.get(i));
      }
      // Written after the known fields so that data this schema does not recognize survives a
      // parse-and-reserialize round trip.
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // The base class keeps -1 here until the size has been computed once; after that the cached
      // value is returned directly.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Must count exactly what writeTo emits. Example: service_type 5 costs 2 bytes (1 tag byte
      // plus 1 varint byte), wifi_operate_type 2 costs 2 bytes, and one entry of 10 bytes costs 12
      // (tag, a 1-byte length, then the 10 bytes), for 16 in total.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, wifiOperateType_);
      }
      for (int i = 0; i < wifiDataMsg_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, wifiDataMsg_.get(i));
      }
      size += unknownFields.getSerializedSize();
      // Cached so that repeated calls, and writeTo's framing of this message inside a parent, do
      // not recompute the size.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library, which creates a fresh
     * instance and fills it through dynamicMethod. The library then checks the required fields and
     * throws InvalidProtocolBufferException if service_type or wifi_operate_type is missing.
     */
    public static wifi_msg parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static wifi_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static wifi_msg parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static wifi_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static wifi_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static wifi_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes as one message,
     * so several messages can share a single stream.
     */
    public static wifi_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static wifi_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static wifi_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      // Parses straight from an existing CodedInputStream; bytes are consumed from the caller's
      // stream position.
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static wifi_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the default instance calls dynamicMethod with NEW_BUILDER; the cast narrows the
     * library's generic return type.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the defaults and then merges the prototype, copying its present fields and
     * appending its list entries.
     */
    public static Builder newBuilder(wifi_msg prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code wifi_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          wifi_msg, Builder> implements
        wifi_msgOrBuilder {
      // Construct using wifi_msg.newBuilder()
      private Builder() {
        // The library constructor asks DEFAULT_INSTANCE for a new mutable instance through
        // NEW_MUTABLE_INSTANCE, so the shared default itself is never changed.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required .service_type_index service_type = 1;</code>
       */
      public boolean hasServiceType() {
        // Reads go straight to the current instance and need no copy.
        return instance.hasServiceType();
      }
      /**
       * <code>required .service_type_index service_type = 1;</code>
       */
      public Common.service_type_index getServiceType() {
        return instance.getServiceType();
      }
      /**
       * <code>required .service_type_index service_type = 1;</code>
       */
      public Builder setServiceType(Common.service_type_index value) {
        // Every mutator calls copyOnWrite first. Once build() has returned the current instance,
        // the builder switches to a copy, so the built message does not change later.
        copyOnWrite();
        // A null value throws NullPointerException from the instance setter, after the copy has
        // been made.
        instance.setServiceType(value);
        return this;
      }
      /**
       * <code>required .service_type_index service_type = 1;</code>
       */
      public Builder clearServiceType() {
        // Clearing also goes through copyOnWrite, so a message already built keeps its
        // service_type.
        copyOnWrite();
        instance.clearServiceType();
        return this;
      }

      /**
       * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
       */
      public boolean hasWifiOperateType() {
        // Same presence rule as the message: true once a value was set, even if that value is
        // NONE.
        return instance.hasWifiOperateType();
      }
      /**
       * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
       */
      public WIFI_OPERATE_TYPE getWifiOperateType() {
        return instance.getWifiOperateType();
      }
      /**
       * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
       */
      public Builder setWifiOperateType(WIFI_OPERATE_TYPE value) {
        // Same copy-then-mutate order as setServiceType; a null value throws inside the instance
        // setter.
        copyOnWrite();
        instance.setWifiOperateType(value);
        return this;
      }
      /**
       * <code>required .WIFI_OPERATE_TYPE wifi_operate_type = 2;</code>
       */
      public Builder clearWifiOperateType() {
        // After clearing, build() still succeeds, but parsing the resulting bytes fails the
        // required check.
        copyOnWrite();
        instance.clearWifiOperateType();
        return this;
      }

      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public  java.util.List<wifi_data_message> getWifiDataMsgList() {
        // The unmodifiable wrapper stops callers from bypassing copyOnWrite by editing the list
        // directly.
        return java.util.Collections.unmodifiableList(
            instance.getWifiDataMsgList());
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public int getWifiDataMsgCount() {
        // Delegates to the current instance without copying.
        return instance.getWifiDataMsgCount();
      }/**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public wifi_data_message getWifiDataMsg(int index) {
        return instance.getWifiDataMsg(index);
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public Builder setWifiDataMsg(
          int index, wifi_data_message value) {
        // Index must refer to an existing entry, because the instance calls set rather than add.
        copyOnWrite();
        instance.setWifiDataMsg(index, value);
        return this;
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public Builder setWifiDataMsg(
          int index, wifi_data_message.Builder builderForValue) {
        copyOnWrite();
        instance.setWifiDataMsg(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public Builder addWifiDataMsg(wifi_data_message value) {
        // Appends to the end; the instance rejects null after copyOnWrite has run.
        copyOnWrite();
        instance.addWifiDataMsg(value);
        return this;
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public Builder addWifiDataMsg(
          int index, wifi_data_message value) {
        // Inserts before the entry currently at index; the index may equal the count to append.
        copyOnWrite();
        instance.addWifiDataMsg(index, value);
        return this;
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public Builder addWifiDataMsg(
          wifi_data_message.Builder builderForValue) {
        // The given builder is built right away, so changing it later does not change this entry.
        copyOnWrite();
        instance.addWifiDataMsg(builderForValue);
        return this;
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public Builder addWifiDataMsg(
          int index, wifi_data_message.Builder builderForValue) {
        copyOnWrite();
        instance.addWifiDataMsg(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public Builder addAllWifiDataMsg(
          Iterable<? extends wifi_data_message> values) {
        // Appends in iteration order after copying, so an already built message is unaffected.
        copyOnWrite();
        instance.addAllWifiDataMsg(values);
        return this;
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public Builder clearWifiDataMsg() {
        // Leaves the list empty while the two enum fields keep their values and presence bits.
        copyOnWrite();
        instance.clearWifiDataMsg();
        return this;
      }
      /**
       * <code>repeated .wifi_data_message wifi_data_msg = 3;</code>
       */
      public Builder removeWifiDataMsg(int index) {
        // Later entries move down one position; an out-of-range index throws.
        copyOnWrite();
        instance.removeWifiDataMsg(index);
        return this;
      }
    }
    /**
     * A single dispatch point that the library calls for creation, validation, freezing, building,
     * merging, parsing and parser lookup. The fallthrough warning is suppressed because the parse
     * branch deliberately runs into the default-instance branch.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh instance carries the constructor defaults: no presence bits, service type 5,
          // operation 0, and the shared empty list.
          return new wifi_msg();
        }
        case IS_INITIALIZED: {
          // A cached answer is returned at once: 1 yields the non-null marker and 0 yields null.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 tells whether the answer may be cached; when it is false the check runs again on
          // every call.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Both required scalars must have their presence bits set; the entries of the repeated
          // list are not examined here.
          if (!hasServiceType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasWifiOperateType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          // Any non-null return means initialized; DEFAULT_INSTANCE is used only as that marker.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the list needs freezing; the scalar fields are plain values, and later list
          // writes copy first through ensureWifiDataMsgIsMutable.
          wifiDataMsg_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          // Creates the Builder that newBuilder and toBuilder hand out.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          wifi_msg other = (wifi_msg) arg1;
          // The visitor receives both presence flags. When merging, other's value replaces this
          // one only if other has the field set.
          serviceType_ = visitor.visitInt(hasServiceType(),
              serviceType_, other.hasServiceType(), other.serviceType_);
          wifiOperateType_ = visitor.visitInt(hasWifiOperateType(),
              wifiOperateType_, other.hasWifiOperateType(), other.wifiOperateType_);
          // When merging, other's entries end up after this message's entries, so merging two
          // messages with one entry each gives a list of two.
          wifiDataMsg_= visitor.visitList(wifiDataMsg_, other.wifiDataMsg_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Presence bits are combined only for the merge visitor, because other visitors, such
            // as equality checks, must not change which fields this message reports as set.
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
              // readTag returns 0 at the end of input, which ends the loop in case 0.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Tags this schema does not know are kept as unknown fields; parseUnknownField
                  // returns false only when the tag ends a group, which also stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with varint wire type, since (1 << 3) | 0 = 8.
                case 8: {
                  int rawValue = input.readEnum();
                      // A number outside the known service types is kept only as an unknown varint
                      // of field 1 and bit 0x1 stays clear. A message whose only service_type is
                      // unrecognized therefore fails the required check, yet writeTo still emits
                      // those bytes.
                      if (Common.service_type_index.forNumber(rawValue) == null) {
                        super.mergeVarintField(1, rawValue);
                      } else {
                        bitField0_ |= 0x00000001;
                        serviceType_ = rawValue;
                      }
                  break;
                }
                // Tag 16 is field 2 as a varint, (2 << 3) | 0; unknown operation numbers are
                // handled the same way as for field 1.
                case 16: {
                  int rawValue = input.readEnum();
                      if (WIFI_OPERATE_TYPE.forNumber(rawValue) == null) {
                        super.mergeVarintField(2, rawValue);
                      } else {
                        bitField0_ |= 0x00000002;
                        wifiOperateType_ = rawValue;
                      }
                  break;
                }
                // Tag 26 is field 3 with length-delimited wire type, (3 << 3) | 2; each occurrence
                // adds one entry.
                case 26: {
                  // On a fresh instance the list is still the shared empty one, so it must be
                  // copied before the first add.
                  if (!wifiDataMsg_.isModifiable()) {
                    wifiDataMsg_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(wifiDataMsg_);
                  }
                  // readMessage reads the length prefix and then parses exactly that many bytes
                  // with the nested type's parser.
                  wifiDataMsg_.add(
                      input.readMessage(wifi_data_message.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the error is wrapped together with
            // the partly parsed message; the library's parse methods unwrap it for the caller.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is converted into InvalidProtocolBufferException first, so
            // callers see a single exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through to return DEFAULT_INSTANCE
        }
        // Reached directly or by falling through after a successful parse; in both cases the
        // non-null default instance is the result.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation: the first check avoids locking once PARSER exists, and the
          // second check under the lock stops two threads from each creating one.
          if (PARSER == null) {    synchronized (wifi_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any method code not handled above is rejected instead of being silently ignored.
      throw new UnsupportedOperationException();
    }


    /**
     * The shared template. newBuilder, the parse helpers and the required-check marker all depend
     * on it.
     */
    private static final wifi_msg DEFAULT_INSTANCE = new wifi_msg();
    static {
      // Frozen at class load, so its list can never be modified; mutators always work on copies.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the frozen shared instance, whose fields hold their defaults.
     */
    public static wifi_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that a parser published under the lock is seen fully built by threads that skip
     * the lock.
     */
    private static volatile com.google.protobuf.Parser<wifi_msg> PARSER;

    /**
     * getParserForType goes through dynamicMethod with GET_PARSER, which creates the parser lazily
     * the first time.
     */
    public static com.google.protobuf.Parser<wifi_msg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by wifi_data_message and its Builder.
   */
  public interface wifi_data_messageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint32 status = 1;</code>
     */
    boolean hasStatus();
    /**
     * <code>optional uint32 status = 1;</code>
     */
    int getStatus();

    /**
     * <code>optional string ssid = 2;</code>
     */
    boolean hasSsid();
    /**
     * <code>optional string ssid = 2;</code>
     */
    String getSsid();
    /**
     * <code>optional string ssid = 2;</code>
     */
    com.google.protobuf.ByteString
        getSsidBytes();

    /**
     * <code>optional string key = 3;</code>
     */
    boolean hasKey();
    /**
     * <code>optional string key = 3;</code>
     */
    String getKey();
    /**
     * <code>optional string key = 3;</code>
     */
    com.google.protobuf.ByteString
        getKeyBytes();

    /**
     * <code>optional uint32 open_status = 4;</code>
     */
    boolean hasOpenStatus();
    /**
     * <code>optional uint32 open_status = 4;</code>
     */
    int getOpenStatus();

    /**
     * <code>optional uint32 signal_strength = 5;</code>
     */
    boolean hasSignalStrength();
    /**
     * <code>optional uint32 signal_strength = 5;</code>
     */
    int getSignalStrength();
  }
  /**
   * Protobuf type {@code wifi_data_message}
   */
  public  static final class wifi_data_message extends
      com.google.protobuf.GeneratedMessageLite<
          wifi_data_message, wifi_data_message.Builder> implements
      wifi_data_messageOrBuilder {
    /**
     * Strings start as empty rather than null, so getSsid and getKey never return null; the
     * setters keep it that way by rejecting null.
     */
    private wifi_data_message() {
      ssid_ = "";
      key_ = "";
    }
    /**
     * Presence mask: 0x1 status, 0x2 ssid, 0x4 key, 0x8 open_status, 0x10 signal_strength. Every
     * field here is optional, so the mask affects only what is written and merged.
     */
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    /**
     * An unsigned 32-bit value held in a Java int; values above Integer.MAX_VALUE read back as
     * negative, for example 4294967295 reads back as -1.
     */
    private int status_;
    /**
     * <code>optional uint32 status = 1;</code>
     */
    public boolean hasStatus() {
      // True only after a set, a merge or a parse; the value 0 alone does not mean the field is
      // absent.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 status = 1;</code>
     */
    public int getStatus() {
      return status_;
    }
    /**
     * <code>optional uint32 status = 1;</code>
     */
    private void setStatus(int value) {
      bitField0_ |= 0x00000001;
      // Any int is accepted; it is written as an unsigned varint.
      status_ = value;
    }
    /**
     * <code>optional uint32 status = 1;</code>
     */
    private void clearStatus() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clearing restores 0 and drops the bit, so the field disappears from the output.
      status_ = 0;
    }

    public static final int SSID_FIELD_NUMBER = 2;
    private String ssid_;
    /**
     * <code>optional string ssid = 2;</code>
     */
    public boolean hasSsid() {
      // The empty string alone does not mean absent; set to "" with the bit on, the field is still
      // written as a zero-length string.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string ssid = 2;</code>
     */
    public String getSsid() {
      return ssid_;
    }
    /**
     * <code>optional string ssid = 2;</code>
     */
    public com.google.protobuf.ByteString
        getSsidBytes() {
      // Encodes to UTF-8 on every call and returns a new ByteString each time.
      return com.google.protobuf.ByteString.copyFromUtf8(ssid_);
    }
    /**
     * <code>optional string ssid = 2;</code>
     */
    private void setSsid(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      // The caller's string is stored as given; no length or content limit is applied here.
      ssid_ = value;
    }
    /**
     * <code>optional string ssid = 2;</code>
     */
    private void clearSsid() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // The default instance was built with "", so clearing resets the value to the empty string.
      ssid_ = getDefaultInstance().getSsid();
    }
    /**
     * <code>optional string ssid = 2;</code>
     */
    private void setSsidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      // The bytes are decoded as UTF-8 when stored, so only the String form is kept afterwards.
      ssid_ = value.toStringUtf8();
    }

    public static final int KEY_FIELD_NUMBER = 3;
    private String key_;
    /**
     * <code>optional string key = 3;</code>
     */
    public boolean hasKey() {
      // Presence bit 0x4, independent of whether key_ is empty.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string key = 3;</code>
     */
    public String getKey() {
      return key_;
    }
    /**
     * <code>optional string key = 3;</code>
     */
    public com.google.protobuf.ByteString
        getKeyBytes() {
      // Like getSsidBytes, it encodes again on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(key_);
    }
    /**
     * <code>optional string key = 3;</code>
     */
    private void setKey(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      // Stored as given and written later with writeString under field 3.
      key_ = value;
    }
    /**
     * <code>optional string key = 3;</code>
     */
    private void clearKey() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Resets to the default instance's "" and drops the presence bit.
      key_ = getDefaultInstance().getKey();
    }
    /**
     * <code>optional string key = 3;</code>
     */
    private void setKeyBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      // Decoded once as UTF-8; later reads return the String form.
      key_ = value.toStringUtf8();
    }

    public static final int OPEN_STATUS_FIELD_NUMBER = 4;
    /**
     * Unsigned 32-bit value in an int, with the same sign caveat as status_.
     */
    private int openStatus_;
    /**
     * <code>optional uint32 open_status = 4;</code>
     */
    public boolean hasOpenStatus() {
      // Presence bit 0x8; only fields marked present are written.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional uint32 open_status = 4;</code>
     */
    public int getOpenStatus() {
      return openStatus_;
    }
    /**
     * <code>optional uint32 open_status = 4;</code>
     */
    private void setOpenStatus(int value) {
      bitField0_ |= 0x00000008;
      // Sets bit 0x8 together with the value, so even 0 is serialized after this call.
      openStatus_ = value;
    }
    /**
     * <code>optional uint32 open_status = 4;</code>
     */
    private void clearOpenStatus() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Both the bit and the value are reset.
      openStatus_ = 0;
    }

    public static final int SIGNAL_STRENGTH_FIELD_NUMBER = 5;
    /**
     * Unsigned 32-bit value in an int; a large unsigned value appears negative to Java callers.
     */
    private int signalStrength_;
    /**
     * <code>optional uint32 signal_strength = 5;</code>
     */
    public boolean hasSignalStrength() {
      // Presence bit 0x10.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional uint32 signal_strength = 5;</code>
     */
    public int getSignalStrength() {
      return signalStrength_;
    }
    /**
     * <code>optional uint32 signal_strength = 5;</code>
     */
    private void setSignalStrength(int value) {
      bitField0_ |= 0x00000010;
      // Bit 0x10 is set together with the value, so the field is written even when the value is 0.
      signalStrength_ = value;
    }
    /**
     * <code>optional uint32 signal_strength = 5;</code>
     */
    private void clearSignalStrength() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Returns the field to its absent state with value 0.
      signalStrength_ = 0;
    }

    /**
     * Writes the present fields in field-number order 1 to 5, then the unknown fields kept from
     * parsing; absent fields produce no bytes at all.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, status_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getSsid());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getKey());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(4, openStatus_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt32(5, signalStrength_);
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // Cached after the first computation, like the size in wifi_msg.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Mirrors writeTo field by field. Example: status 1 costs 2 bytes, ssid "abc" costs 5 (tag,
      // length 3, three bytes), and signal_strength 300 costs 3 because 300 needs a two-byte
      // varint, for 10 in total.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, status_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getSsid());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getKey());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, openStatus_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, signalStrength_);
      }
      // Unknown fields are counted so that the cached size matches writeTo's output exactly.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates to the library with DEFAULT_INSTANCE; no required fields exist, so any well-formed
     * input gives a message.
     */
    public static wifi_data_message parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static wifi_data_message parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static wifi_data_message parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static wifi_data_message parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static wifi_data_message parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static wifi_data_message parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so entries can also be streamed one
     * after another.
     */
    public static wifi_data_message parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static wifi_data_message parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static wifi_data_message parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static wifi_data_message parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the default instance calls NEW_BUILDER; the cast narrows the generic return
     * type.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the defaults and merges the prototype's present fields.
     */
    public static Builder newBuilder(wifi_data_message prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code wifi_data_message}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          wifi_data_message, Builder> implements
        wifi_data_messageOrBuilder {
      // Construct using wifi_data_message.newBuilder()
      private Builder() {
        // The library creates a fresh mutable instance from this template; the template itself
        // stays frozen.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 status = 1;</code>
       */
      public boolean hasStatus() {
        // Reads delegate directly to the current instance.
        return instance.hasStatus();
      }
      /**
       * <code>optional uint32 status = 1;</code>
       */
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>optional uint32 status = 1;</code>
       */
      public Builder setStatus(int value) {
        // copyOnWrite runs before every mutation, so a message already returned by build() stays
        // unchanged.
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>optional uint32 status = 1;</code>
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>optional string ssid = 2;</code>
       */
      public boolean hasSsid() {
        return instance.hasSsid();
      }
      /**
       * <code>optional string ssid = 2;</code>
       */
      public String getSsid() {
        return instance.getSsid();
      }
      /**
       * <code>optional string ssid = 2;</code>
       */
      public com.google.protobuf.ByteString
          getSsidBytes() {
        return instance.getSsidBytes();
      }
      /**
       * <code>optional string ssid = 2;</code>
       */
      public Builder setSsid(
          String value) {
        // The instance rejects null after the copy.
        copyOnWrite();
        instance.setSsid(value);
        return this;
      }
      /**
       * <code>optional string ssid = 2;</code>
       */
      public Builder clearSsid() {
        copyOnWrite();
        instance.clearSsid();
        return this;
      }
      /**
       * <code>optional string ssid = 2;</code>
       */
      public Builder setSsidBytes(
          com.google.protobuf.ByteString value) {
        // Accepts raw bytes and stores them decoded as UTF-8.
        copyOnWrite();
        instance.setSsidBytes(value);
        return this;
      }

      /**
       * <code>optional string key = 3;</code>
       */
      public boolean hasKey() {
        return instance.hasKey();
      }
      /**
       * <code>optional string key = 3;</code>
       */
      public String getKey() {
        return instance.getKey();
      }
      /**
       * <code>optional string key = 3;</code>
       */
      public com.google.protobuf.ByteString
          getKeyBytes() {
        return instance.getKeyBytes();
      }
      /**
       * <code>optional string key = 3;</code>
       */
      public Builder setKey(
          String value) {
        // Same pattern as setSsid: copy first, then the instance setter rejects null.
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      /**
       * <code>optional string key = 3;</code>
       */
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
      /**
       * <code>optional string key = 3;</code>
       */
      public Builder setKeyBytes(
          com.google.protobuf.ByteString value) {
        // Decodes the bytes as UTF-8 before storing them.
        copyOnWrite();
        instance.setKeyBytes(value);
        return this;
      }

      /**
       * <code>optional uint32 open_status = 4;</code>
       */
      public boolean hasOpenStatus() {
        return instance.hasOpenStatus();
      }
      /**
       * <code>optional uint32 open_status = 4;</code>
       */
      public int getOpenStatus() {
        return instance.getOpenStatus();
      }
      /**
       * <code>optional uint32 open_status = 4;</code>
       */
      public Builder setOpenStatus(int value) {
        // Any int is accepted and stored as the unsigned value.
        copyOnWrite();
        instance.setOpenStatus(value);
        return this;
      }
      /**
       * <code>optional uint32 open_status = 4;</code>
       */
      public Builder clearOpenStatus() {
        copyOnWrite();
        instance.clearOpenStatus();
        return this;
      }

      /**
       * <code>optional uint32 signal_strength = 5;</code>
       */
      public boolean hasSignalStrength() {
        return instance.hasSignalStrength();
      }
      /**
       * <code>optional uint32 signal_strength = 5;</code>
       */
      public int getSignalStrength() {
        return instance.getSignalStrength();
      }
      /**
       * <code>optional uint32 signal_strength = 5;</code>
       */
      public Builder setSignalStrength(int value) {
        // Marks field 5 present together with the value.
        copyOnWrite();
        instance.setSignalStrength(value);
        return this;
      }
      /**
       * <code>optional uint32 signal_strength = 5;</code>
       */
      public Builder clearSignalStrength() {
        copyOnWrite();
        instance.clearSignalStrength();
        return this;
      }
    }
    /**
     * Same dispatch scheme as wifi_msg, with simpler branches because this type has no required
     * fields and no repeated fields.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh instance has empty strings, zeros and no presence bits.
          return new wifi_data_message();
        }
        case IS_INITIALIZED: {
          // With no required fields, every instance counts as initialized, so nothing is cached.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only strings and ints are stored here, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          wifi_data_message other = (wifi_data_message) arg1;
          // When merging, each field takes other's value only where other has it set; fields
          // absent in other keep this message's value.
          status_ = visitor.visitInt(hasStatus(),
              status_, other.hasStatus(), other.status_);
          ssid_ = visitor.visitString(hasSsid(),
              ssid_, other.hasSsid(), other.ssid_);
          key_ = visitor.visitString(hasKey(),
              key_, other.hasKey(), other.key_);
          openStatus_ = visitor.visitInt(hasOpenStatus(),
              openStatus_, other.hasOpenStatus(), other.openStatus_);
          signalStrength_ = visitor.visitInt(hasSignalStrength(),
              signalStrength_, other.hasSignalStrength(), other.signalStrength_);
          // Presence bits are combined only on merge, because other visitors must not alter them.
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
              // A zero tag marks the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized tags are stored as unknown fields and written back later by
                  // writeTo.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint. A repeated tag overwrites the earlier value, so
                // the last occurrence wins.
                case 8: {
                  bitField0_ |= 0x00000001;
                  status_ = input.readUInt32();
                  break;
                }
                // Tag 18 is field 2 with length-delimited wire type, (2 << 3) | 2.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  ssid_ = s;
                  break;
                }
                // Tag 26 is field 3, (3 << 3) | 2; read the same way as ssid.
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  key_ = s;
                  break;
                }
                // Tag 32 is field 4 as a varint, (4 << 3) | 0.
                case 32: {
                  bitField0_ |= 0x00000008;
                  openStatus_ = input.readUInt32();
                  break;
                }
                // Tag 40 is field 5 as a varint, (5 << 3) | 0.
                case 40: {
                  bitField0_ |= 0x00000010;
                  signalStrength_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped with the partial message so that the library can unwrap it and report the
            // failure from parseFrom.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures become InvalidProtocolBufferException before being wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through to return DEFAULT_INSTANCE
        }
        // Reached directly or by falling through from a successful parse.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked parser creation guarded by the class lock; PARSER is volatile.
          if (PARSER == null) {    synchronized (wifi_data_message.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unhandled method codes are rejected explicitly.
      throw new UnsupportedOperationException();
    }


    /**
     * Shared frozen template used by newBuilder, the parse helpers and clearSsid/clearKey.
     */
    private static final wifi_data_message DEFAULT_INSTANCE = new wifi_data_message();
    static {
      // Frozen at class load; Builders always work on copies of it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the shared instance, with empty strings and zero numbers.
     */
    public static wifi_data_message getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<wifi_data_message> PARSER;

    /**
     * Lazily created through GET_PARSER and shared by every caller.
     */
    public static com.google.protobuf.Parser<wifi_data_message> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Protobuf enum {@code WIFI_OPERATE_TYPE}
   */
  public enum WIFI_OPERATE_TYPE
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>enum_WIFI_OPERATE_TYPE_NONE = 0;</code>
     */
    enum_WIFI_OPERATE_TYPE_NONE(0),
    /**
     * <code>enum_WIFI_OPERATE_TYPE_STATUS_GET = 1;</code>
     */
    enum_WIFI_OPERATE_TYPE_STATUS_GET(1),
    /**
     * <code>enum_WIFI_OPERATE_TYPE_STATUS_SEND = 2;</code>
     */
    enum_WIFI_OPERATE_TYPE_STATUS_SEND(2),
    /**
     * <code>enum_WIFI_OPERATE_TYPE_CTRL = 3;</code>
     */
    enum_WIFI_OPERATE_TYPE_CTRL(3),
    /**
     * <code>enum_WIFI_OPERATE_TYPE_LIST_GET = 4;</code>
     */
    enum_WIFI_OPERATE_TYPE_LIST_GET(4),
    /**
     * <code>enum_WIFI_OPERATE_TYPE_LIST_SEND = 5;</code>
     */
    enum_WIFI_OPERATE_TYPE_LIST_SEND(5),
    /**
     * <code>enum_WIFI_OPERATE_TYPE_ASSIGN_SSID = 6;</code>
     */
    enum_WIFI_OPERATE_TYPE_ASSIGN_SSID(6),
    /**
     * <code>enum_WIFI_OPERATE_TYPE_AUTO_STATUS_GET = 7;</code>
     */
    enum_WIFI_OPERATE_TYPE_AUTO_STATUS_GET(7),
    /**
     * <code>enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND = 8;</code>
     */
    enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND(8),
    /**
     * Nine constants numbered 0 to 8 without gaps; forNumber maps each of these numbers back to
     * its constant.
     */
    ;

    /**
     * <code>enum_WIFI_OPERATE_TYPE_NONE = 0;</code>
     */
    public static final int enum_WIFI_OPERATE_TYPE_NONE_VALUE = 0;
    /**
     * <code>enum_WIFI_OPERATE_TYPE_STATUS_GET = 1;</code>
     */
    public static final int enum_WIFI_OPERATE_TYPE_STATUS_GET_VALUE = 1;
    /**
     * <code>enum_WIFI_OPERATE_TYPE_STATUS_SEND = 2;</code>
     */
    public static final int enum_WIFI_OPERATE_TYPE_STATUS_SEND_VALUE = 2;
    /**
     * <code>enum_WIFI_OPERATE_TYPE_CTRL = 3;</code>
     */
    public static final int enum_WIFI_OPERATE_TYPE_CTRL_VALUE = 3;
    /**
     * <code>enum_WIFI_OPERATE_TYPE_LIST_GET = 4;</code>
     */
    public static final int enum_WIFI_OPERATE_TYPE_LIST_GET_VALUE = 4;
    /**
     * <code>enum_WIFI_OPERATE_TYPE_LIST_SEND = 5;</code>
     */
    public static final int enum_WIFI_OPERATE_TYPE_LIST_SEND_VALUE = 5;
    /**
     * <code>enum_WIFI_OPERATE_TYPE_ASSIGN_SSID = 6;</code>
     */
    public static final int enum_WIFI_OPERATE_TYPE_ASSIGN_SSID_VALUE = 6;
    /**
     * <code>enum_WIFI_OPERATE_TYPE_AUTO_STATUS_GET = 7;</code>
     */
    public static final int enum_WIFI_OPERATE_TYPE_AUTO_STATUS_GET_VALUE = 7;
    /**
     * <code>enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND = 8;</code>
     */
    public static final int enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND_VALUE = 8;


    /**
     * This number is what the message fields store and what goes on the wire.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static WIFI_OPERATE_TYPE valueOf(int value) {
      // Kept only as an alias of forNumber, with the same null result for unknown numbers.
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 0 to 8; the message getters turn that null into NONE,
     * and the parser keeps such numbers as unknown fields.
     */
    public static WIFI_OPERATE_TYPE forNumber(int value) {
      switch (value) {
        case 0: return enum_WIFI_OPERATE_TYPE_NONE;
        case 1: return enum_WIFI_OPERATE_TYPE_STATUS_GET;
        case 2: return enum_WIFI_OPERATE_TYPE_STATUS_SEND;
        case 3: return enum_WIFI_OPERATE_TYPE_CTRL;
        case 4: return enum_WIFI_OPERATE_TYPE_LIST_GET;
        case 5: return enum_WIFI_OPERATE_TYPE_LIST_SEND;
        case 6: return enum_WIFI_OPERATE_TYPE_ASSIGN_SSID;
        case 7: return enum_WIFI_OPERATE_TYPE_AUTO_STATUS_GET;
        case 8: return enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND;
        default: return null;
      }
    }

    /**
     * Exposes the lookup map that the protobuf runtime uses to resolve numbers for this enum.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<WIFI_OPERATE_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        WIFI_OPERATE_TYPE> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<WIFI_OPERATE_TYPE>() {
            // Delegates to forNumber, so an unknown number again yields null.
            public WIFI_OPERATE_TYPE findValueByNumber(int number) {
              return WIFI_OPERATE_TYPE.forNumber(number);
            }
          };

    /**
     * Set once by the constructor and returned unchanged by getNumber.
     */
    private final int value;

    private WIFI_OPERATE_TYPE(int value) {
      this.value = value;
    }
  }
}
