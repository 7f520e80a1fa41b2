/*
 * A popup-window form of the right-hand menu, filled from the same layout and adapter as the
 * dialog version. A tapped row's code is passed to the category callback. The constructor only
 * sets the popup up, so the caller positions and shows it.
 */
package com.lorneria.resicoentp.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.dialog.SelectCategory;
import com.lorneria.resicoentp.pop.adapter.RightMenuAdapter;
import com.lorneria.resicoentp.pop.bean.RightMenuPopBean;

import java.util.List;

/**
 *  右上角的菜单
 */

public class RightMenuPop extends PopupWindow {

    /**
     * Rows map by position to rightMenuPopBean. A null selectCategory makes taps do nothing, and
     * the popup is not dismissed on a tap.
     */
    public RightMenuPop(Context mContext, final List<RightMenuPopBean> rightMenuPopBean,
                        final SelectCategory selectCategory) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_right_menu, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_right_menu);
        listView.setAdapter(new RightMenuAdapter(mContext, rightMenuPopBean));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (selectCategory != null) {
                    selectCategory.selectCategory(rightMenuPopBean.get(i).getCode());
                }
            }
        });
        setContentView(view);
        setWidth((int) mContext.getResources().getDimension(R.dimen.x119));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with outside-touchable and focusable, lets a touch
        // outside or the back key close the popup.
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_pop));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
    }
}
