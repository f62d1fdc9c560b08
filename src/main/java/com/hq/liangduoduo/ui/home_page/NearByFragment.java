/*
 * Builds a four-tab page that pairs a TabLayout with a ViewPager, each tab hosting a child
 * fragment for sell, buy, get or push listings created with the same two arguments. The titles
 * list and the fragments list are read by the same position index, so their orders must match. The
 * pager adapter serves fragments from the list, and the TabLayout builds its tabs from the
 * adapter's page titles. Both view fields are set by the companion binding class and are used
 * inside initBasic, so they must be bound before it runs.
 */
package com.hq.liangduoduo.ui.home_page;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseFragment;
import com.hq.liangduoduo.ui.home_detail_page.BuyFragment;
import com.hq.liangduoduo.ui.home_detail_page.GetFragment;
import com.hq.liangduoduo.ui.home_detail_page.PushFragment;
import com.hq.liangduoduo.ui.home_detail_page.SellFragment;
import com.hq.liangduoduo.ui.home_page.viewmodels.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页—— NearByFragment 界面
 */

public class NearByFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Tab labels read by getPageTitle, position for position with mFragments, so a shorter list
     * here would throw on lookup.
     */
    List<String> titles = new ArrayList<>();
    private HomeViewModel mViewModel;
    /**
     * Pages shown in the pager, in tab order; getCount returns this size, so four entries give
     * four tabs.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    public static NearByFragment newInstance() {
        return new NearByFragment();
    }


    @Override
    public void initBasic(Bundle savedInstanceState) {

        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        titles.add("附近供应");
        titles.add("附近求购");
        titles.add("附近拉货");
        titles.add("附近发货");

        // Each page is created once here and kept in the list, so the adapter hands back the same
        // instance every time a position is asked for.
        mFragments.add(SellFragment.newInstance(true, null));
        mFragments.add(BuyFragment.newInstance(true, null));
        mFragments.add(GetFragment.newInstance(true, null));
        mFragments.add(PushFragment.newInstance(true, null));
        // Child fragment manager is used because the pages are nested in this fragment; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed while the
        // others stay at most started.
        viewPager.setAdapter(
                new FragmentPagerAdapter(
                        getChildFragmentManager(),
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                ) {
                    @Override
                    public Fragment getItem(int position) {
                        return mFragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return mFragments.size();
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        super.destroyItem(container, position, object);
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                });
        // Called after setAdapter so the tabs are built from the adapter already set, one per
        // page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0, false);
        // A limit of 4 on each side of the current page covers all four pages, so none of them is
        // torn down when the user swipes away.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public int setView() {
        return R.layout.fragment_near_by;
    }
}
