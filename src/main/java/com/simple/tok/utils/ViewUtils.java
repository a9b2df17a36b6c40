/*
 * Static helpers that dress views from user data: level, rank, clan, VIP, agent and gender badges,
 * nobility images and colors looked up by name, star rows, and abbreviated gold amounts. It also
 * provides main-thread posting and resource access. Most lookups go through the BaseApp
 * application instance: getResources2() reads its resources, and the main-thread helpers use its
 * handler and thread id. The nobility helpers build a resource name from the lowercased type and
 * ask getIdentifier for it. When the type is empty they fall back to a default or a cleared view.
 * The short-named methods at the end forward to these helpers.
 */
package com.simple.tok.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ChatRoomMatter;
import com.simple.tok.bean.MyDrivier;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.ui.view.CircleImageView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ViewUtils {
    /**
     * 判断当前线程是否运行在主线程
     */
    public static boolean isMainThread() {
        // Compares the calling thread's id from Process.myTid() with the main thread id that
        // BaseApp keeps.
        long mainThreadId = getMainThreadId();
        long myTid = Process.myTid();
        return myTid ==mainThreadId;

    }

    public static void setLevelBadge(int level,AppCompatTextView tv) {
        tv.setText(level + "");
        // Each band excludes its lower bound: 51 and up gets level_50_up, 41 to 50 gets
        // level_40_up, and so on. So level 50 shows the 40 badge, and levels of 10 and below,
        // including 0 and negatives, get level_10_down.
        if (level > 50) {
            tv.setBackgroundResource(R.mipmap.level_50_up);
        } else if (level > 40) {
            tv.setBackgroundResource(R.mipmap.level_40_up);
        } else if (level > 30) {
            tv.setBackgroundResource(R.mipmap.level_30_up);
        } else if (level > 20) {
            tv.setBackgroundResource(R.mipmap.level_20_up);
        } else if (level > 10) {
            tv.setBackgroundResource(R.mipmap.level_10_up);
        } else {
            tv.setBackgroundResource(R.mipmap.level_10_down);
        }
    }

    /**
     * A null or empty type and a caught NotFoundException also end at the baron frame, so every
     * shown path sets an image.
     */
    public static void setNobilityAnim( String nobilityType,AppCompatImageView iv) {
        if (!TextUtils.isEmpty(nobilityType)) {
            try {
                // Builds a resource name from the lowercased type: "Baron" looks up anim_baron_bg.
                // getIdentifier returns 0 for an unknown name instead of throwing, so 0 also takes
                // the baron frame.
                int heartFrame = getResources2().getIdentifier("anim_" + nobilityType.toLowerCase() + "_bg", "drawable", getAppContext().getPackageName());
                iv.setImageResource(heartFrame != 0 ? heartFrame : R.drawable.anim_baron_bg);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                iv.setImageResource(R.drawable.anim_baron_bg);
            }
        } else {
            iv.setImageResource(R.drawable.anim_baron_bg);
        }
    }

    public static void setNobilityBadge(String nobilityType,AppCompatImageView iv,View view) {
        if (!TextUtils.isEmpty(nobilityType)) {
            try {
                // For an unknown type getIdentifier gives 0 for both ids, and
                // setBackgroundResource(0) removes the background. The im_text_bg_send default is
                // used only for an empty type or a thrown NotFoundException.
                int decorateNobility = getResources2().getIdentifier("im_text_bg_wel_" + nobilityType.toLowerCase(), "drawable", getAppContext().getPackageName());
                int nobility = getResources2().getIdentifier("ic_nobility_" + nobilityType.toLowerCase(), "mipmap", getAppContext().getPackageName());
                iv.setImageResource(nobility);
                iv.setVisibility(View.VISIBLE);
                view.setBackgroundResource(decorateNobility);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                iv.setImageDrawable(null);
                iv.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.im_text_bg_send);
            }
        } else {
            iv.setImageDrawable(null);
            iv.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.im_text_bg_send);
        }

    }

    public static void openChatRoomMatter(Context context,ChatRoomMatter matter) {
        // Switching on a null matter type throws NullPointerException, and a type with no case
        // here does nothing.
        switch (matter.getMatterType()){
            case ACTIVITY: // 打开activity
                try {
                    // The class is resolved by name through reflection. An unknown name is printed
                    // and nothing opens.
                    Intent intent = new Intent(context, Class.forName(matter.getClassName()));
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case WEB: // 打开网页
                WebViewAcitivity.launch(context, matter.getWebUrl(), false);
                break;
            case DIALOG: // 打开弹窗
                try {
                    Class.forName(matter.getClassName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public static void setDriverImage(List<MyDrivier> driviers,AppCompatImageView iv) {
        String driviringime ="";
        MyDrivier drivier;
        // Takes the first entry whose isIs_drive() is true and stops, so later driving entries are
        // ignored. An empty list leaves the URL empty.
        for(int i =0;i<driviers.size();i++){
            drivier = driviers.get(i);
            if(drivier.isIs_drive()){
                driviringime = ApiUrls.buildImageWebpUrl(drivier.getImage());
                break;
            }

        }
        // If no entry is driving, or the built URL is empty, the view is hidden with INVISIBLE, so
        // its layout space stays reserved.
        if (!TextUtils.isEmpty(driviringime)) {
            iv.setVisibility(View.VISIBLE);
            GlideImageUtils.loadUrlDefault(getAppContext(), driviringime,iv);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }
    }

    public static void setMsgNobilityHeader(String nobility,AppCompatImageView iv) {
        if (!TextUtils.isEmpty(nobility)) {
            try {
                int msg_nobility_header = getResources2().getIdentifier("ic_msg_nobility_header_" + nobility.toLowerCase(), "drawable", getAppContext().getPackageName());
                iv.setImageResource(msg_nobility_header);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                iv.setImageDrawable(null);
                iv.setImageBitmap(null);
            }
        } else {
            iv.setImageDrawable(null);
            iv.setImageBitmap(null);
        }
    }

    public static void setNobilityDecoration(String nobility,AppCompatImageView iv) {
        if (!TextUtils.isEmpty(nobility)) {
            try {
                int decorateNobility = getResources2().getIdentifier("decorate_nobility_" + nobility.toLowerCase(), "drawable", getAppContext().getPackageName());
                iv.setBackgroundResource(decorateNobility);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                iv.setImageBitmap(null);
                iv.setImageDrawable(null);
            }
        } else {
            iv.setImageBitmap(null);
            iv.setImageDrawable(null);
            // The non-empty branch draws the decoration as a background, not an image, so this
            // branch also removes the background with setBackgroundResource(0).
            iv.setBackgroundResource(0);
        }
    }

    /**
     * Returns 0 both for an empty type and for a name with no matching mipmap, because
     * getIdentifier reports a miss as 0. Callers should treat 0 as no icon.
     */
    public static int getNobilityIconId( String nobility) {
        if (!TextUtils.isEmpty(nobility)) {
            try {
                int nobility_icon = getResources2().getIdentifier("ic_nobility_" + nobility.toLowerCase(), "mipmap", getAppContext().getPackageName());
                return nobility_icon;
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return  0;
        }
    }

    public static void setNobilityIcon(String nobility,AppCompatImageView iv) {
        if (!TextUtils.isEmpty(nobility)) {
            try {
                int nobility_icon = getResources2().getIdentifier("ic_nobility_" + nobility.toLowerCase(), "mipmap", getAppContext().getPackageName());
                // For an unknown type the id is 0, and the view is still made visible.
                iv.setImageResource(nobility_icon);
                iv.setVisibility(View.VISIBLE);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                iv.setImageDrawable(null);
                iv.setImageBitmap(null);
                iv.setVisibility(View.GONE);
            }
        } else {
            iv.setImageDrawable(null);
            iv.setImageBitmap(null);
            iv.setVisibility(View.GONE);
        }
    }

    public static void setNobilityHeaderDrawable(String nobility,AppCompatImageView iv) {
        if (!TextUtils.isEmpty(nobility)) {
            try {
                int nobility_header_bg = getResources2().getIdentifier("nobility_header_" + nobility.toLowerCase(), "drawable", getAppContext().getPackageName());
                iv.setImageResource(nobility_header_bg);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                iv.setImageDrawable(null);
                iv.setImageBitmap(null);
            }
        } else {
            iv.setImageDrawable(null);
            iv.setImageBitmap(null);
        }
    }

    public static void setNobilityTextColor(String nobility,@ColorRes int id,AppCompatTextView tv) {
        // Baron is matched ignoring case and takes the fallback id, like an empty type. Example:
        // "Viscount" looks up color_nobility_viscount. If that color is absent, getIdentifier
        // gives 0, getColor(0) throws NotFoundException, and the catch applies the fallback id.
        if (!TextUtils.isEmpty(nobility) && !nobility.equalsIgnoreCase("baron")) {
            try {
                int vip_text_color = getResources2().getIdentifier("color_nobility_" + nobility.toLowerCase(), "color", getAppContext().getPackageName());
                tv.setTextColor(getResources2().getColor(vip_text_color));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                tv.setTextColor(getResources2().getColor(id));
            }
        } else {
            tv.setTextColor(getResources2().getColor(id));
        }
    }
    /**
     * 将指定Runnable行为发送至主线程执行
     * @param run
     */
    public static boolean postToMainThread(Runnable run) {
        Handler mainHandler = getMainHandler();
        // Returns the result of Handler.post, which is false when the runnable could not be
        // queued, usually because the main looper is exiting.
        boolean isSuccess = mainHandler.post(run);
        return isSuccess;
    }

    /**
     * 将指定Runnable行为在指定时间后发送至主线程执行
     * @param run   指定需要执行的任务
     * @param delayMillis   延迟指定时间后执行
     */
    public static boolean postToMainThreadDelayed(Runnable run, long delayMillis) {
        Handler mainHandler = getMainHandler();
        // The delay counts from now. Until it runs, the runnable stays queued and can be cancelled
        // with removeFromMainThread.
        boolean isSuccess = mainHandler.postDelayed(run, delayMillis);
        return isSuccess;

    }

    public static int pxToDp(int paramInt) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Divides by the screen density and adds 0.5 before the int cast, which rounds
        // non-negative results to the nearest int. For example, 100 px at density 3.0 gives 33.83,
        // which becomes 33.
        return (int)(paramInt / density + 0.5F);
    }

    public static void removeFromMainThread(Runnable paramRunnable) {
        // Removes only pending posts of this same Runnable instance; a run already in progress is
        // not stopped.
        getMainHandler().removeCallbacks(paramRunnable);
    }

    public static void setRichRankIcon(String rank,AppCompatImageView iv) {
        // Switching on a null rank throws NullPointerException. "80" and any unlisted code clear
        // the image with setImageBitmap(null).
        switch (rank) {
            case "121":
                iv.setImageResource(R.mipmap.ic_rank_riche_1);
                break;
            case "119":
                iv.setImageResource(R.mipmap.ic_rank_riche_2);
                break;
            case "115":
                iv.setImageResource(R.mipmap.ic_rank_riche_3);
                break;
            case "106":
                iv.setImageResource(R.mipmap.ic_rank_riche_4);
                break;
            case "80":
            default:
                iv.setImageBitmap(null);
        }

    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. Elsewhere it is only
        // queued, and whether the post succeeded is not reported.
        if(isMainThread()){
            runnable.run();
        }else {
            postToMainThread(runnable);
        }
    }

    /**
     * 设置靓号显示状态
     * @param specialNum
     * @param image
     */
    public static void setSpecialNumVisibility(String specialNum, AppCompatImageView image) {
        // Uses GONE, so the image takes no layout space when specialNum is null or empty.
        if (!TextUtils.isEmpty(specialNum)) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }
    /**
     * 设置vip显示状态
     * @param isVip
     * @param image
     */
    public static void setVipVisibility(boolean isVip, AppCompatImageView image) {
        image.setVisibility(isVip?View.VISIBLE:View.GONE);
    }
    /**
     * 设置经纪人标识
     *
     * @param active
     * @param image
     */
    public static void setBigAgentServiceIcon(boolean active, AppCompatImageView image) {
        // The big icon is hidden with INVISIBLE and keeps its space, while the small variant below
        // uses GONE.
        if (active) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.mipmap.ic_agent_service_big);
        } else {
            image.setVisibility(View.INVISIBLE);
            image.setImageDrawable(null);
            image.setImageBitmap(null);
        }
    }
    /**
     * 设置小经纪人服务标识
     *
     * @param active
     * @param image
     */
    public static void setSmallAgentServiceIcon(boolean active, AppCompatImageView image) {
        if (active) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.mipmap.ic_agent_service_small);
        } else {
            image.setVisibility(View.GONE);
            image.setImageDrawable(null);
            image.setImageBitmap(null);
        }
    }
    /**
     * 设置魅力榜地排名
     * @param rank
     * @param iv
     */
    public static void setCharmRankIcon(String rank,  AppCompatImageView iv) {
        switch (rank) {
            case "120":
                iv.setImageResource(R.mipmap.ic_rank_charm_1);
                break;
            case "118":
                iv.setImageResource(R.mipmap.ic_rank_charm_2);
                break;
            case "110":
                iv.setImageResource(R.mipmap.ic_rank_charm_3);
                break;
            case "102":
                iv.setImageResource(R.mipmap.ic_rank_charm_4);
                break;
            case "80":
            default:
                iv.setImageBitmap(null);
        }
    }

    public static void setClanPositionIcon(int member,AppCompatImageView image) {
        // Position codes are matched as ints, and any other value clears the image.
        switch (member) {
            case 117:
                image.setImageResource(R.mipmap.ic_clan_position_chief);
                break;
            case 116:
                image.setImageResource(R.mipmap.ic_clan_position_deputy_chief);
                break;
            case 11:
                image.setImageResource(R.mipmap.ic_clan_position_member);
                break;
            default:
                image.setImageBitmap(null);
                break;
        }
    }

    /**
     * 设置等级星星
     * @param task
     * @param llv
     * @param context
     * @param starwidth
     * @param leftmargin
     */
    public static void setStarRating(List<Integer> task, LinearLayout llv, Context context, int starwidth, int leftmargin) {
        // Old stars are removed first, so repeated calls do not add up rows.
        llv.removeAllViews();
        // Seven slots, one per star. A value n from 1 to 7 lights slot n-1, and 0 lights the last
        // slot, so task [2, 0] lights the 2nd and 7th stars. Duplicates change nothing. A value
        // below 0 or above 7 throws ArrayIndexOutOfBoundsException.
        boolean[] hasexp = {false, false, false, false, false, false, false};
        if (task != null && task.size() > 0) {
            for (int i = 0; i < task.size(); i++) {
                int lvl_limit = task.get(i);
                if (lvl_limit == 0) {
                    hasexp[6] = true;
                } else {
                    hasexp[lvl_limit - 1] = true;
                }
            }
        }
        llv.setGravity(Gravity.CENTER);
        // One LayoutParams object is shared by all seven views, so any change to it affects every
        // star. Both leftMargin and marginStart are set, so the gap applies in left-to-right and
        // right-to-left layouts.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(starwidth), dpToPx(starwidth));
        params.leftMargin = (dpToPx(leftmargin));
        params.setMarginStart((dpToPx(leftmargin)));
        for (int i = 0; i < hasexp.length; i++) {
            boolean light = hasexp[i];
            AppCompatImageView iv = new AppCompatImageView(context);
            if (light) {
                iv.setImageResource(R.mipmap.ic_star_light);
            } else {
                iv.setImageResource(R.mipmap.ic_star_gray);
            }
            iv.setLayoutParams(params);
            llv.addView(iv);
        }
    }
    /**
     * 缩写显示金币数
     * @param gold 金币数
     * @param appCompatTextView 显示控件
     */
    public static void setAbbreviatedGold(String gold,AppCompatTextView appCompatTextView) {
        // parseDouble throws NumberFormatException for non-numeric text and NullPointerException
        // for null.
        double goldValue = Double.parseDouble(gold);
        if (goldValue >= 1e6) {
            DecimalFormat format = new DecimalFormat("#.0");
            format.setRoundingMode(RoundingMode.FLOOR);
            // The * 10f / 10f leaves the quotient unchanged. The single decimal comes from the
            // "#.0" pattern with FLOOR, so "1250000" gives 1.25 and shows "1.2M", and "1999" shows
            // "1.9K". The decimal separator follows the default locale.
            double goldNum = goldValue / 1e6 * 10f / 10f;
            appCompatTextView.setText(format.format(goldNum) + "M");
        } else if (goldValue >= 1000) {
            DecimalFormat format = new DecimalFormat("#.0");
            format.setRoundingMode(RoundingMode.FLOOR);
            double goldNum = goldValue / 1000.0 * 10f / 10f;
            appCompatTextView.setText(format.format(goldNum) + "K");
        } else {
            // Below 1000 the original text is shown as is, not reformatted, so "0500" stays
            // "0500".
            appCompatTextView.setText(gold);
        }
    }
    /**
     * 格式化金币-缩写显示金币数
     * @param gold 金币数
     * @return goldText 金币数缩写字符串
     */
    public static String formatGoldValue(String gold) {
        double goldValue = Double.parseDouble(gold);
        String goldText = gold;
        if (goldValue >= 1e6) {
            DecimalFormat format = new DecimalFormat("#.0");
            format.setRoundingMode(RoundingMode.FLOOR);
            double goldNum = goldValue / 1e6 * 10f / 10f;
            goldText = format.format(goldNum) + "M";
        } else if (goldValue >= 100000) {
            // Here the K form starts at 100000, not at 1000 as in setAbbreviatedGold: "99999" is
            // returned as given, and "100000" becomes "100.0K".
            DecimalFormat format = new DecimalFormat("#.0");
            format.setRoundingMode(RoundingMode.FLOOR);
            double goldNum = goldValue / 1000.0 * 10f / 10f;
            goldText = format.format(goldNum) + "K";
        }
        return goldText;
    }
    /**
     * 格式化最终显示金额
     * @param gold 金额数字
     * @return goldText 最终展示金额
     */
    public static String formatGoldDisplay(String gold) {
        // Uses the same thresholds and rounding as formatGoldValue: "2500000" gives "2.5M", and
        // "123456" gives "123.4K".
        double goldValue = Double.parseDouble(gold);
        String goldText = gold;
        if (goldValue >= 1e6) {
            DecimalFormat format = new DecimalFormat("#.0");
            format.setRoundingMode(RoundingMode.FLOOR);
            double goldNum = goldValue / 1e6 * 10f / 10f;
            goldText = format.format(goldNum) + "M";
        } else if (goldValue >= 100000) {
            DecimalFormat format = new DecimalFormat("#.0");
            format.setRoundingMode(RoundingMode.FLOOR);
            double goldNum = goldValue / 1000.0 * 10f / 10f;
            goldText = format.format(goldNum) + "K";
        }
        return goldText;
    }


    /**
     * dp转px
     * @param paramInt
     */
    public static int dpToPx(int paramInt) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Multiplies by density and adds 0.5 before truncating. For example, 15 dp at density 1.5
        // is 22.5, plus 0.5 gives 23.
        return (int)(0.5F + density * paramInt);
    }

    public static void setUserInfoBackground(String gender,AppCompatImageView iv, View view) {
        if (!TextUtils.isEmpty(gender)) {
            // Only the exact lowercase "male" picks the male look. "Male", any other value, null
            // and empty all get the female background and icon.
            if(gender.equals("male")){
                view.setBackgroundResource(R.drawable.user_info_bg_male);
                iv.setImageResource(R.mipmap.same_city_boy);
            }else {
                view.setBackgroundResource(R.drawable.user_info_bg_female);
                iv.setImageResource(R.mipmap.same_city_girl);
            }
        } else {
            view.setBackgroundResource(R.drawable.user_info_bg_female);
            iv.setImageResource(R.mipmap.same_city_girl);
        }
    }

    public static void setSameCityBackground(String gender,AppCompatImageView iv, View view) {
        if (!TextUtils.isEmpty(gender)) {
            // Same rule as setUserInfoBackground: only the exact "male" counts as male.
            if(gender.equals("male")){
                view.setBackgroundResource(R.drawable.bg_blue5db_2);
                iv.setImageResource(R.mipmap.same_city_boy);
            }else {
                view.setBackgroundResource(R.drawable.bg_pinkff7_2);
                iv.setImageResource(R.mipmap.same_city_girl);
            }
        } else {
            view.setBackgroundResource(R.drawable.bg_pinkff7_2);
            iv.setImageResource(R.mipmap.same_city_girl);
        }
    }

    public static void setGenderTheme(String gender,AppCompatImageView iv,AppCompatTextView tv, CircleImageView civ,View view) {
        if (!TextUtils.isEmpty(gender)) {
            // The same exact "male" test also picks the avatar border and text colors, from
            // male_text_color or female_text_color.
            if(gender.equals("male")){
                view.setBackgroundResource(R.drawable.bg_blue5db_2);
                iv.setImageResource(R.mipmap.same_city_boy);
                civ.setBorderColor(getResources2().getColor(R.color.male_text_color));
                tv.setTextColor(getResources2().getColor(R.color.male_text_color));
            }else {
                view.setBackgroundResource(R.drawable.bg_pinkff7_2);
                iv.setImageResource(R.mipmap.same_city_girl);
                civ.setBorderColor(getResources2().getColor(R.color.female_text_color));
                tv.setTextColor(getResources2().getColor(R.color.female_text_color));
            }
        } else {
            view.setBackgroundResource(R.drawable.bg_pinkff7_2);
            iv.setImageResource(R.mipmap.same_city_girl);
            civ.setBorderColor(getResources2().getColor(R.color.female_text_color));
            tv.setTextColor(getResources2().getColor(R.color.female_text_color));
        }
    }


    public static int getColor2(int resId){
        return getResources2().getColor(resId);
    }

    public static ColorStateList getColorStateList2(int resId){
        return getResources2().getColorStateList(resId);
    }

    public static Context getAppContext(){
        // Returns the BaseApp application instance, which every resource helper in this class
        // reads through.
        return BaseApp.getInstance();
    }

    public static Context getSafeContext(){
        return ContextHolder.getContext();
    }

    public static int getDimensionPixelSize2(int resId){
        return getResources2().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable2(int resId){
        return getResources2().getDrawable(resId);
    }

    public static Handler getMainHandler(){
        return BaseApp.getMainHandler();
    }

    public static Thread getMainThread(){
        return BaseApp.getMainThread();
    }

    public static long getMainThreadId(){
        return BaseApp.getMainThreadId();
    }

    public static Resources getResources2(){
        return getAppContext().getResources();
    }

    public static String getString2(int resId){
        return getResources2().getString(resId);
    }

    public static String[] getStringArray2(int resId){
        return getResources2().getStringArray(resId);
    }

    public static View inflateLayout(int resId){
        // Inflated with the application context and no parent, so the root's layout_ attributes
        // are ignored until the view is added to a parent.
        return View.inflate(getAppContext(),resId,null);
    }

    public static boolean isAppProcessRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            // Only the process whose name equals the package name counts, so a separate
            // ":"-suffixed process of the app does not match.
            if (info.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }



    // The names below are the forms the screens call; each one is a helper above.

    public static int dp2px(int dp) { return dpToPx(dp); }

    public static String getString(int resId) { return getString2(resId); }

    public static String getResString(int resId) { return getString2(resId); }

    public static Resources getResources() { return getResources2(); }

    public static int getColor(int resId) { return getColor2(resId); }

    public static void openMatter(Context context, ChatRoomMatter matter) { openChatRoomMatter(context, matter); }

    /**
     * Uses the 100000 threshold for K, while setGoldText below uses 1000.
     */
    public static String formatValue(String gold) { return formatGoldValue(gold); }

    public static void setGoldText(String gold, AppCompatTextView tv) { setAbbreviatedGold(gold, tv); }

    public static void showUserLevel(int level, AppCompatTextView tv) { setLevelBadge(level, tv); }

    public static void showLevel(int level, AppCompatTextView tv) { setLevelBadge(level, tv); }

    public static void setUserLevel(int level, AppCompatTextView tv) { setLevelBadge(level, tv); }

    public static void setLevelText(int level, AppCompatTextView tv) { setLevelBadge(level, tv); }

    public static void setCharmLabel(String rank, AppCompatImageView iv) { setCharmRankIcon(rank, iv); }

    public static void setRichLabel(String rank, AppCompatImageView iv) { setRichRankIcon(rank, iv); }

    public static void setClanLabel(int member, AppCompatImageView iv) { setClanPositionIcon(member, iv); }

    public static void setNobilityNameColor(String nobility, @ColorRes int id, AppCompatTextView tv) { setNobilityTextColor(nobility, id, tv); }

    public static void showNobleIcon(String nobility, AppCompatImageView iv) { setNobilityIcon(nobility, iv); }

    public static void setNobleIcon(String nobility, AppCompatImageView iv) { setNobilityIcon(nobility, iv); }

    public static void showNobleHeader(String nobility, AppCompatImageView iv) { setNobilityHeaderDrawable(nobility, iv); }

    /**
     * Goes to setMsgNobilityHeader and its ic_msg_nobility_header_ images, while showNobleHeader
     * above uses the nobility_header_ images.
     */
    public static void setNobilityHeader(String nobility, AppCompatImageView iv) { setMsgNobilityHeader(nobility, iv); }

    public static void loadSmallNoble(String nobility, AppCompatImageView iv) { setNobilityDecoration(nobility, iv); }

    /**
     * loadSmallNoble and loadBigNoble both forward to setNobilityDecoration, so they give the same
     * result.
     */
    public static void loadBigNoble(String nobility, AppCompatImageView iv) { setNobilityDecoration(nobility, iv); }

    public static void setNobilityWelcome(String nobility, AppCompatImageView iv, View background) { setNobilityBadge(nobility, iv, background); }

    /**
     * Returns the ic_nobility_ mipmap id, or 0 when there is none.
     */
    public static int getNobleRainRes(String nobility) { return getNobilityIconId(nobility); }

    public static void showVipIcon(boolean isVip, AppCompatImageView iv) { setVipVisibility(isVip, iv); }

    public static void showVipImage(boolean isVip, AppCompatImageView iv) { setVipVisibility(isVip, iv); }

    public static void showSpecialIcon(String specialNum, AppCompatImageView iv) { setSpecialNumVisibility(specialNum, iv); }

    public static void setSpecialNumIcon(String specialNum, AppCompatImageView iv) { setSpecialNumVisibility(specialNum, iv); }

    public static void showAgentIcon(boolean active, AppCompatImageView iv) { setBigAgentServiceIcon(active, iv); }

    /**
     * showAgentIcon shows the big icon and hides it with INVISIBLE; setAgentServiceIcon shows the
     * small one and hides it with GONE.
     */
    public static void setAgentServiceIcon(boolean active, AppCompatImageView iv) { setSmallAgentServiceIcon(active, iv); }

    public static void showVehicleIcon(List<MyDrivier> driviers, AppCompatImageView iv) { setDriverImage(driviers, iv); }

    /**
     * List rows carry the gender in a LinearLayout badge, the profile page in a RelativeLayout.
     */
    public static void showGender(String gender, AppCompatImageView iv, LinearLayout badge) { setSameCityBackground(gender, iv, badge); }

    /**
     * The overload is chosen from the badge's declared type at compile time, so a badge held as a
     * plain View or ViewGroup matches neither.
     */
    public static void showGender(String gender, AppCompatImageView iv, RelativeLayout badge) { setUserInfoBackground(gender, iv, badge); }
}
