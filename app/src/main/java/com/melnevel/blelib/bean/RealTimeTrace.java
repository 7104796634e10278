/*
 * Defines the protobuf-lite messages for the real-time trace service. There is an operation enum
 * and an outer real_time_trace_msg that carries a service type, an operation and an optional
 * nested real_time_trace_fit_message. The nested message carries a uint64 timestamp and raw FIT
 * bytes. Each message is immutable once built. Changes go through its Builder, which copies the
 * shared instance before any private setter runs. Static parseFrom methods pass DEFAULT_INSTANCE
 * to GeneratedMessageLite, and the runtime calls dynamicMethod to create, fill and check an
 * instance; writeTo emits only the fields that are set, in field-number order.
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
 * 实时轨迹服务 (real_time_trace.proto)
 */
public final class RealTimeTrace {
    /**
     * Only a holder for nested types, so it cannot be instantiated.
     */
    private RealTimeTrace() { }
    /**
     * Empty because none of these messages declare extensions; callers may still pass a registry
     * to the parseFrom overloads.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * 实时轨迹操作
     */
    public enum REAL_TIME_TRACE_OPERATE_TYPE
            implements Internal.EnumLite {
        /**
         * The wire numbers 0 to 4 are fixed per constant, and changing one breaks messages
         * exchanged with peers that use the old number. NONE (0) also serves as the value a
         * message reports when its operation field holds no known number.
         */
        enum_REAL_TIME_TRACE_OPERATE_TYPE_NONE(0),
        enum_REAL_TIME_TRACE_OPERATE_TYPE_GET(1),
        enum_REAL_TIME_TRACE_OPERATE_TYPE_FIT(2),
        enum_REAL_TIME_TRACE_OPERATE_TYPE_FINISH(3),
        enum_REAL_TIME_TRACE_OPERATE_TYPE_END(4),
        ;

        /**
         * Plain int copies of the wire numbers, usable as switch case labels, which need
         * compile-time constants that getNumber cannot give.
         */
        public static final int enum_REAL_TIME_TRACE_OPERATE_TYPE_NONE_VALUE = 0;
        public static final int enum_REAL_TIME_TRACE_OPERATE_TYPE_GET_VALUE = 1;
        public static final int enum_REAL_TIME_TRACE_OPERATE_TYPE_FIT_VALUE = 2;
        public static final int enum_REAL_TIME_TRACE_OPERATE_TYPE_FINISH_VALUE = 3;
        public static final int enum_REAL_TIME_TRACE_OPERATE_TYPE_END_VALUE = 4;


        /**
         * The number written to and read from the wire for this constant.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * An alias of forNumber. It returns null for an unknown number instead of throwing as
         * Enum.valueOf(String) does.
         */
        @Deprecated
        public static REAL_TIME_TRACE_OPERATE_TYPE valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant, or to null when none matches; for example,
         * forNumber(7) is null. The parse code uses that null to send the value into unknown
         * fields instead of the operation field.
         */
        public static REAL_TIME_TRACE_OPERATE_TYPE forNumber(int value) {
            switch (value) {
                case 0: return enum_REAL_TIME_TRACE_OPERATE_TYPE_NONE;
                case 1: return enum_REAL_TIME_TRACE_OPERATE_TYPE_GET;
                case 2: return enum_REAL_TIME_TRACE_OPERATE_TYPE_FIT;
                case 3: return enum_REAL_TIME_TRACE_OPERATE_TYPE_FINISH;
                case 4: return enum_REAL_TIME_TRACE_OPERATE_TYPE_END;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<REAL_TIME_TRACE_OPERATE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * The number-to-constant lookup handed to the protobuf runtime. It delegates to forNumber,
         * so both paths treat unknown numbers the same way.
         */
        private static final Internal.EnumLiteMap<
                REAL_TIME_TRACE_OPERATE_TYPE> internalValueMap =
                new Internal.EnumLiteMap<REAL_TIME_TRACE_OPERATE_TYPE>() {
                    public REAL_TIME_TRACE_OPERATE_TYPE findValueByNumber(int number) {
                        return REAL_TIME_TRACE_OPERATE_TYPE.forNumber(number);
                    }
                };

        /**
         * The wire number fixed at construction and returned by getNumber.
         */
        private final int value;

        REAL_TIME_TRACE_OPERATE_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * A read-only view shared by the message and its Builder, so code can read either one without
     * knowing which it holds.
     */
    public interface real_time_trace_msgOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required .service_type_index service_type = 1;</code>
         */
        boolean hasServiceType();
        Common.service_type_index getServiceType();

        /**
         * <code>required .REAL_TIME_TRACE_OPERATE_TYPE real_time_trace_operate_type = 2;</code>
         */
        boolean hasRealTimeTraceOperateType();
        REAL_TIME_TRACE_OPERATE_TYPE getRealTimeTraceOperateType();

        /**
         * <code>optional .real_time_trace_fit_message real_time_trace_fit_msg = 3;</code>
         */
        boolean hasRealTimeTraceFitMsg();
        real_time_trace_fit_message getRealTimeTraceFitMsg();

    }
    /**
     * Protobuf type {@code real_time_trace_msg}
     */
    public static final class real_time_trace_msg extends
            GeneratedMessageLite<
                    real_time_trace_msg, real_time_trace_msg.Builder> implements
            real_time_trace_msgOrBuilder {
        /**
         * An unset instance already stores service number 8. Reading it before any set therefore
         * gives that value while hasServiceType is still false.
         */
        private real_time_trace_msg() {
            serviceType_ = 8;
        }
        /**
         * Presence bits: 0x1 is the service type, 0x2 the operation and 0x4 the FIT sub-message.
         * writeTo, getSerializedSize and every has method test these bits, so a field explicitly
         * set to its default value still counts as present and is written.
         */
        private int bitField0_;
        /**
         * Caches the required-field check. -1 means not yet checked, 0 means a required field is
         * missing and 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        private int serviceType_;
        @Override
        public boolean hasServiceType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public Common.service_type_index getServiceType() {
            // A stored number with no service_type_index constant maps to REAL_TIME_TRACE rather
            // than null, so this getter never returns null.
            Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE : result;
        }
        /**
         * Private, so only the Builder can mutate after its copyOnWrite. Null is rejected because
         * the stored number must come from a real constant.
         */
        private void setServiceType(Common.service_type_index value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceType_ = value.getNumber();
        }
        /**
         * Clears the presence bit and restores 8, the same number the constructor stores.
         */
        private void clearServiceType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceType_ = 8;
        }

        public static final int REAL_TIME_TRACE_OPERATE_TYPE_FIELD_NUMBER = 2;
        private int realTimeTraceOperateType_;
        @Override
        public boolean hasRealTimeTraceOperateType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public REAL_TIME_TRACE_OPERATE_TYPE getRealTimeTraceOperateType() {
            // Falls back to NONE instead of returning null when the stored number has no constant.
            REAL_TIME_TRACE_OPERATE_TYPE result = REAL_TIME_TRACE_OPERATE_TYPE.forNumber(realTimeTraceOperateType_);
            return result == null ? REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_NONE : result;
        }
        private void setRealTimeTraceOperateType(REAL_TIME_TRACE_OPERATE_TYPE value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            realTimeTraceOperateType_ = value.getNumber();
        }
        private void clearRealTimeTraceOperateType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // 0 is the number of NONE, so a cleared field reads back as NONE.
            realTimeTraceOperateType_ = 0;
        }

        public static final int REAL_TIME_TRACE_FIT_MSG_FIELD_NUMBER = 3;
        /**
         * Null until set. The getter hides that by returning the nested type's default instance.
         */
        private real_time_trace_fit_message realTimeTraceFitMsg_;
        @Override
        public boolean hasRealTimeTraceFitMsg() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public real_time_trace_fit_message getRealTimeTraceFitMsg() {
            // Never returns null. Use hasRealTimeTraceFitMsg to tell an absent sub-message from a
            // present but empty one.
            return realTimeTraceFitMsg_ == null ? real_time_trace_fit_message.getDefaultInstance() : realTimeTraceFitMsg_;
        }
        private void setRealTimeTraceFitMsg(real_time_trace_fit_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            realTimeTraceFitMsg_ = value;
            bitField0_ |= 0x00000004;
        }
        /**
         * Builds the nested builder at once, so later edits to builderForValue do not reach this
         * message.
         */
        private void setRealTimeTraceFitMsg(
                real_time_trace_fit_message.Builder builderForValue) {
            realTimeTraceFitMsg_ = builderForValue.build();
            bitField0_ |= 0x00000004;
        }
        /**
         * Merges field by field when a non-default sub-message is already held. For example, an
         * existing timestamp 5 plus incoming fit_content gives both. Otherwise value replaces the
         * reference outright. buildPartial skips the required-field check.
         */
        private void mergeRealTimeTraceFitMsg(real_time_trace_fit_message value) {
            if (realTimeTraceFitMsg_ != null &&
                    realTimeTraceFitMsg_ != real_time_trace_fit_message.getDefaultInstance()) {
                realTimeTraceFitMsg_ =
                        real_time_trace_fit_message.newBuilder(realTimeTraceFitMsg_).mergeFrom(value).buildPartial();
            } else {
                realTimeTraceFitMsg_ = value;
            }
            bitField0_ |= 0x00000004;
        }
        /**
         * Nulls the reference so the getter returns the default instance again.
         */
        private void clearRealTimeTraceFitMsg() {
            realTimeTraceFitMsg_ = null;
            bitField0_ = (bitField0_ & ~0x00000004);
        }

        /**
         * Writes only fields whose presence bit is set, in ascending field number. It then writes
         * unknown fields kept from parsing, so unrecognised enum numbers are written back out
         * unchanged.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, realTimeTraceOperateType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Goes through the getter, so a null reference with the bit set is written as the
                // empty default instance.
                output.writeMessage(3, getRealTimeTraceFitMsg());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until first computed, and after that the cached total
            // is returned. The cache holds only because a built message never changes, which the
            // Builder's copyOnWrite ensures.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Counts the tag plus the varint-encoded value. For example, field 1 holding 8
                // takes one tag byte and one value byte, 2 bytes in all.
                size += CodedOutputStream
                        .computeEnumSize(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeEnumSize(2, realTimeTraceOperateType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Counts the tag, the length prefix and the nested message's own serialized size.
                size += CodedOutputStream
                        .computeMessageSize(3, getRealTimeTraceFitMsg());
            }
            // Unknown fields kept from parsing add to the size, matching what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload starts from DEFAULT_INSTANCE and runs MERGE_FROM_STREAM and
         * then IS_INITIALIZED. Input lacking the service type or the operation throws
         * InvalidProtocolBufferException.
         */
        public static real_time_trace_msg parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static real_time_trace_msg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static real_time_trace_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static real_time_trace_msg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static real_time_trace_msg parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static real_time_trace_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static real_time_trace_msg parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static real_time_trace_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can follow one another on one stream.
         */
        public static real_time_trace_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Starts from a copy of DEFAULT_INSTANCE, so every field begins unset.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's set fields onto a fresh builder, using the same merge rules as
         * VISIT with the merge visitor.
         */
        public static Builder newBuilder(real_time_trace_msg prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Each setter calls copyOnWrite before the private message setter. Messages already
         * returned by build() therefore stay unchanged when this builder is edited again.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        real_time_trace_msg, Builder> implements
                real_time_trace_msgOrBuilder {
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
            public boolean hasRealTimeTraceOperateType() {
                return instance.hasRealTimeTraceOperateType();
            }
            @Override
            public REAL_TIME_TRACE_OPERATE_TYPE getRealTimeTraceOperateType() {
                return instance.getRealTimeTraceOperateType();
            }
            public Builder setRealTimeTraceOperateType(REAL_TIME_TRACE_OPERATE_TYPE value) {
                copyOnWrite();
                instance.setRealTimeTraceOperateType(value);
                return this;
            }
            public Builder clearRealTimeTraceOperateType() {
                copyOnWrite();
                instance.clearRealTimeTraceOperateType();
                return this;
            }

            @Override
            public boolean hasRealTimeTraceFitMsg() {
                return instance.hasRealTimeTraceFitMsg();
            }
            @Override
            public real_time_trace_fit_message getRealTimeTraceFitMsg() {
                return instance.getRealTimeTraceFitMsg();
            }
            public Builder setRealTimeTraceFitMsg(real_time_trace_fit_message value) {
                copyOnWrite();
                instance.setRealTimeTraceFitMsg(value);
                return this;
            }
            public Builder setRealTimeTraceFitMsg(
                    real_time_trace_fit_message.Builder builderForValue) {
                copyOnWrite();
                instance.setRealTimeTraceFitMsg(builderForValue);
                return this;
            }
            /**
             * Same rule as the message's merge: field by field when a non-default sub-message is
             * held, plain replacement otherwise.
             */
            public Builder mergeRealTimeTraceFitMsg(real_time_trace_fit_message value) {
                copyOnWrite();
                instance.mergeRealTimeTraceFitMsg(value);
                return this;
            }
            public Builder clearRealTimeTraceFitMsg() {
                copyOnWrite();
                instance.clearRealTimeTraceFitMsg();
                return this;
            }

        }
        /**
         * The single dispatch point the protobuf-lite runtime calls for construction, validation,
         * merging, stream parsing and parser lookup. MethodToInvoke picks the branch, and the
         * meaning of arg0 and arg1 depends on it.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh mutable instance for builders and parsing. It starts with service
                    // number 8 and no presence bits.
                    return new real_time_trace_msg();
                }
                case IS_INITIALIZED: {
                    // DEFAULT_INSTANCE is returned as a non-null yes and null as a no. A cached
                    // byte short-circuits repeated checks.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether to cache the answer. Only fields 1 and 2 are required. For
                    // example, a message with only an operation set caches 0 and returns null. The
                    // FIT sub-message is not checked because it has no required fields.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasRealTimeTraceOperateType()) {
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
                // Nothing to freeze: the message has no repeated or map fields.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Visits every field against other. With MergeFromVisitor, other's presence
                    // bits are ORed in, so a field set on either side ends up set.
                    Visitor visitor = (Visitor) arg0;
                    real_time_trace_msg other = (real_time_trace_msg) arg1;
                    serviceType_ = visitor.visitInt(
                            hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    realTimeTraceOperateType_ = visitor.visitInt(
                            hasRealTimeTraceOperateType(), realTimeTraceOperateType_,
                            other.hasRealTimeTraceOperateType(), other.realTimeTraceOperateType_);
                    // The sub-message goes through visitMessage, which for the merge visitor
                    // combines the two when both exist.
                    realTimeTraceFitMsg_ = (real_time_trace_fit_message) visitor.visitMessage(realTimeTraceFitMsg_, other.realTimeTraceFitMsg_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads tags until end of input (tag 0) or until parseUnknownField refuses a
                    // tag such as an end-group. Each tag packs field number and wire type as
                    // (number << 3) | type.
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
                                // Any field not listed is kept in unknownFields, so writeTo can
                                // emit it again.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 as a varint (1 << 3 | 0). A number with no
                                // service_type_index constant becomes an unknown field and the
                                // presence bit stays clear, which later fails the required check.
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
                                // Tag 16 is field 2 as a varint (2 << 3 | 0). For example, a raw 7
                                // has no operation constant, so it becomes unknown field 2 with
                                // value 7. hasRealTimeTraceOperateType stays false and the message
                                // fails IS_INITIALIZED.
                                case 16: {
                                    int rawValue = input.readEnum();
                                    if (REAL_TIME_TRACE_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        realTimeTraceOperateType_ = rawValue;
                                    }
                                    break;
                                }
                                // Tag 26 is field 3 length-delimited (3 << 3 | 2 = 26). When field
                                // 3 appears more than once, the earlier value is merged with the
                                // later one. Fields in the later occurrence win, and fields it
                                // lacks keep their earlier values.
                                case 26: {
                                    real_time_trace_fit_message.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                        subBuilder = realTimeTraceFitMsg_.toBuilder();
                                    }
                                    realTimeTraceFitMsg_ = input.readMessage(real_time_trace_fit_message.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(realTimeTraceFitMsg_);
                                        realTimeTraceFitMsg_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors carry the partly filled instance and are wrapped in
                        // RuntimeException. The runtime unwraps them, so the parseFrom caller sees
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException too,
                        // so callers deal with one parse exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM reaches here by falling through after its loop, hence the
                // fallthrough suppression. The parsed data lives in this instance, not in the
                // default that is returned.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser, and the lock stops two threads from
                    // each creating one.
                    if (PARSER == null) {
                        synchronized (real_time_trace_msg.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<real_time_trace_msg>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any MethodToInvoke this message does not handle.
            throw new UnsupportedOperationException();
        }

        /**
         * The shared immutable prototype. Builders copy it, parsing starts from it and
         * dynamicMethod returns it as the success marker.
         */
        private static final real_time_trace_msg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new real_time_trace_msg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static real_time_trace_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<real_time_trace_msg> PARSER;

        /**
         * Goes through getParserForType, which lands in GET_PARSER, so both paths share the one
         * lazily created parser.
         */
        public static Parser<real_time_trace_msg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A read view of the FIT payload message, shared by the message and its Builder.
     */
    public interface real_time_trace_fit_messageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional uint64 timestamp = 1;</code>
         */
        boolean hasTimestamp();
        long getTimestamp();

        /**
         * <code>optional bytes fit_content = 2;</code>
         */
        boolean hasFitContent();
        ByteString getFitContent();

    }
    /**
     * Protobuf type {@code real_time_trace_fit_message}
     */
    public static final class real_time_trace_fit_message extends
            GeneratedMessageLite<
                    real_time_trace_fit_message, real_time_trace_fit_message.Builder> implements
            real_time_trace_fit_messageOrBuilder {
        /**
         * Starts fitContent_ as ByteString.EMPTY, so getFitContent never returns null, even when
         * the field is unset.
         */
        private real_time_trace_fit_message() {
            fitContent_ = ByteString.EMPTY;
        }
        /**
         * Presence bits: 0x1 is the timestamp and 0x2 the FIT content.
         */
        private int bitField0_;
        /**
         * The same -1/0/1 cache as the outer message. With no required fields here, the check
         * always succeeds.
         */
        private byte memoizedIsInitialized = -1;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        /**
         * A uint64 on the wire held in a signed long. Values above Long.MAX_VALUE read back as
         * negative, so treat the value as unsigned when comparing or printing it.
         */
        private long timestamp_;
        @Override
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public long getTimestamp() {
            // Returns 0 when unset. hasTimestamp tells that apart from a real 0.
            return timestamp_;
        }
        private void setTimestamp(long value) {
            bitField0_ |= 0x00000001;
            timestamp_ = value;
        }
        private void clearTimestamp() {
            bitField0_ = (bitField0_ & ~0x00000001);
            timestamp_ = 0L;
        }

        public static final int FIT_CONTENT_FIELD_NUMBER = 2;
        private ByteString fitContent_;
        @Override
        public boolean hasFitContent() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public ByteString getFitContent() {
            return fitContent_;
        }
        /**
         * Rejects null. Pass ByteString.EMPTY to send an empty but present payload.
         */
        private void setFitContent(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            fitContent_ = value;
        }
        private void clearFitContent() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the default instance's empty ByteString, so the getter stays non-null after
            // clearing.
            fitContent_ = getDefaultInstance().getFitContent();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeUInt64 writes the long's bits as an unsigned varint, so a negative long
                // takes the full ten bytes.
                output.writeUInt64(1, timestamp_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Writes the tag, a length prefix, then the raw FIT bytes unchanged.
                output.writeBytes(2, fitContent_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached like the outer message's size. computeBytesSize counts the tag, the length
            // varint and the data; for example, 300 bytes of FIT content cost 1 + 2 + 300 = 303
            // bytes.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt64Size(1, timestamp_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, fitContent_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * No field is required here, so parsing fails only on malformed bytes, never on a missing
         * field.
         */
        public static real_time_trace_fit_message parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static real_time_trace_fit_message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static real_time_trace_fit_message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static real_time_trace_fit_message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static real_time_trace_fit_message parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static real_time_trace_fit_message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static real_time_trace_fit_message parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static real_time_trace_fit_message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static real_time_trace_fit_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * A new builder with both fields unset, timestamp 0 and empty content.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(real_time_trace_fit_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Setters copy the shared instance first, so messages built earlier keep their values.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        real_time_trace_fit_message, Builder> implements
                real_time_trace_fit_messageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasTimestamp() {
                return instance.hasTimestamp();
            }
            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }
            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }
            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            @Override
            public boolean hasFitContent() {
                return instance.hasFitContent();
            }
            @Override
            public ByteString getFitContent() {
                return instance.getFitContent();
            }
            public Builder setFitContent(ByteString value) {
                copyOnWrite();
                instance.setFitContent(value);
                return this;
            }
            public Builder clearFitContent() {
                copyOnWrite();
                instance.clearFitContent();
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
                    return new real_time_trace_fit_message();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // With no required fields, the check always reports success and caches 1 when
                    // asked to.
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
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    real_time_trace_fit_message other = (real_time_trace_fit_message) arg1;
                    // The merge visitor takes other's timestamp and content only where other has
                    // them set, then ORs in the presence bits.
                    timestamp_ = visitor.visitLong(
                            hasTimestamp(), timestamp_,
                            other.hasTimestamp(), other.timestamp_);
                    fitContent_ = visitor.visitByteString(
                            hasFitContent(), fitContent_,
                            other.hasFitContent(), other.fitContent_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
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
                                // Tag 8 is field 1 as a varint. A repeated occurrence overwrites
                                // the earlier timestamp.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    timestamp_ = input.readUInt64();
                                    break;
                                }
                                // Tag 18 is field 2 length-delimited (2 << 3 | 2). A later
                                // occurrence replaces the earlier bytes rather than appending to
                                // them.
                                case 18: {
                                    bitField0_ |= 0x00000002;
                                    fitContent_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Same wrapping as the outer message: the partial instance travels with
                        // the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM also ends here by falling through after its loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // The same volatile, double-checked lazy parser as the outer message.
                    if (PARSER == null) {
                        synchronized (real_time_trace_fit_message.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<real_time_trace_fit_message>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * The immutable default. The outer getter returns it when no FIT message is held, and
         * every builder and parse starts from it.
         */
        private static final real_time_trace_fit_message DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new real_time_trace_fit_message();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static real_time_trace_fit_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<real_time_trace_fit_message> PARSER;

        public static Parser<real_time_trace_fit_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
