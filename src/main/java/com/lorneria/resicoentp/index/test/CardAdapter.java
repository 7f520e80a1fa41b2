/*
 * Contract for a card source exposing card count, base elevation and each position's CardView.
 */
package com.lorneria.resicoentp.index.test;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;  // 阴影大小

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);
}
