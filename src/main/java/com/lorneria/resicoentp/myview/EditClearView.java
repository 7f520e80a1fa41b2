/*
 * Wraps an inflated input row made of two ImageViews, an EditText and a LinearLayout, with helpers
 * to read, set and style it. The two-argument constructor inflates base_layout_editview, caches
 * the children and makes the close icon empty the text. showClearImg then either ties that icon's
 * visibility to whether any text is present or hides it. The one-argument constructor inflates
 * nothing, so the cached fields stay null there.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorneria.resicoentp.R;

public class EditClearView extends LinearLayout {
    private ImageView search_iv;
    private ImageView close_iv;
    private EditText et_myedit_view;
    private LinearLayout ll_myedit_view;

    public EditClearView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_layout_editview, this);

        search_iv = (ImageView) findViewById(R.id.iv_myedit_view_search);
        close_iv = (ImageView) findViewById(R.id.iv_myedit_view_close);
        et_myedit_view = (EditText) findViewById(R.id.et_myedit_view);
        ll_myedit_view = (LinearLayout) findViewById(R.id.ll_myedit_view);
        close_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is cleared through setEditViewText, so any watcher added by
                // showClearImg(true) sees the empty text and hides the icon.
                setEditViewText("");

            }
        });

    }


    public EditClearView(Context context) {
        super(context);
    }

    public ImageView getClearImageView() {
        // When the field is null, as after the one-argument constructor, this falls back to a
        // fresh lookup. That lookup returns null if no such child exists.
        if (close_iv != null) {
            return close_iv;
        } else {
            return (ImageView) findViewById(R.id.iv_myedit_view_close);
        }
    }

    public EditText getEditView() {
        if (et_myedit_view != null) {
            return et_myedit_view;
        } else {
            return (EditText) findViewById(R.id.et_myedit_view);
        }
    }

    public void setEditViewText(String editViewText) {

        // This uses the cached EditText directly, without the fallback lookup that getEditView
        // has.
        et_myedit_view.setText(editViewText);
    }

    public String getEditViewText() {
        return et_myedit_view.getText().toString();
    }

    public void showClearImg(boolean isShown) {
        if (isShown) {
            // Each call with true adds another watcher. The icon's current visibility is left as
            // it is until the text next changes. After that, one or more characters shows the icon
            // and empty text sets it to GONE.
            et_myedit_view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                        if(s.length()>0){
                            close_iv.setVisibility(View.VISIBLE);
                        }else{
                            close_iv.setVisibility(View.GONE);
                        }
                }
            });
        } else {
            close_iv.setVisibility(View.GONE);
        }
    }

    public ImageView isShowSearchImg(boolean isShown) {
        if (isShown) {
            search_iv.setVisibility(View.VISIBLE);
        } else {
            search_iv.setVisibility(View.GONE);
        }
        // The search icon is returned so the caller can attach a listener to it or style it
        // further.
        return search_iv;
    }

    public void setLayoutBackground(int background) {
        // background is a drawable resource id, not a color value.
        ll_myedit_view.setBackgroundResource(background);
    }
}
