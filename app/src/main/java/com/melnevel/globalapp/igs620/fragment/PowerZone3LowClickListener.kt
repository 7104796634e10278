/*
 * On click, opens the zone picker for the power zone 3 lower bound, and PowerZone3LowSetter stores
 * the chosen value.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class PowerZone3LowClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val initialValue = fragment.userInformationViewModel.powerZone3Low.value!!
        // The range keeps a 2-point gap to each neighbour, so zone 2 at 150 and zone 4 at 210 give
        // 152 to 208.
        val min = fragment.userInformationViewModel.powerZone2Low.value!! + 2
        val max = fragment.userInformationViewModel.powerZone4Low.value!! - 2
        fragment.zoneValuePicker(initialValue, min, max, "Zone 3", PowerZone3LowSetter(this)).show()
    }
}
