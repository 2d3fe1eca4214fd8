/*
 * Lets the user pick help tags in one of two modes, chosen by the "WARM_USER" extra. In the
 * multi-select mode (`launchForResult`), selected ids are preset from the "WARM_HELP_USER_TAGS"
 * extra, or failing that from the user's help-user profile tags. Confirming then returns the ids
 * and names under "tag_id" and "tag_tag_names". In the single-tag mode (`launchForTagResult`),
 * confirming passes `tagId` to `publishDraft` on the previous `HelpTougaoActivity`. Tags load
 * through `helpUserTags` into `TagListCallback`, `setTagData` hands them to the list adapter, and
 * `TagSelectAdapter` renders each group's tags and marks the selected ones as activated.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.user.HelpUserTag;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpTagSelectorActivity extends ZhiyueSlideActivity {

    private User user;
    /**
     * Picks the mode. It is read from the intent in `init` and decides both the header text and
     * what confirming does.
     */
    boolean isWarmUser = false;
    /**
     * Single selected tag id used in the single-tag mode; a blank value blocks confirming.
     */
    String tagId = "";
    BaseCommentAdapter<ClipTagFilterMeta> tagListView;
    /**
     * The capacity of 3 is only an initial size, not a limit on how many tags can be chosen.
     */
    ArrayList<String> selectedTagIds = new ArrayList<>(3);
    ArrayList<String> selectedTagNames = new ArrayList<>(3);
    View selectedView;
    /**
     * Each view is mapped to itself, so the map works as a set of activated grid cells.
     */
    Map<View, View> selectedViews = new HashMap<>(3);
    TextView rightButton;
    ProgressBar progressBar;

    public static void launchForResult(Activity context, int requestCode, ArrayList<String> tags) {
        Intent i = createIntentWithTags(context, false, tags);
        context.startActivityForResult(i, requestCode);
    }

    public static void launchForTagResult(Activity context, int requestCode) {
        Intent i = createIntent(context, true);
        context.startActivityForResult(i, requestCode);
    }


    private static Intent createIntentWithTags(Activity context, boolean isWarmUser, ArrayList<String> tags) {
        Intent intent = new Intent(context, HelpTagSelectorActivity.class);
        intent.putExtra("WARM_USER", isWarmUser);
        intent.putStringArrayListExtra("WARM_HELP_USER_TAGS", tags);
        return intent;
    }

    private static Intent createIntent(Activity context, boolean isWarmUser) {
        Intent intent = new Intent(context, HelpTagSelectorActivity.class);
        intent.putExtra("WARM_USER", isWarmUser);
        return intent;
    }

    /**
     * Reads the "TAG_ID" string extra from the given intent; it is null when that extra is absent.
     */
    public static String getTagId(Intent intent) {
        return intent.getStringExtra("TAG_ID");
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.layout_help_user_tag_selector);
        initTitleBar();
        user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
        init();
        loadHelpUserTags();
    }

    /**
     * Validates first: multi-select mode needs at least one id, and single-tag mode needs a
     * non-blank `tagId`. Otherwise it shows a notice and returns.
     */
    final void confirmSelection() {
        if (!isWarmUser) {
            if (selectedTagIds == null || selectedTagIds.size() == 0) {
                notice("请至少选择一个专长");
                return;
            }
        } else {
            if(StringUtils.isBlank(tagId)){
                notice("请选择标签");
                return;
            }
        }
        // Multi-select mode returns both lists to the caller and closes this screen.
        if (!isWarmUser) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("tag_id", selectedTagIds);
            intent.putStringArrayListExtra("tag_tag_names", selectedTagNames);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // In single-tag mode the result goes straight to the previous activity on the stack.
            // When that is a `HelpTougaoActivity`, the draft is published and the button is
            // restored; otherwise the button is only made unclickable.
            Activity activity = ActivityStack.getInstance().getPreviousActivity();
            if (activity instanceof HelpTougaoActivity) {
                ((HelpTougaoActivity) activity).publishDraft(tagId);
                rightButton.setClickable(true);
                rightButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rightButton.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
            } else {
                rightButton.setClickable(false);
            }
        }

    }

    private void init() {
        // The mode is read first because the title and description texts below depend on it.
        isWarmUser = getIntent().getBooleanExtra("WARM_USER", false);
        TextView titleView = ((TextView) findViewById(R.id.tv_amw_title));
        TextView descView = ((TextView) findViewById(R.id.tv_lhuts));
        if (isWarmUser) {
            titleView.setText("问题标签");
            descView.setText("请给问题选择一个标签吧");
        } else {
            titleView.setText(R.string.select_tag_title);
            descView.setText(R.string.select_tag_help);
        }
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        rightButton = ((TextView) findViewById(R.id.tv_hnw_title_right));
        rightButton.setText("选择");
        rightButton.setOnClickListener(new HelpTagSelectorLoadClick(this));
        // Confirm starts disabled until the preselected tags are known.
        setConfirmEnabled(false);
        findViewById(R.id.iv_amw_back).setOnClickListener(new HelpTagSelectorCloseClick(this));
        tagListView = new TagHolderCreator(this,
                getActivity(), R.layout.help_user_tag_select_item,
                null,
                null,
                (ListView) findViewById(R.id.lv_lhuts_tag),
                new TagItemBinder(this));
        // Preselection applies only in multi-select mode. Intent tags win, and profile tags with
        // non-blank ids are used only when the list is still empty. For example, with intent tags
        // ["a","b"] the profile is ignored.
        if (!isWarmUser) {
            if (selectedTagIds == null || selectedTagIds.size() == 0) {
                ArrayList<String> tagIds = getIntent().getStringArrayListExtra("WARM_HELP_USER_TAGS");
                if (tagIds != null && tagIds.size() > 0) {
                    for (String tag : tagIds) {
                        selectedTagIds.add(tag);
                    }
                }
            }
            if (user.getHelpUser() != null) {
                if (selectedTagIds != null && selectedTagIds.size() == 0) {
                    List<HelpUserTag> tags = user.getHelpUser().getTags();
                    if (tags != null && tags.size() > 0) {
                        for (HelpUserTag tag : tags) {
                            if (tag != null && StringUtils.isNotBlank(tag.getTagId())) {
                                selectedTagIds.add(tag.getTagId());
                            }
                        }
                    }
                }
            }
        }
        // Confirm is enabled only when something is preselected. In single-tag mode nothing is
        // added here, so the button starts disabled.
        setConfirmEnabled(selectedTagIds.size() != 0);
    }

    /**
     * Text colour and clickability change together, so the button's look matches whether it
     * responds.
     */
    final void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            rightButton.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
        } else {
            rightButton.setTextColor(getResources().getColor(R.color.iOS7_b));
        }
        rightButton.setClickable(enabled);
    }

    private void loadHelpUserTags() {
        ZhiyueApplication.getInstance().getZhiyueModel()
                .helpUserTags(this,
                        new TagListCallback(this));
    }

    /**
     * Walks the tag tree depth first, appending the name of each selected tag to
     * `selectedTagNames` without clearing it. Empty input ends the recursion at leaves. For
     * example, tags [A(id 1, children [B(id 2)])] with selected ["2"] add only "B".
     */
    final void collectSelectedNames(List<ClipTagFilterMeta> tags) {
        if (selectedTagIds == null || selectedTagIds.size() == 0) {
            return;
        }
        if (tags == null || tags.size() == 0) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            ClipTagFilterMeta tag = tags.get(i);
            if (tag != null) {
                String name = tag.getName();
                String tagId = tag.getTagId();
                List<ClipTagFilterMeta> child = tag.getChildren();
                if (isSelected(tagId)) {
                    selectedTagNames.add(name);
                }
                collectSelectedNames(child);
            }
        }
    }

    final void setTagData(List<ClipTagFilterMeta> data) {
        tagListView.setData(data);
    }

    /**
     * Linear scan over the selected ids. `id` must be non-null because `equals` is called on it.
     */
    private boolean isSelected(String id) {
        for (String tagId : selectedTagIds) {
            if (id.equals(tagId)) {
                return true;
            }
        }
        return false;
    }

    class TagItemViewHolder extends BaseCommentAdapter.ItemViewHolder {
        public View itemView;
        public GridView gridView;
        public TextView tagTitleView;
    }

    @Override
    public void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * Grid adapter for the tags of one group. Each cell's activated state reflects the single
     * `tagId` or membership in `selectedTagIds`.
     */
    class TagSelectAdapter extends BaseAdapter {
        final HelpTagSelectorActivity activity = HelpTagSelectorActivity.this;
        private List<ClipTagFilterMeta> list;
        private String parentId;
        private Context context;

        public TagSelectAdapter(Context context) {
            super();
            this.context = context;
        }

        /**
         * Replaces the data without notifying the view; the `topTagId` is kept as the parent id.
         */
        public void setData(List<ClipTagFilterMeta> data, String topTagId) {
            this.list = data;
            this.parentId = topTagId;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid can be drawn before `setData` is called.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup view) {
            ClipTagFilterMeta tag = list.get(position);
            // A new cell is inflated for every position, ignoring the reused view.
            View v = View.inflate(context, R.layout.help_tag_select_grid_item, null);
            TagGridItemHolder holder = new TagGridItemHolder();
            holder.tagView = ((TextView) v.findViewById(R.id.tv_htsgi_title));
            v.setTag(holder);
            holder.tagView.setText(tag.getName());
            String tagId = tag.getTagId();
            // A match with the single `tagId` comes first and records the cell as `selectedView`;
            // multi-select membership is checked only when that does not match.
            if (!TextUtils.isEmpty(tagId)&&StringUtils.isNotBlank(HelpTagSelectorActivity.this.tagId)&&tagId.equals(HelpTagSelectorActivity.this.tagId)) {
                holder.tagView.setActivated(true);
                selectedView = holder.tagView;
            }else if (selectedTagIds != null && selectedTagIds.size() > 0) {
                if (isSelected(tag.getTagId())) {
                    // Removing and then adding keeps one copy of each name, moving it to the end.
                    // For example, ["x","y"] rebinding "x" becomes ["y","x"].
                    selectedTagNames.remove(tag.getName());
                    selectedTagNames.add(tag.getName());
                    holder.tagView.setActivated(true);
                    // `v` was just inflated, so this adds a new entry; views from earlier binds
                    // stay in the map.
                    selectedViews.remove(v);
                    selectedViews.put(v, v);

                } else {
                    holder.tagView.setActivated(false);
                }
            } else {
                holder.tagView.setActivated(false);
            }
            // Clicks go to `ChildTagClickListener` with this adapter, the cell holder and the tag.
            v.setOnClickListener(new ChildTagClickListener(this, holder, tag));
            return v;
        }

        class TagGridItemHolder {
            TextView tagView;
        }

    }
}
