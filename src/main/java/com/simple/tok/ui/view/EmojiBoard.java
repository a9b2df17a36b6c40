/*
 * Builds a 7-column grid of emoji keys in code and maps each tap to a string for the listener. The
 * position of the tapped key decides the result: the last position is the delete key, and every
 * other position sends its own emoji string.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Emoji keyboard under the chat input: a grid of emoji whose last key deletes. A tap reports the
 * emoji text, or "/DEL" for the delete key, to the ItemClickListener.
 */
public class EmojiBoard extends LinearLayout {

    /**
     * Sent instead of the delete key's glyph, so the listener can tell delete apart from text to
     * insert.
     */
    private static final String DELETE_CODE = "/DEL";
    /**
     * 21 entries fill three full rows of 7. The last entry is only the label on the delete key and
     * is never sent as text.
     */
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E", "\uD83D\uDE09", "\uD83D\uDE22",
            "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDE44", "\uD83E\uDD14", "\uD83D\uDC4D", "\uD83D\uDC4F",
            "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89", "\uD83D\uDD25", "\u232B"};

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onEmojiClick(String code);
    }

    public EmojiBoard(Context context) {
        this(context, null);
    }

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        // simple_list_item_1 has a TextView as its root, which the cast in getView depends on.
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, EMOJIS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The layout's own gravity is replaced so each glyph sits in the centre of its
                // cell.
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before a listener is set are ignored.
                if (itemClickListener != null) {
                    // Position 20, the last of 21, sends "/DEL". Every other position sends its
                    // emoji.
                    itemClickListener.onEmojiClick(position == EMOJIS.length - 1 ? DELETE_CODE : EMOJIS[position]);
                }
            }
        });
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
