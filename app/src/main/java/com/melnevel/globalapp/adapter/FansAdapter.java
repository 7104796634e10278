/*
 * Shows a ListView of followers, each row with an avatar, nickname and a follow button whose text
 * and style come from the item's status. getView reuses rows through a ViewHolder in the view tag,
 * loads the avatar with Picasso, styles the button, and sends avatar and button taps to the
 * listener set through setOnFansItemClickListener. refresh replaces the list and redraws every
 * row, so a changed status shows after the caller passes the updated list.
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.api.v2.FansBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FansAdapter extends BaseAdapter {

    private static final String TAG = FansAdapter.class.getSimpleName();

    private Context context;
    private List<FansBean> mList;
    /**
     * The click handlers call this directly, so it must be set before any row can be tapped.
     */
    private OnFansItemClickListener listener;

    public FansAdapter(Context context, List<FansBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FansBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is the id, so ids shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means a new row is inflated and its child views are cached in a
        // holder. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_fans, parent, false);
            // This id is read from the com.melnevel.igpsportandroid R class. It must still name a
            // CircleImageView inside item_my_fans.
            holder.cvAvatar = view.findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
            holder.tvNickname = view.findViewById(R.id.tv_nick_name);
            holder.tvFocus = view.findViewById(R.id.tv_status);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final FansBean item = mList.get(position);
        Log.i(TAG, "getView: " + item.toString());

        String urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST, item.getAvatar());
        Log.i(TAG, "urlPath: " + urlPath);
        // An empty URL cancels any load still pending on this reused avatar view and clears it, so
        // the previous follower's picture is not left showing.
        if(!"".equals(urlPath)){
            Picasso.get().load(urlPath).into(holder.cvAvatar);
        } else {
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }
        holder.tvNickname.setText(item.getNickName());
        // Attached on every bind so the handler captures this row's item, not one from the view's
        // earlier use.
        holder.cvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAvatarClick(item);
            }
        });

        // Status 0 gets the focus_value label in the primary colour on the unattended background.
        // Status 1 gets the followed label in grey on the followed background. Any other value
        // leaves the button as the layout or the row's previous use left it.
        int focus = item.getStatus();
        if (focus == 0) {
            holder.tvFocus.setText(R.string.focus_value);
            holder.tvFocus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.tv_bg_unattended));
        } else if (1 == focus) {
            holder.tvFocus.setText(R.string.followed);
            holder.tvFocus.setTextColor(Color.GRAY);
            holder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.tv_bg_followed));
        }
        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position goes with the item and matches the item's index in this
                // adapter's list.
                listener.onFocusButtonClick(item, position);
            }
        });

        return view;
    }

    /**
     * Swaps in the new list reference and redraws all visible rows.
     */
    public void refresh(List<FansBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setOnFansItemClickListener(OnFansItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnFansItemClickListener {
        void onAvatarClick(FansBean item);

        void onFocusButtonClick(FansBean item, int position);
    }

    private static class ViewHolder {
        private CircleImageView cvAvatar;
        private TextView tvNickname;
        private TextView tvFocus;
    }
}
