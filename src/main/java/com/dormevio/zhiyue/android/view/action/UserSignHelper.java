/*
 * Starts the sign-in queries and actions, each by building a new QueryTask with this helper as
 * owner, attaching the caller's QueryCallback and executing it. The tasks reach the model through
 * the package-visible zhiyueModel field, and the helper keeps no other state.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.action.QueryTask.QueryCallback;

import java.util.List;
import java.util.Map;

/**
 * 签到处理
 */
public class UserSignHelper {

  /**
   * The task classes read this directly as owner.zhiyueModel, so it has to stay package-visible
   * and non-null.
   */
  final ZhiyueModel zhiyueModel;

  public UserSignHelper(final ZhiyueModel zhiyueModel) {
    this.zhiyueModel = zhiyueModel;
  }

  // 签到查询
  public void fetchUserSign(QueryCallback<VoUserSign> callback) {
    new UserSignQueryTask(this).setCallback(callback).execute();
  }

  // 查询积分
  public void fetchScore(boolean force, boolean needGoldenCoine, QueryCallback<VoScore> callback) {
    new ScoreQueryTask(this, force, needGoldenCoine).setCallback(callback).execute();
  }

  // 查询用户信息
  public void fetchUser(boolean force, boolean appendUserTag, QueryCallback<User> callback) {
    new UserQueryTask(this, force, appendUserTag).setCallback(callback).execute();
  }

  public void submitSignAction(String name, String token, QueryCallback<ActionMessage> callback) {
    new ShareAppTask(this, name, token).setCallback(callback).execute();
  }

  /**
   * The tag comes after the callback in this signature and goes last to the task.
   */
  public void submitSignTagged(String signDate, String source, String token, String signText, String vote, int remindId, QueryCallback<ActionMessage> callback, String tag) {
    new ShareArticleTask(this, signDate, source, token, signText, vote, remindId, tag).setCallback(callback).execute();
  }

  public void submitSignTaggedExtra(String signDate, String source, String token, String signText, String vote, int remindId, String tag, QueryCallback<ActionMessage> callback, String tag2) {
    // The two tags swap places: tag2 is passed to the task before tag, the reverse of their order
    // in this signature.
    new ShareArticleWithSourceTask(this, signDate, source, token, signText, vote, remindId, tag2, tag).setCallback(callback).execute();
  }

  public void submitSign(String signDate, String source, String token, String signText, String vote, int remindId, QueryCallback<ActionMessage> callback) {
    // Delegates with an empty tag, so it takes the same path as submitSignWithTag.
    submitSignWithTag(signDate, source, token, signText, vote, remindId, "", callback);
  }

  public void submitSignWithTag(String signDate, String source, String token, String signText, String vote, int remindId, String tag, QueryCallback<ActionMessage> callback) {
    // The task takes tag before remindId, the reverse of this method's order.
    new ShareArticleByCountTask(this, signDate, source, token, signText, vote, tag, remindId).setCallback(callback).execute();
  }

  // 签到操作
  public void signAction(String signDate, String source, String token, String action, int remindId, QueryCallback<ActionMessage> callback) {
    new ShareCouponTask(this, signDate, source, token, action, remindId).setCallback(callback).execute();
  }

  // 签到查询
  public void fetchSignState(String signDate, String source, String token, String action, QueryCallback<ActionMessage> callback) {
    new ShareUserTask(this, signDate, source, token, action).setCallback(callback).execute();
  }

  // 查询签到推送
  public void fetchSignRemind(String action, QueryCallback<ActionMessage> callback) {
    new UserSignRemindTask(this, action).setCallback(callback).execute();
  }

  // 获取签到记录
  public void fetchUserSignLog(String key, QueryCallback<Map<String, String>> callback) {
    new UserSignLogMapTask(this, key).setCallback(callback).execute();
  }

  // 获取签到记录
  public void fetchUserSignLogs(String userId, QueryCallback<List<UserSignLog>> callback) {
    new UserSignLogListTask(this, userId).setCallback(callback).execute();
  }

  // 补签
  public void fetchSupplementSign(boolean force, int tagper, List<String> tags, QueryCallback<VoUserSign> callback) {
    // The task takes tags before force, and tagper arrives as its tagpre; SupplementSignTask then
    // joins the tags with semicolons.
    new SupplementSignTask(this, tags, force, tagper).setCallback(callback).execute();
  }

  /**
   * 签到动作
   */
  public void fetchSignStatus(QueryCallback<VoUserSign> callback) {
    new UserSignInfoTask(this).setCallback(callback).execute();
  }

  // 查询积分
  public void fetchScoreStatus(QueryCallback<VoScore> callback) {
    new UserScoreTask(this).setCallback(callback).execute();
  }

}
