/*
 * Shows a member's messages in a paged list with pull-to-refresh and load-more, and opens the
 * screen that a tapped message points to. The view model holds memberId, languageId and the
 * observed messageList, and each new list value builds a fresh adapter for the ListView.
 * currentPage is shared by the first load, the read-all reload and the refresh and load-more
 * handlers. All of these except load-more reset it to 1 before asking for a page. Tapping an item
 * first reports it as read, then routes on the message's type.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v2.OtherCenterActivity
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.adapter.v3.MsgCenterListAdapter
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.BallPulseFooter
import com.scwang.smartrefresh.layout.header.BezierRadarHeader
import com.umeng.analytics.MobclickAgent

class MessageActivity : BaseActivity<MessageCenterViewModel>() {
    companion object {
        /**
         * Request kinds passed as the first argument of getMessageList: TYPE_OTHER for the first
         * load and the read-all reload, TYPE_REFRESH for pull-to-refresh, and TYPE_LOAD_MORE for
         * paging.
         */
        const val TYPE_OTHER = 0
        const val TYPE_REFRESH = 1
        const val TYPE_LOAD_MORE = 2

        private val TAG = MessageActivity::class.java.simpleName
    }

    private var memberId: String = ""

    /**
     * Page number of the latest list request, starting at 1.
     */
    private var currentPage = 1

    private lateinit var messageCenterViewModel: MessageCenterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        // The header and footer only set the look of the refresh and load-more gestures handled
        // further down.
        val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setRefreshHeader(
            BezierRadarHeader(refreshLayout.context).setEnableHorizontalDrag(
                true
            )
        )
        refreshLayout.setRefreshFooter(
            BallPulseFooter(refreshLayout.context)
                .setSpinnerStyle(SpinnerStyle.Scale)
        )

        messageCenterViewModel = viewModel
        // Also kept in the activity because a type-1 message passes it on to OtherCenterActivity.
        memberId = intent.getStringExtra("memberId")
        messageCenterViewModel.memberId = memberId
        messageCenterViewModel.languageId = (application as MelnevelApp).getLangValue()
        // LiveData delivers values only while this activity is at least started, and each delivery
        // replaces the adapter instead of updating the old one.
        messageCenterViewModel.messageList.observe(this, Observer {
            val lvAllMsg: ListView = findViewById(R.id.lv_all_msg)
            val adapter = MsgCenterListAdapter(this, it)
            lvAllMsg.adapter = adapter
        })

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_read_all).setOnClickListener {
            messageCenterViewModel.readAllMsg {
                // Status 0 reloads the list from page 1, so the read state shown matches the
                // server. Other codes map to a message: -1 gives system_busy, 20001 gives
                // invalid_memberId, and any other code gives unknown_error.
                if (it.status == 0) {
                    Toast.makeText(this, getString(R.string.read_msg_success), Toast.LENGTH_SHORT)
                        .show()
                    currentPage = 1
                    messageCenterViewModel.getMessageList(TYPE_OTHER, currentPage)
                } else {
                    val msg = when (it.status) {
                        -1 -> getString(R.string.system_busy)
                        20001 -> getString(R.string.invalid_memberId)
                        else -> getString(R.string.unknown_error)
                    }
                    Toast.makeText(
                        this, msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        //处理点击消息进入目标界面事件
        findViewById<ListView>(R.id.lv_all_msg).setOnItemClickListener { _, _, position, _ ->
            val msg = messageCenterViewModel.messageList.value!![position]
            // Marked read before navigating, but the list is not reloaded here.
            messageCenterViewModel.editMsgRead(msg.id)
            // Any type other than 1 to 4 only marks the message read and opens nothing.
            when (msg.type) {
                1 -> {
                    startActivity(Intent(this, OtherCenterActivity::class.java).apply {
                        putExtra(
                            "memberId",
                            memberId
                        )
                        // For types 1 and 3, the message's objId is sent on as userId.
                        putExtra("userId", msg.objId)
                    })
                }
                2 -> {
                    startActivity(Intent(this, FeedbackActivity::class.java))
                }
                3 -> {
                    startActivity(Intent(this, ChatActivity::class.java).apply {
                        putExtra(
                            "userName",
                            msg.title
                        )
                        putExtra("userId", msg.objId)
                    })
                }
                4 -> {
                    val settings = WebFrameSettings()
                    // For example, message id 42 gives APIHOST followed by /home/notice?id=42.
                    val url = Constants.APIHOST + "/home/notice?id=" + msg.id
                    Log.e(TAG, "url = $url")
                    settings.url = url
                    settings.title = getString(R.string.bulletin_detail)
                    settings.isNoActionBar = true
                    val intent = Intent(this, WebFrameActivitySimple::class.java)
                    intent.putExtra("settings", settings)
                    startActivity(intent)
                }
            }
        }

        refreshLayout.setOnRefreshListener {
            currentPage = 1
            // The callback stops the header spinner once the request has finished.
            messageCenterViewModel.getMessageList(TYPE_REFRESH, currentPage) {
                refreshLayout.finishRefresh()
            }
        }

        refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, so from page 2 the call asks for page 3.
            currentPage++
            messageCenterViewModel.getMessageList(TYPE_LOAD_MORE, currentPage) {
                refreshLayout.finishLoadMore()
                // A failed page is asked for again by the next load-more.
                if (it == null && currentPage > 1) currentPage--
            }
        }

        // The first load uses page 1 with TYPE_OTHER and no callback, because no spinner is
        // showing yet.
        currentPage = 1
        messageCenterViewModel.getMessageList(TYPE_OTHER, currentPage)
    }


    override fun onResume() {
        super.onResume()
        // Paired with the onPause call below, so the analytics agent can time this screen's
        // visible session.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Both hooks answer false for this screen, so whatever the base activity does on a true answer
     * does not happen here.
     */
    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }

    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }

    override fun initViewModel(): MessageCenterViewModel {
        // Throws NullPointerException when no device service is set. ViewModelProviders returns
        // the same view model for this activity across configuration changes.
        val deviceService = MelnevelApp.igpDeviceService ?: throw NullPointerException()
        return ViewModelProviders.of(
            this,
            BaseViewModelFactory(deviceService, ApiService.create())
        ).get(MessageCenterViewModel::class.java)
    }
}
