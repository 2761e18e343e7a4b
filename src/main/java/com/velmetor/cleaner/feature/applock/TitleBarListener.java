/*
 * Connects the title bar to AppLockMainActivity. Any title action opens the overflow menu,
 * whichever action is passed, and the back control behaves like the system back button.
 */
package com.velmetor.cleaner.feature.applock;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleBarListener
    implements CommonTitleLayout.TitleActionListener
{
    final AppLockMainActivity activity;

    TitleBarListener(AppLockMainActivity applockmainactivity)
    {
        activity = applockmainactivity;
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction titleaction)
    {
        activity.showMoreMenu();
    }

    @Override
    public final void onBack()
    {
        activity.onBackPressed();
    }
}
