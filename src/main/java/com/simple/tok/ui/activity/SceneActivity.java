package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.api.profile.FetchProfileStats;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.UserList;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.request.scene.SceneApplyRequest;
import com.simple.tok.request.scene.SceneCheckApplyRequest;
import com.simple.tok.request.scene.SceneExitRequest;
import com.simple.tok.request.scene.SceneListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.SceneAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dating scene: the users who joined it, as cards that can be followed. The title-bar action
 * joins the scene or leaves it; a pull down reloads the cards.
 */
public class SceneActivity extends BaseActivity implements OnChildActionListener, SceneAdapter.OnLikeListener {

    @BindView(R.id.Scene_recycler)
    RecyclerView Scene_re;
    @BindView(R.id.tv_title_bar)
    TextView title;
    @BindView(R.id.iv_back_title_bar)
    ImageView back;
    @BindView(R.id.tv_join_title_bar)
    TextView title_join;
    @BindView(R.id.scene_discover)
    SwipeRefreshLayout discover;

    /**
     * The adapter holds this same list, so positions from its callbacks index here; loadUsers
     * refills it in place rather than replacing it.
     */
    private final List<UserList> users = new ArrayList<>();
    private SceneAdapter adapter;
    /**
     * Mirrors the title-bar label and is changed only through showJoined.
     */
    private boolean joined;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        back.setVisibility(View.VISIBLE);
        title.setText(R.string.scene);
        title_join.setVisibility(View.VISIBLE);
        // Starts as not joined so the label reads as a join action until the check request
        // answers.
        showJoined(false);
        Scene_re.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SceneAdapter(this, users);
        adapter.setOnChildActionListener(this);
        adapter.setOnLikeListener(this);
        Scene_re.setAdapter(adapter);
        new SceneCheckApplyRequest(new HashMap<>(), new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                JSONObject data = new JSONObject(result).optJSONObject("data");
                // A missing "data" object or "is_apply" field counts as not joined.
                showJoined(data != null && data.optBoolean("is_apply"));
            }

            @Override
            public void onError(String code, String msg, String response) {
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
        loadUsers();
    }

    private void showJoined(boolean joined) {
        this.joined = joined;
        title_join.setText(joined ? R.string.scene_exit : R.string.scene_join);
    }

    private void loadUsers() {
        new SceneListRequest(new HashMap<>(), new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) {
                // Stopped in both callbacks, so the pull-down spinner never stays on after a
                // reply.
                discover.setRefreshing(false);
                UserList list = GsonUtils.fromJsonNode(result, UserList.class, "data");
                // Cleared before adding so a reload replaces the cards instead of appending; a
                // reply with no users leaves an empty grid.
                users.clear();
                if (list != null && list.users != null) users.addAll(list.users);
                adapter.setData(users);
            }

            @Override
            public void onError(String code, String msg, String response) {
                discover.setRefreshing(false);
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }

    @Override
    protected void initListeners() {
        back.setOnClickListener(v -> supportFinishAfterTransition());
        discover.setOnRefreshListener(this::loadUsers);
        title_join.setOnClickListener(v -> {
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(String code, String result) {
                    // The flag flips only after the server accepted the request, so a failed join
                    // or exit leaves the label and state as they were.
                    showJoined(!joined);
                    loadUsers();
                }

                @Override
                public void onError(String code, String msg, String response) {
                    ToastUtils.getInstance().showShortToastText(msg);
                }
            };
            if (joined) {
                new SceneExitRequest(new HashMap<>(), callback);
            } else {
                new SceneApplyRequest(new HashMap<>(), callback);
            }
        });
    }

    /** Follows or unfollows the card's user; a refusal puts the card back as it was. */
    @Override
    public void onLike(int position, boolean isFavorite) {
        // Looked up before the request so the error handler below changes this same user object.
        UserList user = users.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user._id);
        // isFavorite picks the integer passed to FetchProfileStats: true gives 0, false gives 1.
        new FetchProfileStats(params, isFavorite ? 0 : 1, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                ToastUtils.getInstance().showShortToastText(new JSONObject(result).optString("msg"));
            }

            @Override
            public void onError(String code, String msg, String response) {
                // is_favorite is a string field, so the restored value is written as "true" or
                // "false".
                user.is_favorite = Boolean.toString(!isFavorite);
                adapter.notifyDataSetChanged();
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }

    @Override
    public void onChildClick(View view, int position) {
        NewPersonalDetailsActivity.start2(this, users.get(position)._id);
    }

    @Override
    public void onChildLongClick(View childView, int position) {
        // A long press does the same as a tap and opens the user's detail screen.
        NewPersonalDetailsActivity.start2(this, users.get(position)._id);
    }
}
