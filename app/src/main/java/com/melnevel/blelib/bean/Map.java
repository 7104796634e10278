/*
 * Holds the protobuf-lite types of the map_msg wire format: an operation enum, a map_data_message
 * record with eight optional fields, and a map_msg envelope that carries a service type, an
 * operation and a repeated list of map_data_message entries. Each message keeps its values in
 * private fields plus a presence bit mask, and the public way to change one is its Builder, which
 * copies the instance before every write. Serialization writes only the fields whose presence bit
 * is set, in field-number order, and caches the byte count. Parsing runs through the
 * MERGE_FROM_STREAM case of dynamicMethod, which maps each wire tag to a field and keeps
 * unrecognized tags as unknown fields so that writeTo emits them again.
 */
package com.melnevel.blelib.bean;

/**
 * Outer holder class only; it is final and has no instances, and all the message and enum types
 * below are static nested members.
 */
public final class Map {

    /**
     * Private so the holder can never be instantiated; every member is static.
     */
    private Map() {}
    /**
     * No extensions are declared for these messages, so registering them adds nothing to the
     * registry; it exists so callers can treat this holder like any other protobuf holder.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    /**
     * Operation codes sent in field 2 of map_msg; each constant carries its wire number, and
     * forNumber is the only lookup from number back to constant.
     */
    public enum MAP_OPERATE_TYPE
            implements com.google.protobuf.Internal.EnumLite {

        /**
         * Number 0, which is also the value that map_msg.getMapOperateType falls back to when its
         * stored number has no matching constant.
         */
        enum_MAP_OPERATE_TYPE_NONE(0),


        enum_MAP_OPERATE_TYPE_LIST_GET(1),

        enum_MAP_OPERATE_TYPE_LIST_SEND(2),

        enum_MAP_OPERATE_TYPE_ASSIGN_UPDATE(3),

        enum_MAP_OPERATE_TYPE_ALL_UPDATE(4),

        enum_MAP_OPERATE_TYPE_DOWNLOAD(5),

        enum_MAP_OPERATE_TYPE_SUCCESS(6),

        /**
         * Number 7; forNumber maps 7 to this constant under the name spelled exactly as shown, so
         * any code that refers to it must use that spelling.
         */
        enum_MAP_OPERATE_YPTE_CANCEL_DOWNLOAD(7),

        enum_MAP_OPERATE_TYPE_PROGRESS_GET(8),

        enum_MAP_OPERATE_TYPE_PROGRESS_UPLOAD(9),

        enum_MAP_OPERATE_TYPE_ASSIGN_DEL(10),

        enum_MAP_OPERATE_TYPE_ALL_DEL(11),

        /**
         * Number 12, the highest defined value; forNumber returns null for 13 and anything above.
         */
        enum_MAP_CONFIG_CMD(12),
        ;

        /**
         * Plain int copies of each constant's number, usable as case labels in a switch over a raw
         * wire value; each must stay equal to the argument given to the matching constant.
         */
        public static final int enum_MAP_OPERATE_TYPE_NONE_VALUE = 0;
        public static final int enum_MAP_OPERATE_TYPE_LIST_GET_VALUE = 1;
        public static final int enum_MAP_OPERATE_TYPE_LIST_SEND_VALUE = 2;
        public static final int enum_MAP_OPERATE_TYPE_ASSIGN_UPDATE_VALUE = 3;
        public static final int enum_MAP_OPERATE_TYPE_ALL_UPDATE_VALUE = 4;
        public static final int enum_MAP_OPERATE_TYPE_DOWNLOAD_VALUE = 5;
        public static final int enum_MAP_OPERATE_TYPE_SUCCESS_VALUE = 6;
        public static final int enum_MAP_OPERATE_YPTE_CANCEL_DOWNLOAD_VALUE = 7;
        public static final int enum_MAP_OPERATE_TYPE_PROGRESS_GET_VALUE = 8;
        public static final int enum_MAP_OPERATE_TYPE_PROGRESS_UPLOAD_VALUE = 9;
        public static final int enum_MAP_OPERATE_TYPE_ASSIGN_DEL_VALUE = 10;
        public static final int enum_MAP_OPERATE_TYPE_ALL_DEL_VALUE = 11;
        public static final int enum_MAP_CONFIG_CMD_VALUE = 12;


        /**
         * Returns the wire number passed to the constructor, so
         * enum_MAP_OPERATE_TYPE_ALL_DEL.getNumber() gives 11; map_msg stores this int rather than
         * the enum itself.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static MAP_OPERATE_TYPE valueOf(int value) {
            // Kept only as an alias; it gives the same result as forNumber, null included.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static MAP_OPERATE_TYPE forNumber(int value) {
            // Maps a wire number to its constant by explicit cases rather than by ordinal, so for
            // example 5 yields enum_MAP_OPERATE_TYPE_DOWNLOAD and 12 yields enum_MAP_CONFIG_CMD.
            switch (value) {
                case 0: return enum_MAP_OPERATE_TYPE_NONE;
                case 1: return enum_MAP_OPERATE_TYPE_LIST_GET;
                case 2: return enum_MAP_OPERATE_TYPE_LIST_SEND;
                case 3: return enum_MAP_OPERATE_TYPE_ASSIGN_UPDATE;
                case 4: return enum_MAP_OPERATE_TYPE_ALL_UPDATE;
                case 5: return enum_MAP_OPERATE_TYPE_DOWNLOAD;
                case 6: return enum_MAP_OPERATE_TYPE_SUCCESS;
                case 7: return enum_MAP_OPERATE_YPTE_CANCEL_DOWNLOAD;
                case 8: return enum_MAP_OPERATE_TYPE_PROGRESS_GET;
                case 9: return enum_MAP_OPERATE_TYPE_PROGRESS_UPLOAD;
                case 10: return enum_MAP_OPERATE_TYPE_ASSIGN_DEL;
                case 11: return enum_MAP_OPERATE_TYPE_ALL_DEL;
                case 12: return enum_MAP_CONFIG_CMD;
                // Any number outside 0 to 12, including negatives, yields null; map_msg relies on
                // this null to send unrecognized operation numbers into unknown fields during
                // parsing.
                default: return null;
            }
        }

        /**
         * Exposes the lookup object the protobuf runtime uses to resolve raw enum numbers for this
         * type.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<MAP_OPERATE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Single shared lookup instance whose only behavior is delegating to forNumber, so it
         * returns null for the same out-of-range numbers.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                MAP_OPERATE_TYPE> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<MAP_OPERATE_TYPE>() {
                    @Override
                    public MAP_OPERATE_TYPE findValueByNumber(int number) {
                        return MAP_OPERATE_TYPE.forNumber(number);
                    }
                };


        /**
         * Wire number of this constant, fixed at construction and read back by getNumber.
         */
        private final int value;

        /**
         * Each constant passes its explicit wire number here, which decouples the numbers from
         * declaration order.
         */
        private MAP_OPERATE_TYPE(int value) {
            this.value = value;
        }

    }

    /**
     * Read-only view shared by map_data_message and its Builder, so code can read has and get
     * values from either without caring which one it holds.
     */
    public interface map_data_messageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>optional uint32 map_id = 1;</code>
         */
        boolean hasMapId();
        /**
         * <code>optional uint32 map_id = 1;</code>
         */
        int getMapId();

        /**
         * <code>optional string area_id = 2;</code>
         */
        boolean hasAreaId();
        /**
         * <code>optional string area_id = 2;</code>
         */
        String getAreaId();
        /**
         * <code>optional string area_id = 2;</code>
         */
        com.google.protobuf.ByteString
        getAreaIdBytes();

        /**
         * <code>optional uint32 version = 3;</code>
         */
        boolean hasVersion();
        /**
         * <code>optional uint32 version = 3;</code>
         */
        int getVersion();

        /**
         * <code>optional string url = 4;</code>
         */
        boolean hasUrl();
        /**
         * <code>optional string url = 4;</code>
         */
        String getUrl();
        /**
         * <code>optional string url = 4;</code>
         */
        com.google.protobuf.ByteString
        getUrlBytes();

        /**
         * <code>optional uint32 size = 5;</code>
         */
        boolean hasSize();
        /**
         * <code>optional uint32 size = 5;</code>
         */
        int getSize();

        /**
         * <code>optional uint32 area_type = 6;</code>
         */
        boolean hasAreaType();
        /**
         * <code>optional uint32 area_type = 6;</code>
         */
        int getAreaType();

        /**
         * <code>optional uint32 progress = 7;</code>
         */
        boolean hasProgress();
        /**
         * <code>optional uint32 progress = 7;</code>
         */
        int getProgress();

        /**
         * <code>optional uint32 config = 8;</code>
         */
        boolean hasConfig();
        /**
         * <code>optional uint32 config = 8;</code>
         */
        int getConfig();
    }
    /**
     * Protobuf type {@code map_data_message}
     */
    public  static final class map_data_message extends
            com.google.protobuf.GeneratedMessageLite<
                    map_data_message, map_data_message.Builder> implements
            map_data_messageOrBuilder {
        /**
         * Starts both string fields non-null so getters, writeTo and size computation never see
         * null even when a field was never set.
         */
        private map_data_message() {
            areaId_ = "";
            url_ = "";
        }
        /**
         * Presence mask: bit 0x01 map_id, 0x02 area_id, 0x04 version, 0x08 url, 0x10 size, 0x20
         * area_type, 0x40 progress, 0x80 config; a field is written only when its bit is set.
         */
        private int bitField0_;
        /**
         * Field number on the wire; it forms the tag 8 that MERGE_FROM_STREAM switches on, since
         * tag is number shifted left three bits plus wire type 0.
         */
        public static final int MAP_ID_FIELD_NUMBER = 1;
        /**
         * Declared uint32 but held in a Java int, so wire values above 2147483647 read back as
         * negative, for example 4294967295 becomes -1; writeUInt32 still emits the unsigned form.
         */
        private int mapId_;
        /**
         * <code>optional uint32 map_id = 1;</code>
         */
        @Override
        public boolean hasMapId() {
            // Tests only this field's bit, so with bitField0_ equal to 0x05 (map_id and version
            // set) the result is true while hasAreaId is false.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional uint32 map_id = 1;</code>
         */
        @Override
        public int getMapId() {
            return mapId_;
        }
        /**
         * <code>optional uint32 map_id = 1;</code>
         */
        private void setMapId(int value) {
            // Setting the bit first and then the value means any value, zero included, counts as
            // present and gets serialized.
            bitField0_ |= 0x00000001;
            mapId_ = value;
        }
        /**
         * <code>optional uint32 map_id = 1;</code>
         */
        private void clearMapId() {
            // Clears the bit and restores 0, so after this hasMapId is false, getMapId is 0 and
            // writeTo skips field 1.
            bitField0_ = (bitField0_ & ~0x00000001);
            mapId_ = 0;
        }

        public static final int AREA_ID_FIELD_NUMBER = 2;
        /**
         * Never null: the constructor, the setters and clearAreaId each assign a non-null string.
         */
        private String areaId_;
        /**
         * <code>optional string area_id = 2;</code>
         */
        @Override
        public boolean hasAreaId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string area_id = 2;</code>
         */
        @Override
        public String getAreaId() {
            return areaId_;
        }
        /**
         * <code>optional string area_id = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAreaIdBytes() {
            // Encodes the string as UTF-8 anew on every call, so each call allocates a fresh
            // ByteString.
            return com.google.protobuf.ByteString.copyFromUtf8(areaId_);
        }
        /**
         * <code>optional string area_id = 2;</code>
         */
        private void setAreaId(
                String value) {
            // Throwing null raises a NullPointerException, rejecting null before the bit or the
            // field change, so the message keeps its earlier state.
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000002;
            areaId_ = value;
        }
        /**
         * <code>optional string area_id = 2;</code>
         */
        private void clearAreaId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the default instance's value, which is what the private constructor
            // assigns, rather than null, so getters stay non-null after a clear.
            areaId_ = getDefaultInstance().getAreaId();
        }
        /**
         * <code>optional string area_id = 2;</code>
         */
        private void setAreaIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000002;
            // Decodes the bytes as UTF-8 into the stored string; getAreaIdBytes later re-encodes
            // it, so the bytes given here are not kept.
            areaId_ = value.toStringUtf8();
        }

        public static final int VERSION_FIELD_NUMBER = 3;
        private int version_;
        /**
         * <code>optional uint32 version = 3;</code>
         */
        @Override
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional uint32 version = 3;</code>
         */
        @Override
        public int getVersion() {
            return version_;
        }
        /**
         * <code>optional uint32 version = 3;</code>
         */
        private void setVersion(int value) {
            bitField0_ |= 0x00000004;
            version_ = value;
        }
        /**
         * <code>optional uint32 version = 3;</code>
         */
        private void clearVersion() {
            bitField0_ = (bitField0_ & ~0x00000004);
            version_ = 0;
        }

        public static final int URL_FIELD_NUMBER = 4;
        /**
         * Same non-null rule as areaId_: the constructor, setUrl, setUrlBytes and clearUrl each
         * assign a string.
         */
        private String url_;
        /**
         * <code>optional string url = 4;</code>
         */
        @Override
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string url = 4;</code>
         */
        @Override
        public String getUrl() {
            return url_;
        }
        /**
         * <code>optional string url = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getUrlBytes() {
            // Like getAreaIdBytes, re-encodes the stored string on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(url_);
        }
        /**
         * <code>optional string url = 4;</code>
         */
        private void setUrl(
                String value) {
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000008;
            url_ = value;
        }
        /**
         * <code>optional string url = 4;</code>
         */
        private void clearUrl() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Resets to the default instance's url, the constructor's value, and drops bit 0x08 so
            // writeTo omits field 4.
            url_ = getDefaultInstance().getUrl();
        }
        /**
         * <code>optional string url = 4;</code>
         */
        private void setUrlBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000008;
            url_ = value.toStringUtf8();
        }

        public static final int SIZE_FIELD_NUMBER = 5;
        /**
         * Field value for number 5; it is separate from the local variable named size inside
         * getSerializedSize, which holds the byte count.
         */
        private int size_;
        /**
         * <code>optional uint32 size = 5;</code>
         */
        @Override
        public boolean hasSize() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional uint32 size = 5;</code>
         */
        @Override
        public int getSize() {
            return size_;
        }
        /**
         * <code>optional uint32 size = 5;</code>
         */
        private void setSize(int value) {
            bitField0_ |= 0x00000010;
            size_ = value;
        }
        /**
         * <code>optional uint32 size = 5;</code>
         */
        private void clearSize() {
            bitField0_ = (bitField0_ & ~0x00000010);
            size_ = 0;
        }

        public static final int AREA_TYPE_FIELD_NUMBER = 6;
        private int areaType_;
        /**
         * <code>optional uint32 area_type = 6;</code>
         */
        @Override
        public boolean hasAreaType() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional uint32 area_type = 6;</code>
         */
        @Override
        public int getAreaType() {
            return areaType_;
        }
        /**
         * <code>optional uint32 area_type = 6;</code>
         */
        private void setAreaType(int value) {
            bitField0_ |= 0x00000020;
            areaType_ = value;
        }
        /**
         * <code>optional uint32 area_type = 6;</code>
         */
        private void clearAreaType() {
            bitField0_ = (bitField0_ & ~0x00000020);
            areaType_ = 0;
        }

        public static final int PROGRESS_FIELD_NUMBER = 7;
        /**
         * uint32 held in an int; the code places no range limit on it, and any int is written as
         * an unsigned varint.
         */
        private int progress_;
        /**
         * <code>optional uint32 progress = 7;</code>
         */
        @Override
        public boolean hasProgress() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional uint32 progress = 7;</code>
         */
        @Override
        public int getProgress() {
            return progress_;
        }
        /**
         * <code>optional uint32 progress = 7;</code>
         */
        private void setProgress(int value) {
            bitField0_ |= 0x00000040;
            progress_ = value;
        }
        /**
         * <code>optional uint32 progress = 7;</code>
         */
        private void clearProgress() {
            bitField0_ = (bitField0_ & ~0x00000040);
            progress_ = 0;
        }

        public static final int CONFIG_FIELD_NUMBER = 8;
        /**
         * uint32 held in an int, presence tracked by bit 0x80, the highest bit this message uses.
         */
        private int config_;
        /**
         * <code>optional uint32 config = 8;</code>
         */
        @Override
        public boolean hasConfig() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <code>optional uint32 config = 8;</code>
         */
        @Override
        public int getConfig() {
            return config_;
        }
        /**
         * <code>optional uint32 config = 8;</code>
         */
        private void setConfig(int value) {
            bitField0_ |= 0x00000080;
            config_ = value;
        }
        /**
         * <code>optional uint32 config = 8;</code>
         */
        private void clearConfig() {
            bitField0_ = (bitField0_ & ~0x00000080);
            config_ = 0;
        }

        /**
         * Emits fields in ascending field-number order, each only when its presence bit is set,
         * then appends the unknown fields kept from parsing.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Example: with bitField0_ 0x01 and mapId_ 300 this writes the bytes 08 AC 02, the tag
            // for field 1 varint followed by 300 as a two-byte varint.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, mapId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Writes tag 18, then the UTF-8 length, then the bytes of the current string.
                output.writeString(2, getAreaId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, version_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getUrl());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(5, size_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, areaType_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeUInt32(7, progress_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeUInt32(8, config_);
            }
            // Re-emits fields that parsing could not map to a known tag, so a parse-then-write
            // round trip keeps them.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached count when one exists; the cache lives on this instance, and
            // Builder setters copy the instance before they change it.
            int size = memoizedSerializedSize;
            // The value -1 marks a count not yet computed.
            if (size != -1) return size;

            size = 0;
            // Each present field adds tag size plus value size, for example computeUInt32Size(1,
            // 300) is 1 tag byte plus 2 varint bytes, giving 3.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, mapId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // A string adds tag, length prefix and bytes, so "ab" in field 2 adds 1 plus 1
                // plus 2, giving 4.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getAreaId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(3, version_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getUrl());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(5, size_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(6, areaType_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(7, progress_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(8, config_);
            }
            // Unknown fields count too, matching what writeTo emits after the known fields.
            size += unknownFields.getSerializedSize();
            // Stores the total so later calls, including the one writeTo needs for length
            // prefixes, skip the recomputation.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete message from the bytes via the runtime, which drives the
         * MERGE_FROM_STREAM case of dynamicMethod; malformed input raises
         * InvalidProtocolBufferException.
         */
        public static map_data_message parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static map_data_message parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Same as the ByteString form but reads from a byte array.
         */
        public static map_data_message parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static map_data_message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream to its end as one message, so the stream must contain nothing after it.
         */
        public static map_data_message parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static map_data_message parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then only that many bytes as the message, which
         * allows several messages to sit one after another in the stream.
         */
        public static map_data_message parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static map_data_message parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Parses from a CodedInputStream the caller already owns, reading tags until the stream
         * ends.
         */
        public static map_data_message parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static map_data_message parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a Builder from the shared default instance, so every field is unset until a
         * setter runs.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from the default instance and merges the prototype in, so the builder begins with
         * each field that the prototype has set.
         */
        public static Builder newBuilder(map_data_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code map_data_message}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        map_data_message, Builder> implements
                map_data_messageOrBuilder {
            // Construct using Map.map_data_message.newBuilder()
            private Builder() {
                // Starts from the immutable default instance; copyOnWrite makes a private copy
                // before the first change.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional uint32 map_id = 1;</code>
             */
            @Override
            public boolean hasMapId() {
                // Reads from the instance under construction, so the result reflects every setter
                // called so far.
                return instance.hasMapId();
            }
            /**
             * <code>optional uint32 map_id = 1;</code>
             */
            @Override
            public int getMapId() {
                return instance.getMapId();
            }
            /**
             * <code>optional uint32 map_id = 1;</code>
             */
            public Builder setMapId(int value) {
                // Copies the instance when it has already been handed out by build, so messages
                // returned earlier never change.
                copyOnWrite();
                // Delegates to the private setter, which sets presence bit 0x01 along with the
                // value.
                instance.setMapId(value);
                // Returns the same builder so setters can be chained.
                return this;
            }
            /**
             * <code>optional uint32 map_id = 1;</code>
             */
            public Builder clearMapId() {
                // Copies before clearing, so a message already built keeps its map_id.
                copyOnWrite();
                instance.clearMapId();
                return this;
            }

            /**
             * <code>optional string area_id = 2;</code>
             */
            @Override
            public boolean hasAreaId() {
                return instance.hasAreaId();
            }
            /**
             * <code>optional string area_id = 2;</code>
             */
            @Override
            public String getAreaId() {
                return instance.getAreaId();
            }
            /**
             * <code>optional string area_id = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getAreaIdBytes() {
                return instance.getAreaIdBytes();
            }
            /**
             * <code>optional string area_id = 2;</code>
             */
            public Builder setAreaId(
                    String value) {
                copyOnWrite();
                // A null value makes the private setter throw NullPointerException; the builder's
                // instance is copied but otherwise unchanged.
                instance.setAreaId(value);
                return this;
            }
            /**
             * <code>optional string area_id = 2;</code>
             */
            public Builder clearAreaId() {
                copyOnWrite();
                instance.clearAreaId();
                return this;
            }
            /**
             * <code>optional string area_id = 2;</code>
             */
            public Builder setAreaIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // Stores the UTF-8 decoding of the bytes, so a later getAreaIdBytes returns an
                // equal but separate ByteString.
                instance.setAreaIdBytes(value);
                return this;
            }

            /**
             * <code>optional uint32 version = 3;</code>
             */
            @Override
            public boolean hasVersion() {
                return instance.hasVersion();
            }
            /**
             * <code>optional uint32 version = 3;</code>
             */
            @Override
            public int getVersion() {
                return instance.getVersion();
            }
            /**
             * <code>optional uint32 version = 3;</code>
             */
            public Builder setVersion(int value) {
                // Same copy-then-set sequence as setMapId, marking bit 0x04.
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <code>optional uint32 version = 3;</code>
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            /**
             * <code>optional string url = 4;</code>
             */
            @Override
            public boolean hasUrl() {
                return instance.hasUrl();
            }
            /**
             * <code>optional string url = 4;</code>
             */
            @Override
            public String getUrl() {
                return instance.getUrl();
            }
            /**
             * <code>optional string url = 4;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getUrlBytes() {
                return instance.getUrlBytes();
            }
            /**
             * <code>optional string url = 4;</code>
             */
            public Builder setUrl(
                    String value) {
                copyOnWrite();
                // Null is rejected by the private setter with NullPointerException before any
                // field changes.
                instance.setUrl(value);
                return this;
            }
            /**
             * <code>optional string url = 4;</code>
             */
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }
            /**
             * <code>optional string url = 4;</code>
             */
            public Builder setUrlBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }

            /**
             * <code>optional uint32 size = 5;</code>
             */
            @Override
            public boolean hasSize() {
                return instance.hasSize();
            }
            /**
             * <code>optional uint32 size = 5;</code>
             */
            @Override
            public int getSize() {
                return instance.getSize();
            }
            /**
             * <code>optional uint32 size = 5;</code>
             */
            public Builder setSize(int value) {
                copyOnWrite();
                // Sets field 5 and bit 0x10; the value is the int form of a uint32.
                instance.setSize(value);
                return this;
            }
            /**
             * <code>optional uint32 size = 5;</code>
             */
            public Builder clearSize() {
                copyOnWrite();
                instance.clearSize();
                return this;
            }

            /**
             * <code>optional uint32 area_type = 6;</code>
             */
            @Override
            public boolean hasAreaType() {
                return instance.hasAreaType();
            }
            /**
             * <code>optional uint32 area_type = 6;</code>
             */
            @Override
            public int getAreaType() {
                return instance.getAreaType();
            }
            /**
             * <code>optional uint32 area_type = 6;</code>
             */
            public Builder setAreaType(int value) {
                copyOnWrite();
                instance.setAreaType(value);
                return this;
            }
            /**
             * <code>optional uint32 area_type = 6;</code>
             */
            public Builder clearAreaType() {
                copyOnWrite();
                instance.clearAreaType();
                return this;
            }

            /**
             * <code>optional uint32 progress = 7;</code>
             */
            @Override
            public boolean hasProgress() {
                return instance.hasProgress();
            }
            /**
             * <code>optional uint32 progress = 7;</code>
             */
            @Override
            public int getProgress() {
                return instance.getProgress();
            }
            /**
             * <code>optional uint32 progress = 7;</code>
             */
            public Builder setProgress(int value) {
                copyOnWrite();
                // No range check is applied; the int is stored as given and written as an unsigned
                // varint.
                instance.setProgress(value);
                return this;
            }
            /**
             * <code>optional uint32 progress = 7;</code>
             */
            public Builder clearProgress() {
                copyOnWrite();
                instance.clearProgress();
                return this;
            }

            /**
             * <code>optional uint32 config = 8;</code>
             */
            @Override
            public boolean hasConfig() {
                return instance.hasConfig();
            }
            /**
             * <code>optional uint32 config = 8;</code>
             */
            @Override
            public int getConfig() {
                return instance.getConfig();
            }
            /**
             * <code>optional uint32 config = 8;</code>
             */
            public Builder setConfig(int value) {
                copyOnWrite();
                // Sets bit 0x80 and the value, copying the instance first like every other setter.
                instance.setConfig(value);
                return this;
            }
            /**
             * <code>optional uint32 config = 8;</code>
             */
            public Builder clearConfig() {
                copyOnWrite();
                instance.clearConfig();
                return this;
            }
        }
        /**
         * Single entry point through which the protobuf-lite runtime asks for instance creation,
         * initialization checks, merging, parsing, the default instance and the parser.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Fresh mutable instance with both strings initialized, used by Builder copies and
                // by parsing.
                case NEW_MUTABLE_INSTANCE: {
                    return new map_data_message();
                }
                // This message has no required fields, so it reports initialized every time; a
                // non-null return means initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // No repeated fields exist here, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Builder whose private constructor seeds it from DEFAULT_INSTANCE.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Applies a visitor across all eight fields; the runtime uses this for merging and
                // for field-by-field comparison.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    map_data_message other = (map_data_message) arg1;
                    // Passes both presence flags so the visitor can choose; under the merge
                    // visitor the other value replaces this one only when the other message has
                    // the field.
                    mapId_ = visitor.visitInt(hasMapId(), mapId_,
                            other.hasMapId(), other.mapId_);
                    areaId_ = visitor.visitString(hasAreaId(), areaId_,
                            other.hasAreaId(), other.areaId_);
                    version_ = visitor.visitInt(hasVersion(), version_,
                            other.hasVersion(), other.version_);
                    url_ = visitor.visitString(hasUrl(), url_,
                            other.hasUrl(), other.url_);
                    size_ = visitor.visitInt(hasSize(), size_,
                            other.hasSize(), other.size_);
                    areaType_ = visitor.visitInt(hasAreaType(), areaType_,
                            other.hasAreaType(), other.areaType_);
                    progress_ = visitor.visitInt(hasProgress(), progress_,
                            other.hasProgress(), other.progress_);
                    config_ = visitor.visitInt(hasConfig(), config_,
                            other.hasConfig(), other.config_);
                    // Presence bits are combined only when merging, so a field set in either
                    // message counts as set afterwards; other visitors leave the bits alone.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags from the stream into this instance until the end of input or an
                // end-group tag, then falls through to return the default instance.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A returned tag of 0 means the input is exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Java picks default only for tags matching no case, so its
                                // position before the numbered cases does not change which tags
                                // reach it.
                                default: {
                                    // Stores the unrecognized field for writeTo to re-emit; a
                                    // false result means an end-group tag, which stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 with varint wire type; when the field appears
                                // more than once, the last value read wins.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    mapId_ = input.readUInt32();

                                    break;
                                }
                                // Tag 18 is field 2 with length-delimited wire type, that is 2
                                // shifted left three bits plus 2.
                                case 18: {
                                    // The string is read before the bit is set, so if the read
                                    // throws, the bit for field 2 is still unset.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    areaId_ = s;

                                    break;
                                }
                                // Tag 24 is field 3 as a varint.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    version_ = input.readUInt32();

                                    break;
                                }
                                // Tag 34 is field 4 length-delimited, read as a UTF-8 string.
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    url_ = s;

                                    break;
                                }
                                // Tag 40 is field 5 as a varint.
                                case 40: {
                                    bitField0_ |= 0x00000010;
                                    size_ = input.readUInt32();

                                    break;
                                }
                                // Tag 48 is field 6 as a varint.
                                case 48: {
                                    bitField0_ |= 0x00000020;
                                    areaType_ = input.readUInt32();

                                    break;
                                }
                                // Tag 56 is field 7 as a varint.
                                case 56: {
                                    bitField0_ |= 0x00000040;
                                    progress_ = input.readUInt32();

                                    break;
                                }
                                // Tag 64 is field 8 as a varint, the last known field of this
                                // message.
                                case 64: {
                                    bitField0_ |= 0x00000080;
                                    config_ = input.readUInt32();

                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Attaches the partly filled instance to the exception and wraps it
                        // unchecked, because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Any other IO failure is converted into an InvalidProtocolBufferException
                        // with the same message and the partial instance, then wrapped likewise.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // parsing finished: fall through and return the default instance
                }
                // Reached both directly and by fall-through after parsing; either way it returns
                // the shared default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile read avoids locking once PARSER exists,
                    // and the second check inside the lock stops two threads from each creating
                    // one.
                    if (PARSER == null) {    synchronized (map_data_message.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Reached only for a method kind that no case handles.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared immutable instance with no fields set; parsers and new builders start from it.
         */
        private static final map_data_message DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new map_data_message();
            // Frozen at class load so that builders must copy before writing and the shared
            // instance can never be changed.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the shared empty instance; every has method on it returns false.
         */
        public static map_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<map_data_message> PARSER;

        /**
         * Returns the lazily created parser from the GET_PARSER case.
         */
        public static com.google.protobuf.Parser<map_data_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by map_msg and its Builder; unlike map_data_messageOrBuilder it
     * exposes repeated access by index and count.
     */
    public interface map_msgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 业务类型，默认为MAP
         * </pre>
         *
         * <code>required .service_type_index service_type = 1;</code>
         */
        boolean hasServiceType();
        /**
         * <pre>
         * 业务类型，默认为MAP
         * </pre>
         *
         * <code>required .service_type_index service_type = 1;</code>
         */
        Common.service_type_index getServiceType();

        /**
         * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
         */
        boolean hasMapOperateType();
        /**
         * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
         */
        MAP_OPERATE_TYPE getMapOperateType();

        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        java.util.List<map_data_message>
        getMapDataMsgList();
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        map_data_message getMapDataMsg(int index);
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        int getMapDataMsgCount();
    }
    /**
     * Protobuf type {@code map_msg}
     */
    public  static final class map_msg extends
            com.google.protobuf.GeneratedMessageLite<
                    map_msg, map_msg.Builder> implements
            map_msgOrBuilder {
        /**
         * Service type starts at raw number 2 and the list at the shared empty list; the presence
         * bits are still unset, so neither value counts as set.
         */
        private map_msg() {
            serviceType_ = 2;
            mapDataMsg_ = emptyProtobufList();
        }
        /**
         * Presence mask: 0x01 service_type, 0x02 map_operate_type; the repeated list has no bit
         * and is judged by its size.
         */
        private int bitField0_;
        /**
         * Initialization cache: -1 not yet checked, 0 missing a required field, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        /**
         * Stores the enum's raw number instead of the enum, so reading it back goes through
         * forNumber.
         */
        private int serviceType_;
        /**
         * <pre>
         * 业务类型，默认为MAP
         * </pre>
         *
         * <code>required .service_type_index service_type = 1;</code>
         */
        @Override
        public boolean hasServiceType() {
            // True only after a setter or the parser stored a recognized number; the constructor
            // default alone leaves it false.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <pre>
         * 业务类型，默认为MAP
         * </pre>
         *
         * <code>required .service_type_index service_type = 1;</code>
         */
        @Override
        public Common.service_type_index getServiceType() {
            // Resolves the stored number against Common.service_type_index and returns the
            // constant named as the fallback when the number has no match.
            Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_MAP : result;
        }
        /**
         * <pre>
         * 业务类型，默认为MAP
         * </pre>
         *
         * <code>required .service_type_index service_type = 1;</code>
         */
        private void setServiceType(Common.service_type_index value) {
            // Null is rejected with NullPointerException before the bit or the stored number
            // changes.
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000001;
            // Keeps the enum's number, the int that writeEnum later puts on the wire.
            serviceType_ = value.getNumber();
        }
        /**
         * <pre>
         * 业务类型，默认为MAP
         * </pre>
         *
         * <code>required .service_type_index service_type = 1;</code>
         */
        private void clearServiceType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets to 2, the same raw number the constructor assigns, while clearing the
            // presence bit.
            serviceType_ = 2;
        }

        public static final int MAP_OPERATE_TYPE_FIELD_NUMBER = 2;
        /**
         * Raw operation number; 0 after construction or a clear, which forNumber maps to
         * enum_MAP_OPERATE_TYPE_NONE.
         */
        private int mapOperateType_;
        /**
         * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
         */
        @Override
        public boolean hasMapOperateType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
         */
        @Override
        public MAP_OPERATE_TYPE getMapOperateType() {
            // A number with no constant yields enum_MAP_OPERATE_TYPE_NONE rather than null, so
            // callers always receive a constant.
            MAP_OPERATE_TYPE result = MAP_OPERATE_TYPE.forNumber(mapOperateType_);
            return result == null ? MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_NONE : result;
        }
        /**
         * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
         */
        private void setMapOperateType(MAP_OPERATE_TYPE value) {
            // Null is rejected with NullPointerException, leaving the stored number and bit
            // unchanged.
            if (value == null) {
                throw null;
            }
            bitField0_ |= 0x00000002;
            mapOperateType_ = value.getNumber();
        }
        /**
         * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
         */
        private void clearMapOperateType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores 0 and drops bit 0x02, so the message then fails the required-field check
            // until the operation is set again.
            mapOperateType_ = 0;
        }

        public static final int MAP_DATA_MSG_FIELD_NUMBER = 3;
        /**
         * Starts as the shared immutable empty list and is replaced by a mutable copy before the
         * first change.
         */
        private com.google.protobuf.Internal.ProtobufList<map_data_message> mapDataMsg_;
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        @Override
        public java.util.List<map_data_message> getMapDataMsgList() {
            // Hands out the stored list itself; after MAKE_IMMUTABLE has frozen it, callers cannot
            // modify it through this reference.
            return mapDataMsg_;
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        public java.util.List<? extends map_data_messageOrBuilder>
        getMapDataMsgOrBuilderList() {
            // Same list as getMapDataMsgList, typed as the read-only element view.
            return mapDataMsg_;
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        @Override
        public int getMapDataMsgCount() {
            // Count of entries; zero when no entries were added or parsed.
            return mapDataMsg_.size();
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        @Override
        public map_data_message getMapDataMsg(int index) {
            // Index is checked by the list, so an index outside 0 to count minus one throws.
            return mapDataMsg_.get(index);
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        public map_data_messageOrBuilder getMapDataMsgOrBuilder(
                int index) {
            return mapDataMsg_.get(index);
        }
        /**
         * Copies the list only when it is unmodifiable, such as the shared empty list or a frozen
         * one, so every add, set and remove works on a list this instance owns.
         */
        private void ensureMapDataMsgIsMutable() {
            if (!mapDataMsg_.isModifiable()) {
                mapDataMsg_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(mapDataMsg_);
            }
        }

        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        private void setMapDataMsg(
                int index, map_data_message value) {
            // Rejects a null element with NullPointerException before the list is copied or
            // changed.
            if (value == null) {
                throw null;
            }
            ensureMapDataMsgIsMutable();
            // Replaces the element at index; the index must already exist, since set does not grow
            // the list.
            mapDataMsg_.set(index, value);
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        private void setMapDataMsg(
                int index, map_data_message.Builder builderForValue) {
            ensureMapDataMsgIsMutable();
            // Calls build on the given builder and stores the resulting message, so later changes
            // through that builder do not reach the stored element.
            mapDataMsg_.set(index, builderForValue.build());
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        private void addMapDataMsg(map_data_message value) {
            if (value == null) {
                throw null;
            }
            ensureMapDataMsgIsMutable();
            // Appends at the end, after the list has been made mutable.
            mapDataMsg_.add(value);
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        private void addMapDataMsg(
                int index, map_data_message value) {
            if (value == null) {
                throw null;
            }
            ensureMapDataMsgIsMutable();
            // Inserts at index and shifts later entries one place right; index may equal the count
            // to append.
            mapDataMsg_.add(index, value);
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        private void addMapDataMsg(
                map_data_message.Builder builderForValue) {
            ensureMapDataMsgIsMutable();
            // Stores the message built from the builder at the end of the list.
            mapDataMsg_.add(builderForValue.build());
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        private void addMapDataMsg(
                int index, map_data_message.Builder builderForValue) {
            ensureMapDataMsgIsMutable();
            mapDataMsg_.add(index, builderForValue.build());
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        private void addAllMapDataMsg(
                Iterable<? extends map_data_message> values) {
            // Copies the list before AbstractMessageLite.addAll puts each value at the end, in
            // iteration order.
            ensureMapDataMsgIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, mapDataMsg_);
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        private void clearMapDataMsg() {
            // Points back at the shared empty list instead of clearing in place, so a list shared
            // with another message is left untouched.
            mapDataMsg_ = emptyProtobufList();
        }
        /**
         * <code>repeated .map_data_message map_data_msg = 3;</code>
         */
        private void removeMapDataMsg(int index) {
            ensureMapDataMsgIsMutable();
            // Removes the element at index and shifts later entries left; an index out of range
            // throws.
            mapDataMsg_.remove(index);
        }

        /**
         * Writes the two enum fields when their bits are set, then each list element, then the
         * unknown fields.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Writes the raw stored number, which is always one that the setter or parser
                // accepted.
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, mapOperateType_);
            }
            // Each entry is written as its own field 3 record, in list order, with its own length
            // prefix.
            for (int i = 0; i < mapDataMsg_.size(); i++) {
                output.writeMessage(3, mapDataMsg_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached count shared with writeTo; -1 means it has not been computed.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(2, mapOperateType_);
            }
            // Each entry adds tag, length prefix and body, so an entry whose body is 3 bytes adds
            // 1 plus 1 plus 3, giving 5.
            for (int i = 0; i < mapDataMsg_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, mapDataMsg_.get(i));
            }
            // Includes the unknown fields that writeTo appends at the end.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses through the runtime, which also checks the required fields via IS_INITIALIZED and
         * throws when service_type or map_operate_type is missing.
         */
        public static map_msg parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static map_msg parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static map_msg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static map_msg parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static map_msg parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static map_msg parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix, then that many bytes as one map_msg.
         */
        public static map_msg parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static map_msg parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static map_msg parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static map_msg parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * New builder with no fields set; build fails until both required fields are set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(map_msg prototype) {
            // Seeds the builder with every field that the prototype has set, list entries
            // included.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code map_msg}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        map_msg, Builder> implements
                map_msgOrBuilder {
            // Construct using Map.map_msg.newBuilder()
            private Builder() {
                // Starts from the frozen default instance; the first change copies it.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 业务类型，默认为MAP
             * </pre>
             *
             * <code>required .service_type_index service_type = 1;</code>
             */
            @Override
            public boolean hasServiceType() {
                return instance.hasServiceType();
            }
            /**
             * <pre>
             * 业务类型，默认为MAP
             * </pre>
             *
             * <code>required .service_type_index service_type = 1;</code>
             */
            @Override
            public Common.service_type_index getServiceType() {
                return instance.getServiceType();
            }
            /**
             * <pre>
             * 业务类型，默认为MAP
             * </pre>
             *
             * <code>required .service_type_index service_type = 1;</code>
             */
            public Builder setServiceType(Common.service_type_index value) {
                // Copies before the change so messages already built keep their service type.
                copyOnWrite();
                instance.setServiceType(value);
                return this;
            }
            /**
             * <pre>
             * 业务类型，默认为MAP
             * </pre>
             *
             * <code>required .service_type_index service_type = 1;</code>
             */
            public Builder clearServiceType() {
                // Copy, then reset to the constructor's raw number with the bit cleared.
                copyOnWrite();
                instance.clearServiceType();
                return this;
            }

            /**
             * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
             */
            @Override
            public boolean hasMapOperateType() {
                return instance.hasMapOperateType();
            }
            /**
             * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
             */
            @Override
            public MAP_OPERATE_TYPE getMapOperateType() {
                return instance.getMapOperateType();
            }
            /**
             * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
             */
            public Builder setMapOperateType(MAP_OPERATE_TYPE value) {
                copyOnWrite();
                // Null makes the private setter throw NullPointerException after the copy.
                instance.setMapOperateType(value);
                return this;
            }
            /**
             * <code>required .MAP_OPERATE_TYPE map_operate_type = 2;</code>
             */
            public Builder clearMapOperateType() {
                copyOnWrite();
                instance.clearMapOperateType();
                return this;
            }

            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            @Override
            public java.util.List<map_data_message> getMapDataMsgList() {
                // Wraps the live list read-only so callers cannot bypass copyOnWrite by changing
                // it directly.
                return java.util.Collections.unmodifiableList(
                        instance.getMapDataMsgList());
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            @Override
            public int getMapDataMsgCount() {
                // Reads the count from the builder's current instance.
                return instance.getMapDataMsgCount();
            }/**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            @Override
            public map_data_message getMapDataMsg(int index) {
                // Index checked by the underlying list; an index out of range throws.
                return instance.getMapDataMsg(index);
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            public Builder setMapDataMsg(
                    int index, map_data_message value) {
                copyOnWrite();
                // Copies the instance first; the private setter then copies the list itself if it
                // is still shared.
                instance.setMapDataMsg(index, value);
                return this;
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            public Builder setMapDataMsg(
                    int index, map_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.setMapDataMsg(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            public Builder addMapDataMsg(map_data_message value) {
                copyOnWrite();
                // Copy-on-write at both levels: first the message, then the list inside
                // ensureMapDataMsgIsMutable.
                instance.addMapDataMsg(value);
                return this;
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            public Builder addMapDataMsg(
                    int index, map_data_message value) {
                copyOnWrite();
                instance.addMapDataMsg(index, value);
                return this;
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            public Builder addMapDataMsg(
                    map_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.addMapDataMsg(builderForValue);
                return this;
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            public Builder addMapDataMsg(
                    int index, map_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.addMapDataMsg(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            public Builder addAllMapDataMsg(
                    Iterable<? extends map_data_message> values) {
                copyOnWrite();
                // Appends every value in iteration order after both copies.
                instance.addAllMapDataMsg(values);
                return this;
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            public Builder clearMapDataMsg() {
                copyOnWrite();
                // Points the list back at the shared empty list; other messages that share the old
                // list are left as they are.
                instance.clearMapDataMsg();
                return this;
            }
            /**
             * <code>repeated .map_data_message map_data_msg = 3;</code>
             */
            public Builder removeMapDataMsg(int index) {
                copyOnWrite();
                // Removes one entry after the copies; later entries shift left.
                instance.removeMapDataMsg(index);
                return this;
            }
        }
        /**
         * Dispatch point for the runtime, as in map_data_message, but with a real required-field
         * check and a list to freeze.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new map_msg();
                }
                case IS_INITIALIZED: {
                    // Answers from the cache when a prior check memoized a result.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The runtime says through arg0 whether this result may be cached.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // service_type is required; an unset bit makes the message incomplete and
                    // returns null.
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // map_operate_type is required too, checked only once service_type has passed.
                    if (!hasMapOperateType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Both required fields are present; list entries are not checked because
                    // map_data_message has no required fields.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so a built message can no longer change it and builders
                    // have to copy it first.
                    mapDataMsg_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    map_msg other = (map_msg) arg1;
                    // Under the merge visitor, the other value replaces this one only when the
                    // other message has the field set.
                    serviceType_ = visitor.visitInt(hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    mapOperateType_ = visitor.visitInt(hasMapOperateType(), mapOperateType_,
                            other.hasMapOperateType(), other.mapOperateType_);
                    // Under the merge visitor, the other message's entries are appended after this
                    // message's entries.
                    mapDataMsg_= visitor.visitList(mapDataMsg_, other.mapDataMsg_);
                    // Presence bits are combined only when merging, so a field set in either
                    // message ends up set.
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
                            // A returned tag of 0 means the input is exhausted and ends the loop.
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
                                // Tag 8 is field 1 as a varint; the number is checked against
                                // Common.service_type_index before being stored.
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // A number with no constant is kept as an unknown varint under
                                    // field 1, leaving the presence bit unset, so the
                                    // required-field check then fails.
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
                                    // For example, raw 13 gives null from forNumber, so it is kept
                                    // as an unknown field 2 and hasMapOperateType stays false.
                                    if (MAP_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        mapOperateType_ = rawValue;
                                    }

                                    break;
                                }
                                // Tag 26 is field 3 length-delimited; each occurrence appends one
                                // entry, so entries keep their order on the wire.
                                case 26: {
                                    // A list that is still the shared empty or frozen one is
                                    // replaced by a mutable copy before the add.
                                    if (!mapDataMsg_.isModifiable()) {
                                        mapDataMsg_ =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(mapDataMsg_);
                                    }
                                    // Reads one length-prefixed map_data_message with its own
                                    // parser and appends it.
                                    mapDataMsg_.add(
                                            input.readMessage(map_data_message.parser(), extensionRegistry));

                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Attaches this partly parsed message to the exception and wraps it
                        // unchecked, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other IO failures become an InvalidProtocolBufferException carrying the
                        // partial message, wrapped the same way.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // parsing finished: fall through and return the default instance
                }
                // Reached directly or by fall-through after parsing; returns the shared default
                // instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile field so at most one parser is
                    // created even under concurrent first calls.
                    if (PARSER == null) {    synchronized (map_msg.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Thrown for a method kind with no case above.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared empty instance; its bits are clear and its list is the shared empty list.
         */
        private static final map_msg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new map_msg();
            // Freezes the shared instance, list included, before anyone can use it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static map_msg getDefaultInstance() {
            // Shared empty message; it fails the required-field check because neither required bit
            // is set.
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so the double-checked creation in GET_PARSER publishes a fully built parser to
         * other threads.
         */
        private static volatile com.google.protobuf.Parser<map_msg> PARSER;

        public static com.google.protobuf.Parser<map_msg> parser() {
            // Returns the parser created lazily in the GET_PARSER case.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
