package com.simple.tok.chat;

import android.view.View;

/**
 * Share requests pass title, description, link and cover as plain strings.
 */
public interface ChatActionListener {
    void onViewAction(View view, String action);

    void onLinkOpened(String link);

    void onShareRequested(String title, String desc, String link, String cover);

    void onPageChanged(int position);
}
