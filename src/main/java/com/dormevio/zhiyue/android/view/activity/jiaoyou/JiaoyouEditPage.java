/*
 * Edit screen for a dating profile. It is filled either from a JiaoyouItemsBean passed in the
 * Intent or, when none is passed, from the signed-in user's gender and birth. Five image slots, a
 * cover and four more, each get their own ImagePicker2, kept in a map keyed by the slot's view,
 * and every image lookup goes through that map. Submitting runs validateInput, collects the five
 * slot drafts in fixed order and uploads them in a DraftPublishTask. PublishCallback then hands
 * the returned image ids to doPublish, which posts the profile with the tag ids, nickname,
 * birthday and gender.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.ImagePicker2;
import com.dormevio.zhiyue.android.view.activity.preview.ActivityViewBase;
import com.dormevio.zhiyue.android.view.widget.BirthdayPickerDialog;
import com.dormevio.zhiyue.android.view.widget.ChangeLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JiaoyouEditPage extends ActivityViewBase {
    TextView xuanyanTip;
    Dialog loadingDialog;
    private EditText nicknameEdit;
    TextView nicknameTip;
    private ImageView coverImage;
    private ImageView image1View;
    private ImageView image2View;
    private ImageView image3View;
    private ImageView image4View;
    ImageView currentImageView;
    /**
     * Maps each of the five slot views to its picker. Entries exist only after bindImageClicks,
     * and every slot lookup returns null before that.
     */
    private HashMap<ImageView, ImagePicker2> imageViewHolders;
    private View birthLayout;
    private RadioGroup sexGroup;
    private RadioButton manRadio;
    private RadioButton womanRadio;
    private ChangeLineView tagsContainer;
    TextView okButton;
    TextView birthText;
    BirthdayPickerDialog previewPanel;
    private EditText xuanyanEdit;
    /**
     * Read by joinTagIds to build the posted tag list. Each view's tag holds a tag id.
     */
    List<TextView> tagViews;
    /**
     * Holds every tag view addTagViews creates, whether selected or not.
     */
    private List<TextView> tagViewList;
    RelativeLayout coverLayout;
    LinearLayout galleryLayout;
    private JiaoyouItemsBean data;
    boolean isNewRecord;
    private String clipId;
    private String itemId;
    /**
     * Year, month and day are set only by setBirthday and stay 0 until then.
     */
    int year;
    int month;
    int day;
    /**
     * Starts as "0". doPublish posts it, and getGender returns it.
     */
    String gender;
    final ZhiyueModel zhiyueModel;

    public JiaoyouEditPage(Activity activity) {
        super(activity, null);
        this.imageViewHolders = new HashMap<>();
        this.tagViews = new ArrayList<>();
        this.tagViewList = new ArrayList<>();
        this.clipId = "";
        this.itemId = "";
        this.gender = "0";
        this.zhiyueModel = this.app.getZhiyueModel();
    }

    @Override
    public boolean inflateStub(Bundle savedInstanceState, Object extra) {
        super.inflateStub(savedInstanceState, extra);
        // Without an Intent, data stays null and the page opens as a new record.
        if (extra != null && extra instanceof Intent) {
            this.data = (JiaoyouItemsBean)((Intent)extra).getSerializableExtra("data");
            this.clipId = ((Intent)extra).getStringExtra("clipId");
        }

        // isNewRecord must be set before initView, which reads it to decide whether to attach the
        // gender touch listeners.
        this.isNewRecord = this.data == null;
        this.initView();
        this.initListener();
        this.loadDatingTags();
        this.adjustGalleryHeight();
        // The slots must be bound before fillFromItem, because setImageIds looks up each slot's
        // picker in imageViewHolders and would get null otherwise.
        this.bindImageClicks();
        if (this.data != null) {
            this.fillFromItem(this.data);
        } else {
            this.fillUserDefaults();
        }

        return true;
    }

    private void fillUserDefaults() {
        String gender = this.zhiyueModel.getUser().getGender();
        // Both "0" and an empty value count as unset. "1" selects man, and any other value selects
        // woman.
        if (!TextUtils.isEmpty(gender) && !gender.equals("0")) {
            this.sexGroup.check(gender.equals("1") ? R.id.ajui_rb_man : R.id.ajui_rb_woman);
        }

        // The user's birth is stored as "M-D"; 1990 is used as the default year
        String births = this.zhiyueModel.getUser().getBirth();
        if (!TextUtils.isEmpty(births) && births.contains("-")) {
            String[] array = births.split("-");
            if (array != null && array.length == 2) {
                // Single-digit parts are zero-padded so that setBirthday gets exactly 8
                // characters: "3-7" becomes "19900307".
                String month = array[0].length() == 1 ? "0" + array[0] : array[0];
                String day = array[1].length() == 1 ? "0" + array[1] : array[1];
                this.setBirthday("1990" + month + day);
            }
        }

    }

    private void fillFromItem(JiaoyouItemsBean item) {
        if (item != null) {
            this.itemId = TextUtils.isEmpty(item.getId()) ? "" : item.getId();
            String name = item.getName();
            this.nicknameEdit.setText(TextUtils.isEmpty(name) ? "" : name);
            int sex = item.getSex();
            // A sex of 0 leaves the group unchecked. 1 selects man, and any other value selects
            // woman.
            if (sex != 0) {
                this.sexGroup.check(sex == 1 ? R.id.ajui_rb_man : R.id.ajui_rb_woman);
            }

            String description = item.getDescription();
            this.xuanyanEdit.setText(TextUtils.isEmpty(description) ? "" : description);
            this.setBirthday(item.getBirthday());
            this.setImageIds(item.getImageId());
        }

    }

    /**
     * A string without commas is taken as the cover alone. Otherwise it must split into at least
     * five parts, in slot order cover then images 1 to 4, and an empty part leaves its slot
     * unchanged. The -1 limit keeps trailing empty parts, so "a,,b,," yields five parts and sets
     * only the cover and image 2. With fewer than five parts, such as "a,b", no slot is set.
     */
    public void setImageIds(String images) {
        if (!TextUtils.isEmpty(images)) {
            if (!images.contains(",")) {
                this.imageViewHolders.get(this.coverImage).setImage(images);
            } else {
                String[] imageArray = images.split(",", -1);
                if (imageArray.length >= 5) {
                    if (!TextUtils.isEmpty(imageArray[0])) {
                        this.imageViewHolders.get(this.coverImage).setImage(imageArray[0]);
                    }

                    if (!TextUtils.isEmpty(imageArray[1])) {
                        this.imageViewHolders.get(this.image1View).setImage(imageArray[1]);
                    }

                    if (!TextUtils.isEmpty(imageArray[2])) {
                        this.imageViewHolders.get(this.image2View).setImage(imageArray[2]);
                    }

                    if (!TextUtils.isEmpty(imageArray[3])) {
                        this.imageViewHolders.get(this.image3View).setImage(imageArray[3]);
                    }

                    if (!TextUtils.isEmpty(imageArray[4])) {
                        this.imageViewHolders.get(this.image4View).setImage(imageArray[4]);
                    }
                }
            }
        }

    }

    /**
     * Registers a picker for all five slots, in the same order that setImageIds and
     * collectImageDrafts use.
     */
    private void bindImageClicks() {
        this.bindImageSlot(this.coverImage);
        this.bindImageSlot(this.image1View);
        this.bindImageSlot(this.image2View);
        this.bindImageSlot(this.image3View);
        this.bindImageSlot(this.image4View);
    }

    private void adjustGalleryHeight() {
        // Posting defers the sizing until the gallery has been laid out, when coverLayout has a
        // measured width.
        this.galleryLayout.post(new CoverHeightRunnable(this));
    }

    public void loadDatingTags() {
        // The tags arrive through JiaoyouTagListCallback.
        ZhiyueApplication.getInstance().getZhiyueModel().datingListTag(this, new JiaoyouTagListCallback(this));
    }

    /**
     * Returns true only when an existing item's tag list contains tagId. A new record, an empty
     * list or an empty id gives false.
     */
    private boolean hasTag(String tagId) {
        if (!TextUtils.isEmpty(tagId) && this.data != null) {
            List<JiaoYouTagsBean> dataItems = this.data.getTags();
            if (dataItems != null && dataItems.size() != 0) {
                for(int i = 0; i < dataItems.size(); ++i) {
                    if (tagId.equals(dataItems.get(i).getTagId())) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    final void addTagViews(ArrayList<JiaoYouTagsBean> dataItems) {
        if (dataItems != null && dataItems.size() != 0) {
            for(int i = 0; i < dataItems.size(); ++i) {
                JiaoYouTagsBean dataItem = dataItems.get(i);
                if (dataItem == null) {
                    return;
                }

                // Each tag becomes a TextView whose view tag holds its tag id, which is the value
                // joinTagIds later reads.
                TextView textView = new TextView(this.activity);
                textView.setBackgroundResource(R.drawable.selector_info_tag_bg);
                textView.setTextColor(this.getResources().getColorStateList(R.color.selector_info_tag_text_color));
                textView.setText(dataItem.getName());
                textView.setTag(dataItem.getTagId());
                textView.setTextSize(16.0F);
                textView.setPadding(DisplayUtils.dp2px(this.activity, 11.0F), DisplayUtils.dp2px(this.activity, 4.0F), DisplayUtils.dp2px(this.activity, 11.0F), DisplayUtils.dp2px(this.activity, 4.0F));
                textView.setOnClickListener(new TagToggleClickListener(this, textView));
                // Tags the item already has are pre-selected by firing the view's own click
                // listener, as if the user had tapped it.
                if (this.hasTag(dataItem.getTagId())) {
                    textView.performClick();
                }

                this.tagsContainer.addView(textView);
                this.tagViewList.add(textView);
            }
        }

    }

    private void initListener() {
        this.birthLayout.setOnClickListener(new BirthdayPickClickListener(this));
        this.nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        this.xuanyanEdit.addTextChangedListener(new XuanyanTextWatcher(this));
        this.sexGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
    }

    private void initView() {
        this.okButton = (TextView)this.activity.findViewById(R.id.ajui_tv_ok);
        this.birthLayout = this.activity.findViewById(R.id.ajui_ll_birth);
        this.birthText = (TextView)this.activity.findViewById(R.id.ajui_tv_birth);
        this.nicknameEdit = (EditText)this.activity.findViewById(R.id.ajui_et_nickname);
        this.nicknameTip = (TextView)this.activity.findViewById(R.id.ajui_tv_nickname_tip);
        this.xuanyanEdit = (EditText)this.activity.findViewById(R.id.ajui_et_xuanyan);
        this.xuanyanTip = (TextView)this.activity.findViewById(R.id.ajui_et_xuanyan_tip);
        this.tagsContainer = (ChangeLineView)this.activity.findViewById(R.id.ajui_aps);
        this.galleryLayout = (LinearLayout)this.activity.findViewById(R.id.ajui_gallery);
        this.coverImage = (ImageView)this.activity.findViewById(R.id.ajui_iv_cover);
        this.image1View = (ImageView)this.activity.findViewById(R.id.ajui_iv_image1);
        this.image2View = (ImageView)this.activity.findViewById(R.id.ajui_iv_image2);
        this.image3View = (ImageView)this.activity.findViewById(R.id.ajui_iv_image3);
        this.image4View = (ImageView)this.activity.findViewById(R.id.ajui_iv_image4);
        this.coverLayout = (RelativeLayout)this.activity.findViewById(R.id.ajui_rl_cover);
        this.sexGroup = (RadioGroup)this.activity.findViewById(R.id.ajui_rg_sex);
        this.manRadio = (RadioButton)this.activity.findViewById(R.id.ajui_rb_man);
        this.womanRadio = (RadioButton)this.activity.findViewById(R.id.ajui_rb_woman);
        // Only an existing record gets touch listeners on the gender radio buttons.
        if (!this.isNewRecord) {
            this.manRadio.setOnTouchListener(new GenderLockTouchListener(this));
            this.womanRadio.setOnTouchListener(new GenderEditTouchListener(this));
        }

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6 and 7 are the request codes handed to each image picker in bindImageSlot
        if ((requestCode == 7 || requestCode == 6) && resultCode == Activity.RESULT_OK && this.currentImageView != null) {
            // The result goes to the picker of the slot held in currentImageView. That slot must
            // be set before the picker was launched, or the result is dropped.
            this.imageViewHolders.get(this.currentImageView).onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Always returns five entries in slot order, cover first. A slot with no picker, no draft or
     * an empty path contributes null. For example, a cover plus image 3 gives [cover, null, null,
     * draft3, null].
     */
    public List<ImageDraftImpl> collectImageDrafts() {
        ArrayList<ImageDraftImpl> drafts = new ArrayList<>();
        ImageView[] slots = new ImageView[]{this.coverImage, this.image1View, this.image2View, this.image3View, this.image4View};

        for(int i = 0; i < slots.length; ++i) {
            ImagePicker2 picker = this.imageViewHolders.get(slots[i]);
            if (picker == null) {
                drafts.add(null);
            } else if (picker.getImageDraft() == null) {
                drafts.add(null);
            } else if (!TextUtils.isEmpty(picker.getImageDraft().getPath())) {
                drafts.add(picker.getImageDraft());
            } else {
                drafts.add(null);
            }
        }

        return drafts;
    }

    public void uploadImages(List<ImageDraftImpl> imageDrafts) {
        (new DraftPublishTask(this, imageDrafts)).setCallback(new PublishCallback(this)).execute(new Void[0]);
    }

    protected void bindImageSlot(ImageView imageView) {
        // Every slot's picker gets the same request codes 6 and 7 and a 60dp value. Because the
        // codes are shared, onActivityResult tells slots apart only through currentImageView.
        ImagePicker2 picker = new ImagePicker2(this.activity, ((ZhiyueApplication)this.activity.getApplication()).getDeviceInfo(), false, DisplayUtils.dp2px(this.activity, 60.0F), 6, 7, imageView);
        imageView.setOnClickListener(new ImageSelectClickListener(this, imageView, picker));
        this.imageViewHolders.put(imageView, picker);
    }

    /**
     * The checks run in order: nickname, birthday text, then cover image. Only the first failure
     * shows a toast, and the four other image slots are optional.
     */
    public boolean validateInput() {
        boolean valid;
        if (TextUtils.isEmpty(this.nicknameEdit.getText().toString())) {
            this.showToast("花名不能为空!");
            valid = false;
        } else if (TextUtils.isEmpty(this.birthText.getText().toString())) {
            this.showToast("出生日期不能为空!");
            valid = false;
        } else {
            ImagePicker2 coverPicker = this.imageViewHolders.get(this.coverImage);
            if (coverPicker != null && coverPicker.getImageDraft() != null && !TextUtils.isEmpty(coverPicker.getImageDraft().getPath())) {
                valid = true;
            } else {
                this.showToast("必须为自己添加封面!");
                valid = false;
            }
        }

        return valid;
    }

    @Override
    public void updateState(Object state, boolean refresh) {
    }

    @Override
    public void finish() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void submit() {
        // okButton is not clickable while the images upload, and clickable again when validation
        // fails. PublishCallback makes it clickable again after the upload.
        this.okButton.setClickable(false);
        if (this.validateInput()) {
            List<ImageDraftImpl> drafts = this.collectImageDrafts();
            this.uploadImages(drafts);
        } else {
            this.okButton.setClickable(true);
        }

    }

    public void doPublish(String images) {
        this.okButton.setClickable(false);
        String tagIds = this.joinTagIds();
        String nickname = this.nicknameEdit.getText().toString();
        // Month and day are zero-padded back to yyyyMMdd, so year 1990, month 3 and day 7 give
        // "19900307".
        String birthday = "" + this.year + (this.month < 10 ? "0" + this.month : this.month) + (this.day < 10 ? "0" + this.day : this.day);
        // Only the description is trimmed; the nickname is sent as typed.
        String description = this.xuanyanEdit.getText().toString().trim();
        this.zhiyueModel.datingPost(this, this.clipId, tagIds, nickname, images, birthday, description, this.itemId, this.gender, new DatingProfileSaveCallback(this, nickname, images, description));
    }

    public String joinTagIds() {
        String tags = "";

        for(int i = 0; i < this.tagViews.size(); ++i) {
            tags = tags + (String)this.tagViews.get(i).getTag() + ",";
        }

        // Drops the trailing comma: tags "3" and "8" build "3,8," and then become "3,8". With no
        // tags the result is "".
        if (tags.length() > 0) {
            tags = tags.substring(0, tags.length() - 1);
        }

        return tags;
    }

    public void setBirthday(String birthdaySt) {
        // Only an exact 8-character yyyyMMdd string is taken. Anything else leaves the year,
        // month, day and birthday text as they were. Non-digit characters make parseInt throw
        // NumberFormatException. The displayed text is not padded, so "19900307" shows as
        // 1990年3月7日.
        if (!TextUtils.isEmpty(birthdaySt) && birthdaySt.length() == 8) {
            this.year = Integer.parseInt(birthdaySt.substring(0, 4));
            this.month = Integer.parseInt(birthdaySt.substring(4, 6));
            this.day = Integer.parseInt(birthdaySt.substring(6, 8));
            this.birthText.setText(this.year + "年" + this.month + "月" + this.day + "日");
        }

    }

    public String getGender() {
        return this.gender;
    }
}
