/*
 * Fills a vertical list with the gifts the user sent, in the same way as the received list but
 * through GiftSendListRequest. initViews sets the layout manager. The request's callback parses
 * the reply into a Gift_List and wraps it in a GiftListAdapter; an error only raises a toast.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.domain.Gift_List;
import com.simple.tok.network.gift.GiftSendListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.GiftListAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ToastUtils;

/**
 * The gifts I sent, one row per present with its count.
 */
public class SendGiftFragment extends BaseFragment {

    @BindView(R.id.send_gift_recy)
    RecyclerView sendGiftRecy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_gift;
    }

    @Override
    protected void initViews(View rootView) {
        // Without a layout manager the RecyclerView draws nothing, even after an adapter is set.
        sendGiftRecy.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        new GiftSendListRequest(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) {
                Gift_List gifts = GsonUtils.fromJson(response, Gift_List.class);
                // The parsed reply, its data and its present list must all exist. The fragment
                // must also still be attached, since the reply may come after the user has left.
                // Otherwise the list stays empty.
                if (gifts != null && gifts.getData() != null && gifts.getData().getPresent() != null && getContext() != null) {
                    sendGiftRecy.setAdapter(new GiftListAdapter(getContext(), gifts));
                }
            }

            @Override
            public void onError(String code, String msg, String response) {
                // The error code and raw response are dropped; only the message reaches the user.
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }
}
