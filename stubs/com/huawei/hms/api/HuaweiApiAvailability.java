// Stand-in for the Huawei mobile services check (com.huawei.hms.api): this device has no Huawei
// services, and no error can be resolved by the user.
package com.huawei.hms.api;

import android.app.Activity;

public class HuaweiApiAvailability {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(android.content.Context context) {
        return SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** Nothing can be installed here: returns false. */
    public boolean resolveError(Activity activity, int errorCode, int requestCode) {
        return false;
    }
}
