/*
 * Form screen for creating a clan from an avatar, a country, a name, a description and a welcome
 * text. The avatar comes from the camera or from the gallery and ends up in avatarFile. The
 * country list is requested through ClanQueryController with this activity as callback, and
 * onCountryList fills the names that the country dialog shows. The save button trims the three
 * texts and passes them with avatarFile, selectedCountry and InfoDetail._id to
 * ClanController.createClan, also with this activity as callback. onJoinStart, onJoinResult and
 * onJoinError then drive the loading indicator and either entry into the new clan's room or an
 * error toast.
 */
package com.simple.tok.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Country;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.clan.ClanJoinCallback;
import com.simple.tok.clan.CountryListCallback;
import com.simple.tok.controller.ClanController;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.AppConfig;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.utils.BitmapUtils;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.ImageUtil;
import com.simple.tok.utils.SensitiveWordFilter2;
import com.simple.tok.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class CreateClanAcitivity extends BaseActivity implements ClanJoinCallback, CountryListCallback {
    /**
     * Shared by the permission request in handleAvatarSource and the two methods annotated with
     * it. It is separate from ImageUtil.CAMERA_REQUEST_CODE, which onActivityResult checks.
     */
    private static final int CAMERA_REQUEST_CODE = 200;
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
    @BindView(R.id.clan_welcome_input)
    TextInputEditText clanWelcomeEditText;
    @BindView(R.id.clear_input_wel_btn)
    AppCompatImageButton clearWelcomeEditTextBtn;
    @BindView(R.id.save_btn)
    Button svaeBtn;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    private List<Country> countries;
    /**
     * countryNames[i] is the name of countries.get(i), so an index picked in the dialog is also an
     * index into countries.
     */
    private String[] countryNames;
    /**
     * Stays null until the user picks a country, and submitClan passes it on as it is.
     */
    private Country selectedCountry;
    /**
     * Item checked when the country dialog opens. It starts at 0 and follows each pick.
     */
    private int selectedCountryIndex = 0;
    private String[] avatarSourceOptions;
    private ClanController clanPresenter;
    private ClanQueryController commonPresenter;
    //国家列表是否已加载
    private boolean hasCountries = false;
    /**
     * Set by a gallery pick or a camera result, and still null when no picture was chosen.
     * submitClan sends whatever it holds.
     */
    private File avatarFile;

    private void selectCountry(int which) {
        // which is the dialog row index, which matches the index in countries because countryNames
        // was built in list order.
        this.selectedCountryIndex = which;
        this.selectedCountry = this.countries.get(which);
        this.countryTextView.setText(this.selectedCountry.getCountry_name());
    }
    //创建帮，GalleryFinal选择图片的回调
    private cn.finalteam.galleryfinal.d_2.b_2 galleryListener = new cn.finalteam.galleryfinal.d_2.b_2() {
        @Override
        public void a(int reqeustCode, List<cn.finalteam.galleryfinal.l.b_2> resultList) {
            // A null result list is ignored and avatarFile keeps its old value. Otherwise the
            // photo is shown and avatarFile points at the cache root plus CLAN_PATH, the same path
            // given to showSelectedPhoto.
            if (resultList != null) {
                BitmapUtils.showSelectedPhoto(resultList, clanAvatarImgView, AppConfig.CLAN_PATH);
                avatarFile = new File(FileUtil.getCacheRoot() + "/" + AppConfig.CLAN_PATH);
            }
        }

        @Override
        public void b(int reqeustCode, String errorMsg) {
            // Any error is reported only by a toast, and avatarFile is left unchanged.
            ToastUtils.getInstance().showShortToastResId(R.string.error_pic);
        }
    };

    private void handleAvatarSource(int which) {
        // which follows the order of avatarSourceOptions: 0 is take_photo and goes through the
        // call below with CAMERA_REQUEST_CODE and the camera and storage permissions. The methods
        // annotated with that request code run next.
        if (which == 0) {
            i.a.a.a.d_2.o(this).a(CAMERA_REQUEST_CODE).k(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).l();
        } else {
            // Any other index, that is choose_photo, uses the configuration built here and passes
            // galleryListener with request code 1.
            cn.finalteam.galleryfinal.c_2 functionConfig = (new cn.finalteam.galleryfinal.c_2.b_2())
                    .F(1)
                    .x(true)
                    .w(true)
                    .t(true)
                    .C(true)
                    .q();
            cn.finalteam.galleryfinal.d_2.r(1, functionConfig, this.galleryListener);

        }
    }

    private void initTitleBar() {
        this.tv_title.setText(R.string.create_clan_text);
        this.iv_back.setVisibility(View.VISIBLE);
    }

    /**
     * Loading is shown on start and dismissed on failure, success or the password step. This screen
     * is finished on failure, success or skip.
     */
    private void enterClanRoom(final Context mContext, final String _clanId) {
        ChatRoomEntrance.getInstance().enterRoom(false, _clanId, mContext, new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onFailed() {
                CreateClanAcitivity.this.dismissLoading();
                CreateClanAcitivity.this.supportFinishAfterTransition();
            }

            @Override
            public void onStart() {
                CreateClanAcitivity.this.showLoadingCancelable("", false);
            }

            @Override
            public void onPassed(boolean isSkip, String roomId) {
                // The listener itself is passed to the password dialog, and this screen stays open
                // at this step.
                CreateClanAcitivity.this.dismissLoading();
                (new RoomPasswordDialog(mContext, isSkip, roomId, this)).show();
            }

            @Override
            public void onSuccess2() {
                CreateClanAcitivity.this.dismissLoading();
                CreateClanAcitivity.this.supportFinishAfterTransition();
            }

            @Override
            public void onSkipped(String roomId) {
                CreateClanAcitivity.this.supportFinishAfterTransition();
            }
        });
    }

    @i.a.a.a.c_2(
            requestCode = CAMERA_REQUEST_CODE
    )
    private void onCameraPermissionDenied() {
        // Only a toast asking for camera access; no picture source is opened.
        ToastUtils.getInstance().showShortToastResId(R.string.please_accpet_app_user_camera);
    }

    @i.a.a.a.e_2(
            requestCode = CAMERA_REQUEST_CODE
    )
    private void onCameraPermissionGranted() {
        // SDK above 23, that is API 24 and up, opens the camera through ImageUtil into
        // AVATAR_PATH, and the photo is handled in onActivityResult. Otherwise the call below runs
        // with request code 0 and galleryListener, so the result arrives like a gallery pick.
        if(Build.VERSION.SDK_INT>23) {
            ImageUtil.openCamera(this,AppConfig.AVATAR_PATH);
        }else {
            cn.finalteam.galleryfinal.d_2.k(0, galleryListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_clan;
    }

    @Override
    protected void init(){
        SensitiveWordFilter2.init(this);
        // The order fixes index 0 as take photo and 1 as choose photo, and handleAvatarSource
        // depends on that order.
        avatarSourceOptions = new String[]{getString(R.string.take_photo), getString(R.string.choose_photo)};
        clanPresenter = new ClanController();
        commonPresenter = new ClanQueryController();
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar),this);
        initTitleBar();
        setInputLengths();
        // Until onCountryList delivers a non-empty list, hasCountries stays false and tapping the
        // country field does nothing.
        commonPresenter.getAreaClans(true, FeatureSwitch.getLanguage(),this);
    }

    @Override
    public void onMessage(Message msg) {}

    @Override
    public void onJoinStart() {
        this.showLoadingCancelable("", false);
    }

    @Override
    protected void onRefresh2() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for ImageUtil's camera request is handled. It reads the photo from the
        // path the camera wrote to, which is the cache root plus AVATAR_PATH.
        if (resultCode == Activity.RESULT_OK && requestCode == ImageUtil.CAMERA_REQUEST_CODE) {
            String root = FileUtil.getCacheRoot().getPath();
            String path = root + "/" + AppConfig.AVATAR_PATH;
            Bitmap bitmap = BitmapUtils.decodeBitmap(path);
            // The file name is the part after the last '/'. For a path ending in "/p.jpg" the copy
            // is saved as root + "/p.jpg1", directly under the cache root.
            String name = path.substring(path.lastIndexOf("/") + 1);
            int degree = ImageUtil.readPictureDegree(path);
            // Only the orientations 90, 180 and 270 are rotated. Any other degree, or a bitmap
            // that failed to decode, is saved without rotation.
            if (degree == 90 || degree == 180 || degree == 270) {
                if (bitmap != null) {
                    bitmap = ImageUtil.rotateBitmap(bitmap, degree);
                }
            }
            BitmapUtils.saveBitmap(bitmap, root + "/" + name + "1");
            this.clanAvatarImgView.setImageBitmap(BitmapFactory.decodeFile(root + "/" + name + "1"));
            // The upload uses the rotated copy, not the camera's original file.
            this.avatarFile = new File(root + "/" + name + "1");
        }
    }

    @Override
    protected void initListeners() {
        this.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CreateClanAcitivity.this.supportFinishAfterTransition();
            }
        });
        this.clanAvatarImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CreateClanAcitivity.this.showAvatarDialog();
            }
        });
        this.countryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CreateClanAcitivity.this.showCountryDialog();
            }
        });
        // Each text field toggles its own clear button: the button is visible while the field has
        // text and invisible when it is empty. Setting empty text from a clear button fires the
        // watcher, which hides that button again.
        this.clanNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int star, int before, int count) {
                if (charSequence.length() > 0) {
                    CreateClanAcitivity.this.clearNameEditTextBtn.setVisibility(View.VISIBLE);
                } else {
                    CreateClanAcitivity.this.clearNameEditTextBtn.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int star, int before, int count) {
            }
        });
        this.clanDescEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int star, int before, int count) {
                if (charSequence.length() > 0) {
                    CreateClanAcitivity.this.clearDescEditTextBtn.setVisibility(View.VISIBLE);
                } else {
                    CreateClanAcitivity.this.clearDescEditTextBtn.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int star, int before, int count) {
            }
        });
        this.clanWelcomeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int star, int before, int count) {
                if (charSequence.length() > 0) {
                    CreateClanAcitivity.this.clearWelcomeEditTextBtn.setVisibility(View.VISIBLE);
                } else {
                    CreateClanAcitivity.this.clearWelcomeEditTextBtn.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int star, int before, int count) {
            }
        });
        this.clearNameEditTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CreateClanAcitivity.this.clanNameEditText.setText("");
            }
        });
        this.clearDescEditTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CreateClanAcitivity.this.clanDescEditText.setText("");
            }
        });
        this.clearWelcomeEditTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CreateClanAcitivity.this.clanWelcomeEditText.setText("");
            }
        });
        this.svaeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CreateClanAcitivity.this.submitClan();
            }
        });
    }

    @Override
    public void onCountryList(List<Country> countryList) {
        // The field is assigned even when the list is null or empty. In that case hasCountries and
        // countryNames keep their old values, so the country dialog stays closed on a first load.
        this.countries = countryList;
        if (this.countries != null && this.countries.size() > 0) {
            this.hasCountries = true;
            int size = this.countries.size();
            this.countryNames = new String[size];

            for (int i = 0; i < size; ++i) {
                Country country = this.countries.get(i);
                String countryName = country.getCountry_name();
                this.countryNames[i] = countryName;
            }
        }
    }

    @Override
    public void onJoinResult(String _clanId) {
        // Room entry starts with this activity as the context; the screen is finished when it ends.
        dismissLoading();
        enterClanRoom(this, _clanId);
    }

    @Override
    public void onJoinError(String code, String error) {
        this.dismissLoading();
        // The code must not be null. "205" also opens the balance dialog, and every error shows
        // the server text as a toast.
        if (code.equals("205")) {
            CommonDialog commonDialog = new CommonDialog(context);
            commonDialog.showBalanceInsufficientDialog();
        }
        ToastUtils.getInstance().showShortToastText(error);
    }

    private void showAvatarDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        // which indexes avatarSourceOptions and is passed on unchanged to handleAvatarSource.
        commonDialog.showListChoice(avatarSourceOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                e.g.a.y.c_2.m(dialog, which);
                dialog.dismiss();
                CreateClanAcitivity.this.handleAvatarSource(which);
            }
        });
    }

    private void showCountryDialog() {
        if (this.hasCountries) {
            CommonDialog commonDialog = new CommonDialog(this);
            // Opens with selectedCountryIndex checked, so the last pick shows as selected.
            commonDialog.showSingleChoice(this.countryNames, this.selectedCountryIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    e.g.a.y.c_2.m(dialog, which);
                    dialog.dismiss();
                    CreateClanAcitivity.this.selectCountry(which);
                }
            });

        }
    }

    private void setInputLengths() {
        // Limits depend on the current language code. The name field takes the tag limit, the
        // description the name limit, and the welcome text the intro limit. setFilters replaces
        // any filters set in the layout.
        String language = LanguageStore.getInstance(this).getLanguage().getLanguage();
        int clanNameLimit = DeviceUtils.getTagLimit(language);
        this.clanNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(clanNameLimit)});
        int descLimit = DeviceUtils.getNameLimit(language);
        this.clanDescEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(descLimit)});
        int welcomeLimit = DeviceUtils.getIntroLimit(language);
        this.clanWelcomeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(welcomeLimit)});
    }

    private void submitClan() {
        // No checks happen here: empty trimmed texts, a null avatarFile or a null selectedCountry
        // all go to createClan, whose outcome comes back through this activity's join callbacks.
        String clanName = this.clanNameEditText.getText().toString().trim();
        String clanDesc = this.clanDescEditText.getText().toString().trim();
        String clanWelcome = this.clanWelcomeEditText.getText().toString().trim();
        this.clanPresenter.createClan(this.avatarFile, InfoDetail._id, clanName, clanDesc, clanWelcome, this.selectedCountry, this);
    }
}
