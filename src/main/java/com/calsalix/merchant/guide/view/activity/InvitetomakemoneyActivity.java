/*
 * Builds a shareable poster screen. initData asks MyFPresenterImpl for the user profile, whose
 * reply arrives in response and fills the name and avatar. initView posts a JSON request carrying
 * the staff id and bearer token from SharedPreferenceUtil, and shows the returned code image in
 * posterWx. All three buttons go through onViewClicked, which snapshots layout_poster into mBitmap
 * via savePoster; saving writes that bitmap to external storage, first asking for write permission
 * on Android M and above and resuming in onRequestPermissionsResult. The shared type field tells
 * saveToLocal whether save (1) or a share (2) started the capture, so only a plain save shows the
 * success toast.
 */
package com.calsalix.merchant.guide.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.MyFPresenterImpl;
import com.calsalix.merchant.guide.frament.view.inter.IMyFView;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.ImageLoadUtrils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.WxShareUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 收益邀请海报  shareStaff=导购ID&type=1
 */
public class InvitetomakemoneyActivity extends BaseActivity implements IMyFView {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_pyq)
    TextView tvPyq;
    @BindView(R.id.poster_headImage)
    CircleImageView posterHeadImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.poster_wx)
    ImageView posterWx;
    @BindView(R.id.layout_poster)
    LinearLayout layout_poster;

    /**
     * 二维码的宽高
     */
    private int width = 120;
    private int height = 120;

    /**
     * Latest user-info reply; set in response and read only there.
     */
    private MyUserInfoBean myUserInfoBean;
    /**
     * Created in initData with this activity as its view, so its replies come back through
     * response.
     */
    private MyFPresenterImpl mIMyFPresenter;
    @Override
    public void initData(Bundle savedInstanceState) {
        mIMyFPresenter = new MyFPresenterImpl(this);
        mIMyFPresenter.getuser();
    }

    @Override
    public void initView() {
        setFindViewById(true);
        setTitleStr("分享海报");
        //小程序码参数
        String poster = "shareStaff=" + SharedPreferenceUtil.getStringData("staffid") + "&type=1";
        //正式版
        Log.e("POST", "正式");
        // Gson turns this map into the JSON body; url carries the query string built above.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "pages/share/share");
        params.put("envVersion", "release");
        params.put("url", poster);
        params.put("usage", "VrShare");
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://api.example/merchant-app/wxa-code/get-wxa-code")
                .content(new Gson().toJson(params))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String response, int id) {
                        PosterzxBean posterzxBean = new Gson().fromJson(response, PosterzxBean.class);
                        // Code 0 is success; data then holds the image as a string, which
                        // ImageLoadUtrils turns into a Bitmap for Glide to show.
                        if (posterzxBean.getCode() == 0) {
                            String imgstr = posterzxBean.getData();
                            Bitmap bitmap = ImageLoadUtrils.stringToBitmap(imgstr);

                            Glide.with(InvitetomakemoneyActivity.this)
                                    .load(bitmap)
                                    .into(posterWx);
                        } else {
                            // Appending an empty string keeps the toast text a String even when
                            // msg is null, in which case it shows null.
                            ToastUtil.showToast(InvitetomakemoneyActivity.this, posterzxBean.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
    /**
     * 生成二维码
     *
     * @param content
     */
    private void zxing(String content) {
        // Encodes content as a width by height (120 by 120) QR matrix with a UTF-8 hint and paints
        // it into posterWx, replacing any image loaded from the server.
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix bitMatrix = null;
        // 参数类型
        Map<EncodeHintType, Object> his = new HashMap<>();
        // 指定字符编码为“utf-8”
        his.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
            bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, his);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // 缓存用于存储位图中每个像素的颜色值
        int[] pixels = new int[width * height];
        // 逐个像素生成二维码图片
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                // Set modules become opaque black and the rest opaque white; e.g. y=2, x=5 lands
                // at index 2 * 120 + 5 = 245.
                if (bitMatrix.get(y, x)) {
                    // 设置二维码颜色
                    pixels[y * width + x] = 0xff000000;
                } else {
                    // 设置背景颜色
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        // 创建 Bitmap 对象，参数分别为：像素数，宽度，高度，颜色质量
        Bitmap bitmapcode = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        posterWx.setImageBitmap(bitmapcode);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitetomakemoney;
    }

    @Override
    public <T> void response(T response, int requestType) {
        // Only requestType 0 is handled, treated as the MyUserInfoBean reply to getuser; other
        // types are ignored.
        switch (requestType) {
            case 0:
                myUserInfoBean = (MyUserInfoBean) response;
                // On a non-zero code the poster keeps its layout defaults; if the avatar fails to
                // load, Glide shows R.mipmap.cimg.
                if (myUserInfoBean.getCode() == 0) {
                    tvName.setText(myUserInfoBean.getData().getName());
                    Glide.with(this)
                            .load(myUserInfoBean.getData().getHeadUrl())
                            .apply(new RequestOptions()
                                    .error(R.mipmap.cimg)
                            )
                            .into(posterHeadImage);

                }
                break;
        }
    }

    @Override
    public <T> T request(int requestType) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; the binder looks views up in the window's decor view,
        // so the layout must be in place by then.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_save, R.id.tv_wx, R.id.tv_pyq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // A tap that DateUtils.isFastClick reports as too quick is dropped.
                if (DateUtils.isFastClick()) {
                    return;
                }
                // type 1 makes saveToLocal show the success toast; the share cases set 2 to stay
                // silent.
                type=1;
                savePoster();
                break;
            case R.id.tv_wx:
                if (DateUtils.isFastClick()) {
                    return;
                }
                type=2;
                // The first share captures the poster through savePoster, which also writes it to
                // storage or asks for permission; later shares reuse the cached mBitmap without
                // recapturing.
                if (mBitmap==null){
                    savePoster();
                    WxShareUtils.shareImage(0, this, "YOUR_WX_APP_ID", mBitmap);
                }else{
                    WxShareUtils.shareImage(0, this, "YOUR_WX_APP_ID", mBitmap);
                }
                break;
            case R.id.tv_pyq:
                if (DateUtils.isFastClick()) {
                    return;
                }
                type=2;
                // Same flow as the WX button, but scene 1 instead of 0 is passed to
                // WxShareUtils.shareImage.
                if (mBitmap==null){
                    savePoster();
                    WxShareUtils.shareImage(1, this, "YOUR_WX_APP_ID", mBitmap);
                }else{
                    WxShareUtils.shareImage(1, this, "YOUR_WX_APP_ID", mBitmap);
                }
                break;
        }
    }

    /**
     * view转Bitmap
     */
    private Bitmap mBitmap;
    /**
     * Measuring with UNSPECIFIED specs lets layout_poster report its natural size before
     * getDrawingCache returns its rendering; when that is null, mBitmap becomes null and no save
     * happens.
     */
    private void savePoster() {
        layout_poster.setDrawingCacheEnabled(true);
        layout_poster.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
       mBitmap = layout_poster.getDrawingCache();
        if (mBitmap != null) {
            // From Android M on, writing storage needs a runtime grant, so the path goes through
            // requestPermissionss; older versions save directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissionss();
            }else{
                saveToLocal(mBitmap);
            }

        }
    }
    /**
     * Ties the storage permission request to its result in onRequestPermissionsResult.
     */
    private static final int REQUEST_STATE_CODE = 1010;
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissionss() {
        int sdCardWritePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without the grant the save is deferred: the system dialog opens, and
        // onRequestPermissionsResult saves mBitmap if the user allows it.
        if (sdCardWritePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, REQUEST_STATE_CODE);
        }
        else {
            saveToLocal(mBitmap);

        }
    }
    private void saveToLocal(Bitmap mBitmap) {
        try {
            // Files go to a Poster folder at the external storage root, e.g. Poster/view_<current
            // millis>.jpg; mkdir creates only that last folder.
            File appDir = new File(Environment.getExternalStorageDirectory(), "Poster");
            //目录不存在时创建
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            File file = new File(appDir, "view_" + System.currentTimeMillis() + ".jpg");
            // The stream is closed however the writing ends.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // The bitmap is written as PNG at quality 100; if compress returns false, no scan
                // broadcast or toast follows.
                if (mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                    fos.close();
                    //告诉图库更新图片
                    Uri uri = Uri.fromFile(file);
                    // The media scanner broadcast lets the gallery list the new file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    if (type == 1) {
                        Toast.makeText(InvitetomakemoneyActivity.this, "保存图片到相册成功",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException e) {
                // I/O failures are only logged; the user sees no message.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Which button triggered the capture: 1 for save, 2 for either share, 0 before any click; read
     * by saveToLocal.
     */
    private int type;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled; the save uses the mBitmap captured before the
        // dialog opened.
        if (requestCode == REQUEST_STATE_CODE) {
            //如果请求被取消，那么 result 数组就是空的
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToLocal(mBitmap);
            }
            else {
                // A denial or cancellation ends the save with a long toast.
                Toast.makeText(this, "没有开启存储权限，保存失败!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
