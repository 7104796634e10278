/*
 * Picker callback that writes the chosen value into the view model's hrZone5Low.
 */
package com.melnevel.globalapp.igs620.fragment

internal class HrZone5LowSetter(private val listener: HrZone5LowClickListener) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        listener.fragment.userInformationViewModel.hrZone5Low.value = newValue
    }
}
