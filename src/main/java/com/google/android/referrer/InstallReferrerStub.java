/*
 * Service side of the same binder interface: it registers itself under the descriptor and routes
 * incoming transactions to the overridable dispatchTransaction.
 */
package com.google.android.referrer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerStub extends Binder implements IInterface {
    protected boolean dispatchTransaction(int code, final Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected InstallReferrerStub() {
        attachInterface(this, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final boolean onTransact(int code,
                                    final Parcel data,
                                    Parcel reply,
                                    int flags) throws RemoteException {
        // Codes above IBinder.LAST_CALL_TRANSACTION (16777215) are system transactions, and Binder
        // gets them first. Any that Binder leaves unhandled go on to dispatchTransaction, and so
        // does every user code once its interface token has been checked.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return dispatchTransaction(code, data, reply);
    }
}
