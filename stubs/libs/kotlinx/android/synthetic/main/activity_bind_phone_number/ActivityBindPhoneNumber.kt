// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout activity_bind_phone_number.
package kotlinx.android.synthetic.main.activity_bind_phone_number

import android.app.Activity
import android.view.View
import com.melnevel.commonui.IGPTimerButton
import com.melnevel.globalapp.R
import com.melnevel.globalapp.uic.ClearableEditText

/**
 * Uncached here, and throws when absent; the plugin caches and returns null.
 */
val Activity.btn_get_verification_code: IGPTimerButton get() = findViewById<IGPTimerButton>(R.id.btn_get_verification_code)!!
val Activity.btn_submit: View get() = findViewById<View>(R.id.btn_submit)!!
val Activity.et_phone: ClearableEditText get() = findViewById<ClearableEditText>(R.id.et_phone)!!
val Activity.et_verification_code: ClearableEditText get() = findViewById<ClearableEditText>(R.id.et_verification_code)!!
val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
