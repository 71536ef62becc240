/*
 * Shows the server's gallery images in a two-column grid and lets the user add images, rename
 * them, replace their picture, or delete them. onCreateView reads the session values, sets up the
 * views and calls getGalleryWS. Both an add and an edit go through callDialog, which can open the
 * system picker; onActivityResult then stores a compressed JPEG copy. Saving first creates or
 * updates the record through getaddImageWS or getUpdateImageWS, then uploadGalleryImage sends the
 * file under the returned id, and the list is reloaded. The steps pass their state through shared
 * string fields, so showPopup must record an entry's id, title, file name and extension before the
 * edit or delete menu actions read them.
 */
package com.raldetor.rachana.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.GalleryListAdapter;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.GalleryImageAddModelRes;
import com.raldetor.rachana.Model.GalleryListModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.ImageUtils;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the popup-menu listener so that the menu built in showPopup reports its clicks to
 * onMenuItemClick.
 */
public class GalleryListFragment extends Fragment implements PopupMenu.OnMenuItemClickListener{
    public static final String TAG = "GalleryListFragment";
    Context mContext;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Read once from preferences in onCreateView; user_id and user_token go with every web-service
     * call, and user_role only decides whether the add button is shown.
     */
    String user_role, user_token, user_id;
    private View view;
    private Unbinder unbinder;
    MySharedPreference mySharedPreference;
    private GalleryListModelRes galleryModelRes;
    private CommonModelRes deletegalleryModelRes;
    /**
     * Replaced by a fresh list on each successful load and handed to a new adapter, so earlier
     * adapters keep their own list.
     */
    ArrayList<GalleryListModelRes.XImageListEntity> alGallery = new ArrayList<>();
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.tv_error)
    TextView tvError;
    Spinner spinnerMode;
    /**
     * HTTP status of whichever response arrived last; every callback writes it, so it is only
     * meaningful right after being set.
     */
    int request_code;
    GalleryListAdapter galleryListAdapter;
    /**
     * Shared step state. gallery_tag chooses "Add" or "Edit" in callDialog. picturePath and
     * extenstion describe the file to upload, and an empty picturePath means nothing has been
     * picked. showPopup sets image_Id, title_name and image_name, and showPopup or showImagePopup
     * also overwrite extenstion with an existing image's extension.
     */
    String imageId = "", picturePath = "" , extenstion = "", msg = "" , gallery_tag = "", image_Id = "", image_name = "" ,title_name="";
    private EditText editTextTitle, editTextDescription;
    /**
     * Preview inside the add/edit dialog that is open; onActivityResult draws into it, so
     * callDialog must have created it first.
     */
    private ImageView iv_image;
    /**
     * Holds only the viewer built by showImagePopup, so that deleteImageWS can close it after the
     * server answers.
     */
    private AlertDialog alertD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gallery_list, container, false);
        mContext = getActivity();
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        // Binding must happen before setupViews, which reads the bound fab.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        // The list is requested on every view creation, so returning to this fragment always
        // refetches.
        getGalleryWS();
        return view;
    }

    @SuppressLint("RestrictedApi")
    private void setupViews() {
        // Without this the fragment would not receive the action-bar home click handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Gallery");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Users whose role is "PANT" get no add button, though they can still reach edit and
        // delete through the menu in showPopup.
        if (user_role.equals("PANT")) {
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before callDialog, which reads it to choose the title, the prefill
                // and the save path.
                gallery_tag = "Add";
                callDialog();
            }
        });
    }

    private TextView txt_addimage;
    private TextView txt_add_doc;
    private TextView txt_added_doc;

    /**
     * Builds the add/edit dialog from add_gallery_dialog and keeps its title field, preview and
     * picker link in fields. The picker and onActivityResult can then fill them, and the save
     * handler reads them.
     */
    private void callDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.add_gallery_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(v);
        editTextTitle = v.findViewById(R.id.editTextTitle);
        iv_image = v.findViewById(R.id.iv_image);
        txt_addimage = v.findViewById(R.id.txt_addimage);

        if(gallery_tag.equals("Edit")) {
            editTextTitle.setText(title_name);
            // The full image address is the stored "Gallery_Image_Path" prefix plus the entry's
            // file name from showPopup, e.g. prefix ".../gallery/" and "12.jpg" give
            // ".../gallery/12.jpg".
            String img = mySharedPreference.getMyString("Gallery_Image_Path")+image_name;
            Log.d(TAG, "callDialog:  img "+img);
            ImageUtils.loadImage(mContext,img, iv_image);
        }

        txt_addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Started from the fragment rather than the activity, so the result comes back
                    // to this fragment's onActivityResult under request code 100.
                    startActivityForResult(Intent.createChooser(intent, "Choose Picture.."), REQUEST_CODE_PICK_FROM_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Not cancelable, so only Cancel or a successful save closes it; a back press or outside
        // touch does not.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Real handler is set in onShow
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // This local alertD hides the field of the same name; the onShow handler below refers to
        // this local dialog, and the field stays with showImagePopup.
        AlertDialog alertD = alertDialogBuilder.create();

        if(gallery_tag.equals("Edit")) {
            alertD.setTitle("Edit Gallery");
        }else {
            alertD.setTitle("Add Gallery");
        }

        alertD.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {

                // Setting the positive button's listener after the dialog is shown replaces
                // AlertDialog's built-in handler, which would close the dialog on every press. The
                // dialog therefore stays open when the title or image is missing, and only a
                // successful save closes it.
                alertD.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String titleName = editTextTitle.getText().toString();
                        // Save needs a title, and Add also an image picked since the last
                        // successful upload; Edit without a new image changes only the title.
                        if (titleName.equals("")) {
                            editTextTitle.setError("Please enter fields");
                        } else if(picturePath.equals("") && !gallery_tag.equals("Edit")){
                            Log.d(TAG, "onClick: imge");
                            CustomToast.showerror(mContext, getString(R.string.selectimage));
                        }
                         else{
                             // The tag chosen when the dialog opened decides the route; Edit
                             // updates the entry chosen by showPopup, and Add creates a new one.
                             if(gallery_tag.equals("Edit")){
                                 getUpdateImageWS(titleName,dialog);
                             }
                             else {
                                 getaddImageWS(titleName,dialog);
                             }
                        }
                    }
                });
            }
        });
        alertD.show();
    }

    /**
     * Sends the new title, extenstion and image_Id to the update service. If no new image was
     * picked, extenstion still holds the existing one from showPopup. With no new picture, success
     * ends the edit here; otherwise the picked file is uploaded under the id the server returns.
     */
    private void getUpdateImageWS(String titleName, DialogInterface dialog) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            // Every callback branch hides this progress indicator first, before the isAdded check,
            // so it never stays on screen after the fragment has gone.
            CustomProgress.showProgress(mContext);
            Call<GalleryImageAddModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getGalleryUpdateImageRes(user_id, user_token, titleName, extenstion, image_Id);
            call.enqueue(new Callback<GalleryImageAddModelRes>() {
                @Override
                public void onResponse(Call<GalleryImageAddModelRes> call, Response<GalleryImageAddModelRes> response) {
                    CustomProgress.hideprogress();
                    // Once the fragment is detached, getString and the views are no longer usable,
                    // so the response is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addgalleryModelRes = response.body();
                        if (addgalleryModelRes != null) {
                            // A status of "1" is the only success value; any other status shows an
                            // error and keeps the dialog open for another try.
                            if (addgalleryModelRes.getXsts().equals("1")) {
                                imageId = addgalleryModelRes.getXgid();
                                // With no new picture the title change is already complete, so the
                                // dialog closes and the list reloads without an upload.
                                if(picturePath.equals("")){
                                    dialog.dismiss();
                                    CustomToast.showsuccess(mContext, getString(R.string.imageupload));
                                    getGalleryWS();
                                }
                                else {
                                    uploadGalleryImage(imageId, dialog);
                                }

                            } else {
                                CustomToast.showerror(mContext, getString(R.string.imagenotupload));
                            }
                        }
                    } else {
                        // Other HTTP codes go to SessionUtils.statusCheck; the dialog stays open.
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }

                }

                @Override
                public void onFailure(Call<GalleryImageAddModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    // Network failures show the raw message and leave the dialog open so the save
                    // can be retried.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow clears the back stack and puts HomeFragment in its place instead of
            // popping back.
            case android.R.id.home:
                ((DashboardActivity) getActivity()).clearBackStack();
                ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private GalleryImageAddModelRes addgalleryModelRes;
    /**
     * Request code for the picker started in callDialog; onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_PICK_FROM_GALLERY = 100;
    /**
     * Only onActivityResult checks this code, and nothing in this class starts an activity with
     * it.
     */
    private static final int REQUEST_CODE_CROP = 102;

    private File actualImage;
    private File compressedImage;

    /**
     * Turns the picked image into the upload candidate. It reads the file path from the MediaStore
     * DATA column, shows a preview with its longest side at 500 px, then replaces picturePath with
     * a compressed JPEG copy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker or a result without data changes nothing.
        if (requestCode == REQUEST_CODE_PICK_FROM_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Asks only for the DATA column, which holds the file-system path of the picked
                // media row.
                Cursor c = getContext().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                Log.e("selectedFilePath ", " :" + filePathColumn);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumn[0]);
                picturePath = c.getString(columnIndex);

                File file = new File(picturePath);
                String strFileName = file.getName();
                // Takes the text after the last dot, e.g. "/sdcard/DCIM/a.png" gives ".png" and
                // then "png". A path with no dot makes substring throw, which the catch below
                // absorbs.
                extenstion = picturePath.substring(picturePath.lastIndexOf("."));
                extenstion = extenstion.replace(".", "");
                Log.d(TAG, "onActivityResultonActivityResult: strFileName" + strFileName);
                Log.d(TAG, "onActivityResult: extenstion " + extenstion);

                Log.e("selectedFilePathNew ", " :" + picturePath);

                c.close();
                // The full-size decode is drawn first and then replaced by the 500 px version on
                // the next lines.
                iv_image.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                Bitmap b = BitmapFactory.decodeFile(picturePath);
                Bitmap out = getResizedBitmap(b, 500);
                Log.d(TAG, "onActivityResult: "+out);
                iv_image.setImageBitmap(out);

                // From here on, picturePath points at the compressed JPEG in MyFolder/Images
                // rather than the picked file, and extenstion is that copy's suffix, the one the
                // upload is stored under.
                picturePath = compressImage(picturePath);
                // compressImage always returns a name from getFilename, so the extension here is
                // always "jpg", whatever format was picked.
                extenstion = picturePath.substring(picturePath.lastIndexOf(".")).replace(".", "");
                Log.d(TAG, "onActivityResult: "+picturePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shows the bitmap from the result's "data" extra in the preview; picturePath is left
        // untouched.
        if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap selectedBitmap = extras.getParcelable("data");
            iv_image.setImageBitmap(selectedBitmap);
            AllFileUploads allFileUploads = new AllFileUploads();
            Log.e("picturePath", "=>" + picturePath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Full-screen viewer for one image. The delete icon shows only when the uploader id passed in
     * equals the signed-in user_id. Confirming writes the image's extension into extenstion and
     * passes the confirmation dialog to deleteImageWS so that it can be closed.
     */
    public void showImagePopup(String txt_title, String thumbImgPath, String id, String img_extenstion,String user_id_onPopup) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.MyDialogTheme);
        View v = LayoutInflater.from(mContext).inflate(R.layout.gallery_popup, null);

        ImageView prodImg = v.findViewById(R.id.prodImg);
        ImageView deleteIcon = v.findViewById(R.id.iv_delete);
        TextView textProdName = v.findViewById(R.id.textProdName);
        TextView textProdDesc = v.findViewById(R.id.textProdDesc);

        builder.setView(v);

        ImageUtils.loadImage(mContext, thumbImgPath, prodImg);
        textProdName.setText(txt_title + "");
        textProdDesc.setVisibility(View.GONE);
        builder.setIcon(R.drawable.arrow_down);
        builder.setTitle(txt_title);
        builder.setPositiveButton("OK", null);

        // Kept in the field so that deleteImageWS can close this viewer together with the
        // confirmation dialog.
        alertD = builder.create();
        // Ids are compared as strings, so "07" and "7" would not match.
        if(user_id_onPopup.equals(user_id)){
            deleteIcon.setVisibility(View.VISIBLE);
        }
        else {
            deleteIcon.setVisibility(View.GONE);
        }

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext, R.style.MyDialogTheme)
                        //set icon
                        .setIcon(R.drawable.closed)
                        //set title
                        .setTitle("Delete Image")
                        //set message
                        .setMessage("Are you sure you want to delete Image...?")
                        //set positive button
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                              // Overwrites the shared extension, so a later save that picks no new
                              // file sends this value.
                              extenstion = img_extenstion;
                              deleteImageWS(id,extenstion,dialogInterface);
                            }
                        })
                        //set negative button
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
            }
        });
        alertD.show();
    }

    /**
     * Fetches the gallery for this user with the fixed "LI" argument and rebuilds the grid. It
     * runs on create and after every successful add, edit or delete.
     */
    private void getGalleryWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Call<GalleryListModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getGalleryListRes(user_id, user_token, "LI");
            call.enqueue(new Callback<GalleryListModelRes>() {
                @Override
                public void onResponse(Call<GalleryListModelRes> call, Response<GalleryListModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        galleryModelRes = response.body();
                        // A null body leaves the screen as it was, without the empty message.
                        if (galleryModelRes != null) {
                            if (galleryModelRes.getXSts().equals("1")) {
                                alGallery = new ArrayList<>();
                                // Copies the server's items one by one into the new list, so the
                                // adapter does not hold the model's own list.
                                for (int i = 0; i < galleryModelRes.getXImageList().size(); i++) {
                                    alGallery.add(galleryModelRes.getXImageList().get(i));
                                }
                                if (alGallery.size() > 0) {
                                    rvData.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    // A new adapter and layout manager are made on each load; this
                                    // fragment is passed so the adapter can call back into it.
                                    galleryListAdapter = new GalleryListAdapter(mContext, alGallery,GalleryListFragment.this);
                                    rvData.setLayoutManager(new GridLayoutManager(mContext, 2));
                                    rvData.setAdapter(galleryListAdapter);
                                } else {
                                    nodatafound();
                                }
                            } else {
                                nodatafound();
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        // HTTP errors also show the empty message, while a network failure below
                        // leaves the old list on screen.
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<GalleryListModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swaps the grid for the "no image" message; the adapter is kept.
     */
    private void nodatafound() {
        rvData.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.noimageavailable));
    }

    /**
     * Creates the gallery record from the title and the picked file's extension. The server
     * answers with a new id, and only then is the file uploaded under that id, so a record can
     * exist before its file arrives.
     */
    private void getaddImageWS(String titleName, DialogInterface dialog) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Call<GalleryImageAddModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getGalleryAddImageRes(user_id, user_token, titleName, extenstion);
            call.enqueue(new Callback<GalleryImageAddModelRes>() {
                @Override
                public void onResponse(Call<GalleryImageAddModelRes> call, Response<GalleryImageAddModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addgalleryModelRes = response.body();
                        if (addgalleryModelRes != null) {
                            if (addgalleryModelRes.getXsts().equals("1")) {
                                imageId = addgalleryModelRes.getXgid();
                                // The upload step also closes the dialog and reloads the list.
                                uploadGalleryImage(imageId, dialog);
                            } else {
                                CustomToast.showerror(mContext, getString(R.string.imagenotupload));
                            }
                        }
                    } else {
                        // On a non-200 code the dialog stays open and the picked file is kept.
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }

                }

                @Override
                public void onFailure(Call<GalleryImageAddModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the file at picturePath into the "gallery" folder under the given id. The message
     * returned decides the outcome, and the only failure value checked is the text "Could not
     * upload". The dialog is closed in both cases.
     */
    private void uploadGalleryImage(String imageId, DialogInterface dialog) {
        AllFileUploads allFileUploads = new AllFileUploads();

        msg = allFileUploads.upload(picturePath, "gallery", "http://203.0.113.10/school/uploads/", imageId);
        Log.d(TAG, "uploadGalleryImage: "+msg);
        dialog.dismiss();

        if (msg.equals("Could not upload")) {
            CustomToast.showerror(mContext, getString(R.string.imagenotupload));
        } else {
            CustomToast.showsuccess(mContext, getString(R.string.imageupload));
            getGalleryWS();
            // Clearing the path means the next Add needs a new pick, and the next Edit without one
            // changes only the title.
            picturePath = "";
        }


    }

    /**
     * Produces a JPEG no larger than 612x816 with the source's aspect ratio, rotated as its EXIF
     * orientation says and saved at quality 80. It returns the path of that copy, and the source
     * file stays as it was.
     */
    public String compressImage(String imageUri) {

        // A plain path yields itself when the resolver returns no cursor for it, as
        // getRealPathFromURI shows.
        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        // These hold the source size in pixels, read without decoding any pixels.
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        // The bounds are 612x816, so their ratio is 612/816 = 0.75, the threshold used below;
        // images within both bounds keep their size.
        float imgRatio = (float) actualWidth / actualHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if ((actualHeight > maxHeight) || (actualWidth > maxWidth)) {
            // Taller than 3:4, so the height is fitted: 1200x3000 has ratio 0.4, scale 816/3000 =
            // 0.272, giving 326x816.
            if (imgRatio < 0.75) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > 0.75) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                // Exactly 3:4, e.g. 3000x4000, maps straight to 612x816.
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer used by the decoder.
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            // A blank canvas at the final target size; the decoded, subsampled bitmap is drawn
            // onto it.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the second decode outWidth and outHeight describe the subsampled bitmap, so these
        // ratios carry it the rest of the way, e.g. a 1000-wide decode to 612 gives 0.612.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // The scale is centred on the target's midpoint, and the bitmap is drawn centred on that
        // same point, so it fills the canvas evenly.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // Only 90, 180 and 270 degree orientations rotate; undefined, normal and mirrored
            // values leave the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // Rotating by 90 or 270 swaps the dimensions, e.g. 612x459 becomes 459x612.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (IOException e) {
            // If EXIF cannot be read, the image is saved unrotated.
            e.printStackTrace();
        }

        FileOutputStream out = null;
        String filename = getFilename();
        try {
            out = new FileOutputStream(filename);

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();

        } catch (IOException e) {
            // The file name is returned even when writing failed.
            e.printStackTrace();
        }

        return filename;
    }

    /**
     * Makes sure the "MyFolder/Images" directory exists under external storage and names the file
     * by the current time in milliseconds, so two calls in the same millisecond get the same name.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

    }

    /**
     * Resolves a string to a file path. When the resolver gives no cursor, the Uri's path part is
     * returned as is; otherwise it returns the DATA column of the first row.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContext().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Picks a decode divisor so the decoded image is near the target. It starts from the smaller
     * of the rounded height and width ratios, then grows it until the pixel count is at most twice
     * the target's. For 4000x3000 and 612x459 both ratios round to 7; 12,000,000/49 is about
     * 244,900, under 561,816, so the result is 7.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
// Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

// Choose the smallest ratio as inSampleSize value, this will guarantee
// a final image with both dimensions larger than or equal to the
// requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;

// Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Divides by the square because the sample size shrinks each dimension.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }
    /**
     * Deletes the entry by id and extension. A "1" status reloads the list; any other status shows
     * an error. Either way the viewer and the confirmation dialog close. HTTP errors and network
     * failures leave both open.
     */
    private void deleteImageWS(String imageId, String imgExtension,DialogInterface dlg) {
        Log.d(TAG, "deleteImageWS: "+imageId);
        Log.d(TAG, "deleteImageWS: "+imgExtension);

        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Call<CommonModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getGalleryDeleteImageRes(user_id, user_token, imageId,imgExtension);
            call.enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        deletegalleryModelRes = response.body();
                        if (deletegalleryModelRes != null) {
                            if (deletegalleryModelRes.getXsts().equals("1")) {
                                getGalleryWS();
                                // Null when no viewer has been opened yet, as when deletion starts
                                // from the popup menu.
                                if (alertD != null) {
                                    alertD.dismiss();
                                }
                                dlg.dismiss();
                                CustomToast.showsuccess(mContext, getString(R.string.imagedeleted));
                            } else {
                                CustomToast.showerror(mContext, getString(R.string.imagenotdeleted));
                                if (alertD != null) {
                                    alertD.dismiss();
                                }
                                dlg.dismiss();
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: image delete " + request_code);
                    }

                }

                @Override
                public void onFailure(Call<CommonModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales so the longer side equals newHeight and keeps the aspect ratio. For newHeight 500,
     * 2000x1000 becomes 500x250, 1000x2000 becomes 250x500, and a square becomes 500x500. Smaller
     * images are scaled up, e.g. 200x100 becomes 500x250.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        float aspRatio = (float)width/height;
        int reWidth, reHeight;
        if (aspRatio > 1) {
            reHeight = (int) (newHeight / aspRatio);
            reWidth = newHeight;
        }
        else {
            reHeight = newHeight;
            reWidth = (int) (newHeight * aspRatio);
        }
        return Bitmap.createScaledBitmap(bm, reWidth, reHeight, true);
    }
    /**
     * Records the chosen entry's id, title, file name and extension in the shared fields before
     * showing the edit/delete menu, because onMenuItemClick and callDialog read them instead of
     * taking arguments.
     */
    public void showPopup(String id,String extenstion_img,String title_name_img,String image_name_img,View v)
    {
        image_Id = id;
        title_name = title_name_img;
        image_name = image_name_img;
        extenstion = extenstion_img;
        PopupMenu popupMenu = new PopupMenu(mContext, v);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.menu_category_enquery_popup);
        popupMenu.setGravity(Gravity.TOP);
        popupMenu.show();
        Log.d(TAG, "showPopup: "+image_name);
        Log.d(TAG, "showPopup: "+extenstion);
    }

    /**
     * Handles the two menu actions; it returns true only for edit and delete, so other ids fall
     * through as unhandled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        switch(menuItem.getItemId()){
            case R.id.mn_edit :
                gallery_tag = "Edit";
                callDialog();
                return true;
            case R.id.mn_delete :
                new AlertDialog.Builder(mContext, R.style.MyDialogTheme)
                        //set icon
                        .setIcon(R.drawable.closed)
                        //set title
                        .setTitle("Delete Image")
                        //set message
                        .setMessage("Are you sure you want to delete Image...?")
                        //set positive button
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Uses the id and extension saved by showPopup; no viewer is open
                                // on this path, so deleteImageWS only closes the confirmation.
                                deleteImageWS(image_Id,extenstion,dialogInterface);
                            }
                        })
                        //set negative button
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
                return true;
            default:
                return false;
        }
    }
}
