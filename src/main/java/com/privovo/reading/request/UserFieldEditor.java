/*
 * Adds or deletes tags on the current user's profile and reports progress and results over the
 * EventBus. Each request first posts an IndexedNameHolder with userTag and 1. The handlers for
 * completion or failure post one with userTag and 2, so a listener keyed by userTag can pair the
 * two. This object is the listener for both tasks: its LoadListener methods handle an added
 * UserField, and its delete handlers cast the data to Integer. Outcomes go out as UserFieldEntry
 * events.
 */
package com.privovo.reading.request;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.UserField;
import com.privovo.reading.callback2.ApiCallback;
import com.privovo.reading.callback2.DataApiCallback;
import com.privovo.reading.event.IndexedNameHolder;
import com.privovo.reading.event.UserFieldEntry;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.DataListener;
import com.privovo.reading.listener.LoadListener;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Helper class for user fields editing
 */
public class UserFieldEditor implements LoadListener<UserField>, DataListener {

    protected String userTag;
    /**
     * Both tasks are shared by every request this editor sends, and each reports back to this
     * object.
     */
    protected DataApiCallback deleteTask = new DataApiCallback<>();
    protected ApiCallback<UserField> addTask = new ApiCallback<UserField>();

    public UserFieldEditor(String userTag) {
        this.userTag = userTag;
    }

    protected void postStartEvent() {
        EventBus.getDefault().post(new IndexedNameHolder(userTag, 1));
    }

    protected void postEndEvent() {
        EventBus.getDefault().post(new IndexedNameHolder(userTag, 2));
    }

    protected Call<ResultInfo<UserField>> createAddCall(String fieldName, String fieldId) {
        return ApiClient.userApi.addUserField(ReadingApp.getCurrentUserId(), fieldName, fieldId);
    }

    protected Call<ResultInfo<Integer>> createDeleteCall(String tagId) {
        return ApiClient.userApi.deleteUserField(ReadingApp.getCurrentUserId(), tagId);
    }

    /**
     * The start event is posted before the request is sent, so it comes before any end event from
     * the callback.
     */
    public void addField(String fieldName, String fieldId) {
        postStartEvent();
        addTask.request(createAddCall(fieldName, fieldId), this);
    }

    public void deleteField(String tagId) {
        postStartEvent();
        deleteTask.request(createDeleteCall(tagId), this);
    }

    public void onDeleteResponse(Integer data) {
        postEndEvent();
        handleDeleteResult(data);
    }

    /**
     * A positive count posts a UserFieldEntry with 1; zero or less shows a delete-failure toast.
     */
    public void handleDeleteResult(Integer data) {
        if (data > 0) {
            EventBus.getDefault().post(new UserFieldEntry(1));
        } else {
            ToastUtil.showShort("删除失败！");
        }
    }

    @Override
    public void onData(Object data) {
        handleDeleteResult((Integer) data);
    }

    @Override
    public void showMessage(String message) {
        postEndEvent();
        ToastUtil.showShort(message);
    }

    @Override
    public void showNetworkError(String message) {
        postEndEvent();
        ToastUtil.showShort(message);
    }

    /**
     * A non-null field is posted inside a UserFieldEntry with 0. A null field means the add
     * failed, and only a toast is shown.
     */
    public void onLoaded(UserField field) {
        postEndEvent();
        if (field != null) {
            EventBus.getDefault().post(new UserFieldEntry(0, field));
        } else {
            ToastUtil.showShort("添加失败！");
        }
    }

    @Override
    public void onError(String message) {
        postEndEvent();
    }

    @Override
    public void onSuccess(Object data) {
        onDeleteResponse((Integer) data);
    }
}
