/*
 * Hosts a page for one ClipMeta and hands almost all of its work to a MutualPage presenter.
 * start() puts the clip into the intent, and onCreateActivity reads it back, builds the presenter
 * and initialises it. After that, each lifecycle callback is forwarded to the presenter: onPause,
 * onDestroy, finish and onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

public class MutualActivity extends ZhiyueSlideActivity {
    private ClipMeta clipMeta;
    MutualPage presenter;

    /**
     * The extra key must match the one read in onCreateActivity, and ClipMeta is passed as a
     * Serializable.
     */
    public static final void start(Context context, ClipMeta clipMeta) {
        Intent intent = new Intent(context, MutualActivity.class);
        intent.putExtra("tag_clipmeta", clipMeta);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_mutual_main, null);
        setContentView(view);
        this.initSlidingMenu();
        this.clipMeta = (ClipMeta) this.getIntent().getSerializableExtra("tag_clipmeta");
        // The presenter is built on the already inflated root view, so it must come after
        // setContentView.
        this.presenter = new MutualPage(this, view, 0);
        // The clip is set before init so that init can use it.
        this.presenter.setClipMeta(this.clipMeta);
        this.presenter.init(savedInstanceState, null);
        ImageView ivAmwBack = (ImageView) MutualActivity.this.findViewById(R.id.iv_amw_back);
        ivAmwBack.setVisibility(View.VISIBLE);
        ivAmwBack.setOnClickListener(new BackClickListener(this));
    }


    @Override
    protected void onDestroy() {
        // The null checks cover callbacks that arrive before onCreateActivity has created the
        // presenter.
        if (presenter != null) {
            this.presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.presenter != null) {
            this.presenter.onPause();
        }
    }

    @Override
    public void finish() {
        if (this.presenter != null) {
            this.presenter.finish();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.presenter != null) {
            this.presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setStatusBarStyle() {
        // On devices that cannot darken the status-bar font, the status bar is left unstyled,
        // since white with light text would not be readable.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

}
