/*
 * Gives fragments one lifecycle scaffold: onAttach caches the host context and application,
 * onCreate builds the main-thread handler that every send method uses, and onCreateView inflates
 * and binds the views before the hooks run. The handler lives from onCreate to onDestroy, where
 * its queue is cleared, while the view binding lives only from onCreateView to onDestroyView,
 * where the bound views are released.
 */
package com.simple.tok.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

/**
 * Base of every fragment. onCreateView inflates the layout, binds the ButterKnife views and runs
 * the hooks in order: initVariables, initViews, afterViewCreated, initData, initListeners and
 * loadData. As in BaseActivity, a hook with two names (the second set is used by the Kotlin
 * fragments) passes on to the other name when it is not overridden. Handler messages arrive in
 * onMessage on the main thread, and sendRefreshMessage arrives in onRefresh3.
 */
public class BaseFragment extends Fragment {

    /**
     * Any message with this what goes to onRefresh3, never to onMessage, so screens must not reuse
     * it as their own code.
     */
    private static final int MSG_REFRESH = -20170102;

    /**
     * The hosting screen, or null while detached or when it is not a BaseActivity.
     */
    protected BaseActivity activity;
    protected Context mContext;
    protected BaseApp userSession;

    /**
     * Created in onCreate, so a send before onCreate has no handler to use and throws a
     * NullPointerException.
     */
    private FragmentHandler handler;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        // The cast requires the Application to be a BaseApp; any other Application class makes
        // onAttach throw ClassCastException.
        userSession = (BaseApp) context.getApplicationContext();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new FragmentHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A subclass must override getLayoutId or getRootView, since the resource id 0 cannot be
        // inflated; attachToRoot is false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before the hooks, so every view field they touch is already assigned.
        unbinder = ButterKnife.bind(this, view);
        initVariables();
        initViews(view);
        afterViewCreated(inflater, container, view);
        initData();
        initListeners();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null after the first unbind, so a second onDestroyView does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending messages and the runnables from postRunnableDelayed, so none of them runs
        // on a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ---- hooks ----

    protected int getLayoutId() {
        return getRootView();
    }

    protected int getRootView() {
        return 0;
    }

    protected void initVariables() {
        init();
    }

    protected void init() {
    }

    protected void initViews(View view) {
        initData(view);
    }

    protected void initData(View view) {
    }

    protected void initData() {
    }

    protected void initListeners() {
        setListener();
    }

    protected void setListener() {
    }

    public void afterViewCreated(LayoutInflater inflater, ViewGroup container, View view) {
    }

    protected void loadData() {
    }

    public void onMessage(Message msg) {
        dealBaseFragmentHanlderMsg(msg);
    }

    protected void dealBaseFragmentHanlderMsg(Message msg) {
    }

    protected void onRefresh3() {
        updateUI();
    }

    protected void updateUI() {
    }

    // ---- handler ----

    private static class FragmentHandler extends Handler {
        /**
         * Weak, so a queued delayed message does not keep a destroyed fragment in memory.
         */
        private final WeakReference<BaseFragment> fragmentRef;

        FragmentHandler(BaseFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fragment = fragmentRef.get();
            // isAdded turns false once the fragment is removed, so messages that arrive late are
            // dropped.
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            if (msg.what == MSG_REFRESH) {
                fragment.onRefresh3();
            } else {
                fragment.onMessage(msg);
            }
        }
    }

    public void sendRefreshMessage() {
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void postRunnableDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * The status bar height comes from the activity passed in, not from the activity field, so
     * this works even while detached.
     */
    public void setStatusBarPadding(View view, Activity activity) {
        BaseActivity.applyStatusBarPadding(view, activity);
    }
}
