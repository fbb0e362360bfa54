// Stand-in for ExoPlayer (not served here): a type the listener names; the stand-in never sends one.
package com.google.android.exoplayer2;

/**
 * Holds no speed or pitch, unlike ExoPlayer's.
 */
public final class PlaybackParameters {
}
