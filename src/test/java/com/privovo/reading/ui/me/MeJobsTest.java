/*
 * Robolectric tests that walk each job of the Me tab from the launcher as a logged-in user. They
 * check both what the screens show and what the StubServer holds afterwards, read back through
 * ApiClient. Every test gets a new server and a newly registered user from setUp, usually enters
 * through me(), and moves from screen to screen with tap(), which clicks a view and opens the
 * activity that click started. Seeding helpers such as buyTheme and questionsOfTwoUsers call the
 * API directly before any screen opens. Every API call acts as ReadingApp's current user, so the
 * order of login() calls decides who owns each record. MeRulesTest and OtherVersionScreensTest
 * also use these static helpers, so changing how they wait changes those tests too.
 */
package com.privovo.reading.ui.me;

import static com.privovo.reading.TestSupport.idleUntil;
import static com.privovo.reading.TestSupport.launch;
import static com.privovo.reading.TestSupport.open;
import static com.privovo.reading.TestSupport.openNext;
import static com.privovo.reading.TestSupport.registerAndLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cunoraz.tagview.TagView;
import com.maning.mndialoglibrary.MProgressDialog;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.TestSupport;
import com.privovo.reading.account.LoginTask;
import com.privovo.reading.adapter.ConsumptionRecordAdapter;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.adapter.TopUpRecordAdapter;
import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.bean.Question;
import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.bean.User;
import com.privovo.reading.binding.BaseUserInfoBinding;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.ui.HomeActivity;
import com.privovo.reading.ui.course.CourseActivity;
import com.privovo.reading.ui.course.NoteEditActivity;
import com.privovo.reading.ui.forum.AnswerListActivity;
import com.privovo.reading.utils.PrefsUtil;

import java.io.ByteArrayInputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The Me tab's jobs, each walked from the launcher with a logged-in user against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Started anew for each test in setUp and stopped in tearDown, so no test sees another test's
     * data.
     */
    StubServer server;
    /**
     * The login id returned by registerAndLogin, kept so login() can switch back to this user
     * after another user was used or the password changed.
     */
    String phone;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Needs the server started on the line above; the password given here is the one later
        // calls pass to login().
        phone = registerAndLogin(server, "secret1");
    }

    @After
    public void tearDown() {
        // Pending work is settled first so calls still in flight reach a running server; the
        // progress dialog is dismissed through a static call, so one left showing would otherwise
        // outlive the test's activities.
        TestSupport.settle();
        MProgressDialog.dismissProgress();
        server.stop();
    }

    /** Home from the launcher, on the Me tab. */
    static Activity me() {
        // The screen opened right after the launcher must be HomeActivity, or the assertion stops
        // the test before any Me view is touched. Clicking the Me footer tab and waiting until
        // tv_name can be found means the tab's views exist before callers look them up.
        Activity home = openNext(launch());
        assertEquals(HomeActivity.class, home.getClass());
        home.findViewById(R.id.rl_foot_me).performClick();
        idleUntil(() -> home.findViewById(R.id.tv_name) != null);
        return home;
    }

    static Activity tap(Activity from, int id) {
        // Returns the newly started activity, so calls can be chained, as in tap(tap(me(),
        // R.id.tv_set), R.id.rl_about).
        from.findViewById(id).performClick();
        return openNext(from);
    }

    /** The class of the screen the click starts. */
    static String started(Activity from, int id) {
        // No activity is created here: only the intent recorded by the shadow is read.
        // getNextStartedActivity takes that intent off the queue, so several clicks on the same
        // screen each see their own intent.
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        // Searching from the decor view finds views anywhere in the window, including those inside
        // fragments.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        // Throws a ClassCastException if the id is not a TextView and a NullPointerException if no
        // such view is found.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The n-th row once the list holds its n-th item (a footer row may come first). */
    static View row(RecyclerView list, int n) {
        // Both conditions are needed, because the adapter can hold items before the RecyclerView
        // has laid out child views for them. The index counts attached children, not adapter
        // positions: row(list, 2) waits for at least three items and three children, then returns
        // the third child.
        idleUntil(() -> ((ListAdapter<?>) list.getAdapter()).getItems().size() > n && list.getChildCount() > n);
        return list.getChildAt(n);
    }

    static Object item(RecyclerView list, int n) {
        // Reads the adapter's data directly, so it does not depend on layout; call row first when
        // the items may still be loading.
        return ((ListAdapter<?>) list.getAdapter()).getItems().get(n);
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        // Waits until the support fragment manager holds a fragment of the type, then returns the
        // first match in the manager's list; the AssertionError is reached only if the wait ends
        // without one.
        idleUntil(() -> ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Clicks the negative button of the latest dialog, which is the confirming action in the
     * delete and clear-cache dialogs these tests use. The main looper is then idled so work posted
     * by the click runs before the caller asserts.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fresh login: the user then holds what the stand-in keeps, not what the app cached. */
    static void login(String phone, String password) {
        // The one-element array lets the anonymous subclass flip a flag that the lambda can read.
        // super.handleData runs before the flag is set, so the app has processed the returned user
        // once the wait ends; if the login never succeeds, the flag stays false.
        boolean[] done = {false};
        LoginTask login = new LoginTask("MeJobsTest") {
            @Override
            protected void handleData(User user) {
                super.handleData(user);
                done[0] = true;
            }
        };
        login.setParams(phone, password);
        login.load();
        idleUntil(() -> done[0]);
    }

    /** Another user asks a question and answers ours; we ask one and answer theirs. */
    void questionsOfTwoUsers() throws Exception {
        // Registering the second user also logs it in, so the next question is created as that
        // user.
        String other = registerAndLogin(server, "secret2");
        ApiClient.questionApi.createQuestion("t1", "Their question", "").execute();
        // Back to our user, so the second question is ours.
        login(phone, "secret1");
        ApiClient.questionApi.createQuestion("t1", "My question", "").execute();
        Question theirs = null;
        Question mine = null;
        // Both titles contain "question", so one search of the first page of ten returns both, and
        // the title prefix tells them apart.
        for (Question q : ApiClient.questionApi.searchQuestionsByText("question", 0, 10).execute().body().getData()) {
            if (q.getQuestionTitle().startsWith("My")) mine = q; else theirs = q;
        }
        // Each user answers the other's question, so each side owns a question with an answer from
        // someone else; the final login leaves our user current for the UI.
        ApiClient.questionApi.postAnswer(theirs.getQuestionId(), "My answer").execute();
        login(other, "secret2");
        ApiClient.questionApi.postAnswer(mine.getQuestionId(), "Their answer").execute();
        login(phone, "secret1");
    }

    void buyTheme() throws Exception {
        // The server credits 100 before updateBalance spends 30 on theme t1. This gives the one
        // top-up record and one spending record that j45 checks, and the bought theme that j40
        // lists.
        server.addBalance(ReadingApp.getCurrentUserId(), 100);
        ApiClient.userApi.updateBalance(ReadingApp.getCurrentUserId(), "1", "t1", 30).execute();
    }

    @Test
    public void j35MeShowsTheUserAndEachShortcutOpensItsScreen() {
        Activity home = me();
        // The name shown on the Me tab must match the cached current user.
        assertEquals(ReadingApp.getCurrentUser().getUserName(), text(home, R.id.tv_name));
        // screens and ids are parallel arrays: the avatar, the detail arrow and the name all lead
        // to UserInfoActivity, and every other id leads to its own screen.
        Class<?>[] screens = {UserInfoActivity.class, UserInfoActivity.class, UserInfoActivity.class,
                MyCourseActivity.class, MyQaActivity.class, MessageActivity.class, MyNoteActivity.class,
                TopUpActivity.class, SetActivity.class};
        int[] ids = {R.id.iv_avatar, R.id.iv_detail, R.id.tv_name, R.id.rl_course, R.id.rl_answer,
                R.id.rl_message, R.id.rl_note, R.id.rl_top_up, R.id.tv_set};
        for (int i = 0; i < ids.length; i++) {
            // Home stays in front because started() only reads the intent, so all nine checks run
            // on the same screen.
            assertEquals(screens[i].getName(), started(home, ids[i]));
        }
    }

    @Test
    public void j36ProfileIsSavedAndTheNewAvatarReachesTheMeScreen() {
        Activity home = me();
        // The field line also opens the user info screen, whose form is reached through the data
        // binding found from its submit button.
        Activity info = tap(home, R.id.tv_field);
        BaseUserInfoBinding form = DataBindingUtil.findBinding(info.findViewById(R.id.btn_submit));
        form.etUserName.setText("Teacher Li");
        form.etSchool.setText("No. 2 School");
        ((EditText) form.tvTeachingSection).setText("Primary");
        type(info, R.id.tv_work_time, "5");
        info.findViewById(R.id.btn_submit).performClick();
        // Waits until the Me screen underneath shows the new name, which shows home was updated
        // without being reopened.
        idleUntil(() -> "Teacher Li".equals(text(home, R.id.tv_name)));
        assertEquals("Teacher Li", text(home, R.id.tv_name));
        // Reading the school after a new login checks that the server kept it, not only the cached
        // user.
        login(phone, "secret1");
        assertEquals("No. 2 School", ReadingApp.getCurrentUser().getSchool());
        BaseUserInfoBinding reopened = DataBindingUtil.findBinding(tap(home, R.id.tv_name).findViewById(R.id.btn_submit));
        // Forces the binding to apply the reopened screen's user values now; bindings are
        // otherwise applied later, and the fields could still be empty.
        reopened.executePendingBindings();
        assertEquals("Primary", reopened.tvTeachingSection.getText().toString());
        assertEquals("5", reopened.tvWorkTime.getText().toString());

        View avatar = home.findViewById(R.id.iv_avatar);
        // No image has been requested for the Me avatar yet, so its Glide tag must still be empty;
        // after the new photo it must be set.
        assertNull(avatar.getTag(R.id.tag_glide));
        info.findViewById(R.id.iv_avatar).performClick();
        // The avatar click starts a picker for a result; the same intent is answered below with
        // the image URI.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://media/external/images/media/1");
        // Registering a three-byte stream lets the content resolver open the picked URI.
        shadowOf(info.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        idleUntil(() -> avatar.getTag(R.id.tag_glide) != null);
        assertTrue(ReadingApp.getCurrentUser().getPhotoPath().startsWith("avatar/"));
        // The Me screen was rebound with the new photo path, so it asked for the image.
        assertNotNull(avatar.getTag(R.id.tag_glide));
    }

    @Test
    public void j37NewPasswordIsTakenAtTheNextLogin() {
        // Me, then the user info screen, then its password row.
        Activity password = tap(tap(me(), R.id.tv_name), R.id.rl_password);
        type(password, R.id.et_old_password, "secret1");
        type(password, R.id.et_new_password, "secret3");
        type(password, R.id.et_reenter_password, "secret3");
        password.findViewById(R.id.btn_submit).performClick();
        // The screen finishing is taken as the sign that the change went through.
        idleUntil(password::isFinishing);
        assertTrue(password.isFinishing());
        // The login with the new password must succeed and keep the phone as login id, which shows
        // the server took the change; a failed login would never set the done flag.
        login(phone, "secret3");
        assertEquals(phone, ReadingApp.getLoginId());
    }

    @Test
    public void j38NewPhoneBecomesTheCachedLoginId() {
        Activity change = tap(tap(me(), R.id.tv_name), R.id.rl_phone);
        // Asking for a code makes the server record one for this number under the "updateTel"
        // purpose, and the test reads it back instead of receiving an SMS.
        type(change, R.id.et_phone, "13912345678");
        change.findViewById(R.id.tv_code).performClick();
        idleUntil(() -> server.smsCode("13912345678", "updateTel") != null);
        type(change, R.id.et_code, server.smsCode("13912345678", "updateTel"));
        type(change, R.id.et_password, "secret1");
        change.findViewById(R.id.btn_submit).performClick();
        // The wait ends once the app has stored the new phone as its login id.
        idleUntil(() -> "13912345678".equals(ReadingApp.getLoginId()));
        // With the in-memory user cleared, getLoginId must still return the new phone, so that
        // value is kept apart from the user object.
        ReadingApp.setUser(null);
        assertEquals("13912345678", ReadingApp.getLoginId());
        // A new login under the new number with the same password shows the server moved the
        // account too.
        login("13912345678", "secret1");
        assertEquals("13912345678", ReadingApp.getLoginId());
    }

    @Test
    public void j39FieldsAreAddedAndDeletedAndTheMeLineFollows() {
        Activity home = me();
        Activity info = tap(home, R.id.tv_name);
        info.findViewById(R.id.rl_field).performClick();
        // FieldActivity is built from the recorded intent with an ActivityController rather than
        // with tap(). This lets the test drive its pause, stop and destroy before it checks the
        // screens below.
        ActivityController<FieldActivity> screen = Robolectric.buildActivity(FieldActivity.class,
                shadowOf(info).getNextStartedActivity()).setup();
        FieldActivity fields = screen.get();
        TagView recommended = fields.findViewById(R.id.tag_recommend);
        TagView chosen = fields.findViewById(R.id.tag_selected);
        idleUntil(() -> recommended.getChildCount() > 0);
        // Choosing the first recommended tag adds it to the chosen tags.
        recommended.getChildAt(0).performClick();
        idleUntil(() -> chosen.getTags().size() == 1);
        type(fields, R.id.et_field, "Picture books");
        // A typed field is added next to it, making two chosen tags.
        fields.findViewById(R.id.tv_add).performClick();
        idleUntil(() -> chosen.getTags().size() == 2);
        // After the add, no progress dialog may be left showing.
        assertFalse(MProgressDialog.isShowing());
        // The delete icon puts the chosen tags into a mode where clicking one removes it; removing
        // the first, the recommended tag, leaves only the typed field.
        fields.findViewById(R.id.iv_delete).performClick();
        chosen.getChildAt(0).performClick();
        idleUntil(() -> chosen.getTags().size() == 1);
        // Only after the screen is destroyed are the Me line and the user info line expected to
        // show the remaining field.
        screen.pause().stop().destroy();
        assertEquals("Picture books", text(home, R.id.tv_field));
        assertEquals("Picture books", text(info, R.id.tv_field));
        login(phone, "secret1");
        // The server kept the typed field as the user's first field.
        assertEquals("Picture books", ReadingApp.getCurrentUser().getUserFields().get(0).getFieldName());
    }

    @Test
    public void j40MyCoursesListTheBoughtThemeAndARowOpensIt() throws Exception {
        // The theme is bought before the screen opens, so the screen's first load already has it.
        buyTheme();
        Activity courses = tap(me(), R.id.rl_course);
        // Row 0 is the bought theme, and clicking it starts CourseActivity.
        row(courses.findViewById(R.id.rv_list_view), 0).performClick();
        assertEquals(CourseActivity.class.getName(),
                shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j41MyQuestionsAndMyAnswersAndAQuestionOpensItsAnswers() throws Exception {
        // Seeds a question and an answer for each side before the Q&A screen loads.
        questionsOfTwoUsers();
        Activity qa = tap(me(), R.id.rl_answer);
        // Both fragments are looked up before any row is waited on; each fragment has its own
        // rv_list_view, found from that fragment's view.
        RecyclerView asked = fragment(qa, MyQuestionFragment.class).getView().findViewById(R.id.rv_list_view);
        RecyclerView answered = fragment(qa, MyAnswerFragment.class).getView().findViewById(R.id.rv_list_view);
        // Waiting for the answered list first means both lists have loaded before the click and
        // the item checks.
        row(answered, 0);
        row(asked, 0).performClick();
        assertEquals("My question", ((Question) item(asked, 0)).getQuestionTitle());
        // The answered list holds the question we answered, so its title is the other user's.
        assertEquals("Their question", ((Question) item(answered, 0)).getQuestionTitle());
        assertEquals(AnswerListActivity.class.getName(),
                shadowOf(qa).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j42AnUnreadMessageIsMarkedReadAndOpensItsQuestion() throws Exception {
        questionsOfTwoUsers();
        Activity home = me();
        // The other user's answer to our question makes the unread count stored on the device
        // reach 1 once home has loaded it.
        idleUntil(() -> PrefsUtil.getInt(home, "message_count", 0) == 1);
        Activity messages = tap(home, R.id.rl_message);
        // Opening the single message marks it read and starts the answer list of its question.
        row(messages.findViewById(R.id.rv_list_view), 0).performClick();
        assertEquals(AnswerListActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        // The default here is 1, not 0, so a missing key cannot pass as zero.
        idleUntil(() -> PrefsUtil.getInt(home, "message_count", 1) == 0);
        assertEquals(0, PrefsUtil.getInt(home, "message_count", 1));
        // The server also reports no unread reminders, so the read mark was sent, not only stored
        // on the device.
        assertEquals(0, ApiClient.userApi.getUnreadReminderCount(ReadingApp.getCurrentUserId(), false)
                .execute().body().getData().intValue());
    }

    @Test
    public void j43MyNotesListTheCourseNoteWhichIsEditedOrDeleted() throws Exception {
        // Two themes are bought, t1 by buyTheme and t2 for 20, and one note each is added to
        // courses c1 and c3; the arrows switch between the themes' note lists.
        buyTheme();
        ApiClient.userApi.updateBalance(ReadingApp.getCurrentUserId(), "1", "t2", 20).execute();
        ApiClient.courseApi.addCourseNote("c1", "First note").execute();
        ApiClient.courseApi.addCourseNote("c3", "Second theme note").execute();
        Activity notes = tap(me(), R.id.rl_note);
        // Waits for the first theme's note list to load before switching.
        row(fragment(notes, MyCourseNoteFragment.class).getView().findViewById(R.id.rv_list_view), 0);
        // At the first theme the arrow shown leads to the second, and there the other arrow leads back.
        notes.findViewById(R.id.iv_note_left).performClick();
        idleUntil(() -> notes.findViewById(R.id.iv_note_right).getVisibility() == View.VISIBLE);
        RecyclerView second = fragment(notes, MyCourseNoteFragment.class).getView().findViewById(R.id.rv_list_view);
        // The list found after switching must be the one showing the c3 note, as its item 0.
        row(second, 0);
        assertEquals("Second theme note", ((CourseNote) item(second, 0)).getNoteContent());
        notes.findViewById(R.id.iv_note_right).performClick();
        idleUntil(() -> notes.findViewById(R.id.iv_note_left).getVisibility() == View.VISIBLE);
        RecyclerView list = fragment(notes, MyCourseNoteFragment.class).getView().findViewById(R.id.rv_list_view);
        // The edit link on the first note opens NoteEditActivity, and the item check confirms the
        // list is the first theme's again.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        assertEquals("First note", ((CourseNote) item(list, 0)).getNoteContent());
        assertEquals(NoteEditActivity.class.getName(),
                shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
        // Deleting asks first, and confirm() clicks the dialog's confirming button.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        confirm();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Only the shown theme's fragment handles the deletion.
        assertEquals(1, ShadowToast.shownToastCount());
        // The server no longer holds any note for c1.
        assertEquals(0, ApiClient.courseApi.getUserNotes(ReadingApp.getCurrentUserId(), "c1", 0, 10).execute()
                .body().getData().size());
    }

    @Test
    public void j44TopUpShowsThePriceAndAnUnpaidOrderLeavesTheBalance() throws Exception {
        // The balance is credited with 100 before the screen opens, so the balance text can reach
        // "100".
        server.addBalance(ReadingApp.getCurrentUserId(), 100);
        Activity topUp = tap(me(), R.id.rl_top_up);
        TextView beans = topUp.findViewById(R.id.tv_beans);
        idleUntil(() -> "100".equals(beans.getText().toString()));
        ((ViewGroup) row(topUp.findViewById(R.id.rv_list_view), 2)).getChildAt(0).performClick();
        // The third amount row is chosen through its first child; the pay button is enabled only
        // once that amount's price has loaded.
        TextView pay = topUp.findViewById(R.id.btn_pay);
        idleUntil(pay::isEnabled);
        // The button text carries the chosen amount's price, 200 here.
        assertEquals("支付宝支付:200元", pay.getText().toString());
        // Paying ends in a cancel toast here, and the balance shown and the balance on the server
        // both stay 100.
        pay.performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("100", beans.getText().toString());
        assertEquals(100, ApiClient.userApi.refreshBalance(ReadingApp.getCurrentUserId()).execute().body()
                .getData().intValue());
    }

    @Test
    public void j45RecordsListTopUpsAndSpendingApart() throws Exception {
        buyTheme();
        Activity topUp = tap(me(), R.id.rl_top_up);
        // Opening both tabs creates both record fragments, and idling lets their transactions run
        // before the manager is searched.
        topUp.findViewById(R.id.tv_top_up_record).performClick();
        topUp.findViewById(R.id.tv_consumption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        // The two record fragments share a class and are told apart by adapter: TopUpRecordAdapter
        // shows the credit of 100, and ConsumptionRecordAdapter shows the purchase, whose text
        // begins with the theme's name.
        for (Fragment f : ((FragmentActivity) topUp).getSupportFragmentManager().getFragments()) {
            if (f instanceof TransactionRecordFragment) {
                RecyclerView list = f.getView().findViewById(R.id.rv_list_view);
                View shown = row(list, 0);
                TransactionRecord record = (TransactionRecord) item(list, 0);
                if (list.getAdapter() instanceof TopUpRecordAdapter) {
                    assertEquals(100, record.getTransactionAmount().intValue());
                } else {
                    assertEquals(ConsumptionRecordAdapter.class, list.getAdapter().getClass());
                    assertTrue(text(shown, R.id.tv_consumption).startsWith(record.getThemeName()));
                }
                // Each list holds exactly one record of its own kind, and the count below makes
                // sure both fragments were found.
                assertEquals(1, ((ListAdapter<?>) list.getAdapter()).getItems().size());
                lists++;
            }
        }
        assertEquals(2, lists);
    }

    @Test
    public void j46InviteSharesAndTheInviteScreenShows() {
        Activity home = me();
        // The invite row shares right away and reports success in a toast; InviteActivity is
        // opened directly to check its title.
        home.findViewById(R.id.rl_invite).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("邀请好友", text(open(new Intent(home, InviteActivity.class)), R.id.tv_title));
    }

    @Test
    public void j47SettingsKeepTheWifiSwitchAndClearTheCache() {
        Activity settings = tap(me(), R.id.tv_set);
        // One click turns the switch on, and with a default of false the key must have been
        // written as true.
        settings.findViewById(R.id.rl_wifi).performClick();
        assertTrue(PrefsUtil.getBoolean(settings, "wifi_switch", false));
        // Clearing asks first, and after confirming, the size shown drops to zero.
        settings.findViewById(R.id.rl_cache).performClick();
        confirm();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0Byte", text(settings, R.id.tv_cache));
        // started() leaves settings in front, so both rows can be clicked in turn.
        assertEquals(AboutActivity.class.getName(), started(settings, R.id.rl_about));
        assertEquals(FeedbackActivity.class.getName(), started(settings, R.id.rl_feedback));
    }

    @Test
    public void j48AboutShowsTheVersionAndChecksForAnUpdate() {
        Activity about = tap(tap(me(), R.id.tv_set), R.id.rl_about);
        assertEquals("版本：1.0", text(about, R.id.tv_version));
        // The click starts the update check; the test only needs it to run without throwing.
        about.findViewById(R.id.tv_version).performClick();
    }

    @Test
    public void j49FeedbackIsSentAndTheFormTurnsIntoItsNote() {
        Activity feedback = tap(tap(me(), R.id.tv_set), R.id.rl_feedback);
        type(feedback, R.id.et_content, "More picture books, please");
        // On success the form is hidden and the finish tip is shown in its place.
        feedback.findViewById(R.id.btn_submit).performClick();
        View note = feedback.findViewById(R.id.tv_finish_tip);
        idleUntil(() -> note.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.rl_edit).getVisibility());
    }
}
