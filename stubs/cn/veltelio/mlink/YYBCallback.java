// Stand-in for the deep-link SDK's app-store callback (cn.veltelio.mlink): told whether a link
// that came through the app store could be opened.
package cn.veltelio.mlink;

import android.content.Context;

public interface YYBCallback {
    void onSuccess();

    void onFailed(Context context);
}
