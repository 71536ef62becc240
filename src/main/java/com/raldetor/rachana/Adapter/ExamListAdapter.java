/*
 * Shows a list of exams in a RecyclerView and handles taps on each row. Every row shows the title,
 * subject, class, date and description of the entry at its position. Tapping the row opens
 * ExamsDetailsActivity for that exam id. Tapping the menu icon passes the exam id and file
 * extension to the fragment's showPopup. The user's role and id are read from shared preferences
 * when a holder is created, so onBindViewHolder depends on onCreateViewHolder having run first.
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

import com.raldetor.rachana.Activity.ExamsDetailsActivity;
import com.raldetor.rachana.Fragment.ExamListFragment;
import com.raldetor.rachana.Model.ExamListModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.MySharedPreference;

import java.util.ArrayList;

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.MyHoler> {

    Context mContext;
    /**
     * Kept by reference, so later changes the owner makes to this list show up in getItemCount and
     * in binding.
     */
    ArrayList<ExamListModel.XExamListEntity> alexam;
    MySharedPreference mySharedPreference;
    /**
     * Null until the first onCreateViewHolder fills them.
     */
    String user_role,user_id;
    ExamListFragment examListFragment;


    public ExamListAdapter(Context mContext, ArrayList<ExamListModel.XExamListEntity> alexam, ExamListFragment examListFragment) {
        this.mContext=mContext;
        this.alexam=alexam;
        this.examListFragment=examListFragment;
    }

    @NonNull
    @Override
    public MyHoler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.row_exam_list_adapter, parent, false);

        // Role and id are read again on every holder creation, so rows bound after a change pick
        // up the newly stored values.
        mySharedPreference = new MySharedPreference(mContext);
        user_role=mySharedPreference.getMyString("UserRole");
        user_id=mySharedPreference.getMyString("UserId");

        return new MyHoler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHoler holder, int position) {
        // Hiding the icon first matters because holders are reused. Without it, a recycled row
        // that showed the menu for the user's own exam would keep showing it for an exam someone
        // else created.
        holder.ivMenu.setVisibility(View.GONE);

        // Parents never get the menu; others only for exams they created
        if (user_role.equals("PANT")){
            holder.ivMenu.setVisibility(View.GONE);
        }else {
            // user_id must be non-null. A null creator only makes equals return false, which
            // leaves the menu hidden.
            if (user_id.equals(alexam.get(position).getxCreatedBy())) {
                holder.ivMenu.setVisibility(View.VISIBLE);
            }
        }
        holder.tvTitle.setText(alexam.get(position).getXEname());
        holder.tvSubject.setText(alexam.get(position).getXSubnm());
        holder.tvClass.setText(alexam.get(position).getXClassnm());
        holder.tvDate.setText(alexam.get(position).getXEdate());
        holder.tvDesciption.setText(alexam.get(position).getXDescr());

        holder.ivMenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Reads the entry when the icon is tapped, using the position captured at bind
                // time.
                String exam_id= alexam.get(position).getXEid();
                String xEpath=alexam.get(position).getXEpath();
                // The extension is the text after the last dot, without the dot, so "notes.v2.pdf"
                // gives "pdf". A path with no dot gives "".
                String extentsion=AllFileUploads.extension(xEpath).replace(".","");
                // The fragment owns the popup; the adapter only supplies the exam id, the
                // extension and the tapped view to anchor it.
                examListFragment.showPopup(exam_id,extentsion,view);
            }
        });

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String exam_id= alexam.get(position).getXEid();

                Intent intent = new Intent(mContext, ExamsDetailsActivity.class);
                intent.putExtra("Exam_id",exam_id);
                // isNtfc is sent as the string "false", not as a boolean extra.
                intent.putExtra("isNtfc","false");

                // Starts from the adapter's context, so mContext must be able to start activities.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return alexam.size();
    }

    /**
     * The constructor's ButterKnife.bind fills these fields, so they are set before
     * onBindViewHolder uses them.
     */
    public class MyHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_desciption)
        TextView tvDesciption;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;

        public MyHoler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
