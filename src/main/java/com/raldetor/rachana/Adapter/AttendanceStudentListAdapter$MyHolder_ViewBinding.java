/*
 * Binds the row views of an attendance list holder by looking up each view id in the row and
 * casting it to its field's type, and later clears those references. The constructor runs once per
 * holder when ButterKnife.bind is called on it. unbind may be called once after that; a second
 * call throws because the target reference has already been nulled.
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

public class AttendanceStudentListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set in the constructor and reset to null by unbind, and that null
   * is what marks the binding as cleared.
   */
  private AttendanceStudentListAdapter.MyHolder target;

  @UiThread
  public AttendanceStudentListAdapter$MyHolder_ViewBinding(AttendanceStudentListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field name if the row layout lacks the id or the
    // view is of another class, so a layout change shows up when the holder is built rather than
    // as a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
    target.tvParentPhone = Utils.findRequiredViewAsType(source, R.id.tv_parent_phone, "field 'tvParentPhone'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
    target.tvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'tvLeaveTime'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceStudentListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder keeps no references to its row views.
    target.tvTitle = null;
    target.ivMenu = null;
    target.tvParentName = null;
    target.tvParentPhone = null;
    target.tvLeaveType = null;
    target.tvLeaveDate = null;
    target.tvLeaveTime = null;
    target.llMain = null;
  }
}
