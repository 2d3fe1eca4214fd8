/*
 * Extends the Rong IM conversation screen to use CuttMessageListAdapter for the message list and
 * to gate user actions on the current user's account state. Sending text and the emoticon, voice,
 * switch and image inputs each call intercept first and reach the parent's handler only when it
 * returns false.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

import java.util.List;

public class CuttConversationFragment extends ConversationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // The custom adapter lets rows such as the dating user cards be rendered by this app's
        // classes.
        return new CuttMessageListAdapter(context);
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (!intercept()) {
            super.onSendToggleClick(v, text);
        }
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extLayout) {
        if (!intercept()) {
            super.onEmoticonToggleClick(v, extLayout);
        }
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        if (!intercept()) {
            super.onVoiceInputToggleTouch(v, event);
        }
    }

    @Override
    public void onSwitchToggleClick(View v, ViewGroup extLayout) {
        if (!intercept()) {
            super.onSwitchToggleClick(v, extLayout);
        }
    }

    @Override
    public void onImageResult(List<Uri> selectedImages, boolean origin) {
        if (!intercept()) {
            super.onImageResult(selectedImages, origin);
        }
    }

    /**
     * Returns true to block the action. Checks run in order: a blacklisted user gets a toast, a
     * user without a bound phone is sent to the binding screen, and an anonymous user is blocked
     * without feedback.
     */
    private boolean intercept() {
        // Assumes a logged-in user is present, since its fields are read without a null check.
        User user = ZhiyueApplication.getInstance().getUserManager().getUser();
        Activity activity = getActivity();
        if (user.getCodeBlackList()) {
            ToastHelper.showToast(activity, "你已被系统拉黑, 不能给对方发送消息!");
            return true;
        }
        if (!user.isBinded()) {
            VipBindPhoneActivity.start(activity, null, "bind");
            return true;
        }
        if (user.isAnonymous()) {
            return true;
        }
        return false;
    }
}
