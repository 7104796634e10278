/*
 * Binds followed users into list rows showing an avatar, a nickname and a menu icon. getView
 * recycles rows through a ViewHolder kept as the view tag, loads the avatar with Picasso and binds
 * click handlers that forward the row's bean to the listener set by
 * setOnAttentionItemClickListener. refresh replaces the list and rebinds.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v4.bean.AttentionBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {
    private static final String TAG = AttentionAdapter.class.getSimpleName();

    private Context context;
    private List<AttentionBean> mList;

    /**
     * Read at click time by both row handlers.
     */
    private OnAttentionItemClickListener listener;

    public AttentionAdapter(Context context, List<AttentionBean> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AttentionBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and caches child views only for new rows; recycled rows reuse the holder, so
        // every field and handler below is overwritten on each bind.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_focus, parent, false);
            holder.cvAvatar = convertView.findViewById(R.id.cv_avatar);
            holder.tvNickname = convertView.findViewById(R.id.tv_nick_name);
            holder.ivMenu = convertView.findViewById(R.id.iv_menu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AttentionBean attentionBean = mList.get(position);
        // An empty URL from spliceAvatarUrl means there is no avatar: the pending load is
        // cancelled and the recycled image cleared so another user's face does not remain.
        String urlPath = StringUtil.spliceAvatarUrl("http://appapi.bike-maker.example", attentionBean.getAvatar());
        if (!"".equals(urlPath)) {
            Picasso.get().load(urlPath).into(holder.cvAvatar);
        } else {
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }
        holder.tvNickname.setText(attentionBean.getNickName());

        // A fresh handler is set on each bind so it captures this row's bean rather than whichever
        // item the recycled view showed before.
        holder.cvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert listener != null;
                listener.onAvatarClick(attentionBean);
            }
        });

        // holder is assigned in both branches, so it is not effectively final; this copy lets the
        // anonymous handler capture it.
        final ViewHolder finalHolder = holder;
        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert listener != null;
                listener.onIconMenuClick(attentionBean, finalHolder.ivMenu);
            }
        });
        return convertView;
    }

    /**
     * Replaces the list reference and asks the list view to rebind every row.
     */
    public void refresh(List<AttentionBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnAttentionItemClickListener(OnAttentionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the avatar tap and the menu icon tap; the menu callback also receives the icon
     * view that was tapped.
     */
    public interface OnAttentionItemClickListener {
        void onAvatarClick(AttentionBean bean);

        void onIconMenuClick(AttentionBean attentionBean, View ivMenu);
    }

    private static class ViewHolder {
        private CircleImageView cvAvatar;
        private TextView tvNickname;
        private ImageView ivMenu;
    }
}
