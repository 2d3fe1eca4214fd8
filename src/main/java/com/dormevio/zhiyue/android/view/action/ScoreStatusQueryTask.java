package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoScore;

/**
 * Asks for the signed-in user's score.
 */
class ScoreStatusQueryTask extends QueryTask<VoScore> {
  final UserSignHelper owner;

  ScoreStatusQueryTask(UserSignHelper owner) {
    super();
    this.owner = owner;
  }

  @Override
  protected void query(QueryResult result) throws Exception {
    result.result = owner.zhiyueModel.getUserManager().getUserSorce();
  }
}
