/*
 * Drives the shared UI widgets inside a Robolectric CommonTitleActivity and records what their
 * listeners report in one list, which is checked through its toString. It covers the title bar's
 * back and menu clicks, the bottom bar's two modes, an item card, a loading spinner's rotation
 * over fake time, a ripple row's delayed click and a dialog's button. Checks that depend on time
 * move the main looper's clock with idleFor instead of waiting.
 */
package com.pelvivel.base.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.commons.CommonDialog;
import com.base.commons.CommonTitleActivity;
import com.pelvivel.base.ui.R;
import com.pelvivel.base.ui.view.avi.AVLoadingIndicatorView;
import com.pelvivel.base.ui.view.ripple.RRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private CommonTitleActivity activity;
    /**
     * JUnit builds a new test object for each test, so the list starts empty every time.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views can be added to it
        // and found at once.
        activity = Robolectric.buildActivity(CommonTitleActivity.class).setup().get();
    }

    @Test
    public void titleBarBackAndMenuReachTheScreensListener() {
        // As a screen does: its layout holds the bar, then initTitle finds it.
        activity.setContentView(new CommonTitleLayout(activity, Robolectric.buildAttributeSet().build()));
        activity.initTitle("Notes", new CommonTitleLayout.TitleActionListener() {
            @Override
            public void onBack() {
                events.add("back");
            }

            @Override
            public void onAction(CommonTitleLayout.TitleAction titleAction) {
                events.add(titleAction);
            }
        });
        activity.setMenuIcon(android.R.drawable.ic_menu_edit);

        assertEquals("Notes", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.back_icon).performClick();
        // The menu icon set above makes the menu view visible, and its click arrives as the
        // TitleAction SELECT_ALL.
        activity.getMenuView().performClick();
        assertEquals(View.VISIBLE, activity.getMenuView().getVisibility());
        // The list's toString keeps the order of events, so back must be reported before the
        // action.
        assertEquals("[back, SELECT_ALL]", events.toString());
    }

    @Test
    public void bottomBarSwitchesBetweenPrimaryButtonAndButtonPair() {
        BottomButtonLayout bar = new BottomButtonLayout(activity, Robolectric.buildAttributeSet().build());
        // One listener on the bar gets the clicks of all three buttons and records each button's
        // shown text.
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add(((Button) v).getText().toString());
            }
        });
        bar.setPrimaryText("add");
        bar.setButtonTexts("Delete", "Restore");
        View primary = bar.findViewById(R.id.primary_button);
        View pair = bar.findViewById(R.id.loading_view);

        // Each mode hides the other side with INVISIBLE, not GONE.
        bar.showPrimaryButton();
        assertEquals(View.VISIBLE, primary.getVisibility());
        assertEquals(View.INVISIBLE, pair.getVisibility());
        primary.performClick();

        bar.showLoadingView();
        assertEquals(View.INVISIBLE, primary.getVisibility());
        assertEquals(View.VISIBLE, pair.getVisibility());
        bar.findViewById(R.id.left_button).performClick();
        bar.findViewById(R.id.right_button).performClick();
        // The primary text given as "add" reads back from the button as "ADD".
        assertEquals("[ADD, Delete, Restore]", events.toString());
    }

    @Test
    public void itemCardShowsItsTextsAndReportsTheClick() {
        ItemLayout card = new ItemLayout(activity);
        // With null in the fourth place no icon is shown, and its view is GONE.
        card.bind(10, "Rate us", "Five stars help", null, "OK");
        card.setOnItemClickListener(new ItemLayout.OnItemClickListener() {
            @Override
            public void onItemClick() {
                events.add("card");
            }
        });

        assertEquals("Rate us", ((TextView) card.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Five stars help", ((TextView) card.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("OK", ((TextView) card.findViewById(R.id.note)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.icon).getVisibility());
        card.findViewById(R.id.clickable_container).performClick();
        assertEquals("[card]", events.toString());
    }

    /** Records the spinner's rotation and its dots. */
    static final class RecordingCanvas extends Canvas {
        /**
         * Only the last rotation is kept, and that is the angle drawnRotation reports.
         */
        float degrees;
        int circles;

        @Override
        public void rotate(float degrees) {
            this.degrees = degrees;
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, android.graphics.Paint paint) {
            circles++;
        }
    }

    private static float drawnRotation(View view) {
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        // Each frame draws eight dots, so a frame with any other count fails here before the
        // rotation is compared.
        assertEquals(8, canvas.circles);
        return canvas.degrees;
    }

    @Test
    public void loadingSpinnerTurnsUntilStopped() {
        // Frames then come only as the clock is moved on, not all at once.
        ShadowChoreographer.setPaused(true);
        AVLoadingIndicatorView spinner = new AVLoadingIndicatorView(activity, Robolectric.buildAttributeSet().build());
        // Unspecified specs let the spinner take its own size, and layout gives it that size
        // before anything is drawn.
        spinner.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        spinner.layout(0, 0, spinner.getMeasuredWidth(), spinner.getMeasuredHeight());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        float turning = drawnRotation(spinner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        float stoppedAt = drawnRotation(spinner);
        // 250 ms of clock passed between the two frames, so the angle must have moved by more than
        // 0.01 degrees.
        assertNotEquals(turning, stoppedAt, 0.01F);

        spinner.stopAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // After stopAnimation no frame changes the angle, so it must match the last drawn one
        // exactly.
        assertEquals(stoppedAt, drawnRotation(spinner), 0.0F);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, and metaState is 0, so the event carries only
        // its action and position.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void rippleLayoutClicksAfterTheReleaseAnimation() {
        final RRelativeLayout row = new RRelativeLayout(activity, Robolectric.buildAttributeSet().build());
        row.layout(0, 0, 200, 100);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add(v == row ? "row" : v);
            }
        });

        // (150, 50) is inside the wide row, so the move keeps the gesture.
        touch(row, MotionEvent.ACTION_DOWN, 50, 50);
        touch(row, MotionEvent.ACTION_MOVE, 150, 50);
        touch(row, MotionEvent.ACTION_UP, 150, 50);
        // On release the click waits for the ripple animation, so nothing has been recorded yet.
        assertTrue(events.isEmpty());
        // One second of looper time lets the animation end and the click be delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[row]", events.toString());
    }

    @Test
    public void dialogShowsOnAttachAndClosesAfterItsButton() {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.attachActivity(activity);
        dialog.setTitle("Enjoying the app?");
        dialog.setPositiveButton("RATE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add("rate");
            }
        });

        // attachActivity alone has shown the dialog; the test makes no show call.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertSame(dialog, shown);
        assertTrue(shown.isShowing());
        // The positive button is found through the app module's R class.
        shown.findViewById(com.velmetor.cleaner.R.id.dialog_positive).performClick();
        assertEquals("[rate]", events.toString());
        // Clicking the button runs its listener and closes the dialog.
        assertFalse(shown.isShowing());
    }
}
