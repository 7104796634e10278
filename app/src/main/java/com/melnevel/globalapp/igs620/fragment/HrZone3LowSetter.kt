/*
 * Picker callback that writes the chosen value into the view model's hrZone3Low.
 */
package com.melnevel.globalapp.igs620.fragment

internal class HrZone3LowSetter(private val listener: HrZone3LowClickListener) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        listener.fragment.userInformationViewModel.hrZone3Low.value = newValue
    }
}
