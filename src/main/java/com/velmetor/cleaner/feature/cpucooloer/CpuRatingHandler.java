/*
 * Routes CpuRatingView's animation events to CpuCoolerActivity. Rotation start shows the
 * temperature, rotation end shows the adjusted temperature and the success text, and the end of
 * the progress fill finishes the activity with a success result.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import com.velmetor.cleaner.R;

final class CpuRatingHandler implements CpuRatingView.RatingCallback {
    final CpuCoolerActivity activity;

    CpuRatingHandler(CpuCoolerActivity act) {
        activity = act;
    }

    @Override
    public final void onRatingStart() {
    	activity.updateTemperature(false);
    }

    @Override
    public final void onRatingEnd() {
    	activity.updateTemperature(true);
    	activity.mTvScanningStatus.setText(activity.getString(R.string.feature_cpu_cooler_result_success));
    }

    @Override
    public final void onRatingComplete() {
    	activity.finishWithResult(true);
    }

    @Override
    public final void onRatingCancel() {
    	
    }
}
