/*
 * Shows the user's magic items in a vertical list, with a help icon that opens a web page.
 * initData sets up the title bar and then calls loadMagicList. That method attaches an empty
 * adapter first and fills it when MagicListRequest answers. The lifecycle hooks that BaseActivity
 * requires are left empty here.
 */
package com.simple.tok.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Magic;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.network.magic.MagicListRequest;
import com.simple.tok.ui.adapter.MyMagicAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyMagicActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView title;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.my_magic_recy)
    RecyclerView magic_recy;

    @BindView(R.id.iv_help_title_bar)
    ImageView help;
    private MyMagicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mymagic;
    }

    @Override
    protected void initData() {
        initTitleBar();
        loadMagicList();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    protected void init() {

    }


    @Override
    public void onMessage(Message msg) {

    }

    /**
     * 加载装备魔法列表
     */
    private void loadMagicList() {
        // The adapter is attached with an empty list before the request, so the RecyclerView has
        // an adapter straight away.
        ArrayList<Magic> magicList = new ArrayList<>();
        adapter = new MyMagicAdapter(context, magicList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        magic_recy.setLayoutManager(linearLayoutManager);
        magic_recy.setAdapter(adapter);

        new MagicListRequest(null, new MagicListRequest.MagicListCallback() {
            @Override
            public void onMagicsLoaded(List<Magic> mMagicList, String introduce) {
                // A null or empty result leaves the empty list on screen, and onFail does nothing,
                // so a failed load simply shows no items.
                if (mMagicList != null && mMagicList.size() > 0)
                    adapter.updateMagics(mMagicList, introduce);
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        // The help icon is hidden by default in the shared title bar and is made visible only on
        // this screen.
        help.setVisibility(View.VISIBLE);
        title.setText(R.string.is_magic);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                supportFinishAfterTransition();
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Opens the page whose address ApiUrls.buildMagicHelperUrl builds, in
                // WebViewAcitivity.
                WebViewAcitivity.launch(context, ApiUrls.buildMagicHelperUrl(), false);
            }
        });
    }
}
