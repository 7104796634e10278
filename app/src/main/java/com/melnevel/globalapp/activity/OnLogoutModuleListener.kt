/*
 * Callbacks for back navigation, starting logout, and confirming logout with a password.
 */
package com.melnevel.globalapp.activity

interface OnLogoutModuleListener {
    fun onBackClicked()

    fun onLogoutButtonClicked()

    /**
     * 确认用户退出
     */
    fun onConfirmLogoutButtonClicked(password:String)
}
