/*
 * Shows a coupon passed in as JSON and lets the user share the coupon's image to the WeChat
 * timeline. start serializes the coupon into an intent extra and opens the screen for a result;
 * onSaveInstanceState writes the same key, so onFrameCreate prefers the saved copy over the intent
 * and finishes with an error toast if neither parses. bindCouponViews fills the texts and, only
 * for status 0, gives the button a DiscoverLoadCallback. shareCoupon prepares the WeChat API and
 * loads the share image with headers, and ShareImageListener sends the loaded bitmap as an image
 * message.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CouponCustomerInfoShareActivity extends FrameActivity {

	IWXAPI wxApi;

	CouponItemMeta couponMeta;

	/**
	 * If serialization throws, a toast is shown and the activity is not launched.
	 */
	public static void start(Activity context, CouponItemMeta couponItemMeta,
			int requestCode) {
		Intent intent = new Intent(context, CouponCustomerInfoShareActivity.class);
		try {
			String couponItemMetaStr = JsonWriter.toJson(couponItemMeta);
			intent.putExtra("couponItemMeta", couponItemMetaStr);
		} catch (Exception e) {
			ToastHelper.showToastResource(context, R.string.error_data_format);
			return;
		}
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A serialization failure is ignored and leaves no saved copy, so the next create falls
		// back to the intent extra.
		try {
			if (couponMeta != null) {
				outState.putString("couponItemMeta",
						JsonWriter.toJson(couponMeta));
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onFrameCreate(Bundle savedInstanceState) {
		super.onFrameCreate(savedInstanceState);
		setContentView(R.layout.coupon_customer_info_share);
		super.setSlideBackEnabled(false);

		// The saved state is tried first; a parse failure leaves couponMeta null, so the intent
		// extra is tried next.
		if (savedInstanceState != null) {
			String couponItemMetaStr = savedInstanceState
					.getString("couponItemMeta");
			try {
				couponMeta = JsonHelper.parseObject(couponItemMetaStr, CouponItemMeta.class);
			} catch (Exception e1) {
			}
		}

		Intent data = getIntent();

		String couponItemMetaStr = data.getStringExtra("couponItemMeta");

		// Used only when the saved state gave nothing and the extra is not blank.
		if (couponMeta == null && StringUtils.isNotBlank(couponItemMetaStr)) {
			try {
				couponMeta = JsonHelper.parseObject(couponItemMetaStr, CouponItemMeta.class);
			} catch (Exception e1) {
			}
		}

		// Views are bound only when a coupon parsed, so couponMeta is non-null in every method
		// reached from setupViews.
		if (couponMeta == null) {
			ToastHelper.showToastResource(this, R.string.error_data_format);
			finish();
		} else {
			setupViews();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles the images held by the preview view once the activity is torn down.
		ImageViewRecycler.recycleImages(findViewById(R.id.counpon_preview));
	}

	private void setupViews() {
		bindCouponViews();
	}

	private void bindCouponViews() {
		TextView headerText = (TextView) findViewById(R.id.header_title);
		headerText.setText(R.string.coupon_detail);

		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

		TextView couponName = (TextView) findViewById(R.id.tv_coupon_name);
		couponName.setText(couponMeta.getTitle());

		TextView appName = (TextView) findViewById(R.id.tv_app_name);
		appName.setText(ZhiyueApplication.getInstance().getAppSettings().getAppName());

		String expTime = null;
		// A blank start value shows the all-time validity text; otherwise the end value is shown
		// after the use-time label.
		if (StringUtils.isBlank(couponMeta.getFrom())) {
			expTime = getString(R.string.coupon_valid_time_all);
		} else {
			expTime = couponMeta.getTo();
		}

		TextView couponExp = (TextView) findViewById(R.id.tv_coupon_exp);
		couponExp.setText(getString(R.string.coupon_share_use_time) + expTime);

		// Status 1 and 2 disable the button and relabel it as used or expired; any other status
		// leaves the button as inflated, with no click handler.
		if (couponMeta.getStatus() == 0) {
			findViewById(R.id.b_share_use).setOnClickListener(new DiscoverLoadCallback(this));
		} else if (couponMeta.getStatus() == 1) {
			Button useButton = (Button) findViewById(R.id.b_share_use);
			useButton.setEnabled(false);
			useButton.setBackgroundResource(R.drawable.shape_bc_4_1_solid);
			useButton.setText(R.string.status_used);
		} else if (couponMeta.getStatus() == 2) {
			Button useButton = (Button) findViewById(R.id.b_share_use);
			useButton.setEnabled(false);
			useButton.setBackgroundResource(R.drawable.shape_bc_4_1_solid);
			useButton.setText(R.string.status_expired);
		}
	}

	/**
	 * Does nothing for a null coupon or a blank WeChat app id. The API object is created once and
	 * kept, but registerApp runs on every call before the installed check.
	 */
	final void shareCoupon(CouponItemMeta couponMeta) {
		if (couponMeta != null) {
			String appId = ZhiyueApplication.getInstance().getWeixinAppId();
			if (!StringUtils.isBlank(appId)) {
				if (wxApi == null) {
					wxApi = WXAPIFactory.createWXAPI(getActivity(), appId, true);
				}

				if (wxApi == null) {
					ToastHelper.showToastIfNotNull(getActivity(), "初始化微信接口失败");
				} else {
					wxApi.registerApp(appId);

					if (!wxApi.isWXAppInstalled()) {
						ToastHelper.showToastResource(getActivity(),
								R.string.login_weixin_not_install);
					} else {
						// The query carries the coupon number and the app id, so number 12 and app
						// id 7 give "?couponNum=12&appId=7".
						String imgUrl = ApiUrls.couponShareImageUrl() + "?couponNum="
								+ this.couponMeta.getNum() + "&appId="
								+ ZhiyueApplication.getInstance().getAppId();
						ImageLoader.getInstance().loadWithHeaders(getActivity(),
								imgUrl, new ShareImageListener());
					}
				}
			}
		}
	}

	/**
	 * Builds an image message for the timeline scene and uses the current time in milliseconds as
	 * the transaction string. It relies on wxApi having been set by shareCoupon.
	 */
	private void sendBitmapToWeChat(Bitmap bitmap) {
		WXImageObject imageObject = new WXImageObject(bitmap);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	/**
	 * Both callbacks return false, which leaves the target to Glide's normal handling; a load
	 * error gives no toast.
	 */
	class ShareImageListener implements RequestListener<com.bumptech.glide.load.model.GlideUrl, Bitmap> {

		@Override
		public boolean onException(Exception e, com.bumptech.glide.load.model.GlideUrl model,
				Target<Bitmap> target, boolean isFirstResource) {

			return false;
		}

		@Override
		public boolean onResourceReady(Bitmap resource, com.bumptech.glide.load.model.GlideUrl model, Target<Bitmap> target,
				boolean isFromMemoryCache, boolean isFirstResource) {
			// A ready callback with a null bitmap shows a failure toast instead of sending
			// anything.
			if (resource == null) {
				ToastHelper.showToastIfNotNull(getActivity(), "分享图片资源获取失败");
			} else {
				sendBitmapToWeChat(resource);
			}
			return false;
		}

	}
}
