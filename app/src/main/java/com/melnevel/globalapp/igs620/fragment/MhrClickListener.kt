/*
 * Opens the zone value picker for maximum heart rate, from 100 to 255, starting at 190 when the
 * stored value is zero; MhrSelected receives the choice.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class MhrClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        var mhr = fragment.userInformationViewModel.userInfoBean.value!!.mhr
        if (mhr == 0) mhr = 190
        val min = 100
        val max = 255

        fragment.zoneValuePicker(mhr, min, max, "MHR", MhrSelected(this)).show()
    }

}
