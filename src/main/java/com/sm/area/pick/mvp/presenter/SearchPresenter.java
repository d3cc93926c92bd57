/*
 * Manages search history and hot searches for a SearchView, with history saved and read by the
 * view's type through SearchRecordModelImpl. onSearch validates the typed keywords, saves them,
 * clears the input and then reloads the history, so the view lists the new record straight away.
 */
package com.sm.area.pick.mvp.presenter;

import com.example.wsq.library.okhttp.callback.OnMvpCallBack;
import com.sm.area.pick.bean.SearchRecordInf;
import com.sm.area.pick.mvp.callback.OnResponseCallBack;
import com.sm.area.pick.mvp.model.impl.RequestHttpModelImpl;
import com.sm.area.pick.mvp.model.impl.SearchRecordModelImpl;
import com.sm.area.pick.mvp.model.inter.RequestHttpModel;
import com.sm.area.pick.mvp.model.inter.SearchRecordModel;
import com.sm.area.pick.mvp.view.BaseView;
import com.sm.area.pick.mvp.view.SearchView;
import com.sm.area.pick.tools.RequestParamValidate;

import java.util.List;
import java.util.Map;

public class SearchPresenter <T extends BaseView> extends BasePresenter<T> {

    private SearchRecordModel searchRecord=new SearchRecordModelImpl();
    private RequestHttpModel requestHttp=new RequestHttpModelImpl();

    //删除搜索记录
    public void onRemoveSearchRecord(String keyword)throws Exception{
        SearchView view=(SearchView) getView();
        // Only the stored record is removed; the view's list is not reloaded here, so call
        // onGetSearchRecordData to refresh it.
        searchRecord.onRemove(view.getType(),keyword);
    }

    //获取搜索记录数据
    public void onGetSearchRecordData()throws Exception{
        SearchView view=(SearchView) getView();
        if(view!=null){
            searchRecord.onSelect(view.getType(), new OnMvpCallBack<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> result) {
                    if(view!=null){
                        // The "data" entry is cast to a list of SearchRecordInf and handed to the
                        // view unchanged.
                        List<SearchRecordInf> list=(List<SearchRecordInf>)result.get("data");
                        view.onGetSearchRecord(list);
                    }
                }
                // Failure, timeout and completion are ignored, so the view is not told when
                // loading the history fails.
                @Override
                public void onFailure(String string) {

                }
                @Override
                public void onOutTime(String string) {

                }
                @Override
                public void onComplete() {

                }
            });
        }
    }

    //获取热门搜索
    public void onGetHotSearch(String keyword)throws Exception{
        SearchView view=(SearchView) getView();
        searchRecord.onHotData(new OnResponseCallBack<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                view.onHotResponse(response);
            }
        });
    }

    //搜索
    public void onSearch()throws Exception{
        SearchView view=(SearchView) getView();
        if(view!=null){
            // If validate throws, onSearch stops before the keyword is saved or the input cleared.
            RequestParamValidate.validate(view.onGetKeyWords());
            searchRecord.onSave(view.getType(),view.onGetKeyWords());
            // Clearing comes after the save, which has already read the keywords.
            view.onSetKeyWords("");
            onGetSearchRecordData();
        }
    }

}
