/*
 * Queries the current sign-in state with the user manager's userSign and stores the VoUserSign as
 * the QueryTask result; it needs only the helper.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;

class UserSignQueryTask extends QueryTask<VoUserSign> {
  final UserSignHelper owner;

  UserSignQueryTask(UserSignHelper owner) {
    super();
    this.owner = owner;
  }

  @Override
  protected void query(QueryResult result) throws Exception {
    result.result = owner.zhiyueModel.getUserManager().userSign();
  }
}
