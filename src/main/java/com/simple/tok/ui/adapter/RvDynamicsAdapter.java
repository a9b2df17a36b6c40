/*
 * Feeds a RecyclerView from a list of Dynamic items, each showing author name and avatar, text
 * that folds beyond six lines, an image grid, likes and comments. RecyclerView reaches the binding
 * through the payload overload of onBindViewHolder: a full bind fills the row and wires every
 * click listener to that row's position, while payload 1 only refreshes the likes area. Like,
 * comment, delete and block actions go through the DynamicController, and its callbacks edit the
 * shared dynamics list in place before notifying the rows that changed. Besides the list, each
 * Dynamic keeps its measured fold state, which later binds reuse.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Dynamic;
import com.simple.tok.bean.DynamicComment;
import com.simple.tok.bean.DynamicLike;
import com.simple.tok.dynamic.DynamicCallback;
import com.simple.tok.dynamic.DynamicCommentCallback;
import com.simple.tok.dynamic.DynamicDeleteCallback;
import com.simple.tok.dynamic.DynamicPostCallback;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.DynamicController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.ItemSelectListener;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.view.ninegrid.CommentsView;
import com.simple.tok.ui.view.ninegrid.LikesView;
import com.simple.tok.ui.view.ninegrid.NineGridTestLayout;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class RvDynamicsAdapter extends RecyclerView.Adapter<RvDynamicsAdapter.DynamicsHolder> {

    /**
     * Payload sent with notifyItemChanged after a like change; onBindViewHolder compares the first
     * payload with 1 to take the likes-only refresh path.
     */
    private final int lineOneState = 1;

    /**
     * Line count above which text is cut and the toggle shown: a 9-line text is capped to 6 lines,
     * while a 6-line text is shown whole with no toggle.
     */
    private final int maxCollapsedLines = 6;

    /**
     * Value of Dynamic.getContentLine before the text has been measured; bindExpandableContent
     * measures only in this state.
     */
    private final int unsetLine = -1;

    /**
     * Fold states stored on each Dynamic: 1 means the text fits, 2 means it is cut to six lines
     * with the expand label, and 3 means it is fully shown with the collapse label. They must stay
     * compile-time constants because bindExpandableContent switches on them.
     */
    private final int collapsedState = 1;
    private final int expandedState = 2;
    private final int fullyExpandedState = 3;

    private Context context;
    /**
     * Edited in place by addComment, updateLikeState, removeComment and removeDynamicAt, so it
     * must be mutable and its indexes must match adapter positions.
     */
    private List<Dynamic> dynamics;
    private ItemSelectListener adapterListener;

    private DynamicController dynamicController;

    public RvDynamicsAdapter(Context context, List<Dynamic> dynamicsLists, DynamicController dynamicController, ItemSelectListener dynamicAdpaterListener) {
        this.context = context;
        this.dynamics = dynamicsLists;
        this.dynamicController = dynamicController;
        this.adapterListener = dynamicAdpaterListener;
    }

    /**
     * Appends to the current list, so that list must be mutable and non-null; every row is
     * rebound, not only the new range.
     */
    public void addDynamics(List<Dynamic> dynamicsLists) {
        this.dynamics.addAll(dynamicsLists);
        notifyDataSetChanged();
    }

    /**
     * On success the returned comment is appended to the Dynamic at the position the callback
     * reports; on failure only the error text is shown and nothing changes.
     */
    public void submitComment(String dynamicId, String text, int position) {
        dynamicController.replyComment(dynamicId, text, position, new DynamicCommentCallback() {
            @Override
            public void onCommentFailed(int postion, String errorMessage) {
                ToastUtils.getInstance().showShortToastText(errorMessage);
            }

            @Override
            public void onCommentSent(int position, DynamicComment dynamicComment) {
                ToastUtils.getInstance().showShortToastResId(R.string.comment_success);
                addComment(position, dynamicComment);
            }

            @Override
            public void onCommentDeleted(int postion, DynamicComment dynamicComment) {

            }
        });
    }

    /**
     * Creates the comment list when the Dynamic has none, then fully rebinds the row with no
     * payload, so the comments view is shown and the listeners are wired again.
     */
    private void addComment(int position, DynamicComment comment) {
        Dynamic dynamic = dynamics.get(position);
        if (dynamic.getComments() == null) {
            dynamic.setComments(new ArrayList<>());
        }
        dynamic.getComments().add(comment);
        notifyItemChanged(position);
    }

    /**
     * Returns null for -1, which is RecyclerView.NO_POSITION; any other out-of-range position
     * throws from List.get.
     */
    public Dynamic getDynamic(int position) {
        if (position != -1) {
            return dynamics.get(position);
        }
        return null;
    }

    /**
     * RecyclerView calls the payload overload below, which does all the binding, so this overload
     * stays empty.
     */
    @Override
    public void onBindViewHolder(@NonNull DynamicsHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicsHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. A non-empty one is a partial update keyed by
        // its first element, and any value other than 1 leaves the row as it was.
        if (payloads != null && !payloads.isEmpty()) {
            Integer flag = (int) payloads.get(0);
            if (flag == 1) {
                updateLikes(holder, position);
            }
        } else {
            bindDynamic(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is replaced with an empty one here, so the adapter reports zero rows instead
        // of failing.
        if (dynamics == null) {
            dynamics = new ArrayList<>();
        }
        return dynamics.size();
    }

    @NonNull
    @Override
    public DynamicsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_dynamics, parent, false);
        return new DynamicsHolder(v);
    }

    /**
     * Replaces the list reference; later in-place edits act on the list passed in.
     */
    public void setDynamics(List<Dynamic> dynamicsLists) {
        this.dynamics = dynamicsLists;
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so the companion binding class can assign them directly.
     */
    class DynamicsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dynamics_item_avatar)
        AppCompatImageView avatar;

        @BindView(R.id.dynamics_item_name)
        AppCompatTextView name;

        @BindView(R.id.special_icon)
        AppCompatImageView specialIcon;

        @BindView(R.id.dynamics_item_content)
        AppCompatTextView content;

        @BindView(R.id.tv_expand_or_collapse)
        AppCompatTextView expandOrCollapseText;

       @BindView(R.id.dynamics_item_shield)
        AppCompatImageButton shieldBtn;

        @BindView(R.id.dynamics_item_commentpic)
        AppCompatImageButton commentBtn;

        @BindView(R.id.dynamics_item_like)
        AppCompatImageButton likeBtn;

        @BindView(R.id.dynamics_item_friend_pic)
        NineGridTestLayout nineGridTestLayout;

        @BindView(R.id.dynamics_item_txt)
        LikesView likesView;

        @BindView(R.id.dynamics_item_comments)
        CommentsView comments;

        @BindView(R.id.dynamics_item_time)
        AppCompatTextView time;

        @BindView(R.id.delete_dynamic_btn)
        AppCompatTextView delDynamicBtn;


        public DynamicsHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching _ViewBinding class, which fills every @BindView
            // field from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * True when the given id equals the logged-in user's id, or when DeviceUtils.isSpecialTarget
     * accepts that logged-in id; both tests are false while InfoDetail._id is null. It decides who
     * sees the delete button and the comment delete menu.
     */
    private boolean isCurrentUser(String userId) {
        return (InfoDetail._id != null && userId.equals(InfoDetail._id))
                || (InfoDetail._id != null && DeviceUtils.isSpecialTarget(InfoDetail._id));
    }

    /**
     * Disables the tapped button until the controller answers, so repeated taps cannot send
     * overlapping requests. The request asks for the opposite of the current flag, and both
     * outcome paths enable the button again.
     */
    private void toggleLike(String dynamicId, boolean isLiked, int position, View view) {
        view.setEnabled(false);
        boolean shouldLike = !isLiked;
        if (shouldLike) {
            MobclickAgent.onEvent(context, "clicklike");
        } else {
            MobclickAgent.onEvent(context, "clickCancellike");
        }
        // The state written back comes from the callback's isLike and position, not from the
        // values sent.
        dynamicController.likeDynamic(dynamicId, shouldLike, position, new DynamicPostCallback() {
            @Override
            public void onLikeFailed(String errorMessage) {
                ToastUtils.getInstance().showShortToastText(errorMessage);
                view.setEnabled(true);
            }

            @Override
            public void onDynamicLiked(boolean isLike, int position) {
                if (isLike) {
                    ToastUtils.getInstance().showShortToastResId(R.string.like_success);
                } else {
                    ToastUtils.getInstance().showShortToastResId(R.string.alread_cancel_like);
                }
                view.setEnabled(true);
                updateLikeState(isLike, position);
            }
        });
    }

    /**
     * Sets the flag and adds or removes the current user's like entry, then notifies with payload
     * 1 so only the likes area is redrawn. Example: unliking with likes [A, me, B] removes index 1
     * and leaves [A, B].
     */
    private void updateLikeState(boolean isLike, int position) {
        dynamics.get(position).setLike(isLike);
        DynamicLike dynamicsLike = new DynamicLike();
        dynamicsLike.setUserID(InfoDetail._id);
        dynamicsLike.setUserName(InfoDetail.nick_name);
        if (isLike) {
            dynamics.get(position).getLikes().add(dynamicsLike);
            notifyItemChanged(position, lineOneState);
        } else {
            List<DynamicLike> likes = dynamics.get(position).getLikes();
            if (null != likes && likes.size() > 0) {
                int length = likes.size();
                // Only the first entry with a matching user id is removed, and the loop stops
                // right after, so removing inside the indexed loop cannot skip an entry or run
                // past the end.
                for (int i = 0; i < length; i++) {
                    if (likes.get(i).getUserID().equals(InfoDetail._id)) {
                        likes.remove(i);
                        break;
                    }
                }
            }
            notifyItemChanged(position, lineOneState);
        }
    }

    /**
     * Removes the given comment object from the row's list and fully rebinds that row.
     */
    private void removeComment(int position, DynamicComment dynamicComment) {
        Dynamic removeDy = dynamics.get(position);
        removeDy.getComments().remove(dynamicComment);
        notifyItemChanged(position);
    }


    /**
     * Uses the same disable-until-answered pattern as toggleLike; on success the row is removed at
     * the position the callback returns.
     */
    private void deleteDynamic(String dyId, int position, View view) {
        view.setEnabled(false);
        dynamicController.deleteDynamic(dyId, position, new DynamicCallback() {
            @Override
            public void onDynamicError(String errorMessage) {
                ToastUtils.getInstance().showShortToastText(errorMessage);
                view.setEnabled(true);
            }

            @Override
            public void onDynamicDeleted(int position) {
                ToastUtils.getInstance().showShortToastResId(R.string.delete_success);
                view.setEnabled(true);
                removeDynamicAt(position);
            }
        });
    }

    /**
     * Rows below shift up one place, and notifyItemRangeChanged rebinds them so their click
     * listeners capture their new positions. Example: with five rows, removing 1 leaves four and
     * rebinds positions 1 to 3; removing 4 leaves position equal to size, so nothing below needs
     * rebinding.
     */
    private void removeDynamicAt(int position) {
        dynamics.remove(position);
        notifyItemRemoved(position);
        if (position != dynamics.size()) {
            notifyItemRangeChanged(position, dynamics.size() - position);
        }
    }

    private void openUserProfile(String userId) {
        NewPersonalDetailsActivity.start2(context, userId);

    }

    /**
     * On success the comment is removed locally at the position the callback gives; on failure
     * only the error text is shown.
     */
    private void deleteComment(DynamicComment dynamicComment, int position) {
        dynamicController.deleteComment(dynamicComment, position, new DynamicCommentCallback() {
            @Override
            public void onCommentFailed(int postion, String errorMessage) {
                ToastUtils.getInstance().showShortToastText(errorMessage);
            }

            @Override
            public void onCommentSent(int position, DynamicComment dynamicComment) {

            }

            @Override
            public void onCommentDeleted(int postion, DynamicComment dynamicComment) {
                ToastUtils.getInstance().showShortToastResId(R.string.alread_del_comment);
                removeComment(postion, dynamicComment);
            }
        });
    }

    /**
     * Text is measured once per Dynamic. In the unset state a one-shot pre-draw listener waits
     * until the text is laid out, then a posted check reads getLineCount and stores state 1 or 2
     * on the Dynamic; later binds restore that stored state.
     */
    private void bindExpandableContent(@NonNull DynamicsHolder holder, int position, Dynamic dynamic) {
        if (dynamic.getContentLine() == unsetLine) {
            holder.content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener at once means the check runs only for this first draw.
                    holder.content.getViewTreeObserver().removeOnPreDrawListener(this);
                    holder.content.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: 9 laid-out lines exceed 6, so the text is capped at 6 and
                            // state 2 is stored; with 4 lines, state 1 is stored and the toggle is
                            // hidden.
                            if (holder.content.getLineCount() > maxCollapsedLines) {
                                holder.content.setMaxLines(maxCollapsedLines);
                                holder.expandOrCollapseText.setVisibility(View.VISIBLE);
                                holder.expandOrCollapseText.setText(R.string.expand_content);
                                dynamic.setContentLine(expandedState);
                            } else {
                                holder.expandOrCollapseText.setVisibility(View.GONE);
                                dynamic.setContentLine(collapsedState);
                            }
                            LogUtils.log("RvDynamicsAdapter", "holder.content:" + holder.content.getLineCount());
                        }
                    });
                    // Returning true lets this draw go ahead.
                    return true;
                }
            });
            // Text is set after the listener is added but before any draw, so the pending
            // measurement sees this row's text; empty text hides both the text and the toggle.
            if (!TextUtils.isEmpty(dynamic.getText())) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(dynamic.getText());
            } else {
                holder.content.setVisibility(View.GONE);
                holder.expandOrCollapseText.setVisibility(View.GONE);
            }
        } else {
            // Restores the stored state without measuring: 2 caps the text at six lines with the
            // expand label, 3 lifts the cap with the collapse label, and 1 only hides the toggle.
            switch (dynamic.getContentLine()) {
                case collapsedState:
                    holder.expandOrCollapseText.setVisibility(View.GONE);
                    break;
                case expandedState:
                    holder.content.setMaxLines(maxCollapsedLines);
                    holder.expandOrCollapseText.setVisibility(View.VISIBLE);
                    holder.expandOrCollapseText.setText(R.string.expand_content);
                    break;
                case fullyExpandedState:
                    holder.content.setMaxLines(Integer.MAX_VALUE);
                    holder.expandOrCollapseText.setVisibility(View.VISIBLE);
                    holder.expandOrCollapseText.setText(R.string.collapse_content);
                    break;
            }
            if (!TextUtils.isEmpty(dynamic.getText())) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(dynamic.getText());
            } else {
                holder.content.setVisibility(View.GONE);
                holder.expandOrCollapseText.setVisibility(View.GONE);
            }
        }
        holder.expandOrCollapseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                // Toggles only between states 2 and 3, updating both the view and the stored
                // state; in state 1 or -1 a tap does nothing.
                int currentState = dynamic.getContentLine();
                if (currentState == expandedState) {
                    holder.content.setMaxLines(Integer.MAX_VALUE);
                    holder.expandOrCollapseText.setText(R.string.collapse_content);
                    dynamic.setContentLine(fullyExpandedState);
                } else if (currentState == fullyExpandedState) {
                    holder.content.setMaxLines(maxCollapsedLines);
                    holder.expandOrCollapseText.setText(R.string.expand_content);
                    dynamic.setContentLine(expandedState);
                }
            }
        });
    }

    /**
     * Disables the button until the controller answers, as deleteDynamic does.
     */
    private void blockDynamic(String dyId, int position, View view) {
        view.setEnabled(false);
        // Here onDeleteSuccess carries the position and removes the item. onDeleteFailed carries
        // only a message, which is shown before the view is re-enabled.
        dynamicController.blockDynamic(dyId, position, new DynamicDeleteCallback() {
            @Override
            public void onDeleteFailed(String errorMessage) {
                ToastUtils.getInstance().showShortToastText(errorMessage);
                view.setEnabled(true);
            }

            @Override
            public void onDeleteSuccess(int position) {
                ToastUtils.getInstance().showShortToastResId(R.string.delete_success);
                view.setEnabled(true);
                removeDynamicAt(position);
            }
        });
    }

    /**
     * Uses one confirmation message for both actions; only the positive button starts a request,
     * and isDelete chooses which one.
     */
    private void confirmDynamicAction(boolean isDelete, String dyId, int position, View view) {
        new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                if (isDelete) {
                    deleteDynamic(dyId, position, view);
                } else {
                    blockDynamic(dyId, position, view);
                }

            }
        }).showMessageWithDismissCallback(context.getString(R.string.are_you_sure_del));
    }

    /**
     * Only comments whose author passes isCurrentUser get the one-item menu; tapping any other
     * comment does nothing. Choosing the item closes the dialog before the delete request is sent.
     */
    private void showCommentMenu(DynamicComment comment, int position) {
        if (isCurrentUser(comment.getUserID())) {
            MobclickAgent.onEvent(context, "clickDeletecomment");
            new CommonDialog(context).showListChoice(new String[]{
                            context.getString(R.string.delete)},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            c_2.m(dialog, which);
                            dialog.dismiss();
                            deleteComment(comment, position);
                        }
                    });
        }

    }

    /**
     * Full bind of one row. Optional sections are hidden first and shown only when their data is
     * present, so a recycled holder never keeps the previous row's images, likes or comments.
     * Every listener is set anew and captures this position and this Dynamic.
     */
    private void bindDynamic(@NonNull DynamicsHolder holder, int position) {
        final Dynamic dynamic = dynamics.get(position);

        bindExpandableContent(holder, position, dynamic);

        holder.name.setText(dynamic.getUserName());
        String postTime = TimeUtil.formatTimeAgo(dynamic.getTime());
        holder.time.setText(postTime);
        holder.nineGridTestLayout.setVisibility(View.GONE);
        holder.likesView.setVisibility(View.GONE);
        holder.comments.setVisibility(View.GONE);

        // Avatar
        String avatarUrl = ApiUrls.buildImageWebpUrl(dynamic.getAvatar());
        GlideImageUtils.loadUrlDefault(context, avatarUrl, holder.avatar);

        // Special badge
        if (TextUtils.isEmpty(dynamic.getSpecialNum())) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            holder.specialIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.specialIcon.setVisibility(View.VISIBLE);
        }

        // Shield button
        if (InfoDetail.is_agent_gm) {
            holder.shieldBtn.setVisibility(View.VISIBLE);
        } else {
            holder.shieldBtn.setVisibility(View.INVISIBLE);
        }

        // Delete dynamic button
        if (isCurrentUser(dynamic.getUserID())) {
            holder.delDynamicBtn.setVisibility(View.VISIBLE);
        } else {
            holder.delDynamicBtn.setVisibility(View.INVISIBLE);
        }

        // Nine grid images
        if (dynamic.getImages() != null && dynamic.getImages().size() > 0) {
            holder.nineGridTestLayout.setVisibility(View.VISIBLE);
            holder.nineGridTestLayout.setIsShowAll(true);
            holder.nineGridTestLayout.setUrlList(dynamic.getImages());
        }

        // Comments
        if (dynamic.getComments() != null && dynamic.getComments().size() > 0) {
            holder.comments.setVisibility(View.VISIBLE);
            holder.comments.setList(dynamic.getComments());
            holder.comments.populate();
        }

        // Likes
        if (dynamic.getLikes() != null && dynamic.getLikes().size() > 0) {
            holder.likesView.setVisibility(View.VISIBLE);
            holder.likesView.setList(dynamic.getLikes());
            holder.likesView.populate();
            // Recomputes the like flag from the list; it ends true if any entry's user id equals
            // the current user's id. Example: likes [A, me] set false at index 0, then true at
            // index 1, and the loop stops.
            for (int i = 0; i < dynamic.getLikes().size(); i++) {
                if (dynamic.getLikes().get(i).getUserID().equals(InfoDetail._id)) {
                    dynamic.setLike(true);
                    break;
                } else {
                    dynamic.setLike(false);
                }
            }
            if (dynamic.isLike()) {
                holder.likeBtn.setImageResource(R.mipmap.ic_alread_like);
            } else {
                dynamic.setLike(false);
                holder.likeBtn.setImageResource(R.mipmap.ic_like_dynamic);
            }
        } else {
            holder.likeBtn.setImageResource(R.mipmap.ic_like_dynamic);
        }

        // Delete dynamic click
        holder.delDynamicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                MobclickAgent.onEvent(context, "clickDelete");
                // Passes the button itself so deleteDynamic can disable it while the request runs.
                confirmDynamicAction(true, dynamic.getDynamicID(), position, holder.delDynamicBtn);
            }
        });

        // Shield click
        holder.shieldBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                confirmDynamicAction(false, dynamic.getDynamicID(), position, holder.shieldBtn);

            }
        });

        // Like avatar click
        holder.likesView.setLikeClickListener(new LikesView.OnLikeClickListener() {
            @Override
            public void onLikeClick(DynamicLike dynamicsLike) {
                openUserProfile(dynamicsLike.getUserID());
            }
        });

        // Comment button click
        holder.commentBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Nothing is sent from here; adapterListener gets the row view and position.
                MobclickAgent.onEvent(context, "clickComment");
                if (adapterListener != null) {
                    adapterListener.onItemClick(holder.itemView, position);
                }
            }
        });

        // Like button click
        holder.likeBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Reads isLike at tap time, so the request always asks for the opposite of the
                // flag the row holds now.
                toggleLike(dynamic.getDynamicID(), dynamic.isLike(), position, holder.likeBtn);
                if (adapterListener != null) {
                    adapterListener.onPageSelected(position);
                }
            }
        });

        // User avatar click
        holder.avatar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                MobclickAgent.onEvent(context, "clickUser");
                openUserProfile(dynamic.getUserID());
                if (adapterListener != null) {
                    adapterListener.onTabSelected(position);
                }
            }
        });

        // Comment item click
        holder.comments.setOnItemClickListener(new CommentsView.OnCommentClickListener() {
            @Override
            public void onUserNameClick(DynamicComment comment) {
                openUserProfile(comment.getUserID());
            }

            @Override
            public void onContentClick(int index, DynamicComment comment) {
                // Passes the row position rather than the comment index, because deleting edits
                // the row's Dynamic.
                showCommentMenu(comment, position);
            }
        });
    }

    /**
     * Likes-only refresh for payload 1: it redraws the likes list and the like icon from the
     * stored flag and leaves text, images, comments and listeners untouched. When no likes remain,
     * the likes view is hidden.
     */
    private void updateLikes(@NonNull DynamicsHolder holder, int position) {
        Dynamic dynamic = dynamics.get(position);
        if (dynamic.getLikes() != null && dynamic.getLikes().size() > 0) {
            holder.likesView.setVisibility(View.VISIBLE);
            holder.likesView.setList(dynamic.getLikes());
            holder.likesView.populate();
            if (dynamic.isLike()) {
                holder.likeBtn.setImageResource(R.mipmap.ic_alread_like);
            } else {
                holder.likeBtn.setImageResource(R.mipmap.ic_like_dynamic);
            }
        } else {
            holder.likesView.setVisibility(View.GONE);
            holder.likeBtn.setImageResource(R.mipmap.ic_like_dynamic);
        }
    }

}
