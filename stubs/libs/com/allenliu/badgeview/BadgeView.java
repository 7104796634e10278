// Stand-in for BadgeView (com.allenliu.badgeview): a coloured dot laid over a target view.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BadgeView extends View {
    /** setShape value for a round badge; any other value gives a rectangle. */
    public static final int SHAPE_CIRCLE = 1;
    private final GradientDrawable background = new GradientDrawable();
    private int widthDp = 8, heightDp = 8, gravity = Gravity.END | Gravity.TOP, spaceX, spaceY;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(background);
    }

    public BadgeView setWidthAndHeight(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        background.setColor(color);
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BadgeView setShape(int shape) {
        background.setShape(shape == SHAPE_CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        return this;
    }

    public BadgeView setSpace(int xDp, int yDp) {
        spaceX = xDp;
        spaceY = yDp;
        return this;
    }

    /** Puts the target and this badge into one FrameLayout, in the target's place. */
    public void bind(View target) {
        unbind();
        float d = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (widthDp * d), (int) (heightDp * d), gravity);
        lp.setMargins((int) (spaceX * d), (int) (spaceY * d), (int) (spaceX * d), (int) (spaceY * d));
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof BadgeContainer) {
            parent.addView(this, lp);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        BadgeContainer box = new BadgeContainer(getContext());
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(this, lp);
        parent.addView(box, index, targetParams);
    }

    public void unbind() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
