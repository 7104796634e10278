/*
 * Opens the zone value picker at the current zone 6 low and hands the choice to
 * PowerZone6LowSetter.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

/**
 * Zone 6 low must stay between zone 5 low + 2 and zone 7 low − 2.
 */
internal class PowerZone6ClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        val low: Int = fragment.userInformationViewModel.powerZone6Low.value!!
        // For example, zone 5 at 200 and zone 7 at 260 allow 202 to 258.
        val min = fragment.userInformationViewModel.powerZone5Low.value!! + 2
        val max = fragment.userInformationViewModel.powerZone7Low.value!! - 2
        fragment.zoneValuePicker(low, min, max, "Zone 6", PowerZone6LowSetter(this)).show()
    }
}
