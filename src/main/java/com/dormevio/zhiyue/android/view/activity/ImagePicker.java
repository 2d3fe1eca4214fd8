/*
 * Starts image and video capture or selection, then turns the returned result Intent into a list
 * of ImageDraftImpl drafts. The launch methods (openCamera, openVideoRecorder, pickImage,
 * openAlbum) start another activity under cameraRequestCode or pickRequestCode. The host activity
 * later passes its onActivityResult arguments to resolveResult or one of its aliases, which routes
 * on the request code to buildDrafts. The camera output path is kept in EXTRA_OUTPUT between
 * openCamera and the result, so both calls must reach the same instance. cropEnabled is passed to
 * the album and also changes how results are read.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.qncamera.camera.util.DeviceChecker;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.UriUtils;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.AlbumActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoEditActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoRecordActivity;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImagePicker {

    /**
     * Package-visible so PermissionSettingsListener can read the package name from it and start
     * the settings screen with it.
     */
    Activity activity;

    /**
     * The two codes tell camera results from pick results in resolveResult and buildDrafts. If
     * they were equal, resolveResult would always take the camera branch.
     */
    final int cameraRequestCode;
    final int pickRequestCode;

    private DeviceInfo systemManagers;

    private final String imageMimeType = "image/*";

    /**
     * Path of the file the camera was told to write to. It stays empty until openCamera runs, and
     * buildDrafts reads it when a camera result carries no usable URI.
     */
    private String EXTRA_OUTPUT = "";

    /**
     * When true, a picked video is sent for trimming before it is returned, and a "path" extra in
     * the result replaces the path found. The flag is also forwarded to AlbumActivity, and
     * ImagePickClickListener reads it to pick the video recorder over the camera.
     */
    public boolean cropEnabled = false;

    public ImagePicker(Activity activity, DeviceInfo systemManagers, int cameraRequestCode, int pickRequestCode) {
        super();
        this.activity = activity;
        this.systemManagers = systemManagers;
        this.cameraRequestCode = cameraRequestCode;
        this.pickRequestCode = pickRequestCode;
    }

    public ImagePicker(Activity activity, DeviceInfo systemManagers, int cameraRequestCode, int pickRequestCode,
                       boolean fromCrop) {
        super();
        this.activity = activity;
        this.systemManagers = systemManagers;
        this.cameraRequestCode = cameraRequestCode;
        this.pickRequestCode = pickRequestCode;
        this.cropEnabled = fromCrop;
    }

    /**
     * 从相册拿出选中的照片路径
     */
    protected List<ImageDraftImpl> getPickedImages(Intent intent) {
        return collectDrafts(pickRequestCode, intent);
    }

    /**
     * 相机拍摄完毕，拿到拍摄的照片/视频路径
     */
    protected List<ImageDraftImpl> getCapturedImages(Intent intent) {
        return collectDrafts(cameraRequestCode, intent);
    }

    /**
     * Returns null for any non-OK result, for a request code that matches neither field, and for a
     * picked video that has just been sent for trimming. Example: with cropEnabled true and a
     * picked video whose extras lack "trimed", VideoEditActivity starts under pickRequestCode and
     * null is returned now. The trimmed result then arrives later as a second pick result.
     */
    public List<ImageDraftImpl> resolveResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }

        List<ImageDraftImpl> images = null;
        if (requestCode == cameraRequestCode) {
            images = getCapturedImages(intent);
        } else if (requestCode == pickRequestCode) {
            images = getPickedImages(intent);
            if (cropEnabled && handleVideoResult(intent, images)) {
                return null;
            }
        }
        return images;
    }

    /** The same as resolveResult, under the names its callers use. */
    public List<ImageDraftImpl> handleResult(int requestCode, int resultCode, Intent intent) {
        return resolveResult(requestCode, resultCode, intent);
    }

    public List<ImageDraftImpl> parseResult(int requestCode, int resultCode, Intent intent) {
        return resolveResult(requestCode, resultCode, intent);
    }

    public List<ImageDraftImpl> handleActivityResult(int requestCode, int resultCode, Intent intent) {
        return resolveResult(requestCode, resultCode, intent);
    }

    /** Takes a photo with the camera; the result comes back under cameraRequestCode. */
    public void takePhoto() {
        openCamera();
    }

    /** Records a video; images are the drafts already picked. */
    public void recordVideo(List<ImageDraftImpl> images) {
        openVideoRecorder(images);
    }

    /**
     * Opens the in-app album (several pictures when multiSelect) below the images already picked;
     * the result comes back under pickRequestCode.
     */
    public void pickFromAlbum(boolean multiSelect, int maxCount, List<ImageDraftImpl> images) {
        // A multiSelect of false gives a limit of 1, and true passes maxCount through, so (true,
        // 9) gives 9. That number becomes pickImage's second argument and reaches
        // AlbumActivity.launch. The first argument, true, always selects the in-app album.
        pickImage(true, multiSelect ? maxCount : 1, images);
    }

    public void pickImages(boolean multiSelect, int maxCount, List<ImageDraftImpl> images) {
        pickFromAlbum(multiSelect, maxCount, images);
    }

    /**
     * Returns true only after launching VideoEditActivity for the first draft, which must be
     * non-null and not TYPE.IMAGE. A result with "trimed" set to true returns false, so a video
     * that has come back from trimming is kept rather than sent to trim again. The edit screen
     * reports under pickRequestCode, so its result comes back through the same pick path.
     */
    public boolean handleVideoResult(Intent intent, List<ImageDraftImpl> images) {
        // 如果是从相册中拿得视频，则裁剪视频
        if (images != null && images.size() != 0 && images.get(0) != null
                && images.get(0).getType() != ImageDraftImpl.TYPE.IMAGE) {
            final Bundle bundle = intent.getExtras();
            if (bundle.getBoolean("trimed", false)) {
                return false;
            }
            VideoEditActivity.launchForResult(activity, images.get(0).getVideoPath(), pickRequestCode);
            return true;
        }
        return false;
    }

    protected void openAlbum(int requestCode, int outputWidth, int outputHeight, List<ImageDraftImpl> images) {
        AlbumActivity.launchWithSize(activity, requestCode, outputWidth, outputHeight, images, cropEnabled,
                pickRequestCode);
    }

    /**
     * With useNewAlbum false it opens the system picker on the external image store under
     * pickRequestCode, ignoring requestCode and currentImages. In that case a missing picker
     * activity shows a toast and any other exception is dropped silently. With true it opens
     * AlbumActivity with requestCode, the drafts already picked and cropEnabled.
     */
    protected void pickImage(boolean useNewAlbum, int requestCode, List<ImageDraftImpl> currentImages) {
        if (!useNewAlbum) {
            try {
                Intent intent = null;

                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                Analytics.trackSelectPicture(activity);

                activity.startActivityForResult(intent, pickRequestCode);

            } catch (Exception e) {
                if (e instanceof ActivityNotFoundException) {
                    ToastHelper.showToastResource(activity, R.string.wrong_phone_version);
                }
            }
        } else {
            AlbumActivity.launch(activity, requestCode, currentImages, cropEnabled, pickRequestCode);
        }
    }

    /**
     * A random UUID name gives each capture its own .jpg in the data directory, so a new photo
     * never overwrites an earlier one.
     */
    private String newImagePath() {
        return systemManagers.getDataSubDir() + File.separator + UUID.randomUUID().toString() + ".jpg";
    }

    /**
     * Every recording reuses one fixed file name in the temp directory, which is why
     * openVideoRecorder deletes the file first.
     */
    public String getTempVideoPath() {
        return systemManagers.getTempSubDir() + File.separator + "cutt.camera.temp.mp4";
    }

    private File getTempVideoFile() {
        return new File(getTempVideoPath());
    }

    /**
     * Renames an existing file to a fresh newImagePath name and returns that name. It returns null
     * when the file is missing or the rename fails, and buildDrafts then keeps the original path.
     */
    private String moveToUniquePath(String path) {
        File file = new File(path);
        String uniquePath = null;
        if (file.exists()) {
            uniquePath = newImagePath();
            if (file.renameTo(new File(uniquePath))) {
                return uniquePath;
            }
        }
        return null;
    }

    protected void openCamera() {
        if (!DeviceChecker.isCameraAvailable()) {
            //申请拍照权限
            ClickDialog.showClickDialog(activity, LayoutInflater.from(activity), "申请权限",
                    "该功能需要获取相机权限，请在应用权限中开启", "去设置", new PermissionSettingsListener(ImagePicker.this),
                    new PermissionCancelListener(ImagePicker.this));
            // Nothing is launched in this case, and EXTRA_OUTPUT keeps its previous value.
            return;
        }

        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is stored before launching so buildDrafts can still find the photo when the
        // result Intent carries no data.
        EXTRA_OUTPUT = newImagePath();
        File file = new File(EXTRA_OUTPUT);
        // 先删除
        file.delete();
        try {
            // A failed create is only printed, and the intent is still sent with the file URI.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("orientation", 0);

        Analytics.trackTakePicture(activity);
        try {
            activity.startActivityForResult(intent, cameraRequestCode);
        } catch (Exception e) {
            // Any launch failure, such as having no camera app, shows a toast instead of
            // propagating.
            ToastHelper.showToastResource(activity, R.string.alert_camera_take_fail);
        }
    }

    /**
     * With no drafts yet, the recorder starts plainly. Otherwise the first draft's type picks a
     * feature code: 257 when it is an image and 258 otherwise. The result comes back under
     * cameraRequestCode, and a launch failure shows the same toast as the camera.
     */
    protected void openVideoRecorder(List<ImageDraftImpl> images) {
        File file = getTempVideoFile();
        // 先删除
        file.delete();
        Analytics.trackTakePicture(activity);
        try {
            if (images == null || images.size() == 0) {
                VideoRecordActivity.launch(activity, cameraRequestCode);
            } else {
                if (images.get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
                    VideoRecordActivity.launchWithFeature(activity, 257, cameraRequestCode);
                } else {
                    VideoRecordActivity.launchWithFeature(activity, 258, cameraRequestCode);
                }
            }

        } catch (Exception e) {
            ToastHelper.showToastResource(activity, R.string.alert_camera_take_fail);
        }

    }

    protected List<ImageDraftImpl> collectDrafts(int requestCode, Intent result) {
        return buildDrafts(requestCode, result);
    }

    /**
     * Returns null for a null URI, a blank scheme, or any scheme other than content or file. For
     * content it reads DATA and ORIENTATION from the first row, and a null or empty cursor leaves
     * the draft null. When DATA is null it falls back to UriUtils.getPath2, where any exception
     * also leaves the draft null. A file URI gives its own path with orientation 0.
     */
    private ImageDraftImpl buildDraftFromUri(Uri uri) {
        String filePath;
        String[] projection = new String[] {MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.ORIENTATION};

        ImageDraftImpl draft = null;
        if (uri == null || StringUtils.isBlank(uri.getScheme())) {
            return null;
        }

        Cursor cursor;
        if (uri.getScheme().equals("content")) {
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                int orientationIndex = cursor.getColumnIndexOrThrow(projection[1]);
                filePath = cursor.getString(columnIndex);
                if (filePath != null) {
                    draft = new ImageDraftImpl(cursor.getString(columnIndex), cursor.getInt(orientationIndex), true, 0,
                            0);
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                    try {
                        UriUtils.FileInfo fi = UriUtils.getPath2(activity, uri);
                        if (fi != null) {
                            draft = new ImageDraftImpl(fi.getPath(), fi.getOrientation(), true, 0, 0);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } else if (uri.getScheme().equals("file")) {
            filePath = uri.getPath();
            draft = new ImageDraftImpl(filePath, 0, true, 0, 0);
        }

        return draft;
    }

    /**
     * Returns an empty list, never null, when no path is found. Pick results first try a draft
     * list handed over through ZhiyueBundle, then the data URI. Camera results use the URI's path
     * or fall back to EXTRA_OUTPUT. Only the single-path route at the end runs the crop override,
     * the media scan and the .mp4 check.
     */
    private List<ImageDraftImpl> buildDrafts(int requestCode, Intent result) {
        List<ImageDraftImpl> drafts = new ArrayList<ImageDraftImpl>(0);

        String filePath = null;

        // With no Intent, or one carrying neither extras nor data, only a camera result can still
        // find a path, and only when the EXTRA_OUTPUT file exists.
        if (result == null || (result.getExtras() == null && result.getData() == null)) {
            if (requestCode == cameraRequestCode) {
                if (new File(EXTRA_OUTPUT).exists()) {
                    filePath = EXTRA_OUTPUT;
                }
            }
        } else {
            if (requestCode == pickRequestCode) {
                // A missing "image" extra gives id 0. When peek returns a list, its drafts are
                // copied and returned at once, skipping the crop override and the media scan.
                long transferId = result.getLongExtra("image", 0);
                List<ImageDraftImpl> transferedDrafts = (List<ImageDraftImpl>) ZhiyueBundle.getInstance()
                        .peek(transferId);
                if (transferedDrafts != null) {
                    for (ImageDraftImpl d : transferedDrafts) {
                        drafts.add(d);
                    }
                    return drafts;
                }
                // With no handed-over list and no data URI, filePath stays null, and only the crop
                // "path" extra can still supply one.
                Uri uri = result.getData();
                if (uri != null) {
                    ImageDraftImpl draft = buildDraftFromUri(uri);
                    if (draft != null && StringUtils.isNotBlank(draft.getPath())) {
                        drafts.add(draft);
                    }
                    return drafts;
                }
            } else {
                Uri uri = result.getData();
                if (uri != null) {
                    if (requestCode == pickRequestCode) {
                        ImageDraftImpl draft = buildDraftFromUri(uri);
                        if (draft != null && StringUtils.isNotBlank(draft.getPath())) {
                            drafts.add(draft);
                        }
                        return drafts;
                    } else if (requestCode == cameraRequestCode) {
                        // For a camera URI, the file is moved to a fresh newImagePath name, and
                        // the URI's own path is kept if the move fails.
                        String uriPath = uri.getPath();
                        if (uriPath != null) {
                            filePath = moveToUniquePath(uriPath);
                            if (filePath == null) {
                                filePath = uriPath;
                            }
                        } else if (new File(EXTRA_OUTPUT).exists()) {
                            filePath = EXTRA_OUTPUT;
                        } else {
                            filePath = uriPath;
                        }
                    }
                } else if (requestCode == cameraRequestCode && new File(EXTRA_OUTPUT).exists()) {
                    filePath = EXTRA_OUTPUT;
                }
            }

            // With crop on, a "path" extra, when present, replaces whatever path was found above.
            if (cropEnabled) {
                Bundle extras = result.getExtras();
                String cropPath = extras != null ? extras.getString("path") : null;
                if (cropPath != null) {
                    filePath = cropPath;
                }
            }
        }

        // Asks the media scanner to index a new camera file. Picked files are not rescanned.
        if (requestCode == cameraRequestCode && StringUtils.isNotBlank(filePath)) {
            activity.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        }

        if (StringUtils.isNotBlank(filePath)) {
            ImageDraftImpl draftImpl;
            // A .mp4 path becomes a video draft, marked TAKE for a camera result and PEEK
            // otherwise, such as a crop "path" on a pick result. Any other path becomes an image
            // draft whose rotation comes from its EXIF tag.
            if (filePath.endsWith(".mp4")) {
                draftImpl = new ImageDraftImpl(filePath, 0, 0, 0, filePath, 0L, 0L, ImageDraftImpl.TYPE.VIDEO, true,
                        requestCode == cameraRequestCode ? ImageDraftImpl.VIDEO_TYPE.TAKE : ImageDraftImpl.VIDEO_TYPE.PEEK);
            } else {
                draftImpl = new ImageDraftImpl(filePath, readExifRotation(filePath), true, 0, 0);
            }
            drafts.add(draftImpl);
        }

        return drafts;
    }

    /**
     * Maps the EXIF orientation to degrees, so ORIENTATION_ROTATE_90 gives 90. A missing tag reads
     * as ORIENTATION_NORMAL and gives 0, and flipped or transposed values also fall to 0 through
     * default. A blank path returns 0, and an IOException is printed, tracked with the path, and
     * also gives 0.
     */
    private int readExifRotation(String filepath) {
        int initRotation = 0;
        try {
            if (StringUtils.isBlank(filepath)) {
                return initRotation;
            }
            ExifInterface exif = new ExifInterface(filepath);
            int exifrotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotate;
            switch (exifrotation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotate = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
                    break;
            }
            return rotate;
        } catch (IOException e) {
            e.printStackTrace();
            Analytics.trackReadCommonIoException("rotate " + filepath);
            return initRotation;
        }
    }

}
