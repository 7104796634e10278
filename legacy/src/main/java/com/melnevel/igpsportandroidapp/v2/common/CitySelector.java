/*
 * Wraps a province and city picker layout in a dialog. The constructor inflates the layout and
 * finds its two LoopView wheels once, so every show() reuses the same views.
 */
package com.melnevel.igpsportandroidapp.v2.common;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.beans.Province;
import com.weigan.loopview.LoopView;

import java.util.List;

public class CitySelector {

    private List<Province> provinceList;
    private Activity activity;
    private View viewLayout;
    private LoopView spinnerProvince, spinnerCity;

    public CitySelector(Activity activity, List<Province> provinceList) {
        this.activity = activity;
        this.provinceList = provinceList;
        this.viewLayout = activity.getLayoutInflater().inflate(R.layout.dlg_city_select, null);
        this.spinnerProvince = (LoopView) viewLayout.findViewById(R.id.sp_province_dlg_city_select);
        this.spinnerCity = (LoopView) viewLayout.findViewById(R.id.sp_city_dlg_city_select);
    }


    public void show() {
        // A view can have only one parent, so the layout is detached from the previous dialog
        // before it goes into a new one; adding it again while still attached would throw.
        if (viewLayout.getParent() != null) {
            ((ViewGroup) viewLayout.getParent()).removeView(viewLayout);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(viewLayout)
                .create();
        dialog.show();

    }
}
