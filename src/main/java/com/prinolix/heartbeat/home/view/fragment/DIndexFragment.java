/*
 * Shows a search bar over a row of category tabs, each backed by a fragment in a ViewPager2.
 * initData calls setupTabs, which routes to /module_home/productSearch once per fixed title,
 * passing the title as first_cids. It then links the TabLayout to the pager so tab i shows title
 * i. Tapping the search layout routes to /module_home/douJinProductSearch, and initImmersionBar
 * fits the title bar. setupTabs needs the binding, since without it the null checks throw.
 */
package com.prinolix.heartbeat.home.view.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.prinolix.heartbeat.common.mvvm.view.BaseMvvmFragment;
import com.prinolix.heartbeat.common.widget.ViewPagerAdapter;
import com.prinolix.heartbeat.res.R;
import com.prinolix.heartbeat.home.viewmodel.DIndexViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.therouter.TheRouter;

import factory.AppViewModelFactory;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.DIndexFragmentBinding;

public final class DIndexFragment extends BaseMvvmFragment<DIndexFragmentBinding, DIndexViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dindex;
    }

    @Override
    public Class<DIndexViewModel> getViewModelClass() {
        return DIndexViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return AppViewModelFactory.Companion.getInstance(getApplication());
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void initData() {
        setupTabs();
    }

    @Override
    public void initListener() {
        super.initListener();
        DIndexFragmentBinding binding = getBinding();
        if (binding != null) {
            binding.searchLayout.setOnClickListener(view -> {
                openDouYinSearch(this, view);
            });
        }
    }

    @Override
    public void initViewObservable() {

    }

    public final void setupTabs() {
        // The two lists run in step: the fragment at index i is built from the title at index i,
        // and tab titles are later looked up by that same index.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("男装");
        titles.add("美食");
        titles.add("护肤品");
        titles.add("运动装备");
        titles.add("电子产品");
        titles.add("家居用品");
        titles.add("健康护理");
        titles.add("宠物用品");
        titles.add("音乐服务");
        titles.add("旅游服务");

        Iterator<String> iterator = titles.iterator();
        while (iterator.hasNext()) {
            String title = iterator.next();
            // The title text itself becomes the route's first_cids value, so the second tab's
            // fragment receives 美食.
            Fragment fragment = TheRouter.build("/module_home/productSearch").withString("first_cids", title).createFragment();
            // A route that yields no fragment throws here and aborts the whole tab setup.
            Intrinsics.checkNotNull(fragment);
            fragments.add(fragment);
        }

        ViewPagerAdapter fragmentStatePagerAdapter = new ViewPagerAdapter(requireActivity(), fragments);
        DIndexFragmentBinding binding = getBinding();
        ViewPager2 viewPager2 = binding != null ? binding.viewPager : null;
        // A null pager skips the adapter, but the checks below then throw anyway.
        if (viewPager2 != null) {
            viewPager2.setAdapter(fragmentStatePagerAdapter);
        }
        TabLayout tabLayout = binding != null ? binding.tabLayout : null;
        Intrinsics.checkNotNull(tabLayout);
        Intrinsics.checkNotNull(viewPager2);

        // attach has to follow setAdapter, because the mediator refuses to attach to a pager with
        // no adapter. The two false flags turn off rebuilding tabs on adapter changes and smooth
        // scrolling on tab clicks.
        new TabLayoutMediator(tabLayout, viewPager2, false, false, (tab, position) -> setTabTitle(titles, tab, position)).attach();

    }

    @Override
    public void initImmersionBar() {
        DIndexFragmentBinding binding = getBinding();
        if (binding != null) {
            ImmersionBar.setTitleBar(getHostActivity(), binding.titleBar);
        }
    }

    /**
     * position comes from the mediator, one per pager page, so it stays inside titles only while
     * the pager holds exactly one page per title.
     */
    public static final void setTabTitle(ArrayList<String> titles, TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    /**
     * Opens the search screen. The fragment is the navigation source.
     */
    public static final void openDouYinSearch(DIndexFragment fragment, View view) {
        TheRouter.build("/module_home/douJinProductSearch").navigation(fragment);
    }
}
