package com.melnevel.globalapp.igs620.activity

/**
 * Implemented by UserInfoActivity to finish the flow after a profile save or a jump home.
 */
interface UserInfoInterface {
    fun onSavedUserInfo()
    fun jumpToHomepage()
}
