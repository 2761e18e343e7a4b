/*
 * Declares a cross-process interface for app-lock queries and records in the standard AIDL shape.
 * The service side subclasses Stub, whose onTransact reads each call's arguments from the incoming
 * Parcel, calls the matching abstract method and writes the result. Proxy serves the client side:
 * each method writes its arguments under a transaction code, calls transact and reads the reply.
 * asInterface picks between the two, so both sides must agree on codes, descriptor and argument
 * order.
 */
package com.velmetor.cleaner.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppLockCtrl extends IInterface {

	boolean addLockRecord(String packageName, String type, int theme, long delay) throws RemoteException;

	boolean isAppLocked(String packageName) throws RemoteException;

	boolean isPackageProtected(String packageName) throws RemoteException;

	int getVersion() throws RemoteException;

	boolean hasLockEntry(String packageName, String type) throws RemoteException;

	String getLockToken(String packageName) throws RemoteException;

	/**
	 * The constructor registers this Binder under DESCRIPTOR, so queryLocalInterface in the same
	 * process returns this object directly.
	 */
	abstract class Stub extends Binder implements IAppLockCtrl {
		/**
		 * Codes 1 to 6 identify methods on the wire, and Proxy and onTransact must use the same
		 * code for each; changing one breaks callers built with the old value.
		 */
		static final int TRANSACTION_ADD_LOCK = 1;
		static final int TRANSACTION_IS_APP_LOCKED = 2;
		static final int TRANSACTION_IS_PACKAGE_PROTECTED = 3;
		static final int TRANSACTION_GET_VERSION = 4;
		static final int TRANSACTION_HAS_LOCK_ENTRY = 5;
		static final int TRANSACTION_GET_LOCK_TOKEN = 6;
		private static final String DESCRIPTOR = "com.velmetor.cleaner.ipc.aidl.IAppLockCtrl";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null. When the binder lives in this process, queryLocalInterface
		 * returns the Stub and calls go to it directly without parceling; otherwise a Proxy wraps
		 * it.
		 */
		public static IAppLockCtrl asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof IAppLockCtrl) {
				return (IAppLockCtrl) iInterface;
			}
			return new IAppLockCtrl.Stub.Proxy(iBinder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			boolean ret = false;
            switch (code) {
                // INTERFACE_TRANSACTION answers with the descriptor so a remote side can check
                // which interface it is talking to.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
				case TRANSACTION_ADD_LOCK: {
					// enforceInterface checks the token the Proxy wrote first; a mismatch throws
					// before any argument is read.
					data.enforceInterface(DESCRIPTOR);
					// Arguments are read in the order Proxy.addLockRecord writes them:
					// packageName, type, theme, delay. Java evaluates the reads left to right, so
					// reordering them would misread the parcel.
					boolean addLockRecord = this.addLockRecord(data.readString(), data.readString(), data.readInt(), data.readLong());
					
					// writeNoException comes before the result so Proxy's readException finds its
					// marker first, then the 1 or 0 for the boolean.
					reply.writeNoException();
					reply.writeInt(addLockRecord ? 1 : 0 );
					ret = true;
                    break;
				}
				case TRANSACTION_IS_APP_LOCKED: {
					data.enforceInterface(DESCRIPTOR);
					boolean appLocked = this.isAppLocked(data.readString());
					reply.writeNoException();
					reply.writeInt(appLocked ? 1 : 0);
					ret = true;
                    break;
				}
				case TRANSACTION_IS_PACKAGE_PROTECTED: {
					data.enforceInterface(DESCRIPTOR);
					boolean isPackageProtected = this.isPackageProtected(data.readString());
					
					reply.writeNoException();
					reply.writeInt(isPackageProtected ? 1 : 0);
					ret = true;
                    break;
				}

				case TRANSACTION_GET_VERSION: {
					data.enforceInterface(DESCRIPTOR);
					int version = this.getVersion();
					reply.writeNoException();
					reply.writeInt(version);
					ret = true;
                    break;
				}
				case TRANSACTION_HAS_LOCK_ENTRY: {
					data.enforceInterface(DESCRIPTOR);
					boolean b = this.hasLockEntry(data.readString(), data.readString());
					reply.writeNoException();
					reply.writeInt(b ? 1 : 0);
					ret = true;
                    break;
				}
				case TRANSACTION_GET_LOCK_TOKEN: {
					data.enforceInterface(DESCRIPTOR);
					// A null token is written as a null string and read back as null by Proxy.
					String s = this.getLockToken(data.readString());
					reply.writeNoException();
					reply.writeString(s);
					ret = true;
                    break;
				}
                default:
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // codes and returns false for the rest.
                    ret = super.onTransact(code, data, reply, flags);
                    break;
			}
			
			return ret;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
		
		/**
		 * Client-side implementation that turns each call into one synchronous transaction on the
		 * remote binder.
		 */
		private static final class Proxy implements IAppLockCtrl {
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
			public final boolean addLockRecord(String packageName, String type, int theme, long delay) throws RemoteException {
				boolean ret = false;
				Parcel v2 = Parcel.obtain();
				Parcel v3 = Parcel.obtain();
				try {
					v2.writeInterfaceToken(DESCRIPTOR);
					v2.writeString(packageName);
					v2.writeString(type);
					v2.writeInt(theme);
					v2.writeLong(delay);
					// Flags 0 makes the call wait for the reply. readException rethrows an
					// exception the service wrote; otherwise the next int is the result, and any
					// nonzero value reads as true.
					remote.transact(TRANSACTION_ADD_LOCK, v2, v3, 0);
					v3.readException();
					if (v3.readInt() != 0) {
						ret = true;
					}
				} finally {
					// Both parcels are recycled in finally so they return to the pool even when
					// transact or readException throws.
					v3.recycle();
					v2.recycle();
				}
				return ret;
			}
			
			@Override
			public final boolean isAppLocked(String packageName) throws RemoteException {
				boolean ret = false;
				Parcel v2 = Parcel.obtain();
				Parcel v3 = Parcel.obtain();
				try {
					v2.writeInterfaceToken(DESCRIPTOR);
					v2.writeString(packageName);
					remote.transact(TRANSACTION_IS_APP_LOCKED, v2, v3, 0);
					v3.readException();
					if (v3.readInt() != 0) {
						ret = true;
					}
				} finally {
					v3.recycle();
					v2.recycle();
				}
				return ret;
			}
			
			@Override
			public final boolean isPackageProtected(String packageName) throws RemoteException {
				boolean ret = false;
				Parcel v2 = Parcel.obtain();
				Parcel v3 = Parcel.obtain();
				try {
					v2.writeInterfaceToken(DESCRIPTOR);
					v2.writeString(packageName);
					remote.transact(TRANSACTION_IS_PACKAGE_PROTECTED, v2, v3, 0);
					v3.readException();
					if (v3.readInt() != 0) {
						ret = true;
					}
				} finally {
					v3.recycle();
					v2.recycle();
				}
				return ret;
			}

			@Override
			public final int getVersion() throws RemoteException {
				int ret = 0;
				Parcel v2 = Parcel.obtain();
				Parcel v3 = Parcel.obtain();
				try {
					v2.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_GET_VERSION, v2, v3, 0);
					v3.readException();
					ret = v3.readInt();
				} finally {
					v3.recycle();
					v2.recycle();
				}
				
				return ret;
			}

			@Override
			public final boolean hasLockEntry(String packageName, String type) throws RemoteException {
				boolean ret = false;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					data.writeString(type);

					remote.transact(TRANSACTION_HAS_LOCK_ENTRY, data, reply, 0);
					reply.readException();
					if (reply.readInt() != 0) {
						ret = true;
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				
				return ret;
			}

			@Override
			public final String getLockToken(String packageName) throws RemoteException {
				String ret = null;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					remote.transact(TRANSACTION_GET_LOCK_TOKEN, data, reply, 0);
					reply.readException();
					// May be null when the service returned a null token.
					ret = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				
				return ret;
			}
		}
	}
}
