/*
 * Shows the school profile screen by inflating fragment_school_profile into the container without
 * attaching it, leaving the container's parent to attach it.
 */
package com.raldetor.rachana.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raldetor.rachana.R;

public class SchoolProfileFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_school_profile, container, false);
    }
}
