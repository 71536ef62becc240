/*
 * Binds the four views of a video row to the fields of a VideoListAdapter.MyHolder and clears them
 * on unbind. Each lookup is by id and is required and typed, so a missing or mistyped view fails
 * during construction. unbind nulls the holder reference before clearing the fields, so a second
 * call throws.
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

public class VideoListAdapter$MyHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.MyHolder target;

  @UiThread
  public VideoListAdapter$MyHolder_ViewBinding(VideoListAdapter.MyHolder target, View source) {
    this.target = target;

    // If the id is absent or the view is of another class, an exception naming the quoted field is
    // thrown.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.ivImg = null;
    target.txtName = null;
    target.llMain = null;
    target.ivMenu = null;
  }
}
