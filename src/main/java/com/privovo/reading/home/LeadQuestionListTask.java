/*
 * Loads one page of lead questions into a list adapter and signals completion through EventBus.
 * The SingleListPresenter base, given the adapter and the binding's footer, fills the list, and
 * this class only picks the page window from type. Every outcome (data, server message, network
 * error or other error) posts CountHolder(1), so a subscriber counting finished loads hears from
 * this task once per load.
 */
package com.privovo.reading.home;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.ListItemBinding;
import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.CountHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SingleListPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;

public class LeadQuestionListTask extends SingleListPresenter<LeadQuestion, List<LeadQuestion>> {
    private int type;
    private ListItemBinding binding;

    public LeadQuestionListTask(ListItemBinding binding, ListAdapter adapter, int type) {
        super(adapter, binding.footer);
        this.type = type;
        this.binding = binding;
    }

    @Override
    protected Call<ResultInfo<List<LeadQuestion>>> createCall() {
        // type 1 skips the first ten questions
        int offset = 0, limit = 10;
        // Example: type 1 requests offset 10 and limit 20; any other type keeps offset 0 and limit
        // 10.
        if (type == 1) {
            offset = 10;
            limit = 20;
        }
        return ApiClient.courseApi.getLeadQuestions(offset, limit);
    }

    @Override
    public void onLoaded(List<LeadQuestion> data) {
        super.onLoaded(data);
        EventBus.getDefault().post(new CountHolder(1));
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        EventBus.getDefault().post(new CountHolder(1));
    }

    @Override
    public void showNetworkError(String msg) {
        super.showNetworkError(msg);
        EventBus.getDefault().post(new CountHolder(1));
    }

    @Override
    public void onError(String msg) {
        // Does not call super; it only sets the footer status to -1 before the same completion
        // post.
        adapter.setFooterStatus(-1);
        EventBus.getDefault().post(new CountHolder(1));
    }
}
