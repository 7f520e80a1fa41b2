/*
 * Lets the user search one company's goods categories and return a chosen name to the caller.
 * Every change in the search box sends a request and refills the result list. Tapping a result
 * puts its name at the front of a persisted history and writes it into the box, which runs another
 * search. Stored history names appear as tappable chips when the screen opens. The title bar's
 * right button finishes with the box's trimmed text.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.FlowLayout;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket.adapter.ContenSearchGoodsAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenSearchGoodsBean;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.ListUtils;
import com.lorneria.resicoentp.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AddGoodsSearchActivity extends BaseActivity {
  @Autowired
  public String mSearchKey;
  private RetrofitManager retrofitAPIManager;
  private ContenSearchGoodsAdapter contenSearchGoodsAdapter;
  @Bind(R.id.rv_search_goods)
  RecyclerView rvSearchGoods;
  /**
   * Backing list handed to the adapter; each successful search response replaces it.
   */
  private List<ContenSearchGoodsBean> contenSearchGoodsBeanList = new ArrayList<>();
  @Bind(R.id.edit_search_goods)
  EditClearView editClearView;
  @Bind(R.id.ll_history)
  LinearLayout mLlHistory;
  @Bind(R.id.fl_goods_history)
  FlowLayout mFlGoodsHistory;
  @Bind(R.id.tv_history)
  TextView mTvHistory;
  // 商品公司id
  @Autowired
  public String mCompanyId;
  /**
   * The EditText inside editClearView, assigned in initView; text set on it fires the watcher, so
   * setting it programmatically also starts a search.
   */
  EditText etKey;

  @Override
  public int getContentViewId() {
    return R.layout.activity_add_goods_search;
  }

  @Override
  public void initView() {
    setLeftBack();
    setCenterTxt("选择商品大类");
    setColorTitleBar(R.color.white, true);
    setRightTxt("完成");
    // Returns the box's trimmed text as the "name" extra with result code 2 and closes the screen.
    setRightListener(v -> {
      Intent i = new Intent();
      i.putExtra("name", etKey.getText().toString().trim());
      setResult(2, i);
      finish();
    });
    mSearchKey = getIntent().getStringExtra("name");
    editClearView.showClearImg(true);
    editClearView.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
    editClearView.getEditView().setHint("请输入商品大类");
    etKey = editClearView.getEditView();
    // Registered before the prefill below so that a key passed in as "name" is searched at once.
    // An edit that clears the box still sends a request, with an empty key.
    etKey.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any edit swaps the history panel for the result list.
        mLlHistory.setVisibility(View.GONE);
        rvSearchGoods.setVisibility(View.VISIBLE);
        mSearchKey = s.toString();
        getSearchGoods(mSearchKey);
      }
    });
    // Must run before the prefill below, because setText fires the watcher and getSearchGoods
    // needs retrofitAPIManager.
    retrofitAPIManager = RetrofitManager.getInstance();
    retrofitAPIManager.initRetrofit(this);
    contenSearchGoodsAdapter = new ContenSearchGoodsAdapter(this, contenSearchGoodsBeanList);
    rvSearchGoods.setLayoutManager(new LinearLayoutManager(this));
    rvSearchGoods.setAdapter(contenSearchGoodsAdapter);
    contenSearchGoodsAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ContenSearchGoodsBean>() {
      @Override
      public void onItemClick(View v, ContenSearchGoodsBean data) {
        List<String> stringList = new ArrayList<>();
        // An empty list is passed as the default; the null check still covers a null return.
        List<String> historyList = SPUtil.getData(AddGoodsSearchActivity.this, "GoodsHistoryList", stringList);
        if (historyList == null) {
          historyList = new ArrayList<>(5);
        }
        // Index 0 keeps the newest pick first.
        historyList.add(0, data.getName());
        List<String> finalHistoryList = AddGoodsSearchActivity.removeList(historyList); // 去重并且只保留 5 个
        SPUtil.saveData(AddGoodsSearchActivity.this, "GoodsHistoryList", finalHistoryList);
        // Setting the text fires the watcher, which hides history and searches for the picked
        // name.
        etKey.setText(data.getName());
      }
    });
    // A null or empty key leaves the box empty, so no search runs and the history stays visible.
    if (mSearchKey != null && !mSearchKey.equals("")) {
      etKey.setText(mSearchKey);
    }
    initHistory();
  }

  /**
   * 搜索商品
   */
  void getSearchGoods(String key) {
    // The request carries mCompanyId, the key and the literal 1.
    Call<ObjectBean<List<ContenSearchGoodsBean>>> contenGoodsList = retrofitAPIManager.create(TicketApi.class)
        .getContenGoodsList(mCompanyId, key, 1);
    CommonNetUtils.getInstance().callNet(contenGoodsList, this, new IMyNetCallBack<List<ContenSearchGoodsBean>>() {
      @Override
      public void back(List<ContenSearchGoodsBean> data, int count, String next) {
        // Clears first, so the new response replaces the old rows instead of being appended to
        // them.
        contenSearchGoodsAdapter.clearList();
        contenSearchGoodsBeanList = data;
        contenSearchGoodsAdapter.addList(contenSearchGoodsBeanList);
        contenSearchGoodsAdapter.notifyDataSetChanged();
      }

      @Override
      public void backErro(String msg, int state) {
        // On failure the current rows stay as they were and only the message is shown.
        ToastUtil.show(AddGoodsSearchActivity.this, msg, false);
      }
    });
  }

  @Override
  public void onClick(View v) {
  }

  /**
   * Adds one inflated chip per stored name to mFlGoodsHistory. The "history" label is shown only
   * when at least one name exists.
   */
  private void initHistory() {
    List<String> stringList = new ArrayList<>(5);
    final List<String> finalHistoryList = SPUtil.getData(this, "GoodsHistoryList", stringList);
    if (finalHistoryList != null && finalHistoryList.size() > 0) {
      mTvHistory.setVisibility(View.VISIBLE);
      for (int i = 0; i < finalHistoryList.size(); i++) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_goods_history, null);
        TextView goodsHistoryView = (TextView) view.findViewById(R.id.tv_goods_history);
        goodsHistoryView.setText(finalHistoryList.get(i));
        // Copied to a final local so each click listener keeps its own position in
        // finalHistoryList.
        final int finalI = i;
        // 点击历史记录
        goodsHistoryView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (finalHistoryList.get(finalI) != null) {
              etKey.setText(finalHistoryList.get(finalI));
              // Places the cursor after the restored text; the setText above has already started
              // the search.
              etKey.setSelection(finalHistoryList.get(finalI).length());
            }
          }
        });
        mFlGoodsHistory.addView(view);
      }
    } else {
      mTvHistory.setVisibility(View.GONE);
    }
  }

  // 去重并且只保留 5 个
  public static List<String> removeList(List<String> historyList) {
    List<String> removeDuplicate = ListUtils.removeDuplicate(historyList);
    if (removeDuplicate.size() > 5) {
      removeDuplicate.remove(removeDuplicate.size() - 1);
    }
    return removeDuplicate;
  }
}
