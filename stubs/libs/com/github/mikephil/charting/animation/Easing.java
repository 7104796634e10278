// Stand-in for MPAndroidChart 3.0.3: easing options for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Easing {
    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad;

        TimeInterpolator interpolator() {
            switch (this) {
                case EaseInQuad: return new AccelerateInterpolator();
                case EaseOutQuad: return new DecelerateInterpolator();
                // AccelerateDecelerateInterpolator follows a cosine curve, while the library's
                // EaseInOutQuad joins two quadratic halves.
                case EaseInOutQuad: return new AccelerateDecelerateInterpolator();
                default: return new LinearInterpolator();
            }
        }
    }
}
