/*
 * Picker callback that reaches the fragment through its click listener and writes the value into
 * powerZone6Low.
 */
package com.melnevel.globalapp.igs620.fragment

internal class PowerZone6LowSetter(private val listener: PowerZone6ClickListener) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        listener.fragment.userInformationViewModel.powerZone6Low.value = newValue
    }
}
