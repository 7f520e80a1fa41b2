/*
 * Shows a ticket screen with two TicketListFragment pages, one for open tickets and one for
 * nullified tickets, in a ViewPager linked to a TabLayout, under a title bar that has a search box
 * and a customer picker. Submitting a search or picking a customer refreshes the page under the
 * selected tab with the current keyword. The picked customer id is kept in the title item's tag
 * and read back through getSelectCustId. Touching the search box or starting a page drag closes
 * the current page's own popup. The customer list is shared through the static
 * IndexHandle.mEntpCoopDatas, and the presenter callbacks fill the dictionary lists that the
 * getters expose.
 */
package com.lorneria.home.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.SimpleFragmentPagerAdapter;
import com.base.base.BaseFragment;
import com.base.mvp.fragment.MVPBaseFragment;
import com.base.utils.keyboard.KeyBoardUtils;
import com.google.android.material.tabs.TabLayout;
import com.lorneria.R;
import com.lorneria.common.BPMNode;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.bean.ValueLabelWithChildBean;
import com.lorneria.common.handle.BPMHandle;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.common.widget.TitleLayout;
import com.lorneria.common.widget.pop.PopupWin;
import com.lorneria.common.widget.pop.PopupWinShowUtil;
import com.lorneria.common.widget.pop.SelectPopAdapter;
import com.lorneria.company.handle.CompHandle;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.contract.FrgTicketContract;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.home.presenter.FrgTicketPresenter;
import com.lorneria.ticket.fragment.TicketListFragment;
import com.widget.EditText.EditTextClear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TicketFragment extends MVPBaseFragment<FrgTicketContract.FrgTicketView, FrgTicketPresenter> implements FrgTicketContract.FrgTicketView {

    @BindView(R.id.ticket_tablayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.ticket_vp)
    protected ViewPager mViewPager;
    @BindView(R.id.tl_title)
    protected TitleLayout mTlTitle;

    /**
     * Taken from mTlTitle in initView, so initOnClickListener, which dereferences both fields,
     * only works after initView has run.
     */
    private EditTextClear mEtSearch;
    private ArrowItemLayout mAILTitle;
    /**
     * Created lazily on the first showTitlePop that has at least two customers; until then
     * updatePopData has no list to refresh.
     */
    private PopupWin mTitlePop;
    /**
     * Index matches tab position: 0 is the open list and 1 is the nullify list. The casts
     * elsewhere assume every entry is a TicketListFragment.
     */
    private List<BaseFragment> mFragments;

    /**
     * Set by the setBaseData and setNodeType callbacks; the getters return null until these have
     * run.
     */
    private List<ValueLabelBean<Integer>> mDataInvoiceType, mDataNodeTicket, mDataNodeNullify;

    @Override
    public int initLayoutView() {
        return R.layout.fragment_ticket;
    }

    @Override
    public void initView() {
        //tab
        initTabLayout();

        //title
        mEtSearch = mTlTitle.getETCEdit();
        mAILTitle = mTlTitle.getTitleItem();
    }

    @Override
    public void initOnClickListener() {
        //title search
        mEtSearch.getEditView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts when the current page's popup is showing: it hides the keyboard and
                // closes that popup.
                reSetChildPop();
            }
        });
        mEtSearch.getEditView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                reSetChildPop();
            }
        });
        mEtSearch.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The refresh goes to the page of the selected tab, so on tab 1 the nullify
                    // list reloads with the typed text.
                    KeyBoardUtils.closeKeyboard(mTlTitle, getContext());
                    ((TicketListFragment) mFragments.get(mTabLayout.getSelectedTabPosition()))
                            .refreshDataWithKeyWord(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        //viewpager
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the page popup closes as soon as
                // the user starts dragging, not when the pager settles.
                if (1 == state) {//滚动开始
                    reSetChildPop();
                }
            }
        });

        //title pop
        mAILTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens with the currently cached customer list, and fresh data is
                // requested afterwards.
                showTitlePop();
                mPresenter.getCoopDataWithCallback();
            }
        });
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        // Title order must match the order of mFragments, because the adapter pairs them by index.
        String[] titles = new String[]{"开票记录", "作废记录"};
        // The pages are created once and reused when the view is rebuilt, while a new adapter is
        // attached on each call.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(new TicketListFragment().setTicketType(TicketListFragment.TYPE_OPEN));
            mFragments.add(new TicketListFragment().setTicketType(TicketListFragment.TYPE_NULLIFY));
        }
        mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), titles, mFragments));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        mPresenter.getBaseData();
        mPresenter.getNodeType();
        // Called with null so that mDataInvoiceType is assigned from DictionaryHandle without
        // waiting for a map; a later presenter callback replaces it.
        setBaseData(null);

        if (mFragments != null) {
            // Each child page's initData is forwarded from here rather than run by the page
            // itself.
            for (BaseFragment fragment : mFragments) {
                fragment.initData();
            }
        }
    }

    @Override
    public void setBaseData(Map<String, List<ValueLabelBean<Integer>>> map) {
        //发票种类
        mDataInvoiceType = DictionaryHandle.getDataFromEnumMap(map, "InvoiceTypeEnum", "全部");
    }

    @Override
    public void setNodeType(ArrayList<ValueLabelWithChildBean> list) {
        // Both lists are taken from the same node list, split by their BPM node constant.
        mDataNodeTicket = BPMHandle.getDataFromList(list, BPMNode.BPM_TICKET, "全部");
        mDataNodeNullify = BPMHandle.getDataFromList(list, BPMNode.BPM_NULLIFY, "全部");
    }

    @Override
    public void setCoopData(List<EntpCoopBean> datas) {
        updatePopData(datas);
    }

    /**
     * 显示pop
     */
    private void showTitlePop() {
        // Acts as a toggle: if the current page's popup is open, that popup is closed instead of
        // opening the title picker.
        if (!getPopupIsShow()) {
            // A choice needs at least two customers, so with null, zero or one entry nothing
            // opens.
            if (IndexHandle.mEntpCoopDatas == null || IndexHandle.mEntpCoopDatas.size() == 0
                    || IndexHandle.mEntpCoopDatas.size() == 1) {
                return;
            }

            if (mTitlePop == null) {
                // A pick sets the title text and tag to that customer, dismisses the popup and
                // reloads the selected page with the current search text, so getSelectCustId then
                // returns the new id.
                View customView = CompHandle.getTitleSelectView(getContext(), new BaseRecyclerAdapter.OnItemClickListener<EntpCoopBean>() {
                    @Override
                    public void onClick(EntpCoopBean data, int pos) {
                        mAILTitle.setText(data.getCustomerName());
                        mAILTitle.setTag(data.getCustomerId());
                        mTitlePop.dismiss();
                        ((TicketListFragment) mFragments.get(mTabLayout.getSelectedTabPosition()))
                                .refreshDataWithKeyWord(mEtSearch.getEditViewText());
                    }
                });
                // The first opening builds the popup through commonHandle; later openings reuse it
                // with showAsDropDown.
                mTitlePop = PopupWinShowUtil.commonHandle(mTitlePop, getContext(), customView, mAILTitle, mTlTitle, true);
            } else {
                mTitlePop.showAsDropDown(mTlTitle, mAILTitle);
            }
        } else {
            closeChildFrgPop();
        }
    }

    public void updatePopData(List<EntpCoopBean> datas) {
        // Stored in the shared static field first, so showTitlePop and other handlers see the same
        // list.
        IndexHandle.mEntpCoopDatas = datas;
        // With fewer than two customers the title falls back to the default text, the arrow image
        // is cleared with (0, 0), and the tag is cleared, so getSelectCustId returns "".
        if (datas == null || datas.size() == 0 || datas.size() == 1) {
            mTlTitle.getTitleItem().setText("发票记录");
            mTlTitle.getTitleItem().setImgResId(0, 0);
            mTlTitle.getTitleItem().setTag(null);
        }

        if (mTitlePop != null) {
            RecyclerView recyclerView = mTitlePop.getCustomerView().findViewById(R.id.recyclerview);
            if (recyclerView != null) {
                SelectPopAdapter adapter = (SelectPopAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    // The rows are rebuilt from CompHandle.getTitleDatas rather than from the
                    // datas argument.
                    adapter.refreshDatas(CompHandle.getTitleDatas());
                }
            }
        }
    }

    private void reSetChildPop() {
        if (getPopupIsShow()) {
            KeyBoardUtils.closeKeyboard(mTlTitle, getContext());
            closeChildFrgPop();
        }
    }

    private void closeChildFrgPop() {
        // Uses the pager's current item; setupWithViewPager keeps this equal to the selected tab
        // position used elsewhere.
        int currItem = mViewPager.getCurrentItem();
        BaseFragment fragment = mFragments.get(currItem);
        if (fragment instanceof TicketListFragment) {
            ((TicketListFragment) fragment).closePop();
        }
    }

    private boolean getPopupIsShow() {
        // The cast requires the current page to be a TicketListFragment; a page without a popup
        // counts as not showing.
        PopupWin pop = ((TicketListFragment) mFragments.get(mViewPager.getCurrentItem())).getTabPopup();
        if (pop == null) {
            return false;
        }
        return pop.isShowing();
    }

    @Override
    public void onFragmentResume() {
        // Requests fresh data and applies the cached static list right away, so the title reflects
        // the cached state before the reply arrives.
        mPresenter.getCoopData();
        updatePopData(IndexHandle.mEntpCoopDatas);
    }

    public String getSearchText() {
        return mEtSearch.getEditViewText();
    }

    public String getSelectCustId() {
        // The tag holds the customer id set on a pick; "" means no customer is selected.
        return (mAILTitle.getTag() == null) ? "" : mAILTitle.getTag().toString();
    }

    public List<ValueLabelBean<Integer>> getDataInvoiceType() {
        return mDataInvoiceType;
    }

    public List<ValueLabelBean<Integer>> getDataNodeTicket() {
        return mDataNodeTicket;
    }

    public List<ValueLabelBean<Integer>> getDataNodeNullify() {
        return mDataNodeNullify;
    }

}
