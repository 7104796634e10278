/*
 * Sets zone 7 low directly with setValue, so this must run on the main thread.
 */
package com.melnevel.globalapp.igs620.fragment

internal class PowerZone7ValueSelected(private val owner: PowerZone7ClickListener) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.fragment.userInformationViewModel.powerZone7Low.value = value
    }

}
