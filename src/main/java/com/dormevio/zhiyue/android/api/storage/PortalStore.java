/*
 * Stores three texts as named BaseStore entries: the portal apps, the full portal and the bookmark
 * apps, each under its own fixed key. Each save method skips blank content and returns the key it
 * wrote, or "" when nothing was written.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

public class PortalStore
  extends BaseStore
{
  public PortalStore(CacheDirProvider rootDirProvider)
  {
    super(rootDirProvider);
  }

  public String read()
    throws IOException
  {
    return readString("portal_apps");
  }

  public String savePortalApps(String content)
    throws IOException
  {
    // Blank content leaves any earlier entry in place and returns "".
    if (StringUtils.isBlank(content))
      return "";
    writeString(content, "portal_apps");
    return "portal_apps";
  }

  public String readPortalAll()
    throws IOException
  {
    return readString("portal_all");
  }

  public String savePortalAll(String content)
    throws IOException
  {
    if (StringUtils.isBlank(content))
      return "";
    writeString(content, "portal_all");
    return "portal_all";
  }

  public String readBookmarkApps()
    throws IOException
  {
    return readString("bookmark_apps");
  }

  public String saveBookmarkApps(String content)
    throws IOException
  {
    if (StringUtils.isBlank(content))
      return "";
    writeString(content, "bookmark_apps");
    return "bookmark_apps";
  }

  /**
   * The providers' name for saving the portal's apps.
   */
  public void write(String content)
    throws IOException
  {
    // The key returned by savePortalApps is dropped.
    savePortalApps(content);
  }
}
