/*
 * Picker callback that writes the chosen value into the view model's powerZone4Low.
 */
package com.melnevel.globalapp.igs620.fragment

internal class PowerZone4LowSetter(private val listener: PowerZone4LowClickListener) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        listener.fragment.userInformationViewModel.powerZone4Low.value = newValue
    }
}
