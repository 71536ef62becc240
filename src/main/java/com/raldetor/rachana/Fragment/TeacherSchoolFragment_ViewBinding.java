/*
 * Finds a TeacherSchoolFragment's tabLayout and pager by id under the given root and stores them
 * on the fragment; unbind nulls both again.
 */
package com.raldetor.rachana.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.raldetor.rachana.R;

public class TeacherSchoolFragment_ViewBinding implements Unbinder {
    private TeacherSchoolFragment target;

    @UiThread
    public TeacherSchoolFragment_ViewBinding(TeacherSchoolFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherSchoolFragment target = this.target;
        // Because target is nulled before the fields are cleared, a second unbind throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.pager = null;
    }
}
