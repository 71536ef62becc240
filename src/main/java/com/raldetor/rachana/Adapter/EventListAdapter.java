/*
 * Lists events in a RecyclerView with a picture, name and description per row. The user id and
 * role come from shared preferences, and at bind time so does an image base path, which is joined
 * with each entry's own path to load the picture. Tapping the picture opens EventDetailActivity
 * for that event. The menu icon is shown only to the event's creator when the role is not "PANT";
 * it passes the event id, the tapped view and the file extension to EventListFragment.showPupUp.
 */
package com.raldetor.rachana.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetor.rachana.Activity.EventDetailActivity;
import com.raldetor.rachana.Fragment.EventListFragment;
import com.raldetor.rachana.Model.EventModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.ImageUtils;
import com.raldetor.rachana.Utils.MySharedPreference;

import java.util.ArrayList;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.MyHolder> {
    public static final String TAG = "TAG";
    Context mContext;
    ArrayList<EventModelRes.XEventListEntity> alEvent;
    EventListFragment eventListFragment;
    MySharedPreference mySharedPreference;
    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind, and read in
     * onBindViewHolder.
     */
    String user_id, user_role;
    private View view;

    public EventListAdapter(Context mContext, ArrayList<EventModelRes.XEventListEntity> alEvent, EventListFragment eventListFragment) {
        this.mContext = mContext;
        this.alEvent = alEvent;
        this.eventListFragment = eventListFragment;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.row_event_list_adapter, parent, false);
        mySharedPreference = new MySharedPreference(mContext);

        user_id = mySharedPreference.getMyString("UserId");
        user_role = mySharedPreference.getMyString("UserRole");

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // Reset to hidden on every bind because holders are reused; only the creator check below
        // turns it back on.
        holder.ivMenu.setVisibility(View.GONE);
        // Role "PANT" never gets the menu; other roles get it only when the stored user id equals
        // the entry's creator id.
        if (user_role.equals("PANT")) {
            holder.ivMenu.setVisibility(View.GONE);
        } else {
            if (user_id.equals(alEvent.get(position).getxCreatedBy())) {
                holder.ivMenu.setVisibility(View.VISIBLE);
            }
        }

        holder.txtName.setText(alEvent.get(position).getXEname());
        holder.txtDesc.setText(alEvent.get(position).getXEdescr());


        // Read on every bind, so a changed stored value applies to rows bound afterwards.
        String imgpath = mySharedPreference.getMyString("Event_Image_Path");

        String path = alEvent.get(position).getXEpath();

        // Plain concatenation with no separator added: base "img/events/" and path "e1.jpg" give
        // "img/events/e1.jpg", but a base without a trailing slash would give "img/eventse1.jpg".
        String completeImagePath = imgpath + path;

        Log.d(TAG, "onBindViewHolder: "+completeImagePath);
        ImageUtils.loadImage(mContext, completeImagePath, holder.ivImg);

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mEdid = alEvent.get(position).getXEid();
                Intent intent = new Intent(mContext, EventDetailActivity.class);
                // Both extras are Strings; "isNtfc" is the text "false", so the receiving activity
                // has to read it as a string.
                intent.putExtra("Event_Id", mEdid);
                intent.putExtra("isNtfc", "false");
                mContext.startActivity(intent);
            }
        });

        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mEdid = alEvent.get(position).getXEid();
                String xEpath = alEvent.get(position).getXEpath();
                // The extension is the part from the last dot on, with the dot removed, or "" for
                // a path with no dot. For example, "trip.photo.jpg" gives ".jpg" and then "jpg".
                String filetype = AllFileUploads.extension(xEpath);
                        String mFileExtesnion = filetype.replace(".", "");
                // The fragment gets the tapped icon view along with the event id and the dot-less
                // extension.
                eventListFragment.showPupUp(mEdid, v, mFileExtesnion);

            }
        });

    }

    @Override
    public int getItemCount() {
        return alEvent.size();
    }


    /**
     * ButterKnife fills these four fields by id from the inflated row_event_list_adapter view.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;
        @BindView(R.id.txt_desc)
        TextView txtDesc;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
