/*
 * Wraps a list of PersonalBestBean entries with a message and an integer status.
 */
package com.melnevel.globalapp.core

data class PersonalBestResponse(val data:List<PersonalBestBean>,val msg:String,val status:Int)
