/*
 * Sends POST requests for banners, sign-in, user info, tasks and messages, and hands each reply to
 * the attached view. Each request method follows one path: cast the weakly held view to the
 * interface it needs, read token, ssid and id from SharedTools through the view's context, fill a
 * parameter map, join the endpoint name onto the base address with onUrls, and pass it all to
 * requestHttp with a callback. A view of the right interface must be attached first, or the cast
 * throws ClassCastException. onGetUserInfo also writes user fields back into SharedTools, and
 * later requests read them from there.
 */
package com.sm.area.pick.mvp.presenter;

import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.mvp.callback.OnResponseCallBack;
import com.sm.area.pick.mvp.model.impl.DefaultModelImpl;
import com.sm.area.pick.mvp.model.impl.RequestHttpModelImpl;
import com.sm.area.pick.mvp.model.inter.DefaultModel;
import com.sm.area.pick.mvp.model.inter.RequestHttpModel;
import com.sm.area.pick.mvp.view.BaseView;
import com.sm.area.pick.mvp.view.DefaultView;
import com.sm.area.pick.mvp.view.HomeDataView;
import com.sm.area.pick.mvp.view.MessageView;
import com.sm.area.pick.tools.RequestParamValidate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultPresenter<T extends BaseView> extends BasePresenter<T>{

    /**
     * One request model per presenter instance, shared by every request method here.
     */
    private RequestHttpModel requestHttp=new RequestHttpModelImpl();
    private DefaultModel defaultModel=new DefaultModelImpl();

    //轮播图
    public void onBanner()throws Exception{
        // If no view is attached or it has been cleared, getView returns null and the getContext
        // calls below throw NullPointerException before any request is sent.
        HomeDataView view=(HomeDataView) getView();
        Map<String,String> map=new HashMap<>();
        // Session values are read again on every call, so a token updated in SharedTools is used
        // by the next request.
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        map.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        String url=onUrls("getBanner");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                if(view!=null){
                    view.responseData(response);
                }
            }
        });
    }

    //签到
    public void onappSign()throws Exception{
        HomeDataView view=(HomeDataView) getView();
        Map map=new HashMap();
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        // Prefixing with an empty string makes the value a String; a null from onGetString would
        // be sent as the text "null".
        map.put("ssid",""+SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        // The stored int becomes text, so 42 is sent as "42".
        map.put("id",""+SharedTools.getInstance(view.getContext()).onGetInt("id"));
        String url=onUrls("wheat");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    view.onHomeSign(response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //获取消息
    public void getMessage(int page)throws Exception{
        // getMessage needs a DefaultView, unlike getMsg, which needs a MessageView for the same
        // endpoint.
        DefaultView view=(DefaultView) getView();
        Map map=new HashMap();
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        // The page number is sent as text, with the page size fixed at 20.
        map.put("page",""+page);
        map.put("perpage","20");
        map.put("ssid",""+SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        map.put("id",""+SharedTools.getInstance(view.getContext()).onGetInt("id"));
        String url=onUrls("getUserMsg");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    view.responseData(response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //删除消息
    public void deleMessage(String id)throws Exception{
        MessageView view=(MessageView) getView();
        Map map=new HashMap();
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        map.put("ssid",""+SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        // Here "id" carries the message id passed in, not the stored user id that the other
        // requests send under the same key.
        map.put("id",id);
        String url=onUrls("delUserMsg");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    view.responseData(response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //获取用户信息
    public void onGetUserInfo() throws Exception {
        HomeDataView view=(HomeDataView) getView();
        Map map=new HashMap();
        map.put("ssid",""+SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        map.put("user_phone",SharedTools.getInstance(view.getContext()).onGetString("user_phone"));
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        map.put("id",""+SharedTools.getInstance(view.getContext()).onGetInt("id"));
        // Validation runs before invited_from is added, so only ssid, user_phone, token and id go
        // through it; if it throws, the exception leaves this method before the request is sent.
        RequestParamValidate.validate(map);
        map.put("invited_from",SharedTools.getInstance(view.getContext()).onGetString("invited_from"));
        String url=onUrls("getUserInfo");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    // Any exception in this block, such as a NullPointerException when the reply
                    // has no data map, skips the view update and calls loadFail instead.
                    Map data=(Map) response.get("data");
                    // The id saved here is the one later requests read back with onGetInt("id").
                    SharedTools.getInstance(view.getContext()).onPutData("id",data.get("id"));
                    SharedTools.getInstance(view.getContext()).onPutData("auth_code",data.get("auth_code"));
                    SharedTools.getInstance(view.getContext()).onPutData("user_avatar",data.get("user_avatar"));
                    SharedTools.getInstance(view.getContext()).onPutData("nick_name",data.get("nick_name"));
                    SharedTools.getInstance(view.getContext()).onPutData("oa_amount",data.get("oa_amount"));
                    SharedTools.getInstance(view.getContext()).onPutData("service_amount",data.get("service_amount"));
                    SharedTools.getInstance(view.getContext()).onPutData("measure_amount",data.get("measure_amount"));
                    // The view is told only after every field has been saved, so it can read them
                    // from SharedTools.
                    view.onHomeData(response);
                }catch (Exception e){
                    view.loadFail("数据加载异常！");
                    e.printStackTrace();
                }
            }
        });
    }

    //获取任务
    public void getTask(int page)throws Exception{
        MessageView view=(MessageView) getView();
        Map map=new HashMap();
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        map.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        map.put("id",""+SharedTools.getInstance(view.getContext()).onGetInt("id"));
        map.put("page",""+page);
        map.put("perpage","20");
        String url=onUrls("getUserTask");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    // Tasks and messages from getMsg both arrive through onMessageResponse.
                    view.onMessageResponse(response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //获取消息
    public void getMsg(int page)throws Exception{
        MessageView view=(MessageView) getView();
        Map map=new HashMap();
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        map.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        map.put("id",""+SharedTools.getInstance(view.getContext()).onGetInt("id"));
        map.put("page",""+page);
        map.put("perpage","20");
        // Same endpoint and parameters as getMessage, but the reply goes to a MessageView instead
        // of a DefaultView.
        String url=onUrls("getUserMsg");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    view.onMessageResponse(response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //获取任务消息
    public void myTaskMsg()throws Exception{
        // The reply goes through onLoadTaskMessage, which turns it into one flat list for
        // onHomeMenuResponse.
        HomeDataView view=(HomeDataView) getView();
        Map map=new HashMap();
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        map.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        map.put("id",""+SharedTools.getInstance(view.getContext()).onGetInt("id"));
        String url=onUrls("my_task_msg");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    // Any error while building the list, such as a missing data, task or msg
                    // entry, is caught here and reported to the view.
                    view.onHomeMenuResponse(onLoadTaskMessage(response));
                }catch (Exception e){
                    view.loadFail("数据加载异常！");
                    e.printStackTrace();
                }
            }
        });
    }

    //组装动态数据数据
    public List<Map<String,Object>> onLoadTaskMessage(Map<String,Object> map){
        HomeDataView view=(HomeDataView) getView();
        // The lists are taken from the reply itself and changed in place, so the caller's response
        // map also ends up with the added keys and header rows.
        Map data=(Map) map.get("data");
        List<Map<String,Object>> taskList=(List<Map<String,Object>>)data.get("task");
        List<Map<String,Object>> msgList=(List<Map<String,Object>>)data.get("msg");
        Map<String,Object> res=new HashMap<>();
        // Header row for the task section: group true marks it as a title, and type 0 ties it to
        // the task items.
        res.put("type",0);
        res.put("group",true);
        res.put("title","任务");
        for(int i=0;i<taskList.size();i++){
            // Each task item is tagged type 0 and group false, so whoever reads the list can tell
            // items from headers.
            taskList.get(i).put("type",0);
            taskList.get(i).put("group",false);
        }
        // The header is inserted after the loop, so it is not retagged as an item.
        taskList.add(0,res);
        Map<String,Object> res2=new HashMap<>();
        res2.put("type",1);
        res2.put("group",true);
        res2.put("title","消息");
        for(int i=0;i<msgList.size();i++){
            msgList.get(i).put("type",1);
            msgList.get(i).put("group",false);
        }
        msgList.add(0,res2);
        List<Map<String,Object>> mapList=new ArrayList<>();
        // Two tasks and one message give five rows: [task header, task, task, message header,
        // message]; two empty lists give just the two headers.
        mapList.addAll(taskList);
        mapList.addAll(msgList);
        return mapList;
    }

    //获取消息状态
    public void getMsgState()throws Exception{
        MessageView view=(MessageView) getView();
        Map map=new HashMap();
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        map.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        map.put("id",""+SharedTools.getInstance(view.getContext()).onGetInt("id"));
        String url=onUrls("getMsgReadStatus");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    view.responseData(response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //已读消息
    public void changeMsgReadStatus(String msgId)throws Exception{
        MessageView view=(MessageView) getView();
        Map map=new HashMap();
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        map.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        map.put("id",""+SharedTools.getInstance(view.getContext()).onGetInt("id"));
        // msg_id names the message to mark as read, while id stays the stored user id.
        map.put("msg_id",msgId);
        String url=onUrls("changeMsgReadStatus");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    view.onMessageResponse(response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //已读消息
    public void changeMsgStatus(String msgId)throws Exception{
        HomeDataView view=(HomeDataView) getView();
        Map map=new HashMap();
        map.put("token",SharedTools.getInstance(view.getContext()).onGetString("token"));
        map.put("ssid",SharedTools.getInstance(view.getContext()).onGetString("ssid"));
        map.put("id",""+SharedTools.getInstance(view.getContext()).onGetInt("id"));
        map.put("msg_id",msgId);
        // Same endpoint and parameters as changeMsgReadStatus; only the view type and how the
        // reply is delivered differ.
        String url=onUrls("changeMsgReadStatus");
        requestHttp.onSendHttp(view, url, "POST", map, true, new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                try{
                    // The reply is not passed on; the view gets null once the request returns.
                    view.onHomeGoodsResponse(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
