/*
 * Creates the player on the first request and returns that same instance on later requests;
 * onCleared, which runs when its store is cleared, releases it.
 */
package anime.app.base.core.shared.viewmodels;

import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** Owns the player of a player screen, so that it is released only when the screen is done. */
public class OfflinePlayerViewModel extends ViewModel {

    private SimpleExoPlayer player;

    public SimpleExoPlayer createPlayer(String path) {
        // Later calls ignore path and return the existing player, so a recreated screen keeps the
        // first media.
        if (player == null) {
            player = new SimpleExoPlayer();
            player.setPlayWhenReady(true);
            player.prepare(path);
        }
        return player;
    }

    @Override
    protected void onCleared() {
        if (player != null) player.release();
    }
}
