/*
 * Feeds a RecyclerView with student leave entries, one row per list element, showing the student,
 * parent name and phone, and leave date, time and type. The role and id of the logged-in user are
 * read from shared preferences when rows are created, and binding uses them to decide whether the
 * row's menu icon shows. Tapping that icon hands the entry's id to the owning AttendanceFragment,
 * which shows the delete prompt; the adapter itself does not change the list.
 */
package com.raldetor.rachana.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class AttendanceStudentListAdapter extends RecyclerView.Adapter<AttendanceStudentListAdapter.MyHolder> {

    Context mContext;
    /**
     * Held by reference, so row count and contents follow whatever the caller puts in it; the
     * caller must notify the adapter after changing it.
     */
    ArrayList<AttendanceListModel.AttendanceStudentListEntity> alAttendanceStudentList;
    AttendanceFragment attendanceFragment;
    MySharedPreference mySharedPreference;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, which works because RecyclerView
     * always creates a holder before it binds one.
     */
    String user_role, user_id;


    public AttendanceStudentListAdapter(Context mContext, ArrayList<AttendanceListModel.AttendanceStudentListEntity> alAttendanceStudentList, AlertDialog.Builder builder, AttendanceFragment attendanceFragment) {
        this.mContext = mContext;
        this.alAttendanceStudentList = alAttendanceStudentList;
        this.attendanceFragment = attendanceFragment;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_assignment_student_list_adapter, parent, false);
        // The preferences are re-read for every created holder, so role and id reflect the stored
        // values at that moment.
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_id = mySharedPreference.getMyString("UserId");
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // Hidden first because holders are recycled: a row that showed the icon for its previous
        // entry must not keep it.
        holder.ivMenu.setVisibility(View.GONE);
        // Users with role "PANT" never see the menu. Anyone else sees it only on entries whose
        // creator id equals their own id; user "12" sees it on rows created by "12" but not on
        // rows created by "7".
        if (user_role.equals("PANT")) {
            holder.ivMenu.setVisibility(View.GONE);
        } else {
            if (user_id.equals(alAttendanceStudentList.get(position).getxCreatedBy())) {
                holder.ivMenu.setVisibility(View.VISIBLE);
            }
        }

        holder.tvTitle.setText(alAttendanceStudentList.get(position).getXStudnm());
        holder.tvParentName.setText(alAttendanceStudentList.get(position).getXParantnm());
        holder.tvParentPhone.setText(alAttendanceStudentList.get(position).getXParantmob());
        holder.tvLeaveDate.setText(alAttendanceStudentList.get(position).getXLdate());
        holder.tvLeaveTime.setText(alAttendanceStudentList.get(position).getXLtime());
        holder.tvLeaveType.setText(alAttendanceStudentList.get(position).getXLtype());

        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id of the entry at the bound position is what the fragment's delete prompt
                // receives.
                String pId = alAttendanceStudentList.get(position).getXPid();
                attendanceFragment.showDeletePopUp(pId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return alAttendanceStudentList.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the item view by id,
     * so each id must exist in the inflated row layout.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;
        @BindView(R.id.tv_parent_name)
        TextView tvParentName;
        @BindView(R.id.tv_parent_phone)
        TextView tvParentPhone;
        @BindView(R.id.tv_leave_type)
        TextView tvLeaveType;
        @BindView(R.id.tv_leave_date)
        TextView tvLeaveDate;
        @BindView(R.id.tv_leave_time)
        TextView tvLeaveTime;
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
