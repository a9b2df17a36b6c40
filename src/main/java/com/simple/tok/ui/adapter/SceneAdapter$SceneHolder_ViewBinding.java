/*
 * Fills the eight view fields of a SceneAdapter.SceneHolder from one scene card's view tree and
 * clears them again on unbind. Construction must come first, and unbind may run only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class SceneAdapter$SceneHolder_ViewBinding implements Unbinder {
	/**
	 * Set to null on unbind, which is how a repeated call is detected.
	 */
	private SceneAdapter.SceneHolder holder;

	@UiThread
	public SceneAdapter$SceneHolder_ViewBinding(SceneAdapter.SceneHolder target, View source) {
		this.holder = target;
		// Each view is looked up by id and cast to the given class. The quoted name appears in the
		// error if the view is missing or of another type; ivHeadPic must be a CircleImageView.
		target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
		target.ivHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'ivHeadPic'", CircleImageView.class);
		target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
		target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender_label, "field 'ivGender'", ImageView.class);
		target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
		target.anchorImg = Utils.findRequiredViewAsType(source, R.id.anchor_img, "field 'anchorImg'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SceneAdapter.SceneHolder holder = this.holder;
		// A second unbind throws rather than clearing again.
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// The reference is dropped first, so the binding no longer holds the holder or its
			// views.
			this.holder = null;
			holder.ivShow = null;
			holder.ivHeadPic = null;
			holder.tvCity = null;
			holder.tvName = null;
			holder.tvAge = null;
			holder.ivGender = null;
			holder.ivFavorite = null;
			holder.anchorImg = null;
		}
	}
}
