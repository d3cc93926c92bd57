/*
 * Shows a paged list in a MessageAdapter, fetching messages when the type is "1" and tasks
 * otherwise. setType and setRefreshEnable must be called before the view is created, because
 * initView reads them to build the adapter and to enable pull-to-refresh. Pull-to-refresh and the
 * first display load page 1, which replaces the rows; scrolling to the bottom requests the next
 * page, whose rows onMessageResponse appends.
 */
package com.sm.area.pick.fragment.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.example.wsq.library.listener.OnRecyclerMapListener;
import com.sm.area.pick.R;
import com.sm.area.pick.adapter.MessageAdapter;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.mvp.presenter.DefaultPresenter;
import com.sm.area.pick.mvp.view.MessageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页的消息列表：类型"1"为消息，其他为任务。滑到底部且允许加载更多时加载下一页
 */
public class MessageListFragment extends BaseFragment<MessageView, DefaultPresenter<MessageView>> implements MessageView {
    private static final int PAGE_SIZE = 20;

    private String type = "1";
    private OnRecyclerMapListener listener;
    /**
     * Both default to false, so without setRefreshEnable the list has neither pull-to-refresh nor
     * paging.
     */
    private boolean refresh, loadMore;
    /**
     * The page last requested; it is set when the request is sent, not when the answer returns.
     */
    private int page = 1;
    private final List<Map<String, Object>> mData = new ArrayList<>();
    private MessageAdapter mAdapter;
    private SwipeRefreshLayout srlRefresh;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    public void setRefreshEnable(boolean refresh, boolean loadMore) {
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    public void setType(String type, OnRecyclerMapListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected DefaultPresenter<MessageView> createPresenter() {
        return new DefaultPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_message_list;
    }

    @Override
    protected void initView() throws Exception {
        srlRefresh = getView().findViewById(R.id.srl_refresh);
        srlRefresh.setEnabled(refresh);
        srlRefresh.setOnRefreshListener(this::refreshData);
        final RecyclerView rvRecyclerView = getView().findViewById(R.id.rv_RecyclerView);
        onInitRecyclerView_L(rvRecyclerView, 1.0f);
        mAdapter = new MessageAdapter(getActivity(), mData, listener);
        rvRecyclerView.setAdapter(mAdapter);
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 上一页刚好装满时才有下一页
                if (loadMore && !recyclerView.canScrollVertically(1) && mData.size() == page * PAGE_SIZE) {
                    // Example: pages 1 and 2 gave 40 rows, page is 2, and 2*20 matches, so page 3
                    // is requested; had page 2 returned 15 rows, 35 would not match and loading
                    // stops. Because onLoad raises page at once, later scroll events before the
                    // answer compare 40 with 60 and send nothing.
                    onLoad(page + 1);
                }
            }
        });
        refreshData();
    }

    public void refreshData() {
        onLoad(1);
    }

    private void onLoad(int page) {
        this.page = page;
        try {
            if ("1".equals(type)) {
                ipresenter.getMsg(page);
            } else {
                ipresenter.getTask(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageResponse(Map<String, Object> map) {
        srlRefresh.setRefreshing(false);
        // The stored page decides whether rows are replaced or appended, so each response is
        // treated as the answer to the latest request.
        if (page == 1) {
            mData.clear();
        }
        mData.addAll((List<Map<String, Object>>) map.get("data"));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseData(Map<String, Object> map) {
    }
}
