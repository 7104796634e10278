/*
 * Builds each tile in code: an image filling a square frame plus a small mark in its top-end
 * corner. Picture tiles load from the list and delete themselves when their mark is tapped. The
 * trailing add tile forwards taps to onAddPicClickListener. setList and setSelectMax do not
 * notify, so a notify call must follow them.
 */
package com.melnevel.igpsportandroidapp.v2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images as square tiles, each with a delete mark, followed by an add tile while fewer
 * than selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1, TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener addListener;
    /**
     * setList keeps the caller's list itself, so deletions through a mark change the caller's list
     * too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The default limit is 9 pictures.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile while below the limit: 3 picked with max 9 gives 4
        // items; 9 picked gives 9 and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when getItemCount added the add tile.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout tile = new FrameLayout(context);
        // A quarter of the parent's width, or wrap content while the parent is unmeasured and
        // reports 0.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tile.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.addView(image, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TextView mark = new TextView(context);
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(0x80000000);
        mark.setPadding(12, 0, 12, 0);
        tile.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new ViewHolder(tile, image, mark);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clear any image left from an earlier bind of this holder.
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(Color.LTGRAY);
            holder.mark.setText("+");
            holder.itemView.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the cropped file when the media was cut, otherwise the compressed one.
        Glide.with(context).load(media.isCut() ? media.getCutPath() : media.getCompressPath()).into(holder.image);
        holder.mark.setText("×");
        holder.mark.setOnClickListener(v -> {
            // Read the position at tap time, because earlier removals leave the bound one stale;
            // the check skips a tile already being removed.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebind the following tiles so their positions stay current.
                notifyItemRangeChanged(index, list.size());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition(), v);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView mark;

        ViewHolder(View itemView, ImageView image, TextView mark) {
            super(itemView);
            this.image = image;
            this.mark = mark;
        }
    }
}
