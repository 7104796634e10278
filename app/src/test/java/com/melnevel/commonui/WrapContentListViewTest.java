/*
 * Tests that WrapContentListView reports the height of all its rows when measured with an
 * unspecified height, as it would be inside a ScrollView. A plain ListView measured the same way
 * reports only one row.
 */
package com.melnevel.commonui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WrapContentListViewTest {

    private static final int ROW_HEIGHT = 50;

    /**
     * Fills the list with rows exactly ROW_HEIGHT pixels tall and returns the height it measures
     * at 480 pixels wide.
     */
    private int measuredHeight(ListView list, int rows) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < rows; i++) items.add("row " + i);
        // With no divider, the full height is exactly rows times ROW_HEIGHT.
        list.setDividerHeight(0);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is a new TextView with a fixed layout height, so the measurement does
                // not depend on the platform row layout.
                TextView row = new TextView(getContext());
                row.setText(getItem(position));
                row.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
                return row;
            }
        });
        // A list inside a ScrollView is measured with an UNSPECIFIED height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return list.getMeasuredHeight();
    }

    @Test
    public void measuresEveryRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 20 rows of 50 pixels give 1000.
        assertEquals(20 * ROW_HEIGHT, measuredHeight(new WrapContentListView(activity), 20));
        // A plain ListView shows only its first row there.
        assertEquals(ROW_HEIGHT, measuredHeight(new ListView(activity), 20));
    }
}
