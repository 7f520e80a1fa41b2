/*
 * Compound view that inflates an address card into itself and shows one AddressBean as a "receiver
 * phone" line and a full-address line. The last bean given to setData is kept so callers can read
 * it back. The title widget is exposed for restyling, and one click listener is routed to both the
 * edit text and the title's right-hand text.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.manage.bean.AddressBean;
import com.widget.item.MulItemConstraintLayout;

public class AddressInfoView extends ConstraintLayout implements IBSTATitleInterface {
    private ImageView mImgHeader;
    private TextView mTvUserInfo;
    private TextView mTvAddr;
    private TextView mTvModify;
    private MulItemConstraintLayout mMiclTitle;

    private AddressBean mData;

    public AddressInfoView(Context context) {
        super(context);
        init();
    }

    public AddressInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // initStyle must run after init, because it writes to mMiclTitle, which exists only once
        // the layout is inflated. The one-argument constructor skips it, so there the right label
        // keeps its layout text.
        initStyle(context, attrs);
    }

    public AddressInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initStyle(context, attrs);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_address_info, this, true);
        mImgHeader = findViewById(R.id.address_img);
        mTvUserInfo = findViewById(R.id.address_user_info);
        mTvAddr = findViewById(R.id.address_info);
        mTvModify = findViewById(R.id.address_edit);
        mMiclTitle = findViewById(R.id.micl_title);
    }

    private void initStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context
                    .obtainStyledAttributes(attrs, R.styleable.AddressInfoView);
            // Index 0 reads the first attribute declared in the AddressInfoView styleable. When
            // the attribute is absent it defaults to true, which shows "新增/修改"; false blanks the
            // label.
            boolean modifyVisibility = ta.getBoolean(0, true);
            mMiclTitle.getTvRight().setText(modifyVisibility ? "新增/修改" : "");
            ta.recycle();
        }
    }

    public void setData(AddressBean data) {
        // The bean is stored even when null, so getData reports the cleared state.
        // ApplyAddressInfoView relies on this null to choose between the add prompt and the card.
        mData = data;
        if (data == null) {
            mTvUserInfo.setText("");
            mTvAddr.setText("");
        } else {
            // Receiver and phone are joined with a single space. A null field is printed as the
            // text "null" by string concatenation.
            mTvUserInfo.setText(data.getReceiver() + " " + data.getPhone());
            mTvAddr.setText(data.getFullAddress());
        }
    }

    public void setTitleVisibility(int visibility) {
        mMiclTitle.setVisibility(visibility);
    }

    public void setModifyClickListener(View.OnClickListener onClickListener) {
        mTvModify.setOnClickListener(onClickListener);
        mMiclTitle.getTvRight().setOnClickListener(onClickListener);
    }

    public MulItemConstraintLayout getTitleWidget() {
        return mMiclTitle;
    }

    public AddressBean getData() {
        return mData;
    }

    @Override
    public String getTitle() {
        // Reads the label's current text, so it reflects any change callers make through
        // getTitleWidget.
        return mMiclTitle.getTvLeft().getText().toString();
    }
}
