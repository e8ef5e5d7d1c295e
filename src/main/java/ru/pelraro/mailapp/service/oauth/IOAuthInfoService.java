package ru.pelraro.mailapp.service.oauth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The binder interface OAuthInfoService offers other apps (in the form the AIDL tool writes).
 */
public interface IOAuthInfoService extends IInterface {

    OAuthInfo getOAuthInfoForLogin(String clientId) throws RemoteException;

    OAuthLoginResult loginQuiet(String clientId, String login) throws RemoteException;

    OAuthLoginResult loginQuietV2(Bundle loginParams) throws RemoteException;

    Bundle getOAuthAccounts(String clientId) throws RemoteException;

    abstract class Stub extends Binder implements IOAuthInfoService {
        private static final String DESCRIPTOR = "ru.pelraro.mailapp.service.oauth.IOAuthInfoService";
        static final int TRANSACTION_getOAuthInfoForLogin = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_loginQuiet = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_loginQuietV2 = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getOAuthAccounts = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOAuthInfoService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOAuthInfoService) {
                return (IOAuthInfoService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_getOAuthInfoForLogin || code > TRANSACTION_getOAuthAccounts) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            Parcelable result;
            switch (code) {
                case TRANSACTION_getOAuthInfoForLogin:
                    result = getOAuthInfoForLogin(data.readString());
                    break;
                case TRANSACTION_loginQuiet:
                    result = loginQuiet(data.readString(), data.readString());
                    break;
                case TRANSACTION_loginQuietV2:
                    result = loginQuietV2(readParcelable(data, Bundle.CREATOR));
                    break;
                default:
                    result = getOAuthAccounts(data.readString());
                    break;
            }
            reply.writeNoException();
            writeParcelable(reply, result);
            return true;
        }

        static void writeParcelable(Parcel parcel, Parcelable value) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
        }

        static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        private static class Proxy implements IOAuthInfoService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private <T> T call(int code, Parcel data, Parcelable.Creator<T> creator) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return readParcelable(reply, creator);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public OAuthInfo getOAuthInfoForLogin(String clientId) throws RemoteException {
                Parcel data = request();
                data.writeString(clientId);
                return call(TRANSACTION_getOAuthInfoForLogin, data, OAuthInfo.CREATOR);
            }

            @Override
            public OAuthLoginResult loginQuiet(String clientId, String login) throws RemoteException {
                Parcel data = request();
                data.writeString(clientId);
                data.writeString(login);
                return call(TRANSACTION_loginQuiet, data, OAuthLoginResult.CREATOR);
            }

            @Override
            public OAuthLoginResult loginQuietV2(Bundle loginParams) throws RemoteException {
                Parcel data = request();
                writeParcelable(data, loginParams);
                return call(TRANSACTION_loginQuietV2, data, OAuthLoginResult.CREATOR);
            }

            @Override
            public Bundle getOAuthAccounts(String clientId) throws RemoteException {
                Parcel data = request();
                data.writeString(clientId);
                return call(TRANSACTION_getOAuthAccounts, data, Bundle.CREATOR);
            }
        }
    }
}
