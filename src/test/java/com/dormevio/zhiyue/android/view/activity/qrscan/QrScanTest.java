/*
 * Routes a scan column into QrScanActivity and checks what the scan screen does with typed input.
 * A column of type 16 chosen through NavigationHost starts the scan screen with the column's name.
 * Text that is not a link is shown and the screen stays open. A link, trimmed, starts
 * InternalBrowser and closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5, the QR scan: a scan column (type 16) opens the scan screen under its name; a scanned
 * article link opens in the in-app browser, other text is shown, and the back button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @BeforeClass
    public static void startServer() {
        // One server is started for the whole class.
        ApiServer.start();
    }

    @Test
    public void scannedLinkOpensInTheBrowser() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The column is parsed from JSON, so its columnType of 16 is what routes it to the scan
        // screen.
        ClipMeta scanClip = JsonHelper.parseObject(
                "{\"id\":\"107\",\"name\":\"扫码看文章\",\"columnType\":16,\"role\":2}", ClipMeta.class);
        new NavigationHost(home, null).onClipChosen(scanClip, true);
        Intent toScan = shadowOf(home).getNextStartedActivity();
        assertEquals(QrScanActivity.class.getName(), toScan.getComponent().getClassName());

        QrScanActivity scan = Robolectric.buildActivity(QrScanActivity.class, toScan).setup().get();
        assertEquals("扫码看文章", ((TextView) scan.findViewById(R.id.articles_qr_title)).getText().toString());
        ((EditText) scan.findViewById(R.id.articles_qr_input)).setText("会员号 8866");
        scan.findViewById(R.id.articles_qr_done).performClick();
        assertEquals("会员号 8866", ((TextView) scan.findViewById(R.id.articles_qr_result)).getText().toString());
        assertFalse(scan.isFinishing());

        String link = "http://127.0.0.1/weizhan/article/3001/1/";
        ((EditText) scan.findViewById(R.id.articles_qr_input)).setText(" " + link + " ");
        scan.findViewById(R.id.articles_qr_done).performClick();
        Intent toBrowser = shadowOf(scan).getNextStartedActivity();
        assertEquals(InternalBrowser.class.getName(), toBrowser.getComponent().getClassName());
        assertEquals(link, InternalBrowserIntents.getUrl(toBrowser));
        assertTrue(scan.isFinishing());

        // A second screen is built from the same intent, because the first one has already
        // finished.
        QrScanActivity again = Robolectric.buildActivity(QrScanActivity.class, toScan).setup().get();
        again.findViewById(R.id.btn_header_left).performClick();
        assertTrue(again.isFinishing());
    }
}
