/*
 * RecyclerView adapter for attendance days: each row shows the entry's date in txtName and its
 * student count in the badge. Tapping a row hands its position to the owning AttendanceFragment's
 * openPupUp, which must index the same list given to this adapter. Of the bound views, only
 * txtName, badgeTextView and llMain are used in binding here.
 */
package com.raldetor.rachana.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetor.rachana.Fragment.AttendanceFragment;
import com.raldetor.rachana.Model.AttendanceListModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.MySharedPreference;

import java.util.ArrayList;

public class AttendacneListAdapter extends RecyclerView.Adapter<AttendacneListAdapter.Myholder> {
    Context mContext;
    /**
     * Held by reference; the adapter positions passed to openPupUp index this same list.
     */
    ArrayList<AttendanceListModel.XAttendanceDayEntity> alAttendanceList;
    AttendanceFragment attendanceFragment;
    MySharedPreference mySharedPreference;
    String user_role;

    public AttendacneListAdapter(Context mContext, ArrayList<AttendanceListModel.XAttendanceDayEntity> alAttendanceList, AttendanceFragment attendanceFragment) {
        this.mContext = mContext;
        this.alAttendanceList = alAttendanceList;
        this.attendanceFragment = attendanceFragment;
    }

    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_attendance_list_adapter, parent, false);
        // The role is re-read from shared preferences each time a holder is created.
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myholder myholder, int position) {

        myholder.txtName.setText(alAttendanceList.get(position).getXDate());
        myholder.badgeTextView.setText(alAttendanceList.get(position).getXStudcnt());
        myholder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter position at bind time, not the entry, so the fragment looks
                // the day up itself.
                attendanceFragment.openPupUp(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows no rows.
        return alAttendanceList.size();
    }

    public class Myholder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.badge_textView)
        TextView badgeTextView;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;

        public Myholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
