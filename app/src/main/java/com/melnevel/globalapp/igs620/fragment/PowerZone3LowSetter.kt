/*
 * Picker callback that writes the chosen value into the view model's powerZone3Low.
 */
package com.melnevel.globalapp.igs620.fragment

internal class PowerZone3LowSetter(private val listener: PowerZone3LowClickListener) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        listener.fragment.userInformationViewModel.powerZone3Low.value = newValue
    }
}
