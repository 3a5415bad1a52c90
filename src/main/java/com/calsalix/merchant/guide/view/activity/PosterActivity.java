/*
 * Builds a shareable poster screen from the intent's scene name and image. A POST to the code
 * endpoint returns an encoded image that is decoded into the code view, and each onResume asks
 * MyFPresenterImpl for the user so response can fill in the avatar and name. The save, tv_wx and
 * tv_pyq buttons all go through savePoster, which captures layout_poster into mBitmap and writes
 * it to external storage, after a runtime permission check on API 23 and up. The two share buttons
 * then pass mBitmap to WxShareUtils and report the share through a V2TIM custom message built by
 * initshare. The field type records which button started the save, so saveToLocal knows whether to
 * show the success toast.
 */
package com.calsalix.merchant.guide.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.MyUserInfoBean;
import com.calsalix.merchant.guide.bean.PosterzxBean;
import com.calsalix.merchant.guide.bean.UserVrBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.MyFPresenterImpl;
import com.calsalix.merchant.guide.frament.view.inter.IMyFView;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.ImageLoadUtrils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.WxShareUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Implements IMyFView so MyFPresenterImpl can ask for parameters through request and deliver
 * results through response.
 */
public class PosterActivity extends BaseActivity implements IMyFView {
    @BindView(R.id.poster_headImage)
    CircleImageView posterHeadImage;//头像
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_screenname)
    TextView tvScreenname;
    @BindView(R.id.poster_wx)
    ImageView posterWx;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_pyq)
    TextView tvPyq;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.layout_poster)
    LinearLayout layout_poster;
    @BindView(R.id.store_img)
    ImageView storeImg;
    /**
     * Recreated on every onResume, so each return to this screen issues a fresh user request.
     */
    private MyFPresenterImpl mIMyFPresenter;
    private MyUserInfoBean myUserInfoBean;
    /**
     * Pixel size of the square QR bitmap drawn by zxing; with 120 by 120, pixelsArr holds 14400
     * entries.
     */
    private int width = 120;
    private int height = 120;
    /**
     * Decoded code image from the poster endpoint, used only to fill posterWx; saving and sharing
     * use mBitmap, the capture of the whole layout.
     */
    private Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("分享海报");
        // Loads the poster content once per creation; the user block is refreshed separately in
        // onResume.
        initzx();
    }

    private void initzx() {
        getIntent().getStringExtra("shar");
        // The same stored staffid goes into the query twice, as both staffId and shareStaffId.
        String staffid = SharedPreferenceUtil.getStringData("staffid");
        getIntent().getStringExtra("shops");
        String scenname = getIntent().getStringExtra("scenname");
        String img = getIntent().getStringExtra("img");
        // On a load failure Glide shows the poerbac drawable, so a missing img still leaves a
        // background image.
        Glide.with(this).load(img).error(R.mipmap.poerbac).into(storeImg);
        tvScreenname.setText(scenname);
        String sceneId = getIntent().getStringExtra("scenid");
        // Query string carried by the code. For example, scenid "12" and staffid "7" give
        // sceneId=12&staffId=7&shareStaffId=7, and a null extra becomes the text "null".
        String strs = "sceneId=" + sceneId + "&" + "staffId=" + staffid + "&" + "shareStaffId=" + staffid;

        // Request body: page path, release environment, the query string above and a usage tag,
        // serialized with Gson to JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("page", "pages/vr/vr");
        map.put("envVersion", "release");
        map.put("url", strs);
        map.put("usage", "VrShare");

        // Authenticated JSON POST with the stored token as a Bearer header; the callback runs when
        // the response arrives, so posterWx stays empty until then.
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))//添加头部参数Authorization
                .url("https://poster.example/merchant-app/wxa-code/get-wxa-code") //传入接口的url
                .content(new Gson().toJson(map)) //传入提交到json的参数
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String response, int id) {
                        PosterzxBean bean = new Gson().fromJson(response, PosterzxBean.class);
                        // Code 0 means success: data holds the image as a string that
                        // ImageLoadUtrils.stringToBitmap turns into a Bitmap. Any other code shows
                        // the server message as a toast.
                        if (bean.getCode() == 0) {
                            bitmap = ImageLoadUtrils.stringToBitmap(bean.getData());
                            Glide.with(PosterActivity.this).load(bitmap).into(posterWx);
                        } else {
                            ToastUtil.showToast(PosterActivity.this, "" + bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIMyFPresenter = new MyFPresenterImpl(this);
        // getuser answers through response, where request code 0 fills the avatar and name.
        mIMyFPresenter.getuser();
    }

    /**
     * Renders a string as a QR code locally with ZXing into a width by height bitmap on posterWx;
     * the UTF-8 hint lets non-ASCII text be encoded.
     */
    private void zxing(String qr_code) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hst = new HashMap();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        try {
            matrix = writer.encode(qr_code, BarcodeFormat.QR_CODE, width, height, hst);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Fills the pixels row-major, so cell (2, 5) lands at 2*120+5 = 245; set modules become
        // black and all others white.
        int[] pixelsArr = new int[width * height]; //像素点数组
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (matrix.get(i, j)) {
                    pixelsArr[i * width + j] = Color.BLACK;
                } else {
                    pixelsArr[i * width + j] = Color.WHITE;
                }
            }
        }
        // RGB_565 has no alpha channel, which is enough for a pure black-and-white image and uses
        // half the memory of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(pixelsArr, width, height, Bitmap.Config.RGB_565);
        posterWx.setImageBitmap(bitmap);
    }


    /**
     * The store image is bound to a click, but this handler does nothing.
     */
    @OnClick(R.id.store_img)
    public void onViewClicked() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers through PosterActivity_ViewBinding,
        // using the window's decor view.
        ButterKnife.bind(this);
    }

    // 保存类型 1、相册2、分享
    private int type;

    /**
     * Each branch first drops the click when DateUtils.isFastClick() reports true, so repeated
     * taps don't save or share twice.
     */
    @OnClick({R.id.tv_save, R.id.tv_wx, R.id.tv_pyq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (DateUtils.isFastClick()) {
                    return;
                }
                // type 1 makes saveToLocal show the success toast once the file is written.
                type = 1;
                savePoster();
                break;
            case R.id.tv_wx:
                if (DateUtils.isFastClick()) {
                    return;
                }
                // type 2 keeps the save silent; only the share follows.
                type = 2;

                // The first share captures mBitmap through savePoster, and later shares reuse that
                // capture. shareImage needs only mBitmap, so it runs even while the file save is
                // still waiting for the permission answer.
                if (mBitmap == null) {
                    savePoster();
                    // The first argument, 0 here and 1 for tv_pyq, is the only difference between
                    // the two share buttons.
                    WxShareUtils.shareImage(0, this, "WX_APP_ID_PLACEHOLDER", mBitmap);
                } else {
                    WxShareUtils.shareImage(0, this, "WX_APP_ID_PLACEHOLDER", mBitmap);
                }
                // Sends the share record right after handing the image to WxShareUtils, without
                // waiting for the share's outcome.
                initshare();
                break;
            case R.id.tv_pyq:
                if (DateUtils.isFastClick()) {
                    return;
                }
                type = 2;
                if (mBitmap == null) {
                    savePoster();
                    WxShareUtils.shareImage(1, this, "WX_APP_ID_PLACEHOLDER", mBitmap);
                } else {
                    WxShareUtils.shareImage(1, this, "WX_APP_ID_PLACEHOLDER", mBitmap);
                }
                initshare();
                break;
        }
    }

    /**
     * 自定义消息发送
     */
    private void initshare() {
        // Formats the local time at the moment of sharing as yyyy-MM-dd HH:mm:ss for the record's
        // last value.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // Fills the record from three sources: the "tonodeid", "staffid" and "staffname"
        // preferences, the scene and store extras of the launching intent, and fixed literals with
        // "SHARE" as the first value.
        cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("SHARE", SharedPreferenceUtil.getStringData("tonodeid"), getIntent().getStringExtra("scenid"), getIntent().getStringExtra("scenname"), getIntent().getStringExtra("storeid"), getIntent().getStringExtra("storename")
                , SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("staffname"), "1", "", "", "0", formatter.format(curDate));
        // The record travels as cloud custom data serialized by fastjson; the message body itself
        // is a fixed byte payload.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage("5".getBytes());
        v2TIMMessage.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
        // Addressed to receiver "cid_1" with no group. The callbacks only log, so a failed send is
        // never shown to the user.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "cid_1", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("SHARES", "onSuccess");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("SHARE", code + desc);
            }

            @Override
            public void onProgress(int progress) {
                Log.e("SHARE", "progress");
            }
        });
    }

    private UserVrBean.CloudCustomDataBean cloudCustomDataBean = new UserVrBean.CloudCustomDataBean();
    private Bitmap mBitmap;//保存截图bitmap

    //保存海报到本地相册
    private void savePoster() {
        // Drawing cache must be enabled before getDrawingCache can return a bitmap of
        // layout_poster.
        layout_poster.setDrawingCacheEnabled(true);
        // Measures with UNSPECIFIED specs, so the layout takes its unconstrained size before the
        // capture.
        layout_poster.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mBitmap = layout_poster.getDrawingCache();
        // A null capture ends the save silently, with no file and no toast.
        if (mBitmap != null) {
            // From API 23 storage writes need a runtime grant, so the save goes through
            // requestPermissionss; older versions write directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //判断权限
                requestPermissionss();
            } else {
                saveToLocal(mBitmap);
            }
        }
    }


    /**
     * Links the request made in requestPermissionss to its answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_STATE_CODE = 1010;

    private void requestPermissionss() {
        // If permission is already granted the file is written at once; otherwise the save resumes
        // in onRequestPermissionsResult after the user answers.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STATE_CODE);
        } else {
            saveToLocal(mBitmap);
        }
    }

    private void saveToLocal(Bitmap bitmap) {
        try {
            //新建文件夹
            File sd = new File(Environment.getExternalStorageDirectory(), "Poster");
            if (!sd.exists()) {
                sd.mkdir();
            }
            // Millisecond timestamps in the name keep repeated saves from overwriting each other.
            File picFile = new File(sd, "view_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            // The stream is closed however the writing ends.
            try (FileOutputStream fos = new FileOutputStream(picFile)) {
                // PNG at quality 100 is lossless. If compress returns false, nothing is broadcast
                // and no toast shows.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                    fos.close();
                    //保存图片后发送广播通知更新数据库
                    Uri uri = Uri.fromFile(picFile);
                    // The scanner broadcast lets the gallery index the new file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    // Only a save started from tv_save reports success; saves made for a share
                    // stay silent.
                    if (type == 1) {
                        Toast.makeText(this, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> T request(int requestCode) {
        return null;
    }

    @Override
    public <T> void response(T response, int requestCode) {
        // Case 0 carries the user info; other request codes are ignored.
        switch (requestCode) {
            case 0:
                myUserInfoBean = (MyUserInfoBean) response;
                if (myUserInfoBean.getCode() == 0) {
                    // A failed avatar load falls back to the cimg drawable.
                    Glide.with(this).load(myUserInfoBean.getData().getHeadUrl()).apply(new RequestOptions().error(R.mipmap.cimg)).into(posterHeadImage);
                    // Concatenating with "" shows a null name as the text "null".
                    tvName.setText("" + myUserInfoBean.getData().getName());
                } else {
                    ToastUtil.showToast(this, "" + myUserInfoBean.getMsg());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass.
        if (requestCode == REQUEST_STATE_CODE) {
            // An empty result array counts as a denial, just like a refused grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToLocal(mBitmap);
            } else {
                Toast.makeText(this, "没有开启存储权限，保存失败!" + "", Toast.LENGTH_LONG).show();
            }
        }
    }
}
