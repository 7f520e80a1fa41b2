/*
 * An immutable pair of resource ids, a title and a text, set at construction and read back.
 */
package com.lorneria.resicoentp.index.test;

public class CardItem {

    private int mTextResource;
    private int mTitleResource;  // 标题

    public CardItem(int title, int text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public int getText() {
        return mTextResource;
    }

    public int getTitle() {
        return mTitleResource;
    }

}
