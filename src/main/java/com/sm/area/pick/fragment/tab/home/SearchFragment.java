/*
 * Search screen: typing in the field switches one button between leaving the screen and starting a
 * search, and both hot-search tags and saved search records copy a keyword into the field before
 * searching. The presenter is asked for hot searches once in initView, and for records on each
 * onVisible and after each search. Its callbacks onHotResponse and onGetSearchRecord fill the tag
 * cloud and the record list. mData is the one list given to the adapter, so each change to it is
 * followed by notifyDataSetChanged.
 */
package com.sm.area.pick.fragment.tab.home;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.example.wsq.library.listener.OnRecyclerListener;
import com.example.wsq.library.struct.FunctionsManage;
import com.example.wsq.library.tools.status.AppStatus;
import com.example.wsq.library.utils.LogUtils;
import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.utils.ToastUtils;
import com.sm.area.pick.R;
import com.sm.area.pick.adapter.SearchRecordsAdapter;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.bean.SearchRecordInf;
import com.sm.area.pick.mvp.presenter.SearchPresenter;
import com.sm.area.pick.mvp.view.SearchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchFragment extends BaseFragment<SearchView, SearchPresenter<SearchView>> implements SearchView, TextWatcher {

    public static final String TAG = "com.sm.area.pick.fragment.tab.home.SearchFragment";

    public static SearchFragment getInstance() {
        return new SearchFragment();
    }

    /**
     * Holds the search records shown in the list; this same object was handed to the adapter, so
     * it is only ever changed in place.
     */
    private List<SearchRecordInf> mData;
    private SearchRecordsAdapter mAdapter;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tagcontainerLayout)
    TagContainerLayout tagcontainerLayout;
    @BindView(R.id.rv_RecyclerView)
    RecyclerView rv_RecyclerView;
    @BindView(R.id.ll_layout_hot)
    LinearLayout ll_layout_hot;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_search;
    }

    @Override
    protected SearchPresenter<SearchView> createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView() {
        mData = new ArrayList<SearchRecordInf>();
        // Resets the stored search_keywords entry to an empty string each time the view is set up.
        SharedTools.getInstance(getActivity()).onPutData("search_keywords", "");
        et_search.addTextChangedListener(this);
        onInitRecyclerView();
        try {
            // Hot-search tags are requested once here with the type field, which already holds "0"
            // because field initialisers run when the fragment is constructed.
            ipresenter.onGetHotSearch(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_cancel,R.id.ll_back})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ll_back:
                    mFunctionsManage.invokeFunction(BaseFragment.INTERFACE_BACK, "");
                    break;
                case R.id.tv_cancel:
                    // onGetKeyWords trims the text, so input of only spaces counts as empty and
                    // the button goes back, even though afterTextChanged gave it the search label.
                    if (TextUtils.isEmpty(onGetKeyWords())){
                        mFunctionsManage.invokeFunction(BaseFragment.INTERFACE_BACK);
                    }else{
                        onStartSearch();
                    }
                    break;
            }
        } catch (Exception e) {
            ToastUtils.onToast(e.getMessage());
            e.printStackTrace();
        }
    }

    private void onInitRecyclerView() {
        onInitRecyclerView_L(rv_RecyclerView, 1.0f);
        mAdapter = new SearchRecordsAdapter(getActivity(), mData, listener);
        rv_RecyclerView.setAdapter(mAdapter);
    }

    private String type = "0";
    OnRecyclerListener listener = new OnRecyclerListener() {
        @Override
        public void onListener(int position, View v) {
            try {
                // A null view means the row itself was chosen, so its keyword is searched; any
                // other view is a delete, which asks the presenter to remove the record and drops
                // it from the list at once without waiting for a reply.
                if (v == null) {
                    onSetKeyWords(mData.get(position).getKeywords());
                    onStartSearch();
                } else {
                    ipresenter.onRemoveSearchRecord(mData.get(position).getKeywords());
                    mData.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Logs two analytics events, the second carrying the trimmed keywords, then calls the
     * presenter's search, shows a fixed dialog and reloads the records, in that order.
     */
    private void onStartSearch() {
        try {
            //MobClick中开启自定义事件
            MobclickAgent.onEvent(getActivity(), "user_search_count");
            MobclickAgent.onEvent(getActivity(), "user_search_keywords", onGetKeyWords());
            ipresenter.onSearch();
            onShowDialog("提示", "暂无数据!");
            ipresenter.onGetSearchRecordData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The label follows the raw, untrimmed text on every edit, so " " already shows the search
        // label.
        if (TextUtils.isEmpty(s.toString())) {
            tv_cancel.setText("取消");
        } else {
            tv_cancel.setText("搜索");
        }
    }

    @Override
    public void onGetSearchRecord(List<SearchRecordInf> data) {
        // Replaces the contents rather than the list object, so the adapter keeps working on the
        // same list.
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(Map<String, Object> data) {
        try {
            // Any response here triggers a fresh load of the search records.
            ipresenter.onGetSearchRecordData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHotResponse(Map<String, Object> data) {
        LogUtils.d("热门搜索返回"+data.toString());
        // The hot list is read from the data key with an unchecked cast; onInitTag needs it to be
        // non-null.
        List<String> listStr= (List<String>) data.get("data");
        onInitTag(listStr);
    }

    private void onInitTag(List<String> data) {
        List<int[]> colorList = new ArrayList<int[]>();
        // One colour array is built per tag, so the colour list passed to setTags has the same
        // length and order as the tag list.
        for (int i = 0; i < data.size(); i++) {
            int[] color = new int[]{getResources().getColor(R.color.color_white), getResources().getColor(R.color.color_gray), getResources().getColor(R.color.default_color_gray_1)};
            colorList.add(color);
        }
        tagcontainerLayout.setTagBorderRadius(5);
        tagcontainerLayout.setTags(data, colorList);
        tagcontainerLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
        // Tapping a tag copies its text into the field and searches at once; long and cross clicks
        // do nothing.
        tagcontainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                onSetKeyWords(text);
                onStartSearch();
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public FunctionsManage getFunctionManager() {
        return mFunctionsManage;
    }

    @Override
    public String onGetKeyWords() {
        // Trimmed, so leading and trailing spaces never reach the analytics event or the empty
        // check.
        return et_search.getText().toString().trim();
    }

    @Override
    public void onSetKeyWords(String kw) {
        et_search.setText(kw);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        try {
            // Each call restyles the status bar and reloads the records, so the list is refreshed
            // whenever this callback runs.
            AppStatus.translucentStatusBar(getActivity(), true, false);
            ipresenter.onGetSearchRecordData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
