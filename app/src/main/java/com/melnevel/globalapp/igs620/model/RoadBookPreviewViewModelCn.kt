/*
 * Keeps the same preview state as RoadBookPreviewViewModel, but with an avatar and a
 * DetailLineBean in place of the directions result and LineDetailsInfo. Every field starts empty
 * until set.
 */
package com.melnevel.globalapp.igs620.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnevel.globalapp.igs620.bean.DetailLineBean

class RoadBookPreviewViewModelCn : ViewModel() {

    val roadId = MutableLiveData<Int>()
    val isSelf = MutableLiveData<Boolean>()

    val avatar = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val createTime = MutableLiveData<String>()
    val detailLineBean = MutableLiveData<DetailLineBean>()
    val fileType = MutableLiveData<String>()
    val xmlPath = MutableLiveData<String>()
}
