/*
 * Butter Knife binding for AttendanceStudentAdapter.MyHolder: the constructor finds the row's
 * cb_name CheckBox and stores it in the holder, and unbind nulls it, throwing if it was already
 * cleared.
 */
package com.raldetor.rachana.Adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

public class AttendanceStudentAdapter$MyHolder_ViewBinding implements Unbinder {
  private AttendanceStudentAdapter.MyHolder target;

  @UiThread
  public AttendanceStudentAdapter$MyHolder_ViewBinding(AttendanceStudentAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.cbName = Utils.findRequiredViewAsType(source, R.id.cb_name, "field 'cbName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceStudentAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbName = null;
  }
}
