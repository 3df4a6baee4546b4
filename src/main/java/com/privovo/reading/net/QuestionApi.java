package com.privovo.reading.net;

import com.privovo.reading.bean.Answer;
import com.privovo.reading.bean.Question;
import com.privovo.reading.bean.ResultInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * For communicating with the questions endpoints.
 */
public interface QuestionApi {
    /**
     * @return the requested question
     */
    @GET("questions/{questionId}")
    Call<ResultInfo<Question>> getQuestion(@Path("questionId") String questionId);

    /**
     * @param courseId the course ID
     * @param from starting index in the server-side list
     * @param to ending index in the server-side list
     * @return a list of questions for the course
     */
    @FormUrlEncoded
    @POST("questions/queries")
    Call<ResultInfo<List<Question>>> searchQuestionsByCourse(@Field("courseId") String courseId,
                                                             @Field("lower") int from,
                                                             @Field("upper") int to);

    /**
     * @param questionId the question ID
     * @return a list of answers from the requested question
     */
    @FormUrlEncoded
    @POST("questions/answers")
    Call<ResultInfo<List<Answer>>> getAnswers(@Field("questionId") String questionId);

    /**
     * @param text the search term
     * @param from starting index in the server-side list
     * @param to ending index in the server-side list
     * @return a list of questions matching the text search
     */
    @FormUrlEncoded
    @POST("questions/queries")
    Call<ResultInfo<List<Question>>> searchQuestionsByText(@Field("text") String text,
                                                           @Field("lower") int from,
                                                           @Field("upper") int to);

    /**
     * @param themeId the theme ID
     * @param order the order of the results
     * @param questioner the questioner
     * @param onlyMine whether to show only the user's questions
     * @param from starting index in the server-side list
     * @param to ending index in the server-side list
     * @return a list of search results for the theme
     */
    @FormUrlEncoded
    @POST("questions/queries")
    Call<ResultInfo<List<Question>>> searchQuestionsFiltered(@Field("courseId") String themeId,
                                                            @Field("sort") String order,
                                                            @Field("questioner") String questioner,
                                                            @Field("onlyMy") String onlyMine,
                                                            @Field("lower") int from,
                                                            @Field("upper") int to);

    /**
     * @param answerUser the answerer
     * @param themeId the theme ID
     * @param onlyMine whether to show only the user's questions
     * @param from starting index in the server-side list
     * @param to ending index in the server-side list
     * @return a list of search results for the theme
     */
    @FormUrlEncoded
    @POST("questions/queries")
    Call<ResultInfo<List<Question>>> searchQuestionsByAnswerer(@Field("answerUser") String answerUser,
                                                            @Field("courseId") String themeId,
                                                            @Field("onlyMy") String onlyMine,
                                                            @Field("lower") int from,
                                                            @Field("upper") int to);

    /**
     * @param themeId the ID of the theme
     * @param questionTitle the question title
     * @param questionContent the question content
     */
    @FormUrlEncoded
    @POST("questions")
    Call<ResultInfo<Integer>> createQuestion(@Field("courseId") String themeId,
                                             @Field("questionTitle") String questionTitle,
                                             @Field("questionContent") String questionContent);

    /**
     * @param questionId the question ID
     * @param answerContent the answer content
     */
    @FormUrlEncoded
    @POST("questions/{questionId}/answers")
    Call<ResultInfo<Integer>> postAnswer(@Path("questionId") String questionId,
                                         @Field("answerContent") String answerContent);

    /**
     * @param answerId the answer ID
     * @param userId the user ID
     * @param likeType like or unlike
     * @return the answer
     */
    @FormUrlEncoded
    @POST("questions/answers/{answerId}/{userId}/likeAndUnlike")
    Call<ResultInfo<Answer>> likeAnswer(@Path("answerId") String answerId,
                                 @Path("userId") String userId,
                                 @Field("type") String likeType);

    /**
     * @param questionId the question ID
     * @param answerId the answer ID
     * @param adopted whether the answer was adopted by the questioner
     */
    @FormUrlEncoded
    @PUT("questions/{questionId}/answers/{answerId}")
    Call<ResultInfo<Integer>> adoptAnswer(@Path("questionId") String questionId,
                                          @Path("answerId") String answerId,
                                          @Field("adopted") boolean adopted);
}
