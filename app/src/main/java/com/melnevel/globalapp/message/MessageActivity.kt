/*
 * Shows the user's message center: a paged message list, an unread count, pull-to-refresh,
 * mark-all-read, delete, and opening a screen for each message. The activity builds its
 * MessageViewModel through a factory, and fetchMessage observes the view model's paged list and
 * passes each list to the MessageAdapter. Refresh, mark-all-read and delete all reload through
 * fetchMessage(true); refresh and delete first remove the "message" entry from ACache. The unread
 * count lives in the view model's unreadMessageNumber LiveData, which both server fetches and
 * local edits change, and one observer mirrors it into the badge and the mark-all-read icon.
 */
package com.melnevel.globalapp.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.ChatActivity
import com.melnevel.globalapp.activity.v3.FeedbackActivity
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.MsgCenterBean
import com.melnevel.globalapp.igs620.base.ContextViewModelFactory
import com.melnevel.globalapp.igs620.base.UIBaseActivity
import com.melnevel.globalapp.personal.PersonalCenterActivity
import com.melnevel.globalapp.util.ACache
import kotlinx.android.synthetic.main.new_message_layout.*

class MessageActivity : UIBaseActivity<MessageViewModel>(),MessageModuleListener {
    // This is a var because fetchMessage(true) replaces it, and the activity passes itself as the
    // listener for click and delete callbacks.
    var adapter = MessageAdapter(this)
    override fun initViewModel(): MessageViewModel {
        // The !! throws if MelnevelApp.igpDeviceService has no value when the view model is
        // created.
        val deviceService = MelnevelApp.igpDeviceService!!
        val apiService = ApiService.create()
        val factory = ContextViewModelFactory(deviceService,apiService,this)
        return ViewModelProviders.of(this,factory)[MessageViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_message_layout)
        //获取消息
        fetchMessage()
        //获取未读消息数量
        viewModel.fetchUnreadMessageNumber(mUidEncrypted)
        // The spinner is turned off by the isRefreshing observer below, not in this listener.
        messageSwipeRefreshLayout.setOnRefreshListener {
            //清除缓存
            ACache.get(this).remove("message")
            fetchMessage(true)
            viewModel.fetchUnreadMessageNumber(mUidEncrypted)
        }
        messageRecyclerView.layoutManager = LinearLayoutManager(this)
        messageRecyclerView.adapter = adapter
        //返回按钮
        iv_back.setOnClickListener {
            finish()
        }
        //一键标为已读
        allReadImageView.setOnClickListener {
            // Each tap observes a new LiveData from allAsRead; on true the count is zeroed locally
            // and the list is rebuilt.
            viewModel.allAsRead(mUidEncrypted).observe(this, object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    if (b) {
                        viewModel.unreadMessageNumber.value = 0
                        fetchMessage(true)
                    }
                }
            })
        }
        //监听未读数量变化
        val unreadMessage = viewModel.unreadMessageNumber
        unreadMessage.observe(this, object :Observer<Int>{
            override fun onChanged(integer: Int) {
                messageUnreadNumberTextView.setText("($integer)")
                // For example, a count of 3 shows "(3)" and the white icon, while 0 hides the
                // badge and shows the transparent icon.
                messageUnreadNumberTextView.visibility = if(integer > 0) View.VISIBLE else View.GONE
                allReadImageView.setImageDrawable(resources.getDrawable(if(integer > 0) R.drawable.all_read_white else R.drawable.all_read_transparent))
            }

        })
        //监听刷新状态
        viewModel.isRefreshing.observe(this,object :Observer<Boolean>{
            override fun onChanged(b: Boolean) {
                messageSwipeRefreshLayout.isRefreshing = b
            }
        })
    }


    /**
     * 获取消息
     * @param isClear   是否清空适配器
     */
    fun fetchMessage(isClear:Boolean = false){
        viewModel.fetchMessage(mUidEncrypted).observe(this, object :Observer<PagedList<MsgCenterBean>>{
            override fun onChanged(msgCenterBeans: PagedList<MsgCenterBean>) {
                // With isClear true, each emission gets a fresh adapter, so the list is rebuilt
                // from empty instead of diffed against the old one.
                if(isClear){
                    adapter = MessageAdapter(this@MessageActivity)
                    messageRecyclerView.adapter = adapter
                }
                adapter.submitList(msgCenterBeans)
            }
        })
    }

    override fun onMessageClick(position: Int, item: MsgCenterBean) {
        viewModel.messageAsRead(item.id)
        // Only an unread item (isRead 0) lowers the count, so 5 becomes 4. The !! needs the count
        // to hold a value before any click.
        if(item.isRead == 0){
            viewModel.unreadMessageNumber.value = viewModel.unreadMessageNumber.value!! - 1
        }
        // Type 1 opens the personal center for objId, 2 feedback, 3 a chat using title and objId,
        // and 4 a notice web page. Any other type is only marked as read.
        when(item.type){
            1 ->{
                PersonalCenterActivity.jump(this,true,item.objId)
            }
            2 ->{
                startActivity(Intent(this,FeedbackActivity::class.java))
            }
            3 ->{
                val intent = Intent(this,ChatActivity::class.java)
                intent.putExtra("userName",item.title)
                intent.putExtra("userId",item.objId)
                startActivity(intent)
            }
            4 ->{
                val setting = WebFrameSettings()
                // For example, id 42 gives APIHOST + "/home/notice?id=42".
                setting.url = Constants.APIHOST + "/home/notice?id="+ item.id
                setting.title = getString(R.string.bulletin_detail)
                setting.noActionBar = true
                var intent = Intent(this, WebFrameActivitySimple::class.java)
                intent.putExtra("settings",setting)
                startActivity(intent)
            }
        }
    }

    override fun onMessageDelete(position: Int, item: MsgCenterBean, adapter: MessageAdapter) {
        // On success the cached entry is removed, the unread count is fetched again, and the list
        // is rebuilt with a new adapter.
        viewModel.deleteMessage(item.id).observe(this, object :Observer<Boolean>{
            override fun onChanged(b: Boolean) {
                if(b){
                    //清除缓存
                    ACache.get(this@MessageActivity).remove("message")
                    viewModel.fetchUnreadMessageNumber(mUidEncrypted)
                    fetchMessage(true)
                }
            }
        })
    }

}
