/*
 * A sign-up screen fragment that inflates its layout, titles the dashboard's action bar "Sign Up"
 * with an up arrow, and sends the up arrow back to a fresh HomeFragment after clearing the back
 * stack.
 */
package com.raldetor.rachana.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.R;

public class StudentSignUpFragment extends Fragment {
    public static final String TAG = "StudentSignUpFragment";


    View view;

    public StudentSignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_student_sign_up, container, false);
        setupViews();
        return view;
    }

    private void setupViews() {
        // Without this call the fragment is not offered menu events, so onOptionsItemSelected
        // would never see the up arrow.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Sign Up");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up does not pop one level. It clears the whole back stack and replaces the content with
        // a new HomeFragment.
        if (item.getItemId() == android.R.id.home) {
            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");
        }
        return super.onOptionsItemSelected(item);
    }
}
