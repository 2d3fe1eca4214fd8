/*
 * Builds and shows the red-packet opening dialog and records a packet as opened. show() inflates
 * the layout, fills in the sender, message and receiver count from RedPacketData, and wires two
 * listeners that hold this helper as owner and read its activity, dialog, message and model. A
 * helper built with a chat UIMessage hides the detail link and the receiver count, and only such a
 * helper persists anything in markRedPacketOpened. After a successful claim, the open listener's
 * callback may call markRedPacketOpened and then dismisses this dialog.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.db.RedPackage;
import com.dormevio.zhiyue.android.data.store.RedPackageDao;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import io.rong.imkit.model.UIMessage;

import java.util.HashMap;

public class RedPacketDialogHelper {
    /**
     * These fields are package-private so the listener and callback classes can reach them through
     * their owner reference.
     */
    final   Activity      activity;
    final   ActivityDialog dialog;
    /**
     * Null when the helper is built without a chat message; whether it is set changes the dialog's
     * visible parts and controls whether markRedPacketOpened does anything.
     */
    UIMessage             message;
    ZhiyueModel           zhiyueModel;

    public RedPacketDialogHelper(Activity activity) {
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
        dialog = new ActivityDialog(activity, R.style.signin_dialog);
    }

    public RedPacketDialogHelper(Activity activity, UIMessage message) {
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
        dialog = new ActivityDialog(activity, R.style.signin_dialog);
        this.message = message;
    }

    public void show(final RedPacketData redPacketData) {
        // Passes markOpened as false, so a successful claim from this entry point never calls
        // markRedPacketOpened.
        show(redPacketData, false);
    }

    public void show(final RedPacketData redPacketData, final boolean markOpened) {
        // The window is sized to full width and content height before the content view is set and
        // shown.
        dialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(activity, R.layout.dialog_open_red_packet, null);
        RoundImageView img_sender_avatar_red_packet = (RoundImageView) view.findViewById(R.id.img_sender_avatar_red_packet);
        TextView name_sender_red_packet = (TextView) view.findViewById(R.id.name_sender_red_packet);
        TextView tv_thanks_follow_text = (TextView) view.findViewById(R.id.tv_thanks_follow_text);
        Button btn_open_red_packet = (Button) view.findViewById(R.id.btn_open_red_packet);
        TextView tv_count_of_person_and_money = (TextView) view.findViewById(R.id.tv_count_of_person_and_money);
        TextView btn_check_out_red_packet_detail = (TextView) view.findViewById(R.id.btn_check_out_red_packet_detail);
        btn_check_out_red_packet_detail.setVisibility(message != null ? View.GONE : View.VISIBLE);
        tv_count_of_person_and_money.setVisibility(message != null ? View.GONE : View.VISIBLE);
        // With no sender, the avatar view keeps the layout's image and the name is set to an empty
        // string.
        if (redPacketData.getSender() != null) {
            if (StringUtils.isNotBlank(redPacketData.getSender().getAvatar())) {
                ImageLoader.getInstance().displayImage(redPacketData.getSender().getAvatar(), img_sender_avatar_red_packet, null);
            } else {
                img_sender_avatar_red_packet.setImageResource(R.drawable.default_avatar_ios7);
            }
        }
        // A blank message leaves the layout's default thanks text in place.
        if (StringUtils.isNotBlank(redPacketData.getMessage())) {
            tv_thanks_follow_text.setText(redPacketData.getMessage());
        }

        tv_count_of_person_and_money.setText("已有" + redPacketData.getReceiverNumber() + "人领取了红包，不拆包视为自动放弃");
        name_sender_red_packet.setText(redPacketData.getSender() != null && StringUtils.isNotBlank(redPacketData.getSender().getName()) ? redPacketData
                .getSender().getName() : "");

        btn_open_red_packet.setOnClickListener(new RedPacketOpenClickListener(this, btn_open_red_packet,
                redPacketData, markOpened));
        btn_check_out_red_packet_detail.setOnClickListener(new RedPacketDetailClickListener(this, redPacketData));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    final void markRedPacketOpened(long redPacketId) {
        // Skipped without a chat message or when the id is 0; the record key is the id as a
        // decimal string, so 42 becomes "42".
        if (message != null && redPacketId != 0) {
            HashMap<String, RedPackage> map = zhiyueModel.getRedPackages();
            RedPackageDao dao = new RedPackageDao(activity);
            RedPackage redPackage = dao.getByKey("" + redPacketId);
            if (redPackage == null) {
                // A new record takes the chat's target id and received time; the new-record and
                // existing-record paths both end with status "2".
                redPackage = new RedPackage("" + redPacketId, message.getTargetId(), "2", "" + message.getReceivedTime());
                dao.insert(redPackage);
            } else {
                redPackage.status = "2";
                dao.replace(redPackage);
            }

            // The model's in-memory map is updated after the database, so both hold the same
            // record under the same key.
            map.put(redPackage.getKey(), redPackage);
        }
    }
}
