/*
 * Binds the teacher profile edit form's views into a TeacherProfileEditFragment and wires its
 * clickable views to the fragment. The constructor finds each view by id in source and throws,
 * naming the field, if one is missing. Four views get a debounced listener that calls the
 * fragment's single onViewClicked handler: the profile picture, the date of birth field, the date
 * of joining field and the update button. Text fields, spinners and the footer layout are bound
 * without listeners. unbind() clears every field and those four listeners, and throws if called a
 * second time.
 */
package com.raldetor.rachana.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherProfileEditFragment_ViewBinding implements Unbinder {
  private TeacherProfileEditFragment target;

  /**
   * Each of these four untyped references exists only so unbind() can remove the click listener it
   * set.
   */
  private View imageViewProfileView;

  private View textViewDOBView;

  private View textViewDateOfJoiningView;

  private View buttonUpdateProfileView;

  @UiThread
  public TeacherProfileEditFragment_ViewBinding(final TeacherProfileEditFragment target,
      View source) {
    this.target = target;

    View view;
    // The profile image is bound as a CircleImageView from the circleimageview library. castView
    // throws if the view at this id is of another type.
    view = Utils.findRequiredView(source, R.id.imageViewProfile, "field 'imageViewProfile' and method 'onViewClicked'");
    target.imageViewProfile = Utils.castView(view, R.id.imageViewProfile, "field 'imageViewProfile'", CircleImageView.class);
    imageViewProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this handler, so adding a new clickable view here also needs a
        // matching case on the fragment that checks the view's id.
        target.onViewClicked(p0);
      }
    });
    target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.editTextFirstName, "field 'editTextFirstName'", EditText.class);
    target.editTextMiddleName = Utils.findRequiredViewAsType(source, R.id.editTextMiddleName, "field 'editTextMiddleName'", EditText.class);
    target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.editTextLastName, "field 'editTextLastName'", EditText.class);
    target.editTextEmailId = Utils.findRequiredViewAsType(source, R.id.editTextEmailId, "field 'editTextEmailId'", EditText.class);
    // The date of birth is a TextView, not an EditText: it is filled through a click rather than
    // typed, which is why it gets a listener.
    view = Utils.findRequiredView(source, R.id.textViewDOB, "field 'textViewDOB' and method 'onViewClicked'");
    target.textViewDOB = Utils.castView(view, R.id.textViewDOB, "field 'textViewDOB'", TextView.class);
    textViewDOBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextMobileNo = Utils.findRequiredViewAsType(source, R.id.editTextMobileNo, "field 'editTextMobileNo'", EditText.class);
    // Spinners are bound only. Their adapters and selection listeners have to be set by the
    // fragment after binding.
    target.spinnergender = Utils.findRequiredViewAsType(source, R.id.spinnergender, "field 'spinnergender'", Spinner.class);
    target.spinnerMarStaus = Utils.findRequiredViewAsType(source, R.id.spinnerMarStaus, "field 'spinnerMarStaus'", Spinner.class);
    target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'spinnerState'", Spinner.class);
    target.spinnerDistrict = Utils.findRequiredViewAsType(source, R.id.spinnerDistrict, "field 'spinnerDistrict'", Spinner.class);
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", EditText.class);
    target.editTextPinCode = Utils.findRequiredViewAsType(source, R.id.editTextPinCode, "field 'editTextPinCode'", EditText.class);
    target.editTextEmpId = Utils.findRequiredViewAsType(source, R.id.editTextEmpId, "field 'editTextEmpId'", EditText.class);
    target.spinnerClass = Utils.findRequiredViewAsType(source, R.id.spinnerClass, "field 'spinnerClass'", Spinner.class);
    target.spinnerDiv = Utils.findRequiredViewAsType(source, R.id.spinnerDiv, "field 'spinnerDiv'", Spinner.class);
    target.spinnerQualification = Utils.findRequiredViewAsType(source, R.id.spinnerQualification, "field 'spinnerQualification'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.textViewDateOfJoining, "field 'textViewDateOfJoining' and method 'onViewClicked'");
    target.textViewDateOfJoining = Utils.castView(view, R.id.textViewDateOfJoining, "field 'textViewDateOfJoining'", TextView.class);
    textViewDateOfJoiningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonUpdateProfile, "field 'buttonUpdateProfile' and method 'onViewClicked'");
    target.buttonUpdateProfile = Utils.castView(view, R.id.buttonUpdateProfile, "field 'buttonUpdateProfile'", Button.class);
    buttonUpdateProfileView = view;
    // The debounce keeps a quick double tap on the update button from sending the update twice.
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
    // The binding is cleared before the fields, so any later unbind() call fails at the null
    // check.
    TeacherProfileEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewProfile = null;
    target.editTextFirstName = null;
    target.editTextMiddleName = null;
    target.editTextLastName = null;
    target.editTextEmailId = null;
    target.textViewDOB = null;
    target.editTextMobileNo = null;
    target.spinnergender = null;
    target.spinnerMarStaus = null;
    target.spinnerState = null;
    target.spinnerDistrict = null;
    target.editTextAddress = null;
    target.editTextPinCode = null;
    target.editTextEmpId = null;
    target.spinnerClass = null;
    target.spinnerDiv = null;
    target.spinnerQualification = null;
    target.textViewDateOfJoining = null;
    target.buttonUpdateProfile = null;
    target.linLayFooterControls = null;

    // Listeners are detached last, after the fields. The saved view references stay valid here
    // even though the typed fields are already null.
    imageViewProfileView.setOnClickListener(null);
    imageViewProfileView = null;
    textViewDOBView.setOnClickListener(null);
    textViewDOBView = null;
    textViewDateOfJoiningView.setOnClickListener(null);
    textViewDateOfJoiningView = null;
    buttonUpdateProfileView.setOnClickListener(null);
    buttonUpdateProfileView = null;
  }
}
