/*
 * Binds an external account to a user in the background. bindWithToken passes caller-supplied
 * credentials to the model's userBind. bindWechat runs a three-step chain: it exchanges the code
 * for an access token, fetches user info with that token, then binds using the user info and
 * token. Both tasks catch any Exception into a BindResult and report it, together with the bound
 * user, through BindCallback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

public class WxBindLoader {

	/**
	 * Both inner tasks are non-static and read the model from this field.
	 */
	final ZhiyueModel zhiyueModel;

	public WxBindLoader(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public void bindWithToken(String platform, String appId, String token,
			String extra, String userExtra, BindCallback callback) {
		new BindTask(platform, appId, token, extra, userExtra).setCallback(
				callback).execute(new Void[0]);
	}

	/**
	 * appSecret and code are used only by the token request inside WxBindTask.
	 */
	public void bindWechat(String platform, String appId, String appSecret,
			String code, BindCallback callback) {
		new WxBindTask(platform, appId, appSecret, code).setCallback(callback)
				.execute(new Void[0]);
	}

	/**
	 * Shared by both tasks; bindUser stays null on failure, and also when the WeChat chain stops
	 * early without an exception.
	 */
	public static class BindResult {
		Exception exception;
		BindUser bindUser;
	}

	public interface BindCallback {
		void onBegin();

		void onResult(Exception e, BindUser user);
	}

	/**
	 * Unlike WxBindTask, this task never calls onBegin itself, so bindWithToken callers get only
	 * onResult.
	 */
	private class BindTask extends BaseAsyncTask {

		final String provider;
		final String appId;
		final String openId;
		final String token;
		final String userExtra;

		private BindTask(String provider, String appId, String openId,
				String token, String userExtra) {
			this.provider = provider;
			this.appId = appId;
			this.openId = openId;
			this.token = token;
			this.userExtra = userExtra;
		}

		/**
		 * Set after construction through setCallback; if it is left null, the result is discarded.
		 */
		BindCallback callback;

		public BindTask setCallback(BindCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		protected Object doInBackground(Object... params) throws HttpException, ApiException {
			return runTask((Void[]) params);
		}

		protected BindResult runTask(Void... params) {
			BindResult result = new BindResult();
			try {
				// Any Exception from userBind is stored in the result rather than thrown.
				result.bindUser = zhiyueModel.userBind(provider, appId, openId,
						token, userExtra);
			} catch (Exception e) {
				result.exception = e;
			}
			return result;
		}

		protected void deliverResult(BindResult res) {
			if (callback != null) {
				callback.onResult(res.exception, res.bindUser);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			deliverResult((BindResult) result);
		}

	}

	/**
	 * Holds the app secret and authorization code until runTask sends them in the token request.
	 */
	private class WxBindTask extends BaseAsyncTask {

		final String provider;
		final String appId;
		final String appSecret;
		final String code;

		private WxBindTask(String provider, String appId, String AppSecret,
				String code) {
			this.provider = provider;
			this.appId = appId;
			this.appSecret = AppSecret;
			this.code = code;
		}

		BindCallback callback;

		public WxBindTask setCallback(BindCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		protected Object doInBackground(Object... params) throws HttpException, ApiException {
			return runTask((Void[]) params);
		}

		protected BindResult runTask(Void... params) {
			BindResult result = new BindResult();
			try {

				// The code is exchanged with the grant type "authorization_code", the standard
				// OAuth 2.0 value for this step.
				WxAccessToken oAuthWxAccessToken = zhiyueModel
						.getUserManager()
						.getWxAccessToken(appId, appSecret, code,
								"authorization_code");

				// A null token or a blank access token ends the chain silently: no exception is
				// set, so the callback receives null for both the exception and the user.
				if (oAuthWxAccessToken != null
						&& StringUtils.isNotBlank(oAuthWxAccessToken
								.getAccess_token())) {

					WxUserInfo wxUserInfo = zhiyueModel.getUserManager()
							.getWxUserInfo(oAuthWxAccessToken.getAccess_token(),
									oAuthWxAccessToken.getOpenid());
					// In the same way, a missing or blank openid skips the bind and leaves both
					// result fields null.
					if (wxUserInfo != null
							&& StringUtils.isNotBlank(wxUserInfo.getOpenid())) {
						// The bind takes the openid, nickname and head image from the user info,
						// but the unionid and access token from the token response.
						result.bindUser = zhiyueModel.getUserManager()
								.wxuserBind(provider, wxUserInfo.getOpenid(),
										wxUserInfo.getNickname(),
										wxUserInfo.getHeadimgurl(),
										oAuthWxAccessToken.getUnionid(),
										oAuthWxAccessToken.getAccess_token());
					}
				}
			} catch (Exception e) {
				result.exception = e;
			}
			return result;
		}

		protected void deliverResult(BindResult res) {
			if (callback != null) {
				callback.onResult(res.exception, res.bindUser);
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((BindResult) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Only this task signals onBegin, before its background work starts.
			if (callback != null) {
				callback.onBegin();
			}
		}

	}
}
