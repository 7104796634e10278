/*
 * Renders a two-level expandable list of head rows and value rows for choosing data fields. Each
 * item's getItemType picks the layout registered in the constructor, and convert casts the item to
 * the matching bean. Tapping a head row expands or collapses its children through the library,
 * using the row's current adapter position. Tapping a value row hands its bean to the listener
 * given at construction, and the adapter itself never changes a bean's selection status.
 */
package com.melnevel.globalapp.igs620.pagesetting.adapter;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.pagesetting.beans.DataFieldSelectionHeadBean;
import com.melnevel.globalapp.igs620.pagesetting.beans.DataFieldSelectionValueBean;

import java.util.List;

public class DataFieldSelectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values are returned by the beans' getItemType and decide which layout and which branch
     * of convert a row gets.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_VALUE = 1;

    private static final String TAG = DataFieldSelectionAdapter.class.getSimpleName();

    /**
     * Called for every value-row tap with no null check, so it must be non-null before such a row
     * can be tapped.
     */
    private OnChildItemClickListener childItemClickListener;

    /**
     * Each item type is mapped to its row layout here, before any row is bound.
     */
    public DataFieldSelectionAdapter(List<MultiItemEntity> data, OnChildItemClickListener listener) {
        super(data);
        addItemType(TYPE_HEAD, R.layout.item_data_field_selection_head);
        addItemType(TYPE_VALUE, R.layout.item_data_field_selection_value);
        childItemClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the item's getItemType, so a TYPE_HEAD item must be a
        // DataFieldSelectionHeadBean or the cast below fails.
        switch (helper.getItemViewType()) {
            case TYPE_HEAD:
                final DataFieldSelectionHeadBean headBean = (DataFieldSelectionHeadBean) item;
                helper.setText(R.id.tv_head, headBean.getHeadName())
                        .setImageResource(com.melnevel.igpsportandroid.R.id.iv_status, headBean.isExpanded() ? R.mipmap.icon_expand : R.mipmap.icon_collapse);
                // Recycled holders are bound again, so the listener is set on each bind to capture
                // the current bean.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than at bind time, because
                        // expanding or collapsing earlier groups shifts the rows below them.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (headBean.isExpanded()) {
                            // The second argument false turns off the library's animation; the
                            // library flips the expanded flag that isExpanded reads.
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });
                break;
            case TYPE_VALUE:
                final DataFieldSelectionValueBean valueBean = (DataFieldSelectionValueBean) item;
                helper.setText(R.id.tv_data_field_name, valueBean.getDataFieldName());
                // A status outside the three constants sets neither the icon nor the enabled
                // state, so the row keeps whatever its recycled holder last showed.
                switch (valueBean.getSelectStatus()) {
                    case DataFieldSelectionValueBean.STATUS_UNSELECTED:
                        helper.setImageResource(R.id.iv_select_status, R.mipmap.icon_unselected);
                        refreshItemEnabled(helper, true);
                        break;
                    case DataFieldSelectionValueBean.STATUS_SELECTED:
                        helper.setImageResource(R.id.iv_select_status, R.mipmap.icon_selected);
                        refreshItemEnabled(helper, true);
                        break;
                    case DataFieldSelectionValueBean.STATUS_CANNOT_BE_SELECTED:
                        helper.setImageResource(R.id.iv_select_status, R.mipmap.icon_cannot_be_selected);
                        refreshItemEnabled(helper, false);
                        break;
                }
                // The adapter only forwards the bound bean; changing its status and refreshing the
                // list is up to the listener.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "position = " + helper.getAdapterPosition());
                        DataFieldSelectionValueBean bean = (DataFieldSelectionValueBean) item;
                        childItemClickListener.onChildItemClick(bean);
                    }
                });
                break;
        }
    }

    /**
     * Only the rl_content container is enabled or disabled, not the whole item view.
     */
    private void refreshItemEnabled(BaseViewHolder helper, boolean enabled) {
        RelativeLayout layout = helper.getView(R.id.rl_content);
        layout.setEnabled(enabled);
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(DataFieldSelectionValueBean bean);
    }
}
