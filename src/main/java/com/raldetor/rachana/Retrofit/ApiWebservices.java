/*
 * Declares the client side of a form-encoded HTTP API as a Retrofit interface. Retrofit generates
 * the implementation at runtime, and each method becomes one POST to a script path resolved
 * against the base URL the Retrofit instance was built with. A method's arguments become the
 * fields of a URL-encoded form body, and it returns an unexecuted Call whose response body is
 * converted into the declared model type. Only the login and password-recovery calls leave out the
 * P_UID and P_TOKEN fields, so callers need both values before any other request. The interface
 * keeps no state of its own.
 */
package com.raldetor.rachana.Retrofit;

import com.raldetor.rachana.Model.AddAssignmentModel;
import com.raldetor.rachana.Model.AssingmentModelRes;
import com.raldetor.rachana.Model.AttendanceListModel;
import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.ComplaintFeedbackListModel;
import com.raldetor.rachana.Model.DistrictListModelRes;
import com.raldetor.rachana.Model.EventImageAddModelRes;
import com.raldetor.rachana.Model.EventModelRes;
import com.raldetor.rachana.Model.ExamAddListModel;
import com.raldetor.rachana.Model.ExamListModel;
import com.raldetor.rachana.Model.GalleryImageAddModelRes;
import com.raldetor.rachana.Model.GalleryListModelRes;
import com.raldetor.rachana.Model.ImagePathModelRes;
import com.raldetor.rachana.Model.LoginModelRes;
import com.raldetor.rachana.Model.NoticeAddModelRes;
import com.raldetor.rachana.Model.NoticeListModelRes;
import com.raldetor.rachana.Model.NotificationAddModel;
import com.raldetor.rachana.Model.NotificationListModel;
import com.raldetor.rachana.Model.StateListModel;
import com.raldetor.rachana.Model.StudentListModel;
import com.raldetor.rachana.Model.StudentProfileModelRes;
import com.raldetor.rachana.Model.StudentProfileUpdateModelRes;
import com.raldetor.rachana.Model.SubjectListModel;
import com.raldetor.rachana.Model.TeacherInfoModelRes;
import com.raldetor.rachana.Model.TeacherListModel;
import com.raldetor.rachana.Model.TeacherUpdateProfileModel;
import com.raldetor.rachana.Model.VideoListModelRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiWebservices {

    /**
     * The returned Call does nothing until execute() or enqueue() is called. A Call instance can
     * run only once, so clone() it to retry. Retrofit leaves a field out of the body when its
     * argument is null instead of sending it empty. Login sends no P_UID or P_TOKEN.
     */
    @FormUrlEncoded
    @POST("sch_user_login.php")
    Call<LoginModelRes> getLoginRes(@Field("PUNM") String username,
                                    @Field("PCPW") String password,
                                    @Field("FKEY") String FKEY);

    /**
     * Takes only the two common fields, so the script receives no filter from the client.
     */
    @FormUrlEncoded
    @POST("sch_get_state.php")
    Call<StateListModel> getStateListRes(@Field("P_UID") String P_UID,
                                         @Field("P_TOKEN") String P_TOKEN);

    /**
     * Adds P_STATEID to the common pair, so the caller must already have a state id value to pass.
     */
    @FormUrlEncoded
    @POST("sch_get_district.php")
    Call<DistrictListModelRes> getDistrictListRes(@Field("P_UID") String P_UID,
                                                  @Field("P_TOKEN") String P_TOKEN,
                                                  @Field("P_STATEID") String P_STATEID);

    /**
     * Same two-field shape as the state list call, but the body is parsed into SubjectListModel.
     */
    @FormUrlEncoded
    @POST("sch_get_subject_list.php")
    Call<SubjectListModel> getSubjectListRes(@Field("P_UID") String P_UID,
                                             @Field("P_TOKEN") String P_TOKEN);

    /**
     * Same two-field shape again, parsed into ClassListModel.
     */
    @FormUrlEncoded
    @POST("sch_get_class_list.php")
    Call<ClassListModel> getClassListRes(@Field("P_UID") String P_UID,
                                         @Field("P_TOKEN") String P_TOKEN);

    /**
     * Sends only P_MOBILE and P_LFLAG. CommonModelRes is also the result of most delete calls and
     * several create and update calls, so the type alone does not show which endpoint answered.
     */
    @FormUrlEncoded
    @POST("sch_get_forget_password.php")
    Call<CommonModelRes> getForgetPasswordRes(@Field("P_MOBILE") String P_MOBILE,
                                              @Field("P_LFLAG") String P_LFLAG);

    /**
     * Common pair only. The response is converted into ImagePathModelRes.
     */
    @FormUrlEncoded
    @POST("sch_get_image_path.php")
    Call<ImagePathModelRes> getPathListRes(@Field("P_UID") String P_UID,
                                           @Field("P_TOKEN") String P_TOKEN);

    /**
     * Adds P_TID to the common pair to select the teacher profile that is returned.
     */
    @FormUrlEncoded
    @POST("sch_get_teacher_profile.php")
    Call<TeacherInfoModelRes> getTeacherInfoRes(@Field("P_UID") String P_UID,
                                                @Field("P_TOKEN") String P_TOKEN,
                                                @Field("P_TID") String P_TID);

    /**
     * Adds P_SID to the common pair to select the student profile that is returned.
     */
    @FormUrlEncoded
    @POST("sch_get_student_profile.php")
    Call<StudentProfileModelRes> getStudentProfileModelRes(@Field("P_UID") String P_UID,
                                                           @Field("P_TOKEN") String P_TOKEN,
                                                           @Field("P_SID") String P_SID);

    /**
     * No field name is fixed here: each map key is sent as a field name exactly as given. The map
     * must therefore carry every field the script reads. Retrofit throws IllegalArgumentException
     * for a null map, key or value when the request is built. Field order in the body follows the
     * map's iteration order.
     */
    @FormUrlEncoded
    @POST("sch_update_student.php")
    Call<StudentProfileUpdateModelRes> getUpdateStudentProfileRes(@FieldMap Map<String, String> params);

    /**
     * Same map-driven form as the student update, with the same null rules. The result is parsed
     * into TeacherUpdateProfileModel.
     */
    @FormUrlEncoded
    @POST("sch_update_teacher.php")
    Call<TeacherUpdateProfileModel> getUpdateTeacherProfileRes(@FieldMap Map<String, String> params);

    /**
     * Sends P_ACYEAR and P_ASID alongside the common pair. The assignment model returned is
     * AssingmentModelRes, spelled as declared.
     */
    @FormUrlEncoded
    @POST("sch_get_assignment.php")
    Call<AssingmentModelRes> getAssingmentModelRes(@Field("P_UID") String P_UID,
                                                   @Field("P_TOKEN") String P_TOKEN,
                                                   @Field("P_ACYEAR") String P_ACYEAR,
                                                   @Field("P_ASID") String P_ASID);

    /**
     * All nine parameters are Strings, so swapped arguments still compile and only show up as
     * wrong server data. The update call below repeats this order and appends P_ASID last.
     */
    @FormUrlEncoded
    @POST("sch_create_assignment.php")
    Call<AddAssignmentModel> getAddAssignmentRes(@Field("P_UID") String P_UID,
                                                 @Field("P_TOKEN") String P_TOKEN,
                                                 @Field("P_ASNAME") String P_ASNAME,
                                                 @Field("P_EXT") String P_EXT,
                                                 @Field("P_ASDATE") String P_ASDATE,
                                                 @Field("P_CLASSID") String P_CLASSID,
                                                 @Field("P_SUBID") String P_SUBID,
                                                 @Field("P_DESCR") String P_DESCR,
                                                 @Field("P_FYEAR") String P_FYEAR);

    /**
     * P_ASID comes before P_EXT here, but the exam delete takes P_EXT first. Check argument
     * positions against each declaration rather than copying a call site.
     */
    @FormUrlEncoded
    @POST("sch_delete_assignment.php")
    Call<CommonModelRes> getAssignmentDeleteRes(@Field("P_UID") String P_UID,
                                                @Field("P_TOKEN") String P_TOKEN,
                                                @Field("P_ASID") String P_ASID,
                                                @Field("P_EXT") String P_EXT);

    /**
     * Same fields and order as the create call, plus P_ASID as the last argument. It returns the
     * same AddAssignmentModel type as create.
     */
    @FormUrlEncoded
    @POST("sch_update_assignment.php")
    Call<AddAssignmentModel> getUpdateAssignmentRes(@Field("P_UID") String P_UID,
                                                    @Field("P_TOKEN") String P_TOKEN,
                                                    @Field("P_ASNAME") String P_ASNAME,
                                                    @Field("P_EXT") String P_EXT,
                                                    @Field("P_ASDATE") String P_ASDATE,
                                                    @Field("P_CLASSID") String P_CLASSID,
                                                    @Field("P_SUBID") String P_SUBID,
                                                    @Field("P_DESCR") String P_DESCR,
                                                    @Field("P_FYEAR") String P_FYEAR,
                                                    @Field("P_ASID") String P_ASID);

    /**
     * Same shape as the assignment query: the common pair, then P_ACYEAR and an id field, here
     * P_EID.
     */
    @FormUrlEncoded
    @POST("sch_get_exam.php")
    Call<ExamListModel> getExamListRes(@Field("P_UID") String P_UID,
                                       @Field("P_TOKEN") String P_TOKEN,
                                       @Field("P_ACYEAR") String P_ACYEAR,
                                       @Field("P_EID") String P_EID);

    /**
     * Mirrors assignment creation, with P_ENAME and P_EXDATE in place of P_ASNAME and P_ASDATE.
     * The result is parsed into ExamAddListModel.
     */
    @FormUrlEncoded
    @POST("sch_create_exam.php")
    Call<ExamAddListModel> getExamAddRes(@Field("P_UID") String P_UID,
                                         @Field("P_TOKEN") String P_TOKEN,
                                         @Field("P_ENAME") String P_ENAME,
                                         @Field("P_EXT") String P_EXT,
                                         @Field("P_EXDATE") String P_EXDATE,
                                         @Field("P_CLASSID") String P_CLASSID,
                                         @Field("P_SUBID") String P_SUBID,
                                         @Field("P_DESCR") String P_DESCR,
                                         @Field("P_FYEAR") String P_FYEAR);

    /**
     * P_EXT precedes P_EID, the reverse of the assignment and gallery delete calls.
     */
    @FormUrlEncoded
    @POST("sch_delete_exam.php")
    Call<CommonModelRes> getExamtDeleteRes(@Field("P_UID") String P_UID,
                                           @Field("P_TOKEN") String P_TOKEN,
                                           @Field("P_EXT") String P_EXT,
                                           @Field("P_EID") String P_EID);

    /**
     * The id P_EID is the third argument, directly after the token. After it come the create
     * call's fields in the same order. The assignment update puts its id last.
     */
    @FormUrlEncoded
    @POST("sch_update_exam.php")
    Call<ExamAddListModel> getExamUpdateRes(@Field("P_UID") String P_UID,
                                            @Field("P_TOKEN") String P_TOKEN,
                                            @Field("P_EID") String P_EID,
                                            @Field("P_ENAME") String P_ENAME,
                                            @Field("P_EXT") String P_EXT,
                                            @Field("P_EXDATE") String P_EXDATE,
                                            @Field("P_CLASSID") String P_CLASSID,
                                            @Field("P_SUBID") String P_SUBID,
                                            @Field("P_DESCR") String P_DESCR,
                                            @Field("P_FYEAR") String P_FYEAR);

    /**
     * Takes only P_GID beyond the common pair. Unlike the assignment, exam and video queries, it
     * sends no P_ACYEAR.
     */
    @FormUrlEncoded
    @POST("sch_get_gallery.php")
    Call<GalleryListModelRes> getGalleryListRes(@Field("P_UID") String P_UID,
                                                @Field("P_TOKEN") String P_TOKEN,
                                                @Field("P_GID") String P_GID);

    /**
     * Creates with just P_CNAME and P_EXT. The update call below returns the same
     * GalleryImageAddModelRes type.
     */
    @FormUrlEncoded
    @POST("sch_create_gallery.php")
    Call<GalleryImageAddModelRes> getGalleryAddImageRes(@Field("P_UID") String P_UID,
                                                        @Field("P_TOKEN") String P_TOKEN,
                                                        @Field("P_CNAME") String P_CNAME,
                                                        @Field("P_EXT") String P_EXT);

    /**
     * Takes the id before P_EXT, like the assignment delete.
     */
    @FormUrlEncoded
    @POST("sch_delete_gallery.php")
    Call<CommonModelRes> getGalleryDeleteImageRes(@Field("P_UID") String P_UID,
                                                  @Field("P_TOKEN") String P_TOKEN,
                                                  @Field("P_GID") String P_GID,
                                                  @Field("P_EXT") String P_EXT);

    /**
     * Same fields as gallery create, with P_GID appended as the last argument.
     */
    @FormUrlEncoded
    @POST("sch_update_gallery.php")
    Call<GalleryImageAddModelRes> getGalleryUpdateImageRes(@Field("P_UID") String P_UID,
                                                           @Field("P_TOKEN") String P_TOKEN,
                                                           @Field("P_CNAME") String P_CNAME,
                                                           @Field("P_EXT") String P_EXT,
                                                           @Field("P_GID") String P_GID);

    /**
     * Common pair, then P_ACYEAR and P_VID, matching the assignment and exam query layout.
     */
    @FormUrlEncoded
    @POST("sch_get_video.php")
    Call<VideoListModelRes> getVideoListRes(@Field("P_UID") String P_UID,
                                            @Field("P_TOKEN") String P_TOKEN,
                                            @Field("P_ACYEAR") String P_ACYEAR,
                                            @Field("P_VID") String P_VID);

    /**
     * Eight fields including P_LINK and P_TYPE. The response is parsed into
     * GalleryImageAddModelRes, the type the gallery create and update calls use.
     */
    @FormUrlEncoded
    @POST("sch_create_video.php")
    Call<GalleryImageAddModelRes> getViderAddRes(@Field("P_UID") String P_UID,
                                                 @Field("P_TOKEN") String P_TOKEN,
                                                 @Field("P_VNAME") String P_VNAME,
                                                 @Field("P_LINK") String P_LINK,
                                                 @Field("P_TYPE") String P_TYPE,
                                                 @Field("P_CLASSID") String P_CLASSID,
                                                 @Field("P_ACYEAR") String P_ACYEAR,
                                                 @Field("P_EXT") String P_EXT);

    /**
     * The id precedes P_EXT, as in the gallery delete.
     */
    @FormUrlEncoded
    @POST("sch_delete_video.php")
    Call<CommonModelRes> getVideoDeleteRes(@Field("P_UID") String P_UID,
                                           @Field("P_TOKEN") String P_TOKEN,
                                           @Field("P_VID") String P_VID,
                                           @Field("P_EXT") String P_EXT);

    /**
     * P_VID sits third, then the create call's seven fields in their create order. The result type
     * is again GalleryImageAddModelRes.
     */
    @FormUrlEncoded
    @POST("sch_update_video.php")
    Call<GalleryImageAddModelRes> getViderUpdateAddRes(@Field("P_UID") String P_UID,
                                                       @Field("P_TOKEN") String P_TOKEN,
                                                       @Field("P_VID") String P_VID,
                                                       @Field("P_VNAME") String P_VNAME,
                                                       @Field("P_LINK") String P_LINK,
                                                       @Field("P_TYPE") String P_TYPE,
                                                       @Field("P_CLASSID") String P_CLASSID,
                                                       @Field("P_ACYEAR") String P_ACYEAR,
                                                       @Field("P_EXT") String P_EXT);

    /**
     * Six fields: the common pair plus P_TID, P_ACYEAR, P_CMYEAR and P_STUDID, in that argument
     * order.
     */
    @FormUrlEncoded
    @POST("sch_get_attendance.php")
    Call<AttendanceListModel> getAttendanceListRes(@Field("P_UID") String P_UID,
                                                   @Field("P_TOKEN") String P_TOKEN,
                                                   @Field("P_TID") String P_TID,
                                                   @Field("P_ACYEAR") String P_ACYEAR,
                                                   @Field("P_CMYEAR") String P_CMYEAR,
                                                   @Field("P_STUDID") String P_STUDID);

    /**
     * P_STUDIDS is declared as a single String, so the whole value is sent as one form field.
     * Whatever the caller packs into it reaches the script as one field.
     */
    @FormUrlEncoded
    @POST("sch_create_attendance.php")
    Call<CommonModelRes> getAddAttendanceRes(@Field("P_UID") String P_UID,
                                             @Field("P_TOKEN") String P_TOKEN,
                                             @Field("P_TID") String P_TID,
                                             @Field("P_LDATE") String P_LDATE,
                                             @Field("P_LTYPE") String P_LTYPE,
                                             @Field("P_LTIME") String P_LTIME,
                                             @Field("P_ACYEAR") String P_ACYEAR,
                                             @Field("P_STUDIDS") String P_STUDIDS);

    /**
     * Needs only P_ATTID beyond the common pair.
     */
    @FormUrlEncoded
    @POST("sch_delete_attendance.php")
    Call<CommonModelRes> getAttendanceDeleteRes(@Field("P_UID") String P_UID,
                                                @Field("P_TOKEN") String P_TOKEN,
                                                @Field("P_ATTID") String P_ATTID);

    /**
     * Uses P_CLSID, while the create and update calls name their class field P_CLASSID. Field
     * names differ per script and must be copied exactly.
     */
    @FormUrlEncoded
    @POST("sch_get_class_teacher_list.php")
    Call<TeacherListModel> getTeacherListRes(@Field("P_UID") String P_UID,
                                             @Field("P_TOKEN") String P_TOKEN,
                                             @Field("P_CLSID") String P_CLSID,
                                             @Field("P_ACYEAR") String P_ACYEAR);

    /**
     * Same four fields and order as the teacher list call. Only the script and the result type
     * StudentListModel differ.
     */
    @FormUrlEncoded
    @POST("sch_get_class_students.php")
    Call<StudentListModel> getStudentListRes(@Field("P_UID") String P_UID,
                                             @Field("P_TOKEN") String P_TOKEN,
                                             @Field("P_CLSID") String P_CLSID,
                                             @Field("P_ACYEAR") String P_ACYEAR);

    /**
     * Common pair, then P_ACYEAR and P_NID.
     */
    @FormUrlEncoded
    @POST("sch_get_notice.php")
    Call<NoticeListModelRes> getnoticeListRes(@Field("P_UID") String P_UID,
                                              @Field("P_TOKEN") String P_TOKEN,
                                              @Field("P_ACYEAR") String P_ACYEAR,
                                              @Field("P_NID") String P_NID);

    /**
     * Sends its text as P_DESC, whereas the assignment, exam and event calls use P_DESCR. A wrong
     * name would reach the script under a field it does not look for.
     */
    @FormUrlEncoded
    @POST("sch_create_notice.php")
    Call<NoticeAddModelRes> getNoticeAddRes(@Field("P_UID") String P_UID,
                                            @Field("P_TOKEN") String P_TOKEN,
                                            @Field("P_NNAME") String P_NNAME,
                                            @Field("P_DESC") String P_DESC,
                                            @Field("P_ACYEAR") String P_ACYEAR,
                                            @Field("P_TYPE") String P_TYPE,
                                            @Field("P_CLASSID") String P_CLASSID);

    /**
     * Needs only P_NID. Unlike the media-related delete calls, it sends no P_EXT.
     */
    @FormUrlEncoded
    @POST("sch_delete_notice.php")
    Call<CommonModelRes> getNoticeDeleteRes(@Field("P_UID") String P_UID,
                                            @Field("P_TOKEN") String P_TOKEN,
                                            @Field("P_NID") String P_NID);

    /**
     * P_NID is third, then the create call's five fields in the same order. The result is
     * NoticeAddModelRes, the same type as create.
     */
    @FormUrlEncoded
    @POST("sch_update_notice.php")
    Call<NoticeAddModelRes> getNoticeUpdateRes(@Field("P_UID") String P_UID,
                                               @Field("P_TOKEN") String P_TOKEN,
                                               @Field("P_NID") String P_NID,
                                               @Field("P_NNAME") String P_NNAME,
                                               @Field("P_DESC") String P_DESC,
                                               @Field("P_ACYEAR") String P_ACYEAR,
                                               @Field("P_TYPE") String P_TYPE,
                                               @Field("P_CLASSID") String P_CLASSID);

    /**
     * Creates with P_TITLE, P_LINKID, P_DESCR and P_ACYEAR. Only the shared CommonModelRes comes
     * back, not a dedicated model.
     */
    @FormUrlEncoded
    @POST("sch_create_feedback_complent.php")
    Call<CommonModelRes> getAddComplaintRes(@Field("P_UID") String P_UID,
                                            @Field("P_TOKEN") String P_TOKEN,
                                            @Field("P_TITLE") String P_TITLE,
                                            @Field("P_LINKID") String P_LINKID,
                                            @Field("P_DESCR") String P_DESCR,
                                            @Field("P_ACYEAR") String P_ACYEAR);

    /**
     * Selects by P_FCID, the same field name the reply call uses.
     */
    @FormUrlEncoded
    @POST("sch_get_feedback_complent.php")
    Call<ComplaintFeedbackListModel> getFeedComplaintListRes(@Field("P_UID") String P_UID,
                                                             @Field("P_TOKEN") String P_TOKEN,
                                                             @Field("P_ACYEAR") String P_ACYEAR,
                                                             @Field("P_FCID") String P_FCID);

    /**
     * This delete sends its id as P_FID, not P_FCID as in the list and reply calls. The name has
     * to match what each script reads.
     */
    @FormUrlEncoded
    @POST("sch_delete_feedback_complent.php")
    Call<CommonModelRes> getDeleteComplaintRes(@Field("P_UID") String P_UID,
                                               @Field("P_TOKEN") String P_TOKEN,
                                               @Field("P_FID") String P_FID);

    /**
     * Sends P_FCID with P_REPLY and parses the answer into CommonModelRes.
     */
    @FormUrlEncoded
    @POST("sch_create_self_feedbak.php")
    Call<CommonModelRes> getReplyToComplaintRes(@Field("P_UID") String P_UID,
                                                @Field("P_TOKEN") String P_TOKEN,
                                                @Field("P_FCID") String P_FCID,
                                                @Field("P_REPLY") String P_REPLY);

    /**
     * P_EID is also the exam id field name, but the value goes to a different script, so exam and
     * event ids are not interchangeable here.
     */
    @FormUrlEncoded
    @POST("sch_get_event.php")
    Call<EventModelRes> getEventModelResCall(@Field("P_UID") String P_UID,
                                             @Field("P_TOKEN") String P_TOKEN,
                                             @Field("P_ACYEAR") String P_ACYEAR,
                                             @Field("P_EID") String P_EID);

    /**
     * getAddEventRes below declares the same script, field names, argument order and result type.
     * For equal arguments, either method builds an identical request.
     */
    @FormUrlEncoded
    @POST("sch_create_event.php")
    Call<EventImageAddModelRes> getEventImageAddModel(@Field("P_UID") String P_UID,
                                                      @Field("P_TOKEN") String P_TOKEN,
                                                      @Field("P_ENAME") String P_ENAME,
                                                      @Field("P_EXT") String P_EXT,
                                                      @Field("P_VENUE") String P_VENUE,
                                                      @Field("P_SDT") String P_SDT,
                                                      @Field("P_EDT") String P_EDT,
                                                      @Field("P_DESCR") String P_DESCR);

    /**
     * P_EID comes before P_EXT here. getEventDeleteRes below targets the same script with the two
     * parameters reversed. Passing the same positional arguments to both would swap the values
     * sent under each name.
     */
    @FormUrlEncoded
    @POST("sch_delete_event.php")
    Call<CommonModelRes> getEventdeleteResCall(@Field("P_UID") String P_UID,
                                               @Field("P_TOKEN") String P_TOKEN,
                                               @Field("P_EID") String P_EID,
                                               @Field("P_EXT") String P_EXT);

    /**
     * Same script and fields as getEventdeleteResCall, but P_EXT is the third argument and P_EID
     * the fourth.
     */
    @FormUrlEncoded
    @POST("sch_delete_event.php")
    Call<CommonModelRes> getEventDeleteRes(@Field("P_UID") String P_UID,
                                           @Field("P_TOKEN") String P_TOKEN,
                                           @Field("P_EXT") String P_EXT,
                                           @Field("P_EID") String P_EID);

    /**
     * Identical in script, fields, order and type to getEventImageAddModel above.
     */
    @FormUrlEncoded
    @POST("sch_create_event.php")
    Call<EventImageAddModelRes> getAddEventRes(@Field("P_UID") String P_UID,
                                               @Field("P_TOKEN") String P_TOKEN,
                                               @Field("P_ENAME") String P_ENAME,
                                               @Field("P_EXT") String P_EXT,
                                               @Field("P_VENUE") String P_VENUE,
                                               @Field("P_SDT") String P_SDT,
                                               @Field("P_EDT") String P_EDT,
                                               @Field("P_DESCR") String P_DESCR);

    /**
     * P_EID is third, then the create call's six fields in their create order. The result is
     * EventImageAddModelRes, as for create.
     */
    @FormUrlEncoded
    @POST("sch_update_event.php")
    Call<EventImageAddModelRes> getUpdateEventRes(@Field("P_UID") String P_UID,
                                                  @Field("P_TOKEN") String P_TOKEN,
                                                  @Field("P_EID") String P_EID,
                                                  @Field("P_ENAME") String P_ENAME,
                                                  @Field("P_EXT") String P_EXT,
                                                  @Field("P_VENUE") String P_VENUE,
                                                  @Field("P_SDT") String P_SDT,
                                                  @Field("P_EDT") String P_EDT,
                                                  @Field("P_DESCR") String P_DESCR);

    /**
     * Common pair, then P_ACYEAR and P_NOTIID.
     */
    @FormUrlEncoded
    @POST("sch_get_notification.php")
    Call<NotificationListModel> getNotificationListRes(@Field("P_UID") String P_UID,
                                                       @Field("P_TOKEN") String P_TOKEN,
                                                       @Field("P_ACYEAR") String P_ACYEAR,
                                                       @Field("P_NOTIID") String P_NOTIID);

    /**
     * Unlike the update call below, this takes P_STUDID. It returns NotificationAddModel, while
     * update returns CommonModelRes.
     */
    @FormUrlEncoded
    @POST("sch_create_notification.php")
    Call<NotificationAddModel> getAddNotificationLiRes(@Field("P_UID") String P_UID,
                                                       @Field("P_TOKEN") String P_TOKEN,
                                                       @Field("P_NNAME") String P_NNAME,
                                                       @Field("P_DESC") String P_DESC,
                                                       @Field("P_ACYEAR") String P_ACYEAR,
                                                       @Field("P_TYPE") String P_TYPE,
                                                       @Field("P_CLASSID") String P_CLASSID,
                                                       @Field("P_STUDID") String P_STUDID);

    /**
     * P_NOTIID is third, then the create call's fields minus P_STUDID. The body is parsed into
     * CommonModelRes.
     */
    @FormUrlEncoded
    @POST("sch_update_notification.php")
    Call<CommonModelRes> getNotificationUpdateRes(@Field("P_UID") String P_UID,
                                                  @Field("P_TOKEN") String P_TOKEN,
                                                  @Field("P_NOTIID") String P_NOTIID,
                                                  @Field("P_NNAME") String P_NNAME,
                                                  @Field("P_DESC") String P_DESC,
                                                  @Field("P_ACYEAR") String P_ACYEAR,
                                                  @Field("P_TYPE") String P_TYPE,
                                                  @Field("P_CLASSID") String P_CLASSID);

    /**
     * Needs only P_NOTIID beyond the common pair, and returns the shared CommonModelRes.
     */
    @FormUrlEncoded
    @POST("sch_delete_notification.php")
    Call<CommonModelRes> getNotificationeDeleteRes(@Field("P_UID") String P_UID,
                                                   @Field("P_TOKEN") String P_TOKEN,
                                                   @Field("P_NOTIID") String P_NOTIID);
}
