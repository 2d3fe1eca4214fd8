/*
 * Walks the homepage-ad flow through its three screens (type select, edit, step two) while signed
 * in as the account stored under id 2002. Each screen's started intent is captured with shadowOf
 * and built into the next activity, so the flow stays under the test's control. The TougaoDraft
 * serializable extra carries title, link type and images from screen to screen, and the test seeds
 * its image list. After saving, the result is checked through the contact API,
 * ShopHandlers.userAds and the topics column's feed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidJobTest;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;

import apiserver.ApiServer;
import apiserver.ShopHandlers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A homepage ad, from my centre: the written style is chosen, the ad is edited (title, text, link, one image) and
 * its contact phone and content are saved on the server, after which the user's card page opens. A blank title
 * and a malformed phone are refused with the app's notices.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileADTypeSelectActivityTest {

    @Test
    public void choosesTheWrittenStyleEditsTheAdAndSavesItsPhone() throws Exception {
        // Each run starts its own server, and the model is signed in before any screen opens.
        ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000002", "wang123", "", "", "");
        Activity home = FromLauncher.home();

        // NavigationHost is given a null second argument; the AD action reaches the type select
        // two started activities away from home, hence the double FromLauncher.next.
        new NavigationHost(home, null).onVipActionChosen(VipCenterActivity.VipAction.AD);
        ProfileADTypeSelectActivity select = (ProfileADTypeSelectActivity) FromLauncher.next(FromLauncher.next(home));
        // The style box is selected before the header confirm, and the confirm must then start the
        // editor.
        select.findViewById(R.id.profile_ad_type_selectbox_2).performClick();
        select.findViewById(R.id.btn_header_right_0).performClick();
        Intent toEdit = shadowOf(select).getNextStartedActivity();
        assertEquals(ProfileADEditActivity.class.getName(), toEdit.getComponent().getClassName());

        // The photo picked from the album (the picker is outside the test) comes in with the draft;
        // one that cannot be read is dropped again.
        File photo = File.createTempFile("adcard", ".png");
        // A real 8x8 PNG is written, so the editor can decode the file and keeps the image in the
        // draft.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        TougaoDraft picked = new TougaoDraft();
        List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
        images.add(new ImageDraftImpl(photo.getPath(), true));
        picked.setImages(images);
        ProfileADEditActivity edit = Robolectric.buildActivity(ProfileADEditActivity.class,
                toEdit.putExtra("draft", picked)).setup().get();
        // Idling the looper for about half a second lets the thumbnail's asynchronous load finish
        // before the confirm is tapped.
        for (int i = 0; i < 25; i++) { // the thumbnail's load answers
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Confirming with an empty title shows the notice and starts nothing, so the fields are
        // filled before the second confirm.
        edit.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("标题为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.post_title)).setText("王阿姨家常菜");
        ((EditText) edit.findViewById(R.id.post_content)).setText("每天中午供应盒饭");
        ((EditText) edit.findViewById(R.id.post_url)).setText("http://127.0.0.1/menu");
        edit.findViewById(R.id.btn_header_right_0).performClick();
        Intent toStep2 = shadowOf(edit).getNextStartedActivity();
        TougaoDraft draft = (TougaoDraft) toStep2.getSerializableExtra("draft");
        assertEquals("王阿姨家常菜", draft.getTitle());
        // Entering a link sets the draft's link type to the URL ordinal.
        assertEquals(UserAd.URLType.URL.ordinal(), draft.getUrlType());
        // The image in the seeded draft survives into step two with its original path.
        assertEquals(photo.getPath(), draft.getImages().get(0).getPath());

        final ProfileADEditStep2Activity step2 = Robolectric.buildActivity(ProfileADEditStep2Activity.class, toStep2)
                .setup().get();
        EditText phone = (EditText) step2.findViewById(R.id.post_phone);
        // Five digits fail the phone check; the eleven-digit number afterwards passes it.
        phone.setText("12345");
        step2.findViewById(R.id.btn_header_right_0).performClick();
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900001111");
        step2.findViewById(R.id.btn_header_right_0).performClick();
        // Finishing marks the end of the save; the screen it starts must be the posts screen.
        waitFor(step2::isFinishing);
        assertEquals(OtherProfilePostsActivity.class.getName(),
                shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
        // The phone is read back through the live API, not the store, so the value round-trips the
        // server.
        assertEquals("13900001111", model.getApi().contactGet().getPhone());
        // The ad's content is stored with it, its image uploaded.
        Map<String, Object> ad = ShopHandlers.userAds.get("2002");
        assertEquals("王阿姨家常菜", ad.get("keyword"));
        assertEquals("每天中午供应盒饭", ad.get("brief"));
        assertEquals("http://127.0.0.1/menu", ad.get("url"));
        // The actual value is the failure message; the "img" prefix shows the server's uploaded
        // name was stored, not the local temp path.
        assertTrue(String.valueOf(ad.get("image")), String.valueOf(ad.get("image")).startsWith("img"));

        // The topics column's feed shows the saved ad as an ad row: its title, under the user's name.
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        // feedRow finds the column's row whose title view reads the ad title; its name view must
        // show the poster.
        View row = TabloidJobTest.feedRow(column, R.id.tv_lilt_topic_title, "王阿姨家常菜");
        assertEquals("王阿姨", ((TextView) row.findViewById(R.id.tv_lilhu_name)).getText().toString());
    }
}
