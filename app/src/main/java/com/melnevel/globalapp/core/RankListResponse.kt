/*
 * Pairs a list of TopFiveBean entries with a message and an integer status.
 */
package com.melnevel.globalapp.core

data class RankListResponse(val data:List<TopFiveBean>,val msg:String,val status:Int)
