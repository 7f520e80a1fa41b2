/*
 * Lets the user pick supporting-material records from a paged, searchable list and returns the
 * picks over EventBus. RefreshRecyclerView calls getData for each page, and the presenter answers
 * through setData. setData marks rows whose ids are already in mSelectDatas before handing the
 * page to the widget. Tapping a row toggles its selected flag. The save button posts an
 * EventApplyTicketMsg of type TYPE_CHOOSE_PROVMENT with the adapter's selected items, then closes
 * the screen.
 */
package com.lorneria.ticket.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.lorneria.R;
import com.lorneria.ticket.adapter.ProvmentListAdapter;
import com.lorneria.ticket.bean.ProvmentBean;
import com.lorneria.ticket.contract.ProvmentListContract;
import com.lorneria.ticket.event.EventApplyTicketMsg;
import com.lorneria.ticket.presenter.ProvmentListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.EditText.EditTextClear;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvmentListActivity
    extends MVPBaseActivity<ProvmentListContract.ProvmentListView, ProvmentListPresenter>
    implements ProvmentListContract.ProvmentListView {
  //合作商家id
  protected String mCooperationId;
  //签订合同表id
  protected String mContractId;

  /**
   * Items chosen before this screen opened; rows are matched against them by id only.
   */
  protected List<ProvmentBean> mSelectDatas;

  @BindView(R.id.top_search_etc)
  protected EditTextClear mETCSearch;
  @BindView(R.id.refersh_recycler)
  protected RefreshRecyclerView mRefresh;
  @BindView(R.id.btn_save)
  protected Button mBtnConfirm;
  private ProvmentListAdapter mAdapter;
  /**
   * Search text captured when the first page was requested; later pages reuse it.
   */
  private String mQuery;
  protected String mInvoiceId;

  @Override
  public void initView() {
    setMidTitle("选择佐证材料");
    hideTitleDivider();
    mETCSearch.setHint("请输入佐证材料");
    findViewById(R.id.img_delete).setVisibility(View.GONE);
    mBtnConfirm.setText("确定");
    // initList runs before initETC, so the adapter and refresh widget exist before a search action
    // can call autoRefresh.
    initList();
    initETC();
  }

  @Override
  public int initLayoutView() {
    return R.layout.activity_provment_list;
  }

  private void initETC() {
    mETCSearch.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search IME action reloads the list; returning false for other actions leaves
        // them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          KeyBoardUtils.closeKeyboard(mETCSearch, getContext());
          // The new text takes effect through getData, which reads the search box when a first
          // page is requested.
          mRefresh.autoRefresh();
          return true;
        }
        return false;
      }
    });
  }

  private void initList() {
    // The adapter starts without data; rows arrive only through setData.
    mAdapter = new ProvmentListAdapter(mRefresh.getRecyclerView(), null);
    int horizontalSpace = 0;
    int mDivHeight = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp);
    ListSpacingItemDecoration itemDecoration =
        new ListSpacingItemDecoration(
            horizontalSpace,
            mDivHeight,
            0,
            0);
    itemDecoration.setDividerPadding(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_20dp), 0);
    mRefresh.initWidget(mAdapter, itemDecoration,
        new RefreshRecyclerView.onRefreshRecyclerWithFlagListener() {
          @Override
          public void getData(RefreshLayout refreshLayout, int index, int size, String tag) {
            // The query is read for the first page only, so a later page keeps the text of the
            // search whose rows are shown.
            if (index == 1) mQuery = mETCSearch.getEditViewText();
            // The tag goes to the presenter and comes back through setData, which hands it with
            // the page to setPageBean.
            mPresenter.getData(index, mQuery,mCooperationId,mContractId,mInvoiceId, tag);
          }
        });
    // Loads the first page as soon as the list is wired, with whatever text the search box holds.
    mRefresh.autoRefresh();
  }

  @Override
  public void initOnClickListener() {
    mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProvmentBean>() {
      @Override
      public void onClick(ProvmentBean provmentBean, int position) {
        // Selection state lives on the bean itself, and the whole list is redrawn to show the
        // toggled row.
        provmentBean.setSelect(!provmentBean.isSelect());
        mAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public void setData(PageBean<ProvmentBean> data, String tag) {
    //判断是否选中
    if (mSelectDatas != null && data != null && data.getRecords() != null) {
      for (int i = 0; i < mSelectDatas.size(); i++) {
        for (int j = 0; j < data.getRecords().size(); j++) {
          if (TextUtils.equals(mSelectDatas.get(i).getId(), data.getRecords().get(j).getId())) {
            data.getRecords().get(j).setSelect(true);
            break;
          }
        }
      }
    }
    // The page goes to the widget after marking, so the rows are drawn with their selections.
    mRefresh.setPageBean(data, tag);
  }

  @OnClick({R.id.btn_save})
  protected void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_save:
        chooseData();
        break;
      default:
        break;
    }
  }

  private void chooseData() {
    EventApplyTicketMsg eventMsg = new EventApplyTicketMsg();
    eventMsg.setType(EventApplyTicketMsg.TYPE_CHOOSE_PROVMENT);
    // The receiver must subscribe to EventApplyTicketMsg and check TYPE_CHOOSE_PROVMENT to pick up
    // the chosen list.
    eventMsg.setProvBeans(mAdapter.getSelectDatas());
    EventBus.getDefault().post(eventMsg);
    finish();
  }
}
