/*
 * Shows one clan's profile and lets the current user act on it according to a role string, one of
 * "tourist", "member", "deputychief" or "chief", that the query result supplies. Each onResume
 * asks ClanQueryController for the user's state. onMemberInfo stores the role, clan info and
 * roster in fields, and bindClanInfo redraws the screen from them. User actions go through
 * ClanController with this activity as the callback, and the success and failure methods patch
 * views and the shared position field in place rather than reloading. Follow state and clan level
 * are kept in a reused result intent for the launching screen.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.callback.ValueCallback2;
import com.simple.tok.clan.ClanActionCallback;
import com.simple.tok.clan.ClanKickCallback;
import com.simple.tok.clan.ClanMemberCallback;
import com.simple.tok.clan.ClanNoticeCallback;
import com.simple.tok.clan.ClanRequestCallback;
import com.simple.tok.clan.ClanSwitchCallback;
import com.simple.tok.chat.ClanDissolveListenerHolder;
import com.simple.tok.chat.ShareResultListener;
import com.simple.tok.controller.ClanController;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.cache.ClanStore;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.ui.adapter.ClanMemberAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.EditTextDialog;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.BlurUtils;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ShareUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import e.g.a.y.c_2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements every callback interface itself so each controller call can pass this as the
 * listener, and all results land in the override methods further down.
 */
public class ClanDetailActivity extends BaseActivity implements ClanMemberCallback, ClanActionCallback, ClanRequestCallback, ClanKickCallback, ClanNoticeCallback, ClanSwitchCallback, ValueCallback2 {
    /**
     * Used only in onResume, to fetch the user's role, clan info and roster.
     */
    private ClanQueryController statusPresenter;
    /**
     * Handles every action that changes state: follow, join, exit, dissolve, welcome text and the
     * apply switch.
     */
    private ClanController clanPresenter;
    /**
     * Read from the "clan_id" extra in init and sent with every request, the result intent and the
     * screens opened from here.
     */
    private String clanId ;
    public static final int clanDetailRequestCode = 5957;

    @BindView(R.id.tv_title_bar)
    TextView title;
    @BindView(R.id.iv_back_title_bar)
    ImageView back;

    @BindView(R.id.iv_help_title_bar)
    ImageView helpView;

    // 点击按钮相关
    @BindView(R.id.exp_progress_bar)
    ProgressBar expProgressBar;
    @BindView(R.id.edit_clan_info_layout) LinearLayout editInfoLayout;
    @BindView(R.id.join_or_exit_clan_btn)
    Button joinOrExitClanBtn;
    @BindView(R.id.conn_chief_btn)
    Button connChiefBtn;
    @BindView(R.id.follow_clan_btn) Button followClanBtn;
    @BindView(R.id.invite_friend_btn)
    Button inviteFriendBtn;
    @BindView(R.id.edit_clan_welcome_layout)
    LinearLayoutCompat editClanWelCome;

    @BindView(R.id.clan_sign_btn) AppCompatImageView clanSignBtn;
    @BindView(R.id.look_member_arrow)
    AppCompatImageView lookMemberBtn ;

    @BindView(R.id.clan_background_img)
    AppCompatImageView clanBgImg;

    //头像和基本信息相关
    @BindView(R.id.clan_avatar_img)
    CircleImageView clanAvatarImg;

    @BindView(R.id.clan_level_text) AppCompatTextView clanLevelText;
    @BindView(R.id.clan_exp_text) AppCompatTextView clanExpText;
    @BindView(R.id.clan_name_tv) AppCompatTextView clanNameTv;
    @BindView(R.id.clan_id_tv) AppCompatTextView clanIdTv;
    @BindView(R.id.clan_welcome_tv) TextView clanWelComeTv;
    @BindView(R.id.clan_location_tv) AppCompatTextView clanLocationTv;
    @BindView(R.id.clan_desc_tv) AppCompatTextView clanDescTv;

    @BindView(R.id.clan_member_tv) AppCompatTextView clanMemberTv;

    // recycler views
    @BindView(R.id.clan_member_recy) RecyclerView clanMemberRecy;

    /**
     * Holds the full roster built in bindClanInfo and grows by one when the user joins directly.
     */
    private ClanMemberAdapter memberAdapter;
    /**
     * Holds pending applicants and is shown only through updateApplySection, so only a chief or
     * deputy chief sees it.
     */
    private ClanMemberAdapter applyAdapter;

    /**
     * Null until the first onMemberInfo, which is why openMemberList, openEditClanInfo and
     * onDissolveSuccess check it.
     */
    private ClanInfo clanInfo;

    /**
     * Server roster with chief, deputy chiefs, members and applicants in separate groups;
     * bindClanInfo flattens it into memberList.
     */
    private ClanMember clanRoster;
    /**
     * Flat list with the chief first, then deputy chiefs, then members. Its size feeds the member
     * title and the dissolve check.
     */
    private List<ClanMember> memberList;

    @BindView(R.id.clan_task_layout) LinearLayout clanTaskLayout;

    @BindView(R.id.ic_edit_icon) AppCompatImageView icEditIcon;

    @BindView(R.id.cut_line_2) View cutLine2;
    @BindView(R.id.cut_line_3) View cutLine3;

    /**
     * Stays "tourist" until onMemberInfo replaces it, and is changed locally by onClanActionResult
     * and onExitSuccess. Branches compare it with equals(), so the exact strings matter.
     */
    private String position = "tourist";

    /**
     * Created in init, given to ShareUtils in shareClan and fed results in onActivityResult. The
     * Twitter client below follows the same path.
     */
    private CallbackManager callbackManager;
    private TwitterAuthClient twitterAuthClient;

    @BindView(R.id.permission_switch)
    SwitchCompat switchCompat;

    // 这里需要根据身份来做对应的显示
    @BindView(R.id.ic_admin) AppCompatImageView icAdminImg;
    @BindView(R.id.admin_desc) AppCompatTextView adminDescTv;
    @BindView(R.id.admin_desc_1)AppCompatTextView adminDescTv1;

    @BindView(R.id.ic_apply)
    AppCompatImageView icApplyImg;
    @BindView(R.id.clan_apply_recy) RecyclerView clanApplyRecy;
    @BindView(R.id.clan_apply_tv)
    AppCompatTextView clanApplyTv;
    @BindView(R.id.look_apply_arrow)
    AppCompatImageView lookApplyBtn;

    /**
     * Created once in initData and reused, so each setFollowResult overwrites the same extras
     * instead of building a new result.
     */
    private Intent resultIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clan_detail;
    }

    @Override
    protected void onRefresh2() {

    }

    private void showExitClanDialog() {
        CommonDialog commonDialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                // Sends the exit request for the current user; this activity receives the outcome
                // through its callbacks.
                clanPresenter.removeClan(InfoDetail._id, clanId, ClanDetailActivity.this);
            }
        });
        commonDialog.showMessageWithDismissCallback(getString(R.string.sure_exit_clan));
    }

    /**
     * The cast requires the list to be a Serializable implementation, such as the ArrayList the
     * adapters are built with. The role goes along so the apply screen can act on it.
     */
    private void openApplyList(List<ClanMember> applys) {
        Intent intent = new Intent(this,  ClanApplyActivity.class);
        intent.putExtra("applys", (Serializable) applys);
        intent.putExtra("position", position);
        intent.putExtra("clanId", clanId);
        ContextCompat.startActivity(this,intent, null);
    }

    private void openMemberList() {
        // Does nothing until onMemberInfo has filled both fields, so a tap before the first load
        // is ignored.
        if(clanRoster != null && clanInfo != null) {

            Intent intent = new Intent(this, ClanMemberActivity.class);
            intent.putExtra("clanMember", clanRoster);
            intent.putExtra("clanInfo", clanInfo);
            intent.putExtra("clanId", clanId);
            intent.putExtra("position", position);
            ContextCompat.startActivity(this,intent, null);
        }
    }

    @Override
    protected void initData() {

        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        resultIntent = new Intent();

        initTitleBar();
        // Each RecyclerView needs its own LayoutManager instance, so the member and apply lists
        // get one each, both horizontal.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager applyManager= new LinearLayoutManager(this);
        applyManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        clanMemberRecy.setLayoutManager(manager);
        clanApplyRecy.setLayoutManager(applyManager);
        this.memberAdapter = new ClanMemberAdapter(this, new ArrayList<>());
        this.applyAdapter = new ClanMemberAdapter(this, new ArrayList<>());

        clanMemberRecy.setAdapter(memberAdapter);
        clanApplyRecy.setAdapter(applyAdapter);

        // Action buttons stay disabled until bindClanInfo enables them, so no click handler runs
        // before clanInfo and clanRoster exist.
        joinOrExitClanBtn.setEnabled(false);
        connChiefBtn.setEnabled(false);
        joinOrExitClanBtn.setEnabled(false);
        editClanWelCome.setEnabled(false);
        followClanBtn.setEnabled(false);
    }

    /**
     * With three applicants this gives the apply_join text followed by "(3)".
     */
    private String buildApplyTitle(List<ClanMember> members) {
        return  getString(R.string.apply_join)  + "(" + members.size() + ")";
    }

    private String buildMemberTitle()  {
        // With 12 entries in memberList and a limit of 50 this gives the clan_member text followed
        // by "(12/50)". Both memberList and clanInfo must be set, so it is only called at the end
        // of bindClanInfo.
        return  getString(R.string.clan_member)  + "(" + memberList.size() + "/" + clanInfo.getLimit() + ")";
    }

    /**
     * Each call writes the latest follow flag, level and clan id and calls setResult(RESULT_OK),
     * so the launcher gets the last values written before finish.
     */
    private void setFollowResult(boolean is_follow, int clanLevel) {

        resultIntent.putExtra("isFollow", is_follow);
        resultIntent.putExtra("clanLevel", clanLevel);
        resultIntent.putExtra("clanId",clanId);
        setResult(RESULT_OK, resultIntent);
    }

    private void toggleFollow() {
        // The button stays disabled until onDone or onFailed re-enables it, so a
        // double tap cannot send two requests. A followed clan is unfollowed, any other followed.
        followClanBtn.setEnabled(false);
        clanPresenter.followClan(clanId, InfoDetail._id, !clanInfo.isIs_following(), this);
    }

    /**
     * Tags the message that carries the blurred background bitmap, so onMessage can tell it apart
     * from other messages.
     */
    private final int loadBgMessageWhat = 3271148;

    /**
     * Rebuilds the whole screen from clanInfo, clanRoster and position. It runs on every
     * onMemberInfo, so it recreates memberList each time instead of appending to it.
     */
    private void bindClanInfo() {

        joinOrExitClanBtn.setEnabled(true);
        connChiefBtn.setEnabled(true);
        joinOrExitClanBtn.setEnabled(true);
        followClanBtn.setEnabled(true);

        // set state
        switchCompat.setChecked(clanInfo.isApply_switch());

        // init clan roster
        clanRoster.getChief().setPosition("chief");

        // Only tourists see the follow button. INVISIBLE keeps its space in the layout.
        followClanBtn.setVisibility(position.equals("tourist") ?
                View.VISIBLE : View.INVISIBLE);
        // Text and background follow the current flag; onDone repeats the same two choices after a
        // toggle.
        followClanBtn.setText(clanInfo.isIs_following() ?
                R.string.cancel_follow : R.string.follow);
        followClanBtn.setBackgroundResource(
                clanInfo.isIs_following() ?
                        R.drawable.bg_stokecolor_white_5:
                        R.drawable.bg_theme_color_3);
        // The three values are parsed as doubles. For example levelExp 150, currentExp 100 and
        // nextExp 300 give 50 for the progress part and 200 for the text part, shown as "50/200".
        double totalCurrentActivity = Double.valueOf(clanInfo.getLevelExp());
        double currentActivity = Double.valueOf(clanInfo.getCurrentExp());
        double next_ExpDouble = Double.valueOf(clanInfo.getNextExp());

        double textExpDouble = next_ExpDouble - currentActivity;
        double progressDouble = totalCurrentActivity - currentActivity;

        // The "#" pattern prints whole numbers only, so fractional parts are rounded away in the
        // label.
        DecimalFormat df = new DecimalFormat("#");

        StringBuilder builder = new StringBuilder();
        builder.append(df.format(progressDouble)).append("/").append(df.format(textExpDouble));

        clanExpText.setText(builder);
        // The same ratio is scaled to a 0–100 value: 50 / 200 = 0.25, giving progress 25, which
        // fits the max of 100 set on the next line.
        expProgressBar.setProgress((int) ((float) (progressDouble / textExpDouble) * 100));
        expProgressBar.setMax(100);

        for(int i =0;i < clanRoster.getDeputy_chiefs().size(); i++){
            clanRoster.getDeputy_chiefs().get(i).setPosition("deputychief");
        }

        for(int i =0, size = clanRoster.getMembers().size(); i < size; i ++){
            clanRoster.getMembers().get(i).setPosition("member");
        }

        // Chief first, then deputy chiefs, then members. showDissolveDialog relies on the chief
        // alone giving a size of 1.
        memberList = new ArrayList<>();
        memberList.add(clanRoster.getChief());
        memberList.addAll(clanRoster.getDeputy_chiefs());
        memberList.addAll(clanRoster.getMembers());

        memberAdapter.setMembers(memberList);
        // The apply section is decided with the role just stored, so tourists and members never
        // see applicants.
        updateApplySection(clanRoster.getApply());

        updateAdminVisibility();


        //成员显示
        switch (position) {
            case "tourist":
                // Tourists see getClanLevel() unchanged, while the other roles see it plus one;
                // for level 3 a tourist reads 3 and a member reads 4. onExitSuccess uses the
                // tourist form again.
                clanLevelText.setText(getString(R.string.magic_level, clanInfo.getClanLevel()) + " ");
                expProgressBar.setVisibility(View.GONE);
                clanExpText.setVisibility(View.GONE);
                editInfoLayout.setVisibility(View.GONE);
                icEditIcon.setImageResource(R.mipmap.ic_clan_respects);
                editClanWelCome.setEnabled(false);

                joinOrExitClanBtn.setText(R.string.join_clan_btn_text);

                break;
            case "member":
            case "deputychief":
            // Any role string not matched elsewhere, including "deputychief", is laid out like a
            // plain member.
            default:
                clanLevelText.setText(getString(R.string.magic_level, clanInfo.getClanLevel() + 1) + " ");
                // -2 is WRAP_CONTENT. The level text is re-anchored to the exp progress bar with a
                // 6dp start margin. onClanActionResult repeats this on join, and onExitSuccess
                // moves it back to the clan name.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2,-2);
                layoutParams.topToTop = R.id.exp_progress_bar;
                layoutParams.bottomToBottom = R.id.exp_progress_bar;
                layoutParams.startToEnd = R.id.exp_progress_bar;
                layoutParams.setMarginStart(ViewUtils.dpToPx(6));
                clanLevelText.setLayoutParams(layoutParams);
                expProgressBar.setVisibility(View.VISIBLE);
                clanExpText.setVisibility(View.VISIBLE);

                editInfoLayout.setVisibility(View.GONE);
                icEditIcon.setImageResource(R.mipmap.ic_clan_respects);
                editClanWelCome.setEnabled(false);

                joinOrExitClanBtn.setText(R.string.exit_clan_text);
                break;
            case "chief":
                // The chief shares the member layout for the level text and exp bar, but also gets
                // the edit-info row, an editable welcome text and a dissolve button.
                clanLevelText.setText(getString(R.string.magic_level, clanInfo.getClanLevel() + 1) + " ");
                ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(-2,-2);
                layoutParams2.topToTop = R.id.exp_progress_bar;
                layoutParams2.bottomToBottom = R.id.exp_progress_bar;
                layoutParams2.startToEnd = R.id.exp_progress_bar;
                layoutParams2.setMarginStart(ViewUtils.dpToPx(6));
                clanLevelText.setLayoutParams(layoutParams2);

                expProgressBar.setVisibility(View.VISIBLE);
                clanExpText.setVisibility(View.VISIBLE);

                editInfoLayout.setVisibility(View.VISIBLE);
                icEditIcon.setImageResource(R.mipmap.ic_eidt);
                editClanWelCome.setEnabled(true);

                joinOrExitClanBtn.setText(R.string.dissolve_clan_text);

                break;
        }

        this.clanNameTv.setText(clanInfo.getName());
        this.clanIdTv.setText(getString(R.string.mishi_clan_text) + clanInfo.getNick_id());
        // An empty greeting leaves whatever text the view already shows.
        if(!TextUtils.isEmpty(clanInfo.getGreeting()))
            this.clanWelComeTv.setText(clanInfo.getGreeting());
        // The country code decides the branch, but the country name is what gets shown; with no
        // code the world text is used.
        if(!TextUtils.isEmpty(clanInfo.getCountry())){
            clanLocationTv.setText(clanInfo.getCountry_name());
        }else {
            clanLocationTv.setText(R.string.world_text);
        }
        clanDescTv.setText(clanInfo.getDesc());
        clanMemberTv.setText(buildMemberTitle());

        // The avatar is loaded twice: once as a circle for the avatar view, and once through a
        // blur target for the background.
        GlideImageUtils.loadUrlCircle(this ,clanInfo.getAvatar(), clanAvatarImg);
        // 头像模糊后作为背景
        GlideImageUtils.loadUrlBlurTarget(this, clanInfo.getAvatar(), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The blurred bitmap is handed over as a message tagged with loadBgMessageWhat,
                // and onMessage puts it into clanBgImg. The radius and scale are passed to
                // BlurUtils as given.
                BitmapDrawable drawable = (BitmapDrawable) resource;
                if(resource != null) {
                    Bitmap bitmap = BlurUtils.renderScriptBlur(context, drawable.getBitmap(), 22, 2f);
                    Message message = new Message();
                    message.what = loadBgMessageWhat;
                    message.obj = bitmap;
                    sendMessage3(message);
                }
            }
        });
    }

    /**
     * Only a chief or deputy chief sees the apply-verification switch with its icon, two labels
     * and divider; every other role hides all five views.
     */
    private void updateAdminVisibility() {
        if(position.equals("chief")
                || position.equals("deputychief"))  {
            this.icAdminImg.setVisibility(View.VISIBLE);
            this.adminDescTv.setVisibility(View.VISIBLE);
            this.adminDescTv1.setVisibility(View.VISIBLE);
            this.switchCompat.setVisibility(View.VISIBLE);
            this.cutLine3.setVisibility(View.VISIBLE);
        }else {
            this.icAdminImg.setVisibility(View.GONE);
            this.adminDescTv.setVisibility(View.GONE);
            this.adminDescTv1.setVisibility(View.GONE);
            this.switchCompat.setVisibility(View.GONE);
            this.cutLine3.setVisibility(View.GONE);
        }
    }

    /**
     * The section shows only for a non-empty list and a role other than tourist or member. With
     * two applicants and role "chief" all five views appear and the title reads "(2)". Otherwise
     * they are all GONE.
     */
    private void updateApplySection(List<ClanMember> members) {
        if(members != null && members.size() != 0 &&
                !position.equals("tourist") &&
                !position.equals("member")) {
            this.icApplyImg.setVisibility(View.VISIBLE);
            this.clanApplyTv.setVisibility(View.VISIBLE);
            this.clanApplyRecy.setVisibility(View.VISIBLE);
            this.lookApplyBtn.setVisibility(View.VISIBLE);
            this.cutLine2.setVisibility(View.VISIBLE);

            applyAdapter.setMembers(members);

            clanApplyTv.setText(buildApplyTitle(members));
        }else{
            this.icApplyImg.setVisibility(View.GONE);
            this.clanApplyTv.setVisibility(View.GONE);
            this.clanApplyRecy.setVisibility(View.GONE);
            this.lookApplyBtn.setVisibility(View.GONE);
            this.cutLine2.setVisibility(View.GONE);
        }

    }

    /**
     * isCheck is the switch state after the touch. Confirming sends it to the server, and
     * cancelling flips the switch back. The server's answer arrives in onSwitch or onSwitchFailed.
     */
    private void showVerifySwitchDialog(boolean isCheck) {
        CommonDialog commonDialog;
        commonDialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                clanPresenter.updateApplySwitch(InfoDetail._id,clanId, isCheck,ClanDetailActivity.this);
            }
        });
        commonDialog.setNegativeCallback(new CommonDialog.NegativeCallback() {
            @Override
            public void onNegative() {
                // 恢复之前的，不给过
                switchCompat.setChecked(!isCheck);
            }
        });
        // The dialog text explains the new state: the open text when turning verification on, the
        // close text when turning it off.
        if(isCheck) commonDialog.showMessageDialog(
                getString(R.string.open_clan_verify_desc));
        else
            commonDialog.showMessageDialog(
                    getString(R.string.close_clan_verify_desc));
    }

    private void showApplyJoinDialog() {
        CommonDialog commonDialog;
        commonDialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                // Sends the join request with an empty third argument. onClanActionResult later
                // tells apart a direct join from a pending application.
                clanPresenter.acceptInvite(InfoDetail._id, clanId, "", ClanDetailActivity.this);
            }
        });
        commonDialog.showMessageWithDismissCallback(
                getString(R.string.sure_apply_join_clan));
    }

    private void openChiefProfile() {
        // Reads the chief from clanRoster; the button is only enabled after bindClanInfo has set
        // it.
        NewPersonalDetailsActivity.start2(this, clanRoster.getChief().getUser_id());
    }

    private void showDissolveDialog() {
        // Dissolving is allowed only when the chief is the last one in memberList. A chief with
        // two other members gives size 3 and only the toast.
        if(memberList != null &&  memberList.size() == 1) {
            CommonDialog commonDialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
                @Override
                public void onPositive() {
                    clanPresenter.leaveClan(InfoDetail._id, clanId, ClanDetailActivity.this);
                }
            });
            // The dissolve cost is formatted into the confirmation text, so the user sees the
            // price before confirming.
            commonDialog.showMessageWithDismissCallback(
                    String.format(getString(R.string.are_you_sure_dissolve_clan), clanInfo.getDissolve_cost() + "")
            );
        }else {
            ToastUtils.getInstance().showToast(R.string.clear_all_member_can_dissolve_clan);
        }
    }

    private void openEditClanInfo() {
        if(clanInfo != null) {
            // Edits made there show up here on return, because onResume queries the state again.
            Intent intent = new Intent(this, EditClanInfoActivity.class);
            intent.putExtra("clanInfo",  clanInfo);
            ContextCompat.startActivity(this,intent, null);
        }
    }

    private void showEditWelcomeDialog() {
        EditTextDialog editTextDialog = new EditTextDialog(this, new EditTextDialog.EditTextListener() {
            @Override
            public void onTextConfirmed(String text) {
                // The confirmed text is sent as the new greeting; on success onRequestSuccess
                // shows it in clanWelComeTv.
                clanPresenter.updateClanWelcome(InfoDetail._id, clanId, text, ClanDetailActivity.this);
            }
        });
        editTextDialog.show();
    }

    private void shareClan() {
        // The shared image, link, title and content come from the global InfoDetail.share values,
        // not from this clan's fields. The listener is tagged "clan".
        String img_url = InfoDetail.share.getThumbnail();
        UMImage imageShare = new UMImage(ClanDetailActivity.this, img_url);

        // The share handlers are registered on ShareUtils for each share; onDestroy clears them
        // again.
        ShareUtils.setFacebookCallbackManager(callbackManager);
        ShareUtils.setTwitterAuthClient(twitterAuthClient);
        ShareUtils.showShareMenu(this, imageShare,
                InfoDetail.share.getShare_url(),
                InfoDetail.share.getTitle(),
                InfoDetail.share.getContent(),
                new ShareResultListener("clan"));
    }

    @Override
    protected void initListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // Finishing delivers whatever setFollowResult last wrote to the launching screen.
                supportFinishAfterTransition();
            }
        });

        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                WebViewAcitivity.launch(context, ApiUrls.buildClanHelperUrl(), false);
            }
        });

        editInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                openEditClanInfo();
            }
        });
        clanSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // Only users inside the clan may open the sign-in page; tourists get a toast
                // instead.
                if(!position.equals("tourist")) {
                    WebViewAcitivity.launch(v.getContext(), ApiUrls.buildSigninDayUrl(clanId), false);
                }else {
                    ToastUtils.getInstance().showToast(R.string.please_to_self_clan_sign);
                }
            }
        });
        followClanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                toggleFollow();
            }
        });
        editClanWelCome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                showEditWelcomeDialog();
            }
        });
        lookMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                openMemberList();
            }
        });
        lookApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // Passes the adapter's current list, so applicants added locally after a pending
                // apply are included.
                openApplyList(applyAdapter.getMembers());
            }
        });

        joinOrExitClanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // A tourist applies to join, a chief dissolves, and every other case, including a
                // null clanRoster, falls through to the exit dialog.
                if(clanRoster != null
                        && position.equals("tourist")){
                    // 请请求加入
                    showApplyJoinDialog();
                }else if(clanRoster != null
                        && position.equals("chief")){
                    // 解散
                    showDissolveDialog();

                }else {
                    // 退出
                    showExitClanDialog();
                }
            }
        });
        connChiefBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                openChiefProfile();
            }
        });
        inviteFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                shareClan();
            }
        });
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                c_2.j(buttonView, isCheck);
                Log.d("switchCompat", "isCheck="+isCheck);
                // The switch listener also fires on every programmatic setChecked (from
                // bindClanInfo, onSwitch, onSwitchFailed and the dialog's negative callback), so
                // only a real touch may open the dialog; without this check those calls would
                // reopen it again and again.
                if(buttonView.isPressed()) showVerifySwitchDialog(isCheck);
            }
        });
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        // The title bar shows the clan home title with both the back and help icons visible.
        title.setText(R.string.home_clan);
        back.setVisibility(View.VISIBLE);

        helpView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void init() {
        // The clan id comes only from this extra; every later request and result uses it.
        clanId = getIntent().getStringExtra("clan_id");

        // One share callback manager and one Twitter client per activity, kept in fields so
        // onActivityResult can reach them.
        this.callbackManager = CallbackManager.Factory.create();
        this.twitterAuthClient = new TwitterAuthClient();

        statusPresenter = new ClanQueryController();
        clanPresenter = new ClanController();
    }

    @Override
    public void onExitFailed(String error) {
        ToastUtils.getInstance().showMessage(error);
    }

    @Override
    public void onMemberInfo(String status, ClanInfo clanInfo, ClanMember clanMember) {

        // Fields are stored before bindClanInfo because that method reads all three of them.
        this.position = status;
        this.clanInfo = clanInfo;
        this.clanRoster = clanMember;

        // The result is written on every load, so the launcher gets server state even if the user
        // never taps follow.
        setFollowResult(clanInfo.isIs_following(), clanInfo.getClanLevel());
        bindClanInfo();
    }

    @Override
    public void onRequestFailed(String code, String error) {
        // Only removes the loading overlay; no message is shown for this failure.
        hideLoading();
    }

    @Override
    public void onFailed(String errorCode, String error) {
        // The follow request failed, so the local flag and button stay as they were and the button
        // becomes usable again.
        followClanBtn.setEnabled(true);
    }

    @Override
    public void onDone() {
        followClanBtn.setEnabled(true);
        // The local flag is flipped without reloading, then toast, text, background and result are
        // all derived from the new value.
        clanInfo.setIs_following(!clanInfo.isIs_following());
        ToastUtils.getInstance().showToast(clanInfo.isIs_following() ?
                R.string.follow_clan_success : R.string.already_cancel_follow_clan);
        followClanBtn.setText(clanInfo.isIs_following() ?
                R.string.cancel_follow : R.string.follow);
        followClanBtn.setBackgroundResource(
                clanInfo.isIs_following() ?
                        R.drawable.bg_stokecolor_white_5:
                        R.drawable.bg_theme_color_3);
        setFollowResult(clanInfo.isIs_following(), clanInfo.getClanLevel());
    }

    @Override
    public void onRequestSuccess(String greeting) {
        // Shows the greeting the server accepted and removes the loading overlay started in
        // onRequestStart.
        clanWelComeTv.setText(greeting);
        hideLoading();
    }

    @Override
    public void onClanActionFailed(String inviterId, String errorCode, String error) {
        ToastUtils.getInstance().showMessage(error);
    }

    @Override
    public void onRequestStart() {
        // Shows the loading overlay with an empty message; onRequestSuccess or onRequestFailed
        // hides it.
        showLoading("", false);
    }

    @Override
    public void onClanActionResult(boolean isJoin, String clanId, String inviterId) {
        // true means the user became a member at once; false means an application is now pending.
        if(isJoin) {
            // 更新相关的控件
            followClanBtn.setVisibility(View.INVISIBLE);
            // Set before addMemberWithPosition so the new entry is tagged "member".
            position = "member";
            // 改变这个布局状态
            editInfoLayout.setVisibility(View.GONE);
            icEditIcon.setImageResource(R.mipmap.ic_clan_respects);
            editClanWelCome.setEnabled(false);
            joinOrExitClanBtn.setText(R.string.exit_clan_text);
            ToastUtils.getInstance().showToast(R.string.join_clan_success);
            // The current user is appended from the global profile fields instead of reloading the
            // roster.
            memberAdapter.addMemberWithPosition(InfoDetail._id,
                    ApiUrls.buildImageRawUrl(InfoDetail.avatar),
                    InfoDetail.nick_name, InfoDetail.gender, InfoDetail.age, position);

            // Same re-anchoring and member-level text as the member case in bindClanInfo.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2,-2);
            layoutParams.topToTop = R.id.exp_progress_bar;
            layoutParams.bottomToBottom = R.id.exp_progress_bar;
            layoutParams.startToEnd = R.id.exp_progress_bar;
            layoutParams.setMarginStart(ViewUtils.dpToPx(6));
            clanLevelText.setLayoutParams(layoutParams);

            clanLevelText.setText(getString(R.string.magic_level, clanInfo.getClanLevel() + 1) + " ");
            expProgressBar.setVisibility(View.VISIBLE);
            clanExpText.setVisibility(View.VISIBLE);

        }else{
            // 应该是申请加入才对
            ToastUtils.getInstance().showToast(R.string.apply_join_clan_success);
            // The user is added to the applicant list locally. position is still "tourist" here,
            // so updateApplySection keeps the section hidden for this user.
            applyAdapter.addMember(InfoDetail._id,
                    ApiUrls.buildImageRawUrl(InfoDetail.avatar),
                    InfoDetail.nick_name, InfoDetail.gender, InfoDetail.age);
           updateApplySection(applyAdapter.getMembers());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the UMeng, Facebook and Twitter handlers so share or login
        // flows started from shareClan can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the handlers that shareClan registered on ShareUtils.
        ShareUtils.setFacebookCallbackManager(null);
        ShareUtils.setTwitterAuthClient(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 请求一次状态
        this.statusPresenter.getClanMemberState(InfoDetail._id, this.clanId,this);
    }

    @Override
    public void onSwitchFailed(boolean isCheck,String msg) {
        // 保持原来的状态
        this.switchCompat.setChecked(!isCheck);
        ToastUtils.getInstance().showMessage( msg);
    }

    @Override
    public void onSwitch(boolean isCheck) {
        if(isCheck) ToastUtils.getInstance().showToast(R.string.open_apply_switch_success);
        else ToastUtils.getInstance().showToast(R.string.close_apply_switch_success);
        // Makes the switch match the state the server confirmed.
        this.switchCompat.setChecked(isCheck);
    }

    @Override
    public void onMemberInfoFailed(String code, String msg) {
        // The buttons stay disabled after this failure, because only bindClanInfo enables them.
        ToastUtils.getInstance().showMessage( msg);
    }

    @Override
    public void onDissolveSuccess(String clanID)
    {
        // After dissolving, the clan rank data is requested again through ClanStore for the
        // current user.
        ClanStore.getInstance(this).getClanRank(InfoDetail._id, clanID);
        // The user is removed from the clan's room only while an AvRoomHelper instance is still
        // live.
        if(!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(this).kickUserFromRoom(false, clanID, InfoDetail._id);
        }

        // The registered dissolve listener is told the clan id only when clanInfo was loaded and a
        // listener exists.
        if(clanInfo != null &&  ClanDissolveListenerHolder.getInstance().getListener() != null) {
            ClanDissolveListenerHolder.getInstance().getListener().onInput(clanID);
        }
        ToastUtils.getInstance().showToast(R.string.dissolve_clan_success);
        // The screen closes, since the clan no longer exists.
        supportFinishAfterTransition();
    }

    @Override
    public void onDissolveFailed(String code, String msg)
    {
        // Code "203" adds a dialog with the message; the toast below is shown for every failure
        // code.
        if(code.equals("203")) {
            new CommonDialog(this).showMessageDialog(msg);
        }
        ToastUtils.getInstance().showMessage( msg);
    }

    // 设置模糊后的背景图
    @Override
    public void onMessage(Message msg) {
        // Only the tagged blur message is handled here; any other message is ignored.
        if(msg.what == loadBgMessageWhat) {
            clanBgImg.setImageBitmap((Bitmap) msg.obj);
        }
    }

    @Override
    public void onExitSuccess(String user_id)  {

        // user exit
        this.followClanBtn.setVisibility(View.VISIBLE);
        // Drops the leaving user from the member list, then turns the screen back into the tourist
        // view.
        memberAdapter.removeMember(user_id);
        position = "tourist";
        // With position now "tourist", both calls hide the admin controls and the apply section.
        updateAdminVisibility();
        updateApplySection(applyAdapter.getMembers());

        joinOrExitClanBtn.setText(R.string.join_clan_btn_text);

        // Anchors the level text to the clan name again, the reverse of what bindClanInfo and
        // onClanActionResult do for members.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2,-2);
        layoutParams.topToTop = R.id.clan_name_tv;
        layoutParams.bottomToBottom = R.id.clan_name_tv;
        layoutParams.startToEnd = R.id.clan_name_tv;
        layoutParams.setMarginStart(ViewUtils.dpToPx(6));
        clanLevelText.setLayoutParams(layoutParams);
        // Uses getClanLevel() without the plus one, matching the tourist case in bindClanInfo.
        clanLevelText.setText(getString(R.string.magic_level, clanInfo.getClanLevel()) + " ");

        // INVISIBLE here, unlike GONE in the tourist branch of bindClanInfo, so the bar and text
        // keep their space until the next full rebind.
        expProgressBar.setVisibility(View.INVISIBLE);
        clanExpText.setVisibility(View.INVISIBLE);
    }

}
