/*
 * Single-method callback that hands an implementer a string tag through onJsFunctionCalled.
 */
package com.lorneria.resicoentp.index_video.util;

public interface WebViewJavaScriptFunction {
    public void onJsFunctionCalled(String tag);
}
