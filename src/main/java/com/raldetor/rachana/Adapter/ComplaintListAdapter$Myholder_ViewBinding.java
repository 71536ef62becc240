/*
 * Looks up the six views of a complaint list row by id, stores them in the holder's fields, and
 * clears those fields again on unbind. Binding happens in the constructor. unbind is allowed once;
 * a second call throws because the stored target is already null.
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

public class ComplaintListAdapter$Myholder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the marker that the fields were
   * cleared.
   */
  private ComplaintListAdapter.Myholder target;

  @UiThread
  public ComplaintListAdapter$Myholder_ViewBinding(ComplaintListAdapter.Myholder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here with the field name in the message, so
    // a mismatched row layout is caught when the holder is built.
    target.badgeTextView = Utils.findRequiredViewAsType(source, R.id.badge_textView, "field 'badgeTextView'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDesciption'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintListAdapter.Myholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the holder no longer references any of its row views.
    target.badgeTextView = null;
    target.ivDelete = null;
    target.tvTitle = null;
    target.tvDesciption = null;
    target.llMain = null;
    target.llDelete = null;
  }
}
