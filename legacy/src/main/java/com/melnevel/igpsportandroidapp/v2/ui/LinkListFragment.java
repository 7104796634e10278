/*
 * Builds a scrolling vertical list of text rows from the {label, link} pairs a subclass returns,
 * and passes the tapped row's link to the host activity as a Uri. onAttach requires the host to
 * implement Listener and holds it until onDetach clears it. A tap that arrives while no host is
 * held is ignored.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A home tab that lists entries; tapping one hands its "?jmp=" link to the host activity.
 */
public abstract class LinkListFragment extends Fragment {
    public interface Listener {
        void onFragmentInteraction(Uri uri);
    }

    private Listener mListener;

    /** Pairs of {label, link}. */
    protected abstract String[][] links();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // links() is called again on each view creation. Each pair needs at least two elements:
        // the label at index 0 and the link at index 1.
        for (final String[] link : links()) {
            TextView row = new TextView(getContext());
            row.setText(link[0]);
            row.setTextSize(16);
            row.setPadding(48, 40, 48, 40);
            row.setOnClickListener(v -> {
                if (mListener != null) mListener.onFragmentInteraction(Uri.parse(link[1]));
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Listener fails here, when the fragment attaches, rather
        // than at the first tap.
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
