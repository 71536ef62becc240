/*
 * Binds the exam details screen's views to fields of an ExamsDetailsActivity and sends taps on the
 * fab to its onViewClicked. The constructor looks up each view by id under a source view and
 * throws, naming the field, if a view is missing or has another type. unbind later nulls those
 * fields and removes the click listener, and it can run only once per binding.
 */
package com.raldetor.rachana.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.R;

public class ExamsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private ExamsDetailsActivity target;

  /**
   * Kept so unbind can remove the listener from the same view that received it.
   */
  private View fabView;

  @UiThread
  public ExamsDetailsActivity_ViewBinding(ExamsDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamsDetailsActivity_ViewBinding(final ExamsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mvImg = Utils.findRequiredViewAsType(source, R.id.mv_img, "field 'mvImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDesciption'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // fab is fetched as a plain View first because it is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener keeps rapid repeat taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBackBackround = Utils.findRequiredViewAsType(source, R.id.ll_back_backround, "field 'llBackBackround'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamsDetailsActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mvImg = null;
    target.tvTitle = null;
    target.tvDesciption = null;
    target.tvSubject = null;
    target.tvClass = null;
    target.tvDate = null;
    target.fab = null;
    target.llBackBackround = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
