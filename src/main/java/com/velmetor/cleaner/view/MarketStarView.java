package com.velmetor.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A small row of stars that shows a rating the way an app store does; the user can't change it.
 */
public class MarketStarView extends RatingBar {

    public MarketStarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    /**
     * Takes the rating as a share of the full rating (0 to 1), as ads give it, so 0.8 fills four
     * of five stars.
     */
    public void setRating(double rating) {
        setRating((float) (rating * getNumStars()));
    }

    /**
     * Empties all stars.
     */
    public void reset() {
        setRating(0F);
    }
}
