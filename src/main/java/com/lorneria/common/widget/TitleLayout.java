/*
 * Builds a title bar that switches between a normal mode, with the title item and a right-side
 * function area, and a search mode, with the search edit box and a cancel text. Construction
 * inflates the layout, looks up the child views and routes clicks on back, search, add and cancel
 * to onClick. Constructors that receive attributes then apply them through initStyle. onClick
 * forwards each click to the optional OnFunctionListener; search and cancel also call
 * changeTitleStyle, which picks the mode from the current visibility of the function area. Getters
 * hand out the child views so callers can adjust them further.
 */
package com.lorneria.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lorneria.R;
import com.widget.EditText.EditTextClear;

public class TitleLayout extends ConstraintLayout implements View.OnClickListener {

    private ArrowItemLayout mTitleItem;
    private EditTextClear mETCEdit;
    private ImageView mImgSearch;
    private ImageView mImgAdd;
    private ImageView mImgBack;
    private TextView mTvCancel;
    private View mViewFunc;

    /**
     * Optional; every call site checks it for null, so clicks still do their built-in work when no
     * listener is set.
     */
    private OnFunctionListener mListener;

    public TitleLayout(Context context) {
        super(context);
        init();
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initStyle(context, attrs);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initStyle(context, attrs);
    }

    private void init() {
        // Attaches the inflated children directly under this view, so the findViewById lookups
        // below must come after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_title, this, true);
        mTitleItem = findViewById(R.id.ail_title_item);
        mETCEdit = findViewById(R.id.etc_title_edit);
        mImgSearch = findViewById(R.id.img_search);
        mImgAdd = findViewById(R.id.img_add);
        mImgBack = findViewById(R.id.img_back);
        mTvCancel = findViewById(R.id.tv_cancel);
        mViewFunc = findViewById(R.id.layout_right_func);
        // All four clickable children share this view as their listener, and onClick tells them
        // apart by id.
        mImgBack.setOnClickListener(this);
        mImgSearch.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    private void initStyle(Context context, AttributeSet attrs) {
        // Attributes are read by raw index into R.styleable.TitleLayout, so each index must match
        // that array's order; changing the styleable declaration changes what each index reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        //标题
        CharSequence title = typedArray.getText(6);
        mTitleItem.setText(title);
        // Falls back to the x_17sp dimension resolved to pixels, and setTextSize uses
        // COMPLEX_UNIT_PX so the value is not scaled a second time.
        float titleSize = typedArray.getDimension(7,
                ResourcesUtil.getDimensionPixelSize(R.dimen.x_17sp));
        mTitleItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        //搜索框
        CharSequence searchHint = typedArray.getText(0);
        mETCEdit.setHint(searchHint);
        //搜索
        boolean isSearch = typedArray.getBoolean(5, false);
        mImgSearch.setVisibility(isSearch ? VISIBLE : GONE);
        //添加
        boolean isAdd = typedArray.getBoolean(3, false);
        mImgAdd.setVisibility(isAdd ? VISIBLE : GONE);
        //返回
        boolean isBack = typedArray.getBoolean(4, true);
        mImgBack.setVisibility(isBack ? VISIBLE : GONE);

        //标题图片
        int left = typedArray.getResourceId(1, 0);
        int right = typedArray.getResourceId(2, 0);
        mTitleItem.setImgResId(left, right);
        // Must come after the last read, because the array cannot be used once recycled.
        typedArray.recycle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back calls ActivityUtils.finish with the view's context before it notifies the
            // listener.
            case R.id.img_back:
                ActivityUtils.finish(getContext());
                if (mListener != null) {
                    mListener.onBack();
                }
                break;
            case R.id.img_search:
                // The listener runs before the toggle, so during onSearch and onCancel the views
                // still show the previous mode.
                if (mListener != null) {
                    mListener.onSearch();
                }
                changeTitleStyle(mViewFunc);
                break;
            case R.id.tv_cancel:
                if (mListener != null) {
                    mListener.onCancel();
                }
                // Cancel and search run the same toggle, and neither forces a particular mode.
                changeTitleStyle(mViewFunc);
                break;
            case R.id.img_add:
                if (mListener != null) {
                    mListener.onAdd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 标题栏风格切换
     */
    private void changeTitleStyle(View funcView) {
        // The mode is not stored anywhere else: a visible function area means normal mode, so
        // hiding that area from outside through getViewFunc makes the next toggle go to normal
        // mode.
        AnimatorSet animatorSet = new AnimatorSet();
        if (funcView.getVisibility() == VISIBLE) {// 切换到搜索栏风格
            mETCEdit.setVisibility(VISIBLE);
            mTvCancel.setVisibility(VISIBLE);
            mViewFunc.setVisibility(GONE);
            mTitleItem.setVisibility(GONE);
            // Search mode fades the edit box in from transparent to opaque.
            animatorSet.play(ObjectAnimator.ofFloat(mETCEdit, "alpha", 0f, 1f));
        } else {// 切换到普通风格
            mETCEdit.setVisibility(GONE);
            mTvCancel.setVisibility(GONE);
            mViewFunc.setVisibility(VISIBLE);
            mTitleItem.setVisibility(VISIBLE);
            animatorSet.play(ObjectAnimator.ofFloat(mETCEdit, "alpha", 1f, 0f));
        }
        // The 200 ms duration applies to whichever fade was chosen.
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    public ArrowItemLayout getTitleItem() {
        return mTitleItem;
    }

    public EditTextClear getETCEdit() {
        return mETCEdit;
    }

    public ImageView getImgSearch() {
        return mImgSearch;
    }

    public ImageView getImgAdd() {
        return mImgAdd;
    }

    public ImageView getImgBack() {
        return mImgBack;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }

    public View getViewFunc() {
        return mViewFunc;
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnFunctionListener(OnFunctionListener listener) {
        mListener = listener;
    }

    /**
     * Each callback fires from onClick for the matching child view.
     */
    public interface OnFunctionListener {

        void onBack();

        void onSearch();

        void onCancel();

        void onAdd();
    }
}
