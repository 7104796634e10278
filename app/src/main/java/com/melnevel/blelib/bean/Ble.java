/*
 * Holds protobuf-lite message types for a pairing and bonding exchange. ble_msg carries a service
 * type, an operation type from BLE_OPERATE_TYPE and a repeated list of ble_data_message entries,
 * each with an optional member id string and an unsigned status. Each message keeps its field
 * values next to a bitField0_ presence mask, serializes only the fields whose bit is set, and
 * caches its encoded size. Parsing starts from the frozen DEFAULT_INSTANCE and runs through
 * dynamicMethod, which reads tags and fills fields. Building goes through each Builder, which
 * calls copyOnWrite and then delegates to the message's private mutators. A ble_msg counts as
 * initialized only when both service_type and ble_operate_type are present.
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
 * 配对绑定服务 (ble.proto)
 */
public final class Ble {
    /**
     * Only a holder for the nested types; the private constructor stops it being instantiated.
     */
    private Ble() { }
    /**
     * Does nothing, because none of these types declare extensions that would need registering.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * 配对绑定操作
     */
    public enum BLE_OPERATE_TYPE
            implements Internal.EnumLite {
        /**
         * Each constant carries the wire number passed to its constructor. Number 0 is also what
         * getBleOperateType falls back to when the field is unset or holds an unmatched number.
         */
        enum_BLE_OPERATE_TYPE_NONE(0),
        enum_BLE_OPERATE_TYPE_BOND_INFO(1),
        enum_BLE_OPERATE_TYPE_BOND_REQ(2),
        enum_BLE_OPERATE_TYPE_CONNECT_STATUS(3),
        enum_BLE_OPERATE_TYPE_UNBOND(4),
        ;

        /**
         * Plain int copies of the wire numbers, for code that compares raw numbers instead of enum
         * constants.
         */
        public static final int enum_BLE_OPERATE_TYPE_NONE_VALUE = 0;
        public static final int enum_BLE_OPERATE_TYPE_BOND_INFO_VALUE = 1;
        public static final int enum_BLE_OPERATE_TYPE_BOND_REQ_VALUE = 2;
        public static final int enum_BLE_OPERATE_TYPE_CONNECT_STATUS_VALUE = 3;
        public static final int enum_BLE_OPERATE_TYPE_UNBOND_VALUE = 4;


        /**
         * Returns the wire number, e.g. 2 for enum_BLE_OPERATE_TYPE_BOND_REQ. setBleOperateType
         * stores this number in bleOperateType_.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * Delegates to forNumber, so it also returns null for any number outside 0 to 4.
         */
        @Deprecated
        public static BLE_OPERATE_TYPE valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number back to its constant. Any other number, such as 5 or -1, yields null,
         * and the stream parser treats that null as an unknown value.
         */
        public static BLE_OPERATE_TYPE forNumber(int value) {
            switch (value) {
                case 0: return enum_BLE_OPERATE_TYPE_NONE;
                case 1: return enum_BLE_OPERATE_TYPE_BOND_INFO;
                case 2: return enum_BLE_OPERATE_TYPE_BOND_REQ;
                case 3: return enum_BLE_OPERATE_TYPE_CONNECT_STATUS;
                case 4: return enum_BLE_OPERATE_TYPE_UNBOND;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<BLE_OPERATE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Stateless lookup object whose findValueByNumber calls forNumber, so it returns null for
         * unknown numbers as well.
         */
        private static final Internal.EnumLiteMap<
                BLE_OPERATE_TYPE> internalValueMap =
                new Internal.EnumLiteMap<BLE_OPERATE_TYPE>() {
                    public BLE_OPERATE_TYPE findValueByNumber(int number) {
                        return BLE_OPERATE_TYPE.forNumber(number);
                    }
                };

        /**
         * Wire number, fixed per constant when the constant is created.
         */
        private final int value;

        BLE_OPERATE_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Read-only view implemented by both ble_msg and its Builder, so fields can be read from
     * either one through the same calls.
     */
    public interface ble_msgOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required .service_type_index service_type = 1;</code>
         */
        boolean hasServiceType();
        /**
         * The implementations in this file never return null here; an unmatched stored number is
         * replaced by a fallback constant.
         */
        Common.service_type_index getServiceType();

        /**
         * <code>required .BLE_OPERATE_TYPE ble_operate_type = 2;</code>
         */
        boolean hasBleOperateType();
        BLE_OPERATE_TYPE getBleOperateType();

        /**
         * <code>repeated .ble_data_message ble_data_msg = 3;</code>
         */
        List<ble_data_message> getBleDataMsgList();
        /**
         * The index must lie between 0 and getBleDataMsgCount() - 1. The implementations read
         * straight from the list, so any other index throws from the list.
         */
        ble_data_message getBleDataMsg(int index);
        int getBleDataMsgCount();

    }
    /**
     * Protobuf type {@code ble_msg}
     */
    public static final class ble_msg extends
            GeneratedMessageLite<
                    ble_msg, ble_msg.Builder> implements
            ble_msgOrBuilder {
        /**
         * Starts serviceType_ at 10, the same value clearServiceType restores, and starts the
         * repeated field at the shared empty list. No presence bit is set, so hasServiceType()
         * stays false until a setter or the parser marks the field.
         */
        private ble_msg() {
            serviceType_ = 10;
            bleDataMsg_ = emptyProtobufList();
        }
        /**
         * Presence mask: bit 0x1 marks service_type as set and bit 0x2 marks ble_operate_type as
         * set. The repeated field needs no bit, because its size shows whether it holds entries.
         */
        private int bitField0_;
        /**
         * Caches the IS_INITIALIZED answer: -1 means not yet checked, 0 means a required field is
         * missing, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        /**
         * Raw wire number. The parser stores a number here only when service_type_index knows it,
         * and the setter stores getNumber() of a real constant.
         */
        private int serviceType_;
        @Override
        public boolean hasServiceType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public Common.service_type_index getServiceType() {
            // Converts the stored number back to the enum. If the number maps to nothing,
            // enum_SERVICE_TYPE_INDEX_BLE is returned instead, so callers never see null.
            Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_BLE : result;
        }
        /**
         * Outside code reaches this only through Builder.setServiceType. Null is rejected before
         * the presence bit is touched, so a failed call leaves the message unchanged.
         */
        private void setServiceType(Common.service_type_index value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceType_ = value.getNumber();
        }
        /**
         * Clears bit 0x1 so that writeTo and getSerializedSize skip the field, and restores the
         * constructor's value of 10.
         */
        private void clearServiceType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceType_ = 10;
        }

        public static final int BLE_OPERATE_TYPE_FIELD_NUMBER = 2;
        /**
         * Raw number. It is 0 both at construction and after clearing, and getBleOperateType reads
         * 0 as enum_BLE_OPERATE_TYPE_NONE.
         */
        private int bleOperateType_;
        @Override
        public boolean hasBleOperateType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public BLE_OPERATE_TYPE getBleOperateType() {
            // An unset field and an unmatched number both read back as enum_BLE_OPERATE_TYPE_NONE.
            // Check hasBleOperateType() to tell an explicit NONE apart from an absent field.
            BLE_OPERATE_TYPE result = BLE_OPERATE_TYPE.forNumber(bleOperateType_);
            return result == null ? BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_NONE : result;
        }
        /**
         * Sets bit 0x2 and stores the constant's number; for example, enum_BLE_OPERATE_TYPE_UNBOND
         * stores 4.
         */
        private void setBleOperateType(BLE_OPERATE_TYPE value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            bleOperateType_ = value.getNumber();
        }
        private void clearBleOperateType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            bleOperateType_ = 0;
        }

        public static final int BLE_DATA_MSG_FIELD_NUMBER = 3;
        /**
         * Holds the entries in order. It may be the shared empty list or a list frozen by
         * MAKE_IMMUTABLE, so every mutator first calls ensureBleDataMsgIsMutable.
         */
        private Internal.ProtobufList<ble_data_message> bleDataMsg_;
        @Override
        public List<ble_data_message> getBleDataMsgList() {
            // Returns the backing list itself, not a copy. The Builder's getter wraps it in an
            // unmodifiable view before handing it out.
            return bleDataMsg_;
        }
        public List<? extends ble_data_messageOrBuilder>
        getBleDataMsgOrBuilderList() {
            return bleDataMsg_;
        }
        @Override
        public int getBleDataMsgCount() {
            return bleDataMsg_.size();
        }
        @Override
        public ble_data_message getBleDataMsg(int index) {
            return bleDataMsg_.get(index);
        }
        public ble_data_messageOrBuilder getBleDataMsgOrBuilder(
                int index) {
            return bleDataMsg_.get(index);
        }
        /**
         * Swaps in a modifiable copy only when the current list refuses changes, so the shared
         * empty list and frozen lists are never altered in place. Calling it again on a list that
         * is already modifiable copies nothing.
         */
        private void ensureBleDataMsgIsMutable() {
            if (!bleDataMsg_.isModifiable()) {
                bleDataMsg_ =
                        GeneratedMessageLite.mutableCopy(bleDataMsg_);
            }
        }
        /**
         * Replaces an entry that already exists; the index must be in range, so this cannot
         * append. Null is rejected before any list copy is made.
         */
        private void setBleDataMsg(
                int index, ble_data_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBleDataMsgIsMutable();
            bleDataMsg_.set(index, value);
        }
        private void addBleDataMsg(ble_data_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBleDataMsgIsMutable();
            bleDataMsg_.add(value);
        }
        /**
         * Stores the result of builderForValue.build(), not the builder itself.
         */
        private void addBleDataMsg(
                ble_data_message.Builder builderForValue) {
            ensureBleDataMsgIsMutable();
            bleDataMsg_.add(builderForValue.build());
        }
        /**
         * Appends the elements of values in iteration order after the existing entries.
         */
        private void addAllBleDataMsg(
                Iterable<? extends ble_data_message> values) {
            ensureBleDataMsgIsMutable();
            AbstractMessageLite.addAll(
                    values, bleDataMsg_);
        }
        /**
         * Drops every entry by pointing at the shared empty list instead of clearing in place, so
         * no copy is made.
         */
        private void clearBleDataMsg() {
            bleDataMsg_ = emptyProtobufList();
        }
        /**
         * Removes the entry at index and moves the later entries down by one; the index must
         * exist.
         */
        private void removeBleDataMsg(int index) {
            ensureBleDataMsgIsMutable();
            bleDataMsg_.remove(index);
        }

        /**
         * Writes the fields in field-number order. Fields 1 and 2 are written only when their
         * presence bit is set, then each list entry as a length-delimited field 3, then the
         * unknown fields kept from parsing, which include unrecognised enum numbers.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, bleOperateType_);
            }
            for (int i = 0; i < bleDataMsg_.size(); i++) {
                output.writeMessage(3, bleDataMsg_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached size when there is one; -1 means not yet computed. Worked case:
            // service_type 10 and ble_operate_type 2 with no entries take 2 + 2 = 4 bytes, one tag
            // byte plus one value byte for each field.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeEnumSize(2, bleOperateType_);
            }
            for (int i = 0; i < bleDataMsg_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, bleDataMsg_.get(i));
            }
            // Unknown fields are counted as well, so that the size matches what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload starts from DEFAULT_INSTANCE and fills a new instance through
         * MERGE_FROM_STREAM. It throws InvalidProtocolBufferException when the bytes are malformed
         * or a required field is missing.
         */
        public static ble_msg parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ble_msg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ble_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ble_msg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ble_msg parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ble_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ble_msg parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ble_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a length prefix first and then that many bytes as one ble_msg, so several messages
         * can follow one another on the same stream.
         */
        public static ble_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Each new builder starts from DEFAULT_INSTANCE, so no field is set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from the default and merges prototype into it, so every field set in prototype is
         * carried over, together with its list entries.
         */
        public static Builder newBuilder(ble_msg prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Keeps a working message in instance. Each setter calls copyOnWrite first, so a message
         * already returned by build() is not changed by later calls, and then delegates to the
         * matching private mutator.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ble_msg, Builder> implements
                ble_msgOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * The getters read straight from the working instance without copying.
             */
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
            public boolean hasBleOperateType() {
                return instance.hasBleOperateType();
            }
            @Override
            public BLE_OPERATE_TYPE getBleOperateType() {
                return instance.getBleOperateType();
            }
            public Builder setBleOperateType(BLE_OPERATE_TYPE value) {
                copyOnWrite();
                instance.setBleOperateType(value);
                return this;
            }
            public Builder clearBleOperateType() {
                copyOnWrite();
                instance.clearBleOperateType();
                return this;
            }

            /**
             * Wraps the list in an unmodifiable view, so entries can change only through the
             * builder methods that call copyOnWrite first.
             */
            @Override
            public List<ble_data_message> getBleDataMsgList() {
                return Collections.unmodifiableList(
                        instance.getBleDataMsgList());
            }
            @Override
            public int getBleDataMsgCount() {
                return instance.getBleDataMsgCount();
            }
            @Override
            public ble_data_message getBleDataMsg(int index) {
                return instance.getBleDataMsg(index);
            }
            /**
             * The list methods keep the message's rules: null values are rejected and indexes must
             * already exist.
             */
            public Builder setBleDataMsg(
                    int index, ble_data_message value) {
                copyOnWrite();
                instance.setBleDataMsg(index, value);
                return this;
            }
            public Builder addBleDataMsg(ble_data_message value) {
                copyOnWrite();
                instance.addBleDataMsg(value);
                return this;
            }
            public Builder addBleDataMsg(
                    ble_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.addBleDataMsg(builderForValue);
                return this;
            }
            public Builder addAllBleDataMsg(
                    Iterable<? extends ble_data_message> values) {
                copyOnWrite();
                instance.addAllBleDataMsg(values);
                return this;
            }
            public Builder clearBleDataMsg() {
                copyOnWrite();
                instance.clearBleDataMsg();
                return this;
            }
            public Builder removeBleDataMsg(int index) {
                copyOnWrite();
                instance.removeBleDataMsg(index);
                return this;
            }

        }
        /**
         * Single entry point that the protobuf-lite runtime calls for creation, initialization
         * checks, freezing, merging, parsing and parser lookup. Any case not handled throws
         * UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ble_msg();
                }
                // A non-null DEFAULT_INSTANCE means complete and null means a required field is
                // missing; arg0 says whether to cache the answer. Example: a message with only
                // service_type set fails the second check and returns null.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasBleOperateType()) {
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
                // Freezes only the repeated list; the int fields need no freezing.
                case MAKE_IMMUTABLE: {
                    bleDataMsg_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges other into this message field by field through the visitor. With the
                // merge visitor the presence masks are ORed, e.g. 0x1 here and 0x2 in other give
                // 0x3, so a field set on either side ends up marked as set.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ble_msg other = (ble_msg) arg1;
                    serviceType_ = visitor.visitInt(
                            hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    bleOperateType_ = visitor.visitInt(
                            hasBleOperateType(), bleOperateType_,
                            other.hasBleOperateType(), other.bleOperateType_);
                    bleDataMsg_ = visitor.visitList(bleDataMsg_, other.bleDataMsg_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag after tag until the end marker 0, or until parseUnknownField rejects a
                // tag. A tag is the field number shifted left by 3 combined with the wire type: 8
                // is field 1 varint, 16 is field 2 varint and 26 is field 3 length-delimited.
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
                                // Any other tag is kept as an unknown field, so it survives
                                // re-serialization. A false return from parseUnknownField ends the
                                // loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    // A number that service_type_index does not know is kept as
                                    // unknown varint field 1 and not stored. hasServiceType() then
                                    // stays false, so the required-field check fails unless a
                                    // known value also arrives.
                                    int rawValue = input.readEnum();
                                    if (Common.service_type_index.forNumber(rawValue) == null) {
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000001;
                                        serviceType_ = rawValue;
                                    }
                                    break;
                                }
                                case 16: {
                                    // Example: a raw 7 matches no BLE_OPERATE_TYPE, so it goes to
                                    // the unknown fields and hasBleOperateType() stays false,
                                    // while writeTo still writes the 7 back out from
                                    // unknownFields.
                                    int rawValue = input.readEnum();
                                    if (BLE_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        bleOperateType_ = rawValue;
                                    }
                                    break;
                                }
                                case 26: {
                                    // Copies the list when the first entry arrives, because a
                                    // fresh instance starts with the shared empty list.
                                    if (!bleDataMsg_.isModifiable()) {
                                        bleDataMsg_ =
                                                GeneratedMessageLite.mutableCopy(bleDataMsg_);
                                    }
                                    bleDataMsg_.add(
                                            input.readMessage(ble_data_message.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are wrapped in a RuntimeException that carries the partly filled
                        // message. A plain IOException is first turned into an
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by falling through from MERGE_FROM_STREAM after a successful parse,
                // so that case returns DEFAULT_INSTANCE too.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: because PARSER is volatile, threads skip the lock
                    // once it is set, and the second check stops two threads from each creating a
                    // parser.
                    if (PARSER == null) {
                        synchronized (ble_msg.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ble_msg>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Frozen template used by the parseFrom overloads, newBuilder and parser(); it is created
         * and frozen once, when the class loads.
         */
        private static final ble_msg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ble_msg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ble_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ble_msg> PARSER;

        /**
         * Gets the parser through the default instance, which leads to the GET_PARSER case.
         */
        public static Parser<ble_msg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both ble_data_message and its Builder.
     */
    public interface ble_data_messageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional string member_id = 1;</code>
         */
        boolean hasMemberId();
        /**
         * Returns the stored string; getMemberIdBytes gives its UTF-8 encoding.
         */
        String getMemberId();
        ByteString getMemberIdBytes();

        /**
         * <code>optional uint32 status = 2;</code>
         */
        boolean hasStatus();
        /**
         * Holds a protobuf uint32 in a Java int, so wire values above 2147483647 read back as
         * negative; for example, 4294967295 reads as -1.
         */
        int getStatus();

    }
    /**
     * Protobuf type {@code ble_data_message}
     */
    public static final class ble_data_message extends
            GeneratedMessageLite<
                    ble_data_message, ble_data_message.Builder> implements
            ble_data_messageOrBuilder {
        /**
         * Only memberId_ needs an explicit starting value; status_ starts at 0 and no presence bit
         * is set.
         */
        private ble_data_message() {
            memberId_ = "";
        }
        /**
         * Bit 0x1 marks member_id as set and bit 0x2 marks status as set.
         */
        private int bitField0_;
        /**
         * Initialization cache. This message has no required fields, so IS_INITIALIZED only ever
         * stores 1 here.
         */
        private byte memoizedIsInitialized = -1;
        public static final int MEMBER_ID_FIELD_NUMBER = 1;
        private String memberId_;
        @Override
        public boolean hasMemberId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public String getMemberId() {
            return memberId_;
        }
        @Override
        public ByteString getMemberIdBytes() {
            // Encodes to UTF-8 on every call, producing a new ByteString each time.
            return ByteString.copyFromUtf8(memberId_);
        }
        private void setMemberId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            memberId_ = value;
        }
        private void clearMemberId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Restores the default instance's value rather than a literal, so it matches what the
            // constructor set.
            memberId_ = getDefaultInstance().getMemberId();
        }
        /**
         * Decodes the bytes as UTF-8 and keeps only the resulting String.
         */
        private void setMemberIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            memberId_ = value.toStringUtf8();
        }

        public static final int STATUS_FIELD_NUMBER = 2;
        private int status_;
        @Override
        public boolean hasStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public int getStatus() {
            return status_;
        }
        /**
         * An int needs no null check. Any value, negative ones included, is written as its
         * unsigned 32-bit form.
         */
        private void setStatus(int value) {
            bitField0_ |= 0x00000002;
            status_ = value;
        }
        /**
         * Clears bit 0x2 so that status is left out of serialization, and resets the value to 0.
         */
        private void clearStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            status_ = 0;
        }

        /**
         * Writes member_id as field 1 and status as field 2, each only when its presence bit is
         * set, followed by any unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, memberId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, status_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Example: a member_id of three ASCII characters takes 1 + 1 + 3 = 5 bytes (tag,
            // length, text) and status 5 takes 2 bytes, 7 in total.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, memberId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, status_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * These work like the ble_msg overloads. With no required fields, only malformed bytes
         * make them throw.
         */
        public static ble_data_message parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ble_data_message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ble_data_message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ble_data_message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ble_data_message parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ble_data_message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ble_data_message parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ble_data_message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ble_data_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ble_data_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Uses the same copy-on-write builder pattern as ble_msg.Builder, over two scalar fields.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ble_data_message, Builder> implements
                ble_data_messageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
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
            public ByteString getMemberIdBytes() {
                return instance.getMemberIdBytes();
            }
            public Builder setMemberId(String value) {
                copyOnWrite();
                instance.setMemberId(value);
                return this;
            }
            public Builder setMemberIdBytes(ByteString value) {
                copyOnWrite();
                instance.setMemberIdBytes(value);
                return this;
            }
            public Builder clearMemberId() {
                copyOnWrite();
                instance.clearMemberId();
                return this;
            }

            @Override
            public boolean hasStatus() {
                return instance.hasStatus();
            }
            @Override
            public int getStatus() {
                return instance.getStatus();
            }
            public Builder setStatus(int value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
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
                    return new ble_data_message();
                }
                // There are no required fields, so the check always succeeds; the answer is cached
                // when arg0 asks for it.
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
                // Nothing to freeze, because the message holds only a String and an int.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges as ble_msg does: the visitor picks each value, and the merge visitor ORs
                // the presence masks.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ble_data_message other = (ble_data_message) arg1;
                    memberId_ = visitor.visitString(
                            hasMemberId(), memberId_,
                            other.hasMemberId(), other.memberId_);
                    status_ = visitor.visitInt(
                            hasStatus(), status_,
                            other.hasStatus(), other.status_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tag 10 is field 1 length-delimited and tag 16 is field 2 varint. Unlike the enum
                // fields of ble_msg, every value read here is accepted and its presence bit is
                // set.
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
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    memberId_ = s;
                                    break;
                                }
                                // When a field appears more than once in the input, each later
                                // value overwrites the earlier one, so the last value read wins.
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    status_ = input.readUInt32();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped the same way as in ble_msg, keeping the partly read message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by falling through from the end of a successful stream parse.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Created lazily, once, under the class lock, as in ble_msg.
                    if (PARSER == null) {
                        synchronized (ble_data_message.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ble_data_message>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Frozen template used by parsing, newBuilder and parser().
         */
        private static final ble_data_message DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ble_data_message();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ble_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ble_data_message> PARSER;

        /**
         * ble_msg's stream parser uses this parser to read each nested field 3 entry.
         */
        public static Parser<ble_data_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
