/*
 * Collects a nickname, a gender and an optional new avatar after a code login, then submits them.
 * The launcher passes a User in the intent. onCreate builds the views, and loadUserInfo then fills
 * them from that user. Tapping the avatar opens the picker; onActivityResult crops the chosen
 * image and uploads it. The commit button runs commit, which checks the input and hands the
 * activity to VipBindLoginTask. The gender radio listener, isInputValid and commit all write the
 * shared gender and nickname fields, and avatarChanged decides whether a gender choice may replace
 * the avatar with a default picture.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.CropUtils;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImagePicker;
import com.dormevio.zhiyue.android.view.activity.ImageSelector;
import com.dormevio.zhiyue.android.view.task.UploadAvatarTask;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VipCodeLoginRegestUserInfoActivity extends FrameActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    ZhiyueApplication app;
    private ImageView avatarView;
    private RadioButton boyRadio, girlRadio;
    private EditText nicknameEdit;
    Button commitButton;
    View rootLayout, avatarLayout;
    Dialog dialog;

    String gender, nickname;

    private User user;

    /**
     * Avatar drafts shown to the image selector; commit takes the path of the last entry as
     * avatarPath. The list starts empty, and loadUserInfo adds the user's current avatar.
     */
    List<ImageDraftImpl> imageDrafts = new ArrayList<>(0);
    private ImagePicker imagePicker;

    /**
     * Request codes handed to ImagePicker; onActivityResult sends both to the picker, while the
     * crop result comes back under code 3.
     */
    private final int requestCodeImage = 1;
    private final int requestCodeCrop = 2;

    /**
     * Once true, choosing a gender no longer swaps in a default avatar. It is set when an existing
     * user is loaded or when a picked image is sent to crop.
     */
    boolean avatarChanged = false;

    String avatarPath = null;
    boolean commitPending = false;

    /**
     * Opens the screen for a result; needReturn controls whether the header's left button is
     * shown, and the overload without it passes true.
     */
    public static void start(Activity context, User user, boolean needReturn, int requestCode) {
        Intent intent = new Intent(context, VipCodeLoginRegestUserInfoActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("need_return", needReturn);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity context, User user, int requestCode) {
        start(context, user, true, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login_regest_userinfo);
        this.app = ZhiyueApplication.getInstance();
        // Null when the extra is missing, in which case loadUserInfo skips filling the form.
        this.user = (User) getIntent().getSerializableExtra("user");
        initTitle();
        initView();
        loadUserInfo();
    }

    private void loadUserInfo() {
        if (this.user != null) {
            ImageDraftImpl imageDraftImpl = new ImageDraftImpl();
            imageDraftImpl.setPath(this.user.getAvatar());
            this.imageDrafts.add(imageDraftImpl);
            // Marked as changed so that a later gender choice keeps this avatar instead of a
            // default picture.
            this.avatarChanged = true;
            // 135dp converted to pixels and rounded: at density 1.5 this is 202.5 + 0.5 = 203.0,
            // cast to 203.
            final int avatarSize = (int) (135 * app.getDisplayMetrics().density + 0.5);
            ImageLoader.getInstance().displayImage(avatarView, this.user.getAvatar(), avatarSize, avatarSize, null, ImageLoader.getUserAvatarOptions());
            nicknameEdit.setText(this.user.getName());
            // A gender the user already has is shown as chosen, without the warning of a new choice.
            RadioGroup genderGroup = (RadioGroup) findViewById(R.id.rg_veui_gender);
            genderGroup.setOnCheckedChangeListener(null);
            boyRadio.setChecked(StringUtils.equals(this.user.getGender(), "1"));
            girlRadio.setChecked(StringUtils.equals(this.user.getGender(), "2"));
            genderGroup.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void btnActionHeaderLeft(View v) {
        // The header's left button asks for confirmation before leaving;
        // CancelRegestDialogListener receives the OK press.
        ClickDialog.showTwoButtonDialog(VipCodeLoginRegestUserInfoActivity.this, getLayoutInflater(), getString(R.string.cancel_regest_alert), null, getString(R.string.btn_ok), getString(R.string.btn_cancel), true, new CancelRegestDialogListener(this), null);
    }

    /**
     * Back presses are swallowed, so the screen is left through the header's left button and its
     * confirmation dialog, when that button is shown.
     */
    @Override
    public void onBackPressed() {
    }

    private void initTitle() {
        findViewById(R.id.header_title).setVisibility(View.GONE);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        // The extra defaults to true, so callers that do not set it still get the return button.
        if (getIntent().getBooleanExtra("need_return", true)) {
            findViewById(R.id.btn_header_left).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_header_left).setVisibility(View.GONE);
        }
    }

    private void initView() {
        avatarView = (ImageView) findViewById(R.id.iv_veui_avatar);

        RadioGroup gender = (RadioGroup) findViewById(R.id.rg_veui_gender);
        boyRadio = (RadioButton)findViewById(R.id.rb_veui_gender_boy);
        girlRadio = (RadioButton)findViewById(R.id.rb_veui_gender_girl);
        nicknameEdit = (EditText) findViewById(R.id.et_veui_nickname);
        commitButton = (Button) findViewById(R.id.btn_aclru_commit);

        rootLayout = findViewById(R.id.ll_aclru_root);
        avatarLayout = findViewById(R.id.rl_veui_avatar);
        // Picker results return through onActivityResult under requestCodeImage and
        // requestCodeCrop.
        imagePicker = new ImagePicker(getActivity(), app.getFileManager(), requestCodeImage, requestCodeCrop);

        avatarView.setOnClickListener(this);

        gender.setOnCheckedChangeListener(this);

        commitButton.setOnClickListener(this);

        nicknameEdit.setText(this.user.getName());
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        // setFilters replaces any filters from the layout with this single emoji filter.
        InputFilter emojiFilter = new InputFilterEmoji(this, 20);
        nicknameEdit.setFilters(new InputFilter[]{emojiFilter});

        // Touches on the root layout go to RootLayoutTouchListener, which is given this activity.
        rootLayout.setOnTouchListener(new RootLayoutTouchListener(this));

        // 120dp converted to pixels and truncated, e.g. 360 at density 3.0, then passed to the
        // global-layout listener together with the decor view.
        int height = (int) (120 * app.getDisplayMetrics().density);
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, decorView, height));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeImage || requestCode == requestCodeCrop) {
            // The picker turns the activity result into drafts; null means nothing usable came
            // back.
            List<ImageDraftImpl> imageDrafts = imagePicker.resolveResult(requestCode, resultCode, data);
            if (imageDrafts != null) {
                for (ImageDraftImpl imageDraft : imageDrafts) {
                    if (imageDraft != null) {
                        // Each picked image is cropped into this fixed temp file, which the code-3
                        // branch below reads back and deletes.
                        final String target = ZhiyueApplication.getInstance().getFileManager().getTempDir().getAbsolutePath() + File.separator + "crop-tmp-avatar";

                        CropUtils.startCrop(this, Uri.fromFile(new File(imageDraft.getPath())),
                                Uri.fromFile(new File(target)), 405, 405, 1, 1, 3);
                        avatarChanged = true;
                        StatisticalUtil.sendTraceAction(LoginAction.ofStep(LoginAction.Step.SETUSERPROFILE, "", LoginAction.RESULT_DONE));
                    } else {
                        // A null draft in the list is traced as a failed profile step.
                        notice("");
                        StatisticalUtil.sendTraceAction(LoginAction.ofStep(LoginAction.Step.SETUSERPROFILE, "", LoginAction.RESULT_FAILED));
                    }
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK && data != null) {
                final String target = ZhiyueApplication.getInstance().getFileManager().getTempDir().getAbsolutePath() + File.separator + "crop-tmp-avatar";
                // The file is decoded first and then deleted. If decoding fails, bitmap is null
                // and no upload starts.
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(target);
                try {
                    FileUtils.deleteFile(new File(target));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {

                    // The cropped bitmap is uploaded in the background, and AvatarUploadCallback
                    // receives the outcome.
                    final UploadAvatarTask uploadHeaderTask = new UploadAvatarTask(app.getZhiyueModel(), bitmap, app.getFileManager().getTempDir()).setCallback(new AvatarUploadCallback(this));
                    Void[] params = new Void[0];
                    // An AsyncTask goes through the monitoring wrapper's execute, and anything
                    // else is executed directly; both run with no parameters.
                    if (!(uploadHeaderTask instanceof AsyncTask)) {
                        uploadHeaderTask.execute(params);
                    } else {
                        NBSAsyncTaskInstrumentation.execute((AsyncTask) uploadHeaderTask, params);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_veui_avatar:
                ImageSelector imageSelector = new ImageSelector(getActivity(), imagePicker);
                // The selector is given the current draft list, and its choice comes back through
                // onActivityResult.
                imageSelector.showPickDialog(false, 1, imageDrafts);
                break;
            case R.id.btn_aclru_commit:
                // The empty argument makes commit read the nickname from the text field.
                commit("");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Besides returning whether the form can be submitted, this overwrites the nickname and gender
     * fields: the trimmed text, then "1" for boy, "2" for girl or null for neither. For example, "
     * Tom " with girl checked sets nickname "Tom" and gender "2" and returns true.
     */
    final boolean isInputValid() {
        nickname = nicknameEdit.getText().toString().trim();
        if (StringUtils.isBlank(nickname)) {
            return false;
        }
        if (boyRadio.isChecked()) {
            gender = "1";
        } else if (girlRadio.isChecked()) {
            gender = "2";
        } else {
            gender = null;
            return false;
        }
        if (StringUtils.isBlank(gender)) {
            return false;
        }

        return true;
    }

    /**
     * A non-blank wxnickname replaces the typed one. The first failing check shows a hint and
     * stops; otherwise avatarPath is set and the bind-login task starts with CommitCallback.
     */
    final void commit(String wxnickname) {

        if (StringUtils.isNotBlank(wxnickname)) {
            nickname = wxnickname;
        } else {
            nickname = nicknameEdit.getText().toString().trim();
        }
        String verifyHintString = "";
        if (StringUtils.isBlank(nickname)) {
            // The hint tells the user the nickname is still empty.
            verifyHintString = "还没有写昵称";
            notice(verifyHintString);
            return;
        }

        if (boyRadio.isChecked()) {
            gender = "1";
        } else if (girlRadio.isChecked()) {
            gender = "2";
        } else {
            gender = null;
            // The hint tells the user no gender is chosen yet.
            verifyHintString = "还没有选性别";
            notice(verifyHintString);
            return;
        }
        if (StringUtils.isBlank(gender)) {
            notice(verifyHintString);
            return;
        }

        //图片数据
        if (imageDrafts != null && imageDrafts.size() > 0) {
            // The last draft wins; with no drafts, avatarPath is null.
            avatarPath = imageDrafts.get(imageDrafts.size() - 1).getPath();
        } else {
            avatarPath = null;
        }

        // The task receives the activity itself, with nickname, gender and avatarPath already set
        // above.
        VipBindLoginTask vipSNSBindLoginAction = new VipBindLoginTask(this);
        vipSNSBindLoginAction.setCallback(new CommitCallback(this)).execute();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both buttons are reset to the normal colour first, so only the checked one ends up
        // highlighted.
        boyRadio.setTextColor(getResources().getColor(R.color.accounts_gender_normal));
        girlRadio.setTextColor(getResources().getColor(R.color.accounts_gender_normal));
        if(boyRadio.isChecked()) {
            boyRadio.setTextColor(getResources().getColor(R.color.accounts_gender_checked));
            if (!avatarChanged) {
                avatarView.setImageResource(R.drawable.default_avatar_man);
            }
        } else if(girlRadio.isChecked()) {
            girlRadio.setTextColor(getResources().getColor(R.color.accounts_gender_checked));
            if (!avatarChanged) {
                avatarView.setImageResource(R.drawable.default_avatar_feman);
            }
        } else {
            // With neither button checked, no dialog is shown and the commit button keeps its
            // state.
            return;
        }
        // Every change to boy or girl shows the gender alert, which is why loadUserInfo detaches
        // this listener while it presets the gender.
        ClickDialog.showOneButtonDialog(getActivity(), getLayoutInflater(), getString(R.string.gender_alert), null,
                getString(R.string.btn_ok),
                false, true, new GenderAlertListener(this));
        // isInputValid also refreshes the nickname and gender fields as it decides.
        commitButton.setEnabled(isInputValid());
    }
}
