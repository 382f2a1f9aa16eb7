/*
 * Sends one request about a single chunk of a slice to a remote service as a hand-built binder
 * parcel, with taskType choosing which request. Both branches pack session id, module name, slice
 * id and chunk number into a Bundle. They then write the package name, that Bundle, an extras
 * Bundle from k.createExtraBundle and a reply binder wrapping the stored callback, in that order.
 * Type 0 sends transaction 6 with a CancelCallback and only logs a RemoteException. Any other type
 * sends transaction 11 with a ChunkDescriptorCallback and fails the callback on error.
 */
package app.extractor;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.delegates.DelegatingHandler;

public final class ChunkTask extends sd.RemoteTask {

  public final k manager;

  public final int sessionId;

  public final String moduleName;

  public final String sliceId;

  public final int chunkNumber;

  public final DelegatingHandler callback;

  public final int taskType;

  /**
   * The first handler goes to the RemoteTask base; the second is kept in callback and handed to
   * the reply binder.
   */
  public ChunkTask(
      k manager,
      DelegatingHandler chunkTaskCallback,
      int sessionId,
      String moduleName,
      String sliceId,
      int chunkNumber,
      DelegatingHandler notifyCallback,
      int taskType) {

    this.taskType = taskType;

    this.manager = manager;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.sliceId = sliceId;
    this.chunkNumber = chunkNumber;
    this.callback = notifyCallback;

    super(chunkTaskCallback);
  }

  @Override
  public final void execute() {

    // Going by the log labels, 0 reports a transferred chunk and any other value asks for the
    // chunk's file descriptor.
    if (taskType == 0) {
      try {
        sd.RemoteService service = (sd.RemoteService) manager.serviceHolder.service;
        String packageName = manager.packageName;
        Bundle request = new Bundle();
        request.putInt("session_id", sessionId);
        request.putString("module_name", moduleName);
        request.putString("slice_id", sliceId);
        request.putInt("chunk_number", chunkNumber);
        Bundle extras = k.createExtraBundle();
        CancelCallback cancelCallback = new CancelCallback(manager, callback);
        sd.BinderProxyBase proxy = (sd.RemoteServiceProxy) service;
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(packageName);
        sd.ParcelUtils.writeBundle(parcel, request);
        sd.ParcelUtils.writeBundle(parcel, extras);
        parcel.writeStrongBinder(cancelCallback);
        proxy.sendTransaction(6, parcel);
      } catch (RemoteException remoteException) {
        // Only logged here; the callback is not failed on this path.
        k.logger.logException(remoteException, "notifyChunkTransferred");
      }

    } else {
      try {
        sd.RemoteService service = (sd.RemoteService) manager.serviceHolder.service;
        String packageName = manager.packageName;
        Bundle request = new Bundle();
        request.putInt("session_id", sessionId);
        request.putString("module_name", moduleName);
        request.putString("slice_id", sliceId);
        request.putInt("chunk_number", chunkNumber);
        Bundle extras = k.createExtraBundle();
        ChunkDescriptorCallback descriptorCallback = new ChunkDescriptorCallback(manager, callback);
        sd.BinderProxyBase proxy = (sd.RemoteServiceProxy) service;
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(packageName);
        sd.ParcelUtils.writeBundle(parcel, request);
        sd.ParcelUtils.writeBundle(parcel, extras);
        parcel.writeStrongBinder(descriptorCallback);
        proxy.sendTransaction(11, parcel);
      } catch (RemoteException remoteException) {
        k.logger.logError(
            "getChunkFileDescriptor(%s, %s, %d, session=%d)",
            moduleName, sliceId, chunkNumber, sessionId);
        // Wrapping in a RuntimeException hands the remote error to whoever waits on callback.
        callback.setFailure(new RuntimeException(remoteException));
      }
    }
  }
}
