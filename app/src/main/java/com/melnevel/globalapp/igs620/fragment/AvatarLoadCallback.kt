/*
 * Ends the requesting state that AvatarObserver sets before an avatar load, once Picasso reports
 * the result.
 */
package com.melnevel.globalapp.igs620.fragment

import com.squareup.picasso.Callback

// 下载头像回调
internal class AvatarLoadCallback(private val owner: AvatarObserver) : Callback {
    /**
     * A failed load still posts false, so the flag does not stay set.
     */
    override fun onError(e: Exception?) {
        // 加载完成
        owner.fragment.userInformationViewModel.isRequesting().postValue(false)
    }

    override fun onSuccess() {
        // 加载完成
        owner.fragment.userInformationViewModel.isRequesting().postValue(false)
    }
}
