/*
 * Renders each CheckBean as a day label. Every day up to the checked-in count gets the highlight
 * image and white text, and later days get the default shape and dark grey text.
 */
package com.sm.area.pick.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sm.area.pick.R;
import com.sm.area.pick.bean.CheckBean;

import java.util.List;

/**
 * 签到弹窗中本期的十天，已签到的天(不大于check)标记出来
 */
public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.ViewHolder> {

    private Context mContext;
    private List<CheckBean> mData;
    /**
     * Number of days already checked in; it is fixed at construction and has no setter, so a new
     * count needs a new adapter.
     */
    private int check;

    public CheckAdapter(Context context, List<CheckBean> mData, int check) {
        this.mContext = context;
        this.mData = mData;
        this.check = check;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int day = mData.get(position).getDay();
        holder.tv_day.setText(day + "天");
        // Inclusive: with check 3, days 1-3 are highlighted and day 4 is not. Both branches set
        // the background and the colour because a recycled holder keeps the previous day's look.
        if (day <= check) {
            holder.tv_day.setBackgroundResource(R.mipmap.img_check_money);
            holder.tv_day.setTextColor(Color.WHITE);
        } else {
            holder.tv_day.setBackgroundResource(R.drawable.shape_check_default);
            holder.tv_day.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_day;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_day = itemView.findViewById(R.id.tv_day);
        }
    }
}
