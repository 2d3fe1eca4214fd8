package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;

/**
 * Asks for the signed-in user's sign-in status (signed today, the run of days) without signing.
 */
class SignStatusQueryTask extends QueryTask<VoUserSign> {
  final UserSignHelper owner;

  SignStatusQueryTask(UserSignHelper owner) {
    super();
    this.owner = owner;
  }

  @Override
  protected void query(QueryResult result) throws Exception {
    result.result = owner.zhiyueModel.getUserManager().userSignInfo();
  }
}
