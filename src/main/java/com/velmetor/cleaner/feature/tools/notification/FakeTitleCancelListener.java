/*
 * Cancel-button handler of the custom-title dialog that MenuItemClickListener builds. It keeps a
 * reference to that listener, and a click runs no code of its own.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.view.View;

final class FakeTitleCancelListener implements View.OnClickListener {
    final MenuItemClickListener menuItemClickListener;

    FakeTitleCancelListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    @Override
    public final void onClick(View v) {
    }
}
