// Stand-in for the ShareSDK platform (cn.sharesdk.framework): the share apps are not installed
// here, so isClientValid() is false and share() tells the action listener it was cancelled.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {

    public interface PlatformActionListener {
        void onComplete(Platform platform, int action, HashMap<String, Object> result);

        void onError(Platform platform, int action, Throwable t);

        void onCancel(Platform platform, int action);
    }

    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private int shareType;
        private Bitmap imageData;
        private String title;
        private String text;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub always answers false; the real SDK checks whether the platform's app is installed.
     */
    public boolean isClientValid() {
        return false;
    }

    /**
     * This stub ignores the params and reports a cancel at once; the real SDK hands the content to
     * the platform's app.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onCancel(this, ACTION_SHARE);
        }
    }
}
