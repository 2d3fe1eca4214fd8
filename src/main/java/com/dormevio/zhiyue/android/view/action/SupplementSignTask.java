/*
 * Asks the user manager for a supplementary sign-in, sending isforce, the tagpre number as decimal
 * text (3 becomes "3") and the tags joined into one string; the reply goes into the QueryTask
 * result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;

import java.util.List;

class SupplementSignTask extends QueryTask<VoUserSign> {
  final UserSignHelper owner;
  final List tags;
  final boolean isforce;
  final int tagpre;

  SupplementSignTask(UserSignHelper owner, List tags, boolean isforce, int tagpre) {
    super();
    this.owner = owner;
    this.tags = tags;
    this.isforce = isforce;
    this.tagpre = tagpre;
  }

  @Override
  protected void query(QueryResult result) throws Exception {
    StringBuilder tagString = new StringBuilder();
    // Each tag gets a trailing semicolon, so ["a","b"] becomes "a;b;"; null or empty tags send an
    // empty string.
    if (tags != null)
      for (Object tag : tags) {
        tagString.append(tag + ";");
      }
    result.result = owner.zhiyueModel.getUserManager().userSupplementSign(isforce, "" + tagpre, tagString.toString());
  }
}
