/*
 * Holds the context, the view and an ApiService taken from the shared ApiClient when the presenter
 * is built, and exposes them to subclasses, which report results through getView.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.api.ApiService;

public class BasePresenter<T> {
    private T view;
    private ApiService apiService;
    private Context context;

    public BasePresenter(Context context, T view) {
        this.context = context;
        this.view = view;
        apiService = ApiClient.getInstance().getApiService();
    }

    public ApiService getApiService() {
        return apiService;
    }

    public T getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }
}
