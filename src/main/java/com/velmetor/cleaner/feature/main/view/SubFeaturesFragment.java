/*
 * Shows the feature menu page. onCreateView inflates its layout, onViewCreated builds a
 * MenuPresenter on that view, and onActivityCreated passes the host activity to the presenter and
 * asks AdManager to preload an ad.
 */
package com.velmetor.cleaner.feature.main.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.cache.AdManager;
import com.velmetor.cleaner.feature.main.menu.MenuPresenter;

public final class SubFeaturesFragment extends Fragment {
    private MenuPresenter presenter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_features, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.presenter = new MenuPresenter(view);
    }

    private Activity activity;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = this.getActivity();
        // The fragment lifecycle runs onViewCreated before onActivityCreated, so the presenter
        // already exists when init receives the activity.
        this.presenter.init(this.activity);

        AdManager.getInstance().preloadAd(2);
    }

}
