/*
 * Binder interface that carries notification events across processes: one posted node, a removed
 * id, or a batch of nodes. Stub is the receiving side. Its onTransact unpacks the Parcel for each
 * transaction code and calls the matching abstract method. Proxy is the sending side. It writes
 * the arguments in the same order and blocks in transact until the receiver returns. Both sides
 * must agree on the descriptor, the codes and the argument layout. A posted node is preceded by a
 * 1 or 0 presence flag.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface NotificationCallback extends IInterface {
    /** a Notification has been Posted */
    void onPosted(NotificationNode node) throws RemoteException;

    /**
     * a Notification has been Removed
     * @throws RemoteException
     */
    void onRemoved(int id) throws RemoteException;

    /**
     * a batch of notification callback
     * @param batch the batch of notifications
     */
    void onBatchPosted(List<NotificationNode> batch) throws RemoteException;

    abstract class Stub extends Binder implements NotificationCallback {
        /**
         * Written as the interface token by the proxy and checked by enforceInterface on receipt;
         * if only one side changes it, calls fail with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.velmetor.cleaner.feature.tools.notification.data.INotificationCallback";


        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION (1), so onPosted is 1, onRemoved 2 and
         * onBatchPosted 3; reordering them changes the wire protocol.
         */
        static final int TRANSACTION_onPosted = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onRemoved = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onBatchPosted = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an INotificationCallback interface,
         * generating a proxy if needed.
         */
        public static NotificationCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
                // A binder from this process yields the local object, so calls run directly
                // without parceling; a remote binder is wrapped in a Proxy.
                return (NotificationCallback) ((iin != null && iin instanceof NotificationCallback) ? iin : new Proxy(binder));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // Lets a caller ask the binder which interface it implements.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onPosted:
                data.enforceInterface(DESCRIPTOR);
                NotificationNode node = null;
                // Mirrors the flag written by Proxy.onPosted; a 0 flag delivers null to onPosted.
                if (data.readInt() != 0) {
                    node = NotificationNode.CREATOR.createFromParcel(data);
                }

                this.onPosted(node);
                // Marks the reply as error-free so the proxy's readException returns normally.
                reply.writeNoException();
                return true;
            case TRANSACTION_onRemoved:
                data.enforceInterface(DESCRIPTOR);
                this.onRemoved(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onBatchPosted:
                data.enforceInterface(DESCRIPTOR);
                // Reads the count written by writeTypedList and rebuilds each node with
                // NotificationNode.CREATOR; a null list, written as count -1, arrives as null.
                List<NotificationNode> batch = data.createTypedArrayList(NotificationNode.CREATOR);
                this.onBatchPosted(batch);
                reply.writeNoException();
                return true;
            default:
                // Codes not listed here go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements NotificationCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            private static String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public final void onPosted(NotificationNode node) throws RemoteException {
                // Parcels come from the pool and are recycled in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (node != null) {
                        data.writeInt(1);
                        node.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call that blocks until the remote onTransact
                    // finishes.
                    this.remote.transact(TRANSACTION_onPosted, data, reply, 0);
                    // Rethrows any exception the receiving side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onRemoved(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_onRemoved, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onBatchPosted(List<NotificationNode> batch) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The list is written as a count followed by each node, which
                    // createTypedArrayList in onTransact expects.
                    data.writeTypedList(batch);
                    this.remote.transact(TRANSACTION_onBatchPosted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
