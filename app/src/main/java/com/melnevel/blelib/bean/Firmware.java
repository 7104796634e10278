/*
 * Protobuf-lite message types for the firmware service: firmware_msg carries a service type, an
 * operation code from FIRMWARE_OPERATE_TYPE and an optional nested firmware_data_message with
 * version numbers, image size, a url string and a progress value. Each message records which
 * fields are present as bits in bitField0_ and serializes only those fields. Changes go through a
 * Builder, which calls copyOnWrite before each setter so an already built message is not altered.
 * The static parseFrom overloads start from the immutable DEFAULT_INSTANCE and end in the
 * MERGE_FROM_STREAM case of dynamicMethod, and firmware_msg counts as initialized only when both
 * service type and operation are present.
 */
package com.melnevel.blelib.bean;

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

/**
 * 固件升级服务 (firmware.proto)
 */
public final class Firmware {
    /**
     * Only the nested types are meant to be used; the outer class cannot be instantiated.
     */
    private Firmware() { }
    /**
     * Has an empty body because none of the types here declares extensions, so passing any
     * registry changes nothing.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * 固件升级操作
     */
    public enum FIRMWARE_OPERATE_TYPE
            implements Internal.EnumLite {
        /**
         * The number in parentheses is the value sent on the wire; NONE (0) is also what
         * getFirmwareOperateType returns when the stored number maps to no constant.
         */
        enum_FIRMWARE_OPERATE_TYPE_NONE(0),
        enum_FIRMWARE_OPERATE_TYPE_GET_VERSION(1),
        enum_FIRMWARE_OPERATE_TYPE_SEND_VERSION(2),
        enum_FIRMWARE_OPERATE_TYPE_MCU_UPDATE(3),
        enum_FIRMWARE_OPERATE_TYPE_BLE_UPDATE(4),
        enum_FIRMWARE_OPERATE_TYPE_PROGRESS(5),
        ;

        /**
         * The same numbers as int constants, usable as case labels where a switch needs
         * compile-time values.
         */
        public static final int enum_FIRMWARE_OPERATE_TYPE_NONE_VALUE = 0;
        public static final int enum_FIRMWARE_OPERATE_TYPE_GET_VERSION_VALUE = 1;
        public static final int enum_FIRMWARE_OPERATE_TYPE_SEND_VERSION_VALUE = 2;
        public static final int enum_FIRMWARE_OPERATE_TYPE_MCU_UPDATE_VALUE = 3;
        public static final int enum_FIRMWARE_OPERATE_TYPE_BLE_UPDATE_VALUE = 4;
        public static final int enum_FIRMWARE_OPERATE_TYPE_PROGRESS_VALUE = 5;


        /**
         * Returns the wire number, which setFirmwareOperateType stores and writeTo emits instead
         * of the enum object.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * Gives the same result as forNumber, including null for a number with no constant.
         */
        @Deprecated
        public static FIRMWARE_OPERATE_TYPE valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 5, for example 6; the parse path relies on that
         * null to keep such a value as an unknown field instead of storing it.
         */
        public static FIRMWARE_OPERATE_TYPE forNumber(int value) {
            switch (value) {
                case 0: return enum_FIRMWARE_OPERATE_TYPE_NONE;
                case 1: return enum_FIRMWARE_OPERATE_TYPE_GET_VERSION;
                case 2: return enum_FIRMWARE_OPERATE_TYPE_SEND_VERSION;
                case 3: return enum_FIRMWARE_OPERATE_TYPE_MCU_UPDATE;
                case 4: return enum_FIRMWARE_OPERATE_TYPE_BLE_UPDATE;
                case 5: return enum_FIRMWARE_OPERATE_TYPE_PROGRESS;
                default: return null;
            }
        }

        /**
         * Number-to-constant lookup handed to the protobuf runtime; it delegates to forNumber, so
         * unknown numbers also give null.
         */
        public static Internal.EnumLiteMap<FIRMWARE_OPERATE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                FIRMWARE_OPERATE_TYPE> internalValueMap =
                new Internal.EnumLiteMap<FIRMWARE_OPERATE_TYPE>() {
                    public FIRMWARE_OPERATE_TYPE findValueByNumber(int number) {
                        return FIRMWARE_OPERATE_TYPE.forNumber(number);
                    }
                };

        private final int value;

        FIRMWARE_OPERATE_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Read-only view that both firmware_msg and its Builder implement, so the same getters work on
     * a finished message and on one under construction.
     */
    public interface firmware_msgOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required .service_type_index service_type = 1;</code>
         */
        boolean hasServiceType();
        /**
         * Returns a value even when hasServiceType is false; the message class falls back to a
         * fixed default in that case.
         */
        Common.service_type_index getServiceType();

        /**
         * <code>required .FIRMWARE_OPERATE_TYPE firmware_operate_type = 2;</code>
         */
        boolean hasFirmwareOperateType();
        FIRMWARE_OPERATE_TYPE getFirmwareOperateType();

        /**
         * <code>optional .firmware_data_message firmware_data_msg = 3;</code>
         */
        boolean hasFirmwareDataMsg();
        /**
         * Never returns null: an unset sub-message reads as the shared default instance.
         */
        firmware_data_message getFirmwareDataMsg();

    }
    /**
     * Protobuf type {@code firmware_msg}
     */
    public static final class firmware_msg extends
            GeneratedMessageLite<
                    firmware_msg, firmware_msg.Builder> implements
            firmware_msgOrBuilder {
        /**
         * serviceType_ starts at 4, the same value clearServiceType restores, while the presence
         * bit stays clear, so writeTo still omits the field.
         */
        private firmware_msg() {
            serviceType_ = 4;
        }
        /**
         * Presence bits: 0x1 service type, 0x2 operation, 0x4 data message; after setting service
         * type and operation the value is 0x3, and only fields with a set bit are written.
         */
        private int bitField0_;
        /**
         * Cache for IS_INITIALIZED: -1 not yet checked, 0 a required field is missing, 1 both
         * required fields present.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        /**
         * Holds the raw wire number, not the enum, so the getter must map it back and can hit
         * numbers that map to nothing.
         */
        private int serviceType_;
        @Override
        public boolean hasServiceType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public Common.service_type_index getServiceType() {
            // forNumber gives null for a number Common does not define; the getter then returns
            // the firmware index instead of null.
            Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_FIRMWARE : result;
        }
        /**
         * Reached only through Builder.setServiceType after copyOnWrite; a null argument throws
         * before the bit is set, so the message is left unchanged.
         */
        private void setServiceType(Common.service_type_index value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceType_ = value.getNumber();
        }
        /**
         * Clears the bit and restores 4, so the getter answers as for a new message.
         */
        private void clearServiceType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceType_ = 4;
        }

        public static final int FIRMWARE_OPERATE_TYPE_FIELD_NUMBER = 2;
        private int firmwareOperateType_;
        @Override
        public boolean hasFirmwareOperateType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public FIRMWARE_OPERATE_TYPE getFirmwareOperateType() {
            FIRMWARE_OPERATE_TYPE result = FIRMWARE_OPERATE_TYPE.forNumber(firmwareOperateType_);
            // An unmapped number reads as NONE rather than null.
            return result == null ? FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_NONE : result;
        }
        private void setFirmwareOperateType(FIRMWARE_OPERATE_TYPE value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            firmwareOperateType_ = value.getNumber();
        }
        /**
         * Back to 0, which maps to NONE, matching the constructor's implicit default.
         */
        private void clearFirmwareOperateType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            firmwareOperateType_ = 0;
        }

        public static final int FIRMWARE_DATA_MSG_FIELD_NUMBER = 3;
        /**
         * Stays null until set or parsed; the getter substitutes the default instance, so callers
         * never see null.
         */
        private firmware_data_message firmwareDataMsg_;
        @Override
        public boolean hasFirmwareDataMsg() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public firmware_data_message getFirmwareDataMsg() {
            return firmwareDataMsg_ == null ? firmware_data_message.getDefaultInstance() : firmwareDataMsg_;
        }
        private void setFirmwareDataMsg(firmware_data_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            firmwareDataMsg_ = value;
            bitField0_ |= 0x00000004;
        }
        private void setFirmwareDataMsg(
                firmware_data_message.Builder builderForValue) {
            firmwareDataMsg_ = builderForValue.build();
            bitField0_ |= 0x00000004;
        }
        /**
         * When a non-default sub-message is already present, the fields set in value are laid over
         * it through a builder, so both survive: existing mcu version 3 merged with value carrying
         * BLE version 7 gives a message with both; otherwise value simply replaces it.
         * buildPartial skips the initialization check.
         */
        private void mergeFirmwareDataMsg(firmware_data_message value) {
            if (firmwareDataMsg_ != null &&
                    firmwareDataMsg_ != firmware_data_message.getDefaultInstance()) {
                firmwareDataMsg_ =
                        firmware_data_message.newBuilder(firmwareDataMsg_).mergeFrom(value).buildPartial();
            } else {
                firmwareDataMsg_ = value;
            }
            bitField0_ |= 0x00000004;
        }
        /**
         * Dropping the reference makes getFirmwareDataMsg return the default instance again.
         */
        private void clearFirmwareDataMsg() {
            firmwareDataMsg_ = null;
            bitField0_ = (bitField0_ & ~0x00000004);
        }

        /**
         * Fields go out in field-number order and only when their bit is set; the unknown fields
         * kept from parsing are written last, so values this code did not recognize survive a
         * parse and reserialize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // The key byte for field 2 as a varint is 2 << 3 | 0 = 16, the tag the parser
                // matches.
                output.writeEnum(2, firmwareOperateType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, getFirmwareDataMsg());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until first computed; caching is valid because a built
            // message does not change afterwards, as the Builder copies before writing.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeEnumSize(2, firmwareOperateType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getFirmwareDataMsg());
            }
            // Unknown fields count toward the size, matching what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the runtime, which parses through
         * dynamicMethod and then checks initialization, throwing InvalidProtocolBufferException
         * when service type or operation is missing.
         */
        public static firmware_msg parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static firmware_msg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static firmware_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static firmware_msg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static firmware_msg parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static firmware_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static firmware_msg parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static firmware_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix before the message body; returns null when the stream is
         * already at its end.
         */
        public static firmware_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * A builder from the default instance starts with no fields present.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Lays the set fields of prototype over an empty builder, giving an editable copy of it.
         */
        public static Builder newBuilder(firmware_msg prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Edits a private working instance; copyOnWrite before each change makes a copy first when
         * that instance was already returned by build, so built messages stay fixed.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        firmware_msg, Builder> implements
                firmware_msgOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasServiceType() {
                return instance.hasServiceType();
            }
            @Override
            public Common.service_type_index getServiceType() {
                return instance.getServiceType();
            }
            /**
             * Returns this for chaining; a null value throws NullPointerException from the inner
             * setter.
             */
            public Builder setServiceType(Common.service_type_index value) {
                copyOnWrite();
                instance.setServiceType(value);
                return this;
            }
            public Builder clearServiceType() {
                copyOnWrite();
                instance.clearServiceType();
                return this;
            }

            @Override
            public boolean hasFirmwareOperateType() {
                return instance.hasFirmwareOperateType();
            }
            @Override
            public FIRMWARE_OPERATE_TYPE getFirmwareOperateType() {
                return instance.getFirmwareOperateType();
            }
            public Builder setFirmwareOperateType(FIRMWARE_OPERATE_TYPE value) {
                copyOnWrite();
                instance.setFirmwareOperateType(value);
                return this;
            }
            public Builder clearFirmwareOperateType() {
                copyOnWrite();
                instance.clearFirmwareOperateType();
                return this;
            }

            @Override
            public boolean hasFirmwareDataMsg() {
                return instance.hasFirmwareDataMsg();
            }
            @Override
            public firmware_data_message getFirmwareDataMsg() {
                return instance.getFirmwareDataMsg();
            }
            public Builder setFirmwareDataMsg(firmware_data_message value) {
                copyOnWrite();
                instance.setFirmwareDataMsg(value);
                return this;
            }
            public Builder setFirmwareDataMsg(
                    firmware_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.setFirmwareDataMsg(builderForValue);
                return this;
            }
            public Builder mergeFirmwareDataMsg(firmware_data_message value) {
                copyOnWrite();
                instance.mergeFirmwareDataMsg(value);
                return this;
            }
            public Builder clearFirmwareDataMsg() {
                copyOnWrite();
                instance.clearFirmwareDataMsg();
                return this;
            }

        }
        /**
         * Single entry point the lite runtime calls for creating instances, checking required
         * fields, building, merging, parsing and fetching the parser; any other method value
         * throws UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new firmware_msg();
                }
                case IS_INITIALIZED: {
                    // The runtime reads a non-null result as initialized and null as not; arg0
                    // says whether the outcome may be cached.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Both required fields are checked in turn; the optional data message is not
                    // inspected.
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasFirmwareOperateType()) {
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
                // No repeated or map fields exist, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges other into this field by field; with the merge visitor a field set in
                // other replaces the one here, and only then are presence bits ORed, so this
                // holding only service type (0x1) merged with other holding only operation (0x2)
                // ends with 0x3.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    firmware_msg other = (firmware_msg) arg1;
                    serviceType_ = visitor.visitInt(
                            hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    firmwareOperateType_ = visitor.visitInt(
                            hasFirmwareOperateType(), firmwareOperateType_,
                            other.hasFirmwareOperateType(), other.firmwareOperateType_);
                    // Nested messages are merged rather than replaced, following
                    // mergeFirmwareDataMsg's rule.
                    firmwareDataMsg_ = (firmware_data_message) visitor.visitMessage(firmwareDataMsg_, other.firmwareDataMsg_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until 0 at end of input or until parseUnknownField returns false; a
                // tag is field number << 3 | wire type.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                // Tag 8 is field 1 as a varint (1 << 3 | 0).
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // A number Common does not define is kept as an unknown varint
                                    // for field 1 instead of being stored, so hasServiceType stays
                                    // false and the message fails IS_INITIALIZED, yet writeTo
                                    // still emits the raw number.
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
                                    // Same handling for operation numbers outside 0 to 5.
                                    if (FIRMWARE_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        firmwareOperateType_ = rawValue;
                                    }
                                    break;
                                }
                                // Tag 26 is field 3 length-delimited (3 << 3 | 2); a second
                                // occurrence is merged into the first rather than replacing it.
                                case 26: {
                                    firmware_data_message.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                        subBuilder = firmwareDataMsg_.toBuilder();
                                    }
                                    firmwareDataMsg_ = input.readMessage(firmware_data_message.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(firmwareDataMsg_);
                                        firmwareDataMsg_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot declare checked exceptions, so parse errors travel
                        // wrapped in a RuntimeException with the partly filled message attached to
                        // the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return of its own and falls into this case, so a
                // finished parse also returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation on the volatile PARSER field builds the parser at
                    // most once, even when several threads ask at the same time.
                    if (PARSER == null) {
                        synchronized (firmware_msg.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<firmware_msg>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Created and made immutable once in the static block; it seeds builders and parsing, and
         * serves as the non-null marker IS_INITIALIZED returns.
         */
        private static final firmware_msg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new firmware_msg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static firmware_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<firmware_msg> PARSER;

        public static Parser<firmware_msg> parser() {
            // getParserForType comes back to dynamicMethod's GET_PARSER case.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by firmware_data_message and its Builder.
     */
    public interface firmware_data_messageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional uint32 mcu_firmware_ver = 1;</code>
         */
        boolean hasMcuFirmwareVer();
        int getMcuFirmwareVer();

        /**
         * <code>optional uint32 ble_firmware_ver = 2;</code>
         */
        boolean hasBleFirmwareVer();
        int getBleFirmwareVer();

        /**
         * <code>optional uint32 firmware_size = 3;</code>
         */
        boolean hasFirmwareSize();
        int getFirmwareSize();

        /**
         * <code>optional string url = 4;</code>
         */
        boolean hasUrl();
        String getUrl();
        ByteString getUrlBytes();

        /**
         * <code>optional uint32 process = 5;</code>
         */
        boolean hasProcess();
        int getProcess();

    }
    /**
     * Protobuf type {@code firmware_data_message}
     */
    public static final class firmware_data_message extends
            GeneratedMessageLite<
                    firmware_data_message, firmware_data_message.Builder> implements
            firmware_data_messageOrBuilder {
        /**
         * url_ starts as the empty string, so getUrl never returns null even when the field is
         * absent.
         */
        private firmware_data_message() {
            url_ = "";
        }
        /**
         * Presence bits: 0x1 MCU version, 0x2 BLE version, 0x4 size, 0x8 url, 0x10 progress.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int MCU_FIRMWARE_VER_FIELD_NUMBER = 1;
        /**
         * The uint32 fields sit in a Java int, so a wire value above 2147483647 reads back
         * negative: 4294967295 becomes -1.
         */
        private int mcuFirmwareVer_;
        @Override
        public boolean hasMcuFirmwareVer() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public int getMcuFirmwareVer() {
            return mcuFirmwareVer_;
        }
        /**
         * No range check; any int is stored and the bit is set.
         */
        private void setMcuFirmwareVer(int value) {
            bitField0_ |= 0x00000001;
            mcuFirmwareVer_ = value;
        }
        private void clearMcuFirmwareVer() {
            bitField0_ = (bitField0_ & ~0x00000001);
            mcuFirmwareVer_ = 0;
        }

        public static final int BLE_FIRMWARE_VER_FIELD_NUMBER = 2;
        private int bleFirmwareVer_;
        @Override
        public boolean hasBleFirmwareVer() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public int getBleFirmwareVer() {
            return bleFirmwareVer_;
        }
        private void setBleFirmwareVer(int value) {
            bitField0_ |= 0x00000002;
            bleFirmwareVer_ = value;
        }
        private void clearBleFirmwareVer() {
            bitField0_ = (bitField0_ & ~0x00000002);
            bleFirmwareVer_ = 0;
        }

        public static final int FIRMWARE_SIZE_FIELD_NUMBER = 3;
        private int firmwareSize_;
        @Override
        public boolean hasFirmwareSize() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public int getFirmwareSize() {
            return firmwareSize_;
        }
        private void setFirmwareSize(int value) {
            bitField0_ |= 0x00000004;
            firmwareSize_ = value;
        }
        private void clearFirmwareSize() {
            bitField0_ = (bitField0_ & ~0x00000004);
            firmwareSize_ = 0;
        }

        public static final int URL_FIELD_NUMBER = 4;
        private String url_;
        @Override
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        @Override
        public String getUrl() {
            return url_;
        }
        @Override
        public ByteString getUrlBytes() {
            // Encodes the string to UTF-8 on every call.
            return ByteString.copyFromUtf8(url_);
        }
        private void setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            url_ = value;
        }
        private void clearUrl() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Restores the default instance's value, the empty string, and clears the bit.
            url_ = getDefaultInstance().getUrl();
        }
        private void setUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            // Decodes the bytes as UTF-8 before storing; only the String form is kept.
            url_ = value.toStringUtf8();
        }

        public static final int PROCESS_FIELD_NUMBER = 5;
        private int process_;
        @Override
        public boolean hasProcess() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        @Override
        public int getProcess() {
            return process_;
        }
        private void setProcess(int value) {
            bitField0_ |= 0x00000010;
            process_ = value;
        }
        private void clearProcess() {
            bitField0_ = (bitField0_ & ~0x00000010);
            process_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written as an unsigned varint, so a negative int takes five bytes on the wire.
                output.writeUInt32(1, mcuFirmwareVer_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, bleFirmwareVer_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, firmwareSize_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, url_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(5, process_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag plus varint length: a value of 300 needs two varint bytes (0xAC 0x02) and
                // the tag one more, giving 3.
                size += CodedOutputStream
                        .computeUInt32Size(1, mcuFirmwareVer_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, bleFirmwareVer_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeUInt32Size(3, firmwareSize_);
            }
            // The string size covers tag, length prefix and UTF-8 bytes.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, url_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeUInt32Size(5, process_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static firmware_data_message parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static firmware_data_message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static firmware_data_message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static firmware_data_message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static firmware_data_message parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static firmware_data_message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static firmware_data_message parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static firmware_data_message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static firmware_data_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(firmware_data_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        firmware_data_message, Builder> implements
                firmware_data_messageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasMcuFirmwareVer() {
                return instance.hasMcuFirmwareVer();
            }
            @Override
            public int getMcuFirmwareVer() {
                return instance.getMcuFirmwareVer();
            }
            public Builder setMcuFirmwareVer(int value) {
                copyOnWrite();
                instance.setMcuFirmwareVer(value);
                return this;
            }
            public Builder clearMcuFirmwareVer() {
                copyOnWrite();
                instance.clearMcuFirmwareVer();
                return this;
            }

            @Override
            public boolean hasBleFirmwareVer() {
                return instance.hasBleFirmwareVer();
            }
            @Override
            public int getBleFirmwareVer() {
                return instance.getBleFirmwareVer();
            }
            public Builder setBleFirmwareVer(int value) {
                copyOnWrite();
                instance.setBleFirmwareVer(value);
                return this;
            }
            public Builder clearBleFirmwareVer() {
                copyOnWrite();
                instance.clearBleFirmwareVer();
                return this;
            }

            @Override
            public boolean hasFirmwareSize() {
                return instance.hasFirmwareSize();
            }
            @Override
            public int getFirmwareSize() {
                return instance.getFirmwareSize();
            }
            public Builder setFirmwareSize(int value) {
                copyOnWrite();
                instance.setFirmwareSize(value);
                return this;
            }
            public Builder clearFirmwareSize() {
                copyOnWrite();
                instance.clearFirmwareSize();
                return this;
            }

            @Override
            public boolean hasUrl() {
                return instance.hasUrl();
            }
            @Override
            public String getUrl() {
                return instance.getUrl();
            }
            @Override
            public ByteString getUrlBytes() {
                return instance.getUrlBytes();
            }
            public Builder setUrl(String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }
            public Builder setUrlBytes(ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }

            @Override
            public boolean hasProcess() {
                return instance.hasProcess();
            }
            @Override
            public int getProcess() {
                return instance.getProcess();
            }
            public Builder setProcess(int value) {
                copyOnWrite();
                instance.setProcess(value);
                return this;
            }
            public Builder clearProcess() {
                copyOnWrite();
                instance.clearProcess();
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new firmware_data_message();
                }
                // No required fields exist, so a check always succeeds and may cache 1.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // A field set in other overrides the one here under the merge visitor; the url
                // string follows the same rule as the ints.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    firmware_data_message other = (firmware_data_message) arg1;
                    mcuFirmwareVer_ = visitor.visitInt(
                            hasMcuFirmwareVer(), mcuFirmwareVer_,
                            other.hasMcuFirmwareVer(), other.mcuFirmwareVer_);
                    bleFirmwareVer_ = visitor.visitInt(
                            hasBleFirmwareVer(), bleFirmwareVer_,
                            other.hasBleFirmwareVer(), other.bleFirmwareVer_);
                    firmwareSize_ = visitor.visitInt(
                            hasFirmwareSize(), firmwareSize_,
                            other.hasFirmwareSize(), other.firmwareSize_);
                    url_ = visitor.visitString(
                            hasUrl(), url_,
                            other.hasUrl(), other.url_);
                    process_ = visitor.visitInt(
                            hasProcess(), process_,
                            other.hasProcess(), other.process_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tags 8, 16, 24 and 40 are fields 1, 2, 3 and 5 as varints, and 34 is field 4
                // length-delimited (4 << 3 | 2).
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                case 8: {
                                    // If a field appears more than once, the last value read wins.
                                    bitField0_ |= 0x00000001;
                                    mcuFirmwareVer_ = input.readUInt32();
                                    break;
                                }
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    bleFirmwareVer_ = input.readUInt32();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    firmwareSize_ = input.readUInt32();
                                    break;
                                }
                                case 34: {
                                    // The string is read before the bit is set, so a read failure
                                    // leaves hasUrl unchanged.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    url_ = s;
                                    break;
                                }
                                case 40: {
                                    bitField0_ |= 0x00000010;
                                    process_ = input.readUInt32();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parse case above also ends here, returning DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // The parser is created lazily at most once, guarded by the class lock and the
                    // volatile field.
                    if (PARSER == null) {
                        synchronized (firmware_data_message.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<firmware_data_message>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Immutable shared instance behind getDefaultInstance, new builders and parsing.
         */
        private static final firmware_data_message DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new firmware_data_message();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static firmware_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<firmware_data_message> PARSER;

        /**
         * Reaches GET_PARSER through getParserForType.
         */
        public static Parser<firmware_data_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
