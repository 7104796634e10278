/*
 * On click, opens the zone picker for the power zone 5 lower bound, and PowerZone5LowSetter stores
 * the chosen value.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class PowerZone5LowClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val initialValue = fragment.userInformationViewModel.powerZone5Low.value!!
        // The range keeps a 2-point gap to each neighbour, so zone 4 at 240 and zone 6 at 300 give
        // 242 to 298.
        val min = fragment.userInformationViewModel.powerZone4Low.value!! + 2
        val max = fragment.userInformationViewModel.powerZone6Low.value!! - 2
        fragment.zoneValuePicker(initialValue, min, max, "Zone 5", PowerZone5LowSetter(this)).show()
    }
}
