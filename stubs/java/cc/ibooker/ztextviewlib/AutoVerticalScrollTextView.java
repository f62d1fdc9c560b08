// Stand-in for ZTextView's cc.ibooker.ztextviewlib.AutoVerticalScrollTextView (not served by any registry): a one-line TextView whose texts an AutoVerticalScrollTextViewUtil shows in turn, sliding in from below.
package cc.ibooker.ztextviewlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoVerticalScrollTextView extends AppCompatTextView {
    /** The util driving this view; a new one stops the previous. */
    AutoVerticalScrollTextViewUtil driver;

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    void show(CharSequence text, boolean animate) {
        setText(text);
        if (animate && getHeight() > 0) {
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(300);
            startAnimation(in);
        }
    }
}
