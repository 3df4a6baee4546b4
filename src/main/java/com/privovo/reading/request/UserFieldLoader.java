/*
 * Fetches the list of suggested user fields and shows each field's name as a tag in the bound
 * recommendation view.
 */
package com.privovo.reading.request;

import com.cunoraz.tagview.Tag;
import com.privovo.reading.binding.TagEditBinding;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.UserField;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;

import java.util.List;

import retrofit2.Call;

/**
 * Helper class for querying recommended user field titles
 */
public class UserFieldLoader extends SimplePresenter {

    private TagEditBinding tagView;

    public UserFieldLoader(TagEditBinding tagView) {
        this.tagView = tagView;
    }

    @Override
    protected Call<ResultInfo<List<UserField>>> createCall() {
        return ApiClient.userApi.getUserFields();
    }

    /**
     * A null list leaves the view untouched. Otherwise one Tag per field is added in list order,
     * and then the whole list is passed to setTag.
     */
    protected void showFields(List<UserField> fields) {
        if (fields == null) return;
        for (int i = 0; i < fields.size(); i++) {
            tagView.recommendTags.addTag(new Tag(fields.get(i).getFieldName()));
        }

        tagView.recommendTags.setTag(fields);
    }

    @Override
    protected void handleData(Object data) {
        showFields((List<UserField>) data);
    }
}
