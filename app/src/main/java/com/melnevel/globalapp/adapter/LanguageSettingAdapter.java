/*
 * Shows the available languages in a ListView with a mark beside the selected one. getView reuses
 * rows through a ViewHolder in the view tag and reads the selection flag from each LanguageBean.
 * Changing the selection therefore means updating the beans and calling refresh, which swaps the
 * list and redraws.
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.LanguageBean;

import java.util.List;

public class LanguageSettingAdapter extends BaseAdapter {

    private Context context;
    private List<LanguageBean> list;

    public LanguageSettingAdapter(Context context, List<LanguageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LanguageBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they do not stay with an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Views are inflated and cached only when no row is given for reuse. Otherwise the holder
        // comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_language_layout, parent, false);
            holder.tvLanguage = view.findViewById(R.id.tv_language);
            // This id is read from the com.melnevel.igpsportandroid R class. It must still name an
            // ImageView inside item_language_layout.
            holder.ivSelect = view.findViewById(com.melnevel.igpsportandroid.R.id.iv_select);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        LanguageBean item = list.get(position);
        holder.tvLanguage.setText(item.getLanguage());
        // The mark is set in both directions on every bind, so a reused row never keeps an earlier
        // tick. INVISIBLE rather than GONE keeps the mark's space, so every row has the same
        // layout whether or not it is selected.
        holder.ivSelect.setVisibility(item.isSelect()?View.VISIBLE:View.INVISIBLE);

        return view;
    }

    /**
     * Replaces the list reference rather than its contents, then redraws.
     */
    public void refresh(List<LanguageBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView tvLanguage;
        private ImageView ivSelect;
    }
}
