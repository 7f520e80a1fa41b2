/*
 * Network and view helpers for the index data. They fetch the cooperation and enterprise list,
 * cache it in the static mEntpCoopDatas, flatten the enterprises, and build the app-update view
 * with its button callbacks. The context overload of the fetch both persists the result with
 * SPUtils and stores it in the static field.
 */
package com.lorneria.home.handle;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.utils.SPUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.R;
import com.lorneria.home.bean.EntpCoopBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndexHandle {

    public static void getCoopAndEntpData(Integer optype, HttpObserver observer){
        // An empty keyword means no "keywords" parameter is added to the request.
        getCoopAndEntpData("", optype, observer);
    }

    public static void getCoopAndEntpData(String keywords, Integer optype, HttpObserver observer){
        Map<String, Object> params = RequestParamsFactory.getMap();
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        // The parameters are wrapped by getSYCEncryptionBody before being posted to entpList, and
        // the caller's observer receives the reply.
        HttpUtil.postRequest(ApiStrategy.getApiService().entpList(RequestParamsFactory.getSYCEncryptionBody(params)), observer);
    }

    /**
     * Shared cache, null until first loaded, written here and by TicketFragment.updatePopData.
     */
    public static List<EntpCoopBean> mEntpCoopDatas;

    public static void getCoopAndEntpData(Integer optype, Context context){
        Map<String, Object> params = RequestParamsFactory.getMap();
        HttpUtil.postRequest(ApiStrategy.getApiService().entpList(RequestParamsFactory.getSYCEncryptionBody(params)),
                new HttpObserver<List<EntpCoopBean>>(context, new ResponseListener<List<EntpCoopBean>>() {
                    @Override
                    public void onSuccess(int customCode, List<EntpCoopBean> mEntpCoopDatas, String errmsg) {
                        // The list is both persisted under this key and kept in memory; a failure
                        // leaves both unchanged.
                        SPUtils.putObject("SpAppConfig_index_coop_entp_data", mEntpCoopDatas);
                        IndexHandle.mEntpCoopDatas = mEntpCoopDatas;
                    }

                    @Override
                    public void onFailed(int customCode, String errmsg) {

                    }
                }));

    }

    public static View getUpdateView(Context context, String content, String version, UpdateListener l){
        View updateView = LayoutInflater.from(context).inflate(R.layout.layout_update_app, null);
        //update information
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = updateView.findViewById(R.id.tv_update_content);
            tvContent.setText(Html.fromHtml(content));
        }

        TextView tvVersion = updateView.findViewById(R.id.tv_version);
        tvVersion.setText(version);

        View btnUpdate = updateView.findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    // Hands the button, progress bar and loading text to the listener so it can
                    // show progress; with a null listener the click does nothing.
                    l.update((Button) v, updateView.findViewById(R.id.pb_loading), updateView.findViewById(R.id.tv_loading));
                }
            }
        });
        updateView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.cancel();
                }
            }
        });
        return updateView;
    }

    public static List<EntpCoopBean.EntpBean> getEntpData(){
        // Returns null rather than an empty list when no data is cached; entries with a null or
        // empty enterprise list are skipped. For example, entries with 2 and 0 enterprises give a
        // list of 2.
        List<EntpCoopBean.EntpBean> entpDatas = null;
        if(mEntpCoopDatas !=null && mEntpCoopDatas.size()>0){
            entpDatas = new ArrayList<>();
            for (EntpCoopBean bean : mEntpCoopDatas) {
                if(bean.getEnterprises()!=null && bean.getEnterprises().size() > 0){
                    entpDatas.addAll(bean.getEnterprises());
                }
            }
        }
        return entpDatas;
    }

    /**
     * Callbacks for the two buttons of the view built by getUpdateView.
     */
    public interface UpdateListener{
        void update(Button btn, ProgressBar pb, TextView tv);
        void cancel();
    }
}
