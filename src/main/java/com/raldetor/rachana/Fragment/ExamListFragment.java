/*
 * Shows the user's exams in a list and lets a teacher add, edit and delete them through a dialog,
 * a popup menu and a file chooser. Session values read from shared preferences in onCreateView are
 * passed to every Retrofit call, and each successful list load builds a new adapter. The add/edit
 * dialog is filled asynchronously: the class list, the subject list and, for an edit, the exam
 * itself can arrive in any order. Shared fields (exam_type, exam_id, extenstion, classid,
 * subjectid, picturePath) carry choices from the popup, the spinners and the file picker to the
 * submit handler. On submit the exam fields are sent first, then the chosen file is uploaded under
 * the exam id the server returns; a picked picture is first shrunk and re-encoded as JPEG by
 * compressImage.
 */
package com.raldetor.rachana.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.ExamListAdapter;
import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.ExamAddListModel;
import com.raldetor.rachana.Model.ExamListModel;
import com.raldetor.rachana.Model.SubjectListModel;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles popup menu clicks itself, because showPopup registers this fragment as the listener; the
 * list adapter receives this fragment so its rows can call showPopup.
 */
public class ExamListFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {

    public static final String TAG = "ExamListFragment";
    /**
     * ButterKnife sets these views in onCreateView, so they are null before the bind call there.
     */
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    ArrayList<String> alnotice = new ArrayList<>();
    Context mContext;
    MySharedPreference mySharedPreference;
    //shareprefernce
    String user_role = "", user_id = "", user_token = "", fin_year = "";
    Unbinder unbinder;
    private View view;
    /**
     * Parsed body of the last list or single-exam response; getExamListWS and getExamEditWS both
     * overwrite it.
     */
    private ExamListModel examModelRes;
    /**
     * Body of the last add or update response; its exam id names the uploaded file's owner.
     */
    private ExamAddListModel addExamModelRes;
    private CommonModelRes deleteExamModelRes;
    private SubjectListModel subjectModelRes;
    private ClassListModel classModelRes;
    //http response code of the last request
    private int request_code;
    private Spinner spinnerClass;
    private Spinner spinnerSubject;
    private EditText editTextTitle;
    private EditText editTextDescription;
    private ArrayAdapter arraystatus;
    private int pos;
    private TextView textViewDOB;
    private ImageView iv_image;
    private TextView txt_add_doc, txt_addimage;
    /**
     * picturePath is empty until a file is picked, is reset for each dialog, and for a picture it
     * is replaced by the path of the compressed copy; submit refuses an empty value.
     */
    private String pdfPath = "", picturePath = "";
    /**
     * Exams from the last successful list load, handed to the adapter.
     */
    private ArrayList<ExamListModel.XExamListEntity> alexam = new ArrayList<>();
    /**
     * Subject names and ids are parallel lists: entry i of one matches entry i of the other, and
     * index 0 holds the "Select ..." placeholder with id "0".
     */
    private ArrayList<String> alSubject = new ArrayList<>();
    private ArrayList<String> alSubjectId = new ArrayList<>();
    /**
     * Class names and ids follow the same parallel, placeholder-first layout as the subject lists.
     */
    private ArrayList<String> alclass = new ArrayList<>();
    private ArrayList<String> alclassId = new ArrayList<>();
    /**
     * Formats the picked date shown in textViewDOB, and that text is what gets sent as the exam
     * date.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyy");
    ExamListAdapter examListAdapter;
    /**
     * Request codes tell onActivityResult whether a gallery picture or a document came back; only
     * the picture is compressed.
     */
    private static final int REQUEST_CODE_PICK_FROM_GALLERY = 100;
    static final int REQUESTCODE_PICK_Pdf = 2;
    Spinner spinnerMode;
    private static final int REQUEST_CODE_CROP = 102;
    //strings for api
    private String title = "", classid = "", subjectid = "", dates = "", descipton = "", extenstion = "", imageId = "", msg = "";
    /**
     * exam_id and extenstion come from showPopup; exam_type is "add" or "edit" and drives the
     * dialog title, prefill, submit call and upload toasts; the exam ids come from the exam being
     * edited.
     */
    private String exam_id = "", exam_type = "", examClassId = "", examSubjectId = "";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ExamListFragment() {

    }

    /**
     * Reads the session values before anything else, because setupViews and every web-service call
     * depend on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_exam_list, container, false);
        mContext = getActivity();
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        Log.d(TAG, "onCreateView:context " + mContext);
        // Binding must happen before setupViews, which changes the fab's visibility.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        // The list is requested each time the view is created, so returning to this fragment
        // reloads it.
        getExamListWS();
        return view;
    }

    /**
     * Loads all exams for the user and year, then shows either the list or the "no exam data"
     * message.
     */
    private void getExamListWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            // The progress indicator shown here is hidden in both callbacks and in the no-network
            // branch.
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "getVideoListWS:   " + user_id);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<ExamListModel> call = apiWebservices.getExamListRes(user_id, user_token, fin_year, "LI");
            call.enqueue(new Callback<ExamListModel>() {
                @Override
                public void onResponse(Call<ExamListModel> call, Response<ExamListModel> response) {
                    CustomProgress.hideprogress();
                    // Once the fragment is detached, getString and the bound views can no longer
                    // be used, so the response is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    // Only HTTP 200 with status "1" and at least one exam fills the list; a 200
                    // with status "1" but no exams, any other status, or a non-200 code shows the
                    // empty message instead, and a null body changes nothing.
                    if (request_code == 200) {
                        examModelRes = response.body();
                        if (examModelRes != null) {
                            //if status is 1
                            if (examModelRes.getXSts().equals("1")) {
                                // A new list and a new adapter are built on each load, so a reload
                                // after add, edit or delete replaces the old rows instead of
                                // adding to them.
                                alexam = new ArrayList<>();
                                for (int i = 0; i < examModelRes.getXExamList().size(); i++) {
                                    alexam.add(examModelRes.getXExamList().get(i));
                                }
                                if (alexam.size() > 0) {
                                    rvData.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    examListAdapter = new ExamListAdapter(mContext, alexam, ExamListFragment.this);
                                    rvData.setLayoutManager(new LinearLayoutManager(mContext));
                                    rvData.setAdapter(examListAdapter);
                                } else {
                                    nodatafound();
                                }
                            } else {
                                nodatafound();
                            }
                        }
                    } else {
                        // The HTTP code is passed to SessionUtils before the empty message is
                        // shown.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<ExamListModel> call, Throwable t) {
                    CustomProgress.hideprogress();
                    // A failed call shows only the error text and leaves the list as it was.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the list and shows the no-exam message in its place.
     */
    private void nodatafound() {
        rvData.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.noexamdata));
    }


    /**
     * Sets the toolbar and fab state; the host activity must be a DashboardActivity, since it is
     * cast to one here.
     */
    @SuppressLint({"WrongConstant", "RestrictedApi"})
    private void setupViews() {
        // Opting into the options menu is what makes onOptionsItemSelected receive the toolbar's
        // up-arrow clicks.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Exams");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //change visibility of fab according to user role
        if (user_role.equals("PANT")) {
            fab.setVisibility(View.GONE);
        } else if (user_role.equals("TCHR")) {
            fab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and shows the add/edit dialog, starts the network loads that fill it, and validates
     * input before either submit call runs.
     */
    private void callDialog() {
        // Each dialog starts with no class, subject or file chosen; an edit then takes the class
        // and subject of its exam.
        classid = "";
        subjectid = "";
        picturePath = "";
        // The dialog owns this view, so there is no parent to inflate it into.
        View subView = LayoutInflater.from(mContext).inflate(R.layout.add_exam_timetable_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(subView);

        //get all ids
        //for spinner
        spinnerClass = subView.findViewById(R.id.spinnerClass);
        spinnerSubject = subView.findViewById(R.id.spinnerSubject);

        editTextTitle = subView.findViewById(R.id.editTextTitle);
        editTextDescription = subView.findViewById(R.id.editTextDescription);
        iv_image = subView.findViewById(R.id.iv_image);
        txt_add_doc = subView.findViewById(R.id.txt_adddoc);
        txt_addimage = subView.findViewById(R.id.txt_addimage);
        textViewDOB = subView.findViewById(R.id.textViewDOB);
        // The class and subject lists are fetched again each time the dialog opens; for an edit,
        // the exam is fetched at the same time, and either may finish first.
        getClassListWS();
        if (exam_type.equals("edit")) {
            //get data from class to put into edit text
            getExamEditWS();
        }
        // Programmatic setSelection calls from the list and prefill code also reach this listener,
        // which is how an edited exam's class gets into classid.
        spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so classid stays "" until a real class is chosen;
                // for example position 2 takes alclassId.get(2).
                if (position > 0) {
                    classid = alclassId.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same placeholder rule as the class spinner: position 0 leaves subjectid
                // unchanged.
                if (position > 0) {
                    subjectid = alSubjectId.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The picked picture returns to onActivityResult with REQUEST_CODE_PICK_FROM_GALLERY.
        txt_addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(intent, "Choose Picture.."),
                            REQUEST_CODE_PICK_FROM_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Lets the user pick a Word, plain-text or PDF document, returned to onActivityResult with
        // REQUESTCODE_PICK_Pdf.
        txt_add_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] mimeTypes =
                        {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "text/plain"
                                , "application/pdf"};

                Intent pdfintent = new Intent(Intent.ACTION_GET_CONTENT);
                pdfintent.addCategory(Intent.CATEGORY_OPENABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //from kitkat
                    pdfintent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
                    if (mimeTypes.length > 0) {
                        pdfintent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    }
                } else {
                    String mimeTypesStr = "";
                    for (String mimeType : mimeTypes) {
                        mimeTypesStr += mimeType + "|";
                    }
                    pdfintent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
                }
                startActivityForResult(Intent.createChooser(pdfintent, "ChooseFile"), REQUESTCODE_PICK_Pdf);
            }
        });
        // Each tap opens the picker on today's date, because a new Calendar is passed every time.
        textViewDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(Calendar.getInstance(), textViewDOB);
            }
        });

        // The listener here does nothing; the real handler is attached in onShow so a failed check
        // does not close the dialog.
        builder.setCancelable(false)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        if (exam_type.equals("edit")) {
            builder.setTitle("Edit Exam");
        } else {
            builder.setTitle("Add Exam");
        }
        final AlertDialog alertD = builder.create();
        // The positive button exists only after the dialog is shown; a listener set on the button
        // itself replaces the builder's auto-dismiss, so the dialog stays open until a submit
        // succeeds.
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button b = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //getvalues from dialog
                        title = editTextTitle.getText().toString();
                        dates = textViewDOB.getText().toString();
                        descipton = editTextDescription.getText().toString();
                        Log.d(TAG, "onClick:class id " + classid);
                        Log.d(TAG, "onClick:sub id " + subjectid);
                        // Checks run in this order: title, class, subject, date, then file, and
                        // only the first failure is reported.
                        if (title.equals("")) {
                            editTextTitle.setError("Please Enter Exam Title");
                            editTextTitle.requestFocus();
                        } else if (classid.equals("")) {
                            CustomToast.showerror(mContext, "Please select class");
                        } else if (subjectid.equals("")) {
                            CustomToast.showerror(mContext, "Please select subject");
                        } else if (dates.equals("")) {
                            textViewDOB.setError("Please Enter Exam Date");
                            textViewDOB.requestFocus();
                        }else if (picturePath.equals("")) {
                            CustomToast.showerror(mContext, "Please Select Image or Doc File");
                        } else if (exam_type.equals("edit")) {
                            updateExamDataWS(dialogInterface);
                        } else {
                            addExamDataWS(dialogInterface);
                        }
                    }
                });
            }
        });
        alertD.show();

    }

    /**
     * Sends the edited fields for exam_id, then either finishes or uploads the picked file under
     * the id the server returns.
     */
    private void updateExamDataWS(DialogInterface dialogInterface) {
        //call editservice
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // extenstion is whatever the last file pick or the popup stored, so it describes the
            // file about to be uploaded.
            Call<ExamAddListModel> call = apiWebservices.getExamUpdateRes(user_id, user_token, exam_id, title, extenstion, dates, classid, subjectid, descipton, fin_year);
            call.enqueue(new Callback<ExamAddListModel>() {
                @Override
                public void onResponse(Call<ExamAddListModel> call, Response<ExamAddListModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addExamModelRes = response.body();
                        if (addExamModelRes != null) {
                            //if status is 1
                            if (addExamModelRes.getXsts().equals("1")) {
                                // With no file picked, the dialog is closed and the list reloaded
                                // here; otherwise uploadData does both once the upload ends.
                                if (picturePath.equals("")) {
                                    dialogInterface.dismiss();
                                    CustomToast.showsuccess(mContext, "" + getString(R.string.successexamdataupdate));
                                    getExamListWS();
                                } else {
                                    imageId = addExamModelRes.getXeid();
                                    uploadData(imageId, dialogInterface);
                                }

                            } else {
                                // On a status other than "1" the dialog stays open, so the user
                                // can retry.
                                CustomToast.showerror(mContext, "" + getString(R.string.failedexamdataupdate));
                            }
                        }
                    } else {
                        // For a non-200 code only SessionUtils and the log are involved, and the
                        // dialog stays open.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<ExamAddListModel> call, Throwable t) {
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
     * Fetches the single exam being edited and copies it into the open dialog.
     */
    private void getExamEditWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "getVideoListWS:   " + user_id);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // This is the list endpoint with exam_id in the last argument, and only the first
            // returned entry is used.
            Call<ExamListModel> call = apiWebservices.getExamListRes(user_id, user_token, fin_year, exam_id);
            call.enqueue(new Callback<ExamListModel>() {
                @Override
                public void onResponse(Call<ExamListModel> call, Response<ExamListModel> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    if (request_code == 200) {
                        examModelRes = response.body();
                        if (examModelRes != null) {
                            //if status is 1 fill the dialog with the exam data
                            if (examModelRes.getXSts().equals("1")) {
                                // Prefill happens only for status "1"; on any other result the
                                // dialog stays blank.
                                setEditPopupExamData(examModelRes);
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<ExamListModel> call, Throwable t) {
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
     * Copies the first exam entry into the dialog and selects its class and subject in the
     * spinners if their lists are already loaded.
     */
    private void setEditPopupExamData(ExamListModel examModelRes) {
        //set popup data
        editTextTitle.setText(examModelRes.getXExamList().get(0).getXEname());
        editTextDescription.setText(examModelRes.getXExamList().get(0).getXDescr());
        textViewDOB.setText(examModelRes.getXExamList().get(0).getXEdate());
        examClassId = examModelRes.getXExamList().get(0).getXClassid();
        examSubjectId = examModelRes.getXExamList().get(0).getXSubid();
        // The image URL is the base path stored in preferences followed by the exam's own path.
        String filepath = mySharedPreference.getMyString("Exam_Image_Path");
        String path = filepath + examModelRes.getXExamList().get(0).getXEpath();
        ImageUtils.loadImage(mContext, path, iv_image);

        //get data from position
        for (int i = 0; i < alclassId.size(); i++) {
            if (alclassId.get(i).equals(examClassId)) {
                spinnerClass.setSelection(i);
            }
        }
        for (int j = 0; j < alSubjectId.size(); j++) {
            if (alSubjectId.get(j).equals(examSubjectId)) {
                spinnerSubject.setSelection(j);
            }
        }
    }

    /**
     * Creates a new exam from the validated fields, then uploads the picked file under the new
     * exam's id.
     */
    private void addExamDataWS(DialogInterface dialogInterface) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<ExamAddListModel> call = apiWebservices.getExamAddRes(user_id, user_token, title, extenstion, dates, classid, subjectid, descipton, fin_year);
            call.enqueue(new Callback<ExamAddListModel>() {
                @Override
                public void onResponse(Call<ExamAddListModel> call, Response<ExamAddListModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addExamModelRes = response.body();
                        if (addExamModelRes != null) {
                            //if status is 1
                            if (addExamModelRes.getXsts().equals("1")) {
                                // An add with no file shows success but leaves the dialog open and
                                // does not reload the list.
                                if (picturePath.equals("")) {
                                    CustomToast.showsuccess(mContext, "" + getString(R.string.successexamdataadd));
                                } else {
                                    // The returned exam id ties the uploaded file to the record
                                    // just created.
                                    imageId = addExamModelRes.getXeid();
                                    uploadData(imageId, dialogInterface);
                                }

                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failedexamdataadd));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<ExamAddListModel> call, Throwable t) {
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
     * Uploads picturePath for the given exam id, closes the dialog whatever the result, and
     * reloads the list only on success.
     */
    private void uploadData(String imageId, DialogInterface dialogInterface) {
        AllFileUploads allFileUploads = new AllFileUploads();
        //upload the selected file for the saved exam
        msg = allFileUploads.upload(picturePath, "exam_doc", "http://192.168.1.151/school/uploads/", imageId);
        Log.d(TAG, "uploadData: msg " + msg);
        dialogInterface.dismiss();
        // Only this exact message counts as a failure; any other returned text is treated as a
        // successful upload.
        if (msg.equals("Could not upload")) {
            if (exam_type.equals("edit")) {
                CustomToast.showerror(mContext, "" + getString(R.string.failedexamdataupdate));
            }else {
                CustomToast.showerror(mContext, "" + getString(R.string.failedexamdataadd));
            }
        } else {
            if (exam_type.equals("edit")) {
                CustomToast.showsuccess(mContext, "" + getString(R.string.successexamdataupdate));
            }else {
                CustomToast.showsuccess(mContext, "" + getString(R.string.successexamdataadd));
            }
            // Reloading after success shows the new or changed exam.
            getExamListWS();
        }

    }

    /**
     * The up arrow clears the back stack and replaces this screen with HomeFragment; the item is
     * still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both views are bound, but only the fab does anything: it switches to add mode before
     * building the dialog.
     */
    @OnClick({R.id.fab, R.id.ll_main})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fab) {
            exam_type = "add";
            callDialog();
        }
    }

    /**
     * Loads the classes into the class spinner with a placeholder first, then starts the subject
     * request.
     */
    private void getClassListWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<ClassListModel> call = apiWebservices.getClassListRes(user_id, user_token);
            call.enqueue(new Callback<ClassListModel>() {
                @Override
                public void onResponse(Call<ClassListModel> call, Response<ClassListModel> response) {
                    // Hides the shared progress indicator, which getExamEditWS may have shown.
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        classModelRes = response.body();
                        if (classModelRes != null) {
                            //if status is 1
                            if (classModelRes.getXSts().equals("1")) {
                                // New lists replace the old ones, so reopening the dialog does not
                                // duplicate entries; the placeholder keeps every real class at
                                // index ≥ 1.
                                alclass = new ArrayList<>();
                                alclassId = new ArrayList<>();
                                alclass.add("Select Class");
                                alclassId.add("0");
                                for (int i = 0; i < classModelRes.getXClassList().size(); i++) {
                                    alclass.add(classModelRes.getXClassList().get(i).getXCname());
                                    alclassId.add(classModelRes.getXClassList().get(i).getXCid());
                                }
                                ArrayAdapter ad = new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alclass);
                                spinnerClass.setAdapter(ad);
                                // The exam being edited may have arrived before this list.
                                if (exam_type.equals("edit")) {
                                    // indexOf returns -1 when examClassId is not in the list yet
                                    // (for example when the exam has not arrived), and Math.max
                                    // turns that into the placeholder at 0.
                                    spinnerClass.setSelection(Math.max(alclassId.indexOf(examClassId), 0));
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
                public void onFailure(Call<ClassListModel> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
        // The subject request starts right after the class request, without waiting for its
        // response, so the two lists can load in either order.
        getsubjectListWS();
    }

    /**
     * Loads the subjects into the subject spinner with a "Select Subject" placeholder at index 0.
     */
    private void getsubjectListWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Log.d(TAG, "getsubjectListWS:   " + user_id);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<SubjectListModel> call = apiWebservices.getSubjectListRes(user_id, user_token);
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
                            //if status is 1
                            if (subjectModelRes.getXSts().equals("1")) {
                                // The rebuilt lists keep the same placeholder-at-zero layout as
                                // the class lists, so spinner positions match the id indices.
                                alSubject = new ArrayList<>();
                                alSubjectId = new ArrayList<>();
                                alSubject.add("Select Subject");
                                alSubjectId.add("0");
                                for (int i = 0; i < subjectModelRes.getXSubjectList().size(); i++) {
                                    alSubject.add(subjectModelRes.getXSubjectList().get(i).getXSname());
                                    alSubjectId.add(subjectModelRes.getXSubjectList().get(i).getXSid());
                                }
                                ArrayAdapter ad = new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alSubject);
                                spinnerSubject.setAdapter(ad);
                                if (exam_type.equals("edit")) {
                                    // Same fallback as the class list: an unknown or
                                    // not-yet-loaded subject id selects the placeholder.
                                    spinnerSubject.setSelection(Math.max(alSubjectId.indexOf(examSubjectId), 0));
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
     * Opens a date picker at myCalendar's date and writes the chosen day into txtDT in sdfDate's
     * format.
     */
    private void showDatePickerDialog(final Calendar myCalendar, final TextView txtDT) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, which matches Calendar.MONTH, so it is stored
                // without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                txtDT.setText(sdfDate.format(myCalendar.getTime()));
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(getContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }

    //showpopup
    public void showPopup(String item_id, String extenstion, View v) {
        // Stores the tapped exam's id and file extension in fields, because the delete
        // confirmation and the edit dialog read them after the menu has closed.
        this.exam_id = item_id;
        this.extenstion = extenstion;
        PopupMenu popup = new PopupMenu(mContext, v);
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(ExamListFragment.this);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.menu_category_enquery_popup);
        // Sets where the menu opens relative to the tapped row's anchor view.
        popup.setGravity(Gravity.TOP);
        popup.show();


    }

    //for menu item click
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.mn_delete:
                // Delete is confirmed first; the "Yes" handler uses the exam_id and extenstion
                // that showPopup stored.
                new AlertDialog.Builder(mContext, R.style.MyDialogTheme)
                        .setIcon(R.drawable.closed)
                        .setTitle("Delete Exam Details")
                        .setMessage("Are you sure you want to delete Exam Details...?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                deleteExamWS(exam_id, extenstion, dialog);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                return true;
            case R.id.mn_edit:
                // Edit mode makes callDialog fetch exam_id's data and send an update instead of an
                // add.
                exam_type = "edit";
                callDialog();
                return true;
            default:
                break;

        }
        // Returning false for any other item leaves it for other handlers.
        return false;
    }

    /**
     * Deletes the exam and its file by id and extension, then reloads the list when the server
     * reports status "1".
     */
    private void deleteExamWS(String exam_id, String extenstion, DialogInterface dialog) {
        Log.d(TAG, "deleteExamWS: " + exam_id);
        Log.d(TAG, "deleteExamWS: " + extenstion);
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<CommonModelRes> call = apiWebservices.getExamtDeleteRes(user_id, user_token, extenstion, exam_id);
            call.enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        deleteExamModelRes = response.body();
                        if (deleteExamModelRes != null) {
                            //if status is 1
                            if (deleteExamModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.successexamdelete));
                                getExamListWS();
                                dialog.dismiss();


                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failedexamdelete));
                                dialog.dismiss();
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
     * Resolves a picked picture or document to a file path, previews it, and stores the path and
     * extension used by the submit and upload calls.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Results with any other request code, or cancelled picks, are passed straight to the
            // superclass.
            if ((requestCode == REQUEST_CODE_PICK_FROM_GALLERY || requestCode == REQUESTCODE_PICK_Pdf) && resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Assumes the provider exposes the media DATA column; any exception on this
                    // path is caught below and leaves the previous picturePath in place.
                    Cursor cr = getContext().getContentResolver().query(uri, filePathColumn, null, null, null);
                    Log.e("selectedFilePath ", " :" + filePathColumn);
                    cr.moveToFirst();
                    // The gallery and the document chooser return a content URI, so the file
                    // path is read from the media DATA column of the first row.
                    picturePath = cr.getString(cr.getColumnIndex(filePathColumn[0]));
                    File file = new File(picturePath);
                    String strFileName = file.getName();
                    // The extension is everything after the last dot, for example "notes.pdf"
                    // gives "pdf"; a name with no dot makes substring throw, and the catch below
                    // absorbs it.
                    extenstion = picturePath.substring(picturePath.lastIndexOf("."));
                    extenstion = extenstion.replace(".", "");
                    Log.d(TAG, "onActivityResultonActivityResult: strFileName" + strFileName);
                    Log.d(TAG, "onActivityResult: extenstion " + extenstion);
                    Log.e("selectedFilePathNew ", " :" + picturePath);
                    cr.close();
                    // The preview shows the original file. A picture's picturePath is then
                    // switched to the compressed copy, which is what gets uploaded, so the copy's
                    // extension is sent; a document goes up as it is.
                    Bitmap mBitmap = BitmapFactory.decodeFile(picturePath);
                    iv_image.setImageBitmap(mBitmap);
                    // Only gallery picks are compressed; the new path always ends in ".jpg", so
                    // the extension becomes "jpg".
                    if (requestCode == REQUEST_CODE_PICK_FROM_GALLERY) {
                        picturePath = compressImage(picturePath);
                        extenstion = picturePath.substring(picturePath.lastIndexOf(".") + 1);
                    }
                    Log.d(TAG, "onActivityResult: " + picturePath);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The superclass is called even after an exception has been caught.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scales a picture to fit within 612×816 while keeping its aspect ratio, applies its EXIF
     * rotation, and saves it as a quality-80 JPEG, returning the new file's path.
     */
    public String compressImage(String imageUri) {
        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the width and height are read into options and no
        // pixels are loaded.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        float maxRatio = maxWidth / maxHeight;

        // Example: a 1080×1920 image has ratio 0.5625, below 0.75, so the height limit applies:
        // the scale is 816/1920 = 0.425, giving 459×816; an image already within 612×816 keeps its
        // size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }
        // For 3264×2448 scaled to 612×459 this gives 5; the decoder uses the sample size to load a
        // reduced bitmap instead of the full one.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Gives the decoder a 16 KB scratch buffer.
        options.inTempStorage = new byte[16 * 1024];
        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            // The empty target bitmap has exactly the computed size; the decoded picture is drawn
            // into it next.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        // After the second decode, options holds the decoded (sampled) size, so these ratios
        // stretch the decoded bitmap to fill the target exactly.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre and drawing the bitmap centred on that same point makes it fill
        // the target from edge to edge.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        ExifInterface exif;

        try {
            // Orientation is read from the original file, because the saved JPEG carries no EXIF
            // data of its own.
            exif = new ExifInterface(filePath);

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
            int width = scaledBitmap.getWidth();
            int height = scaledBitmap.getHeight();
            // Rotating by 90 or 270 swaps the width and height; with no rotation tag, the matrix
            // leaves the bitmap unchanged.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, width, height, matrix, true);

        } catch (IOException e) {
            e.printStackTrace();
        }

        String filename = getFilename();
        try {
            // The file is written to the path from getFilename, and that path becomes the new
            // picturePath.
            FileOutputStream out = new FileOutputStream(filename);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return filename;

    }

    /**
     * Builds a ".jpg" path in an Images folder under external storage, creating the folders first,
     * with the current time in milliseconds as the name.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

    }

    /**
     * Turns a string into a file path: with no cursor it returns the path part of the parsed
     * string, otherwise the DATA column of the first row.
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
     * Chooses a decode sample size from the smaller of the two side ratios, then raises it until
     * the decoded pixel count is at most twice the requested area.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: 3264×2448 toward 612×459 gives round(5.33) = 5 for both sides, so the result is
        // 5; an image no larger than the request keeps 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        // Products are taken as float so the loop compares areas; for the example, 7,990,272
        // pixels divided by 25 is 319,610, under the cap of 561,816, so 5 stays.
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Each step raises the divisor to the square of the next integer, so the loop stops once
        // the sampled area is within the cap.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

}
