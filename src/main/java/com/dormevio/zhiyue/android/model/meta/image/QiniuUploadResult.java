/*
 * Reply after an upload: the stored key and its hash, both as strings.
 */
package com.dormevio.zhiyue.android.model.meta.image;

import java.io.Serializable;

public class QiniuUploadResult implements Serializable {
	private String key;
	private String hash;

	public String getKey() {
		return key;
	}

	public String getHash() {
		return hash;
	}
}
