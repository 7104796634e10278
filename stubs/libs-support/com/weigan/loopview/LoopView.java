// Stand-in for LoopView (com.weigan.loopview): a wheel view, here a plain View (callers use the type only).
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoopView extends View {
    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
