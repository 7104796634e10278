/*
 * Shows a ListView of followed users, each row with an avatar, nickname and menu icon. getView
 * reuses rows through a ViewHolder stored in the view tag, loads the avatar with Picasso, and
 * sends avatar and menu taps to the one listener set through setOnAttentionItemClickListener. The
 * adapter reads its list by reference, so changes made elsewhere appear only once the adapter is
 * notified, as refresh does.
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.api.v2.AttentionBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {

    private static final String TAG = AttentionAdapter.class.getSimpleName();

    private Context context;
    private List<AttentionBean> mList;
    /**
     * The click handlers call this directly, so it must be set before any row can be tapped.
     */
    private OnAttentionItemClickListener listener;

    public AttentionAdapter(Context context, List<AttentionBean> list) {
        this.context = context;
        this.mList = list;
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
        // Ids are plain positions, so they do not follow an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means there is no row to reuse: a new one is inflated and its child
        // views are cached in a holder. Otherwise the cached holder comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_focus, parent, false);
            // This id is read from the com.melnevel.igpsportandroid R class. It must still name a
            // CircleImageView inside item_my_focus.
            holder.cvAvatar = view.findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
            holder.tvNickname = view.findViewById(R.id.tv_nick_name);
            holder.ivMenu = view.findViewById(R.id.iv_menu);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final AttentionBean item = mList.get(position);
        Log.i(TAG, "getView: " + item.toString());

        String urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST, item.getAvatar());
        Log.i(TAG, "urlPath: " + urlPath);
        // An empty URL cancels any Picasso load still pending on this reused view and clears its
        // image, so the row does not show the previous user's avatar.
        if(!"".equals(urlPath)){
            Picasso.get().load(urlPath).into(holder.cvAvatar);
        } else {
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }

        holder.tvNickname.setText(item.getNickName());
        // Listeners are attached again on every bind so they capture this row's item rather than
        // the item from the view's earlier use.
        holder.cvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAvatarClick(item);
            }
        });

        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon view itself is passed along so the receiver knows which on-screen view
                // was tapped.
                listener.onIconMenuClick(item, holder.ivMenu);
            }
        });

        return view;
    }

    /**
     * Replaces the list reference, not its contents, then asks the ListView to redraw all rows.
     */
    public void refresh(List<AttentionBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setOnAttentionItemClickListener(OnAttentionItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnAttentionItemClickListener {
        void onAvatarClick(AttentionBean item);

        void onIconMenuClick(AttentionBean item, View ivMenu);
    }

    private static class ViewHolder {
        private CircleImageView cvAvatar;
        private TextView tvNickname;
        private ImageView ivMenu;
    }
}
