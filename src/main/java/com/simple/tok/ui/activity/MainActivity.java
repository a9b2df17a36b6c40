/*
 * Runs the app's home screen: four tab fragments sit in a view pager that is kept in step with a
 * bottom navigation bar, and an input bar can replace the bar to post text to the clan plaza. init
 * wires the app object, controllers, badges and delayed messages, and initData then builds the
 * fragments and navigation, so init must run first. Controller callbacks drive the follow-up
 * dialogs: user info leads to the visitor check, then to the level-up window or sign-in info, then
 * to the sign-in dialog; clan ranking and joining go through the recommend-clan dialog. onMessage
 * handles the timed page load, the treasure box and the repeating heartbeat, and a static
 * broadcast receiver forwards refresh broadcasts to whichever activity registered last.
 */
package com.simple.tok.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.facebook.CallbackManager;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.Level;
import com.simple.tok.bean.UpdateNotify;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.callback.CountCallback;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.clan.ClanActionCallback;
import com.simple.tok.clan.ClanRankCallback;
import com.simple.tok.home.UpdateNotifyCallback;
import com.simple.tok.callback.person.PersonStateCallback;
import com.simple.tok.controller.ClanController;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.controller.MainController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.DialogListener;
import com.simple.tok.network.PostParamsRequest;
import com.simple.tok.request.user.AccountPropertyRequest;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.dialog.AccountDeletedDialog;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.RecommendClanDialog;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.ui.dialog.SignInDialog;
import com.simple.tok.ui.dialog.TreasureBoxDialog;
import com.simple.tok.ui.fragment.ChatFatherFragment;
import com.simple.tok.ui.fragment.DiscoverFragment;
import com.simple.tok.ui.fragment.HotClanGroupFragment;
import com.simple.tok.ui.fragment.MeFragment;
import com.simple.tok.ui.popupWindow.UplevelWindow;
import com.simple.tok.ui.view.KeyBackEditText;
import com.simple.tok.ui.view.MyViewPager;
import com.simple.tok.ui.view.NewBadgeTextView;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ToastUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        CountCallback, UpdateNotifyCallback, PersonStateCallback, GeometryCallback
        , SignInDialog.LevelUpListener, DialogListener, ClanRankCallback, ClanActionCallback {

    /**
     * Created in init; onHideDialog later sets its text, size and margins.
     */
    public NewBadgeTextView newBadge;
    /**
     * Set to this in initData; the pager scroll listener uses it as the context for the analytics
     * event.
     */
    public MainActivity instance;
    public static final String[] FILTER_CONFIGS = {
            "@beautify face 1 480 640",
            "@beautify bilateral 10 4 1 @style haze -0.5 -0.5 1 1 1 @curve RGB(0, 0)(94, 20)(160, 168)(255, 255) @curve R(0, 0)(129, 119)(255, 255)B(0, 0)(135, 151)(255, 255)RGB(0, 0)(146, 116)(255, 255)",
            "@beautify face 1 480 640@dynamic wave 1",
            "@beautify face 1 480 640@curve R(0, 0)(103, 191)(255, 255)",
            "@beautify face 1 480 640 @curve RGB(0, 0)(117, 170)(255, 255)",
            "@style edge 1 2 @curve RGB(0, 255)(255, 0) @adjust saturation 0 @adjust level 0.33 0.71 0.93 ",
            "@adjust level 0.31 0.54 0.13 "
    };
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.bottom_bar)
    public BottomNavigationBar bottomNavigationBar;
    /**
     * The four tab fragments are built together in initFragments and are null until then, which is
     * why several methods check them for null.
     */
    public DiscoverFragment discoverFragment;
    public HotClanGroupFragment hotClanGroupFragment;
    public ChatFatherFragment chatFatherFragment;
    public MeFragment meFragment;
    /**
     * The support fragment manager, taken in init; addFragment and addOrShowFragment run every
     * transaction through it.
     */
    private FragmentManager fragmentManager;
    /**
     * The fragment last made current by addFragment or addOrShowFragment; it is hidden when
     * another one takes its place.
     */
    private Fragment currentFragment;
    /**
     * Set by addFragment and written to the saved state in onSaveInstanceState.
     */
    private int currentPosition;
    /**
     * onActivityResult reads the returned list extra only for this request code and a RESULT_OK
     * result.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * The three values are the message what codes that onMessage switches on, so they only need to
     * differ from each other.
     */
    private final int msgLoadPage = 10111152;
    private final int msgShowDialog = 10311229;
    private final int msgHeartbeat = 11201624;
    private long lastBackPressTime = 0;//上次点击返回按钮的时间
    private Context activityContext;
    /**
     * Starts empty and is replaced in init by the "sign" intent extra, which can be null; initData
     * tests it for null while init and checkSignIn test it for emptiness.
     */
    private String sign = "";
    private ClanQueryController recommendClanPresenter;
    private ClanController clanJoinPresenter;
    private MainController mainPresenter;
    /**
     * Created hidden in init, before initBottomNavigation attaches it to the chat tab;
     * onCountChanged sets its text and visibility.
     */
    private TextBadgeItem badge;
    private boolean isFmOrClan = true;
    @BindView(R.id.input_editor)
    public KeyBackEditText inputEditText;
    @BindView(R.id.bt_test)
    Button bt_test;
    @BindView(R.id.input_layout)
    RelativeLayout inputLayout;
    @BindView(R.id.slot_machine_btn)
    AppCompatImageButton slotMachineBtn;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    private ConfigStore userPrefs;
    /**
     * Kept so that later ranking results and join results update or close the dialog already
     * showing rather than open a second one.
     */
    public RecommendClanDialog recommendClanDialog;
    /**
     * onActivityResult forwards every result to these two login clients and to the share API.
     */
    public CallbackManager callbackManager;
    public TwitterAuthClient twitterAuthClient;
    @BindView(R.id.input_send)
    AppCompatImageView inputSendBtn;
    private BaseApp baseApp;
    /**
     * Read in checkSignIn from the key that onLevelInfo stamps with today's date; onLevelInfo
     * compares it with today's date.
     */
    private String inviteCode;
    /**
     * Only ever set to true, the first time the window gains focus.
     */
    private boolean windowFocused;

    /**
     * Does nothing when the field is empty or the plaza fragment is missing, so the input bar
     * stays open in that case. Otherwise the field is cleared and the bar and keyboard are hidden
     * before the text is forwarded.
     */
    private void sendInput() {
        String message = inputEditText.getText().toString();
        if (hotClanGroupFragment != null && !TextUtils.isEmpty(message)) {
            inputEditText.setText("");
            hideInput();
            hotClanGroupFragment.forwardContentToPlaza(message);
        }
    }

    /**
     * Collects the page name, the current time in milliseconds as a string and the given content
     * into a map, then passes it to a new PostParamsRequest without keeping that object.
     */
    private void reportPageView(String message) {
        Map<String, String> paramsPair = new HashMap<>();
        paramsPair.put("page", "MainActivity");
        paramsPair.put("begin_time", System.currentTimeMillis() + "");
        paramsPair.put("content", message);
        new PostParamsRequest(paramsPair);
    }

    /**
     * Depends on baseApp, which init sets.
     */
    private void initApp() {
        baseApp.handleSign();
    }

    /**
     * A visitor first sees a prompt to bind account protection. Accepting it opens
     * AccountSecurityActivity from the app's current activity and does not go on to the sign-in
     * check; declining it continues with checkSignIn. Non-visitors go straight to checkSignIn.
     */
    private void checkVisitorLogin(boolean isVistor) {
        if (isVistor) {
            CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(baseApp.getCurrentActivity(), AccountSecurityActivity.class);
                    baseApp.getCurrentActivity().startActivity(intent);
                }
            });
            commonDialog.setNegativeCallback(new CommonDialog.NegativeCallback() {
                @Override
                public void onNegative() {
                    checkSignIn(activityContext);
                }
            });
            commonDialog.showProtectInfoBindDialog(this);
        } else {
            checkSignIn(activityContext);
        }
    }

    /**
     * Acts only while the plaza fragment exists and is visible. It hides the bottom bar, brings
     * the input layout to the front and makes the editor focusable again, undoing hideInputBar.
     */
    private void showInputBar0() {
        Fragment fragment = hotClanGroupFragment;
        if (fragment != null && fragment.isVisible()) {
            bottomNavigationBar.hide(true);
            inputLayout.setVisibility(View.VISIBLE);
            inputLayout.bringToFront();
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
        }
    }

    /**
     * Skipped only when a non-empty sign extra is present and the activity alert flag is on, which
     * is exactly when init queues the treasure box instead. The previous level is kept under the
     * InfoDetail._id key and is overwritten with the current level before the comparison result is
     * used. For example, stored 3 and current 5 opens the level-up window at 5, and sign-in info
     * is fetched once it closes; a stored 0 (nothing saved yet) or an equal level fetches sign-in
     * info right away.
     */
    private void checkSignIn(final Context context) {
        if (TextUtils.isEmpty(sign) || !baseApp.getActivityAlert()) {
            inviteCode = ConfigStore.getInstance(context).getString(InfoDetail.invite_code);
            int savedLevel = ConfigStore.getInstance(context).getInt(InfoDetail._id);
            Level userLevel = InfoDetail.user_level;
            if (userLevel != null) {
                int level = userLevel.getUser_level();
                ConfigStore.getInstance(context).putInt(InfoDetail._id, level);
                if (savedLevel != 0 && savedLevel < level) {
                    showUplevelWindow(level, true, false);
                } else {
                    mainPresenter.getSignInInfo(this);
                }
            } else {
                mainPresenter.getSignInInfo(this);
            }
        }
    }

    /**
     * The close callback is set before the window activity starts. checkSignInAfter decides
     * whether closing the window goes on to fetch sign-in info, which checkSignIn needs and
     * onSignInDismissed does not.
     */
    private void showUplevelWindow(int currentLevel, final boolean checkSignInAfter, final boolean isShwoMentor) {
        new UplevelWindow();
        Intent intent = new Intent(this, UplevelWindow.class);
        intent.putExtra("level", currentLevel);
        UplevelWindow.setOnFinishListener(new UplevelWindow.OnUplevelListener() {
            @Override
            public void onFinish() {
                if (checkSignInAfter) {
                    mainPresenter.getSignInInfo(MainActivity.this);
                }
            }
        });
        ContextCompat.startActivity(this, intent, null);
    }

    /**
     * The title adds the version in brackets, so version "2.1" gives "<update title>(2.1)", and
     * the notes start on a new line. Accepting opens the download page in a browser and then
     * finishes every activity.
     */
    private void showUpdateDialog(Context context, UpdateNotify updateNotify) {
        new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://download.example/download.html"));
                startActivity(intent);
                ActivityUtils.finishAll();
            }
        }).showTitledConfirm(getString(R.string.update_title) + "(" + updateNotify.version + ")", "\n" + updateNotify.info);
    }

    /**
     * The conversations are cleared only when the confirm button is pressed; dismissing the dialog
     * leaves them untouched.
     */
    private void clearChatList() {
        CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                LogUtils.d("tag", "\u6267\u884c\u6e05\u9664\u4ee3\u7801");
                mainPresenter.clearConversations();
            }
        });
        commonDialog.setTitle(R.string.notify);
        commonDialog.showMessageWithDismissCallback(getString(R.string.sure_del_chat_list));
    }

    /**
     * Called on going offline and on destroy; it does nothing before initFragments has run.
     */
    private void resetHotClanGroup() {
        HotClanGroupFragment fragment = hotClanGroupFragment;
        if (fragment != null) {
            fragment.refreshClanList();
        }
    }

    /**
     * Positions follow the list order used in initFragments: 1, 2 and 3 give discover, chat and
     * me, and any other value, including 0 and negatives, gives the plaza fragment.
     */
    private Fragment getFragmentByPosition(int position) {
        switch (position) {
            case 1:
                return discoverFragment;
            case 2:
                return chatFatherFragment;
            case 3:
                return meFragment;
            default:
                return hotClanGroupFragment;
        }
    }

    // Returns the already created fragment of the same type, or null if there is none
    private Fragment getExistingFragment(Fragment fragment) {
        // Matching is by runtime type only, so a different DiscoverFragment instance still yields
        // the stored discoverFragment; a null argument matches no branch.
        if (fragment instanceof DiscoverFragment) {
            if (discoverFragment != null) {
                return discoverFragment;
            }
        }
        if (fragment instanceof HotClanGroupFragment) {
            if (hotClanGroupFragment != null) {
                return hotClanGroupFragment;
            }
        }
        if (fragment instanceof ChatFatherFragment) {
            if (chatFatherFragment != null) {
                return chatFatherFragment;
            }
        }
        if (fragment instanceof MeFragment) {
            if (meFragment != null) {
                return meFragment;
            }
        }
        return null;
    }

    /**
     * Maps the four tag names to 1 through 4 and any other tag to 0; for example "MeFragment"
     * gives 4. A null tag throws NullPointerException in the string switch.
     */
    private int getPositionByTag(String tag) {
        switch (tag) {
            case "ChatFatherFragment":
                return 3;
            case "MeFragment":
                return 4;
            case "HotClanGroupFragment":
                return 2;
            case "DiscoverFragment":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Focus is moved to the layout after the editor stops being focusable, so the editor loses
     * focus before the layout is hidden. INVISIBLE keeps the layout's space in the layout pass.
     */
    private void hideInputBar() {
        bottomNavigationBar.show(true);
        inputEditText.setFocusable(false);
        inputEditText.setFocusableInTouchMode(false);
        inputLayout.requestFocus();
        inputLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * badge must already exist because it is attached to the third item. Items are added in pager
     * order with a label resource of 0 and the first one selected, and initialise comes last so it
     * sees every item.
     */
    private void initBottomNavigation() {
        bottomNavigationBar.setMode(3);
        bottomNavigationBar.setBackgroundStyle(1);
        bottomNavigationBar.setBarBackgroundColor(R.color.myWhite);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.bottom_clan_enable, 0)
                .setInactiveIconResource(R.drawable.bottom_clan_unenable))
                .addItem(new BottomNavigationItem(R.drawable.bottom_user_enable, 0)
                        .setInactiveIconResource(R.drawable.bottom_user_unenable))
                .addItem(new BottomNavigationItem(R.drawable.bottom_chat_enable, 0)
                        .setInactiveIconResource(R.drawable.bottom_chat_unenable).setBadgeItem(badge))
                .addItem(new BottomNavigationItem(R.drawable.bottom_mine_enable, 0)
                        .setInactiveIconResource(R.drawable.bottom_mine_unenable)).setFirstSelectedPosition(0).initialise();
    }

    /**
     * Each call makes four new fragments. The list order sets the pager positions 0 to 3 that
     * getFragmentByPosition and getTagByPosition mirror. The offscreen limit equals the page
     * count, so every page stays alive while the user moves between tabs.
     */
    private void initFragments(Bundle savedInstanceState) {
        hotClanGroupFragment = new HotClanGroupFragment();
        discoverFragment = new DiscoverFragment();
        chatFatherFragment = new ChatFatherFragment();
        meFragment = new MeFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(hotClanGroupFragment);
        list.add(discoverFragment);
        list.add(chatFatherFragment);
        list.add(meFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Reports the analytics event on each scroll callback whose left page is the first
                // page.
                if (position == 0) {
                    MobclickAgent.onEvent(instance, "TK1_1");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    /**
     * Loading is shown when entry starts and is dismissed on entry, on error and before the
     * password dialog. The dialog gets this same callback, so entering with a password reports
     * back through these methods.
     */
    private void enterChatRoom(final Context context, String roomId) {
        ChatRoomEntrance.getInstance().enterRoom(false, roomId, context, new ChatRoomEntrance.EnterCallback() {
            @Override
            public void onEntered() {
                dismissLoading();
            }

            @Override
            public void onStart() {
                showLoading("", false);
            }

            @Override
            public void onPasswordRequired(boolean isSkip, String roomId) {
                dismissLoading();
                new RoomPasswordDialog(context, isSkip, roomId, this).show();
            }

            @Override
            public void onError() {
                dismissLoading();
            }

            @Override
            public void onRoomChanged(String roomId) {

            }
        });
    }

    /**
     * The account property request starts only after user info has loaded, and its visitor flag
     * leads into checkVisitorLogin and from there to the sign-in checks. fetchMyDrivier is called
     * straight away and does not wait for user info.
     */
    public void loadUserInfo() {
        baseApp.fetchUserInfo(false, new BaseApp.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded() {
                baseApp.initAccountProperty(new AccountPropertyRequest.AccountPropertyCallback() {
                    @Override
                    public void onProperty(int registerDayNum, boolean isVistor) {
                        baseApp.saveRegisterInfo(registerDayNum, isVistor);
                        checkVisitorLogin(isVistor);
                    }
                });
                Log.d(currentClassName, "InfoDetail.writeOffDay=" + InfoDetail.writeOffDay);
                // The warning appears only for a non-empty value other than "0"; for example "7"
                // is formatted into the deletion alert text. Its action callback is empty, so the
                // dialog only informs.
                if (!TextUtils.isEmpty(InfoDetail.writeOffDay) && !TextUtils.equals(InfoDetail.writeOffDay, "0")) {
                    String message = String.format(MainActivity.this.getString(R.string.alert_account_will_delete2), InfoDetail.writeOffDay);
                    new AccountDeletedDialog(MainActivity.this, message, new AccountDeletedDialog.ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }).show();
                }
            }
        });
        baseApp.fetchMyDrivier();
    }

    /**
     * init must already have run, because initApp uses baseApp. initApp runs whenever the sign
     * extra was present, even if it is empty, and is skipped only when the extra is absent.
     */
    @Override
    protected void initData() {
        instance = this;
        // Links the editor to its layout before any input bar is shown.
        inputEditText.setParent(inputLayout);
        initFragments(getSavedState());
        initBottomNavigation();
        // Both clients are created here because onActivityResult forwards every result to them.
        callbackManager = CallbackManager.Factory.create();
        twitterAuthClient = new TwitterAuthClient();
        if (sign != null) {
            initApp();
        }
    }

    /**
     * Persists the mode through the preferences store obtained in init.
     */
    public void setFmMode(boolean mode) {
        userPrefs.setHomeMode(mode);
    }

    /**
     * Only stores the flag; nothing shown in this class reads it.
     */
    public void setFmOrClan(boolean fmOrClan) {
        this.isFmOrClan = fmOrClan;
    }

    @Override
    public void onStateRequestFailed(String code, boolean isOnline) {
        if (!isOnline) {
            RongIM.getInstance().disconnect();
            ActivityUtils.finishAll();
        }
    }

    @Override
    public void onRankListFailed(int page, String error) {
        if (recommendClanDialog != null && recommendClanDialog.isShowing()) {
            recommendClanDialog.updateClanList(page, null);
        }
    }

    /**
     * The keyboard is requested even when showInputBar0 did nothing because the plaza fragment was
     * not visible.
     */
    public void showInputBar() {
        showInputBar0();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onShowDialog() {
        meFragment.refreshUser();
    }

    @Override
    public void onSignInDismissed(int currentLevel, boolean isUpLevel) {
        if (isUpLevel) {
            showUplevelWindow(currentLevel + 1, false, true);
            InfoDetail.user_level.setUser_level(currentLevel + 1);
        }
    }

    @Override
    public void onCountChanged(int messageNum) {
        if (messageNum == 0) {
            if (!badge.isHidden()) {
                badge.setText("0").hide(true);
            }
        } else {
            String countStr = messageNum > 99 ? "99+" : String.valueOf(messageNum);
            badge.setText(countStr);
            if (badge.isHidden()) {
                badge.show(true);
            }
        }
    }

    @Override
    protected void initListeners() {
        slotMachineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Jumps to the third tab, the chat page at pager position 2.
                bottomNavigationBar.selectTab(2);
            }
        });
        // This listener and the pager listener below mirror each other, so a tab tap moves the
        // pager without animation and a swipe moves the bar.
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabUnselected(int position) {
                // Leaving the first tab copies the key directory through FileUtil.
                if (position == 0) {
                    FileUtil.copyRongKeyDir(activityContext);
                }
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bottomNavigationBar.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bt_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                Intent intent = new Intent(activityContext, TestActivity.class);
                ContextCompat.startActivity(activityContext, intent, null);
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = rootView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                LogUtils.d("Main", "screenHeight=" + screenHeight);
                LogUtils.d("Main", "keypadHeight=" + keypadHeight);
                LogUtils.d("Main", "keypadHeight=" + (screenHeight * 0.15));
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputSendBtn.setEnabled(!s.toString().isEmpty());
                inputSendBtn.setImageResource(!s.toString().isEmpty() ? R.mipmap.text_send_btn : R.mipmap.no_text_send_btn);
            }
        });
        inputSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                sendInput();
            }
        });
    }

    @Override
    public void onHideDialog() {
        newBadge.setText("new", TextView.BufferType.NORMAL);
        newBadge.setTextSize(8);
        newBadge.setBadgeMargins(0, 8, 4, 0);
    }

    @Override
    public void onExpMultiples(float giftExpMultiple, float vehicleExpMultiple, float wordMsgExpMultiple) {
        baseApp.setGiftExpMultiple(giftExpMultiple);
        baseApp.setVehicleExpMultiple(vehicleExpMultiple);
        baseApp.setWordMsgExpMultiple(wordMsgExpMultiple);
    }

    @Override
    public void onOffline() {
        resetHotClanGroup();
        RongIM.getInstance().disconnect();
        ActivityUtils.finishAll();
    }

    @Override
    public void onRankList(int page, List<ClanInfo> clanInfoList) {
        if (clanInfoList != null && clanInfoList.size() > 0) {
            if (recommendClanDialog != null && recommendClanDialog.isShowing()) {
                LogUtils.d("ClanModel", "if if");
                recommendClanDialog.updateClanList(page, clanInfoList);
            } else {
                LogUtils.d("ClanModel", "if else");
                recommendClanDialog = new RecommendClanDialog(this, baseApp.getCurrentActivity(), clanInfoList);
                recommendClanDialog.show();
            }
        } else {
            if (recommendClanDialog != null && recommendClanDialog.isShowing()) {
                LogUtils.d("ClanModel", "else if ");
                recommendClanDialog.updateClanList(page, clanInfoList);
            }
        }
    }

    @Override
    public void onClanActionFailed(String inviterId, String errorCode, String error) {
        ToastUtils.getInstance().showShortToastText(error);
        if (recommendClanDialog != null && recommendClanDialog.isShowing()) {
            recommendClanDialog.setJoinEnabled(true);
        }
    }

    @Override
    public void onUpdateNotify(UpdateNotify updateNotify) {
        if (updateNotify == null) return;
        if (updateNotify.update.equals("true")) {
            LogUtils.d("update", "updateNotify =" + updateNotify.toString());
            showUpdateDialog(baseApp.getCurrentActivity(), updateNotify);
        }
    }

    /**
     * activityContext and baseApp are set first because almost every later call here depends on
     * them. The heartbeat fires first after 30 s and then reschedules itself in onMessage. The
     * treasure box dialog is queued for 2 s later, and only when a non-empty sign extra is present
     * and the activity alert flag is on.
     */
    @Override
    protected void init() {
        this.activityContext = this;
        baseApp = (BaseApp) getApplication();
        // setMainExists(true) here is undone with false in onDestroy.
        baseApp.setupShortcuts(this);
        baseApp.setMainExists(true);
        userPrefs = ConfigStore.getInstance(this);
        fragmentManager = getSupportFragmentManager();
        mainPresenter = new MainController();
        recommendClanPresenter = new ClanQueryController();
        clanJoinPresenter = new ClanController();
        mainPresenter.setChatListener(this);
        newBadge = new NewBadgeTextView(this);
        sign = getIntent().getStringExtra("sign");
        // The receiver's listener is static and is cleared in onDestroy.
        RefreshRequestReceiver.setListener(this);
        // Must be created before initData calls initBottomNavigation, which attaches it to a tab.
        badge = new TextBadgeItem().hide();
        mainPresenter.updateScreenSize(this);
        mainPresenter.connectRongCloud(this);//连接融云
        mainPresenter.fetchNextPage(this);
        mainPresenter.getAppVersion(this, this);
        mainPresenter.checkUpdate();
        loadUserInfo();
        // 30s
        sendEmptyMessageDelayed(msgHeartbeat, 30 * 1000);
        if (!TextUtils.isEmpty(sign)) {
            boolean showOnce = baseApp.getActivityAlert();
            if (showOnce) {
                sendEmptyMessageDelayed(msgShowDialog, 2000);
            }
        }
    }

    /**
     * The first branch runs when the fragment is null, its tag is not registered yet, or it is not
     * added. If the tag is not registered, the fragment is swapped for the stored one of the same
     * type; if that leaves null, the fragments are rebuilt and the method returns. A transaction
     * that hides the current fragment is then committed and run at once with
     * executePendingTransactions, and the target becomes current. If commit throws
     * IllegalStateException, currentFragment keeps its old value. A registered, added fragment
     * goes to addOrShowFragment.
     */
    public void addFragment(int index, Fragment fragment, String tagName) {
        currentPosition = index;
        if (fragment == null || (fragmentManager.findFragmentByTag(tagName) == null) || !fragment.isAdded()) {
            if (fragmentManager.findFragmentByTag(tagName) == null) {
                fragment = getExistingFragment(fragment);
            }
            if (fragment == null) {
                initFragments(null);
                LogUtils.d("addFragment", "fragment == null");
                return;
            }
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (currentFragment != null && currentFragment.isAdded()) {
                    transaction.hide(currentFragment);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                } else {
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                }
                currentFragment = fragment;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                LogUtils.d("addFragment", "IllegalStateException=" + e.getMessage());
            }
        } else {
            addOrShowFragment(fragment, tagName);
        }
    }

    public void addOrShowFragment(Fragment fragment, String tagName) {
        // Asking for the fragment that is already current changes nothing.
        if (currentFragment == fragment) {
            LogUtils.d("addFragment", "addOrShowFragment=");
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        try {
            // The four branches cover: a current fragment with a target that is not added (hide
            // only), both present (hide the old one and show the new one), no current fragment
            // with an added target (show), and no current fragment with a target that is not added
            // (empty commit). Each non-null case runs at once and makes the target current; a null
            // target is only logged.
            if (currentFragment != null && fragment != null && !fragment.isAdded()) {
                transaction.hide(currentFragment);
                transaction.commit();
                fragmentManager.executePendingTransactions();
                currentFragment = fragment;
            } else if (currentFragment != null && fragment != null) {
                transaction.hide(currentFragment);
                transaction.show(fragment);
                transaction.commit();
                fragmentManager.executePendingTransactions();
                currentFragment = fragment;
            } else if (fragment != null && fragment.isAdded()) {
                transaction.show(fragment);
                transaction.commit();
                fragmentManager.executePendingTransactions();
                currentFragment = fragment;
            } else if (fragment != null) {
                transaction.commit();
                fragmentManager.executePendingTransactions();
                currentFragment = fragment;
            } else {
                LogUtils.d("addFragment", "addOrShowFragment else");
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtils.d("addFragment", "addOrShowFragment IllegalStateException1");
        }
    }

    /**
     * The result comes back through onClanActionResult or onClanActionFailed because this activity
     * is passed as the callback.
     */
    public void applyJoinClan(String userId, String clanId) {
        clanJoinPresenter.acceptInvite(userId, clanId, "", this);
    }

    @Override
    public void onLevelInfo(int signExp, int goldNum, final int currentLevel, int upgradeExp, boolean is_signin, String reserved_text) {
        LogUtils.d("SignInDialog", "upgradeExp=" + upgradeExp);
        ConfigStore.getInstance(activityContext).setStoredDate(InfoDetail.invite_code, TimeUtil.getCurrentDate());
        if (!is_signin && !inviteCode.equals(TimeUtil.getCurrentDate())) {
            SignInDialog signInDialog = new SignInDialog(activityContext, reserved_text, signExp, goldNum, upgradeExp, currentLevel);
            signInDialog.setLevelUpListener(this);
            signInDialog.show();
        }
    }

    @Override
    public void onClanActionResult(boolean isJoin, String clanId, String inviterId) {
        if (recommendClanDialog != null && recommendClanDialog.isShowing()) {
            recommendClanDialog.setJoinEnabled(true);
            recommendClanDialog.dismiss();
        }
        if (isJoin) {
            ToastUtils.getInstance().showShortToastResId(R.string.join_clan_success);
            enterChatRoom(baseApp.getCurrentActivity(), clanId);
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.apply_join_clan_success);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                List list = (List) bundle.getParcelableArrayList("list").get(0);
                Map paramsMap = (Map) list.get(0);
                LogUtils.i("MainActivity", "paramsMap:" + paramsMap.toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        switch (v.getId()) {
            case R.id.delete_news:
                clearChatList();
                break;
            case R.id.iv_system_top_friend_title_bar:
                Intent intent = new Intent(activityContext, FriendsListActivity.class);
                ContextCompat.startActivity(activityContext, intent, null);
                break;
            case R.id.iv_system_top_help_title_bar:
                WebViewAcitivity.launch(activityContext, ApiUrls.buildShareHelperUrl(), false);
                break;
            case R.id.iv_topsetting_title_bar:
                Intent intent2 = new Intent(this, SettingActivity.class);
                ContextCompat.startActivity(this, intent2, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baseApp.setMainExists(false);
        mainPresenter.setChatListener(null);
        resetHotClanGroup();
        EventBus.getDefault().unregister(this);
        RefreshRequestReceiver.setListener(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within two seconds is handed to the presenter
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.getInstance().showShortToastResId(R.string.again_click_back_btn_back_app);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                mainPresenter.fetchFirstPage(this);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("Main", "onPause");
    }

    /**
     * The fragments are built here before the framework restores state into the activity, unless
     * initData has already built them.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (hotClanGroupFragment == null) {
            initFragments(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("Main", "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("postion", currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            windowFocused = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onRefresh2() {

    }

    public MainController getMainPresenter() {
        return mainPresenter;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case msgLoadPage:
                // Loads the first page of recommended clans, whose result reaches onRankList.
                loadRecommendClans(0);
                break;
            case msgShowDialog:
                // 显示对话框
                TreasureBoxDialog dialog = new TreasureBoxDialog(this);
                dialog.show();
                break;
            case msgHeartbeat:
                // 定时上报心跳
                baseApp.sendHeartbeat();
                // After the first beat at 30 s, each beat schedules the next one 2 minutes later,
                // so beats come at 30 s, 150 s, 270 s and so on.
                sendEmptyMessageDelayed(msgHeartbeat, 2 * 60 * 1000);
                break;
        }
    }

    /**
     * The language is InfoDetail.lang when that is non-empty, otherwise the region stored at
     * login; the results reach onRankList or onRankListFailed.
     */
    public void loadRecommendClans(int page) {
        String region = LoginStore.getInstance(this).getLangRegion();
        String lang = !TextUtils.isEmpty(InfoDetail.lang) ? InfoDetail.lang : region;
        recommendClanPresenter.getRecommendClans(page, lang, this);
    }

    @Override
    public void onOnline() {

    }

    /**
     * Hides the bar first and then closes the keyboard using the editor's window token.
     */
    public void hideInput() {
        hideInputBar();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    /**
     * The listener is static, so receiver instances created by the system reach whichever activity
     * registered last, or nothing once it is cleared. Type 0 calls onHideDialog, type 2 calls
     * onShowDialog, and any other value, including 1 and the missing-extra default of −1, calls
     * onRetry, which MainActivity leaves empty. With no listener set, only the log line runs.
     */
    public static class RefreshRequestReceiver extends BroadcastReceiver {
        private static DialogListener listener;

        public static void setListener(DialogListener newListener) {
            listener = newListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("type", -1)) {
                case 0:
                    LogUtils.d("MainActivity", "RefreshRequestReceiver:INVITE_ME");
                    if (listener != null) {
                        listener.onHideDialog();
                    }
                    break;
                case 2:
                    LogUtils.d("MainActivity", "RefreshRequestReceiver:GOLD_AMOUNT");
                    if (listener != null) {
                        listener.onShowDialog();
                    }
                    break;
                default:
                    LogUtils.d("MainActivity", "RefreshRequestReceiver:DEFAULT");
                    if (listener != null) {
                        listener.onRetry();
                    }
                    break;
            }
        }
    }

    /**
     * Uses the same 0-based positions as getFragmentByPosition: 1 to 3 give discover, chat and me,
     * and any other value gives the plaza tag.
     */
    private String getTagByPosition(int position) {
        switch (position) {
            case 1:
                return "DiscoverFragment";
            case 2:
                return "ChatFatherFragment";
            case 3:
                return "MeFragment";
            default:
                return "HotClanGroupFragment";
        }
    }
}
