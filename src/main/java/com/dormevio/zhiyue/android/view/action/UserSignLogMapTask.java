/*
 * Fetches the sign-in log as a string map for one key through getUserSignLog; nothing is caught
 * here, so failures leave query.
 */
package com.dormevio.zhiyue.android.view.action;

import java.util.Map;

class UserSignLogMapTask extends QueryTask<Map<String, String>> {
  final UserSignHelper owner;
  final String key;

  UserSignLogMapTask(UserSignHelper owner, String key) {
    super();
    this.owner = owner;
    this.key = key;
  }

  @Override
  protected void query(QueryResult result) throws Exception {
    result.result = owner.zhiyueModel.getUserManager().getUserSignLog(key);
  }
}
