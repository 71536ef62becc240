/*
 * Binds the four views of one gallery row (image, name, container and menu icon) into a
 * GalleryListAdapter.MyHolder by id, and clears them on unbind. Each lookup throws if its id is
 * absent under source or the view has another type. A second unbind throws, because the first one
 * already set target to null.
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

public class GalleryListAdapter$MyHolder_ViewBinding implements Unbinder {
  private GalleryListAdapter.MyHolder target;

  @UiThread
  public GalleryListAdapter$MyHolder_ViewBinding(GalleryListAdapter.MyHolder target, View source) {
    this.target = target;

    // The row layout must contain all four ids with these view classes.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor filled.
    target.ivImg = null;
    target.txtName = null;
    target.llMain = null;
    target.ivMenu = null;
  }
}
