/*
 * Menu action under the key "beHelper" that sends the user to one of three screens. Anonymous
 * users go to the VIP login screen. Users whose warm-user flag is "1" go to the wait-for-reply
 * help screen, and everyone else goes to the mutual sign screen. The activity given to the
 * constructor is the launch context for all three.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.help.MutualSignActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class BeHelperMenuAction extends ActivityAction {
    static int menuType = 0;
    Activity activity;

    public BeHelperMenuAction(Activity activity) {
        super("beHelper", menuType);
        this.activity = activity;
    }

    @Override
    public void execute() {
        ZhiyueModel mm = ZhiyueApplication.getInstance().getZhiyueModel();
        if (mm.isUserAnonymous()) {
            VipLoginActivity.start(activity);
        } else {
            // Comparing with "1".equals means a null flag does not throw and falls through to the
            // sign screen.
            if ("1".equals(mm.getUser().getIsWarmUser())) {
                ClipMeta clipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getMutualClip();
                // A missing mutual clip passes an empty id rather than null.
                HelpWaitMeReplyActivity.start(activity,
                        clipMeta == null ? "" : clipMeta.getId());
            } else {
                MutualSignActivity.start(activity,
                        52);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean needLoginIn() {
        return true;
    }
}
