/*
 * Shows nobility levels as a horizontal row of equal-width cells, one per Nobility. Each cell
 * shows the level's threshold, a flag image, and a progress bar for how far the user's current
 * noble value has moved from that level toward the next. The constructor and updateData parse the
 * value string into currentNobleValue. onBindViewHolder passes each level pair to
 * calculateProgress for a percentage and pixel offset, and updateFlagVisibility then places a
 * marker at that offset. Each cell is a third of the given screen width, which callers can read
 * through getItemWidth.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Nobility;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

public class NobleValueAdapter extends RecyclerView.Adapter<NobleValueAdapter.NobleValueHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<Nobility> nobilities;

    private float currentNobleValue = 0;

    private int screenWidth=1080;

    /**
     * Holds a third of the default 1080-pixel width (360) only until the constructor recomputes it
     * from the width it is given.
     */
    private int itemWidth=screenWidth/3;

    public NobleValueAdapter(Context context, String nobleValue, int screenWidth, List<Nobility> nobilities) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Float.valueOf throws NumberFormatException for a non-numeric string and
        // NullPointerException for null, so the caller must pass a number such as "1500".
        this.currentNobleValue = Float.valueOf(nobleValue);
        this.screenWidth = screenWidth;
        this.nobilities = nobilities;
        itemWidth = this.screenWidth / 3;
    }

    private void updateFlagVisibility(AppCompatImageView imageView, int progress, int flagOffset) {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();

        int imageWidth = layoutParams.width;
        LogUtils.log("NobleValueAdapter", "imageWidth=" + imageWidth);
        // The marker shows only when the user has some noble value, the bar has progress, and the
        // offset leaves more than the image's width inside the cell. Its start margin becomes
        // flagOffset minus that width. layoutParams.width is the layout's declared value, so this
        // test compares pixels only when the layout gives the image a fixed width.
        if (currentNobleValue > 0 && progress > 0 && itemWidth - flagOffset > imageWidth) {
            layoutParams.setMarginStart(flagOffset - imageWidth);
            imageView.setLayoutParams(layoutParams);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 计算进度条的百分比及标记的偏移
     *
     * @param currenLevelVaue 当前等级的值
     * @param nextLevelValue 下一等级的值
     * @return [百分比, 偏移]
     */
    private int[] calculateProgress(float currenLevelVaue, float nextLevelValue) {
        int[] array = new int[2];
        // A value sitting exactly on this level's threshold gets a fixed 10% and an offset of a
        // tenth of the cell, e.g. 36 px for a 360 px cell, rather than 0.
        if (currentNobleValue > 0 && currentNobleValue == currenLevelVaue) {
            array[0] = 10;
            array[1] = (int) (itemWidth * 0.1);
            return array;
        }
        float subTemp = currentNobleValue - currenLevelVaue;
        // Gives the fraction of the way from this level to the next. For example, current 150,
        // level 100 and next 300 give 50/200 = 0.25, so progress is 25 and the offset is 90 px in
        // a 360 px cell. Below this level the fraction is negative, and above the next level it
        // exceeds 1.
        float percent = subTemp / (nextLevelValue - currenLevelVaue);
        // 百分比
        array[0] = (int) (percent * 100);
        array[1] = (int) (itemWidth * percent);

        // Any value above the level shows at least 10%. For example, current 105 with level 100
        // and next 300 gives 2%, which is raised to 10 with a 36 px offset.
        if (subTemp > 0 && array[0] < 10) {
            array[0] = 10;
            array[1] = (int) (itemWidth * 0.1);
        }
        return array;
    }


    public int getItemWidth(){
        return itemWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull NobleValueHolder holder, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.width = itemWidth;
        // The first cell gets a 30 dp start margin and the last cell a 30 dp end margin. A
        // single-item list takes only the first branch.
        if (position == 0) {
            params.setMarginStart(ViewUtils.dpToPx(30));
            params.setMarginEnd(0);
        } else if (position == getItemCount() - 1) {
            params.setMarginStart(0);
            params.setMarginEnd(ViewUtils.dpToPx(30));
        } else {
            params.setMarginStart(0);
            params.setMarginEnd(0);
        }
        holder.itemView.setLayoutParams(params);

        Nobility nobility=nobilities.get(position);
        holder.nobleValueText.setText(nobility.getNoble_value());
        holder.progressBar.setMax(100);
        // Looks up a mipmap named after the nobility id. getIdentifier returns 0 when no such
        // resource exists, which selects the fallback image.
        int res_id=context.getResources().getIdentifier("ic_nobility_"+nobility.get_id(),"mipmap", context.getPackageName());
        if (res_id==0){
            holder.nobleFlagImg.setImageResource(R.mipmap.ic_nobility_none);
        }else{
            holder.nobleFlagImg.setImageResource(res_id);
        }

        float nobleValue=Float.valueOf(nobility.getNoble_value());
        if (position!=getItemCount()-1){
            int[] array=calculateProgress(nobleValue,Float.valueOf(nobilities.get(position+1).getNoble_value()));
            holder.progressBar.setProgress(array[0]);
            updateFlagVisibility(holder.appCompatImageView,array[0],array[1]);
        }else{
            // The last level has no next threshold, so twice its own value is used as the upper
            // end. For example, level 1000 with current 1500 gives 50%.
            int[] array=calculateProgress(nobleValue,2*nobleValue);
            holder.progressBar.setProgress(array[0]);
            updateFlagVisibility(holder.appCompatImageView,array[0],array[1]);
        }
    }


    @NonNull
    @Override
    public NobleValueHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_noble_value, viewGroup, false);
        return new NobleValueHolder(view);
    }

    /**
     * Replaces the value and the list and rebinds every cell. itemWidth keeps the width given to
     * the constructor.
     */
    public void updateData(String nobleValue,List<Nobility> nobilities){
        this.currentNobleValue=Float.valueOf(nobleValue);
        this.nobilities=nobilities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return nobilities.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class NobleValueHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.noble_flag_img)
        AppCompatImageView nobleFlagImg;

        @BindView(R.id.noble_value_text)
        AppCompatTextView nobleValueText;

        @BindView(R.id.circle_img)
        AppCompatImageView appCompatImageView;

        public NobleValueHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
