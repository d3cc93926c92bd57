/*
 * Hosts a stack of fragments in R.id.layout_content with MainFragment at the bottom, keeping
 * mListFragment in step with the fragment manager's back stack and curFragment as the fragment on
 * show. Every push goes through onEnter, and each pop (back key, onBreakFragment) removes from the
 * back stack and the list together. setFunctionsForFragment registers callbacks in the
 * FunctionsManage singleton, and fragments use them to ask for navigation, menu changes,
 * permissions and back or exit. On save, the tags of the pushed fragments are stored; onCreate
 * re-enters them later through a delayed handler that looks each tag up in
 * BaseApplication.fragmentMap. An intent extra "tag" of 1 or 2 opens WebFragment.
 */
package com.sm.area.pick.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.example.wsq.library.bean.PageParamBean;
import com.example.wsq.library.struct.FunctionWithParamOnly;
import com.example.wsq.library.struct.FunctionsManage;
import com.example.wsq.library.utils.IntentUtils;
import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseActivity;
import com.sm.area.pick.base.BaseApplication;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.fragment.main.MainFragment;
import com.sm.area.pick.fragment.main.MenuFragment;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.LoginView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity<LoginView, UserPersenter<LoginView>> implements LoginView {
    private int curSelectPosition = 1;//当前选中的菜单位置，默认为1
    /**
     * Is hidden by the next onEnter; after a pop it is reset to the new last element of
     * mListFragment.
     */
    private Fragment curFragment;
    /**
     * Fragments in entry order: index 0 is MainFragment and is never removed by the pop paths,
     * which stop at size 1.
     */
    private List<Fragment> mListFragment;
    private FragmentManager fragmentManager;
    /**
     * Assigned only at the end of onCreate, so getInstance returns null until the first onCreate
     * has finished.
     */
    public static MainActivity activity = null;

    @Override
    protected UserPersenter<LoginView> createPresenter() {
        return new UserPersenter<>();
    }

    public static MainActivity getInstance() {
        return activity;
    }


    @Override
    protected void initView() throws Exception {

    }

    /**
     * what == 1 tells MainFragment, always the first page, to show its "open" marker. Other
     * values are ignored.
     */
    private Handler redMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // If mListFragment is still empty or its first entry is not a MainFragment, get or
                // the cast throws; the catch only prints the exception.
                try {

                    ((MainFragment) mListFragment.get(0)).setRed("open");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Posts through redMessageHandler, which is bound to the thread that built the activity, so
     * setRed runs on that thread whatever thread calls this.
     */
    public void setRedMessage(int what) {
        Message message = new Message();
        message.what = what;
        redMessageHandler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries one saved fragment tag; onEnter(f, tag) re-adds the fragment with a
            // back-stack entry, and a tag missing from the map is only logged.
            String curTag = (String) msg.obj;
            try {
                Map<String, Fragment> fragmentMap = BaseApplication.fragmentMap;
                if (fragmentMap.containsKey(curTag)) {
                    Fragment f = fragmentMap.get(curTag);
                    onEnter(f, curTag);
                } else {
                    throw new Exception("未知的tag:" + curTag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 退出登录时需要清除的用户信息键
     */
    public static String[] clearUserInfo = new String[]{};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before the first onEnter, which appends to it.
        mListFragment = new ArrayList<>();

        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            curSelectPosition = savedInstanceState.getInt("menu_poi", 1);
        }
        // The menu position reaches MainFragment as its arguments, but onEnter sets arguments only
        // when the fragment is not already added.
        Bundle bundle = new Bundle();
        bundle.putInt("menu_poi", curSelectPosition);
        // MainFragment goes in first without a back-stack entry, so back never pops it.
        onEnter(MainFragment.getInstance(), MainFragment.TAG, bundle, false);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("f_tag")) {

                String[] tags = savedInstanceState.getStringArray("f_tag");
                for (int i = 0; i < tags.length; i++) {
                    Message msg = new Message();
                    msg.obj = tags[i];
                    // Every message gets the same delay, e.g. 3 tags give 530 ms each; messages
                    // due at the same time are handled in posting order, so the saved stack order
                    // is kept.
                    handler.sendMessageDelayed(msg, 500 + tags.length * 10);
                }
            }
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1, so an intent without the extra opens nothing; 1 or 2 pushes
            // WebFragment with the "data" bundle onto the back stack.
            int tag = intent.getIntExtra("tag", -1);
            if (tag == 2 || tag == 1) {
                onEnter(WebFragment.getInstance(), WebFragment.TAG, intent.getBundleExtra("data"), true);
            }
        }

        activity = this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(intent.getIntExtra("tag", -1) + "");
        // Defaults to 0 here rather than -1; either default avoids 1 and 2, so the result is the
        // same.
        int tag = intent.getIntExtra("tag", 0);
        if (tag == 2 || tag == 1) {
            onEnter(WebFragment.getInstance(), WebFragment.TAG, intent.getBundleExtra("data"), true);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // One slot per pushed fragment, skipping index 0 because onCreate re-creates MainFragment
        // itself; e.g. [Main, A, B] stores {"A", "B"}.
        String[] tags = new String[mListFragment.size() - 1];
        for (int i = 1; i < mListFragment.size(); i++) {
            tags[i - 1] = mListFragment.get(i).getTag();
        }
        outState.putStringArray("f_tag", tags);
        outState.putInt("menu_poi", curSelectPosition);
    }

    /**
     * Finds the fragment by tag, registers four callbacks in the shared FunctionsManage and hands
     * the manager to it; a tag with no added fragment leaves f null.
     */
    public void setFunctionsForFragment(String tag) {
        BaseFragment f = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        FunctionsManage functionsManager = FunctionsManage.getInstance();
        functionsManager.addFunction(new FunctionWithParamOnly<Integer>(MenuFragment.INTERFACE_WITHP) {
            @Override
            public void function(Integer p) {
                // Stored so the menu position is saved in onSaveInstanceState; it is forwarded to
                // MainFragment only when it is the fragment on show.
                curSelectPosition = p;
                if (curFragment instanceof MainFragment) {
                    ((MainFragment) curFragment).onShowFragnentContent(p);
                }
            }
        });
        functionsManager.addFunction(new FunctionWithParamOnly<PageParamBean>(BaseFragment._INTERFACE_WITHP) {
            @Override
            public void function(PageParamBean param) {
                // A page flagged for login with no stored "token" gets a dialog that leads to
                // onReLogin instead of navigation.
                if (param.isLoginIntercept() && (TextUtils.isEmpty(SharedTools.getInstance(MainActivity.this).onGetString("token")))) {
                    onShowDialog("提示", "您还没有登录，请重新登录！", "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onReLogin();
                            dialog.dismiss();
                        }
                    });
                    return;
                }

                try {
                    //判空 通过则跳转
                    if (param.getFragmentTarget() != null && !TextUtils.isEmpty(param.getFragmentTag())) {
                        // isBack decides whether the new page gets a back-stack entry and can be
                        // popped.
                        onEnter(param.getFragmentTarget(), param.getFragmentTag(), param.getBundle(), param.isBack());
                    } else {
                        ToastUtils.onToast("请设置需要跳转的fragment");
                    }
                } catch (Exception e) {
                    ToastUtils.onToast(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        /**
         * 拦截权限的接口方法
         */
        functionsManager.addFunction(new FunctionWithParamOnly<Object[]>(BaseFragment.INTERFACE_PERMISSION) {
            @Override
            public void function(Object[] param) {
                // param must hold the listener at index 0 and the permission names at index 1;
                // request code 200 is what the result will carry.
                OnPermissionListener ls = (OnPermissionListener) param[0];
                String[] permission = (String[]) param[1];
                setPermissionListener(ls);//在BaseActivity中设置
                ActivityCompat.requestPermissions(MainActivity.this, permission, 200);
            }
        });
        functionsManager.addFunction(new FunctionWithParamOnly<String>(BaseFragment.INTERFACE_BACK) {
            @Override
            public void function(String p) {
                // Empty means one back step; INTERFACE_EXIT opens the log-out dialog that goes to
                // LoginActivity; any other value pops down to the fragment with that tag.
                if (TextUtils.isEmpty(p)) {
                    onKeyBack();
                } else if (p.equals(BaseFragment.INTERFACE_EXIT)) {
                    onExitApp(false, false);
                } else {
                    onBreakFragment(p);
                }
            }
        });
        f.setFunctionsManager(functionsManager);
    }

    /**
     * Pops from the top until the top fragment's tag matches; get(i) is always the last element
     * because each pass removes it and decrements i. For [Main, A, B, C] with "A": C and B are
     * popped and the loop stops at A. An unknown tag pops everything down to [Main].
     */
    public void onBreakFragment(String tag) {
        for (int i = mListFragment.size() - 1; i > 0; i--) {
            if (mListFragment.get(i).getTag().equals(tag)) {
                break;
            } else {
                fragmentManager.popBackStack();
                mListFragment.remove(mListFragment.size() - 1);
                curFragment = mListFragment.get(mListFragment.size() - 1);
            }
        }
    }

    /**
     * 进入新的fragment（可回退）
     *
     * @param gotoF fragment
     * @param tag fragment标签
     */
    private void onEnter(Fragment gotoF, String tag) {
        onEnter(gotoF, tag, true);
    }

    private void onEnter(Fragment f, String tag, boolean isBack) {
        onEnter(f, tag, null, isBack);
    }

    /**
     * Hides the current fragment, then adds gotoF only if it is not already added; arguments, the
     * list entry and the optional back-stack entry are set only on that first add. An added
     * fragment is just shown, so it is not appended twice.
     */
    private void onEnter(Fragment gotoF, String tag, Bundle bundle, boolean isBack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (curFragment != null) {
            transaction.hide(curFragment);
        }
        if (!gotoF.isAdded()) {
            if(bundle != null) {
                gotoF.setArguments(bundle);
            }
            mListFragment.add(gotoF);
            transaction.add(R.id.layout_content, gotoF, tag);
            if (isBack) {
                transaction.addToBackStack(tag);
            }
        }
        transaction.show(gotoF);


        // commit throws IllegalStateException after the state has been saved;
        // commitAllowingStateLoss avoids that, though the change may be lost if the activity is
        // recreated.
        if (fragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }

        curFragment = gotoF;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The web page handles the back key itself; either way the event is consumed.
            if (curFragment instanceof WebFragment) {
                ((WebFragment) curFragment).onKeyDown(keyCode, event);
                return true;
            } else {
                onKeyBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When only MainFragment remains, popBackStack has nothing to pop and the exit-app dialog is
     * shown instead.
     */
    private void onKeyBack() {
        fragmentManager.popBackStack();
        if (mListFragment.size() > 1) {
            mListFragment.remove(mListFragment.size() - 1);
            curFragment = mListFragment.get(mListFragment.size() - 1);
        } else {
            onExitApp(true, false);
        }
    }

    /**
     * Confirming with isExitApp true just finishes; otherwise LoginActivity is started first. Both
     * calls in this class pass false for isCache, so the keys in clearUserInfo are not cleared
     * from here.
     */
    private void onExitApp(final boolean isExitApp, final boolean isCache) {
        onShowDialog("提示", isExitApp ? "您确定退出应用吗？" : "您确定退出当前用户？", "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isCache) {
                    SharedTools.getInstance(MainActivity.this).onClearUserInfo(clearUserInfo);
                }
                if (isExitApp) {
                    finish();
                } else {
                    try {
                        IntentUtils.onStartActivity(MainActivity.this, LoginActivity.class, null);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        }, "取消");
    }

    @Override
    public String getUserName() {
        // Supplies stored credentials to the presenter in place of input fields.
        return SharedTools.getInstance(this).onGetString("user_phone");
    }

    @Override
    public String getPassword() {
        return SharedTools.getInstance(this).onGetString("password");
    }

    @Override
    public void onLoginResponse(Map<String, Object> map) {
        try {
            IntentUtils.onStartActivity(MainActivity.this, LoginActivity.class, null);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
