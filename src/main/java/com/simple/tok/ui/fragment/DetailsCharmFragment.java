/*
 * Shows four grids for a user's profile (magic items, vehicles, received gifts and sent gifts),
 * each driven by an adapter that holds the same UserDetail. initVariables takes the first detail
 * from the hosting NewPersonalDetailsActivity, and initViews relies on that activity reference, so
 * initVariables must run first. setUserData can arrive before or after the views exist. The
 * viewReady and pendingData flags store an early call and replay it at the end of setupRecyclers.
 * A successful return from the vehicle store asks the host activity to request the user detail
 * again.
 */
package com.simple.tok.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Gift;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.MyDrivier;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.ui.activity.DrivierStoreActivity;
import com.simple.tok.ui.activity.MyMagicActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.adapter.DetailsDrivierAdapter;
import com.simple.tok.ui.adapter.DetailsGiftAdapter;
import com.simple.tok.ui.adapter.DetailsMagicAdapter;
import com.simple.tok.ui.adapter.DetailsSendGiftAdapter;
import com.simple.tok.utils.LogUtils;

import e.g.a.y.c_2;

import java.util.List;

public class DetailsCharmFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity, cast in initVariables. initViews and onActivityResult read it without a null
     * check, so it must be set before either runs.
     */
    NewPersonalDetailsActivity detailsActivity;
    @BindView(R.id.user_gift_receiver)
    RecyclerView userGiftReceiver;
    @BindView(R.id.user_gift_send)
    RecyclerView userGiftSend;
    @BindView(R.id.user_drivier)
    RecyclerView userDrivier;
    @BindView(R.id.user_magic)
    RecyclerView userMagic;
    @BindView(R.id.magic_up)
    LinearLayout magicUp;

    private UserDetail userDetail;
    private Context context;
    DetailsMagicAdapter magicAdapter;
    DetailsDrivierAdapter drivierAdapter;
    DetailsGiftAdapter giftAdapter;
    DetailsSendGiftAdapter sendGiftAdapter;
    /**
     * Request code 1 is passed to startActivityForResult for the vehicle store and matched again
     * in onActivityResult, so both places must use this same field.
     */
    private int storeRequestCode=1;

    /*数据未先准备好 */
    private boolean viewReady = false;
    /**
     * Raised when setUserData arrives before initViews; setupRecyclers then replays the stored
     * detail. onDestroyView clears this flag and viewReady, so a recreated view starts from
     * scratch.
     */
    private boolean pendingData = false;
    /**
     * Each of the four RecyclerViews gets its own four-column grid that auto-measures and has
     * nested scrolling turned off, so each grid sizes to its content rather than scrolling on its
     * own. The adapters are created here and are reused by every later setUserData call.
     */
    private void setupRecyclers() {
        // 魔法
        GridLayoutManager managerMagic = new GridLayoutManager(context, 4);
        managerMagic.setSmoothScrollbarEnabled(true);
        managerMagic.setAutoMeasureEnabled(true);
        userMagic.setLayoutManager(managerMagic);
        userMagic.setHasFixedSize(true);
        userMagic.setNestedScrollingEnabled(false);
//载具
        GridLayoutManager managerDrivier = new GridLayoutManager(context, 4);
        managerDrivier.setSmoothScrollbarEnabled(true);
        managerDrivier.setAutoMeasureEnabled(true);
        userDrivier.setLayoutManager(managerDrivier);
        userDrivier.setHasFixedSize(true);
        userDrivier.setNestedScrollingEnabled(false);
//收到的礼物
        GridLayoutManager managerGiftReceiver = new GridLayoutManager(context, 4);
        managerGiftReceiver.setSmoothScrollbarEnabled(true);
        managerGiftReceiver.setAutoMeasureEnabled(true);
        userGiftReceiver.setLayoutManager(managerGiftReceiver);
        userGiftReceiver.setHasFixedSize(true);
        userGiftReceiver.setNestedScrollingEnabled(false);
//送出去的礼物
        GridLayoutManager managerGiftSend = new GridLayoutManager(context, 4);
        managerGiftSend.setSmoothScrollbarEnabled(true);
        managerGiftSend.setAutoMeasureEnabled(true);
        userGiftSend.setLayoutManager(managerGiftSend);
        userGiftSend.setHasFixedSize(true);
        userGiftSend.setNestedScrollingEnabled(false);
        // All four adapters are built around this one instance, so a null detail is replaced by an
        // empty one before any adapter sees it.
        if (userDetail == null) {
            userDetail = new UserDetail();
        }
        magicAdapter = new DetailsMagicAdapter(context, userDetail);
        userMagic.setAdapter(magicAdapter);

        // The give action opens the vehicle store only when the detail has a non-empty _id, and
        // passes that id as user_id. The result comes back through onActivityResult under
        // storeRequestCode.
        drivierAdapter = new DetailsDrivierAdapter(context, userDetail, new DetailsDrivierAdapter.GiveClickListener() {
            @Override
            public void onGiveClick() {
                if (userDetail!=null&& !TextUtils.isEmpty(userDetail._id)){
                    Intent intent=new Intent(getActivity(), DrivierStoreActivity.class);
                    intent.putExtra("user_id",userDetail._id);
                    startActivityForResult(intent,storeRequestCode);
                }
            }
        });
        userDrivier.setAdapter(drivierAdapter);

        giftAdapter = new DetailsGiftAdapter(context,userDetail);
        userGiftReceiver.setAdapter(giftAdapter);
        sendGiftAdapter = new DetailsSendGiftAdapter(context,userDetail);
        userGiftSend.setAdapter(sendGiftAdapter);

        // Replays data that arrived before the views existed. viewReady is already true here, so
        // the call takes the update path and uses the adapters created just above.
        if (pendingData) {
            setUserData(userDetail);
        }

    }

    /**
     * Before the views exist, this only stores the detail and marks it pending. Afterwards it
     * keeps the new detail and hands it to each adapter whose list has at least one entry. A null
     * or empty list leaves that adapter showing what it had before, and a null userData changes
     * nothing.
     */
    public void setUserData(UserDetail userData) {
        if (viewReady) {
            //更新数据
            if (userData != null) {
                userDetail = userData;
                List<Magic> user_magic = userData.user_magic;
                if (user_magic != null && user_magic.size() > 0) {
                    magicAdapter.setUserDetail(userData);
                }
                //载具
                List<MyDrivier> vehicleList = userDetail.vehicleList;
                if (vehicleList != null && vehicleList.size() > 0) {
                    drivierAdapter.setUserDetail(userData);

                }
                //礼物-接收
                List<Gift> gift_receive = userDetail.gift_receive;
                if (gift_receive != null && gift_receive.size() > 0) {
                    giftAdapter.setUserDetail(userData);
                }
                //礼物-赠送
                List<Gift> gift_send = userData.gift_send;
                if (gift_send != null && gift_send.size() > 0) {
                    sendGiftAdapter.setUserDetail(userData);
                }
            }

        } else {
            pendingData = true;
            this.userDetail = userData;
        }
    }
    /**
     * Uses the context captured in initViews, so it can only work after the views are built. It is
     * reached from the magic_up click in onClick.
     */
    public void openMagicPage(){
        Intent intent=new Intent(context, MyMagicActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_charm;
    }

    @Override
    protected void initVariables() {
        // The fragment must be hosted by NewPersonalDetailsActivity; any other host makes this
        // cast throw ClassCastException.
        detailsActivity = (NewPersonalDetailsActivity) getActivity();
        userDetail = detailsActivity.getUserDetail();
    }

    @Override
    protected void initViews(View view) {
        // Set before setupRecyclers so that the pending replay at the end of that method updates
        // the adapters instead of storing the data again.
        viewReady = true;
        context = view.getContext();
        // The magic_up entry is shown only when the host activity's isSelf reports true for its
        // userId, and is removed from layout otherwise.
        if (detailsActivity.isSelf(detailsActivity.userId)){
            magicUp.setVisibility(View.VISIBLE);
        }else {
            magicUp.setVisibility(View.GONE);
        }
        //设置recycler
        setupRecyclers();

    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.c("onActivityResult", "resquestCode="+requestCode+",--resultCode="+resultCode);
        // Only a successful return from the store launched with storeRequestCode triggers a
        // reload. Cancelled results and other request codes are only logged.
        if (requestCode == storeRequestCode && resultCode == Activity.RESULT_OK) {
            detailsActivity.requestUserDetail();
        }

    }

    @Override
    public void onClick(View v) {
        c_2.n(v);
        // This listener is set only on magic_up in initData, and the id check keeps any other view
        // from opening the magic page.
        int id = v.getId();
        if (id == R.id.magic_up) {
            openMagicPage();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing both flags means that a setUserData call between view destruction and the next
        // initViews is stored as pending, rather than going to adapters tied to the old views.
        viewReady = false;
        pendingData = false;
        super.onDestroyView();
    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    protected void initData() {
        // Clicks on magic_up go to onClick, which opens MyMagicActivity.
        magicUp.setOnClickListener(this);
    }
}
