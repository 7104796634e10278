/*
 * Singleton picker callback for height options; it ignores each change of the three option
 * indices.
 */
package com.melnevel.globalapp.activity.v3

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener

internal object HeightPickerChangeListener : OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(
        options1: Int,
        options2: Int,
        options3: Int,
    ) {
        // 选中项变更时不做处理
    }
}
