/*
 * Builds one Retrofit instance with a 10-second connect timeout, Gson conversion and an RxJava 1
 * call adapter, keeps it behind a lazily created static instance, and hands out ApiService proxies
 * made from it.
 */
package com.seltevel.lcb.decemberthree.servise.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static ApiClient instance;
    private Retrofit retrofit;
    private String baseUrl = "http://203.0.113.10";

    //构造器
    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
    }

    //获取实例
    public static ApiClient getInstance(){
        // Created on first use; later calls return the same client, so every presenter shares one
        // Retrofit and OkHttp setup.
        if (instance == null) {
            instance = new ApiClient();
        }

        return instance;
    }

    //返回apiService
    public ApiService getApiService(){
        return retrofit.create(ApiService.class);
    }
}
