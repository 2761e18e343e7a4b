/*
 * On ACTION_DOWN (action value 0) on the PIN field, clears the hint and hides the soft keyboard.
 * Returning false lets the EditText still handle the touch, including taking focus.
 */
package com.velmetor.cleaner.feature.pin.views.number;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

final class TouchListener implements View.OnTouchListener {
    final NumberPinView view;

    TouchListener(NumberPinView numberPinView) {
        view = numberPinView;
    }

    @Override
    public final boolean onTouch(View view1, MotionEvent event) {
        if (event.getAction() == 0) {
            ((EditText) view1).setHint("");
            NumberPinView.hideKeyboard(view1);
        }
        return false;
    }
}
