// Stand-in for ZTextView's cc.ibooker.ztextviewlib.AutoVerticalScrollTextViewUtil (not served by any registry): shows the texts in turn, one every duration, and reports a click with the position and text shown.
package cc.ibooker.ztextviewlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AutoVerticalScrollTextViewUtil {
    public interface OnMyClickListener {
        void onMyClickListener(int position, CharSequence title);
    }

    private final AutoVerticalScrollTextView textView;
    private final ArrayList<CharSequence> texts;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 3000;
    private int position;
    private boolean running;
    private OnMyClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % texts.size();
            textView.show(texts.get(position), true);
            handler.postDelayed(this, duration);
        }
    };

    public AutoVerticalScrollTextViewUtil(AutoVerticalScrollTextView textView, ArrayList<CharSequence> texts) {
        this.textView = textView;
        this.texts = texts;
        if (textView.driver != null) textView.driver.stop();
        textView.driver = this;
        textView.setOnClickListener(v -> {
            if (listener != null && !texts.isEmpty()) listener.onMyClickListener(position, texts.get(position));
        });
    }

    public AutoVerticalScrollTextViewUtil setDuration(long ms) {
        duration = ms;
        return this;
    }

    /** Shows the current text at once, then the next one every duration. */
    public void start() {
        handler.removeCallbacks(next);
        running = true;
        if (texts.isEmpty()) return;
        textView.show(texts.get(position), false);
        handler.postDelayed(next, duration);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(next);
    }

    public boolean getIsRunning() {
        return running;
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
    }
}
