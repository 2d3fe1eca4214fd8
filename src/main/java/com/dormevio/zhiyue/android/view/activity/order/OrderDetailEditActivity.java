package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.intent.OrderIntents;

import java.util.ArrayList;

/**
 * The seller's edit screen of a shop item: a null item id writes a new item (on the street of the
 * column given, else on the street group), otherwise the item is loaded and updated. Preview opens OrderProductPreviewActivity; when the preview is published
 * (RESULT_OK) the item is submitted and the screen closes with RESULT_OK.
 */
public class OrderDetailEditActivity extends ZhiyueSlideActivity {

    static final String EXTRA_ITEM_ID = "orderItemId";
    static final String EXTRA_CLIP_ID = "orderClipId";
    static final int REQUEST_PREVIEW = 1;
    /** The street group's column (the one NavigationHost.openStreetGroup opens): a new item of no column goes there. */
    static final String STREET_GROUP_CLIP_ID = "1022";

    String itemId;
    LikeService likeService;
    EditText title;
    EditText memo;
    EditText price;
    EditText stock;

    public static void start(Activity activity, String itemId, int requestCode) {
        Intent intent = new Intent(activity, OrderDetailEditActivity.class);
        if (itemId != null) {
            intent.putExtra(EXTRA_ITEM_ID, itemId);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** A new item of the shop street of the column clipId. */
    public static void startNew(Activity activity, String clipId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderDetailEditActivity.class).putExtra(EXTRA_CLIP_ID, clipId),
                requestCode);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.screens_order_edit);
        initHeader(false);
        setHeaderTitle(R.string.screens_order_edit_title);
        itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        likeService = new LikeService(getZhiyueModel());
        title = (EditText) findViewById(R.id.screens_order_title);
        memo = (EditText) findViewById(R.id.screens_order_memo);
        price = (EditText) findViewById(R.id.screens_order_price);
        stock = (EditText) findViewById(R.id.screens_order_stock);
        findViewById(R.id.screens_order_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview();
            }
        });
        if (itemId != null) {
            likeService.loadItemMeta(itemId, false, new ItemShown(false));
        }
    }

    static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    void preview() {
        if (StringUtils.isBlank(text(title))) {
            showToast(R.string.screens_order_edit_empty);
            return;
        }
        // The seller is the owner; the price is the field filled besides the title and description.
        ArrayList<String> fields = new ArrayList<String>();
        if (StringUtils.isNotBlank(text(price))) {
            fields.add(getString(R.string.shops_price, text(price)));
        }
        User me = getZhiyueModel().getUser();
        OrderIntents.startOrderProductPreview(this, itemId, text(title), text(memo), me == null ? null : me.getName(),
                me == null ? null : me.getPhone(), null, null, fields, null, null, null, null,
                System.currentTimeMillis(), null, null, false, null, null, REQUEST_PREVIEW);
    }

    /** Writes a new item, or updates the loaded one, with what the form holds. */
    void publish() {
        ItemShown callback = new ItemShown(true);
        if (itemId == null) {
            String clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
            likeService.submitOrderItem(null, clipId != null ? clipId : STREET_GROUP_CLIP_ID, null, text(title), text(memo), text(memo),
                    new ArrayList<OrderFieldMeta>(), text(price), text(stock), null, null, null, null, null, false,
                    null, null, null, callback);
        } else {
            likeService.updateOrderItem(itemId, null, null, text(title), text(memo), text(memo),
                    new ArrayList<OrderFieldMeta>(), text(price), text(stock), null, null, null, null, null, null,
                    false, null, null, null, callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_OK) {
            publish();
        }
    }

    /** Fills the form from a loaded item, or closes the screen once a submitted item came back. */
    class ItemShown implements LikeService.ItemMetaCallback {
        final boolean submitted;

        ItemShown(boolean submitted) {
            this.submitted = submitted;
        }

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(Exception exception, OrderItemMeta meta) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (exception != null || meta == null || submitted && meta.getItemId() == null) {
                if (submitted) {
                    showToast(R.string.screens_order_edit_failed);
                }
                return;
            }
            if (submitted) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ITEM_ID, meta.getItemId()));
                finish();
                return;
            }
            title.setText(meta.getTitle());
            memo.setText(meta.getDescription());
            price.setText(meta.getPrice());
            stock.setText(meta.getStock());
        }
    }
}
