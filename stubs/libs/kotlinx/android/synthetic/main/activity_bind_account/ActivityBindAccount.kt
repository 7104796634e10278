// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout activity_bind_account.
package kotlinx.android.synthetic.main.activity_bind_account

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.melnevel.commonui.IGPTimerButton
import com.melnevel.globalapp.R
import com.melnevel.globalapp.uic.ClearableEditText

/**
 * Every access repeats findViewById, and !! throws when the view is missing, whereas the plugin
 * caches Activity views and returns null.
 */
val Activity.btn_get_verification_code: IGPTimerButton get() = findViewById<IGPTimerButton>(R.id.btn_get_verification_code)!!
val Activity.btn_submit: View get() = findViewById<View>(R.id.btn_submit)!!
val Activity.et_confirm_password: ClearableEditText get() = findViewById<ClearableEditText>(R.id.et_confirm_password)!!
val Activity.et_email: ClearableEditText get() = findViewById<ClearableEditText>(R.id.et_email)!!
val Activity.et_password: ClearableEditText get() = findViewById<ClearableEditText>(R.id.et_password)!!
val Activity.et_phone: ClearableEditText get() = findViewById<ClearableEditText>(R.id.et_phone)!!
val Activity.et_verification_code: ClearableEditText get() = findViewById<ClearableEditText>(R.id.et_verification_code)!!
val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
val Activity.rl_cn_phone: View get() = findViewById<View>(R.id.rl_cn_phone)!!
val Activity.rl_global_email: View get() = findViewById<View>(R.id.rl_global_email)!!
val Activity.tv_agree_terms_and_privacy_policy: TextView get() = findViewById<TextView>(R.id.tv_agree_terms_and_privacy_policy)!!
