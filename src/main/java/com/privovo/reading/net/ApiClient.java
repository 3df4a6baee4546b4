/*
 * Builds one shared Retrofit setup when the class is first loaded and exposes ready-made course,
 * question and user services as static fields. Each request passes through an interceptor that
 * adds login headers read from ReadingApp at send time, then goes to the base URL. JSON replies
 * are parsed by a Gson that turns numeric dates into Date objects.
 */
package com.privovo.reading.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.privovo.reading.ReadingApp;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * For accessing the web API endpoints.
 */
public class ApiClient {
    /**
     * Assigned once in the static block; an outside call to createService first triggers class
     * initialization, so it is already set by then.
     */
    private static Retrofit retrofit;

    /**
     * Used only to build the client once; interceptors added after that build would not reach the
     * client already given to Retrofit.
     */
    private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();

    static {
        // Adds the login headers to each request.
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();

                // Login values are read on every request, so a login or logout takes effect on the
                // next call without rebuilding the client.
                requestBuilder.addHeader("loginType", ReadingApp.getLoginType());
                // Removing first leaves exactly one User-Agent value instead of appending a second
                // one.
                requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", "Android");
                // Headers for absent login data are skipped rather than sent empty.
                if (ReadingApp.getLoginId() != null)
                    requestBuilder.addHeader("loginId", ReadingApp.getLoginId());
                if (ReadingApp.getLoginCredential() != null) {
                    requestBuilder.addHeader("token", ReadingApp.getLoginCredential());
                }

                return chain.proceed(requestBuilder.build());
            }
        });

        OkHttpClient client = httpClientBuilder.build();

        // Service paths are relative, so they resolve under reading/; a path starting with a slash
        // would drop that segment.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://www.service.example:8080/reading/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build();

        // Must run after retrofit is set above; the field declarations below have no initializers,
        // so static initialization in textual order does not reset them.
        courseApi = createService(CourseApi.class);
        questionApi = createService(QuestionApi.class);
        userApi = createService(UserApi.class);
    }

    public static UserApi userApi;
    public static CourseApi courseApi;
    public static QuestionApi questionApi;

    /**
     * Creates a generic service for passed API.
     * @param serviceClass the API used with Retrofit
     * @return the created service
     */
    public static <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * A Gson instance with a custom date adapter for use with Retrofit.
     * Converts millisecond date values to {@link Date} instances.
     * @return the Gson instance
     */
    private static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new JsonDeserializer() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return toDate(json, typeOfT, context);
            }

            public Date toDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // Reads the element as a long of milliseconds since the epoch, so 1500 gives a
                // Date 1.5 seconds after it; a non-primitive element such as an object makes
                // getAsJsonPrimitive throw.
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        return builder.create();
    }
}
