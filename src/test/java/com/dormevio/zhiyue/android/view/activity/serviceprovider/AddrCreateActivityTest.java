/*
 * Drives the address editor and the address list against ApiServer, logging in on the shared
 * ZhiyueModel before any screen is built, since the saved addresses are read back through that
 * model's service account manager. The first test saves in two passes, feeds the server's address
 * list into an AddressListManager on a bare host activity, and follows the intent its row starts
 * into a second editor. The second test walks from the home screen's 服务 column to a service's buy
 * button, answers the address editor it starts with RESULT_OK, and then reads the order from
 * server.store. Both set field text through type.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import com.dormevio.zhiyue.android.view.activity.FromLauncher;

import apiserver.ApiServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Delivery addresses against the API stand-in: an address without its street is refused with the
 * server's message; a whole one is kept. The address list shows it; tapping it in edit mode opens
 * the editor, and an edit saved there reaches the server. A service booked without an address asks
 * for one first.
 */
@RunWith(RobolectricTestRunner.class)
public class AddrCreateActivityTest {

    @Test
    public void writesAnAddressAndEditsItFromTheList() throws Exception {
        // The server is started before the login and before any screen that reads from it.
        ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000001", "admin123", "", "", "");
        // setup() takes the editor through create, start and resume, so its views exist and can be
        // typed into and clicked.
        final AddrCreateActivity create = Robolectric.buildActivity(AddrCreateActivity.class).setup().get();
        type(create, R.id.shops_addr_name, "张三");
        type(create, R.id.shops_addr_tel, "13900000000");
        type(create, R.id.shops_addr_zone, "浙江");
        type(create, R.id.shops_addr_city, "杭州");
        // The first save leaves the detail field empty, so it must be refused with exactly the
        // server's message while the editor stays open.
        create.findViewById(R.id.shops_addr_save).performClick();
        waitFor(() -> "请填写收货人、手机号码和详细地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        // With the detail filled in, the address is whole, and the editor finishing is what shows
        // that the second save was accepted.
        type(create, R.id.shops_addr_detail, "文三路1号");
        create.findViewById(R.id.shops_addr_save).performClick();
        waitFor(create::isFinishing);

        List<AddressDetailMeta> mine = model.getServiceAccountManager().listAddress().getData();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(host);
        // A plain Activity is enough to host the manager here; the list is the only other object
        // passed, and the last four arguments are null.
        AddressListManager manager = new AddressListManager(host, list, null, null, null, null);
        manager.setAddresses(mine);
        // Edit mode is switched on before the row is built, because the click checked below is the
        // edit-mode behaviour.
        manager.setEditMode(true);
        // Row 0 is built straight from the adapter, with no layout pass, which is enough to read
        // its text and click its views.
        View row = list.getAdapter().getView(0, null, list);
        // The line joins the zone and city with 省 and 市 added and then the detail, so 浙江 and 杭州
        // with 文三路1号 read as 浙江省杭州市文三路1号.
        assertEquals("我的地址:浙江省杭州市文三路1号",
                ((TextView) row.findViewById(R.id.tv_service_order_addr)).getText().toString());

        // The click starts an activity from the host; that started intent is what builds the
        // second editor.
        row.findViewById(R.id.fl_addr_info).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        final AddrCreateActivity editor = Robolectric.buildActivity(AddrCreateActivity.class, edit).setup().get();
        // The name field arriving filled shows that the intent carries the saved address into the
        // editor.
        assertEquals("张三", ((EditText) editor.findViewById(R.id.shops_addr_name)).getText().toString());
        type(editor, R.id.shops_addr_name, "李四");
        editor.findViewById(R.id.shops_addr_save).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Reading the list again from the server shows that the changed name was saved there and
        // not only on screen.
        assertEquals("李四", model.getServiceAccountManager().listAddress().getData().get(0).getFullname());
    }

    /** A service booked from the 服务 tab: the provider, its service, and the address that the booking asks for. */
    @Test
    public void booksAServiceToTheAddressItAsksFor() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        Activity cats = FromLauncher.next(FromLauncher.next(FromLauncher.tapColumn(home, "服务")));
        final ListView providers = (ListView) cats.findViewById(R.id.shops_list);
        // The provider list must hold two entries before index 1 can be read and clicked.
        waitFor(() -> providers.getAdapter().getCount() == 2);
        assertEquals("小编", providers.getAdapter().getItem(1));

        providers.performItemClick(null, 1, 0);
        final Activity provider = FromLauncher.next(cats);
        final ListView services = (ListView) provider.findViewById(R.id.shops_list);
        waitFor(() -> services.getAdapter().getCount() == 1);
        assertEquals("已服务0次", ((TextView) provider.findViewById(R.id.shops_hint)).getText().toString());

        services.performItemClick(null, 0, 0);
        final Activity service = FromLauncher.next(provider);
        // The buy button is enabled only once the service has loaded, so the click waits for it.
        waitFor(() -> service.findViewById(R.id.shops_product_buy).isEnabled());
        service.findViewById(R.id.shops_product_buy).performClick();
        // The one-element array lets the lambda keep the intent it found, because the assignment
        // happens inside the condition that waitFor checks.
        final Intent[] editor = new Intent[1];
        waitFor(() -> (editor[0] = shadowOf(service).getNextStartedActivity()) != null);
        final Activity addr = FromLauncher.open(editor[0]);
        type(addr, R.id.shops_addr_name, "王阿姨");
        type(addr, R.id.shops_addr_tel, "13800000002");
        type(addr, R.id.shops_addr_detail, "桂花路2号");
        addr.findViewById(R.id.shops_addr_save).performClick();
        waitFor(addr::isFinishing);
        // The address editor's finish is handed back to the service screen by hand, as RESULT_OK
        // with no data, because nothing delivers results between the screens here.
        shadowOf(service).receiveResult(editor[0], Activity.RESULT_OK, null);
        final TextView hint = (TextView) service.findViewById(R.id.shops_hint);
        waitFor(() -> "预约成功，待支付".equals(hint.getText().toString()));

        // The first order in the store for that user must point at the booked item, name its
        // seller, and carry an address id.
        Map<String, Object> order = server.store.orders(server.store.user("2002"), false, null).get(0);
        assertEquals("5002", order.get("itemId"));
        assertEquals("2001", order.get("sellerId"));
        assertTrue(order.get("addressId") != null);
    }

    /**
     * Sets the whole text in one call without key events; the view with that id must be an
     * EditText, or the cast fails.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
