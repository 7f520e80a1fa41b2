/*
 * Builds and manages an editable tag list of invoice numbers inside a FlowLayout, and toggles a
 * collapsible container with a rotating arrow. The list mVals and the layout are kept in step:
 * entry i of mVals is shown by the TextView at child index i, and the number EditText always sits
 * after the tags. Pressing Enter, or a focus change while the box holds non-blank text, turns the
 * text into a new tag. Backspace on an empty box first highlights the last tag and deletes it on
 * the second press. Clicking a tag highlights it and opens a delete popup above it, and dismissing
 * the popup restores the tag's normal style.
 */
package com.lorneria.resicoentp.ticket_record.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.FlowLayout;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 视图控制工具类
 */
public class ViewControlUtil {

    //显示隐藏container，并旋转imageview图标
    public static void showLayout(LinearLayout container, ImageView icon) {
        // A hidden container is shown while the icon turns from 90 back to 0 degrees. A visible
        // one is hidden while the icon turns from 0 to 90 degrees.
        if(container.getVisibility() == View.GONE) {
            rotateImageView(icon,90f,0f);
            container.setVisibility(View.VISIBLE);
        }else {
            container.setVisibility(View.GONE);
            rotateImageView(icon,0f,90f);
        }

    }

    //旋转ImageView
    public static void rotateImageView(ImageView imageView, float start, float end) {
        // The pivot is the centre of the view (0.5 of its own width and height), so the icon spins
        // in place.
        RotateAnimation animation = new RotateAnimation(start, end,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Without fillAfter the icon would snap back to its start angle once the 50 ms rotation
        // ends.
        animation.setFillAfter(true);
        animation.setDuration(50);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }

    //创建FlowLayout editText
    public static void createrEditView(Context context, FlowLayout flowLayout, List<String> mVals) {
        // The same wrap-content params are shared by the edit box and every tag created below.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if(flowLayout != null) {
            flowLayout.removeAllViews();
        }
        // This box is added last, so tags can be inserted at indices 0 to mVals.size()-1 ahead of
        // it.
        EditText editText = new EditText(context);
        editText.setPadding(28, 15, 28, 15);
        editText.setSingleLine();
        editText.setTextSize(12);
        editText.setHint("请输入作废发票号码");
        editText.setHintTextColor(context.getResources().getColor(R.color.text_999));
        editText.setBackgroundColor(context.getResources().getColor(R.color.white));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Once typing starts, the last tag is returned to its normal style, undoing a
                // highlight left by a first backspace. For example, with three values the last tag
                // is child 2. The box gets a grey frame while it holds text and turns back to
                // white when it is empty.
                if (s != null && !s.toString().equals("")) {
                    if(mVals.size()>=1){
                        TextView _text = (TextView) flowLayout.getChildAt(mVals.size() - 1);
                        if(_text!=null){
                            _text.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                            _text.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
                        }
                    }
                    editText.setBackgroundResource(R.drawable.bg_gary_frame_5dp);
                } else {
                    editText.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
        });
        //修改EditText光标颜色
        try {
            // The cursor drawable is set through a private TextView field by reflection. If that
            // field cannot be reached, the exception is printed and the default cursor stays.
            Field f = TextView.class.getDeclaredField( "mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText,R.drawable.cursor);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        editText.setLayoutParams(layoutParams);
        editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // With an empty mVals the index is -1, and getChildAt returns null, so the null
                // checks below skip the styling.
                TextView _text = (TextView) flowLayout.getChildAt(mVals.size() - 1);

                //屏蔽UP事件，只处理DOWN事件
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
                        && editText.getText().toString()!=null&&!editText.getText().toString().trim().equals("")){
                    // Before adding a new tag, the previous last tag is reset from any highlight.
                    if(_text!=null) {
                        _text.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                        _text.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
                    }
                    // Blankness is tested on the trimmed text, but the untrimmed text is what gets
                    // stored.
                    mVals.add(editText.getText().toString());
                    final TextView valText = new TextView(context);
                    valText.setPadding(28,10,28,10);
                    valText.setText(editText.getText().toString());
                    valText.setTextSize(12);
                    valText.setSingleLine();
                    valText.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
                    valText.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                    valText.setLayoutParams(layoutParams);
                    // Example: with two values already stored, the list now has size 3, so the tag
                    // goes in at index 2 and the edit box moves to index 3.
                    flowLayout.addView(valText,mVals.size()-1,layoutParams);
                    // Clearing the box fires afterTextChanged with empty text, which also sets the
                    // white background.
                    editText.setText("");
                    editText.setBackgroundColor(context.getResources().getColor(R.color.white));

                    valText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(valText!=null) {
                                valText.setBackgroundResource(R.drawable.bg_btn_down_5dp);
                                valText.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            showDelPopup(context, flowLayout,mVals,valText);
                        }
                    });
                    // Consuming Enter keeps it from reaching the box or the IME.
                    return true;
                }else{
                    // Backspace on an empty box works in two steps. A white text colour marks a
                    // tag that is already highlighted, so the first press highlights the last tag
                    // and the second press removes it from both mVals and the layout.
                    if(event.getAction() == KeyEvent.ACTION_DOWN&&keyCode == KeyEvent.KEYCODE_DEL
                            &&(editText.getText().toString()==null||editText.getText().toString().equals(""))){
                        if(_text!=null){
                            if(mVals!=null&&mVals.size()>=1) {
                                if (_text.getCurrentTextColor() == context.getResources().getColor(R.color.white)) {
                                    mVals.remove(mVals.size() - 1);
                                    flowLayout.removeView(_text);
                                } else {
                                    _text.setBackgroundResource(R.drawable.bg_btn_down_5dp);
                                    _text.setTextColor(context.getResources().getColor(R.color.white));
                                }
                            }
                        }
                        return true;
                    }
                }
                // Other keys fall through to normal editing.
                return false;
            }
        });
        //失去焦点时刷新添加新的TextView
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This runs on both gaining and losing focus. Only the box's text decides whether
                // a tag is added, in the same way as the Enter path.
                TextView _text = (TextView) flowLayout.getChildAt(mVals.size()-1);
                if (editText.getText().toString() != null && !editText.getText().toString().trim().equals("")) {
                    if (_text != null) {
                        _text.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                        _text.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
                    }
                    mVals.add(editText.getText().toString());
                    final TextView valText = new TextView(context);
                    valText.setPadding(28, 10, 28, 10);
                    valText.setText(editText.getText().toString());
                    valText.setTextSize(12);
                    valText.setSingleLine();
                    valText.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
                    valText.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                    valText.setLayoutParams(layoutParams);
                    flowLayout.addView(valText, mVals.size() - 1, layoutParams);
                    valText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (valText != null) {
                                valText.setBackgroundResource(R.drawable.bg_btn_down_5dp);
                                valText.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            showDelPopup(context, flowLayout, mVals, valText);
                        }
                    });
                    editText.setText("");
                    editText.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
        });
        // The edit box is appended after any existing children, which are none right after
        // removeAllViews.
        flowLayout.addView(editText, layoutParams);
    }


    //添加TextView到flowLayout中
    public static void addFlowLayoutTv(Context context, FlowLayout flowLayout, List<String> mVals, ViewGroup.LayoutParams layoutParams, FlTicketDeletePop flTicketDeletePop){
        // The whole layout is rebuilt from mVals. Tags are inserted at index 0 from last to first,
        // so they end up in list order before the box. For example, [A,B,C] inserts C, then B,
        // then A, giving A,B,C,box.
        flowLayout.removeAllViews();
        //flowLayout末尾处创建editText供编辑发票号码
        createrEditView(context,flowLayout,mVals);
        //创建TextView添加进flowLayout
        for (int i = mVals.size()-1; i >= 0; i--) {
            final TextView valText = new TextView(context);
            valText.setPadding(28,10,28,10);
            valText.setText(mVals.get(i));
            valText.setTextSize(12);
            valText.setSingleLine();
            valText.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
            valText.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
            valText.setLayoutParams(layoutParams);
            flowLayout.addView(valText,0,layoutParams);
            valText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(valText!=null) {
                        valText.setBackgroundResource(R.drawable.bg_btn_down_5dp);
                        valText.setTextColor(context.getResources().getColor(R.color.white));
                    }
                    // Only tags built here pass their popup to the callback, and tags created by
                    // the edit box do not.
                    PopupWindow pop = showDelPopup(context, flowLayout,mVals,valText);
                    flTicketDeletePop.backDeletePop(pop);
                }
            });
        }
    }
    //flowLayout TextView中删除发票弹窗
    private static PopupWindow showDelPopup(Context context, FlowLayout flowLayout, List<String> mVals, TextView textView) {
        // The focusable flag passed to the constructor lets the popup take focus and dismiss on
        // back or outside touch.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_del_session, null);
        final PopupWindow mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_del = popView.findViewById(R.id.tv_del);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

                // The tag's child index equals its position in mVals, because tags come before the
                // box. The index has to be read before removeView, since indexOfChild returns -1
                // once the view is gone.
                mVals.remove(flowLayout.indexOfChild(textView));
                flowLayout.removeView(textView);
            }
        });
        // 设置外部可点击
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        //popupWindow隐藏时恢复textview的颜色
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Whether the tag was deleted or the popup was just closed, the tag goes back to its
            // normal colours.
            @Override
            public void onDismiss() {
                if (textView != null) {
                    textView.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
                    textView.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                }
            }
        });
        //获取创建弹窗布局的宽高
        popView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, which gives the popup's content size before it
        // is shown, so it can be positioned.
        int height = popView.getMeasuredHeight();
        int width = popView.getMeasuredWidth();
        //获取textview在整个屏幕内的坐标
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        // The popup is centred over the tag and 20 px above its top. Example: a tag at x=100 with
        // width 80 and a popup 60 wide gives x = 100 + 40 - 30 = 110.
        mPopupWindow.showAtLocation(textView,Gravity.NO_GRAVITY,
                location[0] + textView.getWidth()/2 - width/2,
                location[1]-height-20);
        return mPopupWindow;
    }
    /**
     * Receives the delete popup opened from a tag so the caller can keep a reference to it.
     */
    public interface FlTicketDeletePop {
        void backDeletePop(PopupWindow pop);
    }
}
