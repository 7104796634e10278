/*
 * Opens the zone value picker for FTP, from 100 to 500, starting at 200 when the stored FTP is
 * zero; FtpSelected receives the choice.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class FtpClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        var ftp = fragment.userInformationViewModel.userInfoBean.value!!.ftp
        if (ftp == 0) ftp = 200
        val min = 100
        val max = 500

        fragment.zoneValuePicker(ftp, min, max, "FTP", FtpSelected(this)).show()
    }

}
