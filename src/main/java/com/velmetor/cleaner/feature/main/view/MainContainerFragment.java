/*
 * Hosts the three main tabs: a ViewPager2 whose adapter builds the home, feature and more pages,
 * linked to a TabLayout by a TabLayoutMediator. onCreateView inflates the container layout, then
 * onViewCreated attaches the adapter and the mediator and gives each tab its label and selector
 * icon. The tab count of 3, the labels in setTabText and the pages in createFragment all use the
 * same positions, so changing one means changing the others.
 */
package com.velmetor.cleaner.feature.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velmetor.cleaner.R;

public class MainContainerFragment extends Fragment {

    TabPagerAdapter adapter;
    ViewPager2 pager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter takes this fragment, so its pages live in this fragment's child
        // FragmentManager and follow this fragment's lifecycle.
        adapter = new TabPagerAdapter(this);
        pager = view.findViewById(R.id.pager);
        pager.setAdapter(adapter);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager,
                (tab, position) -> setTabText(tab, position)
        );
        // attach builds one tab per adapter item and calls setTabText for each one, so the tabs
        // read below exist only after this call. Before it, getTabAt returns null.
        mediator.attach();
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setIcon(getResources().getDrawable(R.drawable.home_tab1_selector));
        TabLayout.Tab tab1 = tabLayout.getTabAt(1);
        tab1.setIcon(getResources().getDrawable(R.drawable.home_tab2_selector));
        TabLayout.Tab tab2 = tabLayout.getTabAt(2);
        tab2.setIcon(getResources().getDrawable(R.drawable.home_tab3_selector));
    }

    /**
     * A position outside 0 to 2 leaves its tab without text.
     */
    private static void setTabText(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(R.string.tab_home);
                break;
            case 1:
                tab.setText(R.string.tab_feature);
                break;
            case 2:
                tab.setText(R.string.tab_more);
                break;
        }
    }

    public final class TabPagerAdapter extends FragmentStateAdapter {

        public TabPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public final Fragment createFragment(int viewType) {
            // Starting with a HomeFragment means any position outside 0 to 2 still gets a page.
            // The switch replaces it for positions 1 and 2, and case 0 builds a fresh
            // HomeFragment.
            Fragment fragment = new HomeFragment();
            switch (viewType) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new SubFeaturesFragment();
                    break;
                case 2:
                    fragment = new MoreFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public final int getItemCount() {
            return 3;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // 加载布局并返回
        return inflater.inflate(R.layout.home_container_fragment, container, false);
    }

}
