/*
 * Builds a focusable, wrap-sized menu with five action buttons for a private-letter screen: see
 * data, follow, friend, blacklist and report. The caller attaches one click listener through
 * setClickListener, then calls showWithState. That method relabels the three toggle buttons from
 * the current relationship flags and shows the window at a fixed offset in the anchor's parent.
 */
package com.simple.tok.ui.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.simple.tok.R;
import com.simple.tok.utils.ViewUtils;

public class PrivateLetterPopup extends PopupWindow {
    private Context context;
    private View contentView;

    private Button seeDataBtn;
    private Button followBtn;
    private Button friendBtn;
    private Button blackListBtn;
    private Button reportBtn;

    public PrivateLetterPopup(Context context) {
        super();
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_private_letter, null);
        // Button references must be resolved before setClickListener or showWithState is called,
        // because both use them directly.
        initViews();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setFocusable(true);
        setAnimationStyle(R.style.popmenu_animation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews() {

        seeDataBtn = contentView.findViewById(R.id.see_data_btn);
        followBtn = contentView.findViewById(R.id.follow_btn);
        friendBtn = contentView.findViewById(R.id.friend_btn);
        blackListBtn = contentView.findViewById(R.id.black_list_btn);
        reportBtn = contentView.findViewById(R.id.report_btn);

    }

    /**
     * One listener is shared by all five buttons, so it has to tell them apart by the clicked view
     * it receives.
     */
    public void setClickListener(View.OnClickListener listener) {
        seeDataBtn.setOnClickListener(listener);
        followBtn.setOnClickListener(listener);
        friendBtn.setOnClickListener(listener);
        blackListBtn.setOnClickListener(listener);
        reportBtn.setOnClickListener(listener);
    }


    /**
     * Each toggle is labeled with the opposite action of its flag. For example, isFollow true
     * shows the cancel-follow text and false shows the follow text.
     */
    public void showWithState(View anchor, boolean isBlack, boolean isFriend, boolean isFollow) {
        if (isBlack) {
            blackListBtn.setText(R.string.cancel_black);
        } else {
            blackListBtn.setText(R.string.is_black);
        }
        if (isFriend) {
            friendBtn.setText(R.string.delete_friend_text);
        } else {
            friendBtn.setText(R.string.add_friend);
        }
        if (isFollow) {
            followBtn.setText(R.string.cancel_follow);
        } else {
            followBtn.setText(R.string.follow);
        }

        // The anchor must have a View parent for this cast. The window is pinned to the top-end of
        // that parent, dpToPx(5) in from the edge and 144 pixels down.
        showAtLocation(((View) anchor.getParent()), Gravity.TOP | Gravity.END, ViewUtils.dpToPx(5),
                144);
    }
}
