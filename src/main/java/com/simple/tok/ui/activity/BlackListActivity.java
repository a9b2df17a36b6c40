/*
 * Shows the user's black list in a swipe list and lets the user remove one entry or all of them.
 * The list is fetched through FetchProfileCoins and parsed as MyBlackList; its users list is
 * handed to the adapter and is also what item clicks, single removal and bulk removal read.
 * Swiping a row reveals one "移出" item that removes that user through FetchProfileTheme, and the
 * title bar's right button, after a confirmation dialog, removes every listed user through
 * FetchProfileMedals. After each successful removal the shared list is edited and the adapter is
 * notified, so the rows follow the list.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.simple.tok.R;
import com.simple.tok.api.profile.FetchProfileCoins;
import com.simple.tok.api.profile.FetchProfileMedals;
import com.simple.tok.api.profile.FetchProfileTheme;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.domain.MyBlackList;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.BlackListAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import event.report.auto.track.ClickTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackListActivity extends BaseActivity {
    /**
     * Passed as the first argument to FetchProfileTheme when a single user is removed.
     */
    private static final int TYPE_REMOVE = 1;
    @BindView(R.id.menu_list)
    SwipeMenuListView menuList;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.iv_back_title_bar)
    ImageView back;
    @BindView(R.id.title_bar_right_tv)
    TextView title_right;

    private BlackListAdapter adapter;
    private MyBlackList blackListData;
    /**
     * The same list object the adapter displays; null until the fetch succeeds, so clicks and
     * removals depend on that response.
     */
    private List<MyBlackList.DataBean.UsersBean> users;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        initTitleBar();
        initMenuList();
    }

    private void initMenuList() {
        new FetchProfileCoins(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String jsonStr) {
                ToastUtils.getInstance().showShortToastText(msg);
            }

            @Override
            public void onSuccess(String code, String jsonStr) {
                // 黑名单列表
                LogUtils.debug("tag", "黑名单列表--->" + jsonStr);
                // The response body is parsed as MyBlackList, and its data's users become the list
                // on screen.
                blackListData = GsonUtils.fromJson(jsonStr, MyBlackList.class);
                users = blackListData.getData().getUsers();
                adapter = new BlackListAdapter(context, users);
                menuList.setAdapter(adapter);
            }

        });
        // Every row gets the same menu with a single item, which is index 0 in onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);

                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xEA, 0x4E, 0x3D)));
                // set item width
                deleteItem.setWidth(ViewUtils.dpToPx(67));
                // set item title
                deleteItem.setTitle("移出");
                // set item title fontsize
                deleteItem.setTitleSize(12 + 1);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        menuList.setMenuCreator(creator);

    }

    private void initTitleBar() {
        tv_title_bar.setText(R.string.blacklist);
        title_right.setText(R.string.quick_move);
        title_right.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    protected void initListeners() {
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.trackItemClick(parent, view, position, id);
                Intent intent = new Intent(context, NewPersonalDetailsActivity.class);
                // Position indexes users directly because the adapter shows exactly that list.
                intent.putExtra("user_id", users.get(position).get_id());
                ContextCompat.startActivity(context, intent, null);
            }
        });

        menuList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

                // Only index 0 exists, since the creator adds one menu item.
                switch (index) {
                    case 0:
                        Map<String, String> map = new HashMap<>();
                        // The user object is captured now, so success removes that user even if
                        // positions have shifted by the time the response arrives.
                        final MyBlackList.DataBean.UsersBean removedUser = users.get(position);
                        map.put("user_id", removedUser.get_id());
                        new FetchProfileTheme(TYPE_REMOVE, map, new ResponseCallback() {
                            @Override
                            public void onError(String code, String msg, String jsonStr) {
                                ToastUtils.getInstance().showShortToastText(msg);
                            }

                            @Override
                            public void onSuccess(String code, String jsonStr) {
                                // 移除黑名单
                                LogUtils.debug("tag", "移除黑名单--->" + jsonStr);
                                try {
                                    JSONObject object = new JSONObject(jsonStr);
                                    String msg = object.optString("msg");
                                    ToastUtils.getInstance().showLongToastText(msg);
                                    // Removal is by object, then the adapter is notified so the
                                    // row disappears.
                                    users.remove(removedUser);
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;

            }
        });

        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                // Bulk removal runs only after the dialog's positive button is pressed.
                new CommonDialog(BlackListActivity.this, new CommonDialog.PositiveCallback() {
                    @Override
                    public void onPositive() {
                        removeAllUsers();
                    }
                }).showMessageWithDismissCallback(getString(R.string.remove_all_black_user));
            }
        });
    }

    // 批量移除
    private void removeAllUsers() {
        // With no loaded or no remaining users, nothing is sent.
        if (users != null && users.size() > 0) {
            String user_ids = joinUserIds();
            LogUtils.debug("tag", "user_ids--->" + user_ids);
            Map<String, String> map = new HashMap<>();
            map.put("user_ids", user_ids);
            new FetchProfileMedals(map, new ResponseCallback() {
                @Override
                public void onError(String code, String msg, String jsonStr) {
                    ToastUtils.getInstance().showShortToastText(msg);
                }

                @Override
                public void onSuccess(String code, String jsonStr) {
                    LogUtils.debug("tag", "批量移除--->" + jsonStr);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String msg = jsonObject.optString("msg");
                        ToastUtils.getInstance().showLongToastText(msg);
                        // The local list is cleared only after the server confirms, keeping the
                        // screen in step with the server.
                        users.clear();
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    }

    /**
     * Joins all user ids with commas and no trailing comma, e.g. ids a, b, c give "a,b,c" and a
     * single id gives just that id. users must be non-null.
     */
    public String joinUserIds() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < users.size(); i++) {
            MyBlackList.DataBean.UsersBean bean = users.get(i);
            if (i == users.size() - 1) {
                buffer.append(bean.get_id());
            } else {
                buffer.append(bean.get_id() + ",");
            }
        }

        return buffer.toString();
    }
}
