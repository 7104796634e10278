/*
 * Shows one switch row per page in a list that the library lets the user reorder by dragging. Each
 * switch change is reported to the listener with the page's own index rather than its row
 * position.
 */
package com.melnevel.globalapp.igs620.pagesetting.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.pagesetting.activity.OnListFragmentInteractionListener;
import com.melnevel.globalapp.igs620.pagesetting.beans.GeneralPageBean;
import com.suke.widget.SwitchButton;

import java.util.List;

public class GeneralPageAdapter extends BaseItemDraggableAdapter<GeneralPageBean, BaseViewHolder> {

    private OnListFragmentInteractionListener mListener;

    public GeneralPageAdapter(List<GeneralPageBean> data, OnListFragmentInteractionListener listener) {
        super(R.layout.item_page_setting, data);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GeneralPageBean item) {
        helper.setText(R.id.tv_page_name, item.getName());
        ((SwitchButton) helper.getView(R.id.sb_switch)).setOnCheckedChangeListener(null);
        // The listener was cleared just before this, so setting the state of a recycled row does
        // not report a change for the page it showed before.
        helper.setChecked(R.id.sb_switch, item.getSwitchStatus());
        SwitchButton switchButton = helper.getView(R.id.sb_switch);
        // Passing getPageIndex keeps the report tied to the page even after dragging has moved its
        // row.
        switchButton.setOnCheckedChangeListener((view, isChecked) ->
        {
            mListener.onItemCheckChanged(item.getPageIndex(), isChecked);
        });
    }
}
