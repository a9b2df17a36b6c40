/*
 * Looks up the views the chat room activity needs inside an inflated view tree, by resource ID,
 * and writes each one straight into a field of that activity. Later it clears those same fields.
 * The one-argument constructor picks the window's decor view as the tree and hands off to the
 * two-argument constructor, which does every lookup in a fixed order. unbind then nulls the same
 * fields. The binding holds the activity in its single field from construction until unbind, and
 * that field also tells unbind whether anything is left to clear. Lookups must run after the
 * layout holding these IDs is in place, and unbind may run once per binding.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.ui.view.ChatRoomGiftMessageView;
import com.simple.tok.ui.view.ChatRoomMagicView;
import com.simple.tok.ui.view.ChatRoomPreciousDrivierView;
import com.simple.tok.ui.view.ChatRoomPreciousGiftView;
import com.simple.tok.ui.view.ChatRoomSmallGIftView;
import com.simple.tok.ui.view.ChatRoomWorldGiftVIew;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.DrivierIntoView;
import com.simple.tok.ui.view.InfoWordMessageView;
import com.simple.tok.ui.view.InputPanel;
import com.simple.tok.ui.view.JoinRoomLayout;
import com.simple.tok.ui.view.LiveChatView;
import com.simple.tok.ui.view.LoadingImage;
import com.simple.tok.ui.view.MarqueeView;
import com.simple.tok.ui.view.NobleJoinRoomLayout;

/**
 * Implementing the library's Unbinder lets the activity keep this object as a plain Unbinder and
 * drop all its view references with one call, without knowing which fields were bound.
 */
public class ChatRoomNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. Non-null means the fields are still bound, and
   * null means unbind has already run. Only unbind sets it back to null.
   */
  private ChatRoomNewActivity activity;

  @UiThread
  public ChatRoomNewActivity_ViewBinding(ChatRoomNewActivity target) {
    // Uses the window's decor view as the search root, so views are found only after the
    // activity's layout has been set. If this runs earlier, the first required lookup fails and
    // throws. getWindow also needs the activity to be attached to its window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups can run against a view other than the decor view as
   * long as it contains every ID below. Each lookup throws if its ID is absent or the view has
   * another class, so a partly filled binding is never returned. Fields assigned before the
   * failing line stay set, later ones stay untouched, and no Unbinder exists to clear them.
   */
  @UiThread
  public ChatRoomNewActivity_ViewBinding(ChatRoomNewActivity target, View source) {
    // Kept so that unbind can find the activity whose fields it must clear. It is assigned before
    // any lookup, but if a lookup throws, this object is never handed back to the caller.
    this.activity = target;

    // Each required lookup finds the view by ID under source and checks it against the given
    // class. The quoted text appears only in the error message, naming the field whose view was
    // missing or of the wrong class. Fields are written directly into the activity, so they must
    // be visible from this package.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.activityBack = Utils.findRequiredViewAsType(source, R.id.activity_back, "field 'activityBack'", AppCompatImageButton.class);
    target.familyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'familyName'", AppCompatTextView.class);
    target.familyMember = Utils.findRequiredViewAsType(source, R.id.family_member, "field 'familyMember'", AppCompatImageView.class);
    target.clanLevelText = Utils.findRequiredViewAsType(source, R.id.clan_level_text, "field 'clanLevelText'", AppCompatTextView.class);
    // Declaring this as AppCompatImageButton means the layout element with this ID must be that
    // class or a subclass; a plain ImageView would fail the check when binding.
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", AppCompatImageButton.class);
    target.followClanBtn = Utils.findRequiredViewAsType(source, R.id.follow_clan_btn, "field 'followClanBtn'", AppCompatImageView.class);
    // The field keeps its underscore spelling. Renaming it in the activity means renaming it here
    // and in unbind as well.
    target.nick_id = Utils.findRequiredViewAsType(source, R.id.nick_id, "field 'nick_id'", AppCompatTextView.class);
    target.clanTaskLayout = Utils.findRequiredViewAsType(source, R.id.clan_task_layout, "field 'clanTaskLayout'", LinearLayout.class);
    target.onlineNum = Utils.findRequiredViewAsType(source, R.id.online_num, "field 'onlineNum'", AppCompatTextView.class);
    // The field is spelled roomRakLayout while the ID is room_rank_layout. The binding links them
    // by ID only, so the field's spelling does not change which view it receives.
    target.roomRakLayout = Utils.findRequiredViewAsType(source, R.id.room_rank_layout, "field 'roomRakLayout'", ConstraintLayout.class);
    target.rankGoldText = Utils.findRequiredViewAsType(source, R.id.rank_gold_text, "field 'rankGoldText'", AppCompatTextView.class);
    // smallMicLayout and bigMicLayout are bound by their own IDs, separately from the nine
    // numbered layouts collected into smallMicLayouts and bigMicLayouts below.
    target.smallMicLayout = Utils.findRequiredViewAsType(source, R.id.small_mic_layout, "field 'smallMicLayout'", HorizontalScrollView.class);
    target.bigMicLayout = Utils.findRequiredViewAsType(source, R.id.big_mic_layout, "field 'bigMicLayout'", ConstraintLayout.class);
    target.expandShrinkBtn = Utils.findRequiredViewAsType(source, R.id.expand_shrink_btn, "field 'expandShrinkBtn'", AppCompatImageView.class);
    target.liveMicLayout = Utils.findRequiredViewAsType(source, R.id.live_mic_layout, "field 'liveMicLayout'", ConstraintLayout.class);
    // Typed as SVGAImageView from the SVGA player library, so the element under this ID must be
    // that class or the check fails at bind time.
    target.liveMicImg = Utils.findRequiredViewAsType(source, R.id.live_mic_img, "field 'liveMicImg'", SVGAImageView.class);
    // liveTexture is a single LiveChatView under its own ID. It is distinct from the nine
    // live_texture_N views gathered into liveChatViews further down.
    target.liveTexture = Utils.findRequiredViewAsType(source, R.id.live_texture, "field 'liveTexture'", LiveChatView.class);
    target.bigMicstateImg = Utils.findRequiredViewAsType(source, R.id.big_micstate_img, "field 'bigMicstateImg'", AppCompatImageView.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'operateLayout'", RelativeLayout.class);
    target.downMicBtn = Utils.findRequiredViewAsType(source, R.id.downmic_btn, "field 'downMicBtn'", AppCompatImageButton.class);
    target.convertCameraBtn = Utils.findRequiredViewAsType(source, R.id.convert_camera_btn, "field 'convertCameraBtn'", AppCompatImageButton.class);
    // chatMemberRecyc and chat_listView are both RecyclerViews under different IDs. This binding
    // only locates them and sets no adapter or layout manager.
    target.chatMemberRecyc = Utils.findRequiredViewAsType(source, R.id.chat_member_recyc, "field 'chatMemberRecyc'", RecyclerView.class);
    target.animation_giftMessage = Utils.findRequiredViewAsType(source, R.id.animation_giftMessage, "field 'animation_giftMessage'", ChatRoomGiftMessageView.class);
    target.chat_listView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chat_listView'", RecyclerView.class);
    target.chat_panel = Utils.findRequiredViewAsType(source, R.id.chat_panel, "field 'chat_panel'", InputPanel.class);
    // Bound with the untyped lookup, so the field receives a plain View and any class is accepted
    // under this ID. Only the view's presence is checked.
    target.chat_back = Utils.findRequiredView(source, R.id.chat_back, "field 'chat_back'");
    // Field name and ID differ here (join_room_msg against chatroom_join_room), as they do for
    // chat_voice and chat_mic below. Searching the layout by field name will not find these views.
    target.join_room_msg = Utils.findRequiredViewAsType(source, R.id.chatroom_join_room, "field 'join_room_msg'", JoinRoomLayout.class);
    target.precious_drivier_view = Utils.findRequiredViewAsType(source, R.id.precious_drivier_view, "field 'precious_drivier_view'", ChatRoomPreciousDrivierView.class);
    target.nobleJoinRoomLayout = Utils.findRequiredViewAsType(source, R.id.noble_join_layout, "field 'nobleJoinRoomLayout'", NobleJoinRoomLayout.class);
    target.broadcast_info_src = Utils.findRequiredViewAsType(source, R.id.broadcast_info_src, "field 'broadcast_info_src'", AppCompatImageView.class);
    // Most custom types here come from the app's own ui.view package. The lookup checks only the
    // class of each view, not its content or state.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
    target.animation_wodMessage = Utils.findRequiredViewAsType(source, R.id.animation_wodMessage, "field 'animation_wodMessage'", InfoWordMessageView.class);
    target.chat_voice = Utils.findRequiredViewAsType(source, R.id.chatroom_voice, "field 'chat_voice'", AppCompatImageView.class);
    target.chat_mic = Utils.findRequiredViewAsType(source, R.id.chatroom_mic, "field 'chat_mic'", AppCompatImageView.class);
    target.commonBtn = Utils.findRequiredViewAsType(source, R.id.common_btn, "field 'commonBtn'", AppCompatImageView.class);
    target.luckNumBtn = Utils.findRequiredViewAsType(source, R.id.luck_num_btn, "field 'luckNumBtn'", LinearLayout.class);
    target.luckyNumGoldText = Utils.findRequiredViewAsType(source, R.id.lucky_num_gold_text, "field 'luckyNumGoldText'", AppCompatTextView.class);
    // Typed as the framework Button rather than an AppCompat class, so the layout element must be
    // a Button or a subclass of it.
    target.callClanMember = Utils.findRequiredViewAsType(source, R.id.call_clan_member, "field 'callClanMember'", Button.class);
    target.precious_gift_view = Utils.findRequiredViewAsType(source, R.id.precious_gift_view, "field 'precious_gift_view'", ChatRoomPreciousGiftView.class);
    // World_gift_view keeps its capital letter in both the field and the ID, and the view class is
    // spelled ChatRoomWorldGiftVIew as imported.
    target.World_gift_view = Utils.findRequiredViewAsType(source, R.id.World_gift_view, "field 'World_gift_view'", ChatRoomWorldGiftVIew.class);
    target.small_gift_view = Utils.findRequiredViewAsType(source, R.id.small_gift_view, "field 'small_gift_view'", ChatRoomSmallGIftView.class);
    target.magicAnimLayout = Utils.findRequiredViewAsType(source, R.id.magic_anim_layout, "field 'magicAnimLayout'", ChatRoomMagicView.class);
    target.drivierIntoView = Utils.findRequiredViewAsType(source, R.id.drivier_view, "field 'drivierIntoView'", DrivierIntoView.class);
    // ConvenientBanner comes from a third-party library, so the element under this ID must be that
    // library's class.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.activity_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.pageIndicators = Utils.findRequiredViewAsType(source, R.id.page_indicator_layout, "field 'pageIndicators'", LinearLayout.class);
    target.testText = Utils.findRequiredViewAsType(source, R.id.test_text, "field 'testText'", AppCompatTextView.class);
    // Builds a list from nine lookups, small_mic_1 through small_mic_9 in that order, so index i
    // holds the view whose ID ends in i + 1. For example, smallMicLayouts.get(0) is small_mic_1
    // and get(8) is small_mic_9. The null filter never drops an entry here, because each required
    // lookup throws instead of returning null. Once the constructor finishes, the list always has
    // nine elements.
    target.smallMicLayouts = Utils.listFilteringNull(new ConstraintLayout[] {
        Utils.findRequiredViewAsType(source, R.id.small_mic_1, "field 'smallMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_2, "field 'smallMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_3, "field 'smallMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_4, "field 'smallMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_5, "field 'smallMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_6, "field 'smallMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_7, "field 'smallMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_8, "field 'smallMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_9, "field 'smallMicLayouts'", ConstraintLayout.class)
    });
    // Uses the same 1-to-9 order as smallMicLayouts, so the small and big layouts for one slot
    // share an index.
    target.bigMicLayouts = Utils.listFilteringNull(new ConstraintLayout[] {
        Utils.findRequiredViewAsType(source, R.id.big_mic_1, "field 'bigMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_2, "field 'bigMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_3, "field 'bigMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_4, "field 'bigMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_5, "field 'bigMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_6, "field 'bigMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_7, "field 'bigMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_8, "field 'bigMicLayouts'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_9, "field 'bigMicLayouts'", ConstraintLayout.class)
    });
    // Every per-slot list is built in the same 1-to-9 order, which keeps them parallel.
    // smallMicImgs.get(3), smallMicStateImgs.get(3) and smallSoundImgs.get(3) all take views whose
    // IDs end in 4. Adding or removing a slot means changing every list together, or equal indexes
    // will stop matching.
    target.smallMicImgs = Utils.listFilteringNull(new CircleImageView[] {
        Utils.findRequiredViewAsType(source, R.id.small_mic_img_1, "field 'smallMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_img_2, "field 'smallMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_img_3, "field 'smallMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_img_4, "field 'smallMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_img_5, "field 'smallMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_img_6, "field 'smallMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_img_7, "field 'smallMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_img_8, "field 'smallMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_mic_img_9, "field 'smallMicImgs'", CircleImageView.class)
    });
    // Parallels smallMicImgs with the big_mic_img IDs, so both lists use index 0 for IDs ending in
    // 1.
    target.bigMicImgs = Utils.listFilteringNull(new CircleImageView[] {
        Utils.findRequiredViewAsType(source, R.id.big_mic_img_1, "field 'bigMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_img_2, "field 'bigMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_img_3, "field 'bigMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_img_4, "field 'bigMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_img_5, "field 'bigMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_img_6, "field 'bigMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_img_7, "field 'bigMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_img_8, "field 'bigMicImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_mic_img_9, "field 'bigMicImgs'", CircleImageView.class)
    });
    // The noble image lists hold AppCompatImageView rather than CircleImageView. The array's
    // element type has to match the class passed to each of its lookups.
    target.smallNobleImgs = Utils.listFilteringNull(new AppCompatImageView[] {
        Utils.findRequiredViewAsType(source, R.id.small_noble_img_1, "field 'smallNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_noble_img_2, "field 'smallNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_noble_img_3, "field 'smallNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_noble_img_4, "field 'smallNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_noble_img_5, "field 'smallNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_noble_img_6, "field 'smallNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_noble_img_7, "field 'smallNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_noble_img_8, "field 'smallNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_noble_img_9, "field 'smallNobleImgs'", AppCompatImageView.class)
    });
    target.bigNobleImgs = Utils.listFilteringNull(new AppCompatImageView[] {
        Utils.findRequiredViewAsType(source, R.id.big_noble_img_1, "field 'bigNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_noble_img_2, "field 'bigNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_noble_img_3, "field 'bigNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_noble_img_4, "field 'bigNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_noble_img_5, "field 'bigNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_noble_img_6, "field 'bigNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_noble_img_7, "field 'bigNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_noble_img_8, "field 'bigNobleImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_noble_img_9, "field 'bigNobleImgs'", AppCompatImageView.class)
    });
    // Per-slot state images live in these nine-entry lists. The single bigMicstateImg bound above
    // has its own ID and is not part of them.
    target.smallMicStateImgs = Utils.listFilteringNull(new AppCompatImageView[] {
        Utils.findRequiredViewAsType(source, R.id.small_micstate_img_1, "field 'smallMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_micstate_img_2, "field 'smallMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_micstate_img_3, "field 'smallMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_micstate_img_4, "field 'smallMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_micstate_img_5, "field 'smallMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_micstate_img_6, "field 'smallMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_micstate_img_7, "field 'smallMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_micstate_img_8, "field 'smallMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.small_micstate_img_9, "field 'smallMicStateImgs'", AppCompatImageView.class)
    });
    target.bigMicStateImgs = Utils.listFilteringNull(new AppCompatImageView[] {
        Utils.findRequiredViewAsType(source, R.id.big_micstate_img_1, "field 'bigMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_micstate_img_2, "field 'bigMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_micstate_img_3, "field 'bigMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_micstate_img_4, "field 'bigMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_micstate_img_5, "field 'bigMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_micstate_img_6, "field 'bigMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_micstate_img_7, "field 'bigMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_micstate_img_8, "field 'bigMicStateImgs'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.big_micstate_img_9, "field 'bigMicStateImgs'", AppCompatImageView.class)
    });
    // Holds LoadingImage views, so every small_sound_img_N element in the layout must be that app
    // class.
    target.smallSoundImgs = Utils.listFilteringNull(new LoadingImage[] {
        Utils.findRequiredViewAsType(source, R.id.small_sound_img_1, "field 'smallSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.small_sound_img_2, "field 'smallSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.small_sound_img_3, "field 'smallSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.small_sound_img_4, "field 'smallSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.small_sound_img_5, "field 'smallSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.small_sound_img_6, "field 'smallSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.small_sound_img_7, "field 'smallSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.small_sound_img_8, "field 'smallSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.small_sound_img_9, "field 'smallSoundImgs'", LoadingImage.class)
    });
    // Mirrors smallSoundImgs for the big layout. As with the other lists, a missing ID anywhere
    // from 1 to 9 aborts the whole binding.
    target.bigSoundImgs = Utils.listFilteringNull(new LoadingImage[] {
        Utils.findRequiredViewAsType(source, R.id.big_sound_img_1, "field 'bigSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.big_sound_img_2, "field 'bigSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.big_sound_img_3, "field 'bigSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.big_sound_img_4, "field 'bigSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.big_sound_img_5, "field 'bigSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.big_sound_img_6, "field 'bigSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.big_sound_img_7, "field 'bigSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.big_sound_img_8, "field 'bigSoundImgs'", LoadingImage.class),
        Utils.findRequiredViewAsType(source, R.id.big_sound_img_9, "field 'bigSoundImgs'", LoadingImage.class)
    });
    // Nine LiveChatView instances, index-aligned with the slot lists above. They come from the
    // numbered live_texture IDs, not from the single liveTexture.
    target.liveChatViews = Utils.listFilteringNull(new LiveChatView[] {
        Utils.findRequiredViewAsType(source, R.id.live_texture_1, "field 'liveChatViews'", LiveChatView.class),
        Utils.findRequiredViewAsType(source, R.id.live_texture_2, "field 'liveChatViews'", LiveChatView.class),
        Utils.findRequiredViewAsType(source, R.id.live_texture_3, "field 'liveChatViews'", LiveChatView.class),
        Utils.findRequiredViewAsType(source, R.id.live_texture_4, "field 'liveChatViews'", LiveChatView.class),
        Utils.findRequiredViewAsType(source, R.id.live_texture_5, "field 'liveChatViews'", LiveChatView.class),
        Utils.findRequiredViewAsType(source, R.id.live_texture_6, "field 'liveChatViews'", LiveChatView.class),
        Utils.findRequiredViewAsType(source, R.id.live_texture_7, "field 'liveChatViews'", LiveChatView.class),
        Utils.findRequiredViewAsType(source, R.id.live_texture_8, "field 'liveChatViews'", LiveChatView.class),
        Utils.findRequiredViewAsType(source, R.id.live_texture_9, "field 'liveChatViews'", LiveChatView.class)
    });
    // These are LinearLayouts, while the single operateLayout bound earlier is a RelativeLayout.
    // Each array's element type follows its own lookups.
    target.operateLayouts = Utils.listFilteringNull(new LinearLayout[] {
        Utils.findRequiredViewAsType(source, R.id.operate_layout_1, "field 'operateLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.operate_layout_2, "field 'operateLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.operate_layout_3, "field 'operateLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.operate_layout_4, "field 'operateLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.operate_layout_5, "field 'operateLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.operate_layout_6, "field 'operateLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.operate_layout_7, "field 'operateLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.operate_layout_8, "field 'operateLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.operate_layout_9, "field 'operateLayouts'", LinearLayout.class)
    });
    // Collects the numbered down-mic buttons. The single downMicBtn above stays a separate field
    // under the downmic_btn ID.
    target.downMicBtns = Utils.listFilteringNull(new AppCompatImageButton[] {
        Utils.findRequiredViewAsType(source, R.id.downmic_btn_1, "field 'downMicBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.downmic_btn_2, "field 'downMicBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.downmic_btn_3, "field 'downMicBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.downmic_btn_4, "field 'downMicBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.downmic_btn_5, "field 'downMicBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.downmic_btn_6, "field 'downMicBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.downmic_btn_7, "field 'downMicBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.downmic_btn_8, "field 'downMicBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.downmic_btn_9, "field 'downMicBtns'", AppCompatImageButton.class)
    });
    // Collects the numbered camera buttons, parallel by index with downMicBtns and operateLayouts.
    target.convertCameraBtns = Utils.listFilteringNull(new AppCompatImageButton[] {
        Utils.findRequiredViewAsType(source, R.id.convert_camera_btn_1, "field 'convertCameraBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.convert_camera_btn_2, "field 'convertCameraBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.convert_camera_btn_3, "field 'convertCameraBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.convert_camera_btn_4, "field 'convertCameraBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.convert_camera_btn_5, "field 'convertCameraBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.convert_camera_btn_6, "field 'convertCameraBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.convert_camera_btn_7, "field 'convertCameraBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.convert_camera_btn_8, "field 'convertCameraBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.convert_camera_btn_9, "field 'convertCameraBtns'", AppCompatImageButton.class)
    });
    // This is the last list. After it the constructor returns, and every field cleared in unbind
    // has been given a view.
    target.liveBtns = Utils.listFilteringNull(new AppCompatImageButton[] {
        Utils.findRequiredViewAsType(source, R.id.live_btn_1, "field 'liveBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.live_btn_2, "field 'liveBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.live_btn_3, "field 'liveBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.live_btn_4, "field 'liveBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.live_btn_5, "field 'liveBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.live_btn_6, "field 'liveBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.live_btn_7, "field 'liveBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.live_btn_8, "field 'liveBtns'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.live_btn_9, "field 'liveBtns'", AppCompatImageButton.class)
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the stored activity into a local so the field can be nulled before the clearing
    // starts.
    ChatRoomNewActivity target = this.activity;
    // A second call finds null and throws, so each binding must be unbound exactly once. A binding
    // whose constructor threw cannot be unbound at all, since no instance was returned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so from here on the binding no longer points at
    // the activity and a repeat call fails at the check above.
    this.activity = null;

    // Nulls each field the constructor set, in the same order, so the activity stops holding views
    // of the old hierarchy. Activity code that reads these fields afterwards gets null and must
    // not assume a view is there.
    target.rootView = null;
    target.activityBack = null;
    target.familyName = null;
    target.familyMember = null;
    target.clanLevelText = null;
    target.moreBtn = null;
    target.followClanBtn = null;
    target.nick_id = null;
    target.clanTaskLayout = null;
    target.onlineNum = null;
    target.roomRakLayout = null;
    target.rankGoldText = null;
    target.smallMicLayout = null;
    target.bigMicLayout = null;
    target.expandShrinkBtn = null;
    target.liveMicLayout = null;
    target.liveMicImg = null;
    target.liveTexture = null;
    target.bigMicstateImg = null;
    target.operateLayout = null;
    target.downMicBtn = null;
    target.convertCameraBtn = null;
    target.chatMemberRecyc = null;
    target.animation_giftMessage = null;
    target.chat_listView = null;
    target.chat_panel = null;
    // chat_back is cleared like the typed fields, even though it was bound as a plain View.
    target.chat_back = null;
    target.join_room_msg = null;
    target.precious_drivier_view = null;
    target.nobleJoinRoomLayout = null;
    target.broadcast_info_src = null;
    target.marqueeView = null;
    target.animation_wodMessage = null;
    target.chat_voice = null;
    target.chat_mic = null;
    target.commonBtn = null;
    target.luckNumBtn = null;
    target.luckyNumGoldText = null;
    target.callClanMember = null;
    target.precious_gift_view = null;
    target.World_gift_view = null;
    target.small_gift_view = null;
    target.magicAnimLayout = null;
    target.drivierIntoView = null;
    target.convenientBanner = null;
    target.pageIndicators = null;
    target.testText = null;
    // Drops each list reference as a whole. The lists are not emptied, so anything else still
    // holding one keeps its nine views.
    target.smallMicLayouts = null;
    target.bigMicLayouts = null;
    target.smallMicImgs = null;
    target.bigMicImgs = null;
    target.smallNobleImgs = null;
    target.bigNobleImgs = null;
    target.smallMicStateImgs = null;
    target.bigMicStateImgs = null;
    target.smallSoundImgs = null;
    target.bigSoundImgs = null;
    target.liveChatViews = null;
    target.operateLayouts = null;
    target.downMicBtns = null;
    target.convertCameraBtns = null;
    // This is the last field. A new field bound in the constructor needs a matching line here, or
    // the activity keeps that view after unbind.
    target.liveBtns = null;
  }
}
