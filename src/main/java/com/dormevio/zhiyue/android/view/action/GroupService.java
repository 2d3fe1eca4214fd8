/*
 * Runs group operations against the model in the background and reports each outcome to a
 * callback. Every public method builds a one-shot task holding the group id in taskId, attaches
 * the caller's callback and starts it. onPreExecute calls onBegin, doInBackground calls the model
 * and catches any exception into a GroupResult, and onPostExecute hands that result to the
 * callback. Action tasks pass an ActionMessage to ActionCallback.handle, while the member and
 * group-info tasks cast the callback to DiscoverUsersCallback or GroupMetaCallback to pass their
 * typed result. All tasks share the one ZhiyueModel given to the constructor.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * 群组相关服务
 * 
 */
public class GroupService {

	final ZhiyueModel zhiyueModel;

	public GroupService(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	/**
	 * Common base that stores the group id and the optional callback, and fires onBegin as
	 * execution starts. A null callback is allowed and is simply skipped.
	 */
	private abstract class GroupBaseTask extends BaseAsyncTask<Void, Void, GroupResult> {
		ActionCallback callback;
		final String taskId;

		private GroupBaseTask(String taskId) {
			this.taskId = taskId;
		}

		/**
		 * Returns the task itself so construction, callback and execute chain in one expression,
		 * as every public method here does. It must be called before execute for onBegin to be
		 * seen.
		 */
		public GroupBaseTask setCallback(ActionCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (null != callback)
				callback.onBegin();
		}
	}

	/**
	 * Template for operations that return an ActionMessage. Subclasses supply only performAction
	 * and inherit the catch-into-result and delivery steps.
	 */
	private abstract class GroupActionTask extends GroupBaseTask {

		private GroupActionTask(String taskId) {
			super(taskId);
		}

		@Override
		protected GroupResult doInBackground(Void... params) {
			GroupResult result = new GroupResult();
			try {
				// Any exception is kept in the result instead of thrown. The callback therefore
				// receives either a message with a null exception, or an exception with a null
				// message.
				result.actionMessage = performAction();
			} catch (Exception e) {
				result.e = e;
			}

			return result;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onPostExecute(GroupResult result) {
			deliverResult(result);
		}

		/**
		 * Runs the base onPostExecute first and only then notifies the callback, if one was set.
		 */
		protected void deliverResult(GroupResult result) {
			super.onPostExecute(result);
			if (null != callback)
				callback.handle(result.e, result.actionMessage);
		}

		protected abstract ActionMessage performAction() throws Exception;
	}

	/**
	 * One holder shared by every task kind. Each task fills only its own field plus e, leaving the
	 * other fields null.
	 */
	class GroupResult {
		GroupMeta groupMeta;
		ActionMessage actionMessage;
		DiscoverUsers members;
		Exception e;
	}

	public interface ActionCallback {
		void handle(Exception e, ActionMessage am);

		void onBegin();
	}

	/**
	 * Supplies an empty ActionMessage handler, so a subclass writes only the GroupMeta overload
	 * and onBegin. MpGroupTask calls the typed overload.
	 */
	public static abstract class GroupMetaCallback implements ActionCallback {
		public abstract void handle(Exception e, GroupMeta groupMeta);

		@Override
		public void handle(Exception e, ActionMessage am) {
		}
	}

	/**
	 * Same pattern as GroupMetaCallback, for member lists; MembersTask calls the DiscoverUsers
	 * overload.
	 */
	public static abstract class DiscoverUsersCallback implements ActionCallback {
		public abstract void handle(Exception e, DiscoverUsers members);

		@Override
		public void handle(Exception e, ActionMessage am) {
		}
	}

	/**
	 * 获取群组成员
	 * 
	 * @param mpId
	 * @param lastUser
	 * @param callback
	 */
	public void loadMembers(String mpId, DiscoverUsers lastUser, DiscoverUsersCallback callback) {
		// lastUser is passed unchanged to the members manager's load, together with the group id
		// and a fixed "50".
		new MembersTask(mpId, lastUser).setCallback(callback).execute();
	}

	private class MembersTask extends GroupBaseTask {
		final DiscoverUsers users;

		private MembersTask(String taskId, DiscoverUsers users) {
			super(taskId);
			this.users = users;
		}

		@Override
		protected GroupResult doInBackground(Void... params) {
			GroupResult result = new GroupResult();
			try {
				result.members = zhiyueModel.getMpMembersManager().load(taskId, users, "50");
			} catch (Exception e) {
				result.e = e;
			}

			return result;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onPostExecute(GroupResult result) {
			deliverResult(result);
		}

		/**
		 * The cast matches because loadMembers is the only place a MembersTask is created, and it
		 * accepts only a DiscoverUsersCallback.
		 */
		protected void deliverResult(GroupResult result) {
			super.onPostExecute(result);
			if (null != callback)
				((DiscoverUsersCallback) callback).handle(result.e, result.members);
		}

	}

	/**
	 * 删除
	 * 
	 * @param mpId
	 * @param wx
	 * @param callback
	 */
	public void deleteMp(String mpId, String wx, ActionCallback callback) {
		// wx becomes the task's type field and is sent to mpDelete as its second argument.
		new DeleteMpTask(mpId, wx).setCallback(callback).execute();
	}

	private class DeleteMpTask extends GroupActionTask {
		final String type;

		private DeleteMpTask(String taskId, String type) {
			super(taskId);
			this.type = type;
		}

		@Override
		protected ActionMessage performAction() throws Exception {
			return zhiyueModel.mpDelete(taskId, type);
		}
	}

	/**
	 * 申请
	 * 
	 * @param taskId
	 * @param callback
	 */
	public void applyMp(String taskId, ActionCallback callback) {
		new MpApplyTask(taskId).setCallback(callback).execute();
	}

	private class MpApplyTask extends GroupActionTask {

		private MpApplyTask(String taskId) {
			super(taskId);
		}

		@Override
		protected ActionMessage performAction() throws Exception {
			return zhiyueModel.mpApply(taskId);
		}
	}

	/**
	 * 获取群信息
	 * 
	 * @param mpId
	 * @param callback
	 */
	public void loadMpGroup(String mpId, GroupMetaCallback callback) {
		new MpGroupTask(mpId).setCallback(callback).execute();
	}

	private class MpGroupTask extends GroupBaseTask {

		private MpGroupTask(String taskId) {
			super(taskId);
		}

		@Override
		protected GroupResult doInBackground(Void... params) {
			GroupResult result = new GroupResult();
			try {
				result.groupMeta = zhiyueModel.mpGroup(taskId);
			} catch (Exception e) {
				result.e = e;
			}

			return result;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onPostExecute(GroupResult result) {
			deliverResult(result);
		}

		/**
		 * As with MembersTask, loadMpGroup accepts only a GroupMetaCallback, so the cast matches
		 * every MpGroupTask created here.
		 */
		protected void deliverResult(GroupResult result) {
			super.onPostExecute(result);
			if (null != callback)
				((GroupMetaCallback) callback).handle(result.e, result.groupMeta);
		}

	}

	/**
	 * 设置推送URL
	 * 
	 * @param mpId
	 * @param url
	 * @param callback
	 */
	public void setPushUrl(String mpId, String url, ActionCallback callback) {
		new MpPushUrlTask(mpId, url).setCallback(callback).execute();
	}

	private class MpPushUrlTask extends GroupActionTask {
		final String pushUrl;

		private MpPushUrlTask(String taskId, String pushUrl) {
			super(taskId);
			this.pushUrl = pushUrl;
		}

		@Override
		protected ActionMessage performAction() throws Exception {
			return zhiyueModel.mpSetPushUrl(taskId, pushUrl);
		}
	}
}
