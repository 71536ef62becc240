/*
 * Shows complaint and feedback entries in a RecyclerView, one row each with a title, a description
 * and a count badge. Tapping a row opens FeedbackComplaintActivity for that entry's id. Tapping
 * the delete area asks for confirmation and, on Yes, passes the id and the open dialog to
 * ComplaintListFragment.deleteComplaintWS. The adapter reads the list it was given and does not
 * edit it, so after a delete the list must be updated and the adapter notified from outside.
 */
package com.raldetor.rachana.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.raldetor.rachana.Activity.FeedbackComplaintActivity;
import com.raldetor.rachana.Fragment.ComplaintListFragment;
import com.raldetor.rachana.Model.ComplaintFeedbackListModel;
import com.raldetor.rachana.R;

import java.util.ArrayList;

public class ComplaintListAdapter extends RecyclerView.Adapter<ComplaintListAdapter.Myholder> {

    Context mContext;
    /**
     * Held by reference; the row count and the bound data come straight from this list.
     */
    ArrayList<ComplaintFeedbackListModel.XFeedbackListEntity> alFeedbackList;
    ComplaintListFragment complaintListFragment;


    public ComplaintListAdapter(Context mContext, ArrayList<ComplaintFeedbackListModel.XFeedbackListEntity> alFeedbackList, ComplaintListFragment complaintListFragment) {
        this.mContext = mContext;
        this.alFeedbackList = alFeedbackList;
        this.complaintListFragment = complaintListFragment;
    }

    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_complaint_list_adapter, parent, false);
        return new Myholder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull Myholder holder, final int position) {

        holder.tvTitle.setText(alFeedbackList.get(position).getXTitle());
        holder.tvDesciption.setText(alFeedbackList.get(position).getXDescr());
        holder.badgeTextView.setText(alFeedbackList.get(position).getxCnt());

        // Listeners are set anew on every bind, replacing the ones from the holder's previous
        // entry, so a click acts on the entry bound last.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mFcid = alFeedbackList.get(position).getXFcid();
                Intent intent = new Intent(mContext, FeedbackComplaintActivity.class);
                // Both extras are Strings, including "isNtfc" set to the text "false", so the
                // receiver has to read them with getStringExtra; a boolean read of "isNtfc" would
                // fall back to its default.
                intent.putExtra("Complaint_id", mFcid);
                intent.putExtra("isNtfc", "false");
                mContext.startActivity(intent);
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured as final so the Yes handler, which runs later, uses the entry chosen
                // when the dialog was opened.
                final String id = alFeedbackList.get(position).getXFcid();

                new AlertDialog.Builder(mContext, R.style.MyDialogTheme)
                        .setIcon(R.drawable.closed)
                        .setTitle("Delete Complaint / Feedback ")
                        .setMessage("Are you sure you want to delete Complaint / Feedback...?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Only Yes reaches the fragment; No just dismisses the dialog, so
                                // nothing is deleted without confirmation.
                                complaintListFragment.deleteComplaintWS(id, dialog);

                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return alFeedbackList.size();
    }

    /**
     * ButterKnife fills these fields by id from the item view; each annotated id must exist in
     * row_complaint_list_adapter.
     */
    public class Myholder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desciption)
        TextView tvDesciption;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.badge_textView)
        TextView badgeTextView;


        public Myholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
