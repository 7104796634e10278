// Stand-in for MPAndroidChart 3.0.3: animates the phases the renderers draw with.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    protected float mPhaseX = 1f, mPhaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener mListener;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { mListener = listener; }

    public float getPhaseX() { return mPhaseX; }
    public float getPhaseY() { return mPhaseY; }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator a = start(durationMillis, easing);
        a.addUpdateListener(v -> mPhaseX = (float) v.getAnimatedValue());
        a.start();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator a = start(durationMillis, easing);
        a.addUpdateListener(v -> mPhaseY = (float) v.getAnimatedValue());
        a.start();
    }

    private ValueAnimator start(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        if (easing != null) a.setInterpolator(easing.interpolator());
        // The chart's listener is added first, so it runs before the frame's phase is stored; the
        // library's ObjectAnimator stores the phase first.
        if (mListener != null) a.addUpdateListener(mListener);
        return a;
    }
}
