/*
 * Butter Knife binding for AssignmentsListAdapter.MyHolder: the constructor finds each row view by
 * id in the inflated row and writes it into the holder's package-private fields, and unbind clears
 * them again. MyHolder's constructor triggers this through ButterKnife.bind.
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

public class AssignmentsListAdapter$MyHolder_ViewBinding implements Unbinder {
  private AssignmentsListAdapter.MyHolder target;

  @UiThread
  public AssignmentsListAdapter$MyHolder_ViewBinding(AssignmentsListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given type, naming the field in the message, so a layout change that drops a view fails
    // here at holder creation.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvSubDate = Utils.findRequiredViewAsType(source, R.id.tv_sub_date, "field 'tvSubDate'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDesciption'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignmentsListAdapter.MyHolder target = this.target;
    // A binding can be cleared only once; a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivMenu = null;
    target.tvClass = null;
    target.tvSubject = null;
    target.tvSubDate = null;
    target.tvDesciption = null;
    target.llMain = null;
  }
}
