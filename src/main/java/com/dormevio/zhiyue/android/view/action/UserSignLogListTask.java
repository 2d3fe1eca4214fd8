/*
 * Fetches the sign-in log list for one user id through the helper's model and user manager,
 * storing it as the QueryTask result; nothing is caught here, so failures leave query.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;

import java.util.List;

class UserSignLogListTask extends QueryTask<List<UserSignLog>> {
  final UserSignHelper owner;
  final String userId;

  UserSignLogListTask(UserSignHelper owner, String userId) {
    super();
    this.owner = owner;
    this.userId = userId;
  }

  @Override
  protected void query(QueryResult result) throws Exception {
    result.result = owner.zhiyueModel.getUserManager().getUserSignLogs(userId);
  }
}
