/*
 * Binds a list of FansBean to rows of an AdapterView, reusing inflated rows through a ViewHolder
 * kept in the view's tag. Each bind loads the avatar with Picasso from a URL built by
 * StringUtil.spliceAvatarUrl, sets the nickname, and styles the follow button from the fan's
 * status. Taps on the avatar and the button go to the OnFansItemClickListener, which has to be set
 * with setOnFansItemClickListener before any row is tapped. refresh swaps in a new list and
 * redraws.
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
import com.melnevel.igpsportandroidapp.v4.bean.FansBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的粉丝
 */

public class FansAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in; getCount, getItem and getView all read it, and refresh
     * replaces it.
     */
    private List<FansBean> mList;
    private Context context;
    private OnFansItemClickListener listener;
    private static final String TAG = FansAdapter.class.getSimpleName();

    public FansAdapter(Context context, List<FansBean> mList) {
        this.context = context;
        this.mList = mList;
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
        // The id is the row position, so an entry's id changes when refresh reorders the list.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against parent with attachToRoot false, so the row gets the parent's layout
            // params while the ListView still adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_fans, parent, false);
            holder.cvAvatar = (CircleImageView) convertView.findViewById(R.id.cv_avatar);
            holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.tvFocus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FansBean fansBean = mList.get(position);
        Log.i(TAG, "getView: " + fansBean.toString());
        String urlPath = StringUtil.spliceAvatarUrl("http://api.fitness.example", fansBean.getAvatar());
        Log.i(TAG, "urlPath: " + urlPath);
        // With no URL, any pending Picasso load on this recycled image view is cancelled before
        // clearing it, so an earlier fan's avatar cannot arrive later and fill this row.
        if (!"".equals(urlPath)) {
            Picasso.get().load(urlPath).into(holder.cvAvatar);
        } else {
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }
        holder.tvNickname.setText(fansBean.getNickName());

        // A new listener is set on every bind so it captures this position's fansBean rather than
        // the one the recycled row last showed.
        holder.cvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert listener != null;
                listener.onAvatarClick(fansBean);
            }
        });

        // Status 0 shows the follow label in red and status 1 shows the followed label in gray;
        // other values set nothing here.
        int status = fansBean.getStatus();
        if (status == 0) {
            holder.tvFocus.setText(R.string.focus_value);
            holder.tvFocus.setTextColor(Color.RED);
            holder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.tv_bg_unattended));
        } else if (1 == status) {
            holder.tvFocus.setText(R.string.followed);
            holder.tvFocus.setTextColor(Color.GRAY);
            holder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.tv_bg_followed));
        }

        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert listener != null;

                // The position is passed along with the bean, which lets the caller find and
                // update that entry and then call refresh.
                listener.onFocusButtonClick(fansBean, position);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private CircleImageView cvAvatar;
        private TextView tvNickname;
        private TextView tvFocus;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which makes the ListView call
     * getCount and getView again.
     */
    public void refresh(List<FansBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public interface OnFansItemClickListener {
        void onAvatarClick(FansBean fansBean);

        void onFocusButtonClick(FansBean fansBean, int pos);
    }

    public void setOnFansItemClickListener(OnFansItemClickListener listener) {
        this.listener = listener;
    }
}
