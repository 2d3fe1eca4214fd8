/*
 * Holds the editing steps that post draft screens share: blank checks on the title and text, the
 * unsaved-edits prompt on leaving, and an image picker grid whose changes update a count notice. A
 * subclass binds its views into the protected fields and then calls setEditCallback to build the
 * grid. Image picks come back through onActivityResult, which feeds the grid, redraws it and
 * counts again. Any field left null is skipped by the checks, so a screen without a title still
 * works.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImagePickerGrid;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.util.List;

/**
 * An editor of a post draft: a title, a text and a grid of picked images (at most maxImageCount).
 * The subclass binds the fields (titleEdit, contentEdit, imageGrid, addImageNotice) and then
 * calls setEditCallback, which wires the image grid; the header's right button submits. Leaving
 * with unsaved text or images asks first.
 */
public abstract class BaseTougaoActivity extends FrameActivity {

    /** Told when the images of the draft change. */
    public interface EditCallback {
        void onImagesChanged(int count);
    }

    /** The picked images of the editor. */
    public static class ImageController {
        final ImagePickerGrid grid;

        ImageController(ImagePickerGrid grid) {
            this.grid = grid;
        }

        public List<ImageDraftImpl> getImageInfos() {
            return grid.getImageInfos();
        }

        public void setImageInfos(List<ImageDraftImpl> images) {
            grid.setImageInfos(images);
        }

        public boolean isEmpty() {
            return grid.isEmpty();
        }

        /** Shows the images again after they were set. */
        public void refresh() {
            grid.refreshView();
        }

        public ImagePickerGrid getGrid() {
            return grid;
        }
    }

    protected TougaoDraft draft;
    protected EditText titleEdit;
    protected EditText contentEdit;
    protected TextView addImageNotice;
    protected GridView imageGrid;
    /**
     * Read by setEditCallback when the grid is built, so a subclass must change it before that
     * call; it is also the second number of the notice.
     */
    protected int maxImageCount = 9;
    protected ImageController imageController;
    protected EditCallback editCallback;

    /** Wires the image grid (bound by the subclass) and keeps the callback. */
    protected void setEditCallback(EditCallback callback) {
        this.editCallback = callback;
        // Builds the grid only once and only when imageGrid is already bound; otherwise
        // imageController stays null and every image step is skipped.
        if (imageController == null && imageGrid != null) {
            // Thumbnails are 80 dp square, turned into pixels for this screen's density.
            int thumb = DisplayUtils.dp2px(this, 80);
            // Picking several images at once is allowed only when more than one may be chosen.
            ImagePickerGrid grid = new ImagePickerGrid(this, imageGrid, maxImageCount, thumb, thumb, maxImageCount > 1, 0, 0);
            grid.setImageListener(new ImageChangeListener(this));
            imageController = new ImageController(grid);
        }
    }

    /** The images changed: the notice shows the count, and the callback hears it. */
    void onImagesChanged() {
        // No controller, or a null list, counts as zero images.
        int count = imageController != null && imageController.getImageInfos() != null
                ? imageController.getImageInfos().size() : 0;
        if (addImageNotice != null) {
            // With 3 images and a maximum of 9 the notice reads "3/9"; with none its text is
            // cleared.
            addImageNotice.setText(count > 0 ? count + "/" + maxImageCount : null);
        }
        if (editCallback != null) {
            editCallback.onImagesChanged(count);
        }
    }

    /** The header's right button. */
    public void btnActionHeaderRight0(View v) {
        submit();
    }

    protected abstract void submit();

    /** Title and text must not be blank; otherwise the user is told which is missing. */
    protected boolean validateInput() {
        // A field the subclass left null is not checked, and the title is checked first, so at
        // most one notice shows.
        if (titleEdit != null && StringUtils.isBlank(titleEdit.getText().toString())) {
            notice("标题为空");
            return false;
        }
        if (contentEdit != null && StringUtils.isBlank(contentEdit.getText().toString())) {
            notice("内容为空");
            return false;
        }
        return true;
    }

    /** Whether anything was typed or picked that leaving would lose. */
    protected boolean hasEdits() {
        // Any typed character counts, even spaces, so the prompt can appear for input that
        // validateInput would reject as blank.
        boolean text = (titleEdit != null && titleEdit.getText().length() > 0)
                || (contentEdit != null && contentEdit.getText().length() > 0);
        boolean images = imageController != null && !imageController.isEmpty();
        return text || images;
    }

    /** Leaves the editor, asking first when there are edits. */
    protected void back() {
        // While the screen is already finishing the dialog is skipped and the screen just closes.
        if (hasEdits() && !isFinishing()) {
            ClickDialog.showConfirmDialog(this, getLayoutInflater(), "放弃编辑", "退出后编辑的内容将不会保存", "退出", true,
                    new DiscardEditListener(this));
        } else {
            closeEditor();
        }
    }

    /** Closes the screen without asking. */
    void closeEditor() {
        // Calls the parent's finish directly so that no prompt runs; the discard dialog and a back
        // press without edits both end here.
        super.finish();
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the grid, and the view and the count
        // are renewed afterwards.
        if (imageController != null) {
            imageController.getGrid().onActivityResult(requestCode, resultCode, data);
            imageController.refresh();
            onImagesChanged();
        }
    }
}
