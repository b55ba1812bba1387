/*
 * Shows the user's saved collection entries in BaseAdapter's shared row: title, time, an optional
 * image from other2, and a delete control. Tapping delete sends an asynchronous delete request and
 * removes the row locally at once, without waiting for a reply. It then lowers the collection
 * count in the stored user session and writes the session back through the DAO. The session is
 * read once in the constructor, and every delete request uses its token, user id and type.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.bumptech.glide.Glide;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.model.MyCollectBean;

import java.io.IOException;

public class MyCollectAdapter extends BaseAdapter {

    private UserInfo userSession;

    public MyCollectAdapter(Context context) {
        super(context);
        // Captured once; count changes are written to this same object before it is persisted.
        userSession = AppUtils.getUserInfo();
    }

    @Override
    public void bindBaseHolder(@NonNull baseHolder holder, int position) {
        MyCollectBean.DataBean bean = (MyCollectBean.DataBean) getItems().get(position);
        holder.itemTitle.setText(bean.getTitle());
        String time = bean.getTime();
        // A missing or empty time falls back to a fixed text, so the time view never keeps a
        // recycled row's value.
        if (time != null && !time.isEmpty())
            holder.itemTime.setText(bean.getTime());
        else holder.itemTime.setText("2018-12");
        holder.setUrl(bean.getUrl());
        // other2 is used both as the click extra passed to the listener and as the image address
        // below.
        holder.setExtra(bean.getOther2());
        String other2 = bean.getOther2();
        if (other2 == null || other2.isEmpty()) {
            holder.itemImg.setVisibility(View.GONE);
        } else {
            Glide.with(getContext())
                    .asBitmap()
                    .load(other2)
                    .into(holder.itemImg);
            holder.itemImg.setVisibility(View.VISIBLE);
        }
        // The delete control is always shown here; the other adapters leave its visibility to the
        // layout.
        holder.itemDelete.setVisibility(View.VISIBLE);
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCollection(bean.getId());
                // position is the one captured at bind time; remove(Object) then drops the first
                // list element equal to the item found there.
                getItems().remove(getItems().get(position));
                // A full refresh makes every visible row rebind, so each delete listener captures
                // its new position.
                notifyDataSetChanged();
                // Keep the stored collection count in step with the removal
                String collectNum = userSession.getCollectNum();
                // A null count or the text "null" is reset to "0". Otherwise the number drops by
                // one, so "3" becomes "2".
                if (collectNum == null || collectNum.equals("null")) {
                    userSession.setCollectNum("0");
                } else {
                    int i = Integer.valueOf(collectNum);
                    i = i -1;
                    userSession.setCollectNum(String.valueOf(i));
                }
                // Persisting the updated session keeps the stored count in step with the local
                // removal.
                MyApp.getInstance().getDaoSession().getUserInfoDao().update(userSession);
            }
        });
    }

    private void deleteCollection(String id) {
        // A new OkHttpClient is built for every delete call.
        OkHttpClient client = new OkHttpClient();
        AppUtils.log("--------id: " + id);
        FormBody formBody = new FormBody.Builder()
                .add("service", "App.Comment_CollectCURD.Delete")
                .add("token", userSession.getToken())
                .add("userid", userSession.getUserId())
                .add("type", userSession.getType())
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url("https://backend.example/api/")
                .post(formBody)
                .build();
        // enqueue runs the request off the calling thread. Both callbacks only log, and the row is
        // already gone locally whether or not the request succeeds.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppUtils.log("--------e: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it.
                AppUtils.log("----------response: " + response.body().string());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBaseHolder((baseHolder) holder, position);
    }
}
