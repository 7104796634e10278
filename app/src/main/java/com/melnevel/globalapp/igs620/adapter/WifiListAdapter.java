/*
 * Shows a list of WlanInfo entries as rows in a RecyclerView and reports taps through a callback.
 * The constructor keeps the caller's list and context. getItemCount and onBindViewHolder read that
 * list directly, so edits to it appear only after the caller notifies the adapter.
 * onCreateViewHolder inflates a row, RecyclerHolder caches its child views, and onBindViewHolder
 * fills them. setItemListener must be called before any row is tapped, because the click handler
 * calls the stored listener directly.
 */
package com.melnevel.globalapp.igs620.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.bean.WlanInfo;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.RecyclerHolder> {

    private Context mContext;
    private List<WlanInfo> wlanInfoList;
    /**
     * Assigned only through setItemListener, and null until then.
     */
    private onRecyclerItemClickerListener mListener;

    public WifiListAdapter(Context context, List<WlanInfo> wlanInfoList) {
        this.mContext = context;
        this.wlanInfoList = wlanInfoList;
    }

    public interface onRecyclerItemClickerListener {
        void onRecyclerItemClick(int position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_wifi_layout, viewGroup, false);
        return new RecyclerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder recyclerHolder, final int position) {
        WlanInfo info = wlanInfoList.get(position);
        // The final row shows only its SSID, with the lock icon, signal icon and divider hidden.
        // For example, with 5 entries, position 4 takes this branch.
        if (position == getItemCount() - 1) {
            recyclerHolder.tvSsid.setText(info.getSsid());
            recyclerHolder.ivEncryption.setVisibility(View.INVISIBLE);
            recyclerHolder.ivSignal.setVisibility(View.INVISIBLE);
            recyclerHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            recyclerHolder.tvSsid.setText(info.getSsid());
            if (info.isEncrypted()) {
                recyclerHolder.ivEncryption.setVisibility(View.VISIBLE);
            } else {
                recyclerHolder.ivEncryption.setVisibility(View.INVISIBLE);
            }
            // Signal strength is compared as a negative number. A value of -30 gives the strong
            // icon, -60 falls in the -85 to -36 band and gives the medium icon, and -90 gives the
            // weak icon.
            if (info.getSignalStrength() >= -35) {
                recyclerHolder.ivSignal.setImageResource(R.mipmap.icon_strong_signal);
            } else if (info.getSignalStrength() >= -85) {
                recyclerHolder.ivSignal.setImageResource(R.mipmap.icon_medium_signal);
            } else {
                recyclerHolder.ivSignal.setImageResource(R.mipmap.icon_weak_signal);
            }
            recyclerHolder.divider.setVisibility(View.VISIBLE);
        }
        // The listener receives the position captured when the row was bound.
        recyclerHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRecyclerItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wlanInfoList.size();
    }

    public void setItemListener(onRecyclerItemClickerListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        TextView tvSsid;
        ImageView ivEncryption, ivSignal;
        View divider;

        RecyclerHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            tvSsid = itemView.findViewById(R.id.tv_wifi_ssid);
            ivEncryption = itemView.findViewById(R.id.iv_encryption);
            ivSignal = itemView.findViewById(R.id.iv_signal);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
