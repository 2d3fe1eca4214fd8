// Replacement of the share SDK's listener (cn.veltelio.marketing.share): told which target the
// user picked for the content.
package cn.veltelio.marketing.share;

import cn.veltelio.marketing.share.domain.BMPlatform;
import cn.veltelio.marketing.share.domain.ShareData;

public interface ShareListener {
    void onShare(BMPlatform platform, ShareData shareData);
}
