/*
 * Fills the user information edit screen from each UserInfo it receives. A non-empty avatar URL
 * marks the view model as requesting and hands the image to Picasso, which reports to
 * AvatarLoadCallback. The text fields are filled at once, without waiting for the image. Height
 * and weight are converted to the fragment's unit types before they are shown.
 */
package com.melnevel.globalapp.igs620.fragment

import androidx.lifecycle.Observer

import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.igs620.bean.UserInfo
import com.squareup.picasso.Picasso

// 当userInfoBean获取到数据时触发
internal class AvatarObserver(val fragment: UserInformationEditFragment) : Observer<UserInfo> {
    override fun onChanged(userInfo: UserInfo) {

        // 加载头像
        val url = StringUtil.spliceAvatarUrl(Constants.APIHOST, userInfo.Avatar)
        // An empty URL skips both the request flag and the image load, so the flag is raised only
        // when a load really starts.
        if (url.isNotEmpty()) {
            // postValue queues the change for the main thread instead of setting it at once.
            fragment.userInformationViewModel.isRequesting().postValue(true)
            // Picasso reports the outcome to AvatarLoadCallback.
            Picasso.get().load(url).into(fragment.userInformationEditFragmentBinding.cvAvatar, AvatarLoadCallback(this))
        }

        // 昵称
        fragment.userInformationEditFragmentBinding.tvNickname.text = userInfo.nickName
        // 城市
        fragment.userInformationEditFragmentBinding.tvCity.text = userInfo.areaName
        // 性别
        fragment.userInformationEditFragmentBinding.tvGender.text = fragment.getString(if (userInfo.gender == 1) R.string.male else R.string.female)
        // 出生日期
        fragment.userInformationEditFragmentBinding.tvDateOfBirth.text = userInfo.birthDate
        // 身高
        fragment.userInformationEditFragmentBinding.tvHeight.text = ValueUnitConverter.getHeightInteger(userInfo.height.toDouble(), fragment.unitTypeHeight).toString() + ValueUnitConverter.getUnitHeight(0.0, fragment.unitTypeHeight)
        // 体重
        fragment.userInformationEditFragmentBinding.tvWeight.text = ValueUnitConverter.getWeightInteger(userInfo.weight, fragment.unitTypeWeight).toString() + ValueUnitConverter.getUnitWeight(0.0, fragment.unitTypeWeight)
        // 最大心率
        fragment.userInformationEditFragmentBinding.maxHeartRateText.text = userInfo.mhr.toString()
        // FTP
        fragment.userInformationEditFragmentBinding.ftpText.text = userInfo.ftp.toString()
    }
}
