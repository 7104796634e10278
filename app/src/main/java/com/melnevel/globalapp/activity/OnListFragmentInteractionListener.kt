/*
 * Callbacks for back navigation and three account-recovery steps, each passing the account number
 * plus any entered code or password.
 */
package com.melnevel.globalapp.activity

interface OnListFragmentInteractionListener {
    fun onBackClicked()

    fun onVerifyAccountBtnClicked(accountNumber: String)

    fun onVerifyCodeBtnClicked(accountNumber: String, code: String)

    fun onResetPasswordBtnClicked(accountNumber: String, password: String)
}
