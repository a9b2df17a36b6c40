/*
 * Runs the profile step of phone registration. init reads the phone, password and address extras
 * and the UMENG_CHANNEL manifest value. The gender handlers keep the gender field and its
 * highlight in step. The avatar goes from the popup buttons through the camera, gallery and
 * permission callbacks into the image view, and the camera branch writes it to the cached path.
 * submitRegistration collects everything and passes it to RegisterController.registerWithPhone
 * with this activity as callback, and the disabled register button and loading view stay in place
 * until one of the two outcome methods runs.
 */
package com.simple.tok.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Person;
import com.simple.tok.callback.person.PersonInfoCallback;
import com.simple.tok.controller.RegisterController;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.image.AppConfig;
import com.simple.tok.ui.popupWindow.SelectPicPopupWindow;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.AppsFlyerHelper;
import com.simple.tok.utils.BitmapUtils;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.ImageUtil;
import com.simple.tok.utils.LocaleUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import d.c.a.b.i_2;
import d.d.a.e.e_2;

import java.io.File;
import java.util.List;

/**
 * Registration profile step. It collects the avatar, nickname, gender, birthday and referral code,
 * and sends them with the phone, password and address extras from the starting intent. On success
 * the controller calls onInfoLoaded. On other results it calls onInfoFailed, which re-enables the
 * form.
 */
public class ConsummateInfoActivity extends BaseActivity implements View.OnClickListener, PersonInfoCallback {

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;

    @BindView(R.id.tv_title_bar)
    TextView tv_title;

    @BindView(R.id.user_head_img)
    AppCompatImageView userHeadImg;

    @BindView(R.id.female_img)
    AppCompatImageView genderGirlImg;

    @BindView(R.id.female_name)
    AppCompatTextView genderGirlName;

    @BindView(R.id.female_view)
    View genderGirlPink;

    @BindView(R.id.female_layout)
    RelativeLayout genderGirlLayout;

    @BindView(R.id.male_img)
    AppCompatImageView genderBoyImg;

    @BindView(R.id.male_name)
    AppCompatTextView genderBoyName;

    @BindView(R.id.male_view)
    View genderBoyPink;

    @BindView(R.id.male_layout)
    RelativeLayout genderBoyLayout;

    @BindView(R.id.name_edit_text)
    TextInputEditText nameEditText;

    @BindView(R.id.invitation_edit_text)
    TextInputEditText invitationEditText;

    @BindView(R.id.register_btn)
    Button registerBtn;

    @BindView(R.id.checkbox)
    AppCompatCheckBox checkBox;

    private String placeholderText = "";
    /**
     * Created once in init; every submission goes through this same controller instance.
     */
    private RegisterController registerPresenter;
    /**
     * Read from the UMENG_CHANNEL manifest meta-data in init and sent as app_source.
     */
    private String channelName;
    private String phoneNumber;
    private String password;

    /**
     * Address parts come from the intent extras and stay null when an extra is absent.
     */
    private String city = null;
    private String province = null;
    private String district = null;
    /**
     * Sent exactly as stored; initData seeds a value so a submission always has a birthday, and
     * the picker callback overwrites it in year-month-day form.
     */
    private String birthday = null;
    /**
     * Holds only "male" or "female"; updateGenderSelection is the one writer and keeps it matched
     * with the highlighted option.
     */
    private String gender = "male";

    /**
     * Rebuilt on every avatar tap; pickPhotoListener dismisses whichever instance is current.
     */
    private SelectPicPopupWindow picPopupWindow;

    /**
     * Shared by the permission request from takePhotoBtn, the requestCode of both annotated
     * methods and the routing case in onRequestPermissionsResult, so all of them must use this one
     * value.
     */
    private static final int CAMERA_REQUEST_CODE = 200;

    /**
     * Shows the please_accpet_app_user_camera toast; nothing else in the form changes.
     */
    @i.a.a.a.c_2(requestCode = CAMERA_REQUEST_CODE)
    private void onCameraPermissionDenied() {
        ToastUtils.getInstance().showShortToastResId(R.string.please_accpet_app_user_camera);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        birthday = "1997-01-01";
        // Passing false selects male, which matches the gender field's default, so the highlight
        // and the stored value agree before any tap.
        updateGenderSelection(false);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(this);
        userHeadImg.setOnClickListener(this);
        genderBoyLayout.setOnClickListener(this);
        genderGirlLayout.setOnClickListener(this);
        // Register goes through DebouncedClickListener's onThrottledClick, unlike the other views,
        // which use this activity's onClick.
        registerBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                submitRegistration();
            }
        });

    }

    /**
     * Sets gender and restyles both sides together: the chosen side gets its selected icon and its
     * own colour (text_girl_color or text_boy_color) for name and underline, and the other side
     * gets the unselected icon and rankingage. Example: true gives gender "female",
     * ic_sign_female_sel, and the male name and underline in rankingage.
     */
    private void updateGenderSelection(Boolean isFemale) {
        if (isFemale) {
            gender = "female";
            genderGirlImg.setImageResource(R.mipmap.ic_sign_female_sel);
            genderBoyImg.setImageResource(R.mipmap.ic_sign_male_unsel);
            genderGirlName.setTextColor(getResources().getColor(R.color.text_girl_color));
            genderBoyName.setTextColor(getResources().getColor(R.color.rankingage));
            genderGirlPink.setBackgroundColor(getResources().getColor(R.color.text_girl_color));
            genderBoyPink.setBackgroundColor(getResources().getColor(R.color.rankingage));
        } else {
            gender = "male";
            genderGirlImg.setImageResource(R.mipmap.ic_sign_female_unsel);
            genderBoyImg.setImageResource(R.mipmap.ic_sign_male_sel);
            genderGirlName.setTextColor(getResources().getColor(R.color.rankingage));
            genderBoyName.setTextColor(getResources().getColor(R.color.text_boy_color));
            genderGirlPink.setBackgroundColor(getResources().getColor(R.color.rankingage));
            genderBoyPink.setBackgroundColor(getResources().getColor(R.color.text_boy_color));
        }
    }

    /**
     * Only the callback changes state: it joins the year, month and day strings unchanged with
     * hyphens, so "1995", "03", "12" become 1995-03-12 and any padding is whatever the picker
     * supplies.
     */
    private void showBirthdayPicker() {
        e_2 scrollerNumberPicker = new e_2(this, 0);
        scrollerNumberPicker.g0(1919, 2015);
        scrollerNumberPicker.i0(1990, 6, 4);

        scrollerNumberPicker.f0(new e_2.h_2() {
            @Override
            public void b(String year, String month, String day) {
                birthday = year + "-" + month + "-" + day;
            }
        });
        scrollerNumberPicker.q();
    }

    @Override
    protected void init() {
        setNoToClan(false);
        registerPresenter = new RegisterController();

        Intent intent = getIntent();
        // Phone and password are kept only for FeatureSwitch.saveUserInfo in onInfoLoaded; the
        // registerWithPhone call does not receive them.
        phoneNumber = intent.getStringExtra("number");
        password = intent.getStringExtra("pwd");

        province = intent.getStringExtra("mProvince");
        city = intent.getStringExtra("mCity");
        district = intent.getStringExtra("mDistrict");
        LogUtils.log("tag", "\u67e5\u770b\u6536\u5230\u7684\u5730\u5740---\u300b" + province + city + district);

        /**
         * 获取渠道名称
         */
        ApplicationInfo appInfo = null;
        // GET_META_DATA is needed so that appInfo.metaData is filled for the channel lookup below.
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        channelName = appInfo.metaData.getString("UMENG_CHANNEL");
        LogUtils.log("tag", "\u6e20\u9053\u540d\u79f0------------------\u300b\u300b\u300b\u300b" + channelName);
    }


    //相机或相册
    private cn.finalteam.galleryfinal.d_2.b_2 photoPickCallback = new cn.finalteam.galleryfinal.d_2.b_2() {
        // Receives the result of the gallery-library route that takePhoto uses on API 23 and
        // below. A null list is ignored, and a non-null one is shown in the avatar view with the
        // avatar path.
        @Override
        public void a(int reqeustCode, List<cn.finalteam.galleryfinal.l.b_2> photoList) {

            if (photoList != null) {
                LogUtils.log("info", "address-=" + photoList.toString());
                BitmapUtils.displayPhotos(photoList, userHeadImg, AppConfig.AVATAR_PATH);

                File f = new File(FileUtil.getCacheRoot() + "/" + AppConfig.AVATAR_PATH);
            }
        }

        @Override
        public void b(int requestCode, String errorMsg) {
            // Failure of that route only shows the error_pic toast; the avatar view keeps its
            // current image.
            ToastUtils.getInstance().showShortToastResId(R.string.error_pic);
        }
    };

    //拍照
    @i.a.a.a.e_2(requestCode = CAMERA_REQUEST_CODE)
    private void takePhoto() {
        // Greater than 23 means API 24 or newer, which uses ImageUtil.takePhoto with the avatar
        // path; older versions go through the gallery library with photoPickCallback.
        if (Build.VERSION.SDK_INT > 23) {
            ImageUtil.takePhoto(ConsummateInfoActivity.this, AppConfig.AVATAR_PATH);
        } else {
            cn.finalteam.galleryfinal.d_2.j(0,
                    new cn.finalteam.galleryfinal.c_2.b_2().F(1).x(true).w(true).t(true).z(true).v(true).q(),
                    photoPickCallback);
        }
    }

    //提交注册
    private void submitRegistration() {
        // Stays disabled for the whole request. onInfoFailed re-enables it. onInfoLoaded does not,
        // since it clears the activity stack and moves on.
        registerBtn.setEnabled(false);
        // The loading view is dismissed only by onInfoLoaded or onInfoFailed.
        showLoadingCancelable("", false);
        // Only the nickname is trimmed; the referral code below goes as typed.
        String nickname = nameEditText.getText().toString().trim();
        String birth = birthday;
        String referral = invitationEditText.getText().toString();
        String device_id = i_2.r(this);
        String app_source = channelName;
        // Joined with single spaces: province P, city C and district D give "P C D"; string
        // concatenation writes any null part as the text null.
        String address = province + " " + city + " " + district;
        String lang = LocaleUtils.getInstance().getLanguage();
        // This is the same location the camera branch of onActivityResult saves to. File.separator
        // here and "/" there are the same on Android.
        File file = new File(FileUtil.getCacheRoot() + File.separator + AppConfig.AVATAR_PATH);
        // The checkbox state is passed as it is. Because this activity is the callback, the
        // outcome arrives in onInfoLoaded or onInfoFailed.
        registerPresenter.registerWithPhone(file, this, checkBox.isChecked(), nickname, gender, birth, referral, device_id, app_source, address, lang);
    }

    /**
     * code is not used. msg is shown as given, and the button and loading view are reset so the
     * form can be sent again.
     */
    @Override
    public void onInfoFailed(String code, String msg) {
        registerBtn.setEnabled(true);
        dismissLoading();
        ToastUtils.getInstance().showShortToastText(msg);
    }

    //调用系统时的回调
    private cn.finalteam.galleryfinal.d_2.b_2 resultCallback = new cn.finalteam.galleryfinal.d_2.b_2() {
        // Used by the pick-photo button: a success goes to handlePhotoResult, and a failure shows
        // error_pic.
        @Override
        public void a(int reqeustCode, List<cn.finalteam.galleryfinal.l.b_2> resultList) {
            handlePhotoResult(resultList);
        }

        @Override
        public void b(int requestCode, String errorMsg) {
            ToastUtils.getInstance().showShortToastResId(R.string.error_pic);
        }
    };

    /**
     * Holds a gallery result while permission request 1001 is pending; onRequestPermissionsResult
     * reads it.
     */
    private List<cn.finalteam.galleryfinal.l.b_2> selectedPhotos;

    /**
     * On API 22 or lower with WRITE_EXTERNAL_STORAGE already granted, the list is parked in
     * selectedPhotos and request 1001 is made, so display waits for onRequestPermissionsResult. In
     * every other case the photos are shown at once.
     */
    public void handlePhotoResult(List<cn.finalteam.galleryfinal.l.b_2> resultList) {
        if (Build.VERSION.SDK_INT <= 22
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            selectedPhotos = resultList;
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1001
            );
        } else {
            // When FeatureSwitch.tempFileStore has no existing file, ensureStorage is called
            // before display; the 1001 permission branch runs the same check.
            File file = FeatureSwitch.tempFileStore.getFile();
            if (file == null || !file.exists()) {
                FeatureSwitch.ensureStorage();
            }
            BitmapUtils.displayPhotos(resultList, userHeadImg, AppConfig.AVATAR_PATH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.log("tag", "------------>" + requestCode + resultCode);
        // Only successful results are handled; a cancelled capture goes straight to the super call
        // with the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the ImageUtil camera code is handled. Other codes, including 2 from the
                // video picker, reach default and get only the super call.
                case ImageUtil.CAMERA_REQUEST_CODE:
                    String path = FileUtil.getCacheRoot() + "/" + AppConfig.AVATAR_PATH;
                    LogUtils.log("tag", "path\u5730\u5740--- \u300b" + path);
                    // The rotation is read from the saved photo, and only 90, 180 or 270 lead to
                    // rotateBitmap. For example, 90 saves a rotated copy over the same file, while
                    // 0 or any other value saves the decoded bitmap unchanged.
                    int degree = ImageUtil.readPictureDegree(path);//获取旋转角度
                    Bitmap bitmap = BitmapUtils.decodeFromPath(path);
                    if (degree == 90 || degree == 180 || degree == 270) {//需要旋转图片
                        if (bitmap != null) {
                            Bitmap newBitmap = ImageUtil.rotateBitmap(bitmap, degree);
                            BitmapUtils.saveBitmap(newBitmap, FileUtil.getCacheRoot() + "/" + AppConfig.AVATAR_PATH);
                            userHeadImg.setImageBitmap(newBitmap);
                        } else {
                            // If decoding failed, the home_show_loading resource is saved and
                            // shown in its place, so saveBitmap is called on the avatar path in
                            // every branch.
                            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.home_show_loading);
                            BitmapUtils.saveBitmap(bm, FileUtil.getCacheRoot() + "/" + AppConfig.AVATAR_PATH);
                            userHeadImg.setImageBitmap(bm);
                        }
                    } else {
                        if (bitmap != null) {
                            BitmapUtils.saveBitmap(bitmap, FileUtil.getCacheRoot() + "/" + AppConfig.AVATAR_PATH);
                            userHeadImg.setImageBitmap(bitmap);
                        } else {
                            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.home_show_loading);
                            BitmapUtils.saveBitmap(bm, FileUtil.getCacheRoot() + "/" + AppConfig.AVATAR_PATH);
                            userHeadImg.setImageBitmap(bm);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every code and result, after the avatar handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        switch (v.getId()) {
            case R.id.iv_back_title_bar:
                ActivityUtils.finishCurrent();
                break;

            case R.id.male_layout:
                updateGenderSelection(false);
                break;

            case R.id.female_layout:
                updateGenderSelection(true);
                break;

            case R.id.user_head_img:
                // A new popup is built on each tap and stored so that pickPhotoListener can
                // dismiss it; 8 is View.GONE, passed to setVideoVisibility.
                picPopupWindow = new SelectPicPopupWindow(context, pickPhotoListener);
                picPopupWindow.setVideoVisibility(8);
                picPopupWindow.showAtLocation((View) findViewById(R.id.root_node), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * The popup is dismissed before the switch, so it closes even for ids not listed.
     */
    private View.OnClickListener pickPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            e.g.a.y.c_2.n(v);
            picPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:
                    // CAMERA_REQUEST_CODE ties this request to the annotated takePhoto and
                    // onCameraPermissionDenied; the answer comes back through the
                    // CAMERA_REQUEST_CODE case of onRequestPermissionsResult.
                    i.a.a.a.d_2.o(ConsummateInfoActivity.this)
                            .a(CAMERA_REQUEST_CODE)
                            .k(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .l();
                    break;

                case R.id.pickPhotoBtn:
                    // Results go to resultCallback and from there to handlePhotoResult.
                    cn.finalteam.galleryfinal.c_2.b_2 configBuilder = new cn.finalteam.galleryfinal.c_2.b_2().F(1)
                            .x(true)
                            .w(true)
                            .t(true);
                    cn.finalteam.galleryfinal.d_2.r(1,
                            configBuilder.q(),
                            resultCallback);
                    break;

                case R.id.pickVideoBtn:

                    // The content picker is started right after this request is issued. In
                    // onRequestPermissionsResult, code 2 falls to the default branch.
                    i.a.a.a.d_2.o(ConsummateInfoActivity.this)
                            .a(2)
                            .k(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .l();

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    startActivityForResult(intent, 2);
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1001 comes from handlePhotoResult. The grant results are not checked: the temp
            // store is ensured and any parked photos are shown.
            case 1001:
                File file = FeatureSwitch.tempFileStore.getFile();
                if (file == null || !file.exists()) {
                    FeatureSwitch.ensureStorage();
                }
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    BitmapUtils.displayPhotos(selectedPhotos, userHeadImg, AppConfig.AVATAR_PATH);
                }
                break;
            // Camera results go on to takePhoto or onCameraPermissionDenied.
            case CAMERA_REQUEST_CODE:
                i.a.a.a.d_2.i(this, requestCode, permissions, grantResults);
                break;
            default:
                // Any other code, such as 2 from the video picker, shows error_empower.
                ToastUtils.getInstance().showShortToastResId(R.string.error_empower);
                break;
        }
    }

    //注册成功
    @Override
    public void onInfoLoaded(Person person) {
        // Runs in this order: hide loading, delete the cached avatar, record the sign-in id with
        // MobclickAgent, save the user with phone and password, clear the stack, open MainActivity
        // with sign=phone, and log the AppsFlyer sign-up last.
        dismissLoading();
        // 清理图片临时缓存
        BitmapUtils.deleteTempFile(AppConfig.AVATAR_PATH);
        MobclickAgent.onProfileSignIn(person.get_id());
        FeatureSwitch.saveUserInfo(person, phoneNumber, password);
        Intent intent = new Intent(ConsummateInfoActivity.this, MainActivity.class);
        intent.putExtra("sign", "phone");
        // Called before startActivity, so the new MainActivity is not among the activities
        // cleared.
        ActivityUtils.clearActivityStack();
        ContextCompat.startActivity(context, intent, null);
        AppsFlyerHelper.getInstance().logSignUp(person);
    }

    @Override
    protected void onRefresh2() {
    }

}
