/*
 * Builds the about screen from the application's name, version, appId and channel, and wires the
 * version text and the logo to their click listeners. It starts a ShareInfoLoader with a ShareView
 * as its callback and this activity as its listener. When the load ends, the QR row gets its click
 * listener only if the model holds a share.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.action.ShareInfoLoader;

/**
 * 关于：the app's name and version. Tapping the version shows the build details; tapping the logo
 * five times within period switches the debug mode. Once the app's share info has loaded, the
 * share button and the QR row open the app's QR picture.
 */
public class AboutActivity extends FrameActivity implements ShareInfoLoader.DoneListener {

    /** The app's QR picture, as the share info names it. */
    static class QrCode {
        /**
         * Null until a share has been found in the model.
         */
        String imageUrl;
    }

    static class Holder {
        final QrCode qrCode = new QrCode();
    }

    final Holder holder = new Holder();
    UserPreferences userSettings;
    View shareButton;
    long firstClickTime;
    int count;
    long period = 2000;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        initHeader(R.string.accounts_about_title, 0);
        ZhiyueApplication app = getZhiyueApplication();
        userSettings = app.getUserPreferences();

        ((TextView) findViewById(R.id.accounts_about_name)).setText(app.getAppName());
        TextView version = (TextView) findViewById(R.id.accounts_about_version);
        version.setText(getString(R.string.accounts_about_version, app.getClientVersion()));
        TextView detail = (TextView) findViewById(R.id.accounts_about_detail);
        // Filled in now so the version's ShowTextOnClickListener has the text ready when it is
        // tapped.
        detail.setText("appId " + app.getAppId() + "\nchannel " + app.getClientChannel());
        version.setOnClickListener(new ShowTextOnClickListener(this, detail));
        findViewById(R.id.accounts_about_logo).setOnClickListener(new DebugToggleClickListener(this));

        shareButton = findViewById(R.id.accounts_about_share);
        // The loader runs once for each onCreate, so a recreated activity loads the share info
        // again.
        new ShareInfoLoader(getZhiyueModel()).setCallback(new ShareView(this)).setListener(this).execute();
    }

    /** The share info is in: its picture is the app's QR code. */
    @Override
    public void onShareInfoLoadDone() {
        // The model is read here instead of the loader's result, so a share stored by an earlier
        // load still enables the QR row when this load failed.
        SocialShare share = getZhiyueModel().getShareApp();
        if (share != null) {
            holder.qrCode.imageUrl = share.getImage();
            findViewById(R.id.accounts_about_qr).setOnClickListener(new ShareQrClickListener(this, share));
        }
    }
}
