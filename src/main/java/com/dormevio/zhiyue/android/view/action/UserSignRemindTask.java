/*
 * Asks the user manager about sign-in reminders for the given action string and stores the
 * returned ActionMessage as the QueryTask result, letting any exception leave query.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class UserSignRemindTask extends QueryTask<ActionMessage> {
  final UserSignHelper owner;
  final String action;

  UserSignRemindTask(UserSignHelper owner, String action) {
    super();
    this.owner = owner;
    this.action = action;
  }

  @Override
  protected void query(QueryResult result) throws Exception {
    result.result = owner.zhiyueModel.getUserManager().userSignRemind(action);
  }
}
