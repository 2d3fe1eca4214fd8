/*
 * Shows the promotion balance that the caller passes in and opens MyPromoteActivity from the
 * promote button.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

/**
 * 推广消费: the balance that the promotion balance screen hands on (its "price" extra, in yuan) and
 * the way to spend it, the promotion red packets of MyPromoteActivity.
 */
public class ExpenseActivity extends ZhiyueSlideActivity {

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.pay_promotion_option);
        // The extra is shown exactly as passed, so the caller decides its decimals; a missing
        // extra shows 0.00.
        String price = getIntent().getStringExtra("price");
        ((TextView) findViewById(R.id.tv_expense_price)).setText(getString(R.string.shops_wallet_balance,
                price == null ? "0.00" : price));
        findViewById(R.id.btn_expense_promote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExpenseActivity.this, MyPromoteActivity.class));
            }
        });
    }
}
