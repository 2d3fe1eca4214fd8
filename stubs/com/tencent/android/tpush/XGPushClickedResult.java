// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): a tapped notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String content;

    public XGPushClickedResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
