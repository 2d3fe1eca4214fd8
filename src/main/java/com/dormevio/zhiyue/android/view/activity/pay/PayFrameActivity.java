/*
 * Base of the pay screens. A subclass sets its flags and calls loadOrder, and the small listener
 * classes in this package route the manager's replies into showAmount, onChannels and payWith. The
 * channels list is the shared state: a chooser row's index is a position in it, so it has to stay
 * unchanged between showing the chooser and the click. A failure reopens the chooser, so the user
 * can try channel after channel on the same manager.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.expert.OrderPayManager;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A screen that pays one order: loadOrder fetches the amount and the app's pay channels through an
 * OrderPayManager, then the user picks a channel and the manager pays through it. The balance
 * channel ("104") is left out when setBalancePayEnabled(false) or thirdPartyPayOnly. The outcome
 * goes to onPaySucceeded / onPayFailed; the manager's notices are shown as toasts.
 */
public abstract class PayFrameActivity extends FrameActivity implements OrderPayManager.LoadingListener {

    /** The channel code of paying from the account balance. */
    public static final String CHANNEL_BALANCE = "104";
    /** The channel code of WeChat's payment. */
    static final String CHANNEL_WXPAY = "102";

    /** Only external channels (WeChat, Alipay) are offered. */
    protected boolean thirdPartyPayOnly;
    /**
     * Read only when channels arrive in onChannels, so changing it afterwards does not alter a
     * chooser already shown.
     */
    boolean balancePayEnabled = true;
    /**
     * Null until loadOrder runs; payWith and onResume check for that.
     */
    protected OrderPayManager payManager;
    /**
     * Set by PayAmountListener; null until the amount has arrived.
     */
    protected OrderPayManager.PayAmountInfo payAmountInfo;
    /**
     * The offered channels in chooser order; a row index picks the item at the same position.
     */
    final List<AppPayItem> channels = new ArrayList<AppPayItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setBalancePayEnabled(boolean enabled) {
        this.balancePayEnabled = enabled;
    }

    /** Loads the order's amount and the channels it can be paid with; the chooser follows. */
    protected void loadOrder(String orderId, String type, String payToken) {
        // A new manager on each call; this activity gets loading start and end through the
        // LoadingListener it implements, and PayResultCallback gets the outcome.
        payManager = new OrderPayManager(this, orderId, payToken, null, new PayResultCallback(this), this);
        // The two loads report separately: PayAmountListener draws the amount and
        // PayChannelsListener opens the chooser.
        payManager.loadPayInfo(new PayAmountListener(this));
        payManager.loadAppPayItems(new PayChannelsListener(this));
    }

    /** The channels arrived: the allowed ones are offered. */
    void onChannels(List<AppPayItem> items) {
        // Cleared first, so a repeated load replaces the list instead of appending to it.
        channels.clear();
        if (items != null) {
            for (AppPayItem item : items) {
                boolean balance = CHANNEL_BALANCE.equals(item.getId());
                // Only the balance channel is ever dropped; e.g. with thirdPartyPayOnly true,
                // items 102 and 104 leave just 102.
                if (balance && (!balancePayEnabled || thirdPartyPayOnly)) {
                    continue;
                }
                channels.add(item);
            }
        }
        // With nothing left, no chooser appears and the user only sees the toast.
        if (channels.isEmpty()) {
            showToast(getString(R.string.pay_order_channel_no_selectd));
            return;
        }
        showChannelChooser();
    }

    void showChannelChooser() {
        // No dialog is built once the activity is finishing, since this is also reached from late
        // callbacks such as a failed payment.
        if (isFinishing()) {
            return;
        }
        // Row i shows channels.get(i), keeping the index that PayChannelClickListener passes back
        // aligned with channels.
        CharSequence[] names = new CharSequence[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, new PayChannelClickListener(this)).show();
    }

    /** Shows the loaded amount to pay and the account's balance. */
    void showAmount() {
        // Returns before any view lookup while the amount is missing; both figures then use two
        // decimals with Locale.US, e.g. 12.5 shows as 12.50 with a point whatever the device
        // locale.
        if (payAmountInfo == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_panp_pay_amount)).setText(getString(R.string.pay_amount_line,
                String.format(Locale.US, "%.2f", payAmountInfo.getPayAmount())));
        ((TextView) findViewById(R.id.tv_panp_account)).setText(getString(R.string.pay_account_line,
                String.format(Locale.US, "%.2f", payAmountInfo.getAccountRemain())));
    }

    /** Pays through the channel at index of the offered ones; WeChat only when it is installed. */
    void payWith(int index) {
        // Ignores a click before loadOrder has run, or one whose index lies outside channels.
        if (payManager != null && index >= 0 && index < channels.size()) {
            // WeChat (102) needs its app; without it a toast explains and the chooser reopens, so
            // another channel can be picked.
            if (CHANNEL_WXPAY.equals(channels.get(index).getId()) && !payManager.isWXAppInstalled()) {
                showToast(getString(R.string.login_weixin_not_install));
                showChannelChooser();
                return;
            }
            // The channel's id is the code the manager pays with.
            payManager.pay(channels.get(index).getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager is told of each resume once it exists.
        if (payManager != null) {
            payManager.onResume();
        }
    }

    @Override
    public void onLoadingStart() {
        // The header progress view may be missing from a subclass's layout, hence the null check.
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingEnd() {
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    /** Paid; msg is the server's callback text for the page that follows. */
    protected abstract void onPaySucceeded(String msg);

    /** Not paid: msg to show, and the channel's result code. */
    protected abstract void onPayFailed(String msg, String code);
}
