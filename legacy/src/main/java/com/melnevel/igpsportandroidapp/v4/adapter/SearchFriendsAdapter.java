/*
 * Binds user search results to friend rows in a ListView, where each row shows an avatar loaded
 * with Picasso, a nickname and a follow-status label. getView reuses rows through a ViewHolder
 * kept in the view tag. Both tappable views pass the row's UsersBean to a single
 * OnFriendsItemClickListener that callers register. refresh swaps in a new list and clear empties
 * the current one, and each then calls notifyDataSetChanged so the ListView redraws.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.globalapp.bean.api.v2.UsersBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @detail 搜索好友结果适配器
 */
public class SearchFriendsAdapter extends BaseAdapter {
    private static final String TAG = SearchFriendsAdapter.class.getSimpleName();
    /**
     * getCount, getItem and getView all read this list. refresh replaces the reference, while
     * clear empties whatever list object it currently points to.
     */
    private List<UsersBean> mList;
    private Context context;
    /**
     * Read at tap time rather than bind time, so a listener registered after the rows are shown
     * still takes effect.
     */
    private OnFriendsItemClickListener listener;

    public SearchFriendsAdapter(Context context, List<UsersBean> list){
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() { return mList.size(); }

    @Override
    public UsersBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id belongs to a slot, not to a user, and
        // shifts when the list is refreshed.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up only once. A recycled row gets
        // its holder back from the tag and skips findViewById.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friends, parent, false);
            holder.cvAvatar = convertView.findViewById(R.id.cv_avatar);
            holder.tvNickname = convertView.findViewById(R.id.tv_nick_name);
            holder.tvFocus = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UsersBean usersBean = mList.get(position);
        Log.i(TAG, "getView: " + usersBean.toString());
        String urlPath = StringUtil.spliceAvatarUrl("http://api.rideapp.example", usersBean.getAvatar());
        Log.i(TAG, "urlPath: " + urlPath);
        // An empty URL cancels any pending load and clears the image view.
        if (!"".equals(urlPath)){
            Picasso.get().load(urlPath).into(holder.cvAvatar);
        } else {
            // Cancelling matters for recycled rows: without it, a load started for the row's
            // previous user could still finish and show the wrong avatar here.
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }
        holder.tvNickname.setText(usersBean.getNickName());

        // Listeners are replaced on every bind, so a click reports the bean this row shows now,
        // not the user it showed before it was recycled.
        holder.cvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert listener != null;
                listener.onAvatarClick(usersBean);
            }
        });

        // Status 0 shows the follow prompt in red on the unattended background. Status 1 shows the
        // followed label in gray on the followed background.
        int status = usersBean.getStatus();
        if (status == 0){
            holder.tvFocus.setText(R.string.focus_value);
            holder.tvFocus.setTextColor(Color.RED);
            holder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.tv_bg_unattended));

        }else if (1 == status){
            holder.tvFocus.setText(R.string.followed);
            holder.tvFocus.setTextColor(Color.GRAY);
            holder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.tv_bg_followed));
        }
        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert listener != null;
                listener.onFocusButtonClick(usersBean);
            }
        });
        return convertView;
    }

    private static class ViewHolder{
        private CircleImageView cvAvatar;
        private TextView tvNickname;
        private TextView tvFocus;
    }

    /**
     * Keeps the passed list itself, not a copy, so later changes made by the caller appear on the
     * next redraw.
     */
    public void refresh(List<UsersBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place. If the adapter still holds the list given to the
     * constructor or refresh, the caller's list is emptied too.
     */
    public void clear(){
        assert mList != null;
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnFriendsItemClickListener(OnFriendsItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Both callbacks receive the UsersBean of the tapped row: onFocusButtonClick for the status
     * label and onAvatarClick for the avatar.
     */
    public interface OnFriendsItemClickListener{
        void onFocusButtonClick(UsersBean usersBean);
        void onAvatarClick(UsersBean usersBean);
    }
}
