/*
 * Contract for the model layer's network calls. Each call takes the BaseView that shows progress
 * and errors, plus a callback for the parsed map result. The isPin flag chooses whether parameters
 * are signed, and the upload and download methods also take file and path details.
 */
package com.sm.area.pick.mvp.model.inter;

import com.example.wsq.library.okhttp.callback.OnDownloadCallBack;
import com.sm.area.pick.mvp.callback.OnResponseCallBack;
import com.sm.area.pick.mvp.view.BaseView;

import java.io.File;
import java.util.Map;

public interface RequestHttpModel {

    /**
     * Same as the next overload, with signing turned off in the implementation.
     */
    void onSendHttp(BaseView view, String url, String method, Map<String, String> param, OnResponseCallBack<Map<String, Object>> callBack)throws Exception;

    void onSendHttp(BaseView view, String url, String method, Map<String, String> param, boolean isPin, OnResponseCallBack<Map<String, Object>> callBack)throws Exception;

    void onSendGetHttp(BaseView view, final String url, Map<String, String> param, boolean isPin, final OnResponseCallBack<Map<String, Object>> callBack) throws Exception ;

    void onSendPostHttp(BaseView view,final String url, Map<String, String> param, boolean isPin, final OnResponseCallBack<Map<String, Object>> callBack)throws Exception;

    void onUpdateFile(BaseView view,final String url, File file, Map<String, String> param, String pramsName, String fileType, final OnResponseCallBack<Map<String, Object>> callBack) throws Exception;

    /**
     * Download results go to OnDownloadCallBack, not OnResponseCallBack.
     */
    void onDownloadFile(BaseView view, final String url, String path, String fileName, final OnDownloadCallBack callBack)throws Exception;

}
