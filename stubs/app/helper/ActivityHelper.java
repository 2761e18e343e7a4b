// Stand-in for the outside screen helper app.helper.ActivityHelper (the first commit calls it by
// renamed names in JunkCleanActivity, c.a.c_2; it is not served here): it only holds the screen
// and its view.
package app.helper;

import android.app.Activity;
import android.view.View;

/**
 * Follows one screen from onCreate to onDestroy: attach() when it opens, attachView() with the
 * view a finished animation leaves behind, release() when it closes.
 */
public final class ActivityHelper {
    private Activity activity;
    private View view;

    private ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public static ActivityHelper attach(Activity activity) {
        return new ActivityHelper(activity);
    }

    public void attachView(View view) {
        this.view = view;
    }

    /**
     * Drops the screen and its view so neither outlives the activity.
     */
    public void release() {
        activity = null;
        view = null;
    }
}
