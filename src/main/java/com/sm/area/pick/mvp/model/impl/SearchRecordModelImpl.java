/*
 * Keeps search history in the LitePal database as SearchRecordInf rows keyed by type and keyword,
 * and serves a fixed list of hot search terms. Saving skips pairs that are already stored, and
 * results go back synchronously through the given callback, wrapped in a map under data.
 */
package com.sm.area.pick.mvp.model.impl;

import com.example.wsq.library.okhttp.callback.OnMvpCallBack;
import com.sm.area.pick.bean.SearchRecordInf;
import com.sm.area.pick.mvp.callback.OnResponseCallBack;
import com.sm.area.pick.mvp.model.inter.SearchRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class SearchRecordModelImpl implements SearchRecordModel {

    @Override
    public void onSave(String type, String keyword) throws Exception {

        SearchRecordInf inf = new SearchRecordInf();
        inf.setKeywords(keyword);
        inf.setType(type);


        // isExist checks the same type and keyword, so saving a duplicate pair leaves the table
        // unchanged.
        if (!isExist(type, keyword))
            inf.save();
    }

    @Override
    public void onHotData(OnResponseCallBack<Map<String, Object>> callBack) throws Exception {
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("示例公司");
        list.add("中国");
        list.add("农夫山泉");
        list.add("汽车");

        map.put("data", list);
        // The callback runs on the calling thread before onHotData returns.
        callBack.onResponse(map);
    }

    @Override
    public void onRemove(int id) throws Exception {
        LitePal.delete(SearchRecordInf.class, id);
    }

    @Override
    public void onRemove(String type, String keywords) throws Exception {
        // Removes every row that matches both type and keywords.
        LitePal.deleteAll(SearchRecordInf.class, " type = ? and keywords = ? ", type, keywords);
    }

    @Override
    public void onClear() throws Exception {
        LitePal.deleteAll(SearchRecordInf.class);
    }

    @Override
    public void onSelect(String type, OnMvpCallBack<Map<String, Object>> callBack) throws Exception {
        // Records of one type come back highest id first.
        List<SearchRecordInf> list = LitePal.where(" type = ?", type).order("id desc").find(SearchRecordInf.class);
        Map<String, Object> map = new HashMap<>();
        map.put("data", list);
        // onSuccess and then onComplete are called here synchronously; this method has no failure
        // callback path.
        callBack.onSuccess(map);
        callBack.onComplete();
    }

    private boolean isExist(String type, String keyword) {
        List<SearchRecordInf> list = LitePal.where(" type = ? and keywords = ?", type, keyword).find(SearchRecordInf.class);
        if (list.size() == 0)
            return false;
        else
            return true;
    }
}
