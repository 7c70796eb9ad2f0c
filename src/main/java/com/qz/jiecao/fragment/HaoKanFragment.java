/*
 * Builds the home screen's tabbed pager. Two string-array resources give each category's tag and
 * its display name. The pager creates one VideoListFragment per tag, and the tab layout takes its
 * titles from the pager. Both arrays are indexed by the same position, so they must have equal
 * length and matching order.
 */
package com.qz.jiecao.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.qz.jiecao.R;
import com.qz.jiecao.widget.tablayout.MyTablayout;

/**
 * 首页：分类标签 + 各分类的视频列表
 */
public class HaoKanFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    MyTablayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    //分类标签，对应接口的lev
    private String[] mTags;
    //分类名称
    private String[] mNames;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_haokan;
    }

    @Override
    protected void initView() {
        super.initView();
        mTags = getResources().getStringArray(R.array.video_category_tags);
        mNames = getResources().getStringArray(R.array.video_category_names);

        // 所有分类页都保留，切换时各页已取得自己的标签，再点首页刷新的是当前分类
        viewpager.setOffscreenPageLimit(mTags.length - 1);
        // Uses the child fragment manager because the pages live inside this fragment.
        // FragmentPagerAdapter calls getItem only for a position whose fragment it does not
        // already hold.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return VideoListFragment.newInstance(mTags[position], mNames[position]);
            }

            @Override
            public int getCount() {
                return mTags.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mNames[position];
            }
        });
        tablayout.setupWithViewPager(viewpager);
    }
}
