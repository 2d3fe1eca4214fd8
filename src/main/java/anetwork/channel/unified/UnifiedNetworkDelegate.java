/*
 * Implements the remote network interface on the binder side. Async sends turn the parcelable
 * request into a request entity, run it through a request task and wrap the task future as a
 * remote future. Connection requests take the same async path with a connection delegate as
 * listener. Synchronous sends open such a connection and read its status, headers and whole body
 * into one response. The constructor initialises network setup with the given context.
 */
package anetwork.channel.unified;

import android.content.Context;
import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anet.channel.bytes.ByteArrayPool;
import anet.channel.util.ALog;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.aidl.RemoteConnection;
import anetwork.channel.aidl.RemoteFuture;
import anetwork.channel.aidl.RemoteInputStream;
import anetwork.channel.aidl.RemoteNetwork;
import anetwork.channel.aidl.RemoteNetworkListener;
import anetwork.channel.aidl.adapter.ConnectionDelegate;
import anetwork.channel.aidl.adapter.ConnectionListener;
import anetwork.channel.aidl.adapter.RemoteFutureImpl;
import anetwork.channel.entity.CallbackEntity;
import anetwork.channel.entity.RequestEntity;
import anetwork.channel.setup.NetworkSetup;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Future;

public abstract class UnifiedNetworkDelegate extends RemoteNetwork.Stub {

  /**
   * Request type passed into each request entity. It defaults to 1 and is protected so that
   * subclasses can change it.
   */
  protected int type = 1;

  public UnifiedNetworkDelegate(Context context) {
    NetworkSetup.init(context);
  }

  @Override
  public NetworkResponse syncSend(ParcelableRequest request) throws RemoteException {
    return sendSync(request);
  }

  @Override
  public RemoteFuture asyncSend(ParcelableRequest request, RemoteNetworkListener callback) throws RemoteException {
    try {

      RequestEntity entity = new RequestEntity(request, type);

      return sendAsyncInternal(entity, callback);

    } catch (Exception e) {
      ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.getSeqNo(), e);
      throw new RemoteException(e.getMessage());
    }
  }

  private RemoteFuture sendAsyncInternal(RequestEntity request, RemoteNetworkListener callback) throws RemoteException {
    RequestTask task = new RequestTask(request, new CallbackEntity(callback, request));
    Future future = task.execute();
    RemoteFutureImpl ret = new RemoteFutureImpl(future);
    return ret;
  }

  @Override
  public RemoteConnection getConnection(ParcelableRequest request) throws RemoteException {
    try {
      RequestEntity entity = new RequestEntity(request, type);
      final ConnectionDelegate asyncResponse = new ConnectionDelegate(entity);
      RemoteFuture streamStub = sendAsyncInternal(entity, new ConnectionListener(asyncResponse, null, null));
      // The delegate is given the future only after the request has started, so it holds the
      // handle of the running task.
      asyncResponse.setFuture(streamStub);
      return asyncResponse;
    } catch (Exception e) {
      ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.getSeqNo(), e);
      throw new RemoteException(e.getMessage());
    }
  }

  private NetworkResponse sendSync(ParcelableRequest request) {
    final NetworkResponse syncResponse = new NetworkResponse();
    try {
      // getConnection returns the ConnectionDelegate created there, so the cast holds. Status,
      // headers and body are then read from it in that order.
      ConnectionDelegate asyncResponse = (ConnectionDelegate) getConnection(request);

      syncResponse.setStatusCode(asyncResponse.getStatusCode());
      syncResponse.setHeaders(asyncResponse.getHeaders());

      RemoteInputStream entry = asyncResponse.getInputStream();
      if (entry != null) {
        // The output buffer is sized from the stream's reported length. The body is copied through
        // a pooled byte array obtained with size 2048 until read returns -1.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(asyncResponse.getInputStream().length());
        ByteArray buffer = ByteArrayPool.Holder.instance.obtain(2048);
        int count = -1;
        while ((count = entry.read(buffer.getBuffer())) != -1) {
          bos.write(buffer.getBuffer(), 0, count);
        }
        syncResponse.setBytes(bos.toByteArray());
        // Statistic data is attached only when a body stream exists.
        syncResponse.setStatisticData(asyncResponse.getStatisticData());
      }

    } catch (RemoteException remoteException) {
      // Remote failures map to status -103 and any other exception to -201. The response is
      // returned rather than thrown in every case.
      syncResponse.setStatusCode(-103);
    } catch (Exception exception) {
      syncResponse.setStatusCode(-201);
    }
    return syncResponse;
  }
}
