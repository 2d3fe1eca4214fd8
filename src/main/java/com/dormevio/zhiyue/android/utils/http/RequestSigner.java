package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.utils.HashUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;

public class RequestSigner {

	/**
	 * The timestamp is whole seconds since the epoch, so two calls within one second with the same
	 * inputs give equal signatures.
	 */
	public static String buildSignature(String url, String secret,
			List<NameValuePair> params) {
		List<String> pl = buildParamList(params);
		// Sorting whole "name=value" strings makes the result independent of pair order: b=2 and
		// a=1 join to "a=1b=2" either way.
		Collections.sort(pl);
		String sparam = StringUtils.join(pl, "");
		long tmile = System.currentTimeMillis() / 1000;
		// acc = base_str + time + key
		String acc = url + sparam + tmile + secret;
		String t1 = HashUtil.hash(acc);
		// The second is appended after "_" so the same timestamp can be recomputed from the
		// result.
		return t1 + "_" + tmile;
	}

	private static List<String> buildParamList(List<NameValuePair> params) {
		List<String> sparams;
		if (params != null) {
			sparams = new ArrayList<String>(params.size());
			for (NameValuePair p : params) {
				// Blank values are dropped, so a pair with an empty value changes nothing in the
				// signature.
				if (StringUtils.isNotBlank(p.getValue())) {
					sparams.add(formatPair(p));
				}
			}
		} else {
			sparams = new ArrayList<String>(0);
		}
		return sparams;
	}

	private static String formatPair(NameValuePair nvp) {
		return nvp.getName() + "=" + nvp.getValue();
	}

}
