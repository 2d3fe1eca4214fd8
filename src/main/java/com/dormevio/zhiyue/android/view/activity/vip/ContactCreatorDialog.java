/*
 * Builds and shows the contact dialog for a post and acts on its buttons. show stores the phone
 * and a greeting text built from the article title, and it adds the ad warning first when the flag
 * is set. onClick uses the stored values to dial or open a text message; any other button only
 * dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * 联系发布者：the poster's name, phone, address and note, with a call and a text message to the
 * phone. A post that is an advertisement carries a warning first.
 */
public class ContactCreatorDialog implements DialogInterface.OnClickListener {

    final Activity activity;
    /**
     * Read by show only, so it must be set before show is called.
     */
    boolean ad;
    String phone;
    /**
     * Built in show and used by onClick, so each call to show replaces the previous post's text.
     */
    String smsBody;

    public ContactCreatorDialog(Activity activity) {
        this.activity = activity;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    /**
     * Sets the same flag as setAd; whichever is called last wins.
     */
    public void setAdMessage(boolean adMessage) {
        this.ad = adMessage;
    }

    public void show(CardMetaAtom cardMeta, String userName, String phone, String address, String tip) {
        this.phone = phone;
        String title = cardMeta != null && cardMeta.getArticle() != null ? cardMeta.getArticle().getTitle() : null;
        // Empty when the card, its article or the title is missing, so the text message then
        // starts blank.
        smsBody = StringUtils.isNotBlank(title) ? "您好，我看到了您发布的「" + title + "」" : "";
        StringBuilder message = new StringBuilder();
        // The warning line comes first, so it is the first thing read in the message.
        if (ad) {
            message.append("此为广告信息，请谨慎甄别\n");
        }
        message.append("电话：").append(phone);
        // A blank address or tip adds no line, so no empty label appears.
        if (StringUtils.isNotBlank(address)) {
            message.append("\n地址：").append(address);
        }
        if (StringUtils.isNotBlank(tip)) {
            message.append("\n").append(tip);
        }
        // This object handles all three buttons; onClick tells them apart by which.
        new AlertDialog.Builder(activity).setTitle(userName).setMessage(message.toString())
                .setPositiveButton("拨打电话", this).setNeutralButton("发短信", this)
                .setNegativeButton("取消", this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed for every button; the cancel button does nothing else.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ViewUtils.dialNumber(activity, phone);
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            ViewUtils.sendSms(activity, phone, smsBody);
        }
    }
}
