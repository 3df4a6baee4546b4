/*
 * Drives the Home screen's jobs in Robolectric against a StubServer that setUp starts and logs a
 * new user into before every test. The helpers launch Home with permissions granted, tap footer
 * tabs, fake a pull-to-refresh, read the extra of the next started screen and open a question
 * detail, and each test chains them into one job. Results that arrive later are awaited with
 * idleUntil on something visible, such as a list gaining rows. The phone kept from setUp lets the
 * unread-count test log the first user back in after a second one.
 */
package com.privovo.reading.ui.home;

import static com.privovo.reading.TestSupport.idleUntil;
import static com.privovo.reading.TestSupport.launch;
import static com.privovo.reading.TestSupport.openNext;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.TestSupport;
import com.privovo.reading.account.LoginTask;
import com.privovo.reading.bean.Course;
import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.ui.course.CourseActivity;
import com.privovo.reading.ui.course.CourseFragment;
import com.privovo.reading.ui.course.PlayerActivity;
import com.privovo.reading.ui.forum.ForumFragment;
import com.privovo.reading.ui.me.MeFragment;
import com.privovo.reading.utils.PrefsUtil;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import stub.server.StubServer;

/**
 * The Home tab jobs, from the launcher with a logged-in user against the backend stand-in: the
 * footer tabs and permissions, the banner and its refresh, the lead-question lists and detail
 * with its purchase, the study bubble and the unread-message count.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Granted before launch by home(), and expected as one request in exactly this order when
     * nothing is granted; assertArrayEquals also compares order.
     */
    private static final String[] ASKED = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * A new server for each test, so balances, enrolments and questions never carry over between
     * tests.
     */
    private StubServer server;
    /**
     * Login id of the user setUp registered, needed later to log that user in again with
     * "secret1".
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        // The server must be running before registerAndLogin, which creates the account on it.
        server = TestSupport.startServer();
        phone = TestSupport.registerAndLogin(server, "secret1");
    }

    @After
    public void tearDown() {
        // Queued work from the test is handled first, while the server can still answer it.
        TestSupport.settle();
        server.stop();
    }

    /** Launches the app with the permissions granted earlier and returns Home, its lists loaded. */
    private Activity home() {
        // With all five granted, the permission screens seen in
        // homeAsksPermissionsAndTheFooterSwitchesTabs are not expected on top of Home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        Activity home = openNext(launch());
        // A child row appears only once a list's data has come back and been laid out; firstDetail
        // and the list tests tap child 0 relying on this.
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_list_view)).getChildCount() > 0);
        return home;
    }

    /** The extra of the next screen the activity starts, which must be the given one. */
    private static Object next(Activity from, Class<?> screen, String extra) {
        // Robolectric takes the intent off its queue of started activities, so successive calls
        // check successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getSerializableExtra(extra);
    }

    /**
     * A finger dragged down the banner and lifted, as a pull-to-refresh. The layout then calls its
     * listener when the spinner's animation ends, which Robolectric does not draw: the test calls it.
     */
    private static SwipeRefreshLayout pullDown(Activity home) throws Exception {
        // The SwipeRefreshLayout is taken as the banner's grandparent, so a change to the nesting
        // in the layout breaks this cast.
        View banner = home.findViewById(R.id.icv_image_cycle);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) banner.getParent().getParent();
        // Event times are offsets from one down time so the gesture reads as a single continuous
        // drag.
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        // Nine points: DOWN at y=10, then MOVE at 110, 210 and so on up to 810, each 100 ms later,
        // giving an 800-pixel pull.
        for (int y = 10; y <= 810; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, 100, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        // The lift comes at t+900, after the last move at t+810, and at the same point, so no
        // further drag is added.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 810, 0));
        // Refreshing here shows the drag went past the layout's trigger distance; a shorter pull
        // would fail at this line.
        assertTrue(layout.isRefreshing());
        // The listener is read by reflection because the layout offers no getter for it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        return layout;
    }

    /** Taps the footer tab and returns the fragment then shown. */
    private static Fragment tab(Activity home, int id) {
        // Idling the main looper lets the fragment switch the click posts actually happen.
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // Several fragments can sit in fl_main_content at once; the shown one is the one not
            // hidden, and null comes back if all are.
            if (f.getId() == R.id.fl_main_content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Asks the server directly and synchronously, so the figure reflects what was really charged,
     * not what the screen shows.
     */
    private int balance() throws Exception {
        return ApiClient.userApi.getUser(ReadingApp.getCurrentUserId()).execute().body().getData()
                .getBalance();
    }

    /** Opens the detail of the first Top 10 question as a tap on its row does. */
    private Activity firstDetail(Activity home) {
        ((RecyclerView) home.findViewById(R.id.rv_list_view)).getChildAt(0).performClick();
        // The detail is the screen Home started on the tap; its linked-question list gaining rows
        // means its data has loaded.
        Activity detail = openNext(home);
        idleUntil(() -> ((RecyclerView) detail.findViewById(R.id.rv_theme)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void homeAsksPermissionsAndTheFooterSwitchesTabs() {
        // setUp grants nothing, so this launch has to ask for the permissions.
        Activity home = openNext(launch());
        // AndPermission checks the rationale in one PermissionActivity, then asks in the next.
        assertEquals(PermissionActivity.class, openNext(home).getClass());
        Activity asking = openNext(home);
        assertArrayEquals(ASKED, shadowOf(asking).getLastRequestedPermission().requestedPermissions);

        // The tabs are tapped in turn and Home's tab is last, so the switch back to the first
        // fragment is checked too.
        assertEquals(CourseFragment.class, tab(home, R.id.rl_foot_course).getClass());
        assertEquals(ForumFragment.class, tab(home, R.id.rl_foot_forum).getClass());
        assertEquals(MeFragment.class, tab(home, R.id.rl_foot_me).getClass());
        assertEquals(HomeFragment.class, tab(home, R.id.rl_foot_home).getClass());
    }

    @Test
    public void bannerOpensItsCourseAndItsLinkAndPullToRefreshStops() throws Exception {
        // The banner's pages carry their image URLs as tags, which is how the test finds the page
        // to tap.
        Activity home = home();
        ViewGroup banner = home.findViewById(R.id.adv_pager);
        // The images load after the activity opens; waiting for the second page's tag ensures both
        // pages exist before either is tapped.
        idleUntil(() -> banner.findViewWithTag("http://www.reading-host.example/attach/banner/p2.png") != null);
        banner.findViewWithTag("http://www.reading-host.example/attach/banner/p1.png").performClick();
        assertEquals("t1", ((Theme) next(home, CourseActivity.class, "theme")).getThemeId());
        banner.findViewWithTag("http://www.reading-host.example/attach/banner/p2.png").performClick();
        // The second page has no course; its link opens through an ACTION_VIEW intent with the
        // page address as data.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.reading-host.example/attach/banner/p2.html", web.getDataString());

        SwipeRefreshLayout refresh = pullDown(home);
        // The spinner stops only after the replies started by onRefresh have all been counted.
        idleUntil(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void leadQuestionListsShowTopTenAndMoreAndARowOpensItsDetail() {
        // Home's pager holds the Top 10 list as child 0 and the list from the eleventh question on
        // as child 1.
        Activity home = home();
        ViewGroup lists = home.findViewById(R.id.viewpager);
        RecyclerView top = lists.getChildAt(0).findViewById(R.id.rv_list_view);
        RecyclerView more = lists.getChildAt(1).findViewById(R.id.rv_list_view);
        // The stand-in holds three lead questions: all in the Top 10, none from the eleventh on.
        assertEquals(3, top.getAdapter().getItemCount());
        assertEquals(0, more.getAdapter().getItemCount());
        // Rows in the Top 10 list show the iv_top marker.
        assertEquals(View.VISIBLE, top.getChildAt(0).findViewById(R.id.iv_top).getVisibility());

        top.getChildAt(0).performClick();
        // The row hands its LeadQuestion to the detail screen as the serializable extra
        // "lead_question".
        LeadQuestion opened = (LeadQuestion) next(home, QuestionDetailActivity.class, "lead_question");
        assertEquals("lq1", opened.getLeadQuestionId());
    }

    @Test
    public void questionDetailOpensItsCoursesAndLinkedQuestionsAndBuysACourse() throws Exception {
        // 35 beans are added, 5 more than course t1 costs, so a purchase can both succeed and be
        // checked from the change.
        server.addBalance(ReadingApp.getCurrentUserId(), 35);
        Activity detail = firstDetail(home());
        // rv_question lists the question's courses and rv_theme its linked questions, despite the
        // ids.
        RecyclerView courses = detail.findViewById(R.id.rv_question);
        RecyclerView links = detail.findViewById(R.id.rv_theme);
        // Tapping a course row opens the course without buying it; its buy button is a separate
        // view inside the row.
        courses.getChildAt(0).performClick();
        assertEquals("t1", ((Theme) next(detail, CourseActivity.class, "theme")).getThemeId());
        links.getChildAt(0).performClick();
        assertEquals("lq2", ((LeadQuestion) next(detail, QuestionDetailActivity.class, "lead_question"))
                .getLeadQuestionId());

        // t1 costs 30 beans of the 35: confirming the exchange buys it and opens the course.
        courses.getChildAt(0).findViewById(R.id.btn_course).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The purchase goes to the server first, so the course screen starts only after its reply.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Theme bought = (Theme) next(detail, CourseActivity.class, "theme");
        assertEquals("t1", bought.getThemeId());
        // paid being 1 shows the screen gets the course as bought, not the unpaid one from the
        // row.
        assertEquals(Integer.valueOf(1), bought.getPaid());
        // 35 − 30 = 5.
        assertEquals(5, balance());
    }

    @Test
    public void tooSmallABalanceShowsTheMessageAndBuysNothing() throws Exception {
        // 29 beans, one short of the 30 that t1 costs.
        server.addBalance(ReadingApp.getCurrentUserId(), 29);
        Activity detail = firstDetail(home());
        // The latest dialog and the toast count are recorded first, so the checks below catch any
        // new dialog or more than one toast.
        Dialog before = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        // t1 costs 30 beans: the code's message shows, no exchange is offered, nothing is bought.
        ((RecyclerView) detail.findViewById(R.id.rv_question)).getChildAt(0)
                .findViewById(R.id.btn_course).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The balance read from the server is unchanged, so nothing was charged.
        assertEquals(29, balance());
    }

    @Test
    public void refreshSpinnerStopsWhenEveryReplyFailsOffline() throws Exception {
        Activity home = home();
        // The spinner waits for a count of 12: 10 from the banner, 1 from each list, failed or not.
        server.stop();
        // Clearing the active network as well as stopping the server makes every request of the
        // refresh fail.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        SwipeRefreshLayout refresh = pullDown(home);
        idleUntil(() -> !refresh.isRefreshing());
        // A refresh that never reached its count would leave the spinner on and time out in
        // idleUntil.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void studyBubbleShowsTheCurrentCourseAndOpensThePlayer() throws Exception {
        String userId = ReadingApp.getCurrentUserId();
        // Enrolment goes through the API before launch so Home has a current course for the
        // bubble.
        ApiClient.courseApi.enrollCourse(0, "c1", userId).execute();
        // The expected name is the user's first course, read from page 0 with a page size of 1.
        String name = ApiClient.courseApi.getUserCourses(userId, 0, 1).execute().body().getData().get(0)
                .getCourseName();
        Activity home = home();
        home.findViewById(R.id.rl_foot_progress).performClick();
        // The bubble is a PopupWindow shown from the application, so it is read from the
        // application's shadow.
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        TextView text = bubble.getContentView().findViewById(R.id.tv_current_course);
        assertEquals(name, text.getText().toString());
        // The name can be read: drawn on the bubble, the text's area holds more than one colour.
        View content = bubble.getContentView();
        // Measured with unspecified specs so the content takes its own size, then laid out, giving
        // the text view real bounds before drawing.
        content.measure(0, 0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        // The whole bubble is drawn so the text is seen against its actual background.
        Bitmap picture = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(picture));
        Set<Integer> colours = new HashSet<>();
        // Every pixel inside the text view's bounds is collected; a single colour there would mean
        // no readable text was drawn.
        for (int x = text.getLeft(); x < text.getRight(); x++) {
            for (int y = text.getTop(); y < text.getBottom(); y++) {
                colours.add(picture.getPixel(x, y));
            }
        }
        assertTrue(colours.size() > 1);
        // Tapping anywhere on the bubble's content opens the player for the current course.
        bubble.getContentView().performClick();
        assertEquals("c1", ((Course) next(home, PlayerActivity.class, "course")).getCourseId());
    }

    @Test
    public void unreadMessageCountReachesTheBadges() throws Exception {
        // Another user answers the user's question: one unread reminder.
        ApiClient.questionApi.createQuestion("t1", "home badge", "").execute();
        // The question is found again by searching its text and taking the first hit.
        String questionId = ApiClient.questionApi.searchQuestionsByText("home badge", 0, 10).execute()
                .body().getData().get(0).getQuestionId();
        // Until a login is in, the user comes from the cache: wait for the login's own phone.
        String other = TestSupport.registerAndLogin(server, "secret2");
        // registerAndLogin may return before ReadingApp holds the new user; the answer must be
        // posted as this user.
        idleUntil(() -> other.equals(ReadingApp.getLoginId()));
        // Posted as the second user, so it is a reply to someone else's question.
        ApiClient.questionApi.postAnswer(questionId, "answer").execute();
        // Clearing the user and running LoginTask directly swaps back to the first user without
        // going through the screens.
        ReadingApp.setUser(null);
        LoginTask login = new LoginTask("HomeJobsTest");
        login.setParams(phone, "secret1");
        login.load();
        // Home must not launch before this, or it would fetch the second user's count.
        idleUntil(() -> phone.equals(ReadingApp.getLoginId()));

        // The count is fetched after Home opens and saved in preferences under "message_count".
        Activity home = home();
        idleUntil(() -> PrefsUtil.getInt(home, "message_count", 0) == 1);
        // HomeActivity badges the "me" label with it; the Me screen badges its message icon from it.
        assertEquals(1, PrefsUtil.getInt(home, "message_count", 0));
    }
}
