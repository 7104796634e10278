/*
 * Holds, as LiveData, the state a route preview shows: its id, the isSelf flag, title and
 * description, a Google Maps DirectionsResult, line details, creation time, and the file's type
 * and path.
 */
package com.melnevel.globalapp.igs620.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.maps.model.DirectionsResult
import com.melnevel.globalapp.igs620.bean.LineDetailsInfo

class RoadBookPreviewViewModel : ViewModel(){
    /**
     * Every field is created without a value, so observers receive nothing until a caller sets
     * one.
     */
    val roadId = MutableLiveData<Int>()
    val isSelf = MutableLiveData<Boolean>()

    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val result = MutableLiveData<DirectionsResult>()
    val lineDetailsInfo = MutableLiveData<LineDetailsInfo>()
    val createTime = MutableLiveData<String>()
    val fileType = MutableLiveData<String>()
    val xmlPath = MutableLiveData<String>()

}
