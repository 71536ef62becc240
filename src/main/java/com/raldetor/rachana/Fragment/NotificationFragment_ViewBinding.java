/*
 * Takes NotificationFragment's four views out of the inflated source by id and stores them in the
 * fragment's fields. Each lookup throws, naming the field, if the view is absent or of another
 * type. No listener is attached here, so there is nothing to detach on unbind.
 */
package com.raldetor.rachana.Fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.R;

/**
 * Binds the four NotificationFragment views. The fragment sets the fab's click listener itself,
 * so unbind() only nulls the fields.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    /**
     * Runs on the UI thread once the fragment's layout has been inflated into source.
     */
    @UiThread
    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        this.target = target;

        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationFragment target = this.target;
        // A second unbind() finds target already null and throws, so the fields are cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fab = null;
        target.rvData = null;
        target.tvError = null;
        target.llMain = null;
    }
}
