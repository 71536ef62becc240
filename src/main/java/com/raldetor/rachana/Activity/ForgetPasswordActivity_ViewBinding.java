/*
 * Connects ForgetPasswordActivity's annotated fields to views in its layout and routes clicks on
 * the login button and the login link to its onViewClicked method. ButterKnife.bind(this) in
 * onCreate constructs this after setContentView, so every required id is already in the window.
 * unbind reverses the work, nulling the fields and detaching both listeners, and may be called
 * only once.
 */
package com.raldetor.rachana.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View buttonLoginView;
  private View tvloginView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string goes into
    // that error message.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvlogin, "field 'tvlogin' and method 'onViewClicked'");
    target.tvlogin = Utils.castView(view, R.id.tvlogin, "field 'tvlogin'", TextView.class);
    tvloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvMainCard = Utils.findRequiredViewAsType(source, R.id.cv_main_card, "field 'cvMainCard'", CardView.class);
    target.spinnerMode = Utils.findRequiredViewAsType(source, R.id.spinnerMode, "field 'spinnerMode'", Spinner.class);
    target.llMainSpinner = Utils.findRequiredViewAsType(source, R.id.ll_main_spinner, "field 'llMainSpinner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.llBottom = null;
    target.ivImage = null;
    target.editTextPhone = null;
    target.buttonLogin = null;
    target.tvlogin = null;
    target.cvMainCard = null;
    target.spinnerMode = null;
    target.llMainSpinner = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    tvloginView.setOnClickListener(null);
    tvloginView = null;
  }
}
