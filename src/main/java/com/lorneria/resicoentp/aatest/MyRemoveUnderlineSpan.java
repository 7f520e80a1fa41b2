/*
 * An underline span that clears the paint's underline flag for the text it covers rather than
 * drawing one.
 */
package com.lorneria.resicoentp.aatest;

import android.os.Parcel;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class MyRemoveUnderlineSpan extends UnderlineSpan {
    public MyRemoveUnderlineSpan() {
        super();
    }

    public MyRemoveUnderlineSpan(@NonNull Parcel src) {
        super(src);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so nothing is underlined.
        ds.setUnderlineText(false);
    }
}
