/*
 * Shows the user's profile screen: name or mobile, avatar, an unread-message badge, an optional
 * tax entry and a service phone number, and routes taps on its items to other screens. Views are
 * bound from fragment_mine; initView styles the service phone text, initData shows a cached
 * MineBean read through SPUtils, and each resume asks the presenter for data. setData is the
 * view-contract method that fills the screen and remembers the bean in mMineBean. The click
 * handler then reads mMineBean for the avatar URL, the service phone and the user id.
 */
package com.lorneria.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.fragment.MVPBaseFragment;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.LogUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.base.utils.TextStyleUtil;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.google.gson.Gson;
import com.lorneria.R;
import com.lorneria.home.bean.MineBean;
import com.lorneria.home.contract.FrgMineContract;
import com.lorneria.home.presenter.FrgMinePresenter;
import com.widget.Image.transfer.util.TransferUtil;
import com.widget.QBadgeView.QBadgeUtil;
import com.widget.item.MulItemConstraintLayout;

import java.math.BigDecimal;

public class MineFragment extends MVPBaseFragment<FrgMineContract.FrgMineView, FrgMinePresenter>
    implements FrgMineContract.FrgMineView {


  @BindView(R.id.mine_img_head)
  protected ImageView mImgHead;

  @BindView(R.id.mine_tv_phone)
  protected TextView mTvPhone;

  @BindView(R.id.mine_tax)
  protected MulItemConstraintLayout mMiclTax;


  @BindView(R.id.mine_message)
  protected ImageView mImgMsg;

  @BindView(R.id.mine_service_phone)
  protected MulItemConstraintLayout mServiceTel;

  @BindView(R.id.mine_message_bug)
  protected ImageView mMsgBugImg;

  @BindView(R.id.mine_about_feedback)
  protected MulItemConstraintLayout mFeedBackLl;

  /**
   * Last bean passed to setData or read from the cache. While it is null, the avatar and
   * service-phone clicks request data again instead of acting.
   */
  private MineBean mMineBean;

  @Override
  public void initView() {

    initWidget();
  }

  private void initWidget() {
    // Only the right-hand text of the service-phone item is styled here; setData later fills it
    // with the number.
    mServiceTel.getTvRight().setTextColor(ResourcesUtil.getColor(R.color.orange));
    TextStyleUtil.setNumberFont(mServiceTel.getTvRight());
  }

  @Override
  public void initData() {
    // null selects the cache branch of setData rather than clearing the screen.
    setData(null);
  }

  @Override
  public void setData(MineBean mineBean) {
    if (mineBean != null) {
      LogUtils.e("minebean", new Gson().toJson(mineBean));
      mMineBean = mineBean;
      // The name wins when present; an empty or null name falls back to the mobile number.
      if (TextUtils.isEmpty(mineBean.getName()))
        mTvPhone.setText(mineBean.getMobile());
      else
        mTvPhone.setText(mineBean.getName());
      if (null != mineBean.getAvatarFileVO()) {
        // Placeholder and error image are the same head icon, and the image is resized to a 70dp
        // square converted to pixels.
        ImageOption imageOption = ImageUtil.getDefaultImageOption();
        imageOption.mErrorDrawable = R.mipmap.icon_mine_head;
        imageOption.mDrawable = R.mipmap.icon_mine_head;
        imageOption.resize_x = ResourcesUtil.dip2px(70.0F);
        imageOption.resize_y = imageOption.resize_x;
        ImageUtil.display(getContext(), mineBean.getAvatarFileVO().getPreviewUrl(), mImgHead,
            imageOption);
      } else {
        mImgHead.setImageResource(R.mipmap.icon_mine_head);
      }
      // The unread count arrives as a string. BigDecimal accepts decimals and intValue truncates,
      // so "3" and "3.9" both badge as 3, while an unparsable string throws inside the try.
      if (TextUtils.isEmpty(mineBean.getUnReadMessageNum())) {
        mMsgBugImg.setVisibility(View.GONE);
      } else {
        try {
          // Visibility is set before parsing, so when parsing fails the image stays visible and
          // the exception is only printed.
          mMsgBugImg.setVisibility(View.VISIBLE);
          QBadgeUtil.setQBadge(getContext(), mMsgBugImg,
              new BigDecimal(mineBean.getUnReadMessageNum()).intValue());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // A null flag counts as false and hides the tax item.
      if (mineBean.getShowTaxMenuFlag() != null && mineBean.getShowTaxMenuFlag()) {
        mMiclTax.setVisibility(View.VISIBLE);
      } else {
        mMiclTax.setVisibility(View.GONE);
      }
      mServiceTel.getTvRight().setText(mineBean.getServicePhone());
    } else {
      // Cache branch: a bean stored under this key goes back through setData's non-null branch, so
      // the recursion is one level deep.
      mMineBean = SPUtils.getObject("SpAppConfig_mine_fragment_data",
          MineBean.class);
      // With nothing cached, the screen is left as it is.
      if (mMineBean != null) {
        mMineBean.setMobile(""); // cached data is shown without the mobile number
        setData(mMineBean);
      }
    }
  }

  @Override
  public void onFragmentResume() {
    // Each resume asks the presenter for data again.
    mPresenter.getData();
  }

  @Override
  public int initLayoutView() {
    return R.layout.fragment_mine;
  }

  @OnClick(
      {R.id.mine_message, R.id.mine_img_head, R.id.mine_service_phone, R.id.mine_about_us,
          R.id.mine_about_feedback, R.id.mine_tv_edit, R.id.mine_receivables,
          R.id.mine_protocols, R.id.mine_tax})
  protected void onClick(View view) {
    // A click that fails this check returns before any navigation; this check comes on top of the
    // debouncing listener set by the binding.
    if (!BtnUtils.isEffectiveClick()) return;
    switch (view.getId()) {
      case R.id.mine_message:
        ActivityUtils.jumpActivity("/app/mine/msg/center");
        break;
      case R.id.mine_about_feedback:
        ARouter.getInstance().build("/app/mine/feedback/list").navigation();
        break;
      case R.id.mine_img_head:
        // Without a bean or avatar there is no URL to enlarge, so the tap triggers a data request
        // instead.
        if (mMineBean == null || mMineBean.getAvatarFileVO() == null) {
          mPresenter.getData();
          return;
        }
        // Opens the enlarged image from the head image view, using the same preview URL that
        // setData displayed.
        TransferUtil
            .showImg(getActivity(), (ImageView) findViewById(R.id.mine_img_head),
                mMineBean.getAvatarFileVO().getPreviewUrl());
        break;
      case R.id.mine_tv_edit:
        ARouter.getInstance().build("/app/mine/userinfo").navigation();
        break;
      case R.id.mine_service_phone:
        // The bean is needed for the number to dial.
        if (mMineBean == null) {
          mPresenter.getData();
          return;
        }
        ActivityUtils.jumpCallView(mMineBean.getServicePhone());
        break;
      case R.id.mine_about_us:
        ARouter.getInstance().build("/app/common/webview").withString(
            "browser_url", "http://static.company.example/about-us/").navigation();
        break;
      case R.id.mine_receivables:
        ARouter.getInstance().build("/app/mine/receivables/manage").navigation();
        break;
      case R.id.mine_protocols:
        // Navigation needs a non-empty user id; without one the tap does nothing.
        if (mMineBean == null || TextUtils.isEmpty(mMineBean.getUserId())) {
        } else {

          ARouter.getInstance().build("/app/mine/electrontag/list")
              .withString("userId", mMineBean.getUserId())
              .navigation();
        }
        break;
      case R.id.mine_tax:
        ARouter.getInstance().build("/app/mine/tax").navigation();
        break;

      default:
        break;
    }
  }
}
