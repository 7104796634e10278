/*
 * Shows the title of each FAQBean in a ListView row, inflating item_faq only when no recycled view
 * is given and keeping its title TextView in a ViewHolder stored in the view tag.
 */
package com.melnevel.globalapp.adapter.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.v3.FAQBean;

import java.util.List;

public class FAQAdapter extends BaseAdapter {

    private Context context;
    private List<FAQBean> faqBeanList;

    static class ViewHolder {
        TextView tvFAQTitle;
    }

    public FAQAdapter(Context context, List<FAQBean> faqBeanList) {
        this.context = context;
        this.faqBeanList = faqBeanList;
    }

    /**
     * The list is read directly, so it must not be null, and changes to it appear once the adapter
     * is told the data changed.
     */
    @Override
    public int getCount() {
        return faqBeanList.size();
    }

    @Override
    public FAQBean getItem(int position) {
        return faqBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent without attaching keeps the row layout's XML layout
            // params, and the list adds the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_faq, parent, false);
            holder.tvFAQTitle = (TextView) convertView.findViewById(R.id.tv_faq_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FAQBean faqBean = faqBeanList.get(position);

        holder.tvFAQTitle.setText(faqBean.getTitle());

        return convertView;
    }
}
