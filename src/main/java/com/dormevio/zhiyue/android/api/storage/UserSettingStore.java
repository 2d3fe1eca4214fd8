/*
 * Holds the selected region in UserPreferences instead of a cache file, even though it extends
 * BaseStore and takes a root directory provider.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;

import java.io.IOException;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

public class UserSettingStore
  extends BaseStore
{
  private final UserPreferences userSettings;

  public UserSettingStore(CacheDirProvider rootDirProvider, UserPreferences userSettings)
  {
    super(rootDirProvider);
    this.userSettings = userSettings;
  }

  public void saveUserSetting(String region)
    throws IOException
  {
    // A blank region is ignored, and the previous selection stays in place.
    if (!StringUtils.isBlank(region))
      this.userSettings.setSelectedRegion(region);
  }

  public String readUserSetting()
    throws IOException
  {
    return this.userSettings.getSelectedRegion();
  }
}
