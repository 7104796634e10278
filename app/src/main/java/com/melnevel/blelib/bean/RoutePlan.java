/*
 * Defines the route-plan message that is exchanged over protocol buffers lite: an operation-type
 * enum, and a message holding a service type, that operation, a list of line-id strings and
 * optional file bytes. Callers build a message through its Builder, which calls copyOnWrite before
 * each change and then forwards to the message's private setters. The finished message is
 * serialized by writeTo, and getSerializedSize computes and caches its byte count. Incoming bytes
 * pass through the static parseFrom overloads into the library, which calls back into
 * dynamicMethod to create an instance, read tags, freeze the list and check the two required
 * fields. A bit field records which singular fields were set, so getters and writers can tell an
 * unset field from one that holds its default value.
 */
package com.melnevel.blelib.bean;

/**
 * Holder class only: it groups the enum, the read interface and the message class under one outer
 * name.
 */
public final class RoutePlan {
  private RoutePlan() {}
  /**
   * Has an empty body, so passing any registry leaves it unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE}
   */
  public enum ROUTE_PLAN_OPERATE_TYPE
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     *操作
     * </pre>
     *
     * <code>enum_ROUTE_PLAN_OPERATE_TYPE_NONE = 0;</code>
     */
    enum_ROUTE_PLAN_OPERATE_TYPE_NONE(0),
    /**
     * <code>enum_ROUTE_PLAN_OPERATE_TYPE_LIST_GET = 1;</code>
     */
    enum_ROUTE_PLAN_OPERATE_TYPE_LIST_GET(1),
    /**
     * Each constant carries the number sent on the wire, and forNumber must list the same numbers;
     * a number missing from its switch would be treated as unknown when parsed.
     */
    enum_ROUTE_PLAN_OPERATE_TYPE_LIST_SEND(2),
    /**
     * <code>enum_ROUTE_PLAN_OPERATE_TYPE_FILE_DEL = 3;</code>
     */
    enum_ROUTE_PLAN_OPERATE_TYPE_FILE_DEL(3),
    enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND(4),
    enum_ROUTE_PLAN_OPERATE_TYPE_FILE_USE(5),
    /**
     * <code>enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL = 6;</code>
     */
    enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL(6),
    /**
     * The semicolon ends the constant list; the int copies that follow are compile-time constants,
     * so they can serve as case labels when switching on a raw wire number.
     */
    ;

    /**
     * <pre>
     *操作
     * </pre>
     *
     * <code>enum_ROUTE_PLAN_OPERATE_TYPE_NONE = 0;</code>
     */
    public static final int enum_ROUTE_PLAN_OPERATE_TYPE_NONE_VALUE = 0;
    /**
     * <code>enum_ROUTE_PLAN_OPERATE_TYPE_LIST_GET = 1;</code>
     */
    public static final int enum_ROUTE_PLAN_OPERATE_TYPE_LIST_GET_VALUE = 1;
    public static final int enum_ROUTE_PLAN_OPERATE_TYPE_LIST_SEND_VALUE = 2;
    /**
     * <code>enum_ROUTE_PLAN_OPERATE_TYPE_FILE_DEL = 3;</code>
     */
    public static final int enum_ROUTE_PLAN_OPERATE_TYPE_FILE_DEL_VALUE = 3;
    public static final int enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND_VALUE = 4;
    public static final int enum_ROUTE_PLAN_OPERATE_TYPE_FILE_USE_VALUE = 5;
    /**
     * <code>enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL = 6;</code>
     */
    public static final int enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL_VALUE = 6;


    @java.lang.Override
    public final int getNumber() {
      // This number is what writeTo emits and what forNumber maps back from.
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ROUTE_PLAN_OPERATE_TYPE valueOf(int value) {
      // Same result as forNumber, including null for numbers outside 0 to 6.
      return forNumber(value);
    }

    /**
     * Maps a wire number back to a constant. Any number outside 0 to 6, such as 7 or -1, yields
     * null. getRoutePlanOperateType turns that null into NONE, while stream parsing keeps the
     * number as an unknown field.
     */
    public static ROUTE_PLAN_OPERATE_TYPE forNumber(int value) {
      switch (value) {
        case 0: return enum_ROUTE_PLAN_OPERATE_TYPE_NONE;
        case 1: return enum_ROUTE_PLAN_OPERATE_TYPE_LIST_GET;
        case 2: return enum_ROUTE_PLAN_OPERATE_TYPE_LIST_SEND;
        case 3: return enum_ROUTE_PLAN_OPERATE_TYPE_FILE_DEL;
        case 4: return enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND;
        case 5: return enum_ROUTE_PLAN_OPERATE_TYPE_FILE_USE;
        case 6: return enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ROUTE_PLAN_OPERATE_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup object handed to the library through internalGetValueMap; it delegates to forNumber,
     * so both paths accept exactly the same numbers.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ROUTE_PLAN_OPERATE_TYPE> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ROUTE_PLAN_OPERATE_TYPE>() {
            @java.lang.Override
            public ROUTE_PLAN_OPERATE_TYPE findValueByNumber(int number) {
              return ROUTE_PLAN_OPERATE_TYPE.forNumber(number);
            }
          };

    /**
     * Wire number of the constant, fixed at construction.
     */
    private final int value;

    private ROUTE_PLAN_OPERATE_TYPE(int value) {
      this.value = value;
    }
  }

  /**
   * Read-only view shared by the message and its Builder, so code that only reads fields can
   * accept either one.
   */
  public interface route_plan_data_msgOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
     */
    boolean hasServiceType();
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
     */
    Common.service_type_index getServiceType();

    /**
     * <pre>
     *主体内容
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
     */
    boolean hasRoutePlanOperateType();
    /**
     * <pre>
     *主体内容
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
     */
    ROUTE_PLAN_OPERATE_TYPE getRoutePlanOperateType();

    /**
     * <code>repeated string line_id = 3;</code>
     */
    java.util.List<java.lang.String>
        getLineIdList();
    /**
     * <code>repeated string line_id = 3;</code>
     */
    int getLineIdCount();
    /**
     * <code>repeated string line_id = 3;</code>
     */
    java.lang.String getLineId(int index);
    /**
     * <code>repeated string line_id = 3;</code>
     */
    com.google.protobuf.ByteString
        getLineIdBytes(int index);

    /**
     * <code>optional bytes file_content = 4;</code>
     */
    boolean hasFileContent();
    /**
     * <code>optional bytes file_content = 4;</code>
     */
    com.google.protobuf.ByteString getFileContent();
  }
  /**
   * Protobuf type {@code com.melnevel.blelib.bean.route_plan_data_msg}
   */
  public  static final class route_plan_data_msg extends
      com.google.protobuf.GeneratedMessageLite<
          route_plan_data_msg, route_plan_data_msg.Builder> implements
      route_plan_data_msgOrBuilder {
    /**
     * Starts with no has-bits set, service type number 7 (the same number clearServiceType
     * restores), the shared empty list and empty bytes. A fresh message therefore already returns
     * a service type from its getter while hasServiceType is false.
     */
    private route_plan_data_msg() {
      serviceType_ = 7;
      lineId_ = emptyProtobufList();
      fileContent_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Has-bits for the singular fields: 0x1 service_type, 0x2 route_plan_operate_type, 0x4
     * file_content. line_id has no bit; its presence is its size. Example: after setting the
     * operate type and the file content, the value is 0x6.
     */
    private int bitField0_;
    /**
     * -1 means not yet checked, 0 means a required field was missing, 1 means both required fields
     * are present; only IS_INITIALIZED writes it, and only when told to memoize.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * These field numbers match the tag numbers used by writeTo and the stream parser.
     */
    public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
    private int serviceType_;
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
     */
    @java.lang.Override
    public boolean hasServiceType() {
      // True only after a setter or the parser stored a value; clearServiceType removes the bit
      // again.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
     */
    @java.lang.Override
    public Common.service_type_index getServiceType() {
      Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
      // A stored number that service_type_index does not list falls back to the ROUTE_PLAN
      // constant, so this getter never returns null.
      return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN : result;
    }
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
     */
    private void setServiceType(Common.service_type_index value) {
      if (value == null) {
        // throw null raises a NullPointerException before anything is written, so a rejected call
        // leaves the has-bit and the value as they were.
        throw null;
      }
      bitField0_ |= 0x00000001;
      serviceType_ = value.getNumber();
      
    }
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
     */
    private void clearServiceType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores the same number the constructor sets, so a cleared field reads back like a fresh
      // one.
      serviceType_ = 7;
    }

    public static final int ROUTE_PLAN_OPERATE_TYPE_FIELD_NUMBER = 2;
    private int routePlanOperateType_;
    /**
     * <pre>
     *主体内容
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
     */
    @java.lang.Override
    public boolean hasRoutePlanOperateType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *主体内容
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
     */
    @java.lang.Override
    public ROUTE_PLAN_OPERATE_TYPE getRoutePlanOperateType() {
      ROUTE_PLAN_OPERATE_TYPE result = ROUTE_PLAN_OPERATE_TYPE.forNumber(routePlanOperateType_);
      // An unset field still holds 0 from construction, so it reads as NONE, the same as an
      // unknown number; use hasRoutePlanOperateType to tell the cases apart.
      return result == null ? ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_NONE : result;
    }
    /**
     * <pre>
     *主体内容
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
     */
    private void setRoutePlanOperateType(ROUTE_PLAN_OPERATE_TYPE value) {
      if (value == null) {
        throw null;
      }
      bitField0_ |= 0x00000002;
      routePlanOperateType_ = value.getNumber();
      
    }
    /**
     * <pre>
     *主体内容
     * </pre>
     *
     * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
     */
    private void clearRoutePlanOperateType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Clears the bit first, then resets to 0, the construction value.
      routePlanOperateType_ = 0;
    }

    public static final int LINE_ID_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> lineId_;
    /**
     * <code>repeated string line_id = 3;</code>
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getLineIdList() {
      // Returns the stored list itself; once MAKE_IMMUTABLE has run on a built message, this list
      // is frozen.
      return lineId_;
    }
    /**
     * <code>repeated string line_id = 3;</code>
     */
    @java.lang.Override
    public int getLineIdCount() {
      return lineId_.size();
    }
    /**
     * <code>repeated string line_id = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getLineId(int index) {
      return lineId_.get(index);
    }
    /**
     * <code>repeated string line_id = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLineIdBytes(int index) {
      // Encodes to UTF-8 on every call, because only the String form is stored.
      return com.google.protobuf.ByteString.copyFromUtf8(
          lineId_.get(index));
    }
    /**
     * <code>repeated string line_id = 3;</code>
     */
    private void ensureLineIdIsMutable() {
      // The list may be the shared empty list or a frozen one, and both reject writes; copying
      // first keeps writes away from lists that other messages still hold.
      if (!lineId_.isModifiable()) {
        lineId_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(lineId_);
       }
    }
    /**
     * <code>repeated string line_id = 3;</code>
     */
    private void setLineId(
        int index, java.lang.String value) {
      if (value == null) {
        throw null;
      }
      // The index must lie in 0..size-1; otherwise the list's set throws.
      ensureLineIdIsMutable();
      lineId_.set(index, value);
      
    }
    /**
     * <code>repeated string line_id = 3;</code>
     */
    private void addLineId(
        java.lang.String value) {
      if (value == null) {
        throw null;
      }
      ensureLineIdIsMutable();
      // Appends at the end, so the order of calls becomes the order written to the wire.
      lineId_.add(value);
      
    }
    /**
     * <code>repeated string line_id = 3;</code>
     */
    private void addAllLineId(
        java.lang.Iterable<java.lang.String> values) {
      ensureLineIdIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, lineId_);
      
    }
    /**
     * <code>repeated string line_id = 3;</code>
     */
    private void clearLineId() {
      // Replaces the list rather than emptying it, because the current list may be shared or
      // frozen.
      lineId_ =  emptyProtobufList();
      
    }
    /**
     * <code>repeated string line_id = 3;</code>
     */
    private void addLineIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw null;
      }
      ensureLineIdIsMutable();
      // Only the decoded String is stored; the bytes themselves are not kept.
      lineId_.add(value.toStringUtf8());
      
    }

    public static final int FILE_CONTENT_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString fileContent_;
    /**
     * <code>optional bytes file_content = 4;</code>
     */
    @java.lang.Override
    public boolean hasFileContent() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bytes file_content = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getFileContent() {
      return fileContent_;
    }
    /**
     * <code>optional bytes file_content = 4;</code>
     */
    private void setFileContent(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw null;
      }
      bitField0_ |= 0x00000004;
      // ByteString is immutable, so keeping the caller's reference cannot let later changes leak
      // in.
      fileContent_ = value;
      
    }
    /**
     * <code>optional bytes file_content = 4;</code>
     */
    private void clearFileContent() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Takes the default instance's value, which the constructor set to ByteString.EMPTY.
      fileContent_ = getDefaultInstance().getFileContent();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Writes in field-number order and only the singular fields whose has-bit is set, so an
      // unset service type is left out even though its getter returns a value.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, routePlanOperateType_);
      }
      // Each line id becomes its own tag-3 entry; an empty list writes nothing.
      for (int i = 0; i < lineId_.size(); i++) {
        output.writeString(3, lineId_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, fileContent_);
      }
      // Unknown fields kept from parsing, including enum numbers the enums don't list, are written
      // last, so they survive a re-send.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 means not yet computed. Once cached, the size is returned without recounting, so it
      // assumes the fields have not changed since the first call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, routePlanOperateType_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < lineId_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(lineId_.get(i));
        }
        size += dataSize;
        // Field 3 with wire type 2 has the one-byte tag 26, so each element adds one tag byte.
        // Example: ids "A" and "BC" give 1+1 and 1+2, so dataSize is 5 and the field adds 5 + 2 =
        // 7 bytes.
        size += 1 * getLineIdList().size();
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, fileContent_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload hands the input and the frozen DEFAULT_INSTANCE to the library. The
     * library builds a new message through dynamicMethod and throws InvalidProtocolBufferException
     * if IS_INITIALIZED reports a missing required field.
     */
    public static route_plan_data_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static route_plan_data_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static route_plan_data_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static route_plan_data_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static route_plan_data_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static route_plan_data_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then only that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static route_plan_data_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static route_plan_data_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static route_plan_data_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static route_plan_data_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the frozen default instance; the builder's first mutation copies it, so
      // DEFAULT_INSTANCE itself is left unchanged.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(route_plan_data_msg prototype) {
      // Merges the prototype's set fields into a fresh builder; its line ids are appended to the
      // empty list.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code com.melnevel.blelib.bean.route_plan_data_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          route_plan_data_msg, Builder>
        implements
        route_plan_data_msgOrBuilder {
      /**
       * Wraps DEFAULT_INSTANCE until the first mutation calls copyOnWrite.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *基础信息
       * </pre>
       *
       * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
       */
      @java.lang.Override
      public boolean hasServiceType() {
        return instance.hasServiceType();
      }
      /**
       * <pre>
       *基础信息
       * </pre>
       *
       * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
       */
      @java.lang.Override
      public Common.service_type_index getServiceType() {
        return instance.getServiceType();
      }
      /**
       * <pre>
       *基础信息
       * </pre>
       *
       * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
       */
      public Builder setServiceType(Common.service_type_index value) {
        // copyOnWrite runs before every mutation, so a message already returned by build is not
        // altered by later setter calls on this builder.
        copyOnWrite();
        instance.setServiceType(value);
        return this;
      }
      /**
       * <pre>
       *基础信息
       * </pre>
       *
       * <code>required .com.melnevel.blelib.bean.service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_ROUTE_PLAN];</code>
       */
      public Builder clearServiceType() {
        copyOnWrite();
        instance.clearServiceType();
        return this;
      }

      /**
       * <pre>
       *主体内容
       * </pre>
       *
       * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
       */
      @java.lang.Override
      public boolean hasRoutePlanOperateType() {
        return instance.hasRoutePlanOperateType();
      }
      /**
       * <pre>
       *主体内容
       * </pre>
       *
       * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
       */
      @java.lang.Override
      public ROUTE_PLAN_OPERATE_TYPE getRoutePlanOperateType() {
        return instance.getRoutePlanOperateType();
      }
      /**
       * <pre>
       *主体内容
       * </pre>
       *
       * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
       */
      public Builder setRoutePlanOperateType(ROUTE_PLAN_OPERATE_TYPE value) {
        copyOnWrite();
        instance.setRoutePlanOperateType(value);
        return this;
      }
      /**
       * <pre>
       *主体内容
       * </pre>
       *
       * <code>required .com.melnevel.blelib.bean.ROUTE_PLAN_OPERATE_TYPE route_plan_operate_type = 2;</code>
       */
      public Builder clearRoutePlanOperateType() {
        copyOnWrite();
        instance.clearRoutePlanOperateType();
        return this;
      }

      /**
       * <code>repeated string line_id = 3;</code>
       */
      @java.lang.Override
      public java.util.List<java.lang.String>
          getLineIdList() {
        // Wrapped as unmodifiable so callers cannot change the list without going through
        // copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getLineIdList());
      }
      /**
       * <code>repeated string line_id = 3;</code>
       */
      @java.lang.Override
      public int getLineIdCount() {
        // Reads and getters here never copy; only the mutating methods call copyOnWrite.
        return instance.getLineIdCount();
      }
      /**
       * <code>repeated string line_id = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getLineId(int index) {
        return instance.getLineId(index);
      }
      /**
       * <code>repeated string line_id = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getLineIdBytes(int index) {
        return instance.getLineIdBytes(index);
      }
      /**
       * <code>repeated string line_id = 3;</code>
       */
      public Builder setLineId(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setLineId(index, value);
        return this;
      }
      /**
       * <code>repeated string line_id = 3;</code>
       */
      public Builder addLineId(
          java.lang.String value) {
        copyOnWrite();
        instance.addLineId(value);
        return this;
      }
      /**
       * <code>repeated string line_id = 3;</code>
       */
      public Builder addAllLineId(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllLineId(values);
        return this;
      }
      /**
       * <code>repeated string line_id = 3;</code>
       */
      public Builder clearLineId() {
        copyOnWrite();
        instance.clearLineId();
        return this;
      }
      /**
       * <code>repeated string line_id = 3;</code>
       */
      public Builder addLineIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addLineIdBytes(value);
        return this;
      }

      /**
       * <code>optional bytes file_content = 4;</code>
       */
      @java.lang.Override
      public boolean hasFileContent() {
        return instance.hasFileContent();
      }
      /**
       * <code>optional bytes file_content = 4;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getFileContent() {
        return instance.getFileContent();
      }
      /**
       * <code>optional bytes file_content = 4;</code>
       */
      public Builder setFileContent(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFileContent(value);
        return this;
      }
      /**
       * <code>optional bytes file_content = 4;</code>
       */
      public Builder clearFileContent() {
        copyOnWrite();
        instance.clearFileContent();
        return this;
      }
    }
    /**
     * The library calls this single switch for every lifecycle step: create, validate, freeze,
     * merge, parse and look up the default instance or parser.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new route_plan_data_msg();
        }
        case IS_INITIALIZED: {
          // Answers DEFAULT_INSTANCE as a non-null "yes" and null as "no"; a cached 1 or 0 answers
          // at once.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether this check may store its outcome in memoizedIsInitialized.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Only fields 1 and 2 are checked; line_id and file_content may be absent.
          if (!hasServiceType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasRoutePlanOperateType()) {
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
          // Only the list needs freezing; the other fields are ints or immutable ByteStrings.
          lineId_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          route_plan_data_msg other = (route_plan_data_msg) arg1;
          // The visitor is passed both has-bits for each field; for a merge, the other message's
          // value wins when it has one.
          serviceType_ = visitor.visitInt(hasServiceType(), serviceType_,
              other.hasServiceType(), other.serviceType_);
          routePlanOperateType_ = visitor.visitInt(hasRoutePlanOperateType(), routePlanOperateType_,
              other.hasRoutePlanOperateType(), other.routePlanOperateType_);
          // For a merge, the other message's line ids are appended to this list.
          lineId_= visitor.visitList(lineId_, other.lineId_);
          fileContent_ = visitor.visitByteString(hasFileContent(), fileContent_,
              other.hasFileContent(), other.fileContent_);
          // Has-bits are combined only for a merge, so a field set on either side stays marked as
          // set.
          if (visitor == MergeFromVisitor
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
              // Each tag is field number times 8 plus the wire type; 0 means the input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized tags are stored as unknown fields; a false result stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint. A number that service_type_index does not list
                // becomes an unknown field, and the has-bit stays clear, so IS_INITIALIZED then
                // reports the message incomplete.
                case 8: {
                  int value = input.readEnum();
                  if (Common.service_type_index.forNumber(value) == null) {
                    super.mergeVarintField(1, value);
                  } else {
                    bitField0_ |= 0x00000001;
                    serviceType_ = value;
                  }
                  break;
                }
                // Tag 16 is field 2 as a varint; an unlisted number is handled as in case 8 and
                // also leaves the required bit clear.
                case 16: {
                  int value = input.readEnum();
                  if (ROUTE_PLAN_OPERATE_TYPE.forNumber(value) == null) {
                    super.mergeVarintField(2, value);
                  } else {
                    bitField0_ |= 0x00000002;
                    routePlanOperateType_ = value;
                  }
                  break;
                }
                // Tag 26 is field 3, length-delimited; each occurrence appends one id, keeping
                // wire order.
                case 26: {
                  java.lang.String s = input.readString();
                  if (!lineId_.isModifiable()) {
                    lineId_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(lineId_);
                  }
                  lineId_.add(s);
                  break;
                }
                // Tag 34 is field 4; if it appears twice, the later bytes replace the earlier
                // ones.
                case 34: {
                  bitField0_ |= 0x00000004;
                  fileContent_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, then wrapped unchecked to
            // pass through this method's signature.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // After the parse loop ends normally, no return is reached, so control falls through to
        // here and returns the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER lets later calls skip the lock, and the
          // inner check ensures only one parser is ever assigned.
          if (PARSER == null) {    synchronized (route_plan_data_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<route_plan_data_msg>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Frozen prototype used by builders, parsers and clearFileContent; created once when the class
     * loads.
     */
    private static final route_plan_data_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new route_plan_data_msg();
      // Freezing the shared list here stops any writes through the default instance from reaching
      // it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static route_plan_data_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<route_plan_data_msg> PARSER;

    public static com.google.protobuf.Parser<route_plan_data_msg> parser() {
      // Goes through GET_PARSER, so it returns the same lazily created parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
