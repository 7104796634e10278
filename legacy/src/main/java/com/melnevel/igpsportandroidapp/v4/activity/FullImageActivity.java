/*
 * Shows one image full screen. It grows the image from the on-screen bounds of the view that was
 * tapped, and shrinks it back there before closing. The bounds and image address arrive as a
 * sticky FullImageInfo event; tapping the image or pressing back runs the reverse animation.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melnevel.igpsportandroidapp.v4.bean.FullImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全屏看图：接收粘性事件FullImageInfo，从被点击图片的位置放大到全屏显示；点击图片后缩回并关闭
 */
public class FullImageActivity extends AppCompatActivity {

    private static final long ANIM_DURATION = 250;

    private ImageView imageView;
    private FullImageInfo fullImageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> close());
        root.addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setContentView(root);
        // Registration comes after the views exist because a pending sticky event is delivered
        // during registration and uses imageView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFullImageInfo(FullImageInfo info) {
        // Removing the event stops it from being delivered again to a later viewer.
        EventBus.getDefault().removeStickyEvent(info);
        fullImageInfo = info;
        Glide.with(this).load(info.getImageUrl()).into(imageView);
        // Posting waits for layout, so imageView has its full-screen size and position when the
        // start bounds are computed.
        imageView.post(() -> {
            setToSourceBounds();
            imageView.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                    .setDuration(ANIM_DURATION).start();
        });
    }

    /** Shrinks the image onto the bounds of the view that was tapped. */
    private void setToSourceBounds() {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        // The minimum of 1 avoids dividing by zero if the view is not measured yet.
        float width = Math.max(imageView.getWidth(), 1);
        float height = Math.max(imageView.getHeight(), 1);
        // With the pivot at the top-left corner, scale and translation map that corner straight
        // onto the source. For example, a 200x100 source at (40, 600) on a 1080x1920 view at (0,
        // 0) gives scale 0.185 by 0.052 and translation (40, 600).
        imageView.setPivotX(0f);
        imageView.setPivotY(0f);
        imageView.setScaleX(fullImageInfo.getWidth() / width);
        imageView.setScaleY(fullImageInfo.getHeight() / height);
        imageView.setTranslationX(fullImageInfo.getLocationX() - location[0]);
        imageView.setTranslationY(fullImageInfo.getLocationY() - location[1]);
    }

    private void close() {
        // Without the info or a measured view there is nothing to shrink toward, so the screen
        // closes at once.
        if (fullImageInfo == null || imageView.getWidth() == 0) {
            finish();
            return;
        }
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        // The screen location already includes the current translation, so adding it back measures
        // from the untranslated position and ends on the same values setToSourceBounds sets.
        imageView.animate()
                .scaleX(fullImageInfo.getWidth() / (float) imageView.getWidth())
                .scaleY(fullImageInfo.getHeight() / (float) imageView.getHeight())
                .translationX(fullImageInfo.getLocationX() - location[0] + imageView.getTranslationX())
                .translationY(fullImageInfo.getLocationY() - location[1] + imageView.getTranslationY())
                .setDuration(ANIM_DURATION)
                .withEndAction(() -> {
                    finish();
                    overridePendingTransition(0, 0);
                })
                .start();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
