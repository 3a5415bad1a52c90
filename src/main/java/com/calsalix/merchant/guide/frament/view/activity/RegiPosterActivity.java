/*
 * Builds an invitation poster. initData picks a role code from the "zy" extra, fills the labels
 * from SharedPreferenceUtil and draws the register URL as a QR bitmap into imWx. Both buttons go
 * through onViewClicked, which captures the ll_layout view into mBitmap via savePoster. That
 * bitmap is either written to external storage or passed to WxShareUtils.shareImage. On API 23 and
 * later the write waits for the storage permission, which arrives later in
 * onRequestPermissionsResult and then saves the same mBitmap.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.WxShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RegiPosterActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nodename)
    TextView tvNodename;
    @BindView(R.id.tv_zy)
    TextView tvZy;
    @BindView(R.id.im_wx)
    ImageView imWx;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_pyq)
    TextView tvPyq;
    @BindView(R.id.ll_layout)
    LinearLayout layout_poster;
    private String urls;
    /**
     * Side length in pixels of the QR matrix and its bitmap; width*height sizes the pixel array,
     * so 280x280 gives 78,400 ints.
     */
    private int width = 280; //二维码图片大小
    private int height = 280;
    /**
     * Capture of the poster layout taken by savePoster; kept so that the permission callback and
     * later share taps reuse it.
     */
    private Bitmap mBitmap;
    /**
     * Set to 1 when the save button starts the flow and 2 for share; saveToLocal shows its toast
     * only for 1.
     */
    private int type;
    /**
     * Matched in onRequestPermissionsResult to tell this storage request apart from any other
     * request.
     */
    private static final int REQUEST_STATE_CODE = 1010;

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("注册海报");
        // Any value other than "1" takes the else branch, so the URL carries role 51 only for "1"
        // and role 52 otherwise.
        if (getIntent().getStringExtra("zy").equals("1")) {
            urls = "https://app.example/mer/mobile-register/?role=51&inviterId=" + SharedPreferenceUtil.getStringData("staffid") + "&nodeId=" + SharedPreferenceUtil.getStringData("tonodeid") + "#/MainPage";
            tvZy.setText("店长");
        } else {
            urls = "https://app.example/mer/mobile-register/?role=52&inviterId=" + SharedPreferenceUtil.getStringData("staffid") + "&nodeId=" + SharedPreferenceUtil.getStringData("tonodeid") + "#/MainPage";
            tvZy.setText("导购");
        }
        tvName.setText(SharedPreferenceUtil.getStringData("staffname") + "邀请您加入");
        tvNodename.setText(SharedPreferenceUtil.getStringData("tonodename"));
        zxing(urls);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regi_poster;
    }

    /**
     * Encodes url as a width x height QR code with a UTF-8 character-set hint. Each matrix cell is
     * copied into an ARGB int array as opaque black when set and opaque white otherwise, and the
     * result is shown in imWx as an RGB_565 bitmap.
     */
    private void zxing(String url) {
        //生成二维码
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> map = new HashMap<>();
        map.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix encode = null;

        try {
            encode = writer.encode(url, BarcodeFormat.QR_CODE, width, height, map);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        //二维码生成数组
        int[] pixels = new int[width * height];
        //数组赋值
        for (int i = 0; i < width; i++) {
            for (int y = 0; y < height; y++) {
                if (encode.get(i, y)) {
                    // i is the matrix x and y its row, so cell (x=1, y=0) lands at index 1.
                    pixels[width * y + i] = 0xff000000;
                } else {
                    pixels[width * y + i] = 0xffffffff;
                }
            }
        }
        //生成一个Bitmap
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        imWx.setImageBitmap(bitmap);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handler through
        // RegiPosterActivity_ViewBinding.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_save, R.id.tv_wx})
    public void onViewClicked(View view) {
        // Each branch returns early when DateUtils.isFastClick() reports true, so a second tap in
        // quick succession does nothing.
        switch (view.getId()) {
            case R.id.tv_save:
                if (DateUtils.isFastClick()) {
                    return;
                }
                type = 1;
                savePoster();
                break;
            case R.id.tv_wx:
                if (DateUtils.isFastClick()) {
                    return;
                }
                type = 2;
                // With no capture yet, savePoster takes one first, which may also start a save or
                // a permission request, before the share call uses it; later taps reuse the stored
                // mBitmap.
                if (mBitmap ==null){
                    savePoster();
                    WxShareUtils.shareImage(0,this,"WX_APP_ID_PLACEHOLDER",mBitmap);
                }else{
                    WxShareUtils.shareImage(0,this,"WX_APP_ID_PLACEHOLDER",mBitmap);
                }
                break;
        }
    }

    /**
     * Turns on the drawing cache, measures with unspecified specs and reads the cached bitmap;
     * when the cache yields null, nothing is saved.
     */
    private void savePoster() {
        layout_poster.setDrawingCacheEnabled(true);
        layout_poster.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mBitmap = layout_poster.getDrawingCache();
        if (mBitmap != null) {
            // From API 23 (M) on, writing to external storage needs a runtime grant, so the save
            // goes through the permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //申请权限
                requestPermissionss();
            } else {
                saveToLocal(mBitmap);
            }
        }
    }

    /**
     * Saves at once when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it requests the
     * permission and returns, leaving the save to onRequestPermissionsResult.
     */
    private void requestPermissionss() {
        //判断是否开启了存储写权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //拒绝,申请权限（因为可以申请多个权限，所以是个数组）
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STATE_CODE);
        } else {
            saveToLocal(mBitmap);
        }
    }

    /**
     * Writes bitmap into a Poster folder under external storage, named view_ plus the current time
     * in milliseconds, so each save makes a new file.
     */
    private void saveToLocal(Bitmap bitmap) {
        try {
            File appDir = new File(Environment.getExternalStorageDirectory(), "Poster");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = "view_" + System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Compresses as PNG at quality 100; the stream is flushed and closed, and the file
                // announced, only when compress reports success.
                boolean isSave = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                if (isSave) {
                    fos.flush();
                    fos.close();
                    Uri uri = Uri.fromFile(file);
                    // The media scanner broadcast makes the new file appear in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    // A save started by share (type 2) shows no toast.
                    if (type == 1) {
                        Toast.makeText(RegiPosterActivity.this, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestCode  requestCode
     * @param permissions  数组-所有需要的权限
     * @param grantResults 对应permissions数组中的权限状态（同意or拒绝）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_STATE_CODE:
                //判断这个请求码 是否是要找的
                //如果用户申请权限时点的是取消，所以授权数组就是空的
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToLocal(mBitmap);
                } else {
                    Toast.makeText(this, "没有开启存储权限，保存失败!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
