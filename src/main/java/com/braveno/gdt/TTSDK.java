/*
 * Wraps the ad SDK for a Cocos2d-x game, covering splash, banner, feed, interstitial and rewarded
 * video ads. init sets up the SDK, creates the shared TTAdNative and starts the splash, banner,
 * feed and interstitial requests. The static show and hide methods then attach or detach the
 * loaded views on the activity's frame. All state lives in static fields, so init must run before
 * any load or show method, because they use appthis and mTTAdNative. Banner and feed use loading
 * flags so only one request runs at a time, and show flags remember a request made before a view
 * existed so the load callback can attach it later. Results go back to script by evaluating
 * nativeData calls on the GL thread, while view changes are posted to the UI thread.
 */
package com.braveno.gdt;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.squareup.picasso.Picasso;
import com.braveno.cyycj.service.SDKClass;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TTSDK extends SDKClass {

    private static final String TAG = "TTSDK";
    private static final int MSG_GO_MAIN = 1;//跳转到主页面的标识
    /**
     * Timeout handed to the SDK with the splash request in initSplashAd; when it runs out the SDK
     * reports onTimeout, which leads to goToMainActivity.
     */
    private static final int AD_TIME_OUT = 5000;

    /**
     * Activity set by init and null until then; its frame hosts every ad view, and its
     * runOnUiThread and runOnGLThread send work to the right thread.
     */
    private static AppActivity appthis;
    /**
     * Created in init and used by every load method, so no load may run before init.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Loaded reward ad waiting to be shown; showRewardAd sets it back to null after showing, so
     * each loaded ad is shown at most once.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * A null value means no view is ready. splashView later holds the wrapper layout added by
     * loadSplashAd, and goToMainActivity removes that wrapper.
     */
    private static View splashView,bannerView,feedView;

    private static int iBannerYoffset=160;

    /**
     * The bIsLoading flags stop overlapping banner and feed requests, and the bShow flags record
     * that the game wants the ad visible. bInterADError is set by a failed interstitial load or
     * render, and it lets showInteractionAd start a new preload.
     */
    private static boolean bIsLoadingBanner,bIsLoadingFeed,bShowBanner,bShowFeed,bIsLoadingInteraction,bShowInteraction,bInterADError;
    /**
     * bInterADAutoShow makes the next successful interstitial render show at once; bInterADReady
     * marks a rendered interstitial that is waiting for showInteractionAd.
     */
    private static boolean bInterADAutoShow,bInterADReady;

    /**
     * Slot IDs are read when each request is built, so a setter only affects loads started after
     * it runs; the splash ID has no setter here.
     */
    private static String ttBannerID = "YOUR_BANNER_ID";
    private static String ttInteractionID = "YOUR_INTERACTION_ID";
    private static String ttRewardID = "YOUR_REWARD_ID";
    private static String ttAPPID = "YOUR_TT_APP_ID";
    private static String ttFeedID = "YOUR_FEED_ID";
    private static String ttSplashID = "YOUR_SPLASH_ID";

    /**
     * Script statements run in the JS runtime to report results to the game; closeCall is sent
     * when an interstitial is dismissed.
     */
    private static String closeCall = "nativeData.onInteractionAdSuc()";
    private static String failCall = "nativeData.onWatchVideoFail()";
    private static String sucCall = "nativeData.onWatchVideoSuc()";
    private static String showFeedCall = "nativeData.onFeedAdSuc()";
    private static String feedFailCall = "nativeData.onFeedFail()";

    /**
     * Pixel height given to the feed image, computed in getLargeAdView.
     */
    private static int feedViewBottom;

    /**
     * mTTAd holds the latest banner and mTTAd2 the latest interstitial.
     */
    private static TTNativeExpressAd mTTfeedAd,mTTAd2,mTTAd;

    //激励广告失败回调
    private static void failCallBack(){
        // evalString has to run on the GL thread that owns the JS engine, so SDK callbacks
        // arriving on other threads post it there.
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(failCall);
            }
        });
    }

    //激励广告成功回调
    private static void sucCallBack(){
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(sucCall);
            }
        });
    }

    //信息流广告失败回调
    private static void FeedfailCallBack(){
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(feedFailCall);
            }
        });
    }

    //初始化穿山甲
    @Override
    public  void init(Context context)
    {
        // The cast requires the host to pass its AppActivity; any other Context throws
        // ClassCastException here.
        appthis = (AppActivity)context;
        // The SDK must be initialised before getAdManager is used on the lines below.
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(ttAPPID)
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("猜成语擂台")
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .build());
        //获取TTAdNative对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);

        // Splash, banner, feed and interstitial requests start here so each can be ready before
        // the game asks. The reward ad is not preloaded here; it is first fetched by loadRewardAd
        // or by showRewardAd when none is ready.
        initSplashAd();
        loadBannerAd();

        loadFeedAd();

        perloadInteractionAd();
    }

    //设置视频ID
    public static void setRewardID(String reward){
        // The new ID applies to the next loadRewardAd; an ad that is already loaded keeps its old
        // slot.
        Log.d(TAG, "设置视频ID: " + reward);
        ttRewardID = reward;
    }
    //设置插屏ID
    public static void setInteractionID(String interaction){
        Log.d(TAG, "设置插屏ID: " + interaction);
        ttInteractionID = interaction;
    }
    //设置BANNERID
    public static void setBannerID(String banner){
        Log.d(TAG, "设置BANNERID: " + banner);
        ttBannerID = banner;
    }
    //设置feedID
    public static void setFeedID(String feed){
        Log.d(TAG, "设置信息流ID: " + feed);
        ttFeedID = feed;
    }

    //加载激励广告
    public static void loadRewardAd(){
        // Requests a rewarded video. On success the ad is stored for showRewardAd and given
        // listeners that report back to the game.
        Log.d(TAG, "预加载激励视频" + ttRewardID);
        // Reward name and amount are fixed here; the game hears only success or failure, not these
        // values.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttRewardID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setOrientation(TTAdConstant.VERTICAL) //设置期望视频播放的方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load reports failure to the game, including a load that showRewardAd
                // started because nothing was ready.
                Log.d("------******------",code+message);
                failCallBack();
            }

            //视频广告素材加载到，如title,视频url等，此时广告還不能展示
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored as soon as its material arrives, before onRewardVideoCached, so
                // a show can start while the video is still buffering.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Success is reported when the ad closes, and then the next reward ad is
                        // requested so one is ready for the following showRewardAd.
                        sucCallBack();
                        loadRewardAd();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        // A playback error reports failure but starts no new load; showRewardAd
                        // already cleared the field, so the next showRewardAd loads a new ad.
                        failCallBack();
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    public static void showRewardAd(){
        Log.d(TAG, "打开视频" + ttRewardID);
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If an ad is ready it plays, and the field is cleared right after. If none is
                // ready, a load starts and nothing plays now; the game gets a callback from that
                // load only if it fails.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(appthis, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    loadRewardAd();
                }
            }
        });
    }

    //预加载插屏广告
    public static void perloadInteractionAd(){
        Log.d(TAG, "加载视频插屏" + ttInteractionID);
        // Posted to the UI thread. A loaded express ad must render before it can be shown, and the
        // render result in bindAdListener2 decides whether it is ready.
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(ttInteractionID)
                        .setSupportDeepLink(true)
                        .setAdCount(1) //请求广告数量为1到3条
                        .setExpressViewAcceptedSize(500,500) //期望模板广告view的size,单位dp
                        .setImageAcceptedSize(640, 320)
                        .build();
                mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG, "插屏广告onError code: " + code + "  message: " + message);
                        // Recording the error lets the next showInteractionAd start a new preload
                        // instead of waiting for this one.
                        bInterADError = true;
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty list is ignored, leaving mTTAd2 and all interstitial flags
                        // unchanged.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // Only the first ad is used, and it replaces mTTAd2; rendering finishes
                        // later in onRenderSuccess or onRenderFail.
                        mTTAd2 = ads.get(0);
                        bindAdListener2(mTTAd2);
                        mTTAd2.render();
                    }
                });
            }
        });
    }

    //插屏广告回调
    private static void bindAdListener2(TTNativeExpressAd ad) {
        Log.d("插屏广告","插屏广告回调");
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // Dismissal reaches the game through closeCall, posted first to the UI thread and
                // then to the GL thread where evalString must run.
                appthis.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appthis.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(closeCall);
                            }
                        });
                    }
                });
            }

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG, "插屏广告onRenderFail" + msg +code );
                bInterADError = true;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Two cases. If showInteractionAd came while nothing was ready, bInterADAutoShow
                // is set, so the ad is shown now and a replacement preload starts. Otherwise the
                // ad is only marked ready. For example, if the game calls show right at startup,
                // the flag is set, the render succeeds, and the ad appears at once.
                bInterADError = false;
                // 返回view的宽高 单位 dp
                if(bInterADAutoShow){
                    mTTAd2.showInteractionExpressAd(appthis);
                    perloadInteractionAd();
                    bInterADAutoShow = false;
                }
                else
                    bInterADReady = true;
            }
        });
    }
    //打开插屏广告
    public static void showInteractionAd(){
        Log.d("插屏广告","打开插屏广告");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Three cases. A ready ad is shown, then ready is cleared and a new preload
                // starts. If nothing is ready and there was no error, a load is still running, so
                // auto-show is set and the method returns, leaving onRenderSuccess to show it. If
                // nothing is ready after an error, auto-show is also set but the method falls
                // through to a fresh preload, whose render then shows the ad.
                if(bInterADReady && mTTAd2!= null){
                    mTTAd2.showInteractionExpressAd(appthis);
                }
                else{
                    bInterADAutoShow = true;
                    if(!bInterADError)
                        return;
                }
                bInterADReady = false;
                perloadInteractionAd();
            }
        });
    }
    //关闭插屏广告
    public static void hideInteractionAd(){
        Log.d(TAG, "关闭插屏广告");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops the held interstitial whether or not it was shown; with none held, nothing
                // happens.
                if (mTTAd2 != null) {
                    mTTAd2.destroy();
                    mTTAd2 = null;
                    // The next showInteractionAd waits for this preload.
                    bInterADReady = false;
                    perloadInteractionAd();
                }
            }
        });
    }

    //加载banner广告
    private static void loadBannerAd(){
        // The flag is set before posting, so repeated calls from showBanner, hideBanner and the
        // dislike path start only one request. onError, an empty list, render failure and render
        // success each clear it again.
        if (bIsLoadingBanner)return;
        bIsLoadingBanner = true;
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "预加载Banner: " + ttBannerID);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(ttBannerID)
                        .setExpressViewAcceptedSize(640,320)
                        .setImageAcceptedSize(420, 320)
                        .build();
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        bIsLoadingBanner = false;
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.size() == 0) {
                            bIsLoadingBanner = false;
                            return;
                        }
                        // Only the first ad is used; rendering is asynchronous and ends in
                        // onRenderSuccess or onRenderFail in bindBannerAdListener.
                        mTTAd = ads.get(0);
                        bindBannerAdListener(mTTAd);
                        mTTAd.render();
                    }
                });
            }
        });
    }

    /**
     * Attaches render handling and the dislike handler to a loaded banner; bIsLoadingBanner stays
     * set until rendering ends one way or the other.
     */
    private static void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                bIsLoadingBanner = false;
            }

            // bannerView is only set once rendering succeeds, replacing the old banner in the
            // frame. If the game asked for the banner while it was loading (bShowBanner), it is
            // attached now.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (bannerView != null)
                    appthis.getFrame().removeView(bannerView);
                bannerView = view;
                if(bShowBanner)
                    showBanner();
                bIsLoadingBanner = false;
            }
        });
        bindDislike(ad, false);
    }

    private static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // Picking any dislike reason hides the banner, which also throws the view away and starts
        // loading a new one.
        ad.setDislikeCallback(appthis, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                hideBanner();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //打开BANNER广告
    public static void showBanner(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set first so that a banner still loading is attached by
                // onRenderSuccess. A null view, or one already in the frame, starts a load instead
                // of calling addView again, which would throw because a view can have only one
                // parent.
                bShowBanner = true;
                if(bannerView == null || bannerView.getParent() != null){
                    loadBannerAd();
                    return;
                }
                // Full-width banner aligned to the bottom of the frame.
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                ll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                appthis.getFrame().addView(bannerView,ll);
            }
        });
    }
    //关闭BANNER广告
    public static void hideBanner(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is discarded rather than kept hidden, so the next showBanner uses a
                // freshly loaded banner. With no view, only the flag changes.
                bShowBanner = false;
                if(bannerView != null){
                    appthis.getFrame().removeView(bannerView);
                    bannerView = null;
                    loadBannerAd();
                }
            }
        });
    }

    //通知开屏结束
    private static void onSplashFinish() {
        // Tells the game the splash phase is over; it is called when loadSplashAd finds no splash
        // view and after goToMainActivity removes one.
        appthis.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("nativeData.onSplashFinish()");
                    }
                }
        );
    }

    //加载信息流广告
    private static void loadFeedAd(){
        // Same single-request guard as the banner; it is cleared on error, on an empty list and
        // after the view is built.
        if (bIsLoadingFeed)return;
        bIsLoadingFeed = true;
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "预加载穿山甲信息流" + ttFeedID);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(ttFeedID)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(640, 320)
                        .setAdCount(1)
                        .build();
                mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i("feedad",code+message);
                        bIsLoadingFeed = false;
                        // Only a failed request reports to the game; an empty list returns without
                        // calling FeedfailCallBack.
                        FeedfailCallBack();
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        if (ads == null || ads.isEmpty()) {
                            bIsLoadingFeed = false;
                            return;
                        }
                        Log.i("LockerActivity", "LockerActivity#onFeedAdLoad->ads:" + ads.size());
                        // Every ad gets the activity for download-type handling, though only the
                        // first is displayed.
                        for(TTFeedAd ad : ads){
                            ad.setActivityForDownloadApp(appthis);
                        }
                        Log.i("LockerActivity", "LockerActivity#onFeedAdLoad->viewType(5-video):" + ads.get(0).getImageMode());
                        // Without a frame no view is built, and feedView keeps whatever it held
                        // before.
                        if (appthis.getFrame() != null) {
                            if(feedView != null)
                                appthis.getFrame().removeView(feedView);
                            // getViewAd returns null for any image mode other than large image, so
                            // feedView can become null here; a later showFeed then starts another
                            // load.
                            feedView = getViewAd(ads.get(0),appthis.getFrame());
                            if(bShowFeed)
                                showFeed();
                        }
                        bIsLoadingFeed = false;
                    }
                });
            }
        });
    }

    /**
     * Builds a view only for large-image ads; a null ad or any other mode gives null.
     */
    private static View getViewAd(TTFeedAd ad, ViewGroup lockerContainer) {
        if(ad == null) return null;
        if(ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG)
            return getLargeAdView(lockerContainer, ad);
        return null;
    }

    /**
     * Inflates the large-picture layout without attaching it, sizes the main image to the frame
     * width, binds the ad data and starts the image download.
     */
    private static View getLargeAdView(ViewGroup lockerContainer, TTFeedAd ad) {
        View view = LayoutInflater.from(appthis).inflate(R.layout.listitem_ad_large_pic, lockerContainer, false);
        LargeFeedViewHolder holder = new LargeFeedViewHolder();
        holder.titleView = view.findViewById(R.id.tv_listitem_ad_title);
        holder.descView = view.findViewById(R.id.tv_listitem_ad_desc);
        holder.sourceView = view.findViewById(R.id.tv_listitem_ad_source);
        holder.imageView = view.findViewById(R.id.iv_listitem_image);
        holder.iconView = view.findViewById(R.id.iv_listitem_icon);
        holder.dislikeView = view.findViewById(R.id.iv_listitem_dislike);
        holder.creativeButton = view.findViewById(R.id.btn_listitem_creative);
        holder.stopButton = view.findViewById(R.id.btn_listitem_stop);
        holder.removeButton = view.findViewById(R.id.btn_listitem_remove);
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams)holder.imageView.getLayoutParams();

        // The image keeps a 690:388 width-to-height ratio across the frame width minus both side
        // margins, using integer math. Example: a frame 1080 px wide with a 20 px margin gives
        // (1080−40)×388/690 = 403520/690 = 584 px. The result depends on the frame having been
        // laid out already.
        feedViewBottom = (appthis.getFrame().getWidth()-ll.leftMargin*2)*388/690;
        ll.height = feedViewBottom;
        holder.imageView.setLayoutParams(ll);
        view.setTag(holder);
        bindData(view, holder, ad);

        // The first valid image fills the main image view; Picasso loads it asynchronously, so the
        // view can be attached before the picture arrives.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                Picasso.with(appthis).load(image.getImageUrl())
                        .into(holder.imageView);
            }
        }
        return view;
    }

    private static void bindData(View convertView, FeedViewHolder viewHolder, TTFeedAd ad) {
        // INVISIBLE keeps the dislike icon's layout space while hiding it, so the feed offers no
        // dislike action.
        viewHolder.dislikeView.setVisibility(View.INVISIBLE);

        // The whole item is registered as the click area and the creative button as the creative
        // area; the SDK reports clicks to the listener below.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(convertView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(viewHolder.creativeButton);
        //可以被点击的view, 也可以把convertView放进来意味item可被点击
        ad.registerViewForInteraction((ViewGroup) convertView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });

        viewHolder.titleView.setText(ad.getTitle());
        viewHolder.descView.setText(ad.getDescription());
        viewHolder.sourceView.setText(ad.getSource() == null ? "广告来源" : ad.getSource());
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            Picasso.with(appthis).load(icon.getImageUrl())
                    .into(viewHolder.iconView);
        }

        Button creativeButton = viewHolder.creativeButton;
        // The button follows the interaction type. Download ads keep the layout's text, dial and
        // landing or browser ads get fixed labels, and any other type hides the button.
        switch (ad.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                //如果初始化ttAdManager.createAdNative(getApplicationContext())没有传入activity 则需要在此传activity，否则影响使用Dislike逻辑
                ad.setActivityForDownloadApp(appthis);
                creativeButton.setVisibility(View.VISIBLE);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("查看详情");
                break;
            default:
                creativeButton.setVisibility(View.GONE);
        }
    }

    //显示Feed模式广告
    public static void showFeed(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as showBanner: the flag is set first, and a missing or already
                // attached view starts a load instead.
                bShowFeed = true;
                if(feedView == null || feedView.getParent() != null){
                    loadFeedAd();
                    return;
                }
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                ll.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The ad starts at the frame's vertical middle; for example, a frame 1920 px high
                // puts the top of the ad 960 px down.
                ll.topMargin = appthis.getFrame().getHeight()/2;
                appthis.getFrame().addView(feedView,ll);
            }
        });
    }

    //关闭FEED广告
    public static void hideFeed(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // As in hideBanner, the view is discarded and a fresh one is requested; with no
                // view, only the flag changes.
                bShowFeed = false;
                if(feedView != null){
                    appthis.getFrame().removeView(feedView);
                    feedView = null;
                    loadFeedAd();
                }
            }
        });
    }

    //加载开屏广告
    public static void loadSplashAd(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the splash request already gave a view, it is wrapped in the
                // activity_splashad layout and laid over the frame. splashView then points at that
                // wrapper, so goToMainActivity removes the whole overlay. With no view, the game
                // is told at once that the splash is finished.
                if(splashView != null){
                    RelativeLayout controllerView = new RelativeLayout(appthis);
                    RelativeLayout.inflate(appthis, R.layout.activity_splashad, controllerView);
                    appthis.getFrame().addView(controllerView);
                    RelativeLayout rl = controllerView.findViewById(R.id.splashparent);
                    rl.addView(splashView);
                    splashView = controllerView;
                }
                else {
                    onSplashFinish();
                }
            }
        });
    }

    /**
     * Answers true regardless of load state; loadSplashAd handles the case where no view was
     * loaded.
     */
    public static boolean hasSplashAd(){
        return true;
    }

    /**
     * Holds the views found in the feed layout so bindData can fill them; getLargeAdView stores it
     * as the view's tag.
     */
    private static class FeedViewHolder {
        TextView titleView;
        TextView descView;
        TextView sourceView;
        ImageView iconView;
        ImageView dislikeView;
        Button creativeButton;
        //视频特有布局
        Button stopButton;
        Button removeButton;
    }

    /**
     * Adds the main picture view used by the large-image layout.
     */
    private static class LargeFeedViewHolder extends FeedViewHolder{
        ImageView imageView;
    }

    //加载开屏广告
    public static void initSplashAd(){
        // Requests the splash ad once, from init. Success only stores the view for loadSplashAd to
        // show, while error and timeout go to goToMainActivity.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttSplashID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1600)
                .build();
        //请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TTSDK", "开屏广告请求失败：" + message);
                // After a failed request splashView is still null, so goToMainActivity does
                // nothing; the game is told the splash is over when loadSplashAd finds no view.
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Log.d("TTSDK", "开屏广告请求超时");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("TTSDK", "开屏广告请求成功");
                // A null ad leaves splashView null, and loadSplashAd then ends the splash at once.
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                if (view != null) {
                    splashView = view;
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        // Skipping and running out of time both end the splash through the same
                        // removal path.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }
    /**
     * Removes the splash overlay and notifies the game a single time: because splashView is
     * cleared, later calls from skip, time-over or error do nothing.
     */
    private static void goToMainActivity(){
        if(splashView != null){
            appthis.getFrame().removeView(splashView);
            splashView = null;
            onSplashFinish();
        }
    }

    private static void getPMSize(int yoff){
        iBannerYoffset = yoff/2 - 480;
    }

}
