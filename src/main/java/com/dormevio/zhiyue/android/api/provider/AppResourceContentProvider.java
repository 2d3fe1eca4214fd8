/*
 * Supplies an AppResourceBvo through CachedProvider's load modes. The owning BuildParamProvider's
 * API service fetches and parses it, and the owner's ParamCache resource store keeps local copies
 * under paramKey. The network request takes no key, so whatever it returns is stored and read back
 * under this instance's key.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class AppResourceContentProvider extends CachedProvider<AppResourceBvo>
{
  final BuildParamProvider owner;
  final String paramKey;

  AppResourceContentProvider(BuildParamProvider owner, DeviceInfo systemManagers, String key)
  {
    super(systemManagers);
    this.owner = owner;
    this.paramKey = key;
  }

  @Override
  protected AppResourceBvo parseContent(String content) throws ApiException {
    return parseAppResource(content);
  }

  @Override
  protected String fetchFromNetwork()
    throws HttpException
  {
    return this.owner.apiService.getAppResources();
  }

  protected AppResourceBvo parseAppResource(String content)
    throws ApiException
  {
    return this.owner.apiService.getResponseParser().parseAppResource(content);
  }

  @Override
  protected void storeContent(String content) throws IOException
  {
    // Goes through the owner's putResourceJson, so writes land in the same resource store that
    // readFromStore reads.
    this.owner.putResourceJson(this.paramKey, content);
  }

  @Override
  protected String readFromStore()
    throws IOException
  {
    return this.owner.paramCache.getResource(this.paramKey);
  }

  @Override
  protected String getFailureHint()
  {
    return "";
  }
}
