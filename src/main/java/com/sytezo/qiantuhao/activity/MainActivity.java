/*
 * Hosts the four main tabs in one container. fragments holds one instance per Constants.MenuIndex
 * slot and currentIndex the one shown; the radio group's listener maps each tab button to
 * showFragment, which hides the current fragment and shows or adds the new one. onResume keeps the
 * account tab in step with the saved loginState and honours the investH5 flag, and gotoLoan jumps
 * to a given loan list page.
 */
package com.sytezo.qiantuhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.Constants;
import com.sytezo.qiantuhao.fragment.HomeFragment;
import com.sytezo.qiantuhao.fragment.LoanListStyleTypeFragment;
import com.sytezo.qiantuhao.fragment.MoreFragment;
import com.sytezo.qiantuhao.fragment.MyProfFragment;
import com.sytezo.qiantuhao.utils.AndroidUtils;

/**
 * The launcher: four tabs (home, invest, my account, more) indexed by Constants.MenuIndex, shown
 * and hidden in one container.
 */
public class MainActivity extends BaseFragmentActivity {

    /** Set by the "去投资"/"先逛逛" buttons of other screens: the invest tab comes up on return. */
    public static boolean investH5 = false;

    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no fragment is shown yet, so showFragment hides nothing the first time.
     */
    private int currentIndex = -1;
    private RadioGroup mainRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myApplication.addActivity(this);
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setMainActivity(this);
        fragments[Constants.MenuIndex.HOME_FRAGMENT_INDEX] = homeFragment;
        fragments[Constants.MenuIndex.LOANLIST_FRAGMENT_INDEX] = new LoanListStyleTypeFragment();
        fragments[Constants.MenuIndex.MYPRO_FRAGMENT_INDEX] = new MyProfFragment();
        fragments[Constants.MenuIndex.MORE_FRAGMENT_INDEX] = new MoreFragment();
        mainRadio = (RadioGroup) findViewById(R.id.main_radio);
        mainRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_home_tab) {
                    showFragment(Constants.MenuIndex.HOME_FRAGMENT_INDEX);
                } else if (checkedId == R.id.main_loan_list_tab) {
                    showFragment(Constants.MenuIndex.LOANLIST_FRAGMENT_INDEX);
                } else if (checkedId == R.id.main_my_prof_tab) {
                    // The account tab needs loginState; otherwise the registration screen opens
                    // while the radio stays on this tab and the previous fragment stays visible,
                    // which onResume sorts out on return.
                    if (AndroidUtils.getBooleanByKey(MainActivity.this, "loginState")) {
                        showFragment(Constants.MenuIndex.MYPRO_FRAGMENT_INDEX);
                    } else {
                        startActivity(new Intent(MainActivity.this, RegistActivity.class));
                    }
                } else if (checkedId == R.id.main_more_tab) {
                    showFragment(Constants.MenuIndex.MORE_FRAGMENT_INDEX);
                }
            }
        });
        // Called after the listener is set, so this check fires it and shows the home fragment;
        // checking before that would leave the container empty.
        mainRadio.check(R.id.main_home_tab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged out (or the session ended): the account tab is rebuilt empty and left; logged
        // in from it: it is shown.
        if (!AndroidUtils.getBooleanByKey(this, "loginState")) {
            Fragment myProf = fragments[Constants.MenuIndex.MYPRO_FRAGMENT_INDEX];
            if (myProf.isAdded()) {
                // The account fragment is removed and replaced by a new instance, so nothing from
                // the last session stays in it.
                getSupportFragmentManager().beginTransaction().remove(myProf).commitAllowingStateLoss();
                fragments[Constants.MenuIndex.MYPRO_FRAGMENT_INDEX] = new MyProfFragment();
                // Resetting to -1 when it was the shown one keeps showFragment from hiding a
                // removed fragment or skipping the next switch.
                if (currentIndex == Constants.MenuIndex.MYPRO_FRAGMENT_INDEX) {
                    currentIndex = -1;
                }
            }
            // Moves off the account tab, which also shows home through the listener.
            if (mainRadio.getCheckedRadioButtonId() == R.id.main_my_prof_tab) {
                mainRadio.check(R.id.main_home_tab);
            }
        } else if (mainRadio.getCheckedRadioButtonId() == R.id.main_my_prof_tab) {
            // Coming back logged in with the account tab still checked shows it; showFragment
            // returns early if it is already current.
            showFragment(Constants.MenuIndex.MYPRO_FRAGMENT_INDEX);
        }
        if (investH5) {
            // Cleared before checking, so the jump happens only once per setting.
            investH5 = false;
            mainRadio.check(R.id.main_loan_list_tab);
        }
    }

    private void showFragment(int index) {
        // Re-selecting the tab already shown does nothing.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        }
        // Each fragment is added once and later only hidden or shown, so it keeps its state
        // between tab switches.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index]);
        }
        // commitAllowingStateLoss avoids an IllegalStateException when committing after
        // onSaveInstanceState; the change may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    /** Switches to the invest tab; page selects the loan list tab shown there. */
    public void gotoLoan(String page) {
        mainRadio.check(R.id.main_loan_list_tab);
        // The check only schedules the transaction; running it now adds the fragment before its
        // pager is read.
        getSupportFragmentManager().executePendingTransactions();
        LoanListStyleTypeFragment loanFragment =
                (LoanListStyleTypeFragment) fragments[Constants.MenuIndex.LOANLIST_FRAGMENT_INDEX];
        if (loanFragment.mVP != null) {
            // page must be a decimal index such as "1", or parseInt throws NumberFormatException.
            // If the pager isn't built yet, the tab still switches but the page stays.
            loanFragment.mVP.setCurrentItem(Integer.parseInt(page));
        }
    }
}
