/*
 * Shows notices in a RecyclerView with a title, a description and a label for who the notice is
 * addressed to. Class names come from a second list passed in and are matched by class id. Tapping
 * a row opens NoticeDetailsActivity for the notice id. Tapping the menu icon passes only the
 * notice id and the view to the fragment's showPupUp. Role and id are read from shared preferences
 * in onCreateViewHolder, which must run before binding.
 */
package com.raldetor.rachana.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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

import com.raldetor.rachana.Activity.NoticeDetailsActivity;
import com.raldetor.rachana.Fragment.NoticeListFragment;
import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.NoticeListModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.MySharedPreference;

import java.util.ArrayList;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.MyHolder> {

    Context mContext;
    ArrayList<NoticeListModelRes.XNoticeListEntity> alnotice;
    /**
     * Used only to turn a notice's class id into a class name. Each bind of a "Class" notice walks
     * this whole list, so the cost grows with its size.
     */
    ArrayList<ClassListModel.XClassListEntity> alClassList;
    MySharedPreference mySharedPreference;
    String user_role,user_id;
    NoticeListFragment noticeListFragment;
    private static final String TAG = "TAG";

    public NoticeListAdapter(Context mContext, ArrayList<NoticeListModelRes.XNoticeListEntity> alnotice,
                             ArrayList<ClassListModel.XClassListEntity> alClassList, NoticeListFragment noticeListFragment) {
        this.mContext=mContext;
        this.alnotice=alnotice;
        this.alClassList=alClassList;
        this.noticeListFragment=noticeListFragment;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.row_noticce_list_adapter, parent, false);

        mySharedPreference = new MySharedPreference(mContext);
        // Null until the first holder is created; binding reads both.
        user_role=mySharedPreference.getMyString("UserRole");
        user_id=mySharedPreference.getMyString("UserId");


        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Reset first so a recycled holder does not keep the menu from a notice the user created.
        holder.ivMenu.setVisibility(View.GONE);

        // Parents never get the menu; others only for notices they created
        if (user_role.equals("PANT")){
            holder.ivMenu.setVisibility(View.GONE);
        }else {
            // user_id must be non-null; a null creator just leaves the menu hidden.
            if (user_id.equals(alnotice.get(position).getxCreatedBy())) {
                holder.ivMenu.setVisibility(View.VISIBLE);
            }
        }
        holder.tvTitle.setText(alnotice.get(position).getXNname());
        holder.tvDesciption.setText(alnotice.get(position).getXDescr());
        // If class_id is null, equals returns false for every entry and the label stays empty.
        String class_id=alnotice.get(position).getXClassid();

        String type=alnotice.get(position).getXNtype();

        Log.d(TAG, "onBindViewHolder: type "+type);

        // "School" gets a fixed label and "Class" gets a looked-up name. Any other type leaves
        // tvClass empty, as does a class id not in the list. The type must be non-null.
        holder.tvClass.setText("");
        // The comparison is case-sensitive, so a type of "school" counts as another type and
        // leaves the label empty.
        if (type.equals("School")){

            holder.tvClass.setText("All School Students");

        }else if (type.equals("Class")){

            // Show the name of the class the notice is addressed to
            for (int i=0;i<alClassList.size();i++){
                // There is no break, so if class ids repeat, the last match wins. Every class id
                // must be non-null.
                if (alClassList.get(i).getXCid().equals(class_id)){
                    // Each match overwrites the label, so only the last match stays visible.
                    holder.tvClass.setText(alClassList.get(i).getXCname());
                    Log.d(TAG, "onBindViewHolder: "+alClassList.get(i).getXCname());
                }
            }
        }

        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String notice_id=alnotice.get(position).getXNid();

                // Unlike the exam and gallery menus, only the id is passed, with no file
                // extension.
                noticeListFragment.showPupUp(notice_id,v);

            }
        });

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks up the entry at tap time, using the position captured when the row was
                // bound.
                String notice_id=alnotice.get(position).getXNid();

                Intent intent = new Intent(mContext, NoticeDetailsActivity.class);
                intent.putExtra("Notice_id",notice_id);
                // isNtfc is sent as the string "false", matching the exam detail screen.
                intent.putExtra("isNtfc","false");

                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts notices only; the class list's size has no effect on the row count.
        return alnotice.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields before onBindViewHolder reads them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.tv_desciption)
        TextView tvDesciption;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
