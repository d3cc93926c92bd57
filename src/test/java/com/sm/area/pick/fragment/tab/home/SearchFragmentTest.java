/*
 * Robolectric test for the search page and its history. The history is kept by
 * SearchRecordModelImpl, is read back through SearchRecordModelImplTest.keywords, and is shown in
 * the page's RecyclerView. Every search here returns no data, so each one ends in the "暂无数据!"
 * dialog, and searched closes that dialog. A search can start from typed text, a hot tag or a
 * history row. The test checks four things. A repeated keyword is not added again. A deleted row
 * leaves both the list and the store. Tapping tv_cancel with an empty box closes the page without
 * searching. The history of type "0" stays as last left.
 */
package com.sm.area.pick.fragment.tab.home;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.mvp.model.impl.SearchRecordModelImpl;
import com.sm.area.pick.mvp.model.impl.SearchRecordModelImplTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchFragmentTest extends AppHarness {

    private static View row(RecyclerView rv, int i, int id) {
        // The list is measured and laid out again at a fixed 1080x3000 on each call. This keeps
        // the holders bound after the adapter changes. 3000 pixels is tall enough for every row
        // this test creates.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /**
     * Returns the history names in adapter order, top first.
     */
    private static List<String> shown(SearchFragment search) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < search.rv_RecyclerView.getAdapter().getItemCount(); i++) {
            list.add(((TextView) row(search.rv_RecyclerView, i, R.id.tv_search_name)).getText().toString());
        }
        return list;
    }

    /** Runs a search and closes its "暂无数据!" dialog; the box is empty afterwards. */
    private static void searched(SearchFragment search) {
        click(awaitDialog("暂无数据!"), DialogInterface.BUTTON_POSITIVE);
        // A completed search also clears the search box.
        assertEquals("", search.et_search.getText().toString());
    }

    @Test
    public void searchesAreKeptOnceNewestFirstAndCanBeRepeatedOrDeleted() throws Exception {
        // The store starts empty except for one record of type "1". The list must show none of it
        // (count 0), so only type "0" history appears here.
        new SearchRecordModelImpl().onClear();
        new SearchRecordModelImpl().onSave("1", "其他类型");
        MainActivity main = loginToMain("13900000002");
        main.findViewById(R.id.ll_search).performClick();
        SearchFragment search = (SearchFragment) awaitPage(main, SearchFragment.TAG);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < search.tagcontainerLayout.getChildCount(); i++) {
            tags.add(((TextView) search.tagcontainerLayout.getChildAt(i)).getText().toString());
        }
        // The hot tags come from the server, in this order.
        assertEquals(Arrays.asList("示例公司", "中国", "农夫山泉", "汽车"), tags);
        assertEquals(0, search.rv_RecyclerView.getAdapter().getItemCount());

        // "苹果" is searched again after "香蕉". The list shows ["香蕉", "苹果"], so a repeat is neither
        // added again nor moved; the order is first-search time, newest first.
        for (String keyword : new String[]{"苹果", "香蕉", "苹果"}) {
            search.et_search.setText(keyword);
            search.tv_cancel.performClick();
            searched(search);
        }
        assertEquals(Arrays.asList("香蕉", "苹果"), shown(search));
        // Tag 1 is "中国". Tapping it runs a search and puts "中国" at the top, and the stored type
        // "0" keywords follow the same order.
        search.tagcontainerLayout.getChildAt(1).performClick();
        searched(search);
        assertEquals(Arrays.asList("中国", "香蕉", "苹果"), shown(search));
        assertEquals(Arrays.asList("中国", "香蕉", "苹果"), SearchRecordModelImplTest.keywords("0"));

        List<String> boxed = new ArrayList<>();
        // The watcher records each change to the box text. A history-row search should first fill
        // the box with the keyword, then clear it.
        search.et_search.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(android.text.Editable s) {
                boxed.add(s.toString());
            }
        });
        // Row 1 is "香蕉". Searching it again fills the box with "香蕉", then empties it, and leaves
        // the list order unchanged.
        row(search.rv_RecyclerView, 1, R.id.tv_search_name).performClick();
        searched(search);
        assertEquals(Arrays.asList("香蕉", ""), boxed);
        assertEquals(Arrays.asList("中国", "香蕉", "苹果"), shown(search));
        // Deleting row 0 removes "中国" from both the list and the stored history.
        row(search.rv_RecyclerView, 0, R.id.ll_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife ignores a second tap until the looper has run
        assertEquals(Arrays.asList("香蕉", "苹果"), shown(search));
        assertEquals(Arrays.asList("香蕉", "苹果"), SearchRecordModelImplTest.keywords("0"));

        // Resetting the dialog record means any dialog shown from here on would be the latest one.
        // The assertNull therefore proves that tapping cancel with an empty box showed no dialog.
        ShadowAlertDialog.reset();
        search.tv_cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The page is removed asynchronously, so the test polls until its tag is gone. The history
        // is left as it was.
        await(() -> main.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG) == null);
        assertEquals(Arrays.asList("香蕉", "苹果"), SearchRecordModelImplTest.keywords("0"));
    }
}
