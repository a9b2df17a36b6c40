/*
 * Shows a horizontal strip of games in a RecyclerView, one row per Game with a rounded picture and
 * a start button. Binding loads the game image from its raw URL and reports start button taps to
 * an OnItemActionListener together with the row position, which matches the games index. setGames
 * replaces the list and redraws.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Game;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.ui.view.round.RoundedImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.List;

import analytics.sdk.autotrack.click.ClickTracker;

public class GameHorizontalAdapter extends RecyclerView.Adapter<GameHorizontalAdapter.GameHolder> {
    private Context context;
    private List<Game> games;
    private LayoutInflater inflater;
    private OnItemActionListener listener;

    public GameHorizontalAdapter(Context context, List<Game> games, OnItemActionListener listener) {
        this.context = context;
        this.games = games;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public Game getGame(int position) {
        return games.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull GameHolder holder, final int position) {
        Game game = games.get(position);
        GlideImageUtils.loadUrlRoundedView(context,
                ApiUrls.buildImageRawUrl(game.getGamePicUrl()),
                holder.gameImage);
        holder.gameStartBtn.setOnClickListener(v -> {
            ClickTracker.trackViewClick(v);
            if (listener != null) {
                // The start button is reported through onItemLongClick, so the listener's
                // long-click handler runs for a plain tap; the position can be passed to getGame.
                listener.onItemLongClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = inflater.inflate(R.layout.item_game_horizontal, parent, false);
        return new GameHolder(row);
    }

    public void setGames(List<Game> games) {
        // The list must be non-null because getItemCount reads its size; it is kept by reference,
        // so outside edits show up after the next redraw.
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    class GameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_img)
        RoundedImageView gameImage;
        @BindView(R.id.game_start_btn)
        Button gameStartBtn;

        public GameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
