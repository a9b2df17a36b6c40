/*
 * Shows the prize grid and the spin price, and asks the room model for a spin when the button is
 * pressed. The button stays disabled from the tap until a callback answers, so only one spin is
 * requested at a time. onWheelSpin stores the won slot and rebinds the grid, which paints that
 * slot pink. The rate list sets the grid's size and texts, while the prize list supplies images by
 * index.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.DialBitmap;
import com.simple.tok.bean.LuckyWheelInfo;
import com.simple.tok.callback.misc.LuckyWheelCallback;
import com.simple.tok.model.impl.RoomActivityModel;
import com.simple.tok.utils.ToastUtils;

import java.util.List;

/**
 * The room's lucky wheel: its prizes with their descriptions and the price of a spin. A spin is
 * paid on the server, which names the prize slot; that slot is marked and its prize told.
 */
public class LuckyWheelDialog extends Dialog implements LuckyWheelCallback {

    private final String clanId;
    private final String price;
    /**
     * Prize images, each tagged with the grid position it belongs to, so their order in this list
     * does not matter.
     */
    private final List<DialBitmap> prizes;
    private final List<LuckyWheelInfo> rates;
    /**
     * Slot of the last prize won; -1 matches no position, so no cell is highlighted before the
     * first spin.
     */
    private int wonPosition = -1;
    private RecyclerView prizeList;
    private Button spinButton;

    public LuckyWheelDialog(Context context, String clanId, String price, List<DialBitmap> prizes, List<LuckyWheelInfo> rates) {
        super(context);
        this.clanId = clanId;
        this.price = price;
        this.prizes = prizes;
        this.rates = rates;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_wheel);
        TextView priceText = findViewById(R.id.tv_price_lucky_wheel);
        priceText.setText(getContext().getString(R.string.lucky_wheel_price, price));
        prizeList = findViewById(R.id.rv_prizes_lucky_wheel);
        // Four columns, so eight rates fill two rows.
        prizeList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        prizeList.setAdapter(new PrizeAdapter());
        spinButton = findViewById(R.id.btn_spin_lucky_wheel);
        spinButton.setOnClickListener(v -> {
            // Disabled before the request so a second tap cannot start another spin; both
            // onWheelSpin and onWheelError enable it again.
            spinButton.setEnabled(false);
            // This dialog is the callback, so the answer comes back through onWheelSpin or
            // onWheelError.
            new RoomActivityModel().spinLuckyWheel(clanId, this);
        });
    }

    @Override
    public void onWheelSpin(int position) {
        spinButton.setEnabled(true);
        wonPosition = position;
        // A full rebind moves the highlight: the old cell loses its colour and the won cell gains
        // it.
        prizeList.getAdapter().notifyDataSetChanged();
        // A slot outside the rate list still clears the highlight but shows no toast; for example,
        // position 8 with eight rates shows nothing.
        if (position >= 0 && position < rates.size()) {
            ToastUtils.getInstance().showShortToastText(rates.get(position).getDesc());
        }
    }

    /** The spin was refused, with the server's message. */
    @Override
    public void onWheelError(String code, String message) {
        spinButton.setEnabled(true);
        ToastUtils.getInstance().showShortToastText(message);
    }

    /** The prizes were already loaded by the room before this dialog opened. */
    @Override
    public void onWheelPrizes(String gold, List<LuckyWheelInfo> list) {
    }

    private class PrizeAdapter extends RecyclerView.Adapter<PrizeAdapter.PrizeHolder> {
        @Override
        public PrizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PrizeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_wheel, parent, false));
        }

        @Override
        public void onBindViewHolder(PrizeHolder holder, int position) {
            // Scans every prize for the one whose index equals this position; if more than one
            // matches, the last one sets the image.
            for (DialBitmap prize : prizes) {
                if (prize.getIndex() == position) holder.image.setImageBitmap(prize.getBitmap());
            }
            holder.desc.setText(rates.get(position).getDesc());
            // Colour 0 is fully transparent, which clears any pink left on a recycled holder that
            // showed the won slot.
            holder.itemView.setBackgroundColor(position == wonPosition
                    ? ContextCompat.getColor(getContext(), R.color.themePink) : 0);
        }

        @Override
        public int getItemCount() {
            // The rate list sets the cell count, not the prize list, so every cell has a
            // description to show.
            return rates.size();
        }

        class PrizeHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView desc;

            PrizeHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_prize_lucky_wheel);
                desc = itemView.findViewById(R.id.tv_desc_lucky_wheel);
            }
        }
    }
}
