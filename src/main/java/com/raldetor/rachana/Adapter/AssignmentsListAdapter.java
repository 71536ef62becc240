/*
 * RecyclerView adapter for the assignment list: each row shows title, class, subject, date and
 * description from one list entry. Tapping the row opens AssingmentDetailsActivity with the
 * assignment id, and the menu icon calls back into the owning AssignmentsFragment's showPopup with
 * that id and the tapped view. The user's role and id are read from shared preferences when
 * holders are created; onBindViewHolder relies on them, and RecyclerView always creates a holder
 * before it first binds one.
 */
package com.raldetor.rachana.Adapter;

import android.content.Context;
import android.content.Intent;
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

import com.raldetor.rachana.Activity.AssingmentDetailsActivity;
import com.raldetor.rachana.Fragment.AssignmentsFragment;
import com.raldetor.rachana.Model.AssingmentModelRes;
import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.MySharedPreference;

import java.util.ArrayList;

public class AssignmentsListAdapter extends RecyclerView.Adapter<AssignmentsListAdapter.MyHolder> {

    Context mContext;

    /**
     * Kept by reference from the constructor; the caller's changes show after a notify call on
     * this adapter.
     */
    ArrayList<AssingmentModelRes.XAssignmentListEntity> alassignments;
    AssignmentsFragment assignmentsFragment;
    ArrayList<ClassListModel.XClassListEntity> alClassList;
    MySharedPreference mySharedPreference;
    String user_role, user_id;
    private static final String TAG = "TAG";

    public AssignmentsListAdapter(Context mContext, ArrayList<AssingmentModelRes.XAssignmentListEntity> alassignments, ArrayList<ClassListModel.XClassListEntity> alClassList, AssignmentsFragment assignmentsFragment) {
        this.mContext = mContext;
        this.alassignments = alassignments;
        this.alClassList = alClassList;
        this.assignmentsFragment = assignmentsFragment;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_assignment_list_adapter, parent, false);
        // Re-read on every holder creation, so binding uses the latest saved role and id.
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_id = mySharedPreference.getMyString("UserId");
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Reset to hidden first because holders are recycled: a row last bound to the user's own
        // assignment would otherwise keep a visible icon. Example: user id "12" shows the icon on
        // an assignment created by "12", hides it on one created by "7", and role "PANT" hides it
        // on both.
        holder.ivMenu.setVisibility(View.GONE);
        if (user_role.equals("PANT")) {
            holder.ivMenu.setVisibility(View.GONE);
        } else if (user_id.equals(alassignments.get(position).getxCreateBy())) {
            holder.ivMenu.setVisibility(View.VISIBLE);
        }

        holder.tvTitle.setText(alassignments.get(position).getXAsname());
        holder.tvClass.setText(alassignments.get(position).getXClassnm());
        holder.tvSubject.setText(alassignments.get(position).getXSubnm());
        holder.tvSubDate.setText(alassignments.get(position).getXAsdate());
        holder.tvDesciption.setText(alassignments.get(position).getXDescr());

        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read when the tap happens, from the list entry at the position this
                // row was bound to.
                String asId = alassignments.get(position).getXAsid();
                assignmentsFragment.showPopup(asId, view);
            }
        });

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String asId = alassignments.get(position).getXAsid();
                Intent intent = new Intent(mContext, AssingmentDetailsActivity.class);
                intent.putExtra("Assignment_id", asId);
                // Sent as the string "false", not a boolean, so the details screen has to read it
                // as a string extra.
                intent.putExtra("isNtfc", "false");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows no rows.
        return alassignments.size();
    }

    /**
     * Fields stay package-private because the generated binding class assigns them directly.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;
        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_sub_date)
        TextView tvSubDate;
        @BindView(R.id.tv_desciption)
        TextView tvDesciption;
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
