// Stand-in for CountDownTimerSupport (in.xiandan.countdowntimer), written from the app's calls.
package in.xiandan.countdowntimer;

/** Ticks with the milliseconds left, then onFinish. */
public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
