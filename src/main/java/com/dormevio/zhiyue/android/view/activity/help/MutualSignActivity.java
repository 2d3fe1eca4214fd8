/*
 * Lets the user edit a signature memo and choose tags. onActivityCreate caps the memo at
 * maxLength, loads the current tag ids, names and memo from the user's HelpUser, draws the tags,
 * and wires the submit, close, text watcher and tag click handlers. Submit starts out unclickable;
 * a REQUEST_TAGS result replaces both tag lists, redraws them and enables submit once at least one
 * name comes back. saveHelpUser sends the memo through an update call if the user is already a
 * warm user and through a create call otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.HelpUserTag;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ChangeLineView;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class MutualSignActivity extends ZhiyueSlideActivity {

	TextView titleCountView;
	TextView submitView;
	AutoHideSoftInputEditView titleEditText;
	ZhiyueModel zhiyueModel;

	/**
	 * Request code that onActivityResult matches before it reads the chosen tags.
	 */
	int REQUEST_TAGS = 100;
	/**
	 * Used both as the input limit and as the denominator of the counter text, e.g. "8/15".
	 */
	int maxLength = 15;

	/**
	 * Filled in step with tagNames, so the same index in both lists refers to the same tag.
	 */
	ArrayList<String> tagIds = new ArrayList<>();
	private ChangeLineView tagsLayout;
	/**
	 * Starts as 2 and is scaled in onActivityCreate; it is used as the padding on all four sides
	 * of every tag chip.
	 */
	private int tagPadding = 2;
	List<String> tagNames = new ArrayList<>();

	public static void start(Activity activity, int code) {
		activity.startActivityForResult(createIntent(activity), code);
	}

	private static Intent createIntent(Activity activity) {
		return new Intent(activity, MutualSignActivity.class);

	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_mutual_sort);
		initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
		titleEditText = (AutoHideSoftInputEditView) findViewById(R.id.ev_aicd_title);
		ViewUtils.setMaxLength(titleEditText, maxLength);
		// Multiplies by the pixel size of 2dp, e.g. if dpToPx gives 6 the padding becomes 12
		// pixels.
		tagPadding *= DisplayUtils.dpToPx(this, 2.0F);

		titleCountView = (TextView) findViewById(R.id.tv_aicd_title_num);

		// The user from the model must not be null here; a missing HelpUser just leaves the tag
		// lists and memo empty.
		HelpUser helpUser = ZhiyueApplication.getInstance().getZhiyueModel().getUser().getHelpUser();
		if(helpUser!=null){
			List<HelpUserTag> tags =helpUser.getTags();
			if(tags!=null&& tags.size()>0){
				for (int i = 0; i < tags.size() ; i++) {
					HelpUserTag tag = tags.get(i);
					if(tag!=null){
						tagIds.add(tag.getTagId());
						tagNames.add(tag.getName());
					}
				}
			}
		}
		submitView = (TextView) findViewById(R.id.tv_hnw_title_right);
		submitView.setText("提交");
		submitView.setTextColor(getResources().getColor(R.color.iOS7_b));
		submitView.setOnClickListener(new MutualSignSubmitClick(this));
		// Submit stays unclickable until onActivityResult returns a non-empty list of tag names.
		submitView.setClickable(false);
		findViewById(R.id.iv_amw_back).setOnClickListener(new MutualSignCloseClick(this));

		((TextView)findViewById(R.id.tv_amw_title)).setText("热心圈友签名");

		if (helpUser!=null&&StringUtils.isNotBlank(helpUser.getMemo())) {
			titleEditText.setText(helpUser.getMemo());
			// The counter is set from the memo length, e.g. an 8-character memo shows "8/15", and
			// the cursor is placed at its end.
			titleCountView.setText(helpUser.getMemo().length() + "/" + maxLength);
			titleEditText.setSelection( helpUser.getMemo().length());
			titleEditText.setFocusable(true);
		}

		titleEditText.addTextChangedListener(new MutualSignTextWatcher(this));

		tagsLayout = (ChangeLineView) findViewById(R.id.clv_ams);
		showTags(tagNames);
		zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

	}

	@Override
	public void setupStatusBar() {
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(0)
					.init();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With RESULT_OK the intent is read directly, so the tag picker must return data.
		if (requestCode == REQUEST_TAGS && resultCode == RESULT_OK) {
			// Both lists are replaced wholesale from the result; if no names come back, the
			// display and submit state stay as they were.
			tagIds = data.getStringArrayListExtra("tag_id");
			tagNames = data.getStringArrayListExtra("tag_tag_names");
			if (tagNames != null) {
				showTags(tagNames);
				if (tagNames.size() > 0) {
					submitView.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
					submitView.setClickable(true);
				}
			}
		}
	}

	/**
	 * A null or empty list is drawn as a single placeholder chip; existing chips are removed
	 * first, so each redraw replaces the row instead of adding to it.
	 */
	private void showTags(List<String> tags) {
		if (tags == null || tags.size() == 0) {
			tags = new ArrayList<>();
			tags.add(" + 选择标签");
		}
		int tagTotalCount = tags.size();
		tagsLayout.removeAllViews();
		for (int i = 0; i < tagTotalCount; i++) {
			TextView tagTextView = new TextView(this);
			tagTextView.setBackgroundResource(R.drawable.shape_h0_white_1);
			tagTextView.setText(tags.get(i));
			tagTextView.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
			// Every chip, including the placeholder, gets the same click handler.
			tagTextView.setOnClickListener(new MutualSignTagClick(this));
			tagTextView.setPadding(tagPadding, tagPadding, tagPadding, tagPadding);
			tagsLayout.addView(tagTextView);
		}
	}

	/**
	 * Only the memo and type are sent, with the other arguments as empty strings; the callback is
	 * given the same type it was called with.
	 */
	final void saveHelpUser(final String memo, String type) {
		MutualSignSubmitCallback submitCallback = new MutualSignSubmitCallback(this, type);
		if (ZhiyueApplication.getInstance().getZhiyueModel().getUser().getBooleanIsWarmUser()) {
			ZhiyueApplication.getInstance().getZhiyueModel()
					.helpUserUpdate(this, "", memo, "", "", submitCallback,type);
		} else {
			ZhiyueApplication.getInstance().getZhiyueModel()
					.helpUserCreate(this, "", memo, "", "", submitCallback,type);
		}
	}

	@Override
	public void finish() {
		ViewUtils.hideSoftInput(this);
		super.finish();
	}
}
