package com.velmetor.cleaner.feature.pin.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.base.commons.BaseActivity;
import com.base.preference.AppPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.pin.views.PinView;
import com.velmetor.cleaner.util.FingerprintHelper;

/**
 * Base of the PIN screens: a prompt line over the keypad, the wallpaper behind them, fingerprint
 * listening and the options menu. Subclasses pick a mode before super.onCreate and set the
 * listener that checks what is entered.
 */
public class BasePinActivity extends BaseActivity {

    /** Modes: 0 sets a new PIN, 1 asks for the PIN inside the app, 2 is the gate over a locked app. */
    public static final int MODE_SET = 0;
    public static final int MODE_ENTRY = 1;
    public static final int MODE_GATE = 2;

    private int mode = MODE_ENTRY;
    PinStateListener stateListener;
    View wallpaperLayout;
    private TextView messageView;
    private PinView pinView;
    private FingerprintForwarder fingerprintListener;

    /** Told what was submitted on the keypad, and how a fingerprint check ended. */
    public interface PinStateListener {
        void onPinSubmitted(String pin);

        void onFingerprintResult(boolean success);
    }

    /** Told the keypad's text when its submit key is pressed. */
    public interface PinInputListener {
        void onPinTextChanged(String text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_pin_activity);

        wallpaperLayout = findViewById(R.id.wallpaper_layout);
        messageView = findViewById(R.id.pin_message);
        pinView = findViewById(R.id.pin_view);
        pinView.setPinListener(new PinTextForwarder(this));
        findViewById(R.id.top_more).setOnClickListener(new MoreButtonClickListener(this));
        fingerprintListener = new FingerprintForwarder(this);

        // Setting a PIN asks for its length; the other modes ask for the PIN itself.
        showMessage(getString(mode == MODE_SET ? R.string.setting_pwd_length_4 : R.string.input_password_short));

        // Cover type 1 is the blurred wallpaper, 0 the plain background.
        if (AppPreferences.Settings2.AppLock.getCoverBgType() == 1) {
            new WallpaperLoader(this, "pin_wallpaper").start();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStateListener(PinStateListener listener) {
        stateListener = listener;
    }

    public void showMessage(String message) {
        messageView.setTextColor(getResources().getColor(R.color.pin_text));
        messageView.setText(message);
    }

    /** Shows the error in its own colour and clears the keypad for the next try. */
    public void showError(String error) {
        messageView.setTextColor(getResources().getColor(R.color.pin_error));
        messageView.setText(error);
        pinView.clearInput();
    }

    /** Listens for a finger when the user has turned fingerprint unlock on and the device has one. */
    public void enableFingerprint() {
        if (AppPreferences.Settings2.AppLock.isFingerPrintUnlock()
                && FingerprintHelper.getInstance().isFingerprintAvailable(this)) {
            FingerprintHelper.getInstance().startListening(this, fingerprintListener);
        }
    }

    public void disableFingerprint() {
        FingerprintHelper.getInstance().stopListening();
    }

    void showOptionsMenu() {
        PopupMenu menu = new PopupMenu(this, findViewById(R.id.top_more));
        menu.getMenu().add(0, 1, 1, getString(R.string.pin_menu_wallpaper));
        menu.getMenu().add(0, 2, 2, getString(R.string.pin_menu_change_pin));
        menu.getMenu().add(0, 3, 3, getString(R.string.pin_menu_lock_type));
        menu.setOnMenuItemClickListener(new PinOptionsMenuListener(this));
        menu.show();
    }

    /** Switches between the plain background and the blurred wallpaper, and remembers the choice. */
    void toggleWallpaperType() {
        if (AppPreferences.Settings2.AppLock.getCoverBgType() == 1) {
            AppPreferences.Settings2.AppLock.setCoverBgType(0);
            wallpaperLayout.setBackgroundResource(R.color.pin_background);
        } else {
            AppPreferences.Settings2.AppLock.setCoverBgType(1);
            new WallpaperLoader(this, "pin_wallpaper").start();
        }
    }

    /** A bitmap shrunk to a sixteenth and stretched back over the view reads as a blur. */
    void blurWallpaper(Bitmap bitmap, View layout) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16),
                Math.max(1, bitmap.getHeight() / 16), true);
        layout.setBackground(new BitmapDrawable(getResources(), small));
    }
}
