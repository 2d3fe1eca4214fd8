/*
 * Robolectric smoke test that boots the application from the manifest and checks that the package
 * name and the app label resolve.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest and the resources that aapt compiled reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {
    @Test
    public void manifestAndResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.dormevio.zhiyue.android", context.getPackageName());
        // The label read through PackageManager must equal the app_name string, which shows that
        // the manifest's label reference resolved against the compiled resources.
        assertEquals(context.getString(R.string.app_name),
                context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
    }
}
