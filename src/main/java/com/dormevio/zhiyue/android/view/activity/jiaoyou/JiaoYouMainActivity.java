/*
 * Host screen for the meet-card feature; its work is done by a MeetCardPresenter bound to the
 * ll_ljm_root view. The three launchers fill different extras: a clip, a clip plus a profile bean,
 * or only the GUIDE flag. initOnCreate reads all three extras, getting null for any the launcher
 * left out and false for a missing GUIDE, and hands them to the presenter before inflating it.
 * Resume, destroy and activity results are then forwarded to the presenter.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.expert.MeetCardPresenter;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

public class JiaoYouMainActivity extends ZhiyueSlideActivity {
    private ClipMeta clipMeta;
    private JiaoyouItemsBean itemBean;
    MeetCardPresenter mainPresenter;
    private boolean guide;

    public static final void startWithClip(Context context, ClipMeta clipMeta) {
        final Intent intent = new Intent(context, JiaoYouMainActivity.class);
        // Stored under the key CLIP_ID even though the value is the whole ClipMeta; initOnCreate
        // reads it back and casts it to ClipMeta.
        intent.putExtra("CLIP_ID", clipMeta);
        context.startActivity(intent);
    }

    public static final void startWithItem(Context context, ClipMeta clipMeta, JiaoyouItemsBean itemBean) {
        final Intent intent = new Intent(context, JiaoYouMainActivity.class);
        intent.putExtra("CLIP_ID", clipMeta);
        intent.putExtra("ITEM_BEAN", itemBean);
        context.startActivity(intent);
    }

    public static final void start(Context context) {
        final Intent intent = new Intent(context, JiaoYouMainActivity.class);
        intent.putExtra("GUIDE", true);
        context.startActivity(intent);
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        setContentView(R.layout.layout_jiaoyou_main);
        clipMeta = (ClipMeta) getIntent().getSerializableExtra("CLIP_ID");
        itemBean = (JiaoyouItemsBean) getIntent().getSerializableExtra("ITEM_BEAN");
        guide = getIntent().getBooleanExtra("GUIDE", false);
        mainPresenter = new MeetCardPresenter(this, findViewById(R.id.ll_ljm_root),
                clipMeta, true, itemBean);
        // setGuide runs before inflateStub so the flag is already set when the stub is inflated.
        // inflateStub gets null rather than the intent because the presenter already received
        // every extra through its constructor.
        mainPresenter.setGuide(guide);
        mainPresenter.inflateStub(savedInstanceState, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mainPresenter != null) {
            mainPresenter.updateState(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mainPresenter != null) {
            mainPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setupStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            // Unlike the sibling screens, this one also asks ImmersionBar to fit system windows.
            immersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(512)
                    .init();

        }
    }
}
