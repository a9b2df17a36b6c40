/*
 * Adapter for the clan card stack: each card shows a clan's avatar, name, description and liveness
 * value, with a background picked by the liveness level, and a tap tries to enter that clan's chat
 * room. The list passed in is kept, not copied, and addClans appends to it and shuffles it in
 * place, so anything else holding the same list sees the new order. ButterKnife fills the holder's
 * views, and the attach and detach hooks start and stop the loading animation on the activity
 * icon.
 */
package com.simple.tok.ui.view.momo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.ui.view.LoadingImage;
import com.simple.tok.utils.GlideImageUtils;

import java.util.Collections;
import java.util.List;

public class TanTanAdapter extends RecyclerView.Adapter<TanTanAdapter.TanTanHolder> {

    private LayoutInflater layoutInflater;
    /**
     * The caller's list object; getItemCount reads its size, so removals made elsewhere show after
     * a notify.
     */
    private List<ClanInfo> clanInfos;
    private Context context;

    public TanTanAdapter( Context context, List<ClanInfo> clanInfos) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.clanInfos = clanInfos;
    }

    public void addClans(List<ClanInfo> clanInfos) {
        this.clanInfos.addAll(clanInfos);
        // The whole list is shuffled, not only the new items, so cards already present may change
        // order.
        Collections.shuffle(this.clanInfos);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TanTanHolder holder, int position) {
        ClanInfo clanInfo = clanInfos.get(position);
        GlideImageUtils.loadUrlRoundedCorners(context, ApiUrls.buildImageWebpUrl(clanInfo.getAvatar()), holder.imageView);
        holder.clanNameTv.setText(clanInfo.getNick_name());
        holder.clanDescTv.setText(clanInfo.getClan_info());
        // The raw text is shown unchanged; the number is parsed only to choose the background.
        holder.activeValueTv.setText(clanInfo.getLiveness_num());
        if (!TextUtils.isEmpty(clanInfo.getLiveness_num())) {
            // Bands are below 300, 300 to 799, and 800 or more; for example 500 picks the middle
            // background.
            int level = Integer.parseInt(clanInfo.getLiveness_num());
            if (level < 300) {
                holder.activeBg.setBackgroundResource(R.mipmap.active_value_bg_299);
            } else if (level < 800) {
                holder.activeBg.setBackgroundResource(R.mipmap.active_value_bg_3_800);
            } else {
                holder.activeBg.setBackgroundResource(R.mipmap.active_value_bg_800);
            }
        }
        // A new listener is set on every bind, so a tap always uses the clan currently bound to
        // this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                showRoomDialog(context, clanInfo.get_id());
            }
        });
    }

    @NonNull
    @Override
    public TanTanHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_clanpic_mode, viewGroup, false);
        return new TanTanHolder(view);
    }

    @Override
    public int getItemCount() {
        return clanInfos.size();
    }

    /**
     * The fields stay non-private because the binding class assigns them directly.
     */
    class TanTanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clan_cover_img)
        AppCompatImageView imageView;
        @BindView(R.id.active_bg)
        LinearLayout activeBg;
        @BindView(R.id.active_img)
        LoadingImage activeImg;
        @BindView(R.id.active_value_tv)
        TextView activeValueTv;
        @BindView(R.id.clan_name_tv)
        TextView clanNameTv;
        @BindView(R.id.clan_desc_tv)
        TextView clanDescTv;

        public TanTanHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TanTanHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The loading animation is started here and stopped in onViewDetachedFromWindow. The two must stay paired so
        // recycled holders don't keep animating.
        holder.activeImg.startLoading();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TanTanHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.activeImg.stopLoading();
    }

    /**
     * Passes the room id to ChatRoomEntrance; when it calls onPassed, a RoomPasswordDialog is
     * shown and given this same listener. The other callbacks do nothing.
     */
    private void showRoomDialog(Context context, String roomid) {
        ChatRoomEntrance.getInstance().enterRoom(false, roomid, context, new ChatRoomEntrance.EnterRoomListener() {
                        @Override
                        public void onPassed(boolean isSkip, String roomId) {
                            new RoomPasswordDialog(context,isSkip,roomId,this).show();
                        }
                        @Override
                        public void onSuccess2() {

                        }
                        @Override
                        public void onSkipped(String s) {
                        }
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onFailed() {
                        }
                    });
    }
}
