/*
 * Hosts the signed-in user's screen. It shows the stored user name, adds HomeFragment on first
 * creation, and lets fragments swap the container through changeFragment and clearBackStack. On
 * every create it also asks the server for image path prefixes. When the reply has status "1", it
 * writes them into preferences under fixed keys and then calls changeProfileImage, which builds
 * the profile image address from one of those keys. EventDetailActivity and ExamsDetailsActivity
 * read the same keys, so their images need this request to have succeeded at least once.
 */
package com.raldetor.rachana.Activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raldetor.rachana.Fragment.HomeFragment;
import com.raldetor.rachana.Model.ImagePathModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.ImageUtils;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's screen: the user at the top, and below it the fragment container, which
 * opens on HomeFragment. It stores the image path prefixes that the lists and profiles read.
 */
public class DashboardActivity extends AppCompatActivity {

    private static final String TAG = "DashboardActivity";

    Context mContext;
    MySharedPreference mySharedPreference;
    TextView tvUserName;
    ImageView ivUserImage;
    /**
     * Status of the path request, kept so the non-200 branch can pass it to
     * SessionUtils.statusCheck.
     */
    private int request_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        mContext = this;
        mySharedPreference = new MySharedPreference(mContext);
        tvUserName = findViewById(R.id.tv_user_name);
        ivUserImage = findViewById(R.id.iv_user_image);
        tvUserName.setText(mySharedPreference.getMyString("Username"));

        // This runs on each create, including recreation after rotation. The fragment, however, is
        // added only when savedInstanceState is null, because the FragmentManager restores the
        // existing one otherwise.
        getImagePathWS();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    /**
     * Replaces the container content and pushes the transaction under tag, so Back pops it and
     * shows the previous fragment. Calling it twice with the same tag adds two stack entries.
     */
    public void changeFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Queues the pop, so a fragment that calls this and then changeFragment is still attached for
     * the second call; the two run in that order.
     */
    public void clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. That leaves the HomeFragment
        // from onCreate, whose transaction was never put on the back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Shows the stored user image: a parent's under the student prefix, anyone else's under the
     * teacher prefix.
     */
    public void changeProfileImage() {
        String image = mySharedPreference.getMyString("User_image");
        // An empty stored name means there is no image, so the view keeps what it already shows.
        if (!image.equals("")) {
            // Role "PANT" takes Student_Image_Path and every other role takes Teacher_Image_Path.
            // For example, prefix "p/" plus image "a.jpg" loads "p/a.jpg".
            String prefix = mySharedPreference.getMyString("UserRole").equals("PANT") ? "Student_Image_Path" : "Teacher_Image_Path";
            ImageUtils.LoadprofileImg(mContext, mySharedPreference.getMyString(prefix) + image, ivUserImage);
        }
    }

    private void getImagePathWS() {
        // Without a network, the prefixes are not refreshed and no error is shown; values stored
        // earlier stay in use.
        if (!CustomNetwork.isNetworkAvailable(mContext)) {
            return;
        }
        ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
        apiWebservices.getPathListRes(mySharedPreference.getMyString("UserId"), mySharedPreference.getMyString("User Token"))
                .enqueue(new Callback<ImagePathModelRes>() {
                    @Override
                    public void onResponse(Call<ImagePathModelRes> call, Response<ImagePathModelRes> response) {
                        request_code = response.code();
                        if (request_code == 200) {
                            ImagePathModelRes paths = response.body();
                            if (paths != null && paths.getxSts().equals("1")) {
                                mySharedPreference.insertString("Gallery_Image_Path", paths.getxGimgPath());
                                mySharedPreference.insertString("Video_Image_Path", paths.getxVimgPath());
                                mySharedPreference.insertString("Teacher_Image_Path", paths.getxTimgPath());
                                mySharedPreference.insertString("Event_Image_Path", paths.getxEimgPath());
                                mySharedPreference.insertString("Exam_Image_Path", paths.getxEximgPath());
                                mySharedPreference.insertString("Student_Image_Path", paths.getxSimgPath());
                                // This is called after all six inserts because changeProfileImage
                                // reads its prefix back from preferences.
                                changeProfileImage();
                            }
                        } else {
                            // For non-200 codes, statusCheck decides the handling, and the stored
                            // prefixes stay unchanged.
                            SessionUtils.statusCheck(mContext, request_code);
                        }
                    }

                    @Override
                    public void onFailure(Call<ImagePathModelRes> call, Throwable t) {
                        // A failure is only logged; the user sees no message, and the old prefixes
                        // remain.
                        Log.d(TAG, "onFailure: " + t.toString());
                    }
                });
    }
}
