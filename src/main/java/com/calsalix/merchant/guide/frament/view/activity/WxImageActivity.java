/*
 * Lets the user view, replace or remove a QR image and save it. The "wximg" extra sets the start:
 * the literal string "null" shows a placeholder (type 1), any other value is loaded as an image
 * URL (type 2). A picked gallery image is rescaled into the cache folder, base64-encoded, deleted
 * and posted to the upload endpoint; a successful reply stores the file record in uploadedFile and
 * shows the uploaded image. The save tap passes that file id to the presenter, whose result comes
 * back through response.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.ImageLoadBean;
import com.calsalix.merchant.guide.bean.WxImagesBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.WxImageAPresenterImpl;
import com.calsalix.merchant.guide.frament.presenter.inter.IWxImageAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IWxImageAView;
import com.calsalix.merchant.guide.weiht.GlideEngine;
import com.calsalix.merchant.guide.weiht.ImageLoadUtrils;
import com.calsalix.merchant.guide.weiht.Loading_view;
import com.calsalix.merchant.guide.weiht.PictureUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class WxImageActivity extends BaseActivity implements IWxImageAView {

    /**
     * Request code for the storage permission prompt; the gallery opens only from a tap made while
     * the permission is already granted.
     */
    public static final int RC_CHOOSE_PHOTO = 2;

    @BindView(R.id.image_load)
    ImageView imageLoad;
    @BindView(R.id.img_min)
    TextView imgMin;
    @BindView(R.id.img_delete)
    TextView imgDelete;
    /**
     * Chosen images are rescaled and saved to the app's own cache folder (set in onCreate) before
     * upload, and deleted once read.
     */
    private  String TAKE_PHOTO_PATH;
    private IWxImageAPresenter mIWxImageAPresenter;
    private String wximg;
    /**
     * 1 means the placeholder is showing, 2 means an image is; it is set to 2 on any image tap,
     * even if the pick is later cancelled. The save branch reads it when no new upload exists.
     */
    private int type = 1;
    private String filePath;
    /**
     * Starts empty (and delete empties it again), so getFileId() stays null until an upload
     * succeeds. The save button uses that null to tell whether a new image was uploaded.
     */
    private ImageLoadBean.DataBean uploadedFile = new ImageLoadBean.DataBean();
    private Loading_view loading_view;
    private String fileId = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_image;
    }

    @Override
    public void initData(Bundle arguments) {
        setFindViewById(true);
        setTitleStr("我的二维码");
    }

    @Override
    public void initView() {
        wximg = getIntent().getStringExtra("wximg");

        // Compares with the literal text "null", not a null reference, so callers pass that string
        // when no image exists.
        if (wximg.equals("null")){
            type = 1;
            Glide.with(this).load(R.mipmap.img_wx).into(imageLoad);

        }else {
            type = 2;
            Glide.with(this).load(wximg).into(imageLoad);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIWxImageAPresenter = new WxImageAPresenterImpl(this);
        ButterKnife.bind(this);
        loading_view = new Loading_view(this,R.style.CustomDialog);
        TAKE_PHOTO_PATH = getCacheDir().getAbsolutePath();
    }

    @Override
    public <T> T request(int request) {
        // The view supplies no request data to the presenter.
        return null;
    }

    @Override
    public <T> void response(T response, int request) {
        // Only request 0 is handled; its response is cast to WxImagesBean, and code 0 shows a
        // toast and closes the screen.
        if (request == 0){
            WxImagesBean bean = (WxImagesBean) response;
            if (bean.getCode() == 0){
                ToastUtil.showToast(this,"上传成功");
                finish();
            }else {
                ToastUtil.showToast(this,""+bean.getMsg());
            }
        }
    }


    @OnClick({R.id.image_load, R.id.img_delete, R.id.img_min})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_load:
                type = 2;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_CHOOSE_PHOTO);
                } else {
                    // Single image mode; the result arrives in onActivityResult under
                    // PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.img_delete:
                // Shows the placeholder and forgets a file id from an earlier upload.
                type = 1;
                Glide.with(this).load(R.mipmap.img_wx).into(imageLoad);
                uploadedFile = new ImageLoadBean.DataBean();
                fileId = uploadedFile.getFileId();
                fileId = "";
                break;
            case R.id.img_min:
                // With no earlier image a new upload is required. With an earlier image and no new
                // upload, type 2 keeps the old image and just closes, while type 1 (it was
                // deleted) asks for an upload.
                if (wximg.equals("null")){
                    if (uploadedFile .getFileId() == null){
                        ToastUtil.showToast(this,"请上传二维码");
                    }else {
                        mIWxImageAPresenter.getqrcodeld(uploadedFile .getFileId());
                    }
                }else {
                    if (uploadedFile .getFileId() == null){
                        if (type == 1){
                            ToastUtil.showToast(this,"请上传二维码");
                        }else {
                            finish();
                        }

                    }else {
                        mIWxImageAPresenter.getqrcodeld(uploadedFile .getFileId());
                    }

                }

                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mSelections =  PictureSelector.obtainMultipleResult(data);
                Log.i("TAG", "onActivityResult: 图片地址 ： "+new Gson().toJson(mSelections));
                // A cancelled or empty selection returns without uploading.
                if (mSelections == null||mSelections.size() == 0){
                    return;
                }
                PictureUtils pictureUtils = new PictureUtils();

                Bitmap bitmap = pictureUtils.getimage(mSelections.get(0).getRealPath());
                // The suffix keeps the dot: for a path ending "photo.png", dotIndex points at the
                // dot and image_suffix is ".png".
                int dotIndex = mSelections.get(0).getRealPath().lastIndexOf(".");
                String image_suffix = mSelections.get(0).getRealPath().substring(dotIndex,mSelections.get(0).getRealPath().length());
                Calendar calendar = Calendar.getInstance();
                // The current time in milliseconds gives the temp file a new name on each pick,
                // such as a 13-digit number followed by ".png".
                String fileName = calendar.getTimeInMillis() +image_suffix;
                String path = TAKE_PHOTO_PATH + "/"+fileName;
                // With a 13-digit millisecond stamp and a four-character suffix such as ".jpg",
                // the last 17 characters are exactly the file name.
                String re_image = path.substring(path.length()-17);
                try {
                    //保存到本地
                    pictureUtils.saveBitmap(bitmap,path,1);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If saving fails, nothing is uploaded and the screen stays as it was.
                    return;
                }
                String encoderString = ImageLoadUtrils.imageToBase64(path);
                // The temp file is only needed for encoding, so it is removed before the request
                // is sent.
                new File(path).delete();

                Map<String, String> map = new HashMap<>();
                map.put("shard", "data:image/jpg;base64," + encoderString);
                map.put("fileUsage", "BP");
                map.put("name",re_image);
                map.put("suffix",image_suffix);
                // getByteCount is the decoded bitmap's size in memory (width times height times
                // bytes per pixel), not the size of the encoded file.
                map.put("fileSize",bitmap.getByteCount()+"");
                map.put("shardKey",bitmap.getGenerationId()+"");
                // Both callbacks dismiss the loading dialog, on failure and on every reply.
                loading_view.show();
                OkHttpUtils
                        .postString()
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                        .url("https://api.example/file/file/upload")
                        .content(new Gson().toJson(map))
                        .build().execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading_view.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                         ImageLoadBean imageLoadBean = new Gson().fromJson(response,ImageLoadBean.class);
                        // On success, uploadedFile takes the server's file record, so its file id
                        // becomes available to the save button.
                        if (imageLoadBean.getCode() == 0 ){
                            // Marks an image as showing, so later delete and save taps see the new
                            // state.
                            type = 2;
                            uploadedFile = imageLoadBean.getData();
                            filePath = imageLoadBean.getData().getFilePath();
                            loading_view.dismiss();
                                Glide.with(WxImageActivity.this).load(filePath).into(imageLoad);
                        }else {
                            loading_view.dismiss();
                            ToastUtil.showToast(WxImageActivity.this,""+imageLoadBean.getMsg());
                        }
                    }
                });

            }

        }
    }
}
