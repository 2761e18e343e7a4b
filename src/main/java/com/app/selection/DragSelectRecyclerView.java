/*
 * A RecyclerView that turns a touch drag into range selection on a SelectableAdapter and
 * auto-scrolls while the finger is in an edge zone. beginDrag marks the pivot row and enters drag
 * mode. dispatchTouchEvent then maps each move to an adapter position through findPosition and
 * calls selectRange with the pivot, the current row and the min and max reached. The zone bounds
 * come from initAttributes and onMeasure. Entering a zone sets scrollingUp or scrollingDown and
 * posts the shared AutoScroller, which reads those fields and scrollSpeed; ACTION_UP clears them.
 */
package com.app.selection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.R;

/**
 * Handles drag selection and automatic scrolling while dragging near the top or bottom edge.
 */
@SuppressWarnings({"WeakerAccess"})
public final class DragSelectRecyclerView extends RecyclerView {

    private static final boolean DEBUG = false;
    // Delay before the first auto-scroll step, the same interval AutoScroller waits between steps.
    private static final int SCROLL_DELAY_MS = 25;

    private SelectableAdapter<?> adapter;
    private DragSelectListener listener;
    private Paint paint;

    private int lastIndex = -1;
    private int startIndex;
    int scrollSpeed;
    // Lowest and highest positions reached in the current drag, -1 until the first move after
    // beginDrag seeds them; selectRange uses them to deselect rows the finger has left.
    private int maxIndex;
    private int minIndex;
    private boolean dragging;

    Handler handler;
    private Runnable autoScroller = new AutoScroller(this);
    boolean scrollingUp;
    boolean scrollingDown;

    private int topOffset;
    private int bottomOffset;

    private boolean overlayVisible = false;
    // Zone height in pixels; -1 turns both edge zones off, which onMeasure and the move handling
    // check with >= 0.
    private int scrollZoneHeight;
    private int topZoneStart;
    private int topZoneEnd;
    private int bottomZoneStart;
    private int bottomZoneEnd;

    private RectF topZone;
    private RectF bottomZone;

    public interface DragSelectListener {
        void onSelectionFinished();
    }

    private DragSelectRecyclerView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private DragSelectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // A no-argument Handler binds to the looper of the thread constructing the view, and
        // AutoScroller runs there.
        handler = new Handler();

        int defScrollZoneHeight = context.getResources().getDimensionPixelSize(R.dimen.drag_select_scroll_zone_height);

        if (attributeSet != null) {
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                    attributeSet, R.styleable.DragSelectRecyclerView, 0, 0);
            try {
                boolean enabled = styledAttributes.getBoolean(R.styleable.DragSelectRecyclerView_scrollZoneEnabled, true);
                if (!enabled) {
                    scrollZoneHeight = topOffset = bottomOffset = -1;
                } else {
                    scrollZoneHeight = styledAttributes.getDimensionPixelSize(R.styleable.DragSelectRecyclerView_scrollZoneHeight, defScrollZoneHeight);
                    topOffset = styledAttributes.getDimensionPixelSize(R.styleable.DragSelectRecyclerView_scrollZoneTopOffset, 0);
                    bottomOffset = styledAttributes.getDimensionPixelSize(R.styleable.DragSelectRecyclerView_scrollZoneBottomOffset, 0);
                }
            } finally {
                styledAttributes.recycle();
            }
        } else {
            // Without XML attributes the zones stay on, with the default height and zero offsets.
            scrollZoneHeight = defScrollZoneHeight;
        }
    }

    /**
     * Sets the adapter used by this view, which must derive from {@link SelectableAdapter}.
     *
     * @param adapter The adapter set in RecyclerView
     */
    private void setSelectableAdapter(SelectableAdapter<?> adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    private void setListener(@Nullable DragSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (scrollZoneHeight >= 0) {
            // Example: measured height 1000, zone height 100, topOffset 10 and bottomOffset 20
            // give a top zone of 10..110 and a bottom zone of 880..980.
            topZoneStart = topOffset;
            topZoneEnd = topZoneStart + scrollZoneHeight;
            bottomZoneStart = getMeasuredHeight() - scrollZoneHeight - bottomOffset;
            bottomZoneEnd = getMeasuredHeight() - bottomOffset;
        }
    }

    private static void noop() {
    }

    private boolean beginDrag(boolean wasPreviouslySelected, int position) {
        // Refuses only when the row was already selected and a drag is running; otherwise tracking
        // restarts from this row.
        if (wasPreviouslySelected && dragging) {
            // can't be selecting and already in selection mode
            return false;
        }

        // -1 marks min and max as unset, so the first move seeds them from the new pivot.
        lastIndex = maxIndex = minIndex = -1;

        adapter.setSelected(position, true);

        // Drag mode starts only when wasPreviouslySelected is true; with false the row is still
        // selected, but moves are not tracked.
        dragging = wasPreviouslySelected;

        // set initial position that we started dragging from
        startIndex = position;
        // Because lastIndex starts at the pivot, a move over the pivot row itself does not call
        // selectRange.
        lastIndex = position;

        return true;
    }

    private int findPosition(MotionEvent event) {
        View v = findChildViewUnder(event.getX(), event.getY());
        if (v == null) {
            // don't change dragging state or anything, may have been an awkward motion event or something
            return -2;
        }
        // SelectableAdapter.onViewHolderCreated sets this tag; any other value means positions
        // can't be looked up.
        if (v.getTag() == null || !(v.getTag() instanceof ViewHolder)) {
            throw new IllegalStateException("Make sure your adapter makes a call to super.onBindViewHolder(), and doesn't override itemView tags.");
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        return holder.getAdapterPosition();
    }

    private void enableOverlay() {
        overlayVisible = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlayVisible) {
            // The paint and both rectangles are built once, from the zone bounds and width at the
            // first overlay draw, and then reused.
            if (paint == null) {
                paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);

                topZone = new RectF(0, topZoneStart, getMeasuredWidth(), topZoneEnd);
                bottomZone = new RectF(0, bottomZoneStart, getMeasuredWidth(), bottomZoneEnd);
            }
            canvas.drawRect(topZone, paint);
            canvas.drawRect(bottomZone, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With no adapter or no items, touches are not intercepted at all.
        if (adapter == null || adapter.getItemCount() == 0) {
            return super.dispatchTouchEvent(e);
        }
        if (dragging) {
            int position = findPosition(e);

            // Lifting the finger ends the drag and stops auto-scroll, and the event is consumed.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                dragging = false;
                scrollingUp = scrollingDown = false;
                handler.removeCallbacks(autoScroller);
                return true;
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                if (scrollZoneHeight >= 0) {
                    if (e.getY() >= topZoneStart && e.getY() <= topZoneEnd) {
                        // scroll up
                        scrollingDown = false;
                        if (!scrollingUp) {
                            scrollingUp = true;
                            handler.removeCallbacks(autoScroller);
                            handler.postDelayed(autoScroller, SCROLL_DELAY_MS);
                        }
                        // This reduces to (topZoneEnd - y) / 2, so scrolling is faster nearer the
                        // top edge: with a zone of 0..100 and y = 20 it gives 80 / 2 = 40 pixels
                        // per step.
                        scrollSpeed = (int) ((topZoneEnd - topZoneStart) - (e.getY() - topZoneStart)) / 2;
                    } else if (e.getY() >= bottomZoneStart && e.getY() <= bottomZoneEnd) {
                        // scroll down
                        scrollingUp = false;
                        if (!scrollingDown) {
                            scrollingDown = true;
                            handler.removeCallbacks(autoScroller);
                            handler.postDelayed(autoScroller, SCROLL_DELAY_MS);
                        }
                        // This reduces to (y - bottomZoneStart) / 2, so scrolling is faster nearer
                        // the bottom edge: with a zone of 900..1000 and y = 980 it gives 40 pixels
                        // per step.
                        scrollSpeed = (int) ((e.getY() + bottomZoneEnd) - (bottomZoneStart + bottomZoneEnd)) / 2;
                    } else if (scrollingUp || scrollingDown) {
                        // stop scrolling
                        handler.removeCallbacks(autoScroller);
                        scrollingUp = false;
                        scrollingDown = false;
                    }
                }

                // Trace from pivot 5: moving to 6 seeds min and max at 6 and selects 5..6; moving
                // to 7 raises max to 7; returning to 5 lowers min to 5, deselects 6 and 7, then
                // resets min and max to 5.
                if (position != -2 && lastIndex != position) {
                    lastIndex = position;

                    //fall back to initial values after new pivot
                    if (minIndex == -1) {
                        minIndex = lastIndex;
                    }
                    if (maxIndex == -1) {
                        maxIndex = lastIndex;
                    }

                    if (lastIndex > maxIndex)
                        maxIndex = lastIndex;

                    if (lastIndex < minIndex)
                        minIndex = lastIndex;

                    if (adapter != null)
                        adapter.selectRange(startIndex,
                                lastIndex,
                                minIndex,
                                maxIndex);

                    // if they're the same, it means the user is dragging and their finger is right on the border
                    if (startIndex == lastIndex)
                        // recalculate min and max
                        minIndex = maxIndex = lastIndex;
                }

                // Consuming moves during a drag keeps them from reaching RecyclerView's own
                // handling.
                return true;
            }
        }
        // Any other action while dragging, and every event when not dragging, goes to RecyclerView
        // unchanged.
        return super.dispatchTouchEvent(e);
    }
}
