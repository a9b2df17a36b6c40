/*
 * Shows one nobility tier: the tab name and tier icon at the top, a three-column grid of the
 * tier's powers, and whether the signed-in user currently holds this tier. initViews reads
 * everything from the fragment arguments, builds the grid adapter and registers this fragment as
 * its click listener, so a tapped power opens a web page for that tier and power. The activation
 * label compares this tier's id with the shared static InfoDetail.noble, and refreshStatus repeats
 * that comparison when the shared value changes.
 */
package com.simple.tok.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Nobility;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.ui.adapter.NobilityPowerAdapter;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;

import java.util.List;

public class NobilityFragment extends BaseFragment implements OnChildActionListener {

    @BindView(R.id.nobility_img)
    AppCompatImageView nobilityImg;
    @BindView(R.id.nobility_position)
    AppCompatTextView nobilityPositionTv;
    @BindView(R.id.nobility_status)
    AppCompatTextView nobilityStatus;
    @BindView(R.id.nobility_power_num_tv)
    AppCompatTextView nobilityPowerNumTv;

    @BindView(R.id.nobility_power_recy)
    RecyclerView nobilityPowerRecy;
    private NobilityPowerAdapter adapter;
    /**
     * Comes from the "nobility" argument and may be null, in which case no icon is loaded and the
     * status always reads as not activated.
     */
    private Nobility nobility;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nobility;
    }

    @Override
    protected void initVariables() {
    }


    @Override
    protected void onRefresh3() {

    }

    @Override
    public void onChildClick(View v, int position) {
        // The URL is built from the adapter's own tier and the power at the clicked position, so
        // both must be set. This listener is registered only after the adapter is created in
        // initViews.
        WebViewAcitivity.launch(getContext(), ApiUrls.buildNobilityTitleUrl(adapter.getNobility(),adapter.getPower(position)),false);
    }

    @Override
    public void onChildLongClick(View v, int position) {

    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    protected void initViews(View view) {

       // The bundle is read without a null check, so arguments must be set on the fragment before
       // its view is created.
       final Bundle arguments=getArguments();

        int position=arguments.getInt("position",0);
        CharSequence tabName=arguments.getCharSequence("tabName");
         nobility=(Nobility)arguments.getSerializable("nobility");

       // The list is passed unchecked and untyped to the adapter, which decides what its elements
       // are.
       final List nobilityPower=(List)arguments.getSerializable("nobilityPower");




        nobilityPositionTv.setText(tabName);


        if (nobility != null) {
            GlideImageUtils.loadUrlDefault(getContext(), ApiUrls.buildImageWebpUrl(nobility.getIcon_active()), nobilityImg);
        }

        // position is used only for this log line.
        LogUtils.log("NobilityFragment","initData="+position);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        nobilityPowerRecy.setLayoutManager(layoutManager);
        adapter = new NobilityPowerAdapter(getContext(), nobility,nobilityPower);
        adapter.setPowerClickListener(this);
        nobilityPowerRecy.setAdapter(adapter);
        // Nested scrolling is turned off so this grid does not join nested scrolling with a
        // scrolling parent.
        nobilityPowerRecy.setNestedScrollingEnabled(false);

        // Shows "already activated" only when both objects exist and the tier id equals the user's
        // noble type, e.g. tier id "A" and noble type "A"; a missing noble or a different type
        // shows "not activated". equals is called on get_id(), so the id must not be null.
        if (InfoDetail.noble != null&&nobility!=null) {
            if (nobility.get_id().equals(InfoDetail.noble.getNoble_type())) {
                nobilityStatus.setText(R.string.already_activate);
            } else {
                nobilityStatus.setText(R.string.not_activate);
            }
        } else {
            nobilityStatus.setText(R.string.not_activate);
        }


    }

    @Override
    protected void initData() {

    }

    /**
     * Same check as in initViews, for use after InfoDetail.noble changes. It writes to
     * nobilityStatus, so the view must still be bound when this is called.
     */
    public void refreshStatus() {
        if (InfoDetail.noble != null&&nobility!=null) {
            if (nobility.get_id().equals(InfoDetail.noble.getNoble_type())) {
                nobilityStatus.setText(R.string.already_activate);
            } else {
                nobilityStatus.setText(R.string.not_activate);
            }
        } else
            {
            nobilityStatus.setText(R.string.not_activate);
        }
    }
}
