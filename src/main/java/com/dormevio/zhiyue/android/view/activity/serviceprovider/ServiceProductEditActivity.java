/*
 * Shows one service passed in as a serializable ProductMeta, with its price at two decimals under
 * Locale.US (12.5 shows as 12.50), and lets the owner flip its paused state. The button's label
 * follows isSuspendedEx1. A click disables it, and save sends a ProductModifyMeta with the
 * opposite value through ServiceAccountApi. On success it toasts, sets RESULT_OK and finishes,
 * which is the result ServiceListActivity reloads on; on failure it toasts the reason and
 * re-enables the button.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.action.ServiceAccountApi;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.Locale;

/**
 * The owner's edit of one service: shows it and pauses or resumes it (what the service API lets
 * the owner change). A saved change closes the screen with RESULT_OK, so the list reloads.
 */
public class ServiceProductEditActivity extends ZhiyueSlideActivity {

    /**
     * Key of the ProductMeta extra; start opens the screen for a result under the caller's request
     * code.
     */
    static final String EXTRA_PRODUCT = "service_edit_product";

    /**
     * Set once in onCreateActivity; save reads its current state to pick the opposite one.
     */
    ProductMeta product;

    public static void start(Activity activity, ProductMeta product, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ServiceProductEditActivity.class)
                .putExtra(EXTRA_PRODUCT, product), requestCode);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_product_activity);
        initHeader(false);
        setHeaderTitle(R.string.shops_product_title);
        product = (ProductMeta) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        // Without a product nothing can be shown or saved, so the screen closes at once; the
        // return keeps the code below from reading a null product.
        if (product == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.shops_product_name)).setText(product.getTitle());
        ((TextView) findViewById(R.id.shops_product_price)).setText(getString(R.string.shops_price,
                String.format(Locale.US, "%.2f", product.getPrice())));
        ((TextView) findViewById(R.id.shops_hint)).setText(product.getDescription());
        // The layout's buy button serves as the pause/resume toggle on this screen.
        final Button toggle = (Button) findViewById(R.id.shops_product_buy);
        toggle.setText(product.isSuspendedEx1() ? R.string.shops_service_resume : R.string.shops_service_suspend);
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the reply comes, so repeated taps do not send several changes.
                toggle.setEnabled(false);
                save();
            }
        });
    }

    /** Asks for the opposite of the service's pause state. */
    void save() {
        ProductModifyMeta change = new ProductModifyMeta(product);
        // The flag is sent as a string: "0" for a paused service, "1" for a running one, always
        // the opposite of the current state.
        change.setSuspended(product.isSuspendedEx1() ? "0" : "1");
        new ServiceAccountApi((ZhiyueApplication) getApplication()).modifyServiceProduct(product.getProduct_id(), change,
                new QueryTask.QueryCallback<ActionMessage>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, ActionMessage result, int count) {
                        // Re-enabled on both paths. The view is looked up again because the button
                        // is only a local of onCreateActivity.
                        findViewById(R.id.shops_product_buy).setEnabled(true);
                        if (e != null || result == null || result.getCode() != 0) {
                            // A reply with a non-zero code counts as failure. The toast prefers
                            // the exception's message, then the server's, then the generic failure
                            // text.
                            showToast(e != null ? e.getMessage() : result != null ? result.getMessage()
                                    : getString(R.string.shops_load_failed));
                            return;
                        }
                        showToast(getString(R.string.shops_service_saved));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
