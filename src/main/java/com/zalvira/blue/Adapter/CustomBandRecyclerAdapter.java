/*
 * Fills a RecyclerView with band entries, each showing a name and an icon taken either from a
 * drawable id or from a URL loaded by Glide. The adapter holds its own copy of the data, replaced
 * as a whole by setData. Item clicks go through one shared listener: onBindViewHolder stores the
 * position as the item view's tag, and onClick reads it back and forwards it to the registered
 * callback.
 */
package com.zalvira.blue.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.CustomBandJavabean;

import java.util.ArrayList;
import java.util.List;

public class CustomBandRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContxt;
    private RecyclerViewItemClickLisenter itemClickLisenter;
    private ArrayList<CustomBandJavabean> mData = new ArrayList<>();

    public CustomBandRecyclerAdapter(Context mContxt) {
        this.mContxt = mContxt;
    }

    public void setData(List<CustomBandJavabean> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.custom_band_recyclerview_layout_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        // The adapter itself is the click listener for every item view, so the position has to
        // come from the view's tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Refreshed on every bind, so a recycled view reports its current position when clicked.
        myViewHolder.Itemview.setTag(position);
        CustomBandJavabean bandJavabean = mData.get(position);
        myViewHolder.mBandName.setText(bandJavabean.getName());
        // A null URL means a local icon, shown from its resource id; otherwise the URL is loaded.
        if (bandJavabean.getIconUrl() == null) {
            myViewHolder.mBandIcon.setImageResource(bandJavabean.getIconID());
        } else {
            setIcon(myViewHolder.mBandIcon, bandJavabean.getIconUrl());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void setIcon(ImageView mBandIcon, String iconUrl) {
        // Glide keeps the decoded image in its disk cache and sizes it to 70 by 70 pixels before
        // setting it.
        Glide.with(mContxt).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(70, 70).into(mBandIcon);
    }

    @Override
    public void onClick(View v) {
        notifyItemClick(v, (Integer) v.getTag());
    }

    private void notifyItemClick(View view, int postion) {
        // Clicks are dropped while no listener is set.
        if (itemClickLisenter != null) {
            itemClickLisenter.onItemClick(view, postion);
        }
    }

    public void setItemClickLisenter(RecyclerViewItemClickLisenter itemClickLisenter) {
        this.itemClickLisenter = itemClickLisenter;
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        public View Itemview;
        public ImageView mBandIcon;
        public TextView mBandName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.Itemview = itemView;
            mBandIcon = itemView.findViewById(R.id.band_icon);
            mBandName = itemView.findViewById(R.id.band_name);
        }
    }

    public interface RecyclerViewItemClickLisenter {
        void onItemClick(View view, int pos);
    }
}
