/*
 * Shows two tabs over a ViewPager whose pages are a SchoolProfileFragment at position 0 and a
 * TeacherProfileFragment at position 1. onCreateView inflates the layout, reads three strings from
 * MySharedPreference and binds tabLayout and pager through ButterKnife. Only then does it call
 * setupViews, which dereferences both. Tabs and pager are kept in step both ways: swiping selects
 * the tab, and tapping a tab moves the pager.
 */
package com.raldetor.rachana.Fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.raldetor.rachana.Model.TeacherInfoModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.MySharedPreference;

public class TeacherSchoolFragment extends Fragment {

    public static final String TAG = "TeacherSchoolFragment";

    private View view;
    Context mContext;
    MySharedPreference mySharedPreference;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    String user_role, user_token, user_id;
    int request_code;
    private TeacherInfoModelRes teacherModelRes;
    /**
     * Result of ButterKnife.bind; calling unbind on it clears tabLayout and pager.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_teacher_school, container, false);
        mContext = getActivity();
        Log.d(TAG, "onCreateView:context " + mContext);

        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        // Binding must come before setupViews, since tabLayout and pager stay null until this
        // call.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    private void setupViews() {
        this.tabLayout.addTab(tabLayout.newTab().setText("School Profile"));
        // The adapter's page count is read from the tab count after these two addTab calls, so it
        // is 2 here.
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Teacher Profile"));

        // Pages are held by this fragment's child manager, so they go when this fragment goes.
        final PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), this.tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // Scrolling the pager updates the selected tab; the tab listener below handles the
        // opposite direction.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position is used directly as the page index, which holds because tabs 0 and
                // 1 line up with getItem's cases 0 and 1.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * FragmentStatePagerAdapter asks getItem for a page only when it needs one and may destroy and
     * save off-screen pages, so each call returns a fresh fragment.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        int mNumOfTabs;
        View v;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new SchoolProfileFragment();

                case 1:
                    return new TeacherProfileFragment();

                // The pager asks only for positions below getCount, which equals the tab count, so
                // with two tabs this branch is not reached.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }


}
