/*
 * Hosts the main screen: a footer of five tabs over a shared content frame, a bubble popup for the
 * course in progress and a badge on the Me tab. initView inflates the layout, asks for runtime
 * permissions and builds the popup. initData registers for EventBus events and settles the
 * logged-in user; when one exists, it starts the two loaders and shows tab 0. Tabs 0, 1, 3 and 4
 * swap lazily created fragments in one transaction, while tab 2 only opens the popup. Three
 * main-thread subscribers keep the popup's course and the badge count current, and back must be
 * pressed twice within two seconds to exit.
 */
package com.privovo.reading.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.binding.MainBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Course;
import com.privovo.reading.bean.User;
import com.privovo.reading.bean.UserCourse;
import com.privovo.reading.event.UserCourseHolder;
import com.privovo.reading.event.CourseHolder;
import com.privovo.reading.event.NumberHolder;
import com.privovo.reading.home.CurrentCourseTask;
import com.privovo.reading.home.MessageCountTask;
import com.privovo.reading.ui.course.CourseFragment;
import com.privovo.reading.ui.course.PlayerActivity;
import com.privovo.reading.ui.forum.ForumFragment;
import com.privovo.reading.ui.home.HomeFragment;
import com.privovo.reading.ui.login.LoginActivity;
import com.privovo.reading.ui.me.MeFragment;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.AppInfoUtil;
import com.privovo.reading.utils.AppManager;
import com.privovo.reading.utils.DensityUtils;
import com.privovo.reading.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts at 0, so the first back press is always more than two seconds after it and only shows
     * the toast.
     */
    private long lastBackPressTime = 0;
    private PopupWindow popupWindow;
    private BubbleLayout bubbleLayout;
    private MainBinding binding;

    private HomeFragment homeFragment;
    private CourseFragment courseFragment;
    private ForumFragment forumFragment;
    private MeFragment meFragment;

    private CurrentCourseTask courseLoader;
    private MessageCountTask messageCountLoader;

    private QBadgeView badgeView;
    /**
     * Null until a course event arrives; the bubble click opens the player only once this is set,
     * and shows a toast otherwise.
     */
    private Course currentCourse;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        requestPermissions();

        // Inflated without a parent, so it has no size until measured; showFragment measures it
        // before positioning the popup.
        bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.view_popup_bubble, null);
        bubbleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCourse != null) {
                    Intent intent = new Intent(HomeActivity.this, PlayerActivity.class);
                    intent.putExtra("course", currentCourse);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort("暂无学习数据或数据加载中！");
                }
            }
        });

        popupWindow = BubblePopupHelper.create(this, bubbleLayout);
    }

    /**
     * onFailed reacts only to request code 100, the one used in requestPermissions, and only when
     * the library reports a permission as denied for good. It then shows the library's dialog
     * leading to system settings under code 200. A granted result needs no action.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100 && AndPermission.hasAlwaysDeniedPermission(HomeActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(HomeActivity.this, 200)
                        .setTitle("权限申请失败")
                        .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                        .setPositiveButton("好，去设置").show();
            }
        }
    };

    private void requestPermissions() {
        RationaleListener listener = new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                AndPermission.rationaleDialog(HomeActivity.this, rationale).show();
            }
        };

        // Asks for all five permissions in one request; if the system wants a rationale first, the
        // listener above shows the library's rationale dialog.
        AndPermission.with(this)
                .requestCode(100)
                .rationale(listener)
                .permission(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .callback(permissionCallback)
                .start();
    }

    @Override
    protected void initData() {
        // Registered before the login check, so even when the relogin path returns early the
        // activity receives events until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        User user = (User) getIntent().getSerializableExtra("user");
        // A user already held by the app wins over the one in the intent. The intent's user is
        // stored only when the app has none. With neither, the dialog is shown and no loaders or
        // tab are started.
        if (user == null && ReadingApp.getCurrentUser() == null) {
            showReloginDialog();
            return;
        } else if (ReadingApp.getCurrentUser() == null) {
            ReadingApp.setUser(user);
        }

        courseLoader = new CurrentCourseTask();
        courseLoader.load();

        messageCountLoader = new MessageCountTask();
        messageCountLoader.load();

        switchTab(0);
    }

    /**
     * The dialog is cancelable, so dismissing it without the button leaves this activity open with
     * no tab content; only the button opens LoginActivity and finishes.
     */
    private void showReloginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请重新登录");
        builder.setMessage("用户登录信息失效,请重新登录!");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityUtils.startActivity(HomeActivity.this, LoginActivity.class);
                HomeActivity.this.finish();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        // Maps each footer item to its tab index, 0 to 4; any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_foot_home:
                switchTab(0);
                break;
            case R.id.rl_foot_course:
                switchTab(1);
                break;
            case R.id.rl_foot_progress:
                switchTab(2);
                break;
            case R.id.rl_foot_forum:
                switchTab(3);
                break;
            case R.id.rl_foot_me:
                switchTab(4);
                break;
            default:
                break;
        }
    }

    private void switchTab(int type) {
        // Each icon and label pair is selected exactly when its index matches, so tab 2 is marked
        // selected even though the previous fragment stays on screen under the popup.
        binding.homeIcon.setSelected(type == 0);
        binding.homeText.setSelected(type == 0);

        binding.courseIcon.setSelected(type == 1);
        binding.courseText.setSelected(type == 1);

        binding.progressIcon.setSelected(type == 2);
        binding.progressText.setSelected(type == 2);

        binding.forumIcon.setSelected(type == 3);
        binding.forumText.setSelected(type == 3);

        binding.meIcon.setSelected(type == 4);
        binding.meText.setSelected(type == 4);

        showFragment(type);
    }

    private void showFragment(int type) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Tab 2 leaves the fragments as they are, so the current one stays visible behind the
        // popup; every other tab first hides all fragments created so far, then shows its own.
        if (type != 2) {
            if (homeFragment != null) {
                trans.hide(homeFragment);
            }
            if (courseFragment != null) {
                trans.hide(courseFragment);
            }
            if (forumFragment != null) {
                trans.hide(forumFragment);
            }
            if (meFragment != null) {
                trans.hide(meFragment);
            }
        }

        switch (type) {
            case 0:
                // Fragments are created on first use and kept, so hide and show preserve their
                // state between switches instead of recreating them.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    trans.add(R.id.fl_main_content, homeFragment);
                }
                trans.show(homeFragment);
                break;
            case 1:
                if (courseFragment == null) {
                    courseFragment = new CourseFragment();
                    trans.add(R.id.fl_main_content, courseFragment);
                }
                trans.show(courseFragment);
                break;
            case 2:
                // The popup content has width 0 until laid out; measure(0, 0) passes UNSPECIFIED
                // specs so it reports its natural size for the centering below.
                if (popupWindow.getContentView().getMeasuredWidth() <= 0) {
                    bubbleLayout.measure(0, 0);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Centers the popup horizontally: a 1080 px screen and a 400 px popup give x =
                    // 340. The negative offset of 50 dp, which is 150 px at density 3, moves it up
                    // from the footer's bottom edge.
                    int x = (AppInfoUtil.getScreenWidth(this) - popupWindow.getContentView().getMeasuredWidth()) / 2;
                    popupWindow.showAsDropDown(binding.footerLayout, x, -DensityUtils.dp2px(ReadingApp.getAppContext(), 50.0F));
                } else {
                    // Older releases place it with showAtLocation instead, using bottom gravity
                    // and a 50 dp vertical offset.
                    popupWindow.showAtLocation(binding.footerLayout, Gravity.BOTTOM, 0, DensityUtils.dp2px(ReadingApp.getAppContext(), 50.0F));
                }
                break;
            case 3:
                if (forumFragment == null) {
                    forumFragment = new ForumFragment();
                    trans.add(R.id.fl_main_content, forumFragment);
                }
                trans.show(forumFragment);
                break;
            case 4:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    trans.add(R.id.fl_main_content, meFragment);
                }
                trans.show(meFragment);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, though the change is not kept if the activity is recreated from that state.
        trans.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms after the initial 0 shows the toast and records 10000. A
        // press at 11500 is within 2000 ms and exits. A press at 12500 would instead show the
        // toast again and restart the window.
        long now = System.currentTimeMillis();
        if ((now - lastBackPressTime) > 2000) { //将两次返回点击间隔设为2秒
            ToastUtil.showResId(R.string.msg_exit);
            lastBackPressTime = now;
        } else { //否则退出
            AppManager.getInstance().exitApp(ReadingApp.getAppContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentCourseEvent(UserCourseHolder holder) {
        // The existing Course object is reused and only its id, name and theme id are overwritten,
        // so other fields from an earlier CourseHolder event remain.
        UserCourse userCourse = holder.getUserCourse();
        if (this.currentCourse == null) {
            this.currentCourse = new Course();
        }
        this.currentCourse.setCourseId(userCourse.getCourseId());
        this.currentCourse.setCourseName(userCourse.getCourseName());
        this.currentCourse.setThemeId(userCourse.getThemeId());

        TextView tvTip = (TextView) bubbleLayout.findViewById(R.id.tv_current_course);
        tvTip.setText(this.currentCourse.getCourseName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCourseStateEvent(CourseHolder holder) {
        // Replaces the whole course object, unlike the event above, which patches only three
        // fields of the current one.
        currentCourse = holder.getCourse();
        TextView tvTip = (TextView) bubbleLayout.findViewById(R.id.tv_current_course);
        tvTip.setText(currentCourse.getCourseName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessageCountEvent(NumberHolder holder) {
        // The badge is built and bound to the Me label on the first count event; later events only
        // change the number.
        if (badgeView == null) {
            badgeView = new QBadgeView(this);
            badgeView.bindTarget(binding.meText);
            badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
            badgeView.setGravityOffset(1.0f, true);
            badgeView.setBadgeTextSize(10.0f, true);
            badgeView.setBadgeNumber(holder.getNumber());
        } else {
            badgeView.setBadgeNumber(holder.getNumber());
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initData, which runs on every path, so the bus keeps no
        // reference to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
