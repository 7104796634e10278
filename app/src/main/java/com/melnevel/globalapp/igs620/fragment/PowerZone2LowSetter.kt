/*
 * Picker callback that writes the chosen value into the view model's powerZone2Low.
 */
package com.melnevel.globalapp.igs620.fragment

internal class PowerZone2LowSetter(private val listener: PowerZone2LowClickListener) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        listener.fragment.userInformationViewModel.powerZone2Low.value = newValue
    }
}
