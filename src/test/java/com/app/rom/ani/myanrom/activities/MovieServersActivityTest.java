/*
 * Opens the servers screen for one fixed movie. It checks which server buttons show, what a chosen
 * server starts, the toasts for a missing server or network, and when the servers ad is requested.
 * It reuses the quality-dialog and ad-log helpers of the information screen's tests.
 */
package com.app.rom.ani.myanrom.activities;

import static com.app.rom.ani.myanrom.activities.MovieInformationActivityTest.adRequested;
import static com.app.rom.ani.myanrom.activities.MovieInformationActivityTest.chooseQuality;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.app.rom.ani.myanrom.app.AppGlobals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anime.app.base.core.shared.models.AdConfig;
import anime.app.base.core.shared.models.Movie;

@RunWith(RobolectricTestRunner.class)
public class MovieServersActivityTest {

    /**
     * Server 1 (the videoUrl), 2 and 6 have URLs and 3 to 5 are empty, which gives the visibility
     * pattern checked below.
     */
    private static final Movie MOVIE = new Movie("Title", "s", "ones.mp4", "twos.mp4", "", "", "", "six.mp4", 1, 1);

    @After
    public void clearAds() {
        AppGlobals.adConfig = null;
    }

    private static MovieServersActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieServersActivity.class)
                .putExtra("movie", MOVIE);
        return Robolectric.buildActivity(MovieServersActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleAndOnlyServersWithUrls() {
        MovieServersActivity activity = open();
        assertEquals("Title", activity.getSupportActionBar().getTitle());
        View[] buttons = {activity.binding.server1Button, activity.binding.server2Button, activity.binding.server3Button,
                activity.binding.server4Button, activity.binding.server5Button, activity.binding.server6Button};
        int[] visibility = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < buttons.length; i++) assertEquals(visibility[i], buttons[i].getVisibility());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverOpensPlayerWithItsUrlAndNumber() {
        MovieServersActivity activity = open();
        activity.binding.server2Button.performClick();
        // Item 1 turns twos.mp4 into twom.mp4; the server number comes back both as the
        // chosenServer extra and as the request code.
        ShadowActivity.IntentForResult started = chooseQuality(activity, 1);
        assertEquals("twom.mp4", started.intent.getStringExtra("videoUrl"));
        assertEquals(2, started.intent.getIntExtra("chosenServer", 0));
        assertEquals(2, started.requestCode);

        activity.binding.server1Button.performClick();
        started = chooseQuality(activity, 0);
        // Item 0 keeps the URL, and the earlier swap has not changed the movie itself.
        assertEquals("ones.mp4", started.intent.getStringExtra("videoUrl"));
        assertEquals(1, started.requestCode);
        assertEquals("ones.mp4", activity.movie.getVideoUrl());
    }

    @Test
    public void noNetworkOrNoServerOnlyTellsTheUser() {
        MovieServersActivity activity = open();
        // Server 3 is empty, so only a not-available toast appears.
        activity.openServer3(null);
        assertEquals("غير متاح حاليا", ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes AppGlobals.isNetworkAvailable false; server 1 then
        // only shows a toast asking the user to check the connection, and no quality dialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.openServer1(null);
        assertEquals("من فضلك تأكد من اتصالك بالانترنت", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void returnWithoutOkAsksForServersAd() {
        AppGlobals.adConfig = new AdConfig(null, null, null, "servers");
        MovieServersActivity activity = open();
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        // Idling first lets any posted ad work run, so the false check means something; an OK
        // result asks for no ad, and a cancelled one does.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adRequested("servers"));

        activity.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertTrue(adRequested("servers"));
    }
}
