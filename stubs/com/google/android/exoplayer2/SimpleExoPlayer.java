// Stand-in for ExoPlayer (not served here). It renders and decodes nothing: prepare opens the
// media (a file path, or a URL with its scheme) and tells the listeners, on the main looper,
// that it is buffering and then ready (and ended, if empty), or that it failed.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Takes a string where ExoPlayer's prepare takes a MediaSource, and it reads one byte instead
     * of decoding.
     */
    public void prepare(String uri) {
        handler.post(() -> {
            setState(STATE_BUFFERING);
            try (InputStream in = Uri.parse(uri).getScheme() == null
                    ? new FileInputStream(uri) : new URL(uri).openStream()) {
                setState(STATE_READY);
                if (in.read() < 0) setState(STATE_ENDED);
            } catch (IOException e) {
                ExoPlaybackException error = new ExoPlaybackException(e);
                for (EventListener listener : new ArrayList<>(listeners)) listener.onPlayerError(error);
            }
        });
    }

    /**
     * Only cancels posted work and drops the listeners.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private void setState(int state) {
        for (EventListener listener : new ArrayList<>(listeners)) listener.onPlayerStateChanged(playWhenReady, state);
    }
}
