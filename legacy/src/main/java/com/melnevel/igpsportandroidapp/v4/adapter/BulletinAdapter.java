/*
 * Binds a list of bulletin records to rows of the item_bulletin layout for an AdapterView. getView
 * reuses rows through a ViewHolder kept in each row's tag. It loads each avatar with Picasso from
 * a URL built by StringUtil.spliceAvatarUrl, colours the title by read state and turns the send
 * time into a short label. refresh swaps the backing list and asks the view to redraw, so the list
 * reference is the only data state.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.globalapp.bean.v3.BulletinBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 通知公告适配器
 */

public class BulletinAdapter extends BaseAdapter {
    private static final String TAG = BulletinAdapter.class.getSimpleName();

    private Context context;
    /**
     * Backing data; getCount calls size on it, so it must not be null, and refresh replaces the
     * reference rather than copying it.
     */
    private List<BulletinBean> list;

    public BulletinAdapter(Context context, List<BulletinBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BulletinBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position, not the bulletin,
        // when refresh changes the list.
        return position;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n", "SimpleDateFormat"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row; the new holder caches the four child
        // views in the tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bulletin,
                    parent, false);
            holder.cvAvatar = convertView.findViewById(R.id.cv_avatar);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvDescr = convertView.findViewById(R.id.tv_descr);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BulletinBean bulletinBean = list.get(position);
        String urlPath = StringUtil.spliceAvatarUrl("http://api.vendor.example", bulletinBean.getImg());
        Log.i(TAG, "getView: urlPath = " + urlPath);
        // An empty spliced URL means there is no image, so any pending Picasso request for this
        // view is cancelled and the drawable cleared, and a recycled row does not keep the
        // previous item's avatar.
        if (!"".equals(urlPath)) {
            Picasso.get().load(urlPath).into(holder.cvAvatar);
        } else {
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }
        holder.tvTitle.setText(bulletinBean.getTitle());

        // Read state 0 draws the title black and 1 grey; any other value leaves the colour the row
        // already had.
        if (bulletinBean.getIsRead() == 0) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_black));
        } else if (bulletinBean.getIsRead() == 1) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_gray));
        }
        holder.tvDescr.setText(bulletinBean.getDescr());
        // Stays -1 when the send time does not match yyyy/MM/dd HH:mm:ss and the ParseException is
        // caught.
        int differentDays = -1;
        try {
            String dateStr = bulletinBean.getSendTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = format.parse(dateStr);
            differentDays = Util.differentDays(date, new Date());
        } catch (ParseException p) {
            LogUtils.e(p.toString());
        }
        // Label choice, checked in order: a same-day time shows HH:mm. A gap of 1 to 9 days shows
        // the count followed by the before_day string, so 3 days gives "3" plus that string. A gap
        // of 10 or more shows yyyy/MM/dd, and an unparsed time shows the unknown string.
        if (Util.isToday(ValueHelper.convertTime(bulletinBean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
            holder.tvTime.setText(ValueHelper.convertTime(bulletinBean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        } else if (differentDays >= 1 && differentDays <= 9) {
            holder.tvTime.setText(differentDays + context.getString(R.string.before_day));
        } else if (differentDays >= 10) {
            holder.tvTime.setText(ValueHelper.convertTime(bulletinBean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"));
        } else if (differentDays == -1) {
            holder.tvTime.setText(context.getString(R.string.unknown));
        }
        return convertView;
    }

    /**
     * Replaces the list reference and notifies observers, so getView runs again against the new
     * items.
     */
    public void refresh(List<BulletinBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private CircleImageView cvAvatar;
        private TextView tvTitle;
        private TextView tvDescr;
        private TextView tvTime;
    }

}
