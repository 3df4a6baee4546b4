/*
 * Runs the course screens end to end. Each test registers and logs in a user, launches the app,
 * reaches home, and works through the course list, the course detail with its tabs, and the player
 * with its tabs. It checks what the StubServer's replies put on screen. The helpers at the end
 * carry the shared steps, and most of them end by waiting in idleUntil for the reply that fills a
 * list or fragment, so callers can read views at once. Lists are read through row, which lays a
 * RecyclerView out at a fixed size so its row views exist.
 */
package com.privovo.reading.ui.course;

import static com.privovo.reading.TestSupport.find;
import static com.privovo.reading.TestSupport.idleUntil;
import static com.privovo.reading.TestSupport.launch;
import static com.privovo.reading.TestSupport.openNext;
import static com.privovo.reading.TestSupport.registerAndLogin;
import static com.privovo.reading.TestSupport.settle;
import static com.privovo.reading.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.account.LoginTask;
import com.privovo.reading.bean.Course;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.bean.User;
import com.privovo.reading.ui.HomeActivity;
import com.privovo.reading.ui.forum.AnswerListActivity;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.StorageUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import stub.server.StubServer;

/**
 * The course and study jobs, from the launcher with a logged-in user, against the stand-in's
 * catalogue: the practice tab lists t1 (30 beans; c1 with a trial video and a quiz, c2 without)
 * and t2 (20 beans), the theory tab the free t3 (c5, one quiz item), the research tab t4 (50).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * Every user is registered with this password, and login uses it again to log in after a
     * balance change.
     */
    static final String PASSWORD = "secret1";

    /**
     * A new server is started for each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void startServer() throws IOException {
        // Port 80 too: the file host the resource downloads come from.
        server = new StubServer(8080, 80).start();
    }

    @After
    public void stopServer() {
        // settle runs first, so no reply is handled after the server stops and the next test
        // begins.
        settle();
        server.stop();
    }

    @Test
    public void catalogueListsEachTypeAndARowOpensTheCourse() throws IOException {
        login(server, 0);
        HomeActivity home = (HomeActivity) openNext(launch());
        // Each type tab lists its themes, then the footer.
        assertEquals(3, courseList(home, 0).getAdapter().getItemCount());
        assertEquals(2, courseList(home, 1).getAdapter().getItemCount());
        assertEquals(2, courseList(home, 2).getAdapter().getItemCount());

        // Row 1 of the practice tab is t2, and the opened CourseActivity carries it as its
        // serializable "theme" extra.
        row(courseList(home, 0), 1).performClick();
        Theme theme = (Theme) openNext(home, CourseActivity.class).getIntent().getSerializableExtra("theme");
        assertEquals("t2", theme.getThemeId());
    }

    @Test
    public void detailShowsTheRatingTheBuyButtonAndFiveTabs() throws IOException {
        login(server, 0);
        CourseActivity course = openCourse(0, 0);
        // The first practice course, t1, has a rating of 4, and because it is not bought its
        // button offers the purchase.
        assertEquals(4f, ((ScaleRatingBar) course.findViewById(R.id.rating_bar)).getRating(), 0f);
        assertEquals("兑换课程", text(course.findViewById(R.id.btn_course)));
        assertEquals(5, ((ViewGroup) course.findViewById(R.id.tab_layout)).getChildCount());
        // The class-hour tab, at index 1, lists c1 and c2.
        assertEquals(2, list(tab(course, 1, CourseHourFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void buyingFromTheListOrTheDetailNeedsTheBalanceAndRecachesIt() throws IOException {
        // A balance of 50 covers t1 (30) and then t2 (20) exactly, which leaves 0 when t4 (50) is
        // tried.
        login(server, 50);
        HomeActivity home = (HomeActivity) openNext(launch());
        // From the list: the bought course opens.
        CourseActivity bought = buy(home, 0, 0);
        assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
        // The disk cache, not only the in-memory user, must hold the new balance: 50 − 30 = 20.
        assertEquals(20, ((User) CacheUtil.getCache(ReadingApp.getAppContext(), "user_", "")).getBalance().intValue());
        // Finishing the bought course brings the test back to home for the next purchase.
        bought.finish();

        // From the detail: the button turns to "start" and shows the class hours.
        row(courseList(home, 0), 1).performClick();
        CourseActivity course = openNext(home, CourseActivity.class);
        idleUntil(() -> fragment(course, IntroFragment.class) != null);
        // The detail's button buys t2. After the confirmation and its reply, the button's text
        // changes and the class-hour tab is shown.
        course.findViewById(R.id.btn_course).performClick();
        confirm();
        idleUntil(() -> text(course.findViewById(R.id.btn_course)).equals("开始学习"));
        assertTrue(fragment(course, CourseHourFragment.class).isVisible());
        // 20 − 20 = 0 is left.
        assertEquals(0, ReadingApp.getCurrentUser().getBalance().intValue());

        // Too small a balance: the code's message, and no dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        // With 0 left, t4's row button refuses at once with a toast and no confirmation dialog, so
        // the latest dialog is still the earlier one.
        row(courseList(home, 2), 0).findViewById(R.id.btn_course).performClick();
        assertEquals("余额不足，请先充值！", ShadowToast.getTextOfLatestToast());
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sharingACourseIsReportedBack() throws IOException {
        login(server, 0);
        CourseActivity course = openCourse(0, 0);
        course.findViewById(R.id.iv_share).performClick();
        // The toast arrives only after the share report's reply, so the test waits for it before
        // asserting.
        idleUntil(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void introOpensTheLecturersCoursesAndARelatedCourse() throws IOException {
        login(server, 0);
        CourseActivity course = openCourse(0, 0);
        IntroFragment intro = fragment(course, IntroFragment.class);
        // The first row of the intro list holds the lecturer link, which is found by its string
        // resource.
        withText(row(list(intro), 0), course.getString(R.string.lecturer_courses)).performClick();
        AllCourseActivity lecturer = openNext(course, AllCourseActivity.class);
        RecyclerView themes = lecturer.findViewById(R.id.rv_list_view);
        // The lecturer's list fills only after its own reply, and three items are expected.
        idleUntil(() -> themes.getAdapter().getItemCount() == 3);
        assertEquals(3, themes.getAdapter().getItemCount());

        RecyclerView related = intro.getView().findViewById(R.id.rv_link_course);
        idleUntil(() -> related.getAdapter().getItemCount() == 1);
        // The only related course is t2.
        row(related, 0).performClick();
        Theme theme = (Theme) openNext(course, CourseActivity.class).getIntent().getSerializableExtra("theme");
        assertEquals("t2", theme.getThemeId());
    }

    @Test
    public void classHoursOfAFreeCourseOpenTheFullPlayer() throws IOException {
        login(server, 0);
        // The first row of the theory tab is the free t3, whose only class hour is c5.
        CourseActivity course = openCourse(1, 0);
        RecyclerView hours = list(tab(course, 1, CourseHourFragment.class));
        // An hour that has not been watched shows the plain progress icon.
        assertEquals(R.mipmap.ic_progress, progressIcon(hours));
        row(hours, 0).performClick();
        Intent player = shadowOf(course).getNextStartedActivity();
        assertEquals("c5", ((Course) player.getSerializableExtra("course")).getCourseId());
        // The default passed is true, so the assertion holds only if the extra is explicitly
        // false: a free course plays in full, not as a trial.
        assertFalse(player.getBooleanExtra("course_try_to_see", true));
    }

    @Test
    public void aRatingWithStarsAndTextIsPublishedAndListed() throws IOException {
        login(server, 0);
        CourseActivity course = openCourse(1, 0);
        EvaluationFragment ratings = tab(course, 2, EvaluationFragment.class);
        ScaleRatingBar stars = ratings.getView().findViewById(R.id.rating_bar);
        // The bar gets a fixed size of 500 by 100 px so that the touch at x = 350 maps to a star.
        // Without this layout the bar has no width to map the touch to.
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        // A touch on the fourth star.
        stars.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 350, 50, 0));
        ((TextView) ratings.getView().findViewById(R.id.et_evaluate)).setText("讲得很清楚");
        // Publishing sends the chosen stars and the typed text together.
        ratings.getView().findViewById(R.id.tv_publish).performClick();
        RecyclerView list = list(ratings);
        // Two rows appear once the new rating is listed, and the assertions below read the new one
        // from the first row.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("评论发布成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(4f, ((ScaleRatingBar) find(row(list, 0), v -> v instanceof ScaleRatingBar)).getRating(), 0f);
        assertNotNull(withText(row(list, 0), "讲得很清楚"));
        // The text field is disabled after publishing.
        assertFalse(ratings.getView().findViewById(R.id.et_evaluate).isEnabled());
    }

    @Test
    public void homeworkShowsTheDemandAndTheReviewedWork() throws IOException {
        login(server, 0);
        CourseActivity course = openCourse(0, 0);
        HomeworkFragment homework = tab(course, 3, HomeworkFragment.class);
        TextView work = homework.getView().findViewById(R.id.btn_do_homework);
        // The button's text is set only after the homework reply, so the wait uses it as the sign
        // that the tab has loaded.
        idleUntil(() -> work.getText().length() > 0);
        assertEquals("为所教班级设计一份整本书阅读计划。", text(homework.getView().findViewById(R.id.tv_work_demand)));
        // The stand-in has no work handed in yet: the code's placeholder.
        assertEquals("功能开发中~~", text(work));
    }

    @Test
    public void resourcesOpenTheirLinksAndADownloadIsSavedThenOpened() throws IOException {
        login(server, 30);
        // t1 is bought first with the balance of 30, and its detail then opens.
        CourseActivity course = buy((HomeActivity) openNext(launch()), 0, 0);
        ResourceFragment resources = tab(course, 4, ResourceFragment.class);
        RecyclerView sites = resources.getView().findViewById(R.id.rv_site_list);
        // The adapter is set only when the resources reply is handled.
        idleUntil(() -> sites.getAdapter() != null);
        withText(row(sites, 0), "阅读推广网站").performClick();
        // Tapping a site row starts a view of its link, and the intent's data string is the full
        // link.
        assertEquals("http://www.reading-files.example/attach/res/site.html",
                shadowOf(course).getNextStartedActivity().getDataString());

        // Bound before the tap, so FileDownloader can reach its service.
        bindDownloadService();
        View download = row(resources.getView().findViewById(R.id.rv_download_list), 0).findViewById(R.id.btn_download);
        download.performClick();
        // The download writes the saved file's path into preferences under the key r3, and a
        // non-empty value marks it as complete.
        idleUntil(() -> !PrefsUtil.getString(course, "r3", "").isEmpty());
        // The file lands under the download directory, at the resource's relative path.
        File saved = new File(StorageUtils.getDownloadDir(course), "res/plan.txt");
        assertEquals(saved.getPath(), PrefsUtil.getString(course, "r3", ""));
        assertTrue(saved.length() > 0);
        // The second tap opens the saved file.
        download.performClick();
        // A saved file is opened, not fetched again: an ACTION_VIEW intent with the text type.
        Intent open = shadowOf(course).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        // The saved file gone, the recycled row bound again: the tap downloads it anew.
        assertTrue(saved.delete());
        RecyclerView downloads = resources.getView().findViewById(R.id.rv_download_list);
        // notifyDataSetChanged rebinds the row, which checks for the file again. Because the file
        // is missing, the next tap downloads it anew and starts no activity.
        downloads.getAdapter().notifyDataSetChanged();
        row(downloads, 0).findViewById(R.id.btn_download).performClick();
        idleUntil(saved::exists);
        assertTrue(saved.exists());
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void watchingPostsProgressThatTheClassHoursAndTheHomeBubbleFollow() throws IOException {
        login(server, 0);
        HomeActivity home = (HomeActivity) openNext(launch());
        CourseActivity course = openCourse(home, 1, 0);
        // A stored value of 5000 is written under c5's key before the player opens.
        PrefsUtil.setLong(course, "c5", 5000L);
        PlayerActivity player = player(course, 0);
        // The tap starts playback. The class-hour list of the course, still alive behind the
        // player, shows the finished icon once progress is posted.
        player.findViewById(R.id.video_player).performClick();
        RecyclerView hours = list(fragment(course, CourseHourFragment.class));
        idleUntil(() -> progressIcon(hours) == R.mipmap.ic_progress_finish);
        assertEquals(R.mipmap.ic_progress_finish, progressIcon(hours));
        // Completion starts the next viewing from the beginning; a full viewing ends without the trial's prompt.
        assertEquals(0L, PrefsUtil.getLong(course, "c5", -1L));
        // No dialog at all has been shown in this test.
        assertNull(ShadowDialog.getLatestDialog());

        // Home's progress tab opens a popup that names the current class hour, taken from the
        // posted progress.
        home.findViewById(R.id.rl_foot_progress).performClick();
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("第一课 阅读是什么", text(bubble.getContentView().findViewById(R.id.tv_current_course)));
    }

    @Test
    public void aPausedVideoIsReleasedWhenThePlayerIsLeft() throws IOException {
        login(server, 0);
        CourseActivity course = openCourse(1, 0);
        // The player is built with its own controller instead of open, so the test can drive
        // pause, stop and destroy itself.
        row(list(tab(course, 1, CourseHourFragment.class)), 0).performClick();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(course).getNextStartedActivity()).setup();
        // Waits until the quiz list has its adapter, the sign that the course reply has been
        // handled.
        idleUntil(() -> list(fragment(player.get(), TestFragment.class)).getAdapter() != null);
        StandardGSYVideoPlayer video = player.get().findViewById(R.id.video_player);
        // The first tap starts playback.
        video.performClick();
        // The start button (after the title and the back button) pauses.
        ((ViewGroup) video).getChildAt(2).performClick();
        video.getBackButton().performClick();
        // Leaving runs the lifecycle to its end, and the state is read afterwards.
        player.pause().stop().destroy();
        // Released: the player is back in its first state (0).
        assertEquals(0, video.getCurrentState());
    }

    @Test
    public void previewShowsTheCoursePreview() throws IOException {
        login(server, 0);
        PlayerActivity player = player(openCourse(1, 0), 0);
        // Reads the preview tab's text as the player filled it.
        TextView preview = fragment(player, PreviewFragment.class).getView().findViewById(R.id.tv_preview);
        assertEquals("预习要点：\n阅读过程的几个阶段", text(preview));
    }

    @Test
    public void quizAnswersAreMarkedStoredAndShownAgainOnReopening() throws IOException {
        login(server, 30);
        CourseActivity course = buy((HomeActivity) openNext(launch()), 0, 0);
        PlayerActivity player = player(course, 0);
        TestFragment quiz = fragment(player, TestFragment.class);
        // The right option of the single choice; the three right options of the multiple choice,
        // in another order than shown.
        option(quiz, 0, 1).performClick();
        option(quiz, 1, 3).performClick();
        option(quiz, 1, 0).performClick();
        option(quiz, 1, 1).performClick();
        quiz.getView().findViewById(R.id.btn_submit).performClick();
        // The marks are drawn only after the submit reply, whose toast is awaited here.
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(color(R.color.bg_answer_right), background(option(quiz, 0, 1)));
        // Index 4 on the multiple choice reaches the child that holds the verdict text.
        assertEquals("恭喜您，答对了！", text(option(quiz, 1, 4)));
        player.finish();

        // Opened again: the stored answers show their results, and there is nothing to submit.
        TestFragment again = fragment(player(course, 0), TestFragment.class);
        assertFalse(again.getView().findViewById(R.id.btn_submit).isEnabled());
        assertEquals(color(R.color.bg_answer_right), background(option(again, 0, 1)));
        assertEquals("恭喜您，答对了！", text(option(again, 1, 4)));
    }

    @Test
    public void aQuestionOfAtLeastFiveCharactersIsAskedListedAndOpens() throws IOException {
        login(server, 0);
        PlayerActivity player = player(openCourse(1, 0), 0);
        View qa = fragment(player, CourseQaFragment.class).getView();
        ((TextView) qa.findViewById(R.id.et_title)).setText("阅读");
        // Two characters fall short of the five-character minimum, so the toast comes at once
        // without a request.
        qa.findViewById(R.id.btn_submit).performClick();
        assertEquals("标题内容至少输入5个字符", ShadowToast.getTextOfLatestToast());

        ((TextView) qa.findViewById(R.id.et_title)).setText("阅读过程分几个阶段");
        ((TextView) qa.findViewById(R.id.et_content)).setText("预测算在哪一段？");
        // Nine characters pass, and the question is sent with its content.
        qa.findViewById(R.id.btn_submit).performClick();
        RecyclerView questions = qa.findViewById(R.id.rv_list_view);
        // Two rows appear once the new question is listed, and the new one is in the first row.
        idleUntil(() -> questions.getAdapter().getItemCount() == 2);
        assertNotNull(withText(row(questions, 0), "阅读过程分几个阶段"));
        // Tapping a question row opens its answers.
        row(questions, 0).performClick();
        assertEquals(AnswerListActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notesAreAddedEditedAndDeleted() throws IOException {
        login(server, 0);
        PlayerActivity player = player(openCourse(1, 0), 0);
        View notes = fragment(player, NoteFragment.class).getView();
        RecyclerView list = notes.findViewById(R.id.rv_list_view);
        ((TextView) notes.findViewById(R.id.et_content)).setText("阅读的三个阶段");
        // The note is added when the server replies and then heads the list.
        notes.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertNotNull(withText(row(list, 0), "阅读的三个阶段"));

        // Editing opens NoteEditActivity for the first note.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        NoteEditActivity edit = openNext(player, NoteEditActivity.class);
        RichEditor editor = edit.findViewById(R.id.editor);
        // The editor's page reports what was typed, as its web view does.
        shadowOf((android.webkit.WebView) editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode("阅读的四个阶段", "UTF-8"));
        // Saving sends the edited text, and the editor finishes once the reply is in.
        edit.findViewById(R.id.btn_submit).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // The list behind the editor refreshes only after the save.
        idleUntil(() -> withText(row(list, 0), "阅读的四个阶段") != null);
        assertNotNull(withText(row(list, 0), "阅读的四个阶段"));

        // Deleting asks first; here the confirming button is the positive one, unlike in the
        // purchase dialog.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One row is left after the deletion.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- shared by the course tests

    /** Logs a new user in; with a balance, the stand-in raises it and the user logs in again to read it. */
    static void login(StubServer server, int balance) throws IOException {
        String phone = registerAndLogin(server, PASSWORD);
        // Only a positive balance needs the second login, because the user's balance is read when
        // logging in.
        if (balance > 0) {
            server.addBalance(ReadingApp.getCurrentUserId(), balance);
            LoginTask login = new LoginTask("CourseJobsTest");
            login.setParams(phone, PASSWORD);
            login.load();
            // getBalance() returns an Integer, which is unboxed here for the comparison with the
            // int balance.
            idleUntil(() -> ReadingApp.getCurrentUser().getBalance() == balance);
        }
    }

    /** Home's course tab: the loaded list of a type tab (0 practice, 1 theory, 2 research). */
    static RecyclerView courseList(HomeActivity home, int tab) {
        // The course tab is tapped on every call, which brings it forward even after another tab
        // was used.
        home.findViewById(R.id.rl_foot_course).performClick();
        // The tab holds three CourseListFragments, one per type, and they may sit anywhere in the
        // fragment tree.
        idleUntil(() -> fragments(home.getSupportFragmentManager(), CourseListFragment.class).size() == 3);
        RecyclerView list = list(fragments(home.getSupportFragmentManager(), CourseListFragment.class).get(tab));
        // More than one item means the themes have arrived, since the footer alone makes one.
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /** From the launcher: a row of the course tab opens the course's loaded detail. */
    static CourseActivity openCourse(int tab, int position) {
        // Each call launches the app anew from the launcher.
        return openCourse((HomeActivity) openNext(launch()), tab, position);
    }

    static CourseActivity openCourse(HomeActivity home, int tab, int position) {
        row(courseList(home, tab), position).performClick();
        CourseActivity course = openNext(home, CourseActivity.class);
        idleUntil(() -> fragment(course, IntroFragment.class) != null);
        return course;
    }

    /** Buys a course with the button of its row; the bought course opens. */
    static CourseActivity buy(HomeActivity home, int tab, int position) {
        // The row's own button, not the row, starts the purchase, and the confirmation then opens
        // the bought course.
        row(courseList(home, tab), position).findViewById(R.id.btn_course).performClick();
        confirm();
        CourseActivity course = openNext(home, CourseActivity.class);
        idleUntil(() -> fragment(course, IntroFragment.class) != null);
        return course;
    }

    /** The dialog's "确定", which the code puts in the negative slot. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** A class hour of the course, tapped: the player, with the course loaded. */
    static PlayerActivity player(CourseActivity course, int hour) {
        // Class hours are on tab 1.
        row(list(tab(course, 1, CourseHourFragment.class)), hour).performClick();
        PlayerActivity player = openNext(course, PlayerActivity.class);
        TestFragment quiz = fragment(player, TestFragment.class);
        // The quiz list gets its adapter once the player has its course, so callers can use every
        // tab.
        idleUntil(() -> list(quiz).getAdapter() != null);
        return player;
    }

    /** Robolectric binds no service by itself: FileDownloader's service, as Android would bind it. */
    static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the binder of a service built in the test, so that a bindService for that
        // component connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                        .onBind(new Intent()));
    }

    static <T extends Fragment> T tab(FragmentActivity screen, int index, Class<T> type) {
        ((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(index).performClick();
        // The fragment must be both present and visible, because it can be added before the tab
        // switch shows it.
        idleUntil(() -> fragment(screen, type) != null && fragment(screen, type).isVisible());
        return fragment(screen, type);
    }

    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        List<T> found = fragments(screen.getSupportFragmentManager(), type);
        // Returns the first match in depth-first order, or null.
        return found.isEmpty() ? null : found.get(0);
    }

    static <T extends Fragment> List<T> fragments(FragmentManager manager, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            } else if (f.getHost() != null) {
                found.addAll(fragments(f.getChildFragmentManager(), type));
            }
        }
        return found;
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_list_view);
    }

    /** The row at the position, once the list is laid out. */
    static View row(RecyclerView list, int position) {
        // A size of 1080 by 4000 px gives the rows room to be created. A position outside that
        // height, or past the last item, gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** An option of a quiz item (both counted from 0). */
    static View option(TestFragment quiz, int item, int option) {
        // Child 0 of the choice group is skipped, so option 0 is child 1.
        return ((ViewGroup) row(list(quiz), item).findViewById(R.id.ll_choice)).getChildAt(option + 1);
    }

    /** The progress icon of the first class hour. */
    static int progressIcon(RecyclerView hours) {
        // The shadow gives the resource id the drawable was created from, which callers compare
        // with R.mipmap ids.
        return shadowOf(((ImageView) row(hours, 0).findViewById(R.id.iv_progress)).getDrawable()).getCreatedFromResId();
    }

    static int background(View view) {
        // The background must be a plain color, and a drawable of any other kind makes the cast
        // throw.
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
