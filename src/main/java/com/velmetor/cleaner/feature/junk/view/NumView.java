/*
 * Draws a large primary text centred in the view, with an optional smaller secondary text to its
 * upper right and tertiary text to its lower right, all in one colour. NumViewLayoutListener
 * captures the view size after layout. Until then viewWidth and viewHeight are 0, and text is
 * placed around the top-left corner. Setters store text and invalidate, and onDraw measures the
 * texts so that the primary and secondary together are centred as one block.
 */
package com.velmetor.cleaner.feature.junk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.DimenUtil;
import com.velmetor.cleaner.R;

public class NumView extends View {

    /**
     * Set by NumViewLayoutListener once the view has a non-zero size; drawing uses half of each as
     * the centre.
     */
    protected float viewWidth = 0;

    protected float viewHeight = 0;

    private String primaryText = "";

    private String secondaryText = "";

    private String tertiaryText = "";

    /**
     * Sizes are converted from sp to pixels once, when the view is created.
     */
    private int primaryTextSize = DimenUtil.spToPx(50.0F);

    private int secondaryTextSize = DimenUtil.spToPx(18.0F);

    private int tertiaryTextSize = DimenUtil.spToPx(18.0F);


    /**
     * Field initialisers run after the super constructor, so getContext is already available here.
     */
    private int textColor = getContext().getResources().getColor(R.color.common_title_bg);

    /**
     * A scratch rectangle reused for every text measurement, so drawing does not allocate bounds.
     */
    private Rect textBounds = new Rect();


    protected Paint primaryPaint = new Paint();

    private Paint secondaryPaint;

    protected Paint tertiaryPaint;


    public NumView(Context context, AttributeSet attrs) {
        super(context, attrs);

        primaryPaint.setColor(textColor);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setTextSize(primaryTextSize);

        secondaryPaint = new Paint();
        secondaryPaint.setColor(textColor);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setTextSize(secondaryTextSize);


        tertiaryPaint = new Paint();
        tertiaryPaint.setColor(textColor);
        tertiaryPaint.setTextSize(tertiaryTextSize);
        tertiaryPaint.setAntiAlias(true);


        getViewTreeObserver().addOnGlobalLayoutListener(new NumViewLayoutListener(this));
    }


    /**
     * 主文本
     *
     * @param mainText
     */
    public final void setPrimaryText(String mainText) {
        primaryText = mainText;
        invalidate();
    }


    /**
     * 次要文本
     *
     * @param secondaryText
     */
    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        invalidate();
    }


    /**
     * 第三文本
     *
     * @param tertiaryText
     */
    private void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
        invalidate();
    }


    private String getPrimaryText() {
        return primaryText;
    }


    private String getSecondaryText() {
        return secondaryText;
    }


    private String getTertiaryText() {
        return tertiaryText;
    }


    /**
     * Rebuilds all three paints with the default sizes and colour and registers another layout
     * listener.
     */
    private void initPaints() {
        primaryPaint = new Paint();
        primaryPaint.setColor(textColor);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setTextSize(primaryTextSize);

        secondaryPaint = new Paint();
        secondaryPaint.setColor(textColor);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setTextSize(secondaryTextSize);


        tertiaryPaint = new Paint();
        tertiaryPaint.setColor(textColor);
        tertiaryPaint.setTextSize(tertiaryTextSize);
        tertiaryPaint.setAntiAlias(true);

        getViewTreeObserver().addOnGlobalLayoutListener(new NumViewLayoutListener(this));

    }

    /**
     * Switches all three paints to opaque white; because no invalidate is issued, the change shows
     * on the next redraw.
     */
    public final void resetColors() {
        HostProxyManager.checkHostProxy();
        primaryPaint.setColor(0xffffffff);
        secondaryPaint.setColor(0xffffffff);
        tertiaryPaint.setColor(0xffffffff);
    }

    /**
     * A value of -1 leaves that size unchanged, and other values are in sp and converted to
     * pixels. No redraw is requested.
     */
    private void setTextSizes(int primary, int secondary, int tertiary) {
        if (primary != -1)
            primaryPaint.setTextSize(DimenUtil.spToPx(primary));
        if (secondary != -1)
            secondaryPaint.setTextSize(DimenUtil.spToPx(secondary));
        if (tertiary != -1)
            tertiaryPaint.setTextSize(DimenUtil.spToPx(tertiary));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without primary text nothing is drawn, even if secondary or tertiary text is set.
        if (TextUtils.isEmpty(primaryText))
            return;

        // The height of the glyph 0 serves as the digit height, so the layout stays steady while
        // the number changes.
        primaryPaint.getTextBounds("0", 0, 1, textBounds);
        float primaryHeight = textBounds.bottom - textBounds.top;
        float primaryTextWidth = primaryPaint.measureText(primaryText);
        float secondaryTextWidth = 0;

        if (!TextUtils.isEmpty(secondaryText)) {
            secondaryPaint.getTextBounds("0", 0, 1, textBounds);
            // The secondary baseline sits one secondary digit height below the top of the primary
            // digits, so the tops line up.
            float secondaryHeight = textBounds.bottom - textBounds.top;
            secondaryTextWidth = secondaryPaint.measureText(secondaryText);
            // For example, in a 300-wide view with a 100-wide primary and a 40-wide secondary, the
            // primary spans 80 to 180 and the secondary starts at 180. That centres the 140-wide
            // pair.
            canvas.drawText(secondaryText,
                    viewWidth / 2 + primaryTextWidth / 2 - secondaryTextWidth / 2,
                    viewHeight / 2 - primaryHeight / 2 + secondaryHeight,
                    secondaryPaint);
        }

        if (!TextUtils.isEmpty(tertiaryText)) {
            tertiaryPaint.getTextBounds("0", 0, 1, textBounds);
            // Tertiary text uses the secondary's x and the primary's baseline, so it sits under
            // the secondary at the foot of the digits.
            canvas.drawText(tertiaryText,
                    viewWidth / 2 + primaryTextWidth / 2 - secondaryTextWidth / 2,
                    viewHeight / 2 + primaryHeight / 2,
                    tertiaryPaint);
        }


        // The primary starts one secondary width left of true centre, which leaves room for the
        // secondary after it.
        canvas.drawText(primaryText,
                viewWidth / 2 - primaryTextWidth / 2 - secondaryTextWidth / 2,
                viewHeight / 2 + primaryHeight / 2,
                primaryPaint);

    }

    /**
     * Lays out the texts exactly as onDraw does; keep the two in step.
     */
    private void drawTexts(Canvas canvas) {
        if (TextUtils.isEmpty(primaryText)) {
            return;
        }

        primaryPaint.getTextBounds("0", 0, 1, textBounds);
        final float primaryHeight = textBounds.bottom - textBounds.top;
        final float primaryTextWidth = primaryPaint.measureText(primaryText);
        float secondaryTextWidth = 0;

        if (!TextUtils.isEmpty(secondaryText)) {
            secondaryPaint.getTextBounds("0", 0, 1, textBounds);
            final float secondaryHeight = textBounds.bottom - textBounds.top;
            secondaryTextWidth = secondaryPaint.measureText(secondaryText);

            canvas.drawText(secondaryText,
                    viewWidth / 2 + primaryTextWidth / 2 - secondaryTextWidth / 2,
                    viewHeight / 2 - primaryHeight / 2 + secondaryHeight,
                    secondaryPaint);
        }

        if (!TextUtils.isEmpty(tertiaryText)) {
            tertiaryPaint.getTextBounds("0", 0, 1, textBounds);

            canvas.drawText(tertiaryText,
                    viewWidth / 2 + primaryTextWidth / 2 - secondaryTextWidth / 2,
                    viewHeight / 2 + primaryHeight / 2,
                    tertiaryPaint);
        }

        canvas.drawText(primaryText,
                viewWidth / 2 - primaryTextWidth / 2 - secondaryTextWidth / 2,
                viewHeight / 2 + primaryHeight / 2,
                primaryPaint);

    }

}
