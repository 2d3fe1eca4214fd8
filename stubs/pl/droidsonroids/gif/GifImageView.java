// Replacement of the GIF view library (pl.droidsonroids.gif) with the members the app calls: an
// ImageView. The library's own GIF decoder is native code that does not run on this JVM; here
// animated images reach the view through the image loader (com.bumptech.glide asGif), which plays
// them with android.graphics.Movie.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike the library's view, GIF sources set here never animate by themselves.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
