/*
 * A long press on the delete button wipes the whole buffered PIN and the display field. Returning
 * false leaves the long press unconsumed, so the regular click handler may also run on release.
 */
package com.velmetor.cleaner.feature.pin.views.number;

import android.view.View;

final class KeypadLongClickListener implements View.OnLongClickListener {
    final NumberPinView view;

    KeypadLongClickListener(NumberPinView numberPinView) {
        view = numberPinView;
    }

    @Override
    public final boolean onLongClick(View view1) {
        view.pinBuffer.delete(0, view.pinBuffer.length());
        view.passwordShow.setText("");
        return false;
    }
}
