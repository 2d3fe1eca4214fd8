/*
 * Shows a red packet outcome in one ActivityDialog per instance, built from the
 * dialog_layout_get_red_packet layout. Both show methods inflate a fresh layout and fill in the
 * sender avatar, name and message. They then decide whether the amount or the failure block is
 * visible, attach the wallet and close click handlers, and replace the dialog's content before
 * showing it. showRedPacketResult reads a server result and its data objects; showRedPacket takes
 * the same values already unpacked, with the avatar as a Uri.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class RedPacketDialog {
	/**
	 * Package-private so the click handler classes can reach it; every show call reuses this one
	 * dialog.
	 */
	final ActivityDialog dialog;
	final Activity activity;

	public RedPacketDialog(Activity activity) {
		this.activity = activity;
		this.dialog = new ActivityDialog(activity, R.style.signin_dialog);
	}

	/**
	 * redPacketData supplies the sender and message and must not be null; the amount comes from
	 * redPacket.getData() instead.
	 */
	public void showRedPacketResult(RedPacketGetMessage redPacket,
			RedPacketData redPacketData) {
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View layout = View.inflate(activity, R.layout.dialog_layout_get_red_packet, null);
		RelativeLayout content = (RelativeLayout) layout.findViewById(R.id.lay_dialog_content);
		LinearLayout resultLay = (LinearLayout) layout.findViewById(R.id.layout_get_red_packet_fail);
		TextView amount = (TextView) layout.findViewById(R.id.tv_amount_get_red_packet);
		RoundImageView avatarImg = (RoundImageView) layout.findViewById(R.id.img_sender_avatar_red_packet);
		TextView senderName = (TextView) layout.findViewById(R.id.name_sender_red_packet);
		TextView senderDesc = (TextView) layout.findViewById(R.id.tv_thanks_follow_text);
		ImageButton btnClose = (ImageButton) layout.findViewById(R.id.btn_close_dialog_red_packet);
		TextView myPacket = (TextView) layout.findViewById(R.id.tv_look_wallet);

		// Fields left unset keep the text the layout was inflated with, for example when the name
		// or message is blank.
		if (redPacketData.getSender() != null) {
			if (StringUtils.isNotBlank(redPacketData.getSender().getAvatar())) {
				ImageLoader.getInstance().displayImage(
						redPacketData.getSender().getAvatar(), avatarImg, null);
			} else {
				avatarImg
						.setImageResource(R.drawable.default_avatar_ios7);
			}
			if (StringUtils.isNotBlank(redPacketData.getSender().getName())) {
				senderName.setText(redPacketData.getSender().getName());
			}
		}
		if (StringUtils.isNotBlank(redPacketData.getMessage())) {
			senderDesc.setText(redPacketData.getMessage());
		}
		// Result 0 with a positive amount shows the amount and hides the failure block, and result
		// 1 does the reverse. Any other result, or result 0 without a positive amount, leaves both
		// as inflated.
		if (redPacket.getResult() == 0) { // 成功
			if (redPacket.getData() != null) {
				RedPacketData packetData = redPacket.getData();
				if (packetData.getAmount() > 0) {
					// The integer amount is divided by 100 as a double, so 1250 becomes "￥12.5"
					// and 100 becomes "￥1.0".
					String money = "￥"
							+ Double.valueOf(packetData.getAmount() + "")
							/ 100;
					SpannableString mSpan = new SpannableString(money);
					int bigS = DisplayUtils.dp2px(activity, 60);
					int smallS = DisplayUtils.dp2px(activity, 24);
					// The currency sign at index 0 gets the 24 dp size and the digits from index 1
					// onward get the 60 dp size, both converted to pixels.
					mSpan.setSpan(new AbsoluteSizeSpan(smallS), 0, 1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					mSpan.setSpan(new AbsoluteSizeSpan(bigS), 1,
							money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					amount.setText(mSpan);

					resultLay.setVisibility(View.GONE);
					amount.setVisibility(View.VISIBLE);
				}
			}
		} else if (redPacket.getResult() == 1) { // 失败
			resultLay.setVisibility(View.VISIBLE);
			amount.setVisibility(View.GONE);
		}
		myPacket.setOnClickListener(new OpenWalletListener(this));
		btnClose.setOnClickListener(new DismissDialogListener(this));
		dialog.setContentView(layout);
		// Touching outside the dialog also closes it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public void showRedPacket(Uri imgUri, String senderNameStr,
			String senderDescStr, int amountNum) {
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View layout = View.inflate(activity, R.layout.dialog_layout_get_red_packet, null);
		RelativeLayout content = (RelativeLayout) layout.findViewById(R.id.lay_dialog_content);
		LinearLayout resultLay = (LinearLayout) layout.findViewById(R.id.layout_get_red_packet_fail);
		TextView amount = (TextView) layout.findViewById(R.id.tv_amount_get_red_packet);
		RoundImageView avatarImg = (RoundImageView) layout.findViewById(R.id.img_sender_avatar_red_packet);
		TextView senderName = (TextView) layout.findViewById(R.id.name_sender_red_packet);
		TextView senderDesc = (TextView) layout.findViewById(R.id.tv_thanks_follow_text);
		ImageButton btnClose = (ImageButton) layout.findViewById(R.id.btn_close_dialog_red_packet);
		TextView myPacket = (TextView) layout.findViewById(R.id.tv_look_wallet);

		// A null Uri falls back to the default avatar drawable.
		if (imgUri != null) {
			ImageLoader.getInstance().displayImageUri(imgUri, avatarImg, null);
		} else {
			avatarImg
					.setImageResource(R.drawable.default_avatar_ios7);
		}
		if (StringUtils.isNotBlank(senderNameStr)) {
			senderName.setText(senderNameStr);
		}
		if (StringUtils.isNotBlank(senderDescStr)) {
			senderDesc.setText(senderDescStr);
		}
		// Same formatting as in showRedPacketResult; when amountNum is 0 or below, the amount and
		// failure views stay as the layout defines them.
		if (amountNum > 0) {
			String money = "￥" + Double.valueOf(amountNum + "") / 100;
			SpannableString mSpan = new SpannableString(money);
			int bigS = DisplayUtils.dp2px(activity, 60);
			int smallS = DisplayUtils.dp2px(activity, 24);
			mSpan.setSpan(new AbsoluteSizeSpan(smallS), 0, 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mSpan.setSpan(new AbsoluteSizeSpan(bigS), 1, money.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			amount.setText(mSpan);
			resultLay.setVisibility(View.GONE);
			amount.setVisibility(View.VISIBLE);
		}
		myPacket.setOnClickListener(new OpenWalletFromUriListener(this));
		btnClose.setOnClickListener(new DismissDialogFromUriListener(this));
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
