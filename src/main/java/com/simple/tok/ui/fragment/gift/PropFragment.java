/*
 * Lists StoreDrivier props in a four-column grid inside a GiftPopuWindow. A tap fetches the prop
 * through adapter.getProp and hands it to the window's selectProp. setProps prepares the list with
 * a trailing "more" entry. Like setPopupWindow, it has to come before onCreateView, which binds
 * propRecycler and builds the adapter from propList. refresh needs that adapter. Lifecycle and
 * visibility events go to c_2 before the superclass handles them.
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
import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.ui.adapter.gift.RvPropListAdapter;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class PropFragment extends Fragment {
    @BindView(R.id.prop_recy)
    RecyclerView propRecycler;
    List<StoreDrivier> propList;
    RvPropListAdapter adapter;
    private GiftPopuWindow popupWindow;

    private void initData() {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);

        propRecycler.setLayoutManager(layoutManager);
        propRecycler.setHasFixedSize(true);
        adapter = new RvPropListAdapter(getActivity(), propList, new RvPropListAdapter.PropClickListener() {
            @Override
            public void onPropSelected(int position) {
                // The prop is taken from the adapter at that position, not from propList directly.
                // popupWindow must already be set.
                popupWindow.selectProp(adapter.getProp(position));
            }
        });
        propRecycler.setAdapter(adapter);


    }


    public void setPopupWindow(GiftPopuWindow fatherAct) {
        this.popupWindow = fatherAct;
    }

    public void refresh() {
        adapter.clearSelection();
    }

    /**
     * Null or empty input is replaced by a new list before being stored. A non-empty list is
     * stored by reference and gains the extra entry in place.
     */
    public void setProps(List<StoreDrivier> propsBeen) {
        if (propsBeen == null || propsBeen.size() == 0) {
            propsBeen = new ArrayList<>();
        }
        this.propList = propsBeen;
        // position becomes the last index, such as 2 for three props. It stays 0 for an empty
        // list, which the check below skips. The last prop's name must be non-null for equals.
        int position = 0;
        if (propsBeen.size() > 0) {
            position = propList.size() - 1;
        }
        // append a trailing "more" entry once
        if (propList.size() > 0 && !propList.get(position).getName().equals("more")) {
            // Reached for [X, Y], which becomes [X, Y, more]. A second call with that list adds
            // nothing, since its last name is "more".
            StoreDrivier propBean = new StoreDrivier();
            propBean.setName("more");
            propList.add(propBean);
        }


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.prop_fragment_popu, container, false);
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
