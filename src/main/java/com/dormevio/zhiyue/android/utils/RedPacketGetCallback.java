/*
 * Handles the server reply to a red-packet claim started by RedPacketOpenClickListener, reading
 * that listener's button and data and its owning helper. When retCode is 1 and the result code is
 * 0, it may record the packet as opened and notify the sender over IM, then replaces the opening
 * dialog with a RedPacketDialog that shows the result. The other outcomes handled here re-enable
 * the open button, which the listener disabled before sending the request, and show a toast.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.utils.im.OpenRedPackageMessageExtraMeta;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.okhttplib.a.e;

import java.io.IOException;

class RedPacketGetCallback extends e<RedPacketGetMessage> {
    final RedPacketOpenClickListener clickListener;

    RedPacketGetCallback(RedPacketOpenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if (httpResponse != null) {
            // retCode 1 is the only transport result parsed further; every other code goes to the
            // else branch below.
            if (httpResponse.getRetCode() == 1) {
                if (httpResponse.getData() instanceof RedPacketGetMessage) {
                    RedPacketGetMessage result = (RedPacketGetMessage) httpResponse.getData();
                    if (result != null) {
                        // Result code 0 is a successful claim; any other code leaves the dialog
                        // open so the user can tap again.
                        if (result.getCode() == 0) {
                            // Source type 3, or a packet opened from a chat, also sends an
                            // "opened" IM message to the sender. The message needs the sender, so
                            // it is sent only when a sender is present.
                            if (clickListener.redPacketData.getSourceType() == 3 || clickListener.markOpened) {
                                if (clickListener.markOpened) {
                                    // markOpened comes from show(data, true); even then,
                                    // markRedPacketOpened does nothing without a chat message or
                                    // when the id is 0.
                                    clickListener.owner.markRedPacketOpened(clickListener.redPacketData.getRedPacketId());
                                }
                                if (clickListener.redPacketData.getSender() != null) {
                                    // The extra pairs the packet id and the sender's name and user
                                    // id with the current user's name and id.
                                    OpenRedPackageMessageExtraMeta extra = new OpenRedPackageMessageExtraMeta
                                            ("" + clickListener.redPacketData.getRedPacketId(), clickListener.redPacketData.getSender().getName(),
                                                    "" + clickListener.redPacketData.getSender().getUserId(), clickListener.owner.zhiyueModel.getUser()
                                                    .getName(),
                                                    clickListener.owner.zhiyueModel.getUserId());
                                    RongCloudWrapper.sendMessageOpenRedPackage
                                            ("" + clickListener.redPacketData.getSender().getUserId(), clickListener.redPacketData.getSender().getName(),
                                                    ApiUrls.imageUrl(clickListener.redPacketData.getSender().getAvatar()), extra);
                                }
                            }
                            // The opening dialog is dismissed before the result dialog is created;
                            // ActivityDialog ignores the dismiss if the activity is no longer
                            // current.
                            clickListener.owner.dialog.dismiss();
                            RedPacketDialog redPacketDialog = new RedPacketDialog(clickListener.owner.activity);
                            redPacketDialog.showRedPacketResult(result, clickListener.redPacketData);
                        } else {
                            // Re-enabling the button lets the user retry; the server's message is
                            // shown only when it is non-blank.
                            clickListener.button.setEnabled(true);
                            if (StringUtils.isNotBlank(result.getMessage())) {
                                ToastHelper.showToastIfNotNull(clickListener.owner.activity, result.getMessage());
                            }
                        }
                    } else {
                        clickListener.button.setEnabled(true);
                        ToastHelper.showToastIfNotNull(clickListener.owner.activity, "获取红包失败，请重试");
                    }
                }
            } else {
                clickListener.button.setEnabled(true);
                // Codes 2 and 4 get a fixed network-interrupted message, and any other code shows
                // the text the response supplies.
                if (httpResponse.getRetCode() == 2 || httpResponse.getRetCode() == 4) {
                    ToastHelper.showToastIfNotNull(clickListener.owner.activity, "网络中断，请检查网络");
                } else {
                    ToastHelper.showToastIfNotNull(clickListener.owner.activity, httpResponse.atk());
                }

            }
        }
    }

    @Override
    public Class<RedPacketGetMessage> parserResultBean() {
        // Names the same type that onResponse expects back from getData().
        return RedPacketGetMessage.class;
    }
}
