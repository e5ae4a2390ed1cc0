/*
 * Bridges a Cocos2d-x game to an ad SDK. It loads and shows splash, rewarded video, banner,
 * interstitial, native feed and content-list ads on the Android UI thread, and reports results
 * back to JavaScript by evaluating fixed expressions on the GL thread. All state lives in static
 * fields that are filled once when init receives the activity, and the static load, show and hide
 * entry points all dereference that activity, so init must run first. Each ad kind follows a load,
 * show and reload cycle driven by its listener: a close, a hide or a failure usually releases the
 * current ad object and starts loading the next one. Flags such as bShowBanner, bInterADAutoShow
 * and bShowFeedError carry a pending request or an error state across the asynchronous gap between
 * a call and its listener callback.
 */
package com.braveno.gdt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.braveno.cyycj.service.SDKClass;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.contentad.ContentType;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.MediaListener;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Acts as its own rewarded-video listener: init stores this instance in m_this, and loadRewardAd
 * passes it to each new RewardVideoAD, so the RewardVideoADListener overrides below serve only the
 * rewarded flow.
 */
public class GDTSDK extends SDKClass implements RewardVideoADListener {

	/**
	 * Number of native feed ads requested per load; onADLoaded uses only the first entry of the
	 * returned list in any case.
	 */
	private static final int AD_COUNT = 1;//返回广告数量
	private static String gdt_APPID;
    private static List<ContentAdData> contentAdDataList;
	private static String gdt_RewardID;
	private static String gdt_BannerID;
    private static String gdt_InteractionID;
    private static String gdt_SplashID;
	private static String gdt_feedID;
    private static MyAdapter myAdapter=null;
    private static ListView contentList=null;
    /**
     * JavaScript expressions that failCallBack, FeedfailCallBack and sucCallBack evaluate through
     * the bridge; each one calls into the script's nativeData object.
     */
    private static String failCall="nativeData.onWatchVideoFail()";
    private static  String feedFailCall="nativeData.onFeedFail()";
    private static String sucCall="nativeData.onWatchVideoSuc()";
    /**
     * Created unattached by loadBannerAd and added to the frame only by showBanner; hideBanner
     * destroys it and immediately creates a fresh unattached one.
     */
    private static UnifiedBannerView bv = null;
    /**
     * Records that the game wants a banner, so the banner listener re-enters showBanner on a
     * received ad and reports a failure only while this is set.
     */
    private static boolean bShowBanner = false;
    private static RewardVideoAD rewardVideoAD = null;
    private static UnifiedInterstitialAD iad = null;
    /**
     * Set when showInteractionAd found no interstitial, so the next onADReceive shows the freshly
     * loaded one; only hideInteractionAd clears it.
     */
    private static boolean bInterADAutoShow = false;
    /**
     * Reset by loadRewardAd and set by onADLoad; showRewardAd refuses to show until it is true.
     */
    private static boolean adLoaded = false;//视频是否加载完毕
    private static boolean videoCached = false;//视频素材是否下载完毕
    /**
     * True until goToMainActivity first runs; hasSplashAd reports it, and when no splash parent
     * exists goToMainActivity sends onSplashFinish only while it is still true.
     */
    private static boolean bHaveSplashView = true;
    private static SplashAD  splashView = null;
    private static RelativeLayout splashViewParent = null;
    private static View splashParentView = null;
    /**
     * The activity handed to init; every hop to the UI thread or GL thread goes through it.
     */
    private static AppActivity appthis=null;
    private static ContentAD contentAD = null;
    private static GDTSDK m_this;
    /**
     * Starts true, and onADLoaded clears it. onNoAD, a failed video preload or loadFeedAd dropping
     * the old ad set it again. While it is true, showFeed reports failure instead of showing the
     * view.
     */
    private static boolean bShowFeedError = true;
    private static View   feedView = null;
    private static AQuery mAQuery;
    private static final String TAG = "GDTSDK";
    private static final int MSG_INIT_AD = 0;
    private static final int MSG_VIDEO_START = 1;
    /**
     * Built during static initialization with the no-argument Handler constructor, so it runs
     * messages on the looper of the thread that first initializes this class; FeedAdListener posts
     * loaded ads to it.
     */
    private static MessageHandler mHandler = new MessageHandler();
    private static NativeUnifiedADData mAdData; // 原生广告数据
    private static NativeUnifiedAD mAdManager; // 原生广告位管理器
    private static boolean mPlayMute = true; // 视频静音播放
    /**
     * Only ever assigned true in this class, so the preload branch in initAd is chosen by the
     * pattern type alone.
     */
    private static boolean mPreloadVideo = true; // 手动预加载
    /**
     * Set by loadFeedAd and cleared only by FeedAdListener, so a loadFeedAd call made while a
     * request is outstanding returns without doing anything.
     */
    private static boolean mLoadingAd = false; // 记录Ad是否正在加载
    // View
    private static ImageView mImagePoster;
    private static NativeAdContainer mContainer;
    private static RelativeLayout mADInfoContainer;
    private static MediaView mMediaView;
    /**
     * This view and ad_btn_layout are registered by showAd as clickable areas for every native
     * feed ad.
     */
    private static View ad_click;//广告用的页面键层

    private static View ad_btn_layout;


    /**
     * Holds the intent extra names and limits for video options; getVideoOption reads its keys
     * from here. Being an inner class, it carries only compile-time constants.
     */
    public class Constants {
        public static final int VIDEO_DURATION_SETTING_MIN = 5;
        public static final int VIDEO_DURATION_SETTING_MAX = 60;
        public static final String POS_ID = "pos_id";
        public static final String PLAY_NETWORK = "network";
        public static final String PLAY_MUTE = "mute";
        public static final String APPID = "YOUR_GDT_APP_ID";// 自己项目的APPID
        public static final String BuglyAppID = "YOUR_BUGLY_APP_ID";// 自己项目的BuglyAppID
        public static final String MAX_VIDEO_DURATION = "maxVideoDuration";
        public static final String MIN_VIDEO_DURATION = "minVideoDuration";
        public static final String NONE_OPTION = "none_option";
        public static final String NEED_COVER = "need_cover";
        public static final String NEED_PROGRESS = "need_progress";
        public static final String ENABLE_DETAIL_PAGE = "enable_detail_page";
        public static final String ENABLE_USER_CONTROL = "enable_user_control";
        public static final String DETAIL_PAGE_MUTED = "detail_page_muted";

    }

    /**
     * Runs the two display steps of the native feed on the handler's looper. MSG_INIT_AD carries
     * the loaded NativeUnifiedADData in msg.obj and passes it to initAd. MSG_VIDEO_START swaps the
     * poster image for the media view once a video ad has been bound.
     */
    private static class MessageHandler extends Handler {
        public MessageHandler() {
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_AD:
                    NativeUnifiedADData ad = (NativeUnifiedADData) msg.obj;
                    Log.d(TAG, String.format(Locale.getDefault(), "(pic_width,pic_height) = (%d , %d)",
                            ad.getPictureWidth(),
                            ad.getPictureHeight()));
                    initAd(ad);
                    // mAdData was assigned this same ad by onADLoaded just before the message was
                    // posted.
                    Log.d(TAG, "eCPM = " + mAdData.getECPM() + " , eCPMLevel = " + mAdData.getECPMLevel() +
                            " , videoDuration = " + mAdData.getVideoDuration());

                    break;
                case MSG_VIDEO_START:
                    mImagePoster.setVisibility(View.GONE);
                    mMediaView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
    /**
     * Chooses the download-button label for a content-list ad row. A null ad gets a placeholder, a
     * non-app ad gets a details label, and an app ad gets a label keyed by getAPPStatus. For
     * status 4 the percentage is appended only when progress is above zero; for example, progress
     * 37 gives the downloading label followed by "37%".
     */
    private static String getADButtonText(NativeMediaADData adData) {
        if (adData == null) {
            return "……";
        }
        if (!adData.isAPP()) {
            return "查看详情";
        }
        switch (adData.getAPPStatus()) {
            case 0:
                return "点击下载";
            case 1:
                return "点击启动";
            case 2:
                return "点击更新";
            case 4:
                if (adData.getProgress() > 0) {
                    return "下载中" + adData.getProgress() + "%";
                } else {
                    return "下载中";
                }
            case 8:
                return "下载完成";
            case 16:
                return "下载失败,点击重试";
            default:
                return "查看详情";

        }
    }
	/**
	 * Builds a new RewardVideoAD on every call, dropping any earlier one, and clears both
	 * readiness flags before loadAD so that showRewardAd cannot act on the previous ad's state.
	 */
	public static void loadRewardAd(){
		Log.d(TAG,"预加载激励视频"+gdt_RewardID);
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                rewardVideoAD = new RewardVideoAD(appthis, gdt_APPID, gdt_RewardID, m_this);// 广告位id
                adLoaded = false;
                videoCached = false;
                rewardVideoAD.loadAD();
            }
        });
	}
    /**
     * Fetches the splash ad into the container from getSplahParent when initSplashAd has built
     * one; otherwise it goes straight to goToMainActivity so the game still receives
     * onSplashFinish.
     */
    public static void loadSplashAd(){
        Log.d(TAG,"loadSplashAd");
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                if (splashView!=null) {                    
                    splashView.fetchAndShowIn(getSplahParent());
                }else {
                    Log.d(TAG,"goToMainActivity 1");
                    goToMainActivity();
                }
            }
        });
    }
	/**
	 * The ID setters only replace the stored slot ID; an ad object that already exists keeps the
	 * ID it was built with, and the new ID takes effect the next time the matching ad object is
	 * constructed.
	 */
	public static void setRewardID(String gdt_RewardID) {
		Log.d(TAG,"设置视频ID: " + gdt_RewardID);
		GDTSDK.gdt_RewardID = gdt_RewardID;
	}
    public static void setBannerID(String gdt_BannerID) {
		Log.d(TAG,"设置BANNERID: " + gdt_BannerID);
		GDTSDK.gdt_BannerID = gdt_BannerID;
	}
    public static void setInteractionID(String gdt_InteractionID){
        Log.d(TAG,"设置插屏ID: " + gdt_InteractionID);
        GDTSDK.gdt_InteractionID = gdt_InteractionID;
    }
    public static void setFeedID(String gdt_feedID){
        Log.d(TAG,"设置信息流ID: " + gdt_feedID);
        GDTSDK.gdt_feedID = gdt_feedID;
    }
    public static void showRewardAd(){
		Log.d(TAG,"打开视频"+gdt_RewardID);
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                // Shows the video only if onADLoad has fired, the ad has not been shown, and more
                // than one second remains before expiry on the elapsed-realtime clock. With expiry
                // at 50,000 ms and the clock at 49,500 ms, 49,500 < 49,000 fails, so the user sees
                // a toast and a new load starts instead.
                if (adLoaded && rewardVideoAD != null && !rewardVideoAD.hasShown()
                        && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000L) {
                    rewardVideoAD.showAD();
                }else {
                    Toast.makeText(appthis, "视频播放失败,请稍后重试！", Toast.LENGTH_LONG).show();
                    loadRewardAd();
                }
            }
        });
	}
	/**
	 * The context must be the game's AppActivity because it is cast to that type. The slot IDs
	 * come from string resources and override anything set earlier through the setters.
	 */
	@Override
    public void init(Context context) {
        appthis=(AppActivity) context;
        m_this=this;
        gdt_APPID =appthis.getString(R.string.gdt_APPID);
        gdt_RewardID=appthis.getString(R.string.gdt_RewardID);
        gdt_BannerID =appthis.getString(R.string.gdt_BannerID);
        gdt_InteractionID=appthis.getString(R.string.gdt_InteractionID);
        gdt_SplashID=appthis.getString(R.string.gdt_SplashID);
        gdt_feedID=appthis.getString(R.string.gdt_feedID);

        // These calls follow the ID reads because each constructor below receives those IDs. The
        // splash ad is only built here, the native feed is built and loaded, the banner view is
        // created unattached, and an interstitial preload is posted.
        initSplashAd();
        initFeed();
        loadBannerAd();
        perloadInteractionAd();
	}
    @Override
    public void onADLoad() {
        // This is the flag that showRewardAd checks; the cache callback below is recorded in a
        // separate flag.
        adLoaded = true;
        // Converts the SDK's expiry, which is given on the elapsed-realtime clock, into wall-clock
        // time by adding the time left to the current time. For example, a wall clock of 1,000,000
        // ms, an expiry of 70,000 ms and elapsed time of 10,000 ms give 1,060,000 ms, one minute
        // ahead.
        long expireTime = System.currentTimeMillis() + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime();
        String loadResult = "load ad success ! expireTime = " + new Date(expireTime);
        Log.d(TAG,"eCPM = " + rewardVideoAD.getECPM() + " , eCPMLevel = " + rewardVideoAD.getECPMLevel());
    }
    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.d(TAG,"onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.d(TAG,"onADShow");
    }

    @Override
    public void onADExpose() {
        Log.d(TAG,"onADExpose");
    }

    /**
     * Granting the reward is the only rewarded event that reports success to the game; closing
     * without a reward reports nothing.
     */
    @Override
    public void onReward() {
        Log.d(TAG,"onReward");
        sucCallBack();
    }

    @Override
    public void onADClick() {
        Log.d(TAG,"onADClick " + "clickUrl: " + rewardVideoAD.getExts().get("clickUrl"));

    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG,"onVideoComplete");
    }

    /**
     * Each closed video immediately starts loading the next one, so a later showRewardAd can play
     * without waiting for a fresh load.
     */
    @Override
    public void onADClose() {
        Log.d(TAG,"onADClose");
        loadRewardAd();
    }

    /**
     * Every error is reported to the game as a failed watch. No new load starts here; a reload
     * happens when showRewardAd fails its checks.
     */
    @Override
    public void onError(AdError adError) {
        final String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.d(TAG,"onError  " + msg);
        failCallBack();
    }

    /**
     * Resumes the current native feed ad, if there is one, when the activity lifecycle is
     * forwarded to this class.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdData != null) {
            mAdData.resume();
        }
    }
	/**
	 * The bridge evaluation is queued onto the GL thread through the activity, so it runs there
	 * rather than on the thread of the calling listener.
	 */
	private static void failCallBack(){
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(failCall);
            }
        });
	}
    private static void FeedfailCallBack(){
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(feedFailCall);
            }
        });
    }
	private static void sucCallBack(){
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(sucCall);
            }
        });
	}
    /**
     * Creates the banner view once and returns at once while bv exists, so repeated calls never
     * stack views; the view starts loading only after showBanner attaches it.
     */
    private static void loadBannerAd(){
        Log.d(TAG,"预加载BANNER视频"+gdt_BannerID);
        if (bv!=null) {
            return;
        }
        bv = new UnifiedBannerView(appthis, gdt_APPID, gdt_BannerID, new bannerListenr());
    }
    /**
     * A banner is attached full width at the bottom of the frame and loaded only when bv exists
     * and has no parent. In the other branch, either bv is null and loadBannerAd builds it, or bv
     * is already attached and loadBannerAd returns at once.
     */
    public static void showBanner(){
        Log.d(TAG,"showBanner " + gdt_BannerID);
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                bShowBanner = true;
                if (bv!=null&&bv.getParent()==null) {
                    RelativeLayout.LayoutParams params = new
                            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    appthis.getFrame().addView(bv,params);
                    bv.loadAD();
                }else {
                    bShowBanner = true;
                    loadBannerAd();
                }
            }
        });
    }
    /**
     * Clearing the flag first means a banner callback that runs before the UI-thread work no
     * longer calls showBanner. Destroying and rebuilding bv leaves an unattached view ready for
     * the next showBanner.
     */
    public static void hideBanner(){
        bShowBanner = false;
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                if (bv!=null) {
                    appthis.getFrame().removeView(bv);
                    bv.destroy();
                    bv = null;
                    loadBannerAd();
                }
            }
        });
    }

    public static void loadFeedAd(){
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                if (mLoadingAd) {
                    return;
                }
                mLoadingAd = true;
                // resetAdViews must run while mAdData still holds the old ad, because it reads
                // that ad's pattern type to decide which views to clear; only after that is the
                // old ad destroyed.
                resetAdViews();
                if (mAdData != null) { // 销毁之前拿到的广告数据
                    mAdData.destroy();
                    mAdData = null;
                    // Nothing is left to show until the next ad arrives.
                    bShowFeedError = true;
                }
                mPreloadVideo = true;
                if (mAdManager != null) {
                    // The result arrives in FeedAdListener, through onADLoaded or onNoAD.
                    mAdManager.loadData(AD_COUNT);
                }

            }
        });
    }

        /**
         * Configures the native ad manager before the first load, with video duration bounds of 1
         * and 30 and an autoplay policy from getVideoPlayPolicy for the activity's intent.
         * initView must run before loadFeedAd, because rendering writes into the views that
         * initView looks up.
         */
        private void initFeed(){
            mAdManager = new NativeUnifiedAD(appthis, gdt_APPID, gdt_feedID, new FeedAdListener());
            mAdManager.setMinVideoDuration(1);
            mAdManager.setMaxVideoDuration(30);
            mAdManager.setVideoPlayPolicy(getVideoPlayPolicy(appthis.getIntent(), appthis)); // 按网络环境决定视频是否自动播放
            mAdManager.setVideoADContainerRender(1); // 视频广告容器渲染方式
            initView();
            loadFeedAd();
        }
    /**
     * Inflates the feed layout once, attaches it to the frame hidden, and keeps its parts in
     * static fields. AQuery is rooted at R.id.root so that renderAdUi and resetAdViews can address
     * child views by ID, while showFeed and hideFeed only toggle the view's visibility.
     */
    private void initView() {
        View view = LayoutInflater.from(appthis)
                .inflate(R.layout.activity_native_unified_ad_simple, appthis.getFrame(), false);
        ad_click = view.findViewById(R.id.ad_click);
        ad_btn_layout = view.findViewById(R.id.ad_btn_layout);
        mMediaView = view.findViewById(R.id.gdt_media_view);
        mImagePoster = view.findViewById(R.id.img_poster);
        mADInfoContainer = view.findViewById(R.id.ad_info_container);
        mContainer = view.findViewById(R.id.native_ad_container);
        mAQuery = new AQuery(view.findViewById(R.id.root));
        appthis.getFrame().addView(view);
        feedView = view;
        feedView.setVisibility(View.GONE);
    }
    /**
     * Called from onADClosed. The interstitial is released and bInterADAutoShow is cleared before
     * preloading, so the next interstitial is not shown automatically when it arrives.
     */
    private static void hideInteractionAd(){
        Log.d(TAG,"关闭插屏广告");
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                if (iad!=null) {
                    iad.close();
                    iad.destroy();
                    iad = null;
                    bInterADAutoShow = false;
                    perloadInteractionAd();
                }
            }
        });
    }
    /**
     * With an interstitial object present, it is shown as a popup at once. Without one, the
     * request is remembered in bInterADAutoShow and a preload starts; interListerner.onADReceive
     * then calls back here and finds iad set.
     */
    public static void showInteractionAd(){
        Log.d(TAG,"loadInteractionAd " + iad);
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                if (iad!=null) {
                    iad.showAsPopupWindow();
                }else {
                    bInterADAutoShow = true;
                    perloadInteractionAd();
                }
            }
        });
    }
    /**
     * Always builds a new interstitial, closing and destroying any previous one first.
     * setVideoOption must come after the assignment because it configures iad directly.
     */
    public static void perloadInteractionAd(){
        Log.d(TAG,"预加载插屏视频"+gdt_InteractionID);
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                if (iad != null) {
                    iad.close();
                    iad.destroy();
                    iad = null;
                }
                iad = new UnifiedInterstitialAD(appthis, gdt_APPID, gdt_InteractionID, new interListerner());
                setVideoOption();
                iad.loadAD();
            }
        });
    }
    /**
     * Only constructs the splash ad; nothing is fetched until loadSplashAd passes it a container.
     */
    private static void initSplashAd(){
        Log.d(TAG,"预加载开屏视频" + gdt_SplashID);
        splashView =new SplashAD(appthis,null,gdt_APPID,gdt_SplashID,new splashListenr(),3000);
    }
    /**
     * Creates the splash container lazily and attaches it to the frame only once, with later calls
     * reusing it. It returns the inner R.id.splashparent view, while goToMainActivity removes the
     * outer RelativeLayout.
     */
    private static ViewGroup getSplahParent(){
        if (splashViewParent==null) {
            splashViewParent = new RelativeLayout(appthis);
            LayoutInflater.from(appthis).inflate(R.layout.activity_splashad, splashViewParent);
            appthis.getFrame().addView(splashViewParent);
        }
        return splashViewParent.findViewById(R.id.splashparent);
    }
    /**
     * Tells the game that the splash is over and tears down the splash container. With a container
     * attached, the container is removed and onSplashFinish fires. With no container but
     * bHaveSplashView still true, onSplashFinish also fires. Once the flag is false and no
     * container exists, nothing is sent.
     */
    private static void goToMainActivity() {
        if (splashViewParent!=null) {
            appthis.getFrame().removeView(splashViewParent);
            splashViewParent=null;
            onSplashFinish();
        }
        else if (bHaveSplashView) {
            onSplashFinish();
        }
        bHaveSplashView = false;
    }
    public static boolean hasSplashAd(){
        Log.d(TAG,"hasSplashAd " + bHaveSplashView);
        return bHaveSplashView;
    }
    private static void onSplashFinish(){
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"onSplashFinish");
                Cocos2dxJavascriptJavaBridge.evalString("nativeData.onSplashFinish()");
            }
        });
    }
    /**
     * Builds the content-list loader on first use and reuses it afterwards; each call requests a
     * new list, whose result arrives in feedlistener.onContentADLoaded.
     */
    public static void loadContentAd(){
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                if (contentAD == null) {
                    Log.d(TAG,"loadFeedAd "+gdt_APPID+"  "+gdt_feedID);
                    contentAD = new ContentAD(appthis, gdt_APPID, gdt_feedID, new feedlistener());
                }
                contentAD.loadAD(1,1,true);
            }
        });
    }

    /**
     * Always builds a new adapter over whatever contentAdDataList holds now; if that is still
     * null, the adapter shows zero rows. The ListView is created and added full screen only once,
     * then reused until hideContent removes it.
     */
    public static void showContent(){
        Log.d(TAG,"showFeed");
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                // The shown list's ads are released when a newer list replaces them.
                if (contentList != null && myAdapter.mData != contentAdDataList) {
                    myAdapter.destroyVideo();
                }
                myAdapter = new MyAdapter(appthis,contentAdDataList);
                if (contentList == null) {
                    contentList = new ListView(appthis);
                    appthis.getFrame().addView(contentList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                contentList.setAdapter(myAdapter);
            }
        });

    }
    /**
     * Removes the list, releases its ads' media through the adapter, and requests a fresh list for
     * the next showContent; the request is made even when no list was shown.
     */
    public static void hideContent(){
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                if (contentList != null) {
                    appthis.getFrame().removeView(contentList);
                    contentList = null;
                    myAdapter.destroyVideo();
                }
                loadContentAd();
            }
        });

    }

    /**
     * On error, the game hears of the failure at once and a new load starts, which returns
     * immediately if a load is already running; the failure report does not wait for that load.
     * Otherwise the feed view is made visible.
     */
    public static void showFeed(){
		Log.d(TAG,"showFeed");
        if (bShowFeedError) {
            FeedfailCallBack();
            loadFeedAd();
        }else {
            appthis.runOnUiThread(new Runnable() {
                public void run() {
                    feedView.setVisibility(View.VISIBLE);
                }
            });
        }
	}
    /**
     * Reads the visibility on the calling thread and returns early when the view is already
     * hidden, so repeated hides do not trigger repeated loads; a real hide fetches the next ad for
     * the following showFeed.
     */
    public static void hideFeed(){
        if (feedView.getVisibility()== View.GONE) {
            return;
        }
        appthis.runOnUiThread(new Runnable() {
            public void run() {
                feedView.setVisibility(View.GONE);
                loadFeedAd();
            }
        });

    }

    /**
     * Fills the feed layout according to the pattern type. Types 1 and 2 use the icon, poster,
     * title and description, and type 4 puts the image URL into the logo slot and clears the
     * poster. Type 3 fills three image slots from getImgList, which must hold at least three
     * entries, and any other type leaves the views untouched.
     */
    private static void renderAdUi(NativeUnifiedADData ad) {
        int patternType = ad.getAdPatternType();
        if (patternType == 1 || patternType == 2) {
            mImagePoster.setVisibility(View.VISIBLE);
            mAQuery.id(R.id.img_logo).image(ad.getIconUrl(), false, true);
            mAQuery.id(R.id.img_poster).image(ad.getImgUrl(), false, true,
                    0, 0, new BitmapAjaxCallback() {
                        @Override
                        protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                            // The bitmap is applied only if the poster is still visible when the
                            // download finishes, so a poster already hidden by MSG_VIDEO_START is
                            // left empty.
                            if (iv.getVisibility() == View.VISIBLE)
                                iv.setImageBitmap(bm);
                        }
                    }

            );
            mAQuery.id(R.id.text_title).text(ad.getTitle());
            mAQuery.id(R.id.text_desc).text(ad.getDesc());
        } else if (patternType == 4) {
            mAQuery.id(R.id.img_logo).image(ad.getImgUrl(), false, true);
            mAQuery.id(R.id.img_poster).clear();
            mAQuery.id(R.id.text_title).text(ad.getTitle());
            mAQuery.id(R.id.text_desc).text(ad.getDesc());
        } else if (patternType == 3) {
            mAQuery.id(R.id.img_1).image(ad.getImgList().get(0), false, true);
            mAQuery.id(R.id.img_2).image(ad.getImgList().get(1), false, true);
            mAQuery.id(R.id.img_3).image(ad.getImgList().get(2), false, true);
            mAQuery.id(R.id.native_3img_title).text(ad.getTitle());
            mAQuery.id(R.id.native_3img_desc).text(ad.getDesc());
        }
    }

    private static void initAd(final NativeUnifiedADData ad) {
        // Video ads (type 2) are shown only after their media is cached. If caching fails, the ad
        // is never shown and showFeed reports the failure.
        if (ad.getAdPatternType() == 2 && mPreloadVideo) {
            // For video ads, rendering and binding happen inside onVideoCached rather than during
            // this call.
            ad.preloadVideo(new VideoPreloadListener() {
                @Override
                public void onVideoCacheFailed(int i, String s) {
                    Log.d(TAG, "onVideoCacheFailed : " + s);
                    // Nothing else happens on failure; mLoadingAd is already clear, so the next
                    // showFeed reaches a real reload.
                    bShowFeedError = true;

                }
                @Override
                public void onVideoCached() {
                Log.d(TAG, "initAd onVideoCached");
                showAd(ad);
                }
            });
        } else {
            showAd(ad);
        }
    }
    /**
     * Renders first, then collects click targets: the click layer and button layout always, the
     * poster for types 1 and 4, and the three-image container for any type other than 1, 2 and 4.
     * Video ads (type 2) add no extra target; their media view is bound with options from the
     * activity's intent.
     */
    private static void showAd(final NativeUnifiedADData ad) {
        renderAdUi(ad);
        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(ad_click);
        clickableViews.add(ad_btn_layout);
        if (ad.getAdPatternType()==1||ad.getAdPatternType()==4) {
            clickableViews.add(mImagePoster);
        }
        else if (ad.getAdPatternType() != 2) {
            // appthis.findViewById searches the whole activity hierarchy, which includes the feed
            // view that initView added to the frame.
            clickableViews.add(appthis.findViewById(R.id.native_3img_ad_container));
        }
        // bindAdToView gets a copy of the clickable list at this point, so it is complete here.
        ad.bindAdToView(appthis, mContainer, null, clickableViews);
        if (ad.getAdPatternType() == 2) {
            // The poster-to-media swap is posted rather than done inline, so it takes effect only
            // when mHandler processes the message.
            mHandler.sendEmptyMessage(MSG_VIDEO_START);
            // getVideoOption returns null for a missing intent or when the none-option extra is
            // set, and that null is passed on to bindMediaView.
            VideoOption videoOption = getVideoOption(appthis.getIntent());
            ad.bindMediaView(mMediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }
                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }
                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady");
                }
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }
                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                }
                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                }
                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                }
                @Override
                public void onVideoError(AdError error) {
                    Log.d(TAG, "onVideoError: ");

                }
                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                }
                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                }
                @Override
                public void onVideoLoaded(int i) {
                    Log.d(TAG, "onVideoLoaded: ");
                }
            });
        }
        // These events are only logged; clicks and exposures are not reported to the game.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked: " + " clickUrl: " + ad.ext.get("clickUrl"));
            }
            @Override
            public void onADError(AdError error) {
                Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
            }
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: ");
            }
            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "onADStatusChanged: ");
            }
        });
    }
    /**
     * Mirrors renderAdUi for the previous ad, clearing exactly the slots that its pattern type
     * filled; with no previous ad it does nothing.
     */
    private static void resetAdViews() {
        if (mAdData == null) {
            return;
        }
        int patternType = mAdData.getAdPatternType();
        if (patternType == 1 || patternType == 2) {
            mAQuery.id(R.id.img_logo).clear();
            mAQuery.id(R.id.img_poster).clear();
            mAQuery.id(R.id.text_title).clear();
            mAQuery.id(R.id.text_desc).clear();
        } else if (patternType == 4) {
            mAQuery.id(R.id.img_logo).clear();
            mAQuery.id(R.id.img_poster).clear();
            mAQuery.id(R.id.text_title).clear();
            mAQuery.id(R.id.text_desc).clear();
        } else if (patternType == 3) {
            mAQuery.id(R.id.img_1).clear();
            mAQuery.id(R.id.img_2).clear();
            mAQuery.id(R.id.img_3).clear();
            mAQuery.id(R.id.native_3img_title).clear();
            mAQuery.id(R.id.native_3img_desc).clear();
        }
    }
    /**
     * Sets a call-to-action label on the given button. Non-app ads get the browse label, and app
     * ads get a label chosen by getAppStatus; status 4 shows only the number and a percent sign,
     * such as "42%".
     */
    public static void updateAdAction(Button btnCTA, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            btnCTA.setText("浏览");
        } else {
            String text = "浏览";
            switch (ad.getAppStatus()) {
                case 0:
                    text = "下载";
                    break;
                case 1:
                    text = "启动";
                    break;
                case 2:
                    text = "更新";
                    break;
                case 4:
                    text = ad.getProgress() + "%";
                    break;
                case 8:
                    text = "安装";
                    break;
                case 16:
                    text = "下载失败，重新下载";
                    break;
                default:
                    text = "浏览";
                    break;
            }
            btnCTA.setText(text);
        }
    }
    /**
     * Being a non-static inner class, it can only be created from an instance, which initFeed
     * provides. A successful load keeps only the first ad, stores it in mAdData and posts it to
     * mHandler instead of rendering it directly.
     */
    private class FeedAdListener implements NativeADUnifiedListener {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> ads) {
            mLoadingAd = false;
            // On a null or empty list only mLoadingAd changes; bShowFeedError is already true,
            // since it is true whenever mAdData is null.
            if (ads != null && ads.size() > 0) {
                Message msg = Message.obtain();
                msg.what = MSG_INIT_AD;
                mAdData = ads.get(0);
                msg.obj = mAdData;
                mHandler.sendMessage(msg);
                // The error flag is cleared right after posting, so showFeed may reveal the view
                // before the handler or the video cache callback has rendered this ad.
                bShowFeedError = false;
            }

        }
        @Override
        public void onNoAD(AdError error) {
            Log.d(TAG, "onNoAd error code: " + error.getErrorCode() + ", error msg: " + error.getErrorMsg());
            mLoadingAd = false;
            bShowFeedError = true;
        }
    }
    public static class bannerListenr implements UnifiedBannerADListener {
        @Override
        public void onADReceive() {
            Log.d(TAG,"onADReceive");
            // With the banner already attached, showBanner takes its else branch and loadBannerAd
            // returns because bv is set, so in that case this call changes nothing.
            if (bShowBanner) {
                showBanner();
            }
        }
        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG,String.format(Locale.getDefault(), "onNobannerAD, error code: %d, error msg: %s",
                                                      adError.getErrorCode(), adError.getErrorMsg()));
            // Banner failures are reported through the feed-failure script call, and only while
            // the game still wants a banner.
            if (bShowBanner) {
                FeedfailCallBack();
            }
        }
        @Override
        public void onADExposure() {
            Log.d(TAG,"onADExposure");
        }
        @Override
        public void onADClosed() {
            Log.d(TAG,"onADClosed");
        }
        @Override
        public void onADClicked() {
            Log.d(TAG,"onADClicked");
        }
        @Override
        public void onADLeftApplication() {
            Log.d(TAG,"onADLeftApplication");
        }
        @Override
        public void onADOpenOverlay() {
            Log.d(TAG,"onADOpenOverlay");
        }
        @Override
        public void onADCloseOverlay() {
            Log.d(TAG,"onADCloseOverlay");
        }
    }
    public static class interListerner implements UnifiedInterstitialADListener {
        @Override
        public void onADReceive() {
            Log.d(TAG,"inter 广告加载成功");
            if(bInterADAutoShow){
                showInteractionAd();
            }
        }
        @Override
        public void onVideoCached() {
            Log.d(TAG,"Inter onVideoCached");
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG,"Inter onNoAD " +String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                    adError.getErrorCode(), adError.getErrorMsg()));
            // Releasing the failed interstitial makes the next showInteractionAd see iad as null
            // and start a preload with auto-show.
            if (iad!=null) {
                iad.close();
                iad.destroy();
                iad=null;
            }
        }
        @Override
        public void onADOpened() {
            Log.d(TAG,"Inter onADOpened");
        }

        @Override
        public void onADExposure() {
            Log.d(TAG,"onADExposure");

        }

        @Override
        public void onADClicked() {
            Log.d(TAG,"Inter onADClicked");
        }
        @Override
        public void onADLeftApplication() {
            Log.d(TAG,"Inter onADLeftApplication");
        }
        @Override
        public void onADClosed() {
            Log.d(TAG,"Inter onADClosed");
            // A close by the user goes through hideInteractionAd, which also preloads the next
            // interstitial.
            hideInteractionAd();
        }
    }
    /**
     * Both a dismissal and a failed load end in goToMainActivity, which is what lets the game
     * leave its splash state.
     */
    public static class splashListenr implements SplashADListener {
        @Override
        public void onADDismissed() {
            Log.d(TAG,"SplashADDismissed");
            goToMainActivity();
        }
        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG,String.format("LoadADFail, eCode=%d, errorMsg=%s",
                    adError.getErrorCode(), adError.getErrorMsg()));
            goToMainActivity();
        }
        @Override
        public void onADPresent() {
            Log.d(TAG,"SplashADPresent");
        }
        @Override
        public void onADClicked() {

           // getExt may return null, so the click-URL lookup is guarded and logs an empty string
           // in that case.
           Log.d(TAG,"SplashADClicked clickUrl: "+ (splashView.getExt() != null ? splashView.getExt().get("clickUrl") : ""));
        }

        @Override
        public void onADTick(long l) {
            Log.d(TAG,"SplashADTick "+l+"ms");
        }

        @Override
        public void onADExposure() {
            Log.d(TAG,"SplashADExposure");
        }
    }

    /**
     * Builds video options from the intent extras, with a default for every missing key: network
     * policy 1, muted autoplay, unmuted detail page, cover and progress bar on, detail page
     * enabled and user control off.
     */
    public static VideoOption getVideoOption(Intent intent) {
        if (intent == null) {
            return null;
        }
        boolean noneOption = intent.getBooleanExtra(Constants.NONE_OPTION, false);
        if (noneOption) {
            return null;
        }
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(intent.getIntExtra(Constants.PLAY_NETWORK,
                1))
                .setAutoPlayMuted(intent.getBooleanExtra(Constants.PLAY_MUTE,
                        true))
                .setDetailPageMuted(intent.getBooleanExtra(
                        Constants.DETAIL_PAGE_MUTED, false))
                .setNeedCoverImage(intent.getBooleanExtra(Constants.NEED_COVER,
                        true))
                .setNeedProgressBar(
                        intent.getBooleanExtra(Constants.NEED_PROGRESS, true))
                .setEnableDetailPage(
                        intent.getBooleanExtra(Constants.ENABLE_DETAIL_PAGE,
                                true))
                .setEnableUserControl(
                        intent.getBooleanExtra(Constants.ENABLE_USER_CONTROL,
                                false));
        return builder.build();
    }
    /**
     * Maps the intent's autoplay setting to the value given to the feed manager. With no options
     * the result is 1, and setting 1 gives 1. Setting 0 gives 1 with Wi-Fi connected and 2
     * otherwise. Setting 2 gives 1 from hour 22 to midnight in the device's time zone and 2 before
     * that, and any other setting gives 0.
     */
    public static int getVideoPlayPolicy(Intent intent, Context context) {
        VideoOption videoOption = getVideoOption(intent);
        if (videoOption == null) {
            return 1;
        }
        int autoPlayPolicy = videoOption.getAutoPlayPolicy();
        if (autoPlayPolicy == 1) {
            return 1;
        }
        if (autoPlayPolicy == 0) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi network is queried, so a connected mobile network still takes the
            // not-connected branch.
            NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                return 2;
            } else {
                return 1;
            }
        }
        if (autoPlayPolicy == 2) {
            Calendar currentTime = Calendar.getInstance();
            currentTime.setTimeInMillis(System.currentTimeMillis());
            int hour = currentTime.get(Calendar.HOUR_OF_DAY);
            if (hour >= 22) {
                return 1;
            }
            return 2;
        }
        return 0;
    }
    /**
     * A per-row cache of child views, stored as the row's tag. AD rows fill every field, while
     * INFORMATION rows leave mediaView and play null.
     */
    public static final class ViewHolder {
        MediaView mediaView;
        ImageView imgPoster;
        ImageView imgLogo;
        TextView textDesc;
        TextView textName;
        Button btnDownload;
        Button play;
    }
    /**
     * Lists a mix of content items and ads for the content feed. The row layout is picked by each
     * item's ContentAdType, and an ad row starts its video in place once the media has loaded.
     */
    public static class MyAdapter extends BaseAdapter {
        private   LayoutInflater mInflater = null;
        private   List<ContentAdData> mData = null;
        protected AQuery imageLoader;
        /**
         * Records the item rendered at each position so that getPosition can map an item back to
         * its row.
         */
        private Map<Integer, ContentAdData> contentAdDataMap = new HashMap<Integer, ContentAdData>();
        public MyAdapter(Context context,List<ContentAdData> dataList) {
            super();
            this.mInflater = LayoutInflater.from(context);
            this.imageLoader = new AQuery(context);
            this.mData = dataList;
        }
        /**
         * Searches only positions that getView has already rendered, comparing with equals; an
         * item that was never rendered yields -1.
         */
        public int getPosition(ContentAdData adData) {
            for (Integer pos : contentAdDataMap.keySet()) {
                if (adData.equals(contentAdDataMap.get(pos))) {
                    return pos;
                }
            }
            return -1;
        }
        @Override
        public int getViewTypeCount() {
            // ListView requires getItemViewType to return values from 0 to this count minus 1, so
            // every ContentAdType in the data must have ordinal 0 or 1.
            return 2;
        }
        @Override
        public int getItemViewType(int position) {
            return mData.get(position).getType().ordinal();
        }
        @Override
        public int getCount() {
            if (mData == null) {
                return 0;
            }
            return mData.size();
        }
        private boolean isAd(int position) {
            return mData.get(position).getType() == ContentAdType.AD;
        }
        /**
         * Releases every ad item by casting it to NativeMediaADData, skipping content items;
         * showContent and hideContent call it when a list leaves the screen.
         */
        public void destroyVideo() {
            if (mData != null) {
                for (int i = 0; i < mData.size(); i++) {
                    if (isAd(i)) {
                        ((NativeMediaADData) mData.get(i)).destroy();
                    }
                }
            }
        }
        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final ContentAdData contentAdData = mData.get(position);
            contentAdDataMap.put(position, contentAdData);
            // A view is reused only if it carries a ViewHolder tag; because ListView recycles rows
            // per view type, a recycled row already has the layout for this item's type.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                if (contentAdData.getType() == ContentAdType.AD) {
                    convertView = mInflater.inflate(R.layout.item_ad, null, false);
                    holder.mediaView = convertView.findViewById(R.id.gdt_media_view);
                    holder.imgLogo = convertView.findViewById(R.id.img_logo);
                    holder.imgPoster = convertView.findViewById(R.id.img_poster);
                    holder.textName = convertView.findViewById(R.id.text_title);
                    holder.textDesc = convertView.findViewById(R.id.text_desc);
                    holder.btnDownload = convertView.findViewById(R.id.btn_download);
                    holder.play = convertView.findViewById(R.id.btn_play);

                } else if (contentAdData.getType() == ContentAdType.INFORMATION) {
                    convertView = mInflater.inflate(R.layout.contentlistitem, null, false);
                    holder.imgPoster = convertView.findViewById(R.id.img);
                    holder.textName = convertView.findViewById(R.id.title);
                    holder.textDesc = convertView.findViewById(R.id.from);
                    holder.btnDownload = convertView.findViewById(R.id.clickme);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (contentAdData.getType() == ContentAdType.AD) {
                final NativeMediaADData adData = (NativeMediaADData) contentAdData;
                // 绑定数据到View
                imageLoader.id(holder.imgLogo).image(adData.getIconUrl(), false, true);
                imageLoader.id(holder.imgPoster).image(adData.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        if (iv.getVisibility() == View.VISIBLE)
                            iv.setImageBitmap(bm);
                    }

                });
                imageLoader.id(holder.textName).text(adData.getTitle());
                imageLoader.id(holder.textDesc).text(adData.getDesc());
                imageLoader.id(holder.btnDownload).text(getADButtonText(adData));

                // Each binding starts with the poster shown and the media hidden, so a recycled
                // row that played a video does not keep its media view for an idle item.
                holder.mediaView.setVisibility(View.GONE);
                holder.imgPoster.setVisibility(View.VISIBLE);

                // 视频素材已加载时显示视频并播放
                if (adData.isVideoAD() && adData.isVideoLoaded()) {
                    if (adData.isPlaying()) {
                        holder.mediaView.setVisibility(View.VISIBLE);
                        holder.imgPoster.setVisibility(View.GONE);
                        holder.play.setVisibility(View.GONE);
                    } else {
                        holder.mediaView.setVisibility(View.VISIBLE);
                        holder.imgPoster.setVisibility(View.GONE);
                        adData.bindView(holder.mediaView, true);
                        adData.play();
                        adData.setMediaListener(new MediaListener() {
                            @Override
                            public void onVideoReady(long videoDuration) {
                                Log.d(TAG,"onVideoReady, videoDuration = " + videoDuration);
                            }

                            @Override
                            public void onVideoStart() {
                                Log.d(TAG,"onVideoStart");
                            }

                            @Override
                            public void onVideoPause() {
                                Log.d(TAG,"onVideoPause");
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.d(TAG,"onVideoComplete");
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                Log.d(TAG,"onVideoError, errorCode: " + error.getErrorCode());
                            }

                            @Override
                            public void onReplayButtonClicked() {
                                Log.d(TAG,"onReplayButtonClicked");
                            }

                            @Override
                            public void onADButtonClicked() {
                                Log.d(TAG,"onADButtonClicked");
                            }

                            @Override
                            public void onFullScreenChanged(boolean isFullScreen) {
                                Log.d(TAG,"onFullScreenChanged, inFullScreen = " + isFullScreen);
                                // Sound is on only in full screen; leaving full screen mutes the
                                // video again.
                                if (isFullScreen) {
                                    adData.setVolumeOn(true);
                                } else {
                                    adData.setVolumeOn(false);
                                }
                            }
                        });
                    }
                }

                // Exposure is reported on every getView of the row, including rebinds when the row
                // scrolls back into view.
                adData.onExposured(convertView.findViewById(R.id.ad_info));

                holder.btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        adData.onClicked(clickedView);
                    }
                });
            }
            else  {
                if (contentAdData.getType() == ContentAdType.INFORMATION) {
                    final ContentData contentData=(ContentData)contentAdData;
                    ViewGroup.LayoutParams layoutParams = holder.imgPoster.getLayoutParams();
                    DisplayMetrics dm = convertView.getContext().getResources().getDisplayMetrics();
                    float density = dm.density;
                    // For example, a screen 1080 px wide at density 3 gives 1080 - 30 = 1050 px. A
                    // big picture then gets a height of 1050 * 296 / 592 = 525 px, and a small one
                    // gets 1050 * 144 / 192 = 787 px after integer division.
                    int width = (int) (dm.widthPixels - density * 5 * 2);
                    int height;
                    if (contentData.isBigPic()) {//大图
                        height = width * 296 / 592;
                    } else {//小图
                        height = width * 144 / 192;
                    }
                    layoutParams.height = height;
                    holder.imgPoster.setLayoutParams(layoutParams);

                    // Only the first image is shown, so the item's image list must hold at least
                    // one entry.
                    imageLoader.id(holder.imgPoster).image(contentData.getImages().get(0), false, true);
                    imageLoader.id(holder.textName).text(contentData.getTitle());
                    if (contentData.getContentType() == ContentType.ARTICLE) {
                        imageLoader.id(holder.textDesc).text(contentData.getFrom() + "    文章发表时间：" + contentData.getElapseTime());
                        imageLoader.id(holder.btnDownload).text("查看文章");
                    } else if (contentData.getContentType() == ContentType.VIDEO) {
                        imageLoader.id(holder.textDesc).text(contentData.getFrom() + "    标签：" + contentData.getLabel());
                        imageLoader.id(holder.btnDownload).text("查看视频");
                    }
                    contentData.onExpouse(convertView.findViewById(R.id.contentContainer));
                    holder.btnDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            contentData.onClick(clickedView);
                        }
                    });
                }
            }

            return convertView;
        }

    }//ListAdapter Feed
    /**
     * Receives content-list results for loadContentAd. A non-empty list replaces contentAdDataList
     * and starts video preloading, while an empty result keeps the previous list.
     */
    public static class feedlistener implements ContentAD.ContentADListener {
        @Override
        public void onADVideoLoaded(ContentAdData contentAdData) {
            if (contentAdData.getType() == ContentAdType.AD) {
                final NativeMediaADData adData= (NativeMediaADData) contentAdData;
                Log.d(TAG,adData.getTitle()+" ---> 视频素材加载完成");
            }
        }

        @Override
        public void onContentADError(ContentAdData contentAdData, int errno) {
            Log.d(TAG,"onContentADError:"+errno);
        }

        @Override
        public void onContentADLoaded(List<ContentAdData> list) {
            if (list.size() > 0) {
                contentAdDataList = list;
                preLoadVideo();
                Log.d(TAG,"内容+广告加载成功");
            } else {
                Log.d(TAG,"NOADReturn");
            }
        }

        @Override
        public void onContentADStatusChanged(ContentAdData contentAdData) {
            if (contentAdData.getType() == ContentAdType.AD) {
                NativeMediaADData ad = (NativeMediaADData) contentAdData;
            }

        }

        @Override
        public void onNoContentAD(int errno) {
            Log.d(TAG,"feed ONNoAD:"+errno);
        }
    }

    /**
     * Starts the media download for every video ad in the current list, so that the isVideoLoaded
     * check in MyAdapter can pass when rows are bound; content items and image ads are skipped.
     */
    private static void preLoadVideo(){
            if (contentAdDataList == null || contentAdDataList.isEmpty()) {
                return;
            }
            for (int i = 0; i < contentAdDataList.size(); i++) {
                ContentAdData adData = contentAdDataList.get(i);
                if (adData.getType() == ContentAdType.AD) {
                    NativeMediaADData nativeAD = (NativeMediaADData) adData;
                    // 视频广告手动预加载视频素材
                    if (nativeAD.isVideoAD()) {
                        nativeAD.preLoadVideo();
                    }
                }
            }
        }
    /**
     * Applies default video options, duration bounds of 1 and 20 and play policy 1 to the current
     * interstitial. iad must already be non-null, which perloadInteractionAd ensures by calling
     * this right after constructing it.
     */
    private static void setVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        VideoOption option1 = builder.build();
        iad.setVideoOption(option1);
        iad.setMinVideoDuration(1);
        iad.setMaxVideoDuration(20);
        iad.setVideoPlayPolicy(1);
    }
}//class GDT
