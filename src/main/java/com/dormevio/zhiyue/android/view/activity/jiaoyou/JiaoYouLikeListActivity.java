/*
 * List screen of people linked to the user by a like relation, chosen by an integer type extra.
 * startWithType puts the type into the intent. On create, the type picks the header title and the
 * empty-list text, and JiaoyouLikeListView then builds the list from the same intent. Resume and
 * destroy are forwarded to that view, with null checks in case creation did not finish.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

public class JiaoYouLikeListActivity extends ZhiyueSlideActivity {
    private JiaoyouLikeListView listPresenter;

    public static void startWithType(Context context, int type) {
        final Intent intent = new Intent(context, JiaoYouLikeListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_you_like_list);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
        listPresenter = new JiaoyouLikeListView(this);
        findViewById(R.id.header_finish).setOnClickListener(new LikeListCloseClickListener(this));
        TextView tvTitle = findViewById(R.id.header_title);
        TextView tvEmpty = findViewById(R.id.ajyll_tv_empty);

        // A missing extra defaults to 1, the first case. Any value outside 1 to 6 leaves the
        // layout's own title and empty text in place and passes the type through unchanged.
        final int type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                tvTitle.setText("\u6211\u559c\u6b22\u7684\u4eba");
                tvEmpty.setText("\u6682\u65f6\u6ca1\u6709\u559c\u6b22\u7684\u4eba");
                break;
            case 2:
                tvTitle.setText("\u559c\u6b22\u6211\u7684\u4eba");
                tvEmpty.setText("\u6682\u65f6\u6ca1\u6709\u559c\u6b22\u6211\u7684\u4eba");
                break;
            case 3:
                tvTitle.setText("\u6211\u8d85\u7ea7\u559c\u6b22\u7684\u4eba");
                tvEmpty.setText("\u6682\u65f6\u6ca1\u6709\u8d85\u7ea7\u559c\u6b22\u7684\u4eba");
                break;
            case 4:
                tvTitle.setText("\u4e92\u76f8\u559c\u6b22\u7684\u4eba");
                tvEmpty.setText("\u6682\u65f6\u6ca1\u6709\u4e92\u76f8\u559c\u6b22\u7684\u4eba");
                break;
            case 5:
                tvTitle.setText("\u8d85\u7ea7\u559c\u6b22\u6211\u7684\u4eba");
                tvEmpty.setText("\u6682\u65f6\u6ca1\u6709\u8d85\u7ea7\u559c\u6b22\u6211\u7684\u4eba");
                break;
            case 6:
                // 打招呼列表按“喜欢我的人”类型加载
                tvTitle.setText("\u6253\u62db\u547c");
                tvEmpty.setText("\u6682\u65f6\u6ca1\u6709\u559c\u6b22\u6211\u7684\u4eba");
                // The intent is changed in place, so the header keeps this case's own title while
                // the list view later reads type 2; for example, startWithType(ctx, 6) loads the
                // same list as startWithType(ctx, 2).
                getIntent().putExtra("type", 2);
                break;
            default:
                break;
        }
        // Must come after the switch so the list view sees the possibly rewritten type.
        listPresenter.inflateStub(savedInstanceState, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listPresenter != null) {
            // Every resume asks the list view to update, with null data and the resume flag set.
            listPresenter.updateState(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listPresenter != null) {
            listPresenter.onDestroy();
        }
    }

    @Override
    public void setupStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(512)
                    .init();

        }
    }
}
