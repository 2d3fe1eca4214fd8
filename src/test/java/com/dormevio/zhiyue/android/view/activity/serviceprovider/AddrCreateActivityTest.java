package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.expert.AddressListManager;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;

import apiserver.ApiServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Delivery addresses against the API stand-in: an address without its street is refused with the
 * server's message; a whole one is kept. The address list shows it; tapping it in edit mode opens
 * the editor, and an edit saved there reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddrCreateActivityTest {

    @Test
    public void writesAnAddressAndEditsItFromTheList() throws Exception {
        ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000001", "admin123", "", "", "");
        final AddrCreateActivity create = Robolectric.buildActivity(AddrCreateActivity.class).setup().get();
        type(create, R.id.shops_addr_name, "张三");
        type(create, R.id.shops_addr_tel, "13900000000");
        type(create, R.id.shops_addr_zone, "浙江");
        type(create, R.id.shops_addr_city, "杭州");
        create.findViewById(R.id.shops_addr_save).performClick();
        waitFor(() -> "请填写收货人、手机号码和详细地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        type(create, R.id.shops_addr_detail, "文三路1号");
        create.findViewById(R.id.shops_addr_save).performClick();
        waitFor(create::isFinishing);

        List<AddressDetailMeta> mine = model.getServiceAccountManager().listAddress().getData();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(host);
        AddressListManager manager = new AddressListManager(host, list, null, null, null, null);
        manager.setAddresses(mine);
        manager.setEditMode(true);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("我的地址:浙江省杭州市文三路1号",
                ((TextView) row.findViewById(R.id.tv_service_order_addr)).getText().toString());

        row.findViewById(R.id.fl_addr_info).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        final AddrCreateActivity editor = Robolectric.buildActivity(AddrCreateActivity.class, edit).setup().get();
        assertEquals("张三", ((EditText) editor.findViewById(R.id.shops_addr_name)).getText().toString());
        type(editor, R.id.shops_addr_name, "李四");
        editor.findViewById(R.id.shops_addr_save).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("李四", model.getServiceAccountManager().listAddress().getData().get(0).getFullname());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
