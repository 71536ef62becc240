/*
 * Displays the messages of one complaint or feedback thread as chat rows, each row carrying both a
 * sender and a receiver group. A flag on each entry picks which group is visible and filled with
 * the author name and comment. The list is read by reference and is not changed here.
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

import com.raldetor.rachana.Activity.FeedbackComplaintActivity;
import com.raldetor.rachana.Model.ComplaintFeedbackListModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.MySharedPreference;

import java.util.ArrayList;

public class ComplaintTrackListAdapter extends RecyclerView.Adapter<ComplaintTrackListAdapter.MyHolder> {

    Context mContext;
    /**
     * Element order is display order; position 0 is the first row shown.
     */
    ArrayList<ComplaintFeedbackListModel.XFeedbackTrackListEntity> alFeedbackList;
    FeedbackComplaintActivity feedbackComplaintActivity;
    private MySharedPreference mySharedPreference;
    private View view;

    public ComplaintTrackListAdapter(Context mContext, ArrayList<ComplaintFeedbackListModel.XFeedbackTrackListEntity> alFeedbackList, FeedbackComplaintActivity feedbackComplaintActivity) {
        this.mContext = mContext;
        this.alFeedbackList = alFeedbackList;
        this.feedbackComplaintActivity = feedbackComplaintActivity;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.row_complaint_chat_list_adapter, parent, false);
        mySharedPreference = new MySharedPreference(mContext);

        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // Flag "L" shows and fills the sender group, and "R" the receiver group, hiding the other
        // one so a recycled holder never shows both. Any other value leaves both groups, and their
        // text, as the holder's previous entry set them.
        String mPostflg = alFeedbackList.get(position).getXPosflag();
        if (mPostflg.equals("L")) {
            holder.llReceiver.setVisibility(View.GONE);
            holder.llSender.setVisibility(View.VISIBLE);
            holder.tvSendName.setText(alFeedbackList.get(position).getXAssignnm());
            holder.tvSendText.setText(alFeedbackList.get(position).getXCommnet());
        } else if (mPostflg.equals("R")) {
            holder.llReceiver.setVisibility(View.VISIBLE);
            holder.llSender.setVisibility(View.GONE);
            holder.tvRcvName.setText(alFeedbackList.get(position).getXAssignnm());
            holder.tvRecText.setText(alFeedbackList.get(position).getXCommnet());
        }



    }

    @Override
    public int getItemCount() {
        return alFeedbackList.size();
    }

    /**
     * ButterKnife fills these by id at construction; the ids must match
     * row_complaint_chat_list_adapter.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rec_text)
        TextView tvRecText;
        @BindView(R.id.tv_rcv_name)
        TextView tvRcvName;
        @BindView(R.id.ll_receiver)
        LinearLayout llReceiver;
        @BindView(R.id.tv_send_text)
        TextView tvSendText;
        @BindView(R.id.tv_send_name)
        TextView tvSendName;
        @BindView(R.id._ll_sender)
        LinearLayout llSender;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
