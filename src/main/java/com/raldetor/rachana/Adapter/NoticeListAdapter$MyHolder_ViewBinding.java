/*
 * Binds the five views of one notice row (title, class label, description, container and menu
 * icon) into a NoticeListAdapter.MyHolder by id, and clears them on unbind. A lookup throws if its
 * id is missing under source or the view has another type, so the row layout must provide all
 * five. unbind may be called once; a second call throws because target is already null.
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

public class NoticeListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private NoticeListAdapter.MyHolder target;

  @UiThread
  public NoticeListAdapter$MyHolder_ViewBinding(NoticeListAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDesciption'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields the constructor set, so the holder keeps no row views.
    target.tvTitle = null;
    target.tvClass = null;
    target.tvDesciption = null;
    target.llMain = null;
    target.ivMenu = null;
  }
}
