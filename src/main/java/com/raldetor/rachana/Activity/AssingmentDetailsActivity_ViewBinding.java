/*
 * Connects AssingmentDetailsActivity's six @BindView fields to views found by id under a root
 * view, and clears those fields again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root, so it must be called after setContentView. A missing view, or
 * one of another class, makes Utils.findRequiredViewAsType throw, and the field description names
 * the field in the message.
 */
package com.raldetor.rachana.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

public class AssingmentDetailsActivity_ViewBinding implements Unbinder {
  private AssingmentDetailsActivity target;

  @UiThread
  public AssingmentDetailsActivity_ViewBinding(AssingmentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssingmentDetailsActivity_ViewBinding(AssingmentDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDesciption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssingmentDetailsActivity target = this.target;
    // unbind may run only once; a second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvClass = null;
    target.tvSubject = null;
    target.tvDate = null;
    target.tvDesciption = null;
  }
}
