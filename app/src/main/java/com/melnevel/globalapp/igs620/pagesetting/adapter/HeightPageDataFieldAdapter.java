/*
 * Shows the data fields of a draggable list, one name per row. Each name is read from string
 * resources through the given context, with the same row layout as the other data field adapters.
 */
package com.melnevel.globalapp.igs620.pagesetting.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.pagesetting.activity.OnListFragmentInteractionListener;
import com.melnevel.globalapp.igs620.pagesetting.beans.CommonDataFieldBean;

import java.util.List;

public class HeightPageDataFieldAdapter extends BaseItemDraggableAdapter<CommonDataFieldBean, BaseViewHolder> {

    private Context mContext;
    private OnListFragmentInteractionListener mListener;

    public HeightPageDataFieldAdapter(Context context, List<CommonDataFieldBean> data, OnListFragmentInteractionListener listener) {
        super(R.layout.item_data_field_setting, data);
        mListener = listener;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonDataFieldBean item) {
        // The id is looked up on each bind, so the text follows the context's current locale
        // resources.
        helper.setText(R.id.tv_data_field_name, mContext.getResources().getString(item.getDataFieldResId()));
    }
}
