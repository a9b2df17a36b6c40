/*
 * Loads the gift list into a four-column grid, keeps the picked gift's picture and cost in the
 * header, and sends an invitation with that gift and a message. init reads the target user id
 * before initData runs. The gift request in initData fills giftList, and until a reply arrives
 * with at least one gift the send button only shows a toast. sendInvite reads the gift at
 * giftList.currentGift, so that index must point into giftList.gifts.
 */
package com.simple.tok.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.domain.GiftList;
import com.simple.tok.network.report.GiftListRequest;
import com.simple.tok.network.report.InviteCreateRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.GiftAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invites the user of the "user_id" extra to a date: a gift picked from the gift list goes with a
 * message to INVITE_CREATE_URL.
 */
public class InviteDatingActivity extends BaseActivity {

    @BindView(R.id.rv_gift_list_invite_dating_activity)
    RecyclerView rv_gift;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.iv_current_gift_invite_dating_activity)
    ImageView iv_gift;
    @BindView(R.id.tv_gold_invite_dating_activity)
    TextView tv_gift_cost;
    @BindView(R.id.et_invite_dating_activity)
    EditText et_invite;
    @BindView(R.id.btn_invite_dating_activity)
    Button btn_invite;

    private String userId;
    /**
     * Stays null when the gift request fails or returns no gifts; the send handler treats null as
     * no gift chosen.
     */
    private GiftList giftList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_dating;
    }

    @Override
    protected void init() {
        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.invite_dating);
        rv_gift.setLayoutManager(new GridLayoutManager(this, 4));
        new GiftListRequest(new HashMap<>(), new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) {
                GiftList list = GsonUtils.fromJsonNode(result, GiftList.class, "data");
                // An empty or missing list leaves giftList null and the grid without an adapter,
                // so nothing can be chosen.
                if (list == null || list.gifts == null || list.gifts.isEmpty()) return;
                giftList = list;
                // The first gift starts selected, as the adapter expects a current gift.
                giftList.currentGift = 0;
                giftList.gifts.get(0).select();
                // The cost label is the gift's cost followed by the coin text, e.g. a cost of 20
                // shows as "20" and then that text.
                tv_gift_cost.setText(giftList.gifts.get(0).cost + getString(R.string.coin));
                GiftAdapter adapter = new GiftAdapter(InviteDatingActivity.this, giftList);
                // The listener gets the picked gift's drawable and its grid position, which
                // indexes the same gifts list for the cost.
                adapter.setOnItemSelectedListener((drawable, position) -> {
                    iv_gift.setImageDrawable(drawable);
                    tv_gift_cost.setText(giftList.gifts.get(position).cost + getString(R.string.coin));
                });
                rv_gift.setAdapter(adapter);
            }

            @Override
            public void onError(String code, String msg, String response) {
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
        btn_invite.setOnClickListener(v -> {
            String content = et_invite.getText().toString().trim();
            // Checked before the message, so a screen whose gift list never loaded asks for a gift
            // first.
            if (giftList == null) {
                ToastUtils.getInstance().showShortToastResId(R.string.chose_a_gift);
            } else if (TextUtils.isEmpty(content)) {
                ToastUtils.getInstance().showShortToastResId(R.string.invite_dating_hint);
            } else {
                sendInvite(content);
            }
        });
    }

    private void sendInvite(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // The gift id comes from currentGift, which is 0 right after the list loads, so the first
        // gift is sent unless the index was moved since.
        params.put("gift_id", giftList.gifts.get(giftList.currentGift)._id);
        params.put("content", content);
        // Disabled while the request runs so a second tap cannot send a duplicate invitation;
        // onError enables it again.
        btn_invite.setEnabled(false);
        new InviteCreateRequest(params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                ToastUtils.getInstance().showShortToastText(new JSONObject(result).optString("msg"));
                supportFinishAfterTransition();
            }

            @Override
            public void onError(String code, String msg, String response) {
                btn_invite.setEnabled(true);
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }
}
