/*
 * Links the student profile edit screen's fields to the views inside a given root view, and sends
 * clicks on three of those views to the target's single onViewClicked handler. The constructor
 * looks up every view by its resource id, casts it to the field's type and stores it in the
 * target, and for the image, date-of-birth and update-button views it also adds a click listener.
 * unbind undoes all of this: it nulls every target field and removes the three listeners. The
 * constructor runs once per view hierarchy, and unbind may run only once after it.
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

public class StudentProfileEditFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it is set to null in unbind, and that null marks
   * the bindings as already cleared.
   */
  private StudentProfileEditFragment target;

  /**
   * Keeps the clickable views so unbind can still reach them to remove their listeners after the
   * target's fields have been nulled.
   */
  private View imageViewProfileView;
  private View textViewDOBView;
  private View buttonUpdateProfileView;

  /**
   * Each required lookup throws an IllegalStateException naming the field if the id is missing
   * from source, and the cast throws if the view has another type, so a layout change fails here
   * rather than later.
   */
  @UiThread
  public StudentProfileEditFragment_ViewBinding(StudentProfileEditFragment target, View source) {
    this.target = target;

    View view;
    // The description mentions both the field and the method because this one view fills a field
    // and also triggers the click handler.
    view = Utils.findRequiredView(source, R.id.imageViewProfile, "field 'imageViewProfile' and method 'onViewClicked'");
    target.imageViewProfile = Utils.castView(view, R.id.imageViewProfile, "field 'imageViewProfile'", CircleImageView.class);
    imageViewProfileView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views call the same handler, so onViewClicked must tell them apart
        // by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Views that only fill a field get no listener, so no extra reference is kept for them.
    target.editTextStudenttName = Utils.findRequiredViewAsType(source, R.id.editTextStudenttName, "field 'editTextStudenttName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewDOB, "field 'textViewDOB' and method 'onViewClicked'");
    target.textViewDOB = Utils.castView(view, R.id.textViewDOB, "field 'textViewDOB'", TextView.class);
    textViewDOBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.spinnergender = Utils.findRequiredViewAsType(source, R.id.spinnergender, "field 'spinnergender'", Spinner.class);
    target.spinnerBloodGroup = Utils.findRequiredViewAsType(source, R.id.spinnerBloodGroup, "field 'spinnerBloodGroup'", Spinner.class);
    target.editTextParent1 = Utils.findRequiredViewAsType(source, R.id.editTextParent1, "field 'editTextParent1'", EditText.class);
    target.editTextParent2 = Utils.findRequiredViewAsType(source, R.id.editTextParent2, "field 'editTextParent2'", EditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.editTextFatherOccupation = Utils.findRequiredViewAsType(source, R.id.editTextFatherOccupation, "field 'editTextFatherOccupation'", EditText.class);
    target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'spinnerState'", Spinner.class);
    target.spinnerDistrict = Utils.findRequiredViewAsType(source, R.id.spinnerDistrict, "field 'spinnerDistrict'", Spinner.class);
    target.editTextCity = Utils.findRequiredViewAsType(source, R.id.editTextCity, "field 'editTextCity'", EditText.class);
    target.editTextPincode = Utils.findRequiredViewAsType(source, R.id.editTextPincode, "field 'editTextPincode'", EditText.class);
    target.spinnerStateCorres = Utils.findRequiredViewAsType(source, R.id.spinnerStateCorres, "field 'spinnerStateCorres'", Spinner.class);
    target.spinnerDistrictCorres = Utils.findRequiredViewAsType(source, R.id.spinnerDistrictCorres, "field 'spinnerDistrictCorres'", Spinner.class);
    target.editTextCityCorres = Utils.findRequiredViewAsType(source, R.id.editTextCityCorres, "field 'editTextCityCorres'", EditText.class);
    target.editTextPincodeCorres = Utils.findRequiredViewAsType(source, R.id.editTextPincodeCorres, "field 'editTextPincodeCorres'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonUpdateProfile, "field 'buttonUpdateProfile' and method 'onViewClicked'");
    target.buttonUpdateProfile = Utils.castView(view, R.id.buttonUpdateProfile, "field 'buttonUpdateProfile'", Button.class);
    buttonUpdateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linLayFooterControls = Utils.findRequiredViewAsType(source, R.id.linLayFooterControls, "field 'linLayFooterControls'", LinearLayout.class);
    target.editTextAddress1 = Utils.findRequiredViewAsType(source, R.id.editTextAddress1, "field 'editTextAddress1'", EditText.class);
    target.editTextAddress2 = Utils.findRequiredViewAsType(source, R.id.editTextAddress2, "field 'editTextAddress2'", EditText.class);
  }

  /**
   * Clears every binding; a second call finds target already null and throws instead of silently
   * doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentProfileEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the target's views, so any later call hits the null check above
    // even though this one continues.
    this.target = null;

    // Nulling the fields stops the fragment from holding views from a layout that is being torn
    // down.
    target.imageViewProfile = null;
    target.editTextStudenttName = null;
    target.textViewDOB = null;
    target.spinnergender = null;
    target.spinnerBloodGroup = null;
    target.editTextParent1 = null;
    target.editTextParent2 = null;
    target.editTextPhone = null;
    target.editTextEmail = null;
    target.editTextFatherOccupation = null;
    target.spinnerState = null;
    target.spinnerDistrict = null;
    target.editTextCity = null;
    target.editTextPincode = null;
    target.spinnerStateCorres = null;
    target.spinnerDistrictCorres = null;
    target.editTextCityCorres = null;
    target.editTextPincodeCorres = null;
    target.buttonUpdateProfile = null;
    target.linLayFooterControls = null;
    target.editTextAddress1 = null;
    target.editTextAddress2 = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the fragment reachable from the view.
    imageViewProfileView.setOnClickListener(null);
    imageViewProfileView = null;
    textViewDOBView.setOnClickListener(null);
    textViewDOBView = null;
    buttonUpdateProfileView.setOnClickListener(null);
    buttonUpdateProfileView = null;
  }
}
