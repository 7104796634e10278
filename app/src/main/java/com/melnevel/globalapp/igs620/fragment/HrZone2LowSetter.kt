/*
 * Picker callback that writes the chosen value into the view model's hrZone2Low.
 */
package com.melnevel.globalapp.igs620.fragment

internal class HrZone2LowSetter(private val listener: HrZone2LowClickListener) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        listener.fragment.userInformationViewModel.hrZone2Low.value = newValue
    }
}
