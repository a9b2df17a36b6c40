/*
 * Presents noble gifts as a four-column grid inside a GiftPopuWindow and routes a tap to the
 * window's selectNobleGift with the gift at that position. onCreateView inflates
 * gift_fragment_popu, binds giftRecycler and builds the adapter at once. So setGifts and
 * setPopupWindow belong before it, and refresh after it. Each lifecycle and visibility hook
 * reports to c_2 and then calls the superclass.
 */
package com.simple.tok.ui.fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Gift;
import com.simple.tok.ui.adapter.gift.RvGiftListAdapter;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class NobleGiftFragment extends Fragment {

    @BindView(R.id.gift_recycler)
    RecyclerView giftRecycler;

    private GiftPopuWindow popupWindow;

    private List<Gift> giftList;

    private RvGiftListAdapter adapter;

    /**
     * setGifts does not touch the adapter. Calling it after this point changes giftList, which
     * onGiftSelected indexes, without passing the new list to the adapter.
     */
    private void initData() {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);

        giftRecycler.setLayoutManager(layoutManager);
        giftRecycler.setHasFixedSize(true);
        adapter = new RvGiftListAdapter(getActivity(), false, giftList, new RvGiftListAdapter.GiftPositionListener() {
            @Override
            public void onGiftSelected(int position) {
                // position must be a valid index into giftList, which is non-null once setGifts
                // has run.
                popupWindow.selectNobleGift(giftList.get(position));
            }

        });
        giftRecycler.setAdapter(adapter);

    }


    public void setPopupWindow(GiftPopuWindow fatherAct) {
        this.popupWindow = fatherAct;
    }

    /**
     * Null or empty input yields a new empty list. Otherwise the given list is kept by reference.
     */
    public void setGifts(List<Gift> nobleGift) {
        if (nobleGift == null || nobleGift.size() == 0) {
            giftList = new ArrayList<>();
        } else {
            giftList = nobleGift;
        }

    }

    public void refresh() {
        adapter.clearSelection();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.gift_fragment_popu, container, false);
        ButterKnife.bind(this, inflate);
        initData();
        return inflate;
    }

















    /*-----对需要对Fragment加统计的类写入以下代码，代表此Fragment将加入统计-----行为统计代码开始----*/
    @Override
    public void onHiddenChanged(boolean hidden) {
        c_2.u(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        c_2.G(this);
        super.onPause();
    }


    @Override
    public void onResume() {
        c_2.N(this);
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        c_2.V(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
    /*-----行为统计代码结束----*/



}
