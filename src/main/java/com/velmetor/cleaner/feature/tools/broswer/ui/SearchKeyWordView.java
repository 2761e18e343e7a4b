/*
 * Floats up to 20 keywords as TextViews with random colors and sizes, scattered over the view and
 * animated toward or away from its center. Callers add words with addKeyword and then call
 * animateOut. animateOut sends the current children away and, once the view has a size, builds and
 * animates in a fresh set through layoutKeywords. If the size is not known yet, onGlobalLayout
 * runs that layout when it arrives. layoutKeywords gives each word its own grid row and column,
 * then placeKeywordViews pulls words toward the vertical center without running into nearer words.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

public class SearchKeyWordView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final int MAX_KEYWORDS = 20;
    public static final int TEXT_SIZE_BASE = 15;
    /**
     * The largest size layoutKeywords can pick, 15 plus at most 10, though that method uses its
     * own literals.
     */
    public static final int MAX_TEXT_SIZE_BASE = 25;
    public static final int MODE_NONE = 0;
    public static final int MODE_FADE_IN = 1;
    public static final int MODE_FADE_OUT_SCALE = 2;
    public static final int MODE_SCALE_IN = 3;
    /**
     * The ANIM names alias the MODE numbers, and createAnimation switches on the numbers. So
     * ANIM_OUT_TO_RIGHT runs the MODE_FADE_OUT_SCALE branch and ANIM_BOUNCE_B runs the
     * MODE_SCALE_IN branch.
     */
    public static final int ANIM_IN_FROM_LEFT = MODE_FADE_IN;
    public static final int ANIM_OUT_TO_RIGHT = MODE_FADE_OUT_SCALE;
    public static final int ANIM_IN_FROM_TOP = MODE_SCALE_IN;
    public static final int ANIM_OUT_TO_BOTTOM = MODE_FADE_IN;
    public static final int ANIM_BOUNCE_A = MODE_FADE_OUT_SCALE;
    public static final int ANIM_BOUNCE_B = MODE_SCALE_IN;
    /**
     * The only value without a MODE alias; it selects the branch that fades out and shrinks toward
     * the center.
     */
    public static final int ANIM_BOUNCE_C = 4;

    public static final long DEFAULT_DURATION = 800L;
    /**
     * These are static, so every instance shares them and each run of initViews in any instance
     * replaces them.
     */
    private static Interpolator interpolator;
    private static AlphaAnimation fadeOutAnimation;
    private static AlphaAnimation fadeInAnimation;
    private static ScaleAnimation scaleToLargeAnimation;
    private static ScaleAnimation scaleFromLargeAnimation;
    private static ScaleAnimation zoomOutAnimation;
    private static ScaleAnimation zoomInAnimation;
    private int width;
    private int height;
    private Vector<String> keywords;
    /**
     * Time of the last layout; animateOut ignores calls made within duration milliseconds of it.
     */
    private long lastShowTime;
    private Random random;
    private int inAnimationMode;
    private int outAnimationMode;
    /**
     * Set by animateOut and cleared by layoutKeywords, so a layout tried before the view has a
     * size stays pending for onGlobalLayout.
     */
    private boolean needsLayout;
    private long duration;
    /**
     * Applied to each keyword TextView, not to this container.
     */
    private OnClickListener clickListener;

    public SearchKeyWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public SearchKeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchKeyWordView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        lastShowTime = 0L;
        duration = DEFAULT_DURATION;
        random = new Random();
        keywords = new Vector<>(MAX_KEYWORDS);

        ViewTreeObserver vto = getViewTreeObserver();
        // Registers for layout passes so that the first real size, and any later size change,
        // triggers layoutKeywords.
        vto.addOnGlobalLayoutListener(this);
        int interp = android.R.anim.decelerate_interpolator;
        interpolator = AnimationUtils.loadInterpolator(getContext(), interp);

        fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        scaleFromLargeAnimation = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F);
        scaleToLargeAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F);
        zoomInAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
        zoomOutAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F);
    }

    private long getDuration() {
        return duration;
    }

    /**
     * Sets 1000 ms, not the 800 ms of DEFAULT_DURATION.
     */
    public final void resetDuration() {
        duration = 1000L;
    }

    /**
     * Accepts at most MAX_KEYWORDS words and returns false once full. Duplicates and empty strings
     * are stored, though layoutKeywords skips empty ones.
     */
    public final boolean addKeyword(String word) {
        boolean success = false;

        if (keywords.size() < MAX_KEYWORDS) {
            success = keywords.add(word);
        }

        return success;
    }

    public final boolean animateOut() {
        boolean result = false;
        // lastShowTime starts at 0, so the first call always passes this check.
        if (System.currentTimeMillis() - lastShowTime > duration) {
            needsLayout = true;
            inAnimationMode = ANIM_BOUNCE_B;
            outAnimationMode = ANIM_OUT_TO_RIGHT;

            // Walks backwards because removeView shifts the later indices.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                TextView child = (TextView) getChildAt(i);
                // Children already GONE are removed now; visible ones animate away from the
                // center.
                if (child.getVisibility() == GONE) {
                    removeView(child);
                } else {
                    FrameLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // Three slots are enough here, because createAnimation reads only x, y and
                    // width.
                    int pos[] = new int[3];
                    pos[0] = lp.leftMargin;
                    pos[1] = lp.topMargin;
                    pos[2] = child.getWidth();
                    AnimationSet animation = createAnimation(pos, width >> 1, height >> 1, outAnimationMode);
                    child.startAnimation(animation);
                    animation.setAnimationListener(new KeywordHideAnimationListener(this, child));
                }
            }
            // New views are added while the old ones are still animating out.
            result = layoutKeywords();
        }

        return result;
    }

    /**
     * Same loop as in animateOut, using whatever outAnimationMode was last set.
     */
    private void animateAllChildrenOut() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            TextView child = (TextView) getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                removeView(child);
            } else {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int[] pos = new int[3];
                pos[0] = lp.leftMargin;
                pos[1] = lp.topMargin;
                pos[2] = child.getWidth();
                AnimationSet animation = createAnimation(pos, this.width >> 1, this.height >> 1, this.outAnimationMode);
                child.startAnimation(animation);
                animation.setAnimationListener(new KeywordHideAnimationListener(this, child));
            }
        }
    }

    private boolean layoutKeywords() {
        boolean laidOut;
        // Needs a measured size, at least one keyword and a pending request from animateOut.
        // Otherwise it returns false and leaves needsLayout unchanged.
        if ((this.width > 0) &&
                (this.height > 0) && (this.keywords != null) && (this.keywords.size() > 0) && (this.needsLayout)) {
            this.needsLayout = false;
            this.lastShowTime = System.currentTimeMillis();
            int centerX = this.width >> 1;
            int centerY = this.height >> 1;
            int count = this.keywords.size();
            // One grid column and one row per keyword. For width 1000, height 800 and 4 words, the
            // columns are 0, 250, 500, 750 and the rows are 50, 250, 450, 650, each row shifted
            // down by a quarter row.
            int columnWidth = this.width / count;
            int rowHeight = this.height / count;
            LinkedList<Integer> xPositions = new LinkedList<Integer>();
            LinkedList<Integer> yPositions = new LinkedList<Integer>();
            for (int idx = 0; idx < count; ++idx) {
                xPositions.add(idx * columnWidth);
                yPositions.add(idx * rowHeight + (rowHeight >> 2));
            }
            LinkedList<TextView> upperViews = new LinkedList<TextView>();
            LinkedList<TextView> lowerViews = new LinkedList<TextView>();
            for (int idx = 0; idx < count; ++idx) {
                String word = this.keywords.get(idx);
                // Empty words are skipped without using a slot.
                if (TextUtils.isEmpty(word)) continue;
                int color = this.random.nextInt(7864319) | 0xFF000000;
                // Each word takes a distinct column and row, which are removed from the free
                // lists.
                int[] pos = pickPosition(this.random, xPositions, yPositions);
                // Sizes range from 15 to 25 sp.
                int textSize = 15 + this.random.nextInt(11);
                TextView keywordView = new TextView(getContext());
                keywordView.setOnClickListener(this.clickListener);
                keywordView.setText(word);
                keywordView.setTextColor(color);
                keywordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                keywordView.setShadowLayer(2.0F, 2.0F, 2.0F, -9868951);
                keywordView.setGravity(Gravity.CENTER);
                // Measured after setTextSize, so the paint uses the chosen size.
                int textWidth = ((int) Math.ceil(keywordView.getPaint().measureText(word)));
                pos[2] = textWidth;
                int right = pos[0] + textWidth;
                int maxRight = this.width - (columnWidth >> 1);
                // Words that would end in the last half column are pulled left. With width 1000,
                // column 250, x 750 and text width 200, right is 950, which is more than 875, so x
                // becomes 550 plus a random 0 to 124. Random.nextInt needs a positive bound, so
                // this branch relies on columnWidth being at least 2.
                if (right > maxRight) {
                    pos[0] = (this.width - textWidth - columnWidth + this.random.nextInt(columnWidth >> 1));
                } else if (pos[0] == 0) {
                    pos[0] = Math.max(this.random.nextInt(columnWidth), columnWidth / 3);
                }
                pos[3] = Math.abs(pos[1] - centerY);
                keywordView.setTag(pos);
                // Words exactly on the center row count as upper.
                if (pos[1] > centerY) {
                    lowerViews.add(keywordView);
                } else {
                    upperViews.add(keywordView);
                }
            }
            // Each half is placed separately, since placeKeywordViews only compares words on the
            // same side of the center.
            placeKeywordViews(upperViews, centerX, centerY, rowHeight);
            placeKeywordViews(lowerViews, centerX, centerY, rowHeight);
            laidOut = true;
        } else {
            laidOut = false;
        }
        return laidOut;
    }

    private void placeKeywordViews(LinkedList<TextView> views, int centerX, int centerY, int rowHeight) {
        int total = views.size();
        // Nearest to the center first, so each word is checked only against words already placed
        // closer in.
        sortByDistance(views, total);
        for (int i = 0; i < total; i++) {
            TextView cur = views.get(i);
            int pos[] = (int[]) cur.getTag();
            int dist = Math.abs(pos[1] - centerY);
            // Finds the nearest earlier word on the same side whose horizontal span overlaps. A
            // zero product means one of the two is on the center row, so that pair is never
            // compared.
            for (int j = i - 1; j >= 0; j--) {
                TextView acrossView = views.get(j);
                int acrossPos[] = (int[]) acrossView.getTag();
                int acrossX = acrossPos[0];
                int acrossX2 = acrossPos[0] + acrossPos[2];
                if ((acrossPos[1] - centerY) * (pos[1] - centerY) > 0) {
                    int curX = pos[0];
                    int curX2 = pos[0] + pos[2];
                    if (rangesOverlap(curX, curX2, acrossX, acrossX2)) {
                        int yDist = Math.abs(pos[1] - acrossPos[1]);
                        // A gap larger than a row lets this word move toward that neighbor;
                        // otherwise dist 0 keeps it where it is.
                        if (yDist > rowHeight) {
                            dist = yDist;
                        } else if (dist > 0) {
                            dist = 0;
                        }
                        break;
                    }
                }
            }

            // Moves toward the center by at least half the excess over a row. With center 400, row
            // 200, y 650 and no overlap, dist is 250 and diff is 50, so the shift is 25 to 49 and
            // y ends at 601 to 625. Because dist is greater than rowHeight here, y differs from
            // centerY and the divisor is never zero.
            if (dist > rowHeight) {
                int diff = dist - rowHeight;
                int adjust = Math.max(random.nextInt(diff), diff >> 1);
                int direction = (pos[1] - centerY) / Math.abs(pos[1] - centerY);
                pos[1] -= direction * adjust;
                pos[3] = Math.abs(pos[1] - centerY);
                // Re-sorts only the placed prefix, because this word's distance changed.
                sortByDistance(views, i + 1);
            }
            LayoutParams lp9 = new LayoutParams(-2, -2);
            // Places the word absolutely, by top-left margins within the frame.
            lp9.gravity = Gravity.LEFT|Gravity.TOP;
            lp9.leftMargin = pos[0];
            lp9.topMargin = pos[1];
            addView(cur, lp9);

            AnimationSet anim = createAnimation(pos, centerX, centerY, inAnimationMode);
            cur.startAnimation(anim);
        }
    }

    private AnimationSet createAnimation(int[] pos, int centerX, int centerY, int animMode) {
        AnimationSet animation = new AnimationSet(true);
        animation.setInterpolator(interpolator);
        // The scales pivot at the view's top-left because no pivot is given. Any other mode yields
        // a set with no child animations.
        switch (animMode) {
            default:
                break;
            case MODE_FADE_IN:
                animation.addAnimation(fadeInAnimation);
                animation.addAnimation(scaleFromLargeAnimation);
                // Starts at twice the offset of the word's center from the view center and slides
                // home. With x 100, width 200 and centerX 500, the start is -600.
                animation.addAnimation(new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, (pos[0] + (pos[2] >> 1) - centerX) << 1, TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, (pos[1] - centerY) << 1, TranslateAnimation.ABSOLUTE, 0));
                break;
            case MODE_FADE_OUT_SCALE:
                animation.addAnimation(fadeOutAnimation);
                animation.addAnimation(scaleToLargeAnimation);
                animation.addAnimation(new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, (pos[0] + (pos[2] >> 1) - centerX) << 1,
                        TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, (pos[1] - centerY) << 1));
                break;
            case MODE_SCALE_IN:
                animation.addAnimation(fadeInAnimation);
                animation.addAnimation(zoomInAnimation);
                // Starts with the word's top-left at the view center.
                animation.addAnimation(new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, -pos[0] + centerX, TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, -pos[1] + centerY, TranslateAnimation.ABSOLUTE, 0));
                break;
            case ANIM_BOUNCE_C:
                animation.addAnimation(fadeOutAnimation);
                animation.addAnimation(zoomOutAnimation);
                animation.addAnimation(new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -pos[0] + centerX,
                        TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -pos[1] + centerY));
                break;
        }
        // Set on the whole set, so its children run for the same duration.
        animation.setDuration(duration);
        return animation;
    }

    private static void sortByDistance(LinkedList<TextView> childViewsList, int limit) {
        for (int i = 0; i < limit; i++) {
            for (int j = i + 1; j < limit; j++) {
                // Swap sort on tag index 3, ascending, over the first limit entries only.
                if (((int[]) childViewsList.get(j).getTag())[3] < ((int[]) childViewsList.get(i).getTag())[3]) {
                    TextView temp = childViewsList.get(i);
                    childViewsList.set(i, childViewsList.get(j));
                    childViewsList.set(j, temp);
                }
            }
        }
    }

    // Tag layout: x, y, text width, distance from the vertical center
    private static int[] pickPosition(Random random, LinkedList<Integer> xPositions, LinkedList<Integer> yPositions) {
        // The slot lists hold one entry per keyword and each word takes at most one, so they never
        // run empty here.
        int model[] = new int[4];
        model[0] = xPositions.remove(random.nextInt(xPositions.size()));
        model[1] = yPositions.remove(random.nextInt(yPositions.size()));
        return model;
    }

    public void onGlobalLayout() {
        int w = getWidth();
        int h = getHeight();
        // Only a size change re-runs the layout, and layoutKeywords still needs a pending request.
        if (this.width != w || this.height != h) {
            this.width = w;
            this.height = h;
            layoutKeywords();
        }
    }

    private Vector<String> getKeywords() {
        return keywords;
    }

    public final void clearKeywords() {
        keywords.clear();
    }

    private void removeKeywordViews() {
        removeAllViews();
    }

    /**
     * Overrides the View method without calling super, so taps on the empty container do not reach
     * l.
     */
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    private static boolean rangesOverlap(int r1Start, int r1End, int r2Start, int r2End) {
        // Endpoints are inclusive, so spans that only touch, such as 0 to 10 and 10 to 20, count
        // as overlapping.
        if ((r2Start >= r1Start && r2Start <= r1End)
                || (r2End >= r1Start && r2End <= r1End)
                || (r1Start >= r2Start && r1Start <= r2End)
                || (r1End >= r2Start && r1End <= r2End)) {
            return true;
        }
        return false;
    }
}
