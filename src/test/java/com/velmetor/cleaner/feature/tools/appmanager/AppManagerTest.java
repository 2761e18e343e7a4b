/*
 * Installs one other package and opens AppManagerActivity. The AsyncTask's background runnable is
 * caught in a list so the test can run it by hand, and the adapter stays empty until the main
 * looper runs the posted result. It then expects one entry, the other package, which shows this
 * app's own package is left out of the list.
 */
package com.velmetor.cleaner.feature.tools.appmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.appmanager.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void listsInstalledAppsButNotThisOne() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.notes";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);

        // The task's background work is held here, to run before the UI thread takes its result.
        ArrayList<Runnable> background = new ArrayList<>();
        // The executor only collects runnables, so nothing runs in the background unless the test
        // runs it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        AppManagerActivity screen = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.app_list);
        // The first runnable submitted is the one the screen's setup started.
        background.get(0).run();
        // The apps are read in the background and reach the adapter only once the task posts back.
        assertEquals(0, list.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();

        // One entry: the installed package, and not this app.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("org.example.notes", ((AppInfo) list.getAdapter().getItem(0)).packageName);
    }
}
