/*
 * Defines the one-method AIDL interface through which a client fetches another interface's binder
 * by name. Stub serves the calls and Proxy makes them, following the same pattern as IAppLockCtrl.
 */
package com.velmetor.cleaner.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIPCBinderProxy extends IInterface {

	IBinder fetchBinder(String name) throws RemoteException;

	abstract class Stub extends Binder implements IIPCBinderProxy {
		static final int TRANSACTION_FETCH_BINDER = 1;
		private static final String DESCRIPTOR = "com.velmetor.cleaner.ipc.aidl.IIPCBinderProxy";
		
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IIPCBinderProxy asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof IIPCBinderProxy) {
				return (IIPCBinderProxy) iInterface;
			}
			return new IIPCBinderProxy.Stub.Proxy(iBinder);
		}
		
		@Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
				case TRANSACTION_FETCH_BINDER: {
					data.enforceInterface(DESCRIPTOR);
					// The named binder is written as a strong reference, so the client gets a
					// usable binder handle; a null result is written as null and reaches the
					// caller as null.
					IBinder binder = this.fetchBinder(data.readString());
					reply.writeNoException();
					reply.writeStrongBinder(binder);
					return true;
				}
			}
			// Codes other than INTERFACE_TRANSACTION and TRANSACTION_FETCH_BINDER fall through to
			// Binder.onTransact.
			return super.onTransact(code, data, reply, flags);
		}
		
		@Override
        public IBinder asBinder() {
            return this;
        }
		
		private static final class Proxy implements IIPCBinderProxy {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public final IBinder asBinder() {
				return remote;
			}

			private static String getDescriptor() {
				return DESCRIPTOR;
			}
			
			@Override
			public final IBinder fetchBinder(String name) throws RemoteException {
				IBinder binder = null;
				Parcel v2 = Parcel.obtain();
				Parcel v3 = Parcel.obtain();
				try {
					v2.writeInterfaceToken(DESCRIPTOR);
					v2.writeString(name);
					remote.transact(TRANSACTION_FETCH_BINDER, v2, v3, 0);
					v3.readException();
					// readStrongBinder yields the local object when the service is in this
					// process, or a proxy binder otherwise.
					binder = v3.readStrongBinder();
				} finally {
					v3.recycle();
					v2.recycle();
				}
				
				return binder;
			}
		}
	}
}
