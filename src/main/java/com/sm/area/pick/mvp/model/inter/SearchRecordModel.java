/*
 * Contract for storing, listing, removing and clearing search history records grouped by a type
 * string, and for fetching hot search terms.
 */
package com.sm.area.pick.mvp.model.inter;

import com.example.wsq.library.okhttp.callback.OnMvpCallBack;
import com.sm.area.pick.mvp.callback.OnResponseCallBack;

import java.util.Map;

public interface SearchRecordModel {

    void onSave(String type, String keyword)throws Exception;

    void onHotData(OnResponseCallBack<Map<String, Object>> callBack)throws Exception;

    void onRemove(int id)throws Exception;

    void onRemove(String type, String keywords)throws Exception;

    void onClear()throws Exception;

    /**
     * Results come back through OnMvpCallBack, unlike onHotData, which uses OnResponseCallBack.
     */
    void onSelect(String type, OnMvpCallBack<Map<String, Object>> callBack)throws Exception;

}
