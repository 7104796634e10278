/*
 * Holds a lite protobuf enum that maps the numbers 0 through 17 to named service-type constants.
 * Each constant stores its number, which getNumber returns, and forNumber maps a number back to
 * its constant. The int constants under the enum constants repeat the same numbers, so they can be
 * used in switch statements or compared with raw ints without looking up a constant. The value map
 * at the end sends every lookup by number through forNumber, so direct callers and code given the
 * map get the same result for any number.
 */
package com.melnevel.blelib.bean;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

/**
 * Serves only as a container for the nested enum: the class is final and its only constructor is
 * private, so it can be neither subclassed nor instantiated.
 */
public final class Common {
    /**
     * Private so that no instance of Common can be created; all members are static or nested.
     */
    private Common() {}
    /**
     * Has an empty body, so the registry passed in is left untouched. Callers can still invoke it
     * the same way as for a file that does declare extensions.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * Protobuf enum {@code service_type_index}
     */
    public enum service_type_index
            implements Internal.EnumLite {
            /**
             * <code>enum_SERVICE_TYPE_INDEX_NONE = 0;</code>
             */
            enum_SERVICE_TYPE_INDEX_NONE(0),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_INS = 1;</code>
             */
            enum_SERVICE_TYPE_INDEX_INS(1),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_MAP = 2;</code>
             */
            enum_SERVICE_TYPE_INDEX_MAP(2),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_BACK = 3;</code>
             */
            enum_SERVICE_TYPE_INDEX_BACK(3),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_FIRMWARE = 4;</code>
             */
            enum_SERVICE_TYPE_INDEX_FIRMWARE(4),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_WIFI = 5;</code>
             */
            enum_SERVICE_TYPE_INDEX_WIFI(5),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_CYCLING_DATA = 6;</code>
             */
            enum_SERVICE_TYPE_INDEX_CYCLING_DATA(6),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_ROUTE_PLAN = 7;</code>
             */
            enum_SERVICE_TYPE_INDEX_ROUTE_PLAN(7),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE = 8;</code>
             */
            enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE(8),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_USER_CONFIG = 9;</code>
             */
            enum_SERVICE_TYPE_INDEX_USER_CONFIG(9),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_BLE = 10;</code>
             */
            enum_SERVICE_TYPE_INDEX_BLE(10),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_FACTORY = 11;</code>
             */
            enum_SERVICE_TYPE_INDEX_FACTORY(11),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_CONFIG = 12;</code>
             */
            enum_SERVICE_TYPE_INDEX_CONFIG(12),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_DEV_STATUS = 13;</code>
             */
            enum_SERVICE_TYPE_INDEX_DEV_STATUS(13),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_SENSOR = 14;</code>
             */
            enum_SERVICE_TYPE_INDEX_SENSOR(14),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_TRAINING = 15;</code>
             */
            enum_SERVICE_TYPE_INDEX_TRAINING(15),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_TEAM_INFO = 16;</code>
             */
            enum_SERVICE_TYPE_INDEX_TEAM_INFO(16),
            /**
             * <code>enum_SERVICE_TYPE_INDEX_DEV_VER_INFO = 17;</code>
             */
            enum_SERVICE_TYPE_INDEX_DEV_VER_INFO(17),
            /**
             * This semicolon ends the constant list. Each constant's argument becomes its value
             * field, and the numbers run 0 through 17 with no gaps. Adding a constant also needs a
             * matching case in forNumber and its own _VALUE int, or lookups by its number will
             * return null.
             */
            ;

        /**
         * <code>enum_SERVICE_TYPE_INDEX_NONE = 0;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_NONE_VALUE = 0;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_INS = 1;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_INS_VALUE = 1;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_MAP = 2;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_MAP_VALUE = 2;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_BACK = 3;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_BACK_VALUE = 3;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_FIRMWARE = 4;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_FIRMWARE_VALUE = 4;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_WIFI = 5;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_WIFI_VALUE = 5;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_CYCLING_DATA = 6;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_CYCLING_DATA_VALUE = 6;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_ROUTE_PLAN = 7;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_ROUTE_PLAN_VALUE = 7;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE = 8;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE_VALUE = 8;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_USER_CONFIG = 9;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_USER_CONFIG_VALUE = 9;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_BLE = 10;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_BLE_VALUE = 10;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_FACTORY = 11;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_FACTORY_VALUE = 11;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_CONFIG = 12;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_CONFIG_VALUE = 12;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_DEV_STATUS = 13;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_DEV_STATUS_VALUE = 13;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_SENSOR = 14;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_SENSOR_VALUE = 14;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_TRAINING = 15;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_TRAINING_VALUE = 15;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_TEAM_INFO = 16;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_TEAM_INFO_VALUE = 16;
        /**
         * <code>enum_SERVICE_TYPE_INDEX_DEV_VER_INFO = 17;</code>
         */
        public static final int enum_SERVICE_TYPE_INDEX_DEV_VER_INFO_VALUE = 17;


        /**
         * Returns the number the constant was built with. For example,
         * enum_SERVICE_TYPE_INDEX_WIFI gives 5, the same as enum_SERVICE_TYPE_INDEX_WIFI_VALUE.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static service_type_index valueOf(int value) {
            // Simply delegates, so an unknown number returns null here as well.
            return forNumber(value);
        }

        /**
         * Reverse of getNumber, one case per constant. For example, 14 gives
         * enum_SERVICE_TYPE_INDEX_SENSOR and 0 gives enum_SERVICE_TYPE_INDEX_NONE. Callers must
         * check for null, because numbers outside 0..17 do not throw.
         */
        public static service_type_index forNumber(int value) {
            switch (value) {
                case 0:
                    return enum_SERVICE_TYPE_INDEX_NONE;
                case 1:
                    return enum_SERVICE_TYPE_INDEX_INS;
                case 2:
                    return enum_SERVICE_TYPE_INDEX_MAP;
                case 3:
                    return enum_SERVICE_TYPE_INDEX_BACK;
                case 4:
                    return enum_SERVICE_TYPE_INDEX_FIRMWARE;
                case 5:
                    return enum_SERVICE_TYPE_INDEX_WIFI;
                case 6:
                    return enum_SERVICE_TYPE_INDEX_CYCLING_DATA;
                case 7:
                    return enum_SERVICE_TYPE_INDEX_ROUTE_PLAN;
                case 8:
                    return enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE;
                case 9:
                    return enum_SERVICE_TYPE_INDEX_USER_CONFIG;
                case 10:
                    return enum_SERVICE_TYPE_INDEX_BLE;
                case 11:
                    return enum_SERVICE_TYPE_INDEX_FACTORY;
                case 12:
                    return enum_SERVICE_TYPE_INDEX_CONFIG;
                case 13:
                    return enum_SERVICE_TYPE_INDEX_DEV_STATUS;
                case 14:
                    return enum_SERVICE_TYPE_INDEX_SENSOR;
                case 15:
                    return enum_SERVICE_TYPE_INDEX_TRAINING;
                case 16:
                    return enum_SERVICE_TYPE_INDEX_TEAM_INFO;
                case 17:
                    return enum_SERVICE_TYPE_INDEX_DEV_VER_INFO;
                // Any number without a case, such as -1 or 18, ends up here.
                default:
                    return null;
            }
        }

        /**
         * Returns the single shared map instance. Callers receive the same object each time rather
         * than a new one.
         */
        public static Internal.EnumLiteMap<service_type_index>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Created once when the enum class is initialized, after the constants themselves, because
         * enum constants are always initialized before the other static fields. Its lookup
         * therefore sees fully built constants.
         */
        private static final Internal.EnumLiteMap<
                service_type_index> internalValueMap =
                new Internal.EnumLiteMap<service_type_index>() {
                    // Gives the same answers as forNumber, including null for numbers outside
                    // 0..17.
                    public service_type_index findValueByNumber(int number) {
                        return service_type_index.forNumber(number);
                    }
                };


        /**
         * Final and set only in the constructor, so a constant's number never changes after class
         * initialization.
         */
        private final int value;

        /**
         * Only the constant declarations above call this constructor. Java does not allow an enum
         * constructor to be called from anywhere else.
         */
        service_type_index(int value) {
            this.value = value;
        }

    }

}
