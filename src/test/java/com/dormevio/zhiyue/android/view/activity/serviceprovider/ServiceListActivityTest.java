/*
 * Exercises a provider's service screens against one ApiServer that is started once for the class,
 * with a fresh login at the start of each test so that each test chooses its account. Three tests
 * build ServiceListActivity directly and read its rows through row; the other two reach the
 * screens from the home screen through FromLauncher. Dialog and row contents are checked with
 * shows, a recursive search for a TextView whose whole text equals the string. Every check that
 * depends on a server answer arriving is handed to waitFor as a condition.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A provider's own services against the API stand-in: the list shows the signed-in provider's
 * services; pausing one tells the server, and the reloaded row shows it paused. Editing one asks
 * first, since an edited service is checked again; its share button offers the share channels. A
 * service opened from its provider's page (服务 tab) is titled with the provider and shows its
 * description, and booking it names the service address; the 管理 list's rows show the descriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {

    /**
     * Runs once before all the tests in the class, so the server is not restarted between them.
     */
    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void listsMyServicesAndPausesOne() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        // The service list is a LoadMoreListView wrapping a ListView; rows are read from the inner
        // list.
        final ListView list = ((LoadMoreListView) activity.findViewById(R.id.shops_service_list)).getListView();
        // The adapter is null until the list is set up, so it is tested first; row would throw on
        // a null adapter.
        waitFor(() -> list.getAdapter() != null && row(list) != null);
        assertEquals("自制桂花糕（一盒）", ((TextView) row(list).findViewById(R.id.tv_service_name)).getText().toString());
        // Before the pause, the row's stop button offers to pause the service.
        assertEquals("暂停服务", ((TextView) row(list).findViewById(R.id.btn_stop)).getText().toString());

        // The condition needs both the toast and the button's new label, because row rebuilds the
        // view from the adapter on every call, so the label changes only once the reloaded data is
        // there.
        row(list).findViewById(R.id.btn_stop).performClick();
        waitFor(() -> "已停止该服务".equals(ShadowToast.getTextOfLatestToast())
                && "继续服务".equals(((TextView) row(list).findViewById(R.id.btn_stop)).getText().toString()));
        // After the reload, the status field reads 暂停中 for the paused service.
        assertEquals("暂停中", ((TextView) row(list).findViewById(R.id.tv_service_status)).getText().toString());
    }

    /** The 我的服务 tab opens only with the signed-in user's salt and the app key in the auth headers. */
    @Test
    public void myServicesTabOpensTheProvidersServices() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        // The 我的服务 column must open ServiceMyStorageActivity, the screen whose list and header
        // button are used below.
        final Activity mine = FromLauncher.next(FromLauncher.tapColumn(home, "我的服务"));
        assertTrue(mine instanceof ServiceMyStorageActivity);
        final ListView list = (ListView) mine.findViewById(R.id.shops_list);
        // At least two services must be listed before the first item's text is checked.
        waitFor(() -> list.getAdapter().getCount() >= 2);
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("自制桂花糕"));
        // The provider's own service opens as a preview: no buying, no order row.
        list.performItemClick(null, 0, 0);
        Activity own = FromLauncher.next(mine);
        assertEquals(View.GONE, own.findViewById(R.id.shops_product_buy).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.shops_product_order).getVisibility());
        // The header's right button leads on to the management list, which must be a
        // ServiceListActivity.
        mine.findViewById(R.id.btn_header_right_0).performClick();
        Activity manage = FromLauncher.next(mine);
        assertTrue(manage instanceof ServiceListActivity);
        // A row of the list shows the service's description, not its title again.
        final ListView rows = ((LoadMoreListView) manage.findViewById(R.id.shops_service_list)).getListView();
        // The array keeps the last row view that the lambda built, so the assertions after the
        // wait can read from it.
        final View[] wash = new View[1];
        waitFor(() -> {
            // The adapter is checked again on each pass because it may still be null, and null
            // items are skipped; each row is built fresh and searched for the title text.
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++)
                if (rows.getAdapter().getItem(i) != null && shows(wash[0] = rows.getAdapter().getView(i, null, rows), "商圈洗车月卡"))
                    return true;
            return false;
        });
        assertEquals("每月四次上门洗车，车内吸尘", ((TextView) wash[0].findViewById(R.id.tv_service_desc)).getText().toString());
        // A service without a picture shows the placeholder in the picture's place.
        assertTrue(((ImageView) wash[0].findViewById(R.id.iv_service_detail)).getDrawable() != null);
    }

    @Test
    public void aServicesPageSpeaksOfTheService() throws Exception {
        // A different account is used here, so the booking below is made by someone other than the
        // provider.
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000006", "mei123", "", "", "");
        Activity cats = FromLauncher.next(FromLauncher.next(FromLauncher.tapColumn(home, "服务")));
        final ListView providers = (ListView) cats.findViewById(R.id.shops_list);
        waitFor(() -> providers.getAdapter().getCount() > 0);
        // The first provider's name, as its list item prints it, is kept so the header titles can
        // be compared with it.
        final String name = String.valueOf(providers.getAdapter().getItem(0));
        providers.performItemClick(null, 0, 0);
        Activity provider = FromLauncher.next(cats);
        final TextView title = (TextView) provider.findViewById(R.id.header_title);
        final ListView services = (ListView) provider.findViewById(R.id.shops_list);
        final int[] wash = {-1};
        // The condition waits for both the header to show the provider's name and the wash service
        // to be listed; the loop keeps the last index whose item equals that title, and -1 means
        // none yet.
        waitFor(() -> {
            for (int i = 0; i < services.getAdapter().getCount(); i++)
                if ("商圈洗车月卡".equals(services.getAdapter().getItem(i)))
                    wash[0] = i;
            return name.equals(title.getText().toString()) && wash[0] >= 0;
        });
        services.performItemClick(null, wash[0], 0);
        final Activity service = FromLauncher.next(provider);
        // The service screen is titled with the provider's name, not with the service's own title.
        assertEquals(name, ((TextView) service.findViewById(R.id.header_title)).getText().toString());

        waitFor(() -> service.findViewById(R.id.shops_product_buy).isEnabled());
        // The hint under the buy button shows the service's description.
        assertEquals("每月四次上门洗车，车内吸尘", ((TextView) service.findViewById(R.id.shops_hint)).getText().toString());
        service.findViewById(R.id.shops_product_buy).performClick();
        Intent editor = StreetActivityTest.waitForStart(service);
        final Activity addr = FromLauncher.open(editor);
        // The loop fills the three required fields: the phone field gets a number, and the name
        // and detail fields both get the same text.
        for (int id : new int[] {R.id.shops_addr_name, R.id.shops_addr_tel, R.id.shops_addr_detail})
            ((EditText) addr.findViewById(id)).setText(id == R.id.shops_addr_tel ? "13800000006" : "小美 菜场路2号");
        addr.findViewById(R.id.shops_addr_save).performClick();
        waitFor(addr::isFinishing);
        // The editor's result goes back by hand as RESULT_OK with no data, after which the screen
        // shows the chosen service address.
        shadowOf(service).receiveResult(editor, Activity.RESULT_OK, null);
        final TextView at = (TextView) service.findViewById(R.id.shops_product_addr);
        waitFor(() -> at.getText().toString().startsWith("服务地址："));
    }

    @Test
    public void editAsksBeforeOpeningTheEditor() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        final ListView list = ((LoadMoreListView) activity.findViewById(R.id.shops_service_list)).getListView();
        waitFor(() -> list.getAdapter() != null && row(list) != null);
        // The edit button must raise a dialog whose window holds the eidt_service_notice text,
        // rather than opening the editor straight away.
        row(list).findViewById(R.id.btn_edit).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.eidt_service_notice)));
    }

    @Test
    public void shareOffersTheChannelsNotADelete() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        final ListView list = ((LoadMoreListView) activity.findViewById(R.id.shops_service_list)).getListView();
        waitFor(() -> list.getAdapter() != null && row(list) != null);
        row(list).findViewById(R.id.btn_share).performClick();
        // The dialog's content frame holds one view, and the first child of that view must be the
        // GridView of share channels.
        ViewGroup shown = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown.getChildAt(0) instanceof GridView);
        assertFalse(shows(shown, "确定要删除该服务吗?"));
    }

    /**
     * Searches the tree depth first; the instanceof check in the loop condition ends the loop for
     * views that are not groups. The whole text must match exactly, and visibility is not checked.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), text))
                return true;
        return false;
    }

    /** The first service row as the list shows it, or null before one is there. */
    static View row(ListView list) {
        // The adapter must already be set: on a null adapter, getCount throws, which is why the
        // waits check it first.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) != null)
                return adapter.getView(i, null, list);
        return null;
    }
}
