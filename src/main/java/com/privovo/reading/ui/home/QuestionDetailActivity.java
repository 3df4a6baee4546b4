/*
 * Shows the detail of one lead question, with a list of courses and a two-column grid of linked
 * questions. The question comes from saved state when restoreUser has run, otherwise from the
 * launching Intent, and initData uses its id to start a LeadQuestionTask that fills the binding.
 * Tapping a course either opens CourseActivity or, for an unpaid priced course, checks the user's
 * balance and asks for confirmation before PurchaseThemeTask buys it. A SelectedThemeHolder event
 * redraws that course row and opens it, and the EventBus registration made in initView is released
 * in onDestroy.
 */
package com.privovo.reading.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.CourseListAdapter;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.LeadQuestionBaseBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.event.SelectedThemeHolder;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.course.PurchaseThemeTask;
import com.privovo.reading.home.LeadQuestionTask;
import com.privovo.reading.ui.course.CourseActivity;
import com.privovo.reading.utils.DensityUtils;
import com.privovo.reading.utils.ToastUtil;
import com.privovo.reading.view.RecyclerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionDetailActivity extends BaseActivity {

    private LeadQuestionBaseBinding binding;
    private LeadQuestion question;
    private CourseListAdapter courseAdapter;
    private PurchaseThemeTask presenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question_detail);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void restoreUser(Bundle savedInstanceState) {
        super.restoreUser(savedInstanceState);
        // Read here so that initData keeps the restored question instead of reading the Intent
        // again.
        question = (LeadQuestion) savedInstanceState.getSerializable("lead_question");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when no question is set, which leaves the key absent from the saved state.
        if (question != null) {
            outState.putSerializable("lead_question", question);
        }
    }

    @Override
    protected void initData() {
        // A question restored by restoreUser takes priority over the Intent extra.
        if (null == question) {
            question = (LeadQuestion) getIntent().getSerializableExtra("lead_question");
        }

        presenter = new PurchaseThemeTask(this);

        courseAdapter = new CourseListAdapter(R.layout.item_course, 15);
        courseAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                final Theme theme = (Theme) object;
                // One listener serves both the whole row and its button, told apart by view id; a
                // click on any other id is ignored.
                if (view.getId() == R.id.rl_course) {
                    openCourse(theme);
                } else if (view.getId() == R.id.btn_course) {
                    // A purchase is needed only when the price is above 0 and paid is null or 0; a
                    // free or already paid course opens directly. For example, a price of 30 with
                    // a balance of 20 shows the low-balance toast, while a balance of 50 shows the
                    // confirm dialog.
                    if (theme.getPrice() > 0 && (theme.getPaid() == null || theme.getPaid().equals(0))) {
                        if (ReadingApp.getCurrentUser().getBalance() < theme.getPrice()) {
                            ToastUtil.showShort("余额不足，请先充值！");
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(QuestionDetailActivity.this,
                                    R.style.Theme_AppCompat_Light_Dialog_Alert);
                            builder.setTitle("兑换课程");
                            // intValue drops any fraction, so a price of 30.5 is shown as 30.
                            builder.setMessage("花费" + theme.getPrice().intValue() + "阅读豆兑换课程？");
                            builder.setCancelable(true);
                            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // The button labelled 确定 is set as the negative one and sends the full
                            // price to PurchaseThemeTask before starting the load; the button
                            // labelled 取消 only dismisses the dialog.
                            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.setParams(theme, theme.getPrice(), true);
                                    presenter.load();
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    } else {
                        openCourse(theme);
                    }
                }
            }
        });

        binding.rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        binding.rvQuestion.setAdapter(courseAdapter);

        ListAdapter adapter = new ListAdapter<LeadQuestion>(R.layout.item_link_question, 16);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                LeadQuestion question = (LeadQuestion) object;
                // Starts this same activity again for the linked question, passed under the same
                // extra key that initData reads.
                Intent intent = new Intent(QuestionDetailActivity.this, QuestionDetailActivity.class);
                intent.putExtra("lead_question", question);
                startActivity(intent);
            }
        });

        binding.rvTheme.setLayoutManager(layoutManager);
        // Spacing of 16 dp is converted to pixels for this screen, and the column count of 2
        // matches the grid layout manager.
        binding.rvTheme.addItemDecoration(new RecyclerItemDecoration(DensityUtils.dp2px(this, 16.0F), 2));
        binding.rvTheme.setAdapter(adapter);

        // question must be non-null here; it comes either from saved state or from the Intent
        // extra.
        LeadQuestionTask leadQuestionTask = new LeadQuestionTask(binding, question.getLeadQuestionId());
        leadQuestionTask.load();

        binding.titleBar.titleText.setText("问题详情");
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void openCourse(Theme theme) {
        Intent intent = new Intent(this, CourseActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("request_theme", true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoCourseEvent(SelectedThemeHolder holder) {
        // Redraws the row holding this theme, found by indexOfItem, before opening the course.
        courseAdapter.notifyItemChanged(courseAdapter.indexOfItem(holder.getTheme()));
        openCourse(holder.getTheme());
    }

}
