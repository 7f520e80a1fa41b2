/*
 * Holds the tab labels and the normal and highlighted icon resource ids for a tab bar. Each getter
 * falls back to a four-entry default when its array was passed as null, so a TabDb built from
 * three nulls still yields four tabs.
 */
package com.widget.TabIndicator;

import com.widget.R;

public class TabDb {
    public String[] tabs;
    public int[] ids;
    public int[] idsHover;
    public TabDb(String[] tabs, int[] ids, int[] idsHover) {
        this.tabs = tabs;
        this.ids = ids;
        this.idsHover = idsHover;
    }

    public String[] getTabsTxt(){
        if(tabs==null){
            return new String[]{"首页", "公司", "发票记录", "我的"};
        }
        return tabs;
    }
    public int[] getTabsImg(){
        if(ids==null){
            return new int[]{R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
        }
        return ids;
    }
    public int[] getTabsImgLight(){
        if(idsHover==null){
            return new int[]{R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
        }
        return idsHover;
    }
}
