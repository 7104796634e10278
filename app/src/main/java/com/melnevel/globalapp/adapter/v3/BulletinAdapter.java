/*
 * Binds bulletin messages to list rows showing an image, title, description and a relative send
 * time. The title is black for unread and gray for read bulletins, based on the bean's read flag.
 * A send time in the slash-separated date-time pattern is shown as hour and minute when it falls
 * today, as a count of days ago from 1 to 9, and as a date from 10 days on. It is shown as an
 * unknown label when it cannot be parsed.
 */
package com.melnevel.globalapp.adapter.v3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.v3.BulletinBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.common.ValueHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BulletinAdapter extends BaseAdapter {

    private static final String TAG = BulletinAdapter.class.getSimpleName();

    private Context context;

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bulletin, parent, false);
            viewHolder.cvAvatar = convertView.findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
            viewHolder.tvTitle = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_title);
            viewHolder.tvDescr = convertView.findViewById(R.id.tv_descr);
            viewHolder.tvTime = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BulletinBean bean = list.get(position);
        final String urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST, bean.getImg());
        Log.i(TAG, "getView: urlPath = " + urlPath);
        // An empty URL means there is no image. The pending Picasso request is cancelled before
        // the drawable is cleared, so a recycled row does not later receive another bulletin's
        // image.
        if (!"".equals(urlPath)) {
            Picasso.get().load(urlPath).into(viewHolder.cvAvatar);
        } else {
            Picasso.get().cancelRequest(viewHolder.cvAvatar);
            viewHolder.cvAvatar.setImageDrawable(null);
        }
        viewHolder.tvTitle.setText(bean.getTitle());
        // 0 marks unread and 1 marks read; the color is set on each bind because rows are reused.
        if (bean.getIsRead() == 0) {
            //未读
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_black));
        } else if (bean.getIsRead() == 1) {
            //已读
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_gray));
        }

        viewHolder.tvDescr.setText(bean.getDescr());

        // It stays -1 only when parsing throws, and that value later picks the unknown label.
        // Every convertTime call below uses the same slash-separated input pattern, so a value
        // this pattern cannot parse ends up here.
        int differentDays = -1;
        try {
            String str = bean.getSendTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date fromDate = dateFormat.parse(str);
            // The difference is measured against the device's current time at bind time, so the
            // same row can show a different label when it is bound again on a later day.
            Date toDate = new Date();
            differentDays = Util.differentDays(fromDate, toDate);
        } catch (ParseException e) {
            LogUtils.e(e.toString());
        }
        // Today is checked first, so a bulletin sent earlier today shows its hour and minute
        // whatever differentDays holds. A bulletin 3 days old shows 3 followed by the before-day
        // string, and one 12 days old shows its date without a time.
        if (Util.isToday(ValueHelper.convertTime(bean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
            //今天
            viewHolder.tvTime.setText(ValueHelper.convertTime(bean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        } else if (differentDays >= 1 && differentDays <= 9) {
            //1~9天前
            viewHolder.tvTime.setText(differentDays + context.getString(R.string.before_day));
        } else if (differentDays >= 10) {
            //10天前
            viewHolder.tvTime.setText(ValueHelper.convertTime(bean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"));
        } else if (differentDays == -1) {
            viewHolder.tvTime.setText(R.string.unknown);
        }
        return convertView;
    }

    /**
     * 刷新列表数据
     *
     * @param list 刷新后的数据源
     */
    public void refresh(List<BulletinBean> list) {
        // The list is kept by reference, and notifyDataSetChanged makes the list view bind rows
        // again from it.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        private CircleImageView cvAvatar;
        private TextView tvTitle;
        private TextView tvDescr;
        private TextView tvTime;
    }
}
