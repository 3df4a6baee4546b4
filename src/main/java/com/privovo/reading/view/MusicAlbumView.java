/*
 * Plays a course's audio stream over a pager of images and turns the pager to the image whose
 * breakpoint time the playback reaches. setCourse binds the breakpoints to the pager and starts
 * async preparation of a MediaPlayer; onPrepared starts playback, and a handler then polls the
 * position every 500 ms, moving the seek bars and checking breakpoints, which may pause playback
 * behind a dialog until it is confirmed. Taps show or hide the control bar, and vertical drags on
 * the left or right half set screen brightness or music volume. The fullscreen button moves the
 * touch layout into the activity's content root in landscape, and detaching releases the player,
 * clears the handler and unregisters the headset receiver.
 */
package com.privovo.reading.view;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ImagePagerAdapter;
import com.privovo.reading.bean.Breakpoint;
import com.privovo.reading.bean.Course;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.AppInfoUtil;
import com.privovo.reading.utils.StringUtil;

import java.io.IOException;
import java.util.List;

public class MusicAlbumView extends FrameLayout implements View.OnClickListener {

    private ViewPager viewPager;
    private LinearLayout mediaControl;
    private ImageView playButton;
    private TextView currentTimeView;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private ImageView fullscreenButton;
    private ProgressBar bottomProgress;
    private ProgressBar loadingProgress;
    private LinearLayout msgLayout;
    private ImageView msgIcon;
    private ImageView backTinyButton;
    private LinearLayout changeLayout;
    private ImageView changeIcon;
    private TextView changeText;
    private ProgressBar changeProgress;

    /**
     * True while interceptLayout sits in the activity's content root; toggleFullscreen flips it
     * before moving the layout.
     */
    private boolean fullscreen = false;
    /**
     * Holds the pager and controls and routes touches through gestureDetector; toggleFullscreen
     * moves it between this view and the activity's content root.
     */
    private InterceptRelativeLayout interceptLayout;
    private HeadsetReceiver headsetReceiver;
    private IntentFilter headsetFilter;
    private GestureDetector gestureDetector;
    private int maxVolume;
    /**
     * Captured on each onDown, so a drag's whole offset from its start is applied to these, not
     * each scroll step on top of the last.
     */
    private int initialVolume;
    private float initialBrightness;
    private AudioManager audioManager;
    private Course course;
    private MediaPlayer mediaPlayer;
    /**
     * False from the moment a player is created until onPrepared; togglePlayPause and seeking do
     * nothing while it is false.
     */
    private boolean prepared;
    private List<Breakpoint> breakpoints;
    /**
     * Index of the breakpoint whose dialog was last shown, or -1 for none; it keeps the same
     * breakpoint from pausing again when the next polls still fall inside its 500 ms window, and
     * seeking or completion resets it.
     */
    private int lastBreakpointIndex = -1;
    /**
     * Message 1 polls the playback position, 2 hides the control bar and 3 hides the volume or
     * brightness overlay; the hide messages are removed before each repost, so at most one of each
     * is pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateProgress();
                    break;
                case 2:
                    hideControls();
                    break;
                case 3:
                    changeLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public MusicAlbumView(Context context) {
        this(context, null, 0);
    }

    public MusicAlbumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating into this view and binding must come before init, which sets listeners on the
     * bound views.
     */
    public MusicAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View viewRoot = View.inflate(context, R.layout.view_music_album, this);
        bindViews(viewRoot);
        init();
    }

    private void bindViews(View viewRoot) {
        interceptLayout = (InterceptRelativeLayout) viewRoot.findViewById(R.id.rl_media_ppt);
        viewPager = (ViewPager) viewRoot.findViewById(R.id.view_pager);
        mediaControl = (LinearLayout) viewRoot.findViewById(R.id.ll_media_control);
        playButton = (ImageView) viewRoot.findViewById(R.id.iv_play);
        currentTimeView = (TextView) viewRoot.findViewById(R.id.tv_current_time);
        seekBar = (SeekBar) viewRoot.findViewById(R.id.sb_seek_bar);
        totalTimeView = (TextView) viewRoot.findViewById(R.id.tv_total_time);
        fullscreenButton = (ImageView) viewRoot.findViewById(R.id.iv_fullscreen);
        bottomProgress = (ProgressBar) viewRoot.findViewById(R.id.pb_bottom_progress);
        loadingProgress = (ProgressBar) viewRoot.findViewById(R.id.loading);
        msgLayout = (LinearLayout) viewRoot.findViewById(R.id.ll_msg_layout);
        msgIcon = (ImageView) viewRoot.findViewById(R.id.iv_msg);
        backTinyButton = (ImageView) viewRoot.findViewById(R.id.iv_back_tiny);
        changeLayout = (LinearLayout) viewRoot.findViewById(R.id.ll_change);
        changeIcon = (ImageView) viewRoot.findViewById(R.id.iv_change);
        changeText = (TextView) viewRoot.findViewById(R.id.tv_change);
        changeProgress = (ProgressBar) viewRoot.findViewById(R.id.pb_change);
    }

    /**
     * maxVolume is read once here and bounds every later volume adjustment.
     */
    protected void init() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        playButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        backTinyButton.setOnClickListener(this);

        // 监听耳机插拔
        headsetReceiver = new HeadsetReceiver();
        headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // The receiver is registered in onAttachedToWindow and unregistered in
        // onDetachedFromWindow, so registration and removal stay paired.

        interceptLayout.setGestureDetector(gestureDetector);
    }

    /**
     * A null course leaves the previous breakpoints, adapter and player as they were.
     */
    public void setCourse(Course course) {
        this.course = course;
        if (this.course != null) {
            breakpoints = this.course.getBreakpointList();
            viewPager.setAdapter(new ImagePagerAdapter(breakpoints));
            initMediaPlayer();
        }
    }

    /**
     * Any earlier player is released first, so only one exists at a time. If setDataSource throws
     * an IOException it is only logged and prepared stays false, so play and seek do nothing for
     * this course.
     */
    private void initMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        mediaPlayer = new MediaPlayer();
        try {
            // The stream address is built by appending the course's video name to a fixed base.
            mediaPlayer.setDataSource(getContext(), Uri.parse("http://media.example/attach/" + course.getVideoName()));
            mediaPlayer.setOnPreparedListener(new PreparedListener());
            mediaPlayer.setOnCompletionListener(new CompletionListener());
            mediaPlayer.setOnErrorListener(new ErrorListener());
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener());
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            android.util.Log.e("MusicAlbumView", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Pausing drops the pending poll; starting calls updateProgress at once, which restarts the
     * 500 ms poll.
     */
    private void togglePlayPause() {
        // Before a course's player is prepared there is nothing to start or pause.
        if (!prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.jc_click_play_selector);
            handler.removeMessages(1);
        } else {
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.jc_click_pause_selector);
            updateProgress();
        }
    }

    /**
     * Called on headset unplug, on a hidden window and before a breakpoint dialog; it leaves
     * prepared unchanged so the play button can resume.
     */
    public void pausePlayback() {
        // Only a playing player pauses; pause() while preparing would put it in its error state.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.jc_click_play_selector);
            handler.removeMessages(1);
        }
    }

    /**
     * Runs on each message 1; the bars take milliseconds because onPrepared set their max to the
     * duration. Polling stops when handleBreakpoint has paused for a dialog, and confirming the
     * dialog resumes it through togglePlayPause.
     */
    protected void updateProgress() {
        if (mediaPlayer != null) {
            currentTimeView.setText(StringUtil.formatTime(mediaPlayer.getCurrentPosition()));
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            bottomProgress.setProgress(mediaPlayer.getCurrentPosition());
            if (!handleBreakpoint(mediaPlayer.getCurrentPosition())) {
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
    }

    /**
     * Breakpoint times are in seconds and match a position in milliseconds within 500 ms either
     * side: timePoint 30 matches any position from 29500 to 30500. The scan stops at the first
     * breakpoint more than 500 ms ahead, so it relies on ascending time order. A match without a
     * pre-image, or one already shown, just turns the pager to that index and returns false; a new
     * one with a pre-image pauses, shows its text and returns true.
     */
    private boolean handleBreakpoint(int currentPosition) {
        if (breakpoints == null) {
            return false;
        }

        for (int i = 0; i < breakpoints.size(); i++) {
            Breakpoint breakpoint = breakpoints.get(i);
            int time = breakpoint.getTimePoint() * 1000;
            if (Math.abs(currentPosition - time) <= 500) {
                if (StringUtil.isBlank(breakpoint.getPreImage()) || i == lastBreakpointIndex) {
                    viewPager.setCurrentItem(i);
                    return false;
                } else {
                    lastBreakpointIndex = i;
                    pausePlayback();
                    showPreImageDialog(breakpoint.getPreImage());
                    return true;
                }
            } else if (currentPosition < time) {
                return false;
            }
        }
        return false;
    }

    /**
     * The dialog's message is the breakpoint's pre-image string; confirming resumes playback,
     * which was paused before the dialog opened.
     */
    private void showPreImageDialog(String preImage) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(preImage);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                togglePlayPause();
            }
        });
        dialog.show();
    }

    /**
     * The thin bottom bar stands in for the control bar while it is hidden, so only one of the two
     * is visible.
     */
    protected void showControls() {
        mediaControl.setVisibility(View.VISIBLE);
        bottomProgress.setVisibility(View.INVISIBLE);
        scheduleHideControls();
    }

    protected void hideControls() {
        mediaControl.setVisibility(View.INVISIBLE);
        bottomProgress.setVisibility(View.VISIBLE);
    }

    private void scheduleHideControls() {
        cancelHideControls();
        handler.sendEmptyMessageDelayed(2, 4000);
    }

    /**
     * Each scroll step pushes the overlay's hide one second further, so it vanishes one second
     * after the drag stops.
     */
    private void scheduleHideChange() {
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    private void cancelHideControls() {
        handler.removeMessages(2);
    }

    /**
     * The hide timer is cancelled during the click and restarted after it, so the bar stays up
     * four seconds past the last click.
     */
    @Override
    public void onClick(View v) {
        cancelHideControls();
        switch (v.getId()) {
            case R.id.iv_play:
                togglePlayPause();
                break;
            case R.id.iv_fullscreen:
            case R.id.iv_back_tiny:
                toggleFullscreen();
                break;
        }
        scheduleHideControls();
    }

    private int getStreamVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Both the fullscreen and tiny back buttons lead here. interceptLayout is removed from its
     * current parent before being added to the other, since a view can have only one parent.
     */
    private void toggleFullscreen() {
        this.fullscreen = !fullscreen;
        ViewGroup rootView = (ViewGroup) ActivityUtils.getActivity(getContext())
                .findViewById(android.R.id.content);

        if (fullscreen) {     //将全屏显示的viewgroup从当前viewgroup中移除，并加入到活动的根布局中
            removeView(interceptLayout);
            ActivityUtils.getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullscreenButton.setImageResource(R.drawable.jc_shrink);
            rootView.addView(interceptLayout);
            backTinyButton.setVisibility(View.VISIBLE);
        } else {
            ActivityUtils.getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullscreenButton.setImageResource(R.drawable.jc_enlarge);
            rootView.removeView(interceptLayout);
            addView(interceptLayout);
            backTinyButton.setVisibility(View.GONE);
        }
    }

    protected void hideLoadingAnimation() {
        loadingProgress.animate().alpha(0).setDuration(1000).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                loadingProgress.setVisibility(View.GONE);
                loadingProgress.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * handle headset plug
     */
    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The headset state extra is 0 on unplug; only that case pauses, so plugging in never
            // starts playback.
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state") &&
                    intent.getIntExtra("state", 2) == 0) {
                pausePlayback();
            }
        }
    }

    /**
     * deltaY is positive for an upward drag, since onScroll subtracts the current y from the
     * start. The drag is scaled so the full screen height spans the whole volume range and
     * truncated to whole steps: with maxVolume 15 and height 1920, a 640 px drag up adds 5, taking
     * 7 to 12, shown as 1200 / 15 = 80%.
     */
    private void adjustVolume(float deltaY) {
        int delta = (int) (deltaY * ((float) maxVolume / AppInfoUtil.getScreenHeight(getContext())));
        int volume = initialVolume + delta;

        if (volume < 0) {
            volume = 0;
        } else if (volume > maxVolume) {
            volume = maxVolume;
        }

        setStreamVolume(volume);
        float percent = (float) volume * 100f;
        changeIcon.setImageResource(R.drawable.jc_volume_icon);
        changeText.setText(Math.round(percent / maxVolume) + "%");
        changeProgress.setProgress(Math.round(percent / maxVolume));
    }

    private void setStreamVolume(int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * Brightness moves by the drag as a fraction of the screen height: a 960 px upward drag on a
     * 1920 px screen adds 0.5, so 0.2 becomes 0.7 and shows 70%.
     */
    protected void adjustBrightness(float deltaY) {
        float delta = deltaY;
        delta *= 1 / (float) AppInfoUtil.getScreenHeight(getContext());
        Window window = ActivityUtils.getActivity(getContext()).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Like the volume, deltaY is applied to the brightness captured in onDown. Brightness is
        // clamped to the range 0 to 0.8, so the overlay shows at most 80%.
        layoutParams.screenBrightness = initialBrightness + delta;

        if (layoutParams.screenBrightness < 0) {
            layoutParams.screenBrightness = 0;
        } else if (layoutParams.screenBrightness > .8f) {
            layoutParams.screenBrightness = .8f;
        }
        window.setAttributes(layoutParams);
        changeIcon.setImageResource(R.drawable.jc_brightness_video);
        changeText.setText(Math.round(layoutParams.screenBrightness * 100f) + "%");
        changeProgress.setProgress(Math.round(layoutParams.screenBrightness * 100f));
    }

    /**
     * The values returned here drive InterceptRelativeLayout: true makes the children get a cancel
     * in place of the event, false lets normal dispatch go on.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        private boolean leftSide;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float deltaX, deltaY;
            deltaX = e1.getX() - e2.getX();
            deltaY = e1.getY() - e2.getY();
            // Mostly horizontal drags return false so the ViewPager still receives them and can
            // page.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                return false;
            }
            changeLayout.setVisibility(View.VISIBLE);
            if (leftSide) {
                adjustBrightness(deltaY);
            } else {
                adjustVolume(deltaY);
            }
            scheduleHideChange();
            return true;
        }

        // Returning false lets the down reach the children, so buttons and the pager still see it;
        // the start values and side captured here serve every onScroll of this drag.
        @Override
        public boolean onDown(MotionEvent e) {
            initialVolume = getStreamVolume();
            // A window without a brightness of its own (-1) starts from the system's.
            initialBrightness = ActivityUtils.getActivity(getContext()).getWindow().getAttributes().screenBrightness;
            if (initialBrightness < 0) {
                // The system setting is on a 0 to 255 scale and becomes a 0 to 1 window value; 255
                // is the default when the setting is absent.
                initialBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
            }
            // A drag starting on the left half of the screen sets brightness, otherwise volume.
            leftSide = (e.getX() < AppInfoUtil.getScreenWidth(getContext()) / 2);
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap shows hidden controls; with them shown, a tap above the control bar hides them
            // and any other tap restarts the four-second timer.
            if (mediaControl.getVisibility() != VISIBLE) {
                showControls();
            } else if (e.getY() < mediaControl.getY()) {
                hideControls();
            } else {
                scheduleHideControls();
            }
            return true;
        }
    };

    class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // The buffered percent becomes a position in milliseconds for the secondary progress:
            // 40% of a 200000 ms duration is 80000.
            seekBar.setSecondaryProgress((int) (mediaPlayer.getDuration() * (percent / 100f)));
        }
    }

    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Buffering start shows the spinner and buffering end fades it out; other info codes
            // return false as unhandled.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    loadingProgress.setVisibility(View.VISIBLE);
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    hideLoadingAnimation();
                    return true;
            }
            return false;
        }
    };

    class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false leaves the error unhandled, so MediaPlayer goes on to call the
            // completion listener.
            return false;
        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinding to 0 and resetting lastBreakpointIndex lets the next play show every
            // breakpoint dialog again; the replay icon marks the end.
            mediaPlayer.seekTo(0);
            lastBreakpointIndex = -1;
            currentTimeView.setText(StringUtil.formatTime(0L));
            seekBar.setProgress(0);
            bottomProgress.setProgress(0);
            playButton.setImageResource(R.drawable.jc_click_replay_selector);
        }
    }

    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags of a prepared player seek. The setProgress calls in updateProgress
            // also trigger this callback and must not seek.
            if (fromUser && prepared) {
                // progress is in milliseconds, so it seeks directly; clearing lastBreakpointIndex
                // lets a breakpoint reached again after the seek show its dialog.
                mediaPlayer.seekTo(progress);
                lastBreakpointIndex = -1;
                currentTimeView.setText(StringUtil.formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            cancelHideControls();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            scheduleHideControls();
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            hideLoadingAnimation();
            // prepared must be true before togglePlayPause, which otherwise returns at once; the
            // player is not yet playing, so the call starts it and the poll. The max values come
            // from the duration so positions in milliseconds map onto the bars.
            prepared = true;
            togglePlayPause();
            int duration = mediaPlayer.getDuration();
            seekBar.setMax(duration);
            bottomProgress.setMax(duration);
            totalTimeView.setText(StringUtil.formatTime(duration));
            scheduleHideControls();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Playback pauses when the window is hidden; the play button resumes it.
        if (visibility != VISIBLE) {
            pausePlayback();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(headsetReceiver, headsetFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stop then release frees the player, and prepared is reset so play and seek ignore it
        // until a new course is set.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
        if (handler != null) {
            // Pending poll, hide and overlay messages are dropped so none runs after the player is
            // released. The handler stays for the controls of a view attached again.
            handler.removeCallbacksAndMessages(null);
        }
        getContext().unregisterReceiver(headsetReceiver);
    }
}
