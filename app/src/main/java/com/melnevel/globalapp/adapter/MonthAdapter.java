/*
 * Shows one month as a grid of day cells, each with a two-digit day number and an optional count
 * below it. Days outside the current month are disabled. Tapping an enabled day reports the year,
 * the month and the day parsed back from the cell text to the OnItemClickListener. The year and
 * month in that report are the adapter's own fields, which refresh replaces together with the
 * list.
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.DateBean;

import java.text.DecimalFormat;
import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DateBean> list;
    /**
     * Read at click time rather than bind time, so after a refresh, taps on existing cells report
     * the new year and month.
     */
    private int year,month;

    public MonthAdapter(Context context, List<DateBean> list, int year, int month) {
        this.context = context;
        this.list = list;
        this.year = year;
        this.month = month;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_ attributes are not applied.
        return new MonthViewHolder(LayoutInflater.from(context).inflate(R.layout.item_day,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MonthViewHolder holder = (MonthViewHolder) viewHolder;
        holder.refresh(list.get(i),i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Swaps in a new month's list by reference and redraws every cell.
     */
    public void refresh(List<DateBean> list, int year, int month) {
        this.list = list;
        this.year = year;
        this.month = month;
        notifyDataSetChanged();
    }

    class MonthViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate,tvNum;

        MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // The day comes from the shown text, so "05" gives 5; this relies on
                        // refresh writing only a plain number there.
                        listener.onItemClick(year,month,Integer.parseInt(tvDate.getText().toString()));
                    }
                }
            });
        }

        void refresh(DateBean dateBean, int position) {
            int day = dateBean.getDayTime();
            boolean isCurrentMonth = dateBean.getIsCurrentMonth();
            int num = dateBean.getNum();
            // Pads the day to two digits, so day 7 shows as "07".
            DecimalFormat format = new DecimalFormat("00");
            tvDate.setText(format.format(day));
            if(isCurrentMonth){
                tvDate.setEnabled(true);
                tvDate.setSelected(dateBean.isSelected());
            }else{
                // A disabled view does not run its click listener, so days from neighbouring
                // months are never reported; the selected state is not changed in this branch.
                tvDate.setEnabled(false);
            }
            if(num>0){
                tvNum.setText(String.valueOf(num));
                tvNum.setSelected(dateBean.isSelected());
            }else{
                // A zero or negative count leaves the count line blank.
                tvNum.setText("");
            }

        }

    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int year,int month,int day);
    }
}
