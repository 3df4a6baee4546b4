/*
 * Loads all of the current user's note themes in one request, with no paging, and switches the
 * shared tab layout between the list and an empty-state footer. SingleListPresenter owns the
 * footer state and the adapter; this class only decides which views are shown.
 */
package com.privovo.reading.request;

import android.view.View;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.HomeTabsBaseBinding;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SingleListPresenter;

import java.util.List;

import retrofit2.Call;

/**
 * Theme note list loader and binder
 */
public class ThemeNoteListLoader extends SingleListPresenter<Theme, List<Theme>> {

    private HomeTabsBaseBinding binding;

    public ThemeNoteListLoader(ListAdapter<Theme> adapter, HomeTabsBaseBinding binding) {
        super(adapter, binding.footer);
        this.binding = binding;
    }

    @Override
    protected Call<ResultInfo<List<Theme>>> createCall() {
        return ApiClient.userApi.getNoteThemes(ReadingApp.getCurrentUserId());
    }

    /**
     * A null or empty result sets the footer message and state 2 and hides the container and the
     * label. Otherwise state -1 is set, both views are shown and the adapter receives the items.
     */
    @Override
    public void onLoaded(List<Theme> result) {
        if (result == null || result.size() == 0) {
            state.setMessage("暂无笔记");
            state.setState(2);
            binding.container.setVisibility(View.GONE);
            binding.tvLabel.setVisibility(View.INVISIBLE);
            return;
        }

        state.setState(-1);
        binding.tvLabel.setVisibility(View.VISIBLE);
        binding.container.setVisibility(View.VISIBLE);
        adapter.setItems(result);
    }

    /**
     * An error ends in the same footer message and state as an empty result.
     */
    @Override
    public void onError(String message) {
        super.onError(message);
        state.setMessage("暂无笔记");
        state.setState(2);
    }
}
