/*
 * Search page contract: the page supplies the search type, the keywords and a FunctionsManage, and
 * receives stored search records, search results and hot-search replies, while onSetKeyWords lets
 * a caller write keywords back into the page.
 */
package com.sm.area.pick.mvp.view;

import com.example.wsq.library.struct.FunctionsManage;
import com.sm.area.pick.bean.SearchRecordInf;

import java.util.List;
import java.util.Map;

public interface SearchView extends BaseView {

    void onGetSearchRecord(List<SearchRecordInf> list);

    void onResponse(Map<String, Object> data);

    void onHotResponse(Map<String, Object> data);

    String getType();

    FunctionsManage getFunctionManager();

    String onGetKeyWords();

    void onSetKeyWords(String keyWords);
}
