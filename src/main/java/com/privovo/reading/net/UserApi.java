package com.privovo.reading.net;

import com.privovo.reading.bean.Certificate;
import com.privovo.reading.bean.Reminder;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.bean.User;
import com.privovo.reading.bean.UserCoupon;
import com.privovo.reading.bean.UserField;
import com.privovo.reading.bean.UserInvoice;
import com.privovo.reading.bean.UserRecord;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * For communicating with the user endpoints.
 */
public interface UserApi {
    /**
     * @return a list of user fields
     */
    @POST("fields/queries")
    Call<ResultInfo<List<UserField>>> getUserFields();

    /**
     * @param totalAmount the amount to pay
     */
    @FormUrlEncoded
    @POST("aliPay/appPay")
    Call<ResultInfo<String>> createAlipayOrder(@Field("totalAmount") int totalAmount);

    /**
     * @param phoneNumber the user's phone number
     * @param password the user's password
     * @param verificationCode the verification code
     */
    @FormUrlEncoded
    @POST("users")
    Call<ResultInfo<Integer>> register(@Field("tel") String phoneNumber,
                                       @Field("password") String password,
                                       @Field("code") String verificationCode);

    /**
     * @return the login status and user info
     */
    @GET("users/login")
    Call<ResultInfo<User>> login(@Header("loginId") String loginId,
                                 @Header("token") String token);

    /**
     * @param userId the user ID
     * @return the user info
     */
    @GET("users/{userId}")
    Call<ResultInfo<User>> getUser(@Path("userId") String userId);

    /**
     * @param totalAmount the amount to convert
     * @return the amount of money
     */
    @FormUrlEncoded
    @POST("totalAmountMoney/money")
    Call<ResultInfo<Double>> getTotalAmount(@Field("totalAmount") int totalAmount);

    /**
     * @param userId the user ID
     * @param oldPassword the user's previous password
     * @param newPassword the user's new password
     */
    @FormUrlEncoded
    @PUT("users/{userId}/password")
    Call<ResultInfo<Integer>> changePassword(@Path("userId") String userId,
                                             @Field("oldPassword") String oldPassword,
                                             @Field("newPassword") String newPassword);

    /**
     * @param phoneNumber the user's phone number
     * @param verificationCode the verification code
     * @param newPassword the user's new password
     */
    @FormUrlEncoded
    @PUT("users/password")
    Call<ResultInfo<Integer>> resetPassword(@Field("tel") String phoneNumber,
                                            @Field("code") String verificationCode,
                                            @Field("password") String newPassword);

    /**
     * @param userId the user ID
     * @param phoneNumber a phone number
     * @param password the user's new password
     * @param verificationCode the verification code
     */
    @FormUrlEncoded
    @PUT("users/{userId}")
    Call<ResultInfo<Integer>> updateCredentials(@Path("userId") String userId,
                                            @Field("tel") String phoneNumber,
                                            @Field("password") String password,
                                            @Field("code") String verificationCode);

    /**
     * @param userId the user ID
     * @param type the kind of balance change
     * @param themeId the theme ID, or a theme package ID to buy the whole package
     * @param balance the amount of money
     */
    @FormUrlEncoded
    @PUT("users/{userId}/balance")
    Call<ResultInfo<Integer>> updateBalance(@Path("userId") String userId,
                                            @Field("type") String type,
                                            @Field("themeId") String themeId,
                                            @Field("money") int balance);

    /**
     * @param userId the user ID
     */
    @PUT("users/{userId}/balance")
    Call<ResultInfo<Integer>> refreshBalance(@Path("userId") String userId);

    /**
     * @param userId the user ID
     * @param userName the name for the user
     * @param email an email address
     * @param working the working life
     */
    @FormUrlEncoded
    @PUT("users/{userId}")
    Call<ResultInfo<Integer>> updateProfile(@Path("userId") String userId,
                                            @Field("userName") String userName,
                                            @Field("email") String email,
                                            @Field("school") String school,
                                            @Field("teachingSection") String teachingSection,
                                            @Field("workingLife") String working);

    /**
     * @param userId the user ID
     * @param type a filter for the categories of records to get
     * @return a list of transaction records
     */
    @FormUrlEncoded
    @POST("records/queries")
    Call<ResultInfo<List<TransactionRecord>>> getTransactionRecords(@Field("userId") String userId,
                                                                    @Field("recordType") String type);

    /**
     * @param userId the ID of the user
     * @param image the image as a multipart part
     */
    @Multipart
    @POST("users/{userId}/photo")
    Call<ResultInfo<String>> uploadPhoto(@Path("userId") String userId,
                                         @Part MultipartBody.Part image);

    /**
     * @param userId the user ID to get reminders for
     * @param from starting index in the server-side list
     * @param to ending index in the server-side list
     * @return a list of reminders for the given user
     */
    @FormUrlEncoded
    @POST("reminders/queries")
    Call<ResultInfo<List<Reminder>>> getReminders(@Field("userId") String userId,
                                                  @Field("lower") int from,
                                                  @Field("upper") int to);

    /**
     * @return the number of reminders with the given read state
     */
    @FormUrlEncoded
    @POST("reminders/count-queries")
    Call<ResultInfo<Integer>> getUnreadReminderCount(@Field("userId") String userId,
                                                     @Field("haveRead") boolean read);

    /**
     * @param reminderId the reminder to be updated
     * @param userId the user ID owning the reminder
     */
    @FormUrlEncoded
    @PUT("reminders/{reminderId}")
    Call<ResultInfo<Integer>> markReminderRead(@Path("reminderId") String reminderId,
                                               @Field("userId") String userId,
                                               @Field("haveRead") boolean read);

    /**
     * @param phoneNumber the phone number to send the code to
     * @param type the kind of verification
     */
    @FormUrlEncoded
    @POST("users/message")
    Call<ResultInfo<Integer>> sendVerificationCode(@Field("phoneNum") String phoneNumber,
                                                   @Field("type") String type);

    /**
     * @param feedback the feedback in question
     */
    @FormUrlEncoded
    @POST("feedbacks")
    Call<ResultInfo<Integer>> postFeedback(@Field("feedbackContent") String feedback);

    /**
     * @return a list of themes that have notes in them
     */
    @POST("users/{userId}/notes/themes")
    Call<ResultInfo<List<Theme>>> getNoteThemes(@Path("userId") String userId);

    /**
     * @param userId the user ID
     * @param from starting index in the server-side list
     * @param to ending index in the server-side list
     * @return the list of themes of the user
     */
    @FormUrlEncoded
    @POST("users/{userId}/themes")
    Call<ResultInfo<List<Theme>>> getUserThemes(@Path("userId") String userId,
                                                @Field("lower") int from,
                                                @Field("upper") int to);

    /**
     * @param userId the user ID of the owner
     * @param fieldId the field ID
     */
    @DELETE("fields/{userId}/{fieldId}")
    Call<ResultInfo<Integer>> deleteUserField(@Path("userId") String userId,
                                              @Path("fieldId") String fieldId);

    /**
     * @param userId the user ID of the new field's owner
     * @param name the name of the new field
     * @return the created field
     */
    @FormUrlEncoded
    @POST("fields/{userId}/userField")
    Call<ResultInfo<UserField>> addUserField(@Path("userId") String userId,
                                             @Field("fieldName") String name,
                                             @Field("fieldId") String id);

    /**
     * @param userId the user ID
     * @return the themes and packages the user bought, the latest first
     */
    @POST("users/{userId}/records")
    Call<ResultInfo<List<UserRecord>>> getUserRecords(@Path("userId") String userId);

    /**
     * @param userId the user ID
     * @param type a filter for the categories of records to get
     * @param invoiced whether to get the records already invoiced or those not yet invoiced
     * @return a list of transaction records
     */
    @FormUrlEncoded
    @POST("records/queries")
    Call<ResultInfo<List<TransactionRecord>>> getRechargeRecords(@Field("userId") String userId,
                                                                 @Field("recordType") String type,
                                                                 @Field("invoiced") boolean invoiced);

    /**
     * @param money the sum of the records, in yuan
     * @param title the invoice title
     * @param taxNo the tax number
     * @param email where the invoice is sent
     * @param userType 01 enterprise, 02 institution, 03 personal, 04 other
     * @param recordIds the IDs of the top-up records, separated by commas
     * @return the ID of the invoice application
     */
    @FormUrlEncoded
    @POST("invoices")
    Call<ResultInfo<Object>> applyInvoice(@Field("invoiceMoney") String money,
                                          @Field("invoiceTitle") String title,
                                          @Field("textno") String taxNo,
                                          @Field("email") String email,
                                          @Field("userType") String userType,
                                          @Field("recordIds") String recordIds);

    /**
     * @param userId the user ID
     * @return the user's invoice applications, the latest first
     */
    @POST("users/{userId}/invoices")
    Call<ResultInfo<List<UserInvoice>>> getInvoices(@Path("userId") String userId);

    /**
     * @param userId the user ID
     * @return the finished themes, with their courses, that no certificate covers yet
     */
    @POST("users/{userId}/certificates/themes")
    Call<ResultInfo<List<Theme>>> getCertificateThemes(@Path("userId") String userId);

    /**
     * @param userId the user ID
     * @param classHour the class hours of the themes
     * @param themeIds the IDs of 1 to 5 finished themes, separated by commas
     * @param name the name to print on the certificate
     * @return the new certificate, whose preview is ready
     */
    @FormUrlEncoded
    @POST("users/{userId}/certificates")
    Call<ResultInfo<Certificate>> applyCertificate(@Path("userId") String userId,
                                                   @Field("classHour") String classHour,
                                                   @Field("themeIds") String themeIds,
                                                   @Field("userName") String name);

    /**
     * @param certificateId the certificate ID
     * @return the certificate, whose image is ready
     */
    @GET("certificates/{certificateId}")
    Call<ResultInfo<Certificate>> downloadCertificate(@Path("certificateId") String certificateId);

    /**
     * @param userId the user ID
     * @return the user's certificates, the latest first
     */
    @POST("users/{userId}/certificates/queries")
    Call<ResultInfo<List<Certificate>>> getCertificates(@Path("userId") String userId);

    /**
     * @param userId the user ID
     * @return the user's coupons, the latest first
     */
    @POST("users/{userId}/coupons")
    Call<ResultInfo<List<UserCoupon>>> getUserCoupons(@Path("userId") String userId);

    /**
     * @param userId the user ID
     * @param code the exchange code
     * @return the number of coupons received
     */
    @FormUrlEncoded
    @POST("users/{userId}/coupons/exchange")
    Call<ResultInfo<Integer>> exchangeCoupon(@Path("userId") String userId,
                                             @Field("couponNumber") String code);
}
