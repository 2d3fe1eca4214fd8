/*
 * Builds the intents that open the three order preview screens and supplies static getters that
 * read the same extras back on the receiving side, so every key written here must match the key
 * its getter reads. Plain values travel as string, boolean and long extras. An OrderItemMeta and
 * the list of extra image drafts are turned into JSON strings, while the single image draft is
 * passed as a Serializable. Each start method applies the same slide-in transition right after
 * launching, so the transition replaces the default animation for that launch.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.order.OrderListPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacePreviewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于订单的intents
 * 
 */
public class OrderIntents {

	/**
	 * The caller's requestCode comes back in onActivityResult, and only the item id is passed, so
	 * the preview screen has to load the rest itself.
	 */
	public static void startOrderListPreview(Activity fromActivity,
			String orderItemId, int requestCode) {
		Intent intent = new Intent(fromActivity, OrderListPreviewActivity.class);
		intent.putExtra("orderItemId", orderItemId);
		fromActivity.startActivityForResult(intent, requestCode);
		fromActivity.overridePendingTransition(R.anim.push_right_in,
				R.anim.fade_out);
	}

	/**
	 * A null intent means JSON serialization already failed and a toast was shown, so this returns
	 * quietly without starting anything.
	 */
	public static void startOrderPlacePreview(Activity fromActivity,
			OrderItemMeta orderItemMeta) {
		Intent intent = createOrderPlaceIntentFromMeta(fromActivity,
				orderItemMeta, false);
		if (intent == null)
			return;
		fromActivity.startActivity(intent);
		fromActivity.overridePendingTransition(R.anim.push_right_in,
				R.anim.fade_out);
	}

	/**
	 * The intent is built from the fragment's host activity, but it is launched through the
	 * fragment, so the result goes to the fragment's onActivityResult.
	 */
	public static void startOrderPlacePreviewForFragment(
			Fragment fromFragment, OrderItemMeta orderItemMeta) {
		Intent intent = createOrderPlaceIntentFromMeta(fromFragment
				.getActivity(), orderItemMeta, false);
		if (intent == null)
			return;
		// The request code is fixed at 13, so the receiving fragment must check for that value.
		fromFragment.startActivityForResult(intent, 13);
		fromFragment.getActivity().overridePendingTransition(
				R.anim.push_right_in, R.anim.fade_out);
	}

	/**
	 * The intent has no target component and only carries the id and like state as extras.
	 */
	public static Intent createLikeIntent(String orderItemId, Boolean isLiked) {
		Intent intent = new Intent();
		intent.putExtra("orderItemId", orderItemId);
		intent.putExtra("isLiked", isLiked);
		return intent;
	}

	/**
	 * Passes false for isFromLikeList, which matches the default that isFromLikeList(Intent)
	 * returns when the extra is missing.
	 */
	public static Intent createOrderPlaceIntentDefault(Context context,
			String orderTitle, String orderItemId) {
		return createOrderPlaceIntent(context, orderTitle, orderItemId, false);
	}

	public static Intent createOrderPlaceIntent(Context context,
			String orderTitle, String orderItemId, Boolean isFromLikeList) {
		Intent intent = new Intent(context, OrderPlacePreviewActivity.class);
		intent.putExtra("orderTitle", orderTitle);
		intent.putExtra("orderItemId", orderItemId);
		intent.putExtra("isFromLikeList", isFromLikeList);
		return intent;
	}

	/**
	 * Unlike createOrderPlaceIntent, which sends the title and id, this variant sends the whole
	 * meta as JSON under "orderItemMeta", and the receiver reads it with getOrderItemMeta.
	 */
	public static Intent createOrderPlaceIntentFromMeta(Context context,
			OrderItemMeta orderItemMeta, Boolean isFromLikeList) {
		Intent intent = new Intent(context, OrderPlacePreviewActivity.class);
		try {
			intent.putExtra("orderItemMeta",
					JsonWriter.toJson(orderItemMeta)); // 传递一个json过去
		} catch (Exception e) {
			// Any exception from serialization shows a toast and returns null, and both start
			// methods above treat null as "do nothing".
			ToastHelper.showToastResource(context,
					R.string.shop_json_failed);
			return null;
		}
		intent.putExtra("isFromLikeList", isFromLikeList);
		return intent;
	}

	/**
	 * Returns true once the screen has been launched for result with the caller's requestCode.
	 */
	public static boolean startOrderProductPreview(Activity fromActivity,
			String orderItemId, String orderTitle, String orderMemo,
			String ownerName, String ownerPhone, String ownerAddress,
			String ownerMemo, ArrayList<String> selectedFields,
			ImageDraftImpl imageDraft, List<ImageDraftImpl> extraImgDrafts,
			String clipId, String tagId, long createTime, String openTime,
			String closeTime, boolean canMessage, String lat, String lng,
			int requestCode) {
		Intent intent = new Intent(fromActivity,
				OrderProductPreviewActivity.class);
		// The arguments are passed in a different order than this method declares them, since
		// createTime comes before clipId here, so the order must be kept aligned when either
		// signature changes.
		putProductPreviewExtras(intent, orderItemId, orderTitle, orderMemo,
				ownerName, ownerPhone, ownerAddress, ownerMemo, selectedFields,
				imageDraft, extraImgDrafts, createTime, clipId, tagId,
				openTime, closeTime, canMessage, lat, lng);
		if (intent == null)
			return false;

		fromActivity.startActivityForResult(intent, requestCode);
		fromActivity.overridePendingTransition(R.anim.push_right_in,
				R.anim.fade_out);
		return true;
	}

	/* extras相关方法 */
	public static boolean hasImageId(Intent intent) {
		return intent.hasExtra("ImageId");
	}

	public static String getImageId(Intent intent) {
		return intent.getStringExtra("ImageId");
	}

	public static boolean hasImageDraft(Intent intent) {
		return intent.hasExtra("ImageDraft");
	}

	public static boolean hasExtraImageDraft(Intent intent) {
		return intent.hasExtra("ExtraImageDraft");
	}

	/**
	 * The list is stored as a JSON string, so it is parsed back into ImageDraftImpl objects here.
	 */
	public static List<ImageDraftImpl> getExtraImageDrafts(Intent intent) {
		List<ImageDraftImpl> result;
		try {
			result = JsonHelper.parseList(
					intent.getStringExtra("ExtraImageDraft"),
					ImageDraftImpl.class);
		} catch (Exception e) {
			// Any parse failure gives an empty list of capacity 0, so callers get an empty list
			// rather than an exception.
			result = new ArrayList<ImageDraftImpl>(0);
		}
		return result;
	}

	/**
	 * The cast relies on the sender having stored an ImageDraftImpl under "ImageDraft" through
	 * putExtra(Serializable). When the extra is absent the result is null.
	 */
	public static ImageDraftImpl getImageDraft(Intent intent) {
		return (ImageDraftImpl) intent
				.getSerializableExtra("ImageDraft");
	}

	public static String getClipId(Intent intent) {
		return intent.getStringExtra("ClipId");
	}

	public static String getTagId(Intent intent) {
		return intent.getStringExtra("TagId");
	}

	public static String getOrderItemId(Intent intent) {
		return intent.getStringExtra("orderItemId");
	}

	/**
	 * Returns false when the extra is absent.
	 */
	public static Boolean isFromLikeList(Intent intent) {
		return intent.getBooleanExtra("isFromLikeList", false);
	}

	public static String getOrderItemMeta(Intent intent) {
		return intent.getStringExtra("orderItemMeta");
	}

	public static String getOrderTitle(Intent intent) {
		return intent.getStringExtra("orderTitle");
	}

	public static String getOrderMemo(Intent intent) {
		return intent.getStringExtra("orderMemo");
	}

	public static ArrayList<String> getSelectedFields(Intent intent) {
		return intent.getStringArrayListExtra("selectedFields");
	}

	public static String getOwnerName(Intent intent) {
		return intent.getStringExtra("ownerName");
	}

	public static String getOwnerPhone(Intent intent) {
		return intent.getStringExtra("ownerPhone");
	}

	public static String getOwnerAddress(Intent intent) {
		return intent.getStringExtra("ownerAddress");
	}

	public static String getOwnerMemo(Intent intent) {
		return intent.getStringExtra("ownerMemo");
	}

	public static String getOpenTime(Intent intent) {
		return intent.getStringExtra("openTime");
	}

	public static String getCloseTime(Intent intent) {
		return intent.getStringExtra("closeTime");
	}

	/**
	 * Returns -1 when no "CreateTime" extra was set, and -1 can be told apart from a real creation
	 * time.
	 */
	public static long getCreateTime(Intent intent) {
		return intent.getLongExtra("CreateTime", -1);
	}

	/**
	 * The default is true, so messaging counts as allowed when the sender did not set the flag.
	 */
	public static boolean canMessage(Intent intent) {
		return intent.getBooleanExtra("canMessage", true);
	}

	// 经纬度参数
	public static String getLat(Intent intent) {
		return intent.getStringExtra("lat");
	}

	public static String getLng(Intent intent) {
		return intent.getStringExtra("lng");
	}

	/* 私有化方法 */
	private static void putProductPreviewExtras(Intent intent,
			String orderItemId, String orderTitle, String orderMemo,
			String ownerName, String ownerPhone, String ownerAddress,
			String ownerMemo, ArrayList<String> selectedFields,
			ImageDraftImpl imageDraft, List<ImageDraftImpl> extraImgDrafts,
			long createTime, String clipId, String tagId, String openTime,
			String closeTime, boolean canMessage, String lat, String lng) {
		// Writes every product preview field as a flat extra under the same key its getter above
		// reads.
		intent.putExtra("orderItemId", orderItemId);
		intent.putExtra("ownerPhone", ownerPhone);
		intent.putExtra("orderTitle", orderTitle);
		intent.putExtra("orderMemo", orderMemo);
		intent.putExtra("ownerName", ownerName);
		intent.putExtra("ownerPhone", ownerPhone);
		intent.putExtra("ownerAddress", ownerAddress);
		intent.putExtra("ownerMemo", ownerMemo);
		intent.putStringArrayListExtra("selectedFields", selectedFields);
		// The image draft is stored as a Serializable, and getImageDraft casts it back.
		intent.putExtra("ImageDraft", imageDraft);
		// The extra image drafts are only written for a non-empty list, so hasExtraImageDraft is
		// false when there are none. If JSON conversion throws, the extra is left out.
		if (extraImgDrafts != null && extraImgDrafts.size() > 0) {
			try {
				intent.putExtra("ExtraImageDraft",
						JsonWriter.toJson(extraImgDrafts));
			} catch (Exception e) {
				e.getMessage();
			}
		}
		intent.putExtra("ClipId", clipId);
		intent.putExtra("TagId", tagId);
		intent.putExtra("CreateTime", createTime);
		intent.putExtra("openTime", openTime);
		intent.putExtra("closeTime", closeTime);
		intent.putExtra("canMessage", canMessage);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
	}

}
