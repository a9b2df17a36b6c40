/*
 * Single text view listing who liked a post: a like icon followed by each liker's name, comma
 * separated, where each name is a clickable span that reports its DynamicLike to
 * OnLikeClickListener. setList stores the list and populate builds the text, so nothing changes on
 * screen until populate runs. Every constructor sets the same background color and vertical
 * centering.
 */
package com.simple.tok.ui.view.ninegrid;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.bean.DynamicLike;

import java.util.List;

/**
 * 点赞列表的自定义View
 */
public class LikesView extends AppCompatTextView {

    /**
     * Read when a name is tapped, so it may be set after populate; while it is null, taps do
     * nothing.
     */
    private OnLikeClickListener likeClickListener;
    private List<DynamicLike> likes;
    private Context context;

    public interface OnLikeClickListener {
        void onLikeClick(DynamicLike like);
    }

    public void setLikeClickListener(OnLikeClickListener onClikcLikeName) {

        this.likeClickListener = onClikcLikeName;
    }

    public LikesView(Context context) {
        this(context, null);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.setting_background));
        setGravity(Gravity.CENTER_VERTICAL);

    }

    public LikesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.setting_background));
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public LikesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.setting_background));
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private SpannableString createLikeIcon() {
        // Two spaces: the image replaces the first and the second leaves a gap before the first
        // name. Flag 1 is ImageSpan's ALIGN_BASELINE.
        SpannableString spannableString = new SpannableString("  ");
        try {
            spannableString.setSpan(new ImageSpan(getContext(), R.mipmap.ic_like_dynamic, 1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
        return spannableString;
    }

    public void populate() {
        // A null or empty list leaves the current text and movement method as they are.
        if (likes != null && likes.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(createLikeIcon());
            for (int i = 0; i < likes.size(); i++) {
                DynamicLike like = likes.get(i);
                builder.append(userNameSpan(like.getUserName(), like));
                // Example: likes A, B, C give the icon then "A , B , C " with one trailing space.
                if (i != likes.size() - 1) {
                    builder.append(" , ");
                } else {
                    builder.append(" ");
                }
            }
        setText(builder);
        // A movement method lets the clickable name spans receive touches; it is given the press
        // color.
        setMovementMethod(new LikePressMovementMethod(R.color.press_color));

        }
    }


    /**
     * Same pattern as the comment name span: the whole name is clickable, recolored and not
     * underlined.
     */
    public SpannableString userNameSpan(String userName, final DynamicLike like) {
        final SpannableString spanableUserName = new SpannableString(userName);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (likeClickListener != null) {
                    likeClickListener.onLikeClick(like);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_387dcc));
                ds.setUnderlineText(false);
            }
        };
        spanableUserName.setSpan(clickableSpan, 0, spanableUserName.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableUserName;
    }

    /**
     * Stores the reference only; call populate to show it.
     */
    public void setList(List<DynamicLike> list) {
        this.likes = list;

    }
}
