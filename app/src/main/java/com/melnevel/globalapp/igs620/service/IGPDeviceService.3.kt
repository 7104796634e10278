package com.melnevel.globalapp.igs620.service

import android.bluetooth.BluetoothDevice
import android.service.notification.NotificationListenerService
import android.util.Log
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.bean.BleData
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import kotlin.concurrent.thread

class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {

    private var manager: IGPDeviceManager? = null
    @Volatile
    private var deviceConnectStatus: ConnectStatus? = null
    @Volatile
    private var transmissionStatus: TransmissionStatus? = null

    @Volatile
    private var mIGSDevice: IgsDevice? = null

    @Volatile
    private var mIsInitConnection = false


    private var bleName: String? = null

    fun disconnectDevice() {
        Util.saveIgsDevice(applicationContext, null)
        thread {
            manager?.let { m ->
                setMIGSDevice(null)
                manager?.clearAllTask()
                m.bluetoothDevice?.let {
                    val device = manager?.igpDeviceType!!
                    if (device.generation > 1) {
                        //判断是否绑定成功,如果再次连接,为了提高连接速度,防止不必要的动作,所以要判断是否绑定成功
                        if (it.bondState == BluetoothDevice.BOND_BONDED) {
                            manager?.removeBond()?.enqueue()
                            return@let
                        }
                        manager?.disconnect()?.await()
                    } else {
                        manager?.disconnect()?.await()
                    }

                }
                if (m.isConnected) {
                    manager?.disconnect()?.await()
                }
            }

            reset()
        }

    }

    /**
     * 删除活动记录
     */
    private fun deleteActivity(sendFeedback: Boolean, activityUUIDs: List<Long>) {
        manager?.deleteActivityFitFile(*activityUUIDs.toLongArray())
    }

    /**
     * 发起绑定请求
     */
    fun requestBonding() {
        manager?.requestBonding()
    }

    override fun onDeviceNameDataReceived(device: BluetoothDevice, name: String) {
        super.onDeviceNameDataReceived(device, name)
        bleName = name
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        super.onDeviceConnecting(device)
        LogUtils.i("连接中")
        setDeviceConnectStatus(ConnectStatus.DeviceConnecting)
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
        LogUtils.i("连接成功")
        manager?.clearAllTask()
        setDeviceConnectStatus(ConnectStatus.DeviceConnected)
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        super.onDeviceReady(device)
        setDeviceConnectStatus(ConnectStatus.DeviceReady)
        if (mIGSDevice == null) {
            manager?.disconnect()?.enqueue()
            return
        }
        if (manager?.igpDeviceType!!.generation > 1) {
            manager?.enableStrictMode()
            setMIsInitConnection(true)
            if (device.bondState == BluetoothDevice.BOND_BONDED) {
                //直接读
                manager?.readBondingInformation()

            } else {
                setDeviceConnectStatus(ConnectStatus.BondingRequired)
                //请求绑定
                manager?.requestBonding()
            }
        } else if (mIGSDevice != null && manager?.igpDeviceType!!.generation <= 1) {
            Util.saveIgsDevice(applicationContext, mIGSDevice)
            if (transmissionStatus === TransmissionStatus.NotStarted || transmissionStatus === TransmissionStatus.Finish) {
                startSync(true)
            }
        }
        startRefreshDeviceStatus()
    }

    override fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData) {
        super.onReadBondingInformation(device, bleData)
        Log.e("onReadBondingInformation", "bleData = " + bleData + " , appBondingStatus = " + device.bondState)
        if (manager?.igpDeviceType!!.generation > 1) {
            Util.saveIgsDevice(applicationContext, this.mIGSDevice)
        }
        //判断该设备是否是本人设置的
        val memberId = bleData.memberID
        val userId = UserIdentity(this).getUserIdEncrypted()
        if (userId == memberId) {
            //绑定成功
            setDeviceConnectStatus(ConnectStatus.Bonded)
            manager?.sendBondingStatus(bleData)

        } else {
            //绑定成功
            setDeviceConnectStatus(ConnectStatus.Bonded)
            manager?.sendBondingStatus(bleData)
        }
    }

    override fun onBonded(device: BluetoothDevice) {
        super.onBonded(device)
        Log.e("onBonded", "绑定成功")
        if (deviceConnectStatus != ConnectStatus.BondingRequired) {
            return
        }
        manager?.readBondingInformation()
    }

    override fun onBondingFailed(device: BluetoothDevice) {
        super.onBondingFailed(device)
        Log.e("onBondingFailed", "绑定失败")
        setDeviceConnectStatus(ConnectStatus.BondingFailed)
        disconnectDevice()
    }

    override fun onSendBondingStatus(device: BluetoothDevice, isSuccess: Boolean) {
        super.onSendBondingStatus(device, isSuccess)
        Log.e("onSendBondingStatus", "isSuccess = " + isSuccess)
        if (isSuccess) {
            thread {
                try {
                    manager?.readFirmwareVersion()
                    sendAGPS()
                    sendUserInformation()
                } catch (e: Exception) {

                    e.printStackTrace().also(::print)
                } finally {
                    manager?.readDeviceStatus()
                    if (transmissionStatus === TransmissionStatus.NotStarted || transmissionStatus === TransmissionStatus.Finish) {
                        startSync()
                    }
                }
            }

        }


    }

    override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {
        super.onServicesDiscovered(device, optionalServicesFound)
        LogUtils.i("ServicesDiscovered")
        setDeviceConnectStatus(ConnectStatus.ServicesDiscovered)
    }

    override fun onDeviceDisconnected(device: BluetoothDevice) {
        super.onDeviceDisconnected(device)
        setDeviceConnectStatus(ConnectStatus.DeviceDisconnected)
        reset()
        manager?.close()
        manager = null
    }

    override fun onLinkLossOccurred(device: BluetoothDevice) {
        super.onLinkLossOccurred(device)
        setDeviceConnectStatus(ConnectStatus.LinkLossOccurred)
        if (mIsInitConnection) {
            setMIsInitConnection(false)
        }
        if (manager?.igpDeviceType!!.generation > 1) {
            manager?.clearAllTask()
            manager?.clearStatus()
            reset()
        }
    }

    override fun onListenerConnected() {
        Log.e("onListenerConnected", "connect")
    }


    ////微信
    var receivedNewWeChatMessage = false
    var mLastIdWeChat = 0
    var nameWeChat: String = ""
    var contentWeChat: String = ""
    var isNeedSendWeChat = false
    var mLastReceivedTimeWeChat: Long = 0
    var mSameTypeMsgCountWeChat = 0


    ////qq
    var receivedNewQQMessage = false
    var mLastIdQQ = 0
    var nameQQ: String = ""
    var contentQQ: String = ""
    var isNeedSendQQ = false
    var mLastReceivedTimeQQ: Long = 0
    var mSameTypeMsgCountQQ = 0

    ////LINE
    var receivedNewLINEMessage = false

    var mLastIdLINE = 0
    var nameLINE: String = ""
    var contentLINE: String = ""
    var isNeedSendLINE = false
    var mLastReceivedTimeLINE: Long = 0
    var mSameTypeMsgCountLINE = 0

    ////WhatsApp
    var receivedNewWhatsAppMessage = false
    var mLastIdWhatsApp = 0
    var nameWhatsApp: String = ""
    var contentWhatsApp: String = ""
    var isNeedSendWhatsApp = false
    var mLastReceivedTimeWhatsApp: Long = 0
    var mSameTypeMsgCountWhatsApp = 0
}
