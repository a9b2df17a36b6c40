/*
 * Shows the clan's pending applications in a vertical list. The list of members, the viewer's role
 * and the clan id all come from the launching intent. init() reads the three extras. initData()
 * sets up the title bar and hands the data to the adapter. initListeners() wires the back button
 * and the clear-list button. Clearing the list is delegated to the adapter, which gets the role
 * and clan id as well as the members.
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
import com.simple.tok.bean.ClanMember;
import com.simple.tok.ui.adapter.ClanApplyAdapter;

import java.util.List;

public class ClanApplyActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView title;
    @BindView(R.id.iv_back_title_bar)
    ImageView back;
    @BindView(R.id.delete_news)
    ImageView delListBtn;
    @BindView(R.id.clan_apply_recy)
    RecyclerView recyclerView;

    /**
     * Holds the list taken from the intent and is passed straight to the adapter. Changes the
     * adapter makes to it are the ones the screen shows.
     */
    private List<ClanMember> clanMembers;
    private String position = "";
    private ClanApplyAdapter adapter;
    private String clanId = "";


    @Override
    protected void onRefresh2() {

    }

    @Override
    protected void init() {
        // Unchecked cast: the "applys" extra must be a serializable List of ClanMember, or code
        // using the list will fail.
        clanMembers = (List<ClanMember>) getIntent().getSerializableExtra("applys");
        position = getIntent().getStringExtra("position");
        clanId = getIntent().getStringExtra("clanId");
    }

    private void initViews() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        title.setText(R.string.clan_apply_list_text);
        back.setVisibility(View.VISIBLE);
        // The intent must carry a non-null "position" extra, since equals is called on it. Only
        // the value "chief" makes the delete button visible; for any other role the layout's own
        // setting stands.
        if (position.equals("chief")) {
            delListBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        initViews();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ClanApplyAdapter(this, clanMembers, position, clanId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click is reported to the analytics tracker before the button's own action
                // runs.
                event.tracking.analytics.view.ViewClickTracker.onViewClicked(view);
                // Finishes the activity and plays a shared-element exit transition if one was set
                // up.
                ClanApplyActivity.this.supportFinishAfterTransition();
            }
        });
        delListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event.tracking.analytics.view.ViewClickTracker.onViewClicked(view);
                // The adapter, which holds the role and clan id, does the clearing; the activity
                // keeps no state of its own for it.
                adapter.clearMembers();
            }
        });
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clan_apply;
    }
}
