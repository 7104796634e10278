/*
 * Toast shortcuts: text and resource messages show briefly, and error codes show longer as "error:
 * " followed by the code, e.g. "error: 3".
 */
package com.melnevel.globalapp.util

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * 地图搜索失败时提示错误码
     */
    fun showerror(context: Context, errorCode: Int) {
        Toast.makeText(context, "error: $errorCode", Toast.LENGTH_LONG).show()
    }
}
