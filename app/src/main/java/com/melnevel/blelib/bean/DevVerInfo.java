/*
 * Defines protocol-buffer lite messages that carry device version numbers: version_msg holds six
 * optional uint32 version fields, and dev_ver_info_msg wraps one of them together with a required
 * service type and a required OPERATE_TYPE. Callers build a message through its Builder, whose
 * setters copy-on-write into a working instance, then serialize it with writeTo, whose byte count
 * getSerializedSize computes and caches. Incoming bytes go through the static parseFrom overloads
 * into dynamicMethod's MERGE_FROM_STREAM case. Presence of each field is one bit in bitField0_,
 * which writeTo, getSerializedSize and the visitor merge all consult, so a field set to its
 * default value is still written when its bit is on. A dev_ver_info_msg counts as initialized only
 * once both required fields have their bits set.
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
 * Pure holder for the nested message and enum types; the private constructor below keeps it from
 * being instantiated outside the class.
 */
public final class DevVerInfo {
  private DevVerInfo() {}
  /**
   * Leaves the registry unchanged, as no extensions are declared in this file.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code OPERATE_TYPE}
   */
  public enum OPERATE_TYPE
      implements Internal.EnumLite {
    /**
     * <code>enum_OPERATE_TYPE_NONE = 0;</code>
     */
    enum_OPERATE_TYPE_NONE(0),
    /**
     * <pre>
     *设置
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_SET = 1;</code>
     */
    enum_OPERATE_TYPE_SET(1),
    /**
     * <pre>
     *获取
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_GET = 2;</code>
     */
    enum_OPERATE_TYPE_GET(2),
    /**
     * <pre>
     *发送
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_SEND = 3;</code>
     */
    enum_OPERATE_TYPE_SEND(3),
    /**
     * <pre>
     *添加
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_ADD = 4;</code>
     */
    enum_OPERATE_TYPE_ADD(4),
    /**
     * <pre>
     *删除
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_DEL = 5;</code>
     */
    enum_OPERATE_TYPE_DEL(5),
    /**
     * Ends the constant list; the numbers 0 to 5 passed to the constructors are what goes on the
     * wire, read back through getNumber and forNumber.
     */
    ;

    /**
     * <code>enum_OPERATE_TYPE_NONE = 0;</code>
     */
    public static final int enum_OPERATE_TYPE_NONE_VALUE = 0;
    /**
     * <pre>
     *设置
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_SET = 1;</code>
     */
    public static final int enum_OPERATE_TYPE_SET_VALUE = 1;
    /**
     * <pre>
     *获取
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_GET = 2;</code>
     */
    public static final int enum_OPERATE_TYPE_GET_VALUE = 2;
    /**
     * <pre>
     *发送
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_SEND = 3;</code>
     */
    public static final int enum_OPERATE_TYPE_SEND_VALUE = 3;
    /**
     * <pre>
     *添加
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_ADD = 4;</code>
     */
    public static final int enum_OPERATE_TYPE_ADD_VALUE = 4;
    /**
     * <pre>
     *删除
     * </pre>
     *
     * <code>enum_OPERATE_TYPE_DEL = 5;</code>
     */
    public static final int enum_OPERATE_TYPE_DEL_VALUE = 5;


    /**
     * Returns the wire number given to the constructor, e.g. 2 for enum_OPERATE_TYPE_GET;
     * setOperateType stores this int rather than the enum reference.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static OPERATE_TYPE valueOf(int value) {
      // Unlike Enum.valueOf(String), this int overload does not throw on an unknown value; it
      // returns whatever forNumber returns, which is null for numbers outside 0 to 5.
      return forNumber(value);
    }

    /**
     * Maps exactly the six numbers 0 to 5 to constants and returns null for anything else, e.g.
     * forNumber(6) or forNumber(-1); the parser relies on that null to keep unrecognised values as
     * unknown fields instead of setting the field.
     */
    public static OPERATE_TYPE forNumber(int value) {
      switch (value) {
        case 0: return enum_OPERATE_TYPE_NONE;
        case 1: return enum_OPERATE_TYPE_SET;
        case 2: return enum_OPERATE_TYPE_GET;
        case 3: return enum_OPERATE_TYPE_SEND;
        case 4: return enum_OPERATE_TYPE_ADD;
        case 5: return enum_OPERATE_TYPE_DEL;
        default: return null;
      }
    }

    /**
     * Exposes the shared lookup object; its only method delegates to forNumber, so both lookups
     * agree for every input.
     */
    public static Internal.EnumLiteMap<OPERATE_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Created once when the enum class loads and shared by every caller of internalGetValueMap.
     */
    private static final Internal.EnumLiteMap<
        OPERATE_TYPE> internalValueMap =
          new Internal.EnumLiteMap<OPERATE_TYPE>() {
            public OPERATE_TYPE findValueByNumber(int number) {
              return OPERATE_TYPE.forNumber(number);
            }
          };

    /**
     * Wire number fixed at construction; distinct from ordinal() even though both happen to run 0
     * to 5 here.
     */
    private final int value;

    private OPERATE_TYPE(int value) {
      this.value = value;
    }
  }

  /**
   * Read-only view shared by version_msg and its Builder, so code that only reads versions can
   * take either. Each get method returns the stored value whether or not the matching has method
   * is true, which means 0 for unset fields and 101 for an unset protocol_ver.
   */
  public interface version_msgOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     *主bootloader版本
     * </pre>
     *
     * <code>optional uint32 main_boot_ver = 1;</code>
     */
    boolean hasMainBootVer();
    /**
     * <pre>
     *主bootloader版本
     * </pre>
     *
     * <code>optional uint32 main_boot_ver = 1;</code>
     */
    int getMainBootVer();

    /**
     * <pre>
     *主APP版本
     * </pre>
     *
     * <code>optional uint32 main_app_ver = 2;</code>
     */
    boolean hasMainAppVer();
    /**
     * <pre>
     *主APP版本
     * </pre>
     *
     * <code>optional uint32 main_app_ver = 2;</code>
     */
    int getMainAppVer();

    /**
     * <pre>
     *BLE bootloader版本
     * </pre>
     *
     * <code>optional uint32 ble_boot_ver = 3;</code>
     */
    boolean hasBleBootVer();
    /**
     * <pre>
     *BLE bootloader版本
     * </pre>
     *
     * <code>optional uint32 ble_boot_ver = 3;</code>
     */
    int getBleBootVer();

    /**
     * <pre>
     *BLE应用版本
     * </pre>
     *
     * <code>optional uint32 ble_app_ver = 4;</code>
     */
    boolean hasBleAppVer();
    /**
     * <pre>
     *BLE应用版本
     * </pre>
     *
     * <code>optional uint32 ble_app_ver = 4;</code>
     */
    int getBleAppVer();

    /**
     * <pre>
     *硬件版本
     * </pre>
     *
     * <code>optional uint32 hardware_ver = 5;</code>
     */
    boolean hasHardwareVer();
    /**
     * <pre>
     *硬件版本
     * </pre>
     *
     * <code>optional uint32 hardware_ver = 5;</code>
     */
    int getHardwareVer();

    /**
     * <pre>
     *协议版本号，默认101
     * </pre>
     *
     * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
     */
    boolean hasProtocolVer();
    /**
     * <pre>
     *协议版本号，默认101
     * </pre>
     *
     * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
     */
    int getProtocolVer();
  }
  /**
   * Protobuf type {@code version_msg}
   */
  public static final class version_msg extends
      GeneratedMessageLite<
          version_msg, version_msg.Builder> implements
      version_msgOrBuilder {
    /**
     * Sets the protocol_ver default without setting bit 0x20, so a fresh message reports
     * getProtocolVer() == 101 while hasProtocolVer() is false, and writeTo omits the field.
     */
    private version_msg() {
      protocolVer_ = 101;
    }
    /**
     * Presence bits: 0x01 main_boot_ver, 0x02 main_app_ver, 0x04 ble_boot_ver, 0x08 ble_app_ver,
     * 0x10 hardware_ver, 0x20 protocol_ver; only the low six bits are used.
     */
    private int bitField0_;
    /**
     * Same number that writeTo passes to writeUInt32 and that the parser sees inside tag 8 (1 << 3
     * | 0).
     */
    public static final int MAIN_BOOT_VER_FIELD_NUMBER = 1;
    /**
     * Holds the uint32 in a Java int, so values above 2147483647 read back negative, e.g.
     * 0xFFFFFFFF comes back as -1.
     */
    private int mainBootVer_;
    /**
     * <pre>
     *主bootloader版本
     * </pre>
     *
     * <code>optional uint32 main_boot_ver = 1;</code>
     */
    public boolean hasMainBootVer() {
      // Tests bit 0x01 only; it is true after setMainBootVer(0) as well, so presence is tracked
      // apart from the value.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *主bootloader版本
     * </pre>
     *
     * <code>optional uint32 main_boot_ver = 1;</code>
     */
    public int getMainBootVer() {
      // Returns 0 when the field was never set or was cleared; use hasMainBootVer to tell that
      // from an explicit 0.
      return mainBootVer_;
    }
    /**
     * <pre>
     *主bootloader版本
     * </pre>
     *
     * <code>optional uint32 main_boot_ver = 1;</code>
     */
    private void setMainBootVer(int value) {
      // Private, so only the Builder (after copyOnWrite) and the parser change the field; the bit
      // and the value are updated together.
      bitField0_ |= 0x00000001;
      mainBootVer_ = value;
    }
    /**
     * <pre>
     *主bootloader版本
     * </pre>
     *
     * <code>optional uint32 main_boot_ver = 1;</code>
     */
    private void clearMainBootVer() {
      // Turns off bit 0x01 and restores 0, the same state a new instance starts in.
      bitField0_ = (bitField0_ & ~0x00000001);
      mainBootVer_ = 0;
    }

    public static final int MAIN_APP_VER_FIELD_NUMBER = 2;
    private int mainAppVer_;
    /**
     * <pre>
     *主APP版本
     * </pre>
     *
     * <code>optional uint32 main_app_ver = 2;</code>
     */
    public boolean hasMainAppVer() {
      // Bit 0x02; like the other has methods it reads bitField0_, not the value.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *主APP版本
     * </pre>
     *
     * <code>optional uint32 main_app_ver = 2;</code>
     */
    public int getMainAppVer() {
      return mainAppVer_;
    }
    /**
     * <pre>
     *主APP版本
     * </pre>
     *
     * <code>optional uint32 main_app_ver = 2;</code>
     */
    private void setMainAppVer(int value) {
      // Marks main_app_ver present so writeTo and getSerializedSize include it.
      bitField0_ |= 0x00000002;
      mainAppVer_ = value;
    }
    /**
     * <pre>
     *主APP版本
     * </pre>
     *
     * <code>optional uint32 main_app_ver = 2;</code>
     */
    private void clearMainAppVer() {
      bitField0_ = (bitField0_ & ~0x00000002);
      mainAppVer_ = 0;
    }

    public static final int BLE_BOOT_VER_FIELD_NUMBER = 3;
    private int bleBootVer_;
    /**
     * <pre>
     *BLE bootloader版本
     * </pre>
     *
     * <code>optional uint32 ble_boot_ver = 3;</code>
     */
    public boolean hasBleBootVer() {
      // Bit 0x04 tracks ble_boot_ver.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     *BLE bootloader版本
     * </pre>
     *
     * <code>optional uint32 ble_boot_ver = 3;</code>
     */
    public int getBleBootVer() {
      return bleBootVer_;
    }
    /**
     * <pre>
     *BLE bootloader版本
     * </pre>
     *
     * <code>optional uint32 ble_boot_ver = 3;</code>
     */
    private void setBleBootVer(int value) {
      bitField0_ |= 0x00000004;
      // Stored as given; no range check is made on the int.
      bleBootVer_ = value;
    }
    /**
     * <pre>
     *BLE bootloader版本
     * </pre>
     *
     * <code>optional uint32 ble_boot_ver = 3;</code>
     */
    private void clearBleBootVer() {
      bitField0_ = (bitField0_ & ~0x00000004);
      bleBootVer_ = 0;
    }

    public static final int BLE_APP_VER_FIELD_NUMBER = 4;
    private int bleAppVer_;
    /**
     * <pre>
     *BLE应用版本
     * </pre>
     *
     * <code>optional uint32 ble_app_ver = 4;</code>
     */
    public boolean hasBleAppVer() {
      // Bit 0x08 tracks ble_app_ver.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     *BLE应用版本
     * </pre>
     *
     * <code>optional uint32 ble_app_ver = 4;</code>
     */
    public int getBleAppVer() {
      return bleAppVer_;
    }
    /**
     * <pre>
     *BLE应用版本
     * </pre>
     *
     * <code>optional uint32 ble_app_ver = 4;</code>
     */
    private void setBleAppVer(int value) {
      bitField0_ |= 0x00000008;
      bleAppVer_ = value;
    }
    /**
     * <pre>
     *BLE应用版本
     * </pre>
     *
     * <code>optional uint32 ble_app_ver = 4;</code>
     */
    private void clearBleAppVer() {
      bitField0_ = (bitField0_ & ~0x00000008);
      bleAppVer_ = 0;
    }

    public static final int HARDWARE_VER_FIELD_NUMBER = 5;
    private int hardwareVer_;
    /**
     * <pre>
     *硬件版本
     * </pre>
     *
     * <code>optional uint32 hardware_ver = 5;</code>
     */
    public boolean hasHardwareVer() {
      // Bit 0x10 tracks hardware_ver.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <pre>
     *硬件版本
     * </pre>
     *
     * <code>optional uint32 hardware_ver = 5;</code>
     */
    public int getHardwareVer() {
      return hardwareVer_;
    }
    /**
     * <pre>
     *硬件版本
     * </pre>
     *
     * <code>optional uint32 hardware_ver = 5;</code>
     */
    private void setHardwareVer(int value) {
      bitField0_ |= 0x00000010;
      hardwareVer_ = value;
    }
    /**
     * <pre>
     *硬件版本
     * </pre>
     *
     * <code>optional uint32 hardware_ver = 5;</code>
     */
    private void clearHardwareVer() {
      bitField0_ = (bitField0_ & ~0x00000010);
      hardwareVer_ = 0;
    }

    public static final int PROTOCOL_VER_FIELD_NUMBER = 6;
    private int protocolVer_;
    /**
     * <pre>
     *协议版本号，默认101
     * </pre>
     *
     * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
     */
    public boolean hasProtocolVer() {
      // Bit 0x20; false on a fresh or cleared message even though getProtocolVer then returns 101.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <pre>
     *协议版本号，默认101
     * </pre>
     *
     * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
     */
    public int getProtocolVer() {
      return protocolVer_;
    }
    /**
     * <pre>
     *协议版本号，默认101
     * </pre>
     *
     * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
     */
    private void setProtocolVer(int value) {
      bitField0_ |= 0x00000020;
      protocolVer_ = value;
    }
    /**
     * <pre>
     *协议版本号，默认101
     * </pre>
     *
     * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
     */
    private void clearProtocolVer() {
      // Restores 101 rather than 0, matching the constructor, so a cleared message reads the same
      // as a new one.
      bitField0_ = (bitField0_ & ~0x00000020);
      protocolVer_ = 101;
    }

    /**
     * Emits only fields whose bit is set, in ascending field number, each as a tag byte followed
     * by a varint; e.g. main_boot_ver = 5 alone encodes as 0x08 0x05. The order of writes here
     * must stay in step with getSerializedSize, which counts the same fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, mainBootVer_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, mainAppVer_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, bleBootVer_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(4, bleAppVer_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt32(5, hardwareVer_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeUInt32(6, protocolVer_);
      }
      // Re-emits any fields the parser did not recognise, so a message parsed from a peer with
      // extra fields keeps them when written back out.
      unknownFields.writeTo(output);
    }

    /**
     * Computes the encoded length once and caches it in memoizedSerializedSize, where -1 means not
     * yet computed; the cache stays valid because setters are private and reached only through the
     * Builder's copyOnWrite.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Counts the tag byte plus the varint bytes of the value, e.g. field 1 with value 300
        // costs 1 + 2 = 3 bytes, while protocol_ver 101 costs 1 + 1 = 2.
        size += CodedOutputStream
          .computeUInt32Size(1, mainBootVer_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeUInt32Size(2, mainAppVer_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(3, bleBootVer_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeUInt32Size(4, bleAppVer_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeUInt32Size(5, hardwareVer_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeUInt32Size(6, protocolVer_);
      }
      // Unknown fields are added so the total matches exactly what writeTo produces.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as the prototype,
     * which ends up in dynamicMethod's MERGE_FROM_STREAM; malformed bytes raise
     * InvalidProtocolBufferException, while missing fields are fine here since version_msg has no
     * required ones.
     */
    public static version_msg parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static version_msg parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses a whole byte array; an empty array yields a message with no bits set.
     */
    public static version_msg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static version_msg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream up to its end as a single message.
     */
    public static version_msg parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static version_msg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages can sit back to back on one stream.
     */
    public static version_msg parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static version_msg parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from an already-positioned CodedInputStream, leaving it after the message.
     */
    public static version_msg parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static version_msg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder whose working instance has every field unset and protocol_ver at 101.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's set fields into a fresh builder; fields without a bit in the
     * prototype stay at their defaults.
     */
    public static Builder newBuilder(version_msg prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code version_msg}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          version_msg, Builder> implements
        version_msgOrBuilder {
      /**
       * Gives the base builder the default instance as the prototype from which its working
       * instance is created.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *主bootloader版本
       * </pre>
       *
       * <code>optional uint32 main_boot_ver = 1;</code>
       */
      public boolean hasMainBootVer() {
        // Reads go straight to the working instance and need no copy.
        return instance.hasMainBootVer();
      }
      /**
       * <pre>
       *主bootloader版本
       * </pre>
       *
       * <code>optional uint32 main_boot_ver = 1;</code>
       */
      public int getMainBootVer() {
        return instance.getMainBootVer();
      }
      /**
       * <pre>
       *主bootloader版本
       * </pre>
       *
       * <code>optional uint32 main_boot_ver = 1;</code>
       */
      public Builder setMainBootVer(int value) {
        // copyOnWrite runs before each mutation so that a message already returned by build() is
        // not changed by later setter calls.
        copyOnWrite();
        instance.setMainBootVer(value);
        // Returning this allows chaining, e.g.
        // newBuilder().setMainBootVer(1).setMainAppVer(2).build().
        return this;
      }
      /**
       * <pre>
       *主bootloader版本
       * </pre>
       *
       * <code>optional uint32 main_boot_ver = 1;</code>
       */
      public Builder clearMainBootVer() {
        copyOnWrite();
        instance.clearMainBootVer();
        return this;
      }

      /**
       * <pre>
       *主APP版本
       * </pre>
       *
       * <code>optional uint32 main_app_ver = 2;</code>
       */
      public boolean hasMainAppVer() {
        return instance.hasMainAppVer();
      }
      /**
       * <pre>
       *主APP版本
       * </pre>
       *
       * <code>optional uint32 main_app_ver = 2;</code>
       */
      public int getMainAppVer() {
        return instance.getMainAppVer();
      }
      /**
       * <pre>
       *主APP版本
       * </pre>
       *
       * <code>optional uint32 main_app_ver = 2;</code>
       */
      public Builder setMainAppVer(int value) {
        // Same copy-then-set order as the other setters; skipping copyOnWrite would let this
        // builder alter a message it already built.
        copyOnWrite();
        instance.setMainAppVer(value);
        return this;
      }
      /**
       * <pre>
       *主APP版本
       * </pre>
       *
       * <code>optional uint32 main_app_ver = 2;</code>
       */
      public Builder clearMainAppVer() {
        copyOnWrite();
        instance.clearMainAppVer();
        return this;
      }

      /**
       * <pre>
       *BLE bootloader版本
       * </pre>
       *
       * <code>optional uint32 ble_boot_ver = 3;</code>
       */
      public boolean hasBleBootVer() {
        return instance.hasBleBootVer();
      }
      /**
       * <pre>
       *BLE bootloader版本
       * </pre>
       *
       * <code>optional uint32 ble_boot_ver = 3;</code>
       */
      public int getBleBootVer() {
        return instance.getBleBootVer();
      }
      /**
       * <pre>
       *BLE bootloader版本
       * </pre>
       *
       * <code>optional uint32 ble_boot_ver = 3;</code>
       */
      public Builder setBleBootVer(int value) {
        copyOnWrite();
        instance.setBleBootVer(value);
        // Chainable like the other setters.
        return this;
      }
      /**
       * <pre>
       *BLE bootloader版本
       * </pre>
       *
       * <code>optional uint32 ble_boot_ver = 3;</code>
       */
      public Builder clearBleBootVer() {
        copyOnWrite();
        instance.clearBleBootVer();
        return this;
      }

      /**
       * <pre>
       *BLE应用版本
       * </pre>
       *
       * <code>optional uint32 ble_app_ver = 4;</code>
       */
      public boolean hasBleAppVer() {
        return instance.hasBleAppVer();
      }
      /**
       * <pre>
       *BLE应用版本
       * </pre>
       *
       * <code>optional uint32 ble_app_ver = 4;</code>
       */
      public int getBleAppVer() {
        return instance.getBleAppVer();
      }
      /**
       * <pre>
       *BLE应用版本
       * </pre>
       *
       * <code>optional uint32 ble_app_ver = 4;</code>
       */
      public Builder setBleAppVer(int value) {
        copyOnWrite();
        instance.setBleAppVer(value);
        return this;
      }
      /**
       * <pre>
       *BLE应用版本
       * </pre>
       *
       * <code>optional uint32 ble_app_ver = 4;</code>
       */
      public Builder clearBleAppVer() {
        copyOnWrite();
        // Clears both value and bit on the working instance.
        instance.clearBleAppVer();
        return this;
      }

      /**
       * <pre>
       *硬件版本
       * </pre>
       *
       * <code>optional uint32 hardware_ver = 5;</code>
       */
      public boolean hasHardwareVer() {
        return instance.hasHardwareVer();
      }
      /**
       * <pre>
       *硬件版本
       * </pre>
       *
       * <code>optional uint32 hardware_ver = 5;</code>
       */
      public int getHardwareVer() {
        return instance.getHardwareVer();
      }
      /**
       * <pre>
       *硬件版本
       * </pre>
       *
       * <code>optional uint32 hardware_ver = 5;</code>
       */
      public Builder setHardwareVer(int value) {
        copyOnWrite();
        instance.setHardwareVer(value);
        // Sets bit 0x10 through the private instance setter.
        return this;
      }
      /**
       * <pre>
       *硬件版本
       * </pre>
       *
       * <code>optional uint32 hardware_ver = 5;</code>
       */
      public Builder clearHardwareVer() {
        copyOnWrite();
        instance.clearHardwareVer();
        return this;
      }

      /**
       * <pre>
       *协议版本号，默认101
       * </pre>
       *
       * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
       */
      public boolean hasProtocolVer() {
        return instance.hasProtocolVer();
      }
      /**
       * <pre>
       *协议版本号，默认101
       * </pre>
       *
       * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
       */
      public int getProtocolVer() {
        return instance.getProtocolVer();
      }
      /**
       * <pre>
       *协议版本号，默认101
       * </pre>
       *
       * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
       */
      public Builder setProtocolVer(int value) {
        // setProtocolVer(101) still sets bit 0x20, so an explicit 101 is written on the wire,
        // unlike the untouched default.
        copyOnWrite();
        instance.setProtocolVer(value);
        return this;
      }
      /**
       * <pre>
       *协议版本号，默认101
       * </pre>
       *
       * <code>optional uint32 protocol_ver = 6 [default = 101];</code>
       */
      public Builder clearProtocolVer() {
        // Returns protocol_ver to the unset 101 state; the value is no longer written.
        copyOnWrite();
        instance.clearProtocolVer();
        return this;
      }
    }
    /**
     * Single dispatcher the base class calls for instance creation, initialization checks,
     * immutability, builder creation, merging, parsing and parser lookup; any other request
     * reaches the throw at the end.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance, with protocol_ver preset to 101 by the constructor.
          return new version_msg();
        }
        case IS_INITIALIZED: {
          // With no required fields, every instance counts as initialized; a non-null return
          // signals that.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The fields are plain ints, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Each visitInt receives both presence flags and both values; which value is kept depends
        // on the visitor, and for a merge the other message's value wins wherever it has the field
        // set.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          version_msg other = (version_msg) arg1;
          mainBootVer_ = visitor.visitInt(
              hasMainBootVer(), mainBootVer_,
              other.hasMainBootVer(), other.mainBootVer_);
          mainAppVer_ = visitor.visitInt(
              hasMainAppVer(), mainAppVer_,
              other.hasMainAppVer(), other.mainAppVer_);
          bleBootVer_ = visitor.visitInt(
              hasBleBootVer(), bleBootVer_,
              other.hasBleBootVer(), other.bleBootVer_);
          bleAppVer_ = visitor.visitInt(
              hasBleAppVer(), bleAppVer_,
              other.hasBleAppVer(), other.bleAppVer_);
          hardwareVer_ = visitor.visitInt(
              hasHardwareVer(), hardwareVer_,
              other.hasHardwareVer(), other.hardwareVer_);
          protocolVer_ = visitor.visitInt(
              hasProtocolVer(), protocolVer_,
              other.hasProtocolVer(), other.protocolVer_);
          // Only a merge also combines presence bits, e.g. this 0x01 with other 0x22 becomes 0x23;
          // other visitors leave the bits as they are.
          if (visitor == GeneratedMessageLite.MergeFromVisitor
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
            // Loops until readTag returns 0 at end of input or parseUnknownField reports an
            // end-group tag.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Stores tags with no case below in unknownFields; a false return, seen on an
                  // end-group tag, ends the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint); the other cases follow the same
                // rule, up to 48 for field 6.
                case 8: {
                  bitField0_ |= 0x00000001;
                  mainBootVer_ = input.readUInt32();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  mainAppVer_ = input.readUInt32();
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  bleBootVer_ = input.readUInt32();
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000008;
                  bleAppVer_ = input.readUInt32();
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000010;
                  hardwareVer_ = input.readUInt32();
                  break;
                }
                case 48: {
                  bitField0_ |= 0x00000020;
                  // A repeated occurrence of a field on the wire overwrites the earlier value, so
                  // the last one read is kept.
                  protocolVer_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached and wrapped in RuntimeException so it can
            // leave dynamicMethod, which declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O failures become InvalidProtocolBufferException with the same message
            // before being wrapped the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Reached directly and also by falling out of MERGE_FROM_STREAM once its loop ends, so a
        // finished parse returns DEFAULT_INSTANCE here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the unsynchronized test avoids locking after the first call,
          // and the second test inside the lock keeps two threads from each creating a parser.
          if (PARSER == null) {    synchronized (version_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared immutable prototype behind parsing, newBuilder and getDefaultInstance.
     */
    private static final version_msg DEFAULT_INSTANCE;
    static {
      version_msg defaultInstance = new version_msg();
      DEFAULT_INSTANCE = defaultInstance;
      // Frozen right after assignment, so the shared instance cannot be changed through the
      // private setters.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * All fields unset; getProtocolVer on it returns 101.
     */
    public static version_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile so a parser published by one thread inside GET_PARSER is seen fully built by
     * others.
     */
    private static volatile Parser<version_msg> PARSER;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case and creates the parser
     * lazily.
     */
    public static Parser<version_msg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Protobuf type {@code dev_ver_info_msg}
   */
  public static final class dev_ver_info_msg extends
      GeneratedMessageLite<
          dev_ver_info_msg, dev_ver_info_msg.Builder> implements
      dev_ver_info_msgOrBuilder {
    /**
     * Presets the service type number 17 without setting bit 0x01, so until set it reads back but
     * is not written and the message is not initialized.
     */
    private dev_ver_info_msg() {
      serviceType_ = 17;
    }
    /**
     * Presence bits: 0x01 service_type, 0x02 operate_type, 0x04 version_message.
     */
    private int bitField0_;
    public static final int SERVICE_TYPE_FIELD_NUMBER = 1;
    /**
     * Stores the enum's wire number rather than an enum reference, which lets the parser keep raw
     * numbers.
     */
    private int serviceType_;
    /**
     * <pre>
     *服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    public boolean hasServiceType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    public Common.service_type_index getServiceType() {
      // Converts the stored number back to an enum; when Common.service_type_index has no constant
      // for it, enum_SERVICE_TYPE_INDEX_DEV_VER_INFO is returned instead of null.
      Common.service_type_index result = Common.service_type_index.forNumber(serviceType_);
      return result == null ? Common.service_type_index.enum_SERVICE_TYPE_INDEX_DEV_VER_INFO : result;
    }
    /**
     * <pre>
     *服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    private void setServiceType(Common.service_type_index value) {
      // Null is rejected before the bit is touched, so a failed call leaves the message unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      serviceType_ = value.getNumber();
    }
    /**
     * <pre>
     *服务类型
     * </pre>
     *
     * <code>required .service_type_index service_type = 1;</code>
     */
    private void clearServiceType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores 17 and clears the bit, matching a fresh instance.
      serviceType_ = 17;
    }

    public static final int OPERATE_TYPE_FIELD_NUMBER = 2;
    /**
     * Starts at 0 and has no constructor preset.
     */
    private int operateType_;
    /**
     * <pre>
     *操作类型
     * </pre>
     *
     * <code>required .OPERATE_TYPE operate_type = 2;</code>
     */
    public boolean hasOperateType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *操作类型
     * </pre>
     *
     * <code>required .OPERATE_TYPE operate_type = 2;</code>
     */
    public OPERATE_TYPE getOperateType() {
      // Falls back to enum_OPERATE_TYPE_NONE for numbers forNumber does not know; since an unset
      // field also holds 0, check hasOperateType to tell unset from an explicit NONE.
      OPERATE_TYPE result = OPERATE_TYPE.forNumber(operateType_);
      return result == null ? OPERATE_TYPE.enum_OPERATE_TYPE_NONE : result;
    }
    /**
     * <pre>
     *操作类型
     * </pre>
     *
     * <code>required .OPERATE_TYPE operate_type = 2;</code>
     */
    private void setOperateType(OPERATE_TYPE value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      operateType_ = value.getNumber();
    }
    /**
     * <pre>
     *操作类型
     * </pre>
     *
     * <code>required .OPERATE_TYPE operate_type = 2;</code>
     */
    private void clearOperateType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      operateType_ = 0;
    }

    public static final int VERSION_MESSAGE_FIELD_NUMBER = 3;
    /**
     * Stays null until set or parsed; both null and unset read back as the default instance.
     */
    private version_msg versionMessage_;
    /**
     * <pre>
     *版本信息
     * </pre>
     *
     * <code>optional .version_msg version_message = 3;</code>
     */
    public boolean hasVersionMessage() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     *版本信息
     * </pre>
     *
     * <code>optional .version_msg version_message = 3;</code>
     */
    public version_msg getVersionMessage() {
      // Callers get the default version_msg instead of null when nothing is stored.
      return versionMessage_ == null ? version_msg.getDefaultInstance() : versionMessage_;
    }
    /**
     * <pre>
     *版本信息
     * </pre>
     *
     * <code>optional .version_msg version_message = 3;</code>
     */
    private void setVersionMessage(version_msg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Keeps the given reference as is; no copy is made.
      versionMessage_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     *版本信息
     * </pre>
     *
     * <code>optional .version_msg version_message = 3;</code>
     */
    private void setVersionMessage(
        version_msg.Builder builderForValue) {
      // Takes a snapshot by building now; later changes to that builder go to a fresh copy and do
      // not reach this field.
      versionMessage_ = (version_msg) builderForValue.build();
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     *版本信息
     * </pre>
     *
     * <code>optional .version_msg version_message = 3;</code>
     */
    private void mergeVersionMessage(version_msg value) {
      // When a non-default message is already stored, the two are combined: fields set in value
      // override, others are kept. E.g. stored main_boot_ver 1 and hardware_ver 3 merged with
      // value main_boot_ver 2 gives main_boot_ver 2 and hardware_ver 3. Otherwise value simply
      // replaces it.
      if (versionMessage_ != null &&
          versionMessage_ != version_msg.getDefaultInstance()) {
        versionMessage_ =
          version_msg.newBuilder(versionMessage_).mergeFrom(value).buildPartial();
      } else {
        versionMessage_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     *版本信息
     * </pre>
     *
     * <code>optional .version_msg version_message = 3;</code>
     */
    private void clearVersionMessage() {  versionMessage_ = null;
      // With the reference nulled, getVersionMessage falls back to the default instance.
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    /**
     * Cached initialization result: -1 not yet checked, 0 a required field missing, 1 both
     * required fields present.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Enums go out as varints of their numbers; version_message goes out length-delimited as tag
     * 26, a length varint, then the nested bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, serviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, operateType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, getVersionMessage());
      }
      // Includes enum numbers the parser did not recognise, so they are re-emitted under their
      // original field numbers.
      unknownFields.writeTo(output);
    }

    /**
     * Cached like version_msg's size, with -1 meaning not computed yet.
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
          .computeEnumSize(2, operateType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Counts tag, length prefix and nested size, e.g. a nested message holding only
        // main_boot_ver = 5 is 2 bytes, giving 1 + 1 + 2 = 4.
        size += CodedOutputStream
          .computeMessageSize(3, getVersionMessage());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Because service_type and operate_type are required, parsing input that lacks either one
     * fails with InvalidProtocolBufferException even if the bytes are well formed.
     */
    public static dev_ver_info_msg parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static dev_ver_info_msg parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array form; the required-field rule above applies here too.
     */
    public static dev_ver_info_msg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static dev_ver_info_msg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static dev_ver_info_msg parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static dev_ver_info_msg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a length prefix first, then the message; the required-field check still runs on the
     * result.
     */
    public static dev_ver_info_msg parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static dev_ver_info_msg parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static dev_ver_info_msg parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static dev_ver_info_msg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder starts with no bits set, so build() needs both required fields set first.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies only the prototype's set fields into the new builder.
     */
    public static Builder newBuilder(dev_ver_info_msg prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code dev_ver_info_msg}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          dev_ver_info_msg, Builder> implements
        dev_ver_info_msgOrBuilder {
      /**
       * The working instance is derived from DEFAULT_INSTANCE, as in version_msg.Builder.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *服务类型
       * </pre>
       *
       * <code>required .service_type_index service_type = 1;</code>
       */
      public boolean hasServiceType() {
        return instance.hasServiceType();
      }
      /**
       * <pre>
       *服务类型
       * </pre>
       *
       * <code>required .service_type_index service_type = 1;</code>
       */
      public Common.service_type_index getServiceType() {
        return instance.getServiceType();
      }
      /**
       * <pre>
       *服务类型
       * </pre>
       *
       * <code>required .service_type_index service_type = 1;</code>
       */
      public Builder setServiceType(Common.service_type_index value) {
        // A null value reaches the instance setter after copyOnWrite and throws
        // NullPointerException there.
        copyOnWrite();
        instance.setServiceType(value);
        return this;
      }
      /**
       * <pre>
       *服务类型
       * </pre>
       *
       * <code>required .service_type_index service_type = 1;</code>
       */
      public Builder clearServiceType() {
        copyOnWrite();
        instance.clearServiceType();
        return this;
      }

      /**
       * <pre>
       *操作类型
       * </pre>
       *
       * <code>required .OPERATE_TYPE operate_type = 2;</code>
       */
      public boolean hasOperateType() {
        return instance.hasOperateType();
      }
      /**
       * <pre>
       *操作类型
       * </pre>
       *
       * <code>required .OPERATE_TYPE operate_type = 2;</code>
       */
      public OPERATE_TYPE getOperateType() {
        return instance.getOperateType();
      }
      /**
       * <pre>
       *操作类型
       * </pre>
       *
       * <code>required .OPERATE_TYPE operate_type = 2;</code>
       */
      public Builder setOperateType(OPERATE_TYPE value) {
        // One of the two setters that must be called for build() to succeed.
        copyOnWrite();
        instance.setOperateType(value);
        return this;
      }
      /**
       * <pre>
       *操作类型
       * </pre>
       *
       * <code>required .OPERATE_TYPE operate_type = 2;</code>
       */
      public Builder clearOperateType() {
        copyOnWrite();
        instance.clearOperateType();
        return this;
      }

      /**
       * <pre>
       *版本信息
       * </pre>
       *
       * <code>optional .version_msg version_message = 3;</code>
       */
      public boolean hasVersionMessage() {
        return instance.hasVersionMessage();
      }
      /**
       * <pre>
       *版本信息
       * </pre>
       *
       * <code>optional .version_msg version_message = 3;</code>
       */
      public version_msg getVersionMessage() {
        return instance.getVersionMessage();
      }
      /**
       * <pre>
       *版本信息
       * </pre>
       *
       * <code>optional .version_msg version_message = 3;</code>
       */
      public Builder setVersionMessage(version_msg value) {
        // Stores the given message itself as the nested field.
        copyOnWrite();
        instance.setVersionMessage(value);
        return this;
      }
      /**
       * <pre>
       *版本信息
       * </pre>
       *
       * <code>optional .version_msg version_message = 3;</code>
       */
      public Builder setVersionMessage(
          version_msg.Builder builderForValue) {
        // Builds builderForValue at this point; the nested type has no required fields, so that
        // build does not fail on missing values.
        copyOnWrite();
        instance.setVersionMessage(builderForValue);
        return this;
      }
      /**
       * <pre>
       *版本信息
       * </pre>
       *
       * <code>optional .version_msg version_message = 3;</code>
       */
      public Builder mergeVersionMessage(version_msg value) {
        // Combines with any stored nested message instead of replacing it, as described on the
        // instance method.
        copyOnWrite();
        instance.mergeVersionMessage(value);
        return this;
      }
      /**
       * <pre>
       *版本信息
       * </pre>
       *
       * <code>optional .version_msg version_message = 3;</code>
       */
      public Builder clearVersionMessage() {
        // Drops the nested message and its bit.
        copyOnWrite();
        instance.clearVersionMessage();
        return this;
      }
    }
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // Same dispatch scheme as version_msg, with a real required-field check under
      // IS_INITIALIZED.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new dev_ver_info_msg();
        }
        // Returns DEFAULT_INSTANCE for initialized and null for not; arg0 says whether the result
        // may be cached in memoizedIsInitialized.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Checks required fields in declaration order and stops at the first missing one;
          // version_message is optional and its type has no required fields, so it is not checked.
          if (!hasServiceType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasOperateType()) {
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
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          dev_ver_info_msg other = (dev_ver_info_msg) arg1;
          // Enum fields merge as raw ints, with presence flags deciding which side's number is
          // kept.
          serviceType_ = visitor.visitInt(
              hasServiceType(), serviceType_,
              other.hasServiceType(), other.serviceType_);
          operateType_ = visitor.visitInt(
              hasOperateType(), operateType_,
              other.hasOperateType(), other.operateType_);
          // Nested messages are combined by the visitor; for a merge this joins their fields
          // rather than replacing the whole message.
          versionMessage_ = (version_msg) visitor.visitMessage(versionMessage_, other.versionMessage_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Presence bits are combined only for a merge, as in version_msg.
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
                // Tag 8 carries service_type as a varint; a number Common.service_type_index does
                // not know is kept through mergeVarintField in the unknown fields under field 1,
                // with the bit left clear, so such a message fails the required check.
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
                // Tag 16 is operate_type; e.g. a value of 9 makes forNumber return null, so it
                // goes to unknown fields and hasOperateType stays false.
                case 16: {
                  int rawValue = input.readEnum();
                    if (OPERATE_TYPE.forNumber(rawValue) == null) {
                      super.mergeVarintField(2, rawValue);
                    } else {
                      bitField0_ |= 0x00000002;
                      operateType_ = rawValue;
                    }
                  break;
                }
                // Tag 26 is field 3 with wire type 2 (length-delimited); if version_message was
                // already read, the new occurrence is merged into it rather than replacing it.
                case 26: {
                  version_msg.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = versionMessage_.toBuilder();
                  }
                  versionMessage_ = (version_msg) input.readMessage(
                      version_msg.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(versionMessage_);
                    versionMessage_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped so the checked exception can leave dynamicMethod, with the partial message
            // attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached when MERGE_FROM_STREAM finishes its loop, since that case has no return of
        // its own.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation, relying on the volatile PARSER field below.
          if (PARSER == null) {    synchronized (dev_ver_info_msg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared frozen prototype with service type 17 preset and no bits set, so it does not count as
     * initialized.
     */
    private static final dev_ver_info_msg DEFAULT_INSTANCE;
    static {
      dev_ver_info_msg defaultInstance = new dev_ver_info_msg();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returned instance has no required fields set; calling build() on a builder left in this
     * state fails.
     */
    public static dev_ver_info_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile for the same publication reason as in version_msg.
     */
    private static volatile Parser<dev_ver_info_msg> PARSER;

    /**
     * Reaches GET_PARSER through getParserForType.
     */
    public static Parser<dev_ver_info_msg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by dev_ver_info_msg and its Builder; get methods return fallback
   * values (enum_OPERATE_TYPE_NONE, enum_SERVICE_TYPE_INDEX_DEV_VER_INFO, the default version_msg)
   * when fields are unset, so pair them with the has methods.
   */
  public interface dev_ver_info_msgOrBuilder extends
      MessageLiteOrBuilder {

    OPERATE_TYPE getOperateType();

    Common.service_type_index getServiceType();

    version_msg getVersionMessage();

    boolean hasOperateType();

    boolean hasServiceType();

    boolean hasVersionMessage();
  }
}
