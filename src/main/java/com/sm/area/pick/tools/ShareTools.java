/*
 * Sends title, content and URL as one plain-text share to an app picked by channel number 1 to 4,
 * indexing three parallel arrays with channel minus one. A channel with an explicit activity
 * targets that class; the others target only the package. When nothing resolves, a toast names the
 * app that is missing.
 */
package com.sm.area.pick.tools;

import android.app.Activity;
import android.content.Intent;

import com.example.wsq.library.utils.ToastUtils;

/**
 * 分享：1微信好友，2朋友圈，3QQ好友，4QQ空间。以文字分享交给对应的应用，没有安装时提示
 */
public class ShareTools {
    /**
     * Parallel to ACTIVITIES and NAMES; the first two channels share one package and differ only
     * in the activity they open.
     */
    private static final String[] PACKAGES = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.qzone"};
    private static final String[] ACTIVITIES = {"com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm.ui.tools.ShareToTimeLineUI", null, null};
    private static final String[] NAMES = {"微信", "微信", "QQ", "QQ空间"};

    private Activity mActivity;

    public ShareTools(Activity activity) {
        this.mActivity = activity;
    }

    public void onShare(int channel, String title, String content, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
        // Channel 2 reads index 1; a channel outside 1 to 4 throws ArrayIndexOutOfBoundsException
        // here.
        if (ACTIVITIES[channel - 1] != null) {
            intent.setClassName(PACKAGES[channel - 1], ACTIVITIES[channel - 1]);
        } else {
            intent.setPackage(PACKAGES[channel - 1]);
        }
        // Resolving first avoids the ActivityNotFoundException that startActivity would throw when
        // the target app is not installed.
        if (mActivity.getPackageManager().resolveActivity(intent, 0) == null) {
            ToastUtils.onToast("您还没有安装" + NAMES[channel - 1]);
        } else {
            mActivity.startActivity(intent);
        }
    }
}
