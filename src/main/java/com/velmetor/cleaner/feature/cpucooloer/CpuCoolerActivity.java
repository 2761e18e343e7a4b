/*
 * Shows a one-shot cooling scan screen, unless the last completed scan is less than ten minutes
 * old. It fills a CpuRatingView with three labeled rings and starts their spin. CpuRatingHandler
 * turns the view's animation events into a temperature update, a success message and finally
 * finishWithResult(true). finishWithResult records the scan time only on success and opens
 * NewResultPageActivity.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.base.commons.BaseActivity;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.TemperatureUtil;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.pelvivel.base.ui.view.CommonTitleLayout;

import java.util.Random;

public class CpuCoolerActivity extends BaseActivity {
    @BindView(R.id.common_title)
    CommonTitleLayout mTitleLayout;
    @BindView(R.id.cpu_cooler_temp)
    TextView mTvCpuTemp;
    @BindView(R.id.cpu_cooler_tips)
    TextView mTvScanningStatus;
    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    private static final long MIN_SCAN_TIME_INTERVAL = 10 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler);
        // A scan completed within the window skips the animation and reports false. The return
        // stops the ring and title setup from running on a finishing activity.
        if ((System.currentTimeMillis() - AppPreferences.Settings2.CpuScanTimes.getCpuScanTime() < MIN_SCAN_TIME_INTERVAL)) {
            finishWithResult(false);
            return;
        }
        CpuRatingView ratingView = findViewById(R.id.rating_view);
        RatingRing ring1 = new RatingRing("   CPU  ");
        ratingView.addRing(ring1);
        RatingRing ring2 = new RatingRing("   CPU  ");
        ratingView.addRing(ring2);
        RatingRing ring3 = new RatingRing("   CPU  ");
        ratingView.addRing(ring3);
        ratingView.setRatingCallback(new CpuRatingHandler(this));
        ratingView.beginRotation();

        mTitleLayout.setTitle(getString(R.string.feature_cpu_cooler));
        mTitleLayout.setActionListener(new TitleListener(this));
    }

    void updateTemperature(boolean includeRandomValue) {
        int temp = TemperatureUtil.getBatteryTemperature();
        // Integer division, so a reading of 357 becomes 35.
        temp = temp / 10;
        if (includeRandomValue) {
            Random random = new Random();
            // nextInt(1) can only return 0, so this lowers the shown value by exactly 1.
            temp -= random.nextInt(1) + 1;
        }
        // The Fahrenheit value is truncated to an int: 35 gives 35 * 1.8 + 32 = 95.
        mTvCpuTemp.setText(temp + " " + "℃" + " / " + ((int) (temp * 1.8d + 32)) + " " + "℉");
    }

    final void finishWithResult(boolean finalResult) {
        if (finalResult) {
            // Only a successful run restarts the ten-minute window that onCreate checks.
            AppPreferences.Settings2.CpuScanTimes.saveCpuScanTime();
        }
        Intent intent = new Intent(this, NewResultPageActivity.class);
        intent.putExtra("come_from", 4);
        intent.putExtra("deal_result", finalResult);

        startActivity(intent);
        finish();
    }

}
