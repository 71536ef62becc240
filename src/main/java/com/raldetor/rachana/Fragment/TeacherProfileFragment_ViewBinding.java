/*
 * Connects a TeacherProfileFragment's view fields to views found by id under a root view, and
 * disconnects them again. The constructor stores fifteen TextViews and two images on the target.
 * It also gives both images a debounced click listener that forwards to the target's
 * onViewClicked. unbind must be called at most once after construction: it nulls every field the
 * constructor set, removes both listeners and throws on a repeat call.
 */
package com.raldetor.rachana.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldetor.rachana.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here is how a second unbind is detected.
     */
    private TeacherProfileFragment target;

    /**
     * Raw views kept so unbind can detach their click listeners after the target's own fields are
     * nulled.
     */
    private View imageViewProfileView;
    private View ivEditView;

    @UiThread
    public TeacherProfileFragment_ViewBinding(final TeacherProfileFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not under source or the view is not a
        // TextView; the quoted text names the field in that error.
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvDob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tvDob'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvMarStatus = Utils.findRequiredViewAsType(source, R.id.tv_mar_status, "field 'tvMarStatus'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPincode = Utils.findRequiredViewAsType(source, R.id.tv_pincode, "field 'tvPincode'", TextView.class);
        target.tvEmpId = Utils.findRequiredViewAsType(source, R.id.tv_emp_id, "field 'tvEmpId'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'tvDivision'", TextView.class);
        target.tvQualification = Utils.findRequiredViewAsType(source, R.id.tv_qualification, "field 'tvQualification'", TextView.class);
        target.tvJoindate = Utils.findRequiredViewAsType(source, R.id.tv_joindate, "field 'tvJoindate'", TextView.class);
        // The image is first found as a plain View so one reference can be cast into the field,
        // saved for unbind and given the listener.
        View view = Utils.findRequiredView(source, R.id.imageViewProfile, "field 'imageViewProfile' and method 'onViewClicked'");
        target.imageViewProfile = Utils.castView(view, R.id.imageViewProfile, "field 'imageViewProfile'", CircleImageView.class);
        imageViewProfileView = view;
        // The debouncing listener suppresses repeat clicks arriving in quick succession, so a fast
        // double tap calls onViewClicked once; the clicked view is passed on so the handler can
        // tell the two images apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local view is reused for the edit icon, with the same find, cast, save and listen
        // steps as above.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        ivEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clearing this.target first makes a second call fail with IllegalStateException instead of
     * touching an already released fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        TeacherProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTeacherName = null;
        target.tvDob = null;
        target.tvGender = null;
        target.tvMarStatus = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.tvState = null;
        target.tvCity = null;
        target.tvAddress = null;
        target.tvPincode = null;
        target.tvEmpId = null;
        target.tvClass = null;
        target.tvDivision = null;
        target.tvQualification = null;
        target.tvJoindate = null;
        target.imageViewProfile = null;
        target.ivEdit = null;

        // The anonymous listeners capture the target, so leaving them set would keep the fragment
        // reachable from these views.
        imageViewProfileView.setOnClickListener(null);
        imageViewProfileView = null;

        ivEditView.setOnClickListener(null);
        ivEditView = null;
    }
}
