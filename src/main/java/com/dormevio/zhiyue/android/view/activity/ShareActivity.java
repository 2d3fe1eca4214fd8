/*
 * Collects the text of a share to one vendor and hands it to the server. The static starters pack
 * their arguments into an intent through intent(), and onCreate reads them back into fields.
 * onCreate then fills the text box and shows either the first offered image or the image url. The
 * send button runs send(), which posts an app share or an article share on a background task. On
 * success the screen sets RESULT_OK and closes, after any reward dialog is dismissed; on failure
 * it stays open with a toast.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.view.activity.vip.ShareTrackDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The share screen of a vendor (Weibo): the user edits the text, picks one of the images and
 * sends; the server posts it to the vendor. An article share names its article and item, an app
 * share only the text and picture.
 */
public class ShareActivity extends ZhiyueActivity {

    /**
     * Extra keys are written by intent() and startAppShare and read back in onCreate. Both sides
     * must use the same key, or the value arrives as null or its default.
     */
    static final String EXTRA_TARGET = "target";
    static final String EXTRA_ARTICLE_ID = "articleId";
    static final String EXTRA_ITEM_ID = "itemId";
    static final String EXTRA_SHARE_TYPE = "shareType";
    static final String EXTRA_TEXT = "text";
    static final String EXTRA_TAGS = "tags";
    static final String EXTRA_IMAGES = "images";
    static final String EXTRA_IMAGE_URL = "imageUrl";
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_AREA_ID = "areaId";
    static final String EXTRA_APP_SHARE = "appShare";

    /**
     * Vendor tag, also shown as the target label unless it equals Vender.SINA_WEIBO_TAG.
     */
    String target;
    String articleId;
    String itemId;
    /**
     * This is 0 when the intent carries no share type, and it is passed to shareArticle only.
     */
    int shareType;
    String tags;
    String imageUrl;
    /**
     * This is 0 for every starter except startWithSource, and it is sent to the server as a
     * string.
     */
    int source;
    String areaId;
    /**
     * True only for startAppShare; send then calls shareApp instead of shareArticle.
     */
    boolean appShare;
    /**
     * Null when the starter gave no images; otherwise the list copied into the intent.
     */
    List<ImageInfo> images;
    View imageSelector;
    /**
     * Id of the first offered image after onCreate, or null when none was offered.
     */
    String selectedImageId;
    EditText textView;
    ImageView imageView;

    /**
     * Article share with source 0; use startWithSource to pass a source.
     */
    public static void start(Context context, String target, String articleId, String itemId, int shareType,
                             String text, String tags, List<ImageInfo> images, String imageUrl, String areaId) {
        context.startActivity(intent(context, target, articleId, itemId, shareType, text, tags, images, imageUrl,
                0, areaId));
    }

    public static void startWithSource(Activity activity, String target, String articleId, String itemId,
                                       int shareType, String text, String tags, List<ImageInfo> images,
                                       String imageUrl, int source, String areaId) {
        activity.startActivity(intent(activity, target, articleId, itemId, shareType, text, tags, images, imageUrl,
                source, areaId));
    }

    /**
     * App share: the article id, item id and tags are empty strings, there are no images and
     * source is 0. The appShare extra is added after intent() has built the rest.
     */
    public static void startAppShare(Context context, String target, String text, String imageUrl, int shareType,
                                     String areaId) {
        Intent intent = intent(context, target, "", "", shareType, text, "", null, imageUrl, 0, areaId);
        intent.putExtra(EXTRA_APP_SHARE, true);
        context.startActivity(intent);
    }

    /**
     * Builds the intent that all starters share. images is copied into an ArrayList so the extra
     * is Serializable whatever List the caller passed. With null images no extra is written, and
     * onCreate then reads null.
     */
    static Intent intent(Context context, String target, String articleId, String itemId, int shareType,
                         String text, String tags, List<ImageInfo> images, String imageUrl, int source,
                         String areaId) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_TARGET, target);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        intent.putExtra(EXTRA_SHARE_TYPE, shareType);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_TAGS, tags);
        if (images != null) {
            intent.putExtra(EXTRA_IMAGES, (Serializable) new ArrayList<>(images));
        }
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_AREA_ID, areaId);
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articles_share_activity);
        Intent intent = getIntent();
        target = intent.getStringExtra(EXTRA_TARGET);
        articleId = intent.getStringExtra(EXTRA_ARTICLE_ID);
        itemId = intent.getStringExtra(EXTRA_ITEM_ID);
        // Missing numbers and flags fall back to 0 and false, so a bare intent gives an article
        // share of type 0.
        shareType = intent.getIntExtra(EXTRA_SHARE_TYPE, 0);
        tags = intent.getStringExtra(EXTRA_TAGS);
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
        source = intent.getIntExtra(EXTRA_SOURCE, 0);
        areaId = intent.getStringExtra(EXTRA_AREA_ID);
        appShare = intent.getBooleanExtra(EXTRA_APP_SHARE, false);
        // The cast is unchecked; intent() writes an ArrayList of ImageInfo under this key.
        images = (List<ImageInfo>) intent.getSerializableExtra(EXTRA_IMAGES);

        // The channel's own name (Weibo's tag is "sina").
        ((TextView) findViewById(R.id.articles_share_target)).setText(getString(R.string.articles_share_to,
                Vender.SINA_WEIBO_TAG.equals(target) ? getString(R.string.article_share_to_weibo)
                        : target != null ? target : ""));
        textView = (EditText) findViewById(R.id.articles_share_text);
        String text = intent.getStringExtra(EXTRA_TEXT);
        // A null text keeps whatever the layout put in the box.
        if (text != null) {
            textView.setText(text);
        }
        textView.setOnTouchListener(new ShareTouchListener(this));

        View container = findViewById(R.id.articles_share_image_container);
        imageView = (ImageView) findViewById(R.id.articles_share_image);
        // The image is chosen in this order: the first of images (whose id also becomes
        // selectedImageId), else a non-blank imageUrl, else the image area is hidden. For example,
        // an empty images list with imageUrl "  " hides the container.
        if (images != null && !images.isEmpty()) {
            selectedImageId = images.get(0).getImageId();
            loadImage(imageView, selectedImageId);
        } else if (StringUtils.isNotBlank(imageUrl)) {
            loadImage(imageView, imageUrl);
        } else {
            container.setVisibility(View.GONE);
        }
        // The listener is attached in every case, including when the container was hidden above.
        imageView.setOnClickListener(new ShareImageSelectorListener(this, container, imageView));
        findViewById(R.id.articles_share_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /** Shows the picture of an image id or address in view. */
    void loadImage(ImageView view, String imageId) {
        // Image ids and the plain imageUrl both go through getImageUrl with a null second argument
        // before display.
        zhiyueApplication.getImageFetcher().displayImage(
                zhiyueApplication.getImageFetcher().getImageUrl(imageId, null), view, null);
    }

    /** Sends the text (and the chosen picture) to the server, which posts it to the vendor. */
    final void send() {
        // Whitespace-only text counts as blank: it shows a toast and returns, so no request is
        // made.
        final String text = textView.getText().toString();
        if (StringUtils.isBlank(text)) {
            ToastHelper.showToastIfNotNull(this, "分享内容不能为空");
            return;
        }
        // The model is fetched on the main thread and captured by the task together with text.
        final ZhiyueModel model = getZhiyueModel();
        new BaseAsyncTask<Void, Void, ActionMessage>() {
            // Set in doInBackground when the call throws; onPostExecute reads it on the main
            // thread after the task ends.
            Exception error;

            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    // An app share sends only the text and target. An article share also sends the
                    // ids, the source as a string (0 becomes "0") and shareType.
                    if (appShare) {
                        return model.shareApp(text, target);
                    }
                    return model.shareArticle(articleId, itemId, target, text, target,
                            String.valueOf(source), shareType);
                } catch (Exception e) {
                    // Any exception becomes a null result plus error, so the failure toast appears
                    // instead of a crash.
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage result) {
                // Success needs all three: no exception, a response, and code 0. Any other code
                // counts as a failure.
                if (error == null && result != null && result.getCode() == 0) {
                    ToastHelper.showToastIfNotNull(ShareActivity.this, getString(R.string.articles_share_done));
                    setResult(RESULT_OK);
                    // A share that earned a reward shows it (as ShareManager does after a share); the screen closes with it.
                    Reward reward = result.getReward();
                    // With a reward, the dialog is tracked as an app or article share and its
                    // show(exp, score) returns the dialog to wait on. Without a reward, notice is
                    // null.
                    Dialog notice = reward == null ? null : new ShareTrackDialog(ShareActivity.this,
                            appShare ? ShareTrackDialog.ShareTrackType.SHARE_APP : ShareTrackDialog.ShareTrackType.SHARE_ARTICLE,
                            null).show(reward.getExp(), reward.getScore());
                    // A null notice closes the screen at once. Otherwise the screen stays behind
                    // the dialog and finishes only when the dialog is dismissed.
                    if (notice == null) {
                        finish();
                    } else {
                        notice.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } else {
                    // A non-blank server message wins over the default failure text, and a null
                    // result (for example after an exception) uses the default. The screen stays
                    // open so the user can send again.
                    ToastHelper.showToastIfNotNull(ShareActivity.this, result != null
                            && StringUtils.isNotBlank(result.getMessage()) ? result.getMessage()
                            : getString(R.string.articles_share_failed));
                }
            }
        }.execute();
    }
}
