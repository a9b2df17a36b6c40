/*
 * Fills a vertical list with the gifts the user received. initViews gives the RecyclerView a
 * LinearLayoutManager. initData creates a GiftReceiveListRequest whose callback parses the JSON
 * reply into a Gift_List and sets a new GiftListAdapter on it. An error reply only shows its
 * message as a toast.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.domain.Gift_List;
import com.simple.tok.network.gift.GiftReceiveListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.GiftListAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ToastUtils;

/**
 * The gifts I received, one row per present with its count.
 */
public class ReceiverGiftFragment extends BaseFragment {

    @BindView(R.id.receiver_gift_recy)
    RecyclerView receiverGiftRecy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receiver_gift;
    }

    @Override
    protected void initViews(View rootView) {
        // Without a layout manager the RecyclerView lays out no rows, even after an adapter is
        // set.
        receiverGiftRecy.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        new GiftReceiveListRequest(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) {
                Gift_List gifts = GsonUtils.fromJson(response, Gift_List.class);
                // Each link is checked because the reply may lack data or present. getContext() is
                // null once the fragment is detached, and the reply can arrive after the page is
                // gone. If any check fails, the list stays empty.
                if (gifts != null && gifts.getData() != null && gifts.getData().getPresent() != null && getContext() != null) {
                    receiverGiftRecy.setAdapter(new GiftListAdapter(getContext(), gifts));
                }
            }

            @Override
            public void onError(String code, String msg, String response) {
                // Only msg is shown; code and the raw response are not used.
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }
}
