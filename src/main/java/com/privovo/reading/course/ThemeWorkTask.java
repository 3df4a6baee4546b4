/*
 * Loads one piece of theme work for the current user and binds it to the layout. When its initial
 * work text is blank, a placeholder message is shown instead. Otherwise the placeholder is hidden
 * and the text goes into the expandable text view.
 */
package com.privovo.reading.course;

import android.view.View;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.ThemeWork;
import com.privovo.reading.binding.ThemeWorkBinding;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.BindingPresenter;
import com.privovo.reading.utils.StringUtil;

import retrofit2.Call;

public class ThemeWorkTask extends BindingPresenter<ThemeWork> {

    private ThemeWorkBinding workBinding;
    private String workId;

    public ThemeWorkTask(ThemeWorkBinding binding, String workId) {
        // The binding's footer goes to the base class, while the whole binding is kept for
        // handleData.
        super(binding.footer);
        workBinding = binding;
        this.workId = workId;
    }

    @Override
    protected Call<ResultInfo<ThemeWork>> createCall() {
        return ApiClient.courseApi.getThemeWork(workId, ReadingApp.getCurrentUserId());
    }

    @Override
    protected void handleData(ThemeWork result) {
        workBinding.setWork(result);
        if (StringUtil.isBlank(result.getInitialWork())) {
            // In this branch expandTextView keeps whatever text it already had.
            workBinding.doHomeworkText.setVisibility(View.VISIBLE);
            workBinding.doHomeworkText.setText("功能开发中~~");
        } else {
            workBinding.doHomeworkText.setVisibility(View.GONE);
            workBinding.expandTextView.setText(result.getInitialWork());
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

}
