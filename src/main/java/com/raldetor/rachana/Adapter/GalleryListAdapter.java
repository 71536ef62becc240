/*
 * Shows gallery images in a RecyclerView. Each row loads its image from a base path in shared
 * preferences joined to the entry's file path, and shows the entry's name. Tapping the row passes
 * the name, full image path, id, extension and creator to the fragment's showImagePopup. Tapping
 * the menu icon passes the id, extension, name and bare file path to showPopup. Role and id are
 * read in onCreateViewHolder, which must run before any binding.
 */
package com.raldetor.rachana.Adapter;

import android.content.Context;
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

import com.raldetor.rachana.Fragment.GalleryListFragment;
import com.raldetor.rachana.Model.GalleryListModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.ImageUtils;
import com.raldetor.rachana.Utils.MySharedPreference;

import java.util.ArrayList;

public class GalleryListAdapter extends RecyclerView.Adapter<GalleryListAdapter.MyHolder>{

    Context mContext;
    /**
     * Held by reference, so the owner's changes to the list affect the item count and binding.
     */
    ArrayList<GalleryListModelRes.XImageListEntity> alGallery;
    MySharedPreference mySharedPreference;
    String user_id,user_role;
    GalleryListFragment galleryListFragment;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row's path. The click
     * listeners read the path from the list entry instead.
     */
    String img_name;
    private static final String TAG = "TAG";

    public GalleryListAdapter(Context mContext, ArrayList<GalleryListModelRes.XImageListEntity> alGallery, GalleryListFragment galleryListFragment) {
        this.mContext=mContext;
        this.alGallery=alGallery;
        this.galleryListFragment =galleryListFragment;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.row_gellery_list_adapter, parent, false);
        // mySharedPreference is also used inside onBindViewHolder, so a holder must have been
        // created before any bind.
        mySharedPreference=new MySharedPreference(mContext);

        user_id=mySharedPreference.getMyString("UserId");
        user_role=mySharedPreference.getMyString("UserRole");

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Reset first because recycled holders may still show the menu from an earlier row.
        holder.ivMenu.setVisibility(View.GONE);

        // Parents never get the menu; others only for images they uploaded
        if (user_role.equals("PANT")){
            holder.ivMenu.setVisibility(View.GONE);
        }else {
            if (user_id.equals(alGallery.get(position).getXCreatedby())) {
                holder.ivMenu.setVisibility(View.VISIBLE);
            }
        }
        holder.txtName.setText(alGallery.get(position).getXGname());
        img_name = alGallery.get(position).getXGpath();

        // Read again on every bind. The join below is plain concatenation with no separator, so a
        // base "g/" and path "a.jpg" give "g/a.jpg". The stored base must end with its own
        // separator.
        String path = mySharedPreference.getMyString("Gallery_Image_Path");

        Log.d(TAG, "onBindViewHolder: galery img "+path);

        ImageUtils.loadImage(mContext,path + img_name,holder.ivImg);

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read at tap time from the position captured when the row was bound.
                String xGpath=alGallery.get(position).getXGpath();
                String crt=alGallery.get(position).getXCreatedby();

                // The extension is the text after the last dot, without the dot: "a.jpg" gives
                // "jpg". A path with no dot gives "".
                String extentsion=AllFileUploads.extension(xGpath).replace(".","");
                // This popup gets the full path (base plus file), while showPopup below gets only
                // the file path.
                galleryListFragment.showImagePopup(alGallery.get(position).getXGname(),path+alGallery.get(position).getXGpath(),alGallery.get(position).getXGid(),extentsion,crt);

            }
        });

        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String gallery_id=alGallery.get(position).getXGid();
                String xGpath=alGallery.get(position).getXGpath();
                // img_path and xGpath hold the same value; one is used for the extension and the
                // other is passed on.
                String img_path=alGallery.get(position).getXGpath();
                String named=alGallery.get(position).getXGname();

                String extenstion=AllFileUploads.extension(xGpath).replace(".","");

                galleryListFragment.showPopup(gallery_id,extenstion,named,img_path,v);

                Log.d(TAG, "onClick: extenstion "+extenstion);
                Log.d(TAG, "onClick: img_path " +img_path);
                Log.d(TAG, "onClick: named "+named);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return alGallery.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, before any bind uses them.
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
            ButterKnife.bind(this,itemView);
        }
    }
}
