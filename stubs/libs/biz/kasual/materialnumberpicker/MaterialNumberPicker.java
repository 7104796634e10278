// Stand-in for MaterialNumberPicker 1.x: a NumberPicker set up through a builder.
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {
    private final Paint mSeparatorPaint = new Paint();

    public MaterialNumberPicker(Context context) { super(context); }

    public MaterialNumberPicker(Context context, AttributeSet attrs) { super(context, attrs); }

    public MaterialNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** Draws the two lines around the selected value in the separator colour, when one is set. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSeparatorPaint.getColor() == 0) return;
        float h = getHeight() / 3f, stroke = getResources().getDisplayMetrics().density;
        canvas.drawRect(0, h - stroke, getWidth(), h, mSeparatorPaint);
        canvas.drawRect(0, 2 * h, getWidth(), 2 * h + stroke, mSeparatorPaint);
    }

    public static class Builder {
        private final Context mContext;
        private int mMinValue, mMaxValue = 10, mDefaultValue, mTextColor = android.graphics.Color.BLACK, mSeparatorColor;
        private float mTextSize = 20f;
        private Formatter mFormatter;

        public Builder(Context context) { mContext = context; }

        public Builder minValue(int minValue) { mMinValue = minValue; return this; }
        public Builder maxValue(int maxValue) { mMaxValue = maxValue; return this; }
        public Builder defaultValue(int defaultValue) { mDefaultValue = defaultValue; return this; }
        /** In sp. */
        public Builder textSize(float textSize) { mTextSize = textSize; return this; }
        public Builder textColor(int color) { mTextColor = color; return this; }
        public Builder separatorColor(int color) { mSeparatorColor = color; return this; }
        public Builder formatter(Formatter formatter) { mFormatter = formatter; return this; }

        public MaterialNumberPicker build() {
            MaterialNumberPicker picker = new MaterialNumberPicker(mContext);
            picker.setMinValue(mMinValue);
            picker.setMaxValue(mMaxValue);
            picker.setValue(mDefaultValue);
            picker.setFormatter(mFormatter);
            picker.setTextColor(mTextColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, mContext.getResources().getDisplayMetrics()));
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.mSeparatorPaint.setColor(mSeparatorColor);
            picker.setWrapSelectorWheel(false);
            return picker;
        }
    }
}
