/*
 * Abstracts a single-file upload so callers can swap implementations; the result is typed Object,
 * and implementations may narrow it.
 */
package com.dormevio.zhiyue.android.utils.chatupload;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Uploads one image file and gives back what the server answered for it.
 */
public interface ImageUploader {
    Object uploadImage(String filepath, int pictureSize)
            throws HttpException, ApiException, IOException, NetworkException;
}
