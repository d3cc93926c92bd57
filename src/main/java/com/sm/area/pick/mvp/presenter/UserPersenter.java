/*
 * Connects the app's account and profile screens to the server: login, registration, verification
 * codes, password reset and change, profile lookup and update, avatar upload, invite code
 * download, version check, parent binding and paginated logs. Each public method reads input from
 * the attached view or from the SharedTools store, builds a string map of form fields, validates
 * parts of it, and posts it through RequestHttpModel or OkhttpUtil to an endpoint name resolved by
 * onUrls. The response comes back asynchronously to a callback that hands it to a view method.
 * Login and profile lookup write server data into SharedTools, and the token, ssid, id and
 * user_phone values that later requests read come from that same store.
 */
package com.sm.area.pick.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.example.wsq.library.okhttp.CallBackUtil;
import com.example.wsq.library.okhttp.OkhttpUtil;
import com.example.wsq.library.okhttp.callback.OnDownloadCallBack;
import com.example.wsq.library.utils.MD5Util;
import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.utils.StringToMap;
import com.example.wsq.library.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.sm.area.pick.constant.Constant;
import com.sm.area.pick.mvp.callback.OnResponseCallBack;
import com.sm.area.pick.mvp.model.impl.DefaultModelImpl;
import com.sm.area.pick.mvp.model.impl.RequestHttpModelImpl;
import com.sm.area.pick.mvp.model.inter.DefaultModel;
import com.sm.area.pick.mvp.model.inter.RequestHttpModel;
import com.sm.area.pick.mvp.view.BaseView;
import com.sm.area.pick.mvp.view.DefaultView;
import com.sm.area.pick.mvp.view.ForgetPsdView;
import com.sm.area.pick.mvp.view.InvateFriendsView;
import com.sm.area.pick.mvp.view.LoginView;
import com.sm.area.pick.mvp.view.MyView;
import com.sm.area.pick.mvp.view.RegisterView;
import com.sm.area.pick.mvp.view.UpdatePasswordView;
import com.sm.area.pick.mvp.view.UserSettingView;
import com.sm.area.pick.tools.RequestParamValidate;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Each method casts getView() to one specific view interface, so it only works while a view of
 * that type is attached; any other view type makes the cast throw ClassCastException.
 */
public class UserPersenter<T extends BaseView> extends BasePresenter<T> {
    /**
     * Each presenter instance creates its own HTTP model, and every network method except onLogin
     * sends through it.
     */
    RequestHttpModel requestHttp = new RequestHttpModelImpl();
    /**
     * Used only by onGetMyList, which returns a local list without any network call.
     */
    DefaultModel defaultModel = new DefaultModelImpl();
    /**
     * The checkbox decides whether the password is remembered, and it also selects the outcome
     * path: with a null checkbox, success skips onLoginResponse and failure reports
     * onLoginResponse(null) instead of a message.
     */
    public void onLogin(CheckBox cb) throws Exception {
        LoginView view = (LoginView) getView();
        // Of all the methods here, only this one checks for a detached view before using it.
        if (view == null)return;
        Map<String, String>param=new HashMap<>();
        param.put("user_phone", view.getUserName());
        param.put("user_password", view.getPassword());
        // Validation runs after the two fields are put in the map but before the loading indicator
        // and the request, so input rejected here starts no network call.
        RequestParamValidate.onValidateMobile(view.getUserName());
        RequestParamValidate.onValidatePassword(view.getPassword());
        view.showLoadding();
        // The timestamp is in whole seconds, so 1234567 ms becomes "1234"; it is added before
        // sorting so that it is covered by the signature.
        param.put("timestamp", System.currentTimeMillis() / 1000+"");
        //排序
        List<Map.Entry<String, String>> infoIds =
                new ArrayList<Map.Entry<String, String>>(param.entrySet());
        // Keys are sorted by String.compareTo, so the order is timestamp, user_password,
        // user_phone ('t' sorts before 'u', and "user_pa" sorts before "user_ph").
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        // Builds "timestamp=T&user_password=P&user_phone=N&key=..." from the sorted pairs. The
        // values are concatenated raw, with no URL encoding.
        String sign = "";
        for (int i = 0; i < infoIds.size(); i++) {
            sign += infoIds.get(i).getKey() + "=" + infoIds.get(i).getValue() + "&";
        }
        sign+= "key=" + "YOUR_SIGN_KEY";
        // The sign entry is added only after the string is built, so it never signs itself; the
        // MD5 hex result is upper-cased before sending.
        param.put("sign", MD5Util.encrypt(sign).toUpperCase());
        // Posts directly through OkhttpUtil rather than requestHttp, which is why the loading
        // indicator and failure handling are managed by hand here.
        OkhttpUtil.okHttpPost(onUrls("userlogin"), param, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On a transport failure only loadFail runs; dismissLoadding at the end of
                // onResponse is not reached on this path.
                view.loadFail("加载失败！");
            }
            @Override
            public void onResponse(String result) throws Exception {
                Logger.d("登录接口：\n response: "+result);
                Map<String, Object> resultMap=StringToMap.onString2Map(result);
                // If "status" is missing, concatenation yields "null" and parseInt throws, which
                // escapes onResponse because it declares throws Exception.
                if (Integer.parseInt(resultMap.get("status")+"")==200) {
                    Map<String,Object>map=(Map<String, Object>) resultMap.get("data");
                    Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
                    while(it.hasNext()){
                        Map.Entry<String, Object> entry = it.next();
                        // Every entry of the response "data" object is stored under its own key.
                        // Later requests in this class read token, ssid, id and similar values
                        // from the same store.
                        SharedTools.getInstance(view.getContext()).onPutData(entry.getKey(), entry.getValue());
                    }
                    if (cb!=null) {
                        SharedTools.getInstance(view.getContext()).onPutData("user_phone",view.getUserName());
                        // When the box is unchecked, an empty string overwrites any previously
                        // saved password.
                        SharedTools.getInstance(view.getContext()).onPutData("password",cb.isChecked()? view.getPassword():"");
                        view.onLoginResponse( resultMap);
                    }
                }else {
                    if (cb==null) {
                        view.onLoginResponse(null);
                    }else {
                        view.loadFail(resultMap.get("msg")+"");
                    }
                }
                view.dismissLoadding();
            }
        });

    }

    /**
     * Sends the user's text to the "improvement" endpoint along with the session fields read from
     * SharedTools.
     */
    public void onGotoTalk(String content) throws Exception {
        DefaultView view = (DefaultView) getView();
        Map<String, String> param = new HashMap<>();
        param.put("content",content);
        param.put("user_phone",SharedTools.getInstance(view.getContext()).onGetString("user_phone"));
        param.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        param.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        // onGetInt is concatenated with "" so the numeric id is sent as a string form field.
        param.put("id",SharedTools.getInstance(view.getContext()).onGetInt("id")+"");
        requestHttp.onSendHttp(view,onUrls("improvement"),"POST",param,true,new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                if (view!=null) view.responseData(response);
            }
        });
    }

    public void onGetValidateCode() throws Exception {
        ForgetPsdView view = (ForgetPsdView) getView();
        Map<String,String>param=new HashMap<>();
        // The phone number is put in the map before it is validated, but the request is only sent
        // after validation returns.
        param.put("user_phone",view.onMobile());
        RequestParamValidate.onValidateMobile(view.onMobile());
        requestHttp.onSendHttp(view,onUrls("textCode"),"POST",param,true,new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try {
                    if (view!=null) view.onGetValidateCode(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Same "textCode" endpoint as onGetValidateCode, but it reads the phone from the registration
     * view and delivers the result to onCodeResponse.
     */
    public void onGetRegisterCode() throws Exception {
        RegisterView view = (RegisterView) getView();
        Map<String,String>param=new HashMap<>();
        param.put("user_phone",view.getUserName());
        RequestParamValidate.onValidateMobile(view.getUserName());
        requestHttp.onSendHttp(view,onUrls("textCode"),"POST",param,true,new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try {
                    if (view!=null) view.onCodeResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void onRegister() throws Exception {
        RegisterView view = (RegisterView) getView();
        Map<String,String>param=new HashMap<>();
        param.put("user_phone",view.getUserName());
        param.put("code",view.getCode());
        param.put("user_password",view.getPassword());
        // Each missing nickname or code shows a toast and returns early without sending; phone and
        // password are checked by RequestParamValidate instead. The checks run in this order:
        // nickname, phone, code, password.
        if (TextUtils.isEmpty(view.getNickName())){
            ToastUtils.onToast("请输入用户名");
            return;
        }else {
            param.put("nick_name",view.getNickName());
        }
        RequestParamValidate.onValidateMobile(view.getUserName());
        if (TextUtils.isEmpty(view.getCode())) {
            ToastUtils.onToast("请输入验证码");
            return;
        }
        RequestParamValidate.onValidatePassword(view.getPassword());
        requestHttp.onSendHttp(view,onUrls("user_regist"),"POST",param,true,new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try {
                    // A successful registration reuses the view's login-response handler.
                    if (view!=null) view.onLoginResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void onForgetPassword() throws Exception {
        ForgetPsdView view = (ForgetPsdView) getView();
        Map<String,String> param=new HashMap<>();
        param.put("phone",view.onMobile());
        // onPassword returns an array. Only element 0 is sent, while the whole array goes to
        // onValidatePassword.
        param.put("pwd",view.onPassword()[0]);
        param.put("code",view.onValidateCode());
        RequestParamValidate.onValidateMobile(view.onMobile());
        RequestParamValidate.onValidatePassword(view.onPassword());
        // The code is validated last, after the phone and password checks.
        RequestParamValidate.validate(view.onValidateCode());
        requestHttp.onSendHttp(view,onUrls("forgetPassword"),"POST",param,true,new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try {
                    if (view!=null) view.onSubmitData(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onUpdatePassword() throws Exception {
        UpdatePasswordView view = (UpdatePasswordView) getView();
        // Declared as a raw Map, so put accepts the array from onGetOldPassword as well as the
        // String from element 0 of the new-password array.
        Map param=new HashMap<>();
        RequestParamValidate.onValidatePassword(view.onGetOldPassword());
        RequestParamValidate.onValidatePassword(view.onGetNewPassword());
        param.put("old_passwd",view.onGetOldPassword());
        param.put("new_passwd",view.onGetNewPassword()[0]);
        param.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        param.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        param.put("id",SharedTools.getInstance(view.getContext()).onGetInt("id")+"");
        requestHttp.onSendHttp(view,onUrls("updatePassword"),"POST",param,true,new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                if (view!=null) view.onUpdatePasswordResponse(response);
            }
        });
    }


    /**
     * Fetches the profile, then stores selected fields of "data" in SharedTools before notifying
     * the view.
     */
    public void onGetUserInfo() throws Exception {
        MyView view = (MyView) getView();
        Map<String, String> param = new HashMap<>();
        param.put("ssid", SharedTools.getInstance(view.getContext()).onGetString("ssid")+"");
        param.put("user_phone",SharedTools.getInstance(view.getContext()).onGetString("user_phone"));
        param.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        param.put("id",SharedTools.getInstance(view.getContext()).onGetInt("id")+"");
        // Validation covers only the four session fields; invited_from is added afterwards, so it
        // is not checked.
        RequestParamValidate.validate(param);
        param.put("invited_from",SharedTools.getInstance(view.getContext()).onGetString("invited_from"));
         requestHttp.onSendHttp(view,onUrls("getUserInfo"),"POST",param,true,new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try {
                    // If "data" is missing or is not a map, the exception is caught and the view
                    // gets loadFail instead of onUserInfoResponse.
                    Map<String,Object>data= (Map<String, Object>) response.get("data");
                    SharedTools.getInstance(view.getContext()).onPutData("id", data.get("id"));
                    SharedTools.getInstance(view.getContext()).onPutData("auth_code", data.get("auth_code"));
                    SharedTools.getInstance(view.getContext()).onPutData("user_avatar", data.get("user_avatar"));
                    SharedTools.getInstance(view.getContext()).onPutData("nick_name", data.get("nick_name"));
                    SharedTools.getInstance(view.getContext()).onPutData("oa_amount", data.get("oa_amount"));
                    SharedTools.getInstance(view.getContext()).onPutData("service_amount", data.get("service_amount"));
                    SharedTools.getInstance(view.getContext()).onPutData("measure_amount", data.get("measure_amount"));
                    view.onUserInfoResponse(response);
                } catch (Exception e) {
                    view.loadFail("数据加载异常！");
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The caller supplies the complete field map. On success the view receives that same map
     * rather than the server response, so it can apply the values it sent.
     */
    public void onUpdateUser(final Map<String, String> param) throws Exception {
        UserSettingView view = (UserSettingView) getView();
        requestHttp.onSendHttp(view, onUrls("updateUserDetails"), "POST", param, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                if (view != null) {
                    view.onUpdateUserResponse(param);
                }
            }
        });
    }

    public void onUpdateHeader(Map<String,String>param, File file) throws Exception {
        UserSettingView view = (UserSettingView) getView();
        requestHttp.onUpdateFile(view,onUrls("uploadFiles"),file,param,"image","image/*",new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                if (view!=null) view.onUpdateHeaderResponse(response);
            }
        });
    }

    /**
     * 下载小程序码
     */
    public void onDownloadFile(String path,boolean isDown) throws Exception {
        // The empty-path check comes before any storage or network work, so an empty URL throws
        // immediately.
        final InvateFriendsView view= (InvateFriendsView) getView();
        if (TextUtils.isEmpty(path)){
            throw new Exception("小程序码地址不能为空");
        }
        // Files are saved under the external storage root plus Constant.FILE_PATH.
        String fileSaveType = Environment.getExternalStorageDirectory().getAbsolutePath() + Constant.FILE_PATH;
        // The name is the current time in milliseconds plus ".jpg", so repeated downloads do not
        // overwrite each other unless two start in the same millisecond.
        final String fileName = System.currentTimeMillis() + ".jpg";
        requestHttp.onDownloadFile(view, path, fileSaveType, fileName, new OnDownloadCallBack() {
            @Override
            public void onDownloadSuccess(String filePath) {

                File appDir = new File(filePath);
                try {
                    // Copies the saved file into the media store with the file name as title. If
                    // the file cannot be found, FileNotFoundException is caught and
                    // onDownImageResponse is not called.
                    MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), filePath, fileName, null);
                    // 最后通知图库更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(appDir);
                    intent.setData(uri);
                    view.getContext().sendBroadcast(intent);
                    view.onDownImageResponse();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onDownloadFail() {
                // A failed download is only logged; the view is not told.
                Logger.d("下载失败");
            }
            @Override
            public void onProgress(final int progress) {
                System.out.println("下载进度： " + progress);
            }
        });
    }
    /**
     * Requests a mini-program code image for the current user and gives the view its "code_url" as
     * a string.
     */
    public void onGetMinProgramCode() throws Exception {
        final InvateFriendsView view = (InvateFriendsView) getView();
        Map<String, String> param = new HashMap<String, String>();
        param.put("type", "1");
        param.put("id", SharedTools.getInstance(view.getContext()).onGetInt("id") + "");
        // The scene value comes from the "user_auth_code" key, which is a different key from the
        // "auth_code" that onGetUserInfo stores.
        param.put("scene",SharedTools.getInstance(view.getContext()).onGetString("user_auth_code"));
        param.put("page", "pages/signIn/signIn");
        // Uses the onSendHttp overload without the boolean argument that the other calls pass.
        requestHttp.onSendHttp(view, onUrls("getSmallProcedureCode"), "POST", param, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                Map<String, Object> data = (Map<String, Object>) response.get("data");
                // A missing "code_url" is concatenated into the string "null"; a missing "data"
                // throws NullPointerException.
                view.onMinProgramCodeResponse(data.get("code_url") + "");
            }
        });
    }

    /**
     * 检查版本
     * @throws Exception
     */
    public void onCheckUpdate() throws Exception {
        MyView view = (MyView) getView();
        // Sends an empty form body; the server decides the version from the endpoint alone.
        HashMap<String, String> param = new HashMap<>();
        requestHttp.onSendHttp(view, onUrls("checkUpdate"), "POST", param, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                if (view != null) {
                    Map<String, Object> data = (Map<String, Object>) response.get("data");
                    view.onCheckVersion(data);
                }
            }
        });
    }

    /**
     * The type is sent as its decimal string together with the parent id and the session fields.
     */
    public void onBindParent(int type, String p_id) throws Exception {
        MyView view = (MyView) getView();
        Map<String, String> param = new HashMap<>();
        param.put("type", type+"");
        param.put("p_id", p_id);
        param.put("token", SharedTools.getInstance(view.getContext()).onGetString("token"));
        param.put("ssid", SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        param.put("id", SharedTools.getInstance(view.getContext()).onGetInt("id") + "");
        requestHttp.onSendHttp(view, onUrls("bindParent"), "POST", param, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                if (view!=null) view.onbinDing(response);
            }
        });
    }

    public void onUserName(int type,String auth_code) throws Exception {
        MyView view=(MyView) getView();
        Map<String, String> param = new HashMap<>();
        param.put("type", type+"");
        param.put("auth_code",auth_code);
        param.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        param.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        requestHttp.onSendHttp(view,onUrls("getUserName"),"POST",param,true,new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
               // type and auth_code are passed back unchanged so the view can tell which lookup
               // this reply belongs to.
               if (view!=null) view.onUserName(response,type,auth_code);
            }
        });
    }

    /**
     * Pages are fixed at 20 rows; the caller chooses the page number, and it is sent as given.
     */
    public void onWheat_log(final int page) throws Exception {
        DefaultView view=(DefaultView) getView();
        Map<String, String> param = new HashMap<>();
        param.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        param.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        param.put("id", SharedTools.getInstance(view.getContext()).onGetInt("id")+"");
        param.put("perpage", "20");
        param.put("page", page + "");
        requestHttp.onSendHttp(view,onUrls("wheat_log"),"POST",param,true,new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
               if (view!=null) view.responseData(response);
            }
        });
    }
    public void onGetMyList() {
        MyView view=(MyView)getView();
        // Runs synchronously on the caller's thread and returns whatever the local model provides.
        view.onGetMyList(defaultModel.getList());
    }
}
