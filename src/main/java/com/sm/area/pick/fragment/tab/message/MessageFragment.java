/*
 * Messages tab: it embeds a MessageListFragment in the fl_messge container and reacts to taps on
 * its rows through listener. initView, onVisible and onReStart each build a fresh list fragment
 * with the same settings and replace the previous one. A row tap opens a web page for the message
 * and may mark it read. A tap on the delete view asks for confirmation before the presenter
 * deletes the message, and responseData then refreshes df.
 */
package com.sm.area.pick.fragment.tab.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.example.wsq.library.listener.OnRecyclerMapListener;
import com.example.wsq.library.tools.status.AppStatus;
import com.example.wsq.library.utils.ToastUtils;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.fragment.list.MessageListFragment;
import com.sm.area.pick.mvp.presenter.DefaultPresenter;
import com.sm.area.pick.mvp.view.MessageView;

import java.util.Map;

public class MessageFragment extends BaseFragment<MessageView, DefaultPresenter<MessageView>> implements MessageView {

    public static final String TAG = "com.sm.area.pick.fragment.tab.message.MessageFragment";

    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @BindView(R.id.fl_messge)
    FrameLayout flMessge;

    /**
     * The latest embedded list fragment, reassigned on every rebuild.
     */
    MessageListFragment df;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_message;
    }

    @Override
    protected DefaultPresenter createPresenter() {
        return new DefaultPresenter();
    }

    @Override
    protected void initView() throws Exception {
        // Overrides the default "1". Bundle.getString yields null when the key is absent, so type
        // can end up null, and getArguments must not be null here.
        type = getArguments().getString("type");
        df = MessageListFragment.newInstance();
        df.setRefreshEnable(false, true);
        df.setType(type, listener);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_messge, df);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }


    @Override
    public void onMessageResponse(Map<String, Object> data) {
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Builds a new list fragment on every call rather than reusing df, repeating the setup
        // from initView.
        df = MessageListFragment.newInstance();
        df.setRefreshEnable(false, true);
        df.setType(type, listener);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_messge, df);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }


    private String type = "1";

    OnRecyclerMapListener listener = new OnRecyclerMapListener() {
        @Override
        public void onListener(final Map<String, Object> data, View v) {
            // Every view except the delete button opens the message detail page.
            if (v.getId() != R.id.ll_contacts_delete) {
                paramBean.setFragmentTarget(WebFragment.getInstance(), WebFragment.TAG);
                paramBean.setLoginIntercept(false);
                Bundle bundle = new Bundle();
                Object link = data.get("link");
                // A stored link is used when its string form is non-empty; otherwise the address
                // is built from msg_id, and a missing msg_id becomes the text null.
                if (link != null && !TextUtils.isEmpty("" + link)) {
                    bundle.putString("url", "" + link);
                } else {
                    bundle.putString("url", "https://user.portal.example/getMsgDetail?msg_id=" + data.get("msg_id"));
                }
                bundle.putString("type", "3");
                bundle.putString("name", "" + data.get("name"));
                bundle.putString("msg", "" + data.get("msg"));
                bundle.putString("id", "" + data.get("id"));
                paramBean.setBundle(bundle);
                // The comparison is on the string form, so both "1" and the integer 1 trigger the
                // read-status call; a failure there is only logged, and navigation still happens.
                if ("1".equals("" + data.get("is_read"))) {
                    try {
                        ipresenter.changeMsgReadStatus("" + data.get("msg_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mFunctionsManage.invokeFunction(_INTERFACE_WITHP, paramBean);
            } else {
                onShowDialog("提示", "确定删除该条消息?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // Deletion is keyed by id, while the read-status call above uses
                            // msg_id.
                            ipresenter.deleMessage("" + data.get("id"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }
    };

    @Override
    public void responseData(Map<String, Object> data) {
        // Each call shows a deletion toast and reloads whichever list fragment df currently names.
        ToastUtils.onToast("删除成功！");
        df.refreshData();
    }

    public void onReStart() {
        // Same rebuild as onVisible, with the status bar restyled first.
        AppStatus.translucentStatusBar(getActivity(),true,false);
        df = MessageListFragment.newInstance();
        df.setRefreshEnable(false, true);
        df.setType(type, listener);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_messge, df);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }
}
