/*
 * Defines two protobuf-lite message types and four enums declared next to them.
 * sensor_data_message holds one sensor's optional attributes. sensor_message wraps a required
 * service type and a required operate type around an ordered list of sensor_data_message entries.
 * Each message records which fields were set as bit flags in bitField0_, and writeTo and
 * getSerializedSize emit only flagged fields, followed by any preserved unknown data. Built
 * messages have no public setters: callers get a Builder from newBuilder, whose setters copy on
 * write and then call the message's private setters. Parsing goes through the static parseFrom
 * methods, which hand DEFAULT_INSTANCE to the library, which calls back into dynamicMethod to
 * create and fill the instance.
 */
package com.melnevel.blelib.bean;

/**
 * Namespace holder with a private constructor. Every useful type here is a nested static message,
 * builder or enum, reached as Sensor.X.
 */
public final class Sensor {

    /**
     * Read-only view shared by sensor_data_message and its Builder, so code that only reads fields
     * can take either one. Every has* method reports the presence bit, not whether the value
     * differs from its default.
     */
    public interface sensor_data_messageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>optional SENSOR_TYPE sensor_type = 1;</code>
         *
         * @return Whether the sensorType field is set.
         */
        boolean hasSensorType();

        /**
         * <code>optional SENSOR_TYPE sensor_type = 1;</code>
         *
         * @return The sensorType.
         */
        Sensor.SENSOR_TYPE getSensorType();

        /**
         * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
         *
         * @return Whether the sensorRadioType field is set.
         */
        boolean hasSensorRadioType();

        /**
         * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
         *
         * @return The sensorRadioType.
         */
        Sensor.SENSOR_RADIO_TYPE getSensorRadioType();

        /**
         * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
         *
         * @return Whether the sensorStatusType field is set.
         */
        boolean hasSensorStatusType();

        /**
         * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
         *
         * @return The sensorStatusType.
         */
        Sensor.SENSOR_STATUS_TYPE getSensorStatusType();

        /**
         * <code>optional string sensor_key = 4;</code>
         *
         * @return Whether the sensorKey field is set.
         */
        boolean hasSensorKey();

        /**
         * <code>optional string sensor_key = 4;</code>
         *
         * @return The sensorKey.
         */
        String getSensorKey();

        /**
         * <code>optional string sensor_key = 4;</code>
         * @return The bytes for sensorKey.
         */
        com.google.protobuf.ByteString
        getSensorKeyBytes();

        /**
         * <code>optional string sensor_ble_name = 5;</code>
         * @return Whether the sensorBleName field is set.
         */
        boolean hasSensorBleName();
        /**
         * <code>optional string sensor_ble_name = 5;</code>
         * @return The sensorBleName.
         */
        java.lang.String getSensorBleName();
        /**
         * <code>optional string sensor_ble_name = 5;</code>
         * @return The bytes for sensorBleName.
         */
        com.google.protobuf.ByteString
        getSensorBleNameBytes();

        /**
         * <code>optional int32 sensor_rssi = 6;</code>
         * @return Whether the sensorRssi field is set.
         */
        boolean hasSensorRssi();
        /**
         * <code>optional int32 sensor_rssi = 6;</code>
         * @return The sensorRssi.
         */
        int getSensorRssi();

        /**
         * <code>optional uint32 sensor_pwr = 7;</code>
         * @return Whether the sensorPwr field is set.
         */
        boolean hasSensorPwr();
        /**
         * <code>optional uint32 sensor_pwr = 7;</code>
         * @return The sensorPwr.
         */
        int getSensorPwr();

        /**
         * <code>optional uint32 wheel_size = 8;</code>
         * @return Whether the wheelSize field is set.
         */
        boolean hasWheelSize();
        /**
         * <code>optional uint32 wheel_size = 8;</code>
         * @return The wheelSize.
         */
        int getWheelSize();

        /**
         * <code>optional uint32 crank_length = 9;</code>
         * @return Whether the crankLength field is set.
         */
        boolean hasCrankLength();
        /**
         * <code>optional uint32 crank_length = 9;</code>
         * @return The crankLength.
         */
        int getCrankLength();
    }

    /**
     * Sensor data message.
     *
     * Protobuf type {@code sensor_data_message}
     */
    public static final class sensor_data_message extends
            com.google.protobuf.GeneratedMessageLite<
                    sensor_data_message, sensor_data_message.Builder> implements
            sensor_data_messageOrBuilder {
        /**
         * Sets the defaults that an unset field reports. Both strings start empty, so the string
         * getters return a non-null value even when the has* method is false.
         */
        private sensor_data_message() {
            // Stores the number that SENSOR_RADIO_TYPE.forNumber maps to
            // enum_SENSOR_RADIO_TYPE_ANT, matching the declared default. clearSensorRadioType
            // restores the same number, so a never-set field and a cleared field read the same.
            sensorRadioType_ = 2;
            sensorKey_ = "";
            sensorBleName_ = "";
        }

        /**
         * Presence flags, one bit per field in field-number order: 0x1 sensor_type, 0x2
         * sensor_radio_type, 0x4 sensor_status_type, 0x8 sensor_key, 0x10 sensor_ble_name, 0x20
         * sensor_rssi, 0x40 sensor_pwr, 0x80 wheel_size, 0x100 crank_length. For example, a
         * message with only sensor_type and sensor_rssi set holds 0x21. writeTo, getSerializedSize
         * and the has* methods all read this mask, so a new field needs its own unused bit here.
         */
        private int bitField0_;
        public static final int SENSOR_TYPE_FIELD_NUMBER = 1;
        /**
         * Holds the enum's wire number, not the enum object, so the parser and the merge visitor
         * can copy a plain int.
         */
        private int sensorType_;

        /**
         * <code>optional SENSOR_TYPE sensor_type = 1;</code>
         *
         * @return Whether the sensorType field is set.
         */
        @Override
        public boolean hasSensorType() {
            // Tests only the flag, so a field explicitly set to enum_SENSOR_TYPE_INVALID (number
            // 0) still reports true and is written on the wire.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional SENSOR_TYPE sensor_type = 1;</code>
         *
         * @return The sensorType.
         */
        @Override
        public Sensor.SENSOR_TYPE getSensorType() {
            // Maps the stored number back to a constant. forNumber returns null for any number
            // outside 0..8, and the getter then falls back to enum_SENSOR_TYPE_INVALID instead of
            // returning null.
            Sensor.SENSOR_TYPE result =
                    Sensor.SENSOR_TYPE.forNumber(sensorType_);
            return result == null ? Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_INVALID : result;
        }

        /**
         * <code>optional SENSOR_TYPE sensor_type = 1;</code>
         *
         * @param value The sensorType to set.
         */
        private void setSensorType(Sensor.SENSOR_TYPE value) {
            if (value == null) {
                // throw null raises a NullPointerException. Because it happens before any
                // assignment, a null argument leaves both the value and the flag unchanged.
                throw null;
            }
            // Stores the number first and then sets bit 0x1, so has and get agree once the method
            // returns.
            sensorType_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }

        /**
         * <code>optional SENSOR_TYPE sensor_type = 1;</code>
         */
        private void clearSensorType() {
            // Clears the flag and resets the number to 0, which getSensorType reports as
            // enum_SENSOR_TYPE_INVALID.
            bitField0_ = (bitField0_ & ~0x00000001);
            sensorType_ = 0;
        }

        public static final int SENSOR_RADIO_TYPE_FIELD_NUMBER = 2;
        private int sensorRadioType_;

        /**
         * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
         *
         * @return Whether the sensorRadioType field is set.
         */
        @Override
        public boolean hasSensorRadioType() {
            // Bit 0x2. This stays false after construction even though the getter already reports
            // ANT through the constructor default.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
         *
         * @return The sensorRadioType.
         */
        @Override
        public Sensor.SENSOR_RADIO_TYPE getSensorRadioType() {
            // Unlike the other enum getters, an unknown number falls back to
            // enum_SENSOR_RADIO_TYPE_ANT, the field's declared default, rather than to the zero
            // constant.
            Sensor.SENSOR_RADIO_TYPE result =
                    Sensor.SENSOR_RADIO_TYPE.forNumber(sensorRadioType_);
            return result == null ? Sensor.SENSOR_RADIO_TYPE.enum_SENSOR_RADIO_TYPE_ANT : result;
        }

        /**
         * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
         *
         * @param value The sensorRadioType to set.
         */
        private void setSensorRadioType(Sensor.SENSOR_RADIO_TYPE value) {
            if (value == null) {
                // A null argument throws NullPointerException before the field or bit 0x2 changes.
                throw null;
            }
            sensorRadioType_ = value.getNumber();
            bitField0_ |= 0x00000002;
        }

        /**
         * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
         */
        private void clearSensorRadioType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to 2, the same value the constructor sets, rather than to 0. Resetting to 0
            // would make a cleared field read enum_SENSOR_RADIO_TYPE_INVALID instead of ANT.
            sensorRadioType_ = 2;
        }

        public static final int SENSOR_STATUS_TYPE_FIELD_NUMBER = 3;
        private int sensorStatusType_;

        /**
         * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
         *
         * @return Whether the sensorStatusType field is set.
         */
        @Override
        public boolean hasSensorStatusType() {
            // Bit 0x4 of the presence mask.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
         *
         * @return The sensorStatusType.
         */
        @Override
        public Sensor.SENSOR_STATUS_TYPE getSensorStatusType() {
            Sensor.SENSOR_STATUS_TYPE result =
                    Sensor.SENSOR_STATUS_TYPE.forNumber(sensorStatusType_);
            // Falls back to enum_SENSOR_STATUS_TYPE_SAVED, the constant numbered 0. An unset field
            // and a field holding an unmapped number therefore both read as SAVED.
            return result == null ? Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_SAVED : result;
        }

        /**
         * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
         *
         * @param value The sensorStatusType to set.
         */
        private void setSensorStatusType(Sensor.SENSOR_STATUS_TYPE value) {
            if (value == null) {
                // A null argument throws NullPointerException before the field or bit 0x4 changes.
                throw null;
            }
            sensorStatusType_ = value.getNumber();
            bitField0_ |= 0x00000004;
        }

        /**
         * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
         */
        private void clearSensorStatusType() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Zero maps back to enum_SENSOR_STATUS_TYPE_SAVED, the same value an unset field
            // reports.
            sensorStatusType_ = 0;
        }

        public static final int SENSOR_KEY_FIELD_NUMBER = 4;
        /**
         * Kept as a decoded Java String. getSensorKeyBytes encodes it to UTF-8 on demand instead
         * of caching bytes.
         */
        private String sensorKey_;

        /**
         * <code>optional string sensor_key = 4;</code>
         *
         * @return Whether the sensorKey field is set.
         */
        @Override
        public boolean hasSensorKey() {
            // Bit 0x8. The key can be set to an empty string and still report true.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional string sensor_key = 4;</code>
         *
         * @return The sensorKey.
         */
        @Override
        public String getSensorKey() {
            // Returns the stored reference, which the constructor and clearSensorKey make non-null
            // and the setters keep non-null.
            return sensorKey_;
        }

        /**
         * <code>optional string sensor_key = 4;</code>
         *
         * @return The bytes for sensorKey.
         */
        @Override
        public com.google.protobuf.ByteString
        getSensorKeyBytes() {
            // Encodes the string to UTF-8 on every call, so repeated calls build a new ByteString
            // each time.
            return com.google.protobuf.ByteString.copyFromUtf8(sensorKey_);
        }

        /**
         * <code>optional string sensor_key = 4;</code>
         *
         * @param value The sensorKey to set.
         */
        private void setSensorKey(
                String value) {
            if (value == null) {
                // A null argument throws NullPointerException before the bit is set. Here the flag
                // is set before the value, unlike the enum setters, but both happen after the null
                // check, so a failing call changes neither.
                throw null;
            }
            bitField0_ |= 0x00000008;
            sensorKey_ = value;
        }

        /**
         * <code>optional string sensor_key = 4;</code>
         */
        private void clearSensorKey() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Reads the default from the frozen shared instance rather than repeating the literal,
            // so the cleared value always matches what the constructor stored there.
            sensorKey_ = getDefaultInstance().getSensorKey();
        }

        /**
         * <code>optional string sensor_key = 4;</code>
         *
         * @param value The bytes for sensorKey to set.
         */
        private void setSensorKeyBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                // A null ByteString throws NullPointerException before bit 0x8 is set.
                throw null;
            }
            bitField0_ |= 0x00000008;
            // Decodes the bytes as UTF-8 and stores the resulting String. Byte sequences that are
            // not valid UTF-8 are still converted rather than rejected here.
            sensorKey_ = value.toStringUtf8();
        }

        public static final int SENSOR_BLE_NAME_FIELD_NUMBER = 5;
        /**
         * Field 5, handled exactly like sensorKey_: bit 0x10, a String value, and UTF-8 conversion
         * in the *Bytes accessors.
         */
        private String sensorBleName_;

        /**
         * <code>optional string sensor_ble_name = 5;</code>
         *
         * @return Whether the sensorBleName field is set.
         */
        @Override
        public boolean hasSensorBleName() {
            // Bit 0x10 of the presence mask.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional string sensor_ble_name = 5;</code>
         *
         * @return The sensorBleName.
         */
        @Override
        public String getSensorBleName() {
            // Non-null for the same reasons as getSensorKey: the constructor, the clearer and the
            // null-checked setters.
            return sensorBleName_;
        }

        /**
         * <code>optional string sensor_ble_name = 5;</code>
         *
         * @return The bytes for sensorBleName.
         */
        @Override
        public com.google.protobuf.ByteString
        getSensorBleNameBytes() {
            // Re-encodes to UTF-8 on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(sensorBleName_);
        }

        /**
         * <code>optional string sensor_ble_name = 5;</code>
         *
         * @param value The sensorBleName to set.
         */
        private void setSensorBleName(
                String value) {
            if (value == null) {
                // A null argument throws NullPointerException before the field or bit 0x10
                // changes.
                throw null;
            }
            bitField0_ |= 0x00000010;
            sensorBleName_ = value;
        }

        /**
         * <code>optional string sensor_ble_name = 5;</code>
         */
        private void clearSensorBleName() {
            bitField0_ = (bitField0_ & ~0x00000010);
            // Copies the default instance's empty value, matching what the constructor set.
            sensorBleName_ = getDefaultInstance().getSensorBleName();
        }

        /**
         * <code>optional string sensor_ble_name = 5;</code>
         *
         * @param value The bytes for sensorBleName to set.
         */
        private void setSensorBleNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                // A null ByteString throws NullPointerException before anything changes.
                throw null;
            }
            bitField0_ |= 0x00000010;
            // Decodes the bytes as UTF-8 into the stored String.
            sensorBleName_ = value.toStringUtf8();
        }

        public static final int SENSOR_RSSI_FIELD_NUMBER = 6;
        /**
         * Signed 32-bit value written with writeInt32, so negative numbers are allowed and kept as
         * they are.
         */
        private int sensorRssi_;

        /**
         * <code>optional int32 sensor_rssi = 6;</code>
         *
         * @return Whether the sensorRssi field is set.
         */
        @Override
        public boolean hasSensorRssi() {
            // Bit 0x20. A stored 0 with the bit set is still written, while an unset field reads 0
            // and is skipped.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional int32 sensor_rssi = 6;</code>
         *
         * @return The sensorRssi.
         */
        @Override
        public int getSensorRssi() {
            // Returns 0 when unset, so callers must check hasSensorRssi to tell a real 0 from no
            // reading.
            return sensorRssi_;
        }

        /**
         * <code>optional int32 sensor_rssi = 6;</code>
         *
         * @param value The sensorRssi to set.
         */
        private void setSensorRssi(int value) {
            // An int needs no null check, and any value including negatives is accepted.
            bitField0_ |= 0x00000020;
            sensorRssi_ = value;
        }

        /**
         * <code>optional int32 sensor_rssi = 6;</code>
         */
        private void clearSensorRssi() {
            bitField0_ = (bitField0_ & ~0x00000020);
            // Clears bit 0x20 and zeroes the value.
            sensorRssi_ = 0;
        }

        public static final int SENSOR_PWR_FIELD_NUMBER = 7;
        /**
         * Declared uint32 but held in a Java int. A wire value above 2147483647 reads back
         * negative, for example 4294967295 arrives as -1, and writeUInt32 restores the original
         * unsigned bits.
         */
        private int sensorPwr_;

        /**
         * <code>optional uint32 sensor_pwr = 7;</code>
         *
         * @return Whether the sensorPwr field is set.
         */
        @Override
        public boolean hasSensorPwr() {
            // Bit 0x40 of the presence mask.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional uint32 sensor_pwr = 7;</code>
         *
         * @return The sensorPwr.
         */
        @Override
        public int getSensorPwr() {
            // Returns the raw int. A caller wanting the unsigned meaning of a negative result must
            // widen it, for example with Integer.toUnsignedLong.
            return sensorPwr_;
        }

        /**
         * <code>optional uint32 sensor_pwr = 7;</code>
         *
         * @param value The sensorPwr to set.
         */
        private void setSensorPwr(int value) {
            // Accepts any int. Negative arguments are encoded as large unsigned values rather than
            // rejected.
            bitField0_ |= 0x00000040;
            sensorPwr_ = value;
        }

        /**
         * <code>optional uint32 sensor_pwr = 7;</code>
         */
        private void clearSensorPwr() {
            bitField0_ = (bitField0_ & ~0x00000040);
            // Clears bit 0x40 and zeroes the value.
            sensorPwr_ = 0;
        }

        public static final int WHEEL_SIZE_FIELD_NUMBER = 8;
        /**
         * uint32 held in a Java int, with the same sign caveat as sensorPwr_. No unit or range is
         * enforced here.
         */
        private int wheelSize_;

        /**
         * <code>optional uint32 wheel_size = 8;</code>
         *
         * @return Whether the wheelSize field is set.
         */
        @Override
        public boolean hasWheelSize() {
            // Bit 0x80 of the presence mask.
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional uint32 wheel_size = 8;</code>
         *
         * @return The wheelSize.
         */
        @Override
        public int getWheelSize() {
            // Returns 0 when unset. Use hasWheelSize to tell that case from a stored 0.
            return wheelSize_;
        }

        /**
         * <code>optional uint32 wheel_size = 8;</code>
         *
         * @param value The wheelSize to set.
         */
        private void setWheelSize(int value) {
            // No range check. For example, 2100 is stored as is and costs 3 bytes on the wire: a
            // 1-byte tag plus a 2-byte varint.
            bitField0_ |= 0x00000080;
            wheelSize_ = value;
        }

        /**
         * <code>optional uint32 wheel_size = 8;</code>
         */
        private void clearWheelSize() {
            bitField0_ = (bitField0_ & ~0x00000080);
            // Clears bit 0x80 and zeroes the value.
            wheelSize_ = 0;
        }

        public static final int CRANK_LENGTH_FIELD_NUMBER = 9;
        /**
         * uint32 held in a Java int. It is the last field and owns bit 0x100, the ninth presence
         * bit.
         */
        private int crankLength_;

        /**
         * <code>optional uint32 crank_length = 9;</code>
         *
         * @return Whether the crankLength field is set.
         */
        @Override
        public boolean hasCrankLength() {
            // Bit 0x100 of the presence mask.
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * <code>optional uint32 crank_length = 9;</code>
         *
         * @return The crankLength.
         */
        @Override
        public int getCrankLength() {
            // Returns 0 when unset.
            return crankLength_;
        }

        /**
         * <code>optional uint32 crank_length = 9;</code>
         *
         * @param value The crankLength to set.
         */
        private void setCrankLength(int value) {
            bitField0_ |= 0x00000100;
            // Any int is accepted. Values from 128 up need a 2-byte varint, so 170 costs 3 bytes
            // with its tag.
            crankLength_ = value;
        }

        /**
         * <code>optional uint32 crank_length = 9;</code>
         */
        private void clearCrankLength() {
            bitField0_ = (bitField0_ & ~0x00000100);
            // Clears bit 0x100 and zeroes the value.
            crankLength_ = 0;
        }

        /**
         * Writes the flagged fields in ascending field number and then the unknown fields
         * collected during parsing, so data this code does not understand survives a parse and
         * re-serialize. A field whose bit is clear is skipped even if its value is nonzero.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The enum goes out as its stored number, the same int the setter took from
                // getNumber.
                output.writeEnum(1, sensorType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, sensorRadioType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeEnum(3, sensorStatusType_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // writeString encodes the String as UTF-8 with a length prefix under field 4.
                output.writeString(4, getSensorKey());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getSensorBleName());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // writeInt32 sign-extends negatives to a 10-byte varint, so sensor_rssi -60 costs
                // 11 bytes including the tag.
                output.writeInt32(6, sensorRssi_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                // writeUInt32 treats the int's bits as unsigned, so negative Java values are sent
                // as values above 2147483647, in at most 5 bytes.
                output.writeUInt32(7, sensorPwr_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeUInt32(8, wheelSize_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeUInt32(9, crankLength_);
            }
            // Appended last, so unknown fields follow the known ones no matter where they appeared
            // in the parsed input.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, with -1 meaning not yet computed.
            // Later calls return the cached number, which stays right only while the fields do not
            // change after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Each term counts the tag plus the encoded value. For example, sensor_type set to 1
            // adds 2 bytes, and sensor_key "AB" adds 4: one tag byte, one length byte and two data
            // bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(1, sensorType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(2, sensorRadioType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(3, sensorStatusType_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getSensorKey());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getSensorBleName());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, sensorRssi_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(7, sensorPwr_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(8, wheelSize_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(9, crankLength_);
            }
            // Unknown fields add their own encoded size, matching what writeTo appends, so both
            // methods always agree on the byte count.
            size += unknownFields.getSerializedSize();
            // Stores the total so writeTo callers and enclosing messages reuse it instead of
            // walking the fields again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype. The
         * library creates a fresh instance through dynamicMethod and fills it in
         * MERGE_FROM_STREAM. Malformed bytes surface as InvalidProtocolBufferException.
         */
        public static Sensor.sensor_data_message parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is passed through, but this message's parser does not read extensions.
         */
        public static Sensor.sensor_data_message parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Parses a complete byte array as a single message, so trailing bytes are read as more
         * fields rather than ignored.
         */
        public static Sensor.sensor_data_message parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the byte-array form. The registry has no effect on this message's fields.
         */
        public static Sensor.sensor_data_message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message. Use parseDelimitedFrom to read several
         * messages from one stream.
         */
        public static Sensor.sensor_data_message parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * Stream form with a registry, otherwise identical to the plain stream form.
         */
        public static Sensor.sensor_data_message parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message and reads exactly that many bytes,
         * which lets several messages share one stream. At end of stream the library returns null
         * instead of a message.
         */
        public static Sensor.sensor_data_message parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Delimited read with a registry passed through.
         */
        public static Sensor.sensor_data_message parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from an existing CodedInputStream until its end or limit, which a caller can set
         * to bound the read.
         */
        public static Sensor.sensor_data_message parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream form with a registry passed through.
         */
        public static Sensor.sensor_data_message parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the frozen default instance. The cast is needed because toBuilder returns
         * the library's generic builder type.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * mergeFrom copies the prototype's set fields onto a default builder, so unset fields in
         * the prototype keep their defaults.
         */
        public static Builder newBuilder(Sensor.sensor_data_message prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Sensor data message.
         *
         * Protobuf type {@code sensor_data_message}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Sensor.sensor_data_message, Builder> implements
                Sensor.sensor_data_messageOrBuilder {
            // Construct using sensor_data_message.newBuilder()
            private Builder() {
                // The builder's instance field starts as the shared default, and copyOnWrite
                // replaces it with a private copy before the first change.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional SENSOR_TYPE sensor_type = 1;</code>
             *
             * @return Whether the sensorType field is set.
             */
            @Override
            public boolean hasSensorType() {
                // Every builder getter reads straight from the instance being edited, so it sees
                // each earlier setter call.
                return instance.hasSensorType();
            }

            /**
             * <code>optional SENSOR_TYPE sensor_type = 1;</code>
             *
             * @return The sensorType.
             */
            @Override
            public Sensor.SENSOR_TYPE getSensorType() {
                return instance.getSensorType();
            }

            /**
             * <code>optional SENSOR_TYPE sensor_type = 1;</code>
             *
             * @param value The sensorType to set.
             * @return This builder for chaining.
             */
            public Builder setSensorType(Sensor.SENSOR_TYPE value) {
                // copyOnWrite runs before every mutation, so a message already returned by build()
                // does not change when the builder keeps being edited.
                copyOnWrite();
                // Delegates to the message's private setter, which keeps its null check and
                // presence bit, so a null argument here still throws NullPointerException.
                instance.setSensorType(value);
                return this;
            }

            /**
             * <code>optional SENSOR_TYPE sensor_type = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorType() {
                // Copy first, then clear bit 0x1 and reset the number, so the cleared builder
                // reads enum_SENSOR_TYPE_INVALID.
                copyOnWrite();
                instance.clearSensorType();
                return this;
            }

            /**
             * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
             *
             * @return Whether the sensorRadioType field is set.
             */
            @Override
            public boolean hasSensorRadioType() {
                // Reads bit 0x2 from the instance, which is false for a new builder even though
                // the getter reports ANT.
                return instance.hasSensorRadioType();
            }

            /**
             * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
             *
             * @return The sensorRadioType.
             */
            @Override
            public Sensor.SENSOR_RADIO_TYPE getSensorRadioType() {
                // Returns ANT until a different value is set, because of the constructor default
                // and the getter fallback.
                return instance.getSensorRadioType();
            }

            /**
             * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
             *
             * @param value The sensorRadioType to set.
             * @return This builder for chaining.
             */
            public Builder setSensorRadioType(Sensor.SENSOR_RADIO_TYPE value) {
                // Copies the instance if needed, then stores the number and sets bit 0x2.
                copyOnWrite();
                instance.setSensorRadioType(value);
                return this;
            }

            /**
             * <code>optional SENSOR_RADIO_TYPE sensor_radio_type = 2 [default = enum_SENSOR_RADIO_TYPE_ANT];</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorRadioType() {
                // The cleared value reads as ANT again, not as INVALID.
                copyOnWrite();
                instance.clearSensorRadioType();
                return this;
            }

            /**
             * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
             *
             * @return Whether the sensorStatusType field is set.
             */
            @Override
            public boolean hasSensorStatusType() {
                // Reads bit 0x4 from the instance.
                return instance.hasSensorStatusType();
            }

            /**
             * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
             *
             * @return The sensorStatusType.
             */
            @Override
            public Sensor.SENSOR_STATUS_TYPE getSensorStatusType() {
                // Reports SAVED for an unset field.
                return instance.getSensorStatusType();
            }

            /**
             * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
             *
             * @param value The sensorStatusType to set.
             * @return This builder for chaining.
             */
            public Builder setSensorStatusType(Sensor.SENSOR_STATUS_TYPE value) {
                // Copies the instance if needed, then stores the number and sets bit 0x4.
                copyOnWrite();
                instance.setSensorStatusType(value);
                return this;
            }

            /**
             * <code>optional SENSOR_STATUS_TYPE sensor_status_type = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorStatusType() {
                // Clears bit 0x4 and resets the number to 0, which reads as SAVED.
                copyOnWrite();
                instance.clearSensorStatusType();
                return this;
            }

            /**
             * <code>optional string sensor_key = 4;</code>
             *
             * @return Whether the sensorKey field is set.
             */
            @Override
            public boolean hasSensorKey() {
                // Reads bit 0x8 from the instance.
                return instance.hasSensorKey();
            }

            /**
             * <code>optional string sensor_key = 4;</code>
             *
             * @return The sensorKey.
             */
            @Override
            public String getSensorKey() {
                // Returns the current String, non-null even when unset.
                return instance.getSensorKey();
            }

            /**
             * <code>optional string sensor_key = 4;</code>
             *
             * @return The bytes for sensorKey.
             */
            @Override
            public com.google.protobuf.ByteString
            getSensorKeyBytes() {
                // Encodes to a new UTF-8 ByteString on each call.
                return instance.getSensorKeyBytes();
            }

            /**
             * <code>optional string sensor_key = 4;</code>
             *
             * @param value The sensorKey to set.
             * @return This builder for chaining.
             */
            public Builder setSensorKey(
                    String value) {
                // Copies the instance if needed, then stores the string and sets bit 0x8.
                copyOnWrite();
                instance.setSensorKey(value);
                return this;
            }

            /**
             * <code>optional string sensor_key = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorKey() {
                // Restores the empty default and clears bit 0x8.
                copyOnWrite();
                instance.clearSensorKey();
                return this;
            }

            /**
             * <code>optional string sensor_key = 4;</code>
             *
             * @param value The bytes for sensorKey to set.
             * @return This builder for chaining.
             */
            public Builder setSensorKeyBytes(
                    com.google.protobuf.ByteString value) {
                // Stores the UTF-8 decoding of the bytes, as in the message's setter.
                copyOnWrite();
                instance.setSensorKeyBytes(value);
                return this;
            }

            /**
             * <code>optional string sensor_ble_name = 5;</code>
             *
             * @return Whether the sensorBleName field is set.
             */
            @Override
            public boolean hasSensorBleName() {
                // Reads bit 0x10 from the instance.
                return instance.hasSensorBleName();
            }

            /**
             * <code>optional string sensor_ble_name = 5;</code>
             *
             * @return The sensorBleName.
             */
            @Override
            public String getSensorBleName() {
                // Returns the current String, non-null even when unset.
                return instance.getSensorBleName();
            }

            /**
             * <code>optional string sensor_ble_name = 5;</code>
             *
             * @return The bytes for sensorBleName.
             */
            @Override
            public com.google.protobuf.ByteString
            getSensorBleNameBytes() {
                // Encodes to a new UTF-8 ByteString on each call.
                return instance.getSensorBleNameBytes();
            }

            /**
             * <code>optional string sensor_ble_name = 5;</code>
             *
             * @param value The sensorBleName to set.
             * @return This builder for chaining.
             */
            public Builder setSensorBleName(
                    String value) {
                // Copies the instance if needed, then stores the name and sets bit 0x10.
                copyOnWrite();
                instance.setSensorBleName(value);
                return this;
            }

            /**
             * <code>optional string sensor_ble_name = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorBleName() {
                // Restores the empty default and clears bit 0x10.
                copyOnWrite();
                instance.clearSensorBleName();
                return this;
            }

            /**
             * <code>optional string sensor_ble_name = 5;</code>
             *
             * @param value The bytes for sensorBleName to set.
             * @return This builder for chaining.
             */
            public Builder setSensorBleNameBytes(
                    com.google.protobuf.ByteString value) {
                // Stores the UTF-8 decoding of the bytes and sets bit 0x10.
                copyOnWrite();
                instance.setSensorBleNameBytes(value);
                return this;
            }

            /**
             * <code>optional int32 sensor_rssi = 6;</code>
             *
             * @return Whether the sensorRssi field is set.
             */
            @Override
            public boolean hasSensorRssi() {
                // Reads bit 0x20 from the instance.
                return instance.hasSensorRssi();
            }

            /**
             * <code>optional int32 sensor_rssi = 6;</code>
             *
             * @return The sensorRssi.
             */
            @Override
            public int getSensorRssi() {
                // Returns 0 when unset.
                return instance.getSensorRssi();
            }

            /**
             * <code>optional int32 sensor_rssi = 6;</code>
             *
             * @param value The sensorRssi to set.
             * @return This builder for chaining.
             */
            public Builder setSensorRssi(int value) {
                // Negative values are accepted and later cost 10 varint bytes on the wire.
                copyOnWrite();
                instance.setSensorRssi(value);
                return this;
            }

            /**
             * <code>optional int32 sensor_rssi = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorRssi() {
                // Clears bit 0x20 and zeroes the value.
                copyOnWrite();
                instance.clearSensorRssi();
                return this;
            }

            /**
             * <code>optional uint32 sensor_pwr = 7;</code>
             *
             * @return Whether the sensorPwr field is set.
             */
            @Override
            public boolean hasSensorPwr() {
                // Reads bit 0x40 from the instance.
                return instance.hasSensorPwr();
            }

            /**
             * <code>optional uint32 sensor_pwr = 7;</code>
             *
             * @return The sensorPwr.
             */
            @Override
            public int getSensorPwr() {
                // Returns the raw int, which may be negative for large unsigned values.
                return instance.getSensorPwr();
            }

            /**
             * <code>optional uint32 sensor_pwr = 7;</code>
             *
             * @param value The sensorPwr to set.
             * @return This builder for chaining.
             */
            public Builder setSensorPwr(int value) {
                // Copies the instance if needed, then stores the value and sets bit 0x40.
                copyOnWrite();
                instance.setSensorPwr(value);
                return this;
            }

            /**
             * <code>optional uint32 sensor_pwr = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorPwr() {
                // Clears bit 0x40 and zeroes the value.
                copyOnWrite();
                instance.clearSensorPwr();
                return this;
            }

            /**
             * <code>optional uint32 wheel_size = 8;</code>
             *
             * @return Whether the wheelSize field is set.
             */
            @Override
            public boolean hasWheelSize() {
                // Reads bit 0x80 from the instance.
                return instance.hasWheelSize();
            }

            /**
             * <code>optional uint32 wheel_size = 8;</code>
             *
             * @return The wheelSize.
             */
            @Override
            public int getWheelSize() {
                // Returns 0 when unset.
                return instance.getWheelSize();
            }

            /**
             * <code>optional uint32 wheel_size = 8;</code>
             *
             * @param value The wheelSize to set.
             * @return This builder for chaining.
             */
            public Builder setWheelSize(int value) {
                // Copies the instance if needed, then stores the value and sets bit 0x80.
                copyOnWrite();
                instance.setWheelSize(value);
                return this;
            }

            /**
             * <code>optional uint32 wheel_size = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearWheelSize() {
                // Clears bit 0x80 and zeroes the value.
                copyOnWrite();
                instance.clearWheelSize();
                return this;
            }

            /**
             * <code>optional uint32 crank_length = 9;</code>
             *
             * @return Whether the crankLength field is set.
             */
            @Override
            public boolean hasCrankLength() {
                // Reads bit 0x100 from the instance.
                return instance.hasCrankLength();
            }

            /**
             * <code>optional uint32 crank_length = 9;</code>
             *
             * @return The crankLength.
             */
            @Override
            public int getCrankLength() {
                // Returns 0 when unset.
                return instance.getCrankLength();
            }

            /**
             * <code>optional uint32 crank_length = 9;</code>
             *
             * @param value The crankLength to set.
             * @return This builder for chaining.
             */
            public Builder setCrankLength(int value) {
                // Copies the instance if needed, then stores the value and sets bit 0x100.
                copyOnWrite();
                instance.setCrankLength(value);
                return this;
            }

            /**
             * <code>optional uint32 crank_length = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCrankLength() {
                // Clears bit 0x100 and zeroes the value.
                copyOnWrite();
                instance.clearCrankLength();
                return this;
            }
        }

        /**
         * Single entry point the lite runtime calls for instance creation, the initialization
         * check, freezing, builder creation, merging, stream parsing and parser lookup. The case
         * chosen depends only on the MethodToInvoke value, and arg0 and arg1 carry different
         * objects per case.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A new instance gets the constructor defaults: radio type 2, empty strings
                    // and no presence bits.
                    return new Sensor.sensor_data_message();
                }
                case IS_INITIALIZED: {
                    // A non-null result means initialized. This message has no required fields, so
                    // any instance passes.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: every field is a primitive or an immutable String.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // The visitor decides how each pair of values combines, using both presence
                    // flags. With the library's merge visitor, a field set in other replaces this
                    // one's value and an unset one keeps it.
                    Visitor visitor = (Visitor) arg0;
                    Sensor.sensor_data_message other = (Sensor.sensor_data_message) arg1;
                    // For example, if this holds sensor_rssi -50 and other holds only wheel_size
                    // 2100, the merge keeps -50 and takes 2100.
                    sensorType_ = visitor.visitInt(hasSensorType(), sensorType_,
                            other.hasSensorType(), other.sensorType_);
                    sensorRadioType_ = visitor.visitInt(hasSensorRadioType(), sensorRadioType_,
                            other.hasSensorRadioType(), other.sensorRadioType_);
                    sensorStatusType_ = visitor.visitInt(hasSensorStatusType(), sensorStatusType_,
                            other.hasSensorStatusType(), other.sensorStatusType_);
                    sensorKey_ = visitor.visitString(hasSensorKey(), sensorKey_,
                            other.hasSensorKey(), other.sensorKey_);
                    sensorBleName_ = visitor.visitString(hasSensorBleName(), sensorBleName_,
                            other.hasSensorBleName(), other.sensorBleName_);
                    sensorRssi_ = visitor.visitInt(hasSensorRssi(), sensorRssi_,
                            other.hasSensorRssi(), other.sensorRssi_);
                    sensorPwr_ = visitor.visitInt(hasSensorPwr(), sensorPwr_,
                            other.hasSensorPwr(), other.sensorPwr_);
                    wheelSize_ = visitor.visitInt(hasWheelSize(), wheelSize_,
                            other.hasWheelSize(), other.wheelSize_);
                    crankLength_ = visitor.visitInt(hasCrankLength(), crankLength_,
                            other.hasCrankLength(), other.crankLength_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        // Presence bits are combined only for a real merge, so other visitors
                        // leave bitField0_ untouched. In the example above the mask becomes 0x20 |
                        // 0x80 = 0xA0.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads tags until the end of input. A repeated scalar tag overwrites the
                    // earlier value, so the last occurrence wins.
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag is the field number shifted left 3 bits, ORed with the wire
                            // type. readTag returns 0 at the end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 8 is field 1 with wire type 0 (1 << 3 | 0). A field 1 arriving
                                // with any other wire type falls to the default branch and is kept
                                // as unknown.
                                case 8: {
                                    int rawValue = input.readEnum();
                                    if (Sensor.SENSOR_TYPE.forNumber(rawValue) == null) {
                                        // A number that maps to no SENSOR_TYPE is saved as an
                                        // unknown varint for field 1 instead of being stored. For
                                        // example, 9 leaves hasSensorType false, and writeTo still
                                        // sends the 9 back out.
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000001;
                                        sensorType_ = rawValue;
                                    }
                                    break;
                                }
                                // 16 is field 2 as a varint (2 << 3).
                                case 16: {
                                    int rawValue = input.readEnum();
                                    // Numbers outside 0..2 are saved as unknown field 2 data, so
                                    // the radio type keeps reading ANT.
                                    if (Sensor.SENSOR_RADIO_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        sensorRadioType_ = rawValue;
                                    }
                                    break;
                                }
                                // 24 is field 3 as a varint (3 << 3).
                                case 24: {
                                    int rawValue = input.readEnum();
                                    // Numbers outside 0..2 are saved as unknown field 3 data, so
                                    // the status keeps reading SAVED.
                                    if (Sensor.SENSOR_STATUS_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(3, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000004;
                                        sensorStatusType_ = rawValue;
                                    }
                                    break;
                                }
                                // 34 is field 4 with wire type 2 (4 << 3 | 2), a length-prefixed
                                // string.
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    sensorKey_ = s;
                                    break;
                                }
                                // 42 is field 5, length-prefixed (5 << 3 | 2).
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    sensorBleName_ = s;
                                    break;
                                }
                                // 48, 56, 64 and 72 are fields 6 to 9 as varints: 6 << 3, 7 << 3,
                                // 8 << 3 and 9 << 3.
                                case 48: {
                                    bitField0_ |= 0x00000020;
                                    // readInt32 undoes the 10-byte sign extension, so -60 reads
                                    // back as -60.
                                    sensorRssi_ = input.readInt32();
                                    break;
                                }
                                case 56: {
                                    bitField0_ |= 0x00000040;
                                    // readUInt32 returns the low 32 bits as a Java int, so values
                                    // above 2147483647 become negative.
                                    sensorPwr_ = input.readUInt32();
                                    break;
                                }
                                case 64: {
                                    bitField0_ |= 0x00000080;
                                    wheelSize_ = input.readUInt32();
                                    break;
                                }
                                case 72: {
                                    bitField0_ |= 0x00000100;
                                    crankLength_ = input.readUInt32();
                                    break;
                                }
                                default: {
                                    // Unrecognized tags are skipped or stored in unknownFields. A
                                    // false return, as for an end-group tag, stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // wrapped in a RuntimeException. setUnfinishedMessage attaches the partly
                        // filled instance for callers that want it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Any other I/O failure is converted to an InvalidProtocolBufferException
                        // that keeps the original message text and also carries the partial
                        // instance.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // A finished stream parse falls through to here and returns the shared
                    // default. The parsed data stays in this instance, and the returned value only
                    // has to be non-null.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation: the volatile read avoids locking once PARSER
                    // is set. The second read inside the lock keeps two threads from each creating
                    // a parser.
                    com.google.protobuf.Parser<Sensor.sensor_data_message> parser = PARSER;
                    if (parser == null) {
                        synchronized (Sensor.sensor_data_message.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Sensor.sensor_data_message>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Reached only for a MethodToInvoke value that has no case above.
            throw new UnsupportedOperationException();
        }


        /**
         * The single shared default, used as the prototype for newBuilder, the parsers and
         * clearSensorKey or clearSensorBleName.
         */
        private static final Sensor.sensor_data_message DEFAULT_INSTANCE = new Sensor.sensor_data_message();

        static {
            // Frozen at class load, before any caller can reach it, so the shared default can only
            // be read.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Sensor.sensor_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile makes a parser set by one thread inside GET_PARSER fully visible to others that
         * read it without the lock.
         */
        private static volatile com.google.protobuf.Parser<Sensor.sensor_data_message> PARSER;


        public static com.google.protobuf.Parser<Sensor.sensor_data_message> parser() {
            // Resolves through dynamicMethod's GET_PARSER case, so every call returns the same
            // lazily created parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by sensor_message and its Builder. The list accessors expose the
     * nested sensor_data_message entries in the order they were added or parsed.
     */
    public interface sensor_messageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>required service_type_index service_type = 1;</code>
         *
         * @return Whether the serviceType field is set.
         */
        boolean hasServiceType();

        /**
         * <code>required service_type_index service_type = 1;</code>
         *
         * @return The serviceType.
         */
        Common.service_type_index getServiceType();

        /**
         * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
         *
         * @return Whether the sensorOperateType field is set.
         */
        boolean hasSensorOperateType();

        /**
         * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
         *
         * @return The sensorOperateType.
         */
        Sensor.SENSOR_OPERATE_TYPE getSensorOperateType();

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        java.util.List<Sensor.sensor_data_message>
        getSensorDataMsgList();

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        Sensor.sensor_data_message getSensorDataMsg(int index);

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         *
         * @return The count of sensorDataMsg.
         */
        int getSensorDataMsgCount();

    }

    /**
     * Sensor main message.
     *
     * Protobuf type {@code sensor_message}
     */
    public static final class sensor_message extends
            com.google.protobuf.GeneratedMessageLite<
                    sensor_message, sensor_message.Builder> implements
            sensor_messageOrBuilder {
        /**
         * The value 14 is also what clearServiceType restores, so an unset and a cleared service
         * type read the same. The list starts as the library's shared empty list and is replaced
         * by a private copy on the first add.
         */
        private sensor_message() {
            serviceType_ = 14;
            sensorDataMsg_ = emptyProtobufList();
        }

        /**
         * Only two presence bits: 0x1 for service_type and 0x2 for sensor_operate_type. The
         * repeated field has no bit, and its presence is whether the list is non-empty.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 not yet computed, 0 missing a required
         * field, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        private int serviceType_;

        /**
         * <code>required service_type_index service_type = 1;</code>
         *
         * @return Whether the serviceType field is set.
         */
        @Override
        public boolean hasServiceType() {
            // Both fields of this message are required, so their bits decide whether
            // IS_INITIALIZED passes.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required service_type_index service_type = 1;</code>
         *
         * @return The serviceType.
         */
        @Override
        public Common.service_type_index getServiceType() {
            Common.service_type_index result =
                    Common.service_type_index.forNumber(serviceType_);
            // An unmapped number reports enum_SERVICE_TYPE_INDEX_SENSOR instead of null.
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR
                    : result;
        }

        /**
         * <code>required service_type_index service_type = 1;</code>
         *
         * @param value The serviceType to set.
         */
        private void setServiceType(Common.service_type_index value) {
            if (value == null) {
                // A null argument throws NullPointerException before the field or bit 0x1 changes.
                throw null;
            }
            serviceType_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }

        /**
         * <code>required service_type_index service_type = 1;</code>
         */
        private void clearServiceType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Restores the constructor's value rather than 0, so the getter reads the same as on a
            // new message.
            serviceType_ = 14;
        }

        public static final int SENSOR_OPERATE_TYPE_FIELD_NUMBER = 2;
        private int sensorOperateType_;

        /**
         * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
         *
         * @return Whether the sensorOperateType field is set.
         */
        @Override
        public boolean hasSensorOperateType() {
            // Bit 0x2. Without it the message fails the required-field check.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
         *
         * @return The sensorOperateType.
         */
        @Override
        public Sensor.SENSOR_OPERATE_TYPE getSensorOperateType() {
            Sensor.SENSOR_OPERATE_TYPE result =
                    Sensor.SENSOR_OPERATE_TYPE.forNumber(sensorOperateType_);
            // An unmapped number reports enum_SENSOR_OPERATE_TYPE_NONE, the constant numbered 0.
            return result == null ? Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_NONE : result;
        }

        /**
         * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
         *
         * @param value The sensorOperateType to set.
         */
        private void setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE value) {
            if (value == null) {
                // A null argument throws NullPointerException before anything changes.
                throw null;
            }
            sensorOperateType_ = value.getNumber();
            bitField0_ |= 0x00000002;
        }

        /**
         * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
         */
        private void clearSensorOperateType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Zero maps back to enum_SENSOR_OPERATE_TYPE_NONE.
            sensorOperateType_ = 0;
        }

        public static final int SENSOR_DATA_MSG_FIELD_NUMBER = 3;
        /**
         * Holds the entries in wire order. It stays the shared empty list until the first add and
         * is frozen by MAKE_IMMUTABLE when the message is built.
         */
        private com.google.protobuf.Internal.ProtobufList<Sensor.sensor_data_message> sensorDataMsg_;

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        @Override
        public java.util.List<Sensor.sensor_data_message> getSensorDataMsgList() {
            // Returns the field itself, not a copy. On a built message the list is frozen, so
            // callers cannot change it through this reference.
            return sensorDataMsg_;
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        public java.util.List<? extends Sensor.sensor_data_messageOrBuilder>
        getSensorDataMsgOrBuilderList() {
            // Same list, typed as the read-only interface for callers that accept either messages
            // or builders.
            return sensorDataMsg_;
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        @Override
        public int getSensorDataMsgCount() {
            // Zero for a message with no entries, including one parsed from input with no field 3
            // data.
            return sensorDataMsg_.size();
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        @Override
        public Sensor.sensor_data_message getSensorDataMsg(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0..count-1, as List.get does.
            return sensorDataMsg_.get(index);
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        public Sensor.sensor_data_messageOrBuilder getSensorDataMsgOrBuilder(
                int index) {
            // Same element as getSensorDataMsg, typed as the read-only interface.
            return sensorDataMsg_.get(index);
        }

        /**
         * The current list may be the shared empty list or one frozen by MAKE_IMMUTABLE. Either
         * would fail on add, set or remove, so it is replaced by a mutable copy first.
         */
        private void ensureSensorDataMsgIsMutable() {
            com.google.protobuf.Internal.ProtobufList<Sensor.sensor_data_message> tmp = sensorDataMsg_;
            if (!tmp.isModifiable()) {
                sensorDataMsg_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        private void setSensorDataMsg(
                int index, Sensor.sensor_data_message value) {
            // The null check comes before the list is copied, so a null argument leaves the list
            // untouched.
            if (value == null) {
                throw null;
            }
            ensureSensorDataMsgIsMutable();
            // Replaces the entry at index. The index must already exist, from 0 to count-1.
            sensorDataMsg_.set(index, value);
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        private void setSensorDataMsg(
                int index, Sensor.sensor_data_message.Builder builderForValue) {
            ensureSensorDataMsgIsMutable();
            // Builds the entry at call time. Later changes to that builder do not reach the stored
            // element.
            sensorDataMsg_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        private void addSensorDataMsg(Sensor.sensor_data_message value) {
            if (value == null) {
                // A null argument throws NullPointerException before the list is touched.
                throw null;
            }
            ensureSensorDataMsgIsMutable();
            // Appends at the end, which is where writeTo emits it.
            sensorDataMsg_.add(value);
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        private void addSensorDataMsg(
                int index, Sensor.sensor_data_message value) {
            if (value == null) {
                throw null;
            }
            ensureSensorDataMsgIsMutable();
            // Inserts at index and shifts later entries up by one. index may range from 0 to
            // count.
            sensorDataMsg_.add(index, value);
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        private void addSensorDataMsg(
                Sensor.sensor_data_message.Builder builderForValue) {
            ensureSensorDataMsgIsMutable();
            // Appends a snapshot built from the builder.
            sensorDataMsg_.add(builderForValue.build());
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        private void addSensorDataMsg(
                int index, Sensor.sensor_data_message.Builder builderForValue) {
            ensureSensorDataMsgIsMutable();
            // Inserts a built snapshot at index, shifting later entries.
            sensorDataMsg_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        private void addAllSensorDataMsg(
                Iterable<? extends Sensor.sensor_data_message> values) {
            ensureSensorDataMsgIsMutable();
            // Appends the values in iteration order after the existing entries.
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, sensorDataMsg_);
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        private void clearSensorDataMsg() {
            // Replaces the reference instead of clearing in place, so a list object shared with a
            // built message is left unchanged.
            sensorDataMsg_ = emptyProtobufList();
        }

        /**
         * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
         */
        private void removeSensorDataMsg(int index) {
            ensureSensorDataMsgIsMutable();
            // Removes the entry at index and shifts later entries down.
            sensorDataMsg_.remove(index);
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Writes the two enums only when flagged. A message missing one of them serializes
            // without complaint here, and only the initialization check reports it.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, sensorOperateType_);
            }
            // Each entry becomes its own field 3 record, length-prefixed, in list order. An empty
            // list writes nothing.
            for (int i = 0; i < sensorDataMsg_.size(); i++) {
                output.writeMessage(3, sensorDataMsg_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached the same way as in sensor_data_message, with -1 meaning not yet computed.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(2, sensorOperateType_);
            }
            // Each entry adds its tag, its length prefix and its own serialized size. An entry
            // holding only sensor_type 1 is 2 bytes and so adds 4.
            for (int i = 0; i < sensorDataMsg_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, sensorDataMsg_.get(i));
            }
            // Unknown data from parsing is counted so the total matches what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parsing also runs the required-field check, so input lacking service_type or
         * sensor_operate_type fails with InvalidProtocolBufferException instead of returning a
         * message.
         */
        public static Sensor.sensor_message parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is passed through to the nested readMessage calls.
         */
        public static Sensor.sensor_message parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Parses a complete byte array, with the same required-field check.
         */
        public static Sensor.sensor_message parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form with a registry passed through.
         */
        public static Sensor.sensor_message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message.
         */
        public static Sensor.sensor_message parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * Stream form with a registry passed through.
         */
        public static Sensor.sensor_message parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one varint length prefix and then that many bytes. At end of stream the library
         * returns null.
         */
        public static Sensor.sensor_message parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Delimited read with a registry passed through.
         */
        public static Sensor.sensor_message parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream up to its end or current limit.
         */
        public static Sensor.sensor_message parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream form with a registry passed through.
         */
        public static Sensor.sensor_message parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // A new builder starts from the default, with both required fields unset.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Sensor.sensor_message prototype) {
            // mergeFrom copies the prototype's flagged fields and appends its list entries to the
            // builder's empty list.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Sensor main message.
         *
         * Protobuf type {@code sensor_message}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Sensor.sensor_message, Builder> implements
                Sensor.sensor_messageOrBuilder {
            // Construct using sensor_message.newBuilder()
            private Builder() {
                // Starts from the frozen default, which copyOnWrite replaces before the first
                // change.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required service_type_index service_type = 1;</code>
             *
             * @return Whether the serviceType field is set.
             */
            @Override
            public boolean hasServiceType() {
                // Reads bit 0x1 from the instance being edited.
                return instance.hasServiceType();
            }

            /**
             * <code>required service_type_index service_type = 1;</code>
             *
             * @return The serviceType.
             */
            @Override
            public Common.service_type_index getServiceType() {
                // Reports the fallback constant when unset.
                return instance.getServiceType();
            }

            /**
             * <code>required service_type_index service_type = 1;</code>
             *
             * @param value The serviceType to set.
             * @return This builder for chaining.
             */
            public Builder setServiceType(Common.service_type_index value) {
                // Both this and setSensorOperateType must be called before build(), which runs the
                // required-field check and fails otherwise.
                copyOnWrite();
                instance.setServiceType(value);
                return this;
            }

            /**
             * <code>required service_type_index service_type = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearServiceType() {
                // Restores the constructor value and clears bit 0x1, so the message fails the
                // required-field check again.
                copyOnWrite();
                instance.clearServiceType();
                return this;
            }

            /**
             * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
             *
             * @return Whether the sensorOperateType field is set.
             */
            @Override
            public boolean hasSensorOperateType() {
                // Reads bit 0x2 from the instance being edited.
                return instance.hasSensorOperateType();
            }

            /**
             * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
             *
             * @return The sensorOperateType.
             */
            @Override
            public Sensor.SENSOR_OPERATE_TYPE getSensorOperateType() {
                // Reports NONE when unset.
                return instance.getSensorOperateType();
            }

            /**
             * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
             *
             * @param value The sensorOperateType to set.
             * @return This builder for chaining.
             */
            public Builder setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE value) {
                // Copies the instance if needed, then stores the number and sets bit 0x2.
                copyOnWrite();
                instance.setSensorOperateType(value);
                return this;
            }

            /**
             * <code>required SENSOR_OPERATE_TYPE sensor_operate_type = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorOperateType() {
                // Clearing drops bit 0x2, which makes a later build() fail the required-field
                // check.
                copyOnWrite();
                instance.clearSensorOperateType();
                return this;
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            @Override
            public java.util.List<Sensor.sensor_data_message> getSensorDataMsgList() {
                // The wrapper blocks edits that would bypass copyOnWrite. It wraps whichever list
                // the instance holds right now, so after a later edit swaps in a copy this view
                // still shows the earlier list.
                return java.util.Collections.unmodifiableList(
                        instance.getSensorDataMsgList());
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            @Override
            public int getSensorDataMsgCount() {
                // Count of the instance's current list.
                return instance.getSensorDataMsgCount();
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            @Override
            public Sensor.sensor_data_message getSensorDataMsg(int index) {
                // Reads from the instance's current list, with List.get bounds rules.
                return instance.getSensorDataMsg(index);
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            public Builder setSensorDataMsg(
                    int index, Sensor.sensor_data_message value) {
                // copyOnWrite before the list edit keeps lists shared with built messages
                // unchanged.
                copyOnWrite();
                instance.setSensorDataMsg(index, value);
                return this;
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            public Builder setSensorDataMsg(
                    int index, Sensor.sensor_data_message.Builder builderForValue) {
                // Stores a snapshot built from builderForValue at this moment.
                copyOnWrite();
                instance.setSensorDataMsg(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            public Builder addSensorDataMsg(Sensor.sensor_data_message value) {
                // Appends after existing entries. A null value throws NullPointerException.
                copyOnWrite();
                instance.addSensorDataMsg(value);
                return this;
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            public Builder addSensorDataMsg(
                    int index, Sensor.sensor_data_message value) {
                // Inserts at index, which may range from 0 to the count.
                copyOnWrite();
                instance.addSensorDataMsg(index, value);
                return this;
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            public Builder addSensorDataMsg(
                    Sensor.sensor_data_message.Builder builderForValue) {
                // Appends a snapshot of the builder's current state.
                copyOnWrite();
                instance.addSensorDataMsg(builderForValue);
                return this;
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            public Builder addSensorDataMsg(
                    int index, Sensor.sensor_data_message.Builder builderForValue) {
                // Inserts a built snapshot at index.
                copyOnWrite();
                instance.addSensorDataMsg(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            public Builder addAllSensorDataMsg(
                    Iterable<? extends Sensor.sensor_data_message> values) {
                // Appends every value in iteration order.
                copyOnWrite();
                instance.addAllSensorDataMsg(values);
                return this;
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            public Builder clearSensorDataMsg() {
                // Resets to the shared empty list.
                copyOnWrite();
                instance.clearSensorDataMsg();
                return this;
            }

            /**
             * <code>repeated sensor_data_message sensor_data_msg = 3;</code>
             */
            public Builder removeSensorDataMsg(int index) {
                copyOnWrite();
                // Removes the entry at index and shifts later entries down.
                instance.removeSensorDataMsg(index);
                return this;
            }
        }

        /**
         * Same dispatch as in sensor_data_message. This message also has required fields to check
         * and a list to freeze.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A new instance with the constructor defaults: service type 14, an empty list
                    // and no presence bits.
                    return new Sensor.sensor_message();
                }
                case IS_INITIALIZED: {
                    // Uses the cached result when one exists: 1 returns the non-null marker and 0
                    // returns null at once.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 tells whether this result may be cached. Only cached calls write
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Checks both required fields in field order. For example, a message with
                    // service_type set but sensor_operate_type unset returns null, and if caching
                    // was allowed, later calls return null without rechecking.
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasSensorOperateType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Entries in the list are not checked: sensor_data_message has no required
                    // fields, so each entry always passes.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so the built message cannot change through
                    // getSensorDataMsgList. The entries are built messages themselves.
                    sensorDataMsg_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Sensor.sensor_message other = (Sensor.sensor_message) arg1;
                    // Enums combine as in sensor_data_message: during a merge, a field set in
                    // other replaces this one's value.
                    serviceType_ = visitor.visitInt(hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    sensorOperateType_ = visitor.visitInt(hasSensorOperateType(), sensorOperateType_,
                            other.hasSensorOperateType(), other.sensorOperateType_);
                    // During a merge the library appends other's entries after this one's, so 2
                    // entries merged with 3 give 5, in that order.
                    sensorDataMsg_ = visitor.visitList(sensorDataMsg_, other.sensorDataMsg_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        // Only a real merge combines presence bits, so a merged message counts a
                        // required field as set if either side had it.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    // Passed on to each nested readMessage so the entries are parsed with the same
                    // registry.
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
                                // 8 and 16 are fields 1 and 2 as varints. Unmapped enum numbers
                                // are saved as unknown data and leave their bit clear.
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // An unmapped service type number is saved as unknown field 1
                                    // data. The bit stays clear, so the required-field check fails
                                    // for that message.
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
                                    // An unmapped operate type, for example 7, is saved as unknown
                                    // data and leaves bit 0x2 clear, which fails the
                                    // required-field check.
                                    if (Sensor.SENSOR_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        sensorOperateType_ = rawValue;
                                    }
                                    break;
                                }
                                // 26 is field 3, length-prefixed (3 << 3 | 2). Each occurrence is
                                // one entry.
                                case 26: {
                                    // The starting list is the shared empty list, so it is copied
                                    // before the first add. Later adds reuse that copy.
                                    if (!sensorDataMsg_.isModifiable()) {
                                        sensorDataMsg_ =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(
                                                        sensorDataMsg_);
                                    }
                                    // readMessage reads the length prefix and parses exactly that
                                    // many bytes as a sensor_data_message. The entry is appended,
                                    // so wire order becomes list order.
                                    sensorDataMsg_.add(
                                            input.readMessage(Sensor.sensor_data_message.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    // Unrecognized tags go to unknownFields. An end-group tag
                                    // stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions. The partly
                        // parsed message, including entries read so far, is attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException with the
                        // original message text.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // A finished parse falls through to here. The non-null return only signals
                    // completion, and the data stays in this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily creates one shared parser under the class lock, with the volatile
                    // PARSER for lock-free reads afterwards.
                    com.google.protobuf.Parser<Sensor.sensor_message> parser = PARSER;
                    if (parser == null) {
                        synchronized (Sensor.sensor_message.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Sensor.sensor_message>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Reached only for a MethodToInvoke value with no case above.
            throw new UnsupportedOperationException();
        }


        /**
         * The shared prototype for builders and parsers. It lacks both required fields, so it
         * fails the required-field check itself.
         */
        private static final Sensor.sensor_message DEFAULT_INSTANCE = new Sensor.sensor_message();

        static {
            // Frozen at class load. This also freezes its empty list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Sensor.sensor_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile so a parser published inside GET_PARSER is fully visible to threads reading it
         * without the lock.
         */
        private static volatile com.google.protobuf.Parser<Sensor.sensor_message> PARSER;


        public static com.google.protobuf.Parser<Sensor.sensor_message> parser() {
            // Resolves through GET_PARSER to the same lazily created parser on every call.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Protobuf enum {@code SENSOR_OPERATE_TYPE}
     */
    public enum SENSOR_OPERATE_TYPE
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_NONE = 0;</code>
         */
        enum_SENSOR_OPERATE_TYPE_NONE(0),
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_GET = 1;</code>
         */
        enum_SENSOR_OPERATE_TYPE_GET(1),
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_SET = 2;</code>
         */
        enum_SENSOR_OPERATE_TYPE_SET(2),
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_DEL = 3;</code>
         */
        enum_SENSOR_OPERATE_TYPE_DEL(3),
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_CONNECT = 4;</code>
         */
        enum_SENSOR_OPERATE_TYPE_CONNECT(4),
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_SEND = 5;</code>
         */
        enum_SENSOR_OPERATE_TYPE_SEND(5),
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_EXIT = 6;</code>
         */
        enum_SENSOR_OPERATE_TYPE_EXIT(6),
        /**
         * Constants numbered 0 to 6. forNumber maps exactly these numbers, and the parser saves
         * any other number as unknown data.
         */
        ;

        /**
         * <code>enum_SENSOR_OPERATE_TYPE_NONE = 0;</code>
         */
        public static final int enum_SENSOR_OPERATE_TYPE_NONE_VALUE = 0;
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_GET = 1;</code>
         */
        public static final int enum_SENSOR_OPERATE_TYPE_GET_VALUE = 1;
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_SET = 2;</code>
         */
        public static final int enum_SENSOR_OPERATE_TYPE_SET_VALUE = 2;
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_DEL = 3;</code>
         */
        public static final int enum_SENSOR_OPERATE_TYPE_DEL_VALUE = 3;
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_CONNECT = 4;</code>
         */
        public static final int enum_SENSOR_OPERATE_TYPE_CONNECT_VALUE = 4;
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_SEND = 5;</code>
         */
        public static final int enum_SENSOR_OPERATE_TYPE_SEND_VALUE = 5;
        /**
         * <code>enum_SENSOR_OPERATE_TYPE_EXIT = 6;</code>
         */
        public static final int enum_SENSOR_OPERATE_TYPE_EXIT_VALUE = 6;


        /**
         * Returns the wire number passed to the constructor. Setters store this number, and
         * writeTo sends it.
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
        public static SENSOR_OPERATE_TYPE valueOf(int value) {
            // Same lookup as forNumber, including a null result for numbers outside 0..6.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SENSOR_OPERATE_TYPE forNumber(int value) {
            // Maps a wire number to its constant. Any other number returns null, which
            // getSensorOperateType turns into NONE and the parser keeps as unknown field data. For
            // example, forNumber(7) is null.
            switch (value) {
                case 0:
                    return enum_SENSOR_OPERATE_TYPE_NONE;
                case 1:
                    return enum_SENSOR_OPERATE_TYPE_GET;
                case 2:
                    return enum_SENSOR_OPERATE_TYPE_SET;
                case 3:
                    return enum_SENSOR_OPERATE_TYPE_DEL;
                case 4:
                    return enum_SENSOR_OPERATE_TYPE_CONNECT;
                case 5:
                    return enum_SENSOR_OPERATE_TYPE_SEND;
                case 6:
                    return enum_SENSOR_OPERATE_TYPE_EXIT;
                default:
                    return null;
            }
        }

        /**
         * Exposes the lookup below to library code that needs an EnumLiteMap instead of the static
         * method.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<SENSOR_OPERATE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Adapter object whose lookup delegates to forNumber, so both paths accept the same
         * numbers.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                SENSOR_OPERATE_TYPE> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<SENSOR_OPERATE_TYPE>() {
                    @Override
                    public SENSOR_OPERATE_TYPE findValueByNumber(int number) {
                        return SENSOR_OPERATE_TYPE.forNumber(number);
                    }
                };

        /**
         * The constant's wire number, fixed when the constant is created.
         */
        private final int value;

        /**
         * Enum constructors are private by rule. Each constant passes its declared wire number.
         */
        private SENSOR_OPERATE_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code SENSOR_TYPE}
     */
    public enum SENSOR_TYPE
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>enum_SENSOR_TYPE_INVALID = 0;</code>
         */
        enum_SENSOR_TYPE_INVALID(0),
        /**
         * <code>enum_SENSOR_TYPE_HRM = 1;</code>
         */
        enum_SENSOR_TYPE_HRM(1),
        /**
         * <code>enum_SENSOR_TYPE_CBSC = 2;</code>
         */
        enum_SENSOR_TYPE_CBSC(2),
        /**
         * <code>enum_SENSOR_TYPE_PEDAL_BPWR = 3;</code>
         */
        enum_SENSOR_TYPE_PEDAL_BPWR(3),
        /**
         * <code>enum_SENSOR_TYPE_OTHER_BPWR = 4;</code>
         */
        enum_SENSOR_TYPE_OTHER_BPWR(4),
        /**
         * <code>enum_SENSOR_TYPE_CAD = 5;</code>
         */
        enum_SENSOR_TYPE_CAD(5),
        /**
         * <code>enum_SENSOR_TYPE_SPD = 6;</code>
         */
        enum_SENSOR_TYPE_SPD(6),
        /**
         * <code>enum_SENSOR_TYPE_SHFT = 7;</code>
         */
        enum_SENSOR_TYPE_SHFT(7),
        /**
         * <code>enum_SENSOR_TYPE_DI2 = 8;</code>
         */
        enum_SENSOR_TYPE_DI2(8),
        /**
         * Constants numbered 0 to 8, all accepted by the sensor_type parsing branch.
         */
        ;

        /**
         * <code>enum_SENSOR_TYPE_INVALID = 0;</code>
         */
        public static final int enum_SENSOR_TYPE_INVALID_VALUE = 0;
        /**
         * <code>enum_SENSOR_TYPE_HRM = 1;</code>
         */
        public static final int enum_SENSOR_TYPE_HRM_VALUE = 1;
        /**
         * <code>enum_SENSOR_TYPE_CBSC = 2;</code>
         */
        public static final int enum_SENSOR_TYPE_CBSC_VALUE = 2;
        /**
         * <code>enum_SENSOR_TYPE_PEDAL_BPWR = 3;</code>
         */
        public static final int enum_SENSOR_TYPE_PEDAL_BPWR_VALUE = 3;
        /**
         * <code>enum_SENSOR_TYPE_OTHER_BPWR = 4;</code>
         */
        public static final int enum_SENSOR_TYPE_OTHER_BPWR_VALUE = 4;
        /**
         * <code>enum_SENSOR_TYPE_CAD = 5;</code>
         */
        public static final int enum_SENSOR_TYPE_CAD_VALUE = 5;
        /**
         * <code>enum_SENSOR_TYPE_SPD = 6;</code>
         */
        public static final int enum_SENSOR_TYPE_SPD_VALUE = 6;
        /**
         * <code>enum_SENSOR_TYPE_SHFT = 7;</code>
         */
        public static final int enum_SENSOR_TYPE_SHFT_VALUE = 7;
        /**
         * <code>enum_SENSOR_TYPE_DI2 = 8;</code>
         */
        public static final int enum_SENSOR_TYPE_DI2_VALUE = 8;


        /**
         * Wire number stored by setSensorType and written as field 1.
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
        public static SENSOR_TYPE valueOf(int value) {
            // Same lookup as forNumber.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SENSOR_TYPE forNumber(int value) {
            // Numbers 0 to 8 map to constants and any other returns null. For example,
            // forNumber(9) is null, so the parser keeps 9 as unknown data and the getter falls
            // back to INVALID.
            switch (value) {
                case 0:
                    return enum_SENSOR_TYPE_INVALID;
                case 1:
                    return enum_SENSOR_TYPE_HRM;
                case 2:
                    return enum_SENSOR_TYPE_CBSC;
                case 3:
                    return enum_SENSOR_TYPE_PEDAL_BPWR;
                case 4:
                    return enum_SENSOR_TYPE_OTHER_BPWR;
                case 5:
                    return enum_SENSOR_TYPE_CAD;
                case 6:
                    return enum_SENSOR_TYPE_SPD;
                case 7:
                    return enum_SENSOR_TYPE_SHFT;
                case 8:
                    return enum_SENSOR_TYPE_DI2;
                default:
                    return null;
            }
        }

        /**
         * Exposes the lookup below as an EnumLiteMap.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<SENSOR_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Adapter whose lookup delegates to forNumber.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                SENSOR_TYPE> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<SENSOR_TYPE>() {
                    @Override
                    public SENSOR_TYPE findValueByNumber(int number) {
                        return SENSOR_TYPE.forNumber(number);
                    }
                };

        /**
         * The constant's wire number.
         */
        private final int value;

        /**
         * Stores the declared wire number for the constant.
         */
        private SENSOR_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code SENSOR_RADIO_TYPE}
     */
    public enum SENSOR_RADIO_TYPE
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>enum_SENSOR_RADIO_TYPE_INVALID = 0;</code>
         */
        enum_SENSOR_RADIO_TYPE_INVALID(0),
        /**
         * <code>enum_SENSOR_RADIO_TYPE_BLE = 1;</code>
         */
        enum_SENSOR_RADIO_TYPE_BLE(1),
        /**
         * <code>enum_SENSOR_RADIO_TYPE_ANT = 2;</code>
         */
        enum_SENSOR_RADIO_TYPE_ANT(2),
        /**
         * Constants numbered 0 to 2. Number 2 (ANT) is the default that sensor_data_message's
         * constructor and clearSensorRadioType store.
         */
        ;

        /**
         * <code>enum_SENSOR_RADIO_TYPE_INVALID = 0;</code>
         */
        public static final int enum_SENSOR_RADIO_TYPE_INVALID_VALUE = 0;
        /**
         * <code>enum_SENSOR_RADIO_TYPE_BLE = 1;</code>
         */
        public static final int enum_SENSOR_RADIO_TYPE_BLE_VALUE = 1;
        /**
         * <code>enum_SENSOR_RADIO_TYPE_ANT = 2;</code>
         */
        public static final int enum_SENSOR_RADIO_TYPE_ANT_VALUE = 2;


        /**
         * Wire number stored by setSensorRadioType and written as field 2.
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
        public static SENSOR_RADIO_TYPE valueOf(int value) {
            // Same lookup as forNumber.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SENSOR_RADIO_TYPE forNumber(int value) {
            // Numbers 0 to 2 map to constants and any other returns null, which getSensorRadioType
            // turns into ANT.
            switch (value) {
                case 0:
                    return enum_SENSOR_RADIO_TYPE_INVALID;
                case 1:
                    return enum_SENSOR_RADIO_TYPE_BLE;
                case 2:
                    return enum_SENSOR_RADIO_TYPE_ANT;
                default:
                    return null;
            }
        }

        /**
         * Exposes the lookup below as an EnumLiteMap.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<SENSOR_RADIO_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Adapter whose lookup delegates to forNumber.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                SENSOR_RADIO_TYPE> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<SENSOR_RADIO_TYPE>() {
                    @Override
                    public SENSOR_RADIO_TYPE findValueByNumber(int number) {
                        return SENSOR_RADIO_TYPE.forNumber(number);
                    }
                };

        /**
         * The constant's wire number.
         */
        private final int value;

        /**
         * Stores the declared wire number for the constant.
         */
        private SENSOR_RADIO_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code SENSOR_STATUS_TYPE}
     */
    public enum SENSOR_STATUS_TYPE
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>enum_SENSOR_STATUS_TYPE_SAVED = 0;</code>
         */
        enum_SENSOR_STATUS_TYPE_SAVED(0),
        /**
         * <code>enum_SENSOR_STATUS_TYPE_CONNECTED = 1;</code>
         */
        enum_SENSOR_STATUS_TYPE_CONNECTED(1),
        /**
         * <code>enum_SENSOR_STATUS_TYPE_NO_SAVED = 2;</code>
         */
        enum_SENSOR_STATUS_TYPE_NO_SAVED(2),
        /**
         * Constants numbered 0 to 2. SAVED is numbered 0, so an unset, cleared or unmapped status
         * reads as SAVED.
         */
        ;

        /**
         * <code>enum_SENSOR_STATUS_TYPE_SAVED = 0;</code>
         */
        public static final int enum_SENSOR_STATUS_TYPE_SAVED_VALUE = 0;
        /**
         * <code>enum_SENSOR_STATUS_TYPE_CONNECTED = 1;</code>
         */
        public static final int enum_SENSOR_STATUS_TYPE_CONNECTED_VALUE = 1;
        /**
         * <code>enum_SENSOR_STATUS_TYPE_NO_SAVED = 2;</code>
         */
        public static final int enum_SENSOR_STATUS_TYPE_NO_SAVED_VALUE = 2;


        /**
         * Wire number stored by setSensorStatusType and written as field 3.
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
        public static SENSOR_STATUS_TYPE valueOf(int value) {
            // Same lookup as forNumber.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SENSOR_STATUS_TYPE forNumber(int value) {
            // Numbers 0 to 2 map to constants and any other returns null, which
            // getSensorStatusType turns into SAVED.
            switch (value) {
                case 0:
                    return enum_SENSOR_STATUS_TYPE_SAVED;
                case 1:
                    return enum_SENSOR_STATUS_TYPE_CONNECTED;
                case 2:
                    return enum_SENSOR_STATUS_TYPE_NO_SAVED;
                default:
                    return null;
            }
        }

        /**
         * Exposes the lookup below as an EnumLiteMap.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<SENSOR_STATUS_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Adapter whose lookup delegates to forNumber.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                SENSOR_STATUS_TYPE> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<SENSOR_STATUS_TYPE>() {
                    @Override
                    public SENSOR_STATUS_TYPE findValueByNumber(int number) {
                        return SENSOR_STATUS_TYPE.forNumber(number);
                    }
                };

        /**
         * The constant's wire number.
         */
        private final int value;

        /**
         * Stores the declared wire number for the constant.
         */
        private SENSOR_STATUS_TYPE(int value) {
            this.value = value;
        }
    }


    /**
     * Private so the holder class cannot be instantiated. Only its nested types are used.
     */
    private Sensor() {
    }

    /**
     * The body is empty: no extensions are declared here, so the registry is returned unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
