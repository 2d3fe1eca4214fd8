/*
 * Keeps the user's last chosen PortalRegion as JSON in a UserSettingStore. The store is rooted in
 * the "region" cache folder and backed by the device's user settings; saveRegion writes the region
 * and loadRegion reads it back.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.storage.UserSettingStore;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

/**
 * Localize the last region which is choosed by user.
 */
public class PortalRegionProvider {
	private final UserSettingStore portalRegionStore;
	private final DeviceInfo systemManagers;
	
	public PortalRegionProvider(DeviceInfo systemManagers) {
		this.systemManagers = systemManagers;

		portalRegionStore = new UserSettingStore(new RegionDirProvider(this, systemManagers),  systemManagers.getUserSettings());
	}
	
	/**
	 * save the region to user setting
	 */
	public void saveRegion(PortalRegion portalRegion){
		try{
			// Any failure while serializing or writing is swallowed, so the caller gets no sign
			// that the region was not saved.
			String json = JsonWriter.toJson(portalRegion);
			portalRegionStore.saveUserSetting(json);
		}catch (Exception e) {
		}
	}
	
	/**
	 * load the region from user setting.
	 */
	public PortalRegion loadRegion(){
		try{
			String regionJson = portalRegionStore.readUserSetting();
			// A blank or missing setting, or any exception while reading or parsing, yields null,
			// meaning no region is known.
			if(!StringUtils.isBlank(regionJson)){
				return JsonHelper.parseObject(regionJson, PortalRegion.class);
			}
		}catch (Exception e) {
		}
		return null;
	}

}
