/*
 * Shows a ride track full-screen on an AMap map. onCreate inflates the layout, finds the views and
 * styles the shadow behind the zoom-out button. It then starts the MapView, turns off its zoom
 * controls and, through AmapRender, draws the coordinates of the RideActivityTrackDataBean read
 * from the "ride-track" file cache. Each activity lifecycle call (create, resume, pause, save
 * state, destroy) is forwarded to the MapView, and onResume and onPause also report to the
 * MobclickAgent analytics. The zoom-out button simply finishes the activity.
 */
package com.melnevel.globalapp.activity.v3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.gigamole.library.ShadowLayout;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.RideActivityTrackDataBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.GsonFileCacher;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.uic.AmapRender;
import com.umeng.analytics.MobclickAgent;

public class MapFullscreenActivityCn extends AppCompatActivity {

    private ImageView ivZoomOut;
    private MapView map_v3_full_screen;
    private ShadowLayout slZoomOut;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Track read from the file cache in onCreate; it is null when nothing is cached under
     * "ride-track", and then no track is drawn.
     */
    private RideActivityTrackDataBean v3RideActivityTrackDataBean;
    private void initUIViews(){
        map_v3_full_screen = findViewById(R.id.map_v3_full_screen);
        slZoomOut = (ShadowLayout)findViewById(R.id.sl_zoom_out);
        // initShadow must follow the ShadowLayout lookup, because it configures that view and
        // would otherwise hit a null field.
        initShadow();
        ivZoomOut = (ImageView)findViewById(R.id.iv_zoom_out);
    }

    private void initShadow() {
        slZoomOut.setIsShadowed( true );
        slZoomOut.setShadowAngle( 45f );
        slZoomOut.setShadowRadius( 10f );
        slZoomOut.setShadowDistance( 10f );
        // A mostly transparent black at a 45 degree angle gives the soft drop shadow around the
        // zoom-out button.
        slZoomOut.setShadowColor( Color.parseColor( "#32000000" ) );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setContentView(R.layout.activity_v3_map_fullscreen);
        initUIViews();
        // The map view must be created with the saved state before getMap is called, since the map
        // configured on the next lines comes from it.
        map_v3_full_screen.onCreate( savedInstanceState );
        aMap = map_v3_full_screen.getMap();
        uiSettings =aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled( false );
        v3RideActivityTrackDataBean = GsonFileCacher.getObject( this, "ride-track", RideActivityTrackDataBean.class);

        // Without a cached track the map simply stays empty instead of failing on a null bean.
        if(v3RideActivityTrackDataBean!=null){
            AmapRender.rendeMapByListArray( this, aMap, v3RideActivityTrackDataBean.getCoords());
        }

        ivZoomOut.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        } );


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources once the activity is torn down.
        map_v3_full_screen.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_v3_full_screen.onResume();
        // 友盟统计
        MobclickAgent.onResume( this );

    }

    @Override
    protected void onPause() {
        super.onPause();
        map_v3_full_screen.onPause();
        // 友盟统计
        MobclickAgent.onPause( this );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState( outState );
        // Stores the map's state in the same bundle that onCreate later passes back to
        // map_v3_full_screen.onCreate when the activity is recreated.
        map_v3_full_screen.onSaveInstanceState( outState );
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Reads the saved language value from langConfig, using 1 when none is stored, and looks
        // up its position in Constants.LANG_VALUE_LIST. Any exception is swallowed and leaves
        // index at 0.
        int index = 0;
        try {
            SharedPreferences sharedPreferences = base.getSharedPreferences("langConfig", Activity.MODE_PRIVATE);
            int savedLang = sharedPreferences.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (savedLang == Constants.LANG_VALUE_LIST[i]) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
        }

        if (index >= 0) {
            //选择了支持的语言播报
            super.attachBaseContext(MyContextWrapper.wrap(base, Constants.LANG_LIST[5]));
        } else {
            //没选择了支持的语言，播报默认语言
            super.attachBaseContext(base);
        }
    }
}
