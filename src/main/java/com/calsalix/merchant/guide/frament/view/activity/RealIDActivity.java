/*
 * Lets the user pick photos of the front and back of an ID card, re-encodes each, uploads it as
 * base64 inside JSON to the file upload endpoint, and hands the two file ids and paths back to the
 * caller. initData masks the name passed in and shows images already held, either from the intent
 * when isIndividuals is "1" or from SharedPreferenceReal otherwise. Tapping cn_zm or cn_gh opens a
 * single-image gallery with that side's request code, and onActivityResult uploads the pick and
 * stores the returned id and path in that side's fields. Submitting returns the data only once
 * both ids are non-empty.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.Manifest;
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
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.GlideEngine;
import com.calsalix.merchant.guide.weiht.ImageLoadUtrils;
import com.calsalix.merchant.guide.weiht.PictureUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceReal;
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

//实名上传
public class RealIDActivity extends BaseActivity {
    /**
     * Request code for the back side (cn_gh); the front side uses PictureConfig.CHOOSE_REQUEST.
     * onActivityResult tells the two uploads apart only by these codes.
     */
    public static final int RC_CHOOSE_PHOTO = 2;
    /**
     * The masked part of the name: stars for all characters but the last.
     */
    private String stars;
    /**
     * Server paths of the uploaded front and back; they stay null until an upload succeeds, even
     * when the ids came from the intent.
     */
    private String filePath;
    private String filePath2;
    /**
     * Compressed copies of picked images are written to the app's own cache folder before upload
     * (set in onCreate), and deleted once read.
     */
    private String TAKE_PHOTO_PATH;
    /**
     * An empty string means that side has no uploaded file yet; the submit handler checks exactly
     * this.
     */
    private String fileId = "";
    private String fileIds = "";
    /**
     * The whole data object from the last successful upload for each side.
     */
    private ImageLoadBean.DataBean frontFile;
    private ImageLoadBean.DataBean backFile;
    @BindView(R.id.cn_zm)
    ImageView cnZm;
    @BindView(R.id.cn_gh)
    ImageView cnGh;
    @BindView(R.id.tv_zm)
    TextView tvZm;
    @BindView(R.id.tv_fm)
    TextView tvFm;
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.ids_name)
    TextView idsName;
    @BindView(R.id.tv_right_key)
    TextView tvRightKey;
    @BindView(R.id.sms_login)
    TextView smsLogin;


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleStr.setText("身份证上传");
        // The extras "names" and "isIndividuals" are read without null checks, and so are "fileid"
        // and "fileids" when isIndividuals is "1", so the caller must supply each of them that is
        // read.
        String fullName = getIntent().getStringExtra("names");
        // The last character stays readable; the characters before it are replaced by stars.
        String lastChar = fullName.substring(fullName.length() - 1);
        for (int i = 1; i < fullName.length(); i++) {
            if (i == 1) {
                stars = fullName.replaceAll(fullName, "*");
            } else if (i == 2) {
                stars = fullName.replaceAll(fullName, "**");
            } else {
                stars = fullName.replaceAll(fullName, "***");
            }
        }
        // The shown name is the star mask followed by the last character.
        String name = stars + lastChar;
        idsName.setText("请上传" + name + "本人身份证照片");

        // With isIndividuals "1", each side whose id is in the intent is shown from the intent's
        // image URL, its id is kept, its prompt is hidden and its tile is set not clickable.
        if (getIntent().getStringExtra("isIndividuals").equals("1")) {
            if (!getIntent().getStringExtra("fileid").isEmpty()) {
                Glide.with(this).load(getIntent().getStringExtra("picid")).into(cnZm);
                fileId = getIntent().getStringExtra("fileid");
                tvZm.setVisibility(View.GONE);
                cnZm.setClickable(false);
            }
            if (!getIntent().getStringExtra("fileids").isEmpty()) {
                Glide.with(this).load(getIntent().getStringExtra("picbackid")).into(cnGh);
                fileIds = getIntent().getStringExtra("fileids");
                tvFm.setVisibility(View.GONE);
                cnGh.setClickable(false);
            }
        } else {
            // Otherwise only stored local paths are displayed; fileId and fileIds stay empty, so
            // both sides must still be uploaded before submit succeeds.
            if (!SharedPreferenceReal.getStringData("filepath").isEmpty()) {
                Glide.with(this).load(SharedPreferenceReal.getStringData("filepath")).into(cnZm);
                tvZm.setVisibility(View.GONE);
            }
            if (!SharedPreferenceReal.getStringData("filepath2").isEmpty()) {
                Glide.with(this).load(SharedPreferenceReal.getStringData("filepath2")).into(cnGh);
                tvFm.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void initView() {
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must be set before any picker result arrives, since each upload builds its temporary
        // file path from it.
        TAKE_PHOTO_PATH = getCacheDir().getAbsolutePath();
    }


    @OnClick({R.id.cn_zm, R.id.cn_gh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cn_zm:
                // Without read permission the tap only requests it, with request code 2, and
                // nothing in this class opens the gallery when it is granted, so the user must tap
                // again.
                if (ContextCompat.checkSelfPermission(RealIDActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(RealIDActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                } else {
                    // One image, returned under CHOOSE_REQUEST and handled as the front side.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.cn_gh:
                if (ContextCompat.checkSelfPermission(RealIDActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(RealIDActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                } else {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(RC_CHOOSE_PHOTO);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, and any earlier upload for that side stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("TAG", "onActivityResult: 图片地址 ： " + new Gson().toJson(selectList));
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    } else {
                        PictureUtils pictureUtils = new PictureUtils();
                        // The picked image is re-encoded and saved under a millisecond-timestamp
                        // name. It must be saved before imageToBase64 reads path, because the
                        // upload sends the saved copy, not the original. A failed save uploads
                        // nothing.
                        Bitmap bitmap = pictureUtils.getimage(selectList.get(0).getRealPath());
                        //拿到图片名字
                        int indexs = selectList.get(0).getRealPath().lastIndexOf(".");
                        // The suffix keeps its dot: for /x/IMG_1.jpg it is ".jpg". A path with no
                        // dot gives -1, and substring then throws.
                        String suffix = selectList.get(0).getRealPath().substring(indexs, selectList.get(0).getRealPath().length());
                        long millis = Calendar.getInstance().getTimeInMillis();
                        String imagename = millis + suffix;
                        String path = TAKE_PHOTO_PATH + "/" + imagename;
                        // With a 13-digit millisecond count and a four-character suffix such as
                        // ".jpg", the last 17 characters are exactly the image name; with ".jpeg"
                        // the first digit of the count is cut off.
                        String fileName = path.substring(path.length() - 17);
                        try {
                            pictureUtils.saveBitmap(bitmap, path, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        //把文件转为base64
                        String base64 = ImageLoadUtrils.imageToBase64(path);
                        // The temporary copy is removed once its base64 text has been read.
                        new File(path).delete();
                        Map<String, String> params = new HashMap<>();
                        // The data URI always says jpg, whatever the picked file's suffix.
                        params.put("shard", "data:image/jpg;base64," + base64);
                        // The front is tagged "LI" and the back "IDF"; apart from the request
                        // code, this is the only difference between the two branches.
                        params.put("fileUsage", "LI");
                        params.put("name", fileName);
                        params.put("suffix", suffix);
                        // The size reported is the picked original's, not that of the re-encoded
                        // copy that is sent.
                        params.put("fileSize", "" + selectList.get(0).getSize());
                        params.put("shardKey", selectList.get(0).getId() + "");

                        OkHttpUtils.postString()
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                                .url("https://api.example/file/file/upload")
                                .content(new Gson().toJson(params))
                                .build()
                                .execute(new StringCallbacks() {
                                    // A failed request leaves the side as it was: the prompt stays
                                    // and fileId keeps its old value.
                                    @Override
                                    public void onError(Call call, Exception e, int i) {

                                    }

                                    @Override
                                    public void onResponse(String s, int i) {
                                        ImageLoadBean imageLoadBean = new Gson().fromJson(s, ImageLoadBean.class);
                                        // Code 0 marks success; the id and path are stored and the
                                        // tile shows the image from the server's path.
                                        if (imageLoadBean.getCode() == 0) {
                                            tvZm.setVisibility(View.GONE);
                                            frontFile = imageLoadBean.getData();
                                            filePath = imageLoadBean.getData().getFilePath();
                                            fileId = imageLoadBean.getData().getFileId();
                                            Glide.with(RealIDActivity.this).load(filePath).into(cnZm);
                                        } else {
                                            // On any other code the server's message is shown and
                                            // the side keeps its previous upload, if any.
                                            ToastUtil.showToast(RealIDActivity.this, "" + imageLoadBean.getMsg());
                                        }
                                    }
                                });

                    }

                    break;
                // Same steps as the front, but the result is stored in the back-side fields and
                // shown in cn_gh.
                case RC_CHOOSE_PHOTO:
                    List<LocalMedia> selectLists = PictureSelector.obtainMultipleResult(data);
                    Log.i("TAG", "onActivityResult: 图片地址 ： " + new Gson().toJson(selectLists));
                    if (selectLists == null || selectLists.size() == 0) {
                        return;
                    } else {
                        PictureUtils pictureUtils = new PictureUtils();
                        Bitmap bitmap = pictureUtils.getimage(selectLists.get(0).getRealPath());
                        //拿到图片名字
                        int indexs = selectLists.get(0).getRealPath().lastIndexOf(".");
                        String suffix = selectLists.get(0).getRealPath().substring(indexs, selectLists.get(0).getRealPath().length());
                        long millis = Calendar.getInstance().getTimeInMillis();
                        String imagename = millis + suffix;
                        String path = TAKE_PHOTO_PATH + "/" + imagename;
                        String fileName = path.substring(path.length() - 17);
                        try {
                            pictureUtils.saveBitmap(bitmap, path, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        //把文件转为base64
                        String base64 = ImageLoadUtrils.imageToBase64(path);
                        new File(path).delete();
                        Map<String, String> params = new HashMap<>();
                        params.put("shard", "data:image/jpg;base64," + base64);
                        params.put("fileUsage", "IDF");
                        params.put("name", fileName);
                        params.put("suffix", suffix);
                        params.put("fileSize", "" + selectLists.get(0).getSize());
                        params.put("shardKey", selectLists.get(0).getId() + "");

                        OkHttpUtils.postString()
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                                .url("https://api.example/file/file/upload")
                                .content(new Gson().toJson(params))
                                .build()
                                .execute(new StringCallbacks() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {

                                    }

                                    @Override
                                    public void onResponse(String s, int i) {
                                        ImageLoadBean imageLoadBean = new Gson().fromJson(s, ImageLoadBean.class);
                                        // Success fills backFile, filePath2 and fileIds, which
                                        // submit reads.
                                        if (imageLoadBean.getCode() == 0) {
                                            backFile = imageLoadBean.getData();
                                            filePath2 = imageLoadBean.getData().getFilePath();
                                            fileIds = imageLoadBean.getData().getFileId();
                                            tvFm.setVisibility(View.GONE);
                                            Glide.with(RealIDActivity.this).load(filePath2).into(cnGh);
                                        } else {
                                            ToastUtil.showToast(RealIDActivity.this, "" + imageLoadBean.getMsg());
                                        }
                                    }
                                });

                    }

                    break;
                default:
                    break;
            }

        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_id;
    }

    @OnClick(R.id.sms_login)
    public void onViewClicked() {
        // The front is checked before the back, so only the first missing side is reported.
        if (fileId.isEmpty()) {
            ToastUtil.showToast(RealIDActivity.this, "请上传身份证正面");
        } else {
            if (fileIds.isEmpty()) {
                ToastUtil.showToast(RealIDActivity.this, "请上传身份证反面");
            } else {
                Intent intent = new Intent();
                intent.putExtra("fileid", fileId);
                intent.putExtra("fileids", fileIds);
                intent.putExtra("filepath", filePath);
                intent.putExtra("filepath2", filePath2);
                // The ids and paths go back under RESULT_CANCELED, so the caller must read the
                // extras from the returned intent under that code.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }
    }
}
