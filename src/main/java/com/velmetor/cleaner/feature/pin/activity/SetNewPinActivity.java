package com.velmetor.cleaner.feature.pin.activity;

import android.os.Bundle;

import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.Md5Utils;
import com.velmetor.cleaner.feature.pin.lock.PinManager;

/**
 * Sets a new PIN. The extra "pin_ui_type" (0 number, 1 pattern) is stored with it; the keypad is
 * the only input there is.
 */
public class SetNewPinActivity extends BasePinActivity {
    int uiType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMode(MODE_SET);
        super.onCreate(savedInstanceState);
        uiType = getIntent().getIntExtra("pin_ui_type", 0);
        setStateListener(new SetNewPinCallback(this));
    }

    /** Saves the PIN, already of a valid length, as its MD5 in the preferences and the backup file. */
    void onPinEntered(String pin) {
        PinManager.saveCredential(Md5Utils.md5(pin.trim()), uiType);
        Logger.log("PINx", "set new pin, type " + uiType);
        finish();
    }
}
