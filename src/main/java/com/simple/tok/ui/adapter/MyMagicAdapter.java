/*
 * Shows a list of Magic items, each with its level, experience progress, effect texts and three
 * buttons that upgrade it by 1, 10 or 100 steps. Binding is done entirely in the payload overload
 * of onBindViewHolder: an empty payload list runs bindMagic for a full bind, while an Integer
 * payload runs updateProgress, which only refreshes the numbers. A button tap first shows a
 * gold-cost confirmation, then upgradeMagic builds a MagicUpLevelRequest whose success callback
 * either plays a floating text animation on the visible holder and then calls applyUpgrade, or
 * calls applyUpgrade at once. applyUpgrade writes the result into the list element and calls
 * notifyItemChanged with that Integer payload. Floating texts are tracked per holder and removed
 * through Runnables posted to the shared Handler.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.MaigcUpLevel;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.network.magic.MagicUpLevelRequest;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.MagicPropHintDialog;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMagicAdapter extends RecyclerView.Adapter<MyMagicAdapter.MyMagicViewHolder> {
    /**
     * The list being shown. applyUpgrade changes its elements in place, and updateMagics swaps the
     * whole reference. Positions and indexOf lookups all refer to whichever list is current.
     */
    private List<Magic> magics;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the adapter. Both view removers are posted here, so they run after the current callback
     * instead of inside it.
     */
    private Handler handler;

    /**
     * One shared dialog for the "2001" failure code. showConfirmDialog checks isShowing so
     * repeated failures do not stack dialogs.
     */
    private CommonDialog confirmDialog;

    /**
     * Built with the still-empty help text. updateMagics later pushes the real text into it with
     * setMagicHelp.
     */
    private MagicPropHintDialog helpDialog;

    private String magicHelp = "";
    public MyMagicAdapter(Context context, List<Magic> magics) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.magics = magics;
        this.handler = new Handler();
        confirmDialog = new CommonDialog(this.context);
        helpDialog = new MagicPropHintDialog(context,magicHelp);
    }

    /**
     * Left empty on purpose. All binding goes through the three-argument overload below, which
     * RecyclerView calls in place of this one.
     */
    @Override
    public void onBindViewHolder(MyMagicViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(MyMagicViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read, and it must be the Integer (0 or 1) that applyUpgrade
        // passes. With no payload, for example after notifyDataSetChanged, the row is fully
        // rebound.
        if (!payloads.isEmpty()) {
            updateProgress(holder, position, (Integer) payloads.get(0));
        } else {
            bindMagic(holder, position);
        }
    }

    @Override
    public MyMagicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_magic_adapter, parent, false);
        return new MyMagicViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(MyMagicViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * A recycled view could still hold floating upgrade texts in mid-animation, so all of this
     * holder's texts are removed through a posted ChildViewsRemover.
     */
    @Override
    public void onViewDetachedFromWindow(MyMagicViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        removeChildViewsDelayed(holder.item_view, holder.getCritTexts());
    }

    @Override
    public int getItemCount() {
        // Requires the list to be non-null. An empty list simply shows no rows.
        return magics.size();
    }


    //绘制星星
    private void drawStars(MyMagicViewHolder holder, Magic magic) {

        // One LayoutParams object is shared by all five star images. The sizes and margin are raw
        // pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 0, 0);
        params.width = 30;
        params.height = 30;

        //先清空所有星星
        holder.starLayout.removeAllViews();

        // With levels starting at 1, count cycles 1..5 filled stars, total picks the filled icon
        // set every 5 levels, and empty picks the empty icon set every 15 levels. Example for
        // level 7: count = 6 % 5 + 1 = 2, total = 6 / 5 = 1, empty = 6 / 15 = 0. That gives two
        // magic_level_1 stars and three no_magic_level_0 stars.
        int count = (magic.getMagic_level() - 1) % 5 + 1;
        int total = (magic.getMagic_level() - 1) / 5;
        int empty = (magic.getMagic_level() - 1) / 15;

        LogUtils.log("MyMagicAdapter","count="+count);
        LogUtils.log("MyMagicAdapter","total="+total);
        LogUtils.log("MyMagicAdapter","empty="+empty);

        // Icons are found by name at run time, so a mipmap named magic_level_<total> or
        // no_magic_level_<empty> must exist for each level reached. getIdentifier returns 0 when
        // none matches.
        int magic_star = context.getResources().getIdentifier("magic_level_" + total,
                "mipmap", context.getPackageName());
        int no_magic_star = context.getResources().getIdentifier("no_magic_level_" + empty,
                "mipmap", context.getPackageName());

        for (int i = 1; i <= 5; i++) {
            ImageView imageView = new ImageView(context);
            if (i <= count) {
                imageView.setImageResource(magic_star);
            } else {
                imageView.setImageResource(no_magic_star);
            }

            imageView.setMaxWidth(30);
            imageView.setMaxHeight(30);
            imageView.setLayoutParams(params);
            holder.starLayout.addView(imageView);
        }
    }

    //升级神器请求
    private void upgradeMagic(final MyMagicViewHolder holder, int num, final Magic magic, final int position) {
        // The server receives the item id and the step count as strings, e.g. _id and num "10" for
        // the ten-step button.
        Map<String, String> params = new HashMap<>();
        params.put("_id", magic.get_id());
        params.put("num", num + "");
        new MagicUpLevelRequest(params, new MagicUpLevelRequest.MagicUpLevelCallback() {
            @Override
            public void onUpLevelLoaded(MaigcUpLevel updateMagic) {
                //升级成功
                if(updateMagic.getLevel() >  magic.getMagic_level()){
                    ToastUtils.getInstance().showLongToastResId(R.string.magic_level_up_success);
                }
                // The row is found again by indexOf, because the list may have changed while the
                // request ran. If updateMagics replaced the list and the element is gone, indexOf
                // gives -1 and the result is dropped.
                int current = magics.indexOf(magic);
                if (current < 0) {
                    return;
                }
                // The animation only plays if this holder still shows the same row. An unbound or
                // recycled holder gives a different adapter position, so the result is applied
                // directly and the row is refreshed through its payload.
                if (holder.getAdapterPosition() == current) {
                    playUpgradeAnimation(holder, updateMagic, current);
                } else {
                    applyUpgrade(current, updateMagic);
                }
            }

            @Override
            public void onUpLevelFail(String code, String msg,int must_level) {
                // Code "2001" opens the shared balance dialog. Code "2002" formats must_level into
                // the required-level message. Any other code shows the server's own message text.
                switch (code) {
                    case "2001":
                        showConfirmDialog();
                        break;
                    case "2002":
                        ToastUtils.getInstance().showLongToastText(String.format(context.getResources().getString(R.string.magic_level_must_condition),must_level));
                        break;
                    default:
                        ToastUtils.getInstance().showShortToastText(msg);
                        break;
                }
            }
        });

    }

    //执行动画
    public void playUpgradeAnimation(final MyMagicViewHolder holder, final MaigcUpLevel maigcUpLevel, final int position) {

        //设置升级的文本
        TextView upTextView = new TextView(context);
        // Builds a new floating text for each successful upgrade. It reuses the layout params of
        // critText, so it appears where that view sits inside item_view.
        upTextView.setWidth(500);
        upTextView.setHeight(300);
        upTextView.setLayoutParams(holder.critText.getLayoutParams());
        upTextView.setBackgroundResource(R.mipmap.magic_crit_up_bg);
        upTextView.setTextColor(ViewUtils.getColor2(R.color.magic_up_anim_text_color));
        upTextView.setTextSize(20);
        upTextView.setGravity(Gravity.CENTER);
        upTextView.setText(maigcUpLevel.getUpgrade_exp());

        // Registered in critTexts before it is added, so a detach during the animation can still
        // find it and remove it.
        holder.getCritTexts().add(upTextView);
        holder.item_view.addView(upTextView);

        // Over one second the text moves 200 px up while fading from opaque to transparent.
        // setFillAfter keeps it at the end state until it is hidden.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -200);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setFillAfter(true);
        set.setFillBefore(false);
        set.setDuration(1000);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the text and drops it from critTexts at once, but detaches it from
                // item_view only through a posted SingleViewRemover. The parent's children are
                // therefore not changed from inside this callback, which runs while drawing.
                animation.cancel();
                upTextView.clearAnimation();
                upTextView.invalidate();
                upTextView.setVisibility(View.GONE);
                holder.getCritTexts().remove(upTextView);
                removeChildViewDelayed(holder.item_view, upTextView);
                // The row's numbers update only after the animation ends. It uses the row index
                // found when the response arrived.
                applyUpgrade(position, maigcUpLevel);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        upTextView.setAnimation(set);
        upTextView.startAnimation(set);
    }

    /**
     * Receives the holder's live critTexts list itself. The posted runner removes each view and
     * then empties that same list.
     */
    private void removeChildViewsDelayed(final RelativeLayout rootView, List<TextView> childViews) {
        ChildViewsRemover childViewsRemover = new ChildViewsRemover();
        childViewsRemover.setRootView(rootView);
        childViewsRemover.setChildViews(childViews);
        handler.post(childViewsRemover);
    }

    private void removeChildViewDelayed(final RelativeLayout rootView, final TextView childView) {
        SingleViewRemover singleViewRemover = new SingleViewRemover();
        singleViewRemover.setRootView(rootView);
        singleViewRemover.setChildView(childView);
        handler.post(singleViewRemover);
    }

    /**
     * Not shown again if already visible, e.g. when two quick upgrade attempts both fail with
     * "2001".
     */
    private void showConfirmDialog() {
        if (!confirmDialog.isShowing()) {
            confirmDialog.showBalanceInsufficientDialog();
        }
    }

    //弹出确定消耗金币对话框
    private void showUpgradeConfirm(final MyMagicViewHolder holder, final int num,
                                    final Magic magic, final int position) {
        // A new dialog is built for each tap. upgradeMagic runs only from the positive button, so
        // dismissing sends nothing.
        CommonDialog dialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                upgradeMagic(holder, num, magic, position);
            }
        });

        // The cost string must parse as an int, or parseInt throws. Example: cost "20" with num 10
        // gives 200. Because mGold is a float, it is concatenated into the message as "200.0".
        float mGold = num * Integer.parseInt(magic.getCost());
        dialog.showMessageWithDismissCallback(context.getResources()
                .getString(R.string.sure_spend) + mGold + context.getResources()
                .getString(R.string.gold_up_this_magic));
    }

    //应用升级
    private void applyUpgrade(int position, MaigcUpLevel maigcUpLevel) {

        // Must be computed before the level is overwritten on the next lines. Otherwise it would
        // always be false.
        boolean upLevel = maigcUpLevel.getLevel() > magics.get(position).getMagic_level();

        // Maps the response onto the element: level_exp_end becomes all_exp and exp becomes
        // now_exp. These three experience values drive the progress math in bindMagic and
        // updateProgress.
        magics.get(position).setMagic_level(maigcUpLevel.getLevel());
        magics.get(position).setAll_exp(maigcUpLevel.getLevel_exp_end());
        magics.get(position).setLevel_exp(maigcUpLevel.getLevel_exp());
        magics.get(position).setInfo(maigcUpLevel.getInfo());
        magics.get(position).setNum(maigcUpLevel.getNum());
        magics.get(position).setNow_exp(maigcUpLevel.getExp());

        magics.get(position).setCurrent_effect(maigcUpLevel.getCurrent_effect());
        magics.get(position).setNext_effect(maigcUpLevel.getNext_effect());

        int upLevelType = upLevel ? 1 : 0;

        // Passing the flag as a payload makes onBindViewHolder call updateProgress instead of a
        // full bind. A value of 1 also redraws the level text.
        notifyItemChanged(position, upLevelType);
    }

    //绑定神器数据
    private void bindMagic(final MyMagicViewHolder holder, final int position) {
        final Magic magic = magics.get(position);
        holder.magicName.setText(magic.getName());
        holder.magicNum.setText(magic.getNum() + "");
        holder.magicUpEffect.setText(magic.getLevel_up_info());
        holder.effectText.setText(magic.getInfo());
        String levelUpText = String.format(context.getResources().getString(R.string.magic_item_up_level_recommend), magic.getCost());
        holder.levelUpText.setText(levelUpText);
        // Progress is measured from the start of the current level. Example: level_exp 100,
        // all_exp 250 and now_exp 160 give total 150 and current 60, so the bar shows 60 of 150.
        // Each of these strings must parse as an int.
        int total = Integer.parseInt(magic.getAll_exp()) - Integer.parseInt(magic.getLevel_exp());
        int current = Integer.parseInt(magic.getNow_exp()) - Integer.parseInt(magic.getLevel_exp());

        holder.currentProgress.setText(current+"");
        holder.totalProgress.setText(total+"");

        String currentMagicDescStr = "current_"+magic.get_id();
        // Effect texts come from string resources named after the item id, such as current_<id>
        // and next_<id>, each formatted with the effect value. If no such resource exists,
        // getIdentifier returns 0 and getString throws.
        int currentId = context.getResources().getIdentifier(currentMagicDescStr, "string", context.getPackageName());
        String currentDesc = String.format(context.getString(currentId), magic.getCurrent_effect());
        holder.currentMagicDesc.setText(currentDesc);

        String nextMagicDescStr = "next_"+magic.get_id();
        int nextId = context.getResources().getIdentifier(nextMagicDescStr, "string", context.getPackageName());
        String nextDesc = String.format(context.getString(nextId), magic.getNext_effect());
        holder.nextMagicDesc.setText(nextDesc);

        // When all_exp is "0", total would be zero or negative, so the bar uses a fixed maximum of
        // 100 instead.
        if (magic.getAll_exp().equals("0")) {
            holder.progressBar.setMax(100);
        } else {
            holder.progressBar.setMax(total);
        }
        holder.progressBar.setProgress(current);

        // A stored level below 1 is raised to 1 in the list element itself, so later comparisons
        // in upgradeMagic and applyUpgrade see 1.
        if (magic.getMagic_level() <= 0) {
            magic.setMagic_level(1);
        }

        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(magic.getCover()), holder.magicAvatar);
        String massage = String.format(context.getString(R.string.magic_level), magic.getMagic_level());
        holder.magicLevelText.setText(massage);

        // Listeners are replaced on every bind, so each one captures the Magic element and
        // position of the latest bind. The success path does not rely on that position; it finds
        // the row again with indexOf.
        holder.upMagicBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                MobclickAgent.onEvent(context, "clickMagicUpgradeOne");
                showUpgradeConfirm(holder, 1, magic, position);
            }
        });

        holder.upMagicBtn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                MobclickAgent.onEvent(context, "clickMagicUpgradeTen");
                showUpgradeConfirm(holder, 10, magic, position);
            }
        });

        holder.upMagicBtn100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                MobclickAgent.onEvent(context, "clickMagicUpgradeOnehundred");
                showUpgradeConfirm(holder, 100, magic, position);
            }
        });

        // A tap shows the help dialog, and a second tap while it is showing closes it.
        holder.magic_prop_explan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                //显示魔幻神器规则
                if (!helpDialog.isShowing()){
                    helpDialog.show();
                }else{
                    helpDialog.dismiss();
                }
            }
        });
    }

    //更新进度
    private void updateProgress(MyMagicViewHolder holder, int position, int type) {
        // Repeats the progress and effect-text part of bindMagic for an element that applyUpgrade
        // has just updated. Name, count, cover, cost text and button listeners are left as they
        // are.
        Magic magic = magics.get(position);
        int total = Integer.parseInt(magic.getAll_exp()) - Integer.parseInt(magic.getLevel_exp());
        int current = Integer.parseInt(magic.getNow_exp()) - Integer.parseInt(magic.getLevel_exp());

        holder.currentProgress.setText(current+"");
        holder.totalProgress.setText(total+"");

        String currentMagicDescStr = "current_"+magic.get_id();
        int currentId = context.getResources().getIdentifier(currentMagicDescStr, "string", context.getPackageName());
        String currentDesc = String.format(context.getString(currentId), magic.getCurrent_effect());
        holder.currentMagicDesc.setText(currentDesc);

        String nextMagicDescStr = "next_"+magic.get_id();
        int nextId = context.getResources().getIdentifier(nextMagicDescStr, "string", context.getPackageName());
        String nextDesc = String.format(context.getString(nextId), magic.getNext_effect());
        holder.nextMagicDesc.setText(nextDesc);

        if (magic.getAll_exp().equals("0")) {
            holder.progressBar.setMax(100);
        } else {
            holder.progressBar.setMax(total);
        }
        holder.progressBar.setProgress(current);

        //升级了需要重新显示等级
        if (type == 1) {
            String massage = String.format(context.getString(R.string.magic_level), magic.getMagic_level());
            holder.magicLevelText.setText(massage);
        }

    }


    /**
     * Replaces the list reference instead of copying it, so later changes made by the caller to
     * data show up here. The help dialog receives the new text before the full rebind.
     */
    public void updateMagics(List<Magic> data,String temp){
        magics = data;
        magicHelp = temp;
        helpDialog.setMagicHelp(magicHelp);
        notifyDataSetChanged();
    }

    //神器升级完成后，移除文字控件
    private class SingleViewRemover implements Runnable {
        /**
         * Both fields must be set before the instance is posted, since run reads them without
         * checks.
         */
        RelativeLayout rootView;
        TextView childView;

        public void setChildView(TextView childView) {
            this.childView = childView;
        }

        public void setRootView(RelativeLayout rootView) {
            this.rootView = rootView;
        }

        @Override
        public void run() {
            // Runs on the handler's thread and removes the view set on this instance.
            rootView.removeView(childView);
        }
    }

    //退出回收的时候，移除所有文字控件
    private class ChildViewsRemover implements Runnable {

        /**
         * childViews is the holder's own critTexts list, so emptying it in run also empties the
         * holder's record.
         */
        RelativeLayout rootView;
        List<TextView> childViews;

        public void setChildViews(List<TextView> childViews) {
            this.childViews = childViews;
        }

        public void setRootView(RelativeLayout rootView) {
            this.rootView = rootView;
        }

        /**
         * Clears each animation before removal, so a view kept in place by fill-after stops
         * animating. The list is then emptied, so a later detach finds nothing left to remove.
         */
        @Override
        public void run() {
            for (int i = 0; i < childViews.size(); i++) {
                TextView textView = childViews.get(i);
                textView.clearAnimation();
                rootView.removeView(textView);
            }
            childViews.clear();
        }
    }


    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor. Each id must exist
     * in item_magic_adapter with a matching view type.
     */
    class MyMagicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        RelativeLayout item_view;
        @BindView(R.id.my_magic_avatar)
        ImageView magicAvatar;
        @BindView(R.id.magic_level_text)
        AppCompatTextView magicLevelText;
        @BindView(R.id.star_layout)
        LinearLayout starLayout;
        @BindView(R.id.magic_name)
        TextView magicName;
        @BindView(R.id.current_magic_desc)
        AppCompatTextView currentMagicDesc;
        @BindView(R.id.next_magic_desc)
        AppCompatTextView nextMagicDesc;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.current_progress)
        TextView currentProgress;
        @BindView(R.id.total_progress)
        TextView totalProgress;
        @BindView(R.id.magic_level_up_text)
        TextView levelUpText;
        @BindView(R.id.magic_effect_text)
        TextView effectText;
        @BindView(R.id.magic_up_effect)
        TextView magicUpEffect;
        @BindView(R.id.magic_num)
        TextView magicNum;
        @BindView(R.id.get_magic_prop_explan)
        ImageView magic_prop_explan;

        @BindView(R.id.up_magic_1_btn)
        Button upMagicBtn1;

        @BindView(R.id.up_magic_10_btn)
        Button upMagicBtn10;

        @BindView(R.id.up_magic_100_btn)
        Button upMagicBtn100;

        @BindView(R.id.crit_text)
        TextView critText;

        /**
         * Floating upgrade texts currently added to item_view. playUpgradeAnimation adds to it,
         * animation end removes one entry, and a detach-time ChildViewsRemover empties it.
         */
        private List<TextView> critTexts;

        public MyMagicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            critTexts = new ArrayList<>();
        }

        public List<TextView> getCritTexts() {
            return critTexts;
        }
    }


}
