/*
 * Accessibility service that records the package and class of the latest window-state change in a
 * static field. getLastComponent reads that field from elsewhere in the process. Other event types
 * are ignored, and the field is cleared when the service is destroyed.
 */
package com.velmetor.cleaner.feature.applock;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

public class AppLockAccService extends AccessibilityService {

    private static ComponentName lastComponent;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            if (event != null && event.getPackageName() != null) {
                // Events with an empty package or class leave the earlier component in place.
                if (!TextUtils.isEmpty(event.getPackageName().toString())
                        && !TextUtils.isEmpty(event.getClassName())) {
                    lastComponent = new ComponentName(event.getPackageName().toString(), event.getClassName().toString());
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    /**
     * Returns null before the first recorded event and after onDestroy.
     */
    public static ComponentName getLastComponent() {
        ComponentName result = AppLockAccService.lastComponent;
        if (result != null) {
            if (result.getPackageName() == null) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lastComponent = null;
    }
}
