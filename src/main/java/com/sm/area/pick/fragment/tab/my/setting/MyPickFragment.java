/*
 * Shows the user's wheat balance from the "mapData" argument and a paged log of wheat entries
 * loaded through UserPersenter. An inline adapter draws each row's remark, creation time and
 * amount prefixed with "+". Page 1 is requested in initView, and each further page when the list
 * reaches the bottom and the last page was full; responseData appends every returned page.
 */
package com.sm.area.pick.fragment.tab.my.setting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.bean.BundleMap;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.DefaultView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的麦粒：余额来自"mapData"，下面是分页的麦粒明细
 */
public class MyPickFragment extends BaseFragment<DefaultView, UserPersenter<DefaultView>> implements DefaultView {
    public static final String TAG = MyPickFragment.class.getName();
    private static final int PAGE_SIZE = 20;

    private final List<Map<String, Object>> mData = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * The page last requested; onLoad raises it before the answer arrives, so repeated scroll
     * events do not ask for the same page twice.
     */
    private int page = 1;

    public static MyPickFragment getInstance() {
        return new MyPickFragment();
    }

    @Override
    protected UserPersenter<DefaultView> createPresenter() {
        return new UserPersenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_my_pick;
    }

    @Override
    protected void initView() throws Exception {
        ((TextView) getView().findViewById(R.id.tv_title)).setText("我的麦粒");
        getView().findViewById(R.id.ll_back).setOnClickListener(v -> mFunctionsManage.invokeFunction(INTERFACE_BACK, ""));
        // The arguments must hold a BundleMap under "mapData"; only the map inside may be null,
        // and then the balance shows 0.
        Map<String, Object> map = ((BundleMap) getArguments().getSerializable("mapData")).getMap();
        ((TextView) getView().findViewById(R.id.tv_wheat)).setText(map == null ? "0" : "" + map.get("user_wheat"));
        RecyclerView rvRecyclerView = getView().findViewById(R.id.rv_RecyclerView);
        onInitRecyclerView_L(rvRecyclerView, 1.0f);
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
                // rows look up their text views on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_wheat_log, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Map<String, Object> item = mData.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_remark)).setText("" + item.get("remark"));
                ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText("" + item.get("create_time"));
                ((TextView) holder.itemView.findViewById(R.id.tv_num)).setText("+" + item.get("num"));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        rvRecyclerView.setAdapter(mAdapter);
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: 20 rows after page 1 gives 20 == 1*20, so page 2 is requested; a first
                // page of 12 rows gives 12 != 20 and paging stops.
                if (!recyclerView.canScrollVertically(1) && mData.size() == page * PAGE_SIZE) {
                    onLoad(page + 1);
                }
            }
        });
        onLoad(1);
    }

    private void onLoad(int page) {
        this.page = page;
        try {
            ipresenter.onWheat_log(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseData(Map<String, Object> map) {
        // The "data" entry must be a list of row maps; if it is missing, addAll receives null and
        // throws.
        mData.addAll((List<Map<String, Object>>) map.get("data"));
        mAdapter.notifyDataSetChanged();
    }
}
