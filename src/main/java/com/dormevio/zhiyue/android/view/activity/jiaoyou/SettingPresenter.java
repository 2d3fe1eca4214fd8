/*
 * Presenter for the dating settings page: four notification and visibility switches plus a cancel
 * button that leads to closing the dating profile. inflateStub looks up the views, attaches
 * listeners, then requests the current config. Until NoticeConfigResponseHandler calls
 * applyNoticeConfig, every switch shows off and cannot be clicked. Each switch keeps its value as
 * a string tag, and any toggle has SwitchStateListener update that tag, recompute which switches
 * are clickable and send all four tags to the server.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouNoticeConfigDataBean;
import com.dormevio.zhiyue.android.view.activity.preview.ActivityViewBase;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class SettingPresenter extends ActivityViewBase {

    private TextView cancelButton;  //注销按钮
    private SwitchView newMsgSwitch; //新信息提示开关
    private SwitchView likeMeSwitch;  //喜欢通知开关
    private SwitchView superLikeSwitch; //超级喜欢通知开关
    private SwitchView showAreaSwitch; //展示地区开关
    /**
     * Holds the switches in the same order as the fields above; initListener walks this list to
     * give each switch its own listener.
     */
    private List<SwitchView> switches = new ArrayList<>();

    public SettingPresenter(Activity activity, View rootView) {
        super(activity, rootView);
    }

    /**
     * Requires the activity's content view to be set already, because views are found through the
     * activity and not through a root view.
     */
    private void initView() {
        cancelButton = activity.findViewById(R.id.ajys_tv_cancel);
        newMsgSwitch = activity.findViewById(R.id.ajys_sv_new_msg);
        likeMeSwitch = activity.findViewById(R.id.ajys_sv_like_me);
        superLikeSwitch = activity.findViewById(R.id.ajys_sv_super_like_me);
        showAreaSwitch = activity.findViewById(R.id.ajys_sv_show_area);
        switches.add(newMsgSwitch);
        switches.add(likeMeSwitch);
        switches.add(superLikeSwitch);
        switches.add(showAreaSwitch);

        // 配置加载前 所有开关默认为关且不可点击
        newMsgSwitch.setTag("0");
        likeMeSwitch.setTag("0");
        superLikeSwitch.setTag("0");
        showAreaSwitch.setTag("0");
        newMsgSwitch.setCanClick(false);
        likeMeSwitch.setCanClick(false);
        superLikeSwitch.setCanClick(false);
        showAreaSwitch.setCanClick(false);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void updateState(Object data, boolean resume) {

    }

    @Override
    public boolean inflateStub(Bundle icicle, Object param) {
        initView();
        initListener();
        // Requesting last ensures the switches are already looked up and listened to by the time
        // the reply is applied.
        requestNoticeConfig();
        return true;
    }

    private void requestNoticeConfig() {
        app.api().getNoticeConfig(this, new NoticeConfigResponseHandler(this) );
    }

    /**
     * Each server value becomes both the switch's shown state (on only when exactly 1) and its
     * tag. For example, hasNewNotice 1 and likeMeNotice 0 give a new-message switch that is on and
     * clickable, and a like-me switch that is off but clickable. The two like switches are
     * clickable only when hasNewNotice is 1, while the new-message and show-area switches are made
     * clickable unconditionally.
     */
    final void applyNoticeConfig(JiaoYouNoticeConfigDataBean data) {
        if (data != null) {
            int hasNewNotice = data.getHasNewNotice();
            newMsgSwitch.setState(hasNewNotice == 1);
            newMsgSwitch.setTag("" + hasNewNotice);
            newMsgSwitch.setCanClick(true);
            int likeNotice = data.getLikeMeNotice();
            likeMeSwitch.setState(likeNotice == 1);
            likeMeSwitch.setTag("" + likeNotice);
            likeMeSwitch.setCanClick(hasNewNotice == 1);
            int superLikeNotice = data.getVeryLikeMeNotice();
            superLikeSwitch.setState(superLikeNotice == 1);
            superLikeSwitch.setTag("" + superLikeNotice);
            superLikeSwitch.setCanClick(hasNewNotice == 1);
            int showArea = data.getShowArea();
            showAreaSwitch.setState(showArea == 1);
            showAreaSwitch.setTag("" + showArea);
            showAreaSwitch.setCanClick(true);
        }
    }

    private void initListener() {

        /**
         * 这4个按钮的状态监听
         * 1.设置该按钮的UI状态
         * 2.修改该按钮的状态tag
         * 3.根据新信息提示开关的tag，设置喜欢/超级喜欢开关是否可被点击
         * 4.提交全部开关的tag值
         */
        for (int i = 0;  i < switches.size(); i ++) {
            SwitchView switchView = switches.get(i);
            switchView.setOnStateChangedListener(new SwitchStateListener(this, switchView) );
        }

        // The cancel button does not close dating directly; DataResetClickListener first shows a
        // confirmation dialog.
        cancelButton.setOnClickListener(new DataResetClickListener(this));

    }

    /**
     * Reached from DataResetConfirmListener after the user confirms; the reply goes to
     * QuitDatingCallback.
     */
    final void closeDating() {
        ZhiyueApplication.getInstance().api().datingClose(this,
                new QuitDatingCallback(this));
    }

    /**
     * Asks RongIM for the conversation list and delivers the result to ConversationListCallback.
     */
    final void loadConversations() {
        RongIM.getInstance().getConversationList(new ConversationListCallback(this));
    }

    /**
     * Reads the new-message tag, so it must run after that tag is updated. The like switches
     * become clickable only for exactly "1", so "0", or any other value copied from the server,
     * disables them.
     */
    public void syncSwitchAvailability() {
        String newMsgSwitchFlag = (String) newMsgSwitch.getTag();
        likeMeSwitch.setCanClick(newMsgSwitchFlag.equals("1"));
        superLikeSwitch.setCanClick(newMsgSwitchFlag.equals("1"));
    }

    /**
     * Sends all four tags on every toggle, not only the one that changed; the reply is passed to
     * NoopResponseCallback.
     */
    public void saveNoticeConfig() {
        String newMsgSwitchFlag = (String) newMsgSwitch.getTag();
        String likeMeSwitchFlag = (String) likeMeSwitch.getTag();
        String superLikeSwitchFlag = (String) superLikeSwitch.getTag();
        String showAreaSwitchFlag = (String) showAreaSwitch.getTag();
        app.api().updateNoticeConfig(this, newMsgSwitchFlag, likeMeSwitchFlag,
                superLikeSwitchFlag, showAreaSwitchFlag, new NoopResponseCallback(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onDestroy() {

    }
}
