/*
 * Demo screen that loads one image into three bound ImageViews, with no transformation, a corner
 * transformation and a circle transformation, and then wires taps on the first two views to
 * dialogs. initLayoutView supplies the layout, and initView sets the title, loads the images and
 * attaches the listeners.
 */
package com.widget.Test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.base.BaseActivity;
import com.base.utils.image.CircleCornerForm;
import com.base.utils.image.CircleTransform;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.base.utils.toast.ToastUtils;
import com.widget.R;
import com.widget.R2;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

public class WidgetTestActivity extends BaseActivity {

    @BindView(R2.id.test_image)
    protected ImageView mImg;
    @BindView(R2.id.test_image2)
    protected ImageView mImg2;
    @BindView(R2.id.test_image3)
    protected ImageView mImg3;

    @Override
    public int initLayoutView() {
        return R.layout.activity_widget_test;
    }

    @Override
    public void initView() {
        this.setMidTitle("我是widget包的测试页");
        init();
        testImage();
    }

    private void testImage() {
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This overload turns off outside and back cancel. So the positive action, which
                // returns true, closes the dialog, while the negative one, which returns false,
                // leaves it open.
                DialogUtil.show(getContext(), "哈哈fadsfafasfasfasdfasdfasfasfasdfasdfasdfasdfasdfasfasdfasdfasdfasfasdfasdfasddfasfasdfasd", "确认", "没意思", new CommonDialog.DialogActionCallback() {
                    @Override
                    public boolean doPositiveAction() {
                        ToastUtils.show("确定");
                        return true;
                    }

                    @Override
                    public boolean doNegativeAction() {
                        ToastUtils.show("取消");
                        return false;
                    }
                });
            }
        });
        mImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View v = inflater.inflate(R.layout.layout_test, null);

                // createDialog only builds the dialog, so show is called here, and the inflated
                // view takes the place of the text content.
                DialogUtil.createDialog(getContext(), v, "哈哈").show();
            }
        });
    }

    private void init() {
        ImageUtil.display(this, "http://img2.3lian.com/2014/f6/173/d/51.jpg", mImg);
        // The same ImageOption object is passed to both of the following calls, with its
        // transformation replaced in between.
        ImageOption option = new ImageOption();
        option.transfromation = new CircleCornerForm();
        ImageUtil.display(this, "http://img2.3lian.com/2014/f6/173/d/51.jpg", mImg2, option);
        option.transfromation = new CircleTransform();
        ImageUtil.display(this, "http://img2.3lian.com/2014/f6/173/d/51.jpg", mImg3, option);
    }

}
