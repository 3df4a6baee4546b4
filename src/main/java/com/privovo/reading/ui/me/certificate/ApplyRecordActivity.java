/*
 * Shows the user's certificate applications in a refreshable list; ApplyRecordPresenter gets the
 * RecyclerView, the refresh layout and the adapter, and loads the records when refresh is called.
 */
package com.privovo.reading.ui.me.certificate;

import android.view.View;

import android.databinding.DataBindingUtil;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ApplyRecordAdapter;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.databinding.ActivityApplyRecordBinding;
import com.privovo.reading.mvp.presenter.ApplyRecordPresenter;

public class ApplyRecordActivity extends BaseActivity {

    private ActivityApplyRecordBinding binding;

    @Override
    protected void initData() {
        ApplyRecordAdapter adapter = new ApplyRecordAdapter(R.layout.item_apply_record, 2);
        // Reads binding, which initView creates, so initView has to run first.
        new ApplyRecordPresenter(binding.rvRecord, binding.refreshLayout, adapter).refresh();
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_record);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
