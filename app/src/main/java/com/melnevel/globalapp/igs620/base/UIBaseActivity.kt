/*
 * BaseActivity variant that stays open on connection loss or request timeout but still shows the
 * loading dialog.
 */
package com.melnevel.globalapp.igs620.base

import com.melnevel.globalapp.util.UnitType

abstract class UIBaseActivity<T : BaseViewModel> : BaseActivity<T>(){
    val unitMap = mapOf(UnitType.Metric to "km", UnitType.Statute to "mile")
    override fun isFinishOnBluetoothError() = false
    override fun isFinishOnDeviceTimeout() = false
    override fun isShowLoadingDialogOnRequesting() = true
}
