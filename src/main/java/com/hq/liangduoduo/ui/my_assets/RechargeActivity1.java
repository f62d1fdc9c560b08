/*
 * Lets a logged-in user pick a recharge package from a horizontal list and pay for it.
 * RechargeViewModel loads the packages into the adapter. A tap stores the chosen index in the
 * adapter, and showSelected() prints that package's summary. The pay button needs a stored uid and
 * asks the ViewModel to create an order for the chosen package. The order that then arrives on
 * getOrder() is handed to WXProxy.pay().
 */
package com.hq.liangduoduo.ui.my_assets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.ServiceBean;
import com.hq.liangduoduo.ui.home_page.adapter.ServicePayAdapter;
import com.hq.liangduoduo.ui.login_page.LoginActivity;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;
import com.hq.liangduoduo.wxapi.WXProxy;

public class RechargeActivity1 extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    private RechargeViewModel mViewModel;
    private ServicePayAdapter adapter;

    @Override
    public int setView() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        tvTitle.setText("充值粮豆");
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ServicePayAdapter(R.layout.item_service_pay);
        rv.setAdapter(adapter);
        // The selection lives only in the adapter's mPosition, which getSelected() reads back.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            adapter.setmPosition(i);
            showSelected();
        });

        mViewModel = new ViewModelProvider(this).get(RechargeViewModel.class);
        // getServiceList() starts a new request on every call, so it is called only once here. The
        // summary is redrawn because the list behind the stored index has changed.
        mViewModel.getServiceList().observe(this, bean -> {
            adapter.setList(bean.getData());
            showSelected();
        });
        mViewModel.getOrder().observe(this, bean -> {
            RechargeViewModel.OrderBean.DataBean order = bean.getData();
            // A false return from pay() is taken to mean the payment app is missing; the order is
            // then not retried.
            boolean sent = new WXProxy().pay(order.getAppid(), order.getPartnerid(), order.getPrepayid(),
                    order.getPackageValue(), order.getNoncestr(), order.getTimestamp(), order.getSign());
            if (!sent) {
                ToastUtil.getInstance().showShortToast("未安装微信，支付未完成");
            }
        });
    }

    private void showSelected() {
        ServiceBean.DataBean selected = getSelected();
        tvMoney.setText(selected == null ? ""
                : selected.getRemark() + "：" + selected.getLd_num() + "粮豆，支付￥" + selected.getPrice());
    }

    private ServiceBean.DataBean getSelected() {
        int position = adapter.getmPosition();
        // The bounds check makes a default or stale index, such as -1 or one past a shorter
        // reloaded list, return null instead of throwing.
        return position >= 0 && position < adapter.getData().size() ? adapter.getData().get(position) : null;
    }

    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                if (SpUtils.decodeString("uid").equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                ServiceBean.DataBean selected = getSelected();
                // With no package selected, the tap does nothing.
                if (selected != null) {
                    mViewModel.rechargeOrder(selected.getId());
                }
                break;
        }
    }
}
