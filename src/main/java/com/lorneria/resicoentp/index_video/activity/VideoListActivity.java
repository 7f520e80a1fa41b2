/*
 * Lists tutorial videos fetched from the server and opens one on tap. initView sets up the title
 * bar, the RecyclerView and its adapter, registers the click handler, then calls getVideo.
 * getVideo makes a Retrofit call through CommonNetUtils. Its callback either fills the adapter or
 * switches to the empty layout with a message. Tapping an item routes to IndexVideoActivity with
 * the item's URLs and the whole VideoBean.
 */
package com.lorneria.resicoentp.index_video.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.index_video.adapter.VideoBeanAdapter;
import com.lorneria.resicoentp.index_video.bean.VideoBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.tencent.smtt.sdk.TbsVideo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/com/lorneria/entp/video/list")
public class VideoListActivity extends BaseActivity {

    @Bind(R.id.rv_search_goods_node)
    RecyclerView rvSearchGoodsNode;

    @Bind(R.id.base_layout_empty)
    LinearLayout mBaseLayoutEmpty;

    @Bind(R.id.tv_base_tv)
    TextView mTvBaseTv;

    private List<VideoBean> mNodeBeanList = new ArrayList<>();

    private VideoBeanAdapter mVideoBeanAdapter;
    private RetrofitManager mRetrofitAPIManager;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("新手教程");
        setColorTitleBar(R.color.white, true);

        // The adapter must exist before getVideo runs, since the network callback writes results
        // into it.
        mVideoBeanAdapter = new VideoBeanAdapter(this, mNodeBeanList);
        rvSearchGoodsNode.setLayoutManager(new LinearLayoutManager(this));
        rvSearchGoodsNode.setAdapter(mVideoBeanAdapter);

        mVideoBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<VideoBean>() {
            @Override
            public void onItemClick(View v, VideoBean data) {
                // Both string extras go to IndexVideoActivity's autowired fields, and the
                // serialized bean goes to its initData; the route path must match that activity's
                // @Route.
                ARouter.getInstance().build("/com/lorneria/entp/video/web/Info")
                        .withString("mFrontUrl", data.getFrontUrl())
                        .withString("mOperationUrl", data.getOperationUrl())
                        .withSerializable(IndexVideoActivity.KEY_VIDEO_BEAN, data)
                        .navigation();
            }
        });
        getVideo();
    }

    /**
     * Opens the URL in the TBS player only when canUseTbsPlayer reports it is available; otherwise
     * the call does nothing.
     */
    private void startPlay(String mUrl) {
        // 设置一些播放参数
        if (TbsVideo.canUseTbsPlayer(getApplicationContext())) {
            Bundle localBundle = new Bundle();
            localBundle.putBoolean("standardFullScreen", true);
            localBundle.putInt("screenMode", 102);
            TbsVideo.openVideo(this, mUrl, localBundle);
        }
    }

    private void getVideo() {
        // initRetrofit is called before create so the shared manager is configured with this
        // context before the API proxy is built.
        mRetrofitAPIManager = RetrofitManager.getInstance();
        mRetrofitAPIManager.initRetrofit(this);
        Call<ObjectBean<List<VideoBean>>> call = mRetrofitAPIManager.create(BaseApi.class).getVideo();
        CommonNetUtils.getInstance().callNet(call, VideoListActivity.this, new IMyNetCallBack<List<VideoBean>>() {
            @Override
            public void back(List<VideoBean> data, int status, String messaging) {
                // A null list and an empty list both count as no data and show the empty layout.
                if (data != null && data.size() != 0) {
                    mBaseLayoutEmpty.setVisibility(View.GONE);
                    rvSearchGoodsNode.setVisibility(View.VISIBLE);
                    // Clearing before adding makes a repeated load replace the list instead of
                    // appending duplicates.
                    mVideoBeanAdapter.clearList();
                    mVideoBeanAdapter.addList(data);
                    mVideoBeanAdapter.notifyDataSetChanged();
                } else {
                    mBaseLayoutEmpty.setVisibility(View.VISIBLE);
                    rvSearchGoodsNode.setVisibility(View.GONE);
                    mTvBaseTv.setText("暂无数据");
                }
            }

            @Override
            public void backErro(String messaging, int status) {
                // On failure the empty layout is reused with a failure message, and the server
                // message is shown as a toast.
                mBaseLayoutEmpty.setVisibility(View.VISIBLE);
                rvSearchGoodsNode.setVisibility(View.GONE);
                mTvBaseTv.setText("数据加载失败");
                ToastUtil.show(VideoListActivity.this, messaging, false);
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_list;
    }
}
