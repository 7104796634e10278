/*
 * Binds a list of users to rows in a friend-search list, recycling each inflated row through a
 * ViewHolder kept in the view's tag. Each row shows an avatar loaded with Picasso from a URL
 * spliced from the API host and the user's avatar path, the nickname, and a follow-state label.
 * Taps on the avatar or the label pass that row's UsersBean to the one registered
 * OnFriendsItemClickListener, so the caller does the actual follow work. refresh swaps in a new
 * list and clear empties the current one, and each then calls notifyDataSetChanged so the list
 * redraws.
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
import com.melnevel.globalapp.bean.api.v2.UsersBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchFriendsAdapter extends BaseAdapter {

	private static final String TAG = SearchFriendsAdapter.class.getSimpleName();
	private Context context;
	private List<UsersBean> mList;
	private OnFriendsItemClickListener listener;

	public SearchFriendsAdapter(Context context, List<UsersBean> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public UsersBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not identify the same user across refreshes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Without a recycled row, the layout is inflated and its views are cached in a ViewHolder
		// on the tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_friends, parent, false);
			holder.cvAvatar = (CircleImageView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
			holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_nick_name);
			holder.tvFocus = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The bean is final so the click handlers below capture this position's user; handlers are
		// reset on every bind, so a recycled row never reports its previous user.
		final UsersBean usersBean = mList.get(position);
		Log.i(TAG, "getView: " + usersBean.toString());

		String urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST, usersBean.getAvatar());

		Log.i(TAG, "urlPath: " + urlPath);

		// An empty URL skips loading and clears any avatar a recycled row last showed.
		if (!"".equals(urlPath)) {
			Picasso.get().load(urlPath).into(holder.cvAvatar);
		} else {
			Picasso.get().cancelRequest(holder.cvAvatar);
			holder.cvAvatar.setImageDrawable(null);
		}

		holder.tvNickname.setText(usersBean.getNickName());

		//点击头像
		holder.cvAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAvatarClick(usersBean);
			}
		});

		//关注状态 0-未关注 1-已关注
		int isFocus = usersBean.getStatus();
		// Status 0 shows the follow prompt in the primary colour and 1 shows the followed label in
		// gray; any other value leaves the text and styling the recycled row last had.
		if (0 == isFocus) {
			holder.tvFocus.setText(R.string.focus_value);
			holder.tvFocus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
			holder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.tv_bg_unattended));
		} else if (1 == isFocus) {
			holder.tvFocus.setText(R.string.followed);
			holder.tvFocus.setTextColor(Color.GRAY);
			holder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.tv_bg_followed));
		}
		/*
		 关注与取消关注
		 */
		holder.tvFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onFocusButtonClick(usersBean);
			}
		});
		return convertView;
	}

	public void refresh(List<UsersBean> userList) {
		mList = userList;
		notifyDataSetChanged();
	}

	/**
	 * This empties the held list object in place, so a list passed to the constructor or refresh
	 * is also emptied for whoever else holds it.
	 */
	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	/**
	 * Both click handlers call this listener directly, so it should be set before rows can be
	 * tapped.
	 */
	public void setOnFriendsItemClickListener(OnFriendsItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnFriendsItemClickListener {
		//点击查看用户信息
		void onAvatarClick(UsersBean usersBean);

		//关注与取消关注
		void onFocusButtonClick(UsersBean usersBean);
	}

	private static class ViewHolder {
		CircleImageView cvAvatar;
		TextView tvNickname;
		TextView tvFocus;
	}
}
