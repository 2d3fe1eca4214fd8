/*
 * Checks that CommunityIntents carries a CommunityMeta through a Bundle with saveMeta and
 * restoreMeta.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dormevio.zhiyue.android.api.provider.ContribRepository.ContribFilter;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity.CommunityMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityIntentsTest {

    /** A restored board keeps its meta but never jumps to the system messages again. */
    @Test
    public void savedMetaRestoresWithoutSystemMessageJump() {
        Bundle state = new Bundle();
        CommunityIntents.saveMeta(new CommunityMeta("board", false, true, true, "42", ContribFilter.ESSENCE, true), state);

        // A null first argument makes restoreMeta use the saved state alone.
        CommunityMeta restored = CommunityIntents.restoreMeta(null, state);

        assertEquals("board", restored.title);
        assertFalse(restored.needPost);
        assertTrue(restored.isRemote);
        assertTrue(restored.forbidFilter);
        assertEquals("42", restored.userId);
        assertEquals(ContribFilter.ESSENCE, restored.contribType);
        // Every other field matches what was saved, but gotoSystemMsg comes back false even though
        // the meta was built with true as its last argument.
        assertFalse(restored.gotoSystemMsg);
    }
}
