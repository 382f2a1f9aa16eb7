/*
 * Client-side binder proxy. requestInstallReferrer writes the interface token, a presence marker
 * and the argument Bundle into a Parcel. It then sends transaction 1 through binder and reads back
 * an optional Bundle.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import parcel.ReferrerConstants;

public final class ReferrerServiceProxy implements ReferrerService, IInterface {
    public final IBinder binder;

    public ReferrerServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public Bundle requestInstallReferrer(Bundle args) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int flags = ReferrerConstants.FLAGS;
        // The 1 says a Bundle follows, so a null args throws on writeToParcel.
        data.writeInt(1);
        args.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();

        try {
            this.binder.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            // reply is recycled here only when the call fails; on success it is read first and
            // then recycled.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        // The reply starts with a presence int, where 0 yields null.
        Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        reply.recycle();
        return result;
    }
}
