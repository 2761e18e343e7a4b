/*
 * Holds the geometry and paints for one ring of the gauge and draws its layers. These are a thin
 * outer track with a gap for a curved label, a wide middle band of segments, a thinner inner band,
 * and solid progress segments drawn over the middle band. The owner sets the center, angles,
 * segment count and colors, then calls updateLayout. updateLayout rebuilds the segment list, the
 * three bounding squares and each paint's width and alpha, and the draw methods rely on it having
 * run. RingSegment stores one segment's start and sweep and draws it with whatever bounds and
 * paint it is given.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.ArrayList;

public final class RatingRing {
    // Constants
    private static final int STROKE_UNIT = 1;
    /**
     * Alpha levels: 255 for progress and labels, 255*0.2 = 51 for the inner band, 255*0.4 = 102
     * for the track, and 255*0.3 = 76 for the middle band.
     */
    private static final int FULL_ALPHA = 255;
    private static final int OUTER_ALPHA = (int)(FULL_ALPHA * 0.2f);
    private static final int TRACK_ALPHA = (int)(FULL_ALPHA * 0.4f);
    private static final int MIDDLE_ALPHA = (int)(FULL_ALPHA * 0.3f);

    // Objects
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint middlePaint;
    private Paint innerPaint;

    private TextPaint labelPaint;
    /**
     * Rebuilt by updateLayout, and null until then.
     */
    private ArrayList<RingSegment> segments;
    private String label;
    /**
     * Square around the outer track and the label. middleBounds and innerBounds are the smaller
     * squares for the two segment bands.
     */
    private RectF bounds;
    private RectF middleBounds;
    private RectF innerBounds;

    /**
     * Set by markSingleRing. It changes segment spacing and the label path for a ring that spans
     * the full circle.
     */
    private boolean singleRing = false;
    private boolean showLabel = true;
    /**
     * Default of 10 segments, which setSegmentCount can replace before updateLayout runs.
     */
    private int segmentCount = 10;
    /**
     * How many segments, counted from the first, onDraw lets the progress fill colour.
     */
    private int progressSegments = 5;

    // Configuration
    private int centerX;
    private int centerY;
    /**
     * The smaller of centerX and centerY, from which the text size and band widths are derived.
     */
    private int size;
    private int trackWidth;
    private int ringWidth;
    private int innerWidth;
    private int textSize;

    // 计算值
    private float startAngle;
    /**
     * Angles in Canvas.drawArc terms: 0 points right and positive angles turn clockwise.
     */
    private float sweepAngle;

    public RatingRing(String label) {
    	// 标签 --> CPU
        this.label = label;

    	// 初始化各类画笔
        trackPaint = new Paint();
        progressPaint = new Paint();
        middlePaint = new Paint();
        innerPaint = new Paint();

        labelPaint = new TextPaint();

    	// Default color
        setAllColors(0xffffffff);
    }

    /**
     * Derives the bounding squares from the current center in the same way updateLayout does.
     */
    private void computeBounds () {

        // 边值 min
        size = (centerX > centerY) ? centerY : centerX;

        // Calculate component sizes
        textSize = size / 10;
        ringWidth = size / 10;
        innerWidth = ringWidth / 3;
        trackWidth = innerWidth / 3;

        int outerBounds = size - (textSize / 2);
        // The middle band's outer edge lands one text height inside the outer radius, which keeps
        // the label's band clear.
        int middleBounds = outerBounds - (textSize / 2) - (textSize / 2) - (ringWidth / 2);
        // The inner band's outer edge meets the middle band's inner edge.
        int innerBounds = middleBounds - (ringWidth / 2) - (innerWidth / 2);

        // Calculate the bounds rectangle to use in drawing
        bounds = new RectF();
        this.middleBounds = new RectF();
        this.innerBounds = new RectF();
        
        bounds.left = centerX - outerBounds;
        bounds.top = centerY - outerBounds;
        bounds.right = centerX + outerBounds;
        bounds.bottom = centerY + outerBounds;

        this.middleBounds.left = centerX - middleBounds;
        this.middleBounds.top = centerY - middleBounds;
        this.middleBounds.right = centerX + middleBounds;
        this.middleBounds.bottom = centerY + middleBounds;

        this.innerBounds.left = centerX - innerBounds;
        this.innerBounds.top = centerY - innerBounds;
        this.innerBounds.right = centerX + innerBounds;
        this.innerBounds.bottom = centerY + innerBounds;
    }

    /**
     * Applies the same widths and alphas as updateLayout.
     */
    private void initPaints() {
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setAlpha(TRACK_ALPHA);

        // Configure progress
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setAlpha(FULL_ALPHA);

        // Configure middle segments
        middlePaint.setAntiAlias(true);
        middlePaint.setStyle(Paint.Style.STROKE);
        middlePaint.setStrokeWidth(ringWidth);
        middlePaint.setAlpha(MIDDLE_ALPHA);

        // Configure inner segments
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(innerWidth);
        innerPaint.setAlpha(OUTER_ALPHA);

        // Configure label
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(textSize);
        labelPaint.setAlpha(FULL_ALPHA);
    }
    
    /**
     * Generate individual ring segments per ring segment count
     */
    
    private void createSegments() {
        segments = new ArrayList<RingSegment>();

        // A 1-degree gap goes between segments, and a single ring also gets one after its last
        // segment so the seam of the closed circle shows a gap. With 115 degrees and 10 segments:
        // (115 - 9) / 10 = 10.6 degrees each.
        float segmentSweep = singleRing ? ((sweepAngle - (STROKE_UNIT * segmentCount))/segmentCount) : ((sweepAngle - (STROKE_UNIT * (segmentCount - 1)))/segmentCount);
        float segmentStart;

        for (int idx = 0; idx < segmentCount; idx++) {
            // Each segment starts one unit after the previous one ends, at start + idx * 11.6 in
            // the example, so the tenth segment ends at start + 115.
            segmentStart = startAngle + (idx * (STROKE_UNIT + segmentSweep));
            segments.add(new RingSegment(segmentStart, segmentSweep));
        }
    }

    /**
     * Rendering methods
     */
    protected final void drawMiddleSegments(Canvas canvas) {
        // Draw each ring segment to the canvas
        for (RingSegment segment : segments) {
            // Drawn with the middle paint's 30 percent alpha, these form the dim band that the
            // progress paint fills in.
            segment.drawSegment(canvas, middleBounds, middlePaint);
        }
    }

    /**
     * Indexes at or past segmentCount are ignored, so onDraw's index loop cannot read beyond the
     * segment list.
     */
    protected final void drawProgressSegment(Canvas canvas, int progressIdx) {
        // Draw through the progress value
        if (progressIdx >= segmentCount) { return; }
        RingSegment segment = segments.get(progressIdx);
        segment.drawSegment(canvas, middleBounds, progressPaint);
    }

    protected final void drawInnerSegments(Canvas canvas) {

        // 每个环形段都绘制到画布
        for (RingSegment segment : segments) {
            // 逐个进行渲染
            segment.drawSegment(canvas, innerBounds, innerPaint);
        }
    }

    /**
     * Draws nothing while fully transparent or when labels are hidden. The label is centered on
     * the ring's middle angle.
     */
    protected final void drawLabel(Canvas canvas, int alpha) {
        // 不可见或不显示标签时不绘制
        if (alpha <= 0 || !showLabel) { return; }

        // 绘制轨迹路径
        Path arcPath = new Path();
        // 周长
        float arcCircumference = (float)(Math.PI * (bounds.right - bounds.left));
        // The label's width in degrees is its pixel width divided by the outer circumference,
        // times 360. A diameter of 570 gives a circumference of about 1790.7, so a 90-pixel label
        // spans about 18.1 degrees.
        float labelSweepAngle = (360 / arcCircumference) * labelPaint.measureText(label);
        // 开始 + sweep / 2 -- 标签
        float labelStartAngle = startAngle + (sweepAngle / 2) - (labelSweepAngle / 2);

        // Add arc to path
        if (this.singleRing) {
            // With a sweep of 360, this path begins 180 degrees before the label start and covers
            // 180 degrees, so it ends at the label start.
            arcPath.addArc(bounds, labelStartAngle  - (sweepAngle / 2), (sweepAngle / 2));
        } else {
            arcPath.addArc(bounds, labelStartAngle, sweepAngle);
        }

        // Draw label path
        labelPaint.setAlpha(alpha);
        // The vertical offset moves the baseline a third of the text size off the path.
        canvas.drawTextOnPath(label, arcPath, 0, (textSize/3), labelPaint);
    }

    /**
     *  以下为 外环的绘制 &&  Getter / Setter 
     */
    protected final void drawOuterArcs(Canvas canvas) {
        // Uses the same label width in degrees as drawLabel. Each track piece gets half of what is
        // left after removing the label and a 1-degree margin on each side: (115 - 18.1 - 2) / 2 =
        // 47.45 degrees.
        float arcCircumference = (float)(Math.PI * (bounds.right - bounds.left));
        float labelSweepAngle = (360 / arcCircumference) * labelPaint.measureText(label);
        float pathSweepAngle = (sweepAngle - labelSweepAngle - (STROKE_UNIT * 1) - (STROKE_UNIT * 1))/2;

        // If showing label, cut a gap for it to be rendered
        if (showLabel) {
            // Draw left and right components
            canvas.drawArc(bounds, startAngle, pathSweepAngle, false, trackPaint);
            // The second piece ends exactly at the ring's end angle, which leaves a centered gap
            // for the label.
            canvas.drawArc(bounds, (startAngle + sweepAngle) - pathSweepAngle, pathSweepAngle, false, trackPaint);
        } else {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, trackPaint);
        }

    }

    // 设置 compent 的段落数
    public final void setSegmentCount(int count) { this.segmentCount = count; }

    // 设置 progress 的数目
    private void setProgressSegments(int count) { this.progressSegments = count; }

    // 获取 progess 的数目
    public final int getProgressSegments() { return this.progressSegments; }

    protected final void setStartAngle(float startAngle) { this.startAngle = startAngle; }

    protected final void setSweepAngle(float sweepAngle) { this.sweepAngle = sweepAngle; }

    protected final void setCenterX(int centerX) { this.centerX = centerX; }

    protected final void setCenterY(int centerY) { this.centerY = centerY; }

    /**
     * This class has no way to clear the flag, so it stays set for the life of the ring.
     */
    protected final void markSingleRing() { this.singleRing = true; }

    private void setLabel(String label) { this.label = label; }

    private String getLabel() { return this.label; }

    /**
     * Paint.setColor also sets the paint's alpha from the color, so a color set after updateLayout
     * replaces the alpha that updateLayout applied.
     */
    public final void setProgressColor(int progressColor) { progressPaint.setColor(progressColor); }

    public final void setMiddleColor(int colorMiddle) { middlePaint.setColor(colorMiddle); }

    public final void setLabelColor(int labelColor) { labelPaint.setColor(labelColor); }

    public final void setTrackColor(int trackColor) { trackPaint.setColor(trackColor); }

    private void setInnerColor(int colorInner) { innerPaint.setColor(colorInner); }

    public final void setShowLabel(boolean showLabel) { this.showLabel = showLabel; }

    // 设置 所有的 paint 的颜色值
    public final void setAllColors(int primaryColor) {
        // The constructor calls this with opaque white, which gives every ring its default colour.
        progressPaint.setColor(primaryColor);
        middlePaint.setColor(primaryColor);
        labelPaint.setColor(primaryColor);
        trackPaint.setColor(primaryColor);
        innerPaint.setColor(primaryColor);
    }

    /**
     * Update ring layout for accommodating view resize.
     */
    protected final void updateLayout() {
        // Define ring segments
        segments = new ArrayList<RingSegment>();

        // Calculate segment size
        float segmentSweep = singleRing ? ((sweepAngle - (STROKE_UNIT * segmentCount))/segmentCount) : ((sweepAngle - (STROKE_UNIT * (segmentCount - 1)))/segmentCount);
        float segmentStart;

        // Uses the same spacing as createSegments: a 1-degree gap between segments, plus one after
        // the last when the ring is single.
        for (int idx = 0; idx < segmentCount; idx++) {
            segmentStart = startAngle + (idx * (STROKE_UNIT + segmentSweep));
            segments.add(new RingSegment(segmentStart, segmentSweep));
        }

        // Recalculate bounds
        int xPos = centerX;
        int yPos = centerY;

        // 边界 -- 小
        size = (xPos > yPos) ? yPos : xPos;

        // 新的组件大小
        textSize = size / 10;
        // Size 300 gives a text and ring width of 30, an inner width of 10 and a track width of 3.
        // The /3 steps truncate, so size 50 gives 5, 1 and 0.
        ringWidth = size / 10;
        innerWidth = ringWidth / 3;
        trackWidth = innerWidth / 3;

        // For size 300 the radii are: outer 285, middle 285 - 15 - 15 - 15 = 240, inner 240 - 15 -
        // 5 = 220.
        int outerBounds = size - (textSize / 2);
        int middleBounds = outerBounds - (textSize / 2) - (textSize / 2) - (ringWidth / 2);
        int innerBounds = middleBounds - (ringWidth / 2) - (innerWidth / 2);

        // 边界，块
        bounds = new RectF();
        this.middleBounds = new RectF();
        this.innerBounds = new RectF();
        
        bounds.left = xPos - outerBounds;
        bounds.top = yPos - outerBounds;
        bounds.right = xPos + outerBounds;
        bounds.bottom = yPos + outerBounds;

        this.middleBounds.left = xPos - middleBounds;
        this.middleBounds.top = yPos - middleBounds;
        this.middleBounds.right = xPos + middleBounds;
        this.middleBounds.bottom = yPos + middleBounds;

        this.innerBounds.left = xPos - innerBounds;
        this.innerBounds.top = yPos - innerBounds;
        this.innerBounds.right = xPos + innerBounds;
        this.innerBounds.bottom = yPos + innerBounds;

        // Update paint properties
        trackPaint.setAntiAlias(true);
        // These alphas are applied after the owner's color setters have run, because setting a
        // color also overwrites the alpha.
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setAlpha(TRACK_ALPHA);

        // Configure progress
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setAlpha(FULL_ALPHA);

        // Configure middle segments
        middlePaint.setAntiAlias(true);
        middlePaint.setStyle(Paint.Style.STROKE);
        middlePaint.setStrokeWidth(ringWidth);
        middlePaint.setAlpha(MIDDLE_ALPHA);

        // Configure inner segments
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(innerWidth);
        innerPaint.setAlpha(OUTER_ALPHA);

        // Configure label
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(textSize);
        // Resets the label alpha, which drawLabel changes on every call.
        labelPaint.setAlpha(FULL_ALPHA);
    }


    // 圆环中的一段弧
    public final class RingSegment {
        private float startAngle;
        private float sweepAngle;

        public RingSegment(float startAngle, float sweepAngle) {
            this.startAngle = startAngle;
            this.sweepAngle = sweepAngle;
        }

        /**
         * Draws an open arc without lines to the center, so the paint's stroke width sets how
         * thick the band is.
         */
        public final void drawSegment(Canvas canvas, RectF bounds, Paint paint) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
        }
    }
}
