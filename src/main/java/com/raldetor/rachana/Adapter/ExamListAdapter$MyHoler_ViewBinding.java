/*
 * Binds the seven views of one exam row into an ExamListAdapter.MyHoler and clears them again
 * later. The constructor finds each view by id under the source view and casts it to the field's
 * type. unbind then sets the same fields to null so the holder stops holding the row's views. Each
 * binding can be unbound only once.
 */
package com.raldetor.rachana.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

public class ExamListAdapter$MyHoler_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value marks the binding as already
   * cleared.
   */
  private ExamListAdapter.MyHoler target;

  @UiThread
  public ExamListAdapter$MyHoler_ViewBinding(ExamListAdapter.MyHoler target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so the
    // row layout must contain all seven ids with these view classes.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDesciption'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamListAdapter.MyHoler target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same set the constructor filled, so none of the row's views stay
    // referenced.
    target.tvTitle = null;
    target.tvSubject = null;
    target.tvClass = null;
    target.tvDate = null;
    target.tvDesciption = null;
    target.llMain = null;
    target.ivMenu = null;
  }
}
