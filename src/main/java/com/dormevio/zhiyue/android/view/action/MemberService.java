/*
 * Starts member account operations in the background: sending SMS, changing phone, code login,
 * verification, setting and changing passwords, creating and binding accounts, confirmation, and
 * account checks. Some methods hand this service to separate package tasks (QueryTask or
 * ActionTask subclasses), which call the model through service.zhiyueModel. The rest use private
 * inner tasks built on LoginTask that report to a LoginCallback. Among the inner tasks, those
 * returning an ActionMessage deliver through handle, while the startup-returning one delivers
 * through handleStartup. Each method builds a new task, attaches the callback and executes it at
 * once.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * 会员服务
 * 
 */
public class MemberService {

	/**
	 * Package-visible so the separate task classes in this package can reach the model through
	 * their service reference.
	 */
	final ZhiyueModel zhiyueModel;

	public MemberService(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	/**
	 * 发送短信
	 * 
	 * @param type
	 * @param phone
	 * @param message
	 * @param extra
	 * @param callback
	 */
	public void sendSms(int type, final String phone, final String message, final String extra, QueryTask.QueryCallback callback) {
		new SendSmsTask(this, type, phone, message, extra).setCallback(callback).execute();
	}

	/**
	 * 变更手机
	 * 
	 * @param phone
	 * @param code
	 * @param replace
	 * @param ignoreConflict
	 * @param callback
	 */
	public void changePhone(final String phone, final String code, final boolean replace, final boolean ignoreConflict,
			QueryTask.QueryCallback callback) {
		new ChangePhoneTask(this, phone, code, replace, ignoreConflict).setCallback(callback).execute();
	}

	/**
	 * 验证码登录
	 * 
	 * @param phone
	 * @param code
	 * @param autoCreate
	 * @param ignoreConflict
	 * @param callback
	 */
	public void codeLogin(final String phone, final String code, final boolean autoCreate, final boolean ignoreConflict,
			QueryTask.QueryCallback callback) {
		new CodeLoginTask(this, phone, code, autoCreate, ignoreConflict).setCallback(callback).execute();
	}

	/**
	 * 会员校验
	 * 
	 * @param phone
	 * @param code
	 * @param callback
	 */
	public void verify(final String phone, final String code, QueryTask.QueryCallback<MemberVerifyMeta> callback) {
		new MemberVerifyTask(this, phone, code).setCallback(callback).execute();
	}

	/**
	 * 会员校验
	 * 
	 * @param phone
	 * @param code
	 * @param targetId
	 * @param callback
	 */
	public void verifyWithId(final String phone, final String code, final String targetId,
			QueryTask.QueryCallback<MemberVerifyMeta> callback) {
		new MemberVerifyWithIdTask(this, phone, code, targetId).setCallback(callback).execute();
	}

	/**
	 * 设置新帐户密码
	 * 
	 * @param phone
	 * @param code
	 * @param password
	 * @param callback
	 */
	public void setPassword(final String phone, final String code, final String password, LoginCallback callback) {
		// Reports through LoginCallback.handle with the model's ActionMessage; handleStartup is
		// not called for this task.
		new SetPasswordTask(phone, code, password).setCallback(callback).execute();
	}

	private class SetPasswordTask extends ActionMessageTask {
		final String phone;
		final String code;
		final String password;

		private SetPasswordTask(String phone, String code, String password) {
			this.phone = phone;
			this.code = code;
			this.password = password;
		}

		@Override
		protected ActionMessage performAction() throws Exception {
			return zhiyueModel.memberSetPwd(phone, code, password);
		}

	}

	/**
	 * 修改密码
	 * 
	 * @param phone
	 * @param password
	 * @param callback
	 */
	public void changePassword(final String phone, final String password, LoginCallback callback) {
		new ChangePasswordTask(phone, password).setCallback(callback).execute();
	}

	private class ChangePasswordTask extends ActionMessageTask {
		final String phone;
		final String password;

		private ChangePasswordTask(String phone, String password) {
			this.phone = phone;
			this.password = password;
		}

		@Override
		protected ActionMessage performAction() throws Exception {
			return zhiyueModel.memberChgPwd(phone, password);
		}
	}

	/**
	 * 创建帐户
	 * 
	 * @param phone
	 * @param account
	 * @param password
	 * @param code
	 * @param avatar
	 * @param autoCreate
	 * @param ignoreConflict
	 * @param callback
	 */
	public void createMember(final String phone, final String account, final String password, final String code,
			final String avatar, final boolean autoCreate, final boolean ignoreConflict, LoginCallback callback) {
		// Unlike the other LoginCallback methods, the result arrives through handleStartup,
		// because CreateMemberTask is an AppStartupTask.
		new CreateMemberTask(phone, account, password, code, avatar, autoCreate, ignoreConflict).setCallback(callback).execute();
	}

	private class CreateMemberTask extends AppStartupTask {
		final String phone;
		final String account;
		final String password;
		final String code;
		final String avatar;
		final boolean autoCreate;
		final boolean ignoreConflict;

		private CreateMemberTask(String phone, String account, String password, String code, String avatar,
				boolean autoCreate, boolean ignoreConflict) {
			this.phone = phone;
			this.account = account;
			this.password = password;
			this.code = code;
			this.avatar = avatar;
			this.autoCreate = autoCreate;
			this.ignoreConflict = ignoreConflict;
		}

		@Override
		protected AppStartup performStartup() throws Exception {
			return zhiyueModel.memberCreate(phone, account, password, code, avatar, autoCreate, ignoreConflict);
		}

	}

	/**
	 * 绑定帐户
	 * 
	 * @param phone
	 * @param account
	 * @param password
	 * @param code
	 * @param targetId
	 * @param replace
	 * @param ignoreConflict
	 * @param callback
	 */
	public void bindMember(final String phone, final String account, final String password, final String code,
			final String targetId, final boolean replace, final boolean ignoreConflict, LoginCallback callback) {
		new BindMemberTask(phone, account, password, code, targetId, replace, ignoreConflict).setCallback(callback).execute();
	}

	private class BindMemberTask extends ActionMessageTask {
		final String phone;
		final String account;
		final String password;
		final String code;
		final boolean replace;
		final boolean ignoreConflict;
		final String targetId;

		@Override
		protected ActionMessage performAction() throws Exception {
			// bind returns an ActionMessageWithToken, which is returned here as a plain
			// ActionMessage. The callback's handle therefore receives it under that static type.
			return bind();
		}

		private BindMemberTask(String phone, String account, String password, String code, String targetId,
				boolean replace, boolean ignoreConflict) {
			this.phone = phone;
			this.account = account;
			this.password = password;
			this.code = code;
			this.replace = replace;
			this.ignoreConflict = ignoreConflict;
			this.targetId = targetId;
		}

		protected ActionMessageWithToken bind() throws Exception {
			return zhiyueModel.memberBind(phone, account, password, code, targetId, replace, ignoreConflict);
		}

	}

	/**
	 * 确认会员
	 * 
	 * @param phone
	 * @param subref
	 * @param code
	 * @param password
	 * @param autoCreate
	 * @param ignoreConflict
	 * @param callback
	 */
	public void confirm(final String phone, final String subref, final String code, String password, boolean autoCreate,
			final boolean ignoreConflict, QueryTask.QueryCallback callback) {
		// Reports through a QueryCallback rather than a LoginCallback, because MemberConfirmTask
		// is a QueryTask whose result is an AppStartup.
		new MemberConfirmTask(this, phone, subref, code, password, autoCreate, ignoreConflict).setCallback(callback)
				.execute();
	}

	/**
	 * 检查帐号
	 * 
	 * @param account
	 * @param callback
	 */
	public void check(final String account, ActionTask.ActionTaskCallback callback) {
		new MemberCheckTask(this, account).setCallback(callback).execute();
	}

	/**
	 * 检查手机
	 * 
	 * @param phone
	 * @param callback
	 */
	public void checkPhone(final String phone, ActionTask.ActionTaskCallback callback) {
		new MemberCheckPhoneTask(this, phone).setCallback(callback).execute();
	}

	/**
	 * onBegin fires when a task starts. After the work, one of handle or handleStartup is called,
	 * chosen by the task's family and not by whether the work failed.
	 */
	public interface LoginCallback {
		void handle(Exception e, ActionMessage am);

		void onBegin();

		void handleStartup(Exception e, AppStartup startup);
	}

	/**
	 * Base for the inner tasks. It holds the optional callback and calls onBegin on start; both
	 * onBegin and delivery skip the callback when none was set.
	 */
	private abstract class LoginTask extends BaseAsyncTask<Void, Void, LoginResult> {
		LoginCallback callback;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (null != callback)
				callback.onBegin();
		}

		public LoginTask setCallback(LoginCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onPostExecute(LoginResult result) {
			deliverResult(result);
		}

		/**
		 * Default delivery sends the exception and the action message to handle; AppStartupTask
		 * overrides this.
		 */
		protected void deliverResult(LoginResult result) {
			if (null != callback)
				callback.handle(result.e, result.actionMessage);
		}
	}

	/**
	 * Each task fills either actionMessage or startup, plus e on failure; the other field stays
	 * null.
	 */
	public static class LoginResult {
		public ActionMessage actionMessage;
		public AppStartup startup;
		public Exception e;
	}

	private abstract class ActionMessageTask extends LoginTask {

		@Override
		protected LoginResult doInBackground(Void... params) {
			LoginResult result = new LoginResult();
			try {
				result.actionMessage = performAction();
			} catch (Exception e) {
				// The stack trace is printed and the exception stored, so a failure reaches the
				// callback's exception argument instead of escaping the background step.
				e.printStackTrace();
				result.e = e;
			}

			return result;
		}

		protected abstract ActionMessage performAction() throws Exception;
	}

	private abstract class AppStartupTask extends LoginTask {

		@Override
		protected LoginResult doInBackground(Void... params) {
			LoginResult result = new LoginResult();
			try {
				result.startup = performStartup();
			} catch (Exception e) {
				e.printStackTrace();
				result.e = e;
			}

			return result;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onPostExecute(LoginResult result) {
			deliverResult(result);
		}

		/**
		 * Sends startup results to handleStartup instead of handle, so a createMember caller
		 * receives the AppStartup and never takes the ActionMessage path.
		 */
		@Override
		protected void deliverResult(LoginResult result) {
			if (null != callback)
				callback.handleStartup(result.e, result.startup);
		}

		protected abstract AppStartup performStartup() throws Exception;
	}

}
