/*
 * Shows user cards in a RecyclerView, each with avatar, cover image, name, age, anchor badge,
 * gender icon, city and a favorite toggle. The adapter reads straight from the list it was given
 * or last passed to setData, so changes to that list show only after a notify call. A tap on the
 * favorite icon flips the item's flag in place, redraws the list, and then reports through
 * OnLikeListener. A tap on the card goes to the OnChildActionListener.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.auto.track.click.ClickTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.bean.UserList;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneHolder> {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list is held by reference; getItemCount and onBindViewHolder read it directly.
	 */
	private List<UserList> data;
	private OnLikeListener likeListener;
	private OnChildActionListener itemClickListener;
	public SceneAdapter(Context mContext, List<UserList> mDatas) {
		context = mContext;
		inflater = LayoutInflater.from(mContext);
		data = mDatas;
	}

	@Override
	public SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.scene_item, parent, false);
		return new SceneHolder(view);
	}

	@Override
	public void onBindViewHolder(final SceneHolder viewHolder, final int position) {
		final UserList user = data.get(position);
		// The avatar is loaded cropped to a circle and the cover in the default style. Both URLs
		// pass through ApiUrls.buildImageWebpUrl.
		GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(user.avatar), viewHolder.ivHeadPic);
		GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(user.cover_img), viewHolder.ivShow);
		viewHolder.tvName.setText(user.nick_name);
		viewHolder.tvAge.setText(user.age);

		if (user.is_anchor){
			viewHolder.anchorImg.setVisibility(View.VISIBLE);
		}else {
			// GONE also removes the badge's space, unlike INVISIBLE.
			viewHolder.anchorImg.setVisibility(View.GONE);
		}

		switch (user.gender) {
			case "female":
				viewHolder.ivGender.setImageResource(R.mipmap.ic_female_select);
				break;
			case "male":
				viewHolder.ivGender.setImageResource(R.mipmap.ic_male_select);
				break;
		}
		// The city is split on single spaces and its second part shown, so "Guangdong Shenzhen"
		// shows "Shenzhen". A one-word city falls back to R.string.mars.
		String[] tempCity = user.city.split(" ");
		if (tempCity.length < 2)
			viewHolder.tvCity.setText(R.string.mars);
		else
			viewHolder.tvCity.setText(tempCity[1]);
		// is_favorite is a string, and only "true" in any letter case parses as true. Null or any
		// other text counts as not favorite.
		final boolean isFavorite = Boolean.parseBoolean(user.is_favorite);
		viewHolder.ivFavorite.setSelected(isFavorite);
		viewHolder.ivFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracker.trackClick(v);

				// For example, with "true" stored, a tap writes "false", redraws every row, and
				// passes false to the like listener.
				user.is_favorite = Boolean.toString(!isFavorite);
				notifyDataSetChanged();
				if (likeListener != null)
					likeListener.onLike(position, !isFavorite);
			}
		});

        // 添加item点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                itemClickListener.onChildAction(v, position);
            }
        });
	}

    public void setData(List<UserList> mDatas) {
		data = mDatas;
		// The whole list is redrawn, since the new list may differ at every position.
		notifyDataSetChanged();
	}

	public void setOnChildActionListener(OnChildActionListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

	public void setOnLikeListener(OnLikeListener onLikeListener) {
		this.likeListener = onLikeListener;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	class SceneHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_show)
		ImageView ivShow;
		@BindView(R.id.iv_head_pic)
		CircleImageView ivHeadPic;
		@BindView(R.id.tv_city)
		TextView tvCity;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_age)
		TextView tvAge;
		@BindView(R.id.iv_gender_label)
		ImageView ivGender;
		@BindView(R.id.iv_favorite)
		ImageView ivFavorite;
		@BindView(R.id.anchor_img)
		ImageView anchorImg;

		public SceneHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Receives the tapped row's position and the favorite state after the tap.
	 */
	public interface OnLikeListener {
		void onLike(int position, boolean isFavorite);
	}

}
