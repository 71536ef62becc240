/*
 * Checklist adapter for marking a class's students: each row is a CheckBox labelled with a student
 * name. alStudentIdList, owned by the adapter, holds the ids of ticked students; each tick adds
 * the id, each untick removes it, and after either change the whole list is sent to the owning
 * AttendanceFragment through setArrayData. Binding restores each row's tick from that list, so
 * recycled rows match the stored state.
 */
package com.raldetor.rachana.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetor.rachana.Fragment.AttendanceFragment;
import com.raldetor.rachana.Model.StudentListModel;
import com.raldetor.rachana.R;

import java.util.ArrayList;

public class AttendanceStudentAdapter extends RecyclerView.Adapter<AttendanceStudentAdapter.MyHolder> {

    Context mContext;
    ArrayList<StudentListModel.XClassStudentListEntity> alAttendanceStudentList;
    /**
     * Starts empty, so a freshly built adapter shows every student unticked until the user ticks
     * them.
     */
    ArrayList<String> alStudentIdList = new ArrayList<>();
    AttendanceFragment attendanceFragment;
    private static final String TAG = "TAG";

    public AttendanceStudentAdapter(Context mContext, ArrayList<StudentListModel.XClassStudentListEntity> alAttendanceStudentList, AttendanceFragment attendanceFragment) {
        this.mContext = mContext;
        this.alAttendanceStudentList = alAttendanceStudentList;
        this.attendanceFragment = attendanceFragment;
    }

    @NonNull
    @Override
    public AttendanceStudentAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_assignment_student_adapter, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceStudentAdapter.MyHolder holder, int position) {
        holder.cbName.setText(alAttendanceStudentList.get(position).getXStudnm());
        // A recycled row shows this student's own tick, without reporting it to the last one's listener.
        holder.cbName.setOnCheckedChangeListener(null);
        // contains compares with equals, so a row is ticked when its student id string matches any
        // stored id.
        holder.cbName.setChecked(alStudentIdList.contains(alAttendanceStudentList.get(position).getXStdid()));

        holder.cbName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // No duplicate check is made; adding happens only when the box changes to
                    // ticked.
                    alStudentIdList.add(alAttendanceStudentList.get(position).getXStdid());
                    Log.d(TAG, "onCheckedChanged: " + alStudentIdList.toString());
                } else {
                    if (alStudentIdList.size() > 0) {
                        String studid = alAttendanceStudentList.get(position).getXStdid();
                        // Removes every copy of the id; i-- re-checks the index that the next
                        // element shifts into. Example: ["5","9","5"] with "5" unticked becomes
                        // ["9"].
                        for (int i = 0; i < alStudentIdList.size(); i++) {
                            if (alStudentIdList.get(i).equals(studid.toString())) {
                                alStudentIdList.remove(i--);
                            }
                        }
                    }
                }

                // Runs after both ticks and unticks, so the fragment always receives the list as
                // it stands after the latest change.
                attendanceFragment.setArrayData(alStudentIdList);
                Log.d(TAG, "onCheckedChanged: alCustomerIdList " + alStudentIdList.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the student list size; an empty list shows no rows.
        return alAttendanceStudentList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_name)
        CheckBox cbName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
