/*
 * Exercises setting, entering and resetting the PIN on the keypad screens, plus fingerprint unlock
 * and the entry screen's options menu. type presses each digit's button and then submit, and
 * message reads the screen's status line. setPin builds a SetNewPinActivity with a ui type and
 * types into it. PINs are compared as MD5 digests, both in preferences and through PinManager, and
 * each test first resets the preference store.
 */
package com.velmetor.cleaner.feature.pin.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.preference.AppPreferences;
import com.base.preference.FreshPreferences;
import com.quaroza.baselib.util.Md5Utils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.main.SecurityQAActivity;
import com.velmetor.cleaner.feature.pin.activity.EntryPinActivity;
import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;


/**
 * The PIN screens read and write the preferences, which the :protect process owns, so these tests
 * run in the JVM that stands for it (the pom's protect-process execution). On a device the screens
 * run in the main process and the same reads go through PreferenceProvider to :protect.
 */
@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
    /**
     * Index i holds the button for digit i, so a PIN character c selects DIGITS[c - '0'].
     */
    private static final int[] DIGITS = {R.id.num0, R.id.num01, R.id.num02, R.id.num03,
            R.id.num04, R.id.num05, R.id.num06, R.id.num07, R.id.num08, R.id.num09};

    @Before
    public void inProtectProcess() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // Each test gets a new application; the store must open that one's preferences, not keep
        // those of the test before.
        FreshPreferences.reset();
    }

    /**
     * Only the characters 0 to 9 map into DIGITS; any other character gives an index outside the
     * array.
     */
    private static void type(Activity screen, String pin) {
        for (char c : pin.toCharArray()) {
            screen.findViewById(DIGITS[c - '0']).performClick();
        }
        screen.findViewById(R.id.submit).performClick();
    }

    private static String message(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pin_message)).getText().toString();
    }

    /**
     * pin_ui_type is passed in the intent, and the test later reads it back from preferences as
     * the stored ui type.
     */
    private static SetNewPinActivity setPin(String pin, int uiType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNewPinActivity.class);
        intent.putExtra("pin_ui_type", uiType);
        SetNewPinActivity screen = Robolectric.buildActivity(SetNewPinActivity.class, intent).setup().get();
        type(screen, pin);
        return screen;
    }

    @Test
    public void setsPinsOfFourToNineDigitsOnTheKeypad() {
        // Two digits is under the minimum of four, so the screen shows the length message and
        // stays open.
        SetNewPinActivity screen = setPin("12", 0);
        assertEquals(screen.getString(R.string.setting_pwd_length_4), message(screen));
        assertFalse(screen.isFinishing());
        // 10 digits is too long.
        type(screen, "1234567890");
        // Ten digits is also refused, and the screen stays open.
        assertFalse(screen.isFinishing());
        type(screen, "1234");
        assertTrue(screen.isFinishing());
        // The stored value is the MD5 digest of the PIN, not the PIN itself.
        assertEquals(Md5Utils.md5("1234"), AppPreferences.Settings2.Security.getHelloWorld());

        // 9 is the longest accepted.
        assertTrue(setPin("123456789", 1).isFinishing());
        String md5 = Md5Utils.md5("123456789");
        // The second setPin replaced the first: the 9-digit digest matches and the 4-digit one no
        // longer does.
        assertTrue(PinManager.checkPin(md5));
        assertFalse(PinManager.checkPin(Md5Utils.md5("1234")));
        assertEquals(1, AppPreferences.Settings2.Security.getPinUiType());

        // Data cleared: the preferences are gone and the backup file answers.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences",
                Context.MODE_PRIVATE).edit().clear().commit();
        // After the shared preferences are cleared, the stored digest reads empty, yet hasPin and
        // checkPin still answer from PinManager's own record.
        assertEquals("", AppPreferences.Settings2.Security.getHelloWorld());
        assertTrue(PinManager.hasPin());
        assertTrue(PinManager.checkPin(md5));
        assertFalse(PinManager.checkPin(Md5Utils.md5("987654321")));
        // The record keeps both the digest and ui type 1 from the second setPin.
        PinManager.PinRecord record = PinManager.loadRecord();
        assertEquals(md5, record.key);
        assertEquals(1, record.type);
    }

    @Test
    public void wrongPinThenTheRightOneLetsTheScreenGoOn() {
        setPin("1357", 0);
        // Coming back later, a PIN is set, so the entry screen is what the caller opens.
        assertTrue(PinManager.hasPin());
        EntryPinActivity entry = Robolectric.buildActivity(EntryPinActivity.class).setup().get();
        type(entry, "0000");
        // A wrong PIN shows the wrong-password message and clears the shown digits, and the screen
        // stays open for another try.
        assertEquals(entry.getString(R.string.password_wrong), message(entry));
        assertEquals("", ((EditText) entry.findViewById(R.id.password_show)).getText().toString());
        assertFalse(entry.isFinishing());
        type(entry, "1357");
        // The right PIN finishes the screen, which is what lets its caller continue.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void forgottenPinIsResetThroughTheSecurityQuestion() {
        setPin("2468", 0);
        // type 1 opens the question screen for setting the question.
        Intent set = new Intent(RuntimeEnvironment.getApplication(), SecurityQAActivity.class).putExtra("type", 1);
        SecurityQAActivity qa = Robolectric.buildActivity(SecurityQAActivity.class, set).setup().get();
        // A PIN exists, so it is asked for before the question can be set.
        assertEquals(EntryPinActivity.class.getName(),
                shadowOf(qa).getNextStartedActivity().getComponent().getClassName());
        ((EditText) qa.findViewById(R.id.et_question)).setText("First pet?");
        ((EditText) qa.findViewById(R.id.et_answer)).setText("Rex");
        // The right button saves the question as typed and the answer as its MD5 digest.
        qa.findViewById(R.id.right_button).performClick();
        assertEquals("First pet?", AppPreferences.Settings2.Security.getPsdQuestion());
        assertEquals(Md5Utils.md5("Rex"), AppPreferences.Settings2.Security.getPsdAnswer());

        // Three wrong PINs reach the limit and open the question in verify mode.
        EntryPinActivity entry = Robolectric.buildActivity(EntryPinActivity.class).setup().get();
        type(entry, "1111");
        type(entry, "2222");
        // Two misses leave the screen open; the third finishes it and starts the question screen.
        assertFalse(entry.isFinishing());
        type(entry, "3333");
        assertTrue(entry.isFinishing());
        Intent verify = shadowOf(entry).getNextStartedActivity();
        // type 2 is the verify mode, in which the question screen shows the stored question.
        assertEquals(2, verify.getIntExtra("type", 0));

        qa = Robolectric.buildActivity(SecurityQAActivity.class, verify).setup().get();
        assertEquals("First pet?", ((TextView) qa.findViewById(R.id.user_question)).getText().toString());
        ((EditText) qa.findViewById(R.id.et_answer)).setText("Tom");
        qa.findViewById(R.id.right_button).performClick();
        // A wrong answer shows a toast and keeps the screen open; the right one finishes it and
        // starts SetNewPinActivity.
        assertEquals(qa.getString(R.string.the_answer_is_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(qa.isFinishing());
        ((EditText) qa.findViewById(R.id.et_answer)).setText("Rex");
        qa.findViewById(R.id.right_button).performClick();
        assertTrue(qa.isFinishing());
        Intent newPin = shadowOf(qa).getNextStartedActivity();
        assertEquals(SetNewPinActivity.class.getName(), newPin.getComponent().getClassName());

        SetNewPinActivity screen = Robolectric.buildActivity(SetNewPinActivity.class, newPin).setup().get();
        // The new five-digit PIN replaces 2468, so only its digest matches afterwards.
        type(screen, "97531");
        assertTrue(PinManager.checkPin(Md5Utils.md5("97531")));
        assertFalse(PinManager.checkPin(Md5Utils.md5("2468")));
    }

    @Test
    public void fingerprintMatchUnlocks() {
        AppPreferences.Settings2.AppLock.setFingerPrintUnlock(true);
        FingerprintManager manager = (FingerprintManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager sensor = Shadow.extract(manager);
        // The hardware is reported present, but no fingerprint is enrolled yet.
        sensor.setIsHardwareDetected(true);

        // With no finger enrolled the screen does not listen to the sensor.
        ActivityController<EntryPinActivity> opened = Robolectric.buildActivity(EntryPinActivity.class).setup();
        EntryPinActivity entry = opened.get();
        // The shadow throws IllegalStateException when no authentication is pending, so reaching
        // fail would mean the screen had started listening.
        try {
            sensor.authenticationSucceeds();
            fail();
        } catch (IllegalStateException noRequest) {
        }
        assertFalse(entry.isFinishing());

        // A finger enrolled while the screen was away: back in front, it listens.
        sensor.setDefaultFingerprints(1);
        // Pausing and resuming makes the screen check the sensor again, now with one enrolled
        // finger.
        opened.pause().resume();
        // A failed match shows the same wrong-password message as a bad PIN and keeps the screen
        // open.
        sensor.authenticationFails();
        assertEquals(entry.getString(R.string.password_wrong), message(entry));
        assertFalse(entry.isFinishing());
        sensor.authenticationSucceeds();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void optionsMenuSwitchesTheBackgroundType() {
        // Starts from background type 0 so that the change made by the first menu item can be
        // seen.
        AppPreferences.Settings2.AppLock.setCoverBgType(0);
        EntryPinActivity entry = Robolectric.buildActivity(EntryPinActivity.class).setup().get();
        entry.findViewById(R.id.top_more).performClick();
        // The menu is a popup window whose content is a list of three items.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, items.getAdapter().getCount());
        items.performItemClick(null, 0, 0);
        // Item 0 sets the cover background type to 1.
        assertEquals(1, AppPreferences.Settings2.AppLock.getCoverBgType());
        // Idling runs anything the menu click posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
