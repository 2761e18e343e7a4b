/*
 * Shows the "more" screen: four rows that each open a separate activity, and a line giving how
 * many days have passed since a first-use time stored in AppPreferences. Views are looked up and
 * the day count is filled in during onViewCreated. The host activity and the click listeners are
 * attached afterwards in onActivityCreated, which the fragment lifecycle calls after
 * onViewCreated, so the row fields are already set when their listeners go on. All four rows share
 * one onClick, which dispatches on the view id.
 */
package com.velmetor.cleaner.feature.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.preference.AppPreferences;
import com.base.subs.SubscribeV3Activity;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.AboutActivity;
import com.velmetor.cleaner.feature.setting.SettingsActivity;
import com.velmetor.cleaner.feature.setting.feedback.FeedbackActivity;

public final class MoreFragment extends Fragment implements View.OnClickListener {

    private LinearLayout vipItem;
    private LinearLayout feedbackItem;
    private LinearLayout settingItem;
    private LinearLayout aboutItem;
    private TextView protectDaysText;

    /**
     * Host activity, captured in onActivityCreated and used as the Context for every Intent built
     * in onClick.
     */
    private Activity activity;

    public MoreFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_more, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        settingItem = view.findViewById(R.id.more_item_setting);
        vipItem = view.findViewById(R.id.more_item_vip);
        feedbackItem = view.findViewById(R.id.more_item_feedback);
        aboutItem = view.findViewById(R.id.more_item_about);

        protectDaysText = view.findViewById(R.id.protected_days);
        setProtectDays();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        settingItem.setOnClickListener(this);
        vipItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
    }


    @Override
    public final void onClick(View v) {
        // An id that matches none of the four rows does nothing.
        switch (v.getId()) {
            case R.id.more_item_vip:
                Intent intent = new Intent(activity, SubscribeV3Activity.class);
                activity.startActivity(intent);
                break;
            case R.id.more_item_feedback:
                Intent intent1 = new Intent(activity, FeedbackActivity.class);
                activity.startActivity(intent1);
                break;
            case R.id.more_item_setting:
                Intent intent2 = new Intent(activity, SettingsActivity.class);
                activity.startActivity(intent2);
                break;
            case R.id.more_item_about:
                Intent intent3 = new Intent(activity, AboutActivity.class);
                activity.startActivity(intent3);
                break;
        }
    }

    //update protected days
    private void setProtectDays() {
        long curTime = System.currentTimeMillis();
        long firstTime = AppPreferences.Settings2.UserState.getFirstTime();
        // Whole days elapsed, rounded down, plus one so that the first day counts as day 1: a
        // first time 36 hours ago gives 129,600,000 / 86,400,000 = 1, shown as 2, and anything
        // under 24 hours shows 1.
        long protectDays = (curTime - firstTime)/(1000 * 60 *60 * 24) + 1;
        // The count is passed as the format argument of the feature_protect_days string resource.
        String protectDaysStr = getString(R.string.feature_protect_days, protectDays);
        protectDaysText.setText(protectDaysStr);
    }
}
