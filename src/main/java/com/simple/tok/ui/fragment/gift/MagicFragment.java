/*
 * Lists Magic items in a four-column grid inside a GiftPopuWindow and sends the tapped item,
 * looked up through adapter.getMagic, to the window's selectMagic. setMagics normalizes the list
 * and appends a trailing entry named "more". Together with setPopupWindow, it must run before
 * onCreateView builds the adapter from magicList. refresh requires that adapter. Lifecycle and
 * visibility events go to c_2 before the superclass.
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
import com.simple.tok.bean.Magic;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.adapter.gift.RvMagicAdapter;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class MagicFragment extends Fragment {

    @BindView(R.id.magic_recy)
    RecyclerView magicRecycler;
    List<Magic> magicList;
    RvMagicAdapter adapter;
    private GiftPopuWindow popupWindow;

    private void initData() {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);

        magicRecycler.setLayoutManager(layoutManager);
        magicRecycler.setHasFixedSize(true);
        adapter = new RvMagicAdapter(getActivity(), magicList, new OnChildActionListener() {
            @Override
            public void onChildClick(View view, int position) {
                // The item comes from the adapter rather than from magicList. A long click does
                // nothing.
                popupWindow.selectMagic(adapter.getMagic(position));
            }

            @Override
            public void onChildLongClick(View view, int position) {

            }
        });
        magicRecycler.setAdapter(adapter);
    }

    public void setPopupWindow(GiftPopuWindow fatherAct) {
        this.popupWindow = fatherAct;
    }

    /**
     * The caller's list is stored and changed in place, since the "more" entry is added to it.
     */
    public void setMagics(List<Magic> list) {
        this.magicList = list;
        if (this.magicList == null || this.magicList.size() == 0) {
            this.magicList = new ArrayList<>();
        }
        // position ends as the last index, or 0 for an empty list, where the size check below
        // stops anyway. The last item's name must not be null, because equals is called on it.
        int position = 0;
        if (magicList.size() > 0) {
            position = magicList.size() - 1;
        }

        // append a trailing "more" entry once
        if (magicList.size() > 0 && !magicList.get(position).getName().equals("more")) {
            // Reached for [A, B], which becomes [A, B, more]. Passing that list again leaves it
            // unchanged, since its last name is already "more". An empty list gets no entry.
            Magic magic = new Magic();
            magic.setName("more");
            magicList.add(magic);
        }

    }

    public void refresh() {
        adapter.clearSelection();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.magic_fragment_popu, container, false);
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
