/*
 * Builds a new MessageDataSource each time paging asks for one, passing in the shared API, member
 * ID, cache and isLoading flag. It posts each new source to messageSourceLiveData before returning
 * it.
 */
package com.melnevel.globalapp.message

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.MsgCenterBean
import com.melnevel.globalapp.util.ACache

class MessageFactory(
    val apiService: ApiService,
    private val memberID: String,
    private val aCache: ACache,
    private val isLoading: MutableLiveData<Boolean>
)
    : DataSource.Factory<Int, MsgCenterBean>() {
    private val messageSourceLiveData = MutableLiveData<MessageDataSource>()
    override fun create(): DataSource<Int, MsgCenterBean> {
        val source = MessageDataSource(apiService, memberID, aCache, isLoading)
        messageSourceLiveData.postValue(source)
        return source
    }
}
