/*
 * Reads the target id and inform type from the intent, wires the reason group, the free-text
 * field, close and submit to their listeners, then loads the reasons in InformReasonLoader, whose
 * callback fills the radio group through setReasons. The submit listener is built with the target
 * and type, so a report always goes out for the target this screen was started with.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.util.List;

/**
 * 举报: the reasons the server offers as radio buttons, the last one "其它" with a free-text input.
 * The target (an article or a comment) and its inform type come in the intent.
 */
public class InformActivity extends ZhiyueSlideActivity {

    static final String EXTRA_TARGET_ID = "targetId";
    static final String EXTRA_INFORM_TYPE = "informType";

    ZhiyueApplication app;
    RadioGroup reasonGroup;
    EditText otherReasonInput;
    View reasonTitle;

    /**
     * Other screens open the report form through this, so the extra keys stay in one place.
     */
    public static void start(Context context, String targetId, int informType) {
        Intent intent = new Intent(context, InformActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_INFORM_TYPE, informType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (ZhiyueApplication) getApplication();
        setContentView(R.layout.articles_inform_activity);
        String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        // A missing type reads as 0.
        int informType = getIntent().getIntExtra(EXTRA_INFORM_TYPE, 0);

        reasonGroup = (RadioGroup) findViewById(R.id.articles_inform_reasons);
        otherReasonInput = (EditText) findViewById(R.id.articles_inform_other_reason);
        reasonTitle = findViewById(R.id.articles_inform_reason_title);
        reasonGroup.setOnCheckedChangeListener(new InformReasonCheckedListener(this));
        otherReasonInput.setOnFocusChangeListener(new InformFocusChangeListener(this));
        findViewById(R.id.articles_inform_close).setOnClickListener(new CloseClickListener3(this));
        findViewById(R.id.articles_inform_submit).setOnClickListener(
                new InformSubmitClickListener(this, targetId, informType));

        // The radio group stays empty until this load calls back.
        new InformReasonLoader(this).setCallback(new InformReasonLoadCallback(this)).execute();
    }

    /** One radio button per reason; its tag is the reason that is sent. */
    void setReasons(List<String> reasons) {
        // Cleared first, so a second load replaces the buttons instead of adding to them.
        reasonGroup.removeAllViews();
        for (String reason : reasons) {
            RadioButton button = new RadioButton(this);
            // Each button needs its own id for the RadioGroup to keep only one checked.
            button.setId(View.generateViewId());
            button.setText(reason);
            // The tag holds the reason text, so whoever reads the checked button can send it
            // without going through the label.
            button.setTag(reason);
            reasonGroup.addView(button);
        }
    }

    void showHint(int resId) {
        showToast(resId);
    }
}
