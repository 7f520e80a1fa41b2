/*
 * Wraps the platform CountDownTimer so that each tick and the finish are passed to a TimeCountUtil
 * listener; timeCountUtilListener must be called before start(), or the callbacks reach a null
 * field.
 */
package com.lorneria.resicoentp.utils;

import android.os.CountDownTimer;

import java.io.Serializable;

public class MyTimeCount extends CountDownTimer {

    /**
     * Only stored and returned by its accessors; nothing else in this class reads it.
     */
    private long mTime;
    TimeCountUtil mTimeCountUtil;

    public MyTimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTimeCountUtil.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mTimeCountUtil.onFinish();
    }


    public void timeCountUtilListener(TimeCountUtil mTimeCountUtil){
        this.mTimeCountUtil = mTimeCountUtil;
    }

    public long getmTime() {
        return mTime;
    }

    public void setmTime(long mTime) {
        this.mTime = mTime;
    }

    public interface TimeCountUtil extends Serializable{
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
