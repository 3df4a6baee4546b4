/*
 * Declares the course, theme, note, lead-question and evaluation calls that Retrofit turns into
 * HTTP requests; each method returns an unexecuted Call whose reply body is parsed into a
 * ResultInfo wrapper by the client's Gson. Methods with @Field parameters are form-encoded: null
 * String fields are left out of the body, ints and booleans are sent as text, and an array such as
 * itemIds repeats the field once per element, as in itemIds=a&itemIds=b. Path placeholders are
 * filled with the URL-encoded @Path arguments, which must not be null. Paging calls send their
 * range as the lower and upper fields.
 */
package com.privovo.reading.net;

import com.privovo.reading.bean.Course;
import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.bean.Item;
import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.bean.Resource;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.RotationPicture;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.bean.ThemeEvaluate;
import com.privovo.reading.bean.ThemePackage;
import com.privovo.reading.bean.ThemeWork;
import com.privovo.reading.bean.UserCourse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * For communicating with the courses endpoints.
 */
public interface CourseApi {
    /**
     * @return the list of rotation pictures
     */
    @POST("rotationPictures/queries")
    Call<ResultInfo<List<RotationPicture>>> getRotationPictures();

    /**
     * Sends the range as the form fields lower and upper; for example from 0 and to 10 become the
     * body lower=0&upper=10. No theme or user filter is sent, so the reply depends only on that
     * range and the login headers the client adds to every request.
     */
    @FormUrlEncoded
    @POST("leadQuestions/queries")
    Call<ResultInfo<List<LeadQuestion>>> getLeadQuestions(@Field("lower") int from,
                                             @Field("upper") int to);

    /**
     * @param themeId the ID of the theme that we are enrolling in
     * @param userId the ID of the current user
     * @param enrolmentStatus the enrolment status
     */
    @FormUrlEncoded
    @POST("users/{userId}/courses/{courseId}")
    Call<ResultInfo<Integer>> enrollCourse(@Field("courseStatus") int enrolmentStatus,
                                           @Path("courseId") String themeId,
                                           @Path("userId") String userId);

    /**
     * @param categoryId the category ID
     * @param price the price filter
     * @param userId an optional user ID
     * @param from starting index in the server-side list
     * @param to ending index in the server-side list
     * @param withCourse whether we want the course associated with the theme
     * @param withTeacher whether we want the teacher associated with the theme
     * @param withFirstQuestion whether we want the lead question associated with the theme
     * @return a list of themes that match the search parameters
     */
    @FormUrlEncoded
    @POST("themes/queries")
    Call<ResultInfo<List<Theme>>> searchThemes(@Field("categoryId") int categoryId,
                                               @Field("price") String price,
                                               @Field("userId") String userId,
                                               @Field("lower") int from,
                                               @Field("upper") int to,
                                               @Field("withCourse") boolean withCourse,
                                               @Field("withLecturer") boolean withTeacher,
                                               @Field("withLeadQuestion") boolean withFirstQuestion);

    /**
     * @param lecturerId the ID of the lecturer whose themes we want to gather
     * @return the themes that the given lecturer is associated with
     */
    @POST("lecturers/themes/{lecturerId}")
    Call<ResultInfo<List<Theme>>> getLecturerThemes(@Path("lecturerId") String lecturerId);

    /**
     * @param userId the ID of the user to get courses for
     * @param from starting index in the server-side list
     * @param to ending index in the server-side list
     * @return a list of courses for the user
     */
    @FormUrlEncoded
    @POST("users/{userId}/courses")
    Call<ResultInfo<List<UserCourse>>> getUserCourses(@Path("userId") String userId,
                                                @Field("lower") int from,
                                                @Field("upper") int to);

    /**
     * @param themeId the theme ID we want details for
     * @param userId the user ID
     * @return the theme content
     */
    @GET("themes/{themeId}")
    Call<ResultInfo<Theme>> getTheme(@Path("themeId") String themeId,
                                     @Query("userId") String userId);

    /**
     * @param courseId the course that owns the note
     * @param noteId the note ID to be updated
     * @param noteText the replacement note content
     */
    @FormUrlEncoded
    @PUT("courses/{courseId}/notes/{noteId}")
    Call<ResultInfo<Integer>> updateCourseNote(@Path("courseId") String courseId,
                                               @Path("noteId") String noteId,
                                               @Field("noteContent") String noteText);

    /**
     * @param courseId the course we are submitting the answers for
     * @param itemIds a list of item IDs we are answering for
     * @param answers a list of answers corresponding to the item IDs
     */
    @FormUrlEncoded
    @POST("courses/{courseId}/answers")
    Call<ResultInfo<Integer>> submitCourseAnswers(@Path("courseId") String courseId,
                                                  @Field("itemIds") String[] itemIds,
                                                  @Field("answers") String[] answers);

    /**
     * A GET carries no form body, so the id travels only in the path, where Retrofit replaces the
     * leadQuestionId placeholder with the URL-encoded argument; the reply holds a single
     * LeadQuestion rather than a list.
     */
    @GET("leadQuestions/{leadQuestionId}")
    Call<ResultInfo<LeadQuestion>> getLeadQuestion(@Path("leadQuestionId") String leadQuestionId);

    /**
     * @param themeId the themeId
     * @param userId the user Id
     * @return get a theme work
     */
    @GET("theme-works/{themeId}/u/{userId}")
    Call<ResultInfo<ThemeWork>> getThemeWork(@Path("themeId") String themeId,
                                             @Path("userId") String userId);

    /**
     * @param userId the user Id
     * @param courseId the course Id
     * @param from the starting number of the selection
     * @param to the ending number of the selection
     * @return the notes of the user
     */
    @FormUrlEncoded
    @POST("users/{userId}/notes")
    Call<ResultInfo<List<CourseNote>>> getUserNotes(@Path("userId") String userId,
            @Field("courseId") String courseId,
            @Field("lower") int from,
            @Field("upper") int to);

    /**
     * Gets other themes that are linked to the theme specified.
     * @param themeId the theme ID
     * @return the linked themes
     */
    @GET("themes/{themeId}/linkThemes")
    Call<ResultInfo<List<Theme>>> getLinkedThemes(@Path("themeId") String themeId);

    /**
     * Get the associated course for a given theme
     * @param themeId theme ID for the course
     * @return information on the specified course
     */
    @FormUrlEncoded
    @POST("courses/course/{courseId}")
    Call<ResultInfo<Course>> getCourse(@Path("courseId") String themeId,
                                       @Field("userId") String userId);

    @POST("themes/{themeId}/resources/queries")
    Call<ResultInfo<List<Resource>>> getThemeResources(@Path("themeId") String themeId);

    /**
     * @param themeId the theme that we want to list course items for
     * @return the course items
     */
    @FormUrlEncoded
    @POST("courses/{courseId}/items/queries")
    Call<ResultInfo<List<Item>>> getCourseItems(@Path("courseId") String themeId, @Field("userId") String userId);

    /**
     * @param themeId the theme that we want to add a note for
     * @param noteText the content of the new note
     */
    @FormUrlEncoded
    @POST("courses/{courseId}/notes")
    Call<ResultInfo<Integer>> addCourseNote(@Path("courseId") String themeId,
                                            @Field("noteContent") String noteText);

    /**
     * @param themeId the theme that owns the note
     * @param noteId the note to be deleted
     */
    @DELETE("courses/{courseId}/notes/{nodeId}")
    Call<ResultInfo<Integer>> deleteCourseNote(@Path("courseId") String themeId,
                                               @Path("nodeId") String noteId);

    /**
     * @param themeId the ID of the theme to be evaluated
     * @param noteText the evaluation's content
     * @param stars the score provided by the user
     */
    @FormUrlEncoded
    @POST("themes/{themeId}/evaluates")
    Call<ResultInfo<Integer>> postThemeEvaluate(@Path("themeId") String themeId,
                                                @Field("evaluateContent") String noteText,
                                                @Field("score") int stars);

    /**
     * @param themeId the ID of the theme that we are getting evaluations for
     * @param userId the user ID
     * @param from starting index in the server-side list
     * @param to ending index in the server-side list
     * @return a list of evaluations made for the theme
     */
    @FormUrlEncoded
    @POST("themes/{themeId}/evaluates/queries")
    Call<ResultInfo<List<ThemeEvaluate>>> getThemeEvaluates(@Path("themeId") String themeId,
                                                @Field("userId") String userId,
                                                @Field("lower") int from,
                                                @Field("upper") int to);

    /**
     * @param packageId the ID of the theme package
     * @return the package with its themes and prices, paid for the signed-in user
     */
    @GET("themePackages/{packageId}")
    Call<ResultInfo<ThemePackage>> getThemePackage(@Path("packageId") String packageId);
}
