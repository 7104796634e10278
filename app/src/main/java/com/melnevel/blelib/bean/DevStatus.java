package com.melnevel.blelib.bean;

/**
 * Holds every message class and enum of the device status schema as nested types. The private
 * constructor means it is never instantiated.
 */
public final class DevStatus {
  private DevStatus() {}
  /**
   * Has nothing to do because this schema declares no extensions. Keeping the method lets callers
   * register every schema file the same way.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * 车端整体状态
   */
  public interface dev_status_msgOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 服务索引
     * </pre>
     *
     * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
     */
    boolean hasServiceType();
    /**
     * <pre>
     * 服务索引
     * </pre>
     *
     * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
     */
    Common.service_type_index getServiceType();

    /**
     * <pre>
     * 操作类型
     * </pre>
     *
     * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
     */
    boolean hasOpType();
    /**
     * <pre>
     * 操作类型
     * </pre>
     *
     * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
     */
    DEV_STATUS_OPERATE_TYPE getOpType();

    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
     */
    boolean hasDevCyclingStatusMsg();
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
     */
    dev_cycling_status_massage getDevCyclingStatusMsg();

    /**
     * <pre>
     * 车端gps定位消息  定位消息
     * </pre>
     *
     * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
     */
    boolean hasDevGpsMsg();
    /**
     * <pre>
     * 车端gps定位消息  定位消息
     * </pre>
     *
     * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
     */
    dev_gps_massage getDevGpsMsg();

    /**
     * <pre>
     * 车端行车数据消息
     * </pre>
     *
     * <code>optional .rt_data_message rt_data_msg = 5;</code>
     */
    boolean hasRtDataMsg();
    /**
     * <pre>
     * 车端行车数据消息
     * </pre>
     *
     * <code>optional .rt_data_message rt_data_msg = 5;</code>
     */
    rt_data_message getRtDataMsg();

    /**
     * <pre>
     * 车端Wi-Fi状态
     * </pre>
     *
     * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
     */
    boolean hasWifiStatus();
    /**
     * <pre>
     * 车端Wi-Fi状态
     * </pre>
     *
     * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
     */
    DEV_WIFI_STATUS getWifiStatus();

    /**
     * <pre>
     * 车端导航状态
     * </pre>
     *
     * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
     */
    boolean hasNaviStatus();
    /**
     * <pre>
     * 车端导航状态
     * </pre>
     *
     * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
     */
    DEV_NAVI_STATUS getNaviStatus();
  }
  /**
   * <pre>
   * 车端整体状态
   * </pre>
   *
   * Protobuf type {@code dev_status_msg}
   */
  public  static final class dev_status_msg extends
      com.google.protobuf.GeneratedMessageLite<
          dev_status_msg, dev_status_msg.Builder> implements
      dev_status_msgOrBuilder {
    /**
     * A fresh message starts from the declared defaults, not from Java's zero. Service type 13
     * must match the value clearServiceType restores. Wi-Fi status 1 is DEV_WIFI_STATUS_IDLE, and
     * the constructor must set it because DEV_WIFI_STATUS has no entry for 0. No presence bit is
     * set here, so none of these values is written until a setter, merge or parse marks the field
     * present.
     */
    private dev_status_msg() {
      serviceType_ = 13;
      wifiStatus_ = 1;
    }
    /**
     * One presence bit per field: bit n-1 for field number n, from 0x01 for service_type up to
     * 0x40 for navi_status. The has methods, the setters, the clear methods, writeTo,
     * getSerializedSize and the parse loop all test the same masks. Adding or renumbering a field
     * means changing all of them together.
     */
    private int bitField0_;
    public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
    private int serviceType_;
    /**
     * <pre>
     * 服务索引
     * </pre>
     *
     * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
     */
    public boolean hasServiceType() {
      // True only after a setter, a merge or the parser stored a value the enum recognises. An
      // enum number read from the wire that the enum does not know leaves this false.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 服务索引
     * </pre>
     *
     * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
     */
    public Common.service_type_index getServiceType() {
      // forNumber returns null for a number the enum lacks. Falling back to the declared default
      // means the getter never returns null. It also means an unset field and a field set to the
      // default read the same; use hasServiceType() to tell them apart.
      Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
      return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS : result;
    }
    /**
     * <pre>
     * 服务索引
     * </pre>
     *
     * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
     */
    private void setServiceType(Common.service_type_index value) {
      // Only the enum's number is stored, so a null has no representation. Rejecting it here keeps
      // the presence bit and the stored number consistent.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      // Stores getNumber(), never ordinal(), because the wire carries the declared number.
      serviceType_ = value.getNumber();
    }
    /**
     * <pre>
     * 服务索引
     * </pre>
     *
     * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
     */
    private void clearServiceType() {
      // Clearing restores the same number the constructor set, so a cleared field cannot be told
      // from one never set.
      bitField0_ = (bitField0_ & ~0x00000001);
      serviceType_ = 13;
    }
    public static final int OP_TYPE_FIELD_NUMBER = 2;
    private int opType_;
    /**
     * <pre>
     * 操作类型
     * </pre>
     *
     * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
     */
    public boolean hasOpType() {
      // op_type is required along with service_type. IS_INITIALIZED fails while this bit is clear,
      // and build() and the parseFrom methods reject such a message.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 操作类型
     * </pre>
     *
     * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
     */
    public DEV_STATUS_OPERATE_TYPE getOpType() {
      // Stored value 0 maps to enum_DEV_STATUS_OPERATE_TYPE_NONE, so an unset op type reads as
      // NONE even though hasOpType() is false. Test hasOpType() when presence matters.
      DEV_STATUS_OPERATE_TYPE result = DEV_STATUS_OPERATE_TYPE.forNumber(opType_);
      return result == null ? DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_NONE : result;
    }
    /**
     * <pre>
     * 操作类型
     * </pre>
     *
     * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
     */
    private void setOpType(DEV_STATUS_OPERATE_TYPE value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      opType_ = value.getNumber();
    }
    /**
     * <pre>
     * 操作类型
     * </pre>
     *
     * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
     */
    private void clearOpType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // 0 is enum_DEV_STATUS_OPERATE_TYPE_NONE, the same value the getter falls back to.
      opType_ = 0;
    }
    public static final int DEV_CYCLING_STATUS_MSG_FIELD_NUMBER = 3;
    /**
     * Must be non-null whenever bit 0x04 is set. The parse loop calls toBuilder() on it under that
     * bit and would fail on null.
     */
    private dev_cycling_status_massage devCyclingStatusMsg_;
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
     */
    public boolean hasDevCyclingStatusMsg() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
     */
    public dev_cycling_status_massage getDevCyclingStatusMsg() {
      // Never returns null. An unset field reads as the shared immutable default instance, so
      // hasDevCyclingStatusMsg() is the only way to tell absent from empty.
      return devCyclingStatusMsg_ == null ? dev_cycling_status_massage.getDefaultInstance() : devCyclingStatusMsg_;
    }
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
     */
    private void setDevCyclingStatusMsg(dev_cycling_status_massage value) {
      // Rejecting null keeps the rule that a set presence bit always comes with a non-null field.
      if (value == null) {
        throw new NullPointerException();
      }
      devCyclingStatusMsg_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
     */
    private void setDevCyclingStatusMsg(
        dev_cycling_status_massage.Builder builderForValue) {
      // build() on the nested builder checks initialization. The nested message declares no
      // required fields, so this cannot fail for missing values.
      devCyclingStatusMsg_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
     */
    private void mergeDevCyclingStatusMsg(dev_cycling_status_massage value) {
      // Merges field by field only when a real value is already held. Against null or the shared
      // default instance the incoming value replaces it outright, which gives the same result
      // without building a copy. buildPartial skips the initialization check.
      if (devCyclingStatusMsg_ != null &&
          devCyclingStatusMsg_ != dev_cycling_status_massage.getDefaultInstance()) {
        devCyclingStatusMsg_ =
          dev_cycling_status_massage.newBuilder(devCyclingStatusMsg_).mergeFrom(value).buildPartial();
      } else {
        devCyclingStatusMsg_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
     */
    private void clearDevCyclingStatusMsg() {  devCyclingStatusMsg_ = null;
      // The field reference goes to null together with the cleared bit, so the getter falls back
      // to the default instance again.
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int DEV_GPS_MSG_FIELD_NUMBER = 4;
    /**
     * Must be non-null whenever bit 0x08 is set; the parse loop depends on it.
     */
    private dev_gps_massage devGpsMsg_;
    /**
     * <pre>
     * 车端gps定位消息  定位消息
     * </pre>
     *
     * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
     */
    public boolean hasDevGpsMsg() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     * 车端gps定位消息  定位消息
     * </pre>
     *
     * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
     */
    public dev_gps_massage getDevGpsMsg() {
      // Never returns null. An absent position reads as the default instance with both coordinates
      // at 0.0, so check hasDevGpsMsg() first.
      return devGpsMsg_ == null ? dev_gps_massage.getDefaultInstance() : devGpsMsg_;
    }
    /**
     * <pre>
     * 车端gps定位消息  定位消息
     * </pre>
     *
     * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
     */
    private void setDevGpsMsg(dev_gps_massage value) {
      if (value == null) {
        throw new NullPointerException();
      }
      devGpsMsg_ = value;
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     * 车端gps定位消息  定位消息
     * </pre>
     *
     * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
     */
    private void setDevGpsMsg(
        dev_gps_massage.Builder builderForValue) {
      // build() cannot fail here because dev_gps_massage has no required fields.
      devGpsMsg_ = builderForValue.build();
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     * 车端gps定位消息  定位消息
     * </pre>
     *
     * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
     */
    private void mergeDevGpsMsg(dev_gps_massage value) {
      // Same merge rule as the cycling status field: merge into a real existing value, otherwise
      // take the incoming one as is.
      if (devGpsMsg_ != null &&
          devGpsMsg_ != dev_gps_massage.getDefaultInstance()) {
        devGpsMsg_ =
          dev_gps_massage.newBuilder(devGpsMsg_).mergeFrom(value).buildPartial();
      } else {
        devGpsMsg_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     * 车端gps定位消息  定位消息
     * </pre>
     *
     * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
     */
    private void clearDevGpsMsg() {  devGpsMsg_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int RT_DATA_MSG_FIELD_NUMBER = 5;
    /**
     * Must be non-null whenever bit 0x10 is set; the parse loop depends on it.
     */
    private rt_data_message rtDataMsg_;
    /**
     * <pre>
     * 车端行车数据消息
     * </pre>
     *
     * <code>optional .rt_data_message rt_data_msg = 5;</code>
     */
    public boolean hasRtDataMsg() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <pre>
     * 车端行车数据消息
     * </pre>
     *
     * <code>optional .rt_data_message rt_data_msg = 5;</code>
     */
    public rt_data_message getRtDataMsg() {
      // Never returns null. An absent data block reads as the default instance, whose numbers are
      // all 0.
      return rtDataMsg_ == null ? rt_data_message.getDefaultInstance() : rtDataMsg_;
    }
    /**
     * <pre>
     * 车端行车数据消息
     * </pre>
     *
     * <code>optional .rt_data_message rt_data_msg = 5;</code>
     */
    private void setRtDataMsg(rt_data_message value) {
      if (value == null) {
        throw new NullPointerException();
      }
      rtDataMsg_ = value;
      bitField0_ |= 0x00000010;
    }
    /**
     * <pre>
     * 车端行车数据消息
     * </pre>
     *
     * <code>optional .rt_data_message rt_data_msg = 5;</code>
     */
    private void setRtDataMsg(
        rt_data_message.Builder builderForValue) {
      rtDataMsg_ = builderForValue.build();
      bitField0_ |= 0x00000010;
    }
    /**
     * <pre>
     * 车端行车数据消息
     * </pre>
     *
     * <code>optional .rt_data_message rt_data_msg = 5;</code>
     */
    private void mergeRtDataMsg(rt_data_message value) {
      // Same merge rule as the other nested fields. Fields set in value overwrite those already
      // held; fields not set in value keep their current numbers.
      if (rtDataMsg_ != null &&
          rtDataMsg_ != rt_data_message.getDefaultInstance()) {
        rtDataMsg_ =
          rt_data_message.newBuilder(rtDataMsg_).mergeFrom(value).buildPartial();
      } else {
        rtDataMsg_ = value;
      }
      bitField0_ |= 0x00000010;
    }
    /**
     * <pre>
     * 车端行车数据消息
     * </pre>
     *
     * <code>optional .rt_data_message rt_data_msg = 5;</code>
     */
    private void clearRtDataMsg() {  rtDataMsg_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }

    public static final int WIFI_STATUS_FIELD_NUMBER = 6;
    /**
     * Defaults to 1, not 0, because DEV_WIFI_STATUS starts at DEV_WIFI_STATUS_IDLE = 1. A zero
     * here would be a number the enum cannot map.
     */
    private int wifiStatus_;
    /**
     * <pre>
     * 车端Wi-Fi状态
     * </pre>
     *
     * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
     */
    public boolean hasWifiStatus() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <pre>
     * 车端Wi-Fi状态
     * </pre>
     *
     * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
     */
    public DEV_WIFI_STATUS getWifiStatus() {
      // Falls back to IDLE for both an unset field and a stored number outside 1 to 5.
      DEV_WIFI_STATUS result = DEV_WIFI_STATUS.forNumber(wifiStatus_);
      return result == null ? DEV_WIFI_STATUS.DEV_WIFI_STATUS_IDLE : result;
    }
    /**
     * <pre>
     * 车端Wi-Fi状态
     * </pre>
     *
     * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
     */
    private void setWifiStatus(DEV_WIFI_STATUS value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
      wifiStatus_ = value.getNumber();
    }
    /**
     * <pre>
     * 车端Wi-Fi状态
     * </pre>
     *
     * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
     */
    private void clearWifiStatus() {
      bitField0_ = (bitField0_ & ~0x00000020);
      // Restores 1 (IDLE) rather than 0, matching the constructor.
      wifiStatus_ = 1;
    }

    public static final int NAVI_STATUS_FIELD_NUMBER = 7;
    private int naviStatus_;
    /**
     * <pre>
     * 车端导航状态
     * </pre>
     *
     * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
     */
    public boolean hasNaviStatus() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <pre>
     * 车端导航状态
     * </pre>
     *
     * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
     */
    public DEV_NAVI_STATUS getNaviStatus() {
      // Stored value 0 is DEV_NAVI_STATUS_OFF, so an unset navigation status reads as OFF.
      DEV_NAVI_STATUS result = DEV_NAVI_STATUS.forNumber(naviStatus_);
      return result == null ? DEV_NAVI_STATUS.DEV_NAVI_STATUS_OFF : result;
    }
    /**
     * <pre>
     * 车端导航状态
     * </pre>
     *
     * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
     */
    private void setNaviStatus(DEV_NAVI_STATUS value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000040;
      naviStatus_ = value.getNumber();
    }
    /**
     * <pre>
     * 车端导航状态
     * </pre>
     *
     * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
     */
    private void clearNaviStatus() {
      bitField0_ = (bitField0_ & ~0x00000040);
      naviStatus_ = 0;
    }

    /**
     * Writes only fields whose presence bit is set, in field-number order, then the unknown fields
     * kept from parsing. Enum numbers this code did not recognise therefore come out after the
     * known fields when the message is re-encoded. Required fields are not checked here; a message
     * from buildPartial that lacks service_type or op_type is still written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, opType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A set bit 0x04 implies a non-null field, so the getter returns the stored message here,
        // not the default.
        output.writeMessage(3, getDevCyclingStatusMsg());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, getDevGpsMsg());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, getRtDataMsg());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeEnum(6, wifiStatus_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeEnum(7, naviStatus_);
      }
      // Unknown fields must be written last and must also be counted in getSerializedSize, or
      // length prefixes computed from that size will not match.
      unknownFields.writeTo(output);
    }

    /**
     * The size is cached in memoizedSerializedSize, where -1 means not yet computed. The cache
     * stays valid because every mutator is private and reached only through Builder, which copies
     * the message first. Each branch must match writeTo, or length-prefixed and delimited output
     * will be corrupt. Example: with only op_type set to enum_DEV_STATUS_OPERATE_TYPE_GET (number
     * 1), the size is 1 tag byte plus 1 value byte = 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, opType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // computeMessageSize counts the tag, the length varint and the nested message's own cached
        // size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getDevCyclingStatusMsg());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getDevGpsMsg());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getRtDataMsg());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, wifiStatus_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(7, naviStatus_);
      }
      // Unknown fields kept from parsing, including unrecognised enum numbers, count toward the
      // size.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All parse overloads delegate to the runtime with DEFAULT_INSTANCE as the prototype. Because
     * service_type and op_type are required, input lacking either one is rejected with
     * InvalidProtocolBufferException, not returned half-filled.
     */
    public static dev_status_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static dev_status_msg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static dev_status_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static dev_status_msg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static dev_status_msg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static dev_status_msg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes. Returns null, not an
     * exception, when the stream is already at its end.
     */
    public static dev_status_msg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static dev_status_msg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static dev_status_msg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static dev_status_msg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the shared default instance. The builder copies before its first change, so the
     * default itself is never altered.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Only fields set in prototype are copied. Unset fields keep the defaults from the
     * constructor.
     */
    public static Builder newBuilder(dev_status_msg prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 车端整体状态
     * </pre>
     *
     * Protobuf type {@code dev_status_msg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          dev_status_msg, Builder> implements
        dev_status_msgOrBuilder {
      // Construct using dev_status_msg.newBuilder()
      private Builder() {
        // The builder wraps a private instance of the message. Each mutating method calls
        // copyOnWrite() first, so a message already returned by build() keeps its values.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 服务索引
       * </pre>
       *
       * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
       */
      public boolean hasServiceType() {
        return instance.hasServiceType();
      }
      /**
       * <pre>
       * 服务索引
       * </pre>
       *
       * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
       */
      public Common.service_type_index getServiceType() {
        return instance.getServiceType();
      }
      /**
       * <pre>
       * 服务索引
       * </pre>
       *
       * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
       */
      public Builder setServiceType(Common.service_type_index value) {
        // The copy happens before the null check inside the setter, so a NullPointerException
        // leaves the builder holding a copy with the old values.
        copyOnWrite();
        instance.setServiceType(value);
        return this;
      }
      /**
       * <pre>
       * 服务索引
       * </pre>
       *
       * <code>required .service_type_index service_type = 1 [default = enum_SERVICE_TYPE_INDEX_DEV_STATUS];</code>
       */
      public Builder clearServiceType() {
        copyOnWrite();
        instance.clearServiceType();
        return this;
      }

      /**
       * <pre>
       * 操作类型
       * </pre>
       *
       * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
       */
      public boolean hasOpType() {
        return instance.hasOpType();
      }
      /**
       * <pre>
       * 操作类型
       * </pre>
       *
       * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
       */
      public DEV_STATUS_OPERATE_TYPE getOpType() {
        return instance.getOpType();
      }
      /**
       * <pre>
       * 操作类型
       * </pre>
       *
       * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
       */
      public Builder setOpType(DEV_STATUS_OPERATE_TYPE value) {
        copyOnWrite();
        instance.setOpType(value);
        return this;
      }
      /**
       * <pre>
       * 操作类型
       * </pre>
       *
       * <code>required .DEV_STATUS_OPERATE_TYPE op_type = 2;</code>
       */
      public Builder clearOpType() {
        copyOnWrite();
        instance.clearOpType();
        return this;
      }

      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
       */
      public boolean hasDevCyclingStatusMsg() {
        return instance.hasDevCyclingStatusMsg();
      }
      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
       */
      public dev_cycling_status_massage getDevCyclingStatusMsg() {
        return instance.getDevCyclingStatusMsg();
      }
      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
       */
      public Builder setDevCyclingStatusMsg(dev_cycling_status_massage value) {
        // Setting a message replaces the whole nested value. Use mergeDevCyclingStatusMsg to
        // combine with what is already there.
        copyOnWrite();
        instance.setDevCyclingStatusMsg(value);
        return this;
        }
      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
       */
      public Builder setDevCyclingStatusMsg(
          dev_cycling_status_massage.Builder builderForValue) {
        copyOnWrite();
        instance.setDevCyclingStatusMsg(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
       */
      public Builder mergeDevCyclingStatusMsg(dev_cycling_status_massage value) {
        // Goes through the same merge rule as the message's private merge method: a real existing
        // value is merged into, and a missing or default one is replaced.
        copyOnWrite();
        instance.mergeDevCyclingStatusMsg(value);
        return this;
      }
      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .dev_cycling_status_massage dev_cycling_status_msg = 3;</code>
       */
      public Builder clearDevCyclingStatusMsg() {
        copyOnWrite();
        instance.clearDevCyclingStatusMsg();
        return this;
      }

      /**
       * <pre>
       * 车端gps定位消息  定位消息
       * </pre>
       *
       * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
       */
      public boolean hasDevGpsMsg() {
        return instance.hasDevGpsMsg();
      }
      /**
       * <pre>
       * 车端gps定位消息  定位消息
       * </pre>
       *
       * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
       */
      public dev_gps_massage getDevGpsMsg() {
        return instance.getDevGpsMsg();
      }
      /**
       * <pre>
       * 车端gps定位消息  定位消息
       * </pre>
       *
       * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
       */
      public Builder setDevGpsMsg(dev_gps_massage value) {
        // Replaces the whole position; a latitude set earlier is lost if value does not carry one.
        copyOnWrite();
        instance.setDevGpsMsg(value);
        return this;
        }
      /**
       * <pre>
       * 车端gps定位消息  定位消息
       * </pre>
       *
       * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
       */
      public Builder setDevGpsMsg(
          dev_gps_massage.Builder builderForValue) {
        copyOnWrite();
        instance.setDevGpsMsg(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 车端gps定位消息  定位消息
       * </pre>
       *
       * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
       */
      public Builder mergeDevGpsMsg(dev_gps_massage value) {
        copyOnWrite();
        instance.mergeDevGpsMsg(value);
        return this;
      }
      /**
       * <pre>
       * 车端gps定位消息  定位消息
       * </pre>
       *
       * <code>optional .dev_gps_massage dev_gps_msg = 4;</code>
       */
      public Builder clearDevGpsMsg() {
        copyOnWrite();
        instance.clearDevGpsMsg();
        return this;
      }

      /**
       * <pre>
       * 车端行车数据消息
       * </pre>
       *
       * <code>optional .rt_data_message rt_data_msg = 5;</code>
       */
      public boolean hasRtDataMsg() {
        return instance.hasRtDataMsg();
      }
      /**
       * <pre>
       * 车端行车数据消息
       * </pre>
       *
       * <code>optional .rt_data_message rt_data_msg = 5;</code>
       */
      public rt_data_message getRtDataMsg() {
        return instance.getRtDataMsg();
      }
      /**
       * <pre>
       * 车端行车数据消息
       * </pre>
       *
       * <code>optional .rt_data_message rt_data_msg = 5;</code>
       */
      public Builder setRtDataMsg(rt_data_message value) {
        copyOnWrite();
        instance.setRtDataMsg(value);
        return this;
        }
      /**
       * <pre>
       * 车端行车数据消息
       * </pre>
       *
       * <code>optional .rt_data_message rt_data_msg = 5;</code>
       */
      public Builder setRtDataMsg(
          rt_data_message.Builder builderForValue) {
        copyOnWrite();
        instance.setRtDataMsg(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 车端行车数据消息
       * </pre>
       *
       * <code>optional .rt_data_message rt_data_msg = 5;</code>
       */
      public Builder mergeRtDataMsg(rt_data_message value) {
        // Fields set in value overwrite the held ones, and unset fields keep their current
        // numbers.
        copyOnWrite();
        instance.mergeRtDataMsg(value);
        return this;
      }
      /**
       * <pre>
       * 车端行车数据消息
       * </pre>
       *
       * <code>optional .rt_data_message rt_data_msg = 5;</code>
       */
      public Builder clearRtDataMsg() {
        copyOnWrite();
        instance.clearRtDataMsg();
        return this;
      }

      /**
       * <pre>
       * 车端Wi-Fi状态
       * </pre>
       *
       * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
       */
      public boolean hasWifiStatus() {
        return instance.hasWifiStatus();
      }
      /**
       * <pre>
       * 车端Wi-Fi状态
       * </pre>
       *
       * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
       */
      public DEV_WIFI_STATUS getWifiStatus() {
        return instance.getWifiStatus();
      }
      /**
       * <pre>
       * 车端Wi-Fi状态
       * </pre>
       *
       * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
       */
      public Builder setWifiStatus(DEV_WIFI_STATUS value) {
        copyOnWrite();
        instance.setWifiStatus(value);
        return this;
      }
      /**
       * <pre>
       * 车端Wi-Fi状态
       * </pre>
       *
       * <code>optional .DEV_WIFI_STATUS wifi_status = 6 [default = DEV_WIFI_STATUS_IDLE];</code>
       */
      public Builder clearWifiStatus() {
        copyOnWrite();
        instance.clearWifiStatus();
        return this;
      }

      /**
       * <pre>
       * 车端导航状态
       * </pre>
       *
       * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
       */
      public boolean hasNaviStatus() {
        return instance.hasNaviStatus();
      }
      /**
       * <pre>
       * 车端导航状态
       * </pre>
       *
       * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
       */
      public DEV_NAVI_STATUS getNaviStatus() {
        return instance.getNaviStatus();
      }
      /**
       * <pre>
       * 车端导航状态
       * </pre>
       *
       * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
       */
      public Builder setNaviStatus(DEV_NAVI_STATUS value) {
        copyOnWrite();
        instance.setNaviStatus(value);
        return this;
      }
      /**
       * <pre>
       * 车端导航状态
       * </pre>
       *
       * <code>optional .DEV_NAVI_STATUS navi_status = 7;</code>
       */
      public Builder clearNaviStatus() {
        copyOnWrite();
        instance.clearNaviStatus();
        return this;
      }
    }
    /**
     * Single dispatch point the lite runtime calls for construction, the initialization check,
     * freezing, merging, parsing and parser lookup. Any other MethodToInvoke throws
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Gives a mutable instance with the constructor defaults. Builders and the parser fill
          // it in.
          return new dev_status_msg();
        }
        case IS_INITIALIZED: {
          // memoizedIsInitialized is -1 for not yet known, 0 for failed and 1 for passed.
          // Returning DEFAULT_INSTANCE signals initialized and returning null signals not
          // initialized.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 is a Boolean from the caller saying whether the answer may be cached. Caching is
          // only correct for an instance that will not change afterwards.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Only the two required fields are checked. The nested message types declare no required
          // fields and always report initialized, so no recursive check is needed.
          if (!hasServiceType()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasOpType()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze: this message has no repeated or map fields.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Serves merges through MergeFromVisitor and other visitors over the same pairs of fields.
        // visitInt receives both presence flags, so a merge takes other's value only where other
        // has the field set.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          dev_status_msg other = (dev_status_msg) arg1;
          serviceType_ = visitor.visitInt(hasServiceType(), serviceType_,
              other.hasServiceType(), other.serviceType_);
          opType_ = visitor.visitInt(hasOpType(), opType_,
              other.hasOpType(), other.opType_);
          // visitMessage combines nested messages field by field rather than replacing them.
          devCyclingStatusMsg_ = (dev_cycling_status_massage) visitor.visitMessage(
              devCyclingStatusMsg_, other.devCyclingStatusMsg_);
          devGpsMsg_ = (dev_gps_massage) visitor.visitMessage(
              devGpsMsg_, other.devGpsMsg_);
          rtDataMsg_ = (rt_data_message) visitor.visitMessage(
              rtDataMsg_, other.rtDataMsg_);
          wifiStatus_ = visitor.visitInt(hasWifiStatus(), wifiStatus_,
              other.hasWifiStatus(), other.wifiStatus_);
          naviStatus_ = visitor.visitInt(hasNaviStatus(), naviStatus_,
              other.hasNaviStatus(), other.naviStatus_);
          // Presence bits are OR-ed only for a merge, so a merge never clears a field that was
          // already set. Other visitors leave this message's bits unchanged.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until 0, or until parseUnknownField reports an end-group tag. A tag is the
        // field number shifted left by 3, OR-ed with the wire type.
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
                // readTag returns 0 at the end of input or at the current length limit of a nested
                // message.
                case 0:
                  done = true;
                  break;
                // The default branch sits before the numbered cases, but Java switch order does
                // not change which branch matches. Unmatched tags, including a known field sent
                // with an unexpected wire type, are kept as unknown fields and written back out by
                // writeTo.
                default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
                }
                // 8 = field 1 << 3 | wire type 0 (varint). If the field appears more than once,
                // the last recognised value wins.
                case 8: {
                  int rawValue = input.readEnum();
                    Common.service_type_index value = Common.service_type_index.forNumber(rawValue);
                  // An enum number this code does not know is kept among the unknown fields under
                  // field 1, not dropped. The presence bit stays clear, so the getter returns the
                  // default while writeTo still re-emits the raw number.
                  if (value == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    serviceType_ = rawValue;
                  }
                  break;
                }
                // 16 = field 2 << 3 | varint. Unknown numbers are handled as for field 1.
                case 16: {
                  int rawValue = input.readEnum();
                    DEV_STATUS_OPERATE_TYPE value = DEV_STATUS_OPERATE_TYPE.forNumber(rawValue);
                  if (value == null) {
                    super.mergeVarintField(2, rawValue);
                  } else {
                    bitField0_ |= 0x00000002;
                    opType_ = rawValue;
                  }
                  break;
                }
                // 26 = field 3 << 3 | wire type 2 (length-delimited). A second occurrence of the
                // field is merged into the first, not substituted for it.
                case 26: {
                  dev_cycling_status_massage.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    // Takes the previously parsed value as the merge base. It is non-null because
                    // its presence bit is set.
                    subBuilder = devCyclingStatusMsg_.toBuilder();
                  }
                  devCyclingStatusMsg_ = input.readMessage(
                      dev_cycling_status_massage.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(devCyclingStatusMsg_);
                    devCyclingStatusMsg_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                // 34 = field 4 << 3 | length-delimited; repeated occurrences merge as for field 3.
                case 34: {
                  dev_gps_massage.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subBuilder = devGpsMsg_.toBuilder();
                  }
                  devGpsMsg_ = input.readMessage(
                      dev_gps_massage.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(devGpsMsg_);
                    devGpsMsg_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                // 42 = field 5 << 3 | length-delimited; repeated occurrences merge as for field 3.
                case 42: {
                  rt_data_message.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    subBuilder = rtDataMsg_.toBuilder();
                  }
                  rtDataMsg_ = input.readMessage(
                      rt_data_message.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(rtDataMsg_);
                    rtDataMsg_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000010;
                  break;
                }
                // 48 = field 6 << 3 | varint. Numbers outside 1 to 5 go to unknown fields, and the
                // getter keeps returning IDLE.
                case 48: {
                  int rawValue = input.readEnum();
                    DEV_WIFI_STATUS value = DEV_WIFI_STATUS.forNumber(rawValue);
                  if (value == null) {
                    super.mergeVarintField(6, rawValue);
                  } else {
                    bitField0_ |= 0x00000020;
                    wifiStatus_ = rawValue;
                  }
                  break;
                }
                // 56 = field 7 << 3 | varint. Numbers other than 0 and 1 go to unknown fields.
                case 56: {
                  int rawValue = input.readEnum();
                    DEV_NAVI_STATUS value = DEV_NAVI_STATUS.forNumber(rawValue);
                  if (value == null) {
                    super.mergeVarintField(7, rawValue);
                  } else {
                    bitField0_ |= 0x00000040;
                    naviStatus_ = rawValue;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The method cannot throw checked exceptions. The protobuf error is tunnelled out in a
            // RuntimeException with the partly parsed message attached, and the runtime unwraps it
            // for parseFrom callers.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is converted into InvalidProtocolBufferException, again
            // carrying the partly parsed message, so callers see one failure type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through: parsing ends by returning the default instance
        }
        // Also reached by fall-through once parsing finishes. The parsed values live in this
        // instance, not in the returned object.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking. PARSER is volatile, so a thread that reads it as non-null sees
          // a fully constructed parser, and the lock keeps it to one instance.
          if (PARSER == null) {    synchronized (dev_status_msg.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    private static volatile com.google.protobuf.Parser<dev_status_msg> PARSER;
    /**
     * Starts at -1 so the first IS_INITIALIZED call that allows caching does the real check.
     */
    private byte memoizedIsInitialized = -1;
    private static final dev_status_msg DEFAULT_INSTANCE;

    static {
      // Built once when the class loads and frozen at once. Getter fallbacks, newBuilder() and
      // every parse start from this shared instance, so it must never be changed.
      DEFAULT_INSTANCE = new dev_status_msg();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static dev_status_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<dev_status_msg> parser() {
      // Same parser object that GET_PARSER creates lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * <pre>
   * 车端行车数据消息
   * </pre>
   *
   * Protobuf type {@code rt_data_message}
   */
  public interface rt_data_messageOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 实时速度
     * </pre>
     *
     * <code>optional uint32 real_time_speed = 1;</code>
     */
    boolean hasRealTimeSpeed();
    /**
     * <pre>
     * 实时速度
     * </pre>
     *
     * <code>optional uint32 real_time_speed = 1;</code>
     */
    int getRealTimeSpeed();

    /**
     * <pre>
     * 平均速度
     * </pre>
     *
     * <code>optional uint32 avg_speed = 2;</code>
     */
    boolean hasAvgSpeed();
    /**
     * <pre>
     * 平均速度
     * </pre>
     *
     * <code>optional uint32 avg_speed = 2;</code>
     */
    int getAvgSpeed();

    /**
     * <pre>
     * 骑行时间
     * </pre>
     *
     * <code>optional uint32 riding_time = 3;</code>
     */
    boolean hasRidingTime();
    /**
     * <pre>
     * 骑行时间
     * </pre>
     *
     * <code>optional uint32 riding_time = 3;</code>
     */
    int getRidingTime();

    /**
     * <pre>
     * 骑行距离
     * </pre>
     *
     * <code>optional uint32 riding_distance = 4;</code>
     */
    boolean hasRidingDistance();
    /**
     * <pre>
     * 骑行距离
     * </pre>
     *
     * <code>optional uint32 riding_distance = 4;</code>
     */
    int getRidingDistance();

    /**
     * <pre>
     * 实时踏频
     * </pre>
     *
     * <code>optional uint32 real_time_cad = 5;</code>
     */
    boolean hasRealTimeCad();
    /**
     * <pre>
     * 实时踏频
     * </pre>
     *
     * <code>optional uint32 real_time_cad = 5;</code>
     */
    int getRealTimeCad();

    /**
     * <pre>
     * 实时心率
     * </pre>
     *
     * <code>optional uint32 real_time_hrm = 6;</code>
     */
    boolean hasRealTimeHrm();
    /**
     * <pre>
     * 实时心率
     * </pre>
     *
     * <code>optional uint32 real_time_hrm = 6;</code>
     */
    int getRealTimeHrm();

    /**
     * <pre>
     * 平均心率
     * </pre>
     *
     * <code>optional uint32 avg_hrm = 7;</code>
     */
    boolean hasAvgHrm();
    /**
     * <pre>
     * 平均心率
     * </pre>
     *
     * <code>optional uint32 avg_hrm = 7;</code>
     */
    int getAvgHrm();

    /**
     * <pre>
     * 实时功率
     * </pre>
     *
     * <code>optional uint32 real_time_power = 8;</code>
     */
    boolean hasRealTimePower();
    /**
     * <pre>
     * 实时功率
     * </pre>
     *
     * <code>optional uint32 real_time_power = 8;</code>
     */
    int getRealTimePower();

    /**
     * <pre>
     * 总上升
     * </pre>
     *
     * <code>optional int32 total_height = 9;</code>
     */
    boolean hasTotalHeight();
    /**
     * <pre>
     * 总上升
     * </pre>
     *
     * <code>optional int32 total_height = 9;</code>
     */
    int getTotalHeight();

    /**
     * <pre>
     * 平均海拔
     * </pre>
     *
     * <code>optional int32 avg_rise = 10;</code>
     */
    boolean hasAvgRise();
    /**
     * <pre>
     * 平均海拔
     * </pre>
     *
     * <code>optional int32 avg_rise = 10;</code>
     */
    int getAvgRise();

    /**
     * <pre>
     * 当前海拔
     * </pre>
     *
     * <code>optional int32 cur_height = 11;</code>
     */
    boolean hasCurHeight();
    /**
     * <pre>
     * 当前海拔
     * </pre>
     *
     * <code>optional int32 cur_height = 11;</code>
     */
    int getCurHeight();

    /**
     * <pre>
     * 当前坡度
     * </pre>
     *
     * <code>optional int32 cur_slope = 12;</code>
     */
    boolean hasCurSlope();
    /**
     * <pre>
     * 当前坡度
     * </pre>
     *
     * <code>optional int32 cur_slope = 12;</code>
     */
    int getCurSlope();

    /**
     * <pre>
     * 最高速度
     * </pre>
     *
     * <code>optional uint32 max_speed = 13;</code>
     */
    boolean hasMaxSpeed();
    /**
     * <pre>
     * 最高速度
     * </pre>
     *
     * <code>optional uint32 max_speed = 13;</code>
     */
    int getMaxSpeed();

    /**
     * <pre>
     * 最大心率
     * </pre>
     *
     * <code>optional uint32 max_hrm = 14;</code>
     */
    boolean hasMaxHrm();
    /**
     * <pre>
     * 最大心率
     * </pre>
     *
     * <code>optional uint32 max_hrm = 14;</code>
     */
    int getMaxHrm();

    /**
     * <pre>
     * 平均踏频
     * </pre>
     *
     * <code>optional uint32 avg_cad = 15;</code>
     */
    boolean hasAvgCad();
    /**
     * <pre>
     * 平均踏频
     * </pre>
     *
     * <code>optional uint32 avg_cad = 15;</code>
     */
    int getAvgCad();

    /**
     * <pre>
     * 最大踏频
     * </pre>
     *
     * <code>optional uint32 max_cad = 16;</code>
     */
    boolean hasMaxCad();
    /**
     * <pre>
     * 最大踏频
     * </pre>
     *
     * <code>optional uint32 max_cad = 16;</code>
     */
    int getMaxCad();

    /**
     * <pre>
     * 平均功率
     * </pre>
     *
     * <code>optional uint32 avg_power = 17;</code>
     */
    boolean hasAvgPower();
    /**
     * <pre>
     * 平均功率
     * </pre>
     *
     * <code>optional uint32 avg_power = 17;</code>
     */
    int getAvgPower();

    /**
     * <pre>
     * 最大功率
     * </pre>
     *
     * <code>optional uint32 max_power = 18;</code>
     */
    boolean hasMaxPower();
    /**
     * <pre>
     * 最大功率
     * </pre>
     *
     * <code>optional uint32 max_power = 18;</code>
     */
    int getMaxPower();
  }
  /**
   * <pre>
   * 车端行车数据消息
   * </pre>
   *
   * Protobuf type {@code rt_data_message}
   */
  public  static final class rt_data_message extends
      com.google.protobuf.GeneratedMessageLite<
          rt_data_message, rt_data_message.Builder> implements
      rt_data_messageOrBuilder {
    /**
     * No field is required and all numbers default to 0, so an empty byte array parses to a
     * message equal to the default instance.
     */
    private rt_data_message() {
    }
    /**
     * Field n uses bit 1 << (n-1). For example, max_power, field 18, uses 0x20000 = 1 << 17. All
     * 18 bits fit in this one int; a field past number 32 would need a second bit field.
     */
    private int bitField0_;
    public static final int REAL_TIME_SPEED_FIELD_NUMBER = 1;
    private int realTimeSpeed_;
    /**
     * <pre>
     * 实时速度
     * </pre>
     *
     * <code>optional uint32 real_time_speed = 1;</code>
     */
    public boolean hasRealTimeSpeed() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 实时速度
     * </pre>
     *
     * <code>optional uint32 real_time_speed = 1;</code>
     */
    public int getRealTimeSpeed() {
      // Returns 0 when unset, and 0 is also a legitimate reading, so use hasRealTimeSpeed() to
      // tell them apart. This uint32 field is held in a Java int, so values above 2147483647 read
      // back negative; 4294967295 reads as -1. Integer.toUnsignedLong recovers the unsigned value.
      return realTimeSpeed_;
    }
    /**
     * <pre>
     * 实时速度
     * </pre>
     *
     * <code>optional uint32 real_time_speed = 1;</code>
     */
    private void setRealTimeSpeed(int value) {
      // Accepts any int. A negative int is written as the unsigned 32-bit value with the same
      // bits, never as a 10-byte negative varint.
      bitField0_ |= 0x00000001;
      realTimeSpeed_ = value;
    }
    /**
     * <pre>
     * 实时速度
     * </pre>
     *
     * <code>optional uint32 real_time_speed = 1;</code>
     */
    private void clearRealTimeSpeed() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Every numeric field clears to 0 together with its bit, so clear and never-set read the
      // same.
      realTimeSpeed_ = 0;
    }

    public static final int AVG_SPEED_FIELD_NUMBER = 2;
    private int avgSpeed_;
    /**
     * <pre>
     * 平均速度
     * </pre>
     *
     * <code>optional uint32 avg_speed = 2;</code>
     */
    public boolean hasAvgSpeed() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 平均速度
     * </pre>
     *
     * <code>optional uint32 avg_speed = 2;</code>
     */
    public int getAvgSpeed() {
      return avgSpeed_;
    }
    /**
     * <pre>
     * 平均速度
     * </pre>
     *
     * <code>optional uint32 avg_speed = 2;</code>
     */
    private void setAvgSpeed(int value) {
      bitField0_ |= 0x00000002;
      avgSpeed_ = value;
    }
    /**
     * <pre>
     * 平均速度
     * </pre>
     *
     * <code>optional uint32 avg_speed = 2;</code>
     */
    private void clearAvgSpeed() {
      bitField0_ = (bitField0_ & ~0x00000002);
      avgSpeed_ = 0;
    }

    public static final int RIDING_TIME_FIELD_NUMBER = 3;
    private int ridingTime_;
    /**
     * <pre>
     * 骑行时间
     * </pre>
     *
     * <code>optional uint32 riding_time = 3;</code>
     */
    public boolean hasRidingTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     * 骑行时间
     * </pre>
     *
     * <code>optional uint32 riding_time = 3;</code>
     */
    public int getRidingTime() {
      return ridingTime_;
    }
    /**
     * <pre>
     * 骑行时间
     * </pre>
     *
     * <code>optional uint32 riding_time = 3;</code>
     */
    private void setRidingTime(int value) {
      bitField0_ |= 0x00000004;
      ridingTime_ = value;
    }
    /**
     * <pre>
     * 骑行时间
     * </pre>
     *
     * <code>optional uint32 riding_time = 3;</code>
     */
    private void clearRidingTime() {
      bitField0_ = (bitField0_ & ~0x00000004);
      ridingTime_ = 0;
    }

    public static final int RIDING_DISTANCE_FIELD_NUMBER = 4;
    private int ridingDistance_;
    /**
     * <pre>
     * 骑行距离
     * </pre>
     *
     * <code>optional uint32 riding_distance = 4;</code>
     */
    public boolean hasRidingDistance() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     * 骑行距离
     * </pre>
     *
     * <code>optional uint32 riding_distance = 4;</code>
     */
    public int getRidingDistance() {
      // uint32 like the speeds. The same rule about values above 2147483647 reading negative
      // applies; no unit conversion is done here.
      return ridingDistance_;
    }
    /**
     * <pre>
     * 骑行距离
     * </pre>
     *
     * <code>optional uint32 riding_distance = 4;</code>
     */
    private void setRidingDistance(int value) {
      bitField0_ |= 0x00000008;
      ridingDistance_ = value;
    }
    /**
     * <pre>
     * 骑行距离
     * </pre>
     *
     * <code>optional uint32 riding_distance = 4;</code>
     */
    private void clearRidingDistance() {
      bitField0_ = (bitField0_ & ~0x00000008);
      ridingDistance_ = 0;
    }

    public static final int REAL_TIME_CAD_FIELD_NUMBER = 5;
    private int realTimeCad_;
    /**
     * <pre>
     * 实时踏频
     * </pre>
     *
     * <code>optional uint32 real_time_cad = 5;</code>
     */
    public boolean hasRealTimeCad() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <pre>
     * 实时踏频
     * </pre>
     *
     * <code>optional uint32 real_time_cad = 5;</code>
     */
    public int getRealTimeCad() {
      return realTimeCad_;
    }
    /**
     * <pre>
     * 实时踏频
     * </pre>
     *
     * <code>optional uint32 real_time_cad = 5;</code>
     */
    private void setRealTimeCad(int value) {
      bitField0_ |= 0x00000010;
      realTimeCad_ = value;
    }
    /**
     * <pre>
     * 实时踏频
     * </pre>
     *
     * <code>optional uint32 real_time_cad = 5;</code>
     */
    private void clearRealTimeCad() {
      bitField0_ = (bitField0_ & ~0x00000010);
      realTimeCad_ = 0;
    }

    public static final int REAL_TIME_HRM_FIELD_NUMBER = 6;
    private int realTimeHrm_;
    /**
     * <pre>
     * 实时心率
     * </pre>
     *
     * <code>optional uint32 real_time_hrm = 6;</code>
     */
    public boolean hasRealTimeHrm() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <pre>
     * 实时心率
     * </pre>
     *
     * <code>optional uint32 real_time_hrm = 6;</code>
     */
    public int getRealTimeHrm() {
      return realTimeHrm_;
    }
    /**
     * <pre>
     * 实时心率
     * </pre>
     *
     * <code>optional uint32 real_time_hrm = 6;</code>
     */
    private void setRealTimeHrm(int value) {
      bitField0_ |= 0x00000020;
      realTimeHrm_ = value;
    }
    /**
     * <pre>
     * 实时心率
     * </pre>
     *
     * <code>optional uint32 real_time_hrm = 6;</code>
     */
    private void clearRealTimeHrm() {
      bitField0_ = (bitField0_ & ~0x00000020);
      realTimeHrm_ = 0;
    }

    public static final int AVG_HRM_FIELD_NUMBER = 7;
    private int avgHrm_;
    /**
     * <pre>
     * 平均心率
     * </pre>
     *
     * <code>optional uint32 avg_hrm = 7;</code>
     */
    public boolean hasAvgHrm() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <pre>
     * 平均心率
     * </pre>
     *
     * <code>optional uint32 avg_hrm = 7;</code>
     */
    public int getAvgHrm() {
      return avgHrm_;
    }
    /**
     * <pre>
     * 平均心率
     * </pre>
     *
     * <code>optional uint32 avg_hrm = 7;</code>
     */
    private void setAvgHrm(int value) {
      bitField0_ |= 0x00000040;
      avgHrm_ = value;
    }
    /**
     * <pre>
     * 平均心率
     * </pre>
     *
     * <code>optional uint32 avg_hrm = 7;</code>
     */
    private void clearAvgHrm() {
      bitField0_ = (bitField0_ & ~0x00000040);
      avgHrm_ = 0;
    }

    public static final int REAL_TIME_POWER_FIELD_NUMBER = 8;
    private int realTimePower_;
    /**
     * <pre>
     * 实时功率
     * </pre>
     *
     * <code>optional uint32 real_time_power = 8;</code>
     */
    public boolean hasRealTimePower() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <pre>
     * 实时功率
     * </pre>
     *
     * <code>optional uint32 real_time_power = 8;</code>
     */
    public int getRealTimePower() {
      return realTimePower_;
    }
    /**
     * <pre>
     * 实时功率
     * </pre>
     *
     * <code>optional uint32 real_time_power = 8;</code>
     */
    private void setRealTimePower(int value) {
      bitField0_ |= 0x00000080;
      realTimePower_ = value;
    }
    /**
     * <pre>
     * 实时功率
     * </pre>
     *
     * <code>optional uint32 real_time_power = 8;</code>
     */
    private void clearRealTimePower() {
      bitField0_ = (bitField0_ & ~0x00000080);
      realTimePower_ = 0;
    }

    public static final int TOTAL_HEIGHT_FIELD_NUMBER = 9;
    /**
     * Unlike the neighbouring fields this one is int32. A negative value is sign-extended to 64
     * bits on the wire and takes 10 bytes, so -1 costs 11 bytes with its tag while 1 costs 2.
     */
    private int totalHeight_;
    /**
     * <pre>
     * 总上升
     * </pre>
     *
     * <code>optional int32 total_height = 9;</code>
     */
    public boolean hasTotalHeight() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <pre>
     * 总上升
     * </pre>
     *
     * <code>optional int32 total_height = 9;</code>
     */
    public int getTotalHeight() {
      return totalHeight_;
    }
    /**
     * <pre>
     * 总上升
     * </pre>
     *
     * <code>optional int32 total_height = 9;</code>
     */
    private void setTotalHeight(int value) {
      bitField0_ |= 0x00000100;
      // Negative values are accepted unchanged; only the encoding cost differs from positive ones.
      totalHeight_ = value;
    }
    /**
     * <pre>
     * 总上升
     * </pre>
     *
     * <code>optional int32 total_height = 9;</code>
     */
    private void clearTotalHeight() {
      bitField0_ = (bitField0_ & ~0x00000100);
      totalHeight_ = 0;
    }

    public static final int AVG_RISE_FIELD_NUMBER = 10;
    private int avgRise_;
    /**
     * <pre>
     * 平均海拔
     * </pre>
     *
     * <code>optional int32 avg_rise = 10;</code>
     */
    public boolean hasAvgRise() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <pre>
     * 平均海拔
     * </pre>
     *
     * <code>optional int32 avg_rise = 10;</code>
     */
    public int getAvgRise() {
      return avgRise_;
    }
    /**
     * <pre>
     * 平均海拔
     * </pre>
     *
     * <code>optional int32 avg_rise = 10;</code>
     */
    private void setAvgRise(int value) {
      bitField0_ |= 0x00000200;
      avgRise_ = value;
    }
    /**
     * <pre>
     * 平均海拔
     * </pre>
     *
     * <code>optional int32 avg_rise = 10;</code>
     */
    private void clearAvgRise() {
      bitField0_ = (bitField0_ & ~0x00000200);
      avgRise_ = 0;
    }

    public static final int CUR_HEIGHT_FIELD_NUMBER = 11;
    /**
     * int32, so negative readings keep their sign; the same 10-byte cost for negatives applies.
     */
    private int curHeight_;
    /**
     * <pre>
     * 当前海拔
     * </pre>
     *
     * <code>optional int32 cur_height = 11;</code>
     */
    public boolean hasCurHeight() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <pre>
     * 当前海拔
     * </pre>
     *
     * <code>optional int32 cur_height = 11;</code>
     */
    public int getCurHeight() {
      return curHeight_;
    }
    /**
     * <pre>
     * 当前海拔
     * </pre>
     *
     * <code>optional int32 cur_height = 11;</code>
     */
    private void setCurHeight(int value) {
      bitField0_ |= 0x00000400;
      curHeight_ = value;
    }
    /**
     * <pre>
     * 当前海拔
     * </pre>
     *
     * <code>optional int32 cur_height = 11;</code>
     */
    private void clearCurHeight() {
      bitField0_ = (bitField0_ & ~0x00000400);
      curHeight_ = 0;
    }

    public static final int CUR_SLOPE_FIELD_NUMBER = 12;
    /**
     * int32, so a negative slope keeps its sign and costs 10 value bytes on the wire.
     */
    private int curSlope_;
    /**
     * <pre>
     * 当前坡度
     * </pre>
     *
     * <code>optional int32 cur_slope = 12;</code>
     */
    public boolean hasCurSlope() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <pre>
     * 当前坡度
     * </pre>
     *
     * <code>optional int32 cur_slope = 12;</code>
     */
    public int getCurSlope() {
      return curSlope_;
    }
    /**
     * <pre>
     * 当前坡度
     * </pre>
     *
     * <code>optional int32 cur_slope = 12;</code>
     */
    private void setCurSlope(int value) {
      bitField0_ |= 0x00000800;
      curSlope_ = value;
    }
    /**
     * <pre>
     * 当前坡度
     * </pre>
     *
     * <code>optional int32 cur_slope = 12;</code>
     */
    private void clearCurSlope() {
      bitField0_ = (bitField0_ & ~0x00000800);
      curSlope_ = 0;
    }

    public static final int MAX_SPEED_FIELD_NUMBER = 13;
    private int maxSpeed_;
    /**
     * <pre>
     * 最高速度
     * </pre>
     *
     * <code>optional uint32 max_speed = 13;</code>
     */
    public boolean hasMaxSpeed() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <pre>
     * 最高速度
     * </pre>
     *
     * <code>optional uint32 max_speed = 13;</code>
     */
    public int getMaxSpeed() {
      return maxSpeed_;
    }
    /**
     * <pre>
     * 最高速度
     * </pre>
     *
     * <code>optional uint32 max_speed = 13;</code>
     */
    private void setMaxSpeed(int value) {
      bitField0_ |= 0x00001000;
      maxSpeed_ = value;
    }
    /**
     * <pre>
     * 最高速度
     * </pre>
     *
     * <code>optional uint32 max_speed = 13;</code>
     */
    private void clearMaxSpeed() {
      bitField0_ = (bitField0_ & ~0x00001000);
      maxSpeed_ = 0;
    }

    public static final int MAX_HRM_FIELD_NUMBER = 14;
    private int maxHrm_;
    /**
     * <pre>
     * 最大心率
     * </pre>
     *
     * <code>optional uint32 max_hrm = 14;</code>
     */
    public boolean hasMaxHrm() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <pre>
     * 最大心率
     * </pre>
     *
     * <code>optional uint32 max_hrm = 14;</code>
     */
    public int getMaxHrm() {
      return maxHrm_;
    }
    /**
     * <pre>
     * 最大心率
     * </pre>
     *
     * <code>optional uint32 max_hrm = 14;</code>
     */
    private void setMaxHrm(int value) {
      bitField0_ |= 0x00002000;
      maxHrm_ = value;
    }
    /**
     * <pre>
     * 最大心率
     * </pre>
     *
     * <code>optional uint32 max_hrm = 14;</code>
     */
    private void clearMaxHrm() {
      bitField0_ = (bitField0_ & ~0x00002000);
      maxHrm_ = 0;
    }

    public static final int AVG_CAD_FIELD_NUMBER = 15;
    private int avgCad_;
    /**
     * <pre>
     * 平均踏频
     * </pre>
     *
     * <code>optional uint32 avg_cad = 15;</code>
     */
    public boolean hasAvgCad() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <pre>
     * 平均踏频
     * </pre>
     *
     * <code>optional uint32 avg_cad = 15;</code>
     */
    public int getAvgCad() {
      return avgCad_;
    }
    /**
     * <pre>
     * 平均踏频
     * </pre>
     *
     * <code>optional uint32 avg_cad = 15;</code>
     */
    private void setAvgCad(int value) {
      bitField0_ |= 0x00004000;
      avgCad_ = value;
    }
    /**
     * <pre>
     * 平均踏频
     * </pre>
     *
     * <code>optional uint32 avg_cad = 15;</code>
     */
    private void clearAvgCad() {
      bitField0_ = (bitField0_ & ~0x00004000);
      avgCad_ = 0;
    }

    public static final int MAX_CAD_FIELD_NUMBER = 16;
    /**
     * From field 16 on the tag no longer fits in one byte, so each of fields 16 to 18 costs one
     * extra byte when present.
     */
    private int maxCad_;
    /**
     * <pre>
     * 最大踏频
     * </pre>
     *
     * <code>optional uint32 max_cad = 16;</code>
     */
    public boolean hasMaxCad() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <pre>
     * 最大踏频
     * </pre>
     *
     * <code>optional uint32 max_cad = 16;</code>
     */
    public int getMaxCad() {
      return maxCad_;
    }
    /**
     * <pre>
     * 最大踏频
     * </pre>
     *
     * <code>optional uint32 max_cad = 16;</code>
     */
    private void setMaxCad(int value) {
      bitField0_ |= 0x00008000;
      maxCad_ = value;
    }
    /**
     * <pre>
     * 最大踏频
     * </pre>
     *
     * <code>optional uint32 max_cad = 16;</code>
     */
    private void clearMaxCad() {
      bitField0_ = (bitField0_ & ~0x00008000);
      maxCad_ = 0;
    }

    public static final int AVG_POWER_FIELD_NUMBER = 17;
    private int avgPower_;
    /**
     * <pre>
     * 平均功率
     * </pre>
     *
     * <code>optional uint32 avg_power = 17;</code>
     */
    public boolean hasAvgPower() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <pre>
     * 平均功率
     * </pre>
     *
     * <code>optional uint32 avg_power = 17;</code>
     */
    public int getAvgPower() {
      return avgPower_;
    }
    /**
     * <pre>
     * 平均功率
     * </pre>
     *
     * <code>optional uint32 avg_power = 17;</code>
     */
    private void setAvgPower(int value) {
      bitField0_ |= 0x00010000;
      avgPower_ = value;
    }
    /**
     * <pre>
     * 平均功率
     * </pre>
     *
     * <code>optional uint32 avg_power = 17;</code>
     */
    private void clearAvgPower() {
      bitField0_ = (bitField0_ & ~0x00010000);
      avgPower_ = 0;
    }

    public static final int MAX_POWER_FIELD_NUMBER = 18;
    private int maxPower_;
    /**
     * <pre>
     * 最大功率
     * </pre>
     *
     * <code>optional uint32 max_power = 18;</code>
     */
    public boolean hasMaxPower() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    /**
     * <pre>
     * 最大功率
     * </pre>
     *
     * <code>optional uint32 max_power = 18;</code>
     */
    public int getMaxPower() {
      return maxPower_;
    }
    /**
     * <pre>
     * 最大功率
     * </pre>
     *
     * <code>optional uint32 max_power = 18;</code>
     */
    private void setMaxPower(int value) {
      bitField0_ |= 0x00020000;
      maxPower_ = value;
    }
    /**
     * <pre>
     * 最大功率
     * </pre>
     *
     * <code>optional uint32 max_power = 18;</code>
     */
    private void clearMaxPower() {
      bitField0_ = (bitField0_ & ~0x00020000);
      maxPower_ = 0;
    }

    /**
     * Writes set fields in field-number order with the matching encoding: writeUInt32 for the
     * uint32 fields and writeInt32 for fields 9 to 12. Swapping these changes the bytes for
     * negative values.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, realTimeSpeed_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, avgSpeed_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, ridingTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(4, ridingDistance_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt32(5, realTimeCad_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeUInt32(6, realTimeHrm_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeUInt32(7, avgHrm_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeUInt32(8, realTimePower_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        // writeInt32 sign-extends negatives; reading them back with readInt32 restores the
        // original int.
        output.writeInt32(9, totalHeight_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, avgRise_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, curHeight_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, curSlope_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeUInt32(13, maxSpeed_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeUInt32(14, maxHrm_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeUInt32(15, avgCad_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeUInt32(16, maxCad_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeUInt32(17, avgPower_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeUInt32(18, maxPower_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached like the outer message's size. Example: real_time_speed 300 costs 1 tag byte plus 2
     * varint bytes (300 is at least 128) = 3. max_power 100 costs 2 tag bytes (tag 144) plus 1
     * value byte = 3.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, realTimeSpeed_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, avgSpeed_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, ridingTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, ridingDistance_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, realTimeCad_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(6, realTimeHrm_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(7, avgHrm_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(8, realTimePower_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        // computeInt32Size counts 10 value bytes for any negative value, matching writeInt32.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, totalHeight_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, avgRise_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(11, curHeight_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, curSlope_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(13, maxSpeed_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(14, maxHrm_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(15, avgCad_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(16, maxCad_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(17, avgPower_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(18, maxPower_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * No required fields, so parseFrom never rejects input for missing values; only malformed
     * bytes fail.
     */
    public static rt_data_message parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static rt_data_message parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static rt_data_message parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static rt_data_message parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static rt_data_message parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static rt_data_message parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static rt_data_message parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static rt_data_message parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static rt_data_message parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static rt_data_message parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(rt_data_message prototype) {
      // Copies only the fields set in prototype; the rest stay 0 and unset.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 车端行车数据消息
     * </pre>
     *
     * Protobuf type {@code rt_data_message}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          rt_data_message, Builder> implements
        rt_data_messageOrBuilder {
      // Construct using rt_data_message.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 实时速度
       * </pre>
       *
       * <code>optional uint32 real_time_speed = 1;</code>
       */
      public boolean hasRealTimeSpeed() {
        return instance.hasRealTimeSpeed();
      }
      /**
       * <pre>
       * 实时速度
       * </pre>
       *
       * <code>optional uint32 real_time_speed = 1;</code>
       */
      public int getRealTimeSpeed() {
        return instance.getRealTimeSpeed();
      }
      /**
       * <pre>
       * 实时速度
       * </pre>
       *
       * <code>optional uint32 real_time_speed = 1;</code>
       */
      public Builder setRealTimeSpeed(int value) {
        // copyOnWrite() runs before every change, so earlier build() results never see later
        // edits.
        copyOnWrite();
        instance.setRealTimeSpeed(value);
        return this;
      }
      /**
       * <pre>
       * 实时速度
       * </pre>
       *
       * <code>optional uint32 real_time_speed = 1;</code>
       */
      public Builder clearRealTimeSpeed() {
        copyOnWrite();
        instance.clearRealTimeSpeed();
        return this;
      }

      /**
       * <pre>
       * 平均速度
       * </pre>
       *
       * <code>optional uint32 avg_speed = 2;</code>
       */
      public boolean hasAvgSpeed() {
        return instance.hasAvgSpeed();
      }
      /**
       * <pre>
       * 平均速度
       * </pre>
       *
       * <code>optional uint32 avg_speed = 2;</code>
       */
      public int getAvgSpeed() {
        return instance.getAvgSpeed();
      }
      /**
       * <pre>
       * 平均速度
       * </pre>
       *
       * <code>optional uint32 avg_speed = 2;</code>
       */
      public Builder setAvgSpeed(int value) {
        copyOnWrite();
        instance.setAvgSpeed(value);
        return this;
      }
      /**
       * <pre>
       * 平均速度
       * </pre>
       *
       * <code>optional uint32 avg_speed = 2;</code>
       */
      public Builder clearAvgSpeed() {
        copyOnWrite();
        instance.clearAvgSpeed();
        return this;
      }

      /**
       * <pre>
       * 骑行时间
       * </pre>
       *
       * <code>optional uint32 riding_time = 3;</code>
       */
      public boolean hasRidingTime() {
        return instance.hasRidingTime();
      }
      /**
       * <pre>
       * 骑行时间
       * </pre>
       *
       * <code>optional uint32 riding_time = 3;</code>
       */
      public int getRidingTime() {
        return instance.getRidingTime();
      }
      /**
       * <pre>
       * 骑行时间
       * </pre>
       *
       * <code>optional uint32 riding_time = 3;</code>
       */
      public Builder setRidingTime(int value) {
        copyOnWrite();
        instance.setRidingTime(value);
        return this;
      }
      /**
       * <pre>
       * 骑行时间
       * </pre>
       *
       * <code>optional uint32 riding_time = 3;</code>
       */
      public Builder clearRidingTime() {
        copyOnWrite();
        instance.clearRidingTime();
        return this;
      }

      /**
       * <pre>
       * 骑行距离
       * </pre>
       *
       * <code>optional uint32 riding_distance = 4;</code>
       */
      public boolean hasRidingDistance() {
        return instance.hasRidingDistance();
      }
      /**
       * <pre>
       * 骑行距离
       * </pre>
       *
       * <code>optional uint32 riding_distance = 4;</code>
       */
      public int getRidingDistance() {
        return instance.getRidingDistance();
      }
      /**
       * <pre>
       * 骑行距离
       * </pre>
       *
       * <code>optional uint32 riding_distance = 4;</code>
       */
      public Builder setRidingDistance(int value) {
        copyOnWrite();
        instance.setRidingDistance(value);
        return this;
      }
      /**
       * <pre>
       * 骑行距离
       * </pre>
       *
       * <code>optional uint32 riding_distance = 4;</code>
       */
      public Builder clearRidingDistance() {
        copyOnWrite();
        instance.clearRidingDistance();
        return this;
      }

      /**
       * <pre>
       * 实时踏频
       * </pre>
       *
       * <code>optional uint32 real_time_cad = 5;</code>
       */
      public boolean hasRealTimeCad() {
        return instance.hasRealTimeCad();
      }
      /**
       * <pre>
       * 实时踏频
       * </pre>
       *
       * <code>optional uint32 real_time_cad = 5;</code>
       */
      public int getRealTimeCad() {
        return instance.getRealTimeCad();
      }
      /**
       * <pre>
       * 实时踏频
       * </pre>
       *
       * <code>optional uint32 real_time_cad = 5;</code>
       */
      public Builder setRealTimeCad(int value) {
        copyOnWrite();
        instance.setRealTimeCad(value);
        return this;
      }
      /**
       * <pre>
       * 实时踏频
       * </pre>
       *
       * <code>optional uint32 real_time_cad = 5;</code>
       */
      public Builder clearRealTimeCad() {
        copyOnWrite();
        instance.clearRealTimeCad();
        return this;
      }

      /**
       * <pre>
       * 实时心率
       * </pre>
       *
       * <code>optional uint32 real_time_hrm = 6;</code>
       */
      public boolean hasRealTimeHrm() {
        return instance.hasRealTimeHrm();
      }
      /**
       * <pre>
       * 实时心率
       * </pre>
       *
       * <code>optional uint32 real_time_hrm = 6;</code>
       */
      public int getRealTimeHrm() {
        return instance.getRealTimeHrm();
      }
      /**
       * <pre>
       * 实时心率
       * </pre>
       *
       * <code>optional uint32 real_time_hrm = 6;</code>
       */
      public Builder setRealTimeHrm(int value) {
        copyOnWrite();
        instance.setRealTimeHrm(value);
        return this;
      }
      /**
       * <pre>
       * 实时心率
       * </pre>
       *
       * <code>optional uint32 real_time_hrm = 6;</code>
       */
      public Builder clearRealTimeHrm() {
        copyOnWrite();
        instance.clearRealTimeHrm();
        return this;
      }

      /**
       * <pre>
       * 平均心率
       * </pre>
       *
       * <code>optional uint32 avg_hrm = 7;</code>
       */
      public boolean hasAvgHrm() {
        return instance.hasAvgHrm();
      }
      /**
       * <pre>
       * 平均心率
       * </pre>
       *
       * <code>optional uint32 avg_hrm = 7;</code>
       */
      public int getAvgHrm() {
        return instance.getAvgHrm();
      }
      /**
       * <pre>
       * 平均心率
       * </pre>
       *
       * <code>optional uint32 avg_hrm = 7;</code>
       */
      public Builder setAvgHrm(int value) {
        copyOnWrite();
        instance.setAvgHrm(value);
        return this;
      }
      /**
       * <pre>
       * 平均心率
       * </pre>
       *
       * <code>optional uint32 avg_hrm = 7;</code>
       */
      public Builder clearAvgHrm() {
        copyOnWrite();
        instance.clearAvgHrm();
        return this;
      }

      /**
       * <pre>
       * 实时功率
       * </pre>
       *
       * <code>optional uint32 real_time_power = 8;</code>
       */
      public boolean hasRealTimePower() {
        return instance.hasRealTimePower();
      }
      /**
       * <pre>
       * 实时功率
       * </pre>
       *
       * <code>optional uint32 real_time_power = 8;</code>
       */
      public int getRealTimePower() {
        return instance.getRealTimePower();
      }
      /**
       * <pre>
       * 实时功率
       * </pre>
       *
       * <code>optional uint32 real_time_power = 8;</code>
       */
      public Builder setRealTimePower(int value) {
        copyOnWrite();
        instance.setRealTimePower(value);
        return this;
      }
      /**
       * <pre>
       * 实时功率
       * </pre>
       *
       * <code>optional uint32 real_time_power = 8;</code>
       */
      public Builder clearRealTimePower() {
        copyOnWrite();
        instance.clearRealTimePower();
        return this;
      }

      /**
       * <pre>
       * 总上升
       * </pre>
       *
       * <code>optional int32 total_height = 9;</code>
       */
      public boolean hasTotalHeight() {
        return instance.hasTotalHeight();
      }
      /**
       * <pre>
       * 总上升
       * </pre>
       *
       * <code>optional int32 total_height = 9;</code>
       */
      public int getTotalHeight() {
        return instance.getTotalHeight();
      }
      /**
       * <pre>
       * 总上升
       * </pre>
       *
       * <code>optional int32 total_height = 9;</code>
       */
      public Builder setTotalHeight(int value) {
        copyOnWrite();
        instance.setTotalHeight(value);
        return this;
      }
      /**
       * <pre>
       * 总上升
       * </pre>
       *
       * <code>optional int32 total_height = 9;</code>
       */
      public Builder clearTotalHeight() {
        copyOnWrite();
        instance.clearTotalHeight();
        return this;
      }

      /**
       * <pre>
       * 平均海拔
       * </pre>
       *
       * <code>optional int32 avg_rise = 10;</code>
       */
      public boolean hasAvgRise() {
        return instance.hasAvgRise();
      }
      /**
       * <pre>
       * 平均海拔
       * </pre>
       *
       * <code>optional int32 avg_rise = 10;</code>
       */
      public int getAvgRise() {
        return instance.getAvgRise();
      }
      /**
       * <pre>
       * 平均海拔
       * </pre>
       *
       * <code>optional int32 avg_rise = 10;</code>
       */
      public Builder setAvgRise(int value) {
        copyOnWrite();
        instance.setAvgRise(value);
        return this;
      }
      /**
       * <pre>
       * 平均海拔
       * </pre>
       *
       * <code>optional int32 avg_rise = 10;</code>
       */
      public Builder clearAvgRise() {
        copyOnWrite();
        instance.clearAvgRise();
        return this;
      }

      /**
       * <pre>
       * 当前海拔
       * </pre>
       *
       * <code>optional int32 cur_height = 11;</code>
       */
      public boolean hasCurHeight() {
        return instance.hasCurHeight();
      }
      /**
       * <pre>
       * 当前海拔
       * </pre>
       *
       * <code>optional int32 cur_height = 11;</code>
       */
      public int getCurHeight() {
        return instance.getCurHeight();
      }
      /**
       * <pre>
       * 当前海拔
       * </pre>
       *
       * <code>optional int32 cur_height = 11;</code>
       */
      public Builder setCurHeight(int value) {
        copyOnWrite();
        instance.setCurHeight(value);
        return this;
      }
      /**
       * <pre>
       * 当前海拔
       * </pre>
       *
       * <code>optional int32 cur_height = 11;</code>
       */
      public Builder clearCurHeight() {
        copyOnWrite();
        instance.clearCurHeight();
        return this;
      }

      /**
       * <pre>
       * 当前坡度
       * </pre>
       *
       * <code>optional int32 cur_slope = 12;</code>
       */
      public boolean hasCurSlope() {
        return instance.hasCurSlope();
      }
      /**
       * <pre>
       * 当前坡度
       * </pre>
       *
       * <code>optional int32 cur_slope = 12;</code>
       */
      public int getCurSlope() {
        return instance.getCurSlope();
      }
      /**
       * <pre>
       * 当前坡度
       * </pre>
       *
       * <code>optional int32 cur_slope = 12;</code>
       */
      public Builder setCurSlope(int value) {
        copyOnWrite();
        instance.setCurSlope(value);
        return this;
      }
      /**
       * <pre>
       * 当前坡度
       * </pre>
       *
       * <code>optional int32 cur_slope = 12;</code>
       */
      public Builder clearCurSlope() {
        copyOnWrite();
        instance.clearCurSlope();
        return this;
      }

      /**
       * <pre>
       * 最高速度
       * </pre>
       *
       * <code>optional uint32 max_speed = 13;</code>
       */
      public boolean hasMaxSpeed() {
        return instance.hasMaxSpeed();
      }
      /**
       * <pre>
       * 最高速度
       * </pre>
       *
       * <code>optional uint32 max_speed = 13;</code>
       */
      public int getMaxSpeed() {
        return instance.getMaxSpeed();
      }
      /**
       * <pre>
       * 最高速度
       * </pre>
       *
       * <code>optional uint32 max_speed = 13;</code>
       */
      public Builder setMaxSpeed(int value) {
        copyOnWrite();
        instance.setMaxSpeed(value);
        return this;
      }
      /**
       * <pre>
       * 最高速度
       * </pre>
       *
       * <code>optional uint32 max_speed = 13;</code>
       */
      public Builder clearMaxSpeed() {
        copyOnWrite();
        instance.clearMaxSpeed();
        return this;
      }

      /**
       * <pre>
       * 最大心率
       * </pre>
       *
       * <code>optional uint32 max_hrm = 14;</code>
       */
      public boolean hasMaxHrm() {
        return instance.hasMaxHrm();
      }
      /**
       * <pre>
       * 最大心率
       * </pre>
       *
       * <code>optional uint32 max_hrm = 14;</code>
       */
      public int getMaxHrm() {
        return instance.getMaxHrm();
      }
      /**
       * <pre>
       * 最大心率
       * </pre>
       *
       * <code>optional uint32 max_hrm = 14;</code>
       */
      public Builder setMaxHrm(int value) {
        copyOnWrite();
        instance.setMaxHrm(value);
        return this;
      }
      /**
       * <pre>
       * 最大心率
       * </pre>
       *
       * <code>optional uint32 max_hrm = 14;</code>
       */
      public Builder clearMaxHrm() {
        copyOnWrite();
        instance.clearMaxHrm();
        return this;
      }

      /**
       * <pre>
       * 平均踏频
       * </pre>
       *
       * <code>optional uint32 avg_cad = 15;</code>
       */
      public boolean hasAvgCad() {
        return instance.hasAvgCad();
      }
      /**
       * <pre>
       * 平均踏频
       * </pre>
       *
       * <code>optional uint32 avg_cad = 15;</code>
       */
      public int getAvgCad() {
        return instance.getAvgCad();
      }
      /**
       * <pre>
       * 平均踏频
       * </pre>
       *
       * <code>optional uint32 avg_cad = 15;</code>
       */
      public Builder setAvgCad(int value) {
        copyOnWrite();
        instance.setAvgCad(value);
        return this;
      }
      /**
       * <pre>
       * 平均踏频
       * </pre>
       *
       * <code>optional uint32 avg_cad = 15;</code>
       */
      public Builder clearAvgCad() {
        copyOnWrite();
        instance.clearAvgCad();
        return this;
      }

      /**
       * <pre>
       * 最大踏频
       * </pre>
       *
       * <code>optional uint32 max_cad = 16;</code>
       */
      public boolean hasMaxCad() {
        return instance.hasMaxCad();
      }
      /**
       * <pre>
       * 最大踏频
       * </pre>
       *
       * <code>optional uint32 max_cad = 16;</code>
       */
      public int getMaxCad() {
        return instance.getMaxCad();
      }
      /**
       * <pre>
       * 最大踏频
       * </pre>
       *
       * <code>optional uint32 max_cad = 16;</code>
       */
      public Builder setMaxCad(int value) {
        copyOnWrite();
        instance.setMaxCad(value);
        return this;
      }
      /**
       * <pre>
       * 最大踏频
       * </pre>
       *
       * <code>optional uint32 max_cad = 16;</code>
       */
      public Builder clearMaxCad() {
        copyOnWrite();
        instance.clearMaxCad();
        return this;
      }

      /**
       * <pre>
       * 平均功率
       * </pre>
       *
       * <code>optional uint32 avg_power = 17;</code>
       */
      public boolean hasAvgPower() {
        return instance.hasAvgPower();
      }
      /**
       * <pre>
       * 平均功率
       * </pre>
       *
       * <code>optional uint32 avg_power = 17;</code>
       */
      public int getAvgPower() {
        return instance.getAvgPower();
      }
      /**
       * <pre>
       * 平均功率
       * </pre>
       *
       * <code>optional uint32 avg_power = 17;</code>
       */
      public Builder setAvgPower(int value) {
        copyOnWrite();
        instance.setAvgPower(value);
        return this;
      }
      /**
       * <pre>
       * 平均功率
       * </pre>
       *
       * <code>optional uint32 avg_power = 17;</code>
       */
      public Builder clearAvgPower() {
        copyOnWrite();
        instance.clearAvgPower();
        return this;
      }

      /**
       * <pre>
       * 最大功率
       * </pre>
       *
       * <code>optional uint32 max_power = 18;</code>
       */
      public boolean hasMaxPower() {
        return instance.hasMaxPower();
      }
      /**
       * <pre>
       * 最大功率
       * </pre>
       *
       * <code>optional uint32 max_power = 18;</code>
       */
      public int getMaxPower() {
        return instance.getMaxPower();
      }
      /**
       * <pre>
       * 最大功率
       * </pre>
       *
       * <code>optional uint32 max_power = 18;</code>
       */
      public Builder setMaxPower(int value) {
        copyOnWrite();
        instance.setMaxPower(value);
        return this;
      }
      /**
       * <pre>
       * 最大功率
       * </pre>
       *
       * <code>optional uint32 max_power = 18;</code>
       */
      public Builder clearMaxPower() {
        copyOnWrite();
        instance.clearMaxPower();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new rt_data_message();
        }
        // No required fields, so the check always passes and no memo field is needed.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Only int fields, so there is nothing to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Each int is taken from other only where other has it set. Bits are OR-ed only for a
        // merge, so a merge never clears a field.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          rt_data_message other = (rt_data_message) arg1;
          realTimeSpeed_ = visitor.visitInt(hasRealTimeSpeed(), realTimeSpeed_,
              other.hasRealTimeSpeed(), other.realTimeSpeed_);
          avgSpeed_ = visitor.visitInt(hasAvgSpeed(), avgSpeed_,
              other.hasAvgSpeed(), other.avgSpeed_);
          ridingTime_ = visitor.visitInt(hasRidingTime(), ridingTime_,
              other.hasRidingTime(), other.ridingTime_);
          ridingDistance_ = visitor.visitInt(hasRidingDistance(), ridingDistance_,
              other.hasRidingDistance(), other.ridingDistance_);
          realTimeCad_ = visitor.visitInt(hasRealTimeCad(), realTimeCad_,
              other.hasRealTimeCad(), other.realTimeCad_);
          realTimeHrm_ = visitor.visitInt(hasRealTimeHrm(), realTimeHrm_,
              other.hasRealTimeHrm(), other.realTimeHrm_);
          avgHrm_ = visitor.visitInt(hasAvgHrm(), avgHrm_,
              other.hasAvgHrm(), other.avgHrm_);
          realTimePower_ = visitor.visitInt(hasRealTimePower(), realTimePower_,
              other.hasRealTimePower(), other.realTimePower_);
          totalHeight_ = visitor.visitInt(hasTotalHeight(), totalHeight_,
              other.hasTotalHeight(), other.totalHeight_);
          avgRise_ = visitor.visitInt(hasAvgRise(), avgRise_,
              other.hasAvgRise(), other.avgRise_);
          curHeight_ = visitor.visitInt(hasCurHeight(), curHeight_,
              other.hasCurHeight(), other.curHeight_);
          curSlope_ = visitor.visitInt(hasCurSlope(), curSlope_,
              other.hasCurSlope(), other.curSlope_);
          maxSpeed_ = visitor.visitInt(hasMaxSpeed(), maxSpeed_,
              other.hasMaxSpeed(), other.maxSpeed_);
          maxHrm_ = visitor.visitInt(hasMaxHrm(), maxHrm_,
              other.hasMaxHrm(), other.maxHrm_);
          avgCad_ = visitor.visitInt(hasAvgCad(), avgCad_,
              other.hasAvgCad(), other.avgCad_);
          maxCad_ = visitor.visitInt(hasMaxCad(), maxCad_,
              other.hasMaxCad(), other.maxCad_);
          avgPower_ = visitor.visitInt(hasAvgPower(), avgPower_,
              other.hasAvgPower(), other.avgPower_);
          maxPower_ = visitor.visitInt(hasMaxPower(), maxPower_,
              other.hasMaxPower(), other.maxPower_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Fields 1 to 8 and 13 to 18 are read as uint32 and fields 9 to 12 as int32, matching
        // writeTo. If a tag appears more than once, the last value wins.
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
                // 0 marks the end of input or of the enclosing length limit.
                case 0:
                  done = true;
                  break;
                // Unmatched tags, including known fields with a wrong wire type, are kept as
                // unknown fields and re-emitted by writeTo.
                default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
                }
                // 8 = field 1 << 3 | varint.
                case 8: {
                  bitField0_ |= 0x00000001;
                  realTimeSpeed_ = input.readUInt32();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  avgSpeed_ = input.readUInt32();
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  ridingTime_ = input.readUInt32();
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000008;
                  ridingDistance_ = input.readUInt32();
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000010;
                  realTimeCad_ = input.readUInt32();
                  break;
                }
                case 48: {
                  bitField0_ |= 0x00000020;
                  realTimeHrm_ = input.readUInt32();
                  break;
                }
                case 56: {
                  bitField0_ |= 0x00000040;
                  avgHrm_ = input.readUInt32();
                  break;
                }
                case 64: {
                  bitField0_ |= 0x00000080;
                  realTimePower_ = input.readUInt32();
                  break;
                }
                // 72 = field 9 << 3 | varint. readInt32 keeps the low 32 bits of the varint, so a
                // negative value sent as 10 bytes comes back unchanged.
                case 72: {
                  bitField0_ |= 0x00000100;
                  totalHeight_ = input.readInt32();
                  break;
                }
                case 80: {
                  bitField0_ |= 0x00000200;
                  avgRise_ = input.readInt32();
                  break;
                }
                case 88: {
                  bitField0_ |= 0x00000400;
                  curHeight_ = input.readInt32();
                  break;
                }
                case 96: {
                  bitField0_ |= 0x00000800;
                  curSlope_ = input.readInt32();
                  break;
                }
                case 104: {
                  bitField0_ |= 0x00001000;
                  maxSpeed_ = input.readUInt32();
                  break;
                }
                case 112: {
                  bitField0_ |= 0x00002000;
                  maxHrm_ = input.readUInt32();
                  break;
                }
                case 120: {
                  bitField0_ |= 0x00004000;
                  avgCad_ = input.readUInt32();
                  break;
                }
                // 128 = field 16 << 3 | varint; on the wire this tag takes two bytes.
                case 128: {
                  bitField0_ |= 0x00008000;
                  maxCad_ = input.readUInt32();
                  break;
                }
                case 136: {
                  bitField0_ |= 0x00010000;
                  avgPower_ = input.readUInt32();
                  break;
                }
                // 144 = field 18 << 3 | varint, also a two-byte tag.
                case 144: {
                  bitField0_ |= 0x00020000;
                  maxPower_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The protobuf error leaves the runtime as a RuntimeException carrying the partly
            // parsed message, and the runtime unwraps it for parseFrom callers.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are converted to InvalidProtocolBufferException with the partial
            // message attached.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through: parsing ends by returning the default instance
        }
        // Also reached by fall-through after parsing ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER, so only one parser is created.
          if (PARSER == null) {    synchronized (rt_data_message.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    private static volatile com.google.protobuf.Parser<rt_data_message> PARSER;
    private static final rt_data_message DEFAULT_INSTANCE;

    static {
      // Shared frozen default; getRtDataMsg() on the outer message returns it when the field is
      // absent.
      DEFAULT_INSTANCE = new rt_data_message();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static rt_data_message getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<rt_data_message> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view shared by dev_gps_massage and its Builder, so code that only reads can take
   * either.
   */
  public interface dev_gps_massageOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>optional double latitude = 1;</code>
     */
    boolean hasLatitude();
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>optional double latitude = 1;</code>
     */
    double getLatitude();

    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>optional double longitude = 2;</code>
     */
    boolean hasLongitude();
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>optional double longitude = 2;</code>
     */
    double getLongitude();
  }
  /**
   * <pre>
   * 车端gps定位消息  定位消息
   * </pre>
   *
   * Protobuf type {@code dev_gps_massage}
   */
  public  static final class dev_gps_massage extends
      com.google.protobuf.GeneratedMessageLite<
          dev_gps_massage, dev_gps_massage.Builder> implements
      dev_gps_massageOrBuilder {
    /**
     * Both coordinates start at 0.0 with no presence bit set, and neither field is required.
     */
    private dev_gps_massage() {
    }
    private int bitField0_;
    public static final int LATITUDE_FIELD_NUMBER = 1;
    private double latitude_;
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>optional double latitude = 1;</code>
     */
    public boolean hasLatitude() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>optional double latitude = 1;</code>
     */
    public double getLatitude() {
      // Returns 0.0 when unset. Since 0.0 is also a valid coordinate, only hasLatitude() tells the
      // two apart.
      return latitude_;
    }
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>optional double latitude = 1;</code>
     */
    private void setLatitude(double value) {
      bitField0_ |= 0x00000001;
      // The double is stored as given; NaN and out-of-range values are not rejected.
      latitude_ = value;
    }
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>optional double latitude = 1;</code>
     */
    private void clearLatitude() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clears to 0D with the bit, the same state as never set.
      latitude_ = 0D;
    }

    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private double longitude_;
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>optional double longitude = 2;</code>
     */
    public boolean hasLongitude() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>optional double longitude = 2;</code>
     */
    public double getLongitude() {
      // Returns 0.0 when unset; check hasLongitude() before trusting the value.
      return longitude_;
    }
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>optional double longitude = 2;</code>
     */
    private void setLongitude(double value) {
      bitField0_ |= 0x00000002;
      longitude_ = value;
    }
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>optional double longitude = 2;</code>
     */
    private void clearLongitude() {
      bitField0_ = (bitField0_ & ~0x00000002);
      longitude_ = 0D;
    }

    /**
     * Doubles use wire type 1 (fixed 64-bit), so each takes exactly 8 value bytes whatever the
     * number.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeDouble(1, latitude_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeDouble(2, longitude_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Each set coordinate costs 9 bytes (1 tag byte plus 8), so a full position is 18 bytes plus
     * any unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(1, latitude_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(2, longitude_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static dev_gps_massage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static dev_gps_massage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static dev_gps_massage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static dev_gps_massage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static dev_gps_massage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static dev_gps_massage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static dev_gps_massage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static dev_gps_massage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static dev_gps_massage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static dev_gps_massage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(dev_gps_massage prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 车端gps定位消息  定位消息
     * </pre>
     *
     * Protobuf type {@code dev_gps_massage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          dev_gps_massage, Builder> implements
        dev_gps_massageOrBuilder {
      // Construct using dev_gps_massage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>optional double latitude = 1;</code>
       */
      public boolean hasLatitude() {
        return instance.hasLatitude();
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>optional double latitude = 1;</code>
       */
      public double getLatitude() {
        return instance.getLatitude();
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>optional double latitude = 1;</code>
       */
      public Builder setLatitude(double value) {
        copyOnWrite();
        instance.setLatitude(value);
        return this;
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>optional double latitude = 1;</code>
       */
      public Builder clearLatitude() {
        copyOnWrite();
        instance.clearLatitude();
        return this;
      }

      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>optional double longitude = 2;</code>
       */
      public boolean hasLongitude() {
        return instance.hasLongitude();
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>optional double longitude = 2;</code>
       */
      public double getLongitude() {
        return instance.getLongitude();
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>optional double longitude = 2;</code>
       */
      public Builder setLongitude(double value) {
        copyOnWrite();
        instance.setLongitude(value);
        return this;
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>optional double longitude = 2;</code>
       */
      public Builder clearLongitude() {
        copyOnWrite();
        instance.clearLongitude();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new dev_gps_massage();
        }
        case IS_INITIALIZED: {
          // No required fields, so always initialized.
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
          dev_gps_massage other = (dev_gps_massage) arg1;
          // Merge takes other's coordinate only where other has it set, so merging a message with
          // just a latitude keeps the current longitude.
          latitude_ = visitor.visitDouble(hasLatitude(), latitude_,
              other.hasLatitude(), other.latitude_);
          longitude_ = visitor.visitDouble(hasLongitude(), longitude_,
              other.hasLongitude(), other.longitude_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Tags here use wire type 1, not 0 as in the other messages. A coordinate sent with any
        // other wire type lands in the default branch and is kept unknown.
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
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
                }
                // 9 = field 1 << 3 | wire type 1 (fixed 64-bit).
                case 9: {
                  bitField0_ |= 0x00000001;
                  latitude_ = input.readDouble();
                  break;
                }
                // 17 = field 2 << 3 | wire type 1.
                case 17: {
                  bitField0_ |= 0x00000002;
                  longitude_ = input.readDouble();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The parse failure is carried out in a RuntimeException with the partial message, as
            // in the other messages.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through: parsing ends by returning the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER.
          if (PARSER == null) {    synchronized (dev_gps_massage.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    private static volatile com.google.protobuf.Parser<dev_gps_massage> PARSER;
    private static final dev_gps_massage DEFAULT_INSTANCE;

    static {
      // Shared frozen default; getDevGpsMsg() on the outer message returns it when no position is
      // present.
      DEFAULT_INSTANCE = new dev_gps_massage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static dev_gps_massage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<dev_gps_massage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view shared by dev_cycling_status_massage and its Builder.
   */
  public interface dev_cycling_status_massageOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
     */
    boolean hasDevCyclingStatus();
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
     */
    DEV_CYCLING_STATUS getDevCyclingStatus();

    /**
     * <pre>
     * 骑行起始时间
     * </pre>
     *
     * <code>optional uint32 cycling_start_time = 2;</code>
     */
    boolean hasCyclingStartTime();
    /**
     * <pre>
     * 骑行起始时间
     * </pre>
     *
     * <code>optional uint32 cycling_start_time = 2;</code>
     */
    int getCyclingStartTime();
  }
  /**
   * <pre>
   * 车端行车状态消息
   * </pre>
   *
   * Protobuf type {@code dev_cycling_status_massage}
   */
  public  static final class dev_cycling_status_massage extends
      com.google.protobuf.GeneratedMessageLite<
          dev_cycling_status_massage, dev_cycling_status_massage.Builder> implements
      dev_cycling_status_massageOrBuilder {
    /**
     * 0 is DEV_CYCLING_STATUS_FREE, the same value the getter falls back to and clear restores.
     * Writing it here leaves the presence bit clear.
     */
    private dev_cycling_status_massage() {
      devCyclingStatus_ = 0;
    }
    private int bitField0_;
    public static final int DEV_CYCLING_STATUS_FIELD_NUMBER = 1;
    private int devCyclingStatus_;
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
     */
    public boolean hasDevCyclingStatus() {
      // False after parsing a status number outside 0 to 2; that number is kept in unknown fields.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
     */
    public DEV_CYCLING_STATUS getDevCyclingStatus() {
      // Unset and unknown numbers both read as FREE, so use hasDevCyclingStatus() to tell them
      // apart from a real FREE.
      DEV_CYCLING_STATUS result = DEV_CYCLING_STATUS.forNumber(devCyclingStatus_);
      return result == null ? DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_FREE : result;
    }
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
     */
    private void setDevCyclingStatus(DEV_CYCLING_STATUS value) {
      // Rejecting null keeps the stored number and the presence bit consistent.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      devCyclingStatus_ = value.getNumber();
    }
    /**
     * <pre>
     * 车端行车状态
     * </pre>
     *
     * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
     */
    private void clearDevCyclingStatus() {
      bitField0_ = (bitField0_ & ~0x00000001);
      devCyclingStatus_ = 0;
    }

    public static final int CYCLING_START_TIME_FIELD_NUMBER = 2;
    private int cyclingStartTime_;
    /**
     * <pre>
     * 骑行起始时间
     * </pre>
     *
     * <code>optional uint32 cycling_start_time = 2;</code>
     */
    public boolean hasCyclingStartTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 骑行起始时间
     * </pre>
     *
     * <code>optional uint32 cycling_start_time = 2;</code>
     */
    public int getCyclingStartTime() {
      // Raw uint32 with no conversion here. Returns 0 when unset, and values above 2147483647 read
      // back negative.
      return cyclingStartTime_;
    }
    /**
     * <pre>
     * 骑行起始时间
     * </pre>
     *
     * <code>optional uint32 cycling_start_time = 2;</code>
     */
    private void setCyclingStartTime(int value) {
      bitField0_ |= 0x00000002;
      cyclingStartTime_ = value;
    }
    /**
     * <pre>
     * 骑行起始时间
     * </pre>
     *
     * <code>optional uint32 cycling_start_time = 2;</code>
     */
    private void clearCyclingStartTime() {
      bitField0_ = (bitField0_ & ~0x00000002);
      cyclingStartTime_ = 0;
    }

    /**
     * The status is written as an enum varint and the start time as uint32, then unknown fields,
     * including any unrecognised status number.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, devCyclingStatus_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, cyclingStartTime_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached like the other sizes. Example: status DOING (1) plus start time 0, both set, costs 2
     * + 2 = 4 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, devCyclingStatus_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, cyclingStartTime_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static dev_cycling_status_massage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static dev_cycling_status_massage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * No required fields, so only malformed bytes make parsing fail.
     */
    public static dev_cycling_status_massage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static dev_cycling_status_massage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static dev_cycling_status_massage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static dev_cycling_status_massage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static dev_cycling_status_massage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static dev_cycling_status_massage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static dev_cycling_status_massage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static dev_cycling_status_massage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(dev_cycling_status_massage prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 车端行车状态消息
     * </pre>
     *
     * Protobuf type {@code dev_cycling_status_massage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          dev_cycling_status_massage, Builder> implements
        dev_cycling_status_massageOrBuilder {
      // Construct using dev_cycling_status_massage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
       */
      public boolean hasDevCyclingStatus() {
        return instance.hasDevCyclingStatus();
      }
      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
       */
      public DEV_CYCLING_STATUS getDevCyclingStatus() {
        return instance.getDevCyclingStatus();
      }
      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
       */
      public Builder setDevCyclingStatus(DEV_CYCLING_STATUS value) {
        copyOnWrite();
        instance.setDevCyclingStatus(value);
        return this;
      }
      /**
       * <pre>
       * 车端行车状态
       * </pre>
       *
       * <code>optional .DEV_CYCLING_STATUS dev_cycling_status = 1;</code>
       */
      public Builder clearDevCyclingStatus() {
        copyOnWrite();
        instance.clearDevCyclingStatus();
        return this;
      }

      /**
       * <pre>
       * 骑行起始时间
       * </pre>
       *
       * <code>optional uint32 cycling_start_time = 2;</code>
       */
      public boolean hasCyclingStartTime() {
        return instance.hasCyclingStartTime();
      }
      /**
       * <pre>
       * 骑行起始时间
       * </pre>
       *
       * <code>optional uint32 cycling_start_time = 2;</code>
       */
      public int getCyclingStartTime() {
        return instance.getCyclingStartTime();
      }
      /**
       * <pre>
       * 骑行起始时间
       * </pre>
       *
       * <code>optional uint32 cycling_start_time = 2;</code>
       */
      public Builder setCyclingStartTime(int value) {
        copyOnWrite();
        instance.setCyclingStartTime(value);
        return this;
      }
      /**
       * <pre>
       * 骑行起始时间
       * </pre>
       *
       * <code>optional uint32 cycling_start_time = 2;</code>
       */
      public Builder clearCyclingStartTime() {
        copyOnWrite();
        instance.clearCyclingStartTime();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new dev_cycling_status_massage();
        }
        // No required fields, so always initialized.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Merge takes each field from other only where other has it set, and OR-s in its bits only
        // for a merge.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          dev_cycling_status_massage other = (dev_cycling_status_massage) arg1;
          devCyclingStatus_ = visitor.visitInt(hasDevCyclingStatus(), devCyclingStatus_,
              other.hasDevCyclingStatus(), other.devCyclingStatus_);
          cyclingStartTime_ = visitor.visitInt(hasCyclingStartTime(), cyclingStartTime_,
              other.hasCyclingStartTime(), other.cyclingStartTime_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Same tag loop as the other messages: stop at 0 or at an end-group tag, and keep
        // unmatched tags as unknown fields.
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
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
                }
                // 8 = field 1 << 3 | varint. A status number outside 0 to 2 goes to unknown fields
                // with the bit left clear.
                case 8: {
                  int rawValue = input.readEnum();
                    DEV_CYCLING_STATUS value = DEV_CYCLING_STATUS.forNumber(rawValue);
                  if (value == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    devCyclingStatus_ = rawValue;
                  }
                  break;
                }
                // 16 = field 2 << 3 | varint. If the tag repeats, the last value wins.
                case 16: {
                  bitField0_ |= 0x00000002;
                  cyclingStartTime_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The parse failure is carried out with the partial message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through: parsing ends by returning the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER.
          if (PARSER == null) {    synchronized (dev_cycling_status_massage.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    private static volatile com.google.protobuf.Parser<dev_cycling_status_massage> PARSER;
    private static final dev_cycling_status_massage DEFAULT_INSTANCE;

    static {
      // Shared frozen default; getDevCyclingStatusMsg() on the outer message returns it when the
      // field is absent.
      DEFAULT_INSTANCE = new dev_cycling_status_massage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static dev_cycling_status_massage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<dev_cycling_status_massage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * <pre>
   * 车端Wi-Fi状态
   * </pre>
   *
   * Protobuf enum {@code DEV_WIFI_STATUS}
   */
  public enum DEV_WIFI_STATUS
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 空闲状态
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_IDLE = 1;</code>
     */
    DEV_WIFI_STATUS_IDLE(1),
    /**
     * <pre>
     * 地图
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_MAP = 2;</code>
     */
    DEV_WIFI_STATUS_MAP(2),
    /**
     * <pre>
     * 固件
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_FIRMWARE = 3;</code>
     */
    DEV_WIFI_STATUS_FIRMWARE(3),
    /**
     * <pre>
     * 上传
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_UPLOAD = 4;</code>
     */
    DEV_WIFI_STATUS_UPLOAD(4),
    /**
     * <pre>
     * 参数设置
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_SET = 5;</code>
     */
    DEV_WIFI_STATUS_SET(5),
    /**
     * Numbering starts at 1, so no constant has number 0. That is why dev_status_msg initialises
     * and clears this field to 1, not 0.
     */
    ;

    /**
     * <pre>
     * 空闲状态
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_IDLE = 1;</code>
     */
    public static final int DEV_WIFI_STATUS_IDLE_VALUE = 1;
    /**
     * <pre>
     * 地图
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_MAP = 2;</code>
     */
    public static final int DEV_WIFI_STATUS_MAP_VALUE = 2;
    /**
     * <pre>
     * 固件
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_FIRMWARE = 3;</code>
     */
    public static final int DEV_WIFI_STATUS_FIRMWARE_VALUE = 3;
    /**
     * <pre>
     * 上传
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_UPLOAD = 4;</code>
     */
    public static final int DEV_WIFI_STATUS_UPLOAD_VALUE = 4;
    /**
     * <pre>
     * 参数设置
     * </pre>
     *
     * <code>DEV_WIFI_STATUS_SET = 5;</code>
     */
    public static final int DEV_WIFI_STATUS_SET_VALUE = 5;


    /**
     * Returns the declared number, not ordinal(): IDLE has ordinal 0 but number 1. Only this
     * number may be stored or sent.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static DEV_WIFI_STATUS valueOf(int value) {
      // Same result as forNumber, including null for unknown numbers.
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 1 to 5, including 0. Parsing treats null as unknown and
     * keeps the raw number in unknown fields.
     */
    public static DEV_WIFI_STATUS forNumber(int value) {
      switch (value) {
        case 1: return DEV_WIFI_STATUS_IDLE;
        case 2: return DEV_WIFI_STATUS_MAP;
        case 3: return DEV_WIFI_STATUS_FIRMWARE;
        case 4: return DEV_WIFI_STATUS_UPLOAD;
        case 5: return DEV_WIFI_STATUS_SET;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<DEV_WIFI_STATUS>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup the runtime uses to turn wire numbers back into constants. It delegates to forNumber
     * so both paths agree on which numbers are known.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        DEV_WIFI_STATUS> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<DEV_WIFI_STATUS>() {
            public DEV_WIFI_STATUS findValueByNumber(int number) {
              return DEV_WIFI_STATUS.forNumber(number);
            }
          };


    private final int value;

    private DEV_WIFI_STATUS(int value) {
      this.value = value;
    }
  }
  /**
   * <pre>
   * 车端导航状态
   * </pre>
   *
   * Protobuf enum {@code DEV_NAVI_STATUS}
   */
  public enum DEV_NAVI_STATUS
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 关闭
     * </pre>
     *
     * <code>DEV_NAVI_STATUS_OFF = 0;</code>
     */
    DEV_NAVI_STATUS_OFF(0),
    /**
     * <pre>
     * 正常
     * </pre>
     *
     * <code>DEV_NAVI_STATUS_ON = 1;</code>
     */
    DEV_NAVI_STATUS_ON(1),
    /**
     * Here numbers and ordinals happen to coincide; code should still go through getNumber() and
     * forNumber().
     */
    ;

    /**
     * <pre>
     * 关闭
     * </pre>
     *
     * <code>DEV_NAVI_STATUS_OFF = 0;</code>
     */
    public static final int DEV_NAVI_STATUS_OFF_VALUE = 0;
    /**
     * <pre>
     * 正常
     * </pre>
     *
     * <code>DEV_NAVI_STATUS_ON = 1;</code>
     */
    public static final int DEV_NAVI_STATUS_ON_VALUE = 1;


    /**
     * Returns the declared wire number.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static DEV_NAVI_STATUS valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Only 0 and 1 are known; anything else returns null, and parsing keeps such a number as an
     * unknown field.
     */
    public static DEV_NAVI_STATUS forNumber(int value) {
      switch (value) {
        case 0: return DEV_NAVI_STATUS_OFF;
        case 1: return DEV_NAVI_STATUS_ON;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<DEV_NAVI_STATUS>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to forNumber so runtime lookups and the parse loop agree.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        DEV_NAVI_STATUS> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<DEV_NAVI_STATUS>() {
            public DEV_NAVI_STATUS findValueByNumber(int number) {
              return DEV_NAVI_STATUS.forNumber(number);
            }
          };


    private final int value;

    private DEV_NAVI_STATUS(int value) {
      this.value = value;
    }
  }
  /**
   * <pre>
   * 车端行车状态
   * </pre>
   *
   * Protobuf enum {@code DEV_CYCLING_STATUS}
   */
  public enum DEV_CYCLING_STATUS
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 空闲
     * </pre>
     *
     * <code>DEV_CYCLING_STATUS_FREE = 0;</code>
     */
    DEV_CYCLING_STATUS_FREE(0),
    /**
     * <pre>
     * 进行中
     * </pre>
     *
     * <code>DEV_CYCLING_STATUS_DOING = 1;</code>
     */
    DEV_CYCLING_STATUS_DOING(1),
    /**
     * <pre>
     * 已暂停
     * </pre>
     *
     * <code>DEV_CYCLING_STATUS_PAUSE = 2;</code>
     */
    DEV_CYCLING_STATUS_PAUSE(2),
    /**
     * Three states numbered 0 to 2; 0 (FREE) is the fallback for unset or unknown values in
     * dev_cycling_status_massage.
     */
    ;

    /**
     * <pre>
     * 空闲
     * </pre>
     *
     * <code>DEV_CYCLING_STATUS_FREE = 0;</code>
     */
    public static final int DEV_CYCLING_STATUS_FREE_VALUE = 0;
    /**
     * <pre>
     * 进行中
     * </pre>
     *
     * <code>DEV_CYCLING_STATUS_DOING = 1;</code>
     */
    public static final int DEV_CYCLING_STATUS_DOING_VALUE = 1;
    /**
     * <pre>
     * 已暂停
     * </pre>
     *
     * <code>DEV_CYCLING_STATUS_PAUSE = 2;</code>
     */
    public static final int DEV_CYCLING_STATUS_PAUSE_VALUE = 2;


    /**
     * Returns the declared wire number.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static DEV_CYCLING_STATUS valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for numbers outside 0 to 2; callers treat that as unknown, never as FREE
     * directly.
     */
    public static DEV_CYCLING_STATUS forNumber(int value) {
      switch (value) {
        case 0: return DEV_CYCLING_STATUS_FREE;
        case 1: return DEV_CYCLING_STATUS_DOING;
        case 2: return DEV_CYCLING_STATUS_PAUSE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<DEV_CYCLING_STATUS>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to forNumber so runtime lookups match the parse loop.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        DEV_CYCLING_STATUS> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<DEV_CYCLING_STATUS>() {
            public DEV_CYCLING_STATUS findValueByNumber(int number) {
              return DEV_CYCLING_STATUS.forNumber(number);
            }
          };


    private final int value;

    private DEV_CYCLING_STATUS(int value) {
      this.value = value;
    }
  }
  /**
   * <pre>
   * 操作类型
   * </pre>
   *
   * Protobuf enum {@code DEV_STATUS_OPERATE_TYPE}
   */
  public enum DEV_STATUS_OPERATE_TYPE
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 无
     * </pre>
     *
     * <code>enum_DEV_STATUS_OPERATE_TYPE_NONE = 0;</code>
     */
    enum_DEV_STATUS_OPERATE_TYPE_NONE(0),
    /**
     * <pre>
     * 获取
     * </pre>
     *
     * <code>enum_DEV_STATUS_OPERATE_TYPE_GET = 1;</code>
     */
    enum_DEV_STATUS_OPERATE_TYPE_GET(1),
    /**
     * <pre>
     * 发送
     * </pre>
     *
     * <code>enum_DEV_STATUS_OPERATE_TYPE_SEND = 2;</code>
     */
    enum_DEV_STATUS_OPERATE_TYPE_SEND(2),
    /**
     * Numbered 0 to 2. NONE (0) is what an unset op_type reads as, though the field is required
     * and must still be set explicitly.
     */
    ;

    /**
     * <pre>
     * 无
     * </pre>
     *
     * <code>enum_DEV_STATUS_OPERATE_TYPE_NONE = 0;</code>
     */
    public static final int enum_DEV_STATUS_OPERATE_TYPE_NONE_VALUE = 0;
    /**
     * <pre>
     * 获取
     * </pre>
     *
     * <code>enum_DEV_STATUS_OPERATE_TYPE_GET = 1;</code>
     */
    public static final int enum_DEV_STATUS_OPERATE_TYPE_GET_VALUE = 1;
    /**
     * <pre>
     * 发送
     * </pre>
     *
     * <code>enum_DEV_STATUS_OPERATE_TYPE_SEND = 2;</code>
     */
    public static final int enum_DEV_STATUS_OPERATE_TYPE_SEND_VALUE = 2;


    /**
     * Returns the declared wire number.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static DEV_STATUS_OPERATE_TYPE valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for numbers outside 0 to 2. The outer parse loop then keeps the number unknown,
     * so hasOpType() stays false and the message fails its required-field check.
     */
    public static DEV_STATUS_OPERATE_TYPE forNumber(int value) {
      switch (value) {
        case 0: return enum_DEV_STATUS_OPERATE_TYPE_NONE;
        case 1: return enum_DEV_STATUS_OPERATE_TYPE_GET;
        case 2: return enum_DEV_STATUS_OPERATE_TYPE_SEND;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<DEV_STATUS_OPERATE_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to forNumber so runtime lookups and the parse loop agree.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        DEV_STATUS_OPERATE_TYPE> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<DEV_STATUS_OPERATE_TYPE>() {
            public DEV_STATUS_OPERATE_TYPE findValueByNumber(int number) {
              return DEV_STATUS_OPERATE_TYPE.forNumber(number);
            }
          };


    private final int value;

    private DEV_STATUS_OPERATE_TYPE(int value) {
      this.value = value;
    }
  }
}
