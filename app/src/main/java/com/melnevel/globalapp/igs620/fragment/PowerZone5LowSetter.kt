/*
 * Picker callback that writes the chosen value into the view model's powerZone5Low.
 */
package com.melnevel.globalapp.igs620.fragment

internal class PowerZone5LowSetter(private val listener: PowerZone5LowClickListener) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        listener.fragment.userInformationViewModel.powerZone5Low.value = newValue
    }
}
