/*
 * Binds the seven views of a notification row to the fields of a NotificationListAdapter.MyHolder,
 * and clears them again. The constructor finds each view in the source view by its id and casts it
 * to the field's type. unbind drops the holder reference first and then nulls every field, so a
 * second unbind call throws.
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

public class NotificationListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private NotificationListAdapter.MyHolder target;

  @UiThread
  public NotificationListAdapter$MyHolder_ViewBinding(NotificationListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, fails here with the quoted
    // field name in the message rather than leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tvStudent'", TextView.class);
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDesciption'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.tvTitle = null;
    target.ivMenu = null;
    target.tvStudent = null;
    target.llStudent = null;
    target.tvClass = null;
    target.tvDesciption = null;
    target.llMain = null;
  }
}
