/*
 * Sends the app's HTTP requests through one shared HttpRequest and turns their outcomes into
 * BaseView updates. Each request path may sign the parameter map (uploads always do), then shows
 * the view's loading indicator and hands the call to HttpRequest. The callback it passes sends
 * successful bodies, with the caller's OnResponseCallBack, to ResponseFormatData.onResponse,
 * reports failures through the view, and dismisses loading on completion. onSendHttp only chooses
 * between the GET and POST paths by method. Uploads first recompress the image and save it to
 * external storage, then send that saved copy.
 */
package com.sm.area.pick.mvp.model.impl;

import android.graphics.Bitmap;
import android.os.Environment;

import com.example.wsq.library.okhttp.HttpRequest;
import com.example.wsq.library.okhttp.callback.OnDownloadCallBack;
import com.example.wsq.library.okhttp.callback.OnMvpCallBack;
import com.example.wsq.library.utils.ImageUtils;
import com.example.wsq.library.utils.MD5Util;
import com.example.wsq.library.utils.ScreenUtils;
import com.example.wsq.library.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.sm.area.pick.constant.Constant;
import com.sm.area.pick.mvp.callback.OnResponseCallBack;
import com.sm.area.pick.mvp.model.inter.RequestHttpModel;
import com.sm.area.pick.mvp.view.BaseView;
import com.sm.area.pick.tools.ResponseFormatData;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求网络数据实体类
 */

public class RequestHttpModelImpl implements RequestHttpModel {

    /**
     * Created once per model instance and reused by every request, upload and download that the
     * instance issues.
     */
    private HttpRequest request;

    public RequestHttpModelImpl() {
        request = new HttpRequest();
    }

    /**
     * 签名
     */

    private void onPinParam(BaseView view, Map<String, String> param) throws Exception {
        // Signing changes the caller's map: a timestamp in whole seconds is added first so the
        // signature covers it, and the sign entry is added last.
        param.put("timestamp", System.currentTimeMillis() / 1000 + "");

        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(param.entrySet());

        // Entries are ordered by key with String.compareTo, a case-sensitive order, so the signed
        // string does not depend on the map's iteration order.
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {

                return o1.getKey().compareTo(o2.getKey());
            }
        });
        String paramString = "";

        // Example: {page=1, cat=a} plus timestamp=T sorts to cat=a&page=1&timestamp=T&; every pair
        // keeps its trailing &, so the key= suffix follows directly.
        for (int i = 0; i < infoIds.size(); i++) {
            paramString += infoIds.get(i).getKey() + "=" + infoIds.get(i).getValue() + "&";
        }
        // The MD5 of that string plus the key suffix is uppercased and stored under sign; keys and
        // values are hashed exactly as they are, without URL encoding.
        param.put("sign", MD5Util.encrypt(paramString + "key=YOUR_SIGN_KEY").toUpperCase());
        // Each signed request is counted as a request_count analytics event on the view's context,
        // so view must be non-null whenever signing runs.
        MobclickAgent.onEvent(view.getContext(), "request_count");

    }

    @Override
    public void onSendHttp(BaseView view, final String url, String method, Map<String, String> param, OnResponseCallBack<Map<String, Object>> callBack) throws Exception {
        // Convenience form that passes isPin as false, so these requests are never signed.
        onSendHttp(view, url, method, param, false, callBack);
    }

    @Override
    public void onSendHttp(BaseView view, final String url, String method, Map<String, String> param, boolean isPin, OnResponseCallBack<Map<String, Object>> callBack) throws Exception {

        // Only the exact uppercase string POST selects the POST path; any other value, including
        // post or null, falls through to GET.
        if ("POST".equals(method)) {
            onSendPostHttp(view, url, param, isPin, callBack);
        } else {
            onSendGetHttp(view, url, param, isPin, callBack);
        }

    }

    /**
     GET请求
     */
    @Override
    public void onSendGetHttp(final BaseView view, final String url, Map<String, String> param, boolean isPin, final OnResponseCallBack<Map<String, Object>> callBack) throws Exception {

        // Signing runs before the loading indicator appears, so a signing exception reaches the
        // caller with nothing shown.
        if (isPin)
            onPinParam(view, param);

        if (view != null)
            view.showLoadding();

        // Outcomes arrive through this callback, not as a return value: onFailure and onOutTime
        // both become loadFail, and onComplete hides the indicator shown above.
        request.onSendGetRequest(url, param, new OnMvpCallBack<String>() {
            @Override
            public void onSuccess(String response) {


                try {
                    // Parsing and dispatch to callBack happen inside ResponseFormatData; any
                    // exception there is printed and passed to view.onException instead of
                    // reaching callBack.
                    ResponseFormatData.onResponse(view, response, url, callBack);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onException(e.getMessage());
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                if (view != null)
                    view.loadFail(errorMsg);
            }

            @Override
            public void onOutTime(String msg) {
                if (view != null)
                    view.loadFail(msg);
            }

            @Override
            public void onComplete() {
                if (view != null) view.dismissLoadding();
            }
        });

    }

    /**
     * POST请求
     */
    @Override
    public void onSendPostHttp(BaseView view, final String url, Map<String, String> param, boolean isPin, final OnResponseCallBack<Map<String, Object>> callBack) throws Exception {

        if (isPin)
            onPinParam(view, param);

        if (view != null)
            view.showLoadding();

        // Every POST carries the header come=pick, which the GET path here does not send.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("come", "pick");
        // Logged after signing, so the printed parameters include timestamp and sign when isPin is
        // true.
        Logger.d("请求地址：{%s}, 请求参数：{%s}", url, param);
        request.onSendPostRequest(url, param, headMap, new OnMvpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Handled the same way as on the GET path, except that the exception is not
                    // printed before view.onException.
                    ResponseFormatData.onResponse(view, response, url, callBack);
                } catch (Exception e) {
                    view.onException(e.getMessage());
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                if (view != null)
                    view.loadFail(errorMsg);
            }

            @Override
            public void onOutTime(String msg) {
                if (view != null)
                    view.loadFail(msg);
            }

            @Override
            public void onComplete() {
                if (view != null) view.dismissLoadding();
            }
        });

    }


    @Override
    public void onUpdateFile(BaseView view, final String url, File file, Map<String, String> param, String pramsName, String fileType, final OnResponseCallBack<Map<String, Object>> callBack) throws Exception {

        // Uploads are always signed, unlike GET and POST, where isPin decides.
        onPinParam(view, param);

        // Everything after signing depends on a non-null view, because the target size for
        // compression comes from its context.
        if (view != null) {
            view.showLoadding();

            // The image is decoded scaled to the screen's width and height, then recompressed
            // through ImageUtils.compressImage before it is saved.
            Bitmap bitmap = ImageUtils.compressImage(
                    ImageUtils.compressBitmapByPath(
                            file.getAbsolutePath(),
                            ScreenUtils.getScreenWidth(view.getContext()),
                            ScreenUtils.getScreenHeight(view.getContext())), 200);


            File saveFile = null;
            // 首先保存图片
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String storage = Environment.getExternalStorageDirectory() + Constant.FILE_PATH;

                File dirFile = new File(storage);

                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }

                // The name is the current millisecond count plus .jpg, appended directly to the
                // storage path string.
                String fileName = System.currentTimeMillis() + ".jpg";

                saveFile = new File(storage + fileName);

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                // Written as JPEG at quality 100; the bitmap is recycled only after the stream is
                // closed, because compress still reads it while writing.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();

                bitmap.recycle();
            } else {
                ToastUtils.onToast("没有检测到内存卡");
            }

            // saveFile is still null here when no storage was mounted, so after the toast this
            // exception goes to the caller.
            if (saveFile == null || !saveFile.exists())
                throw new Exception("文件不存在");

            // pramsName and fileType are passed unchanged to HttpRequest.onUploadFile, together
            // with the signed parameters.
            request.onUploadFile(url, saveFile, pramsName, fileType, param, new OnMvpCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    try {

                        ResponseFormatData.onResponse(view, response, url, callBack);

                    } catch (Exception e) {
                        // A parse or dispatch exception is shown through loadFail with a fixed
                        // message, not the exception's own text.
                        view.loadFail("数据异常");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // Failures on this path are shown as a toast instead of going to view.loadFail
                    // as they do for GET and POST.
                    if (view != null)
                        ToastUtils.onToast(errorMsg);
                }

                @Override
                public void onOutTime(String msg) {

                }

                @Override
                public void onComplete() {
                    if (view != null) view.dismissLoadding();
                }
            });
        }
    }

    /**
     * 下载文件
     */

    @Override
    public void onDownloadFile(BaseView view, String url, String path, String fileName, OnDownloadCallBack callBack) throws Exception {

        // Results reach the caller only through callBack; the loading indicator is shown and
        // dismissed around the call to request.onDownloadFile.
        view.showLoadding();

        request.onDownloadFile(url, path, fileName, callBack);

        view.dismissLoadding();

    }
}
