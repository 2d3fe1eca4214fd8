/*
 * Concrete image list working in mode 2, so picked images appear as preview items with delete
 * buttons. It rewires an add button and a secondary button whenever the count changes. Below
 * maxCount, the add button opens the camera and the secondary button opens the picker. At or above
 * maxCount, the add button only shows the limit toast; the secondary button does the same, except
 * on a fixed set of activity types, where it keeps the picker listener. An optional hint view and
 * an image-click callback are consulted by those listeners.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

public class ImageGridHolder extends ImageListBase {


    View addButton;
    View secondaryButton;
    /**
     * 图片点击回调
     */
    ImageClickListener imageClickCallback;
    View hintView;

    /**
     * @param addButton  最后一个添加图片的按钮
     * @param container  显示图片的布局
     * @param imageSize  显示图片大小
     * @param maxCount   允许添加的最多图片数量
     * @param pickWidth  取景框的宽度
     * @param pickHeight 取景框的高度
     */
    public ImageGridHolder(ZhiyueActivity activity, DeviceInfo deviceInfo, AvatarLoader imageLoader,
                           View addButton, View secondaryButton, LinearLayout container, int imageSize, int maxCount,
                           Boolean convertBitmap, int pickWidth, int pickHeight, ImageCountListener countListener,
                           ImageClickListener imageClickCallback, View view) {
        super(activity, deviceInfo, imageLoader, container, pickWidth, pickHeight, convertBitmap, imageSize, maxCount, countListener, 2);
        this.addButton = addButton;
        this.secondaryButton = secondaryButton;
        this.imageClickCallback = imageClickCallback;
        hintView = view;
        // The listener fields are already set at this point, and the super constructor leaves the
        // list empty. So the buttons start in the below-limit state unless maxCount is zero or
        // less.
        updateButtons();
    }

    @Override
    protected void updateButtons() {
        if (images.size() >= maxCount) {
            addButton.setOnClickListener(imageLimitListener);

            if (activity instanceof ArticleForumNewActivity
                    || activity instanceof OrderCommentsActivity
                    || activity instanceof VipMessageCenterActivity
                    || activity instanceof CommentActivity
                    || activity instanceof ArticleForumActivity) {
                secondaryButton.setOnClickListener(previewClickListener);
            } else {
                secondaryButton.setOnClickListener(imageLimitListener);
            }

        } else {
            addButton.setOnClickListener(addClickListener);
            secondaryButton.setOnClickListener(previewClickListener);
        }
    }

    /**
     * Field initializers run after the super constructor and before the constructor body, so all
     * three listeners exist when the constructor calls updateButtons.
     */
    View.OnClickListener imageLimitListener = new AddButtonClickListener(this);
    /**
     * 添加图片按钮点击回调
     */
    View.OnClickListener addClickListener = new SelectImageClickListener(this);

    View.OnClickListener previewClickListener = new PreviewClickListener(this);

    /**
     * After the pictures went out with a comment they are no longer being edited: the grid is
     * emptied for the next comment.
     */
    public void setEdited(boolean edited) {
        if (!edited) {
            // With false, clearImages removes local and remote images alike, together with their
            // views.
            clearImages(false);
        }
    }

    public interface ImageClickListener {
        public void onImageClick(View view);
    }

}
