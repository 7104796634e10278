// Stand-in for MPAndroidChart 3.0.3: the chart view base holding data, description, legend, x axis, marker, selection and animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected Description mDescription;
    protected Legend mLegend;
    protected XAxis mXAxis;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;
    protected IMarker mMarker;
    protected boolean mDrawMarkers, mTouchEnabled;
    protected String mNoDataText;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected Paint mInfoPaint, mDescPaint, mLegendPaint;

    public Chart(Context context) { super(context); init(); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); init(); }

    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(); }

    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(a -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();
        mDrawMarkers = true;
        mTouchEnabled = true;
        mNoDataText = "No chart data available.";
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    protected float dp(float value) { return value * getResources().getDisplayMetrics().density; }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() { return mData; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public DataRenderer getRenderer() { return mRenderer; }
    public boolean isTouchEnabled() { return mTouchEnabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public float getYMin() { return mData == null ? 0f : mData.getYMin(); }
    public float getYMax() { return mData == null ? 0f : mData.getYMax(); }
    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = dp(left);
        mExtraTopOffset = dp(top);
        mExtraRightOffset = dp(right);
        mExtraBottomOffset = dp(bottom);
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) { mAnimator.animateX(durationMillis, easing); }
    public void animateY(int durationMillis) { mAnimator.animateY(durationMillis, null); }
    public void animateY(int durationMillis, Easing.EasingOption easing) { mAnimator.animateY(durationMillis, easing); }

    /** The entry a highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        // Only an entry with exactly the same x and y matches here; the library's lookup returns
        // the entry nearest the highlight's x.
        if (mData == null || mData.getDataSetByIndex(h.getDataSetIndex()) == null) return null;
        for (Entry e : mData.getDataSetByIndex(h.getDataSetIndex()).getValues())
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        return null;
    }

    /** The highlight for the entry nearest a touch, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        mIndicesToHighlight = e == null ? null : new Highlight[]{h};
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                Highlight moved = getHighlightByTouchPoint(event.getX(), event.getY());
                if (moved != null && (mIndicesToHighlight == null || mIndicesToHighlight[0].getX() != moved.getX()))
                    highlightValue(moved, true);
                return true;
            // Every lift of the finger selects here, even at the end of a drag; the library
            // selects only on a single tap reported by its gesture detector.
            case MotionEvent.ACTION_UP:
                Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                boolean same = h != null && mIndicesToHighlight != null && mIndicesToHighlight[0].getX() == h.getX()
                        && mIndicesToHighlight[0].getDataSetIndex() == h.getDataSetIndex();
                highlightValue(same ? null : h, true);
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * This stub leaves the body empty, so child views are never placed; the library lays each
     * child out over the whole chart.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {}

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null && mNoDataText != null && !mNoDataText.isEmpty())
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
    }

    protected void drawDescription(Canvas c) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null) return;
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextSize(dp(mDescription.getTextSize()));
        mDescPaint.setColor(mDescription.getTextColor());
        c.drawText(mDescription.getText(), mViewPortHandler.contentRight() - 10f,
                mViewPortHandler.contentBottom() - 10f, mDescPaint);
    }

    /** Draws one form and label per data set, in a row placed by the legend's alignment. */
    protected void drawLegend(Canvas c) {
        if (mData == null || !mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) return;
        mLegendPaint.setTextSize(dp(mLegend.getTextSize()));
        mLegendPaint.setTypeface(mLegend.getTypeface());
        float form = dp(mLegend.getFormSize()), space = dp(mLegend.getXEntrySpace()), width = 0f;
        for (IDataSet<?> s : mData.getDataSets())
            width += form + space / 2f + (s.getLabel() == null ? 0f : mLegendPaint.measureText(s.getLabel())) + space;
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? dp(5f)
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - width - dp(5f)
                : (getWidth() - width) / 2f;
        float textHeight = mLegendPaint.getTextSize();
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? dp(5f) + textHeight
                : mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? getHeight() - dp(5f)
                : getHeight() / 2f;
        for (IDataSet<?> s : mData.getDataSets()) {
            // Each data set gets one form in one color here; the library's legend adds an entry
            // for each color of a set with several colors and can wrap entries onto more lines.
            mLegendPaint.setColor(s.getColor());
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) c.drawCircle(x + form / 2f, y - textHeight / 3f, form / 2f, mLegendPaint);
            else if (mLegend.getForm() == Legend.LegendForm.LINE) c.drawRect(x, y - textHeight / 3f - 1f, x + form, y - textHeight / 3f + 1f, mLegendPaint);
            else if (mLegend.getForm() != Legend.LegendForm.EMPTY) c.drawRect(x, y - textHeight / 3f - form / 2f, x + form, y - textHeight / 3f + form / 2f, mLegendPaint);
            x += form + space / 2f;
            if (s.getLabel() != null) {
                mLegendPaint.setColor(mLegend.getTextColor());
                c.drawText(s.getLabel(), x, y, mLegendPaint);
                x += mLegendPaint.measureText(s.getLabel());
            }
            x += space;
        }
    }

    protected void drawMarkers(Canvas c) {
        if (mMarker == null || !mDrawMarkers || mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            if (e == null) continue;
            mMarker.refreshContent(e, h);
            mMarker.draw(c, h.getDrawX(), h.getDrawY());
        }
    }
}
