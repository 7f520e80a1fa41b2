/*
 * Four-digit on-screen number pad. Each digit key appends its digit to a list, and backspace
 * removes the last entry. After every click the registered NumberArray receives that same list.
 * Once MAX_INPUT entries are held, only backspace changes the list. getCodeStr joins the entries,
 * so clicks on 1, 2, 3, 4 and then 5 give "1234".
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入密码或者其他固定纯数字长度验证码数字键盘
 */
public class InputNumberView extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    //界面
    private TextView mTv0, mTv1, mTv2, mTv3, mTv4, mTv5, mTv6, mTv7, mTv8, mTv9;
    private ImageView mIvBackSpace;

    //输入数字
    private List<String> mNumberList;
    /**
     * The limit is checked before each append. A list handed in through setmNumberList that
     * already holds four or more entries therefore only allows deletion.
     */
    private final int MAX_INPUT = 4;
    private NumberArray mNumberArray;

    public InputNumberView(Context context) {
        super(context);

        // This constructor creates only the empty list. The layout and the key listeners come from
        // the attribute constructor below.
        mNumberList = new ArrayList<String>(MAX_INPUT);
    }

    public InputNumberView(Context context, AttributeSet attrs){
        super(context, attrs);
        mNumberList = new ArrayList<String>(MAX_INPUT);
        mContext = context;
        ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_input_number_view, this);

        // Every key id must exist in layout_input_number_view, because each found view gets this
        // as its click listener right after.
        mTv0 = findViewById(R.id.tv_0);
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mTv3 = findViewById(R.id.tv_3);
        mTv4 = findViewById(R.id.tv_4);
        mTv5 = findViewById(R.id.tv_5);
        mTv6 = findViewById(R.id.tv_6);
        mTv7 = findViewById(R.id.tv_7);
        mTv8 = findViewById(R.id.tv_8);
        mTv9 = findViewById(R.id.tv_9);
        mIvBackSpace = findViewById(R.id.iv_backspace);

        mTv0.setOnClickListener(this);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
        mTv4.setOnClickListener(this);
        mTv5.setOnClickListener(this);
        mTv6.setOnClickListener(this);
        mTv7.setOnClickListener(this);
        mTv8.setOnClickListener(this);
        mTv9.setOnClickListener(this);
        mIvBackSpace.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        /*
         * 输入的数字没有超过预设范围
         * 逻辑区分:键盘数字的添加和删除分开处理
         */
        if (mNumberList.size() < MAX_INPUT) {

            // Below the limit a digit key appends and backspace deletes. A click from any other
            // view leaves the list unchanged.
            if (id == R.id.tv_0) {
                mNumberList.add("0");
            } else if (id == R.id.tv_1) {
                mNumberList.add("1");
            } else if (id == R.id.tv_2) {
                mNumberList.add("2");
            } else if (id == R.id.tv_3) {
                mNumberList.add("3");
            } else if (id == R.id.tv_4) {
                mNumberList.add("4");
            } else if (id == R.id.tv_5) {
                mNumberList.add("5");
            } else if (id == R.id.tv_6) {
                mNumberList.add("6");
            } else if (id == R.id.tv_7) {
                mNumberList.add("7");
            } else if (id == R.id.tv_8) {
                mNumberList.add("8");
            } else if (id == R.id.tv_9) {
                mNumberList.add("9");
            } else if (id == R.id.iv_backspace) {
                if (mNumberList != null && mNumberList.size() > 0) {
                    mNumberList.remove(mNumberList.size() - 1);
                }
            }
        } else {                                    //预设长度被占满,只能做删除操作

            // When the pad is full, digit keys are ignored, so pressing 5 after 1234 changes
            // nothing.
            if (id == R.id.iv_backspace) {
                if (mNumberList != null && mNumberList.size() > 0) {
                    mNumberList.remove(mNumberList.size() - 1);
                }
            }
        }

        //监听返回
        if (mNumberArray != null) {
            // The listener is called after every click, even one that changed nothing, and gets
            // the live list rather than a copy.
            mNumberArray.NumberListener(mNumberList);
        }
    }

    /**
     * 获取要输入的数字用于返回
     */
    public interface NumberArray {
        void NumberListener(List<String> numberList);
    }

    /**
     * Replaces the backing list, so later clicks append to and trim the caller's list directly.
     */
    public void setmNumberList(List<String> mNumberList) {
        this.mNumberList = mNumberList;
    }

    public void setmNumberArray(NumberArray mNumberArray) {
        this.mNumberArray = mNumberArray;
    }

    /**
     * Concatenates the entries in input order and returns "" when nothing has been entered.
     */
    public String getCodeStr() {
        String code = "";
        for (String num : mNumberList) {
            code += num;
        }

        return code;
    }
}
