/*
 * Base for loaders that get one value either from the network or from a local store of the raw
 * text. load picks a strategy by mode, and subclasses supply the fetch, store, read and parse
 * steps. Every path parses the raw string with parseContent, so stored text must have the same
 * form the network returns.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.Reporting;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.HttpException;

public abstract class CachedProvider<T>
{
  private static final String TAG = CachedProvider.class.getName();

  private DeviceInfo systemManagers;

  public CachedProvider(DeviceInfo systemManagers)
  {
    this.systemManagers = systemManagers;
  }

  /**
   * Starts with needRemote already true. setMode only turns flags on, so setMode(LOCAL) on these
   * options leaves both needLocal and needRemote true.
   */
  public static LoadOptions newLoadOptions() {
    LoadOptions options = new LoadOptions();
    options.needRemote = true;
    return options;
  }

  /**
   * MEMORY has no case of its own and falls to default, so it reads the local store just as LOCAL
   * does.
   */
  public T load(LoadMode loadMode) throws ApiException, HttpException, IOException, NetworkException {
    switch (loadMode) {
    case REMOTE:
      return loadRemoteAndCache();
    case REMOTE_FIRST:
      return loadRemoteWithLocalFallback();
    case REMOTE_ONLY:
      return loadRemote();
    case LOCAL_FIRST:
      return loadLocalFirst();
    case LOCAL:
    default:
      return loadLocal();
    }
  }

  public T loadRemoteFirst()
    throws ApiException, HttpException, IOException, NetworkException
  {
    return load(LoadMode.REMOTE_FIRST);
  }

  // fetches and parses remote content without writing it to the store
  private T loadRemote() throws ApiException, HttpException, NetworkException {
    if (!this.systemManagers.isNetworkConnected()) {
      throw new NetworkException("Network unuseable!");
    }
    String content = fetchFromNetwork();
    // Content that StringUtils.isNotBlank rejects becomes an HttpException, so parseContent never
    // sees it.
    if (!StringUtils.isNotBlank(content)) {
      throw new HttpException("getContentFromInternet() return null");
    }
    return parseContent(content);
  }

  private T loadLocal() throws ApiException, IOException
  {
    // An empty store gives null rather than an exception; an IOException from the read or an
    // ApiException from parsing passes to the caller.
    String content = readFromStore();
    return StringUtils.isNotBlank(content) ? parseContent(content) : null;
  }

  private T loadRemoteAndCache() throws HttpException, ApiException, NetworkException, IOException {
    if (!this.systemManagers.isNetworkConnected()) {
      throw new NetworkException("Network unuseable!");
    }
    String content = fetchFromNetwork();
    if (!StringUtils.isNotBlank(content)) {
      throw new HttpException("getContentFromInternet() return null");
    }
    T result = parseContent(content);
    try {
      // Parsing runs before this, so text that fails to parse is never stored. A failed write is
      // reported and swallowed, and the parsed result is still returned.
      cacheContent(content, result);
    } catch (IOException e) {
      Reporting.ErrorReporter.reportStoreError(getFailureHint());
    }
    return result;
  }

  /**
   * Network, HTTP and parse failures on the remote path are logged and fall back to the local
   * copy, as does a null parse result. Exceptions from the local read still propagate.
   */
  private T loadRemoteWithLocalFallback() throws ApiException, IOException {
    T content = null;
    try {
      content = loadRemoteAndCache();
      if (content != null)
        return content;
    }
    catch (HttpException e) {
      Logger2.e(TAG, e);
    } catch (ApiException e) {
      Logger2.e(TAG, e);
    } catch (NetworkException e) {
      Logger2.e(TAG, e);
    }
    return loadLocal();
  }

  /**
   * Local read and parse failures are logged and treated like an empty store; the network is then
   * tried, and its exceptions reach the caller. Only IOExceptions other than FileNotFoundException
   * are reported as read errors, because the narrower catch comes first.
   */
  private T loadLocalFirst()
    throws ApiException, HttpException, NetworkException, IOException
  {
    T content = null;
    try
    {
      content = loadLocal();
      if (content != null) {
        Logger2.d(TAG, "get local data");
        return content;
      }
      Logger2.d(TAG, "get local data failed");
    }
    catch (ApiException e) {
      Logger2.d(TAG, e.toString());
    } catch (FileNotFoundException e) {
      Logger2.d(TAG, e.toString());
    } catch (IOException e) {
      Logger2.d(TAG, e.toString());
      Reporting.ErrorReporter.reportReadError(getFailureHint());
    }

    content = loadRemoteAndCache();
    return content;
  }

  protected abstract String fetchFromNetwork()
    throws HttpException;

  protected abstract void storeContent(String content)
    throws IOException;

  protected abstract String readFromStore()
    throws IOException;

  protected abstract T parseContent(String content)
    throws ApiException;

  protected abstract String getFailureHint();

  /**
   * Receives both the raw text and the parsed value. By default it stores only the raw text;
   * subclasses can override it to use the value.
   */
  protected void cacheContent(String content, T data)
    throws IOException
  {
    storeContent(content);
  }

  public static enum LoadMode {
    LOCAL, REMOTE, LOCAL_FIRST, REMOTE_FIRST, REMOTE_ONLY, MEMORY;
  }

  public static class LoadOptions {
    public boolean needLocal = false;
    public boolean needRemote = false;
    public CachedProvider.LoadMode mode;

    /**
     * MEMORY matches no case, so it leaves both flags unchanged.
     */
    public void setMode(CachedProvider.LoadMode mode) {
      this.mode = mode;
      switch (mode) {
      case REMOTE:
      case REMOTE_FIRST:
      case REMOTE_ONLY:
        this.needRemote = true;

        break;
      case LOCAL:
      case LOCAL_FIRST:
        this.needLocal = true;
      }
    }

  }
}
