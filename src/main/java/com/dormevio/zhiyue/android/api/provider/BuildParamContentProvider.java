/*
 * Supplies one BuildParam, chosen by paramKey, through CachedProvider's load modes. The owning
 * BuildParamProvider's API service fetches the list for that key and parses it. The owner's
 * ParamCache keeps the raw text in its param store under the same key, so local and remote loads
 * for one key share one entry.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class BuildParamContentProvider extends CachedProvider<BuildParam>
{
  final BuildParamProvider owner;
  final String paramKey;

  BuildParamContentProvider(BuildParamProvider owner, DeviceInfo systemManagers, String key)
  {
    super(systemManagers);
    this.owner = owner;
    this.paramKey = key;
  }

  @Override
  protected BuildParam parseContent(String content) throws ApiException {
    return parseBuildParam(content);
  }

  @Override
  protected String fetchFromNetwork()
    throws HttpException
  {
    Logger2.d("BuildParamProvider", "getContentFromInternet");
    // The key is passed to the request, so each key gets its own network response.
    return this.owner.apiService.getContribList(this.paramKey);
  }

  protected BuildParam parseBuildParam(String content)
    throws ApiException
  {
    Logger2.d("BuildParamProvider", "parseContent");
    return this.owner.apiService.getResponseParser().parseBuildParam(content);
  }

  @Override
  protected void storeContent(String content) throws IOException
  {
    Logger2.d("BuildParamProvider", "storeContent " + content);
    // Goes through putParamJson, the same path saveBuildParam uses, so a save and a fetch for the
    // same key replace each other.
    this.owner.putParamJson(this.paramKey, content);
  }

  @Override
  protected String readFromStore()
    throws IOException
  {
    Logger2.d("BuildParamProvider", "readContentFromStore");
    return this.owner.paramCache.getParam(this.paramKey);
  }

  @Override
  protected String getFailureHint()
  {
    return "";
  }
}
