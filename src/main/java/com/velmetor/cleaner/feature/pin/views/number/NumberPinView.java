/*
 * Numeric keypad view that inflates num_pin_layout into itself and wires ten digit buttons, a
 * delete image and a submit button to one shared click listener. It keeps the typed PIN in a
 * StringBuilder that is mirrored into the password_show field. The helper listeners in this
 * package read and write the package-private pinBuffer, pinListener and passwordShow fields
 * directly, so those fields are the shared state. Entered text reaches the activity only on
 * submit, through the PinInputListener given to setPinListener.
 */
package com.velmetor.cleaner.feature.pin.views.number;

import android.content.Context;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.pin.activity.BasePinActivity;
import com.velmetor.cleaner.feature.pin.views.PinView;
import com.velmetor.cleaner.monitor.NuoApplication;

public class NumberPinView extends LinearLayout implements PinView {
    /**
     * Holds the digits typed so far; the display field is rewritten from it after every keypad
     * click.
     */
    StringBuilder pinBuffer;
    /**
     * Receives the buffered text on submit. It is null until setPinListener is called, and until
     * then submit is ignored.
     */
    BasePinActivity.PinInputListener pinListener;
    /**
     * Shows the buffered digits; its focus and touch handlers hide the soft keyboard so typing
     * goes through the keypad.
     */
    EditText passwordShow;
    private View.OnFocusChangeListener focusListener;
    private View.OnTouchListener touchListener;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private Button submitButton;
    private Button num0Button;
    private Button num1Button;
    private Button num2Button;
    private Button num3Button;
    private Button num4Button;
    private Button num5Button;
    private Button num6Button;
    private Button num7Button;
    private Button num8Button;
    private Button num9Button;
    private ImageView deleteButton;

    /**
     * Constructor used for XML inflation. The listeners are created before inflating because the
     * wiring below hands them to the child views.
     */
    public NumberPinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pinBuffer = new StringBuilder();
        focusListener = new FocusListener(this);
        touchListener = new TouchListener(this);
        clickListener = new KeypadClickListener(this);
        longClickListener = new KeypadLongClickListener(this);

        // Attaches the layout's children to this LinearLayout, so the findViewById calls below
        // resolve the buttons.
        LayoutInflater.from(context).inflate(R.layout.num_pin_layout, this);

        passwordShow = findViewById(R.id.password_show);
        passwordShow.setOnFocusChangeListener(focusListener);
        passwordShow.setOnTouchListener(touchListener);

        submitButton = findViewById(R.id.submit);
        num0Button = findViewById(R.id.num0);
        num1Button = findViewById(R.id.num01);
        num2Button = findViewById(R.id.num02);
        num3Button = findViewById(R.id.num03);
        num4Button = findViewById(R.id.num04);
        num5Button = findViewById(R.id.num05);
        num6Button = findViewById(R.id.num06);
        num7Button = findViewById(R.id.num07);
        num8Button = findViewById(R.id.num08);
        num9Button = findViewById(R.id.num09);
        deleteButton = findViewById(R.id.num_del);

        num0Button.setOnClickListener(clickListener);
        num1Button.setOnClickListener(clickListener);
        num2Button.setOnClickListener(clickListener);
        num3Button.setOnClickListener(clickListener);
        num4Button.setOnClickListener(clickListener);
        num5Button.setOnClickListener(clickListener);
        num6Button.setOnClickListener(clickListener);
        num7Button.setOnClickListener(clickListener);
        num8Button.setOnClickListener(clickListener);
        num9Button.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        // Only delete gets a long-click handler, which clears the whole entry.
        deleteButton.setOnLongClickListener(longClickListener);
    }

    @Override
    public final void setPinListener(BasePinActivity.PinInputListener listener) {
        pinListener = listener;
    }

    /**
     * Inflates and wires the same views as the constructor, using the listener fields, which must
     * already be set.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.num_pin_layout, this);

        passwordShow = findViewById(R.id.password_show);
        passwordShow.setOnFocusChangeListener(focusListener);
        passwordShow.setOnTouchListener(touchListener);

        submitButton = findViewById(R.id.submit);
        num0Button = findViewById(R.id.num0);
        num1Button = findViewById(R.id.num01);
        num2Button = findViewById(R.id.num02);
        num3Button = findViewById(R.id.num03);
        num4Button = findViewById(R.id.num04);
        num5Button = findViewById(R.id.num05);
        num6Button = findViewById(R.id.num06);
        num7Button = findViewById(R.id.num07);
        num8Button = findViewById(R.id.num08);
        num9Button = findViewById(R.id.num09);
        deleteButton = findViewById(R.id.num_del);

        num0Button.setOnClickListener(clickListener);
        num1Button.setOnClickListener(clickListener);
        num2Button.setOnClickListener(clickListener);
        num3Button.setOnClickListener(clickListener);
        num4Button.setOnClickListener(clickListener);
        num5Button.setOnClickListener(clickListener);
        num6Button.setOnClickListener(clickListener);
        num7Button.setOnClickListener(clickListener);
        num8Button.setOnClickListener(clickListener);
        num9Button.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        deleteButton.setOnLongClickListener(longClickListener);
    }

    /**
     * Uses the application context for the input method service. The window token is null while
     * the view is detached, and then nothing is hidden.
     */
    static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) NuoApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = view.getWindowToken();
        if (windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Clears buffer and display together; clearing only the display would let the next keypad
     * click bring the old digits back.
     */
    private void resetInput() {
        pinBuffer.delete(0, pinBuffer.length());
        passwordShow.setText("");
    }

    /**
     * Empties the buffer as well as the field, because each keypad click rewrites the field from
     * the buffer.
     */
    @Override
    public final void clearInput() {
        pinBuffer.delete(0, pinBuffer.length());
        passwordShow.setText("");
    }
}
