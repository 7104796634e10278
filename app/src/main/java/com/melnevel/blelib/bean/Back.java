package com.melnevel.blelib.bean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace for the two enums, the six message classes and their OrBuilder
 * interfaces; because of the private constructor below, no instance of the outer class is ever
 * made.
 */
public final class Back {

    private Back() {
    }

    /**
     * The body is empty, so any registry passed in comes back unchanged; the registry-taking parse
     * overloads only hand the registry on to nested readMessage calls.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Wire codes 0 to 5 for field 2 of back_msg. Implementing EnumLite lets the protobuf runtime
     * read each constant's number through getNumber and map numbers back to constants through
     * internalGetValueMap.
     */
    public enum BACK_SERVICE_TYPE
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>enum_BACK_SERVICE_TYPE_NONE = 0;</code>
         */
        enum_BACK_SERVICE_TYPE_NONE(0),
        /**
         * <code>enum_BACK_SERVICE_TYPE_MAIN = 1;</code>
         */
        enum_BACK_SERVICE_TYPE_MAIN(1),
        /**
         * <code>enum_BACK_SERVICE_TYPE_WEATHER = 2;</code>
         */
        enum_BACK_SERVICE_TYPE_WEATHER(2),
        /**
         * <code>enum_BACK_SERVICE_TYPE_AIR_PRESSURE = 3;</code>
         */
        enum_BACK_SERVICE_TYPE_AIR_PRESSURE(3),

        /**
         * Constant for wire number 4; forNumber(4) returns it and getNumber() gives back 4.
         */
        enum_BACK_SERVICE_TYPE_ELEVATION(4),

        /**
         * Constant for wire number 5, the highest in this enum, so forNumber returns null for 6
         * and above.
         */
        enum_BACK_SERVICE_TYPE_EPHEMERIS(5),
        ;

        /**
         * <code>enum_BACK_SERVICE_TYPE_NONE = 0;</code>
         */
        public static final int enum_BACK_SERVICE_TYPE_NONE_VALUE = 0;
        /**
         * <code>enum_BACK_SERVICE_TYPE_MAIN = 1;</code>
         */
        public static final int enum_BACK_SERVICE_TYPE_MAIN_VALUE = 1;
        /**
         * <code>enum_BACK_SERVICE_TYPE_WEATHER = 2;</code>
         */
        public static final int enum_BACK_SERVICE_TYPE_WEATHER_VALUE = 2;
        /**
         * <code>enum_BACK_SERVICE_TYPE_AIR_PRESSURE = 3;</code>
         */
        public static final int enum_BACK_SERVICE_TYPE_AIR_PRESSURE_VALUE = 3;

        /**
         * Plain int copies of the numbers, usable as case labels where a switch works on a raw int
         * such as backServiceType_ rather than on the enum.
         */
        public static final int enum_BACK_SERVICE_TYPE_ELEVATION_VALUE = 4;
        public static final int enum_BACK_SERVICE_TYPE_EPHEMERIS_VALUE = 5;


        /**
         * Returns the number fixed by the constructor; setBackServiceType stores this int rather
         * than the constant, so back_msg keeps only raw numbers.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BACK_SERVICE_TYPE valueOf(int value) {
            // Adds nothing to forNumber, so it too yields null for a number with no constant.
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant through an explicit switch, so the lookup does not
         * depend on declaration order; for example forNumber(3) yields
         * enum_BACK_SERVICE_TYPE_AIR_PRESSURE, while forNumber(6) or forNumber(-1) yields null.
         */
        public static BACK_SERVICE_TYPE forNumber(int value) {
            switch (value) {
                case 0:
                    return enum_BACK_SERVICE_TYPE_NONE;
                case 1:
                    return enum_BACK_SERVICE_TYPE_MAIN;
                case 2:
                    return enum_BACK_SERVICE_TYPE_WEATHER;
                case 3:
                    return enum_BACK_SERVICE_TYPE_AIR_PRESSURE;
                case 4:
                    return enum_BACK_SERVICE_TYPE_ELEVATION;
                case 5:
                    return enum_BACK_SERVICE_TYPE_EPHEMERIS;
                default:
                    // Null signals an unrecognized number; back_msg's parser uses it to divert
                    // such a value into unknown fields, and getBackServiceType turns it into NONE.
                    return null;
            }
        }

        /**
         * Gives the runtime a number-to-constant lookup, and returns the same stateless map object
         * on every call.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<BACK_SERVICE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * A stateless adapter that routes findValueByNumber to forNumber, so both lookup paths
         * agree on which numbers are known.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                BACK_SERVICE_TYPE> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<BACK_SERVICE_TYPE>() {
                    @Override
                    public BACK_SERVICE_TYPE findValueByNumber(int number) {
                        return BACK_SERVICE_TYPE.forNumber(number);
                    }
                };


        /**
         * Wire number of the constant, set once in the constructor and never changed afterwards.
         */
        private final int value;

        private BACK_SERVICE_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Wire codes 0 to 2 for field 3 of back_msg; it follows the same number, lookup and
     * null-on-unknown rules as BACK_SERVICE_TYPE.
     */
    public enum BACK_OPERATE_TYPE
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>enum_BACK_OPERATE_TYPE_NONE = 0;</code>
         */
        enum_BACK_OPERATE_TYPE_NONE(0),
        /**
         * <code>enum_BACK_OPERATE_TYPE_GET = 1;</code>
         */
        enum_BACK_OPERATE_TYPE_GET(1),
        /**
         * <code>enum_BACK_OPERATE_TYPE_SEND = 2;</code>
         */
        enum_BACK_OPERATE_TYPE_SEND(2),
        ;

        /**
         * <code>enum_BACK_OPERATE_TYPE_NONE = 0;</code>
         */
        public static final int enum_BACK_OPERATE_TYPE_NONE_VALUE = 0;
        /**
         * <code>enum_BACK_OPERATE_TYPE_GET = 1;</code>
         */
        public static final int enum_BACK_OPERATE_TYPE_GET_VALUE = 1;
        /**
         * <code>enum_BACK_OPERATE_TYPE_SEND = 2;</code>
         */
        public static final int enum_BACK_OPERATE_TYPE_SEND_VALUE = 2;


        /**
         * Gives the number that setBackOperateType stores in back_msg, e.g. 1 for GET.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BACK_OPERATE_TYPE valueOf(int value) {
            // Gives the same result as forNumber, including null for any number outside 0 to 2.
            return forNumber(value);
        }

        /**
         * An explicit switch over the three known numbers: forNumber(2) yields SEND, and any other
         * number, such as 3, yields null.
         */
        public static BACK_OPERATE_TYPE forNumber(int value) {
            switch (value) {
                case 0:
                    return enum_BACK_OPERATE_TYPE_NONE;
                case 1:
                    return enum_BACK_OPERATE_TYPE_GET;
                case 2:
                    return enum_BACK_OPERATE_TYPE_SEND;
                default:
                    // The caller decides what null means: back_msg's parser keeps the raw value as
                    // an unknown field, and getBackOperateType substitutes NONE.
                    return null;
            }
        }

        /**
         * Exposes the lookup map the runtime uses for this enum.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<BACK_OPERATE_TYPE>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates straight to forNumber, so the map and the static lookup cannot disagree.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                BACK_OPERATE_TYPE> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<BACK_OPERATE_TYPE>() {
                    @Override
                    public BACK_OPERATE_TYPE findValueByNumber(int number) {
                        return BACK_OPERATE_TYPE.forNumber(number);
                    }
                };


        /**
         * Wire number behind getNumber, fixed at construction.
         */
        private final int value;

        private BACK_OPERATE_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf type {@code back_msg}
     */
    public static final class back_msg extends
            com.google.protobuf.GeneratedMessageLite<
                    back_msg, back_msg.Builder> implements
            back_msgOrBuilder {
        /**
         * Fields rely on their initializers, so a new instance has no presence bits set, shared
         * empty lists, null sub-messages and serviceType_ at 3 rather than 0.
         */
        private back_msg() {
        }

        /**
         * Created lazily under the class lock in GET_PARSER; volatile makes the fully built parser
         * visible to threads that take the unlocked path.
         */
        private static volatile com.google.protobuf.Parser<back_msg> PARSER;
        /**
         * Presence bits: 0x01 serviceType, 0x02 backServiceType, 0x04 backOperateType, 0x08
         * curMsg, 0x10 airPressureMsg, 0x20 ephemerisDataMsg. The two repeated fields have no bit
         * and are written whenever they are non-empty. For example, 0x0F means the three enums and
         * curMsg are set.
         */
        private int bitField0_;
        /**
         * Cache for IS_INITIALIZED: -1 means not yet checked, 0 means known to lack a needed enum,
         * and 1 means known complete. It is written only when the caller asks for memoization.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Wire field number 1, matching tag 8 in MERGE_FROM_STREAM and the number passed to
         * writeEnum.
         */
        public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
        /**
         * Raw enum number. It starts at 3 and clearServiceType resets it to 3; without bit 0x01 it
         * is never written, even though it is not zero.
         */
        private int serviceType_ = 3;

        @Override
        public boolean hasServiceType() {
            // True only after setServiceType, a merge that carries the bit, or parsing a
            // recognized number; the starting value 3 does not count as present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public Common.service_type_index getServiceType() {
            // Converts the stored number through Common.service_type_index.forNumber; when that
            // finds no constant, the getter answers enum_SERVICE_TYPE_INDEX_BACK, so callers never
            // see null here.
            Common.service_type_index result = Common.service_type_index
                    .forNumber(serviceType_);
            return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_BACK : result;
        }

        /**
         * Rejects null before touching any state, so a failed call leaves both the bit and the old
         * number as they were; only the constant's number is kept.
         */
        private void setServiceType(Common.service_type_index value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceType_ = value.getNumber();

        }

        /**
         * Clears bit 0x01 and restores 3, the same state a new message has, so a cleared message
         * is serialized without field 1.
         */
        private void clearServiceType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceType_ = 3;
        }

        /**
         * Wire field number 2, read under tag 16, which is 2 << 3 with varint wire type 0.
         */
        public static final int BACK_SERVICE_TYPE_FIELD_NUMBER = 2;
        /**
         * Raw BACK_SERVICE_TYPE number; Java's default of 0 matches enum_BACK_SERVICE_TYPE_NONE.
         */
        private int backServiceType_;

        @Override
        public boolean hasBackServiceType() {
            // Reads bit 0x02; a backServiceType_ of 0 with the bit set still counts as present and
            // is still written.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public BACK_SERVICE_TYPE getBackServiceType() {
            // A number with no constant falls back to enum_BACK_SERVICE_TYPE_NONE, so this getter
            // never returns null.
            BACK_SERVICE_TYPE result = BACK_SERVICE_TYPE.forNumber(backServiceType_);
            return result == null ? BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_NONE : result;
        }

        /**
         * Stores the constant's number and sets bit 0x02; null throws before anything changes.
         */
        private void setBackServiceType(BACK_SERVICE_TYPE value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            backServiceType_ = value.getNumber();

        }

        /**
         * Drops bit 0x02 and resets the number to 0, so writeTo skips field 2 afterwards.
         */
        private void clearBackServiceType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            backServiceType_ = 0;
        }

        /**
         * Wire field number 3, read under tag 24.
         */
        public static final int BACK_OPERATE_TYPE_FIELD_NUMBER = 3;
        /**
         * Raw BACK_OPERATE_TYPE number, 0 until it is set.
         */
        private int backOperateType_;

        @Override
        public boolean hasBackOperateType() {
            // Checks bit 0x04; IS_INITIALIZED needs this to be true before the message counts as
            // complete.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public BACK_OPERATE_TYPE getBackOperateType() {
            // Unknown numbers map to enum_BACK_OPERATE_TYPE_NONE, so the getter never returns
            // null.
            BACK_OPERATE_TYPE result = BACK_OPERATE_TYPE.forNumber(backOperateType_);
            return result == null ? BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_NONE : result;
        }

        /**
         * Rejects null first; otherwise it sets bit 0x04 and stores the constant's number, e.g. 2
         * for SEND.
         */
        private void setBackOperateType(BACK_OPERATE_TYPE value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            backOperateType_ = value.getNumber();

        }

        /**
         * Removing bit 0x04 makes the message fail IS_INITIALIZED until the field is set again.
         */
        private void clearBackOperateType() {
            bitField0_ = (bitField0_ & ~0x00000004);
            backOperateType_ = 0;
        }


        /**
         * Wire field number 4; each element is written as its own length-delimited record with tag
         * 34.
         */
        public static final int THREE_DAYS_MSG_FIELD_NUMBER = 4;
        /**
         * Starts as the shared immutable empty list; ensureThreeDaysMsgIsMutable swaps in a
         * private copy before the first change, so the shared list is never modified.
         */
        private com.google.protobuf.Internal.ProtobufList<weather_three_days_data_message> threeDaysMsg_ = emptyProtobufList();

        @Override
        public List<weather_three_days_data_message> getThreeDaysMsgList() {
            // Returns the backing list itself, not a copy; after makeImmutable that list rejects
            // changes, and the Builder wraps it in an unmodifiable view.
            return threeDaysMsg_;
        }

        /**
         * Returns the same list object, typed against the read interface so that callers can treat
         * built messages and builders alike.
         */
        public List<? extends weather_three_days_data_messageOrBuilder> getThreeDaysMsgOrBuilderList() {
            return threeDaysMsg_;
        }

        @Override
        public int getThreeDaysMsgCount() {
            // An empty list gives 0, which is also the result for a message that never received
            // field 4.
            return threeDaysMsg_.size();
        }

        @Override
        public weather_three_days_data_message getThreeDaysMsg(int index) {
            // Indexes the backing list directly, so an index outside 0 to size minus 1 throws from
            // the list.
            return threeDaysMsg_.get(index);
        }

        public weather_three_days_data_messageOrBuilder getThreeDaysMsgOrBuilder(int index) {
            return threeDaysMsg_.get(index);
        }

        /**
         * Copies the list when it is the shared empty one or was frozen by makeImmutable. Without
         * this step, the next set, add or remove would either fail or change a list that other
         * messages share.
         */
        private void ensureThreeDaysMsgIsMutable() {
            if (!threeDaysMsg_.isModifiable()) {
                threeDaysMsg_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(threeDaysMsg_);
            }
        }

        /**
         * Replaces an existing element, so the index must already exist. The null check comes
         * before the mutability copy, so a rejected value causes no copy.
         */
        private void setThreeDaysMsg(
                int index, weather_three_days_data_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureThreeDaysMsgIsMutable();
            threeDaysMsg_.set(index, value);
        }

        /**
         * Builds the given builder and stores the resulting message, so later changes to that
         * builder do not reach this list.
         */
        private void setThreeDaysMsg(
                int index, weather_three_days_data_message.Builder builderForValue) {
            ensureThreeDaysMsgIsMutable();
            threeDaysMsg_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end; null is refused before the list is touched.
         */
        private void addThreeDaysMsg(weather_three_days_data_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureThreeDaysMsgIsMutable();
            threeDaysMsg_.add(value);
        }

        /**
         * Inserts at index and shifts later elements right. The index may equal the current size,
         * which appends: with 2 elements, index 2 appends and index 3 throws.
         */
        private void addThreeDaysMsg(
                int index, weather_three_days_data_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureThreeDaysMsgIsMutable();
            threeDaysMsg_.add(index, value);
        }

        /**
         * Appends the message built from the builder at the time of the call.
         */
        private void addThreeDaysMsg(
                weather_three_days_data_message.Builder builderForValue) {
            ensureThreeDaysMsgIsMutable();
            threeDaysMsg_.add(builderForValue.build());
        }

        /**
         * Inserts a freshly built message at index, with the same range rule as the value
         * overload.
         */
        private void addThreeDaysMsg(
                int index, weather_three_days_data_message.Builder builderForValue) {
            ensureThreeDaysMsgIsMutable();
            threeDaysMsg_.add(index, builderForValue.build());
        }

        /**
         * Makes the list mutable once, then lets AbstractMessageLite.addAll append the elements of
         * values in iteration order.
         */
        private void addAllThreeDaysMsg(
                Iterable<? extends weather_three_days_data_message> values) {
            ensureThreeDaysMsgIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, threeDaysMsg_);
        }

        /**
         * Points the field at the shared empty list instead of clearing in place, so a list
         * obtained earlier from getThreeDaysMsgList keeps its elements.
         */
        private void clearThreeDaysMsg() {
            threeDaysMsg_ = emptyProtobufList();
        }

        /**
         * Removes one element and shifts the rest left; an out-of-range index throws from the list
         * after the copy has been made.
         */
        private void removeThreeDaysMsg(int index) {
            ensureThreeDaysMsgIsMutable();
            threeDaysMsg_.remove(index);
        }


        /**
         * Wire field number 5, a length-delimited sub-message read under tag 42.
         */
        public static final int CUR_MSG_FIELD_NUMBER = 5;
        /**
         * Null until set or parsed. Presence is tracked by bit 0x08; the getter substitutes a
         * default for null.
         */
        private weather_current_data_message curMsg_;

        @Override
        public boolean hasCurMsg() {
            // Checks bit 0x08, which set, merge and parse each raise at the same time as they
            // assign curMsg_.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public weather_current_data_message getCurMsg() {
            // Never returns null: an unset field yields the shared default instance, all of whose
            // has-methods report false.
            return curMsg_ == null ? weather_current_data_message.getDefaultInstance() : curMsg_;
        }

        /**
         * Null is refused; otherwise the new message replaces any earlier one outright, unlike
         * mergeCurMsg.
         */
        private void setCurMsg(weather_current_data_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            curMsg_ = value;
            bitField0_ |= 0x00000008;
        }

        /**
         * Builds the builder and stores the result; a null builder throws at build() before the
         * bit is set.
         */
        private void setCurMsg(
                weather_current_data_message.Builder builderForValue) {
            curMsg_ = builderForValue.build();
            bitField0_ |= 0x00000008;
        }

        /**
         * When a real value is already held, merges the new one into it through a builder, so the
         * old value's fields survive unless the incoming message sets them. When the field is null
         * or still the default instance, it simply takes value. The bit is set in both branches.
         */
        private void mergeCurMsg(weather_current_data_message value) {
            if (curMsg_ != null &&
                    curMsg_ != weather_current_data_message.getDefaultInstance()) {
                curMsg_ =
                        weather_current_data_message.newBuilder(curMsg_).mergeFrom(value).buildPartial();
            } else {
                curMsg_ = value;
            }
            bitField0_ |= 0x00000008;
        }

        /**
         * Nulls the reference and drops bit 0x08, so writeTo omits field 5 and getCurMsg returns
         * the default again.
         */
        private void clearCurMsg() {
            curMsg_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }

        /**
         * Wire field number 6, written as one length-delimited record per element under tag 50.
         */
        public static final int THREE_HOURS_MSG_FIELD_NUMBER = 6;
        /**
         * Uses the same copy-on-first-change scheme as threeDaysMsg_, starting from the shared
         * empty list.
         */
        private com.google.protobuf.Internal.ProtobufList<weather_three_hour_data_memsage> threeHoursMsg_ = emptyProtobufList();

        @Override
        public List<weather_three_hour_data_memsage> getThreeHoursMsgList() {
            // Returns the backing list as it is; the Builder's version wraps it as unmodifiable.
            return threeHoursMsg_;
        }

        public List<? extends weather_three_hour_data_memsageOrBuilder> getThreeHoursMsgOrBuilderList() {
            return threeHoursMsg_;
        }

        @Override
        public int getThreeHoursMsgCount() {
            return threeHoursMsg_.size();
        }

        @Override
        public weather_three_hour_data_memsage getThreeHoursMsg(int index) {
            // Indexes the backing list directly, so a bad index throws.
            return threeHoursMsg_.get(index);
        }

        public weather_three_hour_data_memsageOrBuilder getThreeHoursMsgOrBuilder(int index) {
            return threeHoursMsg_.get(index);
        }

        /**
         * Copies before mutation when the list is the shared empty one or is frozen, in the same
         * way as ensureThreeDaysMsgIsMutable.
         */
        private void ensureThreeHoursMsgIsMutable() {
            if (!threeHoursMsg_.isModifiable()) {
                threeHoursMsg_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(threeHoursMsg_);
            }
        }

        /**
         * Overwrites the element at an existing index, after a null check that runs before any
         * copying.
         */
        private void setThreeHoursMsg(
                int index, weather_three_hour_data_memsage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureThreeHoursMsgIsMutable();
            threeHoursMsg_.set(index, value);
        }

        /**
         * Stores a message built from the builder at an existing index.
         */
        private void setThreeHoursMsg(
                int index, weather_three_hour_data_memsage.Builder builderForValue) {
            ensureThreeHoursMsgIsMutable();
            threeHoursMsg_.set(index, builderForValue.build());
        }

        /**
         * Appends after the null check and the mutability copy.
         */
        private void addThreeHoursMsg(weather_three_hour_data_memsage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureThreeHoursMsgIsMutable();
            threeHoursMsg_.add(value);
        }

        /**
         * Inserts at index, shifting later elements; index equal to size appends.
         */
        private void addThreeHoursMsg(
                int index, weather_three_hour_data_memsage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureThreeHoursMsgIsMutable();
            threeHoursMsg_.add(index, value);
        }

        private void addThreeHoursMsg(
                weather_three_hour_data_memsage.Builder builderForValue) {
            ensureThreeHoursMsgIsMutable();
            threeHoursMsg_.add(builderForValue.build());
        }

        private void addThreeHoursMsg(
                int index, weather_three_hour_data_memsage.Builder builderForValue) {
            ensureThreeHoursMsgIsMutable();
            threeHoursMsg_.add(index, builderForValue.build());
        }

        /**
         * Makes a single copy, then appends values in bulk in iteration order.
         */
        private void addAllThreeHoursMsg(
                Iterable<? extends weather_three_hour_data_memsage> values) {
            ensureThreeHoursMsgIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, threeHoursMsg_);
        }

        /**
         * Replaces the field with the shared empty list, so list references obtained earlier are
         * not emptied.
         */
        private void clearThreeHoursMsg() {
            threeHoursMsg_ = emptyProtobufList();
        }

        /**
         * Removes the element at index and shifts the later ones down by one.
         */
        private void removeThreeHoursMsg(int index) {
            ensureThreeHoursMsgIsMutable();
            threeHoursMsg_.remove(index);
        }



        /**
         * Wire field number 7, read under tag 58.
         */
        public static final int AIR_PRESSURE_MSG_FIELD_NUMBER = 7;
        /**
         * Null until set; bit 0x10 records presence.
         */
        private air_pressure_data_message airPressureMsg_;

        @Override
        public boolean hasAirPressureMsg() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public air_pressure_data_message getAirPressureMsg() {
            // Substitutes the default instance for null, so callers can call getAirPressure()
            // without a null check; that default reports 0 and hasAirPressure() false.
            return airPressureMsg_ == null ? air_pressure_data_message.getDefaultInstance() : airPressureMsg_;
        }

        private void setAirPressureMsg(air_pressure_data_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            airPressureMsg_ = value;
            bitField0_ |= 0x00000010;
        }

        private void setAirPressureMsg(
                air_pressure_data_message.Builder builderForValue) {
            airPressureMsg_ = builderForValue.build();
            bitField0_ |= 0x00000010;
        }

        /**
         * Combines the new value with an existing non-default value through a builder, or else
         * takes value directly; bit 0x10 is set in both branches.
         */
        private void mergeAirPressureMsg(air_pressure_data_message value) {
            if (airPressureMsg_ != null &&
                    airPressureMsg_ != air_pressure_data_message.getDefaultInstance()) {
                airPressureMsg_ =
                        air_pressure_data_message.newBuilder(airPressureMsg_).mergeFrom(value).buildPartial();
            } else {
                airPressureMsg_ = value;
            }
            bitField0_ |= 0x00000010;
        }

        /**
         * Drops both the reference and bit 0x10, so field 7 is no longer written.
         */
        private void clearAirPressureMsg() {
            airPressureMsg_ = null;
            bitField0_ = (bitField0_ & ~0x00000010);
        }

        /**
         * Wire field number 8, read under tag 66.
         */
        public static final int EPHEMERIS_DATA_MSG_FIELD_NUMBER = 8;
        /**
         * Null until set; bit 0x20 records presence.
         */
        private ephemeris_data_message ephemerisDataMsg_;

        @Override
        public boolean hasEphemerisDataMsg() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public ephemeris_data_message getEphemerisDataMsg() {
            // Returns the default instance for null, and both of that instance's has-methods
            // report false.
            return ephemerisDataMsg_ == null ? ephemeris_data_message.getDefaultInstance() : ephemerisDataMsg_;
        }

        private void setEphemerisDataMsg(ephemeris_data_message value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ephemerisDataMsg_ = value;
            bitField0_ |= 0x00000020;
        }

        private void setEphemerisDataMsg(
                ephemeris_data_message.Builder builderForValue) {
            ephemerisDataMsg_ = builderForValue.build();
            bitField0_ |= 0x00000020;
        }

        /**
         * Merges into a held non-default value, so a later message that sets only contents keeps
         * the earlier file name; otherwise it stores value. Bit 0x20 is set either way.
         */
        private void mergeEphemerisDataMsg(ephemeris_data_message value) {
            if (ephemerisDataMsg_ != null &&
                    ephemerisDataMsg_ != ephemeris_data_message.getDefaultInstance()) {
                ephemerisDataMsg_ =
                        ephemeris_data_message.newBuilder(ephemerisDataMsg_).mergeFrom(value).buildPartial();
            } else {
                ephemerisDataMsg_ = value;
            }
            bitField0_ |= 0x00000020;
        }

        /**
         * Releases the sub-message and clears bit 0x20.
         */
        private void clearEphemerisDataMsg() {
            ephemerisDataMsg_ = null;
            bitField0_ = (bitField0_ & ~0x00000020);
        }

        /**
         * Emits present fields in ascending field number: enums 1 to 3, each element of list 4,
         * message 5, each element of list 6, then 7 and 8, and finally any unknown fields kept
         * from parsing. getSerializedSize must count exactly the same records.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeEnum writes tag 8 and then the number as a varint; unrecognized numbers
                // never reach serviceType_ and leave through unknownFields instead.
                output.writeEnum(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, backServiceType_);
            }

            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeEnum(3, backOperateType_);
            }
            // Each element gets its own tag 34 record, so an empty list writes nothing.
            for (int i = 0; i < threeDaysMsg_.size(); i++) {
                output.writeMessage(4, threeDaysMsg_.get(i));
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Goes through the getter, which swaps a null field for the default instance; with
                // bit 0x08 set the field has been assigned, so this normally writes curMsg_
                // itself.
                output.writeMessage(5, getCurMsg());
            }
            for (int i = 0; i < threeHoursMsg_.size(); i++) {
                output.writeMessage(6, threeHoursMsg_.get(i));
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(7, getAirPressureMsg());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(8, getEphemerisDataMsg());
            }
            // Re-emits fields that were not recognized during parsing, including enum numbers
            // diverted by mergeVarintField, so a parse-then-write round trip keeps them.
            unknownFields.writeTo(output);
        }

        /**
         * Adds up the byte count of every record writeTo would emit and caches it in
         * memoizedSerializedSize, where -1 means not yet computed. For example, if only the three
         * enums are set and all are below 128, the message has 3 records of 2 bytes, 6 bytes in
         * all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached size stays valid because a built message is not changed later; Builder
            // mutations are applied to a copy made by copyOnWrite.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // One tag byte plus the varint of the number, which is 1 + 1 bytes for any value
                // from 0 to 127.
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(1, serviceType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(2, backServiceType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(3, backOperateType_);
            }

            for (int i = 0; i < threeDaysMsg_.size(); i++) {
                // One tag byte, then the element's length as a varint, then the element's own
                // bytes; a 20-byte element adds 1 + 1 + 20 = 22.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, threeDaysMsg_.get(i));
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getCurMsg());
            }
            for (int i = 0; i < threeHoursMsg_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, threeHoursMsg_.get(i));
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, getAirPressureMsg());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(8, getEphemerisDataMsg());
            }
            // Unknown fields kept from parsing add their own bytes, so the total matches what
            // writeTo actually writes.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole ByteString through the library, with DEFAULT_INSTANCE supplying the new
         * message. Malformed bytes, or bytes that leave any of the three enum fields absent, end
         * in InvalidProtocolBufferException.
         */
        public static back_msg parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the overload above, except that the registry is forwarded to nested message
         * reads.
         */
        public static back_msg parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Byte-array entry point, with the same failure rules as the ByteString version.
         */
        public static back_msg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static back_msg parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream until it ends and treats everything read as one message, so a stream
         * that holds several messages needs parseDelimitedFrom instead.
         */
        public static back_msg parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static back_msg parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint byte count before the message and reads only that many bytes, so
         * several messages can follow one another on a single stream.
         */
        public static back_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static back_msg parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from a CodedInputStream that is already positioned, consuming tags until the
         * input or its current limit ends.
         */
        public static back_msg parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static back_msg parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a builder from the empty, frozen default, so the first mutating call copies it.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns a builder preloaded with prototype's fields by merging them into an empty
         * message: present fields are copied and list elements are appended.
         */
        public static Builder newBuilder(back_msg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code back_msg}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        back_msg, Builder> implements
                back_msgOrBuilder {
            // Construct using com.melnevel.blelib.bean.Back.back_msg.newBuilder()
            private Builder() {
                // The builder begins on the shared default instance; copyOnWrite replaces it with
                // a private mutable instance before the first change.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasServiceType() {
                // Reads go straight to the current instance, without any copying.
                return instance.hasServiceType();
            }

            @Override
            public Common.service_type_index getServiceType() {
                return instance.getServiceType();
            }

            /**
             * copyOnWrite runs first, so any message already returned by build keeps its old
             * value; the instance setter then applies the change, and returning this allows
             * chaining.
             */
            public back_msg.Builder setServiceType(Common.service_type_index value) {
                copyOnWrite();
                instance.setServiceType(value);
                return this;
            }

            /**
             * Restores the starting value 3 and removes field 1 from the output; the built message
             * then fails IS_INITIALIZED until the field is set again.
             */
            public back_msg.Builder clearServiceType() {
                copyOnWrite();
                instance.clearServiceType();
                return this;
            }

            @Override
            public boolean hasBackServiceType() {
                return instance.hasBackServiceType();
            }

            /**
             * Delegates like the other getters, so a stored number with no constant comes back as
             * NONE.
             */
            public BACK_SERVICE_TYPE getBackServiceType() {
                return instance.getBackServiceType();
            }

            /**
             * Copies first, then sets the value; a null argument throws from the instance setter
             * after the copy has been made.
             */
            public back_msg.Builder setBackServiceType(BACK_SERVICE_TYPE value) {
                copyOnWrite();
                instance.setBackServiceType(value);

                return this;
            }

            /**
             * Removes field 2 from the builder's copy and resets it to 0.
             */
            public back_msg.Builder clearBackServiceType() {
                copyOnWrite();
                instance.clearBackServiceType();
                return this;
            }

            @Override
            public boolean hasBackOperateType() {
                return instance.hasBackOperateType();
            }

            @Override
            public BACK_OPERATE_TYPE getBackOperateType() {
                return instance.getBackOperateType();
            }

            /**
             * Sets field 3 on the builder's private copy and returns the same builder.
             */
            public Builder setBackOperateType(BACK_OPERATE_TYPE value) {
                copyOnWrite();
                instance.setBackOperateType(value);
                return this;
            }

            public Builder clearBackOperateType() {
                copyOnWrite();
                instance.clearBackOperateType();
                return this;
            }

            /**
             * Wraps the instance list so that callers cannot change builder state without going
             * through copyOnWrite, which every mutator here performs.
             */
            @Override
            public List<weather_three_days_data_message> getThreeDaysMsgList() {
                return Collections.unmodifiableList(
                        instance.getThreeDaysMsgList());
            }

            @Override
            public int getThreeDaysMsgCount() {
                // Reports the size of the builder's current list.
                return instance.getThreeDaysMsgCount();
            }

            @Override
            public weather_three_days_data_message getThreeDaysMsg(int index) {
                // Reads through to the instance list, so index rules are the list's rules.
                return instance.getThreeDaysMsg(index);
            }

            /**
             * Replaces element index in the builder's own copy; the index must already exist.
             */
            public Builder setThreeDaysMsg(
                    int index, weather_three_days_data_message value) {
                copyOnWrite();
                instance.setThreeDaysMsg(index, value);
                return this;
            }

            public Builder setThreeDaysMsg(
                    int index, weather_three_days_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.setThreeDaysMsg(index, builderForValue);
                return this;
            }

            /**
             * Appends after copyOnWrite; a null argument throws from the instance method.
             */
            public Builder addThreeDaysMsg(weather_three_days_data_message value) {
                copyOnWrite();
                instance.addThreeDaysMsg(value);
                return this;
            }

            /**
             * Inserts into the builder's copy at index, shifting later elements.
             */
            public Builder addThreeDaysMsg(
                    int index, weather_three_days_data_message value) {
                copyOnWrite();
                instance.addThreeDaysMsg(index, value);
                return this;
            }

            public Builder addThreeDaysMsg(
                    weather_three_days_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.addThreeDaysMsg(builderForValue);
                return this;
            }

            public Builder addThreeDaysMsg(
                    int index, weather_three_days_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.addThreeDaysMsg(index, builderForValue);
                return this;
            }

            /**
             * Performs one copy of the builder's message, then appends all elements in bulk
             * through the instance.
             */
            public Builder addAllThreeDaysMsg(
                    Iterable<? extends weather_three_days_data_message> values) {
                copyOnWrite();
                instance.addAllThreeDaysMsg(values);
                return this;
            }

            /**
             * Resets the builder's list to the shared empty one.
             */
            public Builder clearThreeDaysMsg() {
                copyOnWrite();
                instance.clearThreeDaysMsg();
                return this;
            }

            /**
             * Removes the element at index in the builder's copy.
             */
            public Builder removeThreeDaysMsg(int index) {
                copyOnWrite();
                instance.removeThreeDaysMsg(index);
                return this;
            }


            @Override
            public boolean hasCurMsg() {
                return instance.hasCurMsg();
            }

            @Override
            public weather_current_data_message getCurMsg() {
                // Returns the default instance when no sub-message is set.
                return instance.getCurMsg();
            }

            /**
             * Replaces field 5 entirely; mergeCurMsg keeps fields that the new value lacks.
             */
            public Builder setCurMsg(weather_current_data_message value) {
                copyOnWrite();
                instance.setCurMsg(value);
                return this;
            }

            public Builder setCurMsg(
                    weather_current_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.setCurMsg(builderForValue);
                return this;
            }

            /**
             * Performs a field-wise merge into any existing value through the instance method,
             * after copyOnWrite.
             */
            public Builder mergeCurMsg(weather_current_data_message value) {
                copyOnWrite();
                instance.mergeCurMsg(value);
                return this;
            }

            /**
             * Clears field 5 so that it is no longer written.
             */
            public Builder clearCurMsg() {
                copyOnWrite();
                instance.clearCurMsg();
                return this;
            }


            @Override
            public List<weather_three_hour_data_memsage> getThreeHoursMsgList() {
                // Returns a read-only view, as for the three-day list.
                return Collections.unmodifiableList(
                        instance.getThreeHoursMsgList());
            }

            @Override
            public int getThreeHoursMsgCount() {
                return instance.getThreeHoursMsgCount();
            }

            @Override
            public weather_three_hour_data_memsage getThreeHoursMsg(int index) {
                return instance.getThreeHoursMsg(index);
            }

            /**
             * Replaces an existing element of list 6 in the builder's copy.
             */
            public Builder setThreeHoursMsg(
                    int index, weather_three_hour_data_memsage value) {
                copyOnWrite();
                instance.setThreeHoursMsg(index, value);
                return this;
            }

            public Builder setThreeHoursMsg(
                    int index, weather_three_hour_data_memsage.Builder builderForValue) {
                copyOnWrite();
                instance.setThreeHoursMsg(index, builderForValue);
                return this;
            }

            /**
             * Appends to list 6; null throws from the instance method after the copy.
             */
            public Builder addThreeHoursMsg(weather_three_hour_data_memsage value) {
                copyOnWrite();
                instance.addThreeHoursMsg(value);
                return this;
            }

            public Builder addThreeHoursMsg(
                    int index, weather_three_hour_data_memsage value) {
                copyOnWrite();
                instance.addThreeHoursMsg(index, value);
                return this;
            }

            public Builder addThreeHoursMsg(
                    weather_three_hour_data_memsage.Builder builderForValue) {
                copyOnWrite();
                instance.addThreeHoursMsg(builderForValue);
                return this;
            }

            public Builder addThreeHoursMsg(
                    int index, weather_three_hour_data_memsage.Builder builderForValue) {
                copyOnWrite();
                instance.addThreeHoursMsg(index, builderForValue);
                return this;
            }

            /**
             * Appends every element of values to list 6 after a single copy.
             */
            public Builder addAllThreeHoursMsg(
                    Iterable<? extends weather_three_hour_data_memsage> values) {
                copyOnWrite();
                instance.addAllThreeHoursMsg(values);
                return this;
            }

            /**
             * Returns list 6 to the shared empty list.
             */
            public Builder clearThreeHoursMsg() {
                copyOnWrite();
                instance.clearThreeHoursMsg();
                return this;
            }

            /**
             * Removes element index from list 6.
             */
            public Builder removeThreeHoursMsg(int index) {
                copyOnWrite();
                instance.removeThreeHoursMsg(index);
                return this;
            }



            @Override
            public boolean hasAirPressureMsg() {
                return instance.hasAirPressureMsg();
            }

            @Override
            public air_pressure_data_message getAirPressureMsg() {
                // Returns the default instance in place of null.
                return instance.getAirPressureMsg();
            }

            /**
             * Replaces field 7 outright in the builder's copy.
             */
            public Builder setAirPressureMsg(air_pressure_data_message value) {
                copyOnWrite();
                instance.setAirPressureMsg(value);
                return this;
            }

            public Builder setAirPressureMsg(
                    air_pressure_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.setAirPressureMsg(builderForValue);
                return this;
            }

            /**
             * Merges into an existing field 7 value instead of replacing it.
             */
            public Builder mergeAirPressureMsg(air_pressure_data_message value) {
                copyOnWrite();
                instance.mergeAirPressureMsg(value);
                return this;
            }

            /**
             * Removes field 7 and its bit.
             */
            public Builder clearAirPressureMsg() {
                copyOnWrite();
                instance.clearAirPressureMsg();
                return this;
            }


            @Override
            public boolean hasEphemerisDataMsg() {
                return instance.hasEphemerisDataMsg();
            }

            @Override
            public ephemeris_data_message getEphemerisDataMsg() {
                // Returns the default instance when field 8 is unset.
                return instance.getEphemerisDataMsg();
            }

            /**
             * Replaces field 8 outright in the builder's copy.
             */
            public Builder setEphemerisDataMsg(ephemeris_data_message value) {
                copyOnWrite();
                instance.setEphemerisDataMsg(value);
                return this;
            }

            public Builder setEphemerisDataMsg(
                    ephemeris_data_message.Builder builderForValue) {
                copyOnWrite();
                instance.setEphemerisDataMsg(builderForValue);
                return this;
            }

            /**
             * Merges into an existing field 8 value, keeping fields the new value does not set.
             */
            public Builder mergeEphemerisDataMsg(ephemeris_data_message value) {
                copyOnWrite();
                instance.mergeEphemerisDataMsg(value);
                return this;
            }

            /**
             * Removes field 8 and its bit.
             */
            public Builder clearEphemerisDataMsg() {
                copyOnWrite();
                instance.clearEphemerisDataMsg();
                return this;
            }
        }

        /**
         * The single entry point through which GeneratedMessageLite asks this class for new
         * instances, builders, initialization checks, merges, stream parsing, freezing, the
         * default instance and the parser; each case below answers one request.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Returns a fresh mutable message for the runtime to fill, e.g. while parsing
                    // or in copyOnWrite.
                    return new back_msg();
                }
                case IS_INITIALIZED: {
                    // Reuses the cached answer when a previous check stored 1 or 0.
                    byte isInitialized = memoizedIsInitialized;
                    // A non-null return means the message is initialized; DEFAULT_INSTANCE serves
                    // only as a convenient non-null marker.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether this result may be cached; when it is false, the check is
                    // repeated on the next call.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // The three enum fields are checked in order, and the first missing one ends
                    // the check; the lists and sub-messages are not checked.
                    if (!hasServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasBackServiceType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasBackOperateType()) {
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
                // Freezes both repeated lists, so later mutators must copy them first; the scalar
                // and sub-message fields need no step here.
                case MAKE_IMMUTABLE: {
                    threeDaysMsg_.makeImmutable();
                    threeHoursMsg_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    // Returns a new builder whose instance starts as DEFAULT_INSTANCE.
                    return new Builder();
                }
                // Applies a visitor to each field, taking this message and other. With the merge
                // visitor this implements mergeFrom: other's value wins only where other has the
                // field, and list elements are combined.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    back_msg other = (back_msg) arg1;
                    // visitInt receives each side's presence flag, so the merge visitor can prefer
                    // other's value only where other actually has it.
                    serviceType_ = visitor.visitInt(hasServiceType(),
                            serviceType_, other.hasServiceType(), other.serviceType_);
                    backServiceType_ = visitor.visitInt(hasBackServiceType(),
                            backServiceType_, other.hasBackServiceType(), other.backServiceType_);
                    backOperateType_ = visitor.visitInt(hasBackOperateType(),
                            backOperateType_, other.hasBackOperateType(), other.backOperateType_);
                    // In a merge, other's list elements are added after this message's own.
                    threeDaysMsg_ = visitor.visitList(
                            threeDaysMsg_, other.threeDaysMsg_);
                    // visitMessage merges the two sub-messages when both exist; otherwise it keeps
                    // whichever one exists.
                    curMsg_ = visitor.visitMessage(curMsg_, other.curMsg_);
                    threeHoursMsg_ = visitor.visitList(
                            threeHoursMsg_, other.threeHoursMsg_);
                    airPressureMsg_ = visitor.visitMessage(airPressureMsg_, other.airPressureMsg_);
                    ephemerisDataMsg_ = visitor.visitMessage(ephemerisDataMsg_, other.ephemerisDataMsg_);
                    // Only a merge adopts other's presence bits. OR-ing keeps the bits already set
                    // here, so a merge never removes a field; other visitors leave the bits as
                    // they are.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until the input ends or an end-group tag appears, storing each known
                // field; unrecognized fields are kept in unknownFields.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Each tag packs the field number and wire type as number << 3 | type,
                            // so tag 8 is field 1 as a varint and tag 34 is field 4
                            // length-delimited.
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of the input, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                // Any unrecognized tag is stored as an unknown field;
                                // parseUnknownField returns false only for an end-group tag, which
                                // also stops reading.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as a varint; a number that Common.service_type_index
                                // knows is stored with bit 0x01.
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // A number that has no constant, such as 99, is kept only as
                                    // unknown field 1 and hasServiceType stays false, so
                                    // IS_INITIALIZED fails unless a later record supplies a known
                                    // number.
                                    if (Common.service_type_index.forNumber(rawValue) == null) {
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000001;
                                        serviceType_ = rawValue;
                                    }
                                    break;
                                }
                                // Field 2 as a varint: numbers 0 to 5 are stored with bit 0x02,
                                // and anything else goes to unknown field 2.
                                case 16: {
                                    int rawValue = input.readEnum();
                                    if (BACK_SERVICE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000002;
                                        backServiceType_ = rawValue;
                                    }
                                    break;
                                }

                                // Field 3 as a varint: numbers 0 to 2 are stored with bit 0x04,
                                // and others are kept as unknown field 3.
                                case 24: {
                                    int rawValue = input.readEnum();
                                    if (BACK_OPERATE_TYPE.forNumber(rawValue) == null) {
                                        super.mergeVarintField(3, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000004;
                                        backOperateType_ = rawValue;
                                    }
                                    break;
                                }
                                // Field 4: copies the list first if it is still shared or frozen,
                                // then appends the decoded element, so repeated records accumulate
                                // in wire order.
                                case 34: {
                                    if (!threeDaysMsg_.isModifiable()) {
                                        threeDaysMsg_ =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(threeDaysMsg_);
                                    }
                                    threeDaysMsg_.add(
                                            input.readMessage(weather_three_days_data_message.parser(), extensionRegistry));
                                    break;
                                }
                                // Field 5 sub-message. If one was already read, a builder made
                                // from the old value merges in the new one, so two records for
                                // field 5 combine rather than the later simply replacing the
                                // earlier.
                                case 42: {
                                    weather_current_data_message.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                        subBuilder = curMsg_.toBuilder();
                                    }
                                    // readMessage uses the nested parser and the same registry,
                                    // and consumes exactly the bytes given by the length prefix.
                                    curMsg_ = input.readMessage(weather_current_data_message.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(curMsg_);
                                        curMsg_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                                // Field 6 elements are appended in the order they arrive.
                                case 50: {
                                    if (!threeHoursMsg_.isModifiable()) {
                                        threeHoursMsg_ =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(threeHoursMsg_);
                                    }
                                    threeHoursMsg_.add(
                                            input.readMessage(weather_three_hour_data_memsage.parser(), extensionRegistry));
                                    break;
                                }
                                // Field 7, merged with any earlier occurrence in the same way as
                                // field 5.
                                case 58: {
                                    air_pressure_data_message.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                        subBuilder = airPressureMsg_.toBuilder();
                                    }
                                    airPressureMsg_ = input.readMessage(air_pressure_data_message.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(airPressureMsg_);
                                        airPressureMsg_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                                // Field 8, merged with any earlier occurrence in the same way as
                                // field 5.
                                case 66: {
                                    ephemeris_data_message.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                        subBuilder = ephemerisDataMsg_.toBuilder();
                                    }
                                    ephemerisDataMsg_ = input.readMessage(ephemeris_data_message.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(ephemerisDataMsg_);
                                        ephemerisDataMsg_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000020;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the parse error is
                        // wrapped in a RuntimeException, with the partly filled message attached,
                        // for the library to unwrap.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException
                        // with the same text, then wrapped in the same way.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return of its own, so after the read loop control falls
                // through into this case and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the unlocked read is the fast path, and the check is
                    // repeated under the class lock so that only one parser is ever stored.
                    if (PARSER == null) {
                        synchronized (back_msg.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a request that none of the cases above handles.
            throw new UnsupportedOperationException();
        }


        /**
         * The shared, empty, frozen message used as the default value, the parse prototype and the
         * starting point of every builder.
         */
        private static final back_msg DEFAULT_INSTANCE;

        static {
            // Built in the static block before any parse or builder call can use it; makeImmutable
            // freezes its lists so that no caller can change the shared instance.
            back_msg defaultInstance = new back_msg();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static back_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the parser that GET_PARSER creates lazily on first use.
         */
        public static com.google.protobuf.Parser<back_msg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-side contract shared by back_msg and its Builder, so code can read from either without
     * caring which one it holds.
     */
    public interface back_msgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {


        boolean hasServiceType();

        /**
         * Implementations here never return null: a stored number with no constant maps to
         * enum_SERVICE_TYPE_INDEX_BACK.
         */
        Common.service_type_index getServiceType();


        boolean hasBackServiceType();

        BACK_SERVICE_TYPE getBackServiceType();

        boolean hasBackOperateType();

        BACK_OPERATE_TYPE getBackOperateType();

        List<weather_three_days_data_message> getThreeDaysMsgList();

        weather_three_days_data_message getThreeDaysMsg(int index);

        int getThreeDaysMsgCount();

        /**
         * 当前天气
         */
        boolean hasCurMsg();

        /**
         * 当前天气
         */
        weather_current_data_message getCurMsg();


        /**
         * 三小时天气
         */
        List<weather_three_hour_data_memsage> getThreeHoursMsgList();

        /**
         * 三小时天气
         */
        weather_three_hour_data_memsage getThreeHoursMsg(int index);

        /**
         * 三小时天气
         */
        int getThreeHoursMsgCount();



        /**
         * 气压
         */
        boolean hasAirPressureMsg();

        /**
         * 气压
         */
        air_pressure_data_message getAirPressureMsg();

        /**
         * 星历
         */
        boolean hasEphemerisDataMsg();

        /**
         * 星历
         */
        ephemeris_data_message getEphemerisDataMsg();


    }

    /**
     * Protobuf type {@code weather_three_days_data_message}
     */
    public static final class weather_three_days_data_message extends
            com.google.protobuf.GeneratedMessageLite<
                    weather_three_days_data_message, weather_three_days_data_message.Builder> implements
            weather_three_days_data_messageOrBuilder {
        /**
         * Sets date_ to the empty string so that getDate never returns null; the int fields keep
         * Java's default of 0.
         */
        private weather_three_days_data_message() {
            date_ = "";
        }

        /**
         * Lazily created parser shared by all instances.
         */
        private static volatile com.google.protobuf.Parser<weather_three_days_data_message> PARSER;
        /**
         * Presence bits: 0x01 weatherIndex, 0x02 maxTemp, 0x04 minTemp, 0x08 rainProb, 0x10 date.
         * For example, 0x06 means only the two temperatures are set.
         */
        private int bitField0_;
        /**
         * Field 1, read under tag 8 and written as an unsigned 32-bit varint.
         */
        public static final int WEATHER_INDEX_FIELD_NUMBER = 1;
        private int weatherIndex_;

        @Override
        public boolean hasWeatherIndex() {
            // A value of 0 with the bit set still counts as present and is written.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getWeatherIndex() {
            return weatherIndex_;
        }

        /**
         * Sets the bit and the value together; any int is accepted.
         */
        private void setWeatherIndex(int value) {
            bitField0_ |= 0x00000001;
            weatherIndex_ = value;
        }

        /**
         * Removes the bit and zeroes the value, returning the field to the fresh state.
         */
        private void clearWeatherIndex() {
            bitField0_ = (bitField0_ & ~0x00000001);
            weatherIndex_ = 0;
        }

        /**
         * Field 2, a signed int32 on the wire under tag 16.
         */
        public static final int MAX_TEMP_FIELD_NUMBER = 2;
        private int maxTemp_;

        @Override
        public boolean hasMaxTemp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getMaxTemp() {
            return maxTemp_;
        }

        private void setMaxTemp(int value) {
            bitField0_ |= 0x00000002;
            maxTemp_ = value;
        }

        private void clearMaxTemp() {
            bitField0_ = (bitField0_ & ~0x00000002);
            maxTemp_ = 0;
        }

        /**
         * Field 3, a signed int32 under tag 24.
         */
        public static final int MIN_TEMP_FIELD_NUMBER = 3;
        private int minTemp_;

        @Override
        public boolean hasMinTemp() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public int getMinTemp() {
            return minTemp_;
        }

        private void setMinTemp(int value) {
            bitField0_ |= 0x00000004;
            minTemp_ = value;
        }

        private void clearMinTemp() {
            bitField0_ = (bitField0_ & ~0x00000004);
            minTemp_ = 0;
        }

        /**
         * Field 4, an unsigned varint under tag 32.
         */
        public static final int RAIN_PROB_FIELD_NUMBER = 4;
        private int rainProb_;

        @Override
        public boolean hasRainProb() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public int getRainProb() {
            return rainProb_;
        }

        private void setRainProb(int value) {
            bitField0_ |= 0x00000008;
            rainProb_ = value;
        }

        private void clearRainProb() {
            bitField0_ = (bitField0_ & ~0x00000008);
            rainProb_ = 0;
        }

        /**
         * Field 5, a UTF-8 string record under tag 42.
         */
        public static final int DATE_FIELD_NUMBER = 5;
        private String date_;

        @Override
        public boolean hasDate() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public String getDate() {
            return date_;
        }

        @Override
        public com.google.protobuf.ByteString
        getDateBytes() {
            // Encodes to UTF-8 on every call, allocating a new ByteString each time.
            return com.google.protobuf.ByteString.copyFromUtf8(date_);
        }

        /**
         * Refuses null before changing anything; otherwise it stores the String and sets bit 0x10.
         */
        private void setDate(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            date_ = value;
        }

        /**
         * Restores the default instance's value, which matches a freshly constructed message, and
         * clears bit 0x10.
         */
        private void clearDate() {
            bitField0_ = (bitField0_ & ~0x00000010);
            date_ = getDefaultInstance().getDate();
        }

        /**
         * Decodes the bytes as UTF-8 into the String field; the bytes themselves are not kept.
         */
        private void setDateBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            date_ = value.toStringUtf8();
        }

        /**
         * Writes the five fields in field-number order when their bits are set, then the unknown
         * fields.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // UInt32 encoding: a value from 0 to 127 takes one byte after the tag.
                output.writeUInt32(1, weatherIndex_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Int32 encoding sign-extends negative values, so -2 takes 10 varint bytes while
                // 25 takes 1.
                output.writeInt32(2, maxTemp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, minTemp_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, rainProb_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Writes tag 42, then the byte length as a varint, then the UTF-8 bytes.
                output.writeString(5, getDate());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Sums what writeTo emits and caches the result. Example: weatherIndex 3, maxTemp 30,
         * minTemp -2, rainProb 40 and date "abc" give 2 + 2 + 11 + 2 + 5 = 22 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means not yet computed; any other value is reused.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, weatherIndex_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, maxTemp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, minTemp_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(4, rainProb_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // One tag byte, a length varint and the UTF-8 byte count, so "abc" adds 5.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(5, getDate());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer; this message has no required fields, so only malformed bytes
         * fail.
         */
        public static weather_three_days_data_message parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static weather_three_days_data_message parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static weather_three_days_data_message parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static weather_three_days_data_message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static weather_three_days_data_message parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static weather_three_days_data_message parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed form, for several messages placed back to back on one stream.
         */
        public static weather_three_days_data_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static weather_three_days_data_message parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static weather_three_days_data_message parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static weather_three_days_data_message parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a builder seeded with the frozen default, which is copied on the first change.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(weather_three_days_data_message prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code weather_three_days_data_message}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        weather_three_days_data_message, Builder> implements
                weather_three_days_data_messageOrBuilder {
            // Construct using com.melnevel.blelib.bean.Back.weather_three_days_data_message.newBuilder()
            private Builder() {
                // Starts the builder on the shared default; mutators copy it before the first
                // change.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasWeatherIndex() {
                return instance.hasWeatherIndex();
            }

            @Override
            public int getWeatherIndex() {
                return instance.getWeatherIndex();
            }

            /**
             * Copies the builder's message before the first change, then sets field 1 and bit
             * 0x01, and returns this for chaining.
             */
            public Builder setWeatherIndex(int value) {
                copyOnWrite();
                instance.setWeatherIndex(value);
                return this;
            }

            public Builder clearWeatherIndex() {
                copyOnWrite();
                instance.clearWeatherIndex();
                return this;
            }

            @Override
            public boolean hasMaxTemp() {
                return instance.hasMaxTemp();
            }

            @Override
            public int getMaxTemp() {
                return instance.getMaxTemp();
            }

            /**
             * Sets field 2 on the builder's copy; negative values are allowed.
             */
            public Builder setMaxTemp(int value) {
                copyOnWrite();
                instance.setMaxTemp(value);
                return this;
            }

            public Builder clearMaxTemp() {
                copyOnWrite();
                instance.clearMaxTemp();
                return this;
            }

            @Override
            public boolean hasMinTemp() {
                return instance.hasMinTemp();
            }

            @Override
            public int getMinTemp() {
                return instance.getMinTemp();
            }

            /**
             * Sets field 3 on the builder's copy.
             */
            public Builder setMinTemp(int value) {
                copyOnWrite();
                instance.setMinTemp(value);
                return this;
            }

            public Builder clearMinTemp() {
                copyOnWrite();
                instance.clearMinTemp();
                return this;
            }

            @Override
            public boolean hasRainProb() {
                return instance.hasRainProb();
            }

            @Override
            public int getRainProb() {
                return instance.getRainProb();
            }

            /**
             * Sets field 4 on the builder's copy.
             */
            public Builder setRainProb(int value) {
                copyOnWrite();
                instance.setRainProb(value);
                return this;
            }

            public Builder clearRainProb() {
                copyOnWrite();
                instance.clearRainProb();
                return this;
            }

            @Override
            public boolean hasDate() {
                return instance.hasDate();
            }

            @Override
            public String getDate() {
                return instance.getDate();
            }

            @Override
            public com.google.protobuf.ByteString
            getDateBytes() {
                return instance.getDateBytes();
            }

            /**
             * A null value throws from the instance setter after copyOnWrite, and the stored date
             * is left unchanged.
             */
            public Builder setDate(
                    String value) {
                copyOnWrite();
                instance.setDate(value);
                return this;
            }

            /**
             * Resets field 5 to the default value and removes it from the output.
             */
            public Builder clearDate() {
                copyOnWrite();
                instance.clearDate();
                return this;
            }

            /**
             * Stores the UTF-8 decoding of value as the date.
             */
            public Builder setDateBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDateBytes(value);
                return this;
            }
        }

        /**
         * Runtime dispatcher with the same cases as back_msg's, but with no required fields and no
         * lists to freeze.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new weather_three_days_data_message();
                }
                case IS_INITIALIZED: {
                    // With no required fields, every instance counts as initialized, and nothing
                    // is cached.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // The message has no repeated fields, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    weather_three_days_data_message other = (weather_three_days_data_message) arg1;
                    // The merge visitor takes other's value only where other has the field; e.g.
                    // merging in an other that sets only minTemp changes only minTemp.
                    weatherIndex_ = visitor.visitInt(hasWeatherIndex(),
                            weatherIndex_, other.hasWeatherIndex(), other.weatherIndex_);
                    maxTemp_ = visitor.visitInt(hasMaxTemp(),
                            maxTemp_, other.hasMaxTemp(), other.maxTemp_);
                    minTemp_ = visitor.visitInt(hasMinTemp(),
                            minTemp_, other.hasMinTemp(), other.minTemp_);
                    rainProb_ = visitor.visitInt(hasRainProb(),
                            rainProb_, other.hasRainProb(), other.rainProb_);
                    // visitString makes the same presence-based choice for the date.
                    date_ = visitor.visitString(hasDate(),
                            date_, other.hasDate(), other.date_);
                    // Only a merge ORs in other's bits, so fields set here stay set.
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
                            // Tags here are 8, 16, 24 and 32 for fields 1 to 4 as varints, and 42
                            // for field 5 length-delimited.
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
                                // Field 1 as an unsigned varint; a repeated tag overwrites the
                                // earlier value.
                                case 8: {

                                    bitField0_ |= 0x00000001;
                                    weatherIndex_ = input.readUInt32();
                                    break;
                                }
                                // Field 2 as a signed int32; a later occurrence replaces an
                                // earlier one.
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    maxTemp_ = input.readInt32();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    minTemp_ = input.readInt32();
                                    break;
                                }
                                // Tag 32 is 4 << 3 | 0, i.e. field 4 as a varint.
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    rainProb_ = input.readUInt32();
                                    break;
                                }
                                // Tag 42 is 5 << 3 | 2. The string is read before the bit is set,
                                // so a failed read leaves the date unmarked.
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    date_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error together with the partial message, as the runtime
                        // expects.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fall-through once the read loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser lazily with double-checked locking on the class.
                    if (PARSER == null) {
                        synchronized (weather_three_days_data_message.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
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
         * Shared frozen default, used as prototype and as the value of unset list elements' type.
         */
        private static final weather_three_days_data_message DEFAULT_INSTANCE;

        static {
            weather_three_days_data_message defaultInstance = new weather_three_days_data_message();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static weather_three_days_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<weather_three_days_data_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read interface shared by the message and its builder.
     */
    public interface weather_three_days_data_messageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {


        boolean hasWeatherIndex();

        int getWeatherIndex();

        boolean hasMaxTemp();

        int getMaxTemp();

        boolean hasMinTemp();

        int getMinTemp();

        boolean hasRainProb();

        int getRainProb();

        boolean hasDate();

        String getDate();

        com.google.protobuf.ByteString
        getDateBytes();
    }

    /**
     * Protobuf type {@code weather_current_data_message}
     */
    public static final class weather_current_data_message extends
            com.google.protobuf.GeneratedMessageLite<
                    weather_current_data_message, weather_current_data_message.Builder> implements
            weather_current_data_messageOrBuilder {
        /**
         * The three strings start as the empty string, so their getters never return null; the
         * four ints start at 0.
         */
        private weather_current_data_message() {
            time_ = "";
            windDeg_ = "";
            windSpd_ = "";
        }

        private static volatile com.google.protobuf.Parser<weather_current_data_message> PARSER;
        /**
         * Presence bits: 0x01 curTemperature, 0x02 curWeather, 0x04 curDayMaxTemp, 0x08
         * curDayMinTemp, 0x10 time, 0x20 windDeg, 0x40 windSpd.
         */
        private int bitField0_;
        /**
         * Field 1, written and read as an unsigned 32-bit varint.
         */
        public static final int CUR_TEMPERATURE_FIELD_NUMBER = 1;
        private int curTemperature_;

        @Override
        public boolean hasCurTemperature() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCurTemperature() {
            return curTemperature_;
        }

        /**
         * Sets bit 0x01 and the value together.
         */
        private void setCurTemperature(int value) {
            bitField0_ |= 0x00000001;
            curTemperature_ = value;
        }

        private void clearCurTemperature() {
            bitField0_ = (bitField0_ & ~0x00000001);
            curTemperature_ = 0;
        }

        /**
         * Field 2, an unsigned varint under tag 16.
         */
        public static final int CUR_WEATHER_FIELD_NUMBER = 2;
        private int curWeather_;

        @Override
        public boolean hasCurWeather() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getCurWeather() {
            return curWeather_;
        }

        private void setCurWeather(int value) {
            bitField0_ |= 0x00000002;
            curWeather_ = value;
        }

        private void clearCurWeather() {
            bitField0_ = (bitField0_ & ~0x00000002);
            curWeather_ = 0;
        }

        /**
         * Field 3, a signed int32 under tag 24.
         */
        public static final int CUR_DAY_MAX_TEMP_FIELD_NUMBER = 3;
        private int curDayMaxTemp_;

        @Override
        public boolean hasCurDayMaxTemp() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public int getCurDayMaxTemp() {
            return curDayMaxTemp_;
        }

        private void setCurDayMaxTemp(int value) {
            bitField0_ |= 0x00000004;
            curDayMaxTemp_ = value;
        }

        private void clearCurDayMaxTemp() {
            bitField0_ = (bitField0_ & ~0x00000004);
            curDayMaxTemp_ = 0;
        }

        /**
         * Field 4, a signed int32 under tag 32.
         */
        public static final int CUR_DAY_MIN_TEMP_FIELD_NUMBER = 4;
        private int curDayMinTemp_;

        @Override
        public boolean hasCurDayMinTemp() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public int getCurDayMinTemp() {
            return curDayMinTemp_;
        }

        private void setCurDayMinTemp(int value) {
            bitField0_ |= 0x00000008;
            curDayMinTemp_ = value;
        }

        private void clearCurDayMinTemp() {
            bitField0_ = (bitField0_ & ~0x00000008);
            curDayMinTemp_ = 0;
        }

        /**
         * Field 5, a string under tag 42.
         */
        public static final int TIME_FIELD_NUMBER = 5;
        private String time_;

        @Override
        public boolean hasTime() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public String getTime() {
            return time_;
        }

        @Override
        public com.google.protobuf.ByteString
        getTimeBytes() {
            // Builds a fresh UTF-8 ByteString on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(time_);
        }

        /**
         * Refuses null before any change; otherwise it stores the String and sets bit 0x10.
         */
        private void setTime(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            time_ = value;
        }

        /**
         * Returns the field to its default value, after which it is no longer written.
         */
        private void clearTime() {
            bitField0_ = (bitField0_ & ~0x00000010);
            time_ = getDefaultInstance().getTime();
        }

        /**
         * Stores the UTF-8 decoding of the given bytes.
         */
        private void setTimeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            time_ = value.toStringUtf8();
        }

        /**
         * Field 6, a string under tag 50.
         */
        public static final int WIND_DEG_FIELD_NUMBER = 6;
        private String windDeg_;

        @Override
        public boolean hasWindDeg() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public String getWindDeg() {
            return windDeg_;
        }

        @Override
        public com.google.protobuf.ByteString
        getWindDegBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(windDeg_);
        }

        /**
         * Null is refused; otherwise it stores the string and sets bit 0x20.
         */
        private void setWindDeg(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            windDeg_ = value;
        }

        private void clearWindDeg() {
            bitField0_ = (bitField0_ & ~0x00000020);
            windDeg_ = getDefaultInstance().getWindDeg();
        }

        private void setWindDegBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            windDeg_ = value.toStringUtf8();
        }

        /**
         * Field 7, a string under tag 58.
         */
        public static final int WIND_SPD_FIELD_NUMBER = 7;
        private String windSpd_;

        @Override
        public boolean hasWindSpd() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public String getWindSpd() {
            return windSpd_;
        }

        @Override
        public com.google.protobuf.ByteString
        getWindSpdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(windSpd_);
        }

        /**
         * Null is refused; otherwise it stores the string and sets bit 0x40.
         */
        private void setWindSpd(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            windSpd_ = value;
        }

        private void clearWindSpd() {
            bitField0_ = (bitField0_ & ~0x00000040);
            windSpd_ = getDefaultInstance().getWindSpd();
        }

        private void setWindSpdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            windSpd_ = value.toStringUtf8();
        }

        /**
         * Writes fields 1 to 7 in order when they are present, then the unknown fields.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The unsigned encoding writes the int's 32-bit pattern, and readUInt32 returns
                // the same int, so any value round-trips; a negative value costs 5 bytes.
                output.writeUInt32(1, curTemperature_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, curWeather_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Signed int32 encoding, in which a negative value takes 10 bytes after the tag.
                output.writeInt32(3, curDayMaxTemp_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, curDayMinTemp_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getTime());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getWindDeg());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getWindSpd());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached sum of the records writeTo emits. Example: curTemperature 20, curWeather 1 and
         * time "ab" give 2 + 2 + 4 = 8 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, curTemperature_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(2, curWeather_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, curDayMaxTemp_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, curDayMinTemp_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(5, getTime());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(6, getWindDeg());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(7, getWindSpd());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer; malformed input throws InvalidProtocolBufferException.
         */
        public static weather_current_data_message parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static weather_current_data_message parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static weather_current_data_message parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static weather_current_data_message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static weather_current_data_message parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static weather_current_data_message parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes.
         */
        public static weather_current_data_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static weather_current_data_message parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static weather_current_data_message parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static weather_current_data_message parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a builder seeded with the frozen default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(weather_current_data_message prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code weather_current_data_message}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        weather_current_data_message, Builder> implements
                weather_current_data_messageOrBuilder {
            // Construct using com.melnevel.blelib.bean.Back.weather_current_data_message.newBuilder()
            private Builder() {
                // Starts on the shared default; the first mutator copies it.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasCurTemperature() {
                return instance.hasCurTemperature();
            }

            @Override
            public int getCurTemperature() {
                return instance.getCurTemperature();
            }

            /**
             * Copies, then sets field 1, and returns this.
             */
            public Builder setCurTemperature(int value) {
                copyOnWrite();
                instance.setCurTemperature(value);
                return this;
            }

            public Builder clearCurTemperature() {
                copyOnWrite();
                instance.clearCurTemperature();
                return this;
            }

            @Override
            public boolean hasCurWeather() {
                return instance.hasCurWeather();
            }

            @Override
            public int getCurWeather() {
                return instance.getCurWeather();
            }

            /**
             * Copies, then sets field 2.
             */
            public Builder setCurWeather(int value) {
                copyOnWrite();
                instance.setCurWeather(value);
                return this;
            }

            public Builder clearCurWeather() {
                copyOnWrite();
                instance.clearCurWeather();
                return this;
            }

            @Override
            public boolean hasCurDayMaxTemp() {
                return instance.hasCurDayMaxTemp();
            }

            @Override
            public int getCurDayMaxTemp() {
                return instance.getCurDayMaxTemp();
            }

            /**
             * Copies, then sets field 3; negative values are kept as they are.
             */
            public Builder setCurDayMaxTemp(int value) {
                copyOnWrite();
                instance.setCurDayMaxTemp(value);
                return this;
            }

            public Builder clearCurDayMaxTemp() {
                copyOnWrite();
                instance.clearCurDayMaxTemp();
                return this;
            }

            @Override
            public boolean hasCurDayMinTemp() {
                return instance.hasCurDayMinTemp();
            }

            @Override
            public int getCurDayMinTemp() {
                return instance.getCurDayMinTemp();
            }

            /**
             * Copies, then sets field 4.
             */
            public Builder setCurDayMinTemp(int value) {
                copyOnWrite();
                instance.setCurDayMinTemp(value);
                return this;
            }

            public Builder clearCurDayMinTemp() {
                copyOnWrite();
                instance.clearCurDayMinTemp();
                return this;
            }

            @Override
            public boolean hasTime() {
                return instance.hasTime();
            }

            @Override
            public String getTime() {
                return instance.getTime();
            }

            @Override
            public com.google.protobuf.ByteString
            getTimeBytes() {
                return instance.getTimeBytes();
            }

            /**
             * Copies, then sets the time string; null throws from the instance setter.
             */
            public Builder setTime(
                    String value) {
                copyOnWrite();
                instance.setTime(value);
                return this;
            }

            public Builder clearTime() {
                copyOnWrite();
                instance.clearTime();
                return this;
            }

            /**
             * Copies, then stores the UTF-8 decoding of value as the time string.
             */
            public Builder setTimeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTimeBytes(value);
                return this;
            }

            @Override
            public boolean hasWindDeg() {
                return instance.hasWindDeg();
            }

            @Override
            public String getWindDeg() {
                return instance.getWindDeg();
            }

            @Override
            public com.google.protobuf.ByteString
            getWindDegBytes() {
                return instance.getWindDegBytes();
            }

            /**
             * Copies, then sets windDeg; null throws.
             */
            public Builder setWindDeg(
                    String value) {
                copyOnWrite();
                instance.setWindDeg(value);
                return this;
            }

            public Builder clearWindDeg() {
                copyOnWrite();
                instance.clearWindDeg();
                return this;
            }

            public Builder setWindDegBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setWindDegBytes(value);
                return this;
            }

            @Override
            public boolean hasWindSpd() {
                return instance.hasWindSpd();
            }

            @Override
            public String getWindSpd() {
                return instance.getWindSpd();
            }

            @Override
            public com.google.protobuf.ByteString
            getWindSpdBytes() {
                return instance.getWindSpdBytes();
            }

            /**
             * Copies, then sets windSpd; null throws.
             */
            public Builder setWindSpd(
                    String value) {
                copyOnWrite();
                instance.setWindSpd(value);
                return this;
            }

            public Builder clearWindSpd() {
                copyOnWrite();
                instance.clearWindSpd();
                return this;
            }

            public Builder setWindSpdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setWindSpdBytes(value);
                return this;
            }
        }

        /**
         * Runtime dispatcher with no required fields and nothing to freeze.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new weather_current_data_message();
                }
                case IS_INITIALIZED: {
                    // Always initialized, because no field is required.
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
                    weather_current_data_message other = (weather_current_data_message) arg1;
                    // A merge takes other's value only for fields other has; for example, an other
                    // with only windSpd set changes windSpd alone.
                    curTemperature_ = visitor.visitInt(hasCurTemperature(),
                            curTemperature_, other.hasCurTemperature(), other.curTemperature_);
                    curWeather_ = visitor.visitInt(hasCurWeather(),
                            curWeather_, other.hasCurWeather(), other.curWeather_);
                    curDayMaxTemp_ = visitor.visitInt(hasCurDayMaxTemp(),
                            curDayMaxTemp_, other.hasCurDayMaxTemp(), other.curDayMaxTemp_);
                    curDayMinTemp_ = visitor.visitInt(hasCurDayMinTemp(),
                            curDayMinTemp_, other.hasCurDayMinTemp(), other.curDayMinTemp_);
                    time_ = visitor.visitString(hasTime(),
                            time_, other.hasTime(), other.time_);
                    windDeg_ = visitor.visitString(hasWindDeg(),
                            windDeg_, other.hasWindDeg(), other.windDeg_);
                    windSpd_ = visitor.visitString(hasWindSpd(),
                            windSpd_, other.hasWindSpd(), other.windSpd_);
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
                            // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints; 42, 50 and 58
                            // are the three strings.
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
                                // Field 1 as an unsigned varint; a repeated tag overwrites the
                                // earlier value.
                                case 8: {

                                    bitField0_ |= 0x00000001;
                                    curTemperature_ = input.readUInt32();
                                    break;
                                }
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    curWeather_ = input.readUInt32();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    curDayMaxTemp_ = input.readInt32();
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    curDayMinTemp_ = input.readInt32();
                                    break;
                                }
                                // Each string field is read before its bit is set, so a failed
                                // read leaves the bit clear.
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    time_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    windDeg_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    windSpd_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fall-through after the read loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser lazily with double-checked locking.
                    if (PARSER == null) {
                        synchronized (weather_current_data_message.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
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
         * Shared frozen default, returned by getCurMsg on back_msg when field 5 is unset.
         */
        private static final weather_current_data_message DEFAULT_INSTANCE;

        static {
            weather_current_data_message defaultInstance = new weather_current_data_message();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static weather_current_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<weather_current_data_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read interface shared by the message and its builder.
     */
    public interface weather_current_data_messageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {


        boolean hasCurTemperature();

        int getCurTemperature();

        boolean hasCurWeather();

        int getCurWeather();

        boolean hasCurDayMaxTemp();

        int getCurDayMaxTemp();

        boolean hasCurDayMinTemp();

        int getCurDayMinTemp();

        boolean hasTime();

        String getTime();

        com.google.protobuf.ByteString
        getTimeBytes();

        boolean hasWindDeg();

        String getWindDeg();

        com.google.protobuf.ByteString
        getWindDegBytes();

        boolean hasWindSpd();

        String getWindSpd();

        com.google.protobuf.ByteString
        getWindSpdBytes();
    }

    /**
     * Protobuf type {@code weather_three_hour_data_memsage}
     */
    public static final class weather_three_hour_data_memsage extends
            com.google.protobuf.GeneratedMessageLite<
                    weather_three_hour_data_memsage, weather_three_hour_data_memsage.Builder> implements
            weather_three_hour_data_memsageOrBuilder {
        /**
         * The strings start as the empty string, so their getters never return null; the ints
         * start at 0.
         */
        private weather_three_hour_data_memsage() {
            time_ = "";
            windDeg_ = "";
            windSpd_ = "";
        }

        private static volatile com.google.protobuf.Parser<weather_three_hour_data_memsage> PARSER;
        /**
         * Presence bits: 0x01 watherIndex, 0x02 temp, 0x04 rainProb, 0x08 time, 0x10 windDeg, 0x20
         * windSpd. In this message the strings begin at field 4, not field 5 as in
         * weather_current_data_message.
         */
        private int bitField0_;
        /**
         * Field 1, an unsigned varint under tag 8.
         */
        public static final int WATHER_INDEX_FIELD_NUMBER = 1;
        private int watherIndex_;

        @Override
        public boolean hasWatherIndex() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getWatherIndex() {
            return watherIndex_;
        }

        private void setWatherIndex(int value) {
            bitField0_ |= 0x00000001;
            watherIndex_ = value;
        }

        private void clearWatherIndex() {
            bitField0_ = (bitField0_ & ~0x00000001);
            watherIndex_ = 0;
        }

        /**
         * Field 2, a signed int32 under tag 16.
         */
        public static final int TEMP_FIELD_NUMBER = 2;
        private int temp_;

        @Override
        public boolean hasTemp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getTemp() {
            return temp_;
        }

        private void setTemp(int value) {
            bitField0_ |= 0x00000002;
            temp_ = value;
        }

        private void clearTemp() {
            bitField0_ = (bitField0_ & ~0x00000002);
            temp_ = 0;
        }

        /**
         * Field 3, an unsigned varint under tag 24.
         */
        public static final int RAIN_PROB_FIELD_NUMBER = 3;
        private int rainProb_;

        @Override
        public boolean hasRainProb() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public int getRainProb() {
            return rainProb_;
        }

        private void setRainProb(int value) {
            bitField0_ |= 0x00000004;
            rainProb_ = value;
        }

        private void clearRainProb() {
            bitField0_ = (bitField0_ & ~0x00000004);
            rainProb_ = 0;
        }

        /**
         * Field 4, a string under tag 34.
         */
        public static final int TIME_FIELD_NUMBER = 4;
        private String time_;

        @Override
        public boolean hasTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getTime() {
            return time_;
        }

        @Override
        public com.google.protobuf.ByteString
        getTimeBytes() {
            // Builds a new UTF-8 ByteString per call.
            return com.google.protobuf.ByteString.copyFromUtf8(time_);
        }

        /**
         * Refuses null; otherwise it stores the string and sets bit 0x08.
         */
        private void setTime(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            time_ = value;
        }

        /**
         * Restores the default value and clears bit 0x08.
         */
        private void clearTime() {
            bitField0_ = (bitField0_ & ~0x00000008);
            time_ = getDefaultInstance().getTime();
        }

        /**
         * Stores the UTF-8 decoding of the bytes.
         */
        private void setTimeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            time_ = value.toStringUtf8();
        }

        /**
         * Field 5, a string under tag 42.
         */
        public static final int WIND_DEG_FIELD_NUMBER = 5;
        private String windDeg_;

        @Override
        public boolean hasWindDeg() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public String getWindDeg() {
            return windDeg_;
        }

        @Override
        public com.google.protobuf.ByteString
        getWindDegBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(windDeg_);
        }

        private void setWindDeg(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            windDeg_ = value;
        }

        private void clearWindDeg() {
            bitField0_ = (bitField0_ & ~0x00000010);
            windDeg_ = getDefaultInstance().getWindDeg();
        }

        private void setWindDegBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            windDeg_ = value.toStringUtf8();
        }

        /**
         * Field 6, a string under tag 50.
         */
        public static final int WIND_SPD_FIELD_NUMBER = 6;
        private String windSpd_;

        @Override
        public boolean hasWindSpd() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public String getWindSpd() {
            return windSpd_;
        }

        @Override
        public com.google.protobuf.ByteString
        getWindSpdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(windSpd_);
        }

        private void setWindSpd(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            windSpd_ = value;
        }

        private void clearWindSpd() {
            bitField0_ = (bitField0_ & ~0x00000020);
            windSpd_ = getDefaultInstance().getWindSpd();
        }

        private void setWindSpdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            windSpd_ = value.toStringUtf8();
        }

        /**
         * Emits the six fields in order when they are present, then the unknown fields.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, watherIndex_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Signed encoding: for example -3 costs 10 bytes after the tag, while 3 costs one.
                output.writeInt32(2, temp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, rainProb_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getTime());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getWindDeg());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getWindSpd());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached size. Example: watherIndex 2, temp -3, rainProb 10 and windSpd "5" give 2 + 11 +
         * 2 + 3 = 18 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, watherIndex_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, temp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(3, rainProb_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getTime());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(5, getWindDeg());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(6, getWindSpd());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer; only malformed bytes fail, since no field is required.
         */
        public static weather_three_hour_data_memsage parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static weather_three_hour_data_memsage parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static weather_three_hour_data_memsage parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static weather_three_hour_data_memsage parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static weather_three_hour_data_memsage parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static weather_three_hour_data_memsage parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static weather_three_hour_data_memsage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static weather_three_hour_data_memsage parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static weather_three_hour_data_memsage parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static weather_three_hour_data_memsage parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a builder seeded with the frozen default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(weather_three_hour_data_memsage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code weather_three_hour_data_memsage}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        weather_three_hour_data_memsage, Builder> implements
                weather_three_hour_data_memsageOrBuilder {
            // Construct using com.melnevel.blelib.bean.Back.weather_three_hour_data_memsage.newBuilder()
            private Builder() {
                // Starts on the shared default; the first mutator copies it.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasWatherIndex() {
                return instance.hasWatherIndex();
            }

            @Override
            public int getWatherIndex() {
                return instance.getWatherIndex();
            }

            /**
             * Copies, then sets field 1 and bit 0x01.
             */
            public Builder setWatherIndex(int value) {
                copyOnWrite();
                instance.setWatherIndex(value);
                return this;
            }

            public Builder clearWatherIndex() {
                copyOnWrite();
                instance.clearWatherIndex();
                return this;
            }

            @Override
            public boolean hasTemp() {
                return instance.hasTemp();
            }

            @Override
            public int getTemp() {
                return instance.getTemp();
            }

            /**
             * Copies, then sets field 2; negative values are allowed.
             */
            public Builder setTemp(int value) {
                copyOnWrite();
                instance.setTemp(value);
                return this;
            }

            public Builder clearTemp() {
                copyOnWrite();
                instance.clearTemp();
                return this;
            }

            @Override
            public boolean hasRainProb() {
                return instance.hasRainProb();
            }

            @Override
            public int getRainProb() {
                return instance.getRainProb();
            }

            /**
             * Copies, then sets field 3.
             */
            public Builder setRainProb(int value) {
                copyOnWrite();
                instance.setRainProb(value);
                return this;
            }

            public Builder clearRainProb() {
                copyOnWrite();
                instance.clearRainProb();
                return this;
            }

            @Override
            public boolean hasTime() {
                return instance.hasTime();
            }

            @Override
            public String getTime() {
                return instance.getTime();
            }

            @Override
            public com.google.protobuf.ByteString
            getTimeBytes() {
                return instance.getTimeBytes();
            }

            /**
             * Copies, then sets the time string; null throws from the instance setter.
             */
            public Builder setTime(
                    String value) {
                copyOnWrite();
                instance.setTime(value);
                return this;
            }

            public Builder clearTime() {
                copyOnWrite();
                instance.clearTime();
                return this;
            }

            public Builder setTimeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTimeBytes(value);
                return this;
            }

            @Override
            public boolean hasWindDeg() {
                return instance.hasWindDeg();
            }

            @Override
            public String getWindDeg() {
                return instance.getWindDeg();
            }

            @Override
            public com.google.protobuf.ByteString
            getWindDegBytes() {
                return instance.getWindDegBytes();
            }

            /**
             * Copies, then sets windDeg.
             */
            public Builder setWindDeg(
                    String value) {
                copyOnWrite();
                instance.setWindDeg(value);
                return this;
            }

            public Builder clearWindDeg() {
                copyOnWrite();
                instance.clearWindDeg();
                return this;
            }

            public Builder setWindDegBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setWindDegBytes(value);
                return this;
            }

            @Override
            public boolean hasWindSpd() {
                return instance.hasWindSpd();
            }

            @Override
            public String getWindSpd() {
                return instance.getWindSpd();
            }

            @Override
            public com.google.protobuf.ByteString
            getWindSpdBytes() {
                return instance.getWindSpdBytes();
            }

            /**
             * Copies, then sets windSpd.
             */
            public Builder setWindSpd(
                    String value) {
                copyOnWrite();
                instance.setWindSpd(value);
                return this;
            }

            public Builder clearWindSpd() {
                copyOnWrite();
                instance.clearWindSpd();
                return this;
            }

            public Builder setWindSpdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setWindSpdBytes(value);
                return this;
            }
        }

        /**
         * Runtime dispatcher with no required fields and nothing to freeze.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new weather_three_hour_data_memsage();
                }
                case IS_INITIALIZED: {
                    // Always initialized, because no field is required.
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
                    weather_three_hour_data_memsage other = (weather_three_hour_data_memsage) arg1;
                    // A merge takes other's value only where other has the field.
                    watherIndex_ = visitor.visitInt(hasWatherIndex(),
                            watherIndex_, other.hasWatherIndex(), other.watherIndex_);
                    temp_ = visitor.visitInt(hasTemp(),
                            temp_, other.hasTemp(), other.temp_);
                    rainProb_ = visitor.visitInt(hasRainProb(),
                            rainProb_, other.hasRainProb(), other.rainProb_);
                    time_ = visitor.visitString(hasTime(),
                            time_, other.hasTime(), other.time_);
                    windDeg_ = visitor.visitString(hasWindDeg(),
                            windDeg_, other.hasWindDeg(), other.windDeg_);
                    windSpd_ = visitor.visitString(hasWindSpd(),
                            windSpd_, other.hasWindSpd(), other.windSpd_);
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
                            // Tags 8, 16 and 24 are varints; 34, 42 and 50 are the three strings.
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
                                    watherIndex_ = input.readUInt32();
                                    break;
                                }
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    temp_ = input.readInt32();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    rainProb_ = input.readUInt32();
                                    break;
                                }
                                // Tag 34 is 4 << 3 | 2, i.e. field 4, the time string.
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    time_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    windDeg_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    windSpd_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fall-through after the read loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser lazily with double-checked locking.
                    if (PARSER == null) {
                        synchronized (weather_three_hour_data_memsage.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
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
         * Shared frozen default for this element type.
         */
        private static final weather_three_hour_data_memsage DEFAULT_INSTANCE;

        static {
            weather_three_hour_data_memsage defaultInstance = new weather_three_hour_data_memsage();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static weather_three_hour_data_memsage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<weather_three_hour_data_memsage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read interface shared by the message and its builder.
     */
    public interface weather_three_hour_data_memsageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {


        boolean hasWatherIndex();

        int getWatherIndex();

        boolean hasTemp();

        int getTemp();

        boolean hasRainProb();

        int getRainProb();

        boolean hasTime();

        String getTime();

        com.google.protobuf.ByteString
        getTimeBytes();

        boolean hasWindDeg();

        String getWindDeg();

        com.google.protobuf.ByteString
        getWindDegBytes();

        boolean hasWindSpd();

        String getWindSpd();

        com.google.protobuf.ByteString
        getWindSpdBytes();
    }

    /**
     * Protobuf type {@code air_pressure_data_message}
     */
    public static final class air_pressure_data_message extends
            com.google.protobuf.GeneratedMessageLite<
                    air_pressure_data_message, air_pressure_data_message.Builder> implements
            air_pressure_data_messageOrBuilder {
        /**
         * No field needs a starting value: the single int defaults to 0 and no bit is set.
         */
        private air_pressure_data_message() {
        }

        private static volatile com.google.protobuf.Parser<air_pressure_data_message> PARSER;
        /**
         * A single presence bit, 0x01, for airPressure.
         */
        private int bitField0_;
        /**
         * Field 1, an unsigned varint under tag 8.
         */
        public static final int AIR_PRESSURE_FIELD_NUMBER = 1;
        private int airPressure_;

        @Override
        public boolean hasAirPressure() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getAirPressure() {
            return airPressure_;
        }

        /**
         * Sets the value and the bit; any int is accepted.
         */
        private void setAirPressure(int value) {
            bitField0_ |= 0x00000001;
            airPressure_ = value;
        }

        /**
         * Removes the bit and zeroes the value.
         */
        private void clearAirPressure() {
            bitField0_ = (bitField0_ & ~0x00000001);
            airPressure_ = 0;
        }

        /**
         * Writes field 1 only when it is set, then the unknown fields; an unset message writes
         * nothing but those.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, airPressure_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached size: 0 when unset, otherwise tag plus varint. For example, 300 needs a 2-byte
         * varint, giving 3 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, airPressure_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer; only malformed bytes fail.
         */
        public static air_pressure_data_message parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static air_pressure_data_message parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static air_pressure_data_message parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static air_pressure_data_message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static air_pressure_data_message parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static air_pressure_data_message parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static air_pressure_data_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static air_pressure_data_message parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static air_pressure_data_message parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static air_pressure_data_message parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a builder seeded with the frozen default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(air_pressure_data_message prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code air_pressure_data_message}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        air_pressure_data_message, Builder> implements
                air_pressure_data_messageOrBuilder {
            // Construct using com.melnevel.blelib.bean.Back.air_pressure_data_message.newBuilder()
            private Builder() {
                // Starts on the shared default; the first mutator copies it.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasAirPressure() {
                return instance.hasAirPressure();
            }

            @Override
            public int getAirPressure() {
                return instance.getAirPressure();
            }

            /**
             * Copies, then sets field 1, and returns this.
             */
            public Builder setAirPressure(int value) {
                copyOnWrite();
                instance.setAirPressure(value);
                return this;
            }

            public Builder clearAirPressure() {
                copyOnWrite();
                instance.clearAirPressure();
                return this;
            }
        }

        /**
         * Runtime dispatcher for this single-field message.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new air_pressure_data_message();
                }
                case IS_INITIALIZED: {
                    // Always initialized, because the field is optional.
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
                    air_pressure_data_message other = (air_pressure_data_message) arg1;
                    // A merge keeps this value unless other has the field.
                    airPressure_ = visitor.visitInt(hasAirPressure(),
                            airPressure_, other.hasAirPressure(), other.airPressure_);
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
                            // Only tag 8 is recognized; anything else goes to unknownFields.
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
                                    airPressure_ = input.readUInt32();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fall-through after the read loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser lazily with double-checked locking.
                    if (PARSER == null) {
                        synchronized (air_pressure_data_message.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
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
         * Shared frozen default, returned by getAirPressureMsg on back_msg when field 7 is unset.
         */
        private static final air_pressure_data_message DEFAULT_INSTANCE;

        static {
            air_pressure_data_message defaultInstance = new air_pressure_data_message();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static air_pressure_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<air_pressure_data_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read interface shared by the message and its builder.
     */
    public interface air_pressure_data_messageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {


        boolean hasAirPressure();

        int getAirPressure();
    }

    /**
     * Protobuf type {@code ephemeris_data_message}
     */
    public static final class ephemeris_data_message extends
            com.google.protobuf.GeneratedMessageLite<
                    ephemeris_data_message, ephemeris_data_message.Builder> implements
            ephemeris_data_messageOrBuilder {
        /**
         * The file name starts as the empty string and contents as ByteString.EMPTY, so neither
         * getter returns null.
         */
        private ephemeris_data_message() {
            fileName_ = "";
            contents_ = com.google.protobuf.ByteString.EMPTY;
        }

        private static volatile com.google.protobuf.Parser<ephemeris_data_message> PARSER;
        /**
         * Presence bits: 0x01 fileName, 0x02 contents.
         */
        private int bitField0_;
        /**
         * Field 1, a UTF-8 string under tag 10.
         */
        public static final int FILE_NAME_FIELD_NUMBER = 1;
        private String fileName_;

        @Override
        public boolean hasFileName() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getFileName() {
            return fileName_;
        }

        @Override
        public com.google.protobuf.ByteString
        getFileNameBytes() {
            // Builds a new UTF-8 ByteString per call.
            return com.google.protobuf.ByteString.copyFromUtf8(fileName_);
        }

        /**
         * Refuses null; otherwise it stores the name and sets bit 0x01.
         */
        private void setFileName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            fileName_ = value;
        }

        /**
         * Restores the default name and clears bit 0x01.
         */
        private void clearFileName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            fileName_ = getDefaultInstance().getFileName();
        }

        /**
         * Stores the UTF-8 decoding of the bytes as the name.
         */
        private void setFileNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            fileName_ = value.toStringUtf8();
        }

        /**
         * Field 2, raw bytes under tag 18.
         */
        public static final int CONTENTS_FIELD_NUMBER = 2;
        /**
         * Held as an immutable ByteString, so the stored bytes cannot be changed through this
         * reference.
         */
        private com.google.protobuf.ByteString contents_;

        @Override
        public boolean hasContents() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public com.google.protobuf.ByteString getContents() {
            // Returns the stored ByteString without copying it.
            return contents_;
        }

        /**
         * Refuses null; otherwise it stores the ByteString as given and sets bit 0x02.
         */
        private void setContents(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            contents_ = value;
        }

        /**
         * Restores the default instance's contents and clears bit 0x02.
         */
        private void clearContents() {
            bitField0_ = (bitField0_ & ~0x00000002);
            contents_ = getDefaultInstance().getContents();
        }

        /**
         * Writes the name and then the contents when present, followed by the unknown fields.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getFileName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // writeBytes emits tag 18, the byte count as a varint, and then the bytes
                // unchanged.
                output.writeBytes(2, contents_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached size. Example: file name "ab" and 200 content bytes give (1 + 1 + 2) + (1 + 2 +
         * 200) = 207, because 200 needs a 2-byte length varint.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getFileName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, contents_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer; only malformed bytes fail.
         */
        public static ephemeris_data_message parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ephemeris_data_message parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ephemeris_data_message parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ephemeris_data_message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ephemeris_data_message parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ephemeris_data_message parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ephemeris_data_message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ephemeris_data_message parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ephemeris_data_message parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ephemeris_data_message parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a builder seeded with the frozen default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ephemeris_data_message prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ephemeris_data_message}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ephemeris_data_message, Builder> implements
                ephemeris_data_messageOrBuilder {
            // Construct using com.melnevel.blelib.bean.Back.ephemeris_data_message.newBuilder()
            private Builder() {
                // Starts on the shared default; the first mutator copies it.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasFileName() {
                return instance.hasFileName();
            }

            @Override
            public String getFileName() {
                return instance.getFileName();
            }

            @Override
            public com.google.protobuf.ByteString
            getFileNameBytes() {
                return instance.getFileNameBytes();
            }

            /**
             * Copies, then sets the file name; null throws from the instance setter.
             */
            public Builder setFileName(
                    String value) {
                copyOnWrite();
                instance.setFileName(value);
                return this;
            }

            public Builder clearFileName() {
                copyOnWrite();
                instance.clearFileName();
                return this;
            }

            public Builder setFileNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setFileNameBytes(value);
                return this;
            }

            @Override
            public boolean hasContents() {
                return instance.hasContents();
            }

            @Override
            public com.google.protobuf.ByteString getContents() {
                return instance.getContents();
            }

            /**
             * Copies, then stores the bytes, and returns this.
             */
            public Builder setContents(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setContents(value);
                return this;
            }

            public Builder clearContents() {
                copyOnWrite();
                instance.clearContents();
                return this;
            }
        }

        /**
         * Runtime dispatcher for the two-field message.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ephemeris_data_message();
                }
                case IS_INITIALIZED: {
                    // Always initialized, because neither field is required.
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
                    ephemeris_data_message other = (ephemeris_data_message) arg1;
                    // A merge takes other's name and contents only where other has them.
                    fileName_ = visitor.visitString(hasFileName(),
                            fileName_, other.hasFileName(), other.fileName_);
                    contents_ = visitor.visitByteString(hasContents(),
                            contents_, other.hasContents(), other.contents_);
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
                            // Tag 10 is 1 << 3 | 2 and tag 18 is 2 << 3 | 2; both fields are
                            // length-delimited.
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
                                // Reads the name before setting bit 0x01, so a failed read leaves
                                // the bit clear.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    fileName_ = s;
                                    break;
                                }
                                // readBytes returns the record's bytes as a ByteString; a repeated
                                // tag replaces the earlier contents.
                                case 18: {
                                    bitField0_ |= 0x00000002;
                                    contents_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fall-through after the read loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser lazily with double-checked locking.
                    if (PARSER == null) {
                        synchronized (ephemeris_data_message.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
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
         * Shared frozen default, returned by getEphemerisDataMsg on back_msg when field 8 is
         * unset.
         */
        private static final ephemeris_data_message DEFAULT_INSTANCE;

        static {
            ephemeris_data_message defaultInstance = new ephemeris_data_message();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ephemeris_data_message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<ephemeris_data_message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read interface shared by the message and its builder.
     */
    public interface ephemeris_data_messageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {


        boolean hasFileName();

        String getFileName();

        com.google.protobuf.ByteString
        getFileNameBytes();

        boolean hasContents();

        com.google.protobuf.ByteString getContents();
    }
}
