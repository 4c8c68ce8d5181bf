package cn.alrovan.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.lang.ref.WeakReference;

public class CountDownUtils {

    /**
     * 延时秒数
     */
    private int remainingSeconds = 0;
    public Handler handler = null;

    private Runnable resetTask = null;

    /**
     * Static and shared by all instances; each new countdown sets it true again, and TickHandler drops
     * messages once it is false.
     */
    public static boolean running = true;
    public CountDownFinishListener finishListener = null;
    Button button;

    /**
     * Nothing is posted here; counting starts only when handler gets a message or resetTask runs,
     * and from then the posted tickTask keeps the countdown alive until the count ends.
     */
    public CountDownUtils(final Button button, int seconds, CountDownFinishListener finishListener) {
        super();
        handler = new TickHandler(this);
        running = true;

        resetTask = new ResetTask(this);

        this.button = button;

        setRemainingSeconds(seconds);

        this.finishListener = finishListener;
    }

    /**
     * 获取剩余的秒数
     */
    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * 设置剩余秒数
     */
    public void setRemainingSeconds(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    /**
     * 单步任务，ui嘀嗒一步
     */
    Runnable tickTask = new Runnable() {

        @Override
        public void run() {
            updateButton(false);
        }
    };

    public interface CountDownFinishListener {
        void onCountDownFinish();
    }

    private void updateButton(boolean isNeedReset) {
        button.setText("重新发送（" + getRemainingSeconds() + "）");
        // 更新按钮
        if (AppUtils.extractNumber(button.getText().toString()) <= 0) {
            button.setText("重新发送");
            button.setEnabled(true);
            handler.removeCallbacks(tickTask);
            setRemainingSeconds(0);
            // finishListener must be non-null here.
            finishListener.onCountDownFinish();
            running = false;
        } else {
            if (isNeedReset) {
                running = false;
                handler.postDelayed(resetTask, 998L);
            }
            button.setEnabled(false);
            setRemainingSeconds(getRemainingSeconds() - 1);
            // Removing the pending tick before reposting keeps only one tick queued, so repeated
            // calls never speed up the countdown.
            handler.removeCallbacks(tickTask);
            handler.postDelayed(tickTask, 1000L);
        }
    }

    /**
     * Holds the owner weakly; a running count is kept alive by its posted tickTask.
     */
    private static class TickHandler extends Handler {

        private final WeakReference<CountDownUtils> ownerRef;

        public TickHandler(CountDownUtils countDown) {
            ownerRef = new WeakReference<CountDownUtils>(countDown);
        }

        @Override
        public void handleMessage(Message msg) {
            CountDownUtils countDown = ownerRef.get();
            if (countDown != null && CountDownUtils.running) {
                countDown.updateButton(false);
            }
        }
    }

    private static class ResetTask implements Runnable {

        private final WeakReference<CountDownUtils> ownerRef;

        public ResetTask(CountDownUtils countDown) {
            ownerRef = new WeakReference<CountDownUtils>(countDown);
        }

        @Override
        public void run() {
            CountDownUtils countDown = ownerRef.get();
            if (countDown != null) {
                countDown.updateButton(true);
            }
        }
    }
}
