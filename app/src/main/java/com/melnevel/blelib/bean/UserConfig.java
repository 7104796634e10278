/*
 * Two protocol buffer lite messages and one enum that carry a user's personal settings between the
 * app and a BLE device. The outer message user_config_msg holds a service type, an operate type
 * and, optionally, a nested user_config_data_msg. The nested message holds sex, weight, age,
 * height, wheel diameter, bike weight, time zone and a member id. Each message is read-only to
 * callers: its setters are private and are reached through its Builder, which copies before the
 * first change. Bytes are parsed through parseFrom or parser(), which send the library's
 * dynamicMethod cases into MERGE_FROM_STREAM, and writeTo and getSerializedSize read the presence
 * bits to decide what goes on the wire.
 */
package com.melnevel.blelib.bean;

public  final class UserConfig {
  /**
   * Only a holder for the nested types, so it is never instantiated.
   */
  private UserConfig() {}
  /**
   * The body is empty, so calling this adds nothing to registry; it is kept so callers can treat
   * this holder like any other message file.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   *
   *  用户的个人信息 性别体重等
   */
  public  static final class user_config_msg extends
      com.google.protobuf.GeneratedMessageLite<
          user_config_msg, user_config_msg.Builder> implements
      user_config_msgOrBuilder {
    /**
     * The service type starts at raw number 9 while its presence bit stays clear, so
     * getServiceType reports the mapped value for 9 but hasServiceType is false and writeTo skips
     * field 1.
     */
    private user_config_msg() {
      serviceType_ = 9;
    }
    /**
     * Presence bits: 0x1 service type, 0x2 operate type, 0x4 data message. writeTo,
     * getSerializedSize, IS_INITIALIZED and VISIT all read this mask, so a field written without
     * its bit is never serialized.
     */
    private int bitField0_;
    /**
     * Cached result of the IS_INITIALIZED check: -1 not yet computed, 0 missing a required field,
     * 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
    /**
     * Stores the raw wire number rather than the enum, so numbers the enum does not know can be
     * held without loss.
     */
    private int serviceType_;
    public boolean hasServiceType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public Common.service_type_index getServiceType() {
      // forNumber returns null for a number with no constant; the getter then falls back to the
      // user-config constant instead of returning null.
      Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
      return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_USER_CONFIG : result;
    }
    private void setServiceType(Common.service_type_index value) {
      // Null is rejected before any state changes, so a failed call leaves both the bit and the
      // raw value as they were.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      serviceType_ = value.getNumber();
    }
    private void clearServiceType() {
      // Clearing restores the constructor's raw value 9 as well as the bit, so a cleared message
      // matches a fresh one in VISIT comparisons.
      bitField0_ = (bitField0_ & ~0x00000001);
      serviceType_ = 9;
    }

    public static final int USER_CONFIG_OPERATE_TYPE_FIELD_NUMBER = 2;
    /**
     * Raw number of the operate type; 0 when never set, which the getter maps to the NONE
     * constant.
     */
    private int userConfigOperateType_;
    public boolean hasUserConfigOperateType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public USER_CONFIG_OPERATE_TYPE getUserConfigOperateType() {
      // An unknown raw number such as 7 gives null from forNumber, so the getter answers NONE
      // rather than null.
      USER_CONFIG_OPERATE_TYPE result = USER_CONFIG_OPERATE_TYPE.forNumber(userConfigOperateType_);
      return result == null ? USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_NONE : result;
    }
    private void setUserConfigOperateType(USER_CONFIG_OPERATE_TYPE value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      userConfigOperateType_ = value.getNumber();
    }
    private void clearUserConfigOperateType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      userConfigOperateType_ = 0;
    }

    public static final int USER_CONFIG_DATA_MESSAGE_FIELD_NUMBER = 3;
    /**
     * Null until set; the getter hides that by returning the data message's default instance, so
     * callers never see null.
     */
    private user_config_data_msg userConfigDataMessage_;
    public boolean hasUserConfigDataMessage() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public user_config_data_msg getUserConfigDataMessage() {
      // Callers must use hasUserConfigDataMessage to tell an absent message from a present but
      // empty one, since both return a default-valued object here.
      return userConfigDataMessage_ == null ? user_config_data_msg.getDefaultInstance() : userConfigDataMessage_;
    }
    private void setUserConfigDataMessage(user_config_data_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      userConfigDataMessage_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * Builds the given builder at once, so later changes to builderForValue do not reach this
     * message; a null builder fails on build() with a NullPointerException.
     */
    private void setUserConfigDataMessage(
        user_config_data_msg.Builder builderForValue) {
      userConfigDataMessage_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }
    private void mergeUserConfigDataMessage(user_config_data_msg value) {
      // Merge only when a real, non-default message is already stored; merging into the shared
      // default instance would be wrong because it is immutable. Example: stored weight 70,
      // incoming age 30 gives a message with both fields; incoming weight 80 replaces 70.
      if (userConfigDataMessage_ != null &&
          userConfigDataMessage_ != user_config_data_msg.getDefaultInstance()) {
        userConfigDataMessage_ =
          user_config_data_msg.newBuilder(userConfigDataMessage_).mergeFrom(value).buildPartial();
      } else {
        // With nothing stored yet the incoming message is taken as is, without copying.
        userConfigDataMessage_ = value;
      }
      // The bit is set even if value is an empty message, so field 3 is then written with length
      // 0.
      bitField0_ |= 0x00000004;
    }
    /**
     * Setting the field back to null makes the getter return the default instance again.
     */
    private void clearUserConfigDataMessage() {  userConfigDataMessage_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in ascending field-number order and only when their presence bit is
      // set; unknown fields kept from parsing go last so they round-trip.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, userConfigOperateType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // writeMessage prefixes the nested message with its length, which it takes from the nested
        // getSerializedSize.
        output.writeMessage(3, getUserConfigDataMessage());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first call; the cache holds because the setters are
      // reachable only through a builder that copies before changing anything.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: service type raw 9 costs one tag byte plus one varint byte, 2 bytes in all; any
        // number below 128 fits in one varint byte.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, userConfigOperateType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Counts tag, length prefix and body; a nested message of 5 bytes adds 1 + 1 + 5 = 7.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getUserConfigDataMessage());
      }
      // Unknown fields saved during parsing are part of the size, matching what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static user_config_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype, which
      // creates a mutable instance through NEW_MUTABLE_INSTANCE and fills it through
      // MERGE_FROM_STREAM.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static user_config_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static user_config_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static user_config_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static user_config_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static user_config_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static user_config_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The delimited form first reads a varint length and then parses exactly that many bytes, so
      // several messages can share one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static user_config_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static user_config_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static user_config_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the default instance, so every field begins absent except the raw defaults set
      // in the constructor.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(user_config_msg prototype) {
      // The prototype is merged into a default builder, so only fields present in prototype are
      // copied.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     *
     *  用户的个人信息 性别体重等
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          user_config_msg, Builder> implements
        user_config_msgOrBuilder {
      /**
       * The builder holds a working instance of the message; getters read it directly while each
       * setter first calls copyOnWrite, so messages already built from this builder are not
       * changed later.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasServiceType() {
        // Reads pass straight through to the working instance with no copy, since they change
        // nothing.
        return instance.hasServiceType();
      }
      @Override
      public Common.service_type_index getServiceType() {
        return instance.getServiceType();
      }
      public Builder setServiceType(Common.service_type_index value) {
        // copyOnWrite must come before the mutation; if the order were reversed, a message
        // returned by an earlier build() could change under its holder.
        copyOnWrite();
        // A null value reaches the message's setter and throws NullPointerException after the copy
        // has been made.
        instance.setServiceType(value);
        return this;
      }
      public Builder clearServiceType() {
        copyOnWrite();
        instance.clearServiceType();
        return this;
      }

      @Override
      public boolean hasUserConfigOperateType() {
        return instance.hasUserConfigOperateType();
      }
      @Override
      public USER_CONFIG_OPERATE_TYPE getUserConfigOperateType() {
        return instance.getUserConfigOperateType();
      }
      public Builder setUserConfigOperateType(USER_CONFIG_OPERATE_TYPE value) {
        copyOnWrite();
        instance.setUserConfigOperateType(value);
        return this;
      }
      public Builder clearUserConfigOperateType() {
        copyOnWrite();
        instance.clearUserConfigOperateType();
        return this;
      }

      @Override
      public boolean hasUserConfigDataMessage() {
        return instance.hasUserConfigDataMessage();
      }
      @Override
      public user_config_data_msg getUserConfigDataMessage() {
        return instance.getUserConfigDataMessage();
      }
      public Builder setUserConfigDataMessage(user_config_data_msg value) {
        copyOnWrite();
        instance.setUserConfigDataMessage(value);
        return this;
        }
      public Builder setUserConfigDataMessage(
          user_config_data_msg.Builder builderForValue) {
        copyOnWrite();
        // Delegates to the message overload, which calls build() on builderForValue right away.
        instance.setUserConfigDataMessage(builderForValue);
        return this;
      }
      public Builder mergeUserConfigDataMessage(user_config_data_msg value) {
        copyOnWrite();
        // Uses the same merge rule as the message: combine with a stored non-default message,
        // otherwise take value as given.
        instance.mergeUserConfigDataMessage(value);
        return this;
      }
      public Builder clearUserConfigDataMessage() {  copyOnWrite();
        instance.clearUserConfigDataMessage();
        return this;
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // The library calls this single dispatcher for creation, checks, merging, parsing and parser
      // lookup, choosing the case by method.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new user_config_msg();
        }
        case IS_INITIALIZED: {
          // A cached answer is reused; a non-null result means initialized and null means not.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 carries a Boolean saying whether the answer may be cached in
          // memoizedIsInitialized.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Field 1 must be present; without it the message counts as incomplete, and the
          // library's initialization check fails when build() or a parseFrom overload runs on it.
          if (!hasServiceType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Field 2 is required in the same way; the nested data message is not checked here
          // because it has no required fields.
          if (!hasUserConfigOperateType()) {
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
        // Nothing to freeze, since the only reference field is replaced rather than changed in
        // place.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // arg1 is the other message; the visitor decides per field whether to keep this value or
          // take other's, for example during a merge or an equality check.
          Visitor visitor = (Visitor) arg0;
          user_config_msg other = (user_config_msg) arg1;
          serviceType_ = visitor.visitInt(hasServiceType(),
              serviceType_, other.hasServiceType(), other.serviceType_);
          userConfigOperateType_ = visitor.visitInt(hasUserConfigOperateType(),
              userConfigOperateType_, other.hasUserConfigOperateType(), other.userConfigOperateType_);
          // visitMessage handles nulls on either side and merges nested content when both are
          // present.
          userConfigDataMessage_ = visitor.visitMessage(userConfigDataMessage_, other.userConfigDataMessage_);
          // Presence bits are combined only for a merge; other visitors must not mark fields as
          // present.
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
              // readTag returns 0 at the end of the input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // parseUnknownField stores an unrecognized field for later writing and returns
                  // false on an end-group tag, which also stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
                case 8: {
                  int rawValue = input.readEnum();
                   // A number the enum does not know is kept as an unknown varint field 1 and does
                   // not set the bit, so the field stays absent but is still written back out.
                   if (Common.service_type_index.forNumber(rawValue) == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    serviceType_ = rawValue;
                  }
                  break;
                }
                // Tag 16 is field 2 with varint wire type: (2 << 3) | 0; the same unknown-number
                // rule applies.
                case 16: {
                  int rawValue = input.readEnum();
                   if (USER_CONFIG_OPERATE_TYPE.forNumber(rawValue) == null) {
                    super.mergeVarintField(2, rawValue);
                  } else {
                    bitField0_ |= 0x00000002;
                    userConfigOperateType_ = rawValue;
                  }
                  break;
                }
                // Tag 26 is field 3 with length-delimited wire type: (3 << 3) | 2.
                case 26: {
                  user_config_data_msg.Builder subBuilder = null;
                  // If field 3 already appeared, its current value is turned into a builder so a
                  // repeated field 3 merges into it instead of replacing it.
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = userConfigDataMessage_.toBuilder();
                  }
                  userConfigDataMessage_ =
                      input.readMessage(user_config_data_msg.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    // The newly read message is merged over the earlier one, so later occurrences
                    // win field by field.
                    subBuilder.mergeFrom(userConfigDataMessage_);
                    userConfigDataMessage_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The checked exception is wrapped in a RuntimeException that carries the partly
            // filled message; the library unwraps it for the parseFrom caller.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other IOException is turned into an InvalidProtocolBufferException first, so
            // callers see a single exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through: parsing ends by returning the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class; PARSER is volatile so a thread that skips the
          // lock still sees the fully built parser.
          if (PARSER == null) {    synchronized (user_config_msg.class) {
              if (PARSER == null) {
                // The parser uses DEFAULT_INSTANCE as the prototype for each new message it
                // parses.
                PARSER = new DefaultInstanceBasedParser<user_config_msg>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    // Any method this switch does not handle ends here.
    throw new UnsupportedOperationException();
    }


    private static final user_config_msg DEFAULT_INSTANCE;
    static {
      // Created once when the class loads and shared by every getter, builder and parser that
      // needs a default.
      DEFAULT_INSTANCE = new user_config_msg();
      // Freezing it keeps the shared instance from being changed through a builder.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static user_config_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created on first use by GET_PARSER rather than at class load.
     */
    private static volatile com.google.protobuf.Parser<user_config_msg> PARSER;

    public static com.google.protobuf.Parser<user_config_msg> parser() {
      // Goes through GET_PARSER, so it returns the same lazily created PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the message and its Builder, so code can accept either.
   */
  public interface user_config_msgOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasServiceType();
    Common.service_type_index getServiceType();

    boolean hasUserConfigOperateType();
    USER_CONFIG_OPERATE_TYPE getUserConfigOperateType();

    boolean hasUserConfigDataMessage();
    user_config_data_msg getUserConfigDataMessage();
  }
  /**
   *
   *  用户信息配置，包含性别，体重，年龄
   */
  public  static final class user_config_data_msg extends
      com.google.protobuf.GeneratedMessageLite<
          user_config_data_msg, user_config_data_msg.Builder> implements
      user_config_data_msgOrBuilder {
    /**
     * Only memberId_ needs an explicit start value; the int fields start at 0 and all presence
     * bits start clear.
     */
    private user_config_data_msg() {
      memberId_ = "";
    }
    /**
     * Presence bits from 0x1 for sex up to 0x80 for member id, one per field in field-number
     * order.
     */
    private int bitField0_;
    public static final int SEX_FIELD_NUMBER = 1;
    private int sex_;
    public boolean hasSex() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getSex() {
      // Returns the raw value with no presence check, so an absent field reads as 0; use hasSex to
      // tell the two apart.
      return sex_;
    }
    private void setSex(int value) {
      // Any int is accepted, including negatives; the field is written as uint32, so -1 takes five
      // varint bytes on the wire.
      bitField0_ |= 0x00000001;
      sex_ = value;
    }
    private void clearSex() {
      bitField0_ = (bitField0_ & ~0x00000001);
      sex_ = 0;
    }

    public static final int WEIGHT_FIELD_NUMBER = 2;
    private int weight_;
    public boolean hasWeight() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getWeight() {
      return weight_;
    }
    private void setWeight(int value) {
      bitField0_ |= 0x00000002;
      weight_ = value;
    }
    private void clearWeight() {
      bitField0_ = (bitField0_ & ~0x00000002);
      weight_ = 0;
    }

    public static final int AGE_FIELD_NUMBER = 3;
    private int age_;
    public boolean hasAge() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getAge() {
      return age_;
    }
    private void setAge(int value) {
      bitField0_ |= 0x00000004;
      age_ = value;
    }
    private void clearAge() {
      bitField0_ = (bitField0_ & ~0x00000004);
      age_ = 0;
    }

    public static final int HEIGHT_FIELD_NUMBER = 4;
    private int height_;
    public boolean hasHeight() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getHeight() {
      return height_;
    }
    private void setHeight(int value) {
      bitField0_ |= 0x00000008;
      height_ = value;
    }
    private void clearHeight() {
      bitField0_ = (bitField0_ & ~0x00000008);
      height_ = 0;
    }

    public static final int WHEEL_DIA_FIELD_NUMBER = 5;
    private int wheelDia_;
    /**
     * Same pattern as the other int fields: bit 0x10 marks presence and the getter returns 0 when
     * absent.
     */
    public boolean hasWheelDia() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getWheelDia() {
      return wheelDia_;
    }
    private void setWheelDia(int value) {
      bitField0_ |= 0x00000010;
      wheelDia_ = value;
    }
    private void clearWheelDia() {
      bitField0_ = (bitField0_ & ~0x00000010);
      wheelDia_ = 0;
    }

    public static final int BIKE_WEIGHT_FIELD_NUMBER = 6;
    private int bikeWeight_;
    public boolean hasBikeWeight() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getBikeWeight() {
      return bikeWeight_;
    }
    private void setBikeWeight(int value) {
      bitField0_ |= 0x00000020;
      bikeWeight_ = value;
    }
    private void clearBikeWeight() {
      bitField0_ = (bitField0_ & ~0x00000020);
      bikeWeight_ = 0;
    }

    public static final int TIME_ZONE_FIELD_NUMBER = 7;
    /**
     * The only signed field here; it is written as int32, unlike the uint32 fields above.
     */
    private int timeZone_;
    public boolean hasTimeZone() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getTimeZone() {
      return timeZone_;
    }
    private void setTimeZone(int value) {
      bitField0_ |= 0x00000040;
      timeZone_ = value;
    }
    private void clearTimeZone() {
      bitField0_ = (bitField0_ & ~0x00000040);
      timeZone_ = 0;
    }

    public static final int MEMBER_ID_FIELD_NUMBER = 8;
    private String memberId_;
    public boolean hasMemberId() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getMemberId() {
      // Returns the stored String directly; UTF-8 conversion happens only in getMemberIdBytes and
      // when writing.
      return memberId_;
    }
    public com.google.protobuf.ByteString
        getMemberIdBytes() {
      // Builds a fresh ByteString on every call, so repeated calls each encode the string again.
      return com.google.protobuf.ByteString.copyFromUtf8(memberId_);
    }
    private void setMemberId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000080;
      memberId_ = value;
    }
    private void clearMemberId() {
      bitField0_ = (bitField0_ & ~0x00000080);
      // Restores the value the constructor gave the default instance rather than null, so
      // getMemberId never returns null after a clear.
      memberId_ = getDefaultInstance().getMemberId();
    }
    private void setMemberIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000080;
      // The bytes are decoded as UTF-8 once here and kept only as a String.
      memberId_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Eight optional fields, each written only when its bit is set, in field-number order 1 to
      // 8, then the unknown fields.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: sex 1 with its bit set writes tag byte 8 then value byte 1, two bytes in all.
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
        output.writeUInt32(5, wheelDia_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeUInt32(6, bikeWeight_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // A negative time zone is sign-extended to 64 bits as an int32 varint, so -1 takes ten
        // value bytes.
        output.writeInt32(7, timeZone_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeString(8, getMemberId());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached after the first computation; -1 means not yet computed.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: a value of 200 needs two varint bytes, plus one tag byte, for 3.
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
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, wheelDia_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(6, bikeWeight_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Example: time zone -1 gives one tag byte plus ten value bytes, 11 in all; time zone 8
        // gives 2.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, timeZone_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // Counts tag, length prefix and the UTF-8 byte length of the string, which can exceed its
        // char count for non-ASCII text.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getMemberId());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static user_config_data_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // These overloads mirror those of the outer message; with no required fields, any
      // well-formed input passes the initialization check.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static user_config_data_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static user_config_data_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static user_config_data_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static user_config_data_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static user_config_data_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static user_config_data_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static user_config_data_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static user_config_data_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static user_config_data_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // A fresh builder starts with no fields present.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(user_config_data_msg prototype) {
      // Copies only fields present in prototype into a default builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     *
     *  用户信息配置，包含性别，体重，年龄
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          user_config_data_msg, Builder> implements
        user_config_data_msgOrBuilder {
      /**
       * Same copy-on-write builder as the outer message's, over the eight data fields.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasSex() {
        return instance.hasSex();
      }
      @Override
      public int getSex() {
        return instance.getSex();
      }
      public Builder setSex(int value) {
        // Copy first, then set; the setter itself never rejects a value, so this call cannot fail.
        copyOnWrite();
        instance.setSex(value);
        return this;
      }
      public Builder clearSex() {
        copyOnWrite();
        instance.clearSex();
        return this;
      }

      @Override
      public boolean hasWeight() {
        return instance.hasWeight();
      }
      @Override
      public int getWeight() {
        return instance.getWeight();
      }
      public Builder setWeight(int value) {
        copyOnWrite();
        instance.setWeight(value);
        return this;
      }
      public Builder clearWeight() {
        copyOnWrite();
        instance.clearWeight();
        return this;
      }

      @Override
      public boolean hasAge() {
        return instance.hasAge();
      }
      @Override
      public int getAge() {
        return instance.getAge();
      }
      public Builder setAge(int value) {
        copyOnWrite();
        instance.setAge(value);
        return this;
      }
      public Builder clearAge() {
        copyOnWrite();
        instance.clearAge();
        return this;
      }

      @Override
      public boolean hasHeight() {
        return instance.hasHeight();
      }
      @Override
      public int getHeight() {
        return instance.getHeight();
      }
      public Builder setHeight(int value) {
        copyOnWrite();
        instance.setHeight(value);
        return this;
      }
      public Builder clearHeight() {
        copyOnWrite();
        instance.clearHeight();
        return this;
      }

      @Override
      public boolean hasWheelDia() {
        return instance.hasWheelDia();
      }
      @Override
      public int getWheelDia() {
        return instance.getWheelDia();
      }
      public Builder setWheelDia(int value) {
        copyOnWrite();
        instance.setWheelDia(value);
        return this;
      }
      public Builder clearWheelDia() {
        copyOnWrite();
        instance.clearWheelDia();
        return this;
      }

      @Override
      public boolean hasBikeWeight() {
        return instance.hasBikeWeight();
      }
      @Override
      public int getBikeWeight() {
        return instance.getBikeWeight();
      }
      public Builder setBikeWeight(int value) {
        copyOnWrite();
        instance.setBikeWeight(value);
        return this;
      }
      public Builder clearBikeWeight() {
        copyOnWrite();
        instance.clearBikeWeight();
        return this;
      }

      @Override
      public boolean hasTimeZone() {
        return instance.hasTimeZone();
      }
      @Override
      public int getTimeZone() {
        return instance.getTimeZone();
      }
      public Builder setTimeZone(int value) {
        copyOnWrite();
        instance.setTimeZone(value);
        return this;
      }
      public Builder clearTimeZone() {
        copyOnWrite();
        instance.clearTimeZone();
        return this;
      }

      @Override
      public boolean hasMemberId() {
        return instance.hasMemberId();
      }
      @Override
      public String getMemberId() {
        return instance.getMemberId();
      }
      @Override
      public com.google.protobuf.ByteString
          getMemberIdBytes() {
        return instance.getMemberIdBytes();
      }
      public Builder setMemberId(
          String value) {
        // A null value is rejected by the message setter with a NullPointerException, after the
        // copy.
        copyOnWrite();
        instance.setMemberId(value);
        return this;
      }
      public Builder clearMemberId() {
        copyOnWrite();
        instance.clearMemberId();
        return this;
      }
      public Builder setMemberIdBytes(
          com.google.protobuf.ByteString value) {
        // The ByteString is decoded to a String right away inside the message setter.
        copyOnWrite();
        instance.setMemberIdBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // Same dispatcher as the outer message, but with no required fields to check.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new user_config_data_msg();
        }
        case IS_INITIALIZED: {
          // No required fields, so every instance counts as initialized and nothing is cached.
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
          user_config_data_msg other = (user_config_data_msg) arg1;
          // Each field is handed to the visitor with both presence flags, so a merge takes other's
          // value only where other has that field set.
          sex_ = visitor.visitInt(hasSex(),
              sex_, other.hasSex(), other.sex_);
          weight_ = visitor.visitInt(hasWeight(),
              weight_, other.hasWeight(), other.weight_);
          age_ = visitor.visitInt(hasAge(),
              age_, other.hasAge(), other.age_);
          height_ = visitor.visitInt(hasHeight(),
              height_, other.hasHeight(), other.height_);
          wheelDia_ = visitor.visitInt(hasWheelDia(),
              wheelDia_, other.hasWheelDia(), other.wheelDia_);
          bikeWeight_ = visitor.visitInt(hasBikeWeight(),
              bikeWeight_, other.hasBikeWeight(), other.bikeWeight_);
          timeZone_ = visitor.visitInt(hasTimeZone(),
              timeZone_, other.hasTimeZone(), other.timeZone_);
          // Strings go through visitString with the same presence rule as the ints.
          memberId_ = visitor.visitString(hasMemberId(),
              memberId_, other.hasMemberId(), other.memberId_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // As in the outer message, presence bits are combined only when the visitor is
            // merging.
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
              // A tag of 0 marks the end of input; any unrecognized tag is saved as an unknown
              // field.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tags are (field << 3) | 0 for the varint fields: 8, 16, 24, 32, 40, 48 for
                // fields 1 to 6 and 56 for field 7.
                case 8: {
                  bitField0_ |= 0x00000001;
                  // readUInt32 returns the raw 32 bits, so a wire value above 2147483647 lands in
                  // sex_ as a negative int.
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
                case 40: {
                  bitField0_ |= 0x00000010;
                  wheelDia_ = input.readUInt32();
                  break;
                }
                case 48: {
                  bitField0_ |= 0x00000020;
                  bikeWeight_ = input.readUInt32();
                  break;
                }
                case 56: {
                  bitField0_ |= 0x00000040;
                  // Read as signed int32, matching how writeTo encodes the time zone.
                  timeZone_ = input.readInt32();
                  break;
                }
                // Tag 66 is field 8 with length-delimited wire type: (8 << 3) | 2.
                case 66: {
                  // The string is read before the bit is set, so a read that throws leaves the
                  // field marked absent.
                  String s = input.readString();
                  bitField0_ |= 0x00000080;
                  memberId_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped with the partly parsed message attached, as in the outer message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through: parsing ends by returning the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same lazy, double-checked creation as the outer message's parser.
          if (PARSER == null) {    synchronized (user_config_data_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<user_config_data_msg>(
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
     * Shared default used by getUserConfigDataMessage, clearMemberId and every builder and parser
     * of this type.
     */
    private static final user_config_data_msg DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new user_config_data_msg();
      // Frozen so the shared instance cannot be changed through a builder.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static user_config_data_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<user_config_data_msg> PARSER;

    public static com.google.protobuf.Parser<user_config_data_msg> parser() {
      // Returns the lazily created PARSER through GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the data message and its Builder.
   */
  public interface user_config_data_msgOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasSex();
    int getSex();

    boolean hasWeight();
    int getWeight();

    boolean hasAge();
    int getAge();

    boolean hasHeight();
    int getHeight();

    boolean hasWheelDia();
    int getWheelDia();

    boolean hasBikeWeight();
    int getBikeWeight();

    boolean hasTimeZone();
    int getTimeZone();

    boolean hasMemberId();
    String getMemberId();
    com.google.protobuf.ByteString
        getMemberIdBytes();
  }

  /**
   *  用户配置信息的操作类型，set和get。
   */
  public enum USER_CONFIG_OPERATE_TYPE
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * Each constant carries the number that goes on the wire; the outer message stores only that
     * number.
     */
    enum_USER_CONFIG_OPERATE_TYPE_NONE(0),
    enum_USER_CONFIG_OPERATE_TYPE_SET(1),
    enum_USER_CONFIG_OPERATE_TYPE_GET(2),
    ;

    /**
     * Plain int copies of the numbers, usable as switch labels where the enum constants are not.
     */
    public static final int enum_USER_CONFIG_OPERATE_TYPE_NONE_VALUE = 0;
    public static final int enum_USER_CONFIG_OPERATE_TYPE_SET_VALUE = 1;
    public static final int enum_USER_CONFIG_OPERATE_TYPE_GET_VALUE = 2;


    @Override
    public final int getNumber() {
      // This number is what setUserConfigOperateType stores and what writeTo writes as field 2.
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static USER_CONFIG_OPERATE_TYPE valueOf(int value) {
      // Same lookup as forNumber, including null for unknown numbers.
      return forNumber(value);
    }

    public static USER_CONFIG_OPERATE_TYPE forNumber(int value) {
      // Only 0, 1 and 2 map to constants; any other number, negatives included, gives null, which
      // parsing uses to send the value to unknown fields.
      switch (value) {
        case 0: return enum_USER_CONFIG_OPERATE_TYPE_NONE;
        case 1: return enum_USER_CONFIG_OPERATE_TYPE_SET;
        case 2: return enum_USER_CONFIG_OPERATE_TYPE_GET;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<USER_CONFIG_OPERATE_TYPE>
        internalGetValueMap() {
      // Exposes the lookup to library code that works with enums by number.
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        USER_CONFIG_OPERATE_TYPE> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<USER_CONFIG_OPERATE_TYPE>() {
            @Override
            public USER_CONFIG_OPERATE_TYPE findValueByNumber(int number) {
              // Delegates to forNumber, so it also returns null for unknown numbers.
              return USER_CONFIG_OPERATE_TYPE.forNumber(number);
            }
          };

    /**
     * The wire number passed to the constructor, fixed per constant.
     */
    private final int value;

    private USER_CONFIG_OPERATE_TYPE(int value) {
      this.value = value;
    }
  }
}
