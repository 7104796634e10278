package com.melnevel.globalapp.igs620.service

import android.app.Notification
import android.content.Context
import android.os.Handler
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.globalapp.common.Util
import com.melnevel.superigsbtsearchcomponents.IgsDevice

/**
 * IGP设备数据同步接入服务
 */
class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {

  //连接的设备
  @Volatile
  private var mIGSDevice: IgsDevice? = null
  private var manager: IGPDeviceManager? = null

  //------------------------广播[针对IGS620及比较高级的码表]---------------------
  var isNeedSendWeChat = false
  var isNeedSendQQ = false
  var isNeedSendWhatsApp = false
  var isNeedSendLINE = false

  var receivedNewWeChatMessage = false
    private set
  var receivedNewQQMessage = false
    private set
  var receivedNewWhatsAppMessage = false
    private set
  var receivedNewLINEMessage = false
    private set

  //微信
  private var nameWeChat: String? = null
  private var contentWeChat: String? = null
  private var mLastIdWeChat: Int = 0
  private var mLastReceivedTimeWeChat: Long = 0
  private var mSameTypeMsgCountWeChat = 0

  //QQ
  private var mLastIdQQ: Int = 0
  private var nameQQ: String? = null
  private var contentQQ: String? = null
  private var mLastReceivedTimeQQ: Long = 0
  private var mSameTypeMsgCountQQ = 0

  //Whatsapp
  private var mLastIdWhatsApp: Int = 0
  private var nameWhatsApp: String? = null
  private var contentWhatsApp: String? = null
  private var mLastReceivedTimeWhatsApp: Long = 0
  private var mSameTypeMsgCountWhatsApp = 0

  //LINE
  private var mLastIdLINE: Int = 0
  private var nameLINE: String? = null
  private var contentLINE: String? = null
  private var mLastReceivedTimeLINE: Long = 0
  private var mSameTypeMsgCountLINE = 0
  /**
   * 本地缓存文件
   */
  private val spName: String = ""


  /**
   * 用于接收可通知的Notification的消息,然后根据消息判断，调用IGS的消息接口
   * @param sbn
   * @param rankingMap
   */
  override fun onNotificationPosted(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
    super.onNotificationPosted(sbn, rankingMap)
    // Read on every notification, so switching the preference takes effect with the next post and
    // needs no restart.
    val sp = getSharedPreferences(spName, Context.MODE_PRIVATE)
    val isNotificationOpened = sp.getBoolean("isNotificationOpened", false)
    var time: Long
    Log.e("onNotificationPosted2", "onNotificationPosted-----isNotificationOpened = $isNotificationOpened")
    //通知附加信息
    val extras = sbn?.notification?.extras
    //消息来源
    val pkg = sbn?.packageName
    val groupKey = sbn?.groupKey
    val id = sbn?.id
    val tag = sbn?.tag
    val timeMillis2 = sbn?.postTime
    //消息标题 //消息内容
    val title = extras?.getString(Notification.EXTRA_TITLE)
    val text = extras?.getString(Notification.EXTRA_TEXT)
    Log.i("XSL_Test",
        "Notification posted , pkg = $pkg , groupKey = $groupKey , id = $id , tag = $tag ," +
            "postTime = $timeMillis2, title = $title , text = $text")
    //必须有id可以作为唯一标示
    //必须有发送时间
    //必须有消息标题
    //必须有消息内容
    if (timeMillis2 != null && title != null && text != null && id != null) {
      //必须有已连接的设备
      if (mIGSDevice != null) {
        // With no manager or no device type the generation falls back to 1, so only generation 2
        // devices get messages forwarded.
        val type = manager?.igpDeviceType?.generation ?: 1
        if (type == 2) {
          if (isNotificationOpened) {
            if (pkg != null && Util.PACKAGES_SHOULD_BE_NOTIFIED.contains(pkg)) {
              when (pkg) {
                "com.whatsapp" -> {
                  // Posts without a tag return before receivedNewWhatsAppMessage is set. They
                  // neither change the merged text nor cancel a pending delayed send.
                  if (tag == null) {
                    return
                  }
                  // This is set on every accepted arrival, and the burst branch clears it again.
                  // If a later post takes another branch, it stays true and an earlier delayed
                  // send is skipped.
                  receivedNewWhatsAppMessage = true
                  // A post with the same id as the previous one for this app counts as the same
                  // conversation. Any other id starts over with this message alone and sends it at
                  // once.
                  if (id == mLastIdWhatsApp) {
                    time = System.currentTimeMillis() - mLastReceivedTimeWhatsApp
                    when {
                      // Burst: a repost within 1500 ms of the previous one is appended, and
                      // sending is deferred. The window slides because it is measured from the
                      // last arrival, not the first.
                      time < 1500 -> {
                        mSameTypeMsgCountWhatsApp++
                        nameWhatsApp = title + "[" + mSameTypeMsgCountWhatsApp + "]"
                        if (mSameTypeMsgCountWhatsApp > 1) {
                          contentWhatsApp = "$contentWhatsApp\n"
                        }
                        contentWhatsApp = contentWhatsApp + text
                        isNeedSendWhatsApp = false
                        receivedNewWhatsAppMessage = false
                        // Handler() binds to the calling thread's Looper. The runnable reads the
                        // fields when it fires, so it sends whatever has accumulated by then. It
                        // sends only if no send happened and no newer post left the received flag
                        // set.
                        Handler().postDelayed({
                          if (!isNeedSendWhatsApp && !receivedNewWhatsAppMessage) {
                            sendMessageIncomingNotification(MessageIncomingType.WhatsApp)
                            isNeedSendWhatsApp = true
                          }
                        }, 1500)
                      }
                      // Same id after the window, but a deferred send never went out: append this
                      // message and send everything now.
                      !isNeedSendWhatsApp -> {
                        mSameTypeMsgCountWhatsApp++
                        nameWhatsApp = title + "[" + mSameTypeMsgCountWhatsApp + "]"
                        if (mSameTypeMsgCountWhatsApp > 1) {
                          contentWhatsApp = "$contentWhatsApp\n"
                        }
                        contentWhatsApp = contentWhatsApp + text
                        isNeedSendWhatsApp = true
                      }
                      else -> {
                        nameWhatsApp = title
                        contentWhatsApp = text
                      }
                    }
                  } else {
                    nameWhatsApp = title
                    contentWhatsApp = text
                    isNeedSendWhatsApp = true
                  }
                  // Recorded after branching, so the next post is compared with this one.
                  mLastReceivedTimeWhatsApp = System.currentTimeMillis()
                  mLastIdWhatsApp = id
                  if (isNeedSendWhatsApp) {
                    sendMessageIncomingNotification(MessageIncomingType.WhatsApp)
                  }
                }
                "com.tencent.mm" -> {
                  receivedNewWeChatMessage = true
                  if (id == mLastIdWeChat) {
                    // Same merging rules as WhatsApp, except that tagless posts are accepted.
                    time = System.currentTimeMillis() - mLastReceivedTimeWeChat
                    when {
                      time < 1500 -> {
                        mSameTypeMsgCountWeChat++
                        nameWeChat = title + "[" + mSameTypeMsgCountWeChat + "]"
                        if (mSameTypeMsgCountWeChat > 1) {
                          contentWeChat = "$contentWeChat\n"
                        }
                        //去掉内容前面的"标题:"
                        contentWeChat = if (text.contains("$title:")) {
                          contentWeChat + text.substring(text.indexOfFirst { it == ':' } + 1)
                        } else {
                          contentWeChat + text
                        }
                        isNeedSendWeChat = false
                        receivedNewWeChatMessage = false
                        Handler().postDelayed({
                          if (!isNeedSendWeChat && !receivedNewWeChatMessage) {
                            sendMessageIncomingNotification(MessageIncomingType.WeChat)
                            isNeedSendWeChat = true
                          }
                        }, 1500)
                      }
                      !isNeedSendWeChat -> {
                        mSameTypeMsgCountWeChat++
                        nameWeChat = title + "[" + mSameTypeMsgCountWeChat + "]"
                        if (mSameTypeMsgCountWeChat > 1) {
                          contentWeChat = "$contentWeChat\n"
                        }
                        contentWeChat = if (text.contains("$title:")) {
                          contentWeChat + text.substring(text.indexOfFirst { it == ':' } + 1)
                        } else {
                          contentWeChat + text
                        }
                        isNeedSendWeChat = true
                      }
                      else -> {
                        nameWeChat = title
                        // Outside a burst, the text replaces the accumulated content instead of
                        // being appended.
                        contentWeChat = if (text.contains("$title:")) {
                          text.substring(text.indexOfFirst { it == ':' } + 1)
                        } else {
                          text
                        }
                      }
                    }
                  }else {
                    nameWeChat = title
                    contentWeChat = if (text.contains("$title:")) {
                      text.substring(text.indexOfFirst { it == ':' } + 1)
                    } else {
                      text
                    }
                    isNeedSendWeChat = true
                  }
                  mLastReceivedTimeWeChat = System.currentTimeMillis()
                  mLastIdWeChat = id
                  if (isNeedSendWeChat) {
                    sendMessageIncomingNotification(MessageIncomingType.WeChat)
                  }
                }
                "com.tencent.mobileqq" -> {
                  receivedNewQQMessage = true
                  if (id == mLastIdQQ) {
                    // Same merging rules as WhatsApp, but the title is trimmed before the counter
                    // is added.
                    time = System.currentTimeMillis() - mLastReceivedTimeQQ
                    when {
                      time < 1500 -> {
                        mSameTypeMsgCountQQ++
                        //去掉标题最后一个"("及其后面的内容
                        nameQQ = (if (title.contains("(") && title.contains(")")) {
                          title.substring(0, title.indexOfLast { it == '(' })
                        } else {
                          title
                        }) + '[' + mSameTypeMsgCountQQ + ']'
                        if (mSameTypeMsgCountQQ > 1) {
                          contentQQ = "$contentQQ\n"
                        }
                        contentQQ = contentQQ + text
                        isNeedSendQQ = false
                        receivedNewQQMessage = false
                        Handler().postDelayed({
                          if (!isNeedSendQQ && !receivedNewQQMessage) {
                            sendMessageIncomingNotification(MessageIncomingType.QQ)
                            isNeedSendQQ = true
                          }
                        }, 1500)
                      }
                      !isNeedSendQQ -> {
                        mSameTypeMsgCountQQ++

                        nameQQ = (if (title.contains("(") && title.contains(")")) {
                          title.substring(0, title.indexOfLast { it == '(' })
                        } else {
                          title
                        }) + '[' + mSameTypeMsgCountQQ + ']'
                        if (mSameTypeMsgCountQQ > 1) {
                          contentQQ = "$contentQQ\n"
                        }
                        contentQQ = contentQQ + text
                        isNeedSendQQ = true
                      }
                      else -> {
                        // The trimmed title is used without a counter when a single message
                        // replaces the content.
                        nameQQ = if (title.contains("(") && title.contains(")")) {
                          title.substring(0, title.indexOfLast { it == '(' })
                        } else {
                          title
                        }
                        contentQQ = text
                      }
                    }
                  } else {
                    nameQQ = if (title.contains("(") && title.contains(")")) {
                      title.substring(0, title.indexOfLast { it == '(' })
                    } else {
                      title
                    }
                    contentQQ = text
                    isNeedSendQQ = true
                  }
                  mLastReceivedTimeQQ = System.currentTimeMillis()
                  mLastIdQQ = id
                  if (isNeedSendQQ) {
                    sendMessageIncomingNotification(MessageIncomingType.QQ)
                  }
                }
                "jp.naver.line.android" -> {
                  receivedNewLINEMessage = true
                  if (id == mLastIdLINE) {
                    // LINE merges like WhatsApp and strips a leading "title:" the same way as
                    // WeChat.
                    time = System.currentTimeMillis() - mLastReceivedTimeLINE
                    when {
                      time < 1500 -> {
                        mSameTypeMsgCountLINE++
                        nameLINE = title + "[" + mSameTypeMsgCountLINE + "]"
                        if (mSameTypeMsgCountLINE > 1) {
                          contentLINE = "$contentLINE\n"
                        }
                        contentLINE = if (text.contains("$title:")) {
                          contentLINE + text.substring(text.indexOfFirst { it == ':' } + 1)
                        } else {
                          contentLINE + text
                        }
                        isNeedSendLINE = false
                        receivedNewLINEMessage = false
                        Handler().postDelayed({
                          if (!isNeedSendLINE && !receivedNewLINEMessage) {
                            sendMessageIncomingNotification(MessageIncomingType.LINE)
                            isNeedSendLINE = true
                          }
                        }, 1500)
                      }
                      !isNeedSendLINE -> {
                        mSameTypeMsgCountLINE++
                        nameLINE = title + "[" + mSameTypeMsgCountLINE + "]"
                        if (mSameTypeMsgCountLINE > 1) {
                          contentLINE = "$contentLINE\n"
                        }
                        contentLINE = if (text.contains("$title:")) {
                          contentLINE + text.substring(text.indexOfFirst { it == ':' } + 1)
                        } else {
                          contentLINE + text
                        }
                        isNeedSendLINE = true
                      }
                      else -> {
                        nameLINE = title
                        contentLINE = if (text.contains("$title:")) {
                          text.substring(text.indexOfFirst { it == ':' } + 1)
                        } else {
                          text
                        }
                      }
                    }
                  } else {
                    nameLINE = title
                    contentLINE = if (text.contains("$title:")) {
                      text.substring(text.indexOfFirst { it == ':' } + 1)
                    } else {
                      text
                    }
                    isNeedSendLINE = true
                  }
                  // Like the other apps, the time is wall-clock time at handling, not the
                  // notification's postTime.
                  mLastReceivedTimeLINE = System.currentTimeMillis()
                  mLastIdLINE = id
                  if (isNeedSendLINE) {
                    sendMessageIncomingNotification(MessageIncomingType.LINE)
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * 发送消息到码表
   * @param messageIncomingType
   */
  private fun sendMessageIncomingNotification(messageIncomingType: MessageIncomingType) {

  }

}
