/*
 * Lists videos in a RecyclerView, one row per video entry. Each row shows the video's name and a
 * thumbnail loaded from a base path in shared preferences joined with the entry's thumbnail file
 * name. The user role and id are read from preferences when a holder is created. Binding uses them
 * to show the menu only on the current user's own videos, and only for roles other than "PANT". A
 * tap on the menu passes the row position to the fragment's popup. A tap on the row opens the
 * video path with an ACTION_VIEW intent, or shows an error toast if the path is too short.
 */
package com.raldetor.rachana.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.raldetor.rachana.Fragment.VideoListFragment;
import com.raldetor.rachana.Model.VideoListModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.ImageUtils;
import com.raldetor.rachana.Utils.MySharedPreference;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyHolder> {

    Context mContext;
    ArrayList<VideoListModelRes.XVideoListEntity> alvideo;
    /**
     * Hold the last inflated row and the last bound thumbnail name; each call overwrites them.
     */
    private View view;
    private String img_name;
    MySharedPreference mySharedPreference;
    VideoListFragment videoListFragment;
    String user_role, user_id;
    private static final String TAG = "TAG";

    public VideoListAdapter(Context mContext, ArrayList<VideoListModelRes.XVideoListEntity>
            alvideo, VideoListFragment videoListFragment) {
        this.mContext = mContext;
        this.alvideo = alvideo;
        this.videoListFragment = videoListFragment;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.row_vedio_list_adapter, parent, false);
        // Preferences are re-read for each created holder, and each bind uses the role and id from
        // the most recent read.
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_id = mySharedPreference.getMyString("UserId");
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder:us " + user_id);
        Log.d(TAG, "onBindViewHolder:id " + alvideo.get(position).getxCreatedBy());
        // Reset for recycled holders, then shown only when the role is not "PANT" and the user id
        // equals the video's creator id.
        holder.ivMenu.setVisibility(View.GONE);
        if (user_role.equals("PANT")) {
            holder.ivMenu.setVisibility(View.GONE);
        } else {
            if (user_id.equals(alvideo.get(position).getxCreatedBy())) {
                holder.ivMenu.setVisibility(View.VISIBLE);
            }
        }
        holder.txtName.setText(alvideo.get(position).getXVname());
        img_name = alvideo.get(position).getXVthumb();
        // The base path and the file name are joined with no separator, so the stored base path
        // must end with its own separator; for example, "videos/" + "a.jpg" gives "videos/a.jpg".
        String path = mySharedPreference.getMyString("Video_Image_Path");
        Log.d(TAG, "onBindViewHolder: video " + path + img_name);
        ImageUtils.loadImage(mContext, path + img_name, holder.ivImg);
        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String imgName = alvideo.get(position).getXVthumb();
                // The text after the last dot, with dots removed: "a.b.mp4" has its last dot at
                // index 3, so the result is ".mp4" and then "mp4". A name with no dot gives "".
                int i = imgName.lastIndexOf(".");
                String exyt = i >= 0 ? imgName.substring(i).replace(".", "") : "";
                Log.d(TAG, "onClick:ext " + exyt);
                // The fragment receives the list position, not a video id.
                videoListFragment.showPopup(position, view);
            }
        });
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = alvideo.get(position).getXVpath();
                String name = alvideo.get(position).getXVname();
                Log.d(TAG, "onClick: " + path);
                // Paths of 20 characters or fewer are refused with a toast. A longer path, such as
                // a full http URL, is parsed as a Uri and handed to whatever activity handles
                // ACTION_VIEW for it.
                if (path.length() > 20) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
                } else {
                    CustomToast.showerror(mContext, "Cant Play This Video");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return alvideo.size();
    }

    /**
     * One row's views, filled by ButterKnife.bind in the constructor through the matching binding
     * class.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
