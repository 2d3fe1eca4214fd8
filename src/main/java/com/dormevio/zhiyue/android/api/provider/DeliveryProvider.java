/*
 * Reads and writes order delivery data. getOrderDelivery runs a DeliveryMetaLoader for one orderId
 * in the caller's mode. saveOrderDelivery serializes a delivery to JSON and writes it straight
 * into deliveryStore under that orderId, inside the "delivery" cache folder.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.data.storage.DeliveryStore;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.IOException;

import org.apache.http.HttpException;

public class DeliveryProvider
{
  private DeviceInfo systemManagers;
  ZhiyueApi apiClient;
  DeliveryStore deliveryStore;

  public DeliveryProvider(DeviceInfo systemManagers, ZhiyueApi apiClient)
  {
    this.systemManagers = systemManagers;
    this.apiClient = apiClient;
    this.deliveryStore = new DeliveryStore(new DeliveryRootDirProvider(this, systemManagers));
  }

  public OrderDeliveryMeta getOrderDelivery(CachedProvider.LoadMode loadMode, String orderId)
    throws HttpException, ApiException, NetworkException, IOException
  {
    return (OrderDeliveryMeta)new DeliveryMetaLoader(this, this.systemManagers, orderId).load(loadMode);
  }

  public void saveOrderDelivery(OrderDeliveryMeta delivery, String orderId)
  {
    // Any failure, whether in serializing or in writing, is printed and swallowed, so callers get
    // no sign that nothing was saved.
    try
    {
      this.deliveryStore.saveDelivery(JsonWriter.toJson(delivery), orderId);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
