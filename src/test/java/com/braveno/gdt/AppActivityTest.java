/*
 * Launches the activity through AppRun with a link carrying channelCode and bindData. One test
 * then checks that the frame is the content view's first child and that each of the four bridges
 * has been initialised.
 */
package com.braveno.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends AppRun {
    @Test
    public void startMakesTheFrameAndInitsTheFourBridges() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/open?channelCode=A&bindData=B")));
        ViewGroup content = app.findViewById(android.R.id.content);
        assertSame(app.getFrame(), content.getChildAt(0));

        assertTrue(SysTools.checkAppInstalled(app.getPackageName()));
        assertEquals("A", OpenInstallSDK.getChannelCode());
        assertNotNull(app.getFrame().findViewById(R.id.native_ad_container));
        // The splash is asked for only after 200 ms of main-thread work, because without that wait
        // TTSDK.loadSplashAd finishes at once and adds no splashparent, as TTSDKTest shows.
        idle(200);
        TTSDK.loadSplashAd();
        assertNotNull(app.getFrame().findViewById(R.id.splashparent));
    }
}
