/*
 * Shows events in a two-column grid and lets users who are not parents add, edit and delete them
 * through one shared dialog. getEventList fetches the events with the stored user id, token and
 * financial year, then either fills a new adapter or shows the empty-state text. showPupUp stores
 * an event id and file extension in fields, and the later edit fetch, update and delete requests
 * read them from there. Adding posts the event fields first and then uploads the picked picture
 * under the event id the server returns. The dialog widgets, event_type, picturePath and
 * extenstion are fields shared by the dialog, the pickers, onActivityResult and the request
 * callbacks, so each new dialog points them at itself.
 */
package com.raldetor.rachana.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.EventListAdapter;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.EventImageAddModelRes;
import com.raldetor.rachana.Model.EventModelRes;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the popup menu listener so that the edit and delete items of the menu opened by
 * showPupUp come back to onMenuItemClick on this fragment.
 */
public class EventListFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {
    public static final String TAG = "EventListFragment";
    Context mContext;
    EventListAdapter eventListAdapter;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.tv_error)
    TextView tvError;
    Toolbar toolbar;
    private Unbinder unbinder;
    private View view;
    /**
     * Read once in onCreateView; every request sends user_id and user_token, and the list and
     * single-event reads also send fin_year.
     */
    MySharedPreference mySharedPreference;
    String user_role, user_token, user_id, fin_year;
    private EventModelRes eventModelRes;
    private CommonModelRes deleteeventModelRes;
    private EventImageAddModelRes addEventModelRes;
    private EventImageAddModelRes updateEventModelRes;
    /**
     * HTTP status of the latest reply. Only 200 leads to reading the body; any other code goes to
     * SessionUtils.statusCheck.
     */
    private int request_code;
    /**
     * Replaced by a fresh list on each successful load, not cleared, and then handed to a new
     * adapter.
     */
    private ArrayList<EventModelRes.XEventListEntity> alEvent = new ArrayList<>();
    /**
     * These widget fields point at the dialog built most recently by callDialog and stay null
     * until the first dialog opens.
     */
    private TextView textViewEndDate, textViewEndTime, textViewStart_Date, textViewStart_Time, txt_addimage;
    private SimpleDateFormat sdfDate, sdfday;
    private EditText editTextTitle, editTextDescription, editTextVenue;
    /**
     * Set in onTimeSet to 24-hour text without zero padding, so 9:05 becomes "9:5:00".
     */
    private String times;
    /**
     * "Add" when set by the FAB and "Edit" when set by the popup menu. callDialog and the save
     * button both branch on it, so it must be set before callDialog runs.
     */
    String event_type;
    private ImageView iv_image;
    /**
     * Path of the picked gallery file, or empty when none is picked. It is cleared at the start of
     * each dialog and after an upload reported as successful.
     */
    private String picturePath = "";
    String msg;
    /**
     * The two request codes let onActivityResult tell a gallery pick apart from a crop result.
     */
    private static final int REQUEST_CODE_PICK_FROM_GALLERY = 100;
    private static final int REQUEST_CODE_CROP = 102;
    /**
     * Extension without its dot. showPupUp sets it to the tapped event's value, and a gallery pick
     * overwrites it with the picked file's value. Add, update and delete all send it.
     */
    private String extenstion;
    /**
     * Set by showPupUp and read by the single-event fetch, the update and the delete.
     */
    String event_Id;

    /**
     * Builds both formatters once. sdfDate produces the day-month-year text written into the date
     * fields, and sdfday gives the full weekday name, which is only logged.
     */
    public EventListFragment() {
        sdfDate = new SimpleDateFormat("dd-MM-yyy");
        sdfday = new SimpleDateFormat("EEEE");
    }

    /**
     * setupViews reads user_role and the bound fab, so the preference reads and ButterKnife.bind
     * have to run before it. The list load then starts right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_list, container, false);
        mContext = getActivity();
        //getting SharedPref Value
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        getEventList();           //get Event List
        return view;
    }

    /**
     * Loads the event list asynchronously. On success it shows the grid, and on an empty list, a
     * non-"1" status or a non-200 code it shows the no-events text.
     */
    private void getEventList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            // Passes the literal "LI" in the same slot where editeventWS passes an event id to
            // fetch a single event.
            Call<EventModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getEventModelResCall(user_id, user_token, fin_year, "LI");
            call.enqueue(new Callback<EventModelRes>() {
                // Both callbacks hide the progress shown just before the call was enqueued.
                @Override
                public void onResponse(Call<EventModelRes> call, Response<EventModelRes> response) {
                    CustomProgress.hideprogress();
                    // After the fragment is detached, views and getString can no longer be used,
                    // so the reply is dropped once the progress is hidden.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        eventModelRes = response.body();
                        if (eventModelRes != null) {
                            // Only the status "1" counts as success. A null body changes nothing,
                            // so the screen keeps whatever it showed before.
                            if (eventModelRes.getXSts().equals("1")) {
                                // Copies the entries into a new list, so the adapter gets its own
                                // list object and not the one inside the reply model.
                                alEvent = new ArrayList<>();
                                for (int i = 0; i < eventModelRes.getXEventList().size(); i++) {
                                    alEvent.add(eventModelRes.getXEventList().get(i));
                                }
                                if (alEvent.size() > 0) {
                                    rvData.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    // A new adapter and a new two-column GridLayoutManager are set
                                    // on every successful load, and the fragment is passed in so
                                    // the adapter can reach it.
                                    eventListAdapter = new EventListAdapter(mContext, alEvent, EventListFragment.this);
                                    rvData.setLayoutManager(new GridLayoutManager(mContext, 2));
                                    rvData.setAdapter(eventListAdapter);
                                } else {
                                    nodatafound();
                                }
                            } else {
                                nodatafound();
                            }
                        }
                    } else {
                        // A non-200 code is handed to the session check, then logged, and the list
                        // is replaced by the empty-state text.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                // A network failure only shows the throwable's message. The grid keeps its
                // previous contents.
                @Override
                public void onFailure(Call<EventModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // hideprogress is called even though no progress was shown on this path.
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the grid and shows the no-events message. editeventWS also calls it on a non-200
     * reply, which changes the list behind the open dialog.
     */
    private void nodatafound() {
        rvData.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.noeventavailable));
    }

    @SuppressLint("RestrictedApi")
    private void setupViews() {
        // setHasOptionsMenu lets onOptionsItemSelected receive the toolbar's up arrow. The casts
        // below require the fragment to be hosted by DashboardActivity, and the role check below
        // hides the add button only for the "PANT" role.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Events");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //checking User Role
        if (user_role.equals("PANT")) {
            //InVisible FAB for Parents
            fab.setVisibility(View.GONE);
        }
        //fab Event Add
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Event Type Add
                event_type = "Add";
                //call Dialog For Add Event
                callDialog();
            }
        });
    }

    /**
     * Builds a new add or edit dialog on every call and points the view fields at its widgets.
     * event_type must already be "Add" or "Edit", because equals is called on it here and again
     * when the button is pressed. Each dialog starts with no picture picked.
     */
    private void callDialog() {
        // Resetting here means an edit saved without picking a new picture takes the no-upload
        // branch in updateEventWS.
        picturePath = "";
        // Inflated with no parent because the AlertDialog supplies its own container once setView
        // is called.
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_event_dialog, null);
        AlertDialog.Builder alertDLG = new AlertDialog.Builder(mContext);
        alertDLG.setView(view);                       //set View for AlertDialog
        //find ID Add New Events
        editTextTitle = view.findViewById(R.id.editTextTitle);
        // Each call points the widget fields at this dialog, so later replies from setData and
        // gallery results fill the dialog opened most recently.
        editTextVenue = view.findViewById(R.id.editTextVenue);
        editTextDescription = view.findViewById(R.id.editTextDescription);
        textViewStart_Date = view.findViewById(R.id.textViewStart_Date);
        textViewEndDate = view.findViewById(R.id.textViewEndDate);
        textViewEndTime = view.findViewById(R.id.textViewEndTime);
        textViewStart_Time = view.findViewById(R.id.textViewStart_Time);
        iv_image = view.findViewById(R.id.iv_image);
        txt_addimage = view.findViewById(R.id.txt_addimage);
        //Calling  Date For Dialog Start
        textViewStart_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at today's date, not at the date already shown in the field,
                // and the chosen date overwrites the field's text.
                showDatePickerDialog(Calendar.getInstance(), textViewStart_Date);
            }
        });
        //Calling  DateEnd For Dialog End
        textViewEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(Calendar.getInstance(), textViewEndDate);
            }
        });
        //Calling Start Time For Dialog
        textViewStart_Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time picker also opens at the current time and ignores any time already in
                // the field.
                showTimePickerDialog(Calendar.getInstance(), textViewStart_Time);
            }
        });
        //Calling End Time For Dialog
        textViewEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePickerDialog(Calendar.getInstance(), textViewEndTime);
            }
        });
        //Event Type Edit
        if (event_type.equals("Edit")) {
            // For an edit, the fetch starts before the dialog is shown. setData fills the fields
            // whenever the reply arrives, which can be after the user has started typing.
            editeventWS();
        }
        //Image Selected
        txt_addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The gallery result comes back to onActivityResult with
                    // REQUEST_CODE_PICK_FROM_GALLERY, where the file path and extension are read.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(intent, "Choose Picture.."), REQUEST_CODE_PICK_FROM_GALLERY);
                } catch (Exception e) {
                    // If no activity can handle the chooser, the exception is only logged and
                    // picturePath stays empty.
                    e.printStackTrace();
                }
            }
        });
        //Display AlertDialog Action Buttons
        alertDLG.setCancelable(false).setTitle("Add Events")
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //handled in onShow so the dialog stays open on invalid input
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //Cancel Dialog
                        dialogInterface.cancel();
                    }
                });
        //Display Dialog Name
        if (event_type.equals("Edit")) {
            // This replaces the title set in the builder chain above, so the dialog shows either
            // "Edit Event" or "Add Event".
            alertDLG.setTitle("Edit Event");
        } else
            alertDLG.setTitle("Add Event");
        //AlertDialog
        AlertDialog alertD = alertDLG.create();
        //AlertDialog with Button
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // getButton returns the button only after the dialog is shown, which is why this
                // is done in onShow and not right after create.
                Button positiveButton = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
                // Setting a new click listener on the button itself stops the default
                // auto-dismiss. The dialog therefore closes only when a request callback calls
                // dismiss, and a failed request leaves it open with the user's input.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Read Required Event Values
                        String title = editTextTitle.getText().toString();
                        // Date and time fields hold the text written by the pickers or by setData,
                        // so an unpicked field is empty.
                        String description = editTextDescription.getText().toString();
                        String venue = editTextVenue.getText().toString();
                        String startDate = textViewStart_Date.getText().toString();
                        String endDate = textViewEndDate.getText().toString();
                        String startTime = textViewStart_Time.getText().toString();
                        String endTime = textViewEndTime.getText().toString();
                        // The checks run in this order, and only the first empty field gets the
                        // error and focus. Description is never checked, so it may be empty, and
                        // an edit may keep the event's picture.
                        if (title.equals("")) {
                            editTextTitle.setError("Please Enter Event Title");
                            editTextTitle.requestFocus();
                        } else if (venue.equals("")) {
                            editTextVenue.setError("Please Enter Event Venue");
                            editTextVenue.requestFocus();
                        } else if (startDate.equals("")) {
                            textViewStart_Date.setError("Please Enter Event Start Date");
                            textViewStart_Date.requestFocus();
                        } else if (startTime.equals("")) {
                            textViewStart_Time.setError("Please Enter Event Start Time");
                            textViewStart_Time.requestFocus();
                        } else if (endDate.equals("")) {
                            textViewEndDate.setError("Please Enter Event End Date");
                            textViewEndDate.requestFocus();
                        } else if (endTime.equals("")) {
                            textViewEndTime.setError("Please Enter Event End Time");
                            textViewEndTime.requestFocus();
                        } else if (picturePath.equals("") && event_type.equals("Add")) {
                            // Only adds need a picture. For an edit with no picked picture,
                            // picturePath is empty and updateEventWS skips the upload.
                            CustomToast.showerror(mContext, "Please Select Image ");
                        } else {
                            //Event Type Add
                            if (event_type.equals("Add")) {
                                //Call Event Add Response Api Start
                                addEventRes(title, venue, description, startDate, startTime, endDate, endTime, dialogInterface);
                                //Else Call Edit Event Api Response
                            } else {
                                //Call Edit Response
                                updateEventWS(title, venue, description, startDate, startTime, endDate, endTime, dialogInterface);
                            }
                        }
                    }
                });
            }
        });
        // The dialog interface handed to onShow is passed down to the request methods, so their
        // callbacks can dismiss it after a success.
        alertD.show();
    }

    /**
     * Fetches the event stored in event_Id with the same call as the list and, on status "1",
     * fills the open dialog through setData.
     */
    private void editeventWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            // event_Id sits in the slot where getEventList passes "LI".
            Call<EventModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getEventModelResCall(user_id, user_token, fin_year, event_Id);
            call.enqueue(new Callback<EventModelRes>() {
                @Override
                public void onResponse(Call<EventModelRes> call, Response<EventModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        eventModelRes = response.body();
                        if (eventModelRes != null) {
                            if (eventModelRes.getXSts().equals("1")) {
                                // setData reads only the first entry of the reply.
                                setData(eventModelRes);
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.noeventavailable));
                            }
                        }
                    } else {
                        // A non-200 reply here also replaces the list behind the dialog with the
                        // empty-state text.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<EventModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    //set Data for Edit Event Model
    private void setData(EventModelRes eventModelRes) {

        // Expects a successful reply to hold at least one entry. The picture is only shown in the
        // preview, and picturePath stays empty unless the user picks a new one.
        editTextTitle.setText(eventModelRes.getXEventList().get(0).getXEname());
        editTextVenue.setText(eventModelRes.getXEventList().get(0).getXEvenue());
        editTextDescription.setText(eventModelRes.getXEventList().get(0).getXEdescr());
        textViewStart_Date.setText(eventModelRes.getXEventList().get(0).getXEsdt());
        textViewEndDate.setText(eventModelRes.getXEventList().get(0).getXEedt());
        textViewStart_Time.setText(eventModelRes.getXEventList().get(0).getXEstime());
        textViewEndTime.setText(eventModelRes.getXEventList().get(0).getXEetime());
        // The image address is the base path stored under "Event_Image_Path" joined directly to
        // the event's path, with no separator added between them.
        String imagepath = mySharedPreference.getMyString("Event_Image_Path") + eventModelRes.getXEventList().get(0).getXEpath();
        ImageUtils.loadImage(mContext, imagepath, iv_image);        //Call ImageLoader Util for Display Image
    }

    //call addEventApi For Response Api
    private void addEventRes(String title, String venue, String description, String startDate, String startTime, String endDate, String endTime, DialogInterface dialogInterface) {
        // Posts the event fields first. The picture is uploaded only after the server returns an
        // event id.
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            // Start and end are each sent as date and time joined by one space, so a start time of
            // "2:05 PM" is sent as the date text, a space and "2:05 PM". extenstion comes from the
            // picked file, because adds require a picture.
            Call<EventImageAddModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getAddEventRes(user_id, user_token, title, extenstion, venue, startDate + " " + startTime, endDate + " " + endTime, description);
            call.enqueue(new Callback<EventImageAddModelRes>() {
                @Override
                public void onResponse(Call<EventImageAddModelRes> call, Response<EventImageAddModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addEventModelRes = response.body();
                        if (addEventModelRes != null) {
                            // On status "1" the returned Xeid is used as the upload id. Any other
                            // status shows an error and keeps the dialog open.
                            if (addEventModelRes.getXsts().equals("1")) {
                                //event id for Event Image Path
                                String image_id = addEventModelRes.getXeid();
                                uploadData(image_id, dialogInterface);
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.eventdatanotupload));
                            }
                        }
                    } else {
                        // A non-200 reply leaves the dialog open and only runs the session check
                        // and the log.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<EventImageAddModelRes> call, Throwable t) {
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
     * Sends the file at picturePath as it was left by onActivityResult, labelled with the event
     * id. It then closes the dialog whatever the outcome.
     */
    private void uploadData(String id, DialogInterface dialogInterface) {
        // The dialog is dismissed only after upload returns. Only the exact text "Could not
        // upload" counts as failure; any other returned message is treated as success, reloads
        // the list and clears the picked picture, so the next dialog asks for its own.
        msg = new AllFileUploads().upload(picturePath, "event", "http://203.0.113.151/school/uploads/", id);
        Log.d(TAG, "uploadData: msg " + msg);
        dialogInterface.dismiss();
        if (msg.equals("Could not upload")) {
            CustomToast.showerror(mContext, "" + getString(R.string.eventdatanotupload));
        } else {
            CustomToast.showsuccess(mContext, "" + getString(R.string.eventdataupload));
            //Call Event List
            getEventList();
            // Cleared after the reload is started. callDialog clears it again when the next dialog
            // opens.
            picturePath = "";
        }
    }

    /**
     * Sends event_Id together with extenstion. That is the tapped event's stored extension, unless
     * a picture picked in this dialog has replaced it with the new file's extension.
     */
    private void updateEventWS(String title, String venue, String description, String startDate, String startTime, String endDate, String endTime, DialogInterface dialogInterface) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Call<EventImageAddModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getUpdateEventRes(user_id, user_token, event_Id, title, extenstion, venue, startDate + " " + startTime, endDate + " " + endTime, description);
            call.enqueue(new Callback<EventImageAddModelRes>() {
                @Override
                public void onResponse(Call<EventImageAddModelRes> call, Response<EventImageAddModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        updateEventModelRes = response.body();
                        if (updateEventModelRes != null) {
                            if (updateEventModelRes.getXsts().equals("1")) {
                                // With no new picture, the update alone completes the edit: a
                                // success toast, a list reload and dismiss. With a new picture,
                                // uploadData does the dismiss and the reload.
                                if (picturePath.equals("")) {
                                    CustomToast.showsuccess(mContext, "" + getString(R.string.eventdataupload));
                                    //Call Event List
                                    getEventList();
                                    dialogInterface.dismiss();
                                } else {
                                    String event_id = updateEventModelRes.getXeid();
                                    uploadData(event_id, dialogInterface);
                                }
                            } else {
                                // Any status other than "1" shows an error and keeps the dialog
                                // open for another try.
                                CustomToast.showerror(mContext, "" + getString(R.string.videonotupload));
                            }
                        }
                    } else {
                        // A non-200 reply runs the session check and leaves the dialog open.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<EventImageAddModelRes> call, Throwable t) {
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
     * The up arrow clears the activity's back stack and switches to HomeFragment. The call still
     * falls through to super, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            (((DashboardActivity) getActivity())).clearBackStack();
            (((DashboardActivity) getActivity())).changeFragment(new HomeFragment(), "TAG");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles two results. A gallery pick sets picturePath, extenstion and the preview, and a crop
     * result only replaces the preview bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or one with no data URI, leaves picturePath and extenstion unchanged.
        if (requestCode == REQUEST_CODE_PICK_FROM_GALLERY && resultCode == Activity.RESULT_OK
                && null != data && data.getData() != null) {
            try {
                Uri selectedImageUri = data.getData();
                String[] file_path = {MediaStore.Images.Media.DATA};
                // Resolves the content URI to a file path by reading the MediaStore DATA column of
                // the first row.
                Cursor cursor = getContext().getContentResolver().query(selectedImageUri, file_path, null, null, null);
                Log.e("selectedFilePath ", " :" + file_path);
                cursor.moveToFirst();
                // picturePath is set before the extension is parsed, so an exception later in this
                // block still leaves the new path in place.
                picturePath = cursor.getString(cursor.getColumnIndex(file_path[0]));
                //file name and extension
                File pic = new File(picturePath);
                String strFileName = pic.getName();
                // Keeps the text from the last dot onward and then removes the dot, so
                // "photo.jpeg" gives "jpeg".
                extenstion = picturePath.substring(picturePath.lastIndexOf("."));
                extenstion = extenstion.replace(".", "");
                Log.d(TAG, "onActivityResultonActivityResult: strFileName" + strFileName);
                Log.d(TAG, "onActivityResult: extenstion " + extenstion);
                Log.e("selectedFilePathNew ", " :" + picturePath);
                cursor.close();
                // Decodes the whole file at full size only to show it as the dialog's preview.
                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                iv_image.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cropped bitmap is shown but not saved, so picturePath still points at the original
        // file that uploadData sends.
        if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap selectedBitmap = extras.getParcelable("data");
            iv_image.setImageBitmap(selectedBitmap);
            Log.e("picturePath", "=>" + picturePath);
        }
        // Passes every result on to the base Fragment implementation after handling it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks an external crop activity for a square 280 by 280 crop of the file at picturePath. The
     * result comes back through REQUEST_CODE_CROP.
     */
    private void performCrop(String picturePath) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            File f = new File(picturePath);
            Log.e("XXXXXXXXXX_f ", " :" + f);
            Uri contentUri = Uri.fromFile(f);
            cropIntent.setDataAndType(contentUri, "image/*");
            Log.e("XXXXXXXXXX_contentUri ", " :" + contentUri);
            cropIntent.putExtra("crop", "true");
            // aspectX and aspectY of 1 keep the crop square, and outputX and outputY set its
            // returned size in pixels.
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 280);
            cropIntent.putExtra("outputY", 280);
            // return-data asks for the cropped bitmap in the result extras under "data", which is
            // where onActivityResult reads it.
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, REQUEST_CODE_CROP);
        } catch (ActivityNotFoundException anfe) {
            String errorMessage = "2131689563";
            Toast toast = Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Stores the given event id and extension in fields before showing the menu, so the edit or
     * delete chosen next acts on that event.
     */
    @SuppressLint("NewApi")
    public void showPupUp(String event_id, View view1, String extenstion) {
        event_Id = event_id;           //passing Event ID
        this.extenstion = extenstion;     //passing Extenstion For Event
        PopupMenu popup = new PopupMenu(mContext, view1);
        // The menu reports its clicks to onMenuItemClick on this fragment.
        popup.setOnMenuItemClickListener(EventListFragment.this);
        popup.inflate(R.menu.menu_category_enquery_popup);
        popup.setGravity(Gravity.TOP);
        popup.show();
    }

    /**
     * Returns true for the delete and edit items it handles and false for any other item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.mn_delete:
                new AlertDialog.Builder(mContext, R.style.MyDialogTheme).setIcon(R.drawable.closed)
                        .setTitle("Delete Event")
                        .setMessage("Are you sure you want to delete Event...?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            // The delete request uses event_Id as set by the latest showPupUp
                            // call.
                            public void onClick(DialogInterface dialog, int id) {
                                //called deleteEvent Ws for Delete Event
                                deleteEventWS(event_Id, dialog);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            // Setting event_type first makes callDialog fetch the event's current values and title
            // the dialog "Edit Event".
            case R.id.mn_edit:
                //Event Type Edit
                event_type = "Edit";
                //calling api for display Records
                callDialog();
                return true;
        }
        return false;
    }

    /**
     * Deletes by event id and also sends the stored extenstion. On status "1" it reloads the list.
     */
    private void deleteEventWS(String event_id, DialogInterface dialog) {
        Log.d(TAG, "deleteEventWS: " + event_id);
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            // Sends user_id, user_token, extenstion and the id, in that order, to the delete
            // endpoint.
            Call<CommonModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getEventDeleteRes(user_id, user_token, extenstion, event_id);
            call.enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        deleteeventModelRes = response.body();
                        if (deleteeventModelRes != null) {
                            // Both status outcomes dismiss the confirmation, and only success
                            // reloads the list.
                            if (deleteeventModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.successEventedelete));
                                getEventList();     //called get Event List api
                                dialog.dismiss();
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failedEventdelete));
                                dialog.dismiss();
                            }
                        }
                    } else {
                        // A non-200 reply runs the session check and does not dismiss the
                        // confirmation.
                        SessionUtils.statusCheck(mContext, request_code);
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

    //Calling DateDialog
    private void showDatePickerDialog(final Calendar calendar, final TextView textView) {
        //open date picker dialog.
        //add pickerDialog listener to get date input from dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    // Writes the chosen date into the same Calendar object that seeded the picker,
                    // then formats it into the field.
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        // DatePicker months and Calendar.MONTH are both zero-based, so monthOfYear
                        // is stored without any adjustment.
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The weekday is computed twice and only logged. The field gets the
                        // sdfDate text.
                        String dayOfTheWeek = sdfday.format(calendar.getTime());
                        Log.d(TAG, "onDateSet: " + dayOfTheWeek);
                        String day = sdfday.format(calendar.getTime());
                        Log.d(TAG, "onDateSet: " + day);
                        //date picker return date input in text view
                        textView.setText(sdfDate.format(calendar.getTime()));
                    }
                },
                //initial date in the picker taken from the given calendar
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        //display the picker dialog
        datePickerDialog.show();
    }
    //Set Time
    private void showTimePickerDialog(Calendar calendar, TextView textView) {
        // The picker opens at the current hour and minute.
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        mcurrentTime.get(Calendar.AM_PM);
        TimePickerDialog mTimePicker;
        // The false argument shows a 12-hour picker, but the listener still receives the selected
        // hour in the 0 to 23 range.
        mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                if (mcurrentTime.get(Calendar.AM_PM) != Calendar.AM) {
                    mcurrentTime.get(Calendar.AM_PM);
                }
                times = selectedHour + ":" + selectedMinute + ":" + "00";
                // Builds 12-hour text: 14:05 gives "2:05 PM", 12:30 gives "12:30 PM", and 0:07
                // gives "12:07 AM". Minutes below 10 get a leading zero.
                String set_time = ((selectedHour % 12 == 0) ? 12 : selectedHour % 12) + ":" + ((selectedMinute < 10) ? "0" + selectedMinute : selectedMinute) + " " + ((selectedHour >= 12) ? "PM" : "AM");
                textView.setText(set_time);
                Log.d(TAG, "onTimeSet: " + set_time);
            }
        }, hour, minute, false);
        // The title is set before the picker is shown. The chosen time is written only by
        // onTimeSet.
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }
}
