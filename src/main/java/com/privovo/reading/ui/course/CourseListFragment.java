/*
 * One tab of the course catalogue: a paged, pull-to-refresh list of themes for the course type
 * given in the arguments. Tapping a row opens CourseActivity. Tapping its button either opens the
 * course or, for an unpaid priced theme, checks the balance, confirms and starts
 * PurchaseThemeTask. createView builds the adapter and tasks, afterCreateView sets the query and
 * loads the first page, and EventBus events later mark bought themes paid or open a selected
 * theme.
 */
package com.privovo.reading.ui.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.CourseListAdapter;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.RecyclerRefreshBaseBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.event.SelectedThemeHolder;
import com.privovo.reading.event.NameHolder;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.course.PurchaseThemeTask;
import com.privovo.reading.course.ThemePageTask;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFragment extends BaseFragment {
    private RecyclerRefreshBaseBinding binding;

    private ListAdapter<Theme> adapter;
    private ThemePageTask listPresenter;
    private PurchaseThemeTask purchasePresenter;

    /**
     * Course type from the arguments; CourseFragment passes 2, 1 or 3.
     */
    private int courseType;
    /**
     * Set to "1" before the first request; nothing here changes it afterwards.
     */
    private String sortOrder;

    public static CourseListFragment newInstance(int courseType) {
        CourseListFragment fragment = new CourseListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("course_type", courseType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.module_list, container, false);

        // Registered here and unregistered in onDestroy, so both subscribers run only while this
        // fragment exists.
        EventBus.getDefault().register(this);

        purchasePresenter = new PurchaseThemeTask(getContext());

        adapter = new CourseListAdapter(R.layout.item_course, 15);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object obj) {
                final Theme theme = (Theme) obj;

                // The same listener serves the whole row and its button; the clicked view's id
                // picks the action, and clicks on other views are ignored.
                if (v.getId() == R.id.rl_course) {
                    openCourse(theme);
                } else if (v.getId() == R.id.btn_course) {
                    if (theme.getPrice() > 0 && (theme.getPaid() == null || theme.getPaid().equals(0))) {
                        // Checked before the dialog is built: with a balance of 20 and a price of
                        // 30, only the top-up toast appears.
                        if (ReadingApp.getCurrentUser().getBalance() < theme.getPrice()) {
                            ToastUtil.showShort("余额不足，请先充值！");
                            return;
                        }

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);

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
                                        // The third argument is true from the list and false from
                                        // the detail screen.
                                        purchasePresenter.setParams(theme, theme.getPrice(), true);
                                        purchasePresenter.load();
                                        dialog.dismiss();
                                    }
                                });

                        alertDialog.create().show();
                    } else {
                        openCourse(theme);
                    }
                }
            }
        });

        // The task is built here but only gets its type and order in afterCreateView, and refresh must
        // follow setParams.
        listPresenter = new ThemePageTask(binding.refreshLayout, binding.recyclerView, adapter);
        return binding.getRoot();
    }

    private void openCourse(Theme theme) {
        Intent intent = new Intent(getActivity(), CourseActivity.class);
        intent.putExtra("theme", theme);
        getActivity().startActivity(intent);
    }

    @Override
    protected void afterCreateView() {
        courseType = getArguments().getInt("course_type");
        sortOrder = "1";
        // 设置请求参数
        listPresenter.setParams(courseType, sortOrder);
        // 开始请求第一页数据
        listPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoCourseEvent(SelectedThemeHolder obj) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (obj.getTheme().getThemeId().equals(adapter.getItems().get(i).getThemeId())) {
                // update ui
                adapter.notifyItemChanged(i);

                openCourse(obj.getTheme());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAfterBuyEvent(final NameHolder e) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (e.getName().equals(adapter.getItems().get(i).getThemeId())) {
                adapter.getItems().get(i).setPaid(1);
                // update ui
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
