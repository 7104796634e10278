/*
 * Platform Fragment that inflates the fragment_device layout and keeps the application context; it
 * adds no behaviour of its own on create or resume.
 */
package com.melnevel.globalapp.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnevel.globalapp.R;

public class DeviceFragment extends Fragment {

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        // The application context lives as long as the app process, not the activity, and
        // getActivity is non-null during onCreateView.
        mContext = this.getActivity().getApplicationContext();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
