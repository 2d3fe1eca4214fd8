/*
 * Loads and saves build parameters and app resources, both held as JSON strings in one ParamCache
 * rooted in the app_digest cache folder. Each load builds a new content provider that reads
 * apiService and paramCache from this object. Saves turn a model into JSON with JsonWriter and
 * write it under a key, with params and resources in separate stores.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.ParamCache;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.IOException;

import org.apache.http.HttpException;

public class BuildParamProvider
{
  private final String TAG = "BuildParamProvider";

  ZhiyueApi apiService;
  final ParamCache paramCache;
  protected final DeviceInfo systemManagers;

  public BuildParamProvider(DeviceInfo systemManagers, UserPreferences userPreferences, ZhiyueApi api)
  {
    this.systemManagers = systemManagers;
    this.apiService = api;
    this.paramCache = new ParamCache(new BuildParamRootDirProvider(this), userPreferences);
  }

  /**
   * A null param is ignored. The key is the param id as text, so a param with id 42 is stored
   * under "42" and is found by getBuildParam with keyword "42".
   */
  public void saveBuildParam(BuildParam param)
    throws ApiException2
  {
    if (param != null) {
      String buildParamJson = JsonWriter.toJson(param);
      Logger2.d("BuildParamProvider", buildParamJson);

      putParamJson("" + param.getId(), buildParamJson);
    }
  }

  public void putParamJson(String keyWord, String buildParamJson) {
    this.paramCache.putParam(keyWord, buildParamJson);
  }

  public void saveAppResource(String key, AppResourceBvo bvo)
    throws ApiException2
  {
    // A null bvo is skipped, leaving any stored entry for the key unchanged.
    if (bvo != null)
      putResourceJson(key, JsonWriter.toJson(bvo));
  }

  public void putResourceJson(String key, String json)
  {
    this.paramCache.putResource(key, json);
  }

  /**
   * The key only picks the stored entry; the network request for resources takes no key.
   */
  public AppResourceBvo getAppResource(CachedProvider.LoadMode mode, String key)
    throws NetworkException, IOException, HttpException, ApiException
  {
    return new AppResourceContentProvider(this, this.systemManagers, key).load(mode);
  }

  public BuildParam getBuildParam(CachedProvider.LoadMode mode, String keyword)
    throws ApiException, NetworkException, IOException, HttpException
  {
    return new BuildParamContentProvider(this, this.systemManagers, keyword).load(mode);
  }
}
