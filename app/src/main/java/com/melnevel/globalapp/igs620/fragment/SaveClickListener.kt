/*
 * Asks the view model to save the user information; SaveUserInfoCallback handles the result.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class SaveClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.userInformationViewModel.requestSaveUserInformation(SaveUserInfoCallback(this))
    }

}
