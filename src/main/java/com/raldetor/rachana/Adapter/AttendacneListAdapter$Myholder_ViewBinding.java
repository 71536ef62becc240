/*
 * Butter Knife binding for AttendacneListAdapter.Myholder: the constructor looks up each row view
 * by id in the inflated row and writes it into the holder's fields, and unbind clears them.
 * Myholder's constructor triggers it through ButterKnife.bind.
 */
package com.raldetor.rachana.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

public class AttendacneListAdapter$Myholder_ViewBinding implements Unbinder {
  private AttendacneListAdapter.Myholder target;

  @UiThread
  public AttendacneListAdapter$Myholder_ViewBinding(AttendacneListAdapter.Myholder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has another view type, naming
    // the field in the message.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.badgeTextView = Utils.findRequiredViewAsType(source, R.id.badge_textView, "field 'badgeTextView'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendacneListAdapter.Myholder target = this.target;
    // Unbinding twice fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.llMain = null;
    target.badgeTextView = null;
    target.llDelete = null;
  }
}
