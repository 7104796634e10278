/*
 * Builds a five-column table of sample lap data inside the LinearLayout from activity_test when
 * the screen is created. onCreate fills 30 lap beans that differ only in lap number, keeps them in
 * lapBeanList, and hands each one to addRow straight away. addRow turns one bean into a horizontal
 * row of TextViews and appends it, so rows appear in the order the beans are built.
 */
package com.melnevel.igpsportandroidapp.v3.uitest;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v3.beans.V3ActivityLapBean;

import java.util.ArrayList;
import java.util.List;

public class Test1Activity extends AppCompatActivity {

    private LinearLayout lv_test_45334;
    List<V3ActivityLapBean> lapBeanList;

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout
     * and would return null before it.
     */
    private void initUIViews() {
        lv_test_45334 = findViewById(R.id.lv_test_45334);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initUIViews();
        lapBeanList = new ArrayList<>();
        V3ActivityLapBean v3ActivityLapBean;
        // Runs 30 times; the lap number is i + 1, so laps go from 1 to 30 while every other field
        // holds the same fixed value.
        for (int i = 0; i < 30; i++) {
            v3ActivityLapBean = new V3ActivityLapBean();
            v3ActivityLapBean.setLap(i + 1);
            v3ActivityLapBean.setDiffer(233);
            v3ActivityLapBean.setDistance(544);
            v3ActivityLapBean.setSpeed(45.0);
            v3ActivityLapBean.setTimes(2300);
            lapBeanList.add(v3ActivityLapBean);
            // The row is appended as soon as its bean is built, so row n shows lap n.
            addRow(this.getApplicationContext(), lv_test_45334, v3ActivityLapBean);
        }

    }

    /**
     * Builds one row whose columns are, left to right, lap, times, distance, speed and differ,
     * each converted with String.valueOf; speed is a double, so 45.0 shows as "45.0".
     */
    private void addRow(Context context, final LinearLayout container, V3ActivityLapBean v3ActivityLapBean) {
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(rowLp);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding values are raw pixels, not density-independent units.
        row.setPadding(0, 10, 0, 10);
        int color = Color.parseColor("#010101");
        // All five TextViews share this one LayoutParams object with weight 1, so each column gets
        // an equal share of the row's width; changing it changes every column.
        LinearLayout.LayoutParams column = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        column.weight = 1.0f;
        column.gravity = Gravity.CENTER_HORIZONTAL;
        int gravity = Gravity.CENTER_HORIZONTAL;

        TextView tv_item1 = new TextView(context);
        tv_item1.setText(String.valueOf(v3ActivityLapBean.getLap()));
        tv_item1.setTextColor(color);
        tv_item1.setLayoutParams(column);
        tv_item1.setGravity(gravity);
        TextView tv_item2 = new TextView(context);
        tv_item2.setText(String.valueOf(v3ActivityLapBean.getTimes()));
        tv_item2.setTextColor(color);
        tv_item2.setLayoutParams(column);
        tv_item2.setGravity(gravity);

        TextView tv_item3 = new TextView(context);
        tv_item3.setText(String.valueOf(v3ActivityLapBean.getDistance()));
        tv_item3.setTextColor(color);
        tv_item3.setLayoutParams(column);
        tv_item3.setGravity(gravity);

        TextView tv_item4 = new TextView(context);
        tv_item4.setText(String.valueOf(v3ActivityLapBean.getSpeed()));
        tv_item4.setTextColor(color);
        tv_item4.setLayoutParams(column);
        tv_item4.setGravity(gravity);

        TextView tv_item5 = new TextView(context);
        tv_item5.setText(String.valueOf(v3ActivityLapBean.getDiffer()));
        tv_item5.setTextColor(color);
        tv_item5.setLayoutParams(column);
        tv_item5.setGravity(gravity);

        row.addView(tv_item1);
        row.addView(tv_item2);
        row.addView(tv_item3);
        row.addView(tv_item4);
        row.addView(tv_item5);

        container.addView(row);
    }
}
