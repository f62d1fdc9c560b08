/*
 * Shows a pull-to-refresh list of messages fed by a HomeViewModel. The view model's message data
 * is observed and pushed into the adapter, a pull gesture asks the view model to reload, and a
 * login-finished event on the EventBus starts that same refresh programmatically. The EventBus
 * subscription opened in initBasic is closed in onDestroyView.
 */
package com.hq.liangduoduo.ui.home_page;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseFragment;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.ui.home_page.adapter.MessageAdapter;
import com.hq.liangduoduo.ui.home_page.viewmodels.HomeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {

    private HomeViewModel mViewModel;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int setView() {
        return R.layout.fragment_message;
    }

    private MessageAdapter messageAdapter;


    @Override
    public void initBasic(Bundle savedInstanceState) {
        //注册EVentBus
        EventBus.getDefault().register(this);
        //视图模型
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(R.layout.item_message_page);

        rvMessage.setAdapter(messageAdapter);
        // Each emission replaces the whole adapter list with the response's data, and observing
        // with the fragment as owner stops updates when it is destroyed.
        mViewModel.getMessage().observe(this, bean -> {
            messageAdapter.setList(bean.getData());
        });
        refresh.setEnableLoadMore(false);
        // The spinner is closed right after requesting the reload, not when data arrives; the list
        // changes later through the observer above.
        refresh.setOnRefreshListener(refreshLayout -> {
            mViewModel.updateMessage();
            refreshLayout.finishRefresh();
        });


    }

    /**
     * Runs on the main thread because it drives the refresh view; autoRefresh ends up invoking the
     * refresh listener set in initBasic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventBusMsg.finish_login event) {
        refresh.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in initBasic so the bus stops delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
