/*
 * Looks up the fragment's fab, root layout, list and error text by id under the given root and
 * stores each in its package-visible field before the fragment uses them. A missing id or a view
 * of another class makes Utils.findRequiredViewAsType throw, naming the field, so the layout must
 * contain all four ids.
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
 * Binds the four EventListFragment views. The fab's listener is set by the fragment itself, so
 * unbind() only nulls the fields.
 */
public class EventListFragment_ViewBinding implements Unbinder {
    private EventListFragment target;

    @UiThread
    public EventListFragment_ViewBinding(EventListFragment target, View source) {
        this.target = target;

        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventListFragment target = this.target;
        // After the first unbind, target is null, so a repeated call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fab = null;
        target.llMain = null;
        target.rvData = null;
        target.tvError = null;
    }
}
