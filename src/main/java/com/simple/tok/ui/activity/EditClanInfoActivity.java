/*
 * Lets a user edit a clan's name, description, avatar and country, then submits the changes
 * through ClanController. init reads the ClanInfo extra and decides whether the country still
 * counts as unset. initData then fills the form from it and asks ClanQueryController for the
 * country list, which comes back through onCountryList. The avatar comes either from a camera
 * photo handled in onActivityResult or from a gallery pick handled by galleryCallback, and both
 * leave the chosen image in avatarFile. The save button runs submitUpdate, and the result returns
 * through the ClanJoinCallback methods, which show and dismiss loading and close the screen on
 * success.
 */
package com.simple.tok.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.Country;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.clan.ClanJoinCallback;
import com.simple.tok.clan.CountryListCallback;
import com.simple.tok.controller.ClanController;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.AppConfig;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.BitmapUtils;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ImageUtil;
import com.simple.tok.utils.ToastUtils;

import i.a.a.a.e_2;

import java.io.File;
import java.util.List;

public class EditClanInfoActivity extends BaseActivity implements ClanJoinCallback, CountryListCallback {
    private static final int CAMERA_REQUEST_CODE = 200;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.clan_avater)
    AppCompatImageView clanAvatarImgView;
    @BindView(R.id.country_text)
    AppCompatTextView countryTextView;
    @BindView(R.id.clan_name_input)
    TextInputEditText clanNameEditText;
    @BindView(R.id.clear_input_name_btn)
    AppCompatImageButton clearNameEditTextBtn;
    @BindView(R.id.clan_desc_input)
    TextInputEditText clanDescEditText;
    @BindView(R.id.clear_input_desc_btn)
    AppCompatImageButton clearDescEditTextBtn;
    @BindView(R.id.save_btn)
    Button svaeBtn;
    /**
     * Stays null until a gallery pick or a camera photo sets it, and is passed as it is to
     * updateClan.
     */
    private File avatarFile;
    /**
     * Taken from the "clanInfo" intent extra in init; initData and submitUpdate read it without a
     * null check, so the extra must be present.
     */
    private ClanInfo clanInfo;
    private ClanQueryController countryPresenter;
    private ClanController clanInfoPresenter;
    private String[] photoOptions;
    /**
     * Filled by onCountryList; countryNames holds the display names in the same order, so a dialog
     * index selects the same position in both.
     */
    private List<Country> countries;
    private String[] countryNames;
    /**
     * Preselected row of the country dialog; onCountryList moves it to the entry whose code
     * matches selectedCountry.
     */
    private int selectedCountryIndex = 0;
    /**
     * Set only when a non-empty list arrives and never cleared; together with countryUnset it
     * decides whether showCountryDialog opens.
     */
    private boolean hasCountries = false;
    /**
     * True when the clan has no real country yet; while it is false the country cannot be changed
     * on this screen.
     */
    private boolean countryUnset = false;

    /**
     * Starts in init as a new Country holding the clan's code and name, or no code when unset;
     * selectCountry replaces it with an element of countries, and it is what submitUpdate sends.
     */
    private Country selectedCountry;
    /**
     * On a non-null result the image is saved under CLAN_PATH and shown, and avatarFile is pointed
     * at the cache-root path built from the same CLAN_PATH; a null list leaves avatarFile
     * unchanged.
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                BitmapUtils.saveAndShow(resultList, clanAvatarImgView, AppConfig.CLAN_PATH);
                avatarFile = new File(FileUtil.getCacheRoot() + "/" + AppConfig.CLAN_PATH);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.getInstance().showShortToastResId(R.string.error_pic);
        }
    };

    /**
     * Index 0 matches the take-photo entry of photoOptions and goes through a permission request
     * carrying CAMERA_REQUEST_CODE and the camera and storage permissions, the same code that tags
     * openCamera and onCameraPermissionDenied; any other index opens the gallery with
     * galleryCallback.
     */
    private void pickAvatar(int which) {
        if (which == 0) {
            i.a.a.a.d_2.o(this)
                    .a(CAMERA_REQUEST_CODE)
                    .k(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .l();
        } else {
            GalleryFinal.r(1, new FunctionConfig.Builder()
                    .F(1)
                    .x(true)
                    .w(true)
                    .t(true)
                    .C(true)
                    .q(), galleryCallback);
        }
    }

    private void initTitleBar() {
        tv_title.setText(R.string.clan_data_text);
        iv_back.setVisibility(View.VISIBLE);
    }


    @i.a.a.a.c_2(requestCode = CAMERA_REQUEST_CODE)
    private void onCameraPermissionDenied() {
        ToastUtils.getInstance().showShortToastResId(R.string.please_accpet_app_user_camera);
    }

    @e_2(requestCode = CAMERA_REQUEST_CODE)
    private void openCamera() {
        // Above API level M the photo is taken with ImageUtil.takePhoto into AVATAR_PATH, the file
        // that the ImageUtil.CAMERA_REQUEST_CODE branch of onActivityResult reads back; older
        // levels go through GalleryFinal and galleryCallback instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ImageUtil.takePhoto(this, AppConfig.AVATAR_PATH);
        } else {
            GalleryFinal.k(0, galleryCallback);
        }
    }

    /**
     * Limits both fields by the current language code: the name by DeviceUtils.getTagLimit and the
     * description by DeviceUtils.getNameLimit; setFilters replaces any filters set in the layout.
     */
    private void initInputFilters() {
        String language = LanguageStore.getInstance(this).getLanguage().getLanguage();
        clanNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DeviceUtils.getTagLimit(language))});
        clanDescEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DeviceUtils.getNameLimit(language))});
    }

    /**
     * Called from the country dialog; which indexes countries and countryNames alike, and the list
     * element itself becomes selectedCountry.
     */
    private void selectCountry(int which) {
        this.selectedCountryIndex = which;
        selectedCountry = countries.get(this.selectedCountryIndex);
        countryTextView.setText(selectedCountry.getCountry_name());
    }

    private void showCountryDialog() {
        // The picker opens only after onCountryList has delivered a non-empty list and only while
        // the clan has no real country; otherwise only a toast is shown.
        if (hasCountries && countryUnset) {
            new CommonDialog(this).showSingleChoice(countryNames, selectedCountryIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    e.g.a.y.c_2.m(dialog, which);
                    dialog.dismiss();
                    selectCountry(which);
                }
            });
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.alread_have_a_country_or_area);
        }
    }

    private void showAvatarDialog() {
        new CommonDialog(this).showListChoice(photoOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                e.g.a.y.c_2.m(dialog, which);
                dialog.dismiss();
                pickAvatar(which);
            }
        });
    }

    /**
     * Name and description are trimmed. When edit_cost is above zero the update waits for a
     * confirmation dialog whose message shows the cost, for example a cost of 50 is formatted in
     * as "50"; otherwise it is sent at once. Either way this activity receives the result.
     */
    private void submitUpdate() {
        final String clanName = clanNameEditText.getText().toString().trim();
        final String clanDesc = clanDescEditText.getText().toString().trim();
        if (clanInfo.getEdit_cost() > 0) {
            new CommonDialog(this, new CommonDialog.PositiveCallback() {
                @Override
                public void onPositive() {
                    clanInfoPresenter.updateClan(avatarFile, InfoDetail._id, clanName, clanDesc, selectedCountry, clanInfo, EditClanInfoActivity.this);
                }
            }).showMessageWithDismissCallback(String.format(getString(R.string.are_you_sure_update_clan_info), clanInfo.getEdit_cost() + ""));
        } else {
            clanInfoPresenter.updateClan(avatarFile, InfoDetail._id, clanName, clanDesc, selectedCountry, clanInfo, this);
        }
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        initTitleBar();
        clanNameEditText.setText(clanInfo.getName());
        clanDescEditText.setText(clanInfo.getDesc());
        GlideImageUtils.loadUrlDefault(this, clanInfo.getAvatar(), clanAvatarImgView);
        // selectedCountry only carries a code when init copied a real one, so a clan with an unset
        // country keeps the label from the layout.
        if (!TextUtils.isEmpty(selectedCountry.getCountry()) && !selectedCountry.getCountry().contains("world")) {
            countryTextView.setText(selectedCountry.getCountry_name());
        }
        initInputFilters();
        // The list arrives in onCountryList; until then the country dialog does not open.
        countryPresenter.getAreaClans(true, FeatureSwitch.getLanguage(), this);
    }

    /**
     * Loading indicator shown while updateClan runs; onJoinResult and onJoinError both dismiss it.
     */
    @Override
    public void onJoinStart() {
        showLoadingCancelable("", false);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                supportFinishAfterTransition();
            }
        });
        clanAvatarImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                showAvatarDialog();
            }
        });
        countryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                showCountryDialog();
            }
        });
        clanNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has text; INVISIBLE keeps its space
                // in the layout so the row does not shift.
                if (s.length() > 0) {
                    clearNameEditTextBtn.setVisibility(View.VISIBLE);
                } else {
                    clearNameEditTextBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clanDescEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the name field, for the description's clear button.
                if (s.length() > 0) {
                    clearDescEditTextBtn.setVisibility(View.VISIBLE);
                } else {
                    clearDescEditTextBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearNameEditTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                // Clearing the text triggers the name watcher, which hides this button again.
                clanNameEditText.setText("");
            }
        });
        clearDescEditTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                clanDescEditText.setText("");
            }
        });
        svaeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                submitUpdate();
            }
        });
    }

    @Override
    protected void onRefresh2() {

    }

    /**
     * Copies each name into countryNames and looks for the entry whose code equals
     * selectedCountry's; with codes [A, B, C] and a selected code B the index becomes 1. With no
     * selected code, or a null or empty list, the index is left as it was.
     */
    @Override
    public void onCountryList(List<Country> countries) {
        this.countries = countries;
        if (this.countries != null && this.countries.size() > 0) {
            hasCountries = true;
            countryNames = new String[this.countries.size()];
            for (int i = 0; i < countryNames.length; i++) {
                Country country = this.countries.get(i);
                countryNames[i] = country.getCountry_name();
                if (selectedCountry != null && !TextUtils.isEmpty(selectedCountry.getCountry())) {
                    if (country.getCountry().equals(selectedCountry.getCountry())) {
                        selectedCountryIndex = i;
                    }
                }
            }
        }
    }

    /**
     * Success path of updateClan: clears the loading indicator, confirms with a toast and closes
     * the screen.
     */
    @Override
    public void onJoinResult(String clanId) {
        dismissLoading();
        ToastUtils.getInstance().showShortToastResId(R.string.edit_clan_info_alread_upload);
        supportFinishAfterTransition();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only camera results are handled here, keyed by ImageUtil's code rather than this
            // class's CAMERA_REQUEST_CODE, which tags the permission request.
            if (requestCode == ImageUtil.CAMERA_REQUEST_CODE) {
                String filePath = FileUtil.getCacheRoot() + "/" + AppConfig.AVATAR_PATH;
                Bitmap bitmap = BitmapUtils.decodeBitmap(filePath);
                // name is the last path segment; a path ending in /pics/a.jpg gives a.jpg, and the
                // corrected copy is written as a.jpg1 directly under the cache root.
                String name = filePath.substring(filePath.lastIndexOf("/") + 1);
                int rotation = ImageUtil.readRotation(filePath);
                // Only a right-angle orientation is corrected; any other value, or a bitmap that
                // failed to decode, is saved as read.
                if ((rotation == 90 || rotation == 180 || rotation == 270) && bitmap != null) {
                    bitmap = ImageUtil.rotateBitmap(bitmap, rotation);
                }
                BitmapUtils.saveBitmap(bitmap, FileUtil.getCacheRoot() + "/" + name + "1");
                // The saved copy is decoded again for display, and avatarFile points at that copy,
                // so the upload uses the rotated image.
                bitmap = BitmapFactory.decodeFile(FileUtil.getCacheRoot() + "/" + name + "1");
                clanAvatarImgView.setImageBitmap(bitmap);
                avatarFile = new File(FileUtil.getCacheRoot() + "/" + name + "1");
            }
        }
    }

    @Override
    protected void init() {
        clanInfoPresenter = new ClanController();
        countryPresenter = new ClanQueryController();
        photoOptions = new String[]{getString(R.string.take_photo), getString(R.string.choose_photo)};
        clanInfo = (ClanInfo) getIntent().getSerializableExtra("clanInfo");
        // selectedCountry is never null after this, so initData and onCountryList can call its
        // getters; it only gets a code when the clan already has a real country.
        selectedCountry = new Country();
        // An empty country or one containing "world" counts as not yet chosen
        if (TextUtils.isEmpty(clanInfo.getCountry()) || clanInfo.getCountry().contains("world")) {
            countryUnset = true;
        } else {
            selectedCountry.setCountry(clanInfo.getCountry());
            selectedCountry.setCountry_name(clanInfo.getCountry_name());
            countryUnset = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_clan;
    }

    @Override
    public void onJoinError(String code, String error) {
        // A "205" code also opens the balance dialog; every error shows the server message and
        // clears the loading indicator.
        if (code.equals("205") == true) {
            new CommonDialog(context).showBalanceInsufficientDialog();
        }
        ToastUtils.getInstance().showShortToastText(error);
        dismissLoading();
    }

    @Override
    public void onMessage(Message msg) {
    }
}
