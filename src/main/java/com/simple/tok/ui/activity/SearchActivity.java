/*
 * Lets the user look up a user or clan by a typed ID, shows the IDs they searched before, and
 * opens what is found. A text watcher copies the trimmed input into two tappable rows, one for
 * users and one for clans, and switches between those rows and the history list. Row taps,
 * keyboard actions and history clicks all lead to searchById or searchByIdAndType, which pick
 * searchUser or searchClan from the ID's length and first character. A found user opens a profile
 * screen. A found clan appears in a grid, and clicking it tries to enter the clan's chat room.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.cache.HistoryCache;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.network.report.UserBatchRequest;
import com.simple.tok.request.user.SubmitParamsRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.adapter.ClanListAdapter;
import com.simple.tok.ui.adapter.LocalSearchAdapter;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SearchActivity extends BaseActivity implements OnChildActionListener {

    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.mishi_id)
    TextView mishi_id;
    @BindView(R.id.local_search_layout)
    LinearLayout local_search_layout;
    @BindView(R.id.net_search_layout)
    RelativeLayout net_search_layout;

    @BindView(R.id.net_clan_search_layout)
    RelativeLayout net_clan_search_layout;
    @BindView(R.id.mishi_clan_id)
    TextView mishi_clan_id;

    @BindView(R.id.local_search_recy)
    RecyclerView local_search_recy;

    @BindView(R.id.clan_search_recycler)
    RecyclerView searchResultRecyclerView;
    @BindView(R.id.clear_search)
    TextView clear_search;

    //定义集合存储搜索过的ID

    private Context activityContext;
    private LocalSearchAdapter localAdapter;
    private ClanListAdapter clanAdapter;
    /**
     * IDs last loaded from HistoryCache for the current InfoDetail._id; it starts as the empty
     * list from init and is replaced on each refreshLocalHistory.
     */
    private List<String> historyIds;
    @Override
    protected void onRefresh2() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }


    //根据ID开头第一位判断搜索方式
    private void searchById(final String userId) {
        // Routes by length and first character: "912345" goes to user search, "612345" to clan
        // search, and "1234" (under 6 characters) to user search. An ID of 6 or more characters
        // starting with anything else does nothing, not even a toast.
        if(!TextUtils.isEmpty(userId)&&userId.length()>0) {
            String hotId = userId.trim().substring(0, 1);
            if (userId.length() >= 6 && hotId.equals("9")) {
                searchByIdAndType(userId, "user");
            } else if (userId.length() >= 6 && hotId.equals("6")) {
                searchByIdAndType(userId, "clan");
            } else if (userId.length() < 6) {
                searchByIdAndType(userId, "user");
            }
        }
    }

    //根据类型 selectTyoe 搜索，优先按类型搜索
    private void searchByIdAndType(final String userId, String selectTyoe) {

        // The requested type must agree with the first character, so a clan search for "912345"
        // shows the not-found toast instead of searching. IDs under 6 trimmed characters are
        // searched only as users, with is_special "1"; longer user IDs send "0".
        if (!TextUtils.isEmpty(userId)&&userId.trim().length() >= 6) {
            String firstChar = userId.trim().substring(0, 1);
            if(selectTyoe.equals("user") && firstChar.equals("9")) {
                searchUser(userId,"0");
            }else if(selectTyoe.equals("clan") && firstChar.equals("6")) {
                searchClan(userId);
            }else {ToastUtils.getInstance().showShortToastResId(R.string.id_no_exis_please_checke_tips);}
        } else if (!TextUtils.isEmpty(userId)&&userId.trim().length() < 6&&selectTyoe.equals("user")) {
            searchUser(userId,"1");
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.id_no_exis_please_checke_tips);
        }

    }

    /**
     * Shows the history block only while the user row is not visible, so a refresh during typing
     * updates the adapter without hiding that row. An empty or null result hides the block.
     */
    private void refreshLocalHistory() {
        historyIds = HistoryCache.getInstance(activityContext).queryIds(InfoDetail._id);
        // `noHistory` is true when there is no history, and then the history block is hidden.
        boolean noHistory = historyIds == null || historyIds.size() <= 0;
        if (!noHistory) {
            if (net_search_layout.getVisibility() != View.VISIBLE) {
                local_search_layout.setVisibility(View.VISIBLE);
                net_search_layout.setVisibility(View.GONE);
            }
            localAdapter.setSearches(historyIds);
        } else {
            local_search_layout.setVisibility(View.GONE);
        }
    }

    private void searchClan(final String userId){
        // Sends the ID as nick_id. Error codes "1" and "2002" show the not-found toast; any other
        // error code only dismisses the spinner.
        showLoading(getString(R.string.search_ing));
        Map<String, String> mMap = new HashMap<>();
        mMap.put("nick_id", userId);
        new SubmitParamsRequest(mMap, new ResponseCallback() {
            @Override
            public void onError(String code, String err, String data) {
                if (code.equals("1")) {
                    ToastUtils.getInstance().showShortToastResId(R.string.id_no_exis_please_checke_tips);
                }else if(code.equals("2002")){
                    ToastUtils.getInstance().showShortToastResId(R.string.id_no_exis_please_checke_tips);
                }
                dismissLoading();
            }

            @Override
            public void onSuccess(String code, String data) throws JSONException {
                LogUtils.log("tag","searchclan__---->"+data);
                dismissLoading();
                // The clan is read from data.clan and its chiefs from data.clan.chiefs. The ID
                // goes into history only when a clan object came back, and refreshLocalHistory is
                // not called here.
                ClanInfo clanInfo = GsonUtils.fromJsonNode(data, ClanInfo.class, "data", "clan");
                ClanMember clanMember=GsonUtils.fromJsonNode(data, ClanMember.class, "data", "clan", "chiefs");
                if (clanInfo != null) {
                    // Hides the clan row and the history block so that the grid takes their place.
                    net_clan_search_layout.setVisibility(View.INVISIBLE);
                    local_search_layout.setVisibility(View.INVISIBLE);
                    LogUtils.log("Search","Claninfo ="+clanInfo.toString());
                    LogUtils.log("Search","clanMember ="+clanMember.toString());
                    HistoryCache.getInstance(activityContext).saveId(InfoDetail._id, userId);
                    // replaceWithClan fills the grid with this clan; the item-click listener set
                    // in initListeners then reads it back with getClan.
                    clanAdapter.replaceWithClan(clanInfo);
                    searchResultRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private void joinClanRoom(Context context, ClanInfo club) {
        // Entry is allowed only when the clan id, the clan's lang and InfoDetail.lang are all
        // non-empty and the two langs are equal. Otherwise a toast reports that the clan is on
        // another server and nothing is entered.
        boolean isSameServer = false;
        if (!TextUtils.isEmpty(club.get_id())
                && !TextUtils.isEmpty(club.getLang())
                && !TextUtils.isEmpty(InfoDetail.lang)) {
            isSameServer = InfoDetail.lang.equals(club.getLang());
        }
        if (!isSameServer) {
            ToastUtils.getInstance().showShortToastResId(R.string.no_go_to_other_server);
            return;
        }
        // The listener controls the spinner: onStart shows one with an empty message, and onFailed
        // and onSuccess2 hide it. onPassed hides it and opens RoomPasswordDialog, passing this
        // same listener on.
        ChatRoomEntrance.getInstance().enterRoom(false, club.get_id(), context, new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onFailed() {
                dismissLoading();
            }

            @Override
            public void onStart() {
                showLoadingCancelable("", false);
            }

            @Override
            public void onPassed(boolean isSkip, String roomId) {
                dismissLoading();
                new RoomPasswordDialog(context, isSkip, roomId, this).show();
            }

            @Override
            public void onSkipped(String roomId) {
            }

            @Override
            public void onSuccess2() {
                dismissLoading();
            }
        });
    }


    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(com.simple.tok.R.id.rel_title_bar), this);
        search_edit.requestFocus();
        LinearLayoutManager lim = new LinearLayoutManager(this);
        // 1 is RecyclerView's VERTICAL constant, so the history scrolls as a vertical list.
        lim.setOrientation(1);
        local_search_recy.setLayoutManager(lim);
        local_search_recy.setHasFixedSize(true);
        // The adapter starts with the list from init; refreshLocalHistory later hands it the
        // cached IDs through setSearches.
        localAdapter = new LocalSearchAdapter(this, historyIds);
        localAdapter.setOnItemClickListener(this);
        local_search_recy.setAdapter(localAdapter);

        // Clan results use a two-column vertical grid. Its adapter starts empty and is filled only
        // by replaceWithClan.
        GridLayoutManager llim = new GridLayoutManager(this, 2);
        llim.setOrientation(1);
        searchResultRecyclerView.setLayoutManager(llim);
        searchResultRecyclerView.setHasFixedSize(true);

        clanAdapter = new ClanListAdapter(this, new ArrayList<ClanInfo>());
        searchResultRecyclerView.setAdapter(clanAdapter);


        // Runs last because it needs the localAdapter created above.
        refreshLocalHistory();
    }

    @Override
    public void onChildClick(View v, int position) {
        // A history row runs the automatic routing in searchById, so the saved ID's prefix decides
        // between user and clan.
        String id = localAdapter.getItem(position);
        searchById(id);
    }

    @Override
    public void onChildLongClick(View v, int position) {

    }

    @Override
    protected void initListeners() {
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // The button closes the screen; it does not start a search.
                supportFinishAfterTransition();
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these five IME actions starts a search, and returning true consumes it;
                // other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Reads mishi_id, which the text watcher keeps equal to the trimmed input,
                    // instead of the EditText itself.
                    String userId = mishi_id.getText().toString().trim();
                    searchById(userId);
                    return true;
                }
                return false;
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit hides the clan grid, so earlier results never stay beside changed
                // text.
                searchResultRecyclerView.setVisibility(View.GONE);
                // Non-blank input hides the history and shows both rows labelled with the trimmed
                // text. Blank input clears the labels and shows the history block again, even when
                // the history is empty.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    local_search_layout.setVisibility(View.GONE);
                    net_search_layout.setVisibility(View.VISIBLE);
                    net_clan_search_layout.setVisibility(View.VISIBLE);
                    mishi_id.setText(s.toString().trim());
                    mishi_clan_id.setText(s.toString().trim());
                } else {
                    mishi_id.setText("");
                    mishi_clan_id.setText("");
                    net_search_layout.setVisibility(View.GONE);
                    net_clan_search_layout.setVisibility(View.GONE);
                    local_search_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override  //  beforeTextChanged
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) { // 输入文字之前的状态

            }

            @Override  //  afterTextChanged
            public void afterTextChanged(Editable s) { // 输入文字之后的状态

            }
        });


        clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);

                // Clears only the current user's saved IDs; the refresh then finds none and hides
                // the history block.
                HistoryCache.getInstance(activityContext).clearIds(InfoDetail._id);

                refreshLocalHistory();
            }
        });

        net_search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                String userId = mishi_id.getText().toString().trim();
                // This row always searches as a user, so an ID of 6 or more characters not
                // starting with "9" gets the not-found toast.
                searchByIdAndType(userId,"user");
            }
        });

        net_clan_search_layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // This row always searches as a clan, so the ID needs at least 6 characters and a
                // leading "6"; anything else gets the not-found toast.
                String clanId = mishi_clan_id.getText().toString().trim();
                searchByIdAndType(clanId,"clan");
            }
        });


        // Registers on clanAdapter, so it relies on initData having created it first.
        clanAdapter.setOnItemClickListener(new OnChildActionListener() {
            @Override
            public void onChildClick(View v, int position) {
                ClanInfo info=clanAdapter.getClan(position);
                joinClanRoom(v.getContext(),info);
            }
            @Override
            public void onChildLongClick(View v, int position) {

            }
        });

    }

    @Override
    protected void init() {
        // Supplies the context for HistoryCache and an empty history list for use before the first
        // refresh.
        activityContext = this;
        historyIds = new ArrayList<>();


    }


    //=====================API====================//

    /**
     * 检验ID 是否存在
     */
    public void searchUser(final String u_id,String is_specialId) {
        showLoading(getString(R.string.search_ing));
        Map<String, String> mMap = new HashMap<>();
        mMap.put("target", "new_search_user");

        // Builds user_ids as a one-element JSON array. With exactly 6 trimmed characters, the
        // first is dropped and the rest is parsed as an int, so "900123" becomes ["123"]. With
        // more than 6, the first is only dropped, so "9001234" becomes ["001234"]. Shorter IDs are
        // sent whole.
        if (u_id.trim().length()==6) {
            int prefixLength=1;
            String strippedId=u_id.substring(prefixLength);
            int numId;
            try {
                numId=Integer.parseInt(strippedId);
            } catch (NumberFormatException e) {
                dismissLoading();
                ToastUtils.getInstance().showShortToastResId(R.string.id_no_exis_please_checke_tips);
                return;
            }
            String id=""+numId;
            String user_Ids=buildUserIdsJson(id);
            mMap.put("user_ids", user_Ids);
            mMap.put("is_special", is_specialId);
            LogUtils.log("getIdIsExis","getIdIsExis if "+strippedId+",numId="+numId);

        } else if(u_id.trim().length()>6){
            int prefixLength=1;
            String strippedId=u_id.substring(prefixLength);
            String user_Ids=buildUserIdsJson(strippedId);
            mMap.put("user_ids", user_Ids);
            mMap.put("is_special", is_specialId);
            LogUtils.log("getIdIsExis","getIdIsExis else ,numId = "+strippedId);
        }else{
            String ids=buildUserIdsJson(u_id);
            mMap.put("user_ids", ids);
            mMap.put("is_special", is_specialId);
        }

        new UserBatchRequest(mMap, new ResponseCallback() {
            @Override
            public void onError(String code, String err, String data) {
                dismissLoading();
                ToastUtils.getInstance().showShortToastText(err);
            }

            @Override
            public void onSuccess(String code, String data) {
                ChatRoomUser info = new ChatRoomUser();
                // Users are read from the response's data node. On a match, the ID as typed goes
                // into history and the first user's _id opens the profile; an empty or null list
                // shows the not-found toast.
                ChatRoomUser chatRoomUser = GsonUtils.fromJsonNode(data, ChatRoomUser.class, "data");
                dismissLoading();
                if (chatRoomUser.getUsers()!=null && chatRoomUser.getUsers().size()>0) {
                    HistoryCache.getInstance(activityContext).saveId(InfoDetail._id, u_id);
                    refreshLocalHistory();
                    NewPersonalDetailsActivity.start2(activityContext,chatRoomUser.getUsers().get(0).get_id()+"");
                } else {
                    ToastUtils.getInstance().showShortToastResId(R.string.id_no_exis_please_checke_tips);
                }
            }
        });
    }

    public String buildUserIdsJson(String id) {
        // Wraps a single string in a Gson array, so "123" is sent as ["123"].
        JsonArray array = new JsonArray();
        array.add(id);
        return array.toString();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void onMessage(Message msg) {

    }
}
