/*
 * Loads the member's message-center list page by page from the API service, and marks messages as
 * read either one at a time or all at once. Each request is queued with Retrofit. The list and
 * read-all calls raise the inherited requesting flag before queuing and lower it in both
 * callbacks. Loaded pages are published through messageList, where the first-page types replace
 * the list and later pages are appended to its current value.
 */
package com.melnevel.globalapp.activity.v3

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.EditMsgReadResponseBean
import com.melnevel.globalapp.core.MsgCenterBean
import com.melnevel.globalapp.core.MsgCenterResponseBean
import com.melnevel.globalapp.core.ReadAllMsgResponseBean
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageCenterViewModel(
    igpDeviceService: IGPDeviceService,
    apiService: ApiService
) : BaseViewModel(igpDeviceService, apiService) {

    /**
     * Must be assigned before getMessageList or readAllMsg runs, or the lateinit access throws.
     */
    lateinit var memberId: String

    /**
     * Sent with every list request, so a change affects only loads started afterwards.
     */
    var languageId: Int = 1

    val messageList = MutableLiveData<List<MsgCenterBean>?>()

    /**
     * page goes to the server unchanged with memberId and languageId, while operateType only
     * decides how the returned page is merged into messageList.
     */
    fun getMessageList(operateType: Int, page: Int, requestCallback: ((MsgCenterResponseBean?)->Unit)? = null){
        isRequesting().value = true
        getApiService().getMsgCenterList(memberId, page, languageId).enqueue(object : Callback<MsgCenterResponseBean> {
            override fun onFailure(call: Call<MsgCenterResponseBean>, t: Throwable) {
                isRequesting().value = false
                requestCallback?.invoke(null)
            }

            override fun onResponse(
                call: Call<MsgCenterResponseBean>,
                response: Response<MsgCenterResponseBean>
            ) {
                isRequesting().value = false
                Log.e("MsgCenterList", "MsgCenterResponseBean = ${response.body()?.data.toString()}")
                // The caller receives the raw body, or null after a network failure, before
                // messageList changes, and postValue delivers the new list to observers
                // afterwards.
                requestCallback?.invoke(response.body())
                // 0 and 1 replace the list, any other type appends the new page
                when (operateType) {
                    0, 1 -> messageList.postValue(response.body()?.data)
                    else -> {
                        // Appending copies the current list, so the !! needs an earlier replacing
                        // load; for example, 10 loaded items plus a page of 10 posts a list of 20.
                        val orginList = messageList.value!!.toMutableList()
                        orginList.addAll(response.body()?.data!!)
                        messageList.postValue(orginList)
                    }
                }
            }
        })
    }

    /**
     * 消息中心一键已读
     *
     * @param requestCallback 一键已读请求返回
     */
    fun readAllMsg(requestCallback: ((ReadAllMsgResponseBean) -> Unit)? = null) {
        isRequesting().value = true
        getApiService().readAllMsg(memberId).enqueue(object : Callback<ReadAllMsgResponseBean> {
            // Here a failure only logs and lowers the flag, so requestCallback runs solely when a
            // body arrives.
            override fun onFailure(call: Call<ReadAllMsgResponseBean>, t: Throwable) {
                isRequesting().value = false
                Log.e("request", t.message)
            }

            override fun onResponse(
                call: Call<ReadAllMsgResponseBean>,
                response: Response<ReadAllMsgResponseBean>
            ) {
                isRequesting().value = false
                Log.e("request", "success")
                // Only a 2xx response has a body, so any other status skips the callback.
                response.body()?.let { requestCallback?.invoke(it) }
            }
        })
    }

    /**
     * 标记消息已读
     *
     * @param msgId 消息id
     */
    fun editMsgRead(msgId: Int, requestCallback: ((EditMsgReadResponseBean?) -> Unit)? = null) {
        // Unlike the other two requests, this one leaves the requesting flag untouched.
        getApiService().editMsgRead(msgId).enqueue(object : Callback<EditMsgReadResponseBean> {
            override fun onFailure(call: Call<EditMsgReadResponseBean>, t: Throwable) {
                Log.e("request", t.message)
            }

            override fun onResponse(
                call: Call<EditMsgReadResponseBean>,
                response: Response<EditMsgReadResponseBean>
            ) {
                Log.e("request", "success")
            }
        })
    }
}
