/*
 * Drives Robolectric through the movie information screen and the offline player screen, each
 * built from an intent with a sample extra. It writes a PNG of each window's drawing to the target
 * folder. Native graphics mode makes the drawing produce real pixels.
 */
package com.app.rom.ani.myanrom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.app.rom.ani.myanrom.activities.MovieInformationActivity;
import com.app.rom.ani.myanrom.activities.OfflineExoplayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import anime.app.base.core.shared.models.Download;
import anime.app.base.core.shared.models.Movie;

/** The start: opens the screens with a sample movie and download and saves a PNG of each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws IOException {
        // Only the first URL is set and the other servers are empty; age 2 and status 1 pick the
        // 13-plus and completed labels.
        Movie movie = new Movie("Sample Movie", "A sample story of a movie.", "https://example.com/movies.mp4",
                "", "", "", "", "", 2, 1);
        Intent details = new Intent(RuntimeEnvironment.getApplication(), MovieInformationActivity.class)
                .putExtra("movie", movie);
        save(Robolectric.buildActivity(MovieInformationActivity.class, details).setup().get(), "movie-information.png");

        // No sample.mp4 is created, so the player fails to open it and the spinner stays visible
        // in the picture.
        Intent player = new Intent(RuntimeEnvironment.getApplication(), OfflineExoplayerActivity.class)
                .putExtra("download", new Download("sample.mp4"));
        save(Robolectric.buildActivity(OfflineExoplayerActivity.class, player).setup().get(), "offline-player.png");
    }

    private static void save(Activity activity, String name) throws IOException {
        // Runs work posted to the main looper, such as the player's state callbacks, before the
        // window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder does not exist,
        // FileOutputStream throws.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
