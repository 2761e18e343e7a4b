package com.velmetor.cleaner.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint unlock through the system's fingerprint service. One listening session at a time.
 */
public final class FingerprintHelper {
    private static final FingerprintHelper INSTANCE = new FingerprintHelper();

    private CancellationSignal cancellationSignal;

    /**
     * How a listening session went, told on the main thread.
     */
    public interface AuthenticationListener {
        /**
         * The session was stopped, by stopListening or by the system.
         */
        void onCancelled();

        /**
         * A finger was read: true when it matched an enrolled one. A wrong finger leaves the
         * sensor listening; an error of the sensor ends the session with false.
         */
        void onResult(boolean success);
    }

    private FingerprintHelper() {
    }

    public static FingerprintHelper getInstance() {
        return INSTANCE;
    }

    /**
     * True when the device has a fingerprint sensor and at least one finger is enrolled.
     */
    public boolean isFingerprintAvailable(Context context) {
        FingerprintManager manager = getManager(context);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /**
     * Stops any earlier session, then listens for a finger until a match, an error or
     * stopListening.
     */
    public void startListening(Context context, AuthenticationListener listener) {
        stopListening();
        FingerprintManager manager = getManager(context);
        if (manager == null) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, new AuthCallback(listener), null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Null below Android 6, which has no fingerprint service, or on a device without one.
     */
    private static FingerprintManager getManager(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    private static final class AuthCallback extends FingerprintManager.AuthenticationCallback {
        private final AuthenticationListener listener;

        AuthCallback(AuthenticationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            listener.onResult(true);
        }

        @Override
        public void onAuthenticationFailed() {
            listener.onResult(false);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                    || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                listener.onCancelled();
            } else {
                listener.onResult(false);
            }
        }
    }
}
