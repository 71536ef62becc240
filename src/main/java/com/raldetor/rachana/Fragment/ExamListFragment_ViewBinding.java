/*
 * Wires ExamListFragment's inflated layout to its fields by id, then routes clicks on ll_main and
 * fab to the fragment's single handler, which tells them apart by the view passed in. The
 * constructor needs the already inflated layout as source. unbind() undoes everything once: it
 * detaches both listeners and clears the fields so the fragment keeps no views.
 */
package com.raldetor.rachana.Fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.R;

/**
 * Binds ExamListFragment's four views. Clicks on ll_main and the fab both go to
 * onViewClicked(View).
 */
public class ExamListFragment_ViewBinding implements Unbinder {
  private ExamListFragment target;

  /**
   * Kept so unbind() can still detach the listener after the fragment's own field has been nulled.
   */
  private View llMainView;

  private View fabView;

  @UiThread
  public ExamListFragment_ViewBinding(final ExamListFragment target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onViewClicked'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    llMainView = view;
    // The debouncing listener drops a click that arrives before the main looper has run since the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamListFragment target = this.target;
    // Nulling target first makes any second unbind() throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.tvError = null;
    target.llMain = null;
    target.fab = null;

    llMainView.setOnClickListener(null);
    llMainView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
