/*
 * Hosts five loan-list tabs in a ViewPager, with a sliding tab strip above it. init creates each
 * list fragment once per object of this class and reuses it when the view is rebuilt. It then
 * installs a FragmentStatePagerAdapter that hands the fragments out by position and names each
 * tab. Because getChildFragmentManager is overridden to return the activity's fragment manager,
 * the tabs are placed through that manager.
 */
package com.sytezo.qiantuhao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.view.APSTSViewPager;
import com.socks.library.KLog;

public class LoanListStyleTypeFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private Context mContext;

    /**
     * Tab positions 0 to 4. VIEW_SIZE is the count that getCount returns and that bounds getItem
     * and getPageTitle.
     */
    private static final int VIEW_0 = 0; // 精选
    private static final int VIEW_1 = 1;
    private static final int VIEW_2 = 2;
    private static final int VIEW_3 = 3;
    private static final int VIEW_4 = 4;

    private static final int VIEW_SIZE = 5;

    /**
     * Position 2 shows mFirstFragment5 and position 3 shows mFirstFragment3; every other field
     * sits at its number minus one.
     */
    private LoanListBaseFragment mFirstFragment1 = null;
    private LoanListBaseFragment3 mFirstFragment2 = null;
    private LoanListBaseFragment5 mFirstFragment3 = null;
    private LoanListBaseFragment2 mFirstFragment4 = null;
    private LoanListBaseFragment6 mFirstFragment5 = null;

    public AdvancedPagerSlidingTabStrip mAPSTS;
    public APSTSViewPager mVP;
    private TextView nav_main_title3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loanisttyletpye, null);
        nav_main_title3 = (TextView) view.findViewById(R.id.nav_main_title3);
        nav_main_title3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });


        KLog.e("---------onCreateView---------");
        mContext = getActivity();
        findViews(view);
        init();
        return view;
    }

    private void findViews(View view) {

        mAPSTS = (AdvancedPagerSlidingTabStrip) view.findViewById(R.id.tabs);
        mVP = (APSTSViewPager) view.findViewById(R.id.vp_main);
    }

    private void init() {
        // With a limit of VIEW_SIZE and five pages, every page is within reach of the current one,
        // so each tab stays loaded once created.
        mVP.setOffscreenPageLimit(VIEW_SIZE);


        // The null checks keep the same instances when this view is recreated while the fragment
        // object survives. The pager gets them back from its saved state, but their views are
        // still in the previous pager: detached and attached again, they are made in this one.
        if (mFirstFragment1 != null && mFirstFragment1.isAdded()) {
            getChildFragmentManager().beginTransaction().detach(mFirstFragment1).detach(mFirstFragment2)
                    .detach(mFirstFragment3).detach(mFirstFragment4).detach(mFirstFragment5)
                    .attach(mFirstFragment1).attach(mFirstFragment2).attach(mFirstFragment3)
                    .attach(mFirstFragment4).attach(mFirstFragment5).commitAllowingStateLoss();
        }
        if (mFirstFragment1 == null) {
            // Only tab 0 gets an explicit cls, "1"; the others keep their own defaults, such as
            // "105" for LoanListBaseFragment5 and "200" for LoanListBaseFragment6.
            mFirstFragment1 = new LoanListBaseFragment("1");
        }
        if (mFirstFragment2 == null) {
            mFirstFragment2 = new LoanListBaseFragment3();
        }
        if (mFirstFragment3 == null) {
            mFirstFragment3 = new LoanListBaseFragment5();
        }
        if (mFirstFragment4 == null) {
            mFirstFragment4 = new LoanListBaseFragment2();
        }
        if (mFirstFragment5 == null) {
            mFirstFragment5 = new LoanListBaseFragment6();
        }


        FragmentManager fragmentManager = getChildFragmentManager();

        // getItem returns the fields as they are when called, so all five must be set before
        // setAdapter.
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager);
        mVP.setAdapter(adapter);
        KLog.e("---------adapter---------");
        adapter.notifyDataSetChanged();
        // The strip builds its tabs from the pager's adapter, so it is attached after setAdapter.
        mAPSTS.setViewPager(mVP);
        mAPSTS.setOnPageChangeListener(this);

    }

    /**
     * support-v4 r7 has no child fragment manager: the tabs go through the activity's, into the
     * pager of this fragment's view.
     */
    public FragmentManager getChildFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inner class so getItem can return the enclosing fragment's fields; handing back the same
     * objects each time is what makes init's reuse possible.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            KLog.e("------position--------" + position);
            // getCount keeps positions between 0 and 4; anything outside gives null.
            if (position < 0 || position >= VIEW_SIZE)
                return null;
            // tab order differs from field order
            switch (position) {
                case VIEW_0:
                    KLog.e("------position--------" + position + String.valueOf(mFirstFragment1));
                    return mFirstFragment1;
                case VIEW_1:
                    KLog.e("------position--------" + position + String.valueOf(mFirstFragment2));
                    return mFirstFragment2;
                case VIEW_2:
                    KLog.e("------position--------" + position + String.valueOf(mFirstFragment3));
                    return mFirstFragment5;
                case VIEW_3:
                    KLog.e("------position--------" + position + String.valueOf(mFirstFragment4));
                    return mFirstFragment3;
                case VIEW_4:
                    return mFirstFragment4;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Fixed at five; a different count needs matching cases in getItem and getPageTitle.
            return VIEW_SIZE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            KLog.e("------position--------" + position);
            if (position < 0 || position >= VIEW_SIZE)
                return null;
            // Titles follow tab position, not field order: position 2 titles the mFirstFragment5
            // page and position 3 the mFirstFragment3 page.
            switch (position) {
                case VIEW_0:
                    return "精选";
                case VIEW_1:
                    return "众金宝";
                case VIEW_2:
                    return "众银宝";
                case VIEW_3:
                    return "众惠宝";
                case VIEW_4:
                    return "众淘宝";
            }
            return null;
        }
    }


}
