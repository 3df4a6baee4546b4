/*
 * Tests the forum screens: the home forum tab with its three lists, asking, searching with a
 * stored history, and answering, liking and adopting answers. Questions and answers are seeded by
 * calling ApiClient directly, while the UI is driven through Robolectric clicks and waits. State
 * shared across the class lives in the StubServer and ReadingApp's current user. setUp registers
 * two users, and answerAsOther switches to the other user just for one request. Because forumTab
 * waits for the time list to be non-empty, every test that calls it asks a question first.
 */
package com.privovo.reading.ui.forum;

import static com.privovo.reading.TestSupport.idleUntil;
import static com.privovo.reading.TestSupport.launch;
import static com.privovo.reading.TestSupport.open;
import static com.privovo.reading.TestSupport.openNext;
import static com.privovo.reading.TestSupport.registerAndLogin;
import static com.privovo.reading.TestSupport.settle;
import static com.privovo.reading.TestSupport.startServer;
import static com.privovo.reading.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Answer;
import com.privovo.reading.bean.Question;
import com.privovo.reading.bean.User;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.qa.QuestionCreatePresenter;
import com.privovo.reading.utils.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

/**
 * The forum jobs (J30-J34) from the forum tab, against the stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

    private StubServer server;
    private User other;
    private User asker;

    /** Two users; the asker logs in last, so the app starts with the asker. */
    @Before
    public void setUp() throws Exception {
        // startServer() gives back a server that is already running, so tearDown only has to stop
        // it.
        server = startServer();
        // Each registerAndLogin replaces the current user, so the current user is read right after
        // each call. The asker, logged in last, stays current.
        registerAndLogin(server, "secret2");
        other = ReadingApp.getCurrentUser();
        registerAndLogin(server, "secret1");
        asker = ReadingApp.getCurrentUser();
    }

    @After
    public void tearDown() {
        settle();
        server.stop();
    }

    /** Home from the launcher with the forum tab shown; returns the home screen. */
    private static Activity forumTab() {
        Activity home = openNext(launch());
        home.findViewById(R.id.rl_foot_forum).performClick();
        // Idling the main looper lets the tab's fragment transaction run before the lists are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> items(list(home, 0)).size() > 0);
        return home;
    }

    /** The list of the forum tab's page (0 time, 1 recommend, 2 newAnswer). */
    private static RecyclerView list(Activity home, int page) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumFragment) {
                // The child fragments are indexed by page. A page whose view is not yet created
                // would make getView() null here.
                return f.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.rv_list_view);
            }
        }
        // Raised when the home screen has no ForumFragment attached, for example if the forum tab
        // was never shown.
        throw new AssertionError("no forum tab");
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(RecyclerView list) {
        // Assumes the adapter is a ListAdapter. Before an adapter is set this throws, which is why
        // the wait at 437 checks getAdapter() first.
        return ((ListAdapter<T>) list.getAdapter()).getItems();
    }

    private String ask(String title, String content) throws Exception {
        ApiClient.questionApi.createQuestion(null, title, content).execute();
        // The id is found by searching for the title with page 0 and size 1, so each test uses a
        // title that no earlier question in it shares.
        return ApiClient.questionApi.searchQuestionsByText(title, 0, 1).execute().body().getData().get(0).getQuestionId();
    }

    /** The other user answers the question. */
    private void answerAsOther(String questionId, String content) throws Exception {
        // Requests go out as the current user, so the switch makes the answer come from the other
        // user. The asker is restored so the screens opened later run as the asker.
        ReadingApp.setUser(other);
        ApiClient.questionApi.postAnswer(questionId, content).execute();
        ReadingApp.setUser(asker);
    }

    /** The like and unlike counts the first answer row shows. */
    private static String counts(RecyclerView rows) {
        View row = rows.getChildAt(0);
        // Only the first row is read, with the two counts joined by a space: one like gives "1 0".
        return ((TextView) row.findViewById(R.id.tv_like)).getText() + " " + ((TextView) row.findViewById(R.id.tv_unlike)).getText();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void browseTheThreeListsAndOpenAQuestion() throws Exception {
        String questionId = ask("整本书怎么读才好", "从哪里开始");
        Activity home = forumTab();

        // With a single question, all three lists (time, recommend, newAnswer) show it first.
        for (int page = 0; page < 3; page++) {
            RecyclerView list = list(home, page);
            idleUntil(() -> items(list).size() > 0);
            assertEquals(questionId, ((Question) items(list).get(0)).getQuestionId());
        }
        list(home, 0).getChildAt(0).performClick();
        // Tapping a row passes the question as the "question" extra to the next screen.
        assertEquals(questionId, ((Question) openNext(home).getIntent().getSerializableExtra("question")).getQuestionId());
        home.findViewById(R.id.iv_ask).performClick();
        assertEquals(AskActivity.class, openNext(home).getClass());
        home.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class, openNext(home).getClass());
    }

    @Test
    public void askedQuestionComesFirstInTheTimeList() throws Exception {
        // The earlier question keeps the time list non-empty for forumTab and makes the count go
        // from 1 to 2 below.
        ask("先前的问题", "");
        Activity home = forumTab();
        home.findViewById(R.id.iv_ask).performClick();
        Activity ask = openNext(home);
        type(ask, R.id.et_title, "整本书怎么读才好");
        type(ask, R.id.et_content, "从哪里开始");
        ask.findViewById(R.id.btn_submit).performClick();
        idleUntil(ask::isFinishing);

        assertTrue(ask.isFinishing());
        // "common" and "time" with page 0 and size 1 fetch the newest question from the server,
        // independent of the UI list.
        Question first = ApiClient.questionApi.searchQuestionsFiltered("common", "time", null, null, 0, 1)
                .execute().body().getData().get(0);
        assertEquals("整本书怎么读才好", first.getQuestionTitle());
        assertEquals("从哪里开始", first.getQuestionContent());
        // The QuestionAddedEvent refreshes the "time" list.
        idleUntil(() -> items(list(home, 0)).size() == 2);
        assertEquals(first.getQuestionId(), ((Question) items(list(home, 0)).get(0)).getQuestionId());
    }

    @Test
    public void askNeedsFiveCharacters() throws Exception {
        Activity ask = open(new Intent(ReadingApp.getAppContext(), AskActivity.class));
        // The title is six characters with its spaces but four without, so the rejection shows the
        // length check ignores the surrounding spaces.
        type(ask, R.id.et_title, " abcd ");
        ask.findViewById(R.id.btn_submit).performClick();

        assertEquals("标题内容至少输入5个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        // The server search confirms that nothing was created.
        assertTrue(ApiClient.questionApi.searchQuestionsByText("abcd", 0, 10).execute().body().getData().isEmpty());
    }

    @Test
    public void searchByTextAgainFromHistoryAndClearIt() throws Exception {
        String questionId = ask("整本书怎么读才好", "从哪里开始");
        Activity search = open(new Intent(ReadingApp.getAppContext(), SearchActivity.class));
        // Starts from an empty history so the exact history contents can be asserted below.
        search.findViewById(R.id.tv_clear_history).performClick();
        RecyclerView results = search.findViewById(R.id.rv_question_list);
        RecyclerView history = search.findViewById(R.id.rv_history_list);
        type(search, R.id.et_search, "怎么读");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> items(results).size() > 0);
        assertEquals(questionId, ((Question) items(results).get(0)).getQuestionId());

        // One result: the footer says that everything is loaded.
        assertTrue(withText(results, "已全部加载").isShown());

        type(search, R.id.et_search, "没有的词");
        search.findViewById(R.id.iv_search).performClick();
        idleUntil(() -> items(results).isEmpty());
        assertTrue(items(results).isEmpty());
        type(search, R.id.et_search, "");
        // Emptying the field shows the history, which holds both keywords searched so far.
        idleUntil(() -> history.getChildCount() == 2);
        // The older keyword, tapped in the history, is searched again and moves to the top.
        history.getChildAt(1).performClick();
        idleUntil(() -> items(results).size() > 0);
        assertEquals(Arrays.asList("怎么读", "没有的词"), items(history));
        results.getChildAt(0).performClick();
        assertEquals(questionId, ((Question) openNext(search).getIntent().getSerializableExtra("question")).getQuestionId());

        search.findViewById(R.id.tv_clear_history).performClick();
        assertTrue(items(history).isEmpty());
        // After clearing, the stored value is the empty string, not the null default that an
        // absent key would return.
        assertEquals("", PrefsUtil.getString(search, "search_history", null));
    }

    @Test
    public void historyKeepsTheTenNewestFirst() {
        Activity search = open(new Intent(ReadingApp.getAppContext(), SearchActivity.class));
        search.findViewById(R.id.tv_clear_history).performClick();
        // Twelve searches, eleven of them distinct. Only the ten newest are kept, so k1 falls out.
        // The repeated k5 moves to the front and is not listed twice.
        for (String keyword : "k1 k2 k3 k4 k5 k6 k7 k8 k9 k10 k11 k5".split(" ")) {
            type(search, R.id.et_search, keyword);
            search.findViewById(R.id.iv_search).performClick();
        }
        assertEquals(Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"),
                items(search.findViewById(R.id.rv_history_list)));
        // The history is stored newest first, each keyword followed by a comma, including the last
        // one.
        assertEquals("k5,k11,k10,k9,k8,k7,k6,k4,k3,k2,", PrefsUtil.getString(search, "search_history", null));
    }

    @Test
    public void likeUnlikeAndAdoptAnAnswer() throws Exception {
        String questionId = ask("整本书怎么读才好", "从哪里开始");
        answerAsOther(questionId, "先读目录");
        Activity home = forumTab();
        list(home, 0).getChildAt(0).performClick();
        Activity answers = openNext(home);
        RecyclerView rows = answers.findViewById(R.id.rv_list_view);

        rows.getChildAt(0).findViewById(R.id.iv_like).performClick();
        idleUntil(() -> "1 0".equals(counts(rows)));
        assertEquals("1 0", counts(rows));
        // Unliking after liking moves the count across, so "1 0" becomes "0 1" rather than "1 1".
        rows.getChildAt(0).findViewById(R.id.tv_unlike).performClick();
        idleUntil(() -> "0 1".equals(counts(rows)));
        assertEquals("0 1", counts(rows));

        // The adopt label's text is hidden (""), so its tap never passes AnswerListActivity's text
        // check; this is the call that check guards.
        Answer answer = (Answer) items(rows).get(0);
        // The presenter is built on the answer screen. The params are the question id, the answer
        // id and true.
        QuestionCreatePresenter adopt = new QuestionCreatePresenter(answers);
        adopt.setParams(answer.getQuestionId(), answer.getAnswerId(), true);
        adopt.load();
        // The wait is on the same Answer object the list holds, so it passes only if that item is
        // updated in place. The home list's question is also checked for being marked resolved.
        idleUntil(answer::getAdopted);
        assertTrue(answer.getAdopted());
        Question inList = (Question) items(list(home, 0)).get(0);
        assertTrue(inList.getResolved());
        assertTrue(ApiClient.questionApi.getQuestion(questionId).execute().body().getData().getResolved());
    }

    @Test
    public void adoptLabelOnlyForTheAsker() throws Exception {
        String questionId = ask("整本书怎么读才好", "从哪里开始");
        answerAsOther(questionId, "先读目录");
        // A Question carrying only its id is enough once request_question is set.
        Question byId = new Question();
        byId.setQuestionId(questionId);
        Intent intent = new Intent(ReadingApp.getAppContext(), AnswerListActivity.class)
                .putExtra("question", byId).putExtra("request_question", true);

        // With request_question the screen loads the question (GET questions/{id}) with its answers.
        RecyclerView asAsker = open(intent).findViewById(R.id.rv_list_view);
        idleUntil(() -> asAsker.getChildCount() > 0);
        assertEquals(View.VISIBLE, asAsker.getChildAt(0).findViewById(R.id.tv_adopted).getVisibility());

        // Registering a third user makes that user current, so the same intent now opens the
        // screen for someone who did not ask.
        registerAndLogin(server, "secret3");
        RecyclerView asOther = open(intent).findViewById(R.id.rv_list_view);
        idleUntil(() -> asOther.getChildCount() > 0);
        assertEquals(View.GONE, asOther.getChildAt(0).findViewById(R.id.tv_adopted).getVisibility());
    }

    @Test
    public void answerShowsWhereTheQuestionFailedToLoad() throws Exception {
        Question byId = new Question();
        byId.setQuestionId(ask("整本书怎么读才好", "从哪里开始"));
        // The stand-in is down while the screen requests the question.
        server.stop();
        Activity answers = open(new Intent(ReadingApp.getAppContext(), AnswerListActivity.class)
                .putExtra("question", byId).putExtra("request_question", true));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The server is started again before answering, so only the question load fails, not the
        // answer post.
        server.start();
        answers.findViewById(R.id.btn_answer).performClick();
        Activity submit = openNext(answers);
        type(submit, R.id.et_content, "先读目录");
        submit.findViewById(R.id.btn_submit).performClick();

        RecyclerView rows = answers.findViewById(R.id.rv_list_view);
        // After the failed load, the list may still have no adapter, so the wait checks
        // getAdapter() first.
        idleUntil(() -> rows.getAdapter() != null && items(rows).size() == 1);
        assertEquals("先读目录", ((Answer) items(rows).get(0)).getAnswerContent());
    }

    @Test
    public void answerRefreshesTheAnswersAndTheLists() throws Exception {
        ask("整本书怎么读才好", "从哪里开始");
        Activity home = forumTab();
        list(home, 0).getChildAt(0).performClick();
        Activity answers = openNext(home);
        answers.findViewById(R.id.btn_answer).performClick();
        Activity submit = openNext(answers);
        type(submit, R.id.et_content, "先读目录");
        submit.findViewById(R.id.btn_submit).performClick();
        idleUntil(submit::isFinishing);

        assertTrue(submit.isFinishing());
        RecyclerView rows = answers.findViewById(R.id.rv_list_view);
        idleUntil(() -> items(rows).size() == 1);
        assertEquals("先读目录", ((Answer) items(rows).get(0)).getAnswerContent());
        // Besides the answer list, the home time list refreshes the question's answer count from 0
        // to 1.
        idleUntil(() -> ((Question) items(list(home, 0)).get(0)).getAnswerCount() == 1);
        assertEquals(1, ((Question) items(list(home, 0)).get(0)).getAnswerCount().intValue());
    }
}
