/*
 * Lists recommended users in a RecyclerView, each row showing avatar, name, level badge and
 * gender. A button on each row asks for confirmation, then sends a request with type "master" and
 * action "build" for that user. An entry whose id is "alread_bottom" marks a footer row, inflated
 * from another layout and given no data. Tapping a row opens that user's details screen, and
 * setData replaces the list and redraws everything.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.api.order.FetchOrderHistory;
import com.simple.tok.bean.HotApprentice;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import e.g.a.y.c_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApprenticeRecommendAdapter extends RecyclerView.Adapter{

    /**
     * onCreateViewHolder builds a holder only for these two values, which are all that
     * getItemViewType returns.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_BOTTOM = TYPE_NORMAL+1;
    private Context context;
    private LayoutInflater inflater;
    private List<HotApprentice> apprentices;

    public ApprenticeRecommendAdapter(Context context, List<HotApprentice> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        apprentices = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL: {
                View view = inflater.inflate(R.layout.item_apprentice_recommend, parent, false);
                return new GuideRecommendHolder(view);
            }
            case TYPE_BOTTOM: {
                View view = inflater.inflate(R.layout.item_alread_bottom, parent, false);
                return new BottomHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are BottomHolders and are left exactly as inflated.
        if (holder instanceof GuideRecommendHolder) {
            bindHolder((GuideRecommendHolder) holder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView's default, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry needs a non-null id, since equals is called on it. The footer is found by
        // this marker id rather than by its position.
        if(apprentices.get(position).get_id().equals("alread_bottom")){
            return TYPE_BOTTOM;
        }else{
            return TYPE_NORMAL;
        }
    }

    private void bindHolder(GuideRecommendHolder holder, int position) {
        HotApprentice hotApprentice = apprentices.get(position);
        holder.userName.setText(hotApprentice.getNick_name());
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(hotApprentice.getAvatar()), holder.userAvatar);
        int level = hotApprentice.getLevel();
        holder.userLevel.setText(level+"");
        // The level buckets use strict greater-than: level 35 gives level_30_up, 50 gives
        // level_40_up, and 10 or below gives level_10_down.
        if(level>50){
            holder.userLevel.setBackgroundResource(R.mipmap.level_50_up);
        }else if(level>40){
            holder.userLevel.setBackgroundResource(R.mipmap.level_40_up);
        }else if(level>30){
            holder.userLevel.setBackgroundResource(R.mipmap.level_30_up);
        }else if(level>20){
            holder.userLevel.setBackgroundResource(R.mipmap.level_20_up);
        }else if(level>10){
            holder.userLevel.setBackgroundResource(R.mipmap.level_10_up);
        }else{
            holder.userLevel.setBackgroundResource(R.mipmap.level_10_down);
        }
        String gender = hotApprentice.getGender();
        // A null or empty gender shows the female icon. A value other than "male" or "female" sets
        // no icon, leaving whatever the view already showed.
        if(TextUtils.isEmpty(gender)){
            holder.userGender.setImageResource(R.mipmap.ic_female_select);
        }else{
            switch (gender){
                case "male":{
                    holder.userGender.setImageResource(R.mipmap.ic_male_select);
                }break;
                case "female":{
                    holder.userGender.setImageResource(R.mipmap.ic_female_select);
                }break;
            }
        }
        // Listeners are set on every bind, so a recycled row acts on the entry it now shows, not
        // the one it held before.
        holder.takeTeacherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                showTakeTeacherDialog(hotApprentice);
            }
        });
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                NewPersonalDetailsActivity.start2(context, hotApprentice.get_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return apprentices.size();
    }

    class GuideRecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_view)
        RelativeLayout item_view;
        @BindView(R.id.user_avatar_img)
        AppCompatImageView userAvatar;
        @BindView(R.id.user_name_text)
        TextView userName;
        @BindView(R.id.user_gender_img)
        AppCompatImageView userGender;
        @BindView(R.id.user_level_text)
        TextView userLevel;
        @BindView(R.id.take_teacher_btn)
        Button takeTeacherBtn;

        public GuideRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void showTakeTeacherDialog(final HotApprentice hotApprentice){
        // Only the dialog's positive button leads to a request, using this user's id and level.
        new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                requestApprentice(hotApprentice.get_id(), hotApprentice.getLevel());
            }
        }).showTwoButtonDialog(ViewUtils.getString2(R.string.are_you_sure_recive_apprentice),
                ViewUtils.getString2(R.string.ensure), ViewUtils.getString2(R.string.think_about_it));
    }

    private void requestApprentice(String toUserId, int level){
        // Level 12 or higher only shows a toast and sends nothing. Below that, the request map
        // goes through FetchOrderHistory and the outcome is reported by toast.
        if(level>=12){
            ToastUtils.getInstance().showShortToastResId(R.string.other_alread_come_teacher);
        }else{
            Map<String, String> map = new HashMap<>();
            map.put("to_userid", toUserId);
            map.put("type", "master");
            map.put("action", "build");
            new FetchOrderHistory(map, new ResponseCallback() {
                @Override
                public void onError(String code, String msg, String data) {
                    ToastUtils.getInstance().showLongToastText(msg);
                }
    
                @Override
                public void onSuccess(String code, String data) throws JSONException {
                    // The data must be a JSON object; otherwise this constructor throws
                    // JSONException out of onSuccess before the success toast is shown.
                    JSONObject jsonObject = new JSONObject(data);
                    jsonObject.optString("msg");
                    ToastUtils.getInstance().showShortToastResId(R.string.msg_success_wait);
                }
            });
        }
    }

    /**
     * Swaps the list reference and redraws all rows. A footer row appears only if the new list
     * carries the marker entry.
     */
    public void setData(List<HotApprentice> apprenticeList){
        this.apprentices = apprenticeList;
        notifyDataSetChanged();
    }

    /**
     * Holds the footer view only; nothing is bound to it.
     */
    class BottomHolder extends RecyclerView.ViewHolder {

        public BottomHolder(View itemView) {
            super(itemView);
        }
    }
}
