/*
 * Wraps a call to the application's onAppStarted in a Runnable so it can be posted and run later.
 */
package com.velmetor.cleaner.monitor;

final class AppStartTask implements Runnable {
	final NuoApplication application;

	AppStartTask(final NuoApplication application) {
		this.application = application;
	}

	@Override
	public final void run() {
		this.application.onAppStarted();
	}
}
