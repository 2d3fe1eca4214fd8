/*
 * Shows a single web page in a WebView under a header with a back button, a title and an optional
 * right image. Callers build the launch intent with createIntent, or use start or startWithResId.
 * onCreate reads the "url" extra into startUrl before the base class is created; initView then
 * reads the title and "resid" extras, and loadUrl sets up cookies and the web client before
 * loading the page with the application's request headers. Back navigation walks the WebView
 * history first and closes the screen only when there is none.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;

public class SimpleBorwser extends BrowserBase {

    private View headerLeftButton;
    private TextView headerTitleView;
    private Intent intent;
    /**
     * Right header image resource from the "resid" extra; 0 means none was given.
     */
    private int resId;
    private ZhiyueApplication zhiyueApplication;

    @Override
    int getLayoutId() {
        return R.layout.simple_browser;
    }

    /**
     * A blank value leaves the current header title unchanged.
     */
    @Override
    protected void setHeaderTitle(String url) {
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        if (headerTitle != null && StringUtils.isNotBlank(url)) {
            headerTitle.setText(url);
            headerTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setHeaderRightImage(int imgResId) {
        super.setHeaderRightImage(imgResId);

        // Shown only when the resId field is positive; with 0 the image stays hidden and gets no
        // click listener.
        if (resId > 0) {
            ImageView imageView = (ImageView) findViewById(R.id.header_iv_right);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imgResId);
            imageView.setOnClickListener(new BrowserOpenListener(this));
        }
    }

    @Override
    View getHeaderRightView() {
        return (TextView) SimpleBorwser.this.findViewById(R.id.header_tv_right);
    }

    public static String getUrl(Intent intent) {
        return intent.getStringExtra("url");
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra("title");
    }

    public static String getImgUrl(Intent intent) {
        return intent.getStringExtra("img_url");
    }

    /**
     * The "resid" and "img_url" extras are added only for a positive id and a non-empty image URL,
     * so start() passes 0 and null, adds neither, and the screen later reads resid as 0.
     */
    public static Intent createIntent(Context context, String title, String url, int resId, String imgUrl) {
        Intent intent = new Intent(context, SimpleBorwser.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // 头部图片资源
        if (resId > 0)
            intent.putExtra("resid", resId);

        if (!TextUtils.isEmpty(imgUrl))
            intent.putExtra("img_url", imgUrl);
        return intent;
    }

    public static void start(Context context, String title, String url) {
        context.startActivity(createIntent(context, title, url, 0, null));
    }

    public static void startWithResId(Context context, String title, String url, int resId, String imgUrl) {
        context.startActivity(createIntent(context, title, url, resId, imgUrl));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed and paused along with the activity, but only once it exists.
        if (webView != null)
            webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 初始化参数
        intent = getIntent();
        // Set before super.onCreate so startUrl already holds the page address while the base
        // class creates itself.
        startUrl = getUrl(intent);
        super.onCreate(savedInstanceState);
        zhiyueApplication = (ZhiyueApplication) getApplication();
        initView();
        loadUrl();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        headerLeftButton = findViewById(R.id.btn_header_left);
        headerTitleView = (TextView) findViewById(R.id.header_title);
        headerLeftButton.setOnClickListener(new BrowserBackListener(this));
        String title = getTitle(intent);
        // With no title extra, the title view is emptied and made invisible but keeps its space.
        if (StringUtils.isNotBlank(title)) {
            headerTitleView.setText(title);
            headerTitleView.setVisibility(View.VISIBLE);
        } else {
            headerTitleView.setText("");
            headerTitleView.setVisibility(View.INVISIBLE);
        }
        // 头部图片资源
        resId = getIntent().getIntExtra("resid", 0);
        // Runs after resId is assigned, because setHeaderRightImage tests that field.
        setHeaderRightImage(resId);

    }

    @Override
    public void btnActionHeaderLeft(View v) {
        // Steps back in the page history when possible; otherwise it closes the activity.
        if (webView.canGoBack())
            webView.goBack();
        else
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press is intercepted and reported as handled; other keys and key-up
        // events fall through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack())
                        webView.goBack();
                    else
                        finish();

                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void loadUrl() {
        // 重新布局
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        Logger2.debug("FrameActivity", "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == false");
        // Cookie syncing is set up and cookie acceptance turned on before any page loads.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new SimpleBrowserWebClient(this));
        String url = getUrl(intent);
        // URL补全
        {
            if (StringUtils.isNotBlank(url) && !url.startsWith("http")) {
                url = "http://" + url;
            }
        }

        // The application's request headers are sent with this first load.
        webView.loadUrl(url, zhiyueApplication.getRequestHeaders());
    }

    /**
     * 状态栏对象
     */
    @Override
    public void setupStatusBar() {
        // The white status bar with dark text is applied only where dark status bar font is
        // supported; otherwise nothing is set here.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white) //状态栏颜色
                    .statusBarDarkFont(true) //设置状态字体为黑色或白色
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                    .init();
        }
    }

}
