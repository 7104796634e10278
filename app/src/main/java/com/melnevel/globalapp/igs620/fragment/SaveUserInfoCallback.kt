/*
 * Notifies the fragment's listener only on success; a failed save does nothing here.
 */
package com.melnevel.globalapp.igs620.fragment

internal class SaveUserInfoCallback(private val owner: SaveClickListener) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            owner.fragment.listener?.onSavedUserInfo()
        }
    }
}
