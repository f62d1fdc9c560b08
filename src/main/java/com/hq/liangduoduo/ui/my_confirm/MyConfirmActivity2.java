/*
 * Static enterprise-certification screen: it sets the title, and both the back icon and the
 * confirm button simply close it.
 */
package com.hq.liangduoduo.ui.my_confirm;

import android.os.Bundle;
import android.widget.TextView;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;

public class MyConfirmActivity2 extends BaseActivity {

    @Override
    public int setView() {
        return R.layout.activity_my_confirm2;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("企业认证");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_yes).setOnClickListener(v -> finish());
    }
}
