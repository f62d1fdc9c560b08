/*
 * Purchase publish screen: it reuses SellActivity's form and checks, and changes only the layout,
 * the title and the address it posts to.
 */
package com.hq.liangduoduo.ui.sell_page;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.api.Url;

/**
 * 我要买：和我要卖同样的输入项，发到求购接口
 */
public class BuyActivity extends SellActivity {

    @Override
    public int setView() {
        return R.layout.activity_buy;
    }

    @Override
    protected String pageTitle() {
        return "我要买";
    }

    @Override
    protected String publishUrl() {
        return Url.addBuy;
    }
}
