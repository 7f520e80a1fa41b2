/*
 * Builds a right-aligned dialog menu from a list of entries and reports the code of the tapped
 * entry to a category callback. Each row's position indexes the same list given to the adapter, so
 * the list must not change while the dialog is open. The caller shows and dismisses the dialog.
 */
package com.lorneria.resicoentp.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.dialog.SelectCategory;
import com.lorneria.resicoentp.pop.adapter.RightMenuAdapter;
import com.lorneria.resicoentp.pop.bean.RightMenuPopBean;

import java.util.List;

/**
 *  右侧菜单
 */

public class RightMenuDialog {

    /**
     * Returns the dialog without showing it. A null selectCategory is allowed and just makes taps
     * do nothing.
     */
    public static Dialog createRightMenuDialog(Context mContext, final List<RightMenuPopBean> rightMenuPopBean,
                                               final SelectCategory selectCategory) {
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_right_menu, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_right_menu);
        listView.setAdapter(new RightMenuAdapter(mContext, rightMenuPopBean));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (selectCategory != null) {
                    // Maps the tapped row back to its entry by position and passes only its code.
                    // The dialog stays open after the tap.
                    selectCategory.selectCategory(rightMenuPopBean.get(i).getCode());
                }
            }
        });
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 50;
        // Because the gravity is RIGHT|TOP, these offsets are measured from the right and top
        // edges, so the menu sits 50 px in from the right and 90 px down.
        params.y = 90;
        // The width comes from the dimen resource, and the height follows the number of rows.
        params.width = (int) mContext.getResources().getDimension(R.dimen.x119);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        //设置弹窗的位置，靠右
        dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        return dialog;
    }

}
