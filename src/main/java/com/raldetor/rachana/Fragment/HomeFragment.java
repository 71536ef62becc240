/*
 * Inflates the home layout, sets the dashboard's action bar to the app name with no up arrow, and
 * sends a tap on an entry through DashboardActivity.changeFragment to a fresh instance of that
 * section's fragment. Both methods cast getActivity() to DashboardActivity, so the fragment only
 * works inside that host. Entries are found by position under ll_entries, and the tapped one is
 * matched by its id.
 */
package com.raldetor.rachana.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.MySharedPreference;

/**
 * The dashboard's home: one entry per section, each opening that section's screen.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "HomeFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ViewGroup entries = view.findViewById(R.id.ll_entries);
        // Only direct children of ll_entries are wired, so an entry nested deeper never gets this
        // listener.
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        DashboardActivity dashboard = (DashboardActivity) getActivity();
        // A wired child whose id has no case here ignores the tap.
        switch (view.getId()) {
            case R.id.home_attendance: dashboard.changeFragment(new AttendanceFragment(), "Attendance"); break;
            case R.id.home_events: dashboard.changeFragment(new EventListFragment(), "Events"); break;
            case R.id.home_assignments: dashboard.changeFragment(new AssignmentsFragment(), "Assignments"); break;
            case R.id.home_notices: dashboard.changeFragment(new NoticeListFragment(), "Notice"); break;
            case R.id.home_complaints: dashboard.changeFragment(new ComplaintListFragment(), "Complaints"); break;
            case R.id.home_gallery: dashboard.changeFragment(new GalleryListFragment(), "Gallery"); break;
            case R.id.home_notifications: dashboard.changeFragment(new NotificationFragment(), "Notification"); break;
            case R.id.home_exams: dashboard.changeFragment(new ExamListFragment(), "Exams"); break;
            case R.id.home_videos: dashboard.changeFragment(new VideoListFragment(), "Videos"); break;
            case R.id.home_profile:
                // Only the stored role "PANT" opens the student profile. Any other role, including
                // "" when none is stored, opens TeacherSchoolFragment.
                if (new MySharedPreference(dashboard).getMyString("UserRole").equals("PANT")) dashboard.changeFragment(new StudentProfileFragment(), "StudentProfile");
                else dashboard.changeFragment(new TeacherSchoolFragment(), "TeacherSchool");
                break;
            case R.id.home_sign_up: dashboard.changeFragment(new StudentSignUpFragment(), "SignUp"); break;
        }
    }
}
