/*
 * Binder callback for a cache removal request that releases one waiting thread through the shared
 * latch, whatever the outcome.
 */
package com.velmetor.cleaner.feature.junk.cache;

import android.content.pm.IPackageDataObserver;

import com.quaroza.baselib.log.Logger;

import java.util.concurrent.CountDownLatch;

/** Counts down the latch once an app's cache removal has completed. */
final class PackageDataObserver extends IPackageDataObserver.Stub {
	final PackageScanner scanner;
	final CountDownLatch latch;

	PackageDataObserver(PackageScanner clearApp, CountDownLatch countDownLatch2) {
    	super();
    	
    	this.scanner
    		= clearApp;
    	this.latch
    		= countDownLatch2;
    }
  
    @Override  
    public final void onRemoveCompleted(String packageName, boolean succeeded) {
    	Logger.debug();
    	// Counted down even when succeeded is false, so one callback per request is enough for the
    	// waiter to go on.
    	latch.countDown();
    }  
}
