/*
 * Lets a logged-in user report an article. The "article_id" and "article_type" extras identify the
 * article, a radio group built from the main_report_reasons string array offers the reasons, and
 * an optional remark can be typed. On submit the code checks the stored uid, then the chosen
 * reason's position, then sends all four values through ReportViewModel and closes the screen when
 * a result arrives.
 */
package com.hq.liangduoduo.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.ui.article.viewmodel.ReportViewModel;
import com.hq.liangduoduo.ui.login_page.LoginActivity;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_reason)
    RadioGroup rgReason;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private ReportViewModel viewModel;
    /**
     * Read from the intent once in initBasic and passed unchanged to the report request.
     */
    private String article_id, article_type;

    @Override
    public int setView() {
        return R.layout.activity_report;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        tvTitle.setText("举报");
        article_id = getIntent().getStringExtra("article_id");
        article_type = getIntent().getStringExtra("article_type");
        viewModel = new ViewModelProvider(this).get(ReportViewModel.class);

        String[] reasons = getResources().getStringArray(R.array.main_report_reasons);
        // 44dp converted to pixels for this screen's density, for example 132 px at density 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (String reason : reasons) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(reason);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            radioButton.setTextColor(getResources().getColor(R.color.main_text_black, null));
            // Buttons are added in array order, so a button's child index equals its reason's
            // array index. RadioGroup gives each added button a generated id, which is what lets
            // getCheckedRadioButtonId find it later.
            rgReason.addView(radioButton, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    private void submit() {
        // An empty stored uid counts as logged out; the user is sent to LoginActivity and nothing
        // is submitted.
        if (SpUtils.decodeString("uid").equals("")) {
            ToastUtil.getInstance().showShortToast("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The reason code is the checked button's position, not its view id. Checking the third
        // reason gives 2. With nothing checked the id is -1, findViewById finds no view and
        // indexOfChild returns -1.
        int type = rgReason.indexOfChild(rgReason.findViewById(rgReason.getCheckedRadioButtonId()));
        if (type < 0) {
            ToastUtil.getInstance().showShortToast("请选择举报原因");
            return;
        }
        String remark = etRemark.getText().toString().trim();
        // The keyboard is hidden before the request through BaseActivity's hideboard.
        hideboard(this, etRemark);
        // finish runs on any emitted result; the returned bean's content is not examined.
        viewModel.article_report(article_id, article_type, remark, String.valueOf(type)).observe(this, bean -> finish());
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both clickable views share this handler, which picks the action by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }
}
