package com.velmetor.cleaner.feature.pin.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velmetor.cleaner.feature.pin.lock.PinManager;

/**
 * Asks for the PIN before a protected screen goes on. At the limit of wrong tries the security
 * question, when one is set, takes over.
 */
public class EntryPinActivity extends BasePinActivity {
    /** Wrong tries on this visit, or since the limit was last reached. */
    static int launchCount = 0;
    int uiType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMode(MODE_ENTRY);
        super.onCreate(savedInstanceState);
        launchCount = 0;
        // The stored type is kept when the credential is saved again after a right PIN.
        PinManager.PinRecord record = PinManager.loadRecord();
        uiType = record != null ? record.type : 0;
        setStateListener(new EntryPinCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableFingerprint();
    }

    @Override
    protected void onPause() {
        super.onPause();
        disableFingerprint();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen, as on the app-lock gate; this screen stays over the
        // protected one until the PIN or the fingerprint is right.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }

    /** The limit was reached: counting starts again. */
    static void onTooManyAttempts() {
        launchCount = 0;
    }
}
