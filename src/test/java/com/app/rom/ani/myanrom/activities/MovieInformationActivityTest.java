/*
 * Opens the movie information screen in Robolectric with movies built by open. It checks the
 * title, the cut of long stories, the labels, the banner, the watch flow, the quality dialog, the
 * spinner and leaving the screen. Ads are switched on per test through AppGlobals.adConfig and
 * detected from the Ads log; chooseQuality and adRequested are shared with the servers screen's
 * tests.
 */
package com.app.rom.ani.myanrom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.app.rom.ani.myanrom.app.AppGlobals;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import anime.app.base.core.shared.models.AdConfig;
import anime.app.base.core.shared.models.Movie;

@RunWith(RobolectricTestRunner.class)
public class MovieInformationActivityTest {

    /**
     * 301 copies of 'a': the char array starts as all '\0' and each is replaced, giving one
     * character past the 300-character cut.
     */
    private static final String STORY = new String(new char[301]).replace('\0', 'a');

    @After
    public void clearAds() {
        // adConfig is static, so an ad unit set by one test would otherwise carry into the next.
        AppGlobals.adConfig = null;
    }

    static boolean adRequested(String adUnitId) {
        // A log line counts as a request when it ends with the unit id, so an id that is the tail
        // of another id would match both.
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.endsWith(adUnitId));
    }

    static ShadowActivity.IntentForResult chooseQuality(Activity activity, int item) {
        // Expects the latest dialog to be the three-item quality list, clicks the item at the
        // given position, and returns the start-for-result, which must target
        // ExoplayerMoviesActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, item, item);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExoplayerMoviesActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    static MovieInformationActivity open(String story, String videoUrl, String server2Url, int ageRating, int status) {
        // Servers 3 to 6 are always empty; setup drives the screen through create, start and
        // resume.
        Movie movie = new Movie("Title", story, videoUrl, server2Url, "", "", "", "", ageRating, status);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieInformationActivity.class)
                .putExtra("movie", movie);
        return Robolectric.buildActivity(MovieInformationActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleStoryAgeAndStatus() {
        String[] ages = {"", "لكل الاعمار", "+13 سنة", "+17 سنة", ""};
        String[] statuses = {"", "مكتمل", "مستمر", "", ""};
        // i serves as both age rating and status: ages 1 to 3 and statuses 1 and 2 have labels,
        // and the rest show empty text.
        for (int i = 0; i < ages.length; i++) {
            MovieInformationActivity activity = open("A story.", "u", "", i, i);
            assertEquals("Title", activity.getSupportActionBar().getTitle());
            assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertSame(activity.movie, activity.binding.getMovie());
            assertEquals("A story.", activity.binding.storyText.getText().toString());
            assertEquals(ages[i], activity.binding.ageText.getText().toString());
            assertEquals(statuses[i], activity.binding.statusText.getText().toString());
        }
    }

    @Test
    public void storyOver300CharactersIsCutUntilMore() {
        // A null story shows as empty text and a 300-character story fits whole, so neither case
        // shows More.
        for (String story : Arrays.asList(null, STORY.substring(1))) {
            MovieInformationActivity activity = open(story, "u", "", 1, 1);
            assertEquals(story == null ? "" : story, activity.binding.storyText.getText().toString());
            assertEquals(View.GONE, activity.binding.moreButton.getVisibility());
        }
        MovieInformationActivity activity = open(STORY, "u", "", 1, 1);
        assertEquals(STORY.substring(0, 300), activity.binding.storyText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.moreButton.getVisibility());

        // More restores the full 301 characters and then hides itself.
        activity.binding.moreButton.performClick();
        assertEquals(STORY, activity.binding.storyText.getText().toString());
        assertEquals(View.GONE, activity.binding.moreButton.getVisibility());
    }

    @Test
    public void bannerOnlyWithBannerUnit() {
        // With no adConfig, the banner container stays empty.
        assertEquals(0, open("s", "u", "", 1, 1).binding.adContainer.getChildCount());

        AppGlobals.adConfig = new AdConfig("banner", null, null, null);
        MovieInformationActivity activity = open("s", "u", "", 1, 1);
        assertTrue(activity.binding.adContainer.getChildAt(0) instanceof AdView);
        assertTrue(adRequested("banner"));
    }

    @Test
    public void watchWithServersOpensServersScreenOnceWatchAdFails() {
        AppGlobals.adConfig = new AdConfig(null, "watch", null, null);
        MovieInformationActivity activity = open("s", "u", "2.mp4", 1, 1);
        // The spinner shows at once, but nothing opens until the looper runs; then the watch ad is
        // requested and the servers screen opens with the movie, since server 2 is set.
        activity.watchMovie(null);
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adRequested("watch"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieServersActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2.mp4", ((Movie) started.getSerializableExtra("movie")).getServer2Url());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void qualityDialogSwapsSmallForMediumFileBelowTopQuality() {
        // Each row is {videoUrl, item, expected URL}: movies.mp4 with item 2 gives moviem.mp4,
        // item 0 keeps movies.mp4, and movie.mp4 with item 1 stays as it is because it has no s
        // before .mp4.
        String[][] cases = {{"movies.mp4", "2", "moviem.mp4"},
                {"movies.mp4", "0", "movies.mp4"},
                {"movie.mp4", "1", "movie.mp4"}};
        MovieInformationActivity activity = null;
        String opened = null;
        for (String[] c : cases) {
            // A new screen opens only when the URL changes, so the first two rows share one screen
            // and reopen its dialog.
            if (!c[0].equals(opened)) activity = open("s", opened = c[0], "", 1, 1);
            activity.watchMovie(null);
            assertEquals(c[2], chooseQuality(activity, Integer.parseInt(c[1])).intent.getStringExtra("videoUrl"));
        }
    }

    @Test
    public void cancelledQualityDialogHidesSpinner() {
        MovieInformationActivity activity = open("s", "u", "", 1, 1);
        activity.watchMovie(null);
        // Cancelling the dialog must hide the spinner that watchMovie showed.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void spinnerTapAsksToWait() {
        MovieInformationActivity activity = open("s", "u", "", 1, 1);
        activity.binding.progressBar.performClick();
        assertEquals("جاري التحميل من فضلك انتظر...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upAndBackClose() {
        MovieInformationActivity activity = open("s", "u", "", 1, 1);
        // Up finishes the screen at once; Back, with an exit unit set, also finishes it and
        // requests that ad.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        AppGlobals.adConfig = new AdConfig(null, null, "exit", null);
        activity = open("s", "u", "", 1, 1);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(adRequested("exit"));
    }
}
