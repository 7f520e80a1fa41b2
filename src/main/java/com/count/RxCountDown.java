/*
 * Counts down once per second with RxJava.
 */
package com.count;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 倒计时：每秒发出剩余秒数，直到 0，在主线程回调
 */
public class RxCountDown {

    public static Observable<Integer> countDown(int seconds) {
        // The first tick has no delay, and take(seconds + 1) includes zero. For example,
        // countDown(3) emits 3, 2, 1, 0 over about three seconds and then completes, and observers
        // receive the values on the main thread.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(passed -> seconds - passed.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
