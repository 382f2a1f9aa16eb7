/*
 * Sends one of two pack requests to a remote service as a hand-built binder parcel, with taskType
 * choosing which. On a RemoteException, both branches log it and fail the stored callback with a
 * wrapped exception. Type 0 treats payload as a list of module names, wraps each in a Bundle under
 * module_name and sends transaction 14 with a CancelCallback. Any other type turns payload, a Map,
 * into a Bundle through k.createPacksBundle and sends transaction 5 with a SyncCallback.
 */
package app.extractor;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.delegates.DelegatingHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SyncPacksTask extends sd.RemoteTask {

  public final k manager;

  public final Object payload;

  public final DelegatingHandler callback;

  public final int taskType;

  /**
   * The first handler goes to the RemoteTask base; the second is kept in callback and given to the
   * reply binder.
   */
  public SyncPacksTask(
      k manager,
      DelegatingHandler syncCallback,
      Object payload,
      DelegatingHandler listener,
      int taskType) {

    this.taskType = taskType;

    this.manager = manager;
    this.payload = payload;
    this.callback = listener;

    super(syncCallback);
  }

  @Override
  public final void execute() {

    if (taskType == 0) {
      // Every element must be a String, or the cast in the loop throws before any remote call is
      // made.
      List missingPacks = (List) payload;
      int packCount = missingPacks.size();
      ArrayList stateBundles = new ArrayList(packCount);
      for (Object pack : (List) payload) {
        Bundle stateBundle = new Bundle();
        stateBundle.putString("module_name", (String) pack);
        stateBundles.add(stateBundle);
      }
      try {
        sd.RemoteService service = (sd.RemoteService) manager.serviceHolder.service;
        String packageName = manager.packageName;
        Bundle extras = k.createExtraBundle();
        CancelCallback cancelCallback = new CancelCallback(manager, callback);
        sd.BinderProxyBase proxy = (sd.RemoteServiceProxy) service;
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(packageName);
        // writeTypedList writes the element count followed by each Bundle.
        parcel.writeTypedList(stateBundles);
        sd.ParcelUtils.writeBundle(parcel, extras);
        parcel.writeStrongBinder(cancelCallback);
        proxy.sendTransaction(14, parcel);
      } catch (RemoteException remoteException) {
        // The failure is logged, and the callback is failed, like the other branch.
        k.logger.logException(remoteException, "cancelDownloads(%s)", (List) payload);
        callback.setFailure(new RuntimeException(remoteException));
      }

    } else {
      try {
        sd.RemoteService service = (sd.RemoteService) manager.serviceHolder.service;
        String packageName = manager.packageName;
        // payload must be a Map here; a ClassCastException is not caught by the RemoteException
        // handler.
        Bundle packs = k.createPacksBundle((Map) payload);
        SyncCallback syncCallback = new SyncCallback(manager, callback, 0);
        sd.BinderProxyBase proxy = (sd.RemoteServiceProxy) service;
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(packageName);
        sd.ParcelUtils.writeBundle(parcel, packs);
        parcel.writeStrongBinder(syncCallback);
        proxy.sendTransaction(5, parcel);
      } catch (RemoteException remoteException) {
        k.logger.logException(remoteException, "syncPacks");
        callback.setFailure(new RuntimeException(remoteException));
      }
    }
  }
}
