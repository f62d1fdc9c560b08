/*
 * Verification-code input: four square text boxes in a row with a transparent, number-only
 * EditText of the same height laid over them. Typing goes to the EditText, while the boxes show
 * each digit. Every text change redraws the boxes and notifies the listener: onSucess at four
 * digits, onInput otherwise. A tap on the view focuses the EditText and opens the keyboard.
 */
package com.hq.liangduoduo.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.liangduoduo.R;

/**
 * 验证码输入框：一排4个数字框，上面盖一个透明的EditText接收输入，输满4位回调 onSucess
 */
public class PhoneCode extends RelativeLayout {
    /**
     * Box i shows the i-th typed digit; the count of 4 must match the length filter and the loops.
     */
    private final TextView[] tvCodes = new TextView[4];
    private final EditText etCode;
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout llCode = new LinearLayout(context);
        llCode.setGravity(Gravity.CENTER);
        // Added before etCode; in a RelativeLayout a later child draws on top, so the EditText
        // lies over the boxes and takes the touches.
        addView(llCode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Each box is 50dp square with 10dp on each side, so the row is 4 × (50 + 20) = 280dp
        // wide.
        int size = dp2px(50), margin = dp2px(10);
        for (int i = 0; i < 4; i++) {
            TextView tv = tvCodes[i] = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            llCode.addView(tv, params);
        }
        etCode = new EditText(context);
        // An id lets the framework save and restore the typed digits with the view state.
        etCode.setId(R.id.pub_et_code);
        etCode.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and no cursor, so only the boxes show the digits.
        etCode.setTextColor(Color.TRANSPARENT);
        etCode.setCursorVisible(false);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The code can never be longer than 4, which showCode relies on when indexing the four
        // boxes.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // Made as tall as a box so it covers the whole row.
        addView(etCode, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // The first draw, with nothing typed, highlights the first box.
        showCode("");
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                showCode(code);
                // The boxes are redrawn even when no listener is set.
                if (onInputListener == null) return;
                // Fires on every change: deleting from 4 digits to 3 calls onInput, and retyping
                // the fourth digit calls onSucess again.
                if (code.length() == 4) onInputListener.onSucess(code);
                else onInputListener.onInput();
            }
        });
        // Handles taps that reach this container instead of the EditText, bringing up the keyboard
        // for the hidden field.
        setOnClickListener(v -> {
            etCode.requestFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etCode, 0);
        });
    }

    //把输入的数字显示到4个框里，下一个要输的框高亮
    private void showCode(String code) {
        for (int i = 0; i < 4; i++) {
            tvCodes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // Example: with "12", boxes 0 and 1 show digits and box 2 is highlighted; with 4
            // digits no box is highlighted, since i never equals 4.
            tvCodes[i].setBackgroundResource(i == code.length() ? R.drawable.pub_code_box_focus : R.drawable.pub_code_box);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    private int dp2px(float dp) {
        // The cast truncates: 50dp at density 2.75 is 137.5px, which becomes 137.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
