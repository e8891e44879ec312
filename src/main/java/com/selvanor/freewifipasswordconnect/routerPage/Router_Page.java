package com.selvanor.freewifipasswordconnect.routerPage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selvanor.freewifipasswordconnect.R;
import com.personal.adsdk.Globals;

import k.BaseActivity;

import m8.AdCloseListener;
import m8.AdConfig;
import m8.AdManager;

import t2.LinkLogger;

import z3.AdHelper;

public class Router_Page extends BaseActivity
{
    /**
     * Stays null until onCreate reaches findViewById, which is why onBackPressed checks it before
     * use.
     */
    public WebView webView;
    /**
     * Dotted form of the DHCP gateway, set in loadRouterPage and used as the host of the loaded
     * URL.
     */
    public String gatewayIp;
    /**
     * Set in onCreate before loadRouterPage runs, because the copy toast and the authentication
     * dialog views use it as their context.
     */
    public Activity activity;
    public ImageView copyLinkButton;
    public ImageView backButton;
    public AdHelper adHelper;

    /**
     * Any exception during setup is printed and swallowed, so the activity stays open with every
     * field after the failing step still null.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            // Hides the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_router_page_new);
            Globals.setupAnimHeader(Router_Page.this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
            AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdConfig.nativeAdIds[1], "");
            backButton = findViewById(R.id.backBtn);
            backButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });

            activity = this;
            copyLinkButton = findViewById(R.id.copylink);
            // loadRouterPage reads adHelper.context, so this must exist before the call below.
            adHelper = new AdHelper(getApplicationContext());
            webView = findViewById(R.id.webview);
            // Called last because it needs webView, copyLinkButton, adHelper and activity already
            // set.
            loadRouterPage();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Checks Wi-Fi first and returns early on failure, which leaves the WebView blank and the copy
     * button with no listener; otherwise it loads the gateway page.
     */
    public void loadRouterPage()
    {
        try
        {
            ConnectivityManager connManager = (ConnectivityManager) adHelper.context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connManager != null ? connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
            // A link that is still connecting also counts as connected here.
            boolean wifiConnected = mWifi != null && mWifi.isConnectedOrConnecting();
            if (!wifiConnected)
            {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.notConnectedWifi), Toast.LENGTH_SHORT).show();
                return;
            }
            WifiManager wifiManager = (WifiManager) adHelper.context.getApplicationContext().getSystemService(WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled())
            {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.wifiDisabled), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
            return;
        }
        try
        {
            gatewayIp = Formatter.formatIpAddress(((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getDhcpInfo().gateway);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // With a wide viewport and overview mode the page opens zoomed out to fit the width,
            // and pinch zoom works without on-screen zoom buttons.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Lets the back key walk the page history while the WebView has focus.
            webView.setOnKeyListener(new WebViewBackKeyListener());
            webView.setWebViewClient(new RouterWebViewClient());
            // Final so the click listener below can copy exactly the URL that was loaded: plain
            // http, with no port or path.
            final String url = "http://" + gatewayIp;
            webView.loadUrl(url);
            copyLinkButton.setOnClickListener(new View.OnClickListener()
            {
                @SuppressLint("WrongConstant")
                public void onClick(View v)
                {
                    ((ClipboardManager) Router_Page.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", url));
                    LinkLogger.newBuilder("").append(url);
                    Toast.makeText(activity, "Link Copied", Toast.LENGTH_SHORT).show();
                }
            });

        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }

    }

    /**
     * Runs the same back handling, then still returns whatever the base class decides.
     */
    @Override
    public boolean navigateUpPressed()
    {
        onBackPressed();
        return super.navigateUpPressed();
    }

    /**
     * Page history comes first; only on the first page does the exit dialog appear.
     */
    public void onBackPressed()
    {
        try
        {
            // webView is null only when onCreate failed before finding it. In that case back does
            // nothing.
            if (webView == null)
            {
                return;
            }
            if (webView.canGoBack())
            {
                webView.goBack();
                return;
            }

            // finish is deferred to onAdClosed, so the activity stays open until AdManager calls
            // back.
            AdManager.getInstance(Router_Page.this).showExitDialog(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            },"",AdConfig.exitAdId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action bar Up item is routed to the same back
        // handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Asks AdManager for an ad on every resume, including the first one after onCreate.
     */
    public void onResume()
    {
        super.onResume();
        AdManager.getInstance(Router_Page.this).showAd(Router_Page.this, AdConfig.adUnitIds[2],"");

    }

    /**
     * Setting a WebViewClient keeps the router's links loading inside this WebView, and this one
     * also answers HTTP authentication challenges.
     */
    public class RouterWebViewClient extends WebViewClient {
        private RouterWebViewClient() {
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * The dialog cannot be cancelled by back or by an outside tap, so the handler only ends
         * through OK or Cancel.
         */
        public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
            final EditText userName = new EditText(activity);
            userName.setHint("User name");
            final EditText password = new EditText(activity);
            password.setHint("Password");
            // Masks the password as it is typed.
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            LinearLayout fields = new LinearLayout(activity);
            fields.setOrientation(LinearLayout.VERTICAL);
            fields.addView(userName);
            fields.addView(password);
            new AlertDialog.Builder(activity).setTitle(host).setView(fields).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends whatever the fields hold; empty fields go as empty strings.
                            handler.proceed(userName.getText().toString(), password.getText().toString());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    }).show();
        }
    }

    public class WebViewBackKeyListener implements View.OnKeyListener {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Ignoring the up event keeps one press from going back
            // twice.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // The listener is only attached to webView in this class, so the cast holds.
            WebView webView = (WebView) v;
            // Returning false when there is no history lets the activity handle
            // back.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }
    }
}
