/*
 * Client side of a Binder interface with one call that returns an OAID string from a remote
 * service. Stub.asInterface turns an IBinder into a DeviceIdInterface. When the binder lives in
 * this process it returns the local object; otherwise it wraps the binder in a Proxy that marshals
 * the call by hand.
 */
package cj.mobile.talnobex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    String getOaid() throws RemoteException;

    abstract class Stub extends Binder implements DeviceIdInterface {

        public static DeviceIdInterface getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * A null binder gives null. The descriptor passed to queryLocalInterface is the same one
         * getOaid writes as its interface token.
         */
        public static DeviceIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface queryLocalInterface = iBinder.queryLocalInterface(
                    "com.insightvision.openadsdk.openid.brand.zui.deviceidservice.IDeviceidInterface");

            if (queryLocalInterface != null && queryLocalInterface instanceof DeviceIdInterface) {
                return (DeviceIdInterface) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static class Proxy implements DeviceIdInterface {
            public static DeviceIdInterface defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();

                try {
                    obtain.writeInterfaceToken(
                            "com.insightvision.openadsdk.openid.brand.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 selects getOaid on the remote side. If transact returns
                    // false and a static default implementation is set, that implementation
                    // answers instead.
                    boolean transact = this.remote.transact(1, obtain, obtain2, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOaid();
                    }

                    // Any exception the remote side wrote into the reply is rethrown here, before
                    // the result string is read.
                    obtain2.readException();
                    return obtain2.readString();

                } finally {
                    // Both parcels come from Parcel.obtain and are recycled on every path,
                    // including the early return and exceptions.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

    }
}
