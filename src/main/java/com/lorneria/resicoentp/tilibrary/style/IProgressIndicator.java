/*
 * Contract for a per-page progress indicator in which each call names a page position, from
 * attaching to a FrameLayout through progress to finishing or hiding.
 */
package com.lorneria.resicoentp.tilibrary.style;

import android.widget.FrameLayout;

public interface IProgressIndicator {

    void attach(int position, FrameLayout rootView);

    void onStart(int position);

    void onProgress(int position, int progress);

    void onFinish(int position);

    void hideView(int position);

}
