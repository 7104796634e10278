/*
 * Defines the protocol buffer lite messages and the enum used to exchange cycling records.
 * cycling_data_msg is the envelope: it carries a service type, a required operation code from
 * CYCLING_DATA_OPERATE_TYPE, a repeated list of cycling_data_file_flag_message entries, an
 * optional raw byte payload and an optional cycling_data_auto_upload_message. Each message keeps
 * its values in private fields plus a bitField0_ presence mask. writeTo and getSerializedSize read
 * that mask to decide what goes on the wire, and the MERGE_FROM_STREAM case of dynamicMethod fills
 * the same fields and bits while parsing. Public mutation goes only through each Builder, and one
 * frozen DEFAULT_INSTANCE per message seeds builders, parsers and default values.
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
 * 骑行数据服务 (cycling_data.proto)
 */
public final class CyclingData {
    /**
     * Private and never called here, so CyclingData only groups the nested types and is never
     * instantiated.
     */
    private CyclingData() { }
    /**
     * Does nothing because none of the messages here declare extensions, so callers may pass any
     * registry or skip the call entirely.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * 骑行数据操作
     */
    public enum CYCLING_DATA_OPERATE_TYPE
            implements Internal.EnumLite {
        /**
         * Each constant is identified on the wire by the int given to its constructor, not by its
         * ordinal. The two match here, with NONE at 0 and AUTO_UPLOAD at 7. Any added constant
         * must leave the existing numbers unchanged, or messages already stored or sent would
         * decode to different operations.
         */
        enum_CYCLING_DATA_OPERATE_TYPE_NONE(0),
        enum_CYCLING_DATA_OPERATE_TYPE_LIST_GET(1),
        enum_CYCLING_DATA_OPERATE_TYPE_LIST_SEND(2),
        enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET(3),
        enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND(4),
        enum_CYCLING_DATA_OPERATE_TYPE_FILE_DEL(5),
        enum_CYCLING_DATA_OPERATE_TYPE_ALL_DEL(6),
        enum_CYCLING_DATA_OPERATE_TYPE_AUTO_UPLOAD(7),
        ;

        /**
         * Plain int copies of the wire numbers, usable as case labels when switching over a raw
         * number such as the result of getNumber.
         */
        public static final int enum_CYCLING_DATA_OPERATE_TYPE_NONE_VALUE = 0;
        public static final int enum_CYCLING_DATA_OPERATE_TYPE_LIST_GET_VALUE = 1;
        public static final int enum_CYCLING_DATA_OPERATE_TYPE_LIST_SEND_VALUE = 2;
        public static final int enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET_VALUE = 3;
        public static final int enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND_VALUE = 4;
        public static final int enum_CYCLING_DATA_OPERATE_TYPE_FILE_DEL_VALUE = 5;
        public static final int enum_CYCLING_DATA_OPERATE_TYPE_ALL_DEL_VALUE = 6;
        public static final int enum_CYCLING_DATA_OPERATE_TYPE_AUTO_UPLOAD_VALUE = 7;


        /**
         * Returns the wire number fixed at construction, for example 4 for FILE_SEND. The message
         * setters store this int rather than the enum constant itself.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * Only an alias of forNumber, so it also returns null for an unknown number instead of
         * throwing as Enum.valueOf(String) would.
         */
        @Deprecated
        public static CYCLING_DATA_OPERATE_TYPE valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number back to its constant. Any number outside 0..7, such as 8 or -1,
         * yields null. Code in this file treats that as unknown: the parser keeps such a value as
         * an unknown field, and the message getter substitutes NONE.
         */
        public static CYCLING_DATA_OPERATE_TYPE forNumber(int value) {
            switch (value) {
                case 0: return enum_CYCLING_DATA_OPERATE_TYPE_NONE;
                case 1: return enum_CYCLING_DATA_OPERATE_TYPE_LIST_GET;
                case 2: return enum_CYCLING_DATA_OPERATE_TYPE_LIST_SEND;
                case 3: return enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET;
                case 4: return enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND;
                case 5: return enum_CYCLING_DATA_OPERATE_TYPE_FILE_DEL;
                case 6: return enum_CYCLING_DATA_OPERATE_TYPE_ALL_DEL;
                case 7: return enum_CYCLING_DATA_OPERATE_TYPE_AUTO_UPLOAD;
                default: return null;
            }
        }

        /**
         * Exposes the number-to-constant lookup that the protobuf runtime uses when it resolves
         * this enum without knowing its concrete type.
         */
        public static Internal.EnumLiteMap<CYCLING_DATA_OPERATE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Holds no state and only forwards to forNumber, so a single shared instance serves every
         * caller.
         */
        private static final Internal.EnumLiteMap<
                CYCLING_DATA_OPERATE_TYPE> internalValueMap =
                new Internal.EnumLiteMap<CYCLING_DATA_OPERATE_TYPE>() {
                    public CYCLING_DATA_OPERATE_TYPE findValueByNumber(int number) {
                        return CYCLING_DATA_OPERATE_TYPE.forNumber(number);
                    }
                };

        /**
         * Wire number of this constant; final, so it never changes after class initialisation.
         */
        private final int value;

        CYCLING_DATA_OPERATE_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Read-only view shared by cycling_data_msg and its Builder, so code can inspect either one
     * without knowing whether the message has been built yet.
     */
    public interface cycling_data_msgOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required .service_type_index service_type = 1;</code>
         */
        boolean hasServiceType();
        /**
         * Never returns null. When the stored number has no matching constant, a fixed fallback
         * constant is returned, so use hasServiceType to tell a set value from the default.
         */
        Common.service_type_index getServiceType();

        /**
         * <code>required .CYCLING_DATA_OPERATE_TYPE cycling_data_operate_type = 2;</code>
         */
        boolean hasCyclingDataOperateType();
        /**
         * Returns NONE when the field is unset, so NONE and absent look the same unless
         * hasCyclingDataOperateType is checked.
         */
        CYCLING_DATA_OPERATE_TYPE getCyclingDataOperateType();

        /**
         * <code>repeated .cycling_data_file_flag_message cycling_data_file_flag_msg = 3;</code>
         */
        List<cycling_data_file_flag_message> getCyclingDataFileFlagMsgList();
        /**
         * Throws IndexOutOfBoundsException for an index outside 0..count-1, exactly as List.get
         * does.
         */
        cycling_data_file_flag_message getCyclingDataFileFlagMsg(int index);
        /**
         * Returns 0 when nothing was added or parsed; the list is never null.
         */
        int getCyclingDataFileFlagMsgCount();

        /**
         * <code>optional bytes file_content = 4;</code>
         */
        boolean hasFileContent();
        /**
         * Returns an empty ByteString, not null, when the field is unset.
         */
        ByteString getFileContent();

        /**
         * <code>optional .cycling_data_auto_upload_message cycling_data_auto_upload_msg = 5;</code>
         */
        boolean hasCyclingDataAutoUploadMsg();
        /**
         * Returns the shared default instance, not null, when no sub-message has been set or
         * parsed.
         */
        cycling_data_auto_upload_message getCyclingDataAutoUploadMsg();

    }
    /**
     * Protobuf type {@code cycling_data_msg}
     */
    public static final class cycling_data_msg extends
            GeneratedMessageLite<
                    cycling_data_msg, cycling_data_msg.Builder> implements
            cycling_data_msgOrBuilder {
        /**
         * The service type starts at raw number 6 rather than 0, while its presence bit stays
         * clear. As a result, hasServiceType is false even though the field holds a non-zero
         * default. The list and the byte payload start as shared empty values, which are replaced
         * rather than mutated on the first write.
         */
        private cycling_data_msg() {
            serviceType_ = 6;
            cyclingDataFileFlagMsg_ = emptyProtobufList();
            fileContent_ = ByteString.EMPTY;
        }
        /**
         * Presence mask: 0x1 is the service type, 0x2 the operation type, 0x4 the file content and
         * 0x8 the auto-upload message. The repeated list has no bit; it counts as present whenever
         * it is non-empty.
         */
        private int bitField0_;
        /**
         * Cached answer of the required-field check: -1 means not yet computed, 0 means a required
         * field is missing, and 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        private int serviceType_;
        @Override
        public boolean hasServiceType() {
            // True only after a setter or the parser stored a recognised value; clearServiceType
            // resets it.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public Common.service_type_index getServiceType() {
            // forNumber returns null for a number with no constant, and the fallback then supplies
            // a fixed constant so callers never see null.
            Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA : result;
        }
        private void setServiceType(Common.service_type_index value) {
            // Null is rejected before the bit is touched, so the presence bit is never set without
            // a valid number behind it.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceType_ = value.getNumber();
        }
        /**
         * Restores the constructor's raw default of 6 as well as clearing the bit, so a cleared
         * message reads back the same as a fresh one.
         */
        private void clearServiceType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceType_ = 6;
        }

        public static final int CYCLING_DATA_OPERATE_TYPE_FIELD_NUMBER = 2;
        private int cyclingDataOperateType_;
        @Override
        public boolean hasCyclingDataOperateType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public CYCLING_DATA_OPERATE_TYPE getCyclingDataOperateType() {
            CYCLING_DATA_OPERATE_TYPE result = CYCLING_DATA_OPERATE_TYPE.forNumber(cyclingDataOperateType_);
            // Unknown numbers cannot reach this field through the parser or the setter, so in
            // practice the fallback covers only the initial 0, which is NONE anyway.
            return result == null ? CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_NONE : result;
        }
        private void setCyclingDataOperateType(CYCLING_DATA_OPERATE_TYPE value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            cyclingDataOperateType_ = value.getNumber();
        }
        /**
         * Zero is both the constructor's default and the number of NONE, so a cleared field reads
         * back as NONE with hasCyclingDataOperateType false.
         */
        private void clearCyclingDataOperateType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            cyclingDataOperateType_ = 0;
        }

        public static final int CYCLING_DATA_FILE_FLAG_MSG_FIELD_NUMBER = 3;
        /**
         * Holds one of three things: the shared empty list, a list frozen by MAKE_IMMUTABLE, or a
         * private modifiable copy. ensureCyclingDataFileFlagMsgIsMutable switches it to the third
         * form before any in-place change.
         */
        private Internal.ProtobufList<cycling_data_file_flag_message> cyclingDataFileFlagMsg_;
        @Override
        public List<cycling_data_file_flag_message> getCyclingDataFileFlagMsgList() {
            // Returns the backing list itself. On a built message that list has been frozen, so it
            // cannot be modified through this reference. The Builder wraps it separately because
            // its working instance may still hold a modifiable list.
            return cyclingDataFileFlagMsg_;
        }
        /**
         * Returns the same list, typed as OrBuilder views; each element is already a finished
         * message.
         */
        public List<? extends cycling_data_file_flag_messageOrBuilder>
        getCyclingDataFileFlagMsgOrBuilderList() {
            return cyclingDataFileFlagMsg_;
        }
        @Override
        public int getCyclingDataFileFlagMsgCount() {
            return cyclingDataFileFlagMsg_.size();
        }
        @Override
        public cycling_data_file_flag_message getCyclingDataFileFlagMsg(int index) {
            return cyclingDataFileFlagMsg_.get(index);
        }
        public cycling_data_file_flag_messageOrBuilder getCyclingDataFileFlagMsgOrBuilder(
                int index) {
            return cyclingDataFileFlagMsg_.get(index);
        }
        private void ensureCyclingDataFileFlagMsgIsMutable() {
            // isModifiable is false for the shared empty list and after MAKE_IMMUTABLE, so the
            // first write makes a copy. Later writes reuse that copy without copying again.
            if (!cyclingDataFileFlagMsg_.isModifiable()) {
                cyclingDataFileFlagMsg_ =
                        GeneratedMessageLite.mutableCopy(cyclingDataFileFlagMsg_);
            }
        }
        private void setCyclingDataFileFlagMsg(
                int index, cycling_data_file_flag_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCyclingDataFileFlagMsgIsMutable();
            // Replaces the element in place; the index must already exist, since set does not grow
            // the list.
            cyclingDataFileFlagMsg_.set(index, value);
        }
        private void addCyclingDataFileFlagMsg(cycling_data_file_flag_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCyclingDataFileFlagMsgIsMutable();
            cyclingDataFileFlagMsg_.add(value);
        }
        /**
         * Builds the nested message at call time, so later edits to builderForValue are not seen
         * here. The nested type has no required fields, so build() does not fail for missing
         * values.
         */
        private void addCyclingDataFileFlagMsg(
                cycling_data_file_flag_message.Builder builderForValue) {
            ensureCyclingDataFileFlagMsgIsMutable();
            cyclingDataFileFlagMsg_.add(builderForValue.build());
        }
        private void addAllCyclingDataFileFlagMsg(
                Iterable<? extends cycling_data_file_flag_message> values) {
            ensureCyclingDataFileFlagMsgIsMutable();
            // Appends every element of values in iteration order, after any entries already
            // present.
            AbstractMessageLite.addAll(
                    values, cyclingDataFileFlagMsg_);
        }
        private void clearCyclingDataFileFlagMsg() {
            // Swaps in the shared empty list instead of clearing in place. This works even when
            // the current list is frozen, and it leaves any list shared with a built message
            // untouched.
            cyclingDataFileFlagMsg_ = emptyProtobufList();
        }
        private void removeCyclingDataFileFlagMsg(int index) {
            ensureCyclingDataFileFlagMsgIsMutable();
            // Removing shifts later entries down by one, so indexes held by callers beyond this
            // point become stale.
            cyclingDataFileFlagMsg_.remove(index);
        }

        public static final int FILE_CONTENT_FIELD_NUMBER = 4;
        /**
         * Defaults to ByteString.EMPTY, so getFileContent never returns null.
         */
        private ByteString fileContent_;
        @Override
        public boolean hasFileContent() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public ByteString getFileContent() {
            // ByteString is immutable, so handing out the stored instance cannot let callers
            // change this message's bytes.
            return fileContent_;
        }
        private void setFileContent(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            fileContent_ = value;
        }
        private void clearFileContent() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // The default instance's value is the ByteString.EMPTY set in the constructor, so
            // clearing yields empty bytes and a clear presence bit.
            fileContent_ = getDefaultInstance().getFileContent();
        }

        public static final int CYCLING_DATA_AUTO_UPLOAD_MSG_FIELD_NUMBER = 5;
        /**
         * Null until a sub-message is set or parsed; the getter hides that by returning the shared
         * default instance instead.
         */
        private cycling_data_auto_upload_message cyclingDataAutoUploadMsg_;
        @Override
        public boolean hasCyclingDataAutoUploadMsg() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        @Override
        public cycling_data_auto_upload_message getCyclingDataAutoUploadMsg() {
            return cyclingDataAutoUploadMsg_ == null ? cycling_data_auto_upload_message.getDefaultInstance() : cyclingDataAutoUploadMsg_;
        }
        private void setCyclingDataAutoUploadMsg(cycling_data_auto_upload_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            cyclingDataAutoUploadMsg_ = value;
            bitField0_ |= 0x00000008;
        }
        private void setCyclingDataAutoUploadMsg(
                cycling_data_auto_upload_message.Builder builderForValue) {
            // Stores a finished message built from the builder, so later changes to
            // builderForValue do not reach this field.
            cyclingDataAutoUploadMsg_ = builderForValue.build();
            bitField0_ |= 0x00000008;
        }
        /**
         * Merges value into the current sub-message field by field. If a non-default sub-message
         * is already present, it is copied into a builder, value is merged over it, and the result
         * is kept: fields set in value win, and the rest survive. Otherwise value simply replaces
         * the field. Example: an existing message with status 1 and a check URL, merged with a
         * value holding only status 2, ends with status 2 and the check URL kept.
         */
        private void mergeCyclingDataAutoUploadMsg(cycling_data_auto_upload_message value) {
            if (cyclingDataAutoUploadMsg_ != null &&
                    cyclingDataAutoUploadMsg_ != cycling_data_auto_upload_message.getDefaultInstance()) {
                cyclingDataAutoUploadMsg_ =
                        cycling_data_auto_upload_message.newBuilder(cyclingDataAutoUploadMsg_).mergeFrom(value).buildPartial();
            } else {
                cyclingDataAutoUploadMsg_ = value;
            }
            bitField0_ |= 0x00000008;
        }
        private void clearCyclingDataAutoUploadMsg() {
            // Storing null rather than the default instance gives the same observable result,
            // because the getter substitutes the default for null.
            cyclingDataAutoUploadMsg_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }

        /**
         * Writes fields in field-number order, each guarded by its presence bit except the
         * repeated list, which writes one length-delimited entry per element. Unknown fields
         * captured during parsing, including unrecognised enum numbers, are appended last, so they
         * survive a parse-and-write round trip.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, cyclingDataOperateType_);
            }
            for (int i = 0; i < cyclingDataFileFlagMsg_.size(); i++) {
                output.writeMessage(3, cyclingDataFileFlagMsg_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(4, fileContent_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Goes through the getter, so a null field would be written as the default
                // instance rather than dereferenced.
                output.writeMessage(5, getCyclingDataAutoUploadMsg());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Caches the byte count in memoizedSerializedSize, where -1 means not yet computed. The
         * cache stays valid because a built message never changes and builders mutate their own
         * copy. Each term must match what writeTo emits. Example: service type and operation type
         * with small numbers cost 2 bytes each (one tag byte and one value byte). A 100-byte
         * file_content costs 1 tag byte, 1 length byte and 100 data bytes. The total is 106 bytes
         * when there are no list entries or unknown fields.
         */
        @Override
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
                        .computeEnumSize(2, cyclingDataOperateType_);
            }
            for (int i = 0; i < cyclingDataFileFlagMsg_.size(); i++) {
                // computeMessageSize counts the tag, the length prefix and the nested message's
                // own serialized size.
                size += CodedOutputStream
                        .computeMessageSize(3, cyclingDataFileFlagMsg_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(4, fileContent_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeMessageSize(5, getCyclingDataAutoUploadMsg());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload parses against DEFAULT_INSTANCE and then runs the
         * required-field check. Input missing service_type or cycling_data_operate_type therefore
         * fails with InvalidProtocolBufferException instead of returning a partial message.
         */
        public static cycling_data_msg parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed through to the parser; with no extensions declared here, it does
         * not change the result.
         */
        public static cycling_data_msg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static cycling_data_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static cycling_data_msg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads until the stream ends, so the stream must hold exactly one message. For a sequence
         * of messages, use parseDelimitedFrom instead.
         */
        public static cycling_data_msg parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static cycling_data_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static cycling_data_msg parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static cycling_data_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix and reads only that many bytes, so several messages can
         * share one stream. Returns null when the stream is already at its end.
         */
        public static cycling_data_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * A new builder starts from the frozen default instance; its first mutation copies that
         * instance through copyOnWrite.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges prototype into a fresh builder: its set fields and all its list entries are
         * copied, and prototype itself is left unchanged.
         */
        public static Builder newBuilder(cycling_data_msg prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every setter calls copyOnWrite before touching instance, so a message already returned
         * by build() keeps its values if the builder is reused. Getters read instance directly,
         * without copying.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        cycling_data_msg, Builder> implements
                cycling_data_msgOrBuilder {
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
                // Must run before the private setter. Without it, the change could land in an
                // instance already handed out by build() and visible elsewhere.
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
            public boolean hasCyclingDataOperateType() {
                return instance.hasCyclingDataOperateType();
            }
            @Override
            public CYCLING_DATA_OPERATE_TYPE getCyclingDataOperateType() {
                return instance.getCyclingDataOperateType();
            }
            public Builder setCyclingDataOperateType(CYCLING_DATA_OPERATE_TYPE value) {
                copyOnWrite();
                instance.setCyclingDataOperateType(value);
                return this;
            }
            public Builder clearCyclingDataOperateType() {
                copyOnWrite();
                instance.clearCyclingDataOperateType();
                return this;
            }

            @Override
            public List<cycling_data_file_flag_message> getCyclingDataFileFlagMsgList() {
                // Wrapped because the builder's instance may hold a modifiable list, and that list
                // must change only through the builder's own methods.
                return Collections.unmodifiableList(
                        instance.getCyclingDataFileFlagMsgList());
            }
            @Override
            public int getCyclingDataFileFlagMsgCount() {
                return instance.getCyclingDataFileFlagMsgCount();
            }
            @Override
            public cycling_data_file_flag_message getCyclingDataFileFlagMsg(int index) {
                return instance.getCyclingDataFileFlagMsg(index);
            }
            public Builder setCyclingDataFileFlagMsg(
                    int index, cycling_data_file_flag_message value) {
                copyOnWrite();
                instance.setCyclingDataFileFlagMsg(index, value);
                return this;
            }
            public Builder addCyclingDataFileFlagMsg(cycling_data_file_flag_message value) {
                copyOnWrite();
                instance.addCyclingDataFileFlagMsg(value);
                return this;
            }
            public Builder addCyclingDataFileFlagMsg(
                    cycling_data_file_flag_message.Builder builderForValue) {
                // The nested builder is built during this call, so edits made to it afterwards do
                // not reach this message.
                copyOnWrite();
                instance.addCyclingDataFileFlagMsg(builderForValue);
                return this;
            }
            public Builder addAllCyclingDataFileFlagMsg(
                    Iterable<? extends cycling_data_file_flag_message> values) {
                copyOnWrite();
                instance.addAllCyclingDataFileFlagMsg(values);
                return this;
            }
            public Builder clearCyclingDataFileFlagMsg() {
                copyOnWrite();
                instance.clearCyclingDataFileFlagMsg();
                return this;
            }
            public Builder removeCyclingDataFileFlagMsg(int index) {
                // The index must be within 0..count-1; otherwise the removal throws after the list
                // has already been copied.
                copyOnWrite();
                instance.removeCyclingDataFileFlagMsg(index);
                return this;
            }

            @Override
            public boolean hasFileContent() {
                return instance.hasFileContent();
            }
            @Override
            public ByteString getFileContent() {
                return instance.getFileContent();
            }
            public Builder setFileContent(ByteString value) {
                copyOnWrite();
                instance.setFileContent(value);
                return this;
            }
            public Builder clearFileContent() {
                copyOnWrite();
                instance.clearFileContent();
                return this;
            }

            @Override
            public boolean hasCyclingDataAutoUploadMsg() {
                return instance.hasCyclingDataAutoUploadMsg();
            }
            @Override
            public cycling_data_auto_upload_message getCyclingDataAutoUploadMsg() {
                return instance.getCyclingDataAutoUploadMsg();
            }
            public Builder setCyclingDataAutoUploadMsg(cycling_data_auto_upload_message value) {
                copyOnWrite();
                instance.setCyclingDataAutoUploadMsg(value);
                return this;
            }
            public Builder setCyclingDataAutoUploadMsg(
                    cycling_data_auto_upload_message.Builder builderForValue) {
                copyOnWrite();
                instance.setCyclingDataAutoUploadMsg(builderForValue);
                return this;
            }
            public Builder mergeCyclingDataAutoUploadMsg(cycling_data_auto_upload_message value) {
                // Merges into the builder's private copy with the field-by-field rules of the
                // message's merge method, not a plain replacement.
                copyOnWrite();
                instance.mergeCyclingDataAutoUploadMsg(value);
                return this;
            }
            public Builder clearCyclingDataAutoUploadMsg() {
                copyOnWrite();
                instance.clearCyclingDataAutoUploadMsg();
                return this;
            }

        }
        /**
         * Single entry point through which the GeneratedMessageLite runtime requests instance
         * creation, the required-field check, freezing, builders, merging, stream parsing, the
         * default instance and the parser. Any other request falls out of the switch and throws
         * UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new cycling_data_msg();
                }
                // Returns non-null when the message is complete and null when it is not. The
                // answer is cached in memoizedIsInitialized only when arg0 is true, and later
                // calls return the cached answer immediately.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // service_type and cycling_data_operate_type are the two required fields. File
                    // flag entries and the auto-upload message are not inspected, and neither of
                    // those types declares a required field.
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasCyclingDataOperateType()) {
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
                // Freezes the repeated list so that a built message cannot be changed through
                // getCyclingDataFileFlagMsgList. The int and ByteString fields need no freezing.
                case MAKE_IMMUTABLE: {
                    cyclingDataFileFlagMsg_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Combines this message with other field by field through the supplied visitor,
                // which uses both presence flags to decide which value survives. Only for a merge
                // are other's presence bits ORed in, so a field set on either side counts as set
                // afterwards.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    cycling_data_msg other = (cycling_data_msg) arg1;
                    serviceType_ = visitor.visitInt(
                            hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    cyclingDataOperateType_ = visitor.visitInt(
                            hasCyclingDataOperateType(), cyclingDataOperateType_,
                            other.hasCyclingDataOperateType(), other.cyclingDataOperateType_);
                    // For a merge, the elements of other are appended after this message's own
                    // elements.
                    cyclingDataFileFlagMsg_ = visitor.visitList(cyclingDataFileFlagMsg_, other.cyclingDataFileFlagMsg_);
                    fileContent_ = visitor.visitByteString(
                            hasFileContent(), fileContent_,
                            other.hasFileContent(), other.fileContent_);
                    // For a merge, a sub-message present on both sides is merged field by field
                    // rather than replaced.
                    cyclingDataAutoUploadMsg_ = (cycling_data_auto_upload_message) visitor.visitMessage(cyclingDataAutoUploadMsg_, other.cyclingDataAutoUploadMsg_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag after tag into this instance until readTag returns 0 at the end of
                // input. Each tag packs the field number and wire type as field_number * 8 +
                // wire_type. Parsing into an instance that already holds values acts as a merge.
                // When the loop ends without error, control falls through into
                // GET_DEFAULT_INSTANCE, so this case returns DEFAULT_INSTANCE.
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
                                    // parseUnknownField keeps the field for re-serialisation and
                                    // returns false only for an end-group tag, which ends this
                                    // message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 with wire type 0 (1 * 8 + 0). A number with no
                                // Common.service_type_index constant is kept as an unknown varint
                                // under field 1 and leaves the presence bit clear. writeTo then
                                // re-emits it unchanged, but hasServiceType stays false.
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
                                // Tag 16 is field 2 as a varint. An unknown operation number such
                                // as 9 is preserved as unknown field 2, and
                                // hasCyclingDataOperateType stays false, so the required-field
                                // check then fails for that message.
                                case 16: {
                                    int rawValue = input.readEnum();
                                    if (CYCLING_DATA_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        cyclingDataOperateType_ = rawValue;
                                    }
                                    break;
                                }
                                // Tag 26 is field 3 with wire type 2 (3 * 8 + 2). Each occurrence
                                // appends one parsed entry, after first copying the list if it is
                                // still the shared empty or frozen list.
                                case 26: {
                                    if (!cyclingDataFileFlagMsg_.isModifiable()) {
                                        cyclingDataFileFlagMsg_ =
                                                GeneratedMessageLite.mutableCopy(cyclingDataFileFlagMsg_);
                                    }
                                    cyclingDataFileFlagMsg_.add(
                                            input.readMessage(cycling_data_file_flag_message.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 34 is field 4 with wire type 2; a later occurrence replaces
                                // an earlier one.
                                case 34: {
                                    bitField0_ |= 0x00000004;
                                    fileContent_ = input.readBytes();
                                    break;
                                }
                                // Tag 42 is field 5 with wire type 2. If the field was already
                                // seen, the new occurrence is merged over the old one through a
                                // builder rather than replacing it, matching how repeated
                                // occurrences of a message field combine.
                                case 42: {
                                    cycling_data_auto_upload_message.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                        subBuilder = cyclingDataAutoUploadMsg_.toBuilder();
                                    }
                                    cyclingDataAutoUploadMsg_ = input.readMessage(cycling_data_auto_upload_message.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(cyclingDataAutoUploadMsg_);
                                        cyclingDataAutoUploadMsg_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in an unchecked exception because dynamicMethod declares none.
                        // The partly filled message is attached so callers can see what was read
                        // before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first converted to
                        // InvalidProtocolBufferException, so callers see a single exception type
                        // with the partial message attached.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER: exactly one parser is created
                    // lazily and shared, and the lock is taken only while PARSER is still null.
                    if (PARSER == null) {
                        synchronized (cycling_data_msg.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<cycling_data_msg>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Created once when the class loads, frozen, and shared. It is the starting point for
         * newBuilder, for every parseFrom call and for default sub-message values.
         */
        private static final cycling_data_msg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new cycling_data_msg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static cycling_data_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<cycling_data_msg> PARSER;

        /**
         * Goes through the default instance, which ends in the GET_PARSER case of dynamicMethod.
         */
        public static Parser<cycling_data_msg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only access to two optional uint32 values; both read as 0 when unset.
     */
    public interface cycling_data_file_flag_messageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional uint32 timestamp = 1;</code>
         */
        boolean hasTimestamp();
        /**
         * The uint32 is held in a Java int, so wire values above 2147483647 come back negative;
         * for example, 4294967295 reads as -1. Integer.toUnsignedLong recovers the full range.
         */
        int getTimestamp();

        /**
         * <code>optional uint32 file_size = 2;</code>
         */
        boolean hasFileSize();
        /**
         * Same signed-int caveat as getTimestamp: large unsigned sizes appear as negative ints.
         */
        int getFileSize();

    }
    /**
     * Protobuf type {@code cycling_data_file_flag_message}: timestamp is the FIT time id of the file, file_size its size in bytes
     */
    public static final class cycling_data_file_flag_message extends
            GeneratedMessageLite<
                    cycling_data_file_flag_message, cycling_data_file_flag_message.Builder> implements
            cycling_data_file_flag_messageOrBuilder {
        /**
         * No field needs a non-zero default, so the constructor sets nothing.
         */
        private cycling_data_file_flag_message() {
        }
        /**
         * Presence mask: 0x1 is timestamp and 0x2 is file_size.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private int timestamp_;
        @Override
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public int getTimestamp() {
            return timestamp_;
        }
        /**
         * Accepts any int, negative values included. writeTo emits the unsigned 32-bit pattern, so
         * -1 goes out as 4294967295.
         */
        private void setTimestamp(int value) {
            bitField0_ |= 0x00000001;
            timestamp_ = value;
        }
        private void clearTimestamp() {
            // Resets the value to 0 as well as clearing the bit, so a cleared message reads the
            // same as a fresh one.
            bitField0_ = (bitField0_ & ~0x00000001);
            timestamp_ = 0;
        }

        public static final int FILE_SIZE_FIELD_NUMBER = 2;
        private int fileSize_;
        @Override
        public boolean hasFileSize() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public int getFileSize() {
            return fileSize_;
        }
        private void setFileSize(int value) {
            bitField0_ |= 0x00000002;
            fileSize_ = value;
        }
        private void clearFileSize() {
            bitField0_ = (bitField0_ & ~0x00000002);
            fileSize_ = 0;
        }

        /**
         * Writes field 1 and then field 2, each as a varint and only when its bit is set. A value
         * explicitly set to 0 is still written.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, timestamp_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, fileSize_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: timestamp 1600000000 is at least 2^28, so it needs five varint bytes plus one
         * tag byte, making 6. file_size 300 needs two bytes plus one, making 3. Together that is 9
         * bytes when there are no unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, timestamp_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, fileSize_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * There are no required fields, so any well-formed input parses, and empty input yields a
         * message with both fields unset.
         */
        public static cycling_data_file_flag_message parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static cycling_data_file_flag_message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static cycling_data_file_flag_message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static cycling_data_file_flag_message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static cycling_data_file_flag_message parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static cycling_data_file_flag_message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static cycling_data_file_flag_message parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static cycling_data_file_flag_message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static cycling_data_file_flag_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Starts from the frozen default instance; the first setter call copies it.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(cycling_data_file_flag_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Follows the same copy-on-write rule as cycling_data_msg.Builder: each setter copies a
         * built instance before changing it.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        cycling_data_file_flag_message, Builder> implements
                cycling_data_file_flag_messageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasTimestamp() {
                return instance.hasTimestamp();
            }
            @Override
            public int getTimestamp() {
                return instance.getTimestamp();
            }
            public Builder setTimestamp(int value) {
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
            public boolean hasFileSize() {
                return instance.hasFileSize();
            }
            @Override
            public int getFileSize() {
                return instance.getFileSize();
            }
            public Builder setFileSize(int value) {
                copyOnWrite();
                instance.setFileSize(value);
                return this;
            }
            public Builder clearFileSize() {
                copyOnWrite();
                instance.clearFileSize();
                return this;
            }

        }
        /**
         * Same dispatch as in cycling_data_msg, with only two varint fields to handle.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new cycling_data_file_flag_message();
                }
                // With no required fields, the check always succeeds; only the caching of that
                // answer depends on arg0.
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
                // Nothing needs freezing, because the message holds only two ints.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merging keeps each side's value according to its presence flag; for a merge,
                // other's set fields win and its bits are ORed in.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    cycling_data_file_flag_message other = (cycling_data_file_flag_message) arg1;
                    timestamp_ = visitor.visitInt(
                            hasTimestamp(), timestamp_,
                            other.hasTimestamp(), other.timestamp_);
                    fileSize_ = visitor.visitInt(
                            hasFileSize(), fileSize_,
                            other.hasFileSize(), other.fileSize_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tag 8 is field 1 and tag 16 is field 2, both varints. Any other tag is kept as
                // an unknown field. The loop ends at tag 0 and then falls through to return
                // DEFAULT_INSTANCE.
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
                                    bitField0_ |= 0x00000001;
                                    // readUInt32 returns the raw 32 bits, so a value of 3000000000
                                    // on the wire is stored as -1294967296.
                                    timestamp_ = input.readUInt32();
                                    break;
                                }
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    fileSize_ = input.readUInt32();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unchecked wrapper carries the partly parsed message, as in
                        // cycling_data_msg.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy, single shared parser, guarded the same way as in the other messages.
                    if (PARSER == null) {
                        synchronized (cycling_data_file_flag_message.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<cycling_data_file_flag_message>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * The frozen shared instance that getCyclingDataAutoUploadMsg-style defaults and builders
         * start from.
         */
        private static final cycling_data_file_flag_message DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new cycling_data_file_flag_message();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static cycling_data_file_flag_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<cycling_data_file_flag_message> PARSER;

        public static Parser<cycling_data_file_flag_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only access to two optional strings and an optional uint32 status.
     */
    public interface cycling_data_auto_upload_messageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional string cycling_data_check_url = 1;</code>
         */
        boolean hasCyclingDataCheckUrl();
        /**
         * Returns an empty string, not null, when unset.
         */
        String getCyclingDataCheckUrl();
        /**
         * Encodes the stored String as UTF-8 on every call, producing a new ByteString each time.
         */
        ByteString getCyclingDataCheckUrlBytes();

        /**
         * <code>optional string cycling_data_url = 2;</code>
         */
        boolean hasCyclingDataUrl();
        String getCyclingDataUrl();
        ByteString getCyclingDataUrlBytes();

        /**
         * <code>optional uint32 status = 3;</code>
         */
        boolean hasStatus();
        /**
         * uint32 held in an int: values above 2147483647 read as negative.
         */
        int getStatus();

    }
    /**
     * Protobuf type {@code cycling_data_auto_upload_message}
     */
    public static final class cycling_data_auto_upload_message extends
            GeneratedMessageLite<
                    cycling_data_auto_upload_message, cycling_data_auto_upload_message.Builder> implements
            cycling_data_auto_upload_messageOrBuilder {
        /**
         * Both strings start empty so their getters never return null; status starts at 0.
         */
        private cycling_data_auto_upload_message() {
            cyclingDataCheckUrl_ = "";
            cyclingDataUrl_ = "";
        }
        /**
         * Presence mask: 0x1 is the check URL, 0x2 the URL and 0x4 the status.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int CYCLING_DATA_CHECK_URL_FIELD_NUMBER = 1;
        /**
         * Held as a decoded String; the Bytes accessors convert to and from UTF-8 only when
         * called.
         */
        private String cyclingDataCheckUrl_;
        @Override
        public boolean hasCyclingDataCheckUrl() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public String getCyclingDataCheckUrl() {
            return cyclingDataCheckUrl_;
        }
        @Override
        public ByteString getCyclingDataCheckUrlBytes() {
            // ASCII characters take one byte each and others take two to four, so the resulting
            // size() can exceed the String's length().
            return ByteString.copyFromUtf8(cyclingDataCheckUrl_);
        }
        private void setCyclingDataCheckUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            cyclingDataCheckUrl_ = value;
        }
        private void clearCyclingDataCheckUrl() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Restores the default instance's value, which is the empty string set in the
            // constructor.
            cyclingDataCheckUrl_ = getDefaultInstance().getCyclingDataCheckUrl();
        }
        /**
         * Decodes value as UTF-8 before storing it; the presence bit is set even when value is
         * empty.
         */
        private void setCyclingDataCheckUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            cyclingDataCheckUrl_ = value.toStringUtf8();
        }

        public static final int CYCLING_DATA_URL_FIELD_NUMBER = 2;
        private String cyclingDataUrl_;
        @Override
        public boolean hasCyclingDataUrl() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public String getCyclingDataUrl() {
            return cyclingDataUrl_;
        }
        @Override
        public ByteString getCyclingDataUrlBytes() {
            return ByteString.copyFromUtf8(cyclingDataUrl_);
        }
        private void setCyclingDataUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            cyclingDataUrl_ = value;
        }
        private void clearCyclingDataUrl() {
            bitField0_ = (bitField0_ & ~0x00000002);
            cyclingDataUrl_ = getDefaultInstance().getCyclingDataUrl();
        }
        /**
         * Same decoding and presence rule as setCyclingDataCheckUrlBytes, applied to field 2.
         */
        private void setCyclingDataUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            cyclingDataUrl_ = value.toStringUtf8();
        }

        public static final int STATUS_FIELD_NUMBER = 3;
        private int status_;
        @Override
        public boolean hasStatus() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public int getStatus() {
            return status_;
        }
        /**
         * Any int is accepted and written as its unsigned 32-bit pattern.
         */
        private void setStatus(int value) {
            bitField0_ |= 0x00000004;
            status_ = value;
        }
        private void clearStatus() {
            bitField0_ = (bitField0_ & ~0x00000004);
            status_ = 0;
        }

        /**
         * Strings are written as length-prefixed UTF-8 and status as a varint, each only when its
         * bit is set. An explicitly set empty string is therefore still emitted, as a tag and a
         * zero length.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, cyclingDataCheckUrl_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, cyclingDataUrl_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, status_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: a check URL of 20 ASCII characters costs 1 tag byte, 1 length byte and 20 data
         * bytes, 22 in all. A status of 1 adds 2 more. With the other URL unset and no unknown
         * fields, the total is 24.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, cyclingDataCheckUrl_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, cyclingDataUrl_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeUInt32Size(3, status_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * There are no required fields, so any well-formed input parses, and empty input yields
         * all fields unset.
         */
        public static cycling_data_auto_upload_message parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static cycling_data_auto_upload_message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static cycling_data_auto_upload_message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static cycling_data_auto_upload_message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static cycling_data_auto_upload_message parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static cycling_data_auto_upload_message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static cycling_data_auto_upload_message parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static cycling_data_auto_upload_message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static cycling_data_auto_upload_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(cycling_data_auto_upload_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Follows the same copy-on-write rule as the other builders: each setter copies a built
         * instance before changing it.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        cycling_data_auto_upload_message, Builder> implements
                cycling_data_auto_upload_messageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCyclingDataCheckUrl() {
                return instance.hasCyclingDataCheckUrl();
            }
            @Override
            public String getCyclingDataCheckUrl() {
                return instance.getCyclingDataCheckUrl();
            }
            @Override
            public ByteString getCyclingDataCheckUrlBytes() {
                return instance.getCyclingDataCheckUrlBytes();
            }
            public Builder setCyclingDataCheckUrl(String value) {
                copyOnWrite();
                instance.setCyclingDataCheckUrl(value);
                return this;
            }
            /**
             * The bytes are decoded to a String right away; only the String is kept.
             */
            public Builder setCyclingDataCheckUrlBytes(ByteString value) {
                copyOnWrite();
                instance.setCyclingDataCheckUrlBytes(value);
                return this;
            }
            public Builder clearCyclingDataCheckUrl() {
                copyOnWrite();
                instance.clearCyclingDataCheckUrl();
                return this;
            }

            @Override
            public boolean hasCyclingDataUrl() {
                return instance.hasCyclingDataUrl();
            }
            @Override
            public String getCyclingDataUrl() {
                return instance.getCyclingDataUrl();
            }
            @Override
            public ByteString getCyclingDataUrlBytes() {
                return instance.getCyclingDataUrlBytes();
            }
            public Builder setCyclingDataUrl(String value) {
                copyOnWrite();
                instance.setCyclingDataUrl(value);
                return this;
            }
            public Builder setCyclingDataUrlBytes(ByteString value) {
                copyOnWrite();
                instance.setCyclingDataUrlBytes(value);
                return this;
            }
            public Builder clearCyclingDataUrl() {
                copyOnWrite();
                instance.clearCyclingDataUrl();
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
        /**
         * Same dispatch as the other messages, handling two string fields and one varint.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new cycling_data_auto_upload_message();
                }
                // With no required fields the check always succeeds; only the caching depends on
                // arg0.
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
                // Strings and the int are immutable values, so nothing needs freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // For a merge, each string or the status from other replaces this one only when
                // other has it set.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    cycling_data_auto_upload_message other = (cycling_data_auto_upload_message) arg1;
                    cyclingDataCheckUrl_ = visitor.visitString(
                            hasCyclingDataCheckUrl(), cyclingDataCheckUrl_,
                            other.hasCyclingDataCheckUrl(), other.cyclingDataCheckUrl_);
                    cyclingDataUrl_ = visitor.visitString(
                            hasCyclingDataUrl(), cyclingDataUrl_,
                            other.hasCyclingDataUrl(), other.cyclingDataUrl_);
                    status_ = visitor.visitInt(
                            hasStatus(), status_,
                            other.hasStatus(), other.status_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tags 10 and 18 are fields 1 and 2 with wire type 2 (1 * 8 + 2 and 2 * 8 + 2),
                // and tag 24 is field 3 as a varint. Any other tag is kept as an unknown field.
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
                                    // The string is read before the bit is set, so a failed read
                                    // leaves the earlier value and bit untouched.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    cyclingDataCheckUrl_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    cyclingDataUrl_ = s;
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    // Stored as the raw 32 bits, so statuses of 2^31 or more
                                    // appear negative.
                                    status_ = input.readUInt32();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unchecked wrapper carries the partly parsed message, as in the other
                        // messages.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy, single shared parser, created under the class lock only while still
                    // null.
                    if (PARSER == null) {
                        synchronized (cycling_data_auto_upload_message.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<cycling_data_auto_upload_message>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Created and frozen once when the class loads; newBuilder, parseFrom and the enclosing
         * message's getter all use it.
         */
        private static final cycling_data_auto_upload_message DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new cycling_data_auto_upload_message();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static cycling_data_auto_upload_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<cycling_data_auto_upload_message> PARSER;

        /**
         * Resolves through the default instance to the GET_PARSER case.
         */
        public static Parser<cycling_data_auto_upload_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
