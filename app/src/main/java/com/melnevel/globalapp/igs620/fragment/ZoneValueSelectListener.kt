/*
 * Maps the picker's first-column index back to its value in valueList, truncated to Int, and
 * passes it to onSelect.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

import com.bigkoo.pickerview.listener.OnOptionsSelectListener

internal class ZoneValueSelectListener(private val valueList: List<Number>, private val onSelect: (Int) -> Unit) : OnOptionsSelectListener {

    override fun onOptionsSelect(options: Int, option2: Int, option3: Int, v: View?) {
        onSelect.invoke(valueList[options].toInt())
    }

}
