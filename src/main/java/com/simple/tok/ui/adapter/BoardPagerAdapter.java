/*
 * Builds ViewPager pages that each show a label icon and three rounded pictures, taken from one
 * inner list of image URLs. Every page passes through toRealPosition, which folds the last page
 * index back to 0, so the first and last pages show the same data. A board listener passed at
 * construction makes the whole page report its page index. A picture listener set through
 * setOnItemClickListener makes each picture report the page and picture index, and it is used in
 * place of the board listener for the pictures. Listeners are attached when a page is
 * instantiated, so a picture listener set later only reaches pages built afterwards.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.view.round.RoundedImageView;
import com.simple.tok.utils.GlideImageUtils;
import e.g.a.y.c_2;

import java.util.List;

public class BoardPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * One inner list per page; each inner list needs at least three URLs, because indices 0, 1 and
     * 2 are read for every page.
     */
    private List<List<String>> boardImgs;
    private LayoutInflater inflater;

    private OnBoardPicClickListener itemListener;
    private OnBoardClickListener boardListener;

    public BoardPagerAdapter(Context context, List<List<String>> boardImgs, OnBoardClickListener boardListener) {
        this.context = context;
        this.boardImgs = boardImgs;
        this.boardListener = boardListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * With five pages, positions 0 to 3 map to themselves and 4 maps to 0, so the last page
     * repeats the first page's data.
     */
    private int toRealPosition(int position) {
        return (position == getCount() - 1) ? 0 : position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return boardImgs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int pos) {
        int position = toRealPosition(pos);
        View view = inflater.inflate(R.layout.item_board, container, false);

        if (boardListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    c_2.n(v);
                    // Reports the unmapped pager index, so a tap on the last page of five gives 4,
                    // not 0.
                    boardListener.onClick(pos);
                }
            });
        }

        // Both binders get the mapped position, so the last page is built from the data of page 0.
        bindLabel(view, position);
        bindPictures(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * With a board listener, every page gets the ic_rich icon. Otherwise, with a picture listener,
     * the first and last pages get one icon and the rest get another. With neither listener set,
     * the label keeps whatever the layout gives it.
     */
    private void bindLabel(View view, int position) {
        ImageView labelView = (ImageView) view.findViewById(R.id.iv_board_label);
        if (boardListener != null) {
            if (position == 0 || position == getCount() - 1) {
                labelView.setImageResource(R.mipmap.ic_rich);
            } else {
                labelView.setImageResource(R.mipmap.ic_rich);
            }
        } else if (itemListener != null) {
            if (position == 0 || position == getCount() - 1) {
                labelView.setImageResource(R.mipmap.ic_recent_callin);
            } else {
                labelView.setImageResource(R.mipmap.ic_recent_callout);
            }
        }
    }

    /**
     * pos is the mapped position here, so picture taps on the last page report 0 as the page,
     * unlike the whole-page tap.
     */
    private void bindPictures(View view, final int pos) {
        RoundedImageView picView1 = (RoundedImageView) view.findViewById(R.id.iv_pic1);
        RoundedImageView picView2 = (RoundedImageView) view.findViewById(R.id.iv_pic2);
        RoundedImageView picView3 = (RoundedImageView) view.findViewById(R.id.iv_pic3);
        GlideImageUtils.loadUrlRoundedView(context, ApiUrls.buildImageWebpUrl(boardImgs.get(pos).get(0)), picView1);
        GlideImageUtils.loadUrlRoundedView(context , ApiUrls.buildImageWebpUrl(boardImgs.get(pos).get(1)) , picView2);
        GlideImageUtils.loadUrlRoundedView(context , ApiUrls.buildImageWebpUrl(boardImgs.get(pos).get(2)) , picView3);

        // With neither listener set, the pictures get no click handler here.
        if (itemListener != null) {
            picView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    c_2.n(v);
                    itemListener.onPicClick(pos, 0);
                }
            });
            picView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     c_2.n(v);
                     itemListener.onPicClick(pos, 1);
                }
            });
            picView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     c_2.n(v);
                     itemListener.onPicClick(pos, 2);
                }
            });
        } else if (boardListener != null) {
            picView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    c_2.n(v);
                    boardListener.onClick(pos);
                }
            });
            picView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     c_2.n(v);
                     boardListener.onClick(pos);
                }
            });
            picView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    c_2.n(v);
                    boardListener.onClick(pos);
                }
            });
        }

    }

    public void setOnItemClickListener(OnBoardPicClickListener listener) {
        itemListener = listener;
    }

    public interface OnBoardPicClickListener {
        void onPicClick(int pos, int index);
    }

    public interface OnBoardClickListener {
        void onClick(int position);
    }

}
