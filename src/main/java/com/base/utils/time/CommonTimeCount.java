/*
 * Countdown timer that forwards each tick and the finish event to an optional listener. The
 * listener can be set or replaced while the timer runs, and with no listener the events are
 * dropped.
 */
package com.base.utils.time;

import android.os.CountDownTimer;

import java.io.Serializable;

public class CommonTimeCount extends CountDownTimer {

  private TimeCountListener mTimeCountListener;

  public CommonTimeCount(long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    if (mTimeCountListener != null) {
      mTimeCountListener.onTick(millisUntilFinished);
    }
  }

  @Override
  public void onFinish() {
    if (mTimeCountListener != null) {
      mTimeCountListener.onFinish();
    }
  }

  /**
   * Serializable listener that gets the remaining milliseconds on each tick.
   */
  public interface TimeCountListener extends Serializable {

    /**
     * 倒数计时
     *
     * @param millis 毫秒
     */
    void onTick(long millis);

    void onFinish();
  }

  public void setTimeCountListener(TimeCountListener timeCountListener) {
    mTimeCountListener = timeCountListener;
  }
}
