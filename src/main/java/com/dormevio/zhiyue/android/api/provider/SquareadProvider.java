/*
 * Saves and loads a single square ad item in a SquareAdStore rooted in the "squaread" cache
 * folder. Saving hands the MixFeedItemBvo to the store, and loading parses the stored text back by
 * field.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.storage.SquareAdStore;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;

import java.io.IOException;

/**
 * 广场广告位，只保存一个
 */
public class SquareadProvider {
    private SquareAdStore store;


    public SquareadProvider(DeviceInfo deviceInfo) {
        SquareadDirProvider squareadDirProvider = new SquareadDirProvider(this, deviceInfo);
        this.store = new SquareAdStore(squareadDirProvider);
    }

    public void saveSquareadItem(MixFeedItemBvo mixFeedItemBvo) throws IOException {
        store.saveSquareAd(mixFeedItemBvo);
    }


    public MixFeedItemBvo loadSquareadItem() throws IOException, ApiException {
        String content = store.readSquareAd();
        // Read and parse errors reach the caller as IOException or ApiException instead of being
        // swallowed.
        return new JsonHelper().parseObjectUsingField(content, MixFeedItemBvo.class);
    }
}
