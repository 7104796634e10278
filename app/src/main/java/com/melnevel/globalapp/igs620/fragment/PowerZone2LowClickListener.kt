/*
 * On click, opens the zone picker for the power zone 2 lower bound, and PowerZone2LowSetter stores
 * the chosen value.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class PowerZone2LowClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Each !! throws if the LiveData value is still null. The maximum is zone 3 minus 2, so
        // 200 caps this at 198.
        val initialValue = fragment.userInformationViewModel.powerZone2Low.value!!
        val max = fragment.userInformationViewModel.powerZone3Low.value!! - 2
        fragment.zoneValuePicker(initialValue, 2, max, "Zone 2", PowerZone2LowSetter(this)).show()
    }
}
