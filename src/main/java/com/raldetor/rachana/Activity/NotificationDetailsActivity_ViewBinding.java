/*
 * Binds the nine views of NotificationDetailsActivity. The constructor finds each one by id under
 * a root view and writes it into the activity field of the same name. unbind sets every one of
 * those fields back to null and forgets the activity.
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
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

public class NotificationDetailsActivity_ViewBinding implements Unbinder {
  private NotificationDetailsActivity target;

  @UiThread
  public NotificationDetailsActivity_ViewBinding(NotificationDetailsActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailsActivity_ViewBinding(NotificationDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails when no view has the id or the view is of another class, and the quoted
    // field name appears in the error. One missing view stops the whole binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llBackround = Utils.findRequiredViewAsType(source, R.id.ll_backround, "field 'llBackround'", LinearLayout.class);
    target.mvImg = Utils.findRequiredViewAsType(source, R.id.mv_img, "field 'mvImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDesciption'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tvStudent'", TextView.class);
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailsActivity target = this.target;
    // The first unbind clears target, so calling it twice throws rather than repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that still touches them after
    // unbinding would hit null.
    target.toolbar = null;
    target.llBackround = null;
    target.mvImg = null;
    target.tvTitle = null;
    target.tvDesciption = null;
    target.tvType = null;
    target.tvClass = null;
    target.tvStudent = null;
    target.llStudent = null;
  }
}
