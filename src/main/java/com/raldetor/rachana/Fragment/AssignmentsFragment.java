/*
 * Shows a school user's assignments in a list and lets a teacher add, edit or delete them through
 * web service calls. onCreateView reads the session values, sets up the toolbar and add button,
 * then loads the list. Each row's popup calls showPopup, which records the target assignment;
 * onMenuItemClick then either confirms a delete or opens the add/edit dialog. The dialog loads the
 * class and subject lists and takes a title, description, date and a picked image or document,
 * whose path comes back through onActivityResult. On Submit the record is created or updated
 * first, and the returned id is then used to upload the file before the list reloads. Fields such
 * as ass_type, ass_id, pos, classId, subjectId, picturePath and extenstion carry state between
 * these steps and callbacks, so the order of calls matters.
 */
package com.raldetor.rachana.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.AssignmentsListAdapter;
import com.raldetor.rachana.Model.AddAssignmentModel;
import com.raldetor.rachana.Model.AssingmentModelRes;
import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.SubjectListModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the popup listener so the fragment itself receives the edit and delete choices from
 * menus built in showPopup.
 */
public class AssignmentsFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {
    /**
     * Request code for the document chooser; onActivityResult tells it apart from the gallery pick
     * (100) and takes the extra document-path step only for this code.
     */
    static final int REQUESTCODE_PICK_Pdf = 2;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Session values read from MySharedPreference in onCreateView. Every web call sends user_id
     * and user_token, and the list, add and update calls also send fin_year.
     */
    String user_role, user_token, user_id, fin_year;
    private static final int REQUEST_CODE_PICK_FROM_GALLERY = 100;
    private static final int REQUEST_CODE_CROP = 102;
    private final int ACTIVITY_CAMERA = 0;
    private final int ACTIVITY_CHOOSE_FILE = 1;
    public static final String TAG = "AssignmentsFragment";
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    private View view;
    Context mContext;
    /**
     * alClass and alClassId are parallel lists: index 0 holds the placeholder, and every later
     * index maps a spinner position to its class id. alClassList holds the class entities handed
     * to AssignmentsListAdapter and is filled only by getClassWS.
     */
    ArrayList<String> alClass = new ArrayList<>();
    ArrayList<String> alClassId = new ArrayList<>();
    ArrayList<ClassListModel.XClassListEntity> alClassList = new ArrayList<>();
    /**
     * alSubjectId and alSubject are parallel in the same way as the class lists, with the
     * placeholder at index 0.
     */
    ArrayList<String> alSubjectId = new ArrayList<>();
    ArrayList<String> alSubject = new ArrayList<>();
    ArrayList<SubjectListModel.XSubjectListEntity> alSubjectList = new ArrayList<>();

    /**
     * Dialog views, reassigned each time callDialog runs. List callbacks, setData and
     * onActivityResult write into whichever dialog was opened last.
     */
    private Spinner spinnerClass, spinnerSubject;
    private EditText editTextTitle, editTextDescription;
    private ImageView iv_image;
    private TextView textViewDOB;
    /**
     * HTTP status of the most recent response; all callbacks share this field.
     */
    private int request_code;
    private ClassListModel classModelRes;
    private SubjectListModel subjectModelRes;
    /**
     * An empty classId, subjectId or picturePath means nothing has been chosen yet, and Submit
     * rejects it. extenstion holds the picked or stored file's extension without its dot, for
     * example "pdf".
     */
    private String pdfPath = "", picturePath = "", classId = "", subjectId = "", filePath, extenstion = "";
    private AssignmentsListAdapter assignmentsListAdapter;
    private TextView txt_addimage, txt_add_doc;
    private CommonModelRes deleteAssignementModelRes;
    private Unbinder unbinder;
    /**
     * ass_type is "add" or "edit" and chooses the dialog title and the request Submit sends.
     * ass_id is set by showPopup and used by the edit fetch and the update call.
     */
    private String msg, ass_type = "", ass_id = "";
    /**
     * Index in alassignments of the row whose popup was last opened; the delete confirmation reads
     * the row at this index.
     */
    private int pos;
    private AddAssignmentModel addAssignementModelRes;
    private AssingmentModelRes assingmentModelRes;
    /**
     * Replaced by a new list on every successful load, and the new adapter is built on it.
     */
    private ArrayList<AssingmentModelRes.XAssignmentListEntity> alassignments = new ArrayList<>();
    /**
     * Formats dates chosen in the picker as day-month-year with dashes; that text is what Submit
     * sends as the assignment date.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyy");
    MySharedPreference mySharedPreference;
    Spinner spinnerMode;

    /**
     * Empty public constructor, which the framework needs to re-create the fragment.
     */
    public AssignmentsFragment() {
    }

    /**
     * Inflates and binds the layout, reads the session, prepares the toolbar and button, and
     * starts the first list load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homework_list_assignments, container, false);
        // Binding must come before setupViews and getAssignmentList, which use fab, rvData and
        // tvError.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        mySharedPreference = new MySharedPreference(mContext);

        // The role has to be read before setupViews, which compares it with "PANT" and "TCHR" to
        // decide whether the add button shows.
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        setupViews();
        getAssignmentList();
        return view;
    }

    /**
     * Loads the full assignment list and rebuilds the adapter. A missing network or a failed call
     * leaves the current list on screen and only shows a toast.
     */
    private void getAssignmentList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            // The fourth argument is "LI" here. getAssignmentEditList uses the same call with
            // ass_id in that place to fetch one record.
            Call<AssingmentModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getAssingmentModelRes(user_id, user_token, fin_year, "LI");
            call.enqueue(new Callback<AssingmentModelRes>() {
                @Override
                public void onResponse(Call<AssingmentModelRes> call, Response<AssingmentModelRes> response) {
                    CustomProgress.hideprogress();
                    // The fragment may have been detached while the request was in flight. Views
                    // and getString need it attached, so the progress is hidden first and the
                    // callback then stops.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        assingmentModelRes = response.body();
                        if (assingmentModelRes != null) {
                            if (assingmentModelRes.getXSts().equals("1")) {
                                // A fresh list per load, so a previous adapter's data is not
                                // changed in place; a new adapter is created below.
                                alassignments = new ArrayList<>();
                                for (int i = 0; i < assingmentModelRes.getXAssignmentList().size(); i++) {
                                    alassignments.add(assingmentModelRes.getXAssignmentList().get(i));
                                }
                                // A successful response with zero entries shows the no-data text,
                                // the same as a status other than "1".
                                if (alassignments.size() > 0) {
                                    rvData.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    assignmentsListAdapter = new AssignmentsListAdapter(mContext, alassignments, alClassList, AssignmentsFragment.this);
                                    rvData.setLayoutManager(new LinearLayoutManager(mContext));
                                    rvData.setAdapter(assignmentsListAdapter);
                                } else {
                                    nodatafound();
                                }
                            } else {
                                nodatafound();
                            }
                        }
                    } else {
                        // For a status other than 200, SessionUtils.statusCheck handles it, and
                        // the list is swapped for the no-data text.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<AssingmentModelRes> call, Throwable t) {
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
     * Hides the list and shows the no-assignments message in its place.
     */
    private void nodatafound() {
        rvData.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.noassignmentdata));
    }

    /**
     * Fetches the record named by ass_id and, when the status is "1", fills the open dialog
     * through setData. It is called from callDialog after the dialog views have been looked up.
     */
    private void getAssignmentEditList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Call<AssingmentModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getAssingmentModelRes(user_id, user_token, fin_year, ass_id);
            call.enqueue(new Callback<AssingmentModelRes>() {
                @Override
                public void onResponse(Call<AssingmentModelRes> call, Response<AssingmentModelRes> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    if (request_code == 200) {
                        assingmentModelRes = response.body();
                        if (assingmentModelRes != null) {
                            if (assingmentModelRes.getXSts().equals("1")) {
                                setData(assingmentModelRes);
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<AssingmentModelRes> call, Throwable t) {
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
     * Fills the edit form from the first entry of the response, so the list must not be empty.
     * Spinner selection can only match once getClassWS and getsubjectListWS have filled alClassId
     * and alSubjectId. If the edit response arrives first, those lists select classId and
     * subjectId when they come.
     */
    private void setData(AssingmentModelRes assingmentModelRes) {
        editTextTitle.setText(assingmentModelRes.getXAssignmentList().get(0).getXAsname());
        editTextDescription.setText(assingmentModelRes.getXAssignmentList().get(0).getXDescr());
        textViewDOB.setText(assingmentModelRes.getXAssignmentList().get(0).getXAsdate());
        classId = assingmentModelRes.getXAssignmentList().get(0).getXClassid();
        subjectId = assingmentModelRes.getXAssignmentList().get(0).getXSubid();
        for (int i = 0; i < alClassId.size(); i++) {
            if (alClassId.get(i).equals(classId)) {
                spinnerClass.setSelection(i);
            }
        }
        for (int i = 0; i < alSubjectId.size(); i++) {
            if (alSubjectId.get(i).equals(subjectId)) {
                spinnerSubject.setSelection(i);
            }
        }
    }


    @SuppressLint("RestrictedApi")
    private void setupViews() {
        // Needed so the fragment receives the toolbar's home/up click in onOptionsItemSelected.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Assignments");

        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Parents never see the add button and teachers always do; any other role keeps the
        // visibility set by the layout.
        if (user_role.equals("PANT")) {
            fab.setVisibility(View.GONE);
        } else if (user_role.equals("TCHR")) {
            fab.setVisibility(View.VISIBLE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ass_type must be set before callDialog, which reads it to choose the title and
                // the request sent on Submit.
                ass_type = "add";
                callDialog();
            }
        });
    }

    /**
     * Stores the assignment id, and its row's position, that a later edit or delete from this
     * popup acts on.
     */
    public void showPopup(String ass_id, View v) {
        this.ass_id = ass_id;
        // The loop keeps the last matching index. Example: row ids ["7", "9"] with ass_id "9"
        // gives pos 1. If nothing matches, pos keeps its earlier value.
        for (int i = 0; i < alassignments.size(); i++) {
            if (alassignments.get(i).getXAsid().equals(ass_id)) {
                pos = i;
            }
        }
        PopupMenu popup = new PopupMenu(mContext, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_category_enquery_popup);
        popup.setGravity(Gravity.TOP);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Delete asks for confirmation before calling the service, and edit reopens the form in
        // edit mode. Any other item returns false so the event goes on to other handlers.
        switch (item.getItemId()) {
            case R.id.mn_delete:
                new AlertDialog.Builder(mContext, R.style.MyDialogTheme).setIcon(R.drawable.closed).setTitle("Delete Assignment").setMessage("Are you sure you want to delete Assignment...?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Reads the row by pos, so it depends on showPopup having run for this row
                        // and on the list not having been reloaded since.
                        String assignmentId = alassignments.get(pos).getXAsid();
                        String xaspath = alassignments.get(pos).getXAspath();
                        // The extension is the text after the last dot of the stored path, for
                        // example "uploads/task.pdf" gives "pdf". A path with no dot gives "".
                        extenstion = AllFileUploads.extension(xaspath);
                        // Removes any dot still present, so the service receives a bare extension.
                        extenstion = extenstion.replace(".", "");
                        Log.d(TAG, "onClick:ext " + xaspath);
                        deleteAssignmentWS(assignmentId, extenstion, dialogInterface);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
                return true;
            case R.id.mn_edit:
                // Edit mode makes callDialog fetch the stored record and later send an update with
                // ass_id.
                ass_type = "edit";
                callDialog();
                return true;
        }
        return false;
    }

    /**
     * Sends the assignment id and its file extension to the delete service. A status of "1" shows
     * success and reloads the list; any other status shows the failure message. In both cases the
     * confirmation dialog is dismissed.
     */
    private void deleteAssignmentWS(String assigentID, String extenstion, DialogInterface dialogInterface) {
        Log.d(TAG, "deleteAssignmentWS: " + assigentID);
        Log.d(TAG, "deleteAssignmentWS: " + extenstion);
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Call<CommonModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getAssignmentDeleteRes(user_id, user_token, assigentID, extenstion);
            call.enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    // On a non-200 status only SessionUtils.statusCheck runs, and the list is not
                    // reloaded.
                    if (request_code == 200) {
                        deleteAssignementModelRes = response.body();
                        if (deleteAssignementModelRes != null) {
                            if (deleteAssignementModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.successassignemtdelete));
                                getAssignmentList();
                                dialogInterface.dismiss();
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failedassignemtdelete));
                                dialogInterface.dismiss();
                            }
                        }
                    } else {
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

    /**
     * Opens the add/edit dialog, with ass_type choosing the title and which request Submit sends.
     * Class and subject lists are requested before the views are looked up. This works because
     * Retrofit delivers callbacks on the main thread only after this method returns, by which time
     * spinnerClass and spinnerSubject are assigned. Each dialog starts with no class, subject or
     * file chosen; an edit then takes the class and subject of its record.
     */
    public void callDialog() {
        // Clears the previous dialog's choices so a stale class, subject or file cannot pass
        // validation.
        classId = "";
        subjectId = "";
        picturePath = "";

        getClassWS();
        getsubjectListWS();
        View dialogview = LayoutInflater.from(mContext).inflate(R.layout.add_assignment_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogview);

        spinnerClass = dialogview.findViewById(R.id.spinnerClass);
        spinnerSubject = dialogview.findViewById(R.id.spinnerSubject);
        editTextTitle = dialogview.findViewById(R.id.editTextTitle);
        editTextDescription = dialogview.findViewById(R.id.editTextDescription);
        iv_image = dialogview.findViewById(R.id.iv_image);
        txt_addimage = dialogview.findViewById(R.id.txt_addimage);
        txt_add_doc = dialogview.findViewById(R.id.txt_adddoc);
        textViewDOB = dialogview.findViewById(R.id.textViewDOB);

        // Issued after the views are assigned, because setData writes into them when the response
        // comes.
        if (ass_type.equals("edit")) {
            getAssignmentEditList();
        }

        spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                // Position 0 is the placeholder, so choosing it keeps the earlier classId.
                // Example: alClassId ["0", "12", "15"] with position 2 gives classId "15". A
                // setSelection from the list or edit callbacks also passes through here.
                if (i > 0) {
                    classId = alClassId.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                // Same mapping as the class spinner: position 0 is ignored, and any other position
                // takes its id from alSubjectId.
                if (i > 0) {
                    subjectId = alSubjectId.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        txt_addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Picks from the device image store. The result comes back under
                    // REQUEST_CODE_PICK_FROM_GALLERY and is resolved to a file path in
                    // onActivityResult.
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "Choose customer Profile Picture.."), REQUEST_CODE_PICK_FROM_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        textViewDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Calendar is made on each click, so the picker always opens at the current
                // date and not at the earlier choice.
                showDatePickerDialog(Calendar.getInstance(), textViewDOB);
            }
        });


        txt_add_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] mimeTypes =
                        {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                                "text/plain",
                                "application/pdf"};

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
                    if (mimeTypes.length > 0) {
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    }
                } else {
                    String mimeTypesStr = "";
                    for (String mimeType : mimeTypes) {
                        mimeTypesStr += mimeType + "|";
                    }
                    intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
                }
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), REQUESTCODE_PICK_Pdf);
            }
        });

        // The positive button's listener here does nothing. The real handler is attached in
        // onShow, so a failed validation does not dismiss the dialog.
        builder.setCancelable(false)
                .setTitle("Add Assignments")
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });

        // Replaces the title given to the builder above.
        if (ass_type.equals("edit")) {
            builder.setTitle("Edit Assignment");
        } else {
            builder.setTitle("Add Assignment");
        }

        // getButton only returns the button once the dialog is shown, which is why the Submit
        // handler is attached inside onShow.
        AlertDialog alertD = builder.create();
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                Button b = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        String title = editTextTitle.getText().toString();
                        String description = editTextDescription.getText().toString();
                        String date = textViewDOB.getText().toString();
                        Log.d(TAG, "onClick: title" + title);
                        Log.d(TAG, "onClick: description" + description);
                        Log.d(TAG, "onClick: date  " + date);
                        Log.d(TAG, "onClick: classId  " + classId);
                        Log.d(TAG, "onClick: subjectId  " + subjectId);
                        Log.d(TAG, "onClick: extenstion  " + extenstion);


                        // Checks run in this order: class, subject, title, description, date,
                        // file. The first failure shows its message and nothing is sent, so a file
                        // must be picked even when editing.
                        if (classId.equals("")) {
                            CustomToast.showerror(mContext, "Please select class");
                        } else if (subjectId.equals("")) {
                            CustomToast.showerror(mContext, "Please select suject");
                        } else if (title.equals("")) {
                            editTextTitle.setError("Please enter assignment title");
                            editTextTitle.requestFocus();
                        } else if (description.equals("")) {
                            editTextDescription.setError("Please enter assignment desciption");
                            editTextDescription.requestFocus();
                        } else if (date.equals("")) {
                            textViewDOB.setError("Please enter assignment submission date");
                            textViewDOB.requestFocus();
                        } else if (picturePath.equals("")) {
                            CustomToast.showerror(mContext, "Please select pdf file / image");
                        } else {
                            // The dialog is passed along so it can be dismissed only after the
                            // upload finishes.
                            if (ass_type.equals("edit")) {
                                updateAssignmentWS(title, description, date, classId, subjectId, dialogInterface);
                            } else {
                                addAssignmentWS(title, description, date, classId, subjectId, dialogInterface);
                            }
                        }
                    }
                });
            }
        });
        alertD.show();
    }

    /**
     * Sends the edited fields together with ass_id. On a status of "1", a picked file is then
     * uploaded against the id the response returns.
     */
    private void updateAssignmentWS(String title, String description, String date, String classId, String subjectId, DialogInterface dialogInterface) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Call<AddAssignmentModel> call = ApiHelperClass.getClient().create(ApiWebservices.class).getUpdateAssignmentRes(user_id, user_token, title, extenstion, date, classId, subjectId, description, fin_year, ass_id);
            call.enqueue(new Callback<AddAssignmentModel>() {
                @Override
                public void onResponse(Call<AddAssignmentModel> call, Response<AddAssignmentModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addAssignementModelRes = response.body();
                        if (addAssignementModelRes != null) {
                            if (addAssignementModelRes.getXsts().equals("1")) {
                                // The id in the response names the record the uploaded file is
                                // attached to.
                                String asid = addAssignementModelRes.getXasid();
                                if (picturePath.equals("")) {
                                    CustomToast.showsuccess(mContext, "" + getString(R.string.assignemtupload));
                                    getAssignmentList();
                                } else {
                                    uploadDetails(asid, dialogInterface);
                                }
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failedassignemtupload));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<AddAssignmentModel> call, Throwable t) {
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
     * Creates the record first, then uploads the picked file under the id the server returns. A
     * status other than "1" shows the failure message and keeps the dialog open, so Submit can be
     * pressed again.
     */
    private void addAssignmentWS(String title, String description, String date, String classId, String subjectId, DialogInterface dialogInterface) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            // extenstion is the one taken from the file picked in this dialog.
            Call<AddAssignmentModel> call = ApiHelperClass.getClient().create(ApiWebservices.class).getAddAssignmentRes(user_id, user_token, title, extenstion, date, classId, subjectId, description, fin_year);
            call.enqueue(new Callback<AddAssignmentModel>() {
                @Override
                public void onResponse(Call<AddAssignmentModel> call, Response<AddAssignmentModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addAssignementModelRes = response.body();
                        if (addAssignementModelRes != null) {
                            if (addAssignementModelRes.getXsts().equals("1")) {
                                String asid = addAssignementModelRes.getXasid();
                                uploadDetails(asid, dialogInterface);
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failedassignemtupload));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<AddAssignmentModel> call, Throwable t) {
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
     * Uploads picturePath under the given assignment id and dismisses the dialog before the
     * outcome is shown. Only the exact reply "Could not upload" counts as failure; any other
     * string shows success and reloads the list.
     */
    private void uploadDetails(String asid, DialogInterface dialogInterface) {
        msg = new AllFileUploads().upload(picturePath, "assignment", "http://203.0.113.10/school/uploads/", asid);
        Log.d(TAG, "uploadDetails: " + msg);
        dialogInterface.dismiss();
        if (msg.equals("Could not upload")) {
            CustomToast.showerror(mContext, "" + getString(R.string.failedassignemtupload));
        } else {
            CustomToast.showsuccess(mContext, "" + getString(R.string.assignemtupload));
            getAssignmentList();
        }
    }

    /**
     * Loads the subjects into spinnerSubject in the same way getClassWS loads classes. It shows no
     * progress of its own, but it does hide the shared progress when it answers.
     */
    private void getsubjectListWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Log.d(TAG, "getsubjectListWS:   " + user_id);
            Call<SubjectListModel> call = ApiHelperClass.getClient().create(ApiWebservices.class).getSubjectListRes(user_id, user_token);
            call.enqueue(new Callback<SubjectListModel>() {
                @Override
                public void onResponse(Call<SubjectListModel> call, Response<SubjectListModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        subjectModelRes = response.body();
                        if (subjectModelRes != null) {
                            if (subjectModelRes.getXSts().equals("1")) {
                                // The lists are rebuilt with the placeholder at index 0, so a
                                // spinner position always equals the list index.
                                alSubject = new ArrayList<>();
                                alSubjectId = new ArrayList<>();
                                alSubject.add("Select Subject");
                                alSubjectId.add("0");
                                for (int i = 0; i < subjectModelRes.getXSubjectList().size(); i++) {
                                    alSubject.add(subjectModelRes.getXSubjectList().get(i).getXSname());
                                    alSubjectId.add(subjectModelRes.getXSubjectList().get(i).getXSid());
                                    alSubjectList.add(subjectModelRes.getXSubjectList().get(i));
                                }
                                // getContext() is non-null here because the isAdded check above
                                // has passed.
                                spinnerSubject.setAdapter(new ArrayAdapter(getContext(),
                                        R.layout.spinner_dropdown_item, alSubject));
                                // The assignment being edited may have arrived before this list.
                                if (ass_type.equals("edit")) {
                                    // indexOf gives -1 when subjectId is not in the list, for
                                    // example while it is still "". Math.max turns that into 0,
                                    // the placeholder.
                                    spinnerSubject.setSelection(Math.max(alSubjectId.indexOf(subjectId), 0));
                                }
                            } else {
                                Log.d(TAG, "onResponse: status 0 ");
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<SubjectListModel> call, Throwable t) {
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
     * Opens a date picker at the calendar's date. On confirm it stores the chosen day in the
     * calendar and writes the formatted text into the given view. Both Calendar and DatePicker
     * count months from zero, so the month passes through unchanged.
     */
    private void showDatePickerDialog(Calendar calendar, final TextView editText) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                editText.setText(sdfDate.format(calendar.getTime()));
            }
        };
        new DatePickerDialog(getContext(), listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A picked picture or document is turned into a filesystem path through the MediaStore
        // DATA column. This path and its extension are what Submit validates and uploads. Any
        // exception is only printed, so picturePath may keep its old value.
        if ((requestCode == REQUEST_CODE_PICK_FROM_GALLERY || requestCode == REQUESTCODE_PICK_Pdf) && resultCode == Activity.RESULT_OK
                && null != data && null != data.getData()) {
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContext().getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                Log.e("selectedFilePath ", " :" + filePathColumn);
                // Reads the first row's DATA column, which gives the file's path on disk.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                String strFileName = new File(picturePath).getName();
                // Takes the text after the last dot, for example "/sdcard/notes.pdf" gives ".pdf"
                // and then "pdf".
                extenstion = picturePath.substring(picturePath.lastIndexOf("."));
                extenstion = extenstion.replace(".", "");
                Log.d(TAG, "onActivityResultonActivityResult: strFileName" + strFileName);
                Log.d(TAG, "onActivityResult: extenstion " + extenstion);
                Log.e("selectedFilePathNew ", " :" + picturePath);
                cursor.close();
                // For a document that BitmapFactory cannot decode, decodeFile returns null and the
                // preview is cleared.
                iv_image.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == REQUEST_CODE_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                Bitmap selectedBitmap = extras.getParcelable("data");
                iv_image.setImageBitmap(selectedBitmap);
            }
        } else {
            // Every request code other than the crop one reaches here, including the gallery pick,
            // so a cancelled pick of either kind shows "File Not Selected".
            if (resultCode != Activity.RESULT_OK || data == null) {
                Toast.makeText(mContext, "File Not Selected", Toast.LENGTH_SHORT).show();
            } else {
                // For a document pick, filePath also keeps the URI's path, with every "/document/"
                // in it removed.
                if (requestCode == REQUESTCODE_PICK_Pdf) {
                    Uri selectedfile = data.getData();
                    filePath = String.valueOf(data.getData().getPath());
                    Log.d(TAG, "onActivityResult: ak ext " + getMimeType(selectedfile));
                    Log.d(TAG, "onActivityResult:ak path " + filePath);
                    Log.d(TAG, "onActivityResult:ak selectedfile: " + selectedfile);
                    filePath = filePath.replace("/document/", "");
                }
            }
        }
        // Passes the result on to the base Fragment as well.
        super.onActivityResult(requestCode, resultCode, data);

    }

    public String getMimeType(Uri uri) {
        String mimeType = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = mContext.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow empties the back stack and shows HomeFragment. The super call still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");

        }
        return super.onOptionsItemSelected(item);
    }

    /*        Class List  */
    private void getClassWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Call<ClassListModel> call = ApiHelperClass.getClient().create(ApiWebservices.class).getClassListRes(user_id, user_token);
            call.enqueue(new Callback<ClassListModel>() {
                @Override
                public void onResponse(Call<ClassListModel> call, Response<ClassListModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        classModelRes = response.body();
                        if (classModelRes != null) {
                            if (classModelRes.getXSts().equals("1")) {
                                alClass = new ArrayList<>();
                                alClassId = new ArrayList<>();
                                alClass.add("Select Class");
                                alClassId.add("0");
                                for (int i = 0; i < classModelRes.getXClassList().size(); i++) {
                                    alClass.add(classModelRes.getXClassList().get(i).getXCname());
                                    alClassId.add(classModelRes.getXClassList().get(i).getXCid());
                                    alClassList.add(classModelRes.getXClassList().get(i));
                                }
                                spinnerClass.setAdapter(new ArrayAdapter(getContext(),
                                        R.layout.spinner_dropdown_item, alClass));
                                // The assignment being edited may have arrived before this list.
                                if (ass_type.equals("edit")) {
                                    // As with subjects, a class id not in the list, such as "",
                                    // maps from -1 to the placeholder at 0.
                                    spinnerClass.setSelection(Math.max(alClassId.indexOf(classId), 0));
                                }
                            } else {
                                Log.d(TAG, "onResponse: status 0 ");
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<ClassListModel> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }

    }
}
