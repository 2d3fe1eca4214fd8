// Stand-in for the Huawei push agent (com.huawei.android.hms.agent): told how connecting to the
// Huawei services ended (0 = connected).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int resultCode);
}
