/*
 * Builds a styled dialog whose body is either a text message or a caller-supplied view, with an
 * optional title, up to two buttons and a close icon. Constructors only store their arguments.
 * onCreate inflates the layout and shows, hides and sizes the parts from those fields, so the
 * content comes only from the constructors. Button taps go through DialogActionCallback, and
 * mIsCancel, set by setCanceledOnTouchOutside, decides whether a tap also closes the dialog.
 */
package com.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.utils.ResourcesUtil;
import com.widget.R;

/**
 * 通用dialog
 *     left_right padding=20dp
 */
public class CommonDialog extends Dialog {

    private String mTitleStr;//标题
    private String mContentStr;//内容
    private String mPosStr;//确定按钮字样
    private String mNegStr;//取消按钮字样
    /**
     * Mirrors setCanceledOnTouchOutside. When true, any button tap dismisses the dialog whatever
     * the callback returns.
     */
    private boolean mIsCancel;//是否点击外部取消
    private boolean mIsClose = false;//是否显示关闭按钮
	/**
	 * Used only for text content: true lets the scroll area wrap the text instead of taking the
	 * fixed one-fifth-of-width height.
	 */
	private boolean mHeightWrap = false;//是否contentview随内容自适应高度

    private DialogActionCallback mListener;//回调函数

    /**
     * When non-null it is shown instead of mContentStr, and the height rules for text do not
     * apply.
     */
    private View mReplaceView;//替换布局
    private ImageView mImgClose;


    public CommonDialog(Context context){
        super(context,R.style.common_dialog);
    }

    /**
     * 1、标题
     * 2、View
     * 3、确定按钮字样
     * 4、取消按钮字样
     * 5、回调
     */
    public CommonDialog(Context context, String titleStr,View replaceView, String posStr, String negStr,
                        DialogActionCallback listener){
        super(context,R.style.common_dialog);
        mTitleStr = titleStr;
        mReplaceView = replaceView;
        mPosStr = posStr;
        mNegStr = negStr;
        mListener = listener;
    }

	/**
	 * 1、标题
	 * 2、内容
	 * 3、确定按钮字样
	 * 4、取消按钮字样
	 * 5、回调
	 */
	public CommonDialog(Context context, String titleStr,String contentStr, String posStr, String negStr,
						DialogActionCallback listener){
		super(context,R.style.common_dialog);
		mTitleStr = titleStr;
		mContentStr = contentStr;
		mPosStr = posStr;
		mNegStr = negStr;
		mListener = listener;
	}

	/**
	 * 1、标题
	 * 2、内容
	 * 3、确定按钮字样
	 * 4、取消按钮字样
	 * 5、是否contentview随内容自适应高度
	 * 6、回调
	 */
	public CommonDialog(Context context, String titleStr,String contentStr, String posStr, String negStr,boolean heightWrap,
						DialogActionCallback listener){
		super(context,R.style.common_dialog);
		mTitleStr = titleStr;
		mContentStr = contentStr;
		mPosStr = posStr;
		mNegStr = negStr;
		mListener = listener;
		mHeightWrap = heightWrap;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, which would otherwise return null.
		this.setContentView(R.layout.layout_dialog);
		LinearLayout mainPage = (LinearLayout) findViewById(R.id.dialog_content);
		ScrollView mainPageScroll = (ScrollView)findViewById(R.id.dialog_content_scroll);

		mImgClose = (ImageView)findViewById(R.id.dialog_close);//关闭按钮
		// Applies a close-icon choice made before onCreate, when mImgClose was still null.
		setImgClose(mIsClose);
		TextView title = (TextView) findViewById(R.id.dialog_title);
		// With neither a title nor text, only a custom view or the buttons remain, so the outer
		// background is made transparent.
		if(TextUtils.isEmpty(mTitleStr)&&TextUtils.isEmpty(mContentStr)){//标题、内容为空
			title.setVisibility(View.GONE);
			findViewById(R.id.ll_main)
					.setBackgroundColor(ResourcesUtil.getColor(R.color.transparent));
		}else if(TextUtils.isEmpty(mTitleStr)){//标题为空
			title.setVisibility(View.GONE);
		}else {
			title.setVisibility(View.VISIBLE);
			title.setText(mTitleStr);
		}

		//dialog宽度
		int width = ResourcesUtil.getScreenWidth()-2*ResourcesUtil.dip2px(20);
		// Example: on a 1080 px wide screen where 20 dp is 60 px, the width is 1080 - 120 = 960
		// and this height is 960 / 5 = 192 px.
		int height = 1*width/5;
		LinearLayout.LayoutParams lp = null;//dialog的内容布局

		if(mReplaceView!=null){
            // measure(0,0) measures the view with no size limit; the scroll area itself still
            // wraps its content.
            mReplaceView.measure(0,0);
			height = mReplaceView.getMeasuredHeight();
			lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		}else{
			// WRAP_CONTENT lets a long message grow the area; otherwise the fixed height applies
			// and the scroll view scrolls any overflow.
			height = mHeightWrap?LinearLayout.LayoutParams.WRAP_CONTENT:height;
			lp = new LinearLayout.LayoutParams(width, height);
		}
		mainPageScroll.setLayoutParams(lp);

		// Clears the layout's own children so the body holds only the custom view or the message.
		// With no view and empty text, the body stays empty.
		mainPage.removeAllViews();
		if(mReplaceView!=null){
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mReplaceView.setLayoutParams(llp);

			mainPage.addView(mReplaceView);
		}else if(!TextUtils.isEmpty(mContentStr)) {
			TextView tv = new TextView(getContext());
			tv.setTextColor(ResourcesUtil.getColor(R.color.text_black));
			tv.setTextSize(15);
			tv.setText(mContentStr);
			int pd=ResourcesUtil.dip2px(10);
			tv.setPadding(pd,pd,pd,ResourcesUtil.dip2px(30));
			mainPage.addView(tv);

		}

        // With both labels empty, the whole button bar and its middle divider are hidden. With one
        // label empty, that button and divider_bottom are hidden.
        if(TextUtils.isEmpty(mPosStr)&&TextUtils.isEmpty(mNegStr)){//确定/取消按钮
            findViewById(R.id.dialog_bottom).setVisibility(View.GONE);
            findViewById(R.id.divider_mid).setVisibility(View.GONE);
        }else {
            if (!TextUtils.isEmpty(mPosStr))
                ((TextView) findViewById(R.id.btn_positive)).setText(mPosStr);
            else {
                findViewById(R.id.btn_positive).setVisibility(View.GONE);
                findViewById(R.id.divider_bottom).setVisibility(View.GONE);//底部分割线
            }
            if (!TextUtils.isEmpty(mNegStr))
                ((TextView) findViewById(R.id.btn_negative)).setText(mNegStr);
            else {
                findViewById(R.id.btn_negative).setVisibility(View.GONE);
                findViewById(R.id.divider_bottom).setVisibility(View.GONE);
            }

            // 只有一个按钮时，该按钮使用底部圆角背景
            if (!TextUtils.isEmpty(mPosStr) && TextUtils.isEmpty(mNegStr)) {
                ((TextView) findViewById(R.id.btn_positive)).setBackground(
                        ResourcesUtil.getDrawable(R.drawable.shp_bg_white_cor_5bottom));
                // View.setForeground needs API 23 (M), so older devices get the rounded background
                // without the ripple foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((TextView) findViewById(R.id.btn_positive)).setForeground(
                            ResourcesUtil.getDrawable(R.drawable.rip_fg_white_cor_5bottom));
                }
            } else if (TextUtils.isEmpty(mPosStr) && !TextUtils.isEmpty(mNegStr)) {

                ((TextView) findViewById(R.id.btn_negative)).setBackground(
                        ResourcesUtil.getDrawable(R.drawable.shp_bg_white_cor_5bottom));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((TextView) findViewById(R.id.btn_negative)).setForeground(
                            ResourcesUtil.getDrawable(R.drawable.rip_fg_white_cor_5bottom));
                }
            }
        }

		// Dismissal rule: with mIsCancel true, every tap closes the dialog. Otherwise a tap closes
		// it only when the callback returns true, and with no callback it does nothing.
		findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 无监听时仅在可取消时关闭
                if (mListener == null) {
                    if (mIsCancel) {
                        dismiss();
                    }
                }
                else {
                    boolean needClose = mListener.doPositiveAction();
                    if (mIsCancel || needClose) {
                        dismiss();
                    }
                }
            }
        });

		// Follows the same rule as the positive button, using doNegativeAction.
		findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 无监听时仅在可取消时关闭
                if (mListener == null) {
                    if (mIsCancel) {
                        dismiss();
                    }
                }
                else {
                    boolean needClose = mListener.doNegativeAction();
                    if (mIsCancel || needClose) {
                        dismiss();
                    }
                }
            }
        });

		// The close icon always dismisses, ignoring mIsCancel and the callback.
		mImgClose.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}


	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		mIsCancel = cancel;
		// Stored so the button handlers can apply the same choice at tap time.
		super.setCanceledOnTouchOutside(cancel);
	}

    public void setImgClose(boolean pIsClose){
	    mIsClose = pIsClose;
        // Before onCreate the icon has not been looked up yet, so only the flag is stored for
        // onCreate to apply.
        if(mImgClose!=null){
            if(pIsClose){
                mImgClose.setVisibility(View.VISIBLE);
            }else{
                mImgClose.setVisibility(View.GONE);
            }
        }

	}

    /**
     * When mIsCancel is false, each method's return value decides whether the tapped button closes
     * the dialog.
     */
    public interface DialogActionCallback {

        /**
         * 确定操作
         * @return 返回true则关闭窗口，否则不关闭
         */
        boolean doPositiveAction();

        /**
         * 取消操作
         * @return 返回true则关闭窗口，否则不关闭
         */
        boolean doNegativeAction();

    }

}
