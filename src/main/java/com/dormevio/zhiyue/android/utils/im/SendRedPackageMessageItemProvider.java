/*
 * Renders red-packet chat messages in a RongCloud conversation, showing either the send or the
 * receive bubble according to the message direction. bindView parses the message's JSON extra into
 * a SendRedPackageMessageExtraMeta, deletes messages whose amount is empty, and makes sure the
 * app-wide red-package map and the local store hold an entry for the packet id. Status text and
 * icons come from that shared entry. Tapping a receive bubble either reopens the amount dialog for
 * a claimed packet or asks the server about the packet before opening a claim dialog.
 * getContentSummary builds the list preview from the same extra.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.data.store.RedPackageDao;
import com.dormevio.zhiyue.android.db.RedPackage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.RedPacketDialog;
import com.dormevio.zhiyue.android.utils.RedPacketDialogHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

@ProviderTag(messageContent = SendRedPackageMessage.class)
public class SendRedPackageMessageItemProvider extends IContainerItemProvider.MessageProvider<SendRedPackageMessage> {

	/**
	 * Caches the child views looked up once in newView; it is stored as the row's tag so that
	 * bindView can reuse recycled rows without calling findViewById again.
	 */
	class ViewHolder {
		LinearLayout ll_isrpm_message;
		RelativeLayout rl_isrpm_send, rl_isrpm_receive;
		TextView tv_isrpm_title_send, tv_isrpm_status_send, tv_isrpm_title_receive, tv_isrpm_status_receive;
		ImageView iv_isrpm_receive_icon, iv_isrpm_receive_back, iv_isrpm_send_icon, iv_isrpm_send_back;

	}

	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		// With a null parent, the layout_* attributes on the layout's root element are not
		// applied.
		View view = LayoutInflater.from(context).inflate(R.layout.item_send_red_package_message, null);

		ViewHolder holder = new ViewHolder();
		holder.ll_isrpm_message = (LinearLayout) view.findViewById(R.id.ll_isrpm_message);
		holder.rl_isrpm_send = (RelativeLayout) view.findViewById(R.id.rl_isrpm_send);
		holder.rl_isrpm_receive = (RelativeLayout) view.findViewById(R.id.rl_isrpm_receive);
		holder.tv_isrpm_title_send = (TextView) view.findViewById(R.id.tv_isrpm_title_send);
		holder.tv_isrpm_status_send = (TextView) view.findViewById(R.id.tv_isrpm_status_send);
		holder.tv_isrpm_title_receive = (TextView) view.findViewById(R.id.tv_isrpm_title_receive);
		holder.tv_isrpm_status_receive = (TextView) view.findViewById(R.id.tv_isrpm_status_receive);
		holder.iv_isrpm_receive_icon = (ImageView) view.findViewById(R.id.iv_isrpm_receive_icon);
		holder.iv_isrpm_receive_back = (ImageView) view.findViewById(R.id.iv_isrpm_receive_back);
		holder.iv_isrpm_send_icon = (ImageView) view.findViewById(R.id.iv_isrpm_send_icon);
		holder.iv_isrpm_send_back = (ImageView) view.findViewById(R.id.iv_isrpm_send_back);

		// bindView finds this holder through the tag and does nothing for a view that has no tag.
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View view, int i, final SendRedPackageMessage model, final UIMessage uiMessage) {
		if (model == null || view == null || view.getTag() == null) {
			return;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		// Both bubbles are set on every bind because rows are recycled, so exactly one of them
		// stays visible.
		if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
			holder.rl_isrpm_send.setVisibility(View.VISIBLE);
			holder.rl_isrpm_receive.setVisibility(View.GONE);
		} else {
			holder.rl_isrpm_receive.setVisibility(View.VISIBLE);
			holder.rl_isrpm_send.setVisibility(View.GONE);
		}

		String extra = model.getExtra();
		if (StringUtils.isNotBlank(extra)) {
			// The parse happens inside a block so that its result can be a final local for the
			// click listeners below. A parse failure is swallowed and leaves null, and then
			// nothing more is bound.
			final SendRedPackageMessageExtraMeta finalExtraMeta1;
			{
				SendRedPackageMessageExtraMeta extraMeta1 = null;
				try {
					extraMeta1 = JsonHelper.parseObject(extra, SendRedPackageMessageExtraMeta.class);
				} catch (Exception ignored) {
				}
				finalExtraMeta1 = extraMeta1;
			}
			if (finalExtraMeta1 != null) {
				// A message without an amount is dropped from the cache and deleted from the
				// conversation, and this bind stops.
				if (TextUtils.isEmpty(finalExtraMeta1.getAmount())) {
					//移除消息
					removeInvalidMsg(finalExtraMeta1, uiMessage);
					return;
				}
				holder.ll_isrpm_message.setVisibility(View.VISIBLE);

				String packetId = finalExtraMeta1.getPacketId();
				ZhiyueModel model1 = ZhiyueApplication.getApplication().getZhiyueModel();
				// The application model's map is keyed by packet id. The first bind of an unknown
				// packet creates an entry, saves it through the DAO and caches it, so later binds
				// and getRedPackageStatus read the same entry.
				RedPackage redPackage = model1.getRedPackages().get(packetId);
				if (redPackage == null) {
					// The conversation's target id is recorded as the sending user, and the
					// received time is stored as text.
					String sendUserId = uiMessage.getTargetId();
					long receivedTime = uiMessage.getReceivedTime();

					RedPackageDao redPackageDao = new RedPackageDao(view.getContext());
					//默认未领取
					redPackage = new RedPackage(packetId, sendUserId, "1", receivedTime + "");
					redPackageDao.replace(redPackage);

					model1.getRedPackages().put(packetId, redPackage);
				}

				holder.tv_isrpm_title_send.setText(finalExtraMeta1.getWishes());
				holder.tv_isrpm_title_receive.setText(finalExtraMeta1.getWishes());
				// Because the entry exists by now, a packet seen for the first time has status "1"
				// and shows "点击领取".
				holder.tv_isrpm_status_send.setText(getRedPackageStatus(finalExtraMeta1));
				holder.tv_isrpm_status_receive.setText(getRedPackageStatus(finalExtraMeta1));

				if(redPackage!=null){
					// Status "2" is a claimed packet. It gets the disabled drawables, and a tap
					// only replays the amount in a RedPacketDialog.
					if ("2".equals(redPackage.getStatus())) {
						holder.iv_isrpm_receive_icon.setImageResource(R.drawable.message_redpacket_disable);
						holder.iv_isrpm_receive_back.setImageResource(R.drawable.message_redpacket_back_disable);

						holder.rl_isrpm_receive.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (TextUtils.isEmpty(finalExtraMeta1.getAmount())) {
									return;
								}

								String replyUserId = uiMessage.getMessage().getSenderUserId();

								// The sender's avatar and name for the dialog come from
								// RongCloudEvent, looked up by the message's sender id.
								UserInfo userInfo = RongCloudEvent.getInstance().getUserInfo(replyUserId);

								Uri avatarUrl = userInfo.getPortraitUri();
								String replyMan = userInfo.getName();

								RedPacketDialog redPacketDialog = new RedPacketDialog((Activity) v.getContext());
								// The amount is parsed with Integer.parseInt, so it must be
								// whole-number text; the empty check above only rules out blank
								// values.
								redPacketDialog.showRedPacket(avatarUrl, replyMan, finalExtraMeta1.getWishes(), Integer.parseInt(finalExtraMeta1.getAmount()));
							}
						});


					} else {

						// Every other status, including "1" and "3", keeps the active drawables
						// and the claim flow.
						holder.iv_isrpm_receive_icon.setImageResource(R.drawable.message_redpacket);
						holder.iv_isrpm_receive_back.setImageResource(R.drawable.message_redpacket_back);
						holder.rl_isrpm_receive.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {
								ZhiyueModel model1 = ZhiyueApplication.getApplication().getZhiyueModel();
								// Anonymous users and packets without an amount get no response to
								// the tap.
								if (model1.isUserAnonymous()) {
									return;
								}
								if (TextUtils.isEmpty(finalExtraMeta1.getAmount())) {
									return;
								}

								// Before showing the claim dialog, the packet id is sent to the
								// server. The dialog opens only when the reply has result 0 and at
								// least one data item, and the first item is passed to
								// RedPacketDialogHelper.
								model1.isHaveRedPacket(this, 3, finalExtraMeta1.getPacketId(), new e<RedPacketActionMessage>() {
									@Override
									public void onResponse(a_2 hr) throws IOException {
										super.onResponse(hr);
										if (hr != null) {
											RedPacketActionMessage resultBean = (RedPacketActionMessage) hr.getData();
											if (resultBean.getResult() == 0) {
												if (resultBean.getData() != null && resultBean.getData().size() > 0) {
													RedPacketDialogHelper redPacketDialogHelper = new RedPacketDialogHelper((Activity) v.getContext(),
															uiMessage);
													redPacketDialogHelper.show(resultBean.getData().get(0), true);
												}
											}
										}
									}

									@Override
									public Class<RedPacketActionMessage> parserResultBean() {
										return RedPacketActionMessage.class;
									}
								});
							}
						});
					}
				}

			}
		} else {
			// A message with a blank extra hides the whole content block.
			holder.ll_isrpm_message.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps the cached status code to display text: "1" gives "点击领取", "2" gives "已领取", "3" gives
	 * "24小时未领取，已退回". Any other code, or no cached entry, gives an empty string.
	 */
	private String getRedPackageStatus(SendRedPackageMessageExtraMeta finalExtraMeta1) {
		String packetId1 = finalExtraMeta1.getPacketId();
		RedPackage redPackage = ZhiyueApplication.getApplication().getZhiyueModel().getRedPackages().get(packetId1);
		String status = "";
		if (redPackage == null) {
			status = "";
		} else {
			status = redPackage.getStatus();
			if ("1".equals(status)) {
				status = "点击领取";
			} else if ("2".equals(status)) {
				status = "已领取";
			} else if ("3".equals(status)) {
				status = "24小时未领取，已退回";
			}else{
				status = "";
			}
		}
		return status;
	}

	@Override
	public Spannable getContentSummary(SendRedPackageMessage model) {
		String extra = model.getExtra();
		String content = "";
		if (StringUtils.isNotBlank(extra)) {
			SendRedPackageMessageExtraMeta extraMeta = null;
			try {
				extraMeta = JsonHelper.parseObject(extra, SendRedPackageMessageExtraMeta.class);
			} catch (Exception ignored) {
			}
			if (extraMeta != null) {
				String wishes = extraMeta.getWishes();
				if (TextUtils.isEmpty(wishes)) {
					wishes = "";
				}
				content = "[红包]" + wishes;
			}
		}

		if (TextUtils.isEmpty(content)) {
			content = model.getContent();
		}
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		return new SpannableString(content);
	}

	/**
	 * Row taps need nothing here, because bindView attaches its own listener to the receive
	 * bubble.
	 */
	@Override
	public void onItemClick(View view, int i, SendRedPackageMessage redPackageMessage, UIMessage uiMessage) {
	}

	@Override
	public void onItemLongClick(View view, int i, SendRedPackageMessage redPackageMessage, UIMessage uiMessage) {
	}

	/**
	 * Removes the packet from the in-memory map only when its id is non-empty, then deletes the
	 * message from the RongCloud store by id. The delete callback ignores both success and error.
	 */
	public void removeInvalidMsg(SendRedPackageMessageExtraMeta finalExtraMeta1, UIMessage uiMessage) {
		if (finalExtraMeta1 != null) {
			String packetId1 = finalExtraMeta1.getPacketId();
			if (!TextUtils.isEmpty(packetId1)) {
				ZhiyueApplication.getApplication().getZhiyueModel().getRedPackages().remove(packetId1);
			}
		}
		RongIMClient.getInstance().deleteMessages(new int[]{uiMessage.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean b) {

			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {

			}
		});
	}
}
