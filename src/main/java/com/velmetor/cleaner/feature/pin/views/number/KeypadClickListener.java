/*
 * One click handler shared by every keypad button in NumberPinView. Digit buttons append to the
 * view's pinBuffer, delete removes the last character, and submit hands the buffered text to the
 * registered PinInputListener. After each click, including clicks with unknown ids, the display
 * field is rewritten from the buffer.
 */
package com.velmetor.cleaner.feature.pin.views.number;

import android.view.View;

import com.velmetor.cleaner.R;

final class KeypadClickListener implements View.OnClickListener {
    final NumberPinView view;

    KeypadClickListener(NumberPinView numberPinView) {
        view = numberPinView;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.num0:
                view.pinBuffer.append(0);
                break;
            case R.id.num01:
                view.pinBuffer.append(1);
                break;
            case R.id.num02:
                view.pinBuffer.append(2);
                break;
            case R.id.num03:
                view.pinBuffer.append(3);
                break;
            case R.id.num04:
                view.pinBuffer.append(4);
                break;
            case R.id.num05:
                view.pinBuffer.append(5);
                break;
            case R.id.num06:
                view.pinBuffer.append(6);
                break;
            case R.id.num07:
                view.pinBuffer.append(7);
                break;
            case R.id.num08:
                view.pinBuffer.append(8);
                break;
            case R.id.num09:
                view.pinBuffer.append(9);
                break;
            // Submit leaves the buffer as is; the text stays until clearInput, a long press on
            // delete, or deletions remove it.
            case R.id.submit:
                if (view.pinListener != null) {
                    view.pinListener.onPinTextChanged(view.pinBuffer.toString());
                }
                break;
            case R.id.num_del:
                // This guard keeps delete on an empty buffer from throwing
                // StringIndexOutOfBoundsException.
                if (view.pinBuffer.length() > 0) {
                    view.pinBuffer.deleteCharAt(view.pinBuffer.length() - 1);
                }
                break;
            default:
                break;
        }
        // Exceptions from setText are caught and ignored, so a display failure does not interrupt
        // the click.
        try {
            view.passwordShow.setText(view.pinBuffer.toString());
        } catch (Exception e) {
        }
    }
}
