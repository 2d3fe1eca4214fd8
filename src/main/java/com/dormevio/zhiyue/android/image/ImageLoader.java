/*
 * Wraps Glide so screens can show remote images, local Uris and drawable resources in ImageViews,
 * or fetch bitmaps for a listener, with per-screen placeholder and error drawables. init builds
 * the shared ImageOptions presets and records the display density and metrics. It must run before
 * any load that passes null options, and before ImageSizes is first touched, because that nested
 * class computes its pixel sizes once from those values. Most public methods are thin wrappers
 * that pick a width/height pair from ImageSizes and pass it to a few core methods. Those core
 * methods rewrite the URL through ImageUrlBuilder and start a Glide request bound to the view's
 * Context, skipping the load for a null view or a finishing Activity.
 */
package com.dormevio.zhiyue.android.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.image.ImageListener;
import com.dormevio.zhiyue.android.api.image.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapSizeUtils;
import com.dormevio.zhiyue.android.utils.StringUtil;

import cn.glide.zhiyue.ImageOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so the single instance only groups the display methods. Calls on it behave
 * the same from any caller, and the presets and metrics are shared by the whole process.
 */
@SuppressWarnings("deprecation")
public class ImageLoader {

    /**
     * Created eagerly when the class loads. It needs no Context, so getInstance works even before
     * init, but the options it relies on do not exist until init runs.
     */
    private static final ImageLoader instance = new ImageLoader();
    /**
     * Fallback preset used wherever a caller passes null options. Its loading and fail ids are
     * both 0, and it stays null until init runs.
     */
    private static ImageOptions emptyOptions;
    /**
     * Each preset below is assigned only in init. The getters return null if init has not run yet.
     */
    private static ImageOptions userAvatarOptions;
    private static ImageOptions squareOptions;
    private static ImageOptions headlineOptions;
    private static ImageOptions thumbnailOptions;
    private static ImageOptions splitMenuOptions;
    private static ImageOptions avatarV1Options;
    private static ImageOptions iosAvatarOptions;
    private static ImageOptions defaultAvatarOptions;
    private static ImageOptions clipOptions;
    private static ImageOptions serviceTypeOptions;
    private static ImageOptions topicOptions;
    /**
     * Starts at 1.0 and is replaced in init. ImageSizes reads it only once, when that class first
     * initializes, so a later init call does not change sizes already computed.
     */
    private static float density = 1.0f;
    /**
     * Read by ImageSizes for screenWidth and screenWidthMinus30. If ImageSizes initializes while
     * this is still null, its static initializer fails.
     */
    private static DisplayMetrics displayMetrics;

    /**
     * Private so getInstance is the only way to get an instance.
     */
    private ImageLoader() {
    }

    /**
     * Must be called once, with any Context from the app, before the first display call and before
     * ImageSizes is used. Every preset here passes the same drawable in all three slots, so one
     * image shows both while loading and after a failure.
     */
    public static void init(Context context) {
        // init options

        emptyOptions = createOptions(0, 0, 0);
        iosAvatarOptions = createOptions(R.drawable.default_avatar_ios7, R.drawable.default_avatar_ios7,
                R.drawable.default_avatar_ios7);
        headlineOptions = createOptions(R.drawable.image_loading_headline, R.drawable.image_loading_headline,
                R.drawable.image_loading_headline);

        splitMenuOptions = createOptions(R.drawable.image_loading_splite_menu, R.drawable.image_loading_splite_menu,
                R.drawable.image_loading_splite_menu);

        serviceTypeOptions = createOptions(R.drawable.iv_service_type_default,
                R.drawable.iv_service_type_default, R.drawable.iv_service_type_default);

        userAvatarOptions = createOptions(R.drawable.image_loading_user_avatar, R.drawable.image_loading_user_avatar,
                R.drawable.image_loading_user_avatar);
        avatarV1Options = createOptions(R.drawable.default_avatar_v1, R.drawable.default_avatar_v1,
                R.drawable.default_avatar_v1);
        thumbnailOptions = createOptions(R.drawable.image_loading_thumbnail, R.drawable.image_loading_thumbnail,
                R.drawable.image_loading_thumbnail);
        squareOptions = createOptions(R.drawable.image_loading_square, R.drawable.image_loading_square,
                R.drawable.image_loading_square);

        defaultAvatarOptions = createOptions(R.drawable.default_avatar, R.drawable.default_avatar,
                R.drawable.default_avatar);
        clipOptions = createOptions(R.drawable.clip_sub_ico, R.drawable.clip_sub_ico, R.drawable.clip_sub_ico);
        topicOptions = createOptions(R.drawable.default_topic, R.drawable.default_topic, R.drawable.default_topic);
        // init config
        displayMetrics = context.getResources().getDisplayMetrics();
        density = context.getResources().getDisplayMetrics().density;
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    // The "empty" drawable is not used by ImageOptions.
    private static ImageOptions createOptions(int loading, int empty, int fail) {
        // Maps the three ids to ImageOptions(loading, fail). For example, createOptions(0, 0, 0)
        // gives loadingImage 0 and failImage 0, which is how emptyOptions is built.
        return new ImageOptions(loading, fail);
    }

    /**
     * These getters hand out the shared preset objects themselves, so every caller gets the same
     * instance built in init.
     */
    public static ImageOptions getServiceTypeOptions() {
        return serviceTypeOptions;
    }

    public static ImageOptions getHeadlineOptions() {
        return headlineOptions;
    }

    public static ImageOptions getSplitMenuOptions() {
        return splitMenuOptions;
    }

    public static ImageOptions getUserAvatarOptions() {
        return userAvatarOptions;
    }

    public static ImageOptions getThumbnailOptions() {
        return thumbnailOptions;
    }

    public static ImageOptions getSquareOptions() {
        return squareOptions;
    }

    public static ImageOptions getIosAvatarOptions() {
        return iosAvatarOptions;
    }

    public static ImageOptions getClipOptions() {
        return clipOptions;
    }

    public static ImageOptions getTopicOptions() {
        return topicOptions;
    }

    /**
     * Shows an ImageInfo at the 60-unit icon size with the empty preset.
     */
    public void displayInfo(ImageInfo image, ImageView imageView) {
        displayInfoWithOptions(image, imageView, null);
    }

    /**
     * Sizes the image through the ImageInfo path with the sizeIcon60 pair. For example, at density
     * 2.0 both values are 120 pixels before BitmapSizeUtils adjusts them.
     */
    public void displayInfoWithOptions(ImageInfo image, ImageView imageView, ImageOptions options) {
        displayInfoResizedWithOptions(image, imageView, ImageSizes.sizeIcon60, ImageSizes.sizeIcon60Alt, options);
    }

    /**
     * Uses the 60-unit pair with null options, so emptyOptions supplies the drawables.
     */
    public void displayUrl(String url, ImageView imageView) {
        displayUrlSized60WithOptions(url, imageView, null);
    }

    /**
     * Unlike displayUrl, this uses the 40-unit pair. At density 3.0 that is 120 by 120.
     */
    public void displayUrlWithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon40, ImageSizes.sizeIcon40Alt, null,
                options);
    }

    /**
     * The URL is rewritten for sizeIcon60 by sizeIcon60Alt, then loaded with the given options or
     * emptyOptions when null.
     */
    public void displayUrlSized60WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon60, ImageSizes.sizeIcon60Alt, null,
                options);
    }

    /**
     * sizeIcon90Wide and its alt are both 90 times density, so they equal the plain 90 pair.
     */
    public void displayUrlSized90WideWithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon90Wide, ImageSizes.sizeIcon90WideAlt,
                null, options);
    }

    /**
     * ImageInfo counterpart of displayUrlSized90WideWithOptions. The size passes through
     * BitmapSizeUtils rather than straight into the URL.
     */
    public void displayInfoSized90WideWithOptions(ImageInfo image, ImageView imageView, ImageOptions options) {
        displayInfoResizedWithOptions(image, imageView, ImageSizes.sizeIcon90Wide, ImageSizes.sizeIcon90WideAlt, options);
    }

    /**
     * Same as displayUrlSized90WideWithOptions with the empty preset.
     */
    public void displayUrlSized90Default(String url, ImageView imageView) {
        displayUrlSized90WideWithOptions(url, imageView, null);
    }

    /**
     * Uses the 158-unit pair with null options. At density 1.5 that is 237 by 237.
     */
    public void displayInfoSized158(ImageInfo image, ImageView imageView) {
        displayInfoResized(image, imageView, ImageSizes.sizeIcon158, ImageSizes.sizeIcon158Alt);
    }

    public void displayUrlSized158WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon158, ImageSizes.sizeIcon158Alt,
                null, options);
    }

    /**
     * Delegates with null options, so the drawables fall back to emptyOptions.
     */
    public void displayInfoResized(ImageInfo image, ImageView imageView, int sizeKey, int sizeAlt) {
        displayInfoResizedWithOptions(image, imageView, sizeKey, sizeAlt, null);
    }

    /**
     * Builds the URL from the image id, not from a URL string. The request does not decode as a
     * bitmap and takes no listener.
     */
    public void displayInfoResizedWithOptions(ImageInfo image, ImageView imageView, int sizeKey, int sizeAlt,
                                              ImageOptions options) {
        // Combines the image's own width and height with the requested pair. Only the resulting
        // width and height are used below.
        final BitmapSizeUtils.Size sizes = BitmapSizeUtils.calculateSize(image.getWidth(), image.getHeight(), sizeKey,
                sizeAlt);

        // A zero size means the original image is requested.
        String url;
        // Both dimensions must be zero to take the original URL. A single zero still goes to
        // getResizedUrl.
        if (sizes.width == 0 && sizes.height == 0) {
            url = ImageUrlBuilder.getOriginalUrl(image.getImageId());
        } else {
            url = ImageUrlBuilder.getResizedUrl(image.getImageId(), sizes.width, sizes.height);
        }

        // The URL is built even for a null view, but nothing is loaded then.
        if (imageView != null) {
            final Context context = imageView.getContext();

            // An Activity Context is checked before loading. Any other Context, such as the
            // application, is used as is.
            if (context instanceof Activity) {
                // Skips the load when the Activity is finishing, so no request is tied to a screen
                // that is going away and its placeholder is never set.
                if (!((Activity) context).isFinishing()) {
                    Glide.with((Activity) imageView.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                            .error(options == null ? emptyOptions.failImage : options.failImage)
                            .into(imageView);
                }
            } else {
                // With a non-Activity Context, Glide ties the request to that Context's lifecycle
                // instead of a screen.
                Glide.with(imageView.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                        .error(options == null ? emptyOptions.failImage : options.failImage)
                        .into(imageView);
            }
        }
    }

    /**
     * sizeSmall25 and its alt are fixed at 25 pixels and are not multiplied by density.
     */
    public void displayUrlSized25WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeSmall25, ImageSizes.sizeSmall25Alt,
                null, options);
    }

    /**
     * Unlike displayUrlSized25WithOptions, this pair scales with density. At density 2.0 it is 50
     * by 50.
     */
    public void displayUrlSized25PlainWithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon25, ImageSizes.sizeIcon25Alt, null,
                options);
    }

    /**
     * The pair is not square: width is 18 times density and height 12 times density. At density
     * 2.0 that is 36 by 24.
     */
    public void displayUrlSized18WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon18, ImageSizes.sizeIcon12, null,
                options);
    }

    public void displayUrlSized94WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon94, ImageSizes.sizeIcon94Alt, null,
                options);
    }

    public void displayUrlSized96WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon96, ImageSizes.sizeIcon96Alt, null,
                options);
    }

    public void displayUrlSized66WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon66, ImageSizes.sizeIcon66Alt, null,
                options);
    }

    /**
     * Routes a Uri to displayUriResizedWithOptions, which loads it without going through
     * ImageUrlBuilder.
     */
    public void displayUriSized66WithOptions(Uri url, ImageView imageView, ImageOptions options) {
        this.displayUriResizedWithOptions(imageView, url, ImageSizes.sizeIcon66, ImageSizes.sizeIcon66Alt, null,
                options);
    }

    public void displayUrlSized90WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon90, ImageSizes.sizeIcon90Alt, null,
                options);
    }

    /**
     * Uses the fixed 25-pixel pair and the empty preset.
     */
    public void displayUrlSized90Plain(String url, ImageView imageView) {
        this.displayUrlSized25WithOptions(url, imageView, null);
    }

    /**
     * Uses the density-scaled 25 pair and the empty preset.
     */
    public void displayUrlSized66Plain(String url, ImageView imageView) {
        this.displayUrlSized25PlainWithOptions(url, imageView, null);
    }

    /**
     * Uses the 18 by 12 pair and the empty preset.
     */
    public void displayUrlSized45Plain(String url, ImageView imageView) {
        this.displayUrlSized18WithOptions(url, imageView, null);
    }

    /**
     * Uses the 94-unit pair with null options.
     */
    public void displayUrlSized94Plain(String url, ImageView imageView) {
        this.displayUrlSized94WithOptions(url, imageView, null);
    }

    /**
     * Uses the 90-unit pair with null options.
     */
    public void displayUrlSized96Plain(String url, ImageView imageView) {
        this.displayUrlSized90WithOptions(url, imageView, null);
    }

    /**
     * Uses the 37-unit pair with null options.
     */
    public void displayUrlSized25Plain(String url, ImageView imageView) {
        this.displayUrlSized37WithOptions(url, imageView, null);
    }

    /**
     * Uses the 20-unit pair with null options.
     */
    public void displayUrlSized32Plain(String url, ImageView imageView) {
        this.displayUrlSized20WithOptions(url, imageView, null);
    }

    /**
     * Calls the core method directly with no listener and no options.
     */
    public void displayUrlSized36Plain(String url, ImageView imageView) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon36, ImageSizes.sizeIcon36Alt,
                null, null);
    }

    public void displayUrlSized50WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon50, ImageSizes.sizeIcon50Alt, null,
                options);
    }

    /**
     * 45-unit square with no listener and emptyOptions drawables.
     */
    public void displayUrlSized45(String url, ImageView imageView) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon45, ImageSizes.sizeIcon45Alt, null,
                null);
    }

    /**
     * Goes through the asBitmap path, so the listener receives a Bitmap rather than a drawable.
     */
    public void displayUrlSized37WithListener(String url, ImageView imageView, ImageOptions options, RequestListener listener) {
        this.displayUrlResizedWithOptions(imageView, url, ImageSizes.sizeIcon37, ImageSizes.sizeIcon37Alt, listener,
                options);
    }

    public void displayUrlSized37WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon37, ImageSizes.sizeIcon37Alt, null,
                options);
    }

    /**
     * Uses the 32-unit pair. At density 2.0 that is 64 by 64.
     */
    public void displayUrlSized50Plain(String url, ImageView imageView) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon32, ImageSizes.sizeIcon32Alt, null,
                null);
    }

    public void displayUrlSized32WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon32, ImageSizes.sizeIcon32Alt, null,
                options);
    }

    public void displayUrlSized20WithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon20, ImageSizes.sizeIcon20Alt, null,
                options);
    }

    /**
     * 21-unit square with the empty preset.
     */
    public void displayUrlSized21Plain(String url, ImageView imageView) {
        this.displayUrlResizedCachedWithOptions(imageView, url, ImageSizes.sizeIcon21, ImageSizes.sizeIcon21Alt, null,
                null);
    }

    /**
     * Passes 0 and 0 to getResizedUrl. The rewritten URL is whatever the builder returns for a
     * zero pair.
     */
    public void displayUrlOriginalWithOptions(String url, ImageView imageView, ImageOptions options) {
        this.displayUrlResizedCachedWithOptions(imageView, url, 0, 0, null, options);
    }

    /**
     * Like displayUrlOriginalWithOptions, but through the asBitmap path with a listener.
     */
    public void displayUrlWithListener(String url, ImageView imageView, ImageOptions options, RequestListener listener) {
        this.displayUrlResizedWithOptions(imageView, url, 0, 0, listener, options);
    }

    /**
     * Drops both listener and options. The key and alt are passed straight to the URL builder as
     * pixel values.
     */
    public void displayUrlResized(ImageView imageView, String url, int key, int alt) {
        displayUrlResizedCached(imageView, url, key, alt, null);
    }

    /**
     * Keeps the listener but uses emptyOptions drawables.
     */
    public void displayUrlResizedWithListener(ImageView imageView, String url, int key, int alt, RequestListener listener) {
        displayUrlResizedWithOptions(imageView, url, key, alt, listener, null);
    }

    /**
     * Same as displayUrlResizedCachedWithOptions with null options.
     */
    public void displayUrlResizedCached(ImageView imageView, String url, int key, int alt, RequestListener listener) {
        displayUrlResizedCachedWithOptions(imageView, url, key, alt, listener, null);
    }

    /**
     * Core method for bitmap loads. It differs from displayUrlResizedCachedWithOptions only in
     * calling asBitmap, so the listener must expect a Bitmap resource.
     */
    public void displayUrlResizedWithOptions(ImageView imageView, String url, int key, int alt, RequestListener listener,
                                             ImageOptions options) {
        // The parameter is reassigned, so the rewritten URL, not the caller's, is what Glide loads
        // and caches under.
        url = ImageUrlBuilder.getResizedUrl(url, key, alt);
        if (imageView != null) {
            final Context context = imageView.getContext();

            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    // dontAnimate sets the image without a fade, and SOURCE stores the downloaded
                    // data on disk so later size variants can be decoded without fetching again.
                    Glide.with((Activity) ((ImageView) imageView).getContext()).load(url).asBitmap()
                            .dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                            .error(options == null ? emptyOptions.failImage : options.failImage).listener(listener).into(imageView);
                }
            } else {
                // A null listener is passed through unchanged when callers have none.
                Glide.with(imageView.getContext()).load(url).asBitmap().dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                        .error(options == null ? emptyOptions.failImage : options.failImage).listener(listener).into(imageView);
            }
        }
    }

    /**
     * Core method for drawable loads. Most URL wrappers in this class end here, and the result
     * reaches the view as whatever Glide decodes by default, not forced to a Bitmap.
     */
    public void displayUrlResizedCachedWithOptions(ImageView imageView, String url, int key, int alt, RequestListener listener,
                                                   ImageOptions options) {
        // Rewrites the URL before the view check, matching the bitmap variant.
        url = ImageUrlBuilder.getResizedUrl(url, key, alt);
        if (imageView != null) {

            final Context context = imageView.getContext();

            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    // The placeholder and error ids come from the same options object, so a custom
                    // preset replaces both.
                    Glide.with((Activity) ((ImageView) imageView).getContext()).load(url).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                            .error(options == null ? emptyOptions.failImage : options.failImage).listener(listener).into(imageView);
                }
            } else {
                Glide.with(imageView.getContext()).load(url).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                        .error(options == null ? emptyOptions.failImage : options.failImage).listener(listener).into(imageView);
            }
        }
    }

    /**
     * Loads the Uri exactly as given, without going through ImageUrlBuilder, with the same
     * Activity check and drawable fallback as the URL variants.
     */
    public void displayUriResizedWithOptions(ImageView imageView, Uri url, int key, int alt, RequestListener listener,
                                             ImageOptions options) {

        if (imageView != null) {

            final Context context = imageView.getContext();

            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with((Activity) ((ImageView) imageView).getContext()).load(url).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                            .error(options == null ? emptyOptions.failImage : options.failImage).listener(listener).into(imageView);
                }
            } else {
                Glide.with(imageView.getContext()).load(url).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                        .error(options == null ? emptyOptions.failImage : options.failImage).listener(listener).into(imageView);
            }
        }
    }

    /**
     * Loads the URL unchanged, so no size is appended and no listener is attached.
     */
    public void displayUrlOriginal(String url, ImageView imageView, ImageOptions options) {

        if (imageView != null) {
            final Context context = imageView.getContext();

            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with((Activity) ((ImageView) imageView).getContext()).load(url).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                            .error(options == null ? emptyOptions.failImage : options.failImage).into(imageView);
                }
            } else {
                Glide.with(imageView.getContext()).load(url).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(options == null ? emptyOptions.loadingImage : options.loadingImage)
                        .error(options == null ? emptyOptions.failImage : options.failImage).into(imageView);
            }
        }
    }

    /**
     * Entry point for showing a URL at its original size with emptyOptions drawables.
     */
    public void displayImage(String url, ImageView imageView) {

        displayUrlOriginal(url, imageView, null);

    }

    /**
     * Loads a drawable resource id through Glide instead of setting it directly, so it follows the
     * same lifecycle rules as remote loads. No placeholder or error drawable is set.
     */
    public void displayResource(int resourceId, ImageView imageView) {

        if (imageView != null) {
            final Context context = imageView.getContext();

            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with((Activity) ((ImageView) imageView).getContext())
                            .load(resourceId).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                }
            } else {
                Glide.with(imageView.getContext())
                        .load(resourceId).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

            }
        }
    }

    /**
     * Width is the full screen width in pixels and height is 200 times density. For a 1080-pixel
     * screen at density 3.0 that is 1080 by 600.
     */
    public void displayUrlSized200(String url, ImageView imageView) {
        displayUrlResized(imageView, url, ImageSizes.screenWidth, ImageSizes.sizeIcon200);
    }

    /**
     * For a 720-pixel screen at density 2.0 this requests 720 by 254.
     */
    public void displayUrlSized127(String url, ImageView imageView) {
        displayUrlResized(imageView, url, ImageSizes.screenWidth, ImageSizes.sizeIcon127);
    }

    /**
     * Width is the screen width less 30 units. For 1080 pixels at density 3.0 that is 990 by 351.
     */
    public void displayUrlSized117(String url, ImageView imageView) {
        displayUrlResized(imageView, url, ImageSizes.screenWidthMinus30, ImageSizes.sizeIcon117);
    }

    /**
     * Loads without a view. override fixes the decoded size to the given pixels, and the result
     * target is a new ImageListener. The URL is used unchanged.
     */
    public void loadSized(Context context, String url, int width, int height, RequestListener listener) {

        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                // The Activity check matches the view-based methods, but here it applies to the
                // caller's Context directly.
                Glide.with((Activity) context).load(url).asBitmap()
                        .dontAnimate().override(width, height).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(
                        new ImageListener());
            }
        } else {
            Glide.with(context).load(url).asBitmap()
                    .dontAnimate().override(width, height).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(
                    new ImageListener());
        }
    }

    /**
     * No disk strategy or size override is set, so Glide's defaults apply to this load.
     */
    public void load(Context context, String url, RequestListener listener) {

        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                // Each call creates a fresh target, so calls do not cancel one another through a
                // shared target.
                Glide.with((Activity) context).load(url).asBitmap().dontAnimate()
                        .listener(listener).into(new ImageListener());
            }
        } else {
            Glide.with(context).load(url).asBitmap().dontAnimate()
                    .listener(listener).into(new ImageListener());
        }
    }

    /**
     * The listener is typed for a GlideUrl model and a Bitmap result, which matches the
     * load(glideUrl).asBitmap() chain below.
     */
    public void loadWithHeaders(Context context, String url, RequestListener<GlideUrl, Bitmap> listener) {

        // Headers come from the app's auth handler on every call, so a change there affects the
        // next load. A null map adds no headers.
        HashMap<String, String> headers = ZhiyueApplication.getInstance().getAppModel().getAuthHandler()
                .getAuthHeaders();
        // Built even when no header matches, so the GlideUrl then carries an empty header set.
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // Only the "app" header is sent along with the request.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (StringUtil.equals(entry.getKey(), "app")) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        // Wrapping the URL with headers makes Glide send them with the network request.
        GlideUrl glideUrl = new GlideUrl(url, builder.build());

        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                // skipMemoryCache and DiskCacheStrategy.NONE make every call fetch again, so the
                // current headers always go with the request.
                Glide.with((Activity) context).load(glideUrl).asBitmap().dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(listener).into(new ImageListener());
            }
        } else {
            Glide.with(context).load(glideUrl).asBitmap().dontAnimate()
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(listener).into(new ImageListener());
        }
    }

    /**
     * key and alt are used twice: for the URL rewrite and as the override size in pixels. For
     * example, key 300 and alt 200 request a resized URL and decode to 300 by 200.
     */
    public void loadResized(Context context, String url, int key, int alt, RequestListener listener) {

        // Rewritten before the Context check, so the rewrite runs even when the load is skipped.
        url = ImageUrlBuilder.getResizedUrl(url, key, alt);
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                Glide.with((Activity) context).load(url).asBitmap()
                        .dontAnimate().override(key, alt).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(
                        new ImageListener());
            }
        } else {
            Glide.with(context).load(url).asBitmap()
                    .dontAnimate().override(key, alt).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(
                    new ImageListener());
        }
    }

    /**
     * defaultOptions, getDefaultOptions and getDisplayOptions all return the same emptyOptions
     * object.
     */
    public static ImageOptions defaultOptions() {
        return emptyOptions;
    }

    public static ImageOptions getDefaultOptions() {
        return emptyOptions;
    }

    public static ImageOptions getDisplayOptions() {
        return emptyOptions;
    }

    /**
     * Returns the user avatar preset, not avatarV1Options or defaultAvatarOptions.
     */
    public static ImageOptions getAvatarOptions() {
        return userAvatarOptions;
    }

    /**
     * Same as displayUrlWithOptions, at the 40-unit size.
     */
    public void display(String url, ImageView imageView, ImageOptions options) {
        displayUrlWithOptions(url, imageView, options);
    }

    /**
     * 40-unit load that shows the user avatar drawable while loading and after a failure.
     */
    public void displayAvatar(String url, ImageView imageView) {
        displayUrlWithOptions(url, imageView, userAvatarOptions);
    }

    /**
     * A small version of the picture (the thumbnail size), for lists.
     */
    public void displayImageLowQuality(String url, ImageView imageView, ImageOptions options) {
        // Uses the 60-unit pair.
        displayUrlSized60WithOptions(url, imageView, options);
    }

    /**
     * Uses the 158-unit pair.
     */
    public void displayThumbnail(String url, ImageView imageView, ImageOptions options) {
        displayUrlSized158WithOptions(url, imageView, options);
    }

    /**
     * Uses the 66-unit pair for the Uri. That pair does not change the loaded Uri.
     */
    public void displayImageUri(Uri uri, ImageView imageView, ImageOptions options) {
        displayUriSized66WithOptions(uri, imageView, options);
    }

    /**
     * width and height go to getResizedUrl as key and alt. The load uses the asBitmap path.
     */
    public void displayImageWithSize(ImageView imageView, String url, int width, int height, RequestListener listener,
                                     ImageOptions options) {
        displayUrlResizedWithOptions(imageView, url, width, height, listener, options);
    }

    /**
     * 40-unit load with emptyOptions drawables.
     */
    public void loadImage(String url, ImageView imageView) {
        displayUrlWithOptions(url, imageView, null);
    }

    /**
     * Overload of loadImage with a caller-chosen preset, still at 40 units.
     */
    public void loadImage(String url, ImageView imageView, ImageOptions options) {
        displayUrlWithOptions(url, imageView, options);
    }

    // The shorter forms the screens call.

    public void displayImage(String url, ImageView imageView, ImageOptions options) {
        // Same 40-unit path as display and loadImage.
        displayUrlWithOptions(url, imageView, options);
    }

    /**
     * Uses the drawable path with no listener and no options.
     */
    public void displayImage(ImageView imageView, String url, int key, int alt) {
        displayUrlResized(imageView, url, key, alt);
    }

    /**
     * Uses the asBitmap path, unlike the four-argument overload above.
     */
    public void displayImage(ImageView imageView, String url, int key, int alt, RequestListener listener, ImageOptions options) {
        displayUrlResizedWithOptions(imageView, url, key, alt, listener, options);
    }

    /**
     * Overload that adds options to displayUrlResizedCached. The name is the same, so the argument
     * count selects it.
     */
    public void displayUrlResizedCached(ImageView imageView, String url, int key, int alt, RequestListener listener,
                                        ImageOptions options) {
        displayUrlResizedCachedWithOptions(imageView, url, key, alt, listener, options);
    }

    /**
     * Unlike the two-argument overload, this asks for a 200 by 200 square through the asBitmap
     * path. At density 2.0 that is 400 by 400.
     */
    public void displayUrlSized200(String url, ImageView imageView, ImageOptions options) {
        displayUrlResizedWithOptions(imageView, url, ImageSizes.sizeIcon200, ImageSizes.sizeIcon200, null, options);
    }

    /**
     * Three-argument form with null options, so the original-size bitmap load uses emptyOptions.
     */
    public void displayUrlWithListener(String url, ImageView imageView, RequestListener listener) {
        displayUrlWithListener(url, imageView, null, listener);
    }

    /**
     * Sizes in pixels, computed once when the class is first used: unit times density, truncated
     * to int. At density 1.5, sizeIcon37 is 55, from 55.5. The fields are not final, so an
     * assignment elsewhere would change every later load.
     */
    public static class ImageSizes {

        /**
         * Not multiplied by density, unlike the other icon sizes.
         */
        public static int sizeSmall25 = 25;

        public static int sizeSmall25Alt = 25;
        /**
         * The 18-unit width pairs with sizeIcon12 as its height in displayUrlSized18WithOptions.
         */
        public static int sizeIcon18 = (int) (18 * density);
        public static int sizeIcon12 = (int) (12 * density);
        public static int sizeIcon20 = (int) (20 * density);
        public static int sizeIcon20Alt = (int) (20 * density);
        public static int sizeIcon21 = (int) (21 * density);
        public static int sizeIcon21Alt = (int) (21 * density);
        public static int sizeIcon25 = (int) (25 * density);
        public static int sizeIcon25Alt = (int) (25 * density);
        public static int sizeIcon32 = (int) (32 * density);
        public static int sizeIcon32Alt = (int) (32 * density);
        public static int sizeIcon36 = (int) (36 * density);
        public static int sizeIcon36Alt = (int) (36 * density);
        public static int sizeIcon37 = (int) (37 * density);
        public static int sizeIcon37Alt = (int) (37 * density);
        public static int sizeIcon40 = (int) (40 * density);
        public static int sizeIcon40Alt = (int) (40 * density);
        public static int sizeIcon45 = (int) (45 * density);
        public static int sizeIcon45Alt = (int) (45 * density);
        public static int sizeIcon50 = (int) (50 * density);
        public static int sizeIcon50Alt = (int) (50 * density);
        public static int sizeIcon60 = (int) (60 * density);
        public static int sizeIcon60Alt = (int) (60 * density);
        public static int sizeIcon66 = (int) (66 * density);
        public static int sizeIcon66Alt = (int) (66 * density);
        public static int sizeIcon90 = (int) (90 * density);
        public static int sizeIcon90Alt = (int) (90 * density);
        /**
         * Same value as sizeIcon90.
         */
        public static int sizeIcon90Wide = (int) (90 * density);
        public static int sizeIcon90WideAlt = (int) (90 * density);
        public static int sizeIcon94 = (int) (94 * density);
        public static int sizeIcon94Alt = (int) (94 * density);
        public static int sizeIcon96 = (int) (96 * density);
        public static int sizeIcon96Alt = (int) (96 * density);
        public static int sizeIcon158 = (int) (158 * density);
        public static int sizeIcon158Alt = (int) (158 * density);
        /**
         * 按照屏幕宽度来计算出的尺寸
         */
        public static int screenWidth = displayMetrics.widthPixels;
        /**
         * sizeIcon200, sizeIcon127 and sizeIcon117 serve as heights beside screenWidth or
         * screenWidthMinus30.
         */
        public static int sizeIcon200 = (int) (200 * density);
        public static int sizeIcon127 = (int) (127 * density);
        public static int sizeIcon117 = (int) (117 * density);
        /**
         * Screen width in pixels minus 30 units truncated first. At density 2.75, 30 units is 82,
         * so a 1080-pixel screen gives 998.
         */
        public static int screenWidthMinus30 = displayMetrics.widthPixels - (int) (30 * density);
    }

}
