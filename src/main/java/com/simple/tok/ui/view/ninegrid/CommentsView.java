/*
 * Vertical list of comment lines: setList stores the comments, and populate removes all children
 * and adds one TextView per comment. Each line reads user name, " : ", then the content; the name
 * is a clickable span that reports onUserNameClick, and a click on the TextView reports
 * onContentClick with the comment's index. The listener field is read only when a click happens,
 * so it can be set before or after populate.
 */
package com.simple.tok.ui.view.ninegrid;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.simple.tok.R;
import com.simple.tok.bean.DynamicComment;

import java.util.List;

public class CommentsView extends LinearLayoutCompat {


    /**
     * Optional; while it is null, clicks do nothing.
     */
    private OnCommentClickListener itemClickListener;
    private List<DynamicComment> comments;
    private Context context;

    public interface OnCommentClickListener {
        void onUserNameClick(DynamicComment comment);

        void onContentClick(int position, DynamicComment comment);
    }

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.context = context;
    }

    /**
     * Must be called after setList, which alone changes nothing on screen; a null or empty list
     * leaves the view with no children.
     */
    public void populate() {
        removeAllViews();
        if (comments != null && comments.size() > 0) {
            // One LayoutParams object is shared by all lines, giving each 10 px above and below.
            LayoutParams p = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            p.setMargins(0, 10, 0, 10);
            for (int i = 0; i < comments.size(); i++) {
                View view = createCommentView(i, comments.get(i));
                if (view == null) {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
                // Passing index i keeps the children in list order.
                addView(view, i, p);
            }
        }
    }

    private View createCommentView(final int position, final DynamicComment dynamicComment) {
        TextView textView = new TextView(context);
        textView.setTextSize(15);
        // The same color value contentSpan uses for content text.
        textView.setTextColor(0xff686868);
        textView.setBackgroundResource(R.drawable.linear_selector);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only the name gets a span; the separator and content are appended as plain text.
        builder.append(userNameSpan(dynamicComment.getUserName(), dynamicComment));
        builder.append(" : ");
        builder.append(dynamicComment.getContent());
        textView.setText(builder);
        textView.setHighlightColor(this.getResources().getColor(R.color.press_color));
        // A movement method is needed for the ClickableSpan on the name to receive touches; this
        // one is given the press color.
        textView.setMovementMethod(new TextPressMovementMethod(R.color.press_color));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (CommentsView.this.itemClickListener != null) {
                    CommentsView.this.itemClickListener.onContentClick(position, dynamicComment);
                }
            }
        });
        return textView;
    }

    /**
     * The span covers the whole name and checks the listener at click time; updateDrawState
     * recolors the name and removes the underline ClickableSpan draws by default.
     */
    public SpannableString userNameSpan(String userName, final DynamicComment dynamicComment) {
        final SpannableString spanableUserName = new SpannableString(userName);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (CommentsView.this.itemClickListener != null) {
                    CommentsView.this.itemClickListener.onUserNameClick(dynamicComment);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(CommentsView.this.getResources().getColor(R.color.color_387dcc));
                ds.setUnderlineText(false);
            }
        };
        spanableUserName.setSpan(clickableSpan, 0, spanableUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableUserName;
    }

    /**
     * Wraps the whole content in one clickable span that reports onContentClick with the given
     * position, drawn in the content color without underline.
     */
    public SpannableString contentSpan(final DynamicComment dynamicComment,
            final int position) {
        final SpannableString spanableUserName = new SpannableString(dynamicComment.getContent());
        spanableUserName.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (CommentsView.this.itemClickListener != null) {
                    CommentsView.this.itemClickListener.onContentClick(position,
                            dynamicComment);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff686868);
                ds.setUnderlineText(false);
            }
        }, 0, spanableUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableUserName;
    }

    /**
     * Keeps a reference, not a copy; changes show only after populate.
     */
    public void setList(List<DynamicComment> list) {
        this.comments = list;
    }


    public void setOnItemClickListener(OnCommentClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
