/*
 * Picker callback that writes the chosen value into the view model's hrZone4Low.
 */
package com.melnevel.globalapp.igs620.fragment

internal class HrZone4LowSetter(private val listener: HrZone4LowClickListener) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        listener.fragment.userInformationViewModel.hrZone4Low.value = newValue
    }
}
