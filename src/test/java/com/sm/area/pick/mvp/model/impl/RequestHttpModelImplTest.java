/*
 * Robolectric test that runs UserPersenter.onGetUserInfo for a new user, with a stubbed MyView
 * recording each call by name. It waits for the loading dialog to be dismissed, then checks that
 * the user's auth code reached SharedTools.
 */
package com.sm.area.pick.mvp.model.impl;

import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.MyView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.sm.area.pick.tools.ResponseFormatDataTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RequestHttpModelImplTest extends AppHarness {

    /** getUserInfo sends invited_from, null for a user nobody invited: the server must still take the signature. */
    @Test
    public void requestWithANullValueIsAccepted() throws Exception {
        Map<String, Object> data = (Map<String, Object>) api("userlogin", "user_phone", newUser(), "user_password", PASSWORD).get("data");
        SharedTools shared = SharedTools.getInstance(app());
        // Copies every field of the login response into SharedTools to stand in for a login. For a
        // user nobody invited, invited_from is stored as null.
        data.forEach(shared::onPutData);
        assertNull(shared.onGetString("invited_from"));
        List<String> calls = new ArrayList<>();
        UserPersenter<MyView> presenter = new UserPersenter<>();
        presenter.attachView(view(MyView.class, calls));
        presenter.onGetUserInfo();
        // dismissLoadding is recorded once the request has finished. The recorded call list is the
        // failure message, and a matching auth_code shows the server accepted the request and the
        // reply was stored.
        await(() -> calls.contains("dismissLoadding"));
        assertEquals(calls.toString(), data.get("user_auth_code"), shared.onGetString("auth_code"));
    }
}
