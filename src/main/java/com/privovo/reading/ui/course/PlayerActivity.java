/*
 * Plays a course video with the GSY player and shows four tabbed fragments under it. initData
 * takes the course and trial flag from saved state or the launching intent, starts CourseLoadTask
 * with this activity and the course id, and builds the tabs. playCourse takes a Course, plays its
 * free or full video according to the trial flag, and posts its preview text on EventBus. The
 * playback position is stored per course id in PrefsUtil: it is saved on stop, on back and on
 * destroy while playing, read back as the seek start, and reset to 0 when a video completes.
 * Learning progress goes out through CourseProgressTask, as 0 when a video is prepared and 1 when
 * it finishes.
 */
package com.privovo.reading.ui.course;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.player.BokeccPlayerManager;
import com.privovo.reading.adapter.TabPagerAdapter;
import com.privovo.reading.binding.VideoTabsBaseBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Course;
import com.privovo.reading.callback2.TabEntity;
import com.privovo.reading.event.LabelHolder;
import com.privovo.reading.course.CourseProgressTask;
import com.privovo.reading.course.CourseLoadTask;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.ToastUtil;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends BaseActivity{

    /**
     * Created in initData with this activity and the current course id; load starts the detail
     * request.
     */
    private CourseLoadTask courseLoader;

    /**
     * One instance is reused for every progress report, and each report sets the course before
     * load, so it carries the course's latest learningProgress.
     */
    private CourseProgressTask progressUploader;

    private VideoTabsBaseBinding binding;

    private OrientationUtils orientationUtils;

    private Course course;

    /**
     * Set by the prepared, start, resume and thumb callbacks; onDestroy releases the player only
     * when this is true.
     */
    private boolean videoStarted = false;
    /**
     * True after a stop click or onPause, false again on any start or resume callback;
     * onConfigurationChanged pauses the player again while it is true.
     */
    private boolean videoPaused = false;

    /**
     * The title and the two icon arrays are parallel by index and must have the same length,
     * because initTabs walks all three with the title count and builds the fragments in the same
     * order.
     */
    private String[] tabTitles = {"预习", "测验", "问答", "笔记"};
    private int[] tabIcons = {R.mipmap.foot_preview, R.mipmap.foot_test, R.mipmap.foot_answer, R.mipmap.foot_note};
    private int[] tabIconsChecked = {R.mipmap.foot_preview_checked, R.mipmap.foot_test_checked, R.mipmap.foot_answer_checked, R.mipmap.foot_note_checked};

    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    private List<Fragment> fragments;

    private TabPagerAdapter pagerAdapter;

    /**
     * Trial mode: the free video id is played, the trial-end dialog appears on completion, and the
     * flag is passed to the test, Q&A and note fragments.
     */
    private boolean tryToSee = false;

    /**
     * True from onPause until onResume, so onConfigurationChanged does nothing while the screen is
     * hidden.
     */
    private boolean inBackground = false;

    @Override
    protected void restoreUser(Bundle savedInstanceState) {
        super.restoreUser(savedInstanceState);
        course = (Course) savedInstanceState.getSerializable("course");
        tryToSee = savedInstanceState.getBoolean("course_try_to_see", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (course != null) {
            outState.putSerializable("course", course);
        }
        // Only true is written; a missing key restores as false through the default, which gives
        // the same result.
        if (tryToSee) {
            outState.putBoolean("course_try_to_see", tryToSee);
        }
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player);
        binding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        binding.videoPlayer.getTitleTextView().setSingleLine(true);
        binding.videoPlayer.getTitleTextView().setEllipsize(TextUtils.TruncateAt.END);
        binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        //设置自定义的播放管理类
        PlayerFactory.setPlayManager(BokeccPlayerManager.class);

        // After this course must not be null, because the title, CourseLoadTask and initTabs all
        // dereference it.
        if (course == null) {
            course = (Course) getIntent().getSerializableExtra("course");
        }
        if (!tryToSee) {
            tryToSee = getIntent().getBooleanExtra("course_try_to_see", false);
        }
        progressUploader = new CourseProgressTask();
        binding.videoPlayer.getTitleTextView().setText(course.getCourseName());
        //加载课程详情
        courseLoader = new CourseLoadTask(this, course.getCourseId());
        courseLoader.load();
        // The tabs are built from the course known at launch; PreviewFragment later gets newer
        // text from the LabelHolder that playCourse posts.
        initTabs();
    }

    /**
     * Replaces the current course, so later position saves and progress reports use this course's
     * id. With tryToSee true the free video id is played, otherwise the full video id.
     */
    public void playCourse(Course course) {
        this.course = course;
        if (tryToSee) {
            playVideo(this.course.getFreeVideoId(), this.course.getCourseName());
        } else {
            playVideo(this.course.getVideoId(), this.course.getCourseName());
        }
        // The preview reaches PreviewFragment.onPreviewEvent, which replaces the text it showed
        // from its arguments.
        EventBus.getDefault().post(new LabelHolder(this.course.getCoursePreview()));
    }

    /**
     * Sets up the one player for a video: setUp first, then options and listeners, with a new
     * OrientationUtils on each call. The seek start is the saved position for the course id, 0
     * when none is stored, and the wifi tip is shown unless the wifi_switch pref is true.
     */
    private void playVideo(String vid, String title) {
        //设置播放地址和标题
        binding.videoPlayer.setUp(vid, false, title);
        //从设置中获取是否需要提示流量用量
        boolean notNeedTip = PrefsUtil.getBoolean(ReadingApp.getAppContext(), "wifi_switch", false);
        //获取之前播放进度
        long seekPosition = PrefsUtil.getLong(this, course.getCourseId(), 0L);

        //设置旋转
        orientationUtils = new OrientationUtils(this, binding.videoPlayer);

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orientation is resolved before the window goes fullscreen.
                orientationUtils.resolveByClick();
                //是否可以滑动调整
                binding.videoPlayer.startWindowFullscreen(PlayerActivity.this, true, true);
            }
        });

        //不需要屏幕旋转，还需要设置
        orientationUtils.setEnable(false);

        //是否可以旋转
        binding.videoPlayer.setRotateViewAuto(false);
        //是否开启全屏动画效果
        binding.videoPlayer.setShowFullAnimation(false);
        //全屏时显示锁屏按钮
        binding.videoPlayer.setNeedLockFull(true);
        //是否需要提示WIFI用量
        binding.videoPlayer.setNeedShowWifiTip(!notNeedTip);
        //从上次的保存位置播放视频
        binding.videoPlayer.setSeekOnStart(seekPosition);

        binding.videoPlayer.setIsTouchWiget(true);

        //返回键
        binding.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //锁屏按钮
        binding.videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Unlocking enables orientation handling again and locking disables it;
                // orientationUtils is checked because the listener may fire after it is replaced
                // or cleared.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        //视频事件监听
        binding.videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Every preparation reports progress 0, marking the course as in study, even when
                // playback resumes from a saved position.
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                videoStarted = true;
                videoPaused = false;
                if (PlayerActivity.this.course != null) {
                    //将进度设为在学状态
                    PlayerActivity.this.course.setLearningProgress(0);
                    progressUploader.setCourse(PlayerActivity.this.course);
                    progressUploader.load();
                }
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                //开始播放了才能旋转和全屏
                videoStarted = true;
                videoPaused = false;
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                //开始播放了才能旋转和全屏
                videoStarted = true;
                videoPaused = false;
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                videoStarted = true;
                videoPaused = false;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Reports progress 1 first, then shows the dialog for a trial, and finally stores
                // position 0 so the next play of this course starts from the beginning.
                super.onAutoComplete(url, objects);
                if (PlayerActivity.this.course != null) {
                    PlayerActivity.this.course.setLearningProgress(1);
                    progressUploader.setCourse(PlayerActivity.this.course);
                    progressUploader.load();
                    if (tryToSee) {
                        showTryEndDialog();
                    }
                    //播放完了之后清空该课程的播放进度缓存
                    PrefsUtil.setLong(PlayerActivity.this, course.getCourseId(), 0L);
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                // Saving on a stop click lets the next playVideo for this course seek back to
                // where the user stopped.
                saveSeekPosition();
                videoPaused = true;
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                saveSeekPosition();
                videoPaused = true;
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                super.onClickStartThumb(url, objects);
                videoStarted = true;
                videoPaused = false;
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                ToastUtil.showShort("播放错误！");
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
    }

    /**
     * Builds a dialog that can be dismissed: the positive button only closes it, and the negative
     * button finishes the activity and then dismisses the dialog.
     */
    private void showTryEndDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("温馨提示");
        builder.setMessage("试看结束，请先兑换课程，观看完整课程？");
        builder.setCancelable(true);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back clicks the fullscreen button and returns without leaving the screen.
        // Otherwise the position is saved only while the player is playing, then normal back
        // handling runs.
        if (getVideoPlayer() != null && orientationUtils != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getVideoPlayer().getFullscreenButton().performClick();
                return;
            }
            if (getVideoPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                saveSeekPosition();
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes that arrive while the activity is in the background are ignored completely.
        if (inBackground) return;
        // A state above 0 means the player has moved past its normal state; only then is the
        // change passed to it, and rotation is disabled again afterwards.
        if (getVideoPlayer().getCurrentState() > 0) {
            getVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            //重新设为无法屏幕旋转了，当视频播放时
            orientationUtils.setEnable(false);
        }
        // A pause from a stop click or from onPause stays in force across the configuration
        // change.
        if (videoPaused) {
            binding.videoPlayer.getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    protected void onPause() {
        // The current player, which may be the fullscreen one, is paused, and the flag makes
        // onConfigurationChanged keep it paused.
        binding.videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        videoPaused = true;
        inBackground = true;
    }

    @Override
    protected void onResume() {
        binding.videoPlayer.onVideoPause();
        super.onResume();
        inBackground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The position is read while the player is still playing, before the release below.
        if (getVideoPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            saveSeekPosition();
        }
        // The player is released only if playback started in this activity.
        if (videoStarted) {
            binding.videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Positions are keyed by course id, so each course resumes on its own; nothing is written
     * while course is null.
     */
    private void saveSeekPosition() {
        if (getVideoPlayer() != null && course != null) {
            //保存当前播放位置
            PrefsUtil.setLong(this, course.getCourseId(),
                    getVideoPlayer().getCurrentPositionWhenPlaying());
        }
    }

    /**
     * Returns the player currently in use, which in GSY can be the fullscreen player rather than
     * the one in the layout.
     */
    private GSYBaseVideoPlayer getVideoPlayer() {
        return binding.videoPlayer.getCurrentPlayer();
    }

    /**
     * Builds four tab entries and four fragments in the same order, so tab i and page i match. The
     * offscreen limit of 4 covers the other three pages, so no page is destroyed when swiping. The
     * two listeners below keep the tab bar and the pager in step in both directions.
     */
    private void initTabs() {

        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabEntity(tabTitles[i], tabIconsChecked[i], tabIcons[i]));
        }
        //设置所有页面fragment切换
        binding.viewPager.setOffscreenPageLimit(4);
        fragments = new ArrayList<>();
        fragments.add(PreviewFragment.newInstance(course.getCoursePreview()));
        fragments.add(TestFragment.newInstance(course.getCourseId(), tryToSee));
        fragments.add(CourseQaFragment.newInstance(course.getCourseId(), tryToSee));
        fragments.add(NoteFragment.newInstance(course.getCourseId(), tryToSee));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragments, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);

        //设置底部TAB栏
        binding.tabLayout.setTabData(tabItems);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //同时滑动切换Fragment
                binding.viewPager.setCurrentItem(position);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {
                //重复选中
            }
        });

        //当页面选中时切换底部TAB
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
