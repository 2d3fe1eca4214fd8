/*
 * Reads an optional AddressDetailMeta from the intent. Its presence sets the title and prefills
 * six fields. It also makes save call updateAddress with the address's id instead of
 * createAddress. The save button is disabled while a request runs and enabled again when it ends,
 * whatever the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.action.ServiceAccountApi;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

/**
 * The editor of AddressListManager: writes a new delivery address, or edits the one given (who,
 * phone, province, city, district, street). Saving sends it to the server; once the server takes
 * it the screen closes with RESULT_OK, so the list that opened it loads again. A refusal shows
 * the server's message.
 */
public class AddrCreateActivity extends ZhiyueSlideActivity {

    /**
     * Key shared by a and onCreateActivity; a null address opens an empty form.
     */
    static final String EXTRA_ADDRESS = "address";

    /**
     * Null for a new address; otherwise the address being edited, whose id the saved copy keeps.
     */
    AddressDetailMeta address;

    /**
     * The opener gets RESULT_OK for requestCode only after a successful save.
     */
    public static void a(Activity activity, AddressDetailMeta address, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddrCreateActivity.class).putExtra(EXTRA_ADDRESS, address),
                requestCode);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_addr_create_activity);
        initHeader(false);
        address = (AddressDetailMeta) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        setHeaderTitle(address == null ? R.string.shops_addr_new : R.string.shops_addr_edit);
        if (address != null) {
            // Each value fills its own field; save reads the fields back in the same order for the
            // constructor.
            text(R.id.shops_addr_name, address.getFullname());
            text(R.id.shops_addr_tel, address.getShipping_telephone());
            text(R.id.shops_addr_zone, address.getZone());
            text(R.id.shops_addr_city, address.getCity());
            text(R.id.shops_addr_region, address.getRegion());
            text(R.id.shops_addr_detail, address.getAddress());
        }
        findViewById(R.id.shops_addr_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void text(int id, String value) {
        ((EditText) findViewById(id)).setText(value);
    }

    /**
     * Trimmed, so a field holding only spaces saves as an empty string.
     */
    String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    void save() {
        // The id is null for a new address, so createAddress gets none; the six values follow the
        // fields they came from.
        AddressDetailMeta edited = new AddressDetailMeta(address == null ? null : address.getAddress_id(),
                text(R.id.shops_addr_name), text(R.id.shops_addr_tel), text(R.id.shops_addr_zone),
                text(R.id.shops_addr_city), text(R.id.shops_addr_region), text(R.id.shops_addr_detail));
        // Final so the callback can re-enable the button.
        final View save = findViewById(R.id.shops_addr_save);
        QueryTask.QueryCallback<ActionMessage> saved = new QueryTask.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
                // Disabled so a second tap cannot send the same address again while the first
                // request runs.
                save.setEnabled(false);
                findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            }

            @Override
            public void handle(Exception e, ActionMessage message, int count) {
                save.setEnabled(true);
                findViewById(R.id.header_progress).setVisibility(View.GONE);
                // Only code 0 counts as accepted. E.g. a code of 1 with message text shows that
                // text; an exception, a null reply, or a blank message shows shops_addr_failed.
                if (e == null && message != null && message.getCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else if (e == null && message != null && StringUtils.isNotBlank(message.getMessage())) {
                    ToastHelper.showToastIfNotNull(AddrCreateActivity.this, message.getMessage());
                } else {
                    ToastHelper.showToastResource(AddrCreateActivity.this, R.string.shops_addr_failed);
                }
            }
        };
        // A new api object on each save, built on the application instance.
        ServiceAccountApi api = new ServiceAccountApi(ZhiyueApplication.getInstance());
        if (address == null) {
            api.createAddress(edited, saved);
        } else {
            api.updateAddress(edited, saved);
        }
    }
}
