/*
 * Keeps SP data as BaseStore entries: two fixed lists, plus status and normal entries keyed per
 * id. Each save ignores blank input, so a blank value never overwrites what is already stored.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

public class SpStore
  extends BaseStore
{
  public SpStore(CacheDirProvider rootDirProvider)
  {
    super(rootDirProvider);
  }

  public void saveSpList(String content)
    throws IOException
  {
    if (!StringUtils.isBlank(content))
      writeString(content, "sp_list");
  }

  public String readSpList()
    throws IOException
  {
    return readString("sp_list");
  }

  public void saveSpExpireList(String content)
    throws IOException
  {
    if (!StringUtils.isBlank(content))
      writeString(content, "sp_expire_list");
  }

  public String readSpExpireList()
    throws IOException
  {
    return readString("sp_expire_list");
  }

  public void saveSpStatus(String id, String content)
    throws IOException
  {
    // Both id and content must be non-blank; otherwise the call returns without writing.
    if ((StringUtils.isBlank(id)) || (StringUtils.isBlank(content)))
      return;
    writeString(content, spStatusKey(id));
  }

  public String readSpStatus(String id)
    throws IOException
  {
    return readString(spStatusKey(id));
  }

  /**
   * For example, id "42" gives "sp_status_42". The different prefixes keep the status and normal
   * entries for one id apart.
   */
  private String spStatusKey(String id)
  {
    return "sp_status_" + id;
  }

  public void saveSpNormal(String id, String content)
    throws IOException
  {
    if ((StringUtils.isBlank(id)) || (StringUtils.isBlank(content)))
      return;
    writeString(content, spNormalKey(id));
  }

  public String readSpNormal(String id)
    throws IOException
  {
    return readString(spNormalKey(id));
  }

  /**
   * For example, id "42" gives "sp_normal_42".
   */
  private String spNormalKey(String id)
  {
    return "sp_normal_" + id;
  }
}
