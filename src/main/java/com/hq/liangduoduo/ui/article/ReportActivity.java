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

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.ui.article.viewmodel.ReportViewModel;
import com.hq.liangduoduo.ui.login_page.LoginActivity;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

/**
 * 举报文章：选择原因（下标即 type）、填写说明、提交
 */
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
    private LiveData<CommonBean> reportLiveData;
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

        //举报原因，下标即提交的 type
        String[] reasons = getResources().getStringArray(R.array.main_report_reasons);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < reasons.length; i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(View.generateViewId());
            radioButton.setTag(i);
            radioButton.setText(reasons[i]);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            radioButton.setTextColor(getResources().getColor(R.color.main_text_black, null));
            rgReason.addView(radioButton, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * @return 选中原因的下标，未选 -1
     */
    private int getReasonType() {
        int checkedId = rgReason.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            return -1;
        }
        View checked = rgReason.findViewById(checkedId);
        return checked == null ? -1 : rgReason.indexOfChild(checked);
    }

    private void submit() {
        if (SpUtils.decodeString("uid").equals("")) {
            ToastUtil.getInstance().showShortToast("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        int type = getReasonType();
        if (type < 0) {
            ToastUtil.getInstance().showShortToast("请选择举报原因");
            return;
        }
        String remark = etRemark.getText().toString().trim();
        hideboard(this, etRemark);
        if (reportLiveData == null) {
            reportLiveData = viewModel.article_report(article_id, article_type, remark, String.valueOf(type));
            //只在提交成功（code 200）时回调；成功或被拒绝，ReportViewModel 都已提示服务器的消息
            reportLiveData.observe(this, bean -> finish());
        } else {
            viewModel.article_report(article_id, article_type, remark, String.valueOf(type));
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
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
