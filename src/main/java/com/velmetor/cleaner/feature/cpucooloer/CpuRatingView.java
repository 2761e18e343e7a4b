/*
 * Draws a segmented multi-ring gauge and plays a three-stage animation on it. beginRotation lays
 * the added RatingRings out around the circle and starts a decelerating spin. When the spin ends,
 * the label fade and the progress fill start together, and the end of the fill is reported as
 * onRatingComplete. The animator listeners write rotationAngle, labelAlpha and progressIndex
 * straight into the view and invalidate it, and onDraw reads those fields on every frame. Rings
 * must be added before beginRotation.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.velmetor.cleaner.R;

import java.util.ArrayList;

public class CpuRatingView extends FrameLayout {

    /**
     * 动画回调的接口
     */
    public interface RatingCallback {
        /**
         * 当评分动画开始转动时调用
         */
        public void onRatingStart();

        /**
         * 当评分动画结束转动时调用
         */
        public void onRatingEnd();

        /**
         * 当评分动画填充结束时调用
         */
        public void onRatingComplete();

        public void onRatingCancel();
    }

    /**
     * Spin length: together with the 0 to 2160 degree range, this gives six full turns in 5
     * seconds.
     */
    private static final long ROTATION_DURATION = 5000;
    /**
     * The fill steps progressIndex from 0 to 10 over 3 seconds, which is about one step every 300
     * ms.
     */
    private static final long PROGRESS_DURATION = 3000;
    private static final long ALPHA_DURATION = 1000;
    /**
     * Degrees of empty space that layoutRings leaves between neighbouring rings.
     */
    private static final int ARC_GAP_DEGREES = 5;

    // 旋转角度
    float rotationAngle;
    // 圆心 x
    private int centerX;
    // 圆心 y
    private int centerY;
    // 是否显示标签(默认是显示)
    private boolean showLabel = true;
    // 是否在绘制
    private boolean running = false;
    // 存储，多个RatingRing的集合
    private ArrayList<RatingRing> rings;

    // 旋转动画
    private ValueAnimator rotateAnimator;
    // 进度动画
    ValueAnimator progressAnimator;
    //当前进度段（计数）
    int progressIndex = -1;
    // 字体动画
    ValueAnimator alphaAnimator;
    // 字体动画值
    int labelAlpha = 0;
    // 进度色
    private int progressColor;
    // 标签色
    private int labelColor;
    // 旋转色
    private int trackColor;
    //高光色
    private int highlightColor;
    // 基色
    private int baseColor;
    // 片段数量
    private int segmentCount;

    // 动画事件回调
    RatingCallback callback;

    // 构造方法
    public CpuRatingView(Context context) {
        super(context);
    }

    // xml
    public CpuRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置 draw 被执行
        setWillNotDraw(false);

        // Attribute initialization
        final TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CpuRatingView, 0, 0);

        // Indices into R.styleable.CpuRatingView. A color or segment count of 0 means "not
        // set": layoutRings then keeps the ring's own value (white, 10 segments).
        progressColor = attributeArray.getColor(3, 0);
        highlightColor = attributeArray.getColor(6, 0);
        labelColor = attributeArray.getColor(4, 0);
        trackColor = attributeArray.getColor(2, 0);
        baseColor = attributeArray.getColor(0, 0);
        // The label flag defaults to true, which matches the field's initial value.
        showLabel = attributeArray.getBoolean(5, true);
        // 片段数量 默认10
        segmentCount = attributeArray.getInt(1, 0);
        // 释放
        attributeArray.recycle();
        // 初始化
        rings = new ArrayList<RatingRing>();

        // Initialize rotation animator
        rotateAnimator = ValueAnimator.ofFloat(0, 720*3);
        // Six turns (0 to 720*3 degrees) that slow toward the end. RotationAnimatorListener starts
        // the later stages when this animator ends.
        rotateAnimator.addUpdateListener(new RotationUpdateListener(this));
        rotateAnimator.setDuration(ROTATION_DURATION);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        rotateAnimator.addListener(new RotationAnimatorListener(this));

        // Initialize progress animator
        progressAnimator = ValueAnimator.ofInt(0, 10);
        // Values 0 to 10 become progressIndex, and ProgressAnimatorListener reports completion
        // when this animator ends.
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.setDuration(PROGRESS_DURATION);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new ProgressAnimatorListener(this));
        // Initialize alpha animator
        alphaAnimator = ValueAnimator.ofInt(0, 255);
        // The label fades from transparent to opaque, speeding up as it goes.
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        alphaAnimator.setDuration(ALPHA_DURATION);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * 初始化动画
     */
    private void initAlphaAnimator() {
        // Initialize alpha animator
        alphaAnimator = ValueAnimator.ofInt(0, 255);
        // Builds the same fade animator as the constructor and replaces the current one.
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        alphaAnimator.setDuration(ALPHA_DURATION);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * 初始化动画
     */
    private void initRotateAnimator() {
        // Initialize rotateAnimator animator
        rotateAnimator = ValueAnimator.ofFloat(0, 720*3);
        // Rebuilds the spin animator with the constructor's settings, using new listener instances
        // bound to this view.
        rotateAnimator.addUpdateListener(new RotationUpdateListener(this));
        rotateAnimator.setDuration(ROTATION_DURATION);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        rotateAnimator.addListener(new RotationAnimatorListener(this));
    }

    /**
     * 初始化动画
     */
    private void initProgressAnimator() {
        // Rebuilds the progress animator with the same settings the constructor uses.
        progressAnimator = ValueAnimator.ofInt(0, 10);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.setDuration(PROGRESS_DURATION);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new ProgressAnimatorListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Configure center points
        centerX = w / 2;
        // The center is half the new size, so a 600 by 400 view gets (300, 200). layoutRings
        // passes this on, and each ring uses the smaller half, 200, as the base for its radii.
        // Running it here lets the rings follow the real size even when beginRotation ran before
        // the view had one.
        centerY = h / 2;
        // Update ring layouts
        layoutRings();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    
        // Nothing is drawn until beginRotation sets running, and resetState and clearRings set it
        // back to false.
        if (running) {
            // Draw outer rings
            canvas.save();
            // The outer track arcs turn with the spin angle around the center. save and restore
            // keep the rotation from leaking into later drawing.
            canvas.rotate(rotationAngle, centerX, centerY);
            for (RatingRing ring : rings) {
                ring.drawOuterArcs(canvas);
            }
            canvas.restore();

            // Draw middle rings
            canvas.save();
            // The middle and inner segments turn the opposite way.
            canvas.rotate(-1 * rotationAngle, centerX, centerY);
            for (RatingRing ring : rings) {
                ring.drawMiddleSegments(canvas);
                ring.drawInnerSegments(canvas);
            }
            canvas.restore();

            // Draw through the current progress segment
            if (progressIndex != -1) {
                // Progress segments and labels are drawn unrotated. With progressIndex at 3,
                // segments 0 to 3 of each ring are filled. From 4 on, all five of the ring's
                // progress segments stay filled.
                for (RatingRing ring : rings) {
                    for (int idx = 0; idx < ring.getProgressSegments(); idx++) {
                        if (idx <= progressIndex) { ring.drawProgressSegment(canvas, idx); }
                    }
                }
            }

           // 绘制标签
            for (RatingRing ring : rings) {
                // labelAlpha is 0 until the fade starts, and at 0 drawLabel draws nothing.
                ring.drawLabel(canvas, labelAlpha);
            }
        }
    }

    /**
     * 添加一个圆环
     *
     * @param ring 待添加的圆环
     */
    public final void addRing(RatingRing ring) {
        // 将圆环 ring 添加到，容器 rings 中
        rings.add(ring);
    }

    /**
     * 从CpuRatingView 中删除 ring 指定的圆环
     *
     * @param ring Ring to remove. 待删除的圆环
     */
    private void removeRing(RatingRing ring) {
        rings.remove(ring);
    }

    /**
     * 移除所有的圆环
     */
    private void clearRings() {
        // Empties the list and resets the drawing state in the same way as resetState.
        rings.removeAll(rings);
        // 停止绘制
        running = false;
        // 重置进度段
        progressIndex = -1;
        // 文字 alpha
        labelAlpha = 0;
    }

    private void resetState() {
        // 停止绘制
        running = false;
        // 重置进度段
        progressIndex = -1;
        // 文字 alpha
        labelAlpha = 0;
    }

    /**
     * 开启评分动画
     */
    public final void beginRotation() {
        // With no rings there is nothing to lay out or draw, so the spin never starts and no
        // callback fires.
        if (rings.size() == 0) {
            return;
        }

        // 计算角度
        layoutRings();
        // 开始旋转动画
        rotateAnimator.start();
        // 开启绘制
        running = true;
    }

    /**
     * ⭕️布局
     */
    private void layoutRings() {
        int visibleCount = rings.size();
        // With three rings each one gets (360 - 3*5)/3 = 115 degrees, using integer division. A
        // single ring takes the full circle.
        int sweepAngle = visibleCount == 1 ? 360 : ((360 - (visibleCount * ARC_GAP_DEGREES)) / visibleCount);
        // Offset so that the first ring's middle sits at the top. For three rings it is 90 + 57 =
        // 147, so the rings start at -147, -27 and 93 degrees, each followed by a 5-degree gap.
        int startAngle = visibleCount == 1 ? 90 : 90 + (sweepAngle/2);

        for (int i = 0; i < visibleCount; i++) {
            int angle = (sweepAngle + ARC_GAP_DEGREES) * i - startAngle;
            RatingRing ring = rings.get(i);
            // A lone ring is flagged so that RatingRing spaces its segments for a closed circle.
            if (visibleCount == 1) { ring.markSingleRing(); }
            // 配置圆心
            ring.setCenterX(centerX);
            ring.setCenterY(centerY);
            // 角度 弧度
            ring.setStartAngle(angle);
            ring.setSweepAngle(sweepAngle);
            // 是否显示 字符标签
            ring.setShowLabel(showLabel);
            // 基色
            if (baseColor != 0) ring.setAllColors(baseColor); 
            // 标签色
            if (labelColor != 0) ring.setLabelColor(labelColor); 
            // 进度色
            if (progressColor != 0) ring.setProgressColor(progressColor);
            //遮罩色
            if (highlightColor != 0) ring.setMiddleColor(highlightColor);
            // 旋转色
            if (trackColor != 0) ring.setTrackColor(trackColor);
            // 片段
            if (segmentCount != 0) ring.setSegmentCount(segmentCount);

            // Must come after every setter above, because the segments, radii and paint widths are
            // computed from the center, angles and segment count as they stand at this point.
            ring.updateLayout();
        }
    }

//Getter/Setter
    private RatingCallback getRatingCallback() {
        return callback;
    }

    public final void setRatingCallback(RatingCallback callback) {
        // The listeners read this field on every event, so a new callback applies from the next
        // animator event.
        this.callback = callback;
    }

    private void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    private void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }
}
