/*
 * Course detail screen for one theme. It has a header sized from the screen width, details loaded
 * by CourseDetailPresenter, and an action button whose label decides whether a tap redeems the
 * course or jumps to the lessons tab. The theme comes from saved state or the launching intent and
 * is replaced by ThemeHolder events. Redeeming checks the user's balance against the price, asks
 * for confirmation and runs PurchaseThemeTask; a NameHolder event then switches the button and tab
 * to the learning state and marks the theme paid. The share icon builds a one-key share from the
 * theme's name, syllabus and image.
 */
package com.privovo.reading.ui.course;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.binding.CourseDetailBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.event.ThemeHolder;
import com.privovo.reading.event.NameHolder;
import com.privovo.reading.course.PurchaseThemeTask;
import com.privovo.reading.course.CourseDetailPresenter;
import com.privovo.reading.utils.AppInfoUtil;
import com.privovo.reading.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseActivity extends BaseActivity implements View.OnClickListener {
    private CourseDetailBinding binding;
    private CourseDetailPresenter coursePresenter;
    private PurchaseThemeTask purchasePresenter;

    private Theme theme;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course);
        // Registered here and unregistered in onDestroy, so the two subscriber methods only fire
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void restoreUser(Bundle savedInstanceState) {
        super.restoreUser(savedInstanceState);
        theme = (Theme) savedInstanceState.getSerializable("theme");
    }

    @Override
    protected void initData() {
        if (theme == null) {
            theme = (Theme) getIntent().getSerializableExtra("theme");
        }

        purchasePresenter = new PurchaseThemeTask(this);

        // header height keeps a 1080:600 ratio to the screen width
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.headerLayout.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 720-pixel-wide screen gives 720 *
        // 600 / 1080 = 400, whereas 720 / 1080 would truncate to 0 first.
        params.height = AppInfoUtil.getScreenWidth(this) * 600 / 1080;
        binding.headerLayout.setLayoutParams(params);

        coursePresenter = new CourseDetailPresenter(this, binding, theme.getThemeId());
        coursePresenter.load();

        binding.backIcon.setOnClickListener(this);
        binding.courseButton.setOnClickListener(this);
        binding.shareIcon.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (theme != null) {
            outState.putSerializable("theme", theme);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_course:
                // The button's current text is the state: the redeem label starts a purchase, the
                // start-learning label switches to the second tab, and any other text does
                // nothing.
                if (binding.courseButton.getText().equals("兑换课程")) {
                    exchangeCourse();
                } else if (binding.courseButton.getText().equals("开始学习")) {
                    binding.tabLayout.setCurrentTab(1);
                }
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_share:
                share();
                break;
        }
    }

    private void share() {
        // Name and syllabus may still be null while details load, so sharing waits until they are
        // present.
        if (theme == null || theme.getThemeName() == null || theme.getSyllabus() == null) {
            ToastUtil.showShort("数据加载中，请加载完成后分享！");
            return;
        }

        final OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();

        oks.setTitle(theme.getThemeName());
        oks.setTitleUrl("http://www.course-share.example/share.html?themeId=" + theme.getThemeId() + "&platform=mobile");
        oks.setText(theme.getSyllabus());
        oks.setImageUrl("http://www.course-share.example/attach/" + theme.getIllustrationPathSmall());
        oks.setUrl("http://www.course-share.example/share.html?themeId=" + theme.getThemeId() + "&platform=mobile");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://www.course-share.example/");

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String name = platform.getName();
                // A success toast is shown for every platform except the two named ones; a null
                // name also gets the toast.
                if (name == null || !name.equals("Wechat") && !name.equals("WechatMoments")) {
                    ToastUtil.showShort("分享成功！");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showShort("分享失败！");
                CrashReport.postCatchedException(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        oks.show(this);
    }

    private void exchangeCourse() {
        // A null price means details are not loaded yet, so the purchase is refused with a
        // please-wait message.
        if (theme.getPrice() == null) {
            ToastUtil.showShort("数据加载中，请稍后购买。");
            return;
        }

        // The confirm dialog appears only when a balance is known and covers the price; for
        // example, a balance of 50 and a price of 30 opens it, while 20 against 30 or a null
        // balance shows the top-up toast.
        if (ReadingApp.getCurrentUser().getBalance() != null && ReadingApp.getCurrentUser().getBalance() >= theme.getPrice()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);

            alertDialog.setTitle("兑换课程");
            alertDialog.setMessage("花费" + theme.getPrice() + "阅读豆兑换课程？");
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The third argument is false here, whereas the course list passes
                            // true for the same call.
                            purchasePresenter.setParams(theme, theme.getPrice(), false);
                            purchasePresenter.load();
                            dialog.dismiss();
                        }
                    });

            alertDialog.create().show();
        } else {
            ToastUtil.showShort("余额不足，请先充值！");
        }
    }

    /**
     * Reports whether the theme is unlocked: a positive price with a paid flag of null or 0 counts
     * as unpaid, and then the button gets the redeem label and style and false is returned; free
     * or paid themes return true without touching the button.
     */
    public boolean checkPaid() {
        if (theme.getPrice() >0 && (theme.getPaid() == null || theme.getPaid().equals(0))) {
            binding.courseButton.setText("兑换课程");
            binding.courseButton.setBackgroundResource(R.drawable.bg_btn_corner_primary);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reacts to every NameHolder without comparing its name to this theme, setting the learning
     * label, opening the second tab and marking the theme paid locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAfterBuyEvent(final NameHolder e) {
        binding.courseButton.setText("开始学习");
        binding.tabLayout.setCurrentTab(1);
        theme.setPaid(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateThemeEvent(ThemeHolder obj) {
        theme = obj.getTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
