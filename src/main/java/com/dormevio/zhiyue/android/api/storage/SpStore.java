package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

/**
 * Caches the sp list, the sp expire list, and per-id status and normal entries, each under its own
 * key.
 */
public class SpStore
  extends BaseStore
{
  public SpStore(CacheDirProvider paramCacheDirProvider)
  {
    super(paramCacheDirProvider);
  }

  public void saveSpList(String paramString)
    throws IOException
  {
    // A blank list is not written, so the earlier cached list stays readable.
    if (!StringUtils.isBlank(paramString))
      writeString(paramString, "sp_list");
  }

  public String readSpList()
    throws IOException
  {
    return readString("sp_list");
  }

  public void saveSpExpireList(String paramString)
    throws IOException
  {
    if (!StringUtils.isBlank(paramString))
      writeString(paramString, "sp_expire_list");
  }

  public String readSpExpireList()
    throws IOException
  {
    return readString("sp_expire_list");
  }

  public void saveSpStatus(String paramString1, String paramString2)
    throws IOException
  {
    // Both the id and the value must be non-blank; otherwise nothing is written and no key is
    // built.
    if ((StringUtils.isBlank(paramString1)) || (StringUtils.isBlank(paramString2)))
      return;
    writeString(paramString2, spStatusKey(paramString1));
  }

  public String readSpStatus(String paramString)
    throws IOException
  {
    return readString(spStatusKey(paramString));
  }

  /**
   * The id becomes part of the key, for example "42" gives "sp_status_42". The status and normal
   * prefixes keep the two families of keys apart for the same id.
   */
  private String spStatusKey(String paramString)
  {
    return "sp_status_" + paramString;
  }

  public void saveSpNormal(String paramString1, String paramString2)
    throws IOException
  {
    if ((StringUtils.isBlank(paramString1)) || (StringUtils.isBlank(paramString2)))
      return;
    writeString(paramString2, spNormalKey(paramString1));
  }

  public String readSpNormal(String paramString)
    throws IOException
  {
    return readString(spNormalKey(paramString));
  }

  /**
   * For example "42" gives "sp_normal_42".
   */
  private String spNormalKey(String paramString)
  {
    return "sp_normal_" + paramString;
  }
}
