/*
 * Robolectric tests for the messages page, which opens from a header of the task tab. The messages
 * test deletes one message and checks that both the list and the server lose it. It then checks
 * that tapping a stale row captured before a reload opens no detail page. The tasks test opens one
 * task and checks the detail-page arguments and that the server marks the task read. The list
 * comes from the view of messages.df, and the server's names and is_read values come through the
 * harness's api call.
 */
package com.sm.area.pick.fragment.tab.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.fragment.tab.TaskFragmentTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.sm.area.pick.activity.MainActivityTest.page;
import static com.sm.area.pick.fragment.tab.TaskFragmentTest.row;
import static com.sm.area.pick.fragment.tab.TaskFragmentTest.taskTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MessageFragmentTest extends AppHarness {

    /** Opens the messages page through a header of the task tab and waits for its list. */
    private static RecyclerView open(MainActivity main, int header, int rows) {
        // Header position 4 leads to the messages, position 0 to the tasks. The row count is
        // polled because the list loads asynchronously.
        row(taskTab(main), header).performClick();
        MessageFragment messages = (MessageFragment) page(main, MessageFragment.TAG);
        RecyclerView list = messages.df.getView().findViewById(R.id.rv_RecyclerView);
        await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(TaskFragmentTest.text(row(list, i), R.id.tv_title));
        }
        return titles;
    }

    /** The names of the user's messages (or tasks) on the server. */
    private static List<Object> server(MainActivity main, String path) throws Exception {
        List<Object> names = new ArrayList<>();
        // Formats each entry as "name is_read", so one string comparison checks both order and
        // read state.
        for (Map<String, Object> m : (List<Map<String, Object>>) api(path, "token", SharedTools.getInstance(main).onGetString("token")).get("data")) {
            names.add(m.get("name") + " " + m.get("is_read"));
        }
        return names;
    }

    @Test
    public void messagesPageListsAndDeletes() throws Exception {
        MainActivity main = loginToMain(newUser());
        // This page lists four messages, one more than the task tab shows.
        RecyclerView list = open(main, 4, 4);
        assertEquals("[平台公告, 签到提醒, 账号安全, 邀请有礼]", titles(list).toString());
        // Row 1 is "签到提醒". Its delete control asks for confirmation, and the toast and the smaller
        // count follow only after the server call.
        row(list, 1).findViewById(R.id.ll_contacts_delete).performClick();
        click(awaitDialog("确定删除该条消息?"), DialogInterface.BUTTON_POSITIVE);
        awaitToast("删除成功！");
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("[平台公告, 账号安全, 邀请有礼]", titles(list).toString());
        // The server no longer has the deleted message, and the remaining three still have is_read
        // "1".
        assertEquals("[平台公告 1, 账号安全 1, 邀请有礼 1]", server(main, "getUserMsg").toString());
        View first = row(list, 0);
        // The row was captured before notifyDataSetChanged, so its position is pending. Neither
        // the row click nor its delete control may open the detail page.
        list.getAdapter().notifyDataSetChanged(); // a reload, before the rows are laid out again
        first.performClick();
        first.findViewById(R.id.ll_contacts_delete).performClick();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(WebFragment.TAG));
    }

    @Test
    public void tasksPageListsTasksAndARowOpensIt() throws Exception {
        MainActivity main = loginToMain(newUser());
        RecyclerView list = open(main, 0, 3);
        assertEquals("[本周任务, 完善资料, 绑定麦服]", titles(list).toString());
        // Row 1 is "完善资料". It opens the detail page for msg_id 102 with type "3" and the task's
        // msg text.
        row(list, 1).performClick();
        Bundle args = page(main, WebFragment.TAG).getArguments();
        assertTrue(args.getString("url"), args.getString("url").endsWith("getMsgDetail?msg_id=102"));
        assertEquals("3", args.getString("type"));
        assertEquals("设置昵称和头像。", args.getString("msg"));
        // Only the opened task changes to is_read "2" on the server. The update is asynchronous,
        // so the test polls for it.
        await(() -> server(main, "getUserTask").toString().equals("[本周任务 1, 完善资料 2, 绑定麦服 1]"));
    }
}
