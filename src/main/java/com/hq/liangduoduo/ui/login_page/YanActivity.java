/*
 * Collects a phone number and passes it to Yan2Activity, along with profile extras if the
 * launching intent carried them. initBasic registers with EventBus, hides tvEdit and copies
 * nick_name, openid, unionid and avatar from the intent. It then installs a watcher that sets
 * canNext and the button background from the input length. A click on nextStep starts Yan2Activity
 * only while canNext is true. A finish_login event closes this screen, and onDestroy unregisters
 * what initBasic registered.
 */
package com.hq.liangduoduo.ui.login_page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.EventBusMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YanActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.nextStep)
    Button nextStep;
    /**
     * Starts false, so nextStep does nothing until at least one edit has produced 11 or more
     * characters.
     */
    private boolean canNext;
    private String openid;
    /**
     * Staying null means no profile arrived, and onViewClicked uses that to decide whether to
     * forward the four profile extras.
     */
    private String nick_name = null;
    private String unionid;
    private String avatar;

    @Override
    public void initBasic(Bundle savedInstanceState) {
        // This registration must be matched by the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        tvEdit.setVisibility(View.GONE);
        if (getIntent() != null) {
            // getStringExtra returns null for a missing key, so absent extras simply leave these
            // fields null.
            nick_name = getIntent().getStringExtra("nick_name");
            openid = getIntent().getStringExtra("openid");
            unionid = getIntent().getStringExtra("unionid");
            avatar = getIntent().getStringExtra("avatar");
            Log.e("TAG", nick_name + openid + unionid + avatar);
        }
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length counts, not the content: 10 characters disable the button, and
                // 11 or more characters of any kind enable it.
                if (s.length() < 11) {
                    canNext = false;
                    nextStep.setBackground(getDrawable(R.drawable.btn_login_ungreen));
                } else {
                    nextStep.setBackground(getDrawable(R.drawable.btn_login_green));
                    canNext = true;
                }

            }
        });

    }

    @Override
    public int setView() {
        return R.layout.activity_yan;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivery runs finish() on the UI thread, whichever thread posted the finish_login
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(EventBusMsg.finish_login msg) {
        finish();
    }


    @OnClick({R.id.iv_back, R.id.nextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.nextStep:
                if (canNext) {
                    Intent intent = new Intent(this, Yan2Activity.class);
                    intent.putExtra("phone", phone.getText().toString().trim());
                    // Only nick_name is tested, so the other three extras are forwarded even when
                    // they are null.
                    if (nick_name != null) {
                        intent.putExtra("nick_name", nick_name);
                        intent.putExtra("openid", openid);
                        intent.putExtra("unionid", unionid);
                        intent.putExtra("avatar", avatar);
                    }
                    startActivity(intent);
                }
                break;

        }
    }
}
