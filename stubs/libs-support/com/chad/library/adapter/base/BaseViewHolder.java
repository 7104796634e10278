// Stand-in for BaseRecyclerViewAdapterHelper 2.x (support-library flavour): a view holder with chained setters on its child views.
package com.chad.library.adapter.base;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) { super(view); }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() { return itemView; }

    public BaseViewHolder setText(int viewId, CharSequence value) { ((TextView) getView(viewId)).setText(value); return this; }

    public BaseViewHolder setText(int viewId, @StringRes int strId) { ((TextView) getView(viewId)).setText(strId); return this; }

    public BaseViewHolder setTextColor(int viewId, int textColor) { ((TextView) getView(viewId)).setTextColor(textColor); return this; }

    public BaseViewHolder setImageResource(int viewId, int imageResId) { ((ImageView) getView(viewId)).setImageResource(imageResId); return this; }

    public BaseViewHolder setBackgroundColor(int viewId, int color) { getView(viewId).setBackgroundColor(color); return this; }

    public BaseViewHolder setGone(int viewId, boolean visible) { getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE); return this; }

    public BaseViewHolder setVisible(int viewId, boolean visible) { getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE); return this; }

    public BaseViewHolder setChecked(int viewId, boolean checked) { ((Checkable) getView(viewId)).setChecked(checked); return this; }

    public BaseViewHolder setEnabled(int viewId, boolean enable) { getView(viewId).setEnabled(enable); return this; }

    public BaseViewHolder setProgress(int viewId, int progress) { ((ProgressBar) getView(viewId)).setProgress(progress); return this; }

    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = getView(viewId);
        // The library's version also adds Paint.SUBPIXEL_TEXT_FLAG to the view's paint flags after
        // setting the typeface, but this stub only sets the typeface and leaves the paint flags
        // unchanged.
        view.setTypeface(typeface);
        return this;
    }

    public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int id : viewIds) setTypeface(id, typeface);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) { getView(viewId).setOnClickListener(listener); return this; }

    public BaseViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) getView(viewId)).setOnCheckedChangeListener(listener);
        return this;
    }

    /** Clicks on these child views go to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view == null) continue;
            view.setClickable(true);
            view.setOnClickListener(v -> {
                if (mAdapter == null || mAdapter.getOnItemChildClickListener() == null) return;
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, position - mAdapter.getHeaderLayoutCount());
            });
        }
        return this;
    }
}
