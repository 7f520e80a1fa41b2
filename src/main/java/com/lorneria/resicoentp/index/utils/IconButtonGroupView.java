/*
 * Builds a row of IconButtonView tabs in the inherited SelectedViewGroup and updates them later.
 * initTopIconButtons must run first, because setBadgeViewNumber and changeTopIconButtons look tabs
 * up by position in tabItems. Icon lists hold two entries per tab: unselected, then selected.
 */
package com.lorneria.resicoentp.index.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 顶部IconButton容器
 */
public class IconButtonGroupView extends SelectedViewGroup {

    public IconButtonGroupView(Context context) {
        super(context);
    }

    public IconButtonGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconButtonGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     *
     * @param icoResIds     图片，每项依次为未选中、选中图片
     * @param texts         文本
     * @param textColor     字体颜色
     * @param styleRes      样式id
     */
    public void initTopIconButtons(List<Drawable> icoResIds,List<String> texts, int textColor, int pressTextColor, int textSize, int pressTextSize, int styleRes) {
        // Clearing both the list and the child views keeps indices aligned on repeated calls.
        tabItems.clear();
        this.removeAllViews();
        int nowIndex = 0;
        // The loop runs once per text, so icoResIds needs twice as many entries: 3 texts read
        // drawables 0 to 5, and a shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < texts.size(); i++) {
            Drawable icoResId = icoResIds.get(nowIndex);
            Drawable pressIcoResId = icoResIds.get(nowIndex + 1);
            nowIndex = nowIndex + 2;
            String text = texts.get(i);
            IconButtonView icon = new IconButtonView(getContext(), styleRes);
            icon.setTextColor(textColor);
            icon.setTextSize(textSize);
            icon.setDrawable(icoResId);
            icon.setText(text);
            icon.setSelectTextColor(pressTextColor);
            icon.setSelectTextSize(pressTextSize);
            icon.setSelectDrawable(pressIcoResId);
            icon.setSelected(false);
            tabItems.add(icon);
            View view = icon.getView();
            // The tag records the tab's position, and every tab shares this group as its click
            // listener.
            view.setTag(i);
            view.setOnClickListener(this);
            // Weight 1 gives each tab an equal share of the group's spare space.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            view.setLayoutParams(lp);
            this.addView(view);
        }
        requestLayout();
    }

    /**
     * 设置通知个数
     * @param num       个数
     * @param index     第几项
     */
    public void setBadgeViewNumber(int num , int index){
        // The cast relies on the tabs built by initTopIconButtons, and index must lie within
        // tabItems.
        IconButtonView icon = (IconButtonView) tabItems.get(index);
        icon.setTextBadgeView(num);
    }

    /**
     * 更换icon和文本
     */
    public void changeTopIconButtons(List<String> icoUrls,List<String> texts){
        // Updates only existing tabs, so tab 1 reads URLs 2 and 3.
        for (int i = 0; i < tabItems.size(); i++) {
            IconButtonView icon = (IconButtonView) tabItems.get(i);
            String icoUrl = icoUrls.get(i * 2);
            String pressIcoUrl = icoUrls.get(i * 2 + 1);
            String text = texts.get(i);
            icon.setIcoUrl(icoUrl);
            icon.setSelectIcoUrl(pressIcoUrl);
            icon.setText(text);
        }
    }

}
