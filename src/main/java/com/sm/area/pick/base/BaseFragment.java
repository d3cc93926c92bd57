/*
 * Base for the app's fragments, mirroring BaseActivity: onCreateView inflates the layout, binds
 * views and attaches a new presenter; onViewCreated runs initView and then onVisible if the
 * fragment is shown; and onDestroyView detaches the presenter. Fragments do not navigate
 * themselves. They pass string-keyed commands with arguments to the FunctionsManage they are
 * given. On attach, each tagged fragment is recorded in BaseApplication.fragmentMap and asks a
 * MainActivity host to register its functions. Dialogs, loading state and re-login are forwarded
 * to the hosting BaseActivity, and helpers set up vertical lists, grids and banners.
 */
package com.sm.area.pick.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.wsq.library.bean.PageParamBean;
import com.example.wsq.library.struct.FunctionsManage;
import com.example.wsq.library.utils.DensityUtil;
import com.example.wsq.library.utils.ToastUtils;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.mvp.presenter.BasePresenter;
import com.sm.area.pick.mvp.view.BaseView;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 所有Fragment的基类。页面之间的跳转、返回和权限申请都通过MainActivity注册的FunctionsManage完成
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment implements BaseView {
    /**
     * 打开一个页面，参数为PageParamBean
     */
    public static final String _INTERFACE_WITHP = BaseFragment.class.getName() + "_INTERFACE_WITHP";
    /**
     * 返回，参数为空时后退一页，为INTERFACE_EXIT时退出登录，否则回到该tag的页面
     */
    public static final String INTERFACE_BACK = BaseFragment.class.getName() + "_INTERFACE_BACK";
    public static final String INTERFACE_EXIT = BaseFragment.class.getName() + "_INTERFACE_EXIT";
    /**
     * 申请权限，参数为Object[]{OnPermissionListener, String[]}
     */
    public static final String INTERFACE_PERMISSION = BaseFragment.class.getName() + "_INTERFACE_PERMISSION";

    protected P ipresenter;
    /**
     * Null until setFunctionsManager is called; the navigation helpers here call it without a
     * check, so it must be set before any click or scroll can reach them.
     */
    protected FunctionsManage mFunctionsManage;
    /**
     * One bean per fragment, reused and overwritten by every navigation request, so callers reset
     * its target, login flag and bundle each time.
     */
    protected PageParamBean paramBean = new PageParamBean();

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView() throws Exception;

    public void setFunctionsManager(FunctionsManage functionsManage) {
        this.mFunctionsManage = functionsManage;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only tagged fragments are recorded, keyed by tag, so a later fragment with the same tag
        // replaces the earlier entry.
        if (getTag() != null) {
            BaseApplication.fragmentMap.put(getTag(), this);
            // Only a MainActivity host is asked for functions; under any other activity this
            // attach does not set mFunctionsManage.
            if (context instanceof MainActivity) {
                ((MainActivity) context).setFunctionsForFragment(getTag());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // A new presenter is made for each view creation, and onDestroyView detaches it again.
        ipresenter = createPresenter();
        ipresenter.attachView((V) this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initView();
        } catch (Exception e) {
            onException(e.getMessage());
            e.printStackTrace();
        }
        // A fragment added hidden skips this; its first onVisible then comes from onHiddenChanged
        // when it is shown.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide calls made through a FragmentTransaction land here; only showing triggers
        // onVisible.
        if (!hidden) {
            onVisible();
        }
    }

    /**
     * 第一次显示以及每次重新显示时调用
     */
    protected void onVisible() {
    }

    @Override
    public void onDestroyView() {
        ipresenter.deachView();
        super.onDestroyView();
    }

    public void onRequestPermission(String[] permissions, BaseActivity.OnPermissionListener listener) {
        mFunctionsManage.invokeFunction(INTERFACE_PERMISSION, new Object[]{listener, permissions});
    }

    /**
     * 竖直列表，divider为条目间距(dp)
     */
    protected void onInitRecyclerView_L(RecyclerView recyclerView, float divider) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Converted once: a divider of 1.0 dp on a 3x density screen gives 3 px below every item,
        // the last one included.
        final int space = DensityUtil.dp2px(getActivity(), divider);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = space;
            }
        });
    }

    protected void onInitRecyclerView_G(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
    }

    /**
     * 轮播图，点击后在WebFragment中打开对应的链接
     */
    protected void onInitBanner(Banner banner, List<String> images, final List<String> links) {
        // Clicking image i opens links.get(i), so links must be at least as long as images.
        banner.setImages(images).setOnBannerListener(position -> {
            // A new WebFragment is created for every click and given the url with type "1"; login
            // is not required.
            paramBean.setFragmentTarget(WebFragment.getInstance(), WebFragment.TAG);
            paramBean.setLoginIntercept(false);
            Bundle bundle = new Bundle();
            bundle.putString("url", links.get(position));
            bundle.putString("type", "1");
            paramBean.setBundle(bundle);
            mFunctionsManage.invokeFunction(_INTERFACE_WITHP, paramBean);
        }).start();
    }

    /**
     * Every host must be a BaseActivity, or the forwarding methods below throw ClassCastException.
     */
    private BaseActivity activity() {
        return (BaseActivity) getActivity();
    }

    public void onShowDialog(String title, String msg) {
        activity().onShowDialog(title, msg);
    }

    public void onShowDialog(String title, String msg, String okText, DialogInterface.OnClickListener okListener) {
        activity().onShowDialog(title, msg, okText, okListener);
    }

    public void onShowDialog(String title, String msg, String okText, DialogInterface.OnClickListener okListener, String cancelText) {
        activity().onShowDialog(title, msg, okText, okListener, cancelText);
    }

    public void onShowDialog(String title, String msg, String okText, DialogInterface.OnClickListener okListener,
                             String cancelText, DialogInterface.OnClickListener cancelListener) {
        activity().onShowDialog(title, msg, okText, okListener, cancelText, cancelListener);
    }

    /**
     * 请求可能在页面关闭之后才返回，此时不再操作加载框
     */
    @Override
    public void showLoadding() {
        if (getActivity() != null) {
            activity().showLoadding();
        }
    }

    @Override
    public void dismissLoadding() {
        if (getActivity() != null) {
            activity().dismissLoadding();
        }
    }

    @Override
    public void loadFail(String msg) {
        ToastUtils.onToast(msg);
    }

    @Override
    public void onException(String msg) {
        ToastUtils.onToast(msg);
    }

    @Override
    public void onReLogin() {
        activity().onReLogin();
    }
}
