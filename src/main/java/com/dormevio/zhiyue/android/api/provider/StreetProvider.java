/*
 * Loads street data for a city through StreetProvider2, a loader built per call. It gets this
 * provider, the device info, the options and every request argument. The StreetStore made in the
 * constructor is rooted in the "street" cache folder.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.StreetStore;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

public class StreetProvider {
    private final DeviceInfo systemManagers;
    ZhiyueApi api;
    private final StreetStore store;

    public StreetProvider(DeviceInfo systemManagers, ZhiyueApi api) {
        this.systemManagers = systemManagers;
        this.api = api;
        this.store = new StreetStore(new StreetDirProvider(this, systemManagers));
    }

    /**
     * 获取街道数据
     */
    public StreetMeta getStreet(String cityId, String level, String next, String page, CachedProvider.LoadMode mode,
                                CachedProvider.LoadOptions option, boolean ignoreCache) throws ApiException, HttpException, NetworkException, IOException {
        Logger2.d("StreetProvider", "getAppStreet " + mode);
        // Setting the mode first means the options object holds the same mode passed to load; null
        // options are allowed.
        if (option != null) option.setMode(mode);
        // ignoreCache is not used here and goes to StreetProvider2 with the other arguments; the
        // Object from load is cast to StreetMeta.
        StreetProvider2 spl = new StreetProvider2(this, systemManagers, option, cityId, level, next, page,ignoreCache);
        return (StreetMeta) spl.load(mode);
    }
}
