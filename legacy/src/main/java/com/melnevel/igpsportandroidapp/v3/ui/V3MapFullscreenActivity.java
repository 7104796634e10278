/*
 * Shows a ride's recorded track on a full-screen map. It reads the track that
 * V3RideActivityDetailActivity cached under OP_RIDE_TRACK and draws it with AmapRender. The
 * zoom-out button closes the screen. Each lifecycle callback is forwarded to the MapView, which
 * the map needs to create, pause, resume and release its state.
 */
package com.melnevel.igpsportandroidapp.v3.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.gigamole.library.ShadowLayout;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.GsonFileCacher;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityTrackDataBean;
import com.melnevel.igpsportandroidapp.v3.uic.AmapRender;
import com.umeng.analytics.MobclickAgent;

public class V3MapFullscreenActivity extends AppCompatActivity {

    private MapView map_v3_full_screen;
    private AMap aMap;
    private UiSettings uiSettings;
    private ImageView ivZoomOut;
    private ShadowLayout slZoomOut;
    private V3RideActivityTrackDataBean v3RideActivityTrackDataBean;

    private void initUIViews() {
        map_v3_full_screen = findViewById(R.id.map_v3_full_screen);
        slZoomOut = findViewById(R.id.sl_zoom_out);
        initShadow();
        ivZoomOut = findViewById(R.id.iv_zoom_out);

    }

    /**
     * Gives the zoom-out button a drop shadow at a 45-degree angle, with radius 10 and distance
     * 10, in a translucent black.
     */
    private void initShadow() {
        slZoomOut.setIsShadowed(true);
        slZoomOut.setShadowAngle(45);
        slZoomOut.setShadowRadius(10);
        slZoomOut.setShadowDistance(10);
        slZoomOut.setShadowColor(Color.parseColor("#32000000"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v3_map_fullscreen);
        initUIViews();
        // The MapView must get onCreate with the saved state before getMap is called, or the map
        // has no state to restore.
        map_v3_full_screen.onCreate(savedInstanceState);

        aMap = map_v3_full_screen.getMap();
        uiSettings = aMap.getUiSettings();
        // Zoom is handled by the map's own gestures, so the built-in zoom buttons are turned off.
        uiSettings.setZoomControlsEnabled(false);

        // Returns null when nothing has been cached yet; the map then opens empty instead of
        // failing.
        v3RideActivityTrackDataBean = GsonFileCacher.getObject(this, V3RideActivityDetailActivity.OP_RIDE_TRACK, V3RideActivityTrackDataBean.class);
        if (v3RideActivityTrackDataBean != null) {
            AmapRender.rendeMapByListArray(this, aMap, v3RideActivityTrackDataBean.getCoords());
        }

        ivZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that started this one.
                finish();
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        map_v3_full_screen.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_v3_full_screen.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_v3_full_screen.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding the bundle lets the MapView restore its state in onCreate after the activity
        // is recreated.
        map_v3_full_screen.onSaveInstanceState(outState);
    }


}
