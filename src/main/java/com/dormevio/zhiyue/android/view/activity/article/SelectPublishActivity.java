/*
 * Lists the clips a post can be published into, fetched through articleClip. Two grids share the
 * list mList: the first six clips show with icons in a three-column grid, and the rest show as
 * text in a four-column grid below. onClipSelected logs a click, then opens an editor chosen by
 * the clip's type or template and starts it for a result with its own request code. When any of
 * those editors returns RESULT_OK, this screen finishes too.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class SelectPublishActivity extends ZhiyueSlideActivity {
    private RecyclerView clipRecycler;
    private RecyclerView moreRecycler;
    ClipAdapter clipAdapter;
    MoreClipAdapter moreAdapter;
    List<ClipMetaResultData> mList;
    /**
     * Request codes 300 to 303 tell onActivityResult which editor came back.
     */
    private int REQUEST_SUBJECT = 300;
    private int REQUEST_TOUGAO = 301;
    private int REQUEST_DRAFT = 302;
    private int REQUEST_SECOND_HAND = 303;
    /**
     * Passed as the page key into each editor call and draft below, along with the "20004" code.
     */
    public static String PAGE_KEY = "page";

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectPublishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);

        setContentView(R.layout.activity_select_publish);
        // Slide-back is turned off after the parent's initialisation has run.
        super.setSlideBackEnabled(false);
        ((TextView) findViewById(R.id.tv_amw_title)).setText("选择发布栏目");
        findViewById(R.id.iv_amw_back).setOnClickListener(new SelectPublishBackListener(this));
        clipRecycler = (RecyclerView) findViewById(R.id.rv_asp);
        clipRecycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        clipAdapter = new ClipAdapter(clipRecycler, R.layout.item_rv_iv_tv);
        clipAdapter.setOnRVItemClickListener(new ClipItemClickListener(this));
        clipRecycler.setAdapter(clipAdapter);

        moreRecycler = (RecyclerView) findViewById(R.id.rv_asp_more);
        moreAdapter = new MoreClipAdapter(moreRecycler, R.layout.item_rv_textview_16dp);
        moreAdapter.setOnRVItemClickListener(new MoreClipItemClickListener(this));

        moreRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        moreRecycler.addItemDecoration(new cn.bingoogolapple.a.a.a.b_2(this));
        moreRecycler.setAdapter(moreAdapter);

        // Until mList is set, both adapters report zero items.
        ZhiyueApplication.getApp().getZhiyueModel().articleClip(this, new ArticleClipCallback(this));
    }

    class ClipAdapter extends cn.bingoogolapple.a.a.m<ClipMetaResultData> {

        public ClipAdapter(RecyclerView recyclerView, int layoutResId) {
            super(recyclerView, layoutResId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public int getItemCount() {
            // Caps the first grid at six. With 10 clips it shows 6, with 4 clips it shows 4, and
            // with a null or empty list it shows 0.
            int size = 0;
            if (mList == null || mList.size() == 0) {
                size = 0;
            } else if (mList.size() > 6) {
                size = 6;
            } else {
                size = mList.size();
            }
            return size;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p helper, int position, ClipMetaResultData data) {
            // Reads mList at the same position; positions here run from 0 to at most 5.
            ClipMetaResultData item = mList.get(position);
            TextView name = helper.cl(R.id.nav_grid_clip_name);
            name.setText(item.getName());
            ImageLoader.getInstance().displayUrl(item.getIcon(), helper.ck(R.id.nav_grid_item_img));
        }
    }

    class MoreClipAdapter extends cn.bingoogolapple.a.a.m<ClipMetaResultData> {

        public MoreClipAdapter(RecyclerView recyclerView, int layoutResId) {
            super(recyclerView, layoutResId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n e(ViewGroup viewGroup, int i) {
            return null;
        }

        @Override
        public int getItemCount() {
            int size = 0;
            // Holds whatever the first grid leaves: 10 clips give 4 items here, and 6 or fewer
            // give none.
            if (mList != null && mList.size() > 6) {
                size = mList.size() - 6;
            }
            return size;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p helper, int position, ClipMetaResultData data) {
            // Shifted by six so this grid continues the list: position 0 here is mList index 6.
            int index = position + 6;
            ClipMetaResultData item = mList.get(index);
            TextView name = helper.cl(R.id.tv_irt);
            name.setText(item.getName());
        }
    }

    final void onClipSelected(ClipMetaResultData clip) {
        // A null clip does nothing; otherwise the click is logged, with no callback, before the
        // type is checked.
        if (clip != null) {
            new UserClickHelper(ZhiyueApplication.getApp()).sendUserClick("postbt", "2", "20004", clip.getClipId(),
                    (QueryTask.QueryCallback) null);
            // Type 37 opens the subject post screen and 38 the Tougao editor. Any other type goes
            // by its template: card type 9 opens the second-hand editor, and anything else opens
            // the clip Tougao editor.
            switch (clip.getType()) {
                case 37:
                    SubjectPostActivity.launchFull(SelectPublishActivity.this, null, null, clip.getClipId(), true,
                            REQUEST_SUBJECT, false, null, false, "20004", PAGE_KEY);
                    break;
                case 38:
                    try {
                        // Each draft is stamped with the current time, the same "20004" code and
                        // PAGE_KEY.
                        DraftNavigator.openTougaoEditor(getActivity(), new TougaoDraft(System.currentTimeMillis(), "",
                                0, "", "20004", PAGE_KEY, null), clip.getClipId(),
                                REQUEST_TOUGAO);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    String template = clip.getTemplate();
                    if (CardLink.getType(template, 0) == 9) {
                        try {
                            DraftNavigator.openSecondHandEditor(getActivity(), new SecondHandTougaoDraft(System.currentTimeMillis(), "",
                                    0, clip.getClipId(), -1, "20004", PAGE_KEY),
                                    REQUEST_SECOND_HAND);
                        } catch (ApiException2 e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            DraftNavigator.openClipTougaoEditor(getActivity(),
                                    new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20004", PAGE_KEY, null), clip.getClipId(), "",
                                    REQUEST_DRAFT);
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four request codes act alike: RESULT_OK closes this picker, and any other result
        // leaves it open for another choice.
        if (requestCode == REQUEST_SUBJECT) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == REQUEST_TOUGAO) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == REQUEST_DRAFT) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == REQUEST_SECOND_HAND) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void initImmersionBar() {
        // As in the other screens, but the keyboard mode is also set to unspecified.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED).init();
        }
    }
}
