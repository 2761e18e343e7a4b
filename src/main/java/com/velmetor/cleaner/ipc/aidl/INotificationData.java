/*
 * Defines the binder contract for the notification cache. A caller gets a Proxy from
 * Stub.asInterface; each Proxy method writes the interface token and its arguments into a Parcel
 * and transacts a numbered code. Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the subclass's method and writes the result back. A caller in the same process gets
 * the Stub and skips parcels. Every call waits for its reply, and an exception the server writes
 * is rethrown in the caller by readException.
 */
package com.velmetor.cleaner.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.velmetor.cleaner.feature.tools.notification.data.NotificationCallback;
import com.velmetor.cleaner.feature.tools.notification.data.NotificationNode;

/**
 * The notification cache as seen from other processes. The package calls keep their historic
 * names: isWhitelisted locks a package, isBlocked unlocks it and isMuted asks whether it is locked.
 * post cancels a kept notification and drops it from the cache.
 */
public interface INotificationData extends IInterface {

	void register(NotificationCallback callback) throws RemoteException;

	NotificationNode[] getNotifications() throws RemoteException;

	int getCount() throws RemoteException;

	void post(NotificationNode node) throws RemoteException;

	boolean isWhitelisted(String packageName) throws RemoteException;

	boolean isBlocked(String packageName) throws RemoteException;

	boolean isMuted(String packageName) throws RemoteException;

	String[] getPackageNames() throws RemoteException;

	void clear() throws RemoteException;

	/**
	 * Server side of the interface. Subclasses implement the methods, and callers in other
	 * processes reach them through Proxy.
	 */
	abstract class Stub extends Binder implements INotificationData {
		/**
		 * Stub and Proxy share these codes. Change both together, or calls land on the wrong
		 * method.
		 */
		static final int TRANSACTION_REGISTER = 1;
		static final int TRANSACTION_GET_NOTIFICATIONS = 2;
		static final int TRANSACTION_GET_COUNT = 3;
		static final int TRANSACTION_POST = 4;
		static final int TRANSACTION_IS_WHITELISTED = 5;
		static final int TRANSACTION_IS_BLOCKED = 6;
		static final int TRANSACTION_IS_MUTED = 7;
		static final int TRANSACTION_GET_PACKAGE_NAMES = 8;
		static final int TRANSACTION_CLEAR = 9;
		/**
		 * This is the interface token. Each Proxy call writes it, and enforceInterface throws a
		 * SecurityException when the token it reads differs, so both sides must use the same
		 * string.
		 */
		private static final String DESCRIPTOR = "com.velmetor.cleaner.ipc.aidl.INotificationData";

		public Stub() {
			// In the same process queryLocalInterface finds this object and calls skip marshalling.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the local object when the binder lives in this process,
		 * and otherwise a new Proxy that marshals each call.
		 */
		public static INotificationData asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
			// The type check keeps a local interface of another type, registered under the same
			// descriptor, from being cast.
			if (iInterface != null && iInterface instanceof INotificationData) {
				return (INotificationData) iInterface;
			}
			return new INotificationData.Stub.Proxy(iBinder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Each case reads its arguments in exactly the order the matching Proxy method wrote
			// them. Any mismatch misreads the parcel.
			switch (code) {
				// The framework asks for the descriptor with this code, so the reply carries only
				// the string.
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
				case TRANSACTION_REGISTER: {
					// The token check comes before any argument is read, so a call made for
					// another interface is rejected early.
					data.enforceInterface(DESCRIPTOR);
					// The callback travels as a binder; a null one unregisters.
					this.register(NotificationCallback.Stub.asInterface(data.readStrongBinder()));
					// writeNoException has to come before any result, because Proxy calls
					// readException before it reads the result.
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_GET_NOTIFICATIONS: {
					data.enforceInterface(DESCRIPTOR);
					NotificationNode[] nodes = this.getNotifications();
					reply.writeNoException();
					// A null array is written as -1 and reads back as null.
					reply.writeTypedArray(nodes, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					return true;
				}
				case TRANSACTION_GET_COUNT: {
					data.enforceInterface(DESCRIPTOR);
					int count = this.getCount();
					reply.writeNoException();
					reply.writeInt(count);
					return true;
				}
				case TRANSACTION_POST: {
					data.enforceInterface(DESCRIPTOR);
					NotificationNode node = null;
					// Reads the presence flag written by Proxy.post. A 0 delivers a null node.
					if (data.readInt() != 0) {
						node = NotificationNode.CREATOR.createFromParcel(data);
					}
					this.post(node);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_IS_WHITELISTED: {
					data.enforceInterface(DESCRIPTOR);
					boolean b = this.isWhitelisted(data.readString());
					reply.writeNoException();
					// A boolean travels as an int. Proxy reads any nonzero value as true.
					reply.writeInt(b ? 1 : 0);
					return true;
				}
				case TRANSACTION_IS_BLOCKED: {
					data.enforceInterface(DESCRIPTOR);
					boolean b = this.isBlocked(data.readString());
					reply.writeNoException();
					reply.writeInt(b ? 1 : 0);
					return true;
				}
				case TRANSACTION_IS_MUTED: {
					data.enforceInterface(DESCRIPTOR);
					boolean b = this.isMuted(data.readString());
					reply.writeNoException();
					reply.writeInt(b ? 1 : 0);
					return true;
				}
				case TRANSACTION_GET_PACKAGE_NAMES: {
					data.enforceInterface(DESCRIPTOR);
					String[] names = this.getPackageNames();
					reply.writeNoException();
					// A null array is written with length -1, and createStringArray turns that
					// back into null.
					reply.writeStringArray(names);
					return true;
				}
				case TRANSACTION_CLEAR: {
					data.enforceInterface(DESCRIPTOR);
					this.clear();
					reply.writeNoException();
					return true;
				}
			}
			// Unknown codes go to Binder, which handles its own system codes and returns false for
			// the rest.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Client side. It holds the remote binder and turns each method into one synchronous
		 * transact.
		 */
		private static final class Proxy implements INotificationData {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public final IBinder asBinder() {
				return remote;
			}

			@Override
			public final void register(NotificationCallback callback) throws RemoteException {
				// Both parcels come from the shared pool and are recycled in the finally block, so
				// a failing transact still returns them.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					// Flags 0 make this a blocking call. If the remote process is dead, transact
					// throws a DeadObjectException, which is a RemoteException.
					remote.transact(TRANSACTION_REGISTER, data, reply, 0);
					// Rethrows an exception the server wrote in place of writeNoException;
					// otherwise it consumes the no-exception marker.
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public final NotificationNode[] getNotifications() throws RemoteException {
				NotificationNode[] ret = null;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_GET_NOTIFICATIONS, data, reply, 0);
					reply.readException();
					// Reads the length first, so -1 gives null. Each element then has its own
					// presence flag and is built by CREATOR.
					ret = reply.createTypedArray(NotificationNode.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return ret;
			}

			@Override
			public final int getCount() throws RemoteException {
				int ret = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_GET_COUNT, data, reply, 0);
					reply.readException();
					ret = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return ret;
			}

			@Override
			public final void post(NotificationNode node) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (node != null) {
						// The 1 or 0 flag lets onTransact tell a present node from a null one; the
						// node's fields follow the flag.
						data.writeInt(1);
						node.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					remote.transact(TRANSACTION_POST, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public final boolean isWhitelisted(String packageName) throws RemoteException {
				return callWithPackage(TRANSACTION_IS_WHITELISTED, packageName);
			}

			@Override
			public final boolean isBlocked(String packageName) throws RemoteException {
				return callWithPackage(TRANSACTION_IS_BLOCKED, packageName);
			}

			@Override
			public final boolean isMuted(String packageName) throws RemoteException {
				return callWithPackage(TRANSACTION_IS_MUTED, packageName);
			}

			/**
			 * The three package calls share one shape: a package name out, a boolean back.
			 */
			private boolean callWithPackage(int code, String packageName) throws RemoteException {
				boolean ret = false;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// A null name is written as null and reaches the server's method as null.
					data.writeString(packageName);
					remote.transact(code, data, reply, 0);
					reply.readException();
					// Any nonzero value reads as true; the Stub only ever writes 1 or 0.
					ret = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return ret;
			}

			@Override
			public final String[] getPackageNames() throws RemoteException {
				String[] ret = null;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_GET_PACKAGE_NAMES, data, reply, 0);
					reply.readException();
					ret = reply.createStringArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return ret;
			}

			@Override
			public final void clear() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The call carries only the token and gets no result back, only a possible
					// exception.
					remote.transact(TRANSACTION_CLEAR, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
