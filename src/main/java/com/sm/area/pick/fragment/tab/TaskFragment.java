/*
 * Shows a list of task and message entries in a RecyclerView and opens each entry's detail on tap.
 * The presenter's myTaskMsg loads the list on creation, each time the fragment becomes visible,
 * and on onReStart. onHomeMenuResponse then replaces the shared list in place and refreshes the
 * adapter. Taps go through mFunctionsManage: grouped entries open MessageFragment, and the rest
 * open WebFragment. When notifications are off, a dialog offers to open the system notification
 * settings.
 */
package com.sm.area.pick.fragment.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.wsq.library.listener.OnRecyclerListener;
import com.example.wsq.library.tools.status.AppStatus;
import com.sm.area.pick.R;
import com.sm.area.pick.adapter.HomeDataAdapter;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.fragment.tab.message.MessageFragment;
import com.sm.area.pick.mvp.presenter.DefaultPresenter;
import com.sm.area.pick.mvp.view.HomeDataView;
import com.sm.area.pick.tools.NotificationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskFragment extends BaseFragment<HomeDataView, DefaultPresenter<HomeDataView>> implements HomeDataView {
    public static final String TAG = "com.sm.area.pick.fragment.tab.TaskFragment";
    @BindView(R.id.rv_RecyclerView)
    RecyclerView rvRecyclerView;
    private HomeDataAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is filled in place and never reassigned
     * after initView.
     */
    private List<Map<String, Object>> mData;

    public static TaskFragment getInstance() {
        return new TaskFragment();
    }

    @Override
    protected DefaultPresenter<HomeDataView> createPresenter() {
        return new DefaultPresenter<>();
    }

    /**
     * Each entry must carry a Boolean "group"; a missing value fails on unboxing. type is built by
     * string concatenation, so a null becomes "null". paramBean is reused across taps, so each
     * branch resets the target, the login flag and the bundle before invoking.
     */
    OnRecyclerListener listener = (position, view) -> {
        String type = "" + mData.get(position).get("type");
        if ((boolean) mData.get(position).get("group")) {
            Bundle bundle = new Bundle();
            paramBean.setFragmentTarget(MessageFragment.getInstance(), MessageFragment.TAG);
            paramBean.setLoginIntercept(false);
            bundle.putString("type", type);
            paramBean.setBundle(bundle);
            mFunctionsManage.invokeFunction(_INTERFACE_WITHP, paramBean);
        } else {
            Map<String, Object> map = mData.get(position);
            paramBean.setFragmentTarget(WebFragment.getInstance(), WebFragment.TAG);
            paramBean.setLoginIntercept(false);
            Bundle bundle = new Bundle();
            // A missing, null or empty link gives the msg_id URL.
            if (map.get("link") != null && !TextUtils.isEmpty("" + map.get("link"))) {
                bundle.putString("url", "" + map.get("link"));
            } else {
                String url = "https://user.sample-host.example/getMsgDetail?msg_id=" + map.get("msg_id");
                Log.e("url", url);
                bundle.putString("url", url);
            }
            // Web entries always pass type "3", whatever the entry's own type is.
            bundle.putString("type", "3");
            bundle.putString("name", "" + map.get("name"));
            bundle.putString("msg", "" + map.get("msg"));
            bundle.putString("id", "" + map.get("id"));
            paramBean.setBundle(bundle);
            // The status change runs only when is_read reads "1", and any failure is swallowed so
            // navigation still happens.
            if ("1".equals("" + map.get("is_read"))) {
                try {
                    ipresenter.changeMsgStatus("" + map.get("msg_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mFunctionsManage.invokeFunction(_INTERFACE_WITHP, paramBean);
        }

    };

    @Override
    protected void initView() {
        mData = new ArrayList<>();
        // The dialog does not block, so the adapter is attached and the first load starts whether
        // or not the user responds.
        onInitRecyclerView_L(rvRecyclerView, 0);
        if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            onShowDialog("提示", "请打开通知权限", "去打开", (dialog, which) -> {
                toSetting();
                dialog.dismiss();
            }, "取消");
        }
        mAdapter = new HomeDataAdapter(getActivity(), mData, listener);
        rvRecyclerView.setAdapter(mAdapter);
        try {
            ipresenter.myTaskMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onVisible() {
        // The list is reloaded on every visibility, so returning to the tab picks up status
        // changes made from the detail screens.
        super.onVisible();
        try {
            ipresenter.myTaskMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onReStart() {
        // Besides reloading, it resets the translucent status bar.
        AppStatus.translucentStatusBar(getActivity(), true, true);
        try {
            ipresenter.myTaskMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_tab_task;
    }

    /**
     * The id list is empty, so no listeners are bound and this switch never runs.
     */
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onHomeMenuResponse(List<Map<String, Object>> list) throws Exception {
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens this app's notification settings for the channel NotificationUtils uses. If starting
     * that activity throws, it falls back to the app's general details screen, addressed by a
     * package URI.
     */
    private void toSetting() {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
            // Both key sets carry the same package, so either naming of the extras finds it; the
            // channel is the one NotificationUtils posts to.
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", NotificationUtils.CHANNEL_ID);

            localIntent.putExtra("app_package", getActivity().getPackageName());
            localIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * The remaining HomeDataView callbacks do nothing in this fragment.
     */
    @Override
    public void onHomeData(Map<String, Object> map) throws Exception {

    }

    @Override
    public void onHomeSign(Map<String, Object> map) throws Exception {

    }

    @Override
    public void onHomeGoodsResponse(List<Map<String, Object>> list) throws Exception {

    }

    @Override
    public void responseData(Map<String, Object> map) {
    }

}
