/*
 * Forwards each incoming SMS to the connected device, but only while the "isNotificationOpened"
 * flag in the "ProjectConfig" preferences is true. The PDUs are decoded into one body string and
 * one sender address. The sender is looked up in the contacts, and the result goes to
 * igpDeviceManager along with the send time. Any exception along the way is printed and swallowed,
 * so a bad broadcast never crashes the receiver.
 */
package com.melnevel.globalapp.igs620.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.SmsMessage
import android.util.Log
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.globalapp.igs620.util.PhoneUtil
import com.melnevel.globalapp.util.Utils

class SmsReceiver(
    private val mContext: Context,
    private val igpDeviceManager: IGPDeviceManager
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {


        // The flag is read from the constructor's context, not the broadcast's. It defaults to
        // false, so nothing is forwarded until the flag is saved as true.
        if (mContext.getSharedPreferences(
                "ProjectConfig",
                Context.MODE_PRIVATE
            ).getBoolean("isNotificationOpened", false)
        ) {
            try {
                // If the intent is null, the !! throws a NullPointerException, which the catch
                // below absorbs.
                Log.i(TAG, "收到广播：${intent?.action!!}")

                val bundle = intent.extras ?: throw NullPointerException()
                // If "pdus" is missing, the null cannot be cast to Array and this throws. The
                // catch below handles that too.
                val pdus = bundle.get("pdus") as Array<*> // 固定手机短信的内部储存类型
                // 解读信息，短信内容是以pdu[]形式表示的
                val format = intent.getStringExtra("format")
                var message = ""
                var add: String? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                    // A long SMS arrives as several PDUs. Their bodies are appended in order, so
                    // parts "Hello " and "world" give "Hello world". add is overwritten on every
                    // pass and ends as the last PDU's address.
                    for (obj in pdus) {
                        val sms = SmsMessage.createFromPdu(obj as ByteArray)

                        val body = sms.messageBody    //获取短信内容
                        add = sms.originatingAddress    //获取地址
                        val hao = sms.serviceCenterAddress
                        message += body
                    }
                }
                Log.e("onReceiveSms", "body length = ${message.length}")
                val contractName = PhoneUtil.getContactNameFromPhoneNum(mContext, add)
                Log.e("onReceiveSms", "contact found = ${"stranger" != contractName}")

                // "stranger" is the lookup result that means no matching contact. In that case an
                // empty name is sent, and both branches differ only in that argument.
                if ("stranger" == contractName) {
                    igpDeviceManager.sendMessageIncomingNotification(
                        "",
                        add,
                        message,
                        Utils.convertTimeToSpecifiedFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")
                    )

                } else {

                    igpDeviceManager.sendMessageIncomingNotification(
                        contractName,
                        add,
                        message,
                        Utils.convertTimeToSpecifiedFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")
                    )
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    companion object {
        const val TAG = "SmsReceiver"
    }
}
