/*
 * Holds the player view, loading spinner and full-screen button of the offline player layout, each
 * found once by id from the root view passed in.
 */
package anime.app.base.core.shared.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.app.rom.ani.myanrom.R;
import com.google.android.exoplayer2.ui.PlayerView;

/** Binding of layout/activity_offline_exoplayer, written by hand. */
public class OfflineExoplayerBinding {

    public final PlayerView playerView;
    public final ProgressBar progressBar;
    public final ImageButton fullScreenButton;

    public OfflineExoplayerBinding(View root) {
        // Each lookup gives null when the layout has no view with that id.
        playerView = root.findViewById(R.id.playerView);
        progressBar = root.findViewById(R.id.progressBar);
        fullScreenButton = root.findViewById(R.id.fullScreenButton);
    }
}
