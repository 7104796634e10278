/*
 * Defines protocol-buffer lite messages for a factory exchange. factory_msg carries a required
 * service type, a required operate type and a repeated list of factory_data_message entries, and
 * each entry holds an optional sn string. Each message records which single fields are set in
 * presence bits in bitField0_, and writeTo and getSerializedSize look only at set fields. The
 * static parseFrom overloads hand the bytes to the library, which calls dynamicMethod with
 * MERGE_FROM_STREAM to decode tag by tag and with IS_INITIALIZED to check required fields. Callers
 * change values only through each Builder, which calls copyOnWrite before invoking the message's
 * private setters.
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

public final class Factory {
    /**
     * The private constructor keeps this holder of nested message and enum types from being
     * instantiated.
     */
    private Factory() { }
    /**
     * The body is empty, so any registry passed in, even null, is left untouched and nothing is
     * registered.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * Read-only view shared by factory_msg and its Builder, so code that only reads can accept
     * either one.
     */
    public interface factory_msgOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * required .service_type_index service_type = 1;
         */
        boolean hasServiceType();
        /**
         * required .service_type_index service_type = 1;
         */
        Common.service_type_index getServiceType();

        /**
         * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
         */
        boolean hasFactoryOperateType();
        /**
         * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
         */
        FACTORY_OPERATE_TYPE getFactoryOperateType();

        // repeated .factory_data_message factory_data_msg = 3;
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        List<factory_data_message>
        getFactoryDataMsgList();
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        factory_data_message getFactoryDataMsg(int index);
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        int getFactoryDataMsgCount();
    }
    /**
     * Protobuf type {@code factory_msg}
     */
    public  static final class factory_msg extends
            GeneratedMessageLite<
                    factory_msg, factory_msg.Builder> implements
            factory_msgOrBuilder {
        /**
         * serviceType_ starts at 11 while its presence bit stays clear, so hasServiceType is false
         * but getServiceType still maps 11 through forNumber. The list starts as the library's
         * empty list and is copied before the first change.
         */
        private factory_msg() {
            serviceType_ = 11;
            factoryDataMsg_ = emptyProtobufList();
        }
        /**
         * Bit 0x1 marks service_type as set and bit 0x2 marks factory_operate_type. The repeated
         * field has no bit; its presence is simply its size.
         */
        private int bitField0_;
        /**
         * -1 means not yet checked, 0 means a required field was missing, and 1 means both were
         * present. The IS_INITIALIZED case writes it only when asked to memoize.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        /**
         * Holds the raw enum number, not the enum constant, so parsing can store numbers without
         * creating objects.
         */
        private int serviceType_;
        /**
         * required .service_type_index service_type = 1;
         */
        @Override
        public boolean hasServiceType() {
            // True only after setServiceType or a parsed field 1 with a known number. The
            // constructor value 11 alone does not set it.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * required .service_type_index service_type = 1;
         */
        @Override
        public Common.service_type_index getServiceType() {
            // forNumber gives null for numbers Common.service_type_index does not define. The
            // fallback below keeps this getter from ever returning null.
            Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_FACTORY : result;
        }
        /**
         * required .service_type_index service_type = 1;
         */
        private void setServiceType(Common.service_type_index value) {
            // throw null raises a NullPointerException before the presence bit is touched, so a
            // rejected call leaves the message as it was.
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000001;
            // Stores the enum's number, so writeTo and getSerializedSize can use the int directly.
            serviceType_ = value.getNumber();
        }
        /**
         * required .service_type_index service_type = 1;
         */
        private void clearServiceType() {
            // Clears only bit 0x1 and leaves bit 0x2 as it is.
            bitField0_ = (bitField0_ & ~0x00000001);
            // Restores the same 11 the constructor used, so a cleared field reads back like a
            // fresh one.
            serviceType_ = 11;
        }

        public static final int FACTORY_OPERATE_TYPE_FIELD_NUMBER = 2;
        private int factoryOperateType_;
        /**
         * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
         */
        @Override
        public boolean hasFactoryOperateType() {
            // Independent of bit 0x1. Each required field is tracked on its own, and
            // IS_INITIALIZED needs both.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
         */
        @Override
        public FACTORY_OPERATE_TYPE getFactoryOperateType() {
            // Unknown numbers are never stored by parsing (see MERGE_FROM_STREAM), so the fallback
            // mainly covers the unset value 0.
            FACTORY_OPERATE_TYPE result = FACTORY_OPERATE_TYPE.forNumber(factoryOperateType_);
            // NONE is number 0, the same value the constructor leaves and clearFactoryOperateType
            // writes. An unset field therefore reads as NONE, and only hasFactoryOperateType tells
            // it apart from an explicit NONE.
            return result == null ? FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_NONE : result;
        }
        /**
         * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
         */
        private void setFactoryOperateType(FACTORY_OPERATE_TYPE value) {
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000002;
            factoryOperateType_ = value.getNumber();
        }
        /**
         * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
         */
        private void clearFactoryOperateType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to 0, which getFactoryOperateType reports as enum_FACTORY_OPERATE_TYPE_NONE.
            factoryOperateType_ = 0;
        }

        public static final int FACTORY_DATA_MSG_FIELD_NUMBER = 3;
        /**
         * Either the shared empty list, a list frozen by MAKE_IMMUTABLE, or a private modifiable
         * copy. ensureFactoryDataMsgIsMutable decides which one writes may touch.
         */
        private Internal.ProtobufList<factory_data_message> factoryDataMsg_;
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        @Override
        public List<factory_data_message> getFactoryDataMsgList() {
            // Returns the field's own list, not the unmodifiable wrapper the Builder hands out.
            return factoryDataMsg_;
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        public List<? extends factory_data_messageOrBuilder>
        getFactoryDataMsgOrBuilderList() {
            // The same list object, typed as read-only views; nothing is copied.
            return factoryDataMsg_;
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        @Override
        public int getFactoryDataMsgCount() {
            return factoryDataMsg_.size();
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        @Override
        public factory_data_message getFactoryDataMsg(int index) {
            // An index outside 0 to count minus one fails inside the list's get.
            return factoryDataMsg_.get(index);
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        public factory_data_messageOrBuilder getFactoryDataMsgOrBuilder(
                int index) {
            return factoryDataMsg_.get(index);
        }
        /**
         * Every write path calls this first, so the shared empty list and frozen lists are never
         * changed in place.
         */
        private void ensureFactoryDataMsgIsMutable() {
            if (!factoryDataMsg_.isModifiable()) {
                // Replaces the field with a modifiable copy that holds the same elements, so later
                // adds and removes affect only this instance.
                factoryDataMsg_ =
                        GeneratedMessageLite.mutableCopy(factoryDataMsg_);
            }
        }

        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        private void setFactoryDataMsg(
                int index, factory_data_message value) {
            // The null check comes before the copy, so a rejected null does not trigger a needless
            // list copy.
            if (value == null) {
                throw null;
            }
            ensureFactoryDataMsgIsMutable();
            factoryDataMsg_.set(index, value);
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        private void setFactoryDataMsg(
                int index, factory_data_message.Builder builderForValue) {
            // No null check on the element here; builderForValue.build() supplies a non-null
            // message, and a null builder fails on that call.
            ensureFactoryDataMsgIsMutable();
            factoryDataMsg_.set(index, builderForValue.build());
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        private void addFactoryDataMsg(factory_data_message value) {
            if (value == null) {
                throw null;
            }
            ensureFactoryDataMsgIsMutable();
            // Appends at the end, so elements keep their insertion order on the wire.
            factoryDataMsg_.add(value);
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        private void addFactoryDataMsg(
                int index, factory_data_message value) {
            if (value == null) {
                throw null;
            }
            ensureFactoryDataMsgIsMutable();
            // Inserts at index and shifts later elements right. An index equal to the count
            // appends.
            factoryDataMsg_.add(index, value);
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        private void addFactoryDataMsg(
                factory_data_message.Builder builderForValue) {
            ensureFactoryDataMsgIsMutable();
            factoryDataMsg_.add(builderForValue.build());
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        private void addFactoryDataMsg(
                int index, factory_data_message.Builder builderForValue) {
            ensureFactoryDataMsgIsMutable();
            factoryDataMsg_.add(index, builderForValue.build());
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        private void addAllFactoryDataMsg(
                Iterable<? extends factory_data_message> values) {
            // Copies before adding, so the iterable's elements are appended in iteration order to
            // this instance's own list.
            ensureFactoryDataMsgIsMutable();
            AbstractMessageLite.addAll(
                    values, factoryDataMsg_);
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        private void clearFactoryDataMsg() {
            // Swaps in the empty list instead of emptying in place, so a list earlier returned by
            // getFactoryDataMsgList keeps its old contents.
            factoryDataMsg_ = emptyProtobufList();
        }
        /**
         * <code>repeated .factory_data_message factory_data_msg = 3;</code>
         */
        private void removeFactoryDataMsg(int index) {
            // Removes at index and shifts later elements left. A bad index fails in the list.
            ensureFactoryDataMsgIsMutable();
            factoryDataMsg_.remove(index);
        }

        /**
         * Writes field 1, then field 2, then every list element, then unknown fields. Unknown
         * fields include enum numbers that parsing did not recognize, so those bytes are passed on
         * rather than lost.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Emits tag 8 (field 1, varint) followed by the number as a varint. It is skipped
                // entirely when the bit is clear, even though serviceType_ holds 11.
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, factoryOperateType_);
            }
            // Each element is written as tag 26 with a length prefix and its own bytes, in list
            // order.
            for (int i = 0; i < factoryDataMsg_.size(); i++) {
                output.writeMessage(3, factoryDataMsg_.get(i));
            }
            // Without this, unknown enum values kept by mergeVarintField would vanish on
            // re-serialization.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Any other value is reused, so the message's content must
            // not change once this has been cached.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // One tag byte plus the varint. For example, service type 11 at field 1 takes 1 +
                // 1 = 2 bytes, since both 8 and 11 are under 128.
                size += CodedOutputStream
                        .computeEnumSize(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeEnumSize(2, factoryOperateType_);
            }
            for (int i = 0; i < factoryDataMsg_.size(); i++) {
                // Counts the tag, the length varint and the element's size. An element whose sn is
                // "AB" is 4 bytes inside (tag, length, 2 bytes), so it adds 1 + 1 + 4 = 6 bytes
                // here.
                size += CodedOutputStream
                        .computeMessageSize(3, factoryDataMsg_.get(i));
            }
            size += unknownFields.getSerializedSize();
            // Caches the total for later calls and for writeTo's callers in the library.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload delegates to the library with DEFAULT_INSTANCE as the
         * prototype. The library decodes through MERGE_FROM_STREAM and rejects a result missing
         * either required field with InvalidProtocolBufferException.
         */
        public static factory_msg parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static factory_msg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static factory_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static factory_msg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static factory_msg parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static factory_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length first, then parses exactly that many bytes as one message, so
         * several messages can sit back to back in one stream.
         */
        public static factory_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static factory_msg parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * The CodedInputStream variants read from the stream's current position, which suits
         * callers that already wrap their input.
         */
        public static factory_msg parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static factory_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the all-unset default instance, so both required fields must be set before
         * build passes the initialization check.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(factory_msg prototype) {
            // Merges the prototype into a new builder. Single fields set in the prototype are
            // copied, and its list elements are appended.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code factory_msg}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        factory_msg, Builder> implements
                factory_msgOrBuilder {
            // Construct using Factory.factory_msg.newBuilder()
            private Builder() {
                // Hands the default instance to the library builder, which works on a mutable
                // instance obtained through NEW_MUTABLE_INSTANCE.
                super(DEFAULT_INSTANCE);
            }

            /**
             * required .service_type_index service_type = 1;
             */
            @Override
            public boolean hasServiceType() {
                // Reads go straight to the current instance without copying; only writes call
                // copyOnWrite.
                return instance.hasServiceType();
            }
            /**
             * required .service_type_index service_type = 1;
             */
            @Override
            public Common.service_type_index getServiceType() {
                return instance.getServiceType();
            }
            /**
             * required .service_type_index service_type = 1;
             */
            public Builder setServiceType(Common.service_type_index value) {
                // copyOnWrite runs before the setter, so a message already returned by build is
                // not altered by this change. A null value then fails in the private setter.
                copyOnWrite();
                instance.setServiceType(value);
                return this;
            }
            /**
             * required .service_type_index service_type = 1;
             */
            public Builder clearServiceType() {
                // Same copy-then-change order as the setters. Returning this allows chained calls.
                copyOnWrite();
                instance.clearServiceType();
                return this;
            }

            /**
             * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
             */
            @Override
            public boolean hasFactoryOperateType() {
                return instance.hasFactoryOperateType();
            }
            /**
             * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
             */
            @Override
            public FACTORY_OPERATE_TYPE getFactoryOperateType() {
                return instance.getFactoryOperateType();
            }
            /**
             * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
             */
            public Builder setFactoryOperateType(FACTORY_OPERATE_TYPE value) {
                // Copies first, then records the number and sets bit 0x2 through the private
                // setter.
                copyOnWrite();
                instance.setFactoryOperateType(value);
                return this;
            }
            /**
             * required .FACTORY_OPERATE_TYPE factory_operate_type = 2;
             */
            public Builder clearFactoryOperateType() {
                copyOnWrite();
                instance.clearFactoryOperateType();
                return this;
            }

            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            @Override
            public List<factory_data_message> getFactoryDataMsgList() {
                // Wrapped read-only, so callers cannot edit the list behind copyOnWrite's back;
                // edits must go through the builder's methods.
                return Collections.unmodifiableList(
                        instance.getFactoryDataMsgList());
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            @Override
            public int getFactoryDataMsgCount() {
                return instance.getFactoryDataMsgCount();
            }/**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            @Override
            public factory_data_message getFactoryDataMsg(int index) {
                return instance.getFactoryDataMsg(index);
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            public Builder setFactoryDataMsg(
                    int index, factory_data_message value) {
                // Replaces the element at an existing index. An index equal to the count fails,
                // unlike addFactoryDataMsg.
                copyOnWrite();
                instance.setFactoryDataMsg(index, value);
                return this;
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            public Builder setFactoryDataMsg(
                    int index, factory_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.setFactoryDataMsg(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            public Builder addFactoryDataMsg(factory_data_message value) {
                // Copies the instance first. Its list is then made modifiable by
                // ensureFactoryDataMsgIsMutable inside the private add.
                copyOnWrite();
                instance.addFactoryDataMsg(value);
                return this;
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            public Builder addFactoryDataMsg(
                    int index, factory_data_message value) {
                copyOnWrite();
                instance.addFactoryDataMsg(index, value);
                return this;
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            public Builder addFactoryDataMsg(
                    factory_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.addFactoryDataMsg(builderForValue);
                return this;
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            public Builder addFactoryDataMsg(
                    int index, factory_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.addFactoryDataMsg(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            public Builder addAllFactoryDataMsg(
                    Iterable<? extends factory_data_message> values) {
                // All values are appended in one call after a single copyOnWrite.
                copyOnWrite();
                instance.addAllFactoryDataMsg(values);
                return this;
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            public Builder clearFactoryDataMsg() {
                // Replaces the list with the empty list rather than removing elements one by one.
                copyOnWrite();
                instance.clearFactoryDataMsg();
                return this;
            }
            /**
             * <code>repeated .factory_data_message factory_data_msg = 3;</code>
             */
            public Builder removeFactoryDataMsg(int index) {
                // A bad index fails only after copyOnWrite has already run; the instance's
                // contents are unchanged by the failure.
                copyOnWrite();
                instance.removeFactoryDataMsg(index);
                return this;
            }
        }
        /**
         * Single entry point the library calls for instance creation, initialization checks,
         * freezing, builder creation, merging, parsing and parser lookup. Any other request
         * reaches the UnsupportedOperationException at the end.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh mutable instance with constructor defaults, used by builders and as
                    // the target of parsing.
                    return new factory_msg();
                }
                case IS_INITIALIZED: {
                    // DEFAULT_INSTANCE stands for true and null for false, so a cached answer
                    // returns right away.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 is a Boolean telling whether to store the outcome in
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // The required fields are checked in order, service type first. The list is
                    // not checked, because factory_data_message has no required fields.
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasFactoryOperateType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    // Reached only when both presence bits are set.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so later adds must copy it. The int fields need no
                    // freezing.
                    factoryDataMsg_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 is the other message, whose values are combined
                    // into this one field by field.
                    Visitor visitor = (Visitor) arg0;
                    factory_msg other = (factory_msg) arg1;
                    // visitInt gets both presence flags, so a merge takes other's number only when
                    // other has the field set.
                    serviceType_ = visitor.visitInt(
                            hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    factoryOperateType_ = visitor.visitInt(
                            hasFactoryOperateType(), factoryOperateType_,
                            other.hasFactoryOperateType(), other.factoryOperateType_);
                    // Under a merge visitor the other list's elements are appended to this one.
                    factoryDataMsg_= visitor.visitList(
                            factoryDataMsg_, other.factoryDataMsg_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // ORs in other's presence bits only on merge. For example, this with 0x1
                        // merged with other holding 0x2 gives 0x3, so both fields count as set.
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
                            // readTag returns 0 at end of input, which ends the loop in case 0.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown tags are kept in unknownFields. A false result (such
                                    // as an end-group tag) stops reading.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // An undefined number is kept as an unknown varint field 1 and
                                    // the bit stays clear. If no known value for field 1 arrives,
                                    // the required check fails.
                                    if (Common.service_type_index.forNumber(rawValue) == null) {
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000001;
                                        serviceType_ = rawValue;
                                    }
                                    break;
                                }
                                // Tag 16 is field 2 with varint wire type: (2 << 3) | 0.
                                case 16: {
                                    int rawValue = input.readEnum();
                                    // Same handling as field 1: undefined operate types go to
                                    // unknown fields and the bit 0x2 stays clear.
                                    if (FACTORY_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        factoryOperateType_ = rawValue;
                                    }
                                    break;
                                }
                                // Tag 26 is field 3 with length-delimited wire type: (3 << 3) | 2.
                                case 26: {
                                    if (!factoryDataMsg_.isModifiable()) {
                                        factoryDataMsg_ =
                                                GeneratedMessageLite.mutableCopy(factoryDataMsg_);
                                    }
                                    // Each occurrence appends one parsed element, so entries build
                                    // up in wire order.
                                    factoryDataMsg_.add(
                                            input.readMessage(factory_data_message.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in RuntimeException because dynamicMethod cannot throw checked
                        // exceptions. The partly filled message is attached as the unfinished
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are turned into InvalidProtocolBufferException with the
                        // same text, so callers see one failure type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // A finished MERGE_FROM_STREAM has no return and falls through to here, so it also
                // returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER, so concurrent first calls
                    // install only one parser and every caller sees it.
                    if (PARSER == null) {
                        synchronized (factory_msg.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<factory_msg>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for method values none of the cases above handle.
            throw new UnsupportedOperationException();
        }


        /**
         * Built once at class load with every field unset and then frozen. It is the prototype for
         * builders, parsers and getDefaultInstance.
         */
        private static final factory_msg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new factory_msg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static factory_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<factory_msg> PARSER;

        public static Parser<factory_msg> parser() {
            // Goes through getParserForType, which reaches the GET_PARSER case and creates the
            // parser lazily.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Protobuf enum {@code FACTORY_OPERATE_TYPE}
     */
    public enum FACTORY_OPERATE_TYPE
            implements Internal.EnumLite {
        /**
         * <code>enum_FACTORY_OPERATE_TYPE_NONE = 0;</code>
         */
        enum_FACTORY_OPERATE_TYPE_NONE(0),
        /**
         * <code>enum_FACTORY_OPERATE_TYPE_SN_GET = 1;</code>
         */
        enum_FACTORY_OPERATE_TYPE_SN_GET(1),
        /**
         * <code>enum_FACTORY_OPERATE_TYPE_SN_SEND = 2;</code>
         */
        enum_FACTORY_OPERATE_TYPE_SN_SEND(2),
        /**
         * <code>enum_FACTORY_OPERATE_TYPE_SN_SET = 3;</code>
         */
        enum_FACTORY_OPERATE_TYPE_SN_SET(3),
        /**
         * Ends the constant list; the int constants and lookup methods follow.
         */
        ;

        /**
         * <code>enum_FACTORY_OPERATE_TYPE_NONE = 0;</code>
         */
        public static final int enum_FACTORY_OPERATE_TYPE_NONE_VALUE = 0;
        /**
         * <code>enum_FACTORY_OPERATE_TYPE_SN_GET = 1;</code>
         */
        public static final int enum_FACTORY_OPERATE_TYPE_SN_GET_VALUE = 1;
        /**
         * <code>enum_FACTORY_OPERATE_TYPE_SN_SEND = 2;</code>
         */
        public static final int enum_FACTORY_OPERATE_TYPE_SN_SEND_VALUE = 2;
        /**
         * <code>enum_FACTORY_OPERATE_TYPE_SN_SET = 3;</code>
         */
        public static final int enum_FACTORY_OPERATE_TYPE_SN_SET_VALUE = 3;


        @Override
        public final int getNumber() {
            // The wire number given to the constructor, for example 3 for
            // enum_FACTORY_OPERATE_TYPE_SN_SET.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static FACTORY_OPERATE_TYPE valueOf(int value) {
            // Same result as forNumber, including null for numbers with no constant.
            return forNumber(value);
        }

        public static FACTORY_OPERATE_TYPE forNumber(int value) {
            // Maps 0 to 3 to the four constants, so forNumber(2) gives SN_SEND. Any other number,
            // such as 4, gives null, which parsing treats as unknown.
            switch (value) {
                case 0: return enum_FACTORY_OPERATE_TYPE_NONE;
                case 1: return enum_FACTORY_OPERATE_TYPE_SN_GET;
                case 2: return enum_FACTORY_OPERATE_TYPE_SN_SEND;
                case 3: return enum_FACTORY_OPERATE_TYPE_SN_SET;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<FACTORY_OPERATE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Adapter through which the library looks up constants by number. It gives the same
         * answers as forNumber.
         */
        private static final Internal.EnumLiteMap<
                FACTORY_OPERATE_TYPE> internalValueMap =
                new Internal.EnumLiteMap<FACTORY_OPERATE_TYPE>() {
                    @Override
                    public FACTORY_OPERATE_TYPE findValueByNumber(int number) {
                        return FACTORY_OPERATE_TYPE.forNumber(number);
                    }
                };

        private final int value;

        private FACTORY_OPERATE_TYPE(int value) {
            this.value = value;
        }
    }

    public interface factory_data_messageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional string sn = 1;</code>
         */
        boolean hasSn();
        /**
         * <code>optional string sn = 1;</code>
         */
        String getSn();
        /**
         * <code>optional string sn = 1;</code>
         */
        ByteString
        getSnBytes();
    }
    /**
     * Protobuf type {@code factory_data_message}
     */
    public  static final class factory_data_message extends
            GeneratedMessageLite<
                    factory_data_message, factory_data_message.Builder> implements
            factory_data_messageOrBuilder {
        /**
         * sn_ starts non-null, so getSn never returns null even when hasSn is false.
         */
        private factory_data_message() {
            sn_ = "";
        }
        /**
         * Only bit 0x1 is used, marking sn as set.
         */
        private int bitField0_;
        public static final int SN_FIELD_NUMBER = 1;
        private String sn_;
        /**
         * <code>optional string sn = 1;</code>
         */
        @Override
        public boolean hasSn() {
            // False for a fresh or cleared message, even though getSn still returns a string.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional string sn = 1;</code>
         */
        @Override
        public String getSn() {
            return sn_;
        }
        /**
         * <code>optional string sn = 1;</code>
         */
        @Override
        public ByteString
        getSnBytes() {
            // Encodes sn_ as UTF-8 on every call; nothing is cached.
            return ByteString.copyFromUtf8(sn_);
        }
        /**
         * <code>optional string sn = 1;</code>
         */
        private void setSn(
                String value) {
            // A null value raises NullPointerException before the bit is set, leaving the message
            // as it was.
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000001;
            sn_ = value;
        }
        /**
         * <code>optional string sn = 1;</code>
         */
        private void clearSn() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Reads sn from the frozen default instance, which holds the value the constructor
            // assigns.
            sn_ = getDefaultInstance().getSn();
        }
        /**
         * <code>optional string sn = 1;</code>
         */
        private void setSnBytes(
                ByteString value) {
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000001;
            // Decodes the bytes as UTF-8 and stores only the resulting String.
            sn_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Keyed on the bit, not on the string's content, so an sn set explicitly to the
            // default is still written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Emits tag 10, a length varint, then the UTF-8 bytes of sn.
                output.writeString(1, getSn());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; any other value is reused.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getSn());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * With no required fields, any well-formed input parses, even an empty one, which yields
         * an all-unset message.
         */
        public static factory_data_message parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static factory_data_message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static factory_data_message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static factory_data_message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static factory_data_message parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static factory_data_message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static factory_data_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static factory_data_message parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static factory_data_message parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static factory_data_message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the all-unset default instance.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(factory_data_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code factory_data_message}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        factory_data_message, Builder> implements
                factory_data_messageOrBuilder {
            // Construct using Factory.factory_data_message.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional string sn = 1;</code>
             */
            @Override
            public boolean hasSn() {
                return instance.hasSn();
            }
            /**
             * <code>optional string sn = 1;</code>
             */
            @Override
            public String getSn() {
                return instance.getSn();
            }
            /**
             * <code>optional string sn = 1;</code>
             */
            @Override
            public ByteString
            getSnBytes() {
                return instance.getSnBytes();
            }
            /**
             * <code>optional string sn = 1;</code>
             */
            public Builder setSn(
                    String value) {
                // Copies first, then sets the string and bit 0x1. A null fails in the private
                // setter.
                copyOnWrite();
                instance.setSn(value);
                return this;
            }
            /**
             * <code>optional string sn = 1;</code>
             */
            public Builder clearSn() {
                copyOnWrite();
                instance.clearSn();
                return this;
            }
            /**
             * <code>optional string sn = 1;</code>
             */
            public Builder setSnBytes(
                    ByteString value) {
                // Same as setSn, but takes bytes that the private setter decodes as UTF-8.
                copyOnWrite();
                instance.setSnBytes(value);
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
                    return new factory_data_message();
                }
                case IS_INITIALIZED: {
                    // Always answers initialized, because sn is optional and there is nothing else
                    // to check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: the only field is an immutable String.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    factory_data_message other = (factory_data_message) arg1;
                    // On merge, other's sn replaces this one only when other has it set.
                    sn_ = visitor.visitString(
                            hasSn(), sn_,
                            other.hasSn(), other.sn_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // ORs presence bits only for merges, so a set sn on either side stays set.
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
                            // A tag of 0 signals end of input and stops the loop.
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
                                // Tag 10 is field 1 with length-delimited wire type: (1 << 3) | 2.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    // Each occurrence overwrites the previous one, so the last sn
                                    // on the wire wins.
                                    sn_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in RuntimeException with the partly parsed message attached, as
                        // in factory_msg.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // A finished MERGE_FROM_STREAM falls through to here and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same double-checked locking on the volatile PARSER as factory_msg uses.
                    if (PARSER == null) {
                        synchronized (factory_data_message.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<factory_data_message>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Frozen at class load with sn unset. factory_msg's parsing reads nested entries through
         * parser(), which starts from this instance.
         */
        private static final factory_data_message DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new factory_data_message();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static factory_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<factory_data_message> PARSER;

        public static Parser<factory_data_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
