/*
 * Background task that sends a nickname and gender change for the signed-in user. A successful
 * update is followed by a remote reload of the user. The two constructors fix which screen hears
 * the outcome: VipInfoActivityV2 gets onProfileUpdated, and VipInfoRenameActivity gets onRenamed
 * with the gender left null.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Sends a change of the signed-in user's nickname or gender (a null one stays as it is), then
 * loads the profile anew so every screen shows the change.
 */
class UpdateProfileTask extends BaseAsyncTask<Void, Void, UpdateUserResult> {
    /**
     * Exactly one of infoActivity and renameActivity is non-null, as set by the constructor used;
     * onPostExecute relies on that.
     */
    final VipInfoActivityV2 infoActivity;
    final VipInfoRenameActivity renameActivity;
    final String name;
    final String gender;

    UpdateProfileTask(VipInfoActivityV2 activity, String name, String gender) {
        this.infoActivity = activity;
        this.renameActivity = null;
        this.name = name;
        this.gender = gender;
    }

    UpdateProfileTask(VipInfoRenameActivity activity, String name) {
        this.infoActivity = null;
        this.renameActivity = activity;
        this.name = name;
        this.gender = null;
    }

    @Override
    protected UpdateUserResult doInBackground(Void... params) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The update's fields in the API's order: name, avatar, gender, birth.
        UpdateUserResult result = model.getApi().userUpdate(name, null, gender, null);
        // The user is reloaded only for a result of 0, so a refused or missing result leaves the
        // cached user as it was.
        if (result != null && result.getResult() == 0) {
            model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);
        }
        return result;
    }

    @Override
    protected void onPostExecute(UpdateUserResult result) {
        if (infoActivity != null) {
            // getError() and the result go on together, so the screen handles a failure and a
            // refused update itself.
            infoActivity.onProfileUpdated(getError(), result);
        } else {
            renameActivity.onRenamed(getError(), result);
        }
    }
}
