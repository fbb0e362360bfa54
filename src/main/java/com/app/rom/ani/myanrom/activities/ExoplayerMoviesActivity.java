/*
 * Reuses the offline player screen and changes only where its media comes from.
 */
package com.app.rom.ani.myanrom.activities;

/**
 * Plays a movie online in full screen: the offline player's screen, playing the "videoUrl" extra
 * instead of a downloaded file.
 */
public class ExoplayerMoviesActivity extends OfflineExoplayerActivity {

    @Override
    String mediaPath() {
        return getIntent().getStringExtra("videoUrl");
    }
}
