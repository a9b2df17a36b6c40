/*
 * Builds its views in the constructor, so setData can be called before the dialog is shown and
 * again for each new packet. The open button asks the chat room manager to take a share of the
 * packet whose id was last set. A success answer refills this same dialog through setData, and an
 * error enables the button again and shows the message. The takers live in a list owned by the
 * dialog, which the adapter reads.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.RedpacketInfo;
import com.simple.tok.callback.misc.RedpacketCallback;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.room.ChatRoomManager;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A room red packet after it was opened: its gold, how many of its shares are taken, and who took
 * how much, with a button to take a share while the user may (status "0"). The room keeps one
 * instance and fills it again for each packet.
 */
public class RedPacketRoomDialog extends Dialog {

    private final TextView goldText;
    private final TextView countText;
    private final Button openButton;
    /**
     * Id of the packet shown now; only setData sets it, and the open button sends it.
     */
    private String redPacketId;
    /**
     * Owned by the dialog and refilled in place, so the adapter always reads this same list.
     */
    private final List<RedpacketInfo> grabs = new ArrayList<>();
    private final RecyclerView.Adapter<GrabHolder> adapter;

    public RedPacketRoomDialog(Context context) {
        super(context);
        // The layout is set up in the constructor instead of onCreate, so the views already exist
        // when setData runs before show.
        setContentView(R.layout.dialog_red_packet_room);
        goldText = findViewById(R.id.tv_gold_red_packet);
        countText = findViewById(R.id.tv_count_red_packet);
        findViewById(R.id.iv_close_red_packet).setOnClickListener(v -> dismiss());
        openButton = findViewById(R.id.btn_open_red_packet);
        openButton.setOnClickListener(v -> {
            // Disabled until the server answers, so one tap makes one request; setData or the
            // error path enables it again.
            openButton.setEnabled(false);
            ChatRoomManager.getInstance().openRedPacket(redPacketId, new RedpacketCallback() {
                @Override
                public void onRedpacketList(View view, String id, String status, String gold, String totalCount,
                                            String gotCount, List<RedpacketInfo> list) {
                    // A successful take returns the packet's new state and redraws this dialog;
                    // the new status then decides whether the button stays visible.
                    setData(id, status, gold, totalCount, gotCount, list);
                }

                @Override
                public void onRedpacketError(View view, String code, String message) {
                    openButton.setEnabled(true);
                    ToastUtils.getInstance().showShortToastText(message);
                }
            });
        });
        RecyclerView list = findViewById(R.id.rv_red_packet);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<GrabHolder>() {
            @Override
            public GrabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GrabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_info, parent, false));
            }

            @Override
            public void onBindViewHolder(GrabHolder holder, int position) {
                RedpacketInfo grab = grabs.get(position);
                GlideImageUtils.loadUrlCircle(getContext(), ApiUrls.buildImageWebpUrl(grab.getAvatar()), holder.avatar);
                holder.name.setText(grab.getNick_name());
                holder.gold.setText(grab.getGold());
            }

            @Override
            public int getItemCount() {
                return grabs.size();
            }
        };
        list.setAdapter(adapter);
    }

    /**
     * Fills the dialog with one packet: its gold left, its shares and its takers; the status says
     * whether the user may still take a share.
     */
    public void setData(String redPacketId, String status, String gold, String totalCount, String gotCount, List<RedpacketInfo> infoList) {
        this.redPacketId = redPacketId;
        // Only status "0" shows the button; any other value, null included, hides it.
        openButton.setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);
        // Enabled again each time, so a button left disabled by an earlier request works for the
        // new packet.
        openButton.setEnabled(true);
        goldText.setText(gold);
        // gotCount goes into the format first and totalCount second, giving taken shares over
        // total shares.
        countText.setText(getContext().getString(R.string.red_packet_count, gotCount, totalCount));
        // Cleared before the copy so takers from an earlier packet never remain; a null list
        // leaves the list empty.
        grabs.clear();
        if (infoList != null) grabs.addAll(infoList);
        adapter.notifyDataSetChanged();
    }

    static class GrabHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final TextView name;
        final TextView gold;

        GrabHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_head_red_packet_info);
            name = itemView.findViewById(R.id.tv_name_red_packet_info);
            gold = itemView.findViewById(R.id.tv_gold_red_packet_info);
        }
    }
}
