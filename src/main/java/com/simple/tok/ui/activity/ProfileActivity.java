/*
 * Fills the edit fields from the InfoDetail values, loads my album through UserPresenter, and on
 * save sends the fields through AccountModel.perfectAccountInfo. The reply comes back on this
 * activity's PersonInfoCallback methods. Gender is kept in a field rather than read from its text
 * box, because the box shows a localized label picked by showGender. The album section stays
 * hidden until a reply brings at least one photo. A loading indicator covers the save request
 * until onInfoLoaded or onInfoFailed dismisses it.
 */
package com.simple.tok.ui.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Album;
import com.simple.tok.bean.Person;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.callback.person.PersonInfoCallback;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.model.impl.AccountModel;
import com.simple.tok.ui.adapter.GalleryAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Edits my own profile: name, gender, birthday, height, weight, job and signature, with my album
 * below. Saving sends the fields to the profile info endpoint and returns result 1, on which the
 * Me tab fetches the profile again.
 */
public class ProfileActivity extends BaseActivity implements PersonInfoCallback {

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_profile)
    AppCompatImageView rl_profile;
    @BindView(R.id.iv_head_profile)
    CircleImageView iv_head;
    @BindView(R.id.et_sign_profile)
    EditText et_sign;
    @BindView(R.id.et_nick_name_profile)
    EditText et_nick_name;
    @BindView(R.id.et_sex_profile)
    EditText et_gender;
    @BindView(R.id.ll_birthday_profile)
    LinearLayout ll_birthday;
    @BindView(R.id.et_birthday_profile)
    EditText et_birthday;
    @BindView(R.id.ll_height_profile)
    LinearLayout ll_height;
    @BindView(R.id.et_height_profile)
    EditText et_height;
    @BindView(R.id.ll_weight_profile)
    LinearLayout ll_weight;
    @BindView(R.id.et_weight_profile)
    EditText et_weight;
    @BindView(R.id.et_job_profile)
    EditText et_job;
    @BindView(R.id.rv_gallery)
    RecyclerView rvGallery;
    @BindView(R.id.rl_gallery)
    RelativeLayout rlGallery;

    /** "male" or "female", as the server stores it. */
    private String gender;
    private GalleryAdapter galleryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void init() {
        // Taken from InfoDetail once here; the choice dialog changes only this field, and
        // saveProfile sends it.
        gender = InfoDetail.gender;
    }

    @Override
    protected void initData() {
        collapsingToolbarLayout.setTitle(InfoDetail.nick_name);
        toolbar.setNavigationIcon(R.mipmap.ic_gray_return);
        // The same avatar URL goes to the collapsing header image and to the round head picture.
        GlideImageUtils.loadUrlDefault(this, ApiUrls.buildImageWebpUrl(InfoDetail.avatar), rl_profile);
        GlideImageUtils.loadUrlCircle(this, ApiUrls.buildImageWebpUrl(InfoDetail.avatar), iv_head);
        et_nick_name.setText(InfoDetail.nick_name);
        et_sign.setText(InfoDetail.personal_desc);
        et_birthday.setText(InfoDetail.birthday);
        et_height.setText(InfoDetail.height);
        et_weight.setText(InfoDetail.weight);
        et_job.setText(InfoDetail.job);
        showGender();

        rvGallery.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with no albums; showAlbum supplies the photos once the user detail arrives.
        galleryAdapter = new GalleryAdapter(this, null, 1);
        rvGallery.setAdapter(galleryAdapter);
        // Hidden until showAlbum receives at least one photo, so a user without an album sees no
        // empty grid.
        rlGallery.setVisibility(View.GONE);
        // All three result callbacks feed showAlbum, so the album appears whichever one the
        // presenter calls.
        new UserPresenter().loadUserDetail(InfoDetail._id, new UserDetailCallback() {
            @Override
            public void onUserDetail(UserDetail detail) {
                showAlbum(detail.album);
            }

            @Override
            public void onUserResult(int code, String message, UserDetail detail, boolean... flags) {
                showAlbum(detail == null ? null : detail.album);
            }

            @Override
            public void onUserStats(UserDetail detail, int age, double distance, String gender, Object object) {
                showAlbum(detail == null ? null : detail.album);
            }

            @Override
            public void onUserError(String message) {
                ToastUtils.getInstance().showShortToastText(message);
            }
        });
    }

    private void showAlbum(List<Album> albums) {
        // The reply can come after the screen was closed, so a finishing activity is left
        // untouched.
        if (albums == null || albums.isEmpty() || isFinishing()) return;
        rlGallery.setVisibility(View.VISIBLE);
        galleryAdapter.setAlbums(albums);
        // A tap opens the album viewer at the tapped index within the same albums list.
        galleryAdapter.setOnItemSelectedListener((drawable, position) -> AlbumDetailActivity.start(this, position, albums));
    }

    private void showGender() {
        // Any value other than "female", including null, shows the male label.
        et_gender.setText("female".equals(gender) ? R.string.female : R.string.male);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(v -> supportFinishAfterTransition());
        // The save action is added to the toolbar menu in code and always shown in the bar itself,
        // not in the overflow menu.
        MenuItem save = toolbar.getMenu().add(R.string.save);
        save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        save.setOnMenuItemClickListener(item -> {
            saveProfile();
            return true;
        });
        et_gender.setOnClickListener(v -> new CommonDialog(this).showListChoice(
                new String[]{getString(R.string.male), getString(R.string.female)}, (dialog, which) -> {
                    // Index 0 of the list is the male label and index 1 the female label, so the
                    // choice maps straight to the server value.
                    gender = which == 0 ? "male" : "female";
                    showGender();
                }));
        View.OnClickListener birthdayPicker = v -> {
            Calendar calendar = Calendar.getInstance();
            // The picker opens at today's date moved back 18 years.
            calendar.add(Calendar.YEAR, -18);
            // DatePickerDialog months start at 0, hence month + 1. A picked month value of 2 is
            // written as "03", and each part is zero-padded to the yyyy-MM-dd width.
            new DatePickerDialog(this, (picker, year, month, day) ->
                    et_birthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        };
        ll_birthday.setOnClickListener(birthdayPicker);
        et_birthday.setOnClickListener(birthdayPicker);
        // Tapping the row around a field moves focus into it, so the whole row acts as the field.
        ll_height.setOnClickListener(v -> et_height.requestFocus());
        ll_weight.setOnClickListener(v -> et_weight.requestFocus());
    }

    private void saveProfile() {
        String nickName = et_nick_name.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.getInstance().showShortToastResId(R.string.input_nick_name_hint);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("nick_name", nickName);
        // A null gender, possible when InfoDetail had none, is sent as "male", matching the label
        // showGender displayed.
        map.put("gender", gender == null ? "male" : gender);
        map.put("birthday", et_birthday.getText().toString().trim());
        map.put("height", et_height.getText().toString().trim());
        map.put("weight", et_weight.getText().toString().trim());
        map.put("job", et_job.getText().toString().trim());
        map.put("personal_desc", et_sign.getText().toString().trim());
        // The info endpoint sets every account field, so the ones this screen doesn't edit go too.
        map.put("city", InfoDetail.city);
        map.put("lang", InfoDetail.lang);
        showLoading("");
        new AccountModel().perfectAccountInfo(null, map, this);
    }

    @Override
    public void onInfoLoaded(Person person) {
        dismissLoading();
        ToastUtils.getInstance().showShortToastResId(R.string.save_success);
        // Set before finishing so the result reaches the screen that opened this one.
        setResult(1);
        supportFinishAfterTransition();
    }

    @Override
    public void onInfoFailed(String code, String message) {
        dismissLoading();
        ToastUtils.getInstance().showShortToastText(message);
    }
}
