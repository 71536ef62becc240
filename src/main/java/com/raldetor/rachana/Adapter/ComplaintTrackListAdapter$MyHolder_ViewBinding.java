/*
 * Fills the six chat-row fields of a complaint track holder by looking up view ids in the row,
 * then nulls them on unbind. The fields form a sender group and a receiver group, each with a name
 * and a text. The constructor does the lookups. unbind may run once, after which another call
 * throws.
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

public class ComplaintTrackListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  private ComplaintTrackListAdapter.MyHolder target;

  @UiThread
  public ComplaintTrackListAdapter$MyHolder_ViewBinding(ComplaintTrackListAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tvRecText = Utils.findRequiredViewAsType(source, R.id.tv_rec_text, "field 'tvRecText'", TextView.class);
    target.tvRcvName = Utils.findRequiredViewAsType(source, R.id.tv_rcv_name, "field 'tvRcvName'", TextView.class);
    target.llReceiver = Utils.findRequiredViewAsType(source, R.id.ll_receiver, "field 'llReceiver'", LinearLayout.class);
    target.tvSendText = Utils.findRequiredViewAsType(source, R.id.tv_send_text, "field 'tvSendText'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    // The sender group's id begins with an underscore, so a layout edit must keep _ll_sender or
    // this lookup throws when the holder is built.
    target.llSender = Utils.findRequiredViewAsType(source, R.id._ll_sender, "field 'llSender'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintTrackListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecText = null;
    target.tvRcvName = null;
    target.llReceiver = null;
    target.tvSendText = null;
    target.tvSendName = null;
    target.llSender = null;
  }
}
