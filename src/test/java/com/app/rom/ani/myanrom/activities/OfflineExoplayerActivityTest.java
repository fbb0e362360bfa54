/*
 * Drives the offline player screen with present or absent files in the public Downloads folder,
 * relying on SimpleExoPlayer to post buffering, ready and ended, or an error, to the main looper.
 * It checks the window flags, the spinner, the full-screen toggle across rotation, the online
 * subclass reading videoUrl, and that clearing the view model silences its player.
 */
package com.app.rom.ani.myanrom.activities;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.app.rom.ani.myanrom.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;

import anime.app.base.core.shared.models.Download;
import anime.app.base.core.shared.viewmodels.OfflinePlayerViewModel;

@RunWith(RobolectricTestRunner.class)
public class OfflineExoplayerActivityTest {

    private static ActivityController<OfflineExoplayerActivity> open(String fileName) {
        // Returns the controller, not the screen, so a test can later drive a configuration
        // change.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineExoplayerActivity.class)
                .putExtra("download", new Download(fileName));
        return Robolectric.buildActivity(OfflineExoplayerActivity.class, intent).setup();
    }

    private static File downloaded(String fileName) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        // The non-short-circuit | runs createNewFile even when mkdirs makes the folder; the check
        // fails only if both the folder and the file already exist.
        assertTrue(file.getParentFile().mkdirs() | file.createNewFile());
        return file;
    }

    private static int icon(OfflineExoplayerActivity activity) {
        // Reads which drawable resource the button's current image was created from.
        return shadowOf(activity.binding.fullScreenButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsDownloadedFileFullScreenWithSpinnerUntilReady() throws IOException {
        // The file is empty, so the player reaches ready, which hides the spinner, and then ended,
        // because the first read returns -1.
        downloaded("ep1.mp4");
        OfflineExoplayerActivity activity = open("ep1.mp4").get();

        int flags = FLAG_KEEP_SCREEN_ON | FLAG_FULLSCREEN;
        // Masks out the other window flags so only keep-screen-on and full-screen are compared.
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(R.drawable.open_full_screen, icon(activity));

        // Opening a missing file throws, so the player reports an error, the spinner stays, and
        // the screen logs onPlayerError under its class name.
        activity = open("missing.mp4").get();
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("OfflineExoplayerActivity").stream().anyMatch(log -> log.msg.equals("onPlayerError")));
    }

    @Test
    public void fullScreenButtonAndRotationSwapIcon() {
        ActivityController<OfflineExoplayerActivity> controller = open("missing.mp4");
        OfflineExoplayerActivity activity = controller.get();
        // A missing file is enough here, since only the button and orientation matter; the first
        // click asks for landscape and shows the exit icon.
        activity.binding.fullScreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.exit_full_screen, icon(activity));

        RuntimeEnvironment.setQualifiers("+land");
        // After rotating to landscape the exit icon still shows, and the next click asks for
        // portrait and restores the open icon.
        controller.configurationChange();
        assertEquals(R.drawable.exit_full_screen, icon(activity));

        activity.binding.fullScreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.open_full_screen, icon(activity));
    }

    @Test
    public void onlinePlayerPlaysVideoUrlAndBackReturns() throws IOException {
        // A file: URI has a scheme, so the player opens it through URL.openStream, the path used
        // for online video.
        String url = downloaded("online.mp4").toURI().toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoplayerMoviesActivity.class)
                .putExtra("videoUrl", url);
        ExoplayerMoviesActivity activity = Robolectric.buildActivity(ExoplayerMoviesActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back leaves no OK result; in the servers screen's tests, that is what asks for the
        // servers ad.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void clearedViewModelReleasesItsPlayer() {
        ViewModelStore store = new ViewModelStore();
        SimpleExoPlayer player = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(OfflinePlayerViewModel.class).createPlayer("/missing.mp4");
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                fail("released player reported " + error);
            }
        });
        // Clearing the store calls onCleared, whose release drops the queued prepare and the
        // listener, so idling must not report the missing file.
        store.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
