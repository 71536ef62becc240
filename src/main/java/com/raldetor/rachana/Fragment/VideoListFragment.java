/*
 * Lists videos from a web service in a two-column grid and lets the user add, edit or delete
 * entries through dialogs. onCreateView reads the session values from shared preferences and loads
 * the list. The floating button opens the add dialog, and showPopup records a row position in pos
 * that the delete and edit paths later read from alvideo. The add and edit dialogs share fields
 * (picturePath, extenstion, stType, classid and the dialog widgets), which the spinner listeners,
 * the gallery result and the edit prefill fill in before a request sends them. After a successful
 * add, or an update with a newly picked picture, the picked file is uploaded under the returned id
 * and the list is reloaded; every response handler except the edit prefill's returns early once
 * the fragment is detached.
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
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.VideoListAdapter;
import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.GalleryImageAddModelRes;
import com.raldetor.rachana.Model.VideoListModelRes;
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
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the video grid and its dialogs, and receives the row popup menu's clicks through
 * onMenuItemClick because showPopup registers this fragment as that menu's listener.
 */
public class VideoListFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {

    public static final String TAG = "VideoListFragment";
    private static final int RECOVERY_REQUEST = 1;
    /**
     * Shown or hidden by role in setupViews; a tap opens the add dialog.
     */
    @BindView(R.id.fab)
    FloatingActionButton    fab;
    @BindView(R.id.ll_main)
    RelativeLayout          llMain;
    private View            view;
    private Unbinder        unbinder;
    Context                 mContext;
    @BindView(R.id.rvData)
    RecyclerView            rvData;
    @BindView(R.id.tv_error)
    TextView                tvError;
    /**
     * Source of the session values read in onCreateView and of the thumbnail base path used by the
     * edit prefill.
     */
    MySharedPreference      mySharedPreference;
    /**
     * Read once per view creation. user_id and user_token go with every request, fin_year goes
     * with the list, add and update calls, and user_role only decides whether the FAB is shown.
     */
    String                  user_role;
    String                  user_token;
    String                  user_id;
    String                  fin_year;
    /**
     * Message returned by the upload; only the exact text "Could not upload" is treated as a
     * failure.
     */
    String                  msg;
    VideoListAdapter        videoListAdapter;
    /**
     * HTTP status of whichever response was handled last; each callback overwrites it before
     * testing for 200.
     */
    private int           request_code;
    /**
     * Widgets of the most recently built add or edit dialog. callDialog and openEditPopup reassign
     * them, so the listeners, the gallery result and the prefill write into the newest dialog.
     */
    private TextView      txt_addimage;
    private EditText      editTextTitle;
    Spinner               spinnerMode;
    Spinner               spinnerClass;
    LinearLayout          ll_main_spinner;
    LinearLayout          ll_class_spinner;
    /**
     * Last parsed list answer; the edit prefill reuses this field for its single-video answer.
     */
    private VideoListModelRes videoModelRes;
    private GalleryImageAddModelRes addVideoModelRes;

    /**
     * Matched in onActivityResult to tell a gallery pick apart from the crop result.
     */
    private static final int REQUEST_CODE_PICK_FROM_GALLERY = 100;
    private static final int REQUEST_CODE_CROP              = 102;
    private              ImageView iv_image;

    /**
     * Options of the mode spinner. Both dialogs' listeners map position 1 to "School" and position
     * 2 to "Class", and position 0 maps to nothing.
     */
    ArrayList      alStudents           = new ArrayList();
    /**
     * Id taken from a successful add or update answer and used as the upload's identifier.
     */
    String imageId    = "";
    /**
     * File path of the picked image. "" means nothing was picked in the current dialog: add
     * rejects that, and update takes it as a signal to skip the upload.
     */
    String picturePath="";
    /**
     * Extension without its dot, for example "jpg". The gallery pick, the edit prefill and the
     * delete confirmation each overwrite it, and add and update send whatever value it last
     * received.
     */
    String extenstion = "";
    String play_video;
    /**
     * null until the mode spinner leaves its placeholder, then "School" or "Class"; the add check
     * rejects null.
     */
    String stType;
    /**
     * Class id to send; "" means none was chosen. The class spinner sets it from alClasId, and the
     * edit prefill sets it directly.
     */
    String classid = "";
    /**
     * Entries currently in the grid. pos indexes this list, and it is replaced only when a list
     * answer arrives with status "1".
     */
    private ArrayList <VideoListModelRes.XVideoListEntity> alvideo      = new ArrayList <>();
    /**
     * Parallel lists behind the class spinner. Index 0 holds the placeholder "Select Class" and id
     * "0", and getClassListWS appends each class's name and id at the same index, so a spinner
     * position reads its id directly.
     */
    ArrayList <String>                                     alClasName   = new ArrayList <>();
    ArrayList <String>                                     alClasId     = new ArrayList <>();
    private CommonModelRes       deleteVideoModelRes;
    /**
     * Row position given to showPopup; delete, edit and the edit prefill read it later.
     */
    int                          pos;
    private EditText             editTextUrl;
    private ClassListModel       classModelRes;


    /**
     * Binds the views before setupViews runs, since setupViews uses the bound FAB and grid.
     * mContext is set first because the preferences object and every request need it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_list, container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, view);
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        setupViews();
        return view;
    }

    @SuppressLint("RestrictedApi")
    private void setupViews() {

        // Enables menu callbacks for this fragment so the up arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Video");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // "PANT" hides the add button, while "TCHR" and "PRIN" show it. Any other role leaves the
        // layout's own visibility, and user_role must be non-null at this point.
        if (user_role.equals("PANT")) {
            fab.setVisibility(View.GONE);
        } else if (user_role.equals("TCHR")) {
            fab.setVisibility(View.VISIBLE);
        } else if (user_role.equals("PRIN")) {
            fab.setVisibility(View.VISIBLE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDialog();
            }
        });
        // The list is fetched again each time the view is created.
        getVideoListWS();

    }

    /**
     * Builds and shows the add dialog. Its Add button sends nothing until a title, a url, a
     * picture, a mode and, for "Class", a class are all present.
     */
    private void callDialog() {
        // Each dialog starts with no picture, type or class picked.
        picturePath = "";
        stType = null;
        classid = "";
        // The request is asynchronous, and Retrofit delivers its answer on the main thread after
        // this method returns. The answer therefore appends to the fresh class lists built below,
        // not to the previous dialog's lists.
        getClassListWS();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.add_video_dialog, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(view);
        editTextTitle = view.findViewById(R.id.editTextTitle);
        editTextUrl = view.findViewById(R.id.editTextUrl);
        editTextUrl.setHint("Video Url");
        iv_image = view.findViewById(R.id.iv_image);
        txt_addimage = view.findViewById(R.id.txt_addimage);
        spinnerMode = view.findViewById(R.id.spinnerMode);
        spinnerClass = view.findViewById(R.id.spinnerClass);
        ll_class_spinner = view.findViewById(R.id.ll_class_spinner);
        ll_main_spinner = view.findViewById(R.id.ll_main_spinner);
        // Hidden until the mode spinner selects "Class".
        ll_class_spinner.setVisibility(View.GONE);

        alStudents = new ArrayList();
        alStudents.add("Select Students");
        alStudents.add("School");
        alStudents.add("Class");

        // Both lists are reset together to keep names and ids aligned. The placeholder id "0" is
        // never stored, because the class listener skips position 0.
        alClasName = new ArrayList <>();
        alClasName.add("Select Class");
        alClasId = new ArrayList <>();
        alClasId.add("0");
        // Create an ArrayAdapter using a simple spinner layout and the students list
        ArrayAdapter aa = new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alStudents);
        spinnerMode.setAdapter(aa);

        ArrayAdapter classAdapter = new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alClasName);
        spinnerClass.setAdapter(classAdapter);


        // Position 0 is the placeholder and changes nothing, so stType stays null and the Add
        // check rejects it. Picking "Class" (position 2) also reveals the class spinner.
        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                if (position > 0) {
                    if (position == 1) {
                        stType = "School";
                        ll_class_spinner.setVisibility(View.GONE);
                    } else {
                        stType = "Class";
                        ll_class_spinner.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView <?> parent) {
            }
        });
        // Spinner positions match alClasId indices, so the second real class, at position 2,
        // yields alClasId.get(2).
        spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                if (position > 0) {
                    classid = alClasId.get(position);

                }
            }

            @Override
            public void onNothingSelected(AdapterView <?> parent) {
            }
        });

        // The pick returns to onActivityResult with code 100, which fills picturePath and
        // extenstion and shows the image in this dialog's preview.
        txt_addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //Create an Intent with action as ACTION_PICK
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Launching the Intent
                    startActivityForResult(Intent.createChooser(intent, "Choose Picture.."), REQUEST_CODE_PICK_FROM_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        // set dialog message
        alertDialogBuilder.setCancelable(false).setTitle("Add Video").setPositiveButton("Add", new DialogInterface.OnClickListener() {
            // This do-nothing listener gives the dialog its Add button. The real handling is
            // attached in onShow, because a builder listener would close the dialog on every tap.
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // create alert dialog
        final AlertDialog alertD = alertDialogBuilder.create();
        // getButton returns the button only after the dialog is shown, so the handler is attached
        // from this listener.
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // Own click handler keeps the dialog open while the input is invalid
                Button b = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String title = editTextTitle.getText().toString();
                        String url = editTextUrl.getText().toString();
                        // The checks run in this order and stop at the first failure. With title
                        // and url filled but no picture, only "Please select image" appears and
                        // the dialog stays open.
                        if (title.equals("")) {
                            editTextTitle.setError("Enter Title");
                            editTextTitle.requestFocus();
                        } else if (url.equals("")) {
                            editTextUrl.setError("Enter Video Url");
                            editTextUrl.requestFocus();
                        } else if (picturePath.equals("")) {
                            CustomToast.showerror(mContext, "Please select image");
                        } else if (stType == null) {
                            CustomToast.showerror(mContext, "Please select Student Type");
                        } else if (stType.equals("Class") && classid.equals("")) {
                            CustomToast.showerror(mContext, "Please select class");
                        } else {
                            // The dialog is passed down so the upload step can dismiss it; an add
                            // that the server rejects leaves it open for another try.
                            addVideoWS(title, url, dialogInterface);
                        }
                    }
                });
            }
        });
        alertD.show();

    }

    /**
     * Sends the new entry's fields and, on status "1", uploads the picked image under the returned
     * id. Any other status only shows an error, and a null body leaves everything as it is.
     */
    private void addVideoWS(String title, String url, DialogInterface dialogInterface) {

        if (CustomNetwork.isNetworkAvailable(mContext)) {
            // Each callback branch hides this indicator first, before the detach check.
            CustomProgress.showProgress(mContext);
            // extenstion is the one taken from the picked image in onActivityResult. The Add
            // button has checked that this dialog chose a mode, and for "Class" a class.
            Call <GalleryImageAddModelRes> addVideoResponse = ApiHelperClass.getClient().create(ApiWebservices.class).getViderAddRes(user_id, user_token, title, url, stType, classid, fin_year, extenstion);
            addVideoResponse.enqueue(new Callback <GalleryImageAddModelRes>() {
                @Override
                public void onResponse(Call <GalleryImageAddModelRes> call, Response <GalleryImageAddModelRes> response) {
                    CustomProgress.hideprogress();
                    // getString and the toasts need an attached fragment, so a late answer is
                    // dropped here.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addVideoModelRes = response.body();
                        if (addVideoModelRes != null) {
                            // Status "1" means success, and the returned id names the file to
                            // upload.
                            if (addVideoModelRes.getXsts().equals("1")) {
                                imageId = addVideoModelRes.getXgid();
                                uploadVideoThumbnails(imageId, dialogInterface);
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.imagenotupload));
                            }
                        }
                    } else {
                        // Non-200 codes are passed to SessionUtils; the dialog stays open.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call <GalleryImageAddModelRes> call, Throwable t) {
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
     * Uploads the picked file, passing "video", a base upload location and the id, then shows
     * success or failure depending on the returned message.
     */
    private void uploadVideoThumbnails(String imageId, DialogInterface dialog) {
        msg = new AllFileUploads().upload(picturePath, "video", "http://192.168.1.151/school/uploads/", imageId);
        Log.d(TAG, "uploadVideoThumbnails: " + msg);
        // The dialog is closed before the result is checked, so a failed upload still closes it.
        dialog .dismiss();

        // Any message other than exactly "Could not upload" counts as success and reloads the
        // list.
        if (msg.equals("Could not upload")) {
            CustomToast.showerror(mContext, "" + getString(R.string.videonotupload));
        } else {
            CustomToast.showsuccess(mContext, "" + getString(R.string.videoupload));
            getVideoListWS();
        }
    }


    /**
     * Requests the list with "LI" in the slot where the edit prefill passes a video id, then
     * rebuilds alvideo, a new adapter and a two-column grid from the answer.
     */
    private void getVideoListWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "getVideoListWS:   " + user_id);
            Call <VideoListModelRes> videoListResponse = ApiHelperClass.getClient().create(ApiWebservices.class).getVideoListRes(user_id, user_token, fin_year, "LI");

            videoListResponse.enqueue(new Callback <VideoListModelRes>() {
                @Override
                public void onResponse(Call <VideoListModelRes> call, Response <VideoListModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        videoModelRes = response.body();
                        if (videoModelRes != null) {
                            if (videoModelRes.getXSts().equals("1")) {
                                alvideo = new ArrayList <>();
                                // Copying into a new list replaces the previous entries instead of
                                // adding to them.
                                for (int i = 0; i < videoModelRes.getXVideoList().size(); i++) {
                                    alvideo.add(videoModelRes.getXVideoList().get(i));
                                }
                                if (alvideo.size() > 0) {
                                    rvData.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);

                                    // The adapter receives this fragment and this alvideo. pos
                                    // values from showPopup are read back as indices into alvideo,
                                    // so both must refer to the same list.
                                    videoListAdapter = new VideoListAdapter(mContext, alvideo, VideoListFragment.this);
                                    rvData.setLayoutManager(new GridLayoutManager(mContext, 2));
                                    rvData.setAdapter(videoListAdapter);
                                } else {
                                    // Status "1" with zero entries and any other status both show
                                    // the empty message; a null body changes nothing.
                                    nodatafound();
                                }
                            } else {
                                nodatafound();
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call <VideoListModelRes> call, Throwable t) {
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
     * Fetches classes for whichever dialog is open and appends them to alClasName and alClasId in
     * the same order. With two classes A and B, the names become ["Select Class", A, B] and the
     * ids ["0", idA, idB].
     */
    private void getClassListWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {

            Call <ClassListModel> classList = ApiHelperClass.getClient().create(ApiWebservices.class).getClassListRes(user_id, user_token);

            classList.enqueue(new Callback <ClassListModel>() {
                @Override
                public void onResponse(Call <ClassListModel> call, Response <ClassListModel> response) {
                    // No indicator is shown for this request, but its response still hides the
                    // shared one.
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        classModelRes = response.body();
                        if (classModelRes != null) {
                            if (classModelRes.getXSts().equals("1")) {
                                for (int i = 0; i < classModelRes.getXClassList().size(); i++) {
                                    alClasName.add(classModelRes.getXClassList().get(i).getXCname());
                                    alClasId.add(classModelRes.getXClassList().get(i).getXCid());
                                }
                                // A new adapter over the grown name list makes the spinner show
                                // the added classes.
                                spinnerClass.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alClasName));
                            } else {
                                Log.d(TAG, "onResponse: status 0 ");
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        // A non-200 answer here also swaps the video grid for the empty message.
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call <ClassListModel> call, Throwable t) {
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
     * Replaces the grid with the "no video" text. It is called for empty, unsuccessful and non-200
     * answers.
     */
    private void nodatafound() {
        rvData.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.novideoavailable));
    }

    /**
     * The up arrow clears the back stack and shows HomeFragment; the method still returns the
     * superclass's result.
     */
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                ((DashboardActivity) getActivity()).clearBackStack();
                ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");
                break;

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * A gallery pick reads the file path from the media store's DATA column, derives the extension
     * and shows a preview. A crop result only replaces the preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //intent  for  gallery
        if (requestCode == REQUEST_CODE_PICK_FROM_GALLERY && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                try {
                    //the address of the image on the SD Card.
                    Uri imageUri = data.getData();
                    // picturePath holds a file path rather than the content Uri, because the
                    // upload and BitmapFactory.decodeFile take a path.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContext().getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    Log.e("selectedFilePath ", " :" + filePathColumn);
                    cursor.moveToFirst();
                    picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    File file = new File(picturePath);
                    String strFileName = file.getName();
                    // From "/x/IMG_1.jpg" this gives ".jpg" and then "jpg". A path with no dot
                    // makes substring(-1) throw, and the catch swallows it after picturePath is
                    // already set, leaving extenstion at its last value.
                    extenstion = picturePath.substring(picturePath.lastIndexOf("."));
                    extenstion = extenstion.replace(".", "");
                    Log.d(TAG, "onActivityResultonActivityResult: strFileName" + strFileName);
                    Log.d(TAG, "onActivityResult: extenstion " + extenstion);

                    Log.e("selectedFilePathNew ", " :" + picturePath);
                    cursor.close();
                    Bitmap b = BitmapFactory.decodeFile(picturePath);
                    iv_image.setImageBitmap(b);

                } catch (Exception e) {
                    // Any failure in this block, such as a query with no rows, is only printed,
                    // and the dialog keeps whatever picturePath and preview it had by then.
                    e.printStackTrace();
                }
            }
        } // intent  for  gallery


        // Shows the bitmap from the "data" extra; picturePath is untouched, so a later upload
        // still uses the last gallery file.
        if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            final Bitmap selectedBitmap = extras.getParcelable("data");
            iv_image.setImageBitmap(selectedBitmap);
            new AllFileUploads();
            Log.e("picturePath", "=>" + picturePath);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Deletes by id and thumbnail extension. Status "1" shows a toast, reloads the list and closes
     * the confirmation; any other status shows an error toast and also closes it. A non-200 code
     * or a null body leaves it open.
     */
    private void deleteVideoWS(String videoId, String extension, final DialogInterface dialog) {
        Log.d(TAG, "deleteVideoWS: " + videoId);
        Log.d(TAG, "deleteVideoWS: " + extension);
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            retrofit2.Call <CommonModelRes> videoDelete = ApiHelperClass.getClient().create(ApiWebservices.class).getVideoDeleteRes(user_id, user_token, videoId, extension);

            videoDelete.enqueue(new Callback <CommonModelRes>() {
                @Override
                public void onResponse(Call <CommonModelRes> call, Response <CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        deleteVideoModelRes = response.body();
                        if (deleteVideoModelRes != null) {
                            if (deleteVideoModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.videodeleted));
                                getVideoListWS();
                                dialog.dismiss();
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.videonotdeleted));
                                dialog.dismiss();
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image delete " + request_code);
                    }
                }

                @Override
                public void onFailure(Call <CommonModelRes> call, Throwable t) {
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
     * Takes a row position and an anchor view. pos is stored before the menu opens so its items
     * know which entry to act on.
     */
    public void showPopup(int position, View view) {
        pos = position;
        final PopupMenu popup = new PopupMenu(mContext, view);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_category_enquery_popup);
        popup.setGravity(Gravity.TOP);
        popup.show(); //showing popup menu
    }


    /**
     * Delete asks for confirmation first and edit opens the prefilled dialog. Other items return
     * false, so they are not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mn_delete:
                new AlertDialog.Builder(mContext, R.style.MyDialogTheme).setIcon(R.drawable.closed).setTitle("Delete Video").setMessage("Are you sure you want to delete Video...?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // pos and alvideo are read when Yes is tapped, so a list reload after the
                        // menu opened can change which entry this picks.
                        final String videoId = alvideo.get(pos).getXVid();
                        String videoPath = alvideo.get(pos).getXVthumb();
                        // The extension is the thumbnail's, the video's only file, so "3.png"
                        // gives "png". It overwrites the shared extenstion field that add and
                        // update also send.
                        extenstion = videoPath.substring(videoPath.lastIndexOf("."));
                        extenstion = extenstion.replace(".", "");
                        Log.d(TAG, "onClick:ext " + videoPath);

                        deleteVideoWS(videoId, extenstion, dialog);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            case R.id.mn_edit:
                openEditPopup();
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds the edit dialog on the same layout as add and fills it from a fresh request for the
     * entry at pos. picturePath is cleared so that an update without a new pick skips the upload.
     */
    private void openEditPopup() {
        picturePath = "";
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.add_video_dialog, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(view);
        editTextTitle = view.findViewById(R.id.editTextTitle);
        editTextUrl = view.findViewById(R.id.editTextUrl);
        editTextUrl.setHint("Video Url");
        spinnerMode = view.findViewById(R.id.spinnerMode);
        spinnerClass = view.findViewById(R.id.spinnerClass);
        iv_image = view.findViewById(R.id.iv_image);
        txt_addimage = view.findViewById(R.id.txt_addimage);
        ll_main_spinner = view.findViewById(R.id.ll_main_spinner);
        ll_class_spinner = view.findViewById(R.id.ll_class_spinner);
        ll_class_spinner.setVisibility(View.GONE);

        alStudents = new ArrayList();
        alStudents.add("Select Students");
        alStudents.add("School");
        alStudents.add("Class");
        // Create an ArrayAdapter using a simple spinner layout and the students list
        ArrayAdapter aa = new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alStudents);
        spinnerMode.setAdapter(aa);

        // stType and classid are not cleared here. The prefill sets them, and until its answer
        // arrives they hold the values the last dialog left.
        alClasName = new ArrayList <>();
        alClasName.add("Select Class");
        alClasId = new ArrayList <>();
        alClasId.add("0");
        ArrayAdapter classAdapter = new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alClasName);
        spinnerClass.setAdapter(classAdapter);

        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                if (position > 0) {
                    if (position == 1) {
                        stType = "School";
                        ll_class_spinner.setVisibility(View.GONE);
                    } else {
                        stType = "Class";
                        ll_class_spinner.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView <?> parent) {
            }
        });

        spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                if (position > 0) {
                    classid = alClasId.get(position);

                }
            }

            @Override
            public void onNothingSelected(AdapterView <?> parent) {
            }
        });
        // Runs after the widgets and class lists are ready, because its answer writes into them;
        // it also requests the class list.
        getEditVideoListWS();

        txt_addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //Create an Intent with action as ACTION_PICK
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Launching the Intent
                    startActivityForResult(Intent.createChooser(intent, "Choose Picture.."), REQUEST_CODE_PICK_FROM_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        // set dialog message
        alertDialogBuilder.setCancelable(false).setTitle("Edit Video").setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // create alert dialog
        final AlertDialog alertD = alertDialogBuilder.create();
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // Own click handler keeps the dialog open while the input is invalid
                Button b = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String title = editTextTitle.getText().toString();
                        String url = editTextUrl.getText().toString();
                        // Only title and url are checked; mode and class come from the prefill or
                        // from the user's later changes.
                        if (title.equals("")) {
                            editTextTitle.setError("Enter Title");
                            editTextTitle.requestFocus();
                        } else if (url.equals("")) {
                            editTextUrl.setError("Enter Video Url");
                            editTextUrl.requestFocus();
                        } else {
                            // The id is read at tap time from the entry that pos still points to.
                            String vid = alvideo.get(pos).getXVid();
                            updateVideoWS(title, url, vid, dialogInterface);
                        }
                    }
                });
            }
        });
        alertD.show();
    }

    /**
     * Sends the edited fields with the entry id. On status "1" with no new picture, it closes the
     * dialog, shows a toast and reloads; otherwise it uploads the new file under the returned id,
     * which closes the dialog and reloads on success.
     */
    private void updateVideoWS(String title, String url, String vid, DialogInterface dialogInterface) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            // extenstion holds the current thumbnail's extension from the prefill unless a new
            // pick replaced it, so an update that changes only the title sends the existing
            // extension.
            Call <GalleryImageAddModelRes> addVideoResponse = ApiHelperClass.getClient().create(ApiWebservices.class).getViderUpdateAddRes(user_id, user_token, vid, title, url, stType, classid, fin_year, extenstion);
            addVideoResponse.enqueue(new Callback <GalleryImageAddModelRes>() {
                @Override
                public void onResponse(Call <GalleryImageAddModelRes> call, Response <GalleryImageAddModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addVideoModelRes = response.body();
                        if (addVideoModelRes != null) {
                            if (addVideoModelRes.getXsts().equals("1")) {
                                // An empty picturePath means no file was picked in this dialog,
                                // for example when only the title changed.
                                if (picturePath.equals("")) {
                                    dialogInterface.dismiss();
                                    CustomToast.showsuccess(mContext, "" + getString(R.string.videoupload));
                                    getVideoListWS();
                                } else {
                                    imageId = addVideoModelRes.getXgid();
                                    uploadVideoThumbnails(imageId, dialogInterface);
                                }
                            } else {
                                // A status other than "1" leaves the dialog open after the error.
                                CustomToast.showerror(mContext, "" + getString(R.string.videonotupload));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call <GalleryImageAddModelRes> call, Throwable t) {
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
     * Fetches one entry by passing its id where the list call passes "LI", then asks for classes;
     * the two answers may arrive in either order.
     */
    private void getEditVideoListWS() {
        // This is read before the network check, so pos must still be a valid index into alvideo.
        String vid = alvideo.get(pos).getXVid();

        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Call <VideoListModelRes> videoListResponse = ApiHelperClass.getClient().create(ApiWebservices.class).getVideoListRes(user_id, user_token, fin_year, vid);
            videoListResponse.enqueue(new Callback <VideoListModelRes>() {
                @Override
                public void onResponse(Call <VideoListModelRes> call, Response <VideoListModelRes> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    if (request_code == 200) {
                        videoModelRes = response.body();
                        if (videoModelRes != null) {
                            if (videoModelRes.getXSts().equals("1")) {
                                // The answer's first entry fills the dialog.
                                setEditPupUpData(videoModelRes);
                            } else {
                                Log.d(TAG, "onResponse: edit video status no data ");
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call <VideoListModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }

        // Requested even when offline; in that case getClassListWS shows its own no-internet
        // toast.
        getClassListWS();
    }

    /**
     * Fills the edit dialog from the answer's first entry: title, url, mode, class, thumbnail
     * extension, and a preview loaded from the stored base path plus the thumbnail name.
     */
    private void setEditPupUpData(VideoListModelRes videoModelRes) {
        editTextTitle.setText(videoModelRes.getXVideoList().get(0).getXVname());
        editTextUrl.setText(videoModelRes.getXVideoList().get(0).getXVpath());

        String videoType = videoModelRes.getXVideoList().get(0).getXVtype();
        String videoSendTo = videoModelRes.getXVideoList().get(0).getXVsendto();
        // setSelection makes the mode listener set stType and the class spinner's visibility.
        // "School" gives position 1, and any other type gives position 2, that is "Class".
        if (videoType.equals("School")) {
            spinnerMode.setSelection(1);
        } else {
            spinnerMode.setSelection(2);
        }
        // The stored target goes to classid, since the class list may arrive after this answer.
        // This selects the index whose id equals it, so it relies on alClasName and alClasId
        // staying aligned index for index. An empty target selects the placeholder, which the
        // class listener ignores.
        classid = videoSendTo;
        if (!videoSendTo.equals("")) {
            for (int i = 0; i < alClasId.size(); i++) {
                if (videoSendTo.equals(alClasId.get(i))) {
                    spinnerClass.setSelection(i);
                }
            }
        } else {
            spinnerClass.setSelection(0);
        }
        // A thumbnail named "5.jpeg" yields "jpeg" here; a name without a dot would make
        // substring(-1) throw.
        String VideoThumbnail = videoModelRes.getXVideoList().get(0).getXVthumb();
        String substring = VideoThumbnail.substring(VideoThumbnail.lastIndexOf("."));
        extenstion = substring.replace(".", "");

        // The preview address is the "Video_Image_Path" preference followed by the thumbnail name.
        String imagePath = mySharedPreference.getMyString("Video_Image_Path") + videoModelRes.getXVideoList().get(0).getXVthumb();
        ImageUtils.loadImage(mContext, imagePath, iv_image);
    }


}
