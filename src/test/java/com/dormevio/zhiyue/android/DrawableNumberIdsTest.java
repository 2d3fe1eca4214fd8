/*
 * Pins two drawable resource ids to fixed numeric values, so that string references embedding
 * those numbers keep resolving after resources change.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code names two avatars by number ("drawable://2130838023" for a user without an avatar,
 * "drawable://2130838103" for the administrator); values/public.xml keeps those numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawableNumberIdsTest {
    @Test
    public void avatarNumbersStayDrawables() {
        // If generated ids ever shift, these equality checks fail here instead of leaving a broken
        // avatar reference at runtime.
        assertEquals(2130838023, R.drawable.default_avatar_ios7);
        assertEquals(2130838103, R.drawable.default_avatar_admin);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Lookups use the raw number rather than R, confirming that the id's type is drawable and
        // that an actual drawable loads for each of the two ids.
        assertEquals("drawable", res.getResourceTypeName(2130838023));
        assertNotNull(res.getDrawable(2130838023, null));
        assertNotNull(res.getDrawable(2130838103, null));
    }
}
