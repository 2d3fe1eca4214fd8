/*
 * Declares the operations callers use on a clip item manager: loading the first page local-first
 * or remote-first, loading the next page, removing a stored clip, and merging a loaded page into
 * the accumulated CardLink.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.io.IOException;

import org.apache.http.HttpException;

public interface ClipItemManagerHandle {
    String getClipId();

    Clip getClip();

    CardLink getCardLink();

    /**
     * Each loader returns one page as a CardLink; merging it is left to handleCardLink.
     */
    CardLink getNew(String userId, int option, CachedProvider.LoadOptions loadOptions, String network, String space, AbstractClipItemManager.IClipItemFiler filter) throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException;

    CardLink getNewRemote(String userId, int option, CachedProvider.LoadOptions loadOptions, String network, String space, AbstractClipItemManager.IClipItemFiler filter) throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException;

    CardLink getMore(int option, CachedProvider.LoadOptions loadOptions, String network, String space, AbstractClipItemManager.IClipItemFiler filter) throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException;

    void removeStoredClip(String optType, String targetType, String targetId, String time) throws IOException;

    /**
     * With reset true the held result starts over; otherwise the page is appended.
     */
    CardLink handleCardLink(CardLink clipResult, boolean reset);
}
