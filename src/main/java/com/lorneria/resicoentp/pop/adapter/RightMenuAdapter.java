/*
 * Binds each menu entry to a row showing its text value and icon. Rows are recycled through the
 * view holder stored in each view's tag.
 */
package com.lorneria.resicoentp.pop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseGenericAdapter;
import com.lorneria.resicoentp.pop.bean.RightMenuPopBean;

import java.util.List;

public class RightMenuAdapter extends BaseGenericAdapter<RightMenuPopBean> {

    public RightMenuAdapter(Context context, List<RightMenuPopBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // position indexes the list kept by the base adapter, so it must match the list the menu
        // callbacks read by position.
        RightMenuPopBean bean = list.get(position);
        // A new row is inflated and its child views are looked up once. Recycled rows reuse the
        // holder from their tag and skip both steps.
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_right_menu,null);
            holder.mTvMenu=(TextView)convertView.findViewById(R.id.tv_menu);
            holder.mIvMenu=(ImageView)convertView.findViewById(R.id.iv_menu);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.mTvMenu.setText(bean.getValue());
        // getImgRid must return a valid drawable resource id, because it is passed straight to
        // setImageResource.
        holder.mIvMenu.setImageResource(bean.getImgRid());
        return convertView;
    }

    /**
     * Caches the two child views of a row so that rebinding does not call findViewById again.
     */
    static class ViewHolder{
        TextView mTvMenu;
        ImageView mIvMenu;
    }
}
