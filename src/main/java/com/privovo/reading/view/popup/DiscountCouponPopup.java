/*
 * Lists the coupons for a course purchase in a vertical RecyclerView and lets the user pick one,
 * starting from the id passed in. It sends no event while it is open. When the popup detaches from
 * the window, whether through the close button or any other dismissal, it posts a CouponIdEvent
 * holding the adapter's selected id, which BuyCoursePopup uses to update its choice.
 */
package com.privovo.reading.view.popup;

import android.content.Context;
import android.view.View;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.R;
import com.privovo.reading.adapter.DiscountCouponAdapter;
import com.privovo.reading.bean.UserCoupon;
import com.privovo.reading.event.CouponIdEvent;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择购买课程优惠券
 */
public class DiscountCouponPopup extends CenterPopupView {

    private List<UserCoupon> coupons;
    /**
     * Initial selection handed to the adapter; BuyCoursePopup passes an empty string when it has
     * no coupon.
     */
    private String selectedCouponId;
    private RecyclerView listView;
    private DiscountCouponAdapter adapter;

    public DiscountCouponPopup(Context context, List<UserCoupon> coupons, String selectedCouponId) {
        super(context);
        this.coupons = coupons;
        this.selectedCouponId = selectedCouponId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_popup_discount_coupon;
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = findViewById(R.id.rv_list_view);
        // The adapter holds the live selection; it starts from selectedCouponId and is what gets
        // reported on detach.
        adapter = new DiscountCouponAdapter(R.layout.item_popup_coupon_discount, 12, selectedCouponId);
        adapter.setItems(coupons);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onDetachedFromWindow() {
        // adapter is set only in onCreate, so nothing is posted if the popup detaches before being
        // created. Otherwise the event is sent before super runs on every dismissal, the close
        // button included, so closing also reports the current selection.
        if (adapter != null) {
            EventBus.getDefault().post(new CouponIdEvent(adapter.getSelectedCouponId()));
        }
        super.onDetachedFromWindow();
    }
}
