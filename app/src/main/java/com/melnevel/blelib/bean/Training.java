/*
 * Defines protobuf-lite message types: an outer training_message with two enum fields and an
 * optional nested training_data_message, which describes a file by id, name, type and raw bytes.
 * Each message is immutable once built, and callers change fields only through its Builder, whose
 * setters call copyOnWrite before delegating to private setters on the wrapped instance. Field
 * presence is tracked per message in bitField0_, and writeTo and getSerializedSize emit only
 * fields whose bit is set, followed by preserved unknown fields. The protobuf runtime drives
 * creation, initialization checks, merging, parsing and parser lookup through each message's
 * dynamicMethod switch, using DEFAULT_INSTANCE as the prototype.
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
 * Serves only as a namespace for the enum and the two message classes; the private constructor
 * keeps it from being instantiated.
 */
public final class Training {

    private Training() {}
    /**
     * No extensions are declared among these types, so this method adds nothing and leaves the
     * registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}
    /**
     * Operation kind stored in field 2 of training_message. Each constant carries the number
     * written on the wire, and any number other than 0 or 1 has no constant here.
     */
    public enum TRAINING_OPERATE_TYPE
            implements Internal.EnumLite {
        /**
         * <pre>
         *训练操作类型，
         * </pre>
         *
         * <code>enum_TRAINING_OPERATE_TYPE_NONE = 0;</code>
         */
        enum_TRAINING_OPERATE_TYPE_NONE(0),
        /**
         * <code>enum_TRAINING_OPERATE_TYPE_SET = 1;</code>
         */
        enum_TRAINING_OPERATE_TYPE_SET(1),
        ;

        /**
         * <pre>
         *训练操作类型，
         * </pre>
         *
         * <code>enum_TRAINING_OPERATE_TYPE_NONE = 0;</code>
         */
        public static final int enum_TRAINING_OPERATE_TYPE_NONE_VALUE = 0;
        /**
         * <code>enum_TRAINING_OPERATE_TYPE_SET = 1;</code>
         */
        public static final int enum_TRAINING_OPERATE_TYPE_SET_VALUE = 1;


        /**
         * Returns the wire number given to the constructor, for example 1 for
         * enum_TRAINING_OPERATE_TYPE_SET. The setter and writeTo work with this int rather than
         * with the constant itself.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static TRAINING_OPERATE_TYPE valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static TRAINING_OPERATE_TYPE forNumber(int value) {
            // Maps a wire number back to a constant and returns null for any other number, such as
            // 5. Callers must handle that null: getTrainingOperateType falls back to NONE, and the
            // stream parser keeps the raw number as an unknown field.
            switch (value) {
                case 0:
                    return enum_TRAINING_OPERATE_TYPE_NONE;
                case 1:
                    return enum_TRAINING_OPERATE_TYPE_SET;
                default:
                    return null;
            }
        }

        /**
         * Exposes the number-to-constant table that the protobuf runtime uses for this enum.
         */
        public static Internal.EnumLiteMap<TRAINING_OPERATE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so lookups through the runtime give the same null result for
         * unrecognized numbers.
         */
        private static final Internal.EnumLiteMap<
                TRAINING_OPERATE_TYPE> internalValueMap =
                new Internal.EnumLiteMap<TRAINING_OPERATE_TYPE>() {
                    public TRAINING_OPERATE_TYPE findValueByNumber(int number) {
                        return TRAINING_OPERATE_TYPE.forNumber(number);
                    }
                };


        /**
         * Fixed for each constant when the class loads, and exposed through getNumber.
         */
        private final int value;

        TRAINING_OPERATE_TYPE(int value) {
            this.value = value;
        }
    }


    /**
     * Read-only accessors shared by training_message and its Builder, so code that only reads
     * fields can accept either one.
     */
    public interface training_messageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *业务类型，见服务类型
         *服务前缀：service_type_index_training
         * </pre>
         */
        boolean hasServiceType();
        /**
         * <pre>
         *业务类型，见服务类型
         *服务前缀：service_type_index_training
         * </pre>
         */
        Common.service_type_index getServiceType();

        /**
         * <pre>
         *训练操作类型，
         *服务前缀：enum_TRAINING_OPERATE_TYPE
         * </pre>
         */
        boolean hasTrainingOperateType();
        /**
         * <pre>
         *训练操作类型，
         *服务前缀：enum_TRAINING_OPERATE_TYPE
         * </pre>
         */
        TRAINING_OPERATE_TYPE getTrainingOperateType();

        /**
         * <pre>
         *训练数据
         * </pre>
         */
        boolean hasTrainingDataMsg();
        /**
         * <pre>
         *训练数据
         * </pre>
         */
        training_data_message getTrainingDataMsg();
    }

    /**
     * <pre>
     *训练交互信息
     * </pre>
     */
    public  static final class training_message extends
            GeneratedMessageLite<
                    training_message, training_message.Builder> implements
            training_messageOrBuilder {
        /**
         * A fresh message holds 15 in serviceType_ while its presence bit stays clear.
         * hasServiceType therefore reports false, and writeTo skips field 1 until a setter or the
         * parser sets it. clearServiceType restores the same 15.
         */
        private training_message() {
            serviceType_ = 15;
        }
        /**
         * Presence bits: 0x1 for the service type, 0x2 for the operation type and 0x4 for the
         * nested data message. Every setter ORs in its bit and every clear masks it out; writeTo,
         * getSerializedSize and the IS_INITIALIZED check all read from this field.
         */
        private int bitField0_;
        /**
         * Caches the outcome of the required-field check: -1 means not yet computed, 0 means a
         * required field was missing, 1 means both were present. Only IS_INITIALIZED writes it,
         * and only when the caller allows memoization.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        private int serviceType_;
        /**
         * <pre>
         *业务类型，见服务类型
         *服务前缀：service_type_index_training
         * </pre>
         */
        public boolean hasServiceType() {
            // Tests bit 0x1. With bitField0_ equal to 0x5, for example, this gives true while
            // hasTrainingOperateType gives false.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <pre>
         *业务类型，见服务类型
         *服务前缀：service_type_index_training
         * </pre>
         */
        public Common.service_type_index getServiceType() {
            // Converts the stored number back to the enum. If Common.service_type_index has no
            // constant for it, the getter returns enum_SERVICE_TYPE_INDEX_TRAINING instead of
            // null, so callers never see null here even when hasServiceType is false.
            Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_TRAINING : result;
        }
        /**
         * <pre>
         *业务类型，见服务类型
         *服务前缀：service_type_index_training
         * </pre>
         */
        private void setServiceType(Common.service_type_index value) {
            // A null argument is rejected before any state changes, so the bit and the stored
            // number stay as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets the presence bit and stores only the wire number, so a later getServiceType
            // rebuilds the constant through forNumber.
            bitField0_ |= 0x00000001;
            serviceType_ = value.getNumber();
        }
        /**
         * <pre>
         *业务类型，见服务类型
         *服务前缀：service_type_index_training
         * </pre>
         */
        private void clearServiceType() {
            // Clears bit 0x1 and restores the same 15 that the constructor stores, so a cleared
            // field cannot be told apart from one that was never set.
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceType_ = 15;
        }

        public static final int TRAINING_OPERATE_TYPE_FIELD_NUMBER = 2;
        private int trainingOperateType_;
        /**
         * <pre>
         *训练操作类型，
         *服务前缀：enum_TRAINING_OPERATE_TYPE
         * </pre>
         */
        public boolean hasTrainingOperateType() {
            // Tests bit 0x2. Only three things set it: setTrainingOperateType, the stream parser
            // reading a known number, or a merge from a message that had it.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <pre>
         *训练操作类型，
         *服务前缀：enum_TRAINING_OPERATE_TYPE
         * </pre>
         */
        public TRAINING_OPERATE_TYPE getTrainingOperateType() {
            // An unrecognized stored number falls back to enum_TRAINING_OPERATE_TYPE_NONE. The
            // stream parser does not store such numbers; it sends them to the unknown-field set
            // instead.
            TRAINING_OPERATE_TYPE result = TRAINING_OPERATE_TYPE.forNumber(trainingOperateType_);
            return result == null ? TRAINING_OPERATE_TYPE.enum_TRAINING_OPERATE_TYPE_NONE : result;
        }
        /**
         * <pre>
         *训练操作类型，
         *服务前缀：enum_TRAINING_OPERATE_TYPE
         * </pre>
         */
        private void setTrainingOperateType(TRAINING_OPERATE_TYPE value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Stores the number, not the constant; getTrainingOperateType converts it back through
            // forNumber.
            trainingOperateType_ = value.getNumber();
        }
        /**
         * <pre>
         *训练操作类型，
         *服务前缀：enum_TRAINING_OPERATE_TYPE
         * </pre>
         */
        private void clearTrainingOperateType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Zero matches the NONE constant, so after a clear getTrainingOperateType returns NONE
            // while hasTrainingOperateType returns false.
            trainingOperateType_ = 0;
        }

        public static final int TRAINING_DATA_MSG_FIELD_NUMBER = 3;
        /**
         * Null until a data message is set, merged or parsed. Readers should go through
         * getTrainingDataMsg, which replaces null with the shared default instance.
         */
        private training_data_message trainingDataMsg_;
        /**
         * <pre>
         *训练数据
         * </pre>
         */
        public boolean hasTrainingDataMsg() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <pre>
         *训练数据
         * </pre>
         */
        public training_data_message getTrainingDataMsg() {
            // Never returns null: when the field is absent it returns
            // training_data_message.getDefaultInstance(), which has no field present. Use
            // hasTrainingDataMsg to tell an absent field from a present but empty one.
            return trainingDataMsg_ == null ? training_data_message.getDefaultInstance() : trainingDataMsg_;
        }
        /**
         * <pre>
         *训练数据
         * </pre>
         */
        private void setTrainingDataMsg(training_data_message value) {
            // Null is refused here; removing the value goes through clearTrainingDataMsg instead.
            if (value == null) {
                throw new NullPointerException();
            }
            trainingDataMsg_ = value;
            bitField0_ |= 0x00000004;
        }
        /**
         * <pre>
         *训练数据
         * </pre>
         */
        private void setTrainingDataMsg(
                training_data_message.Builder builderForValue) {
            // Stores the message returned by build() on the given builder. If build() throws,
            // neither the field nor the presence bit changes, because the bit is set only
            // afterwards.
            trainingDataMsg_ = builderForValue.build();

            bitField0_ |= 0x00000004;
        }
        /**
         * <pre>
         *训练数据
         * </pre>
         */
        private void mergeTrainingDataMsg(training_data_message value) {
            // Merges only into a real existing value. When the field is null or still the shared
            // default instance, value simply replaces it. Otherwise a builder seeded with the
            // current message takes every field that value has present, and buildPartial skips the
            // required-field check. Example: current fileId 7 with name "a", merged with a value
            // that sets only name "b", gives fileId 7 and name "b".
            if (trainingDataMsg_ != null &&
                    trainingDataMsg_ != training_data_message.getDefaultInstance()) {
                trainingDataMsg_ =
                        training_data_message.newBuilder(trainingDataMsg_).mergeFrom(value).buildPartial();
            } else {
                trainingDataMsg_ = value;
            }
            // The bit is set on both branches, so after a merge the field counts as present even
            // when value had no fields set.
            bitField0_ |= 0x00000004;
        }
        /**
         * <pre>
         *训练数据
         * </pre>
         */
        private void clearTrainingDataMsg() {  trainingDataMsg_ = null;
            // Nulling the reference and clearing bit 0x4 together make getTrainingDataMsg return
            // the default instance and make writeTo skip field 3.
            bitField0_ = (bitField0_ & ~0x00000004);
        }

        /**
         * Writes present fields in number order 1, 2, 3, each guarded by its presence bit; a
         * message with only the operation type set writes just field 2. getSerializedSize follows
         * the same bits, so its result matches the bytes written here.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, trainingOperateType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Writes the nested message as length-delimited field 3: tag byte 26, then a
                // length varint, then the sub-message's own bytes.
                output.writeMessage(3, getTrainingDataMsg());
            }
            // Appends the fields the parser did not recognize, including enum numbers rejected in
            // MERGE_FROM_STREAM, so they survive a parse-then-write round trip.
            unknownFields.writeTo(output);
        }

        /**
         * The result is cached in memoizedSerializedSize, with -1 meaning not yet computed.
         * Example: with only the operation type set to SET, the size is one tag byte plus one
         * value byte, 2 in all, plus any unknown-field bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeEnumSize(2, trainingOperateType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getTrainingDataMsg());
            }
            // Unknown fields kept by the parser count toward the size, matching the
            // unknownFields.writeTo call at the end of writeTo.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE to the runtime as the prototype, and
         * the runtime fills a new instance through dynamicMethod. A result missing field 1 or 2
         * fails the runtime's initialization check and is reported as
         * InvalidProtocolBufferException.
         */
        public static training_message parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static training_message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static training_message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static training_message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static training_message parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static training_message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many message bytes, so several
         * messages can be read one after another from the same stream.
         */
        public static training_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static training_message parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads until the CodedInputStream yields tag 0, meaning no length prefix is expected,
         * unlike the delimited variants.
         */
        public static training_message parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static training_message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a builder backed by the default state, so no field starts out present.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from the default instance and merges prototype into it, copying every field that
         * prototype has present along with its presence bit.
         */
        public static Builder newBuilder(training_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         *训练交互信息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        training_message, Builder> implements
                training_messageOrBuilder {
            // Construct using com.melnevel.blelib.bean.Training.training_message.newBuilder()
            private Builder() {
                // The builder wraps a working instance derived from DEFAULT_INSTANCE. Reads
                // delegate straight to it, and writes call copyOnWrite first.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *业务类型，见服务类型
             *服务前缀：service_type_index_training
             * </pre>
             */
            public boolean hasServiceType() {
                // Reads go to the wrapped instance without any copying.
                return instance.hasServiceType();
            }
            /**
             * <pre>
             *业务类型，见服务类型
             *服务前缀：service_type_index_training
             * </pre>
             */
            public Common.service_type_index getServiceType() {
                return instance.getServiceType();
            }
            /**
             * <pre>
             *业务类型，见服务类型
             *服务前缀：service_type_index_training
             * </pre>
             */
            public Builder setServiceType(Common.service_type_index value) {
                // copyOnWrite runs first so that a message already returned by build() is not
                // altered by this call; only then does the private setter update the working
                // instance.
                copyOnWrite();
                instance.setServiceType(value);
                return this;
            }
            /**
             * <pre>
             *业务类型，见服务类型
             *服务前缀：service_type_index_training
             * </pre>
             */
            public Builder clearServiceType() {
                copyOnWrite();
                instance.clearServiceType();
                return this;
            }

            /**
             * <pre>
             *训练操作类型，
             *服务前缀：enum_TRAINING_OPERATE_TYPE
             * </pre>
             */
            public boolean hasTrainingOperateType() {
                return instance.hasTrainingOperateType();
            }
            /**
             * <pre>
             *训练操作类型，
             *服务前缀：enum_TRAINING_OPERATE_TYPE
             * </pre>
             */
            public TRAINING_OPERATE_TYPE getTrainingOperateType() {
                return instance.getTrainingOperateType();
            }
            /**
             * <pre>
             *训练操作类型，
             *服务前缀：enum_TRAINING_OPERATE_TYPE
             * </pre>
             */
            public Builder setTrainingOperateType(TRAINING_OPERATE_TYPE value) {
                copyOnWrite();
                instance.setTrainingOperateType(value);
                return this;
            }
            /**
             * <pre>
             *训练操作类型，
             *服务前缀：enum_TRAINING_OPERATE_TYPE
             * </pre>
             */
            public Builder clearTrainingOperateType() {
                copyOnWrite();
                instance.clearTrainingOperateType();
                return this;
            }

            /**
             * <pre>
             *训练数据
             * </pre>
             */
            public boolean hasTrainingDataMsg() {
                return instance.hasTrainingDataMsg();
            }
            /**
             * <pre>
             *训练数据
             * </pre>
             */
            public training_data_message getTrainingDataMsg() {
                return instance.getTrainingDataMsg();
            }
            /**
             * <pre>
             *训练数据
             * </pre>
             */
            public Builder setTrainingDataMsg(training_data_message value) {
                copyOnWrite();
                instance.setTrainingDataMsg(value);
                return this;
            }
            /**
             * <pre>
             *训练数据
             * </pre>
             */
            public Builder setTrainingDataMsg(
                    training_data_message.Builder builderForValue) {
                copyOnWrite();
                // Delegates to the private overload that calls build() on builderForValue; the
                // copyOnWrite before it keeps messages this builder has already produced
                // unchanged.
                instance.setTrainingDataMsg(builderForValue);
                return this;
            }
            /**
             * <pre>
             *训练数据
             * </pre>
             */
            public Builder mergeTrainingDataMsg(training_data_message value) {
                // Follows the rules of the private mergeTrainingDataMsg: an existing non-default
                // value is combined field by field, otherwise value replaces it.
                copyOnWrite();
                instance.mergeTrainingDataMsg(value);
                return this;
            }
            /**
             * <pre>
             *训练数据
             * </pre>
             */
            public Builder clearTrainingDataMsg() {
                copyOnWrite();
                instance.clearTrainingDataMsg();
                return this;
            }
        }

        /**
         * The single entry point the protobuf runtime uses to create instances and builders, check
         * required fields, merge, parse, and fetch the default instance or parser. Any
         * MethodToInvoke without a case here reaches the UnsupportedOperationException at the end.
         */
        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // The runtime's starting object for parsing and building: it begins with the
                    // constructor's defaults and no presence bits.
                    return new training_message();
                }
                case IS_INITIALIZED: {
                    // Uses the cached answer when there is one. A non-null result
                    // (DEFAULT_INSTANCE) means initialized and null means not, so the field checks
                    // are not repeated.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 carries a Boolean saying whether the outcome may be cached. When it is
                    // false, the fields are still checked but memoizedIsInitialized stays -1.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Fields 1 and 2 are both required. A message with the operation type set but
                    // no service type fails here, even though getServiceType would still return a
                    // value.
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTrainingOperateType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // The nested data message is not checked, because training_data_message
                    // reports itself initialized in every case.
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No field here is a collection, so there is nothing extra to freeze when the
                    // message is made immutable.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // arg0 is the visitor and arg1 the other message. Each visitX call receives both
                // presence flags and both values and returns the value to keep.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    training_message other = (training_message) arg1;
                    serviceType_ = visitor.visitInt(hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    trainingOperateType_ = visitor.visitInt(hasTrainingOperateType(), trainingOperateType_,
                            other.hasTrainingOperateType(), other.trainingOperateType_);
                    // The visitor decides how the nested messages combine. Under a merge, when
                    // both sides are present, other's message is merged into the current one
                    // rather than simply replacing it.
                    trainingDataMsg_ = (training_data_message) visitor.visitMessage(trainingDataMsg_, other.trainingDataMsg_);
                    // Only a merge ORs in the other message's presence bits. With this bitField0_
                    // at 0x2 and other's at 0x5, the result is 0x7, so any field present in either
                    // message ends up present; other visitors leave the bits untouched.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // arg0 is the input and arg1 the registry passed on to the nested parse. The
                    // loop handles one tag at a time until the input ends.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag packs the field number and wire type as (number << 3) | type,
                            // so 8 is field 1 as a varint, 16 is field 2 as a varint, and 26 is
                            // field 3 as a length-delimited value.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the input is exhausted and ends the loop normally.
                                case 0:
                                    done = true;
                                    break;
                                // Any tag not listed goes to the unknown-field set, including a
                                // known field number sent with another wire type, such as tag 10
                                // for field 1. parseUnknownField returns false on an end-group
                                // tag, which also ends the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // A number that Common.service_type_index does not recognize
                                    // is kept as unknown varint field 1 instead of being stored.
                                    // It leaves bit 0x1 as it was, and writeTo still emits it from
                                    // the unknown-field set.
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
                                    // Same handling as field 1: numbers other than 0 and 1 go to
                                    // the unknown-field set under field 2, and the presence bit is
                                    // left unchanged.
                                    if (TRAINING_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        trainingOperateType_ = rawValue;
                                    }
                                    break;
                                }
                                // When field 3 appears more than once, the earlier value is turned
                                // into a builder, the new occurrence is parsed, and the new one is
                                // merged on top. Fields from both occurrences combine, and later
                                // values win.
                                case 26: {
                                    training_data_message.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                        subBuilder = trainingDataMsg_.toBuilder();
                                    }
                                    trainingDataMsg_ =
                                            input.readMessage(training_data_message.parser(), extensionRegistry);
                                    // buildPartial keeps the merged result from being rejected by
                                    // a required-field check while parsing is still in progress.
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(trainingDataMsg_);
                                        trainingDataMsg_ = subBuilder.buildPartial();
                                    }
                                    // Reached only after readMessage succeeds, so a failure inside
                                    // it leaves both trainingDataMsg_ and bit 0x4 as they were.
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in RuntimeException because dynamicMethod
                        // declares no checked exceptions; setUnfinishedMessage attaches this
                        // partly filled message to the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException
                        // with the same message, so both kinds of failure carry the partly filled
                        // message the same way.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // fall through: parsing returns the default instance
                }
                // Reached directly and also by falling through after a stream merge. In the second
                // case the parsed data lives in this instance, and the returned default is only a
                // non-null result.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile PARSER is read once without the lock
                    // and again inside the class lock, so concurrent first calls create at most
                    // one parser.
                    if (PARSER == null) {
                        synchronized (training_message.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<training_message>(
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
         * Shared prototype used by every parseFrom, newBuilder and parser() call, and returned as
         * the non-null initialized marker in IS_INITIALIZED.
         */
        private static final training_message DEFAULT_INSTANCE;
        static {
            training_message defaultInstance = new training_message();
            DEFAULT_INSTANCE = defaultInstance;
            // Made immutable right after construction so it can be shared; all of its presence
            // bits are clear.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static training_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<training_message> PARSER;

        /**
         * Asks the default instance for its parser, which routes to GET_PARSER in dynamicMethod,
         * so all callers share the one lazily created PARSER.
         */
        public static com.google.protobuf.Parser<training_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface training_data_messageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *文件ID
         * </pre>
         *
         * <code>optional uint32 file_id = 1;</code>
         */
        boolean hasFileId();
        /**
         * <pre>
         *文件ID
         * </pre>
         *
         * <code>optional uint32 file_id = 1;</code>
         */
        int getFileId();

        /**
         * <pre>
         *文件名
         * </pre>
         *
         * <code>optional string file_name = 2;</code>
         */
        boolean hasFileName();
        /**
         * <pre>
         *文件名
         * </pre>
         *
         * <code>optional string file_name = 2;</code>
         */
        String getFileName();
        /**
         * <pre>
         *文件名
         * </pre>
         *
         * <code>optional string file_name = 2;</code>
         */
        ByteString
        getFileNameBytes();

        /**
         * <pre>
         *文件类型
         * </pre>
         *
         * <code>optional string file_type = 3;</code>
         */
        boolean hasFileType();
        /**
         * <pre>
         *文件类型
         * </pre>
         *
         * <code>optional string file_type = 3;</code>
         */
        String getFileType();
        /**
         * <pre>
         *文件类型
         * </pre>
         *
         * <code>optional string file_type = 3;</code>
         */
        ByteString
        getFileTypeBytes();

        /**
         * <pre>
         *文件内容
         * </pre>
         *
         * <code>optional bytes file_content = 4;</code>
         */
        boolean hasFileContent();
        /**
         * <pre>
         *文件内容
         * </pre>
         *
         * <code>optional bytes file_content = 4;</code>
         */
        ByteString getFileContent();
    }

    /**
     * <pre>
     *训练数据
     * </pre>
     */
    public  static final class training_data_message extends
            GeneratedMessageLite<
                    training_data_message, training_data_message.Builder> implements
            training_data_messageOrBuilder {
        /**
         * Non-null starting values mean getFileName, getFileType and getFileContent never return
         * null, even when the matching has-method is false.
         */
        private training_data_message() {
            fileName_ = "";
            fileType_ = "";
            fileContent_ = ByteString.EMPTY;
        }
        /**
         * Presence bits: 0x1 for the file id, 0x2 for the file name, 0x4 for the file type and 0x8
         * for the file content.
         */
        private int bitField0_;
        public static final int FILE_ID_FIELD_NUMBER = 1;
        /**
         * Holds an unsigned 32-bit wire value in a signed int: a wire value of 4294967295 reads
         * back as -1, and writeUInt32 writes -1 out again as that same unsigned value.
         */
        private int fileId_;
        /**
         * <pre>
         *文件ID
         * </pre>
         *
         * <code>optional uint32 file_id = 1;</code>
         */
        public boolean hasFileId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <pre>
         *文件ID
         * </pre>
         *
         * <code>optional uint32 file_id = 1;</code>
         */
        public int getFileId() {
            // Returns the stored int as is; wire values at or above 2^31 appear negative here.
            return fileId_;
        }
        /**
         * <pre>
         *文件ID
         * </pre>
         *
         * <code>optional uint32 file_id = 1;</code>
         */
        private void setFileId(int value) {
            // Any int is accepted, including 0 and negatives. Setting 0 still marks the field
            // present, so writeTo will emit it.
            bitField0_ |= 0x00000001;
            fileId_ = value;
        }
        /**
         * <pre>
         *文件ID
         * </pre>
         *
         * <code>optional uint32 file_id = 1;</code>
         */
        private void clearFileId() {
            // Restores 0 along with clearing the bit, so getFileId after a clear matches a field
            // that was never set.
            bitField0_ = (bitField0_ & ~0x00000001);
            fileId_ = 0;
        }

        public static final int FILE_NAME_FIELD_NUMBER = 2;
        private String fileName_;
        /**
         * <pre>
         *文件名
         * </pre>
         *
         * <code>optional string file_name = 2;</code>
         */
        public boolean hasFileName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <pre>
         *文件名
         * </pre>
         *
         * <code>optional string file_name = 2;</code>
         */
        public String getFileName() {
            return fileName_;
        }
        /**
         * <pre>
         *文件名
         * </pre>
         *
         * <code>optional string file_name = 2;</code>
         */
        public ByteString
        getFileNameBytes() {
            // Encodes the stored String to UTF-8 on every call, so each call returns a freshly
            // built ByteString.
            return ByteString.copyFromUtf8(fileName_);
        }
        /**
         * <pre>
         *文件名
         * </pre>
         *
         * <code>optional string file_name = 2;</code>
         */
        private void setFileName(
                String value) {
            // Null is refused before any change; the presence bit is set only after the check, so
            // a failed call leaves it alone.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            fileName_ = value;
        }
        /**
         * <pre>
         *文件名
         * </pre>
         *
         * <code>optional string file_name = 2;</code>
         */
        private void clearFileName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Takes the default from the shared default instance rather than from a literal, so a
            // cleared name equals one that was never set.
            fileName_ = getDefaultInstance().getFileName();
        }
        /**
         * <pre>
         *文件名
         * </pre>
         *
         * <code>optional string file_name = 2;</code>
         */
        private void setFileNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Decodes the bytes as UTF-8 and stores the resulting String, so the field holds text
            // rather than the original ByteString.
            fileName_ = value.toStringUtf8();
        }

        public static final int FILE_TYPE_FIELD_NUMBER = 3;
        private String fileType_;
        /**
         * <pre>
         *文件类型
         * </pre>
         *
         * <code>optional string file_type = 3;</code>
         */
        public boolean hasFileType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <pre>
         *文件类型
         * </pre>
         *
         * <code>optional string file_type = 3;</code>
         */
        public String getFileType() {
            return fileType_;
        }
        /**
         * <pre>
         *文件类型
         * </pre>
         *
         * <code>optional string file_type = 3;</code>
         */
        public ByteString
        getFileTypeBytes() {
            // Like getFileNameBytes, this builds a new UTF-8 ByteString on every call.
            return ByteString.copyFromUtf8(fileType_);
        }
        /**
         * <pre>
         *文件类型
         * </pre>
         *
         * <code>optional string file_type = 3;</code>
         */
        private void setFileType(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            fileType_ = value;
        }
        /**
         * <pre>
         *文件类型
         * </pre>
         *
         * <code>optional string file_type = 3;</code>
         */
        private void clearFileType() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Same pattern as clearFileName: bit 0x4 is cleared and the default instance's value
            // is restored.
            fileType_ = getDefaultInstance().getFileType();
        }
        /**
         * <pre>
         *文件类型
         * </pre>
         *
         * <code>optional string file_type = 3;</code>
         */
        private void setFileTypeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            // Stores the UTF-8 decoding of value and marks field 3 present.
            fileType_ = value.toStringUtf8();
        }

        public static final int FILE_CONTENT_FIELD_NUMBER = 4;
        private ByteString fileContent_;
        /**
         * <pre>
         *文件内容
         * </pre>
         *
         * <code>optional bytes file_content = 4;</code>
         */
        public boolean hasFileContent() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <pre>
         *文件内容
         * </pre>
         *
         * <code>optional bytes file_content = 4;</code>
         */
        public ByteString getFileContent() {
            // Returns the stored ByteString directly; ByteString is immutable, so callers cannot
            // change the message through it.
            return fileContent_;
        }
        /**
         * <pre>
         *文件内容
         * </pre>
         *
         * <code>optional bytes file_content = 4;</code>
         */
        private void setFileContent(ByteString value) {
            // Null is rejected. An empty ByteString is accepted and still marks field 4 present,
            // so it is written as a zero-length field.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            fileContent_ = value;
        }
        /**
         * <pre>
         *文件内容
         * </pre>
         *
         * <code>optional bytes file_content = 4;</code>
         */
        private void clearFileContent() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Restores the default instance's content and clears bit 0x8 together.
            fileContent_ = getDefaultInstance().getFileContent();
        }

        /**
         * Writes only present fields, in number order 1 to 4, then the unknown fields. An unset
         * field never appears in the output, whatever value it holds.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For example, fileId 300 becomes tag byte 8 followed by the two-byte varint of
                // 300, three bytes in all.
                output.writeUInt32(1, fileId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getFileName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getFileType());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Field 4 goes out as tag 34, a length varint, and the raw bytes unchanged.
                output.writeBytes(4, fileContent_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached in memoizedSerializedSize after the first call, with -1 meaning not yet computed.
         * Example: a name of "abc" alone costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
         * all, plus any unknown-field bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, fileId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getFileName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getFileType());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, fileContent_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All overloads hand DEFAULT_INSTANCE to the runtime as the prototype. No field is
         * required, so any well-formed input parses, and an input with no fields yields a message
         * with nothing present.
         */
        public static training_data_message parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static training_data_message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static training_data_message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static training_data_message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static training_data_message parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static training_data_message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix before the message bytes, which lets several messages be
         * read back to back from one stream.
         */
        public static training_data_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static training_data_message parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static training_data_message parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static training_data_message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts with no field present, and build() on it succeeds at once because
         * this message has no required fields.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies every field present in prototype, with its presence bit, into a builder seeded
         * from the default instance.
         */
        public static Builder newBuilder(training_data_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         *训练数据
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        training_data_message, Builder> implements
                training_data_messageOrBuilder {
            // Construct using com.melnevel.blelib.bean.Training.training_data_message.newBuilder()
            private Builder() {
                // Reads go straight to the wrapped instance. Every setter below calls copyOnWrite
                // first, so a message this builder already returned from build() is not changed.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *文件ID
             * </pre>
             *
             * <code>optional uint32 file_id = 1;</code>
             */
            public boolean hasFileId() {
                return instance.hasFileId();
            }
            /**
             * <pre>
             *文件ID
             * </pre>
             *
             * <code>optional uint32 file_id = 1;</code>
             */
            public int getFileId() {
                return instance.getFileId();
            }
            /**
             * <pre>
             *文件ID
             * </pre>
             *
             * <code>optional uint32 file_id = 1;</code>
             */
            public Builder setFileId(int value) {
                // fileId accepts any int, so there is no null or range check here, unlike the
                // string and bytes setters.
                copyOnWrite();
                instance.setFileId(value);
                return this;
            }
            /**
             * <pre>
             *文件ID
             * </pre>
             *
             * <code>optional uint32 file_id = 1;</code>
             */
            public Builder clearFileId() {
                copyOnWrite();
                instance.clearFileId();
                return this;
            }

            /**
             * <pre>
             *文件名
             * </pre>
             *
             * <code>optional string file_name = 2;</code>
             */
            public boolean hasFileName() {
                return instance.hasFileName();
            }
            /**
             * <pre>
             *文件名
             * </pre>
             *
             * <code>optional string file_name = 2;</code>
             */
            public String getFileName() {
                return instance.getFileName();
            }
            /**
             * <pre>
             *文件名
             * </pre>
             *
             * <code>optional string file_name = 2;</code>
             */
            public ByteString
            getFileNameBytes() {
                return instance.getFileNameBytes();
            }
            /**
             * <pre>
             *文件名
             * </pre>
             *
             * <code>optional string file_name = 2;</code>
             */
            public Builder setFileName(
                    String value) {
                // A null value throws NullPointerException from the private setter after
                // copyOnWrite has already run.
                copyOnWrite();
                instance.setFileName(value);
                return this;
            }
            /**
             * <pre>
             *文件名
             * </pre>
             *
             * <code>optional string file_name = 2;</code>
             */
            public Builder clearFileName() {
                copyOnWrite();
                instance.clearFileName();
                return this;
            }
            /**
             * <pre>
             *文件名
             * </pre>
             *
             * <code>optional string file_name = 2;</code>
             */
            public Builder setFileNameBytes(
                    ByteString value) {
                // The private setter decodes the bytes as UTF-8; getFileNameBytes later re-encodes
                // the stored String.
                copyOnWrite();
                instance.setFileNameBytes(value);
                return this;
            }

            /**
             * <pre>
             *文件类型
             * </pre>
             *
             * <code>optional string file_type = 3;</code>
             */
            public boolean hasFileType() {
                return instance.hasFileType();
            }
            /**
             * <pre>
             *文件类型
             * </pre>
             *
             * <code>optional string file_type = 3;</code>
             */
            public String getFileType() {
                return instance.getFileType();
            }
            /**
             * <pre>
             *文件类型
             * </pre>
             *
             * <code>optional string file_type = 3;</code>
             */
            public ByteString
            getFileTypeBytes() {
                return instance.getFileTypeBytes();
            }
            /**
             * <pre>
             *文件类型
             * </pre>
             *
             * <code>optional string file_type = 3;</code>
             */
            public Builder setFileType(
                    String value) {
                copyOnWrite();
                instance.setFileType(value);
                return this;
            }
            /**
             * <pre>
             *文件类型
             * </pre>
             *
             * <code>optional string file_type = 3;</code>
             */
            public Builder clearFileType() {
                copyOnWrite();
                instance.clearFileType();
                return this;
            }
            /**
             * <pre>
             *文件类型
             * </pre>
             *
             * <code>optional string file_type = 3;</code>
             */
            public Builder setFileTypeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFileTypeBytes(value);
                return this;
            }

            /**
             * <pre>
             *文件内容
             * </pre>
             *
             * <code>optional bytes file_content = 4;</code>
             */
            public boolean hasFileContent() {
                return instance.hasFileContent();
            }
            /**
             * <pre>
             *文件内容
             * </pre>
             *
             * <code>optional bytes file_content = 4;</code>
             */
            public ByteString getFileContent() {
                return instance.getFileContent();
            }
            /**
             * <pre>
             *文件内容
             * </pre>
             *
             * <code>optional bytes file_content = 4;</code>
             */
            public Builder setFileContent(ByteString value) {
                copyOnWrite();
                instance.setFileContent(value);
                return this;
            }
            /**
             * <pre>
             *文件内容
             * </pre>
             *
             * <code>optional bytes file_content = 4;</code>
             */
            public Builder clearFileContent() {
                copyOnWrite();
                instance.clearFileContent();
                return this;
            }
        }

        /**
         * Same runtime dispatch as in training_message, but with no required fields and no nested
         * message: IS_INITIALIZED always succeeds, and the stream parser handles four plain
         * fields.
         */
        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new training_data_message();
                }
                case IS_INITIALIZED: {
                    // Always returns the non-null marker meaning initialized, because none of the
                    // four fields is required, so there is nothing to memoize.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Every field is a primitive, a String or a ByteString, so there is nothing
                    // extra to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each visitX call receives both presence flags and both values; under a merge, a
                // field present in other replaces the current value.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    training_data_message other = (training_data_message) arg1;
                    fileId_ = visitor.visitInt(hasFileId(), fileId_,
                            other.hasFileId(), other.fileId_);
                    fileName_ = visitor.visitString(hasFileName(), fileName_,
                            other.hasFileName(), other.fileName_);
                    fileType_ = visitor.visitString(hasFileType(), fileType_,
                            other.hasFileType(), other.fileType_);
                    fileContent_ = visitor.visitByteString(hasFileContent(), fileContent_,
                            other.hasFileContent(), other.fileContent_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        // Under a merge the presence bits are ORed, so a field set in either
                        // message stays present; for example, 0x1 here and 0xA in other give 0xB.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // The extension registry in arg1 is not read here, because this message has no
                // nested message field to pass it to.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tags here are 8 for field 1 as a varint, and 18, 26 and 34 for
                            // fields 2, 3 and 4 as length-delimited values. A repeated occurrence
                            // of any field overwrites the earlier one.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unlisted tags, including a known field with an unexpected wire
                                // type, are kept in the unknown-field set and written back out by
                                // writeTo.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    // readUInt32 returns the varint as a 32-bit int, so large
                                    // unsigned values come out negative.
                                    fileId_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    // The string is read before the presence bit is set, so if
                                    // reading throws, the field and its bit are left unchanged.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    fileName_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    fileType_ = s;
                                    break;
                                }
                                case 34: {
                                    bitField0_ |= 0x00000008;
                                    // The bytes are kept as a ByteString with no decoding.
                                    fileContent_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Same wrapping as in the outer message: the partly filled instance
                        // travels with the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // fall through: parsing returns the default instance
                }
                // After a stream merge falls through, the parsed values are in this instance;
                // returning the default only gives the runtime a non-null result.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the class with a volatile field ensures concurrent
                    // first callers get a single parser instance.
                    if (PARSER == null) {
                        synchronized (training_data_message.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<training_data_message>(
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
         * Immutable shared prototype: training_message.getTrainingDataMsg returns it when field 3
         * is absent, and parsing and builders start from it.
         */
        private static final training_data_message DEFAULT_INSTANCE;
        static {
            training_data_message defaultInstance = new training_data_message();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static training_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<training_data_message> PARSER;

        /**
         * Routes through getParserForType to GET_PARSER above, so all callers share the same
         * lazily created PARSER.
         */
        public static com.google.protobuf.Parser<training_data_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
