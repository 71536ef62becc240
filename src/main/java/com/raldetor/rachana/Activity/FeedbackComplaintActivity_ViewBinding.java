/*
 * Binds the feedback screen's views into FeedbackComplaintActivity fields and sends taps on
 * et_send_text and ll_send to onViewClicked. It passes the tapped view so the activity can switch
 * on its id. Each lookup throws, naming the field, if the id is missing or the view has another
 * type. unbind nulls every field, removes both listeners and throws if called a second time.
 */
package com.raldetor.rachana.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

public class FeedbackComplaintActivity_ViewBinding implements Unbinder {
  private FeedbackComplaintActivity target;

  /**
   * Both clickable views are kept so unbind can detach the listeners from the same views they were
   * set on.
   */
  private View etSendTextView;

  private View llSendView;

  @UiThread
  public FeedbackComplaintActivity_ViewBinding(FeedbackComplaintActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackComplaintActivity_ViewBinding(final FeedbackComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesciption = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDesciption'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    // Fetched as a plain View before the cast because it is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.et_send_text, "field 'etSendText' and method 'onViewClicked'");
    target.etSendText = Utils.castView(view, R.id.et_send_text, "field 'etSendText'", EditText.class);
    etSendTextView = view;
    // Passes p0 through; onViewClicked tells the two clickable views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send, "field 'llSend' and method 'onViewClicked'");
    target.llSend = Utils.castView(view, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    llSendView = view;
    // Same debounced routing as the edit text, so rapid repeat taps on send do not each start a
    // reply request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linLayFooterControls = Utils.findRequiredViewAsType(source, R.id.linLayFooterControls, "field 'linLayFooterControls'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackComplaintActivity target = this.target;
    // Clearing target first makes any repeated unbind throw instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtName = null;
    target.tvTitle = null;
    target.tvDesciption = null;
    target.rvData = null;
    target.tvError = null;
    target.llMain = null;
    target.llToolbar = null;
    target.etSendText = null;
    target.llSend = null;
    target.linLayFooterControls = null;

    // Removing the listeners stops later taps from calling into an activity whose fields are
    // already null.
    etSendTextView.setOnClickListener(null);
    etSendTextView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
  }
}
