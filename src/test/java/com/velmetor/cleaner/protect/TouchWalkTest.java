package com.velmetor.cleaner.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velmetor.cleaner.feature.junk.JunkService;
import com.velmetor.cleaner.feature.main.MainActivity;
import com.velmetor.cleaner.feature.memory.BoostService;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The walk from the start by touch on a phone of 360 by 740 dp: the launcher screen hands on to the
 * main screen; each control there is touched, and so is each control of the tab, screen or dialog
 * that a touch opens, up to the third touch. Each control on the way must have a size, lie on the
 * screen (or in a list or scroll view that brings it there) and be pressed by a touch at its
 * centre. The device's part is played as in StartRunTest, with two apps installed and the bound
 * services handed their binders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class TouchWalkTest {

    private final Set<View> checked = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<String> opened = new HashSet<>();
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlWithinThreeTouchesTakesATouch() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        for (Class<? extends Service> type : Arrays.asList(JunkService.class, BoostService.class, MonitorService.class)) {
            Intent bind = new Intent(app, type);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, type),
                    Robolectric.setupService(type).onBind(bind));
        }
        for (String pkg : new String[] {"com.example.chat", "com.example.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity loading = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The loading screen starts the main one from its work thread.
        Intent main = null;
        for (int i = 0; i < 40 && main == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(loading).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        open(main, 1);
        System.out.println("walked " + checked.size() + " controls on " + opened.size() + " screens: " + opened);
        assertTrue("controls that a touch does not reach:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** Opens the screen and walks it; touch is the number of the touch its controls take. */
    private void open(Intent intent, int touch) throws Exception {
        opened.add(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen;
        try {
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (RuntimeException e) {
            // The notes keep their database in the main process, which this JVM does not stand for.
            if (!String.valueOf(e.getMessage()).contains("un-UI process")) {
                throw e;
            }
            return;
        }
        shadowOf(Looper.getMainLooper()).idle();
        walk(screen.get().getWindow().getDecorView(), touch);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void walk(View root, int touch) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        // The controls already shown before this touch are the outer walk's.
        controls.removeAll(checked);
        checked.addAll(controls);
        for (View control : controls) {
            if (!reached(root, control) || touch == 3) {
                continue;
            }
            Dialog before = ShadowDialog.getLatestDialog();
            press(root, control, MotionEvent.ACTION_UP);
            // Lets a tab or a list finish its move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent started = shadowOf(app).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getPackageName().equals(app.getPackageName())) {
                if (!opened.contains(started.getComponent().getClassName())) {
                    open(started, touch + 1);
                }
            } else if (dialog != null && dialog != before && dialog.isShowing()) {
                walk(dialog.getWindow().getDecorView(), touch + 1);
                dialog.dismiss();
            } else {
                // A tab or a list that the touch showed.
                walk(root, touch + 1);
            }
        }
    }

    /**
     * Records a control that is 0 px, off the screen or not pressed by a touch at its centre. One
     * outside the screen in a list, a scroll view or another tab is left for when it is shown.
     */
    private boolean reached(View root, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        boolean offAcross = x < 0 || x >= root.getWidth();
        boolean offDown = y < 0 || y >= root.getHeight();
        boolean off = offAcross && !scrolls(control, true) || offDown && !scrolls(control, false);
        if (!off && (offAcross || offDown) && control.getWidth() > 0 && control.getHeight() > 0) {
            checked.remove(control);
            return false;
        }
        String fault = control.getWidth() == 0 || control.getHeight() == 0 ? "is 0 px"
                : off ? "is off the screen"
                : !press(root, control, MotionEvent.ACTION_CANCEL) ? "is not reached by a touch" : null;
        if (fault != null) {
            faults.add(name(control) + " at " + at[0] + "," + at[1] + " " + control.getWidth() + "x"
                    + control.getHeight() + " " + fault);
        }
        return fault == null;
    }

    /** Touches the centre of the control, ends the touch with the given action, tells if it pressed. */
    private static boolean press(View root, View control, int end) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        boolean pressed = control.isPressed();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, end, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return pressed;
    }

    /** The shown controls: clickable views, and the rows of a list that takes item clicks. */
    private static void collect(View view, List<View> controls) {
        if (!view.isShown()) {
            return;
        }
        boolean row = view.getParent() instanceof AdapterView
                && ((AdapterView<?>) view.getParent()).getOnItemClickListener() != null;
        if (row || !(view instanceof AdapterView) && (view.isClickable() || view.hasOnClickListeners())) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), controls);
            }
        }
    }

    /** Tells if a list, scroll view or pager around the view can bring it onto the screen. */
    private static boolean scrolls(View view, boolean across) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View scroller = (View) parent;
            if (across ? scroller.canScrollHorizontally(1) || scroller.canScrollHorizontally(-1)
                    : scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generated) {
            id = "#" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getContext().getClass().getSimpleName() + " " + view.getClass().getSimpleName() + id + text;
    }
}
