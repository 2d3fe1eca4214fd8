// Stand-in for the Huawei push agent (com.huawei.android.hms.agent): told how a token request ended.
package com.huawei.android.hms.agent.push.handler;

import com.huawei.hms.support.api.push.TokenResult;

public interface GetTokenHandler {
    void onResult(int resultCode, TokenResult result);
}
