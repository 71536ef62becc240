/*
 * Binds the student profile screen's views into the fields of a StudentProfileFragment and routes
 * clicks back to it. The constructor looks up every view by id in the given root view and throws
 * if any is missing, naming the field in the message. The edit icon and the profile picture both
 * get a debounced click listener that calls the fragment's single onViewClicked handler. unbind()
 * must be called once, after the views are no longer needed: it nulls each field on the fragment
 * and detaches the two listeners. A second call throws.
 */
package com.raldetor.rachana.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentProfileFragment_ViewBinding implements Unbinder {
  private StudentProfileFragment target;

  /**
   * Kept only so unbind() can detach the click listener; the typed copy lives on the fragment and
   * is nulled separately.
   */
  private View ivEditView;

  private View imageViewProfileView;

  @UiThread
  public StudentProfileFragment_ViewBinding(final StudentProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if R.id.iv_edit is absent from source, so a
    // layout without it fails here rather than later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before the first one has been
    // handled, so a double tap opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same method; the fragment tells them apart with
        // p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewProfile, "field 'imageViewProfile' and method 'onViewClicked'");
    target.imageViewProfile = Utils.castView(view, R.id.imageViewProfile, "field 'imageViewProfile'", CircleImageView.class);
    imageViewProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest are display-only views: they are bound by type with no listener, so none of them
    // need a saved reference for unbind().
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvRollno = Utils.findRequiredViewAsType(source, R.id.tv_rollno, "field 'tvRollno'", TextView.class);
    target.tvParent1 = Utils.findRequiredViewAsType(source, R.id.tv_parent_1, "field 'tvParent1'", TextView.class);
    target.tvParent2 = Utils.findRequiredViewAsType(source, R.id.tv_parent_2, "field 'tvParent2'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPincode = Utils.findRequiredViewAsType(source, R.id.tv_pincode, "field 'tvPincode'", TextView.class);
    target.tvMobileno = Utils.findRequiredViewAsType(source, R.id.tv_mobileno, "field 'tvMobileno'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvDob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tvDob'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvRegdate = Utils.findRequiredViewAsType(source, R.id.tv_regdate, "field 'tvRegdate'", TextView.class);
    target.tvBloodgroup = Utils.findRequiredViewAsType(source, R.id.tv_bloodgroup, "field 'tvBloodgroup'", TextView.class);
    target.tvFatherOccupation = Utils.findRequiredViewAsType(source, R.id.tv_father_occupation, "field 'tvFatherOccupation'", TextView.class);
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tvVehicle'", TextView.class);
    target.tvHandiCapped = Utils.findRequiredViewAsType(source, R.id.tv_handi_capped, "field 'tvHandiCapped'", TextView.class);
    target.tvHandiCappedStatus = Utils.findRequiredViewAsType(source, R.id.tv_hc_status, "field 'tvHandiCappedStatus'", TextView.class);
    target.llHandicap = Utils.findRequiredViewAsType(source, R.id.ll_handicap, "field 'llHandicap'", LinearLayout.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvDistrict2 = Utils.findRequiredViewAsType(source, R.id.tv_district2, "field 'tvDistrict2'", TextView.class);
    target.tvCity2 = Utils.findRequiredViewAsType(source, R.id.tv_city2, "field 'tvCity2'", TextView.class);
    target.tvPincode2 = Utils.findRequiredViewAsType(source, R.id.tv_pincode2, "field 'tvPincode2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is read into a local and the field is cleared first, so a repeated unbind() hits
    // the null check and throws instead of clearing twice.
    StudentProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEdit = null;
    target.imageViewProfile = null;
    target.tvStudentName = null;
    target.tvRollno = null;
    target.tvParent1 = null;
    target.tvParent2 = null;
    target.tvAddress = null;
    target.tvState = null;
    target.tvDistrict = null;
    target.tvCity = null;
    target.tvPincode = null;
    target.tvMobileno = null;
    target.tvEmail = null;
    target.tvDob = null;
    target.tvGender = null;
    target.tvRegdate = null;
    target.tvBloodgroup = null;
    target.tvFatherOccupation = null;
    target.tvVehicle = null;
    target.tvHandiCapped = null;
    target.tvHandiCappedStatus = null;
    target.llHandicap = null;
    target.tvAddress2 = null;
    target.tvState2 = null;
    target.tvDistrict2 = null;
    target.tvCity2 = null;
    target.tvPincode2 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding a reference to the fragment.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    imageViewProfileView.setOnClickListener(null);
    imageViewProfileView = null;
  }
}
