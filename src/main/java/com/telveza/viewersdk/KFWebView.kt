/*
 * A WebView subclass that binds itself to VRViewerManager when constructed and exposes a
 * JavaScriptAPI bridge to page script. VRViewerManager keeps it as the target for JavaScript
 * callbacks and sets up TRTC. Every load method registers the bridge first, so the page can call
 * JavaScriptAPI.postMessage from its very first script.
 */
package com.telveza.viewersdk

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class KFWebView : WebView {

    /**
     * The context must not be null, because the !! throws NullPointerException otherwise. The same
     * holds in the other constructors.
     */
    constructor(context: Context?) : super(context!!) {
        initSetting()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initSetting()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context!!, attrs, defStyle) {
        initSetting()
    }

    private fun initSetting() {
        // The most recently constructed KFWebView replaces any earlier one as the callback target.
        VRViewerManager.openViewer(this)
    }

    /**
     * Stops the bridge from being added again on later loads.
     */
    private var addedJavascriptInterface = false

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        addJavascriptInterface()
        super.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        addJavascriptInterface()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String) {
        addJavascriptInterface()
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        addJavascriptInterface()
        super.loadUrl(url, additionalHttpHeaders)
    }

    private fun addJavascriptInterface() {
        if (!addedJavascriptInterface) {
            // Register the JS bridge once, before the page is loaded
            addJavascriptInterface(JavaScriptAPI(), "JavaScriptAPI")
            addedJavascriptInterface = true
        }
    }
}
