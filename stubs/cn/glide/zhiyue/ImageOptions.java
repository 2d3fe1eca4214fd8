// Replacement of the app's image options class from its image loading add-on (cn.glide.zhiyue):
// the drawable shown while an image loads and the one shown when it fails (0 = none).
package cn.glide.zhiyue;

public class ImageOptions {

    public final int loadingImage;
    public final int failImage;

    public ImageOptions(int loadingImage, int failImage) {
        this.loadingImage = loadingImage;
        this.failImage = failImage;
    }
}
