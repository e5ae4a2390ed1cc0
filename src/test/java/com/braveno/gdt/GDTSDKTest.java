/*
 * Drives GDTSDK's static entry points inside a launched AppActivity and checks what ends up in its
 * frame, in the log, in toasts and in the script lines the game receives. Each test begins with
 * launch() in start(), and AppRun first restores the bridges' static fields. Because of that, the
 * only ads present are the ones preloaded at start-up, and they arrive only once the test lets the
 * main looper run. Most steps therefore pair a call with idle(200) before checking, and the tests
 * set an id to "" to make the next load fail.
 */
package com.braveno.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GDTSDKTest extends AppRun {
    /** Waits up to 10 s for the view's picture, which android-query fetches on its own thread. */
    private static boolean hasPicture(ImageView view) throws InterruptedException {
        // Polls every 20 ms of real time and calls idle(0) each round. The picture is fetched on
        // another thread and handed back through the main thread, so that work has to run before
        // it shows. A drawable counts only if it is a BitmapDrawable that holds a bitmap.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle(0);
            if (view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null) {
                return true;
            }
        }
        // Gives false after 10 s without a bitmap, so the assertion fails instead of the test
        // hanging.
        return false;
    }

    @Before
    public void start() {
        launch();
    }

    /**
     * Gives the first direct child of the frame that has the given type, or null; views nested
     * deeper are not searched.
     */
    private <T extends View> T find(Class<T> type) {
        for (int i = 0; i < app.getFrame().getChildCount(); i++) {
            if (type.isInstance(app.getFrame().getChildAt(i))) return type.cast(app.getFrame().getChildAt(i));
        }
        return null;
    }

    @Test
    public void startUpPreloadsSplashFeedBannerAndInterstitial() {
        // The splash ad is ready straight after launch with no idle, while the feed view already
        // exists but stays GONE.
        assertTrue(GDTSDK.hasSplashAd());
        View feed = app.findViewById(R.id.root);
        assertEquals(View.GONE, feed.getVisibility());
        // After 200 ms the preloaded feed ad has been bound into the hidden view, so its title is
        // filled even though nothing is shown.
        idle(200);
        assertEquals("YOUR_GDT_FEED_ID ad 1", text(feed, R.id.text_title));

        // The interstitial preloaded at start-up opens at once and is logged exactly once.
        GDTSDK.showInteractionAd();
        assertEquals(1, logged("GDTSDK", "Inter onADOpened"));
        GDTSDK.showBanner();
        assertNotNull(find(UnifiedBannerView.class));
    }

    @Test
    public void rewardVideoLoadsThenPaysOrFails() {
        // Before any idle the reward video has not loaded, so the call shows the failure toast and
        // sends the game nothing. After the load, the same call pays out with exactly one SUC
        // line.
        GDTSDK.showRewardAd();
        assertEquals("视频播放失败,请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), script());
        idle(200);
        GDTSDK.showRewardAd();
        assertEquals(Collections.singletonList(SUC), script());

        // An empty reward id makes the load fail, and that failure reaches the game as FAIL, its
        // latest line.
        GDTSDK.setRewardID("");
        GDTSDK.loadRewardAd();
        idle(200);
        assertEquals(FAIL, script().get(script().size() - 1));
    }

    @Test
    public void splashShowsInItsParentThenFinishesOnce() {
        // Once loaded, the splash is the only child of splashparent, whose parent is the frame's
        // last and so topmost child; nothing has reached the game yet.
        GDTSDK.loadSplashAd();
        idle(200);
        ViewGroup parent = app.findViewById(R.id.splashparent);
        assertEquals(1, parent.getChildCount());
        assertEquals(parent.getParent(), app.getFrame().getChildAt(app.getFrame().getChildCount() - 1));
        assertEquals(Collections.emptyList(), script());

        // After 3 s more the splash ends: its parent is gone, SPLASH_FINISH arrives just once, and
        // hasSplashAd turns false.
        idle(3000);
        assertNull(app.findViewById(R.id.splashparent));
        assertEquals(Collections.singletonList(SPLASH_FINISH), script());
        assertFalse(GDTSDK.hasSplashAd());
    }

    @Test
    public void bannerShowsOnceAtTheBottomAndReportsFailure() {
        // Two calls before the banner has loaded and one call after it still leave one banner in
        // the frame, holding one child and aligned to the frame's bottom.
        GDTSDK.showBanner();
        GDTSDK.showBanner();
        idle(200);
        GDTSDK.showBanner();
        UnifiedBannerView banner = find(UnifiedBannerView.class);
        int banners = 0;
        for (int i = 0; i < app.getFrame().getChildCount(); i++) {
            if (app.getFrame().getChildAt(i) instanceof UnifiedBannerView) banners++;
        }
        assertEquals(1, banners);
        assertEquals(1, banner.getChildCount());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        // hideBanner takes the banner out of the frame, and a later showBanner adds a new one once
        // it has loaded.
        GDTSDK.hideBanner();
        assertNull(find(UnifiedBannerView.class));
        GDTSDK.showBanner();
        idle(200);
        assertNotNull(find(UnifiedBannerView.class));

        // With an empty banner id the failed load reaches the game as FEED_FAIL, and that is the
        // only line sent.
        GDTSDK.setBannerID("");
        GDTSDK.hideBanner();
        GDTSDK.showBanner();
        idle(200);
        assertEquals(Collections.singletonList(FEED_FAIL), script());
    }

    @Test
    public void interstitialShowsPreloadedOrWhenItArrives() {
        // With an empty id the show is logged as closed right away. After the main thread runs,
        // the no-ad error with code 100 is logged once.
        idle(200);
        GDTSDK.setInteractionID("");
        GDTSDK.showInteractionAd();
        assertEquals(1, logged("GDTSDK", "Inter onADClosed"));
        idle(200);
        assertEquals(1, logged("GDTSDK", "Inter onNoAD onNoAD, error code: 100, error msg: no ad for posId ''"));

        // With the id restored, the preloaded ad opens at once. During the next 200 ms a second ad
        // opens and both close, and another 200 ms brings the third load-success log.
        GDTSDK.setInteractionID("YOUR_GDT_INTERACTION_ID");
        GDTSDK.showInteractionAd();
        assertEquals(1, logged("GDTSDK", "Inter onADOpened"));
        idle(200);
        assertEquals(2, logged("GDTSDK", "Inter onADOpened"));
        assertEquals(2, logged("GDTSDK", "Inter onADClosed"));
        idle(200);
        assertEquals(3, logged("GDTSDK", "inter 广告加载成功"));
    }

    @Test
    public void feedShowsBoundAdHidesAndReloads() throws InterruptedException {
        // Before the feed has loaded, showFeed reports FEED_FAIL and leaves the view GONE.
        GDTSDK.showFeed();
        assertEquals(Collections.singletonList(FEED_FAIL), script());
        View feed = app.findViewById(R.id.root);
        assertEquals(View.GONE, feed.getVisibility());

        // Once the feed has loaded, showFeed makes the view visible with the ad's title, its
        // description and a logo bitmap fetched by android-query.
        idle(200);
        GDTSDK.showFeed();
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertEquals("YOUR_GDT_FEED_ID ad 1", text(feed, R.id.text_title));
        assertEquals("YOUR_GDT_FEED_ID description 1", text(feed, R.id.text_desc));
        assertTrue(hasPicture(feed.findViewById(R.id.img_logo)));

        // hideFeed hides the view and clears its title. Within 200 ms a new ad is bound, and the
        // game has still received only the one FEED_FAIL line.
        GDTSDK.hideFeed();
        assertEquals(View.GONE, feed.getVisibility());
        assertEquals("", text(feed, R.id.text_title));
        idle(200);
        assertEquals("YOUR_GDT_FEED_ID ad 1", text(feed, R.id.text_title));
        assertEquals(1, script().size());
    }

    @Test
    public void contentListShowsArticleAndAdRows() {
        // showContent adds a ListView to the frame. After 100 ms its first row is an article and
        // its second an ad, each with the action text checked below.
        GDTSDK.loadContentAd();
        idle(200);
        GDTSDK.showContent();
        ListView list = find(ListView.class);
        assertNotNull(list);
        idle(100);
        View article = list.getChildAt(0);
        assertEquals("YOUR_GDT_FEED_ID article 1", text(article, R.id.title));
        assertTrue(text(article, R.id.from).startsWith("YOUR_GDT_FEED_ID channel 1    文章发表时间："));
        assertEquals("查看文章", text(article, R.id.clickme));
        View ad = list.getChildAt(1);
        assertEquals("YOUR_GDT_FEED_ID ad 1", text(ad, R.id.text_title));
        assertEquals("查看详情", text(ad, R.id.btn_download));
        // Loading and showing a second time destroys the ad data from before, which
        // NativeMediaADData logs once.
        GDTSDK.loadContentAd();
        idle(200);
        GDTSDK.showContent();
        assertEquals(1, logged("NativeMediaADData", "destroyed: YOUR_GDT_FEED_ID ad 1"));

        // hideContent removes the list and destroys the current ad, giving the second such log.
        // After a reload, a new list shows two rows.
        GDTSDK.hideContent();
        assertNull(find(ListView.class));
        assertEquals(2, logged("NativeMediaADData", "destroyed: YOUR_GDT_FEED_ID ad 1"));
        idle(200);
        GDTSDK.showContent();
        idle(100);
        assertEquals(2, find(ListView.class).getChildCount());
    }

    @Test
    public void videoPlayPolicyFollowsTheIntentNetworkAndHour() {
        // A null intent gives policy 1. With PLAY_NETWORK 0 the policy is 1 on Wi-Fi and 2 without
        // it.
        assertEquals(1, GDTSDK.getVideoPlayPolicy(null, app));
        Intent intent = new Intent().putExtra(GDTSDK.Constants.PLAY_NETWORK, 0);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, GDTSDK.getVideoPlayPolicy(intent, app));
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(2, GDTSDK.getVideoPlayPolicy(intent, app));

        intent.putExtra(GDTSDK.Constants.PLAY_NETWORK, 2);
        // With PLAY_NETWORK 2 the result depends on the hour: 1 from hour 22 on, otherwise 2. The
        // expected value is therefore worked out the same way at run time.
        int expected = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 22 ? 1 : 2;
        assertEquals(expected, GDTSDK.getVideoPlayPolicy(intent, app));
        intent.putExtra(GDTSDK.Constants.PLAY_NETWORK, 3);
        assertEquals(0, GDTSDK.getVideoPlayPolicy(intent, app));
        // NONE_OPTION true gives 1 even with PLAY_NETWORK 3, which on its own gives 0.
        intent.putExtra(GDTSDK.Constants.NONE_OPTION, true);
        assertEquals(1, GDTSDK.getVideoPlayPolicy(intent, app));
    }

    @Test
    public void adActionWordsFollowTheAppStatus() {
        // An ad that is not an app ad gets the browse word. For app ads the word follows
        // getAppStatus: 0 download, 1 start, 2 update, 4 the progress as a percentage, 8 install,
        // 16 download again, and the unlisted status 3 falls back to browse.
        Button button = new Button(app);
        GDTSDK.updateAdAction(button, new NativeUnifiedADData("t", "d", "file:///x.png"));
        assertEquals("浏览", button.getText().toString());
        String[] words = {"下载", "启动", "更新", "37%", "安装", "下载失败，重新下载", "浏览"};
        int[] statuses = {0, 1, 2, 4, 8, 16, 3};
        for (int i = 0; i < statuses.length; i++) {
            // Each anonymous subclass overrides only the app flag, the status and a fixed progress
            // of 37, so status 4 shows "37%".
            final int status = statuses[i];
            GDTSDK.updateAdAction(button, new NativeUnifiedADData("t", "d", "file:///x.png") {
                @Override
                public boolean isAppAd() {
                    return true;
                }

                @Override
                public int getAppStatus() {
                    return status;
                }

                @Override
                public int getProgress() {
                    return 37;
                }
            });
            assertEquals(words[i], button.getText().toString());
        }
    }
}
