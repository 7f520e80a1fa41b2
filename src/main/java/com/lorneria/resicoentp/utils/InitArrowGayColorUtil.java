/*
 * Resets each ImageView in the map to the gray down arrow, then switches the one whose mapped
 * index equals index to the app-colored up arrow.
 */
package com.lorneria.resicoentp.utils;

import android.widget.ImageView;

import com.lorneria.resicoentp.R;

import java.util.Map;

public class InitArrowGayColorUtil {
    /*
    * 将map中的箭头都设为灰色向下
    *
    * index表示当前显示的箭头为up
    * */
    public static void initArrowGayColor(int index,Map<ImageView,Integer> map){
        for(ImageView view:map.keySet()){
            view.setImageResource(R.mipmap.arrow_gary_down);

            // The Integer value is unboxed for the comparison; if no value equals index, every
            // arrow stays down.
            if(index==map.get(view)){
                view.setImageResource(R.mipmap.arrow_app_color_up);
            }
        }
    }
}
