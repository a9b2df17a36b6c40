/*
 * Collects a display name, gender, avatar and invitation code, then submits registration through
 * RegisterController. It is either a third-party sign-up that uses credentials passed in the
 * launching intent or, when the isPlat extra is false, a profile completion. init reads the
 * intent, the device id and the UMENG_CHANNEL meta-data, then starts location updates that replace
 * the fallback address parts; submitRegister reads all of these later. A camera avatar is saved
 * under the cache root as AppConfig.HEAD_IMAGE_NAME, the file submitRegister hands to the
 * controller. The controller answers through onInfoLoaded, which opens MainActivity and finishes,
 * or through onInfoFailed, which re-enables the register button.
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
import android.text.TextUtils;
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

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Person;
import com.simple.tok.callback.person.PersonInfoCallback;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.RegisterController;
import com.simple.tok.image.AppConfig;
import com.simple.tok.network.PostParamsRequest;
import com.simple.tok.ui.popupWindow.SelectPicPopupWindow;
import com.simple.tok.utils.AppsFlyerHelper;
import com.simple.tok.utils.BitmapUtils;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ImageUtil;
import com.simple.tok.utils.LocaleUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import d.c.a.b.i_2;
import d.d.a.e.e_2;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第三方登录填写资料
 */
public class PlatFromSignActivity extends BaseActivity
        implements PersonInfoCallback, View.OnClickListener, AMapLocationListener {

    private static final int REQUEST_PERMISSION_CODE = 200;

    /**
     * Coloured strips under the two gender options; setGenderSelected paints the chosen one in its
     * gender colour and the other in the neutral colour.
     */
    @BindView(R.id.male_view)
    View genderBoyPink;

    @BindView(R.id.female_view)
    View genderGirlPink;

    @BindView(R.id.male_layout)
    RelativeLayout genderBoyLayout;
    @BindView(R.id.female_layout)
    RelativeLayout genderGirlLayout;

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;

    // 性别
    private String gender = "male";
    @BindView(R.id.female_name)
    AppCompatTextView genderGirlName;

    @BindView(R.id.male_name)
    AppCompatTextView genderBoyName;
    @BindView(R.id.name_edit_text)
    TextInputEditText nameEditText;

    @BindView(R.id.male_img)
    AppCompatImageView genderBoyImg;

    @BindView(R.id.female_img)
    AppCompatImageView genderGirlImg;

    @BindView(R.id.user_head_img)
    AppCompatImageView userHeadImg;

    @BindView(R.id.invitation_edit_text)
    TextInputEditText invitationEditText;

    @BindView(R.id.register_btn)
    Button registerBtn;

    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    //选择图片popupwindow
    private SelectPicPopupWindow picPopupWindow;
    /**
     * Fallbacks used in the submitted address until onLocationChanged supplies non-empty parts.
     * Each part is replaced on its own, so a fix with only a province P yields "P 火星 火星".
     */
    private String city = "火星", province = "火星", district = "火星";

    private RegisterController presenter;
    /**
     * userId, accessToken, platform and unionId stay null unless the intent carries isPlat=true,
     * while deviceId and channel are set in init. submitRegister passes all of them to
     * RegisterController.
     */
    private String userId, accessToken, platform, unionId,deviceId;
    /**
     * Third-party display name from the intent, kept apart from the editable field; submitRegister
     * sends both the edited text and this original value.
     */
    private String name;
    /**
     * Sent only on the third-party path, and it stays at this default unless the
     * showBirthdayPicker callback overwrites it.
     */
    private String birthday = "1997-01-01";
    private String channel;
    private String invitationCode = "";

    @BindView(R.id.checkbox)
    AppCompatCheckBox checkBox;

    /**
     * Decides which RegisterController call submitRegister makes, whether analytics events are
     * sent on success or failure, and the "sign" extra given to MainActivity.
     */
    private boolean isPlatSign = false;

    /**
     * Holds a gallery result while the 1001 permission request is pending;
     * onRequestPermissionsResult shows it when that request returns.
     */
    private List<PhotoInfo> pendingImages;
    /**
     * Used for the gallery opened on API 23 and below after camera permission is granted. Unlike
     * galleryCallback, it shows the picked image directly, without the permission and folder
     * checks of handleGalleryResult, and it ignores a null list.
     */
    private GalleryFinal.OnHanlderResultCallback headImgCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                LogUtils.debug("info", "address-=" + resultList.toString());
                BitmapUtils.showPickedImage(resultList, userHeadImg, AppConfig.HEAD_IMAGE_NAME);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.getInstance().showToastRes(R.string.error_pic);
        }
    };

    /**
     * Copies third-party credentials and profile hints into fields. gender is overwritten even
     * when the extra is absent, which leaves null, and initData then treats that as male. A
     * non-empty avatar URL is both displayed via Glide and passed to BitmapUtils.downloadImage,
     * while an empty name or icon leaves the views unchanged.
     */
    private void loadIntentExtras(Intent intent) {
        userId = intent.getStringExtra("uid");
        accessToken = intent.getStringExtra("access_token");
        platform = intent.getStringExtra("platform");
        unionId = intent.getStringExtra("unionid");

        String icon = intent.getStringExtra("iconurl");
        gender = intent.getStringExtra("gender");
        name = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            nameEditText.setText(name);
        }
        if (!TextUtils.isEmpty(icon)) {
            GlideImageUtils.loadImage(this, icon, userHeadImg);
            BitmapUtils.downloadImage(icon);
        }
    }

    /**
     * 适配沉浸状态栏-初始化标题栏
     */
    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);//填充沉浸效果
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.title));
    }

    /**
     * Keeps the gender string and both options' visuals in step: the chosen side gets its selected
     * icon and its gender colour on the name and strip, and the other side gets the unselected
     * icon and the neutral rankingage colour. The value written here, "male" or "female", is what
     * submitRegister sends.
     */
    private void setGenderSelected(Boolean isFemale) {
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
     * Builds an analytics record holding the page name, the current time in milliseconds as text
     * and the event name, then hands it to the PostParamsRequest constructor. No reference is
     * kept, and nothing here reads a result.
     */
    private void trackEvent(String eventName) {
        Map<String, String> args = new HashMap<>();
        args.put("page", "platFromSignActivity");
        args.put("begin_time", System.currentTimeMillis() + "");
        args.put("content", eventName);
        new PostParamsRequest(args);
    }

    @Override
    protected void init() {
        setNoToClan(false);

        presenter = new RegisterController();
        //获取第三方登录的数据，进行回显
        final Intent intent = getIntent();
        // A missing isPlat extra defaults to false, the profile-completion path, in which case the
        // third-party extras are not read and those fields stay null.
        isPlatSign = intent.getBooleanExtra("isPlat", false);
        if (isPlatSign) {
            loadIntentExtras(intent);
        }

        trackEvent("init_sign");
        LogUtils.debug("tag", "---unionid--->" + unionId);

        // 获取设备id
        deviceId = i_2.r(context);
        // 获取渠道
        try {
            // channel comes from the UMENG_CHANNEL meta-data entry of this app's manifest, and it
            // falls back to "google" if the package lookup fails.
            ApplicationInfo appInfo = getPackageManager().
                    getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            channel = "google";
        }

        // The location client is shared through BaseApp, so this activity only sets itself as
        // listener and starts it, and onDestroy unregisters it. Until a fix arrives, the address
        // keeps its fallback parts.
        AMapLocationClient client = BaseApp.getLocationClient();
        client.setLocationListener(this);
        client.startLocation();
    }

    @Override
    protected void initData() {
        initTitleBar();
        // Only the two exact strings compared here preset a gender; any other value, including
        // null or an English word such as "female", leaves male selected.
        if (!TextUtils.isEmpty(gender) && gender.equals("男")) {
            setGenderSelected(false);
        } else if (!TextUtils.isEmpty(gender) && gender.equals("女")) {
            setGenderSelected(true);
        } else {
            //默认选择是男
            setGenderSelected(false);
        }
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
        registerBtn.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onThrottledClick(View v) {
                // The button stays disabled until onInfoFailed re-enables it. On success the
                // activity finishes, so the button is not re-enabled.
                registerBtn.setEnabled(false);
                submitRegister();
            }
        });
        userHeadImg.setOnClickListener(this);
        genderGirlLayout.setOnClickListener(this);
        genderBoyLayout.setOnClickListener(this);
    }

    /**
     * Handles the three buttons of the avatar popup and dismisses the popup first. Take photo asks
     * PermissionGen for camera and storage permissions under REQUEST_PERMISSION_CODE, and the
     * outcome reaches onCameraPermissionGranted or onCameraPermissionDenied. Pick photo opens the
     * gallery with galleryCallback, and the video button only shows a toast.
     */
    View.OnClickListener popupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            e.g.a.y.c_2.n(v);
            // picPopupWindow is set at this point, because these buttons exist only after onClick
            // has created and shown the popup.
            picPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:
                    PermissionGen.with(PlatFromSignActivity.this).addRequestCode(REQUEST_PERMISSION_CODE)
                            .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request();
                    break;
                case R.id.pickPhotoBtn:
                    GalleryFinal.r(1, new FunctionConfig.Builder()
                            .F(1).x(true).w(true).t(true).q(), galleryCallback);
                    break;
                case R.id.pickVideoBtn:
                    ToastUtils.getInstance().showToastRes(R.string.now_no_need_upload_video);
                    break;

                default:
                    break;
            }

        }

    };
    /**
     * Routes gallery picks through handleGalleryResult, and a failure only shows the error toast.
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            handleGalleryResult(resultList);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.getInstance().showToastRes(R.string.error_pic);
        }
    };

    /**
     * 处理相册选择结果
     */
    public void handleGalleryResult(List<PhotoInfo> resultList) {
        // On API 22 and below, when write-storage permission is already granted, the list is
        // parked in pendingImages and a request is made under code 1001. The method then returns,
        // and the image is shown from onRequestPermissionsResult instead. In every other case it
        // falls through to the folder check and shows the image at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if  (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pendingImages = resultList;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                return;
            }
        }

        // Makes the photo folder again when it is null or missing, before the picked
        // image is shown.
        File file = FeatureSwitch.tempFileStore.getFile();
        if (file == null || !file.exists()) {
            FeatureSwitch.ensureStorage();
        }

        BitmapUtils.showPickedImage(resultList, userHeadImg, AppConfig.HEAD_IMAGE_NAME);
    }


    @Override
    protected void onDestroy() {
        // Unregisters from the shared client before super.onDestroy, so location callbacks stop
        // reaching this activity.
        AMapLocationClient client = BaseApp.getLocationClient();
        client.unRegisterLocationListener(this);
        super.onDestroy();
    }

    @Override
    protected void onRefresh2() {

    }

    /**
     * Only a successful return with CAMERA_REQUEST_CODE is handled; other codes and cancelled
     * results go straight to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug("tag", "------------>" + requestCode + resultCode);
        if (resultCode == RESULT_OK) {
            // 拍照返回
            if (requestCode == ImageUtil.CAMERA_REQUEST_CODE) {
                // This is the same file path that submitRegister reads later, so whatever is saved
                // here is what registration sends.
                String path = FileUtil.getCacheRoot() + "/" + AppConfig.HEAD_IMAGE_NAME;
                LogUtils.debug("tag", "path地址--- 》" + path);

                // 照片可能是旋转的，按角度矫正
                int degree = ImageUtil.readPictureDegree(path);
                Bitmap bitmap = BitmapUtils.decodeFile(path);
                // Only quarter turns trigger a rotation: a degree of 90, for example, rotates the
                // decoded photo by 90 and saves the result over the original file. Any other
                // value, 0 included, saves the decoded bitmap unchanged.
                if (degree == 90 || degree == 180 || degree == 270) {
                    if (bitmap != null) {
                        Bitmap rotatedBitmap = ImageUtil.rotateBitmap(bitmap, degree);
                        BitmapUtils.saveBitmap(rotatedBitmap, FileUtil.getCacheRoot() + "/" + AppConfig.HEAD_IMAGE_NAME);
                        userHeadImg.setImageBitmap(rotatedBitmap);
                    } else {
                        // When the photo cannot be decoded, the home_show_loading placeholder is
                        // written to the head image file and shown, so a later submit sends that
                        // placeholder.
                        Bitmap bm
                                = BitmapFactory.decodeResource(getResources(), R.mipmap.home_show_loading);
                        BitmapUtils.saveBitmap(bm, FileUtil.getCacheRoot() + "/" + AppConfig.HEAD_IMAGE_NAME);
                        userHeadImg.setImageBitmap(bm);
                    }

                } else {
                    if (bitmap != null) {
                        BitmapUtils.saveBitmap(bitmap, FileUtil.getCacheRoot() + "/" + AppConfig.HEAD_IMAGE_NAME);
                        userHeadImg.setImageBitmap(bitmap);
                    } else {
                        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.home_show_loading);
                        BitmapUtils.saveBitmap(bm, FileUtil.getCacheRoot() + "/" + AppConfig.HEAD_IMAGE_NAME);
                        userHeadImg.setImageBitmap(bm);
                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1001 shows images, and only when pendingImages is non-empty.
        // REQUEST_PERMISSION_CODE goes on to the @PermissionSuccess or @PermissionFail method. Any
        // other code shows the authorisation error toast.
        if (requestCode == 1001) {
            File file = FeatureSwitch.tempFileStore.getFile();
            if (file == null || !file.exists()) {
                FeatureSwitch.ensureStorage();
            }
            if (pendingImages != null && pendingImages.size() > 0) {
                BitmapUtils.showPickedImage(pendingImages, userHeadImg, AppConfig.HEAD_IMAGE_NAME);
            }
        } else if (requestCode == REQUEST_PERMISSION_CODE) {
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } else {
            ToastUtils.getInstance().showToastRes(R.string.error_empower);
        }
    }

    /**
     * 权限回调，拍照
     */
    @PermissionFail(requestCode = REQUEST_PERMISSION_CODE)
    private void onCameraPermissionDenied() {
        ToastUtils.getInstance().showToastRes(R.string.please_accpet_app_user_camera);
    }

    @PermissionSuccess(requestCode = REQUEST_PERMISSION_CODE)
    private void onCameraPermissionGranted() {
        // SDK_INT above M means API 24 and up take a photo through ImageUtil.takePhoto, which
        // comes back in onActivityResult; API 23 and below instead call GalleryFinal.j with
        // headImgCallback.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//打开相机
            ImageUtil.takePhoto(this, AppConfig.HEAD_IMAGE_NAME);
        } else {
            GalleryFinal.j(0, new FunctionConfig.Builder()
                    .F(1).x(true).w(true).t(true).G(false).q(), headImgCallback);
        }
    }

    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        switch (v.getId()) {
            // Every avatar tap builds a new popup and stores it in picPopupWindow for
            // popupClickListener to dismiss. The video option is hidden, and the popup is anchored
            // bottom-centre on root_node.
            case R.id.user_head_img:
                // 头像
                picPopupWindow = new SelectPicPopupWindow(context, popupClickListener);
                picPopupWindow.setVideoVisibility(View.GONE);
                picPopupWindow.showAtLocation((View) findViewById(R.id.root_node), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.male_layout:
                setGenderSelected(false);
                break;
            case R.id.female_layout:
                setGenderSelected(true);
                break;
            default:
                break;
        }
    }


    /**
     * Success path from RegisterController: it ends loading, links the analytics profile to the
     * person id, saves the user, opens MainActivity with a "sign" extra of "platform" or "tourist"
     * and then finishes. Only the third-party path deletes the cached head image. logSignUp still
     * runs after the finish request, because finishing does not stop this method.
     */
    @Override
    public void onInfoLoaded(Person person) {
        dismissLoading();
        LogUtils.debug("platsign", person.toString());
        MobclickAgent.onProfileSignIn(person.get_id());
        // 保存用户信息
        FeatureSwitch.saveUserInfo(person, "", "");

        Intent intent = new Intent(context, MainActivity.class);
        if (isPlatSign) {
            trackEvent("sign_success");
            // 第三方注册成功，删除拍照存储的头像图片
            BitmapUtils.deleteImage(AppConfig.HEAD_IMAGE_NAME);
            intent.putExtra("sign", "platform");
        } else {
            intent.putExtra("sign", "tourist");
        }
        ContextCompat.startActivity(context, intent, null);
        supportFinishAfterTransition();

        AppsFlyerHelper.getInstance().logSignUp(person);


    }

    /**
     * Reads the form and hands it to RegisterController with this activity as the callback. The
     * head image File is built even when no avatar was chosen, and whether it exists is not
     * checked here. The address joins the three location parts with single spaces, so province P,
     * city C and district D give "P C D".
     */
    private void submitRegister() {
        // The loading shown here is dismissed in onInfoLoaded or onInfoFailed.
        showLoadingCancelable("", false);

        File file = new File(FileUtil.getCacheRoot() + File.separator + AppConfig.HEAD_IMAGE_NAME);

        // This local name shadows the field: it holds the edited text, while this.name below is
        // the value taken from the intent.
        String name = nameEditText.getText().toString();
        invitationCode = invitationEditText.getText().toString();

        String lang = LocaleUtils.getLocale().getLanguage();
        String address = province + " " + city + " " + district;

        if (isPlatSign) {//第三方
            // Only the third-party call sends the intent credentials, deviceId, platform, birthday
            // and the original third-party name next to the edited one.
            presenter.registerWithThirdParty(file, this,
                    checkBox.isChecked(), userId, unionId, accessToken, deviceId, platform,
                    name, this.name, gender, birthday, address,
                    channel, invitationCode, lang);
            LogUtils.debug("platsign", "lang=" + lang);
        } else {//非第三方-即游客
            presenter.completeProfile(file, this,
                    checkBox.isChecked(), channel, name, gender, address, lang, invitationCode);
            LogUtils.debug("platsign", "lang=" + lang);
        }
    }

    private void showBirthdayPicker() {
        e_2 birthdayPicker = new e_2(this, 0);
        birthdayPicker.g0(1919, 2015);
        birthdayPicker.i0(1990, 6, 4);

        birthdayPicker.f0(new e_2.h_2() {
            @Override
            public void b(String year, String month, String day) {
                birthday = year + "-" + month + "-" + day;
            }
        });
        birthdayPicker.q();
    }


    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    /**
     * Failure path: it ends loading and re-enables the register button that was disabled on click.
     * Third-party failures are tracked with their code and message, except code 100999, and every
     * failure shows info as a toast.
     */
    @Override
    public void onInfoFailed(String code, String info) {
        dismissLoading();
        registerBtn.setEnabled(true);
        if (isPlatSign && !code.equals("100999")) {
            trackEvent("sign_fail---" + code + "--" + info);
        }
        ToastUtils.getInstance().showToast(info);
    }

    /**
     * Each address part is replaced only when the fix supplies a non-empty value, so a later fix
     * without a district keeps the district from an earlier fix or the fallback.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (!TextUtils.isEmpty(aMapLocation.getProvince()))
            province = aMapLocation.getProvince();
        if (!TextUtils.isEmpty(aMapLocation.getCity()))
            city = aMapLocation.getCity();
        if (!TextUtils.isEmpty(aMapLocation.getDistrict()))
            district = aMapLocation.getDistrict();
    }
}
