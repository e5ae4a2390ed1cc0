/*
 * Drives TTSDK's static entry points in a launched AppActivity and checks the frame, its views and
 * the script lines the game receives. Express banners are found by their × close mark, and other
 * ads by a view id inside one of the frame's children. Ads preloaded at start-up appear only after
 * idle, and an empty id makes a load fail.
 */
package com.braveno.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TTSDKTest extends AppRun {
    @Before
    public void start() {
        launch();
    }

    /** The frame's child that holds a view with this id, or null. */
    private View inFrame(int id) {
        // Searches each direct child's whole subtree and returns that child, not the view that has
        // the id.
        for (int i = 0; i < app.getFrame().getChildCount(); i++) {
            View child = app.getFrame().getChildAt(i);
            if (child.findViewById(id) != null) return child;
        }
        return null;
    }

    /** The close marks of the express banners in the frame. */
    private ArrayList<View> bannerMarks() {
        ArrayList<View> marks = new ArrayList<>();
        // Collects every view whose text is ×, one for each express banner shown.
        app.getFrame().findViewsWithText(marks, "×", View.FIND_VIEWS_WITH_TEXT);
        return marks;
    }

    /** The express banner in the frame, found by its close mark, or null. */
    private ViewGroup banner() {
        ArrayList<View> marks = bannerMarks();
        // The parent of the first mark is taken as the banner itself.
        return marks.isEmpty() ? null : (ViewGroup) marks.get(0).getParent();
    }

    @Test
    public void startUpPreloadsSplashBannerFeedAndInterstitial() {
        // After 200 ms all four preloads are ready, and each of them shows at once.
        idle(200);
        TTSDK.showInteractionAd();
        assertEquals(Collections.singletonList(INTERACTION_SUC), script());
        TTSDK.showBanner();
        assertNotNull(banner());
        TTSDK.showFeed();
        assertNotNull(inFrame(R.id.tv_listitem_ad_title));
        TTSDK.loadSplashAd();
        assertNotNull(inFrame(R.id.splashparent));
    }

    @Test
    public void rewardVideoLoadsThenPaysOrFails() {
        // Asked for before it has loaded, the reward video sends nothing. After the load it pays
        // SUC, and an empty id then adds FAIL.
        TTSDK.showRewardAd();
        idle(200);
        assertEquals(Collections.emptyList(), script());
        TTSDK.showRewardAd();
        assertEquals(Collections.singletonList(SUC), script());

        TTSDK.setRewardID("");
        TTSDK.loadRewardAd();
        idle(200);
        assertEquals(Arrays.asList(SUC, FAIL), script());
    }

    @Test
    public void interstitialShowsWhenRenderedAndRecoversFromErrors() {
        // An interstitial asked for before it has loaded is shown once it renders, so
        // INTERACTION_SUC arrives only after idle.
        TTSDK.showInteractionAd();
        assertEquals(Collections.emptyList(), script());
        idle(200);
        assertEquals(Collections.singletonList(INTERACTION_SUC), script());

        // Even with the id emptied, the next show adds a line at once. With the id set back,
        // another show adds a third line within 200 ms.
        TTSDK.setInteractionID("");
        idle(200);
        TTSDK.showInteractionAd();
        assertEquals(2, script().size());
        idle(200);
        TTSDK.setInteractionID("YOUR_INTERACTION_ID");
        TTSDK.showInteractionAd();
        idle(200);
        assertEquals(3, script().size());

        idle(200);
        // hideInteractionAd followed by a show still gives one more line after the load.
        TTSDK.hideInteractionAd();
        TTSDK.showInteractionAd();
        idle(200);
        assertEquals(4, script().size());
    }

    @Test
    public void bannerShowsAtTheBottomHidesAndClosesByDislike() {
        idle(200);
        TTSDK.showBanner();
        ViewGroup banner = banner();
        // The banner is aligned to the frame's bottom, and a second show adds no second close
        // mark.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        TTSDK.showBanner();
        idle(200);
        assertEquals(1, bannerMarks().size());

        TTSDK.hideBanner();
        assertNull(banner());
        idle(200);
        TTSDK.showBanner();
        banner = banner();
        assertNotNull(banner);
        // Clicking the banner's second child closes it, leaving no × mark in the frame.
        banner.getChildAt(1).performClick();
        assertNull(banner());
    }

    @Test
    public void feedShowsLargeImageAdAtHalfHeightAndReportsFailure() {
        idle(200);
        TTSDK.showFeed();
        View feed = inFrame(R.id.tv_listitem_ad_title);
        // The feed's top margin is half the frame's height by integer division, so a height of
        // 1001 px gives 500.
        assertEquals(app.getFrame().getHeight() / 2, ((RelativeLayout.LayoutParams) feed.getLayoutParams()).topMargin);
        assertEquals("YOUR_FEED_ID title", text(feed, R.id.tv_listitem_ad_title));
        assertEquals("YOUR_FEED_ID description", text(feed, R.id.tv_listitem_ad_desc));
        assertEquals("YOUR_FEED_ID source", text(feed, R.id.tv_listitem_ad_source));
        // The creative button is visible and carries the detail text.
        Button creative = feed.findViewById(R.id.btn_listitem_creative);
        assertEquals(View.VISIBLE, creative.getVisibility());
        assertEquals("查看详情", creative.getText().toString());

        // hideFeed removes the feed, and a later show adds the one from the reload.
        TTSDK.hideFeed();
        assertNull(inFrame(R.id.tv_listitem_ad_title));
        idle(200);
        TTSDK.showFeed();
        assertNotNull(inFrame(R.id.tv_listitem_ad_title));

        // With an empty feed id, hideFeed starts a reload that fails, and FEED_FAIL is the only
        // line the game receives.
        TTSDK.setFeedID("");
        TTSDK.hideFeed();
        idle(200);
        assertEquals(Collections.singletonList(FEED_FAIL), script());
    }

    @Test
    public void splashShowsUntilItTimesOutOrFinishesAtOnceWithoutOne() {
        // With no splash loaded, loadSplashAd finishes at once: SPLASH_FINISH is sent and no
        // splashparent is added.
        TTSDK.loadSplashAd();
        assertEquals(Collections.singletonList(SPLASH_FINISH), script());
        assertNull(inFrame(R.id.splashparent));

        idle(200);
        // Once loaded, the splash is the only child of splashparent. After 3 s it is removed and a
        // second SPLASH_FINISH is sent.
        TTSDK.loadSplashAd();
        ViewGroup parent = app.findViewById(R.id.splashparent);
        assertEquals(1, parent.getChildCount());
        idle(3000);
        assertNull(inFrame(R.id.splashparent));
        assertEquals(Arrays.asList(SPLASH_FINISH, SPLASH_FINISH), script());
    }
}
