/*
 * Hosts the Cocos2d-x game activity and exposes static entry points that drive ads, login,
 * vibration, store and help screens, and analytics. onCreate shows a splash, runs the platform
 * login and starts the ad mediation SDK, whose success callback preloads banner, video and
 * interstitial ads. Many static methods read the shared static app reference and hop to the UI
 * thread with runOnUiThread, or to the GL thread with runOnGLThread when they evaluate script
 * through Cocos2dxJavascriptJavaBridge. Whether an ad is shown depends on the remote config key
 * "xmisAd" equalling "on". Lifecycle callbacks are forwarded to SDKWrapper and MobclickAgent.
 */
package main.org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ajian.hyy.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import main.org.cocos2dx.javascript.ad.BannerActivity;
import main.org.cocos2dx.javascript.ad.ui.feedad.FeedAdViewModel_banner;
import main.org.cocos2dx.javascript.ad.ui.fullscreenInterstitialad.FullScreenInterstitialViewModel;
import main.org.cocos2dx.javascript.ad.ui.rewardvideoad.RewardVideoAdViewModel;
import main.org.cocos2dx.javascript.ad.ui.template.TemplateAdViewModel;
import main.org.cocos2dx.javascript.ad.ui.template.TemplateAdViewModel_banner;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    private static final String TAG = "LJJ1108";
    /**
     * Last reward video position passed to loadVideo, mirrored into Constants.VIDEO_FLAG.
     */
    public static String VIDEO_FLAG = "";
    /**
     * Assigned only in onCreate once the task root check passes; the static methods use it and
     * assume onCreate already ran.
     */
    private static AppActivity app;
    private static BannerActivity mBannerActivity = new BannerActivity();

    private static ImageView sSplashBgImageView;
    private static Cocos2dxActivity sCocos2dxActivity;
    public static boolean istest = false;
    public static boolean isBack = true;
    /**
     * The ad view models are created at class load, before any Context exists; each receives the
     * activity later through its doInit or load call.
     */
    public static TemplateAdViewModel mTemplateAdViewModel = new TemplateAdViewModel();
    public static TemplateAdViewModel_banner mTemplateAdViewModel_banner = new TemplateAdViewModel_banner();
    private static FullScreenInterstitialViewModel mFullScreenInterstitialViewModel = new FullScreenInterstitialViewModel();
    private static int num = 0;
    private static RewardVideoAdViewModel mRewardVideoAdViewModel = new RewardVideoAdViewModel();
    private static FeedAdViewModel_banner mFeedAdViewModel_banner;

    /**
     *  显示启动页面
     */
    private static void showSplash() {
        // Reads sCocos2dxActivity, so this must run after onCreate assigns that field.
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.mipmap.splash);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // (-1, -1) are the window type and flags, which a content view ignores; width and height
        // default to match-parent, so the splash covers the GL view until hideSplash is called.
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(-1, -1));
    }
    public static void isShowOtherModules() {
        Log.d(TAG, "'他模块'");
    }
    /**
     * Hides the splash with GONE instead of removing it, and posts to the UI thread so callers on
     * other threads can use it. The null check covers the case where onCreate returned early and
     * showSplash never ran.
     */
    public static void hideSplash() {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Counts calls to banner2; nothing shown here reads it.
     */
    static int banner_num = 0;
    /**
     * Turns on personalized ads and starts the mediation SDK in debug mode. Ads are only preloaded
     * once the config has loaded: on success it preloads the banner template, reward video and
     * interstitial, then shows the banner after 3000 ms. On failure it only logs the code, so
     * nothing is preloaded.
     */
    private void initMiMoNewSdk() {
        MiMoNewSdk.setPersonalizedAdEnabled(true);
        MiMoNewSdk.init(this, Constants.XM_APPID, getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder().setDebug(true).build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "mediation config init success");
                        yuLoadTemplateAd_banner();
                        yuLoadVideo();
                        yuLoadCp();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                banner2("kk");
                            }
                        },3000);

                    }
                    @Override
                    public void onFailed(int i) {
                        Log.d(TAG, "mediation config init failed" + i);
                    }
                });
    }

    /**
     * Returns true only when an active network exists and reports isConnected; a missing
     * NetworkInfo counts as offline. loginError uses this to choose between retrying and a
     * blocking offline dialog.
     */
    private boolean isNetwork() {
        //检查网络可用性
        ConnectivityManager cm =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();
//        设备有网络信息
        if(info != null ){
//            网络可用
            if(info.isConnected()) {
                return true ;
            }
        }
        return false ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DO OTHER INITIALIZATION BELOW
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().init(this);
        app = this;
        sCocos2dxActivity = this;


        showSplash();


        // Order matters: doInit sets the window flag, login starts next, then the ad SDK, and the
        // feed banner view model is built last with this activity.
        doInit();
        initmiLogin();
        initMiMoNewSdk();
        mFeedAdViewModel_banner =  new FeedAdViewModel_banner(this);

    }

    /**
     * onUserAgreed is called before miLogin on every attempt, including retries from loginError.
     * Code 0 logs the session, -18006 is ignored, and every other code, including -12 and -102,
     * opens the retry dialog.
     */
    private void initmiLogin() {
        MiCommplatform.getInstance().onUserAgreed(this);
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0:
                        String uid = accountInfo.getUid();//获取用户的登录后的 UID（即用户唯一标识）
                        String userSessionId = accountInfo.getSessionId();//获取用户的登录的Session
                        Log.d(TAG, userSessionId+"登入成功" +"----"+code);

                        break;
                    case -18006:
                        // 登录流程正在执行中，不做处理
                        break;
                    case -12:
                    case -102:
                        Log.d(TAG, "登入错误标识----"+code);
                        loginError();
                        break;
                    default:
                        Log.d(TAG, "登入错误标识----"+code);
                        loginError();
                        break;
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must either retry or quit. Retry calls
     * initmiLogin again when the network is up, which can lead back here on another failure. When
     * offline it opens a second non-cancellable dialog whose only button finishes the activity.
     * The first dialog is dismissed on both paths.
     */
    private void loginError() {
        new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("登入失败")
                .setPositiveButton("重新登入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //检测网络是否可用
                        if(isNetwork()) {
                            //重新登录
                            initmiLogin();
                        } else{
                            Log.d("LJJ--Network", "网络不可用");
                            new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                    .setCancelable(false)
                                    .setTitle("温馨提示")
                                    .setMessage("网络不可用，无法接入防沉迷系统,请打开网络，重新进入。")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            app.finish();
                                        }
                                    })
                                    .create().show();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        app.finish();
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 如果连接网络表示正常，否则表示异常
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Script string saved by wuxingGood and evaluated by onResume after the user comes back from
     * the store page.
     */
    public static String wuxingCallFunc  = "";
    /**
     * Opens the store details page and sets Constants.isGood. onResume sees that flag on return,
     * clears it on the GL thread and evaluates wuxingCallFunc. For example, wuxingGood("cb()")
     * runs "cb()" on the next resume.
     */
    public static void wuxingGood(String str){
        wuxingCallFunc = str;
        Constants.isGood = true;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri
                        .parse("market://details?id=com.qy.fkzpzz.mi");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                app.startActivity(intent);
            }
        });
    }
    public static void showTerms(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, TermsActivity.class);
                app.startActivity(intent);
            }
        });
    }
    public static void showPrivacy(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, PrivacyPolicyActivity.class);
                app.startActivity(intent);
            }
        });
    }
    /**
     * Vibrates for 100 ms when type is exactly "chang"; any other value gives 50 ms.
     */
    public static void playVibrate(String type) {
        Log.d(TAG, type );
        if (type.equals("chang")) {
            Vibrator vibrator = (Vibrator) app.getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        }else {
            Vibrator vibrator = (Vibrator) app.getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
    }

    public static void showKp(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    /**
     * Evaluates the script in Constants.closeFuhuo on the GL thread. onResume calls it every time,
     * so it also runs on the first resume after launch.
     */
    public void closeFuhuo(){
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(Constants.closeFuhuo);//GL线程
            }
        });
    }
    /**
     * Unlike most helpers here, this does not post to the UI thread; the Toast is built on the
     * caller's thread.
     */
    protected static void showTip(final String s) {
        Toast.makeText(app, s, Toast.LENGTH_SHORT).show();
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        SDKWrapper.getInstance().onResume();
        closeFuhuo();
        // Set only by wuxingGood. The flag is cleared inside the GL runnable, not here, so the
        // callback runs once per store visit.
        if (Constants.isGood){
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Constants.isGood = false;
                    Cocos2dxJavascriptJavaBridge.evalString(wuxingCallFunc);
                }});
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // super runs before the task root check, so a non-root instance still completes the normal
        // teardown and skips only SDKWrapper.onDestroy.
        super.onDestroy();

        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }
    public static void setBackPressedOn() {
        isBack = true;
    }
    /**
     * sc is a script string. While isBack is false, the back key evaluates it through showPasue
     * instead of starting the exit flow. setBackPressedOn turns the exit flow back on.
     */
    public static void setBackPressedOff(String sc) {
        isBack = false;
        Constants.SceneFlag = sc;
    }

    @Override
    public void onBackPressed() {
        if (!isBack) {
            showPasue();
            return;
        }
        // Exit flow: SDKWrapper is told first, and MobclickAgent.onKillProcess runs before the
        // exit dialog. The process is killed only from the miAppExit callback.
        SDKWrapper.getInstance().onBackPressed();
        Log.d(TAG, "onBackPressed: ---1");
        MobclickAgent.onKillProcess(this);
        MiCommplatform.getInstance().miAppExit(app, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // 10001：用户确认退出
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            }
        });
        Log.d(TAG, "onBackPressed: ---");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper is notified before super here and in the two state callbacks and onStart
        // below; the other lifecycle callbacks call super first.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }
    public void showPasue()
    {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(Constants.SceneFlag);
            }});
    }
    /**
     * Each call increments banner_num. The banner is shown only when the remote config value
     * "xmisAd" is exactly "on"; posid is only logged.
     */
    public static void banner2(String posid) {
        banner_num++;
        Log.d(TAG, posid + "posid" );
        String s = UMRemoteConfig.getInstance().getConfigValue("xmisAd");
        Log.d(TAG, "xmisAdbanner:" + s);
        if (s.equals("on")){
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTemplateAdViewModel_banner.showAd();
                }
            });
        }
    }
    public static void yuLoadTemplateAd_banner() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mTemplateAdViewModel_banner.load(app);
            }
        });
    }
    /**
     * Posts loadCp to the UI thread; loadCp then posts its own work to the UI thread again.
     */
    public static void showNativeAd(String posid) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadCp(posid);
            }
        });
    }

    /**
     * Restores the default ad state: re-inits the interstitial and reloads the banner.
     * HideBottomNativeAd then removes the template ad and brings the banner back 1000 ms later
     * through banner2.
     */
    public static void hideNativeAd(String posid) {
        yuLoadCp();
        yuLoadTemplateAd_banner();
        HideBottomNativeAd();
    }
    /**
     * When "xmisAd" is "on", shows the template ad and destroys mBannerActivity so the two do not
     * show together; otherwise it only logs.
     */
    public static void showBottomNativeAd(String posid) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String s = UMRemoteConfig.getInstance().getConfigValue("xmisAd");
                Log.d(TAG, "xmisAd:" + s);
                if (s.equals("on")){
                    mTemplateAdViewModel.showAd();
                    mBannerActivity.Destroy();
                }
            }
        });
    }
    public static void yuLoadTemplateAd() {
        mTemplateAdViewModel.doInit(app);
    }
    public static void HideBottomNativeAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTemplateAdViewModel.Destroy();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        banner2("kk");
                    }
                },1000);
            }
        });
    }
    /**
     * Increments num on every call. When "xmisAd" is "on", it re-inits the template ad, destroys
     * the banner template and shows the full-screen interstitial; otherwise it only logs that the
     * interstitial is disabled.
     */
    public static void loadCp(String mposid) {
        num++;
        String s = UMRemoteConfig.getInstance().getConfigValue("xmisAd");
        Log.d(TAG, "插屏广告开启状态xmisAd:" + s);
        if (s.equals("on")){
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    yuLoadTemplateAd();
                    mTemplateAdViewModel_banner.Destroy();
                    mFullScreenInterstitialViewModel.showAd();
                }
            });
        }else{
            Log.d(TAG, "广告已手动关闭,无法请求插屏");
        }
    }
    public static void yuLoadCp() {
        mFullScreenInterstitialViewModel.doInit(app);
    }
    /**
     * Stores posid in both VIDEO_FLAG fields before the video is shown, so the value is in place
     * when the ad's result is handled.
     */
    private static void loadVideo(String posid) {
        Log.d(TAG, posid);
        VIDEO_FLAG = posid;
        Constants.VIDEO_FLAG = posid;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAdViewModel.showVideo();
            }
        });
    }
    public static void yuLoadVideo() {
        mRewardVideoAdViewModel.doInit(app,sCocos2dxActivity);
    }
    protected void doInit() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,   //开启窗口硬件加速
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
    /**
     * Returns the raw "xmisAd" config value, the same key the ad methods compare with "on".
     */
    public static String UMONLINE() {
        String s = UMRemoteConfig.getInstance().getConfigValue("xmisAd");
        Log.d(TAG, "xmisAd---" + s );
        return s;
    }
    public static String getFlavor(){
        String flavor = "xiaomi";
        Log.i(TAG, " Flavor is " +  flavor);
        return flavor;
    }
    public static String getRefreshRate(){
        // The refresh rate is truncated, not rounded, by the int cast: 59.94 Hz gives "59", and
        // 120.0 gives "120".
        String str = Integer.toString((int)app.getWindowManager().getDefaultDisplay().getRefreshRate());
        Log.d(TAG, "str=------" + str);
        return str;
    }

    /**
     * Holds at most two timestamps between calls: the anchor at index 0 and, for a moment, the new
     * one at index 1.
     */
    public static List< Integer> list = new ArrayList<>();
    /**
     * The first call records an anchor and returns true. Each later call compares the new time
     * with the anchor in whole seconds. If the gap is larger than time, the anchor is dropped so
     * the new time becomes the anchor, and the call returns true; otherwise the new time is
     * discarded and it returns false. Example with time=5: anchor 10000, a call at 16500 gives 6 >
     * 5, so true and the anchor becomes 16500; a call at 19000 gives 2, so false.
     */
    public static boolean isTimeOut(int time){
        Date date = new Date();
        int timeS = (int) date.getTime();
        Log.d(TAG, timeS + "时间戳");
        list.add(timeS);
        if (list.size() == 1) {
            return true;
        }
        Log.d(TAG, list.size() + "删除之后的长度");
        int s = (list.get(1)-list.get(0))/1000;
        Log.d(TAG, s + "-----隔了多少秒");

        if (s > time){
            list.remove(0);
            return true;
        }else {
            list.remove(list.size()-1);
            return false;
        }

    }
    public static String isFestival(){
        String s = UMRemoteConfig.getInstance().getConfigValue("isFestival");
        Log.d(TAG, "isFestival---" + s );
        return s;
    }

    /**
     * Divides the long side by the short side so orientation does not matter. 2340x1080 gives
     * about 2.17, which is above 1.9, so it returns 1; 1920x1080 gives about 1.78, so it returns
     * -1.
     */
    public static int getXlarge() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Log.d(TAG, "isWideScreen: " + width +"height;;" + height);
        float ratio = width > height? (float)width/height : (float)height/width;
        if (ratio > 1.9F){
            return 1;
        }else{
            return -1;
        }
    }


    public static void sendEmail(String subject) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("feedback@mail.example"));
        // setData replaces the URI passed to the constructor, so the intent carries a bare
        // "mailto:" with no recipient; the address reaches the user only in the body text.
        emailIntent.setData(Uri.parse("mailto:"));
        // The subject is app name, flavor and version joined by dashes, for example
        // "Name--xiaomi-1.2--bug".
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getAppName(app) + "--" + getFlavor() + "-" + getVersion() + "--bug");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "您有什么问题可以发送邮件到这个邮箱：\n\n长按可复制邮箱地址：\n\nfeedback@mail.example\n\n问题描述：");
        Log.d(TAG, "sendEmail: " );
        try {
            app.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(app,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns the application label, or the package name when the label is null; returns null only
     * if the package lookup throws.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            if (applicationInfo != null) {
                CharSequence label = packageManager.getApplicationLabel(applicationInfo);
                return label != null ? label.toString() : context.getPackageName();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns versionName, or "1" when the package lookup throws.
     */
    public static String getVersion() {
        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            String version = packageInfo.versionName;
            Log.d("AppVersion", "Version: " + version);
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1";
        }
    }
    public static void gengduoSeting(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, PersonalizedActivity.class);
                app.startActivity(intent);
            }
        });
    }

    public static void gochaoxiuxian() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    /**
     * Created as an instance field, so it is bound to the looper of the thread that builds the
     * activity. handleMessage reads msg.what and then defers to the base class.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int num = msg.what;

            super.handleMessage(msg);
        }
    };
    //5w毫秒
    private int TIME = 50000;
    //计时器
    Timer timer = new Timer();
    /**
     * Each run builds a Message with what=1 and sends it through handler, so handleMessage runs on
     * the handler's thread, not on the timer thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
}
