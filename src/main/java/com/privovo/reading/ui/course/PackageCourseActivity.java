/*
 * Shows one course package and lets the user buy it. initData asks the server for the package by
 * the id in the launching intent and sets up the theme list. bindData fills the prices, buy button
 * and list when that reply arrives. Buying goes through purchaseCourse, which checks the cached
 * balance against the new price and either offers a recharge or confirms and sends the balance
 * update. The purchase reply comes back under its own request code; it updates the cached user,
 * marks the package paid, unlocks the list and posts CourseSelectedEvent. initData uses binding,
 * so initView has to run before it.
 */
package com.privovo.reading.ui.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v7.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ThemeAdapter;
import com.privovo.reading.base.BaseLoadActivity;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.bean.ThemePackage;
import com.privovo.reading.databinding.ActivityPackageCourseBinding;
import com.privovo.reading.event.ApiResult;
import com.privovo.reading.event.CourseSelectedEvent;
import com.privovo.reading.mvp.common.DataRequest;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.ui.me.RechargeManageActivity;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.RequestCode;
import com.privovo.reading.utils.AppInfoUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class PackageCourseActivity extends BaseLoadActivity {

    private ActivityPackageCourseBinding binding;
    private ThemeAdapter themeAdapter;
    /**
     * Kept as a field because the confirm dialog's positive button fires it later; its replies
     * reach bindData under BUY_PACKAGE.
     */
    private DataRequest<Integer> purchaseRequest;
    /**
     * Null until the THEME_PACKAGE reply arrives; the buy button, bindData and purchaseCourse all
     * read it.
     */
    private ThemePackage themePackage;

    @Override
    protected void initData() {
        String packageCourseId = getIntent().getStringExtra("package_course_id");
        // The reply is delivered to bindData tagged with RequestCode.THEME_PACKAGE, which is how
        // it is told apart from purchase replies.
        DataRequest<ThemePackage> request = new DataRequest<>(tag, RequestCode.THEME_PACKAGE);
        request.execute(ApiClient.courseApi.getThemePackage(packageCourseId));

        purchaseRequest = new DataRequest<>(tag, RequestCode.BUY_PACKAGE);

        themeAdapter = new ThemeAdapter(R.layout.item_package_course, 7);
        themeAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                // The adapter hands back the clicked item as Object; the cast holds because the
                // list is filled only from themePackage.getThemes().
                Theme theme = (Theme) object;
                Intent intent = new Intent(PackageCourseActivity.this, CourseActivity.class);
                // PurchasedCourseActivity uses the same "theme" extra key when it opens
                // CourseActivity.
                intent.putExtra("theme", theme);
                startActivity(intent);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.rvCourse.setLayoutManager(llm);
        binding.rvCourse.setAdapter(themeAdapter);
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_package_course);

        // Scale the cover height to the 1080x600 design ratio
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.ivCover.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives a
        // 600-pixel cover, a 720-pixel one gives 400.
        params.height = AppInfoUtil.getScreenWidth(this) * 600 / 1080;
        binding.ivCover.setLayoutParams(params);

        // setFlags replaces all paint flags with strike-through alone, so the old price is drawn
        // crossed out.
        binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // themePackage is only set in bindData, so if this runs before the package reply the
        // button starts disabled until bindData enables it.
        if (themePackage == null) {
            binding.btnBuy.setEnabled(false);
        } else  {
            if (themePackage.getPaid() == 1) {
                binding.btnBuy.setVisibility(View.GONE);
            } else {
                binding.btnBuy.setText("购买全部课程");
                binding.btnBuy.setVisibility(View.VISIBLE);
            }
            binding.btnBuy.setEnabled(true);
        }

        binding.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paid is 1 once bought and 0 otherwise; only the unpaid state starts a purchase.
                if (themePackage.getPaid() == 0) {
                    purchaseCourse();
                }
            }
        });
    }

    @Override
    public void bindData(ApiResult result) {
        // Both requests share this callback; the request code tells which reply this is.
        if (result.getRequestCode() == RequestCode.THEME_PACKAGE) {
            themePackage = (ThemePackage) result.getData();
            binding.setThemePackage(themePackage);

            // A paid package hides the button entirely rather than disabling it; an unpaid one
            // shows the buy-all text.
            if (themePackage.getPaid() == 1) {
                binding.btnBuy.setVisibility(View.GONE);
            } else {
                binding.btnBuy.setVisibility(View.VISIBLE);
                binding.btnBuy.setText("购买全部课程");
            }
            binding.btnBuy.setEnabled(true);

            binding.tvNewPrice.setText("￥" + themePackage.getNewPrice() + "元");
            binding.tvOldPrice.setText("原价：" + themePackage.getOldPrice() + "元");
            // Tells the adapter whether the themes are unlocked before handing it the items, so
            // rows are drawn in the right state.
            themeAdapter.setPaid(themePackage.getPaid() == 1);
            themeAdapter.setItems(themePackage.getThemes());
        } else if (result.getRequestCode() == RequestCode.BUY_PACKAGE) {
            // The server answers the purchase with the new balance; a negative value means the
            // purchase was refused and nothing local changes.
            Integer balance = (Integer) result.getData();
            if (balance >= 0) {
                ReadingApp.getCurrentUser().setBalance(balance);
                // Re-caches the user so later reads see the new balance; the lifetime argument is
                // 60*60*24*30 = 2,592,000, thirty days if counted in seconds.
                CacheUtil.putCache(ReadingApp.getContext(), "user_", ReadingApp.getCurrentUser(), 60 * 60 * 24 * 30);

                themePackage.setPaid(1);
                binding.btnBuy.setVisibility(View.GONE);
                // Only the paid flag changes, not the items, so notifyDataSetChanged is needed to
                // redraw the rows as unlocked.
                themeAdapter.setPaid(true);
                themeAdapter.notifyDataSetChanged();

                ToastUtil.showShort("购买成功！");
                // PurchasedCourseActivity subscribes to this event and reloads its list of bought
                // courses.
                EventBus.getDefault().post(new CourseSelectedEvent());
            } else {
                ToastUtil.showShort("购买失败！");
            }
        }
    }

    private void purchaseCourse() {
        // A null balance is treated like too little money, so the user is sent to the recharge
        // prompt instead of the server. The check uses the locally cached balance.
        if (ReadingApp.getCurrentUser().getBalance() == null || ReadingApp.getCurrentUser().getBalance() < themePackage.getNewPrice()) {
            showInsufficientBalanceDialog();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setTitle("购买课程");
            builder.setMessage("花费" + themePackage.getNewPrice() + "元购买课程？");
            builder.setCancelable(true);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the user id, the package id and its new price; the reply returns to
                    // bindData under BUY_PACKAGE.
                    purchaseRequest.execute(ApiClient.userApi.updateBalance(ReadingApp.getCurrentUserId(), "1", themePackage.getPackageId(), themePackage.getNewPrice()));
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Only offers to open RechargeManageActivity; nothing is bought from here, so after recharging
     * the user has to press buy again.
     */
    private void showInsufficientBalanceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("温馨提示");
        builder.setMessage("余额不足，请先充值。");
        builder.setCancelable(true);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityUtils.startActivity(PackageCourseActivity.this, RechargeManageActivity.class);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
