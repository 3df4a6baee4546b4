/*
 * Shows a centered dialog for buying a course with its full price and, when a discount coupon is
 * chosen and the checkbox is ticked, the reduced price. Tapping the coupon text or the arrow opens
 * DiscountCouponPopup with the same coupon list and the current coupon id. When that popup
 * detaches it posts a CouponIdEvent, which onSelectedCouponEvent receives on the main thread to
 * replace selectedCoupon and refresh the text. Confirm posts a CouponChoiceEvent and dismisses.
 * The popup registers with EventBus in its constructor and unregisters when it is detached from
 * the window.
 */
package com.privovo.reading.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.UserCoupon;
import com.privovo.reading.event.CouponChoiceEvent;
import com.privovo.reading.event.CouponIdEvent;
import com.privovo.reading.utils.StringUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买课程
 */
public class BuyCoursePopup extends CenterPopupView {

    /**
     * Coupons offered for this purchase; the same list is handed to DiscountCouponPopup, so the
     * ids it reports can be matched back against it here.
     */
    private List<UserCoupon> coupons;
    private Integer price;
    /**
     * Coupon currently shown; it starts as the first coupon and becomes null when the picker
     * reports a blank id.
     */
    private UserCoupon selectedCoupon;
    private TextView originalPriceView;
    private TextView purchasePriceView;
    private TextView couponView;
    private CheckBox useCouponCheckBox;

    public BuyCoursePopup(Context context, List<UserCoupon> coupons, Integer price) {
        super(context);
        this.coupons = coupons;
        this.price = price;
        // The first coupon is preselected, so the list must hold at least one element or get(0)
        // throws.
        selectedCoupon = this.coupons.get(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_popup_buy_course;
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
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView rightArrowView = findViewById(R.id.iv_right_arrow);
        useCouponCheckBox = findViewById(R.id.rb_use_coupon);
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed because the box can be ticked while no coupon is
                // selected; in that case the purchase is reported as without a coupon, with an
                // empty id.
                if (useCouponCheckBox.isChecked() && selectedCoupon != null) {
                    EventBus.getDefault().post(new CouponChoiceEvent(true, selectedCoupon.getUserCouponId()));
                } else {
                    EventBus.getDefault().post(new CouponChoiceEvent(false, ""));
                }
                dismiss();
            }
        });
        useCouponCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePriceText();
            }
        });
        originalPriceView = findViewById(R.id.tv_original_price);
        originalPriceView.setText("原价" + price + "元");
        purchasePriceView = findViewById(R.id.tv_purchase_price);
        couponView = findViewById(R.id.tv_coupon);
        // updatePriceText reads couponView, purchasePriceView and useCouponCheckBox, so all three
        // must be found before this first call.
        updatePriceText();
        rightArrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscountCouponPopup();
            }
        });
        couponView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscountCouponPopup();
            }
        });
    }

    /**
     * Rewrites the coupon label and the price to pay from selectedCoupon and the checkbox. The
     * full price is shown unless a coupon exists and the box is ticked. Example: price 100 and
     * coupon value 8 give Math.round(100 * 8 / 10f) = 80.
     */
    private void updatePriceText() {
        if (selectedCoupon == null) {
            couponView.setText("请选择折扣券");
            purchasePriceView.setText("花费" + price + "元购买课程");
        } else {
            couponView.setText(selectedCoupon.getCouponMoney() + "折券");
            if (useCouponCheckBox.isChecked()) {
                // the coupon value is a discount in tenths of the price
                purchasePriceView.setText("花费" + Math.round(price * selectedCoupon.getCouponMoney() / 10f) + "元购买课程");
            } else {
                purchasePriceView.setText("花费" + price + "元购买课程");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedCouponEvent(CouponIdEvent event) {
        // A blank id means no coupon was chosen in the picker, so both the selection and the
        // checkbox are cleared.
        if (StringUtil.isBlank(event.getCouponId())) {
            selectedCoupon = null;
            useCouponCheckBox.setChecked(false);
            updatePriceText();
            return;
        }
        // An id that matches no coupon leaves the previous selection unchanged. If several coupons
        // share the id, the last match wins. A match also ticks the checkbox so the discounted
        // price shows at once.
        for (int i = 0; i < coupons.size(); i ++) {
            if (event.getCouponId().equals(coupons.get(i).getUserCouponId())) {
                selectedCoupon = coupons.get(i);
                useCouponCheckBox.setChecked(true);
                updatePriceText();
            }
        }
    }

    private void showDiscountCouponPopup() {
        // Passes an empty id when nothing is selected, so the picker gets no coupon to mark.
        String couponId = selectedCoupon != null ? selectedCoupon.getUserCouponId() : "";
        XPopup.Builder builder = new XPopup.Builder(getContext());
        BasePopupView popupView = new DiscountCouponPopup(getContext(), coupons, couponId);
        builder.asCustom(popupView);
        popupView.show();
    }
}
