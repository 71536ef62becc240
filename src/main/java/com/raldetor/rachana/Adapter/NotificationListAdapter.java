/*
 * Shows notices in a RecyclerView, one row per entry of the notice list, and routes taps on the
 * rows. The user role and id are read from shared preferences in onCreateViewHolder, and every
 * bind uses those values. Binding sets the row menu's visibility from the role and the notice's
 * creator, then fills in the title, the description, an optional student line and a class caption
 * looked up in the class list. A tap on the menu hands the notice id to the fragment's popup. A
 * tap on the row opens the details screen for that id.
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

import com.raldetor.rachana.Activity.NotificationDetailsActivity;
import com.raldetor.rachana.Fragment.NotificationFragment;
import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.NotificationListModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.MySharedPreference;

import java.util.ArrayList;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyHolder> {

    Context mContext;

    /**
     * Backing data: its size is the item count, and a position indexes straight into it.
     */
    ArrayList<NotificationListModel.XNoticeListEntity> alnotificatonList;
    /**
     * Used only to turn a notice's class id into a class name for display.
     */
    ArrayList<ClassListModel.XClassListEntity> alClassList;
    MySharedPreference mySharedPreference;
    /**
     * Filled from preferences on each holder creation and read by every bind.
     */
    String user_role, user_id;
    private static final String TAG = "TAG";
    NotificationFragment notificationFragment;

    public NotificationListAdapter(Context mContext, ArrayList<NotificationListModel.XNoticeListEntity>
            alnotificatonList, ArrayList<ClassListModel.XClassListEntity> alClassList, NotificationFragment notificationFragment) {
        this.mContext = mContext;
        this.alnotificatonList = alnotificatonList;
        this.alClassList = alClassList;
        this.notificationFragment = notificationFragment;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .row_notification_list_adapter, parent, false);
        // Preferences are re-read for each created holder, so binds use the values that were
        // current when the most recent holder was created.
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_id = mySharedPreference.getMyString("UserId");
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Hidden first because a recycled holder keeps the visibility of its previous row. It is
        // shown again only when the role is not "PANT" and the user id equals the notice's creator
        // id.
        holder.ivMenu.setVisibility(View.GONE);
        if (user_role.equals("PANT")) {
            holder.ivMenu.setVisibility(View.GONE);
        } else {
            if (user_id.equals(alnotificatonList.get(position).getxCreatedBy())) {
                holder.ivMenu.setVisibility(View.VISIBLE);
            }
        }
        holder.tvTitle.setText(alnotificatonList.get(position).getXNotiname());
        holder.tvDesciption.setText(alnotificatonList.get(position).getXDescr());
        // An empty student id hides the student line. Any other value, even whitespace, shows the
        // line with the student name.
        if (alnotificatonList.get(position).getXStudid().equals("")) {
            holder.llStudent.setVisibility(View.GONE);
        } else {
            holder.llStudent.setVisibility(View.VISIBLE);
            holder.tvStudent.setText(alnotificatonList.get(position).getXStudnm());
        }
        String classId = alnotificatonList.get(position).getXClassid();
        String type = alnotificatonList.get(position).getXNotitype();
        Log.d(TAG, "onBindViewHolder: type " + type);
        // The type match is exact and case-sensitive. "School" and "Class" are the only values
        // that set the class text; it is emptied first, as the holder may be recycled.
        holder.tvClass.setText("");
        // For type "Class" with class id "3", the loop scans the whole class list, and every entry
        // whose id is "3" sets the text, so with duplicate ids the last match wins. If nothing
        // matches, the text stays empty.
        if (type.equals("School")) {
            holder.tvClass.setText("All School Students");
        } else if (type.equals("Class")) {
            for (int i = 0; i < alClassList.size(); i++) {
                if (alClassList.get(i).getXCid().equals(classId)) {
                    holder.tvClass.setText(alClassList.get(i).getXCname());
                    Log.d(TAG, "onBindViewHolder: " + alClassList.get(i).getXCname());
                }
            }
        }
        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notice id is read when the tap happens, from the list entry at the position
                // this row was bound to.
                String notification_id = alnotificatonList.get(position).getXNotiid();
                notificationFragment.showPupUp(notification_id, view);
            }
        });
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String notification_id = alnotificatonList.get(position).getXNotiid();
                Intent intent = new Intent(mContext, NotificationDetailsActivity.class);
                intent.putExtra("Notification_id", notification_id);
                // Both extras are String values; the flag is the text "false", not a boolean.
                intent.putExtra("isNtfc", "false");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return alnotificatonList.size();
    }

    /**
     * One row's views, filled by ButterKnife.bind in the constructor through the matching binding
     * class, which also makes unbind available.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;
        @BindView(R.id.tv_student)
        TextView tvStudent;
        @BindView(R.id.ll_student)
        LinearLayout llStudent;
        @BindView(R.id.tv_class)
        TextView tvClass;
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
