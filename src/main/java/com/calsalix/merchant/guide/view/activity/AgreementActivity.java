/*
 * Shows one agreement page in a WebView. initData reads the "weburl" extra, sets the title and
 * picks the page file, and initView loads that file under the shared base URL.
 */
package com.calsalix.merchant.guide.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;

/**
 * 协议页：extra "weburl" 选择协议。1 用户协议、2 用户隐私协议（登录页），3 电子签约服务协议（实名认证），
 * 4 隐私政策（版本更新弹窗）。页面在应用的网页主机上，用 WebView 打开。
 */
public class AgreementActivity extends BaseActivity {
    private static final String AGREEMENT_URL = "https://app.example/mer/agreement/";
    private String page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        // Prefixing "" turns a missing extra into the text "null", which matches none of 1 to 3
        // and falls to the privacy-policy branch, as does any other value.
        String weburl = "" + getIntent().getStringExtra("weburl");
        if (weburl.equals("1")) {
            setTitleStr("用户协议");
            page = "user.html";
        } else if (weburl.equals("2")) {
            setTitleStr("用户隐私协议");
            page = "privacy.html";
        } else if (weburl.equals("3")) {
            setTitleStr("电子签约服务协议");
            page = "esign.html";
        } else {
            setTitleStr("隐私政策");
            page = "policy.html";
        }
    }

    @Override
    public void initView() {
        WebView webView = findViewById(R.id.agreement_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links stay inside this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AGREEMENT_URL + page);
    }
}
