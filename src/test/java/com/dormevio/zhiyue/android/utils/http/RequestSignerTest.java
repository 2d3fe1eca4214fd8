/*
 * Checks RequestSigner.buildSignature by rebuilding the expected hash with HashUtil.hash. The
 * seconds are read from the signature's own suffix, so the expected value uses the same second the
 * signer used. A second test checks that the order in which pairs are given does not change the
 * result.
 */
package com.dormevio.zhiyue.android.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.utils.HashUtil;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A request's signature: hash(path + sorted non-blank pairs + seconds + secret) + "_" + seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    /**
     * Turns alternating name, value strings into pairs; the integer division drops a trailing name
     * that has no value.
     */
    private static List<NameValuePair> pairs(String... nv) {
        BasicNameValuePair[] out = new BasicNameValuePair[nv.length / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = new BasicNameValuePair(nv[2 * i], nv[2 * i + 1]);
        }
        return Arrays.<NameValuePair>asList(out);
    }

    @Test
    public void signatureCoversSortedPairsTimeAndSecret() {
        String sig = RequestSigner.buildSignature("/api/clip/items", "s3cret", pairs("b", "2", "a", "1", "c", ""));

        String[] parts = sig.split("_");
        assertEquals(2, parts.length);
        // Takes the seconds from the signature itself, so the hash below is rebuilt with exactly
        // the second the signer used.
        long seconds = Long.parseLong(parts[1]);
        // The timestamp must lie within 5 seconds of the test's clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 5);
        // "c" has a blank value and is left out; the pairs are sorted.
        assertEquals(HashUtil.hash("/api/clip/itemsa=1b=2" + seconds + "s3cret"), parts[0]);
    }

    @Test
    public void orderOfPairsDoesNotChangeTheSignature() {
        String one = RequestSigner.buildSignature("/p", "k", pairs("x", "1", "y", "2"));
        String two = RequestSigner.buildSignature("/p", "k", pairs("y", "2", "x", "1"));
        // Equal unless the clock's second turned between the two calls.
        if (one.endsWith(two.substring(two.indexOf('_')))) {
            assertEquals(one, two);
        }
    }
}
