/*
 * Sends a Retrofit call asynchronously and routes its outcome to a LoadListener. On an HTTP
 * success the ResultInfo envelope is unwrapped: status 200 with data goes to onLoaded, status 200
 * without data goes to onError, and any other status passes the body's msg to showMessage. A
 * non-2xx response and any transport or conversion failure are turned into fixed user messages by
 * the two private handlers, which also report unexpected errors to CrashReport. The class keeps no
 * fields, so one instance can serve any number of requests.
 */
package com.privovo.reading.callback2;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.listener.LoadListener;
import com.privovo.reading.listener.MessageListener;
import com.privovo.reading.utils.NetworkUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * T is the type of the data field inside ResultInfo, not of the whole response body.
 */
public class ApiCallback<T> {

    public ApiCallback() {

    }

    /**
     * enqueue returns at once; the listener hears back later from Retrofit's callback, and each
     * branch below ends in one listener call.
     */
    public void request(@NonNull Call<ResultInfo<T>> call, final LoadListener listener) {
        call.enqueue(new Callback<ResultInfo<T>>() {
            @Override
            public void onResponse(Call<ResultInfo<T>> call, Response<ResultInfo<T>> response) {
                // isSuccessful means an HTTP code from 200 to 299; the ResultInfo status checked
                // next is a separate application-level code carried in the body.
                if (response.isSuccessful()) {
                    ResultInfo<T> resultInfo = response.body();
                    if (resultInfo.getStatus() == 200) {//200就代表成功了，其他的应该代表后台的显示信息
                        T data = response.body().getData();//转换成自己真实体对象
                        // A status-200 body with null data goes to onError, not onLoaded.
                        // Presenters use that path for the empty or idle state.
                        if (data!=null){
                            listener.onLoaded(data);
                        }else {
                            listener.onError(resultInfo.getMsg());
                        }
                    } else if (resultInfo.getStatus() == 401) {
                        // 401, 500, 422 and any other status all take the same path, passing the
                        // body's msg to showMessage, so the listener cannot tell them apart.
                        listener.showMessage(resultInfo.getMsg());
                    } else if (resultInfo.getStatus() == 500) {
                        listener.showMessage(resultInfo.getMsg());//服务器出现异常
                    } else if (resultInfo.getStatus() == 422){
                        listener.showMessage(resultInfo.getMsg());
                    }else {
                        listener.showMessage(resultInfo.getMsg());//status有别的状态，显示返回的mag
                    }
                } else {
                    // The user sees a fixed server-error message; the raw OkHttp response text,
                    // which includes the HTTP code and URL, goes into a Throwable only for the
                    // crash report.
                    handleServerError(new Throwable("服务器异常: " + response.raw().toString()), listener);
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<T>> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response arrived or when converting the
                // body threw, for example a JsonSyntaxException from Gson.
                handleFailure(t, listener);
            }
        });

    }

    /**
     * 对Failure状态进行捕捉并显示提示内容
     *
     * @param throwable 发生的异常
     * @param listener  调用处可能要进行的处理
     */
    private void handleFailure(Throwable throwable, final MessageListener listener) {
        // This check comes first, so with no connectivity every failure type goes to
        // showNetworkError instead of showMessage, and nothing is sent to CrashReport.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(ReadingApp.getAppContext());
        if (!isNetworkAvailable) {
            listener.showNetworkError("网络无法访问,请检测网络！");//网络无法访问
        } else if (throwable instanceof SocketTimeoutException) {
            listener.showMessage("网络连接超时,请检测网络！");//网络连接超时
        } else if (throwable instanceof ConnectException) {
            listener.showMessage("网络连接错误！请检测网络！");//网络连接错误！请检测网络！
        } else if (throwable instanceof EOFException) {
            listener.showMessage("网络连接丢失！请检测网络！");//网络连接丢失！请检测网络！
        } else if (throwable instanceof SocketException) {
            listener.showMessage("网络连接错误！请检测网络！");//网络连接错误！请检测网络！
        } else if (throwable instanceof IOException) {
            // Keep the more specific checks above this one: SocketTimeoutException,
            // ConnectException, EOFException and SocketException are all IOExceptions too.
            listener.showMessage("网络连接异常！请检测网络！");//网络连接异常！请检测网络！
        } else if (throwable instanceof JsonSyntaxException) {
            listener.showMessage("数据解析错误！");//数据解析错误！
            // Only the parse, runtime and unknown branches report to CrashReport; the network-type
            // branches above only show a message.
            CrashReport.postCatchedException(throwable);
        } else if (throwable instanceof RuntimeException) {
            // This must stay below the JsonSyntaxException check, because JsonSyntaxException is
            // itself a RuntimeException and would otherwise lose its own message.
            listener.showMessage("程序运行时错误！错误码:002");//程序运行时错误！错误码:002
            CrashReport.postCatchedException(throwable);
        } else {
            // Reached by checked exceptions that are not IOExceptions, and by Errors.
            listener.showMessage("未知错误！错误码:003");//未知错误！错误码:003
            CrashReport.postCatchedException(throwable);
        }

    }

    /**
     * 对服务器发生的异常进行捕捉处理并显示提示内容
     *
     * @param throwable 发生的异常
     * @param listener  调用出可能要进行的处理
     */
    private void handleServerError(Throwable throwable, MessageListener listener) {
        // The message is the same for every HTTP code; the throwable carries the detail only for
        // CrashReport.
        listener.showMessage("服务器异常！错误码:001");//服务器异常！错误码:001
        CrashReport.postCatchedException(throwable);
    }

}
