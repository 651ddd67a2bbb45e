/*
 * Holds the playback State values; Paused is the only one.
 */
package com.mivorio.dev660614.app720583;

final class AudioPlayback {
    enum State {
        Paused
    }
}
