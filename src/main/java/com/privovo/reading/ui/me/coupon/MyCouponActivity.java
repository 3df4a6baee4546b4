/*
 * Lists the user's coupons in a refreshable list and lets them redeem a typed code. The redeem
 * request is sent through a DataRequest built with this screen's tag, and bindData handles the
 * answer, reloading the list when it reports success.
 */
package com.privovo.reading.ui.me.coupon;

import android.view.View;

import android.databinding.DataBindingUtil;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.CouponDiscountAdapter;
import com.privovo.reading.base.BaseLoadActivity;
import com.privovo.reading.databinding.ActivityMyCouponBinding;
import com.privovo.reading.event.ApiResult;
import com.privovo.reading.loader.list.CouponListPresenter;
import com.privovo.reading.mvp.common.DataRequest;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

public class MyCouponActivity extends BaseLoadActivity {
    private ActivityMyCouponBinding binding;
    private CouponListPresenter listPresenter;
    private CouponDiscountAdapter discountAdapter;
    private DataRequest<Integer> exchangePresenter;

    @Override
    protected void initData() {
        discountAdapter = new CouponDiscountAdapter(R.layout.item_coupon_discount, 7);
        // This uses views from binding, which initView assigns, so initView must have run before
        // this method.
        listPresenter = new CouponListPresenter(binding.refreshLayout, binding.recyclerView, discountAdapter);
        listPresenter.refresh();

        exchangePresenter = new DataRequest<>(tag);
        binding.btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed, so input made only of spaces counts as blank and sends no
                // request.
                String code = binding.etCode.getText().toString().trim();
                if (StringUtil.isBlank(code)) {
                    ToastUtil.showShort("请输入兑换码！");
                    return;
                }
                // The current user's id is sent along with the code. The outcome is handled in
                // bindData, not here.
                exchangePresenter.execute(ApiClient.userApi.exchangeCoupon(ReadingApp.getCurrentUserId(), code));
            }
        });
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_coupon);
        binding.titleBar.titleText.setText("我的卡券");
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void bindData(ApiResult result) {
        // The result data is read as an Integer count. Null, zero or a negative value such as 0
        // shows the failure toast. A positive count such as 1 reloads the list so the change
        // shows. Any other payload type would throw ClassCastException at this cast.
        Integer count = (Integer) result.getData();
        if (count != null && count.intValue() > 0) {
            listPresenter.refresh();
            ToastUtil.showShort("兑换成功！");
        } else {
            ToastUtil.showShort("兑换失败！");
        }
    }
}
