/*
 * Shows image paths as rows, where a null or empty string is an add-image slot and any other
 * string is loaded through ImageLoaders with a fallback placeholder and gets a delete icon. Two
 * listeners receive the string at the tapped position: one set for the whole row and one set for
 * the delete icon.
 */
package com.lorneria.resicoentp.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.utils.ImageLoaders;

import java.util.List;

public class ImageListDataAdapter extends BaseRvAdapter<String> {
    /**
     * Receives the path of the row whose delete icon was tapped.
     */
    private OnItemClickListener<String> mDelItemClickListener;
    private OnItemClickListener<String> mItemClickListener;
    public ImageListDataAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_imglist, parent, false);
        return new ImageListDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ImageListDataAdapter.ViewHolder viewHolder = (ImageListDataAdapter.ViewHolder) holder;
        // The name label from the shared layout is hidden for every row here.
        viewHolder.tv_other_name.setVisibility(View.GONE);
        // The listener field is read at click time rather than bind time, so setItemClickListener
        // must be called before any row can be tapped. The string is looked up again from list
        // using the position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, list.get(position));
            }
        });
        // An empty slot shows the add icon and hides the delete icon, so only real images can be
        // deleted.
        if (list.get(position) == null || list.get(position).equals("")) {
            viewHolder.iv_other.setImageResource(R.mipmap.icon_add_img);
            viewHolder.iv_del_img.setVisibility(View.GONE);
        } else {
            viewHolder.iv_other.setTag("");
            viewHolder.iv_del_img.setVisibility(View.VISIBLE);
            // The last argument is the image shown when loading the path does not produce one.
            ImageLoaders.display(context, viewHolder.iv_other, list.get(position), R.mipmap.icon_img_empty);
        }
        // Like the row listener, this is set on every bind and needs setDelItemClickListener to
        // have been called before a tap.
        viewHolder.iv_del_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelItemClickListener.onItemClick(v, list.get(position));
            }
        });
    }

    public void setDelItemClickListener(OnItemClickListener<String> itemClickListener) {
        this.mDelItemClickListener = itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener<String> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_other;
        ImageView iv_del_img;
        TextView tv_other_name;
        ViewHolder(View view) {
            super(view);
            iv_other = view.findViewById(R.id.iv_other);
            iv_del_img = view.findViewById(R.id.iv_del_img);
            tv_other_name = view.findViewById(R.id.tv_other_name);
        }
    }
}
