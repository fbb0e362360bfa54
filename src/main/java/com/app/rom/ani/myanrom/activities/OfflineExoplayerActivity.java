/*
 * Plays a downloaded video file full screen, using the Download passed under "download". onCreate
 * keeps the screen on, drops the title and sets full-screen flags before setContentView, then
 * reads the extra, which builds the player. initPlayer gets the player from an
 * OfflinePlayerViewModel for the file path in the public Downloads folder, attaches it to the view
 * and listens for state changes to toggle the spinner. The full-screen button flips the requested
 * orientation, and the icon is resynced on creation and on each configuration change.
 */
package com.app.rom.ani.myanrom.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.app.rom.ani.myanrom.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import anime.app.base.core.shared.databinding.OfflineExoplayerBinding;
import anime.app.base.core.shared.models.Download;
import anime.app.base.core.shared.viewmodels.OfflinePlayerViewModel;

import java.io.File;

public class OfflineExoplayerActivity extends AppCompatActivity {

    OfflineExoplayerBinding binding;

    Download download;

    SimpleExoPlayer player;

    private OfflinePlayerViewModel viewModel;

    private final String tag = OfflineExoplayerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_exoplayer);

        // Must follow setContentView, because initPlayer attaches the player to
        // binding.playerView.
        readDownloadExtra();

        // Sets the icon to match the orientation the activity starts in.
        updateFullScreenIcon();
    }

    private void readDownloadExtra() {

        // The path and the player are built from this object, so it must be set before initPlayer.
        download = (Download) getIntent().getSerializableExtra("download");

        initPlayer();

    }

    private void initPlayer() {

        // The player comes from the activity-scoped ViewModel. This screen only attaches it to the
        // view and listens to it.
        viewModel = ViewModelProviders.of(this).get(OfflinePlayerViewModel.class);

        player = viewModel.createPlayer(mediaPath());
        binding.playerView.setPlayer(player);


        // Each callback logs its name. Only onPlayerStateChanged also changes the UI.
        player.addListener(new Player.EventListener() {

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.d(tag, "onPlaybackParametersChanged");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.d(tag, "onLoadingChanged");
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.d(tag, "onPositionDiscontinuity");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.d(tag, "onPlayerError");
            }

            @Override
            public void onSeekProcessed() {
                Log.d(tag, "onSeekProcessed");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.d(tag, "onPlayerStateChanged");

                // The spinner shows only while playback is wanted but not yet ready or ended. When
                // paused, it keeps its last visibility.
                if (playWhenReady && (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED))
                    binding.progressBar.setVisibility(View.GONE);
                else if (playWhenReady)
                    binding.progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.d(tag, "onRepeatModeChanged");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Log.d(tag, "onShuffleModeEnabledChanged");
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Log.d(tag, "onTimelineChanged");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.d(tag, "onTracksChanged");
            }
        });

    }

    /**
     * The media this screen plays. The path is the public Downloads directory joined with the
     * stored file name. For example, "ep1.mp4" becomes "<Downloads>/ep1.mp4".
     */
    String mediaPath() {
        // Reads the download field, so it gives a usable path only after readDownloadExtra has set
        // it.
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + download.getFileName();
    }

    public void fullScreen(View view) {
        // Portrait forces landscape and shows the exit icon. Otherwise it forces portrait with the
        // open icon. A fixed requested orientation stops device rotation from changing it
        // afterwards.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.binding.fullScreenButton.setImageDrawable(this.getResources()
                    .getDrawable(R.drawable.exit_full_screen));

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.binding.fullScreenButton.setImageDrawable(this.getResources()
                    .getDrawable(R.drawable.open_full_screen));
        }
    }

    private void updateFullScreenIcon() {

        // Portrait shows the open icon and any other orientation shows the exit icon, matching
        // what a tap on fullScreen would do next.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.fullScreenButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.open_full_screen));
        } else {
            binding.fullScreenButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.exit_full_screen));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity handles the change itself. Otherwise the
        // activity is recreated, and onCreate sets the icon.
        updateFullScreenIcon();
    }
}
