/*
 * Stores the picked FTP in the current user info, then posts that object again so its observers
 * redraw the fields.
 */
package com.melnevel.globalapp.igs620.fragment

internal class FtpSelected(private val owner: FtpClickListener) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.fragment.userInformationViewModel.userInfoBean.value?.ftp = value
        owner.fragment.userInformationViewModel.userInfoBean.postValue(owner.fragment.userInformationViewModel.userInfoBean.value)
    }

}
