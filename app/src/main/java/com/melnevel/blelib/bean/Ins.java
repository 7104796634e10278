/*
 * Defines the protobuf-lite message types for a notification push exchange. The outer ins_msg
 * carries three required enum fields: a service index from Common, an INS_SERVICE_TYPE and an
 * INS_OPERATE_TYPE. It also carries an optional nested ins_data_message, which holds tel_num bytes
 * plus name, content and time strings, and an optional uint32 config. Each message records
 * presence in a private bitField0_ mask; setters, clears, writeTo, getSerializedSize and the
 * stream parser all read or update that mask, so a field is serialized only when its bit is set.
 * Builders copy their instance before calling the private setters, and parsing enters through the
 * library's parseFrom helpers, which reach each message's dynamicMethod; enum numbers without a
 * constant are kept as unknown fields rather than stored.
 */
package com.melnevel.blelib.bean;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

/**
 * 消息推送
 */
public final class Ins {
    /**
     * Private so the outer holder is never instantiated; it exists only to group the nested enums,
     * message classes and their read interfaces.
     */
    private Ins() {
    }

    /**
     * The body is empty, so calling this leaves the registry unchanged; no extensions are declared
     * among these types.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Operation codes carried in field 3 of ins_msg. Each constant keeps its wire number in value,
     * and forNumber maps a wire number back to a constant.
     */
    public enum INS_OPERATE_TYPE implements Internal.EnumLite {
        /**
         * <code>enum_INS_OPERATE_TYPE_NONE = 0;</code>
         */
        enum_INS_OPERATE_TYPE_NONE(0),
        /**
         * <code>enum_INS_OPERATE_TYPE_CTRL = 1;</code>
         */
        enum_INS_OPERATE_TYPE_CTRL(1),
        /**
         * <code>enum_INS_OPERATE_TYPE_INCOMING_CALL = 2;</code>
         */
        enum_INS_OPERATE_TYPE_INCOMING_CALL(2),
        /**
         * <code>enum_INS_OPERATE_TYPE_ANSWER_CALL = 3;</code>
         */
        enum_INS_OPERATE_TYPE_ANSWER_CALL(3),
        /**
         * <code>enum_INS_OPERATE_TYPE_REJECT_CALL = 4;</code>
         */
        enum_INS_OPERATE_TYPE_REJECT_CALL(4),
        /**
         * <code>enum_INS_OPERATE_TYPE_CHECK_CALL = 5;</code>
         */
        enum_INS_OPERATE_TYPE_CHECK_CALL(5),
        /**
         * <code>enum_INS_OPERATE_TYPE_INCOMING_NOTE = 6;</code>
         */
        enum_INS_OPERATE_TYPE_INCOMING_NOTE(6),
        /**
         * <code>enum_INS_OPERATE_TYPE_CHECK_NOTE = 7;</code>
         */
        enum_INS_OPERATE_TYPE_CHECK_NOTE(7),
        /**
         * The lone semicolon ends the constant list so the numeric mirrors and methods can follow.
         * A new constant goes above it and also needs a matching case in forNumber, or parsing
         * will treat its number as unknown.
         */
        ;

        /**
         * <code>enum_INS_OPERATE_TYPE_NONE = 0;</code>
         */
        public static final int enum_INS_OPERATE_TYPE_NONE_VALUE = 0;
        /**
         * <code>enum_INS_OPERATE_TYPE_CTRL = 1;</code>
         */
        public static final int enum_INS_OPERATE_TYPE_CTRL_VALUE = 1;
        /**
         * <code>enum_INS_OPERATE_TYPE_INCOMING_CALL = 2;</code>
         */
        public static final int enum_INS_OPERATE_TYPE_INCOMING_CALL_VALUE = 2;
        /**
         * <code>enum_INS_OPERATE_TYPE_ANSWER_CALL = 3;</code>
         */
        public static final int enum_INS_OPERATE_TYPE_ANSWER_CALL_VALUE = 3;
        /**
         * <code>enum_INS_OPERATE_TYPE_REJECT_CALL = 4;</code>
         */
        public static final int enum_INS_OPERATE_TYPE_REJECT_CALL_VALUE = 4;
        /**
         * <code>enum_INS_OPERATE_TYPE_CHECK_CALL = 5;</code>
         */
        public static final int enum_INS_OPERATE_TYPE_CHECK_CALL_VALUE = 5;
        /**
         * <code>enum_INS_OPERATE_TYPE_INCOMING_NOTE = 6;</code>
         */
        public static final int enum_INS_OPERATE_TYPE_INCOMING_NOTE_VALUE = 6;
        /**
         * <code>enum_INS_OPERATE_TYPE_CHECK_NOTE = 7;</code>
         */
        public static final int enum_INS_OPERATE_TYPE_CHECK_NOTE_VALUE = 7;


        /**
         * Returns the wire number given to the constructor, for example 7 for
         * enum_INS_OPERATE_TYPE_CHECK_NOTE. ins_msg stores this int rather than the enum itself.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * Deprecated alias that forwards to forNumber, so it returns the same constant and the
         * same null for numbers outside 0 to 7.
         */
        @Deprecated
        public static INS_OPERATE_TYPE valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant through an explicit switch rather than values(), so
         * the lookup does not depend on declaration order.
         */
        public static INS_OPERATE_TYPE forNumber(int value) {
            switch (value) {
                case 0:
                    return enum_INS_OPERATE_TYPE_NONE;
                case 1:
                    return enum_INS_OPERATE_TYPE_CTRL;
                case 2:
                    return enum_INS_OPERATE_TYPE_INCOMING_CALL;
                case 3:
                    return enum_INS_OPERATE_TYPE_ANSWER_CALL;
                case 4:
                    return enum_INS_OPERATE_TYPE_REJECT_CALL;
                case 5:
                    return enum_INS_OPERATE_TYPE_CHECK_CALL;
                case 6:
                    return enum_INS_OPERATE_TYPE_INCOMING_NOTE;
                case 7:
                    return enum_INS_OPERATE_TYPE_CHECK_NOTE;
                default:
                    // Any number without a case, such as 8 or -1, yields null. The getters in
                    // ins_msg substitute NONE for that null, and MERGE_FROM_STREAM uses it to send
                    // the raw number to the unknown-field set.
                    return null;
            }
        }

        /**
         * Hands the shared number-to-constant map to library code that resolves enum numbers
         * without knowing this type.
         */
        public static Internal.EnumLiteMap<INS_OPERATE_TYPE> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * A single static map instance whose lookup delegates to forNumber, so both paths give
         * identical results, including null for unknown numbers.
         */
        private static final Internal.EnumLiteMap<
                INS_OPERATE_TYPE> internalValueMap =
                new Internal.EnumLiteMap<INS_OPERATE_TYPE>() {
                    public INS_OPERATE_TYPE findValueByNumber(int number) {
                        return INS_OPERATE_TYPE.forNumber(number);
                    }
                };

        /**
         * Wire number of this constant, fixed at construction.
         */
        private final int value;

        /**
         * Runs once per constant when the enum class initializes; the argument is the number shown
         * in each constant declaration.
         */
        private INS_OPERATE_TYPE(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:INS_OPERATE_TYPE)
    }

    /**
     * Outer push message. Its state is the five raw field values plus the presence mask. Field 4
     * is a nested message that stays null until set, merged or parsed.
     */
    public static final class ins_msg extends
            GeneratedMessageLite<
                    ins_msg, ins_msg.Builder> implements
            ins_msgOrBuilder {
        /**
         * Pre-loads service_type with 1 but leaves its presence bit clear. getServiceType can
         * therefore return a value while hasServiceType is false, and writeTo skips the field
         * until a setter or the parser sets the bit.
         */
        private ins_msg() {
            serviceType_ = 1;
        }

        /**
         * Presence bits are 0x01 for service_type, 0x02 for ins_service_type, 0x04 for
         * ins_operate_type, 0x08 for ins_data_msg and 0x10 for config. For example, 0x05 means
         * fields 1 and 3 are present.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not yet computed, 0 means a required
         * field was missing, and 1 means all three were present. Only the IS_INITIALIZED branch
         * writes it.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        /**
         * Raw wire number of field 1. It is kept as an int and decoded on each read.
         */
        private int serviceType_;

        /**
         * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
         */
        public boolean hasServiceType() {
            // Tests bit 0x01, which only setServiceType, the parser and a merge that ORs in
            // another message's bits can set.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
         */
        public Common.service_type_index getServiceType() {
            // Decodes the stored number on every call. If Common has no constant for it, the next
            // line returns the declared default constant instead of null.
            Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_INS : result;
        }

        /**
         * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
         */
        private void setServiceType(Common.service_type_index value) {
            // A null enum is rejected explicitly, so neither the bit nor the stored number
            // changes.
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets the presence bit and stores the enum's wire number. The stored value is an int,
            // so writeTo can emit it directly.
            bitField0_ |= 0x00000001;
            serviceType_ = value.getNumber();
        }

        /**
         * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
         */
        private void clearServiceType() {
            // Clears the bit and restores 1, the same value the constructor uses, so a cleared
            // message reads the same as a fresh one.
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceType_ = 1;
        }

        public static final int INS_SERVICE_TYPE_FIELD_NUMBER = 2;
        /**
         * Raw wire number of field 2. It starts at 0, which forNumber maps to
         * enum_INS_SERVICE_TYPE_NONE.
         */
        private int insServiceType_;

        /**
         * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
         */
        public boolean hasInsServiceType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
         */
        public Ins.INS_SERVICE_TYPE getInsServiceType() {
            Ins.INS_SERVICE_TYPE result = Ins.INS_SERVICE_TYPE.forNumber(insServiceType_);
            // An unset field holds 0, so this returns NONE both when the field is absent and when
            // the stored number has no constant.
            return result == null ? Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NONE : result;
        }

        /**
         * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
         */
        private void setInsServiceType(Ins.INS_SERVICE_TYPE value) {
            // A null argument throws before any state changes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            insServiceType_ = value.getNumber();
        }

        /**
         * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
         */
        private void clearInsServiceType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to 0, matching the starting value, so reads return NONE after a clear.
            insServiceType_ = 0;
        }

        public static final int INS_OPERATE_TYPE_FIELD_NUMBER = 3;
        /**
         * Raw wire number of field 3. It starts at 0, which is enum_INS_OPERATE_TYPE_NONE.
         */
        private int insOperateType_;

        /**
         * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
         */
        public boolean hasInsOperateType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
         */
        public Ins.INS_OPERATE_TYPE getInsOperateType() {
            Ins.INS_OPERATE_TYPE result = Ins.INS_OPERATE_TYPE.forNumber(insOperateType_);
            // Falls back to NONE when forNumber returns null. For example, a stored 0 and an unset
            // field both read as NONE, and only hasInsOperateType tells the two apart.
            return result == null ? Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_NONE : result;
        }

        /**
         * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
         */
        private void setInsOperateType(Ins.INS_OPERATE_TYPE value) {
            // Rejects null before touching the bit or the value.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            insOperateType_ = value.getNumber();
        }

        /**
         * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
         */
        private void clearInsOperateType() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Clears bit 0x04 and resets the value to 0, as at construction.
            insOperateType_ = 0;
        }

        public static final int INS_DATA_MSG_FIELD_NUMBER = 4;
        /**
         * Nested message for field 4. It is null until set, merged or parsed, and clearInsDataMsg
         * returns it to null.
         */
        private ins_data_message insDataMsg_;

        /**
         * <code>optional .ins_data_message ins_data_msg = 4;</code>
         */
        public boolean hasInsDataMsg() {
            // Presence comes from bit 0x08 alone, not from whether insDataMsg_ is null.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional .ins_data_message ins_data_msg = 4;</code>
         */
        public Ins.ins_data_message getInsDataMsg() {
            // Never returns null: when nothing is stored it hands back the shared immutable
            // default instance, so callers can read the nested fields without a null check.
            return insDataMsg_ == null ? Ins.ins_data_message.getDefaultInstance() : insDataMsg_;
        }

        /**
         * <code>optional .ins_data_message ins_data_msg = 4;</code>
         */
        private void setInsDataMsg(Ins.ins_data_message value) {
            // The explicit check keeps a null out of insDataMsg_ through this overload.
            if (value == null) {
                throw new NullPointerException();
            }
            insDataMsg_ = value;
            bitField0_ |= 0x00000008;
        }

        /**
         * <code>optional .ins_data_message ins_data_msg = 4;</code>
         */
        private void setInsDataMsg(
                Ins.ins_data_message.Builder builderForValue) {
            // Calls build() on the supplied builder and stores the result. A null builder fails
            // here with a NullPointerException, since this overload has no explicit check.
            insDataMsg_ = builderForValue.build();
            bitField0_ |= 0x00000008;
        }

        /**
         * <code>optional .ins_data_message ins_data_msg = 4;</code>
         */
        private void mergeInsDataMsg(Ins.ins_data_message value) {
            // Merges only when a real nested message is already present. Otherwise the incoming
            // value replaces the field outright. The identity test against the default instance
            // avoids building a copy of the shared default.
            if (insDataMsg_ != null &&
                    insDataMsg_ != Ins.ins_data_message.getDefaultInstance()) {
                // Copies the current nested message into a builder, overlays the set fields of
                // value onto it, and uses buildPartial, which skips the required-field check.
                insDataMsg_ =
                        Ins.ins_data_message.newBuilder(insDataMsg_).mergeFrom(value).buildPartial();
            } else {
                insDataMsg_ = value;
            }
            // The bit is set in both branches, so after a merge the field counts as present even
            // if it previously held nothing.
            bitField0_ |= 0x00000008;
        }

        /**
         * <code>optional .ins_data_message ins_data_msg = 4;</code>
         */
        private void clearInsDataMsg() {
            // Dropping the reference and clearing bit 0x08 makes getInsDataMsg fall back to the
            // default instance.
            insDataMsg_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }

        public static final int CONFIG_FIELD_NUMBER = 5;
        /**
         * A uint32 kept in a Java int. Values above 2147483647 appear negative through getConfig;
         * for example, 4294967295 on the wire reads back as -1.
         */
        private int config_;

        /**
         * <code>optional uint32 config = 5;</code>
         */
        public boolean hasConfig() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional uint32 config = 5;</code>
         */
        public int getConfig() {
            // Returns 0 when the field is unset, because the int starts at 0 and clearConfig
            // writes 0.
            return config_;
        }

        /**
         * <code>optional uint32 config = 5;</code>
         */
        private void setConfig(int value) {
            // No range check: any int is accepted and is later written as an unsigned 32-bit
            // varint.
            bitField0_ |= 0x00000010;
            config_ = value;
        }

        /**
         * <code>optional uint32 config = 5;</code>
         */
        private void clearConfig() {
            bitField0_ = (bitField0_ & ~0x00000010);
            // Resets to 0 and clears bit 0x10, so the field is no longer serialized.
            config_ = 0;
        }

        /**
         * Writes fields in ascending field-number order, each only when its presence bit is set.
         * getSerializedSize must test the same conditions, or length prefixes computed by callers
         * will not match the bytes written.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Emits the raw stored number, so any value that reached serviceType_ goes out
                // unchanged.
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, insServiceType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeEnum(3, insOperateType_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Passes through the getter, which returns the default instance if the reference
                // is null.
                output.writeMessage(4, getInsDataMsg());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // writeUInt32 treats the int as unsigned, so a negative config is written as its
                // unsigned 32-bit value.
                output.writeUInt32(5, config_);
            }
            // Unknown fields are appended last, including enum numbers the parser could not map,
            // so a parse-then-write round trip keeps them.
            unknownFields.writeTo(output);
        }

        /**
         * Returns a size cached in memoizedSerializedSize, with -1 meaning not yet computed. Each
         * term includes the field's tag; the sum must track writeTo exactly.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached size immediately on every call after the first.
            if (size != -1) {
                return size;
            }

            // Starts from zero and adds a term only for fields whose bit is set, mirroring
            // writeTo.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(2, insServiceType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(3, insOperateType_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // The nested size term counts the tag, the length prefix and the nested message's
                // own serialized size.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, getInsDataMsg());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(5, config_);
            }
            // Includes preserved unknown fields so the total matches what writeTo emits.
            size += unknownFields.getSerializedSize();
            // Caches the total for later calls. The cache is never reset here, so the total is
            // computed once per message object.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload delegates to the library with DEFAULT_INSTANCE as the prototype,
         * and the library reaches the MERGE_FROM_STREAM branch of dynamicMethod to fill a new
         * instance.
         */
        public static Ins.ins_msg parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the ByteString overload, with a registry passed through to nested reads.
         * registerAllExtensions above adds nothing to it.
         */
        public static Ins.ins_msg parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Parses a whole byte array as exactly one message, with no length prefix.
         */
        public static Ins.ins_msg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Ins.ins_msg parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream as one message, without a length prefix.
         */
        public static Ins.ins_msg parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Ins.ins_msg parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix and then a message of exactly that many bytes, so several
         * messages can sit back to back on one stream.
         */
        public static Ins.ins_msg parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Ins.ins_msg parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from an existing CodedInputStream, for callers that already wrap their input.
         */
        public static Ins.ins_msg parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Ins.ins_msg parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a builder from the immutable default instance, so every field begins unset.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges the prototype in. The merge runs the VISIT branch
         * with the merge visitor, so only the fields set on the prototype are copied.
         */
        public static Builder newBuilder(Ins.ins_msg prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for ins_msg. Each mutator calls copyOnWrite and then the message's
         * private setter, so the builder edits its own copy of instance.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Ins.ins_msg, Builder> implements
                Ins.ins_msgOrBuilder {
            // Construct using Ins.ins_msg.newBuilder()
            private Builder() {
                // Seeds the builder with the shared default instance; the first copyOnWrite
                // replaces it with a private mutable copy before any change is made.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
             */
            public boolean hasServiceType() {
                // Reads go straight to instance with no copy, since they change nothing.
                return instance.hasServiceType();
            }

            /**
             * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
             */
            public Common.service_type_index getServiceType() {
                // Applies the same default fallback as the message getter.
                return instance.getServiceType();
            }

            /**
             * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
             */
            public Builder setServiceType(Common.service_type_index value) {
                // copyOnWrite has to run before the setter, or the write could land on the
                // instance the builder was seeded from.
                copyOnWrite();
                // A null value throws inside the message setter after the copy has been made, so
                // the builder's fields stay unchanged.
                instance.setServiceType(value);
                return this;
            }

            /**
             * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
             */
            public Builder clearServiceType() {
                // Restores the starting value of 1 and clears the presence bit on the builder's
                // copy.
                copyOnWrite();
                instance.clearServiceType();
                return this;
            }

            /**
             * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
             */
            public boolean hasInsServiceType() {
                return instance.hasInsServiceType();
            }

            /**
             * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
             */
            public Ins.INS_SERVICE_TYPE getInsServiceType() {
                return instance.getInsServiceType();
            }

            /**
             * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
             */
            public Builder setInsServiceType(Ins.INS_SERVICE_TYPE value) {
                copyOnWrite();
                // Stores the constant's wire number and sets presence bit 0x02.
                instance.setInsServiceType(value);
                return this;
            }

            /**
             * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
             */
            public Builder clearInsServiceType() {
                copyOnWrite();
                instance.clearInsServiceType();
                return this;
            }

            /**
             * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
             */
            public boolean hasInsOperateType() {
                return instance.hasInsOperateType();
            }

            /**
             * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
             */
            public Ins.INS_OPERATE_TYPE getInsOperateType() {
                return instance.getInsOperateType();
            }

            /**
             * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
             */
            public Builder setInsOperateType(Ins.INS_OPERATE_TYPE value) {
                copyOnWrite();
                // Stores the constant's wire number and sets presence bit 0x04.
                instance.setInsOperateType(value);
                return this;
            }

            /**
             * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
             */
            public Builder clearInsOperateType() {
                copyOnWrite();
                instance.clearInsOperateType();
                return this;
            }

            /**
             * <code>optional .ins_data_message ins_data_msg = 4;</code>
             */
            public boolean hasInsDataMsg() {
                return instance.hasInsDataMsg();
            }

            /**
             * <code>optional .ins_data_message ins_data_msg = 4;</code>
             */
            public Ins.ins_data_message getInsDataMsg() {
                return instance.getInsDataMsg();
            }

            /**
             * <code>optional .ins_data_message ins_data_msg = 4;</code>
             */
            public Builder setInsDataMsg(Ins.ins_data_message value) {
                copyOnWrite();
                // Replaces any existing nested message instead of merging into it.
                instance.setInsDataMsg(value);
                return this;
            }

            /**
             * <code>optional .ins_data_message ins_data_msg = 4;</code>
             */
            public Builder setInsDataMsg(
                    Ins.ins_data_message.Builder builderForValue) {
                copyOnWrite();
                // The supplied builder is built at this moment, so the stored value reflects its
                // state at the time of the call.
                instance.setInsDataMsg(builderForValue);
                return this;
            }

            /**
             * <code>optional .ins_data_message ins_data_msg = 4;</code>
             */
            public Builder mergeInsDataMsg(Ins.ins_data_message value) {
                copyOnWrite();
                // Merges field by field into an existing nested message, or stores value directly
                // when none is present; see mergeInsDataMsg on the message.
                instance.mergeInsDataMsg(value);
                return this;
            }

            /**
             * <code>optional .ins_data_message ins_data_msg = 4;</code>
             */
            public Builder clearInsDataMsg() {
                copyOnWrite();
                // Leaves the nested reference null with its bit clear, so later reads return the
                // default instance.
                instance.clearInsDataMsg();
                return this;
            }

            /**
             * <code>optional uint32 config = 5;</code>
             */
            public boolean hasConfig() {
                return instance.hasConfig();
            }

            /**
             * <code>optional uint32 config = 5;</code>
             */
            public int getConfig() {
                return instance.getConfig();
            }

            /**
             * <code>optional uint32 config = 5;</code>
             */
            public Builder setConfig(int value) {
                copyOnWrite();
                // Stores the int unchecked; values above the signed range must be passed as their
                // negative int equivalents.
                instance.setConfig(value);
                return this;
            }

            /**
             * <code>optional uint32 config = 5;</code>
             */
            public Builder clearConfig() {
                copyOnWrite();
                instance.clearConfig();
                return this;
            }
        }

        /**
         * Single dispatch point the library calls for instance creation, the initialization check,
         * immutability, builders, merging, stream parsing, the default instance and the parser. A
         * method with no case here throws UnsupportedOperationException.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh mutable instance carrying the constructor defaults, with every bit
                    // clear.
                    return new Ins.ins_msg();
                }
                case IS_INITIALIZED: {
                    // Non-null means initialized and null means not: DEFAULT_INSTANCE serves only
                    // as a non-null marker, and the cached verdict short-circuits the field
                    // checks.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 is a Boolean saying whether to cache the verdict in
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Only fields 1, 2 and 3 are required. For example, a message with
                    // service_type and ins_service_type set but no operate type passes two checks
                    // and returns null at the third.
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasInsServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasInsOperateType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // The fields checked are 1 to 3 only; ins_data_msg and config do not affect
                    // the result.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No list or map fields exist to freeze, so nothing needs to be done.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Combines this message with other field by field through the visitor. With the
                // merge visitor, each field set on other takes over here, and the nested message
                // goes through visitMessage.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Ins.ins_msg other = (Ins.ins_msg) arg1;
                    serviceType_ = visitor.visitInt(hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    insServiceType_ = visitor.visitInt(hasInsServiceType(), insServiceType_,
                            other.hasInsServiceType(), other.insServiceType_);
                    insOperateType_ = visitor.visitInt(hasInsOperateType(), insOperateType_,
                            other.hasInsOperateType(), other.insOperateType_);
                    insDataMsg_ = visitor.visitMessage(insDataMsg_, other.insDataMsg_);
                    config_ = visitor.visitInt(hasConfig(), config_,
                            other.hasConfig(), other.config_);
                    // Presence bits are ORed only when merging. For example, ours 0x01 and other's
                    // 0x06 give 0x07, so fields copied from other also count as present.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until readTag returns 0 at end of input, or until parseUnknownField
                // returns false. Each tag is the field number shifted left three bits, ORed with
                // the wire type: 8, 16, 24 and 40 are varint fields 1, 2, 3 and 5, and 34 (4 << 3
                // | 2) is length-delimited field 4.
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
                                    // Tags with no case are kept in the unknown-field set for
                                    // writeTo. A false return ends the loop without an error.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // A number Common cannot map is stored as an unknown varint
                                    // under field 1, and the presence bit is left as it was.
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
                                    // For example, a raw 5 has no INS_SERVICE_TYPE constant, so it
                                    // goes to the unknown fields and hasInsServiceType keeps its
                                    // earlier value.
                                    if (Ins.INS_SERVICE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        insServiceType_ = rawValue;
                                    }
                                    break;
                                }
                                case 24: {
                                    int rawValue = input.readEnum();
                                    // Numbers outside 0 to 7, such as 8, are kept as unknown field
                                    // 3 rather than stored in insOperateType_.
                                    if (Ins.INS_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(3, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000004;
                                        insOperateType_ = rawValue;
                                    }
                                    break;
                                }
                                case 34: {
                                    Ins.ins_data_message.Builder subBuilder = null;
                                    // If field 4 was already read, the old message is captured in
                                    // a builder so a repeated occurrence merges into it instead of
                                    // replacing it.
                                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                        subBuilder = insDataMsg_.toBuilder();
                                    }
                                    // Reads the length-prefixed nested message through the nested
                                    // type's parser, passing the registry along.
                                    insDataMsg_ =
                                            input.readMessage(Ins.ins_data_message.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // Overlays the newly read fields onto the earlier copy and
                                        // stores the combined result via buildPartial.
                                        subBuilder.mergeFrom(insDataMsg_);
                                        insDataMsg_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                                case 40: {
                                    bitField0_ |= 0x00000010;
                                    // Reads the unsigned 32-bit varint into an int; large values
                                    // become negative, as described for config_.
                                    config_ = input.readUInt32();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error in an unchecked exception and attaches this partly
                        // filled message as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are converted to InvalidProtocolBufferException with
                        // the same text, and the partial message is attached the same way.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // When the parse loop ends normally, control falls through from MERGE_FROM_STREAM
                // into this case, so the parse branch also returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: read the volatile field once, then lock on the
                    // class and re-read so that concurrent callers create at most one parser.
                    com.google.protobuf.Parser<Ins.ins_msg> parser = PARSER;
                    if (parser == null) {
                        synchronized (Ins.ins_msg.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Ins.ins_msg>(
                                                DEFAULT_INSTANCE);
                                // Publishing through the volatile field makes the fully built
                                // parser visible to threads that skip the lock.
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Reached only by a MethodToInvoke with no case above.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared immutable prototype used by the parsers, the builders and the default fallback of
         * the getters.
         */
        private static final Ins.ins_msg DEFAULT_INSTANCE;

        static {
            // Built once during class initialization and made immutable before any parser or
            // builder can read it.
            DEFAULT_INSTANCE = new ins_msg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Ins.ins_msg getDefaultInstance() {
            // Every call returns this same instance, so an identity comparison with it, as in
            // mergeInsDataMsg, is meaningful.
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily in GET_PARSER; volatile so the double-checked read there sees a fully
         * built object.
         */
        private static volatile com.google.protobuf.Parser<ins_msg> PARSER;

        public static com.google.protobuf.Parser<ins_msg> parser() {
            // Asks the default instance for its parser, which resolves through the GET_PARSER
            // branch and its lazily created PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both ins_msg and its Builder, so code can inspect either
     * without knowing which one it holds.
     */
    public interface ins_msgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
         */
        boolean hasServiceType();

        /**
         * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_INS];</code>
         */
        Common.service_type_index getServiceType();

        /**
         * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
         */
        boolean hasInsServiceType();

        /**
         * <code>required .INS_SERVICE_TYPE ins_service_type = 2;</code>
         */
        Ins.INS_SERVICE_TYPE getInsServiceType();

        /**
         * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
         */
        boolean hasInsOperateType();

        /**
         * <code>required .INS_OPERATE_TYPE ins_operate_type = 3;</code>
         */
        Ins.INS_OPERATE_TYPE getInsOperateType();

        /**
         * <code>optional .ins_data_message ins_data_msg = 4;</code>
         */
        boolean hasInsDataMsg();

        /**
         * <code>optional .ins_data_message ins_data_msg = 4;</code>
         */
        Ins.ins_data_message getInsDataMsg();

        /**
         * <code>optional uint32 config = 5;</code>
         */
        boolean hasConfig();

        /**
         * <code>optional uint32 config = 5;</code>
         */
        int getConfig();
    }

    /**
     * Protobuf type {@code ins_data_message}
     */
    public static final class ins_data_message extends
            GeneratedMessageLite<
                    ins_data_message, ins_data_message.Builder> implements
            // @@protoc_insertion_point(message_implements:ins_data_message)
            ins_data_messageOrBuilder {
        /**
         * Empty, non-null defaults mean the getters never return null even before any field is
         * set; all four presence bits start clear.
         */
        private ins_data_message() {
            telNum_ = com.google.protobuf.ByteString.EMPTY;
            name_ = "";
            content_ = "";
            time_ = "";
        }

        /**
         * Presence bits are 0x01 for tel_num, 0x02 for name, 0x04 for content and 0x08 for time.
         */
        private int bitField0_;
        public static final int TEL_NUM_FIELD_NUMBER = 1;
        private com.google.protobuf.ByteString telNum_;

        /**
         * <code>optional bytes tel_num = 1;</code>
         */
        public boolean hasTelNum() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional bytes tel_num = 1;</code>
         */
        public com.google.protobuf.ByteString getTelNum() {
            // Returns the stored bytes even when unset, in which case they are the empty
            // ByteString from the constructor.
            return telNum_;
        }

        /**
         * <code>optional bytes tel_num = 1;</code>
         */
        private void setTelNum(com.google.protobuf.ByteString value) {
            // Rejects null so telNum_ always holds a ByteString.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            telNum_ = value;
        }

        /**
         * <code>optional bytes tel_num = 1;</code>
         */
        private void clearTelNum() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets to the default instance's value, which is the empty ByteString set in its
            // constructor.
            telNum_ = getDefaultInstance().getTelNum();
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private String name_;

        /**
         * <code>optional string name = 2;</code>
         */
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string name = 2;</code>
         */
        public String getName() {
            // Returns the stored string, which is empty unless set or parsed.
            return name_;
        }

        /**
         * <code>optional string name = 2;</code>
         */
        public com.google.protobuf.ByteString
        getNameBytes() {
            // Encodes name_ to UTF-8 anew on each call. For example, a one-character name made of
            // a two-byte UTF-8 character yields two bytes.
            return com.google.protobuf.ByteString.copyFromUtf8(name_);
        }

        /**
         * <code>optional string name = 2;</code>
         */
        private void setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // The string is stored as given; it is converted to UTF-8 only when written or
            // requested as bytes.
            name_ = value;
        }

        /**
         * <code>optional string name = 2;</code>
         */
        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the default instance's empty string and clears bit 0x02.
            name_ = getDefaultInstance().getName();
        }

        /**
         * <code>optional string name = 2;</code>
         */
        private void setNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Decodes the bytes as UTF-8 at set time, so name_ always holds a String. The bytes
            // are not validated here.
            name_ = value.toStringUtf8();
        }

        public static final int CONTENT_FIELD_NUMBER = 3;
        private String content_;

        /**
         * <code>optional string content = 3;</code>
         */
        public boolean hasContent() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string content = 3;</code>
         */
        public String getContent() {
            // Returns the content string; empty when unset.
            return content_;
        }

        /**
         * <code>optional string content = 3;</code>
         */
        public com.google.protobuf.ByteString
        getContentBytes() {
            // UTF-8 encoding of content_, rebuilt on every call.
            return com.google.protobuf.ByteString.copyFromUtf8(content_);
        }

        /**
         * <code>optional string content = 3;</code>
         */
        private void setContent(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            // Stores the string and sets bit 0x04.
            content_ = value;
        }

        /**
         * <code>optional string content = 3;</code>
         */
        private void clearContent() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Resets content to the default's empty string and clears its bit.
            content_ = getDefaultInstance().getContent();
        }

        /**
         * <code>optional string content = 3;</code>
         */
        private void setContentBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            // Converts the bytes to a String immediately, as setNameBytes does.
            content_ = value.toStringUtf8();
        }

        public static final int TIME_FIELD_NUMBER = 4;
        private String time_;

        /**
         * <code>optional string time = 4;</code>
         */
        public boolean hasTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional string time = 4;</code>
         */
        public String getTime() {
            // Returns the time string exactly as stored; no format is imposed or checked.
            return time_;
        }

        /**
         * <code>optional string time = 4;</code>
         */
        public com.google.protobuf.ByteString
        getTimeBytes() {
            // UTF-8 encoding of time_, rebuilt on every call.
            return com.google.protobuf.ByteString.copyFromUtf8(time_);
        }

        /**
         * <code>optional string time = 4;</code>
         */
        private void setTime(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            // Any string is accepted for time, including an empty one, which still counts as
            // present because the bit is set.
            time_ = value;
        }

        /**
         * <code>optional string time = 4;</code>
         */
        private void clearTime() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Resets time to the empty default and clears bit 0x08.
            time_ = getDefaultInstance().getTime();
        }

        /**
         * <code>optional string time = 4;</code>
         */
        private void setTimeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            // Decodes the bytes as UTF-8 at set time.
            time_ = value.toStringUtf8();
        }

        /**
         * Writes the present fields in order 1 to 4, then the unknown fields, and must stay
         * consistent with getSerializedSize.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The bytes are written as-is, with a length prefix and no character conversion.
                output.writeBytes(1, telNum_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Strings are written as UTF-8 with a length prefix.
                output.writeString(2, getName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getContent());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getTime());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Returns a cached size, with -1 meaning not yet computed, and mirrors the presence tests
         * in writeTo.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, telNum_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getContent());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getTime());
            }
            // Includes preserved unknown fields, matching writeTo.
            size += unknownFields.getSerializedSize();
            // Caches the total; it is never reset here, so it is computed once per message object.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * The parse overloads delegate to the library with DEFAULT_INSTANCE, ending in the
         * MERGE_FROM_STREAM branch of this class's dynamicMethod.
         */
        public static Ins.ins_data_message parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Ins.ins_data_message parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ins.ins_data_message parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Ins.ins_data_message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ins.ins_data_message parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Ins.ins_data_message parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message.
         */
        public static Ins.ins_data_message parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Ins.ins_data_message parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Ins.ins_data_message parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Ins.ins_data_message parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a builder whose fields are all unset, with empty defaults.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's set fields into a fresh builder through the merge visitor.
         */
        public static Builder newBuilder(Ins.ins_data_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ins_data_message}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Ins.ins_data_message, Builder> implements
                // @@protoc_insertion_point(builder_implements:ins_data_message)
                Ins.ins_data_messageOrBuilder {
            // Construct using Ins.ins_data_message.newBuilder()
            private Builder() {
                // Seeded with the shared default; the first mutation copies it before writing.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional bytes tel_num = 1;</code>
             */
            public boolean hasTelNum() {
                return instance.hasTelNum();
            }

            /**
             * <code>optional bytes tel_num = 1;</code>
             */
            public com.google.protobuf.ByteString getTelNum() {
                return instance.getTelNum();
            }

            /**
             * <code>optional bytes tel_num = 1;</code>
             */
            public Builder setTelNum(com.google.protobuf.ByteString value) {
                // Copy first, then set, so the builder's earlier state is never edited in place.
                copyOnWrite();
                instance.setTelNum(value);
                return this;
            }

            /**
             * <code>optional bytes tel_num = 1;</code>
             */
            public Builder clearTelNum() {
                // Resets tel_num to empty bytes and clears its bit on the builder's copy.
                copyOnWrite();
                instance.clearTelNum();
                return this;
            }

            /**
             * <code>optional string name = 2;</code>
             */
            public boolean hasName() {
                return instance.hasName();
            }

            /**
             * <code>optional string name = 2;</code>
             */
            public String getName() {
                return instance.getName();
            }

            /**
             * <code>optional string name = 2;</code>
             */
            public com.google.protobuf.ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            /**
             * <code>optional string name = 2;</code>
             */
            public Builder setName(
                    String value) {
                copyOnWrite();
                // A null name throws in the message setter after the copy, leaving the builder's
                // fields unchanged.
                instance.setName(value);
                return this;
            }

            /**
             * <code>optional string name = 2;</code>
             */
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            /**
             * <code>optional string name = 2;</code>
             */
            public Builder setNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // The bytes are decoded to a String at this point, so getName returns the decoded
                // text.
                instance.setNameBytes(value);
                return this;
            }

            /**
             * <code>optional string content = 3;</code>
             */
            public boolean hasContent() {
                return instance.hasContent();
            }

            /**
             * <code>optional string content = 3;</code>
             */
            public String getContent() {
                return instance.getContent();
            }

            /**
             * <code>optional string content = 3;</code>
             */
            public com.google.protobuf.ByteString
            getContentBytes() {
                return instance.getContentBytes();
            }

            /**
             * <code>optional string content = 3;</code>
             */
            public Builder setContent(
                    String value) {
                copyOnWrite();
                // Stores the content string on the builder's private copy.
                instance.setContent(value);
                return this;
            }

            /**
             * <code>optional string content = 3;</code>
             */
            public Builder clearContent() {
                copyOnWrite();
                instance.clearContent();
                return this;
            }

            /**
             * <code>optional string content = 3;</code>
             */
            public Builder setContentBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setContentBytes(value);
                return this;
            }

            /**
             * <code>optional string time = 4;</code>
             */
            public boolean hasTime() {
                return instance.hasTime();
            }

            /**
             * <code>optional string time = 4;</code>
             */
            public String getTime() {
                return instance.getTime();
            }

            /**
             * <code>optional string time = 4;</code>
             */
            public com.google.protobuf.ByteString
            getTimeBytes() {
                return instance.getTimeBytes();
            }

            /**
             * <code>optional string time = 4;</code>
             */
            public Builder setTime(
                    String value) {
                copyOnWrite();
                // Stores the time string on the builder's private copy.
                instance.setTime(value);
                return this;
            }

            /**
             * <code>optional string time = 4;</code>
             */
            public Builder clearTime() {
                copyOnWrite();
                instance.clearTime();
                return this;
            }

            /**
             * <code>optional string time = 4;</code>
             */
            public Builder setTimeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTimeBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:ins_data_message)
        }

        /**
         * Dispatch point for this nested message. It has no required fields, and it shares the
         * same fall-through from MERGE_FROM_STREAM into GET_DEFAULT_INSTANCE as ins_msg.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A new instance with empty strings and bytes and all bits clear.
                    return new Ins.ins_data_message();
                }
                case IS_INITIALIZED: {
                    // With no required fields this reports initialized unconditionally and keeps
                    // no memo.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: every field is an immutable String or ByteString.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Ins.ins_data_message other = (Ins.ins_data_message) arg1;
                    // The visitor resolves each field from the two presence flags and the two
                    // values. When merging, a field set on other overwrites this one.
                    telNum_ = visitor.visitByteString(hasTelNum(), telNum_,
                            other.hasTelNum(), other.telNum_);
                    name_ = visitor.visitString(hasName(), name_,
                            other.hasName(), other.name_);
                    content_ = visitor.visitString(hasContent(), content_,
                            other.hasContent(), other.content_);
                    time_ = visitor.visitString(hasTime(), time_,
                            other.hasTime(), other.time_);
                    // Presence bits are ORed only for the merge visitor, so the merged message
                    // reports the union of set fields.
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
                            // Tags 10, 18, 26 and 34 are fields 1 to 4 with the length-delimited
                            // wire type, each computed as the field number shifted left three
                            // bits, ORed with 2. A tag of 0 means end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognized tags are kept as unknown fields; a false return
                                    // stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    bitField0_ |= 0x00000001;
                                    // Reads the length-prefixed bytes as they are; a later
                                    // occurrence of field 1 replaces an earlier one.
                                    telNum_ = input.readBytes();
                                    break;
                                }
                                case 18: {
                                    // The string is read before the bit is set, so an exception
                                    // during the read leaves the presence bit unchanged.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    name_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    content_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    time_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error unchecked and attaches this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O errors become InvalidProtocolBufferException with the same
                        // text before wrapping.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Normal completion of the parse loop falls through to here and returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy, double-checked creation of the single parser, guarded by the class
                    // lock and the volatile field.
                    com.google.protobuf.Parser<Ins.ins_data_message> parser = PARSER;
                    if (parser == null) {
                        synchronized (Ins.ins_data_message.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Ins.ins_data_message>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Only reached for a MethodToInvoke without a case above.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:ins_data_message)
        private static final Ins.ins_data_message DEFAULT_INSTANCE;

        static {
            // Built and frozen during class initialization, before any parse or builder can use
            // it.
            DEFAULT_INSTANCE = new ins_data_message();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Ins.ins_data_message getDefaultInstance() {
            // Returns the shared instance that getInsDataMsg falls back to and that
            // mergeInsDataMsg tests by identity.
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so the unlocked first read in GET_PARSER sees a fully built parser.
         */
        private static volatile com.google.protobuf.Parser<ins_data_message> PARSER;

        public static com.google.protobuf.Parser<ins_data_message> parser() {
            // Resolves through the GET_PARSER branch of dynamicMethod.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by ins_data_message and its Builder.
     */
    public interface ins_data_messageOrBuilder extends
            // @@protoc_insertion_point(interface_extends:ins_data_message)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>optional bytes tel_num = 1;</code>
         */
        boolean hasTelNum();

        /**
         * <code>optional bytes tel_num = 1;</code>
         */
        com.google.protobuf.ByteString getTelNum();

        /**
         * <code>optional string name = 2;</code>
         */
        boolean hasName();

        /**
         * <code>optional string name = 2;</code>
         */
        String getName();

        /**
         * <code>optional string name = 2;</code>
         */
        com.google.protobuf.ByteString
        getNameBytes();

        /**
         * <code>optional string content = 3;</code>
         */
        boolean hasContent();

        /**
         * <code>optional string content = 3;</code>
         */
        String getContent();

        /**
         * <code>optional string content = 3;</code>
         */
        com.google.protobuf.ByteString
        getContentBytes();

        /**
         * <code>optional string time = 4;</code>
         */
        boolean hasTime();

        /**
         * <code>optional string time = 4;</code>
         */
        String getTime();

        /**
         * <code>optional string time = 4;</code>
         */
        com.google.protobuf.ByteString
        getTimeBytes();
    }

    /**
     * Service kinds carried in field 2 of ins_msg, numbered 0 to 3. Numbers outside that range are
     * not stored in the field but kept as unknown fields during parsing.
     */
    public enum INS_SERVICE_TYPE implements Internal.EnumLite {
        /**
         * <code>enum_INS_SERVICE_TYPE_NONE = 0;</code>
         */
        enum_INS_SERVICE_TYPE_NONE(0),
        /**
         * <code>enum_INS_SERVICE_TYPE_MAIN = 1;</code>
         */
        enum_INS_SERVICE_TYPE_MAIN(1),
        /**
         * <code>enum_INS_SERVICE_TYPE_CALL = 2;</code>
         */
        enum_INS_SERVICE_TYPE_CALL(2),
        /**
         * <code>enum_INS_SERVICE_TYPE_NOTE = 3;</code>
         */
        enum_INS_SERVICE_TYPE_NOTE(3),
        /**
         * Ends the constant list. A new constant needs a case in forNumber as well, or the parser
         * will route its number to unknown fields.
         */
        ;

        /**
         * <code>enum_INS_SERVICE_TYPE_NONE = 0;</code>
         */
        public static final int enum_INS_SERVICE_TYPE_NONE_VALUE = 0;
        /**
         * <code>enum_INS_SERVICE_TYPE_MAIN = 1;</code>
         */
        public static final int enum_INS_SERVICE_TYPE_MAIN_VALUE = 1;
        /**
         * <code>enum_INS_SERVICE_TYPE_CALL = 2;</code>
         */
        public static final int enum_INS_SERVICE_TYPE_CALL_VALUE = 2;
        /**
         * <code>enum_INS_SERVICE_TYPE_NOTE = 3;</code>
         */
        public static final int enum_INS_SERVICE_TYPE_NOTE_VALUE = 3;


        /**
         * Returns the wire number, for example 3 for enum_INS_SERVICE_TYPE_NOTE, which ins_msg
         * stores as a plain int.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * Deprecated alias of forNumber, with the same null result for unknown numbers.
         */
        @Deprecated
        public static INS_SERVICE_TYPE valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Explicit switch from wire number to constant, independent of declaration order.
         */
        public static INS_SERVICE_TYPE forNumber(int value) {
            switch (value) {
                case 0:
                    return enum_INS_SERVICE_TYPE_NONE;
                case 1:
                    return enum_INS_SERVICE_TYPE_MAIN;
                case 2:
                    return enum_INS_SERVICE_TYPE_CALL;
                case 3:
                    return enum_INS_SERVICE_TYPE_NOTE;
                default:
                    // Numbers such as 4 or -1 give null. getInsServiceType turns that null into
                    // NONE, and the parser uses it to keep the raw number as an unknown field.
                    return null;
            }
        }

        /**
         * Exposes the shared lookup map to library code that resolves enum numbers.
         */
        public static Internal.EnumLiteMap<INS_SERVICE_TYPE> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Static map whose lookup delegates to forNumber, so both paths agree.
         */
        private static final Internal.EnumLiteMap<
                INS_SERVICE_TYPE> internalValueMap =
                new Internal.EnumLiteMap<INS_SERVICE_TYPE>() {
                    public INS_SERVICE_TYPE findValueByNumber(int number) {
                        return INS_SERVICE_TYPE.forNumber(number);
                    }
                };

        /**
         * The constant's wire number, assigned once by the constructor.
         */
        private final int value;

        /**
         * Called once per constant during enum initialization, with the number from its
         * declaration.
         */
        private INS_SERVICE_TYPE(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:INS_SERVICE_TYPE)
    }

}
