/*
 * Looks up each of GalleryListFragment's views by id in the inflated source view and stores it in
 * the fragment. Each lookup fails with the quoted field description if the id is absent or holds
 * another view type, so the layout must keep all four ids.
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
 * Binds the four GalleryListFragment views. No listeners are set, so unbind() only nulls the fields.
 */
public class GalleryListFragment_ViewBinding implements Unbinder {
    private GalleryListFragment target;

    /**
     * Must run on the UI thread, after the fragment's layout has been inflated into source.
     */
    @UiThread
    public GalleryListFragment_ViewBinding(GalleryListFragment target, View source) {
        this.target = target;

        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, a repeated unbind() throws, so a binding can be cleared at most
        // once.
        this.target = null;

        target.fab = null;
        target.rvData = null;
        target.llMain = null;
        target.tvError = null;
    }
}
