/*
 * Assigns the fragment's seven view fields by id from the given root. For the month/year row and
 * the fab, it also keeps the view in a field of its own, so unbind can detach their listeners
 * later. Both listeners call the same target.onViewClicked with the clicked view, so the fragment
 * tells them apart by that view. A missing view or a wrong class throws during construction,
 * naming the field and method.
 */
package com.raldetor.rachana.Fragment;

import android.view.View;
import android.widget.LinearLayout;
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
 * Binds the seven AttendanceFragment views and sends clicks on the month row and the add button
 * to onViewClicked.
 */
public class AttendanceFragment_ViewBinding implements Unbinder {
  private AttendanceFragment target;

  /**
   * Kept apart from target.llMonthYear because unbind nulls that field before it removes the
   * listener.
   */
  private View viewLlMonthYear;

  private View viewFab;

  @UiThread
  public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {
    this.target = target;

    View view;
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // findRequiredView followed by castView lets one lookup supply both the field and the view
    // that gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_month_year, "field 'llMonthYear' and method 'onViewClicked'");
    target.llMonthYear = Utils.castView(view, R.id.ll_month_year, "field 'llMonthYear'", LinearLayout.class);
    viewLlMonthYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can tell this row from the fab by its id.
        target.onViewClicked(p0);
      }
    });
    target.textViewYear = Utils.findRequiredViewAsType(source, R.id.textViewYear, "field 'textViewYear'", TextView.class);
    target.textViewMonth = Utils.findRequiredViewAsType(source, R.id.textViewMonth, "field 'textViewMonth'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.tvError = null;
    target.llMonthYear = null;
    target.textViewYear = null;
    target.textViewMonth = null;
    target.rvData = null;
    target.fab = null;
    target.llMain = null;

    // The listeners are removed from the kept views because the fields on target are already null.
    // Otherwise these views would still hold the anonymous listeners, and through them the
    // fragment.
    viewLlMonthYear.setOnClickListener(null);
    viewLlMonthYear = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
