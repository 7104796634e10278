package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class PowerZone7ClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        val low = fragment.userInformationViewModel.powerZone7Low.value!!
        // The lower bound is zone 6 low plus 2, and the upper bound is fixed at 999.
        val min = fragment.userInformationViewModel.powerZone6Low.value!! + 2
        val max = 999
        fragment.zoneValuePicker(low, min, max, "Zone 7", PowerZone7ValueSelected(this)).show()
    }
}
