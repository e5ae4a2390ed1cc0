/*
 * Checks that OpenInstallSDK reads channelCode and bindData from the link that starts or reopens
 * the activity. It also checks that the later install answer keeps those values and that a link
 * arriving after destroy changes nothing.
 */
package com.braveno.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenInstallSDKTest extends AppRun {
    /**
     * Builds a VIEW intent whose query string carries the given parameters.
     */
    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/open?" + query));
    }

    @Test
    public void launchLinkGivesChannelAndBindDataThenTheInstallAnswer() throws Exception {
        launch(link("channelCode=A&bindData=B"));
        assertEquals("A", OpenInstallSDK.getChannelCode());
        assertEquals("B", OpenInstallSDK.getBindData());

        // Sleeps 2 s of real time and then runs the due main-thread work, so the install answer
        // has arrived and been logged.
        Thread.sleep(2000);
        idle(0);
        assertTrue(logged("OpenInstall", "getInstall : installData = channelCode=A, bindData=B") > 0);
        assertEquals("A", OpenInstallSDK.getChannelCode());
        assertEquals("B", OpenInstallSDK.getBindData());
    }

    @Test
    public void newIntentLinkIsReadUntilDestroy() throws Exception {
        launch(link("channelCode=A&bindData=B"));
        Thread.sleep(2000);
        idle(0);
        controller.newIntent(link("channelCode=C&bindData=D"));
        assertEquals("C", OpenInstallSDK.getChannelCode());
        assertEquals("D", OpenInstallSDK.getBindData());

        // After destroy, a new link no longer changes anything: the values from the last link
        // before destroy stay.
        controller.pause().stop().destroy();
        app.onNewIntent(link("channelCode=E&bindData=F"));
        assertEquals("C", OpenInstallSDK.getChannelCode());
        assertEquals("D", OpenInstallSDK.getBindData());
    }

    @Test
    public void launchWithoutLinkGivesEmptyValues() {
        // A plain MAIN launch with no link gives empty strings, not null.
        launch();
        assertEquals("", OpenInstallSDK.getChannelCode());
        assertEquals("", OpenInstallSDK.getBindData());
    }
}
