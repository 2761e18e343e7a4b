package com.velmetor.cleaner.feature.applock;

import android.os.RemoteException;
import android.text.TextUtils;

import com.velmetor.cleaner.feature.applock.data.LockedAppManager;
import com.velmetor.cleaner.feature.applock.model.LockRecord;
import com.velmetor.cleaner.feature.applock.store.LockEntryStore;
import com.velmetor.cleaner.ipc.aidl.IAppLockCtrl;

/**
 * Binder-side implementation of IAppLockCtrl. Every call is passed to the process-wide
 * LockedAppManager or LockEntryStore instance.
 */
public class AppLockServiceStub extends IAppLockCtrl.Stub {
    @Override
    public final boolean addLockRecord(String info, String classMethod, int spec,
            long size) throws RemoteException {
        // A null or empty package name is rejected before a record is built, so the store never
        // gets a record without a key.
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        LockRecord record = new LockRecord(info, classMethod, spec, size);
        return LockedAppManager.getInstance().addRecord(record);
    }

    @Override
    public final boolean isAppLocked(String packageName) throws RemoteException {
        // Code 2 is the unlock call of the list screen (LockToggleListener): it removes the record,
        // so the next list load shows the app unlocked and the gate no longer opens for it.
        return LockedAppManager.getInstance().removeLockedApp(packageName);
    }

    @Override
    public final boolean isPackageProtected(String packageName) throws RemoteException {
        return LockedAppManager.getInstance().isLocked(packageName);
    }

    @Override
    public final int getVersion() throws RemoteException {
        // The value reported as the version is the current count of locked apps.
        return LockedAppManager.getInstance().getLockedCount();
    }

    @Override
    public final boolean hasLockEntry(String packageName,
            String component) throws RemoteException {
        return LockEntryStore.getInstance().hasEntry(packageName, component);
    }

    @Override
    public final String getLockToken(String packageName) throws RemoteException {
        return LockEntryStore.getInstance().getToken(packageName);
    }
}
