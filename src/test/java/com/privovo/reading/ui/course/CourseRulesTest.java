/*
 * Drives the course screens under Robolectric against a StubServer that is started before each
 * test and stopped after it. The helpers from CourseJobsTest and TestSupport do the work of
 * logging in, opening tabs, rows and quiz options. Each test logs in first, passing 0 in the
 * unpaid tests and 30 in those that go on to call buy(). It then clicks through the UI and checks
 * the toasts, dialogs, intent extras, option backgrounds and button state that result.
 */
package com.privovo.reading.ui.course;

import static com.privovo.reading.TestSupport.idleUntil;
import static com.privovo.reading.TestSupport.launch;
import static com.privovo.reading.TestSupport.openNext;
import static com.privovo.reading.TestSupport.settle;
import static com.privovo.reading.ui.course.CourseJobsTest.background;
import static com.privovo.reading.ui.course.CourseJobsTest.buy;
import static com.privovo.reading.ui.course.CourseJobsTest.color;
import static com.privovo.reading.ui.course.CourseJobsTest.fragment;
import static com.privovo.reading.ui.course.CourseJobsTest.list;
import static com.privovo.reading.ui.course.CourseJobsTest.login;
import static com.privovo.reading.ui.course.CourseJobsTest.openCourse;
import static com.privovo.reading.ui.course.CourseJobsTest.option;
import static com.privovo.reading.ui.course.CourseJobsTest.player;
import static com.privovo.reading.ui.course.CourseJobsTest.row;
import static com.privovo.reading.ui.course.CourseJobsTest.tab;
import static com.privovo.reading.ui.course.CourseJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.bean.Course;
import com.privovo.reading.ui.HomeActivity;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stub.server.StubServer;

/**
 * The rules the course jobs rest on: what an unpaid course keeps from a trial, how the quiz marks
 * single and multiple choices, and that only a paid course downloads its resources.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest {

    private StubServer server;

    @Before
    public void startServer() throws IOException {
        // A fresh server per test means answers, purchases and quiz results stored by one test are
        // never seen by the next.
        server = new StubServer(8080, 80).start();
    }

    @After
    public void stopServer() {
        // settle() runs before stop(), so work the test left queued is handled while the server is
        // still up.
        settle();
        server.stop();
    }

    @Test
    public void anUnpaidCoursePlaysOnlyItsTrialAndKeepsTheQuizFromIt() throws IOException {
        login(server, 0);
        CourseActivity course = openCourse(0, 0);
        // Tab 1 holds the class hours. As the clicks below show, row 0 has a trial video and row 1
        // does not.
        RecyclerView hours = list(tab(course, 1, CourseHourFragment.class));
        // A class hour without a trial video does not open.
        row(hours, 1).performClick();
        assertEquals("请先兑换课程！", ShadowToast.getTextOfLatestToast());

        // The one with a trial opens the player, as a trial.
        row(hours, 0).performClick();
        PlayerActivity player = openNext(course, PlayerActivity.class);
        // The course travels as a serializable extra. course_try_to_see defaults to false here, so
        // the next assert proves the flag was actually put.
        assertEquals("c1", ((Course) player.getIntent().getSerializableExtra("course")).getCourseId());
        assertTrue(player.getIntent().getBooleanExtra("course_try_to_see", false));
        TestFragment quiz = fragment(player, TestFragment.class);
        // The quiz list fills after the player opens, so the submit click waits until its adapter
        // exists.
        idleUntil(() -> list(quiz).getAdapter() != null);
        quiz.getView().findViewById(R.id.btn_submit).performClick();
        assertEquals("请先购买课程！", ShadowToast.getTextOfLatestToast());
        // The trial ends with the prompt to buy the course.
        player.findViewById(R.id.video_player).performClick();
        // The dialog shows up only after queued work runs, which is why the test waits for it
        // rather than checking at once.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("试看结束，请先兑换课程，观看完整课程？",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }

    @Test
    public void aWrongSingleChoiceShowsTheRightOptionAndAWrongMultipleChoiceTheRightSet() throws IOException {
        login(server, 30);
        CourseActivity course = buy((HomeActivity) openNext(launch()), 0, 0);
        row(list(tab(course, 1, CourseHourFragment.class)), 0).performClick();
        PlayerActivity player = openNext(course, PlayerActivity.class);
        TestFragment quiz = fragment(player, TestFragment.class);
        idleUntil(() -> list(quiz).getAdapter() != null);
        // Item 0 gets A, a wrong single choice. Item 1 gets A and B, one option short of its right
        // set, A B D.
        option(quiz, 0, 0).performClick();
        option(quiz, 1, 0).performClick();
        option(quiz, 1, 1).performClick();
        quiz.getView().findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the answer is stored, the chosen wrong option turns to the wrong colour and the
        // right option B of item 0 to the right colour.
        assertEquals(color(R.color.bg_answer_wrong), background(option(quiz, 0, 0)));
        assertEquals(color(R.color.bg_answer_right), background(option(quiz, 0, 1)));
        // The view at index 4 of item 1 carries the verdict text rather than an option.
        assertEquals("您答错了！标准答案是：A B D ", text(option(quiz, 1, 4)));
    }

    @Test
    public void aMultipleChoiceAnswerKeepsTheOptionsShownCheckedWhenTheListRebindsItsRows() throws IOException {
        login(server, 30);
        CourseActivity course = buy((HomeActivity) openNext(launch()), 0, 0);
        PlayerActivity player = player(course, 0);
        RecyclerView list = list(fragment(player, TestFragment.class));
        // The first two rows are captured as holders so they can be rebound to each other's items
        // below.
        RecyclerView.ViewHolder first = list.getChildViewHolder(row(list, 0));
        RecyclerView.ViewHolder second = list.getChildViewHolder(row(list, 1));
        // A, C of the multiple choice; the rows swap items, as a scrolled list reuses them; B;
        // swapped back; C off, D. A, B and D are shown checked, and the right answer.
        choice(second, 0).performClick();
        choice(second, 2).performClick();
        // After this swap, row first shows item 1, the multiple choice, so the B click at 122
        // lands on the same question as the earlier A and C. The picks therefore have to follow
        // the item, not the row.
        list.getAdapter().bindViewHolder(first, 1);
        list.getAdapter().bindViewHolder(second, 0);
        choice(first, 1).performClick();
        list.getAdapter().bindViewHolder(first, 0);
        list.getAdapter().bindViewHolder(second, 1);
        // Clicking C again turns it off, leaving A, B and D, which is exactly the right set.
        choice(second, 2).performClick();
        choice(second, 3).performClick();
        fragment(player, TestFragment.class).getView().findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing this player and opening a new one rebuilds the quiz, so the verdict comes from
        // the stored answer and not from the clicked views.
        player.finish();

        // The stored answer is the one shown.
        assertEquals("恭喜您，答对了！", text(option(fragment(player(course, 0), TestFragment.class), 1, 4)));
    }

    @Test
    public void anUnpaidCourseDownloadsNothing() throws IOException {
        login(server, 0);
        CourseActivity course = openCourse(0, 0);
        ResourceFragment resources = tab(course, 4, ResourceFragment.class);
        RecyclerView downloads = resources.getView().findViewById(R.id.rv_download_list);
        idleUntil(() -> downloads.getAdapter() != null);
        AnimDownloadProgressButton button = row(downloads, 0).findViewById(R.id.btn_download);
        // The count is taken before the click because the toast text cannot be compared.
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        // A toast (its text is hidden), and the button does not turn to downloading.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // State 0 is the state the button had before the click, so no download was started.
        assertEquals(0, button.getState());
    }

    /** An option of the quiz item the row shows (counted from 0). */
    private static View choice(RecyclerView.ViewHolder row, int option) {
        // Index 0 of ll_choice is skipped, so option 2 (C) is child 3.
        return ((ViewGroup) row.itemView.findViewById(R.id.ll_choice)).getChildAt(option + 1);
    }
}
