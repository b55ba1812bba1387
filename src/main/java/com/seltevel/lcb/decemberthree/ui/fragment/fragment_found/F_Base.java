/*
 * N_Base calls load with a page number, and load asks FoundPresenter for that page of the
 * subclass's channel. The reply comes back through foundCallback: data goes to showPage and a
 * message goes to showError, so the paging and error display stay in N_Base. Subclasses only pick
 * the channel.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_found;

import com.seltevel.lcb.decemberthree.servise.model.FoundBean;
import com.seltevel.lcb.decemberthree.servise.presenter.FoundPresenter;
import com.seltevel.lcb.decemberthree.servise.view.FoundView;
import com.seltevel.lcb.decemberthree.ui.adapter.BaseAdapter;
import com.seltevel.lcb.decemberthree.ui.adapter.FoundAdapter;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Base;

/**
 * 发现频道文章列表: the channel list of N_Base through FoundPresenter and FoundAdapter
 */
public abstract class F_Base extends N_Base {

    /**
     * Made on the first load and reused for every later page, so all replies reach the same
     * foundCallback.
     */
    private FoundPresenter foundLoader;

    @Override
    protected BaseAdapter newAdapter() {
        return new FoundAdapter(activity);
    }

    @Override
    protected String from() {
        // FoundTest expects an article opened from these lists to carry an extra under this key.
        return "from_kk";
    }

    @Override
    protected void load(int page) {
        if (foundLoader == null) {
            foundLoader = new FoundPresenter(activity, foundCallback);
        }
        foundLoader.loadFound(page, getChannel());
    }

    /**
     * A field initialiser, so the callback exists before the first load hands it to the presenter.
     */
    private FoundView foundCallback = new FoundView() {
        @Override
        public void showFound(FoundBean foundBean) {
            showPage(foundBean.getData());
        }

        @Override
        public void showFoundError(String error) {
            showError(error);
        }
    };
}
