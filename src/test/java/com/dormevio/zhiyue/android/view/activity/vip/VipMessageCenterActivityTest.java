package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre of a signed-in user: the IM stand-in can't be reached, and the screen says so
 * with the kit's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class VipMessageCenterActivityTest {

    @Test
    public void saysWhenTheImServiceIsNotConnected() throws Exception {
        ApiServer.start();
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel()
                .login("13800000002", "wang123", "", "", "");
        final VipMessageCenterActivity centre = Robolectric.buildActivity(VipMessageCenterActivity.class).setup().get();
        final TextView empty = (TextView) centre.findViewById(R.id.accounts_message_empty);
        VipLoginActivityTest.waitFor(() -> !"加载中…".equals(empty.getText().toString()));
        assertEquals("消息服务暂时无法连接（IPC_DISCONNECT）", empty.getText().toString());
    }
}
