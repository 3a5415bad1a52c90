/*
 * Shows the signed-in user's profile and lets them replace their avatar. Each onResume asks the
 * presenter for the user info. A response with request type 0 fills the text views, loads the
 * avatar with Glide and marks the WeChat code as uploaded when one exists. Tapping the avatar row,
 * once storage read permission is granted, opens a single-image gallery picker. The picked image
 * is shrunk, saved to the cache folder, Base64-encoded and posted as JSON. On success, the
 * returned file id goes to the avatar-update endpoint and the new image is shown.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.ImageLoadBean;
import com.calsalix.merchant.guide.bean.MyUserInfoBean;
import com.calsalix.merchant.guide.bean.WxImagesBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.UserMessageAPresenterImpl;
import com.calsalix.merchant.guide.frament.presenter.inter.IUserMessageAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IUserMessageAView;
import com.calsalix.merchant.guide.weiht.GlideEngine;
import com.calsalix.merchant.guide.weiht.ImageLoadUtrils;
import com.calsalix.merchant.guide.weiht.Loading_view;
import com.calsalix.merchant.guide.weiht.PictureUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class UserMessageActivity extends BaseActivity implements IUserMessageAView {

    @BindView(R.id.user_enter)
    TextView userEnter;
    @BindView(R.id.ll_enter)
    LinearLayout llEnter;
    @BindView(R.id.user_zy)
    TextView userZy;
    @BindView(R.id.ll_zy)
    LinearLayout llZy;
    @BindView(R.id.user_shop)
    TextView userShop;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.user_herder_image)
    CircleImageView userHerderImage;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.user_wxm)
    TextView userWxm;


    /**
     * Request code for the storage permission prompt. The gallery result is matched by
     * PictureConfig.CHOOSE_REQUEST instead.
     */
    public static final int RC_CHOOSE_PHOTO = 2;
    /**
     * Created in onCreate with this activity as its view. Results of getuser come back through
     * response.
     */
    private IUserMessageAPresenter mIUserMessageAPresenter;
    /**
     * The last profile received from the server. It stays null until the first successful reply,
     * which is why the WeChat row checks it.
     */
    private MyUserInfoBean myUserInfoBean;
    /**
     * A dialog shown while the upload runs. Every branch of the upload callback dismisses it.
     */
    private Loading_view loading_view;
    /**
     * The app's own cache folder (set in onCreate). The resized copy of the chosen image is
     * written here before upload, and deleted once read.
     */
    private String TAKE_PHOTO_PATH;
/**
 * The server path of the last uploaded avatar, set only in the upload success callback. The local
 * variable of the same name in onActivityResult is a different variable.
 */
private String filePath;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIUserMessageAPresenter = new UserMessageAPresenterImpl(this);
        loading_view = new Loading_view(this, R.style.CustomDialog);
        TAKE_PHOTO_PATH = getCacheDir().getAbsolutePath();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so returning from UpdateNameActivity or
        // WxImageActivity reloads the profile.
        mIUserMessageAPresenter.getuser();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("我的信息");
    }

    @Override
    public void initView() {


    }

    @Override
    public <T> T request(int RequestType) {

        return null;
    }

    @Override
    public <T> void response(T t, int RequestType) {
        // Only request type 0 is handled. A reply with any other type changes nothing.
        if (RequestType == 0) {
            myUserInfoBean = (MyUserInfoBean) t;
            // Code 0 means success. Any other code shows the server's msg as a toast and leaves
            // the fields as they were.
            if (myUserInfoBean.getCode() == 0) {
                // Adding "" turns each value into text. A null field therefore shows as the word
                // "null" rather than throwing.
                userEnter.setText("" + myUserInfoBean.getData().getEnterprise());
                userZy.setText("" + myUserInfoBean.getData().getPosition());
                userShop.setText("" + myUserInfoBean.getData().getStroe());
                // If the URL fails to load, Glide shows the cimg image instead.
                Glide.with(this)
                        .load(myUserInfoBean.getData().getHeadUrl())
                        .apply(new RequestOptions().error(R.mipmap.cimg))
                        .into(userHerderImage);
                userName.setText("" + myUserInfoBean.getData().getName());
                userPhone.setText("" + myUserInfoBean.getData().getPhone());
                // The label is made visible in both branches. Only a non-null WxEwm also changes
                // its text to 已上传.
                if (myUserInfoBean.getData().getWxEwm()==null){
                    userWxm.setVisibility(View.VISIBLE);
                }else {
                    userWxm.setVisibility(View.VISIBLE);
                    userWxm.setText("已上传");
                }

            } else {
                ToastUtil.showToast(UserMessageActivity.this, "" + myUserInfoBean.getMsg());

            }
        }


    }

    @OnClick({R.id.ll_image, R.id.ll_name, R.id.ll_phone, R.id.ll_wx, R.id.ll_zy, R.id.ll_shop, R.id.ll_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_image:
                // Without read permission, only the system prompt appears, tagged with
                // RC_CHOOSE_PHOTO, and this tap does nothing else.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //进行权限请求
                    ActivityCompat.requestPermissions(UserMessageActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_CHOOSE_PHOTO);
                } else {
                    // 系统相册 打开
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.ll_name:
                startActivity(new Intent(this, UpdateNameActivity.class));
                break;
            case R.id.ll_wx:
                // Nothing to show until my info has arrived.
                if (myUserInfoBean == null || myUserInfoBean.getData() == null) {
                    break;
                }
                // Adding "" means a null code or id is passed as the text "null", so the extra is
                // never left out.
                startActivity(new Intent(this, WxImageActivity.class)
                        .putExtra("wximg",""+myUserInfoBean.getData().getWxEwm())
                        .putExtra("wxid",""+myUserInfoBean.getData().getWxEwmId()));
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick and any other request code fall through with no action.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                Log.i("TAG", "onActivityResult: 图片地址 ： " + new Gson().toJson(selectList));
                // A null or empty list uploads nothing. Only the first entry is used.
                if (selectList != null && selectList.size() != 0) {
                    PictureUtils pictureUtils = new PictureUtils();
                    // The bitmap returned by PictureUtils.getimage is what gets saved and
                    // uploaded, not the original file.
                    Bitmap bitmap = pictureUtils.getimage(selectList.get(0).getRealPath());

                    // The extension starts at the last dot. For "/sdcard/DCIM/a.b.jpg" the index
                    // points at ".jpg", so fileType keeps the dot. A path with no dot gives -1,
                    // and the substring call then throws.
                    int indexlx = selectList.get(0).getRealPath().lastIndexOf(".");


                    String fileType = selectList.get(0).getRealPath().substring(indexlx, selectList.get(0).getRealPath().length());

                    // The file name is the current millisecond count plus the extension. A
                    // 13-digit count plus ".jpg" gives a 17-character name.
                    String realname= Calendar.getInstance().getTimeInMillis() +fileType;
                    String filePath = TAKE_PHOTO_PATH + "/" + realname;

                    // names is the last 17 characters of the path. With a 13-digit count and a
                    // four-character suffix such as ".png", that is exactly realname. A ".jpeg"
                    // suffix makes the name 18 characters, so the first digit is cut.
                    String names = filePath.substring(filePath.length() - 17);


                    try {
                        // A failed save uploads nothing.
                        pictureUtils.saveBitmap(bitmap, filePath, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // The Base64 text is read from the saved copy before the delete that follows.
                    // After that the copy is no longer needed, so the cache does not fill with old
                    // files.
                    String base64 = ImageLoadUtrils.imageToBase64(filePath);
                    new File(filePath).delete();
                    Map<String, String> map = new HashMap<>();
                    // The data URL is always labelled jpg. The real extension travels separately
                    // in suffix.
                    map.put("shard", "data:image/jpg;base64," + base64);
                    map.put("fileUsage", "BP");
                    map.put("name", names);
                    map.put("suffix", fileType);
                    // The size and id come from the picker's original media, not from the resized
                    // copy that was encoded.
                    map.put("fileSize", "" + selectList.get(0).getSize());
                    map.put("shardKey", "" + selectList.get(0).getId());
                    // Shown before the request goes out. Both onError and every onResponse branch
                    // dismiss it.
                    loading_view.show();
                    OkHttpUtils
                            .postString()
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                            .url("https://api.merchant.example/file/file/upload")
                            .content(new Gson().toJson(map))
                            .build()
                            .execute(new StringCallbacks() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    loading_view.dismiss();
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    ImageLoadBean imageLoadBean = new Gson().fromJson(response, ImageLoadBean.class);
                                    // Only code 0 leads to the avatar update. Any other code just
                                    // closes the dialog, and the old avatar stays on screen.
                                    if (imageLoadBean.getCode() == 0) {
                                        UserMessageActivity.this.filePath=imageLoadBean.getData().getFilePath();
                                        loading_view.dismiss();
                                        // The file id goes to the avatar-update call, while
                                        // filePath is used to display the image.
                                        initokhttps(imageLoadBean.getData().getFileId());
                                        // Loads the uploaded URL rather than the local file, so
                                        // the screen shows the copy the server stored.
                                        Glide.with(UserMessageActivity.this).load(UserMessageActivity.this.filePath).into(userHerderImage);
                                    } else {
                                        loading_view.dismiss();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Asks the server to make the uploaded file the avatar, passing its id as the query parameter
     * avatar on a GET. The outcome is reported as a toast. A network error shows nothing.
     */
    private void initokhttps(String fileid) {
        OkHttpUtils.get()
                .url("https://api.merchant.example/merchant-app/personal-center/upuser-avatar")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addParams("avatar",fileid)
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String string, int i) {
                        // The reply is parsed as WxImagesBean only to read its code, where 0 means
                        // the avatar was updated.
                        WxImagesBean wxImagesBean=new Gson().fromJson(string, WxImagesBean.class);
                        if (wxImagesBean.getCode()==0){
                            ToastUtil.showToast(UserMessageActivity.this,"更新头像成功");
                        }else {
                            ToastUtil.showToast(UserMessageActivity.this,"更新头像失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });
    }
}
