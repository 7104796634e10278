/*
 * Renders a calendar month grid in a RecyclerView, one cell per DateBean, and reports taps on a
 * cell to an optional OnItemClickListener. refresh(DateBean, int) writes each bean's day, month
 * membership and ride count into the cell's views, and the click handler later reads that state
 * back from those same views rather than from the bean. The adapter-level year and month are
 * shared by every cell and are what a click reports, so refresh(List, int, int) swaps them
 * together with the list before rebinding.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.DateBean;

import java.text.DecimalFormat;
import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<DateBean> list;
    /**
     * Month context for the whole grid; a click reports these values even for a cell whose bean
     * lies outside the current month.
     */
    private int year, month;
    private OnItemClickListener listener;


    public MonthAdapter(Context context, List<DateBean> list, int year, int month) {
        this.context = context;
        this.list = list;
        this.year = year;
        this.month = month;
    }


    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthViewHolder(LayoutInflater.from(context).inflate(R.layout.item_day, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MonthViewHolder) holder).refresh(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one cell's views, looked up once when the cell is created and rewritten on every bind
     * because holders are reused.
     */
    class MonthViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;
        private ImageView ivPlus;
        private TextView tvOne, tvTwo, tvThree, tvFour, tvFive;

        MonthViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.date_item);
            ivPlus = itemView.findViewById(R.id.iv_plus);
            tvOne = itemView.findViewById(R.id.tv_one);
            tvTwo = itemView.findViewById(R.id.tv_two);
            tvThree = itemView.findViewById(R.id.tv_three);
            tvFour = itemView.findViewById(R.id.tv_four);
            tvFive = itemView.findViewById(R.id.tv_five);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isCurrentMonth = true;
                    // The gray set in refresh doubles as the month flag: any date text colored
                    // exactly rgb(204, 204, 204) is read as a day outside the current month, so
                    // the two color values must stay in step.
                    if (Color.rgb(204, 204, 204) == tvDate.getCurrentTextColor()) {
                        isCurrentMonth = false;
                    }
                    if (listener != null) {
                        // The day is parsed from the two-digit date text, so "05" gives 5; hasRide
                        // is true exactly when tvOne is shown, which refresh does only for num
                        // greater than 0.
                        listener.onItemClick(year, month, Integer.parseInt(tvDate.getText().toString())
                                , isCurrentMonth, tvOne.getVisibility() == View.VISIBLE);
                    }
                }
            });
        }

        void refresh(DateBean dateBean, int position) {
            int dayTime = dateBean.getDayTime();
            boolean isCurrentMonth = dateBean.getIsCurrentMonth();
            int num = dateBean.getNum();
            // Pads the day to two digits, e.g. 7 becomes "07" and 23 stays "23".
            tvDate.setText(new DecimalFormat("00").format(dayTime));
            // 当不是本月的时候,日期字体颜色设置为灰色,否则为黑色
            tvDate.setTextColor(isCurrentMonth ? Color.rgb(0, 0, 0) : Color.rgb(204, 204, 204));

            // Five markers show the count one by one and the plus sign appears only past five: num
            // 3 shows tvOne to tvThree, num 7 shows all five plus ivPlus, num 0 shows none;
            // INVISIBLE keeps each marker's space so the cell layout does not shift.
            ivPlus.setVisibility(num > 5 ? View.VISIBLE : View.INVISIBLE);

            tvOne.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
            // Markers are red for days in the current month and gray otherwise; each background is
            // reset on every bind so a reused holder never keeps the previous cell's color.
            tvOne.setBackground(context.getResources().getDrawable(isCurrentMonth ? R.drawable.tv_bg_red : R.drawable.tv_bg_gray));

            tvTwo.setVisibility(num > 1 ? View.VISIBLE : View.INVISIBLE);
            tvTwo.setBackground(context.getResources().getDrawable(isCurrentMonth ? R.drawable.tv_bg_red : R.drawable.tv_bg_gray));

            tvThree.setVisibility(num > 2 ? View.VISIBLE : View.INVISIBLE);
            tvThree.setBackground(context.getResources().getDrawable(isCurrentMonth ? R.drawable.tv_bg_red : R.drawable.tv_bg_gray));

            tvFour.setVisibility(num > 3 ? View.VISIBLE : View.INVISIBLE);
            tvFour.setBackground(context.getResources().getDrawable(isCurrentMonth ? R.drawable.tv_bg_red : R.drawable.tv_bg_gray));

            tvFive.setVisibility(num > 4 ? View.VISIBLE : View.INVISIBLE);
            tvFive.setBackground(context.getResources().getDrawable(isCurrentMonth ? R.drawable.tv_bg_red : R.drawable.tv_bg_gray));
        }
    }


    /**
     * Replaces the list and month context together, then rebinds every cell so later clicks report
     * the new year and month.
     */
    public void refresh(List<DateBean> list, int year, int month) {
        this.list = list;
        this.year = year;
        this.month = month;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int year, int month, int day, boolean isCurrentMonth, boolean hasRide);
    }
}
