/*
 * A compound input field that inflates a layout holding an EditText, a floating hint label, a
 * clear icon, a show-password icon, a get-code label and an underline, and animates the hint and
 * underline as focus changes. Callers opt into behaviours by calling methods after construction:
 * closeText wires clearing and the text-change callback, setTypeToPwd masks input, and
 * isEditTextFocusable installs the focus listener that drives isShowUpline and textViewAnimator.
 * The hint strings set through setmHintStr and setmHintUpStr are read by those animations, so they
 * need to be set before focus first changes. Only the two-argument constructor looks up the child
 * views.
 */
package com.lorneria.resicoentp.myview.editUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.utils.ScreenUtil;

public class MyTextInputEditLayout extends LinearLayout {

    private FrameLayout mFlInput;
    private EditText mInputEditView;
    private TextView mTextView;
    private ImageView mIvCloseText,mIvShowText;
    private TextView mTvGetCode;

    private Context mContext;
    private String mHintStr;
    private String mHintUpStr;
    private View mLineViewUp;
    private View mLineViewDown;
    private IsNullEditListenter mIsNullEditListenter;
    /**
     * Holds the running underline animator so that a new focus change can cancel it before
     * starting its own; otherwise a shrink and a grow could both write the line width.
     */
    private ValueAnimator mLineAnimator;

    /**
     * No layout is inflated here, so every view field stays null and any method that touches a
     * child view would throw NullPointerException.
     */
    public MyTextInputEditLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyTextInputEditLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly under this
        // LinearLayout, which is what lets the findViewById calls below find them.
        inflater.inflate(R.layout.text_input_edit_layout, this);


        mFlInput = (FrameLayout) findViewById(R.id.fl_input);
        mIvCloseText = (ImageView) findViewById(R.id.iv_close_text);
        mIvShowText = (ImageView) findViewById(R.id.iv_show_text);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mInputEditView = (EditText) findViewById(R.id.et_input_mylayout);
        mLineViewUp = findViewById(R.id.vw_line_up);
        mLineViewDown = findViewById(R.id.vw_line_down);

        mTextView = (TextView) findViewById(R.id.tv_input_scaletextview);

    }

    /**
     * Returns the label so the caller can set its text and click handler.
     */
    public TextView showGetCode(){
        mTvGetCode.setVisibility(VISIBLE);
        return mTvGetCode;
    }

    public void setInputType(int inputType) {
        mInputEditView.setInputType(inputType);
    }

    /**
     * 显示和隐藏关闭按钮
     */
    public void closeText() {
        // Clearing the text fires the watcher below, which hides this icon again and notifies the
        // listener.
        mIvCloseText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputEditView.setText("");

            }
        });
        // Each call adds another watcher, so calling closeText twice notifies the listener twice
        // per edit.
        mInputEditView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,int start,int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The icon shows for any non-empty text; typing "a" shows it and deleting back to
                // an empty field hides it.
                if (str!=null&&!str.equals("")) {
                    mIvCloseText.setVisibility(VISIBLE);
                }else{
                    mIvCloseText.setVisibility(GONE);
                }
                //监听输入的内容是否为null
                if (null!=mIsNullEditListenter){
                    // The listener receives the EditText itself rather than the string, so it
                    // reads the current text and decides for itself what counts as empty.
                    mIsNullEditListenter.isNullEditStr(mInputEditView);
                }
            }
        });
    }

    /**
     * 显示设置pwd的图片
     */
    public void setTypeToPwd(){
        mIvShowText.setVisibility(VISIBLE);
        // Starts masked, which is the state the click handler below toggles away from first.
        mInputEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mIvShowText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断当前内容明暗文本
                if(mInputEditView.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){
                    //如果当前是秘文显示后改为明文显示
                    mInputEditView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvShowText.setImageResource(R.mipmap.icon_pwd_eyes);
                }else{
                    //如果当前是明文显示则切换为秘文显示
                    mInputEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvShowText.setImageResource(R.mipmap.icon_pwd_eyes_close);
                }
                // 设置光标的位置使其紧跟在字节的末尾
                mInputEditView.setSelection(mInputEditView.getText().length());
            }
        });
    }

    public void changeTextView(){
    }

    /**
     * If closeText has been called, this programmatic change also fires its watcher, so the clear
     * icon and listener follow.
     */
    public void setmEditStr(String editstr){
        mInputEditView.setText(editstr);
    }


    /**
     * Sets both focusable and focusable-in-touch-mode, so passing true after false lets the field
     * take focus again.
     */
    public EditText setEditFocusable(boolean falg){
        mInputEditView.setFocusable(falg);
        mInputEditView.setFocusableInTouchMode(falg);
        return mInputEditView;
    }

    public void setmHintStr(String mHintStr) {
        this.mHintStr = mHintStr;
        // The base hint appears immediately; the raised hint is shown only once textViewAnimator
        // runs.
        mTextView.setText(mHintStr);
    }

    public void setmHintUpStr(String mHintUpStr) {
        // Only stored here; textViewAnimator shows it when the field has text or gains focus.
        this.mHintUpStr = mHintUpStr;
    }

    /**
     * 文字动画
     */
    public void textViewAnimator(boolean hasFocus,final int hinttextsize,final int uphinttextsize) {
        // The text is read once at entry, and both the static label setup and the animation choice
        // below use this snapshot.
        final String text = mInputEditView.getText().toString();
        mFlInput.post(new Runnable() {
            @Override
            public void run() {
                mFlInput.getHeight();
            }
        });

        // Sets the label's final state without animation. When there is text, the raised hint and
        // smaller size are used regardless of focus, and an empty unfocused field gets the base
        // hint. An empty focused field is left to the animation's start callback below.
        if (hasFocus) {
            if (null != text && text.length() != 0) {
                //有焦点且有字符
                mTextView.setTextSize(uphinttextsize);
                mTextView.setText(mHintUpStr);//设置上移提示、
                mTextView.setGravity(Gravity.CENTER);
            }
        } else {
            if (null != text && text.length() != 0) {
                //失去焦点有字符
                mTextView.setTextSize(uphinttextsize);
                mTextView.setText(mHintUpStr);//设置上移提示、
                mTextView.setGravity(Gravity.CENTER);
            } else {
                //失去焦点无字符
                mTextView.setText(mHintStr );
                mTextView.setGravity(Gravity.CENTER);
                mTextView.setTextSize(hinttextsize);
            }
        }

        //根据焦点变化，设置动画参数
        if (hasFocus) { //获取焦点
            // Only an empty field animates, because a non-empty field's label is already set
            // raised above. The label moves from 10% of its own height below its position to 20%
            // above it over 300 ms; for a 40 px label that is +4 px to -8 px.
            if (null == text || text.length() == 0) { //获取焦点并且无字符
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,
                        Animation.RELATIVE_TO_SELF,0.1f,Animation.RELATIVE_TO_SELF,-0.2f);
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mTextView.setText(mHintUpStr);
                        mTextView.setTextSize(uphinttextsize);
                        mTextView.setGravity(Gravity.CENTER);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // fillAfter keeps the label drawn at the end offset after the animation, although
                // the view's layout position itself does not move.
                animation.setFillAfter(true);
                mTextView.startAnimation(animation);
            }
        } else { //失去焦点
            if (null == text || text.length() == 0) {
                //无焦点无字符
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -0.2f, Animation.RELATIVE_TO_SELF, 0.12f);
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mTextView.setText(mHintStr);
                        mTextView.setGravity(Gravity.CENTER);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The size returns to the base value only at the end, so the label travels
                        // down at the raised size and then grows.
                        mTextView.setTextSize(hinttextsize);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation.setFillAfter(true);
                mTextView.startAnimation(animation);
            }
        }
    }

    /**
     * 监听EditText的焦点方法
     * @param hinttextsize
     * @param uphinttextsize
     */
    public void isEditTextFocusable(final int hinttextsize, final int uphinttextsize) {
        // This replaces any earlier focus listener on the EditText. The sizes are passed to
        // setTextSize(float), which reads them as scaled pixels (sp).
        mInputEditView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Because an empty string is passed, gaining focus never shows the clear icon
                // here; only the closeText watcher shows it.
                isShowUpline(hasFocus,"");
                textViewAnimator(hasFocus,hinttextsize,uphinttextsize);
            }
        });
    }

    /**
     * 输入框下划线伸缩动画
     * @param isshow
     * @param str
     */
    public void isShowUpline(final boolean isshow, String str){
        // The full underline width is the screen width minus twice the x26 dimension; a 1080 px
        // screen with x26 at 40 px gives 1000 px.
        final int linewidth = (int) (ScreenUtil.getScreenWidth(mContext) - getResources().getDimension(R.dimen.x26) * 2);
        if (mLineAnimator != null) {
            // Cancelling first stops a half-finished animation from continuing to set the width
            // after the new one begins.
            mLineAnimator.cancel();
        }
        if (isshow) {
            if (null != str&&!"".equals(str)) {
                mIvCloseText.setVisibility(VISIBLE);
            }
            //获取焦点
            mLineViewUp.setVisibility(VISIBLE);
            // The line always grows from 0 to full width, even if a cancelled shrink had left it
            // part-way.
            ValueAnimator animator = mLineAnimator = ValueAnimator.ofInt(0,linewidth);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // Width changes go through the layout params, so each frame triggers a
                    // relayout of the line.
                    ViewGroup.LayoutParams layoutParams = mLineViewUp.getLayoutParams();
                    layoutParams.width = value;
                    mLineViewUp.setLayoutParams(layoutParams);
                }
            });

            animator.setDuration(300);
            animator.start();
        }else {
            // The clear icon is hidden at once on blur, even when text remains.
            mIvCloseText.setVisibility(GONE);
            //失去焦点
            ValueAnimator animator = mLineAnimator = ValueAnimator.ofInt(linewidth,0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = mLineViewUp.getLayoutParams();
                    layoutParams.width = value;
                    mLineViewUp.setLayoutParams(layoutParams);
                    // The line is hidden only when the width reaches exactly 0, so a shrink that
                    // is cancelled midway leaves the line visible at its partial width until the
                    // next grow.
                    if (0 == value) {
                        //当宽度动成0的时候，隐藏控件
                        mLineViewUp.setVisibility(GONE);
                    }
                }
            });
            animator.setDuration(300);
            animator.start();
        }
    }

    /**
     * Making the container focusable and requesting focus for it pulls focus off the EditText, so
     * the EditText's focus listener sees a loss. With false, the requests still run, but a
     * non-focusable view does not take focus.
     */
    public void hideFocusable(boolean isshow){
        mFlInput.setFocusable(isshow);
        mFlInput.setFocusableInTouchMode(isshow);
        mFlInput.requestFocus();
        mFlInput.requestFocusFromTouch();
    }

    public FrameLayout getmFlInput() {
        return mFlInput;
    }

    public EditText getmInputEditView() {
        return mInputEditView;
    }

    public void setmIsNullEditListenter(IsNullEditListenter mIsNullEditListenter) {
        this.mIsNullEditListenter = mIsNullEditListenter;
    }

    /**
     * Takes a drawable or colour resource id and applies it only to the animated upper line.
     */
    public void setmLineViewUpBackgroup(int mLineViewUpBackgroup) {
        mLineViewUp.setBackgroundResource(mLineViewUpBackgroup);
    }
}
