/*
 * When the PIN display field gains focus, clears its hint and hides the soft keyboard so digits
 * come from the keypad buttons; losing focus does nothing.
 */
package com.velmetor.cleaner.feature.pin.views.number;

import android.view.View;
import android.widget.EditText;

final class FocusListener implements View.OnFocusChangeListener {
    final NumberPinView view;

    FocusListener(NumberPinView numberPinView) {
        view = numberPinView;
    }

    @Override
    public final void onFocusChange(View view1, boolean focused) {
        if (focused) {
            ((EditText) view1).setHint("");
            NumberPinView.hideKeyboard(view1);
        }
    }
}
