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

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void listsInstalledAppsButNotThisOne() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.notes";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);

        AppManagerActivity screen = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.app_list);
        // The apps are read on the task's background thread and shown once it posts back.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("org.example.notes", ((AppInfo) list.getAdapter().getItem(0)).packageName);
    }
}
