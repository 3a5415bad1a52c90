/*
 * Pairs a fixed array of prebuilt fragments with tab titles for a FragmentPagerAdapter: the page
 * count is the fragment count, getItem returns the fragment at an index, and getPageTitle picks a
 * title by index.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calsalix.merchant.guide.base.BaseFragment;

public class TabAdapter extends FragmentPagerAdapter {
    private final FragmentManager mFm;


    private String[] mTitle;
    private BaseFragment[] mFragments;
    private Context mContext;
    public TabAdapter(Context mContext, FragmentManager fm, String[] mTitle, BaseFragment[] mFragments) {
        super(fm);
        mFm = fm;
        this.mTitle = mTitle;
        this.mFragments = mFragments;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // The page count comes from mFragments alone, so mTitle may be shorter.
        return mFragments.length;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments[i];
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index into the title array, so position 3 with two titles uses
        // title 1; an empty title array makes the modulo throw ArithmeticException.
        return mTitle[position % mTitle.length];
    }
}
