/*
 * Looks up the image, name, menu icon and description views of an event row by id, stores them in
 * the holder, and clears them on unbind. Lookups happen once, in the constructor. unbind works
 * once and throws on a repeat call.
 */
package com.raldetor.rachana.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

public class EventListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the repeat-call check tests.
   */
  private EventListAdapter.MyHolder target;

  @UiThread
  public EventListAdapter$MyHolder_ViewBinding(EventListAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not of the requested
    // class.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the holder holds no view references.
    target.ivImg = null;
    target.txtName = null;
    target.ivMenu = null;
    target.txtDesc = null;
  }
}
