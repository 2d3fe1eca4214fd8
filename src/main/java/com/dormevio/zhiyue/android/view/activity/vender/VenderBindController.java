/*
 * Keeps the activity, the model and one request code per vendor, and prepares each vendor's button
 * through bindButton. Clicks go to VendorBindClickListener, which gets this controller, the vendor
 * and the button. UnbindTask runs the unbind call off the main thread, then resets the button's
 * tag and either relabels the button or shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.vender;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ToastHelper;

/**
 * The bind buttons of the third-party accounts (vendors). A bound vendor's button unbinds it in
 * the background; the others open the vendor's binding page for a result, with the request code of
 * that vendor. A button's tag is "false" while no unbinding runs and "true" while one does.
 */
public class VenderBindController {

    final Activity activity;
    final ZhiyueModel zhiyueModel;
    /**
     * The four request codes separate the results of the vendors' binding pages in the activity's
     * onActivityResult.
     */
    final int sinaWeiboRequestCode;
    final int tengxunWeiboRequestCode;
    final int qqRequestCode;
    final int renrenRequestCode;

    public VenderBindController(Activity activity, ZhiyueModel zhiyueModel, int sinaWeiboRequestCode,
            int tengxunWeiboRequestCode, int qqRequestCode, int renrenRequestCode) {
        this.activity = activity;
        this.zhiyueModel = zhiyueModel;
        this.sinaWeiboRequestCode = sinaWeiboRequestCode;
        this.tengxunWeiboRequestCode = tengxunWeiboRequestCode;
        this.qqRequestCode = qqRequestCode;
        this.renrenRequestCode = renrenRequestCode;
    }

    /** Shows the vendor's state on the button and lets a click bind or unbind it. */
    public void bindButton(Button button, Vender vender) {
        // Starts every button in the idle state, including a button that was bound before with
        // another vendor.
        button.setTag("false");
        button.setText(isBound(vender) ? R.string.shops_vender_unbind : R.string.shops_vender_bind);
        button.setOnClickListener(new VendorBindClickListener(this, vender, button));
    }

    static boolean isBound(Vender vender) {
        // An expired vendor counts as unbound even when it was bound once, so its button offers
        // binding again.
        return vender.isOriginalBinded() && !vender.expired();
    }

    /** Unbinds one vendor; the button offers binding again once the server agreed. */
    class UnbindTask extends AsyncTask<Void, Void, Boolean> {
        final Button button;
        final String vendorId;
        final ZhiyueModel model;

        UnbindTask(Button button, String vendorId, ZhiyueModel model) {
            this.button = button;
            this.vendorId = vendorId;
            this.model = model;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The unbind call blocks, which is why it runs in doInBackground.
                return model.getApi().submitBooleanAction(vendorId);
            } catch (Exception e) {
                // Any failure, network or parsing, becomes false, so onPostExecute shows the
                // failure toast and does not crash.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean unbound) {
            // Cleared on success and on failure alike, so the button can be tapped again after a
            // failed unbind.
            button.setTag("false");
            // A null result is treated as failure, not unboxed.
            if (unbound != null && unbound) {
                button.setText(R.string.shops_vender_bind);
            } else {
                ToastHelper.showToastResource(activity, R.string.shops_vender_unbind_failed);
            }
        }
    }
}
