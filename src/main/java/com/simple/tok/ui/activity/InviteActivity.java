/*
 * Shows the user's invitation rewards: number of invited people, yesterday's and total coins, the
 * invite code and a paged list of invitees fetched from the server. Pull-to-refresh sets pageNum
 * to 0 and load-more increments it. loadInviteList then requests that page, stores the parsed
 * summary and page in fields and calls sendRefreshMessage, and onRefresh2 writes those fields to
 * the views, replacing the list on page 0 and appending on later pages. Both invite buttons open a
 * share menu, and onActivityResult forwards results to the Facebook and Twitter clients handed to
 * ShareUtils.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autotrack.aop.view.click.ClickTracker;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ClanInviteData;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.chat.ShareResultListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.network.report.ClanInviteDetailRequest;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.HotInviteAdapter;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ShareUtils;
import com.simple.tok.utils.ToastUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 *
 * Invite Activity
 * *********/

public class InviteActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_left_img)
    AppCompatImageView ivBackBtn;

    @BindView(R.id.hot_invite_bt)
    Button invite_bt;

    @BindView(R.id.go_invite)
    AppCompatTextView go_invite;

    @BindView(R.id.all_reward_num)
    AppCompatTextView all_reward_num;

    @BindView(R.id.yes_all_reward_num)
    AppCompatTextView yes_all_reward_num;

    @BindView(R.id.invite_code)
    AppCompatTextView invite_code;

    @BindView(R.id.fragment_invite_num)
    AppCompatTextView fragment_invite_num;

    @BindView(R.id.title_bar_text)
    AppCompatTextView titleBartext;

    @BindView(R.id.invite_recy)
    RecyclerView invite_recy;

    @BindView(R.id.invite_refres)
    PullToRefreshLayout mRefreshLayout;

    @BindView(R.id.invite_rule)
    AppCompatImageView invite_rule;

    @BindView(R.id.none_invite_bg)
    RelativeLayout none_invite_bg;

    /**
     * Zero-based page number for the next request; for example, a refresh followed by two
     * load-mores requests pages 0, 1 and 2.
     */
    private int pageNum;
    private HotInviteAdapter adapter;
    /**
     * Each response replaces this list, so it holds only the last page received, not the
     * accumulated items.
     */
    private List<ClanInviteData> inviteList;
    /**
     * Summary values are kept as the server's strings and read "0" until a response supplies them.
     */
    private String yesterdayCoins = "0";
    private String totalCoins = "0";
    private int personNums = 0;
    private Animation bgAnimation;

    /**
     * Created once in init and reused for every share, so results arriving in onActivityResult
     * reach the same instances.
     */
    private CallbackManager callbackManager;
    private TwitterAuthClient twitterAuthClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    /**
     * Relies on init having run first, because bgAnimation is loaded there; initRecyclerView comes
     * before the request so the adapter exists when the response arrives.
     */
    @Override
    protected void initData() {
        initTitleBar();
        mRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        loadInviteList();//调进页面接口
        invite_bt.setAnimation(bgAnimation);
        bgAnimation.start();
        // The three Arabic variants get the Arabic rule image and zh the Chinese one; other
        // languages keep the image set in the layout.
        if(InfoDetail.lang.equals("ar") || InfoDetail.lang.equals("ar_1") || InfoDetail.lang.equals("ar_2")){
            GlideImageUtils.loadResource(this, R.mipmap.invite_rule_ar,invite_rule);
        }else if(InfoDetail.lang.equals("zh")){
            GlideImageUtils.loadResource(this, R.mipmap.invite_rule_zh,invite_rule);
        }
        invite_rule.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                WebViewAcitivity.launch(context, ApiUrls.buildShareInviteUrl(InfoDetail.lang),false);
            }
        });

    }

    /**
     * Sends the user id and current pageNum; the callbacks below read pageNum again, so they see
     * any change made before the response arrives.
     */
    private void loadInviteList(){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", InfoDetail._id);
        params.put("page_num", pageNum + "");

        new ClanInviteDetailRequest(params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                Log.i("getInviteList","jsonObject="+jsonObject);

                JSONObject data = new JSONObject(jsonObject).optJSONObject("data");
                ClanInviteData mInviteData = GsonUtils.fromJsonObject(data, ClanInviteData.class);
                // Reset before parsing, so a response without an invite list yields an empty page
                // instead of re-adding the previous one.
                inviteList = new ArrayList<>();
                // When data does not parse, the earlier counters stay unchanged and only the empty
                // page is shown.
                if (mInviteData != null) {
                    yesterdayCoins = data.optString("yesdaycoins","0");
                    totalCoins = data.optString("totalcoins","0");
                    personNums = data.optInt("personnums",0);
                    if (mInviteData.getInvite_list() != null) {
                        inviteList = mInviteData.getInvite_list();
                    }
                }

                sendRefreshMessage();
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                ToastUtils.getInstance().showShortToastText(errorMessage);
                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again. For example, a failed page 2 leaves pageNum at 1, and the next load-more
                // retries 2. Page 0 never goes below zero.
                if (pageNum > 0) {
                    pageNum--;
                }
                // Both indicators are stopped with result 1, not the 0 used on success, because
                // the failed call may have come from either gesture.
                mRefreshLayout.finishRefresh(1);
                mRefreshLayout.finishLoadMore(1);
            }
        });
    }

    @Override
    protected void onRefresh2() {
        fragment_invite_num.setText(personNums+"");
        yes_all_reward_num.setText(yesterdayCoins);
        all_reward_num.setText(totalCoins);
        invite_code.setText(InfoDetail.invite_code);

        // Page 0 means a refresh, so the adapter's items are replaced; any later page is appended.
        if (pageNum == 0) {
            mRefreshLayout.finishRefresh(0);
            adapter.setInvites(inviteList);
        } else {
            mRefreshLayout.finishLoadMore(0);
            adapter.addInvites(inviteList);
        }

        // The empty background appears only when the first page has no items; an empty later page
        // keeps the existing list visible.
        if(pageNum==0 && adapter.getItemCount() == 0){
            none_invite_bg.setVisibility(View.VISIBLE);
        } else {
            none_invite_bg.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        titleBartext.setText(R.string.main_my_invite);
        ivBackBtn.setImageResource(R.mipmap.ic_gray_return);
        ivBackBtn.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        invite_recy.setLayoutManager(layout);
        // inviteList is still the empty list created in init at this point.
        adapter = new HotInviteAdapter(this, inviteList);
        invite_recy.setAdapter(adapter);
    }

    @Override
    protected void init() {
        pageNum = 0;
        inviteList = new ArrayList<>();
        bgAnimation = AnimationUtils.loadAnimation(this, R.anim.invite_bg_anim);
        callbackManager = CallbackManager.Factory.create();
        twitterAuthClient = new TwitterAuthClient();

    }

    @Override
    protected void initListeners() {
        // Both invite controls share one flow: the click is recorded and then the share menu
        // opens.
        invite_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                shareInvite();
            }
        });

        go_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                shareInvite();
            }
        });

        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                supportFinishAfterTransition();
            }
        });
    }

    private void shareInvite() {
        // Sharing needs the share configuration and its thumbnail; if either is missing, the tap
        // does nothing.
        if (InfoDetail.share != null && InfoDetail.share.getThumbnail() != null) {
            String thumP = InfoDetail.share.getThumbnail();
            UMImage image = new UMImage(this, thumP);
            String sUrl = InfoDetail.share.getShare_url();
            // The clients are registered before the menu opens so that results from the Facebook
            // or Twitter flow can be delivered back through onActivityResult.
            ShareUtils.setFacebookCallbackManager(callbackManager);
            ShareUtils.setTwitterAuthClient(twitterAuthClient);
            ShareUtils.showShareMenu(this, image, sUrl, InfoDetail.share.getTitle(),
                    InfoDetail.share.getContent(),
                    new ShareResultListener("my_info"));

        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request; onError steps it back if the load fails.
        pageNum++;
        loadInviteList();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageNum = 0;
        loadInviteList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDK clients receive every result and each one handles its own request codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

}
