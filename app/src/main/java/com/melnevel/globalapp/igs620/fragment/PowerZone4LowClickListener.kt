/*
 * On click, opens the zone picker for the power zone 4 lower bound, and PowerZone4LowSetter stores
 * the chosen value.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class PowerZone4LowClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val initialValue = fragment.userInformationViewModel.powerZone4Low.value!!
        // The range keeps a 2-point gap to each neighbour, so zone 3 at 200 and zone 5 at 260 give
        // 202 to 258.
        val min = fragment.userInformationViewModel.powerZone3Low.value!! + 2
        val max = fragment.userInformationViewModel.powerZone5Low.value!! - 2
        fragment.zoneValuePicker(initialValue, min, max, "Zone 4", PowerZone4LowSetter(this)).show()
    }
}
