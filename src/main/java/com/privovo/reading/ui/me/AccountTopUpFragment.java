/*
 * Runs the reading-bean top-up page. It lists fixed bean packages, and choosing one asks
 * ScoreLoader for the price; the price arrives as an AmountHolder event and enables the pay
 * button. Paying asks ContentLoader for order info, which arrives as a ValueHolder event and is
 * handed to the Alipay PayTask on a worker thread. The result returns to the main thread through
 * the Handler, and on status "9000" the cached user balance grows by the selected bean count.
 * EventBus is registered in afterCreateView and unregistered in onDestroy.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.binding.BasePayBinding;
import com.privovo.reading.bean.PayResult;
import com.privovo.reading.event.AmountHolder;
import com.privovo.reading.event.IndexedNameHolder;
import com.privovo.reading.event.ValueHolder;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.request.BalanceLoader;
import com.privovo.reading.request.ContentLoader;
import com.privovo.reading.request.ScoreLoader;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;
import com.maning.mndialoglibrary.MProgressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读豆充值
 */
public class AccountTopUpFragment extends BaseFragment {
    private BasePayBinding binding;
    private ListAdapter<String> adapter;
    private ContentLoader alipayPresenter;
    private ScoreLoader rechargePresenter;
    private BalanceLoader balancePresenter;

    /**
     * Price of the current selection; set to null when a new item is picked, until its
     * AmountHolder event arrives.
     */
    private Double amount;//支付金额
    /**
     * Bean count of the current selection; 0 means nothing is chosen yet, which the pay button
     * rejects.
     */
    private int coinCount = 0;//充值阅读豆数量
    private final String tag = getClass().getSimpleName();
    /**
     * The previously highlighted item, kept so its background can be reset when another item is
     * chosen.
     */
    private TextView selectedView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_top_up, container, false);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        EventBus.getDefault().register(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.rvList.setLayoutManager(layoutManager);

        // Loads the current balance into tvBeans as soon as the view exists.
        balancePresenter = new BalanceLoader(getContext(), binding.tvBeans);
        balancePresenter.load();

        // 11: 条目布局中的数据绑定变量
        adapter = new ListAdapter<>(R.layout.item_money, 11);
        // Each label must start with its bean count followed by 阅, because the click handler reads
        // the count from that prefix.
        List<String> coinEntryList = new ArrayList<>();
        coinEntryList.add("50阅读豆");
        coinEntryList.add("100阅读豆");
        coinEntryList.add("200阅读豆");
        coinEntryList.add("500阅读豆");

        adapter.appendItems(coinEntryList);

        rechargePresenter = new ScoreLoader(tag);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View sender, Object item) {
                amount = null;
                String head = (String) item;
                // Takes the digits before the first 阅, so "200阅读豆" gives 200. A label without that
                // character makes indexOf return -1, and substring then throws.
                int i = head.indexOf("阅");
                String s = head.substring(0, i);
                coinCount = Integer.parseInt(s);
                // Requests the price for this count; the answer comes back through
                // onMoneyCountEvent.
                rechargePresenter.setCategoryId(coinCount);
                rechargePresenter.load();

                if (selectedView != null) {
                    selectedView.setBackgroundResource(R.drawable.edit_bg_corner);
                }

                selectedView = (TextView) sender;
                selectedView.setBackgroundResource(R.drawable.bg_btn_corner_primary_border);

                // Pay stays disabled until the price for this selection arrives, so a price from
                // the previous choice cannot be paid.
                binding.btnPay.setEnabled(false);
            }
        });

        binding.rvList.setAdapter(adapter);

        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // coinCount stays 0 until an item is tapped.
                if (coinCount <= 0) {
                    ToastUtil.showShort("请选择充值阅读豆数量");
                    return;
                }
                createOrder();
            }
        });
    }

    private void createOrder() {
        // The order loader is created on the first payment and reused afterwards, with the same
        // tag as the recharge loader.
        if (alipayPresenter == null) {
            alipayPresenter = new ContentLoader(tag);
        }
        alipayPresenter.setCategoryId(coinCount);
        alipayPresenter.load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoneyCountEvent(AmountHolder event) {
        amount = event.getAmount();
        // A pattern made only of optional digits prints no trailing zeros and no grouping, so 5.0
        // shows as "5" and 12.5 as "12.5".
        DecimalFormat df = new DecimalFormat("###################.###########");
        binding.btnPay.setText("支付宝支付:" + df.format(amount) + "元");
        binding.btnPay.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(ValueHolder event) {
        final String orderInfo = event.getValue();

        // Blank order info means no order was created, so payment never starts.
        if (StringUtil.isBlank(orderInfo)) {
            ToastUtil.showShort("订单生成失败！");
            return;
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until the payment flow ends; its result map is posted back with
                // what 1 so the main-thread handler can update the UI.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressDialogEvent(IndexedNameHolder event) {
        // Only events tagged with this fragment's class name count: index 1 shows the dialog,
        // index 2 hides it, and other indexes are ignored.
        if (tag.equals(event.getName())) {
            if (event.getIndex() == 1) {
                MProgressDialog.showProgress(getContext(), "");
            } else if (event.getIndex() == 2) {
                hideProgress();
            }
        }
    }

    private void hideProgress() {
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress();
        }
    }

    /**
     * Created with the fragment on the main thread, so handleMessage runs there and may touch
     * views; only what 1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (resultStatus.equals("9000")) {

                        //充值成功更新本地缓存用户信息
                        ReadingApp.getCurrentUser().setBalance(ReadingApp.getCurrentUser().getBalance() + coinCount);
                        binding.tvBeans.setText(ReadingApp.getCurrentUser().getBalance().toString());
                        CacheUtil.putCache(ReadingApp.getContext(), "user_", ReadingApp.getCurrentUser(), 60 * 60 * 24 * 30);

                        ToastUtil.showLong("支付成功");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (resultStatus.equals("8000")) {
                            ToastUtil.showShort("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (resultStatus.equals("4000")) {
                                // The memo from the payment result is shown after the failure
                                // text.
                                String message = payResult.getMemo();
                                ToastUtil.showShort("支付失败 : " + message);
                            } else if (resultStatus.equals("6001")) {
                                ToastUtil.showShort("取消支付");
                            } else {
                                ToastUtil.showShort("支付错误");
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open progress dialog and unregisters, so no later events reach this
        // fragment.
        hideProgress();
        EventBus.getDefault().unregister(this);
    }
}
