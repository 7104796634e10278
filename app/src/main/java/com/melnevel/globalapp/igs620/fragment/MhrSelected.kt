/*
 * Stores the picked maximum heart rate in the current user info, then posts that object again so
 * its observers redraw.
 */
package com.melnevel.globalapp.igs620.fragment

internal class MhrSelected(private val owner: MhrClickListener) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.fragment.userInformationViewModel.userInfoBean.value?.mhr = value
        owner.fragment.userInformationViewModel.userInfoBean.postValue(owner.fragment.userInformationViewModel.userInfoBean.value)
    }

}
