/*
 * Shows saved search keywords, one row per SearchRecordInf, each with a name and a delete button.
 * Both taps go to the holder's onClick, which reports the row position to the OnRecyclerListener.
 * The second argument is null for a name tap and the delete view for a delete tap, so the listener
 * tells the two apart by it.
 */
package com.sm.area.pick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wsq.library.listener.OnRecyclerListener;
import com.sm.area.pick.R;
import com.sm.area.pick.bean.SearchRecordInf;

import java.util.List;

/**
 * 搜索记录适配器
 */
public class SearchRecordsAdapter extends RecyclerView.Adapter<SearchRecordsAdapter.ViewHolder> {

    /**
     * Read directly by binding and getItemCount, so it must not be null.
     */
    private List<SearchRecordInf> mData;
    private Context mContext;
    private OnRecyclerListener mListener;

    public SearchRecordsAdapter(Context context, List<SearchRecordInf> mData, OnRecyclerListener listener) {
        this.mContext = context;
        this.mData = mData;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_search_records, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the keyword text is set; the delete button needs no per-row state.
        holder.tv_search_name.setText(mData.get(position).getKeywords());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Not static, so onClick can reach mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_search_name)
        TextView tv_search_name;
        @BindView(R.id.ll_delete)
        LinearLayout ll_delete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_search_name, R.id.ll_delete})
        public void onClick(View view) {
            // With no listener set, taps on both views are ignored.
            if (mListener == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_search_name:
                    // A null view marks a tap on the keyword itself, such as to run that search
                    // again.
                    mListener.onListener(getAdapterPosition(), null);
                    break;
                case R.id.ll_delete:
                    // Passing the delete view lets the listener tell a delete apart from a keyword
                    // tap.
                    mListener.onListener(getAdapterPosition(), view);
                    break;
                default:
                    break;
            }
        }
    }
}
