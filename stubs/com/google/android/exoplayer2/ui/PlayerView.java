// Stand-in for ExoPlayer's UI (not served here): the view a player would render into. It
// renders nothing; it only holds the player it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        // Only stored; ExoPlayer's PlayerView would render this player's video.
        this.player = player;
    }
}
