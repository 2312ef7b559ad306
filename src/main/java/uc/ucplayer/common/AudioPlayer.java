/*
 * Streams PCM audio into an Android AudioTrack and reports played positions to native code through
 * PlayVideo. configure() must run first: it works out the notification rate, period and buffer
 * sizes from the audio format, and builds the track and a new shared queue. write() pushes each
 * buffer into the track and adds one queue entry. Each periodic notification from the track
 * removes one entry and reports its time, so the queue size counts buffers not yet reported. The
 * state field decides when a paused track is refilled and restarted; pause(), clean() and write()
 * itself change it.
 */
package uc.ucplayer.common;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import uc.ucplayer.activity.PlayVideo;

public class AudioPlayer implements AudioTrack.OnPlaybackPositionUpdateListener, MediaSink {
    private static final int BITS_PER_BYTE = 8;
    private static long lastNotifyTime = 0;
    private static int lastPosition = 0;
    private static int bufferSeq = 0;
    static int notifyCount = 0;
    /**
     * Static, so all AudioPlayer instances share one queue. configure replaces it, and clean and
     * close empty it.
     */
    public static RingBuffer queue = null;
    private static int frameCounter = 0;
    private int bitDepth;
    private int bufferBytes;
    private int bytesWritten;
    private int channelCount;
    private int channelMask;
    private int encoding;
    private int frameRate;
    long lastWriteTime;
    private int notifyRate;
    private int periodBytes;
    private int periodMs = 0;
    public int pollIntervalMs;
    public int positionMs;
    private int sampleRate;
    public PlayerCommand state;
    public long totalFrames;
    private int pendingFrames = 0;
    long startTime;
    long pauseTime;
    long resumeTime;
    private double volume;
    private AudioTrack track = null;
    long[] timestamps = new long[10000];
    private long underrunCount = 0;

    @Override
    public int getStatus() {
        // Returns the number of entries still waiting for a notification, or 0 before the first
        // configure.
        return queue == null ? 0 : queue.size();
    }

    @Override
    public boolean configure(int sampleRate, final int channelCount, final int bitDepth,
                             final double volume, final int frameRate) {

        this.volume = volume;
        this.sampleRate = sampleRate;
        this.frameRate = frameRate;

        // From 1 to 9 fps the poll interval is one frame's length, for example 4 fps gives 250 ms;
        // from 10 up it stays at 100 ms. A frameRate of zero throws ArithmeticException here.
        if (this.frameRate >= 10) {
            this.pollIntervalMs = 100;
        } else {
            this.pollIntervalMs = 1000 / this.frameRate;
        }

        this.channelCount = channelCount;
        this.bitDepth = bitDepth;

        if (channelCount == 2) {
            this.channelMask = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        } else if (channelCount == 1) {
            this.channelMask = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        } else {
            this.channelMask = AudioFormat.CHANNEL_CONFIGURATION_DEFAULT;
        }

        if (bitDepth == 16) {
            this.encoding = AudioFormat.ENCODING_PCM_16BIT;
        } else {
            this.encoding = AudioFormat.ENCODING_PCM_8BIT;
        }

        // at most 10 notifications per second
        if (frameRate > 10) {
            this.notifyRate = 10;
        } else {
            this.notifyRate = frameRate;
        }

        // Example: 44100 Hz stereo 16-bit at 25 fps gives notifyRate 10, periodMs 100, periodBytes
        // 44100*2*2/10 = 17640 and bufferBytes 176400.
        this.periodMs = 1000 / this.notifyRate;

        // bytes per notification period
        this.periodBytes = sampleRate * channelCount * (bitDepth / BITS_PER_BYTE) / this.notifyRate;

        // round an odd size up to an even one
        if (this.periodBytes % 2 == 1) {
            // Example: 22050 Hz mono 8-bit with notifyRate 10 gives 2205 bytes, raised to 2206.
            this.periodBytes++;
        }

        // the track buffer holds one period per notification
        this.bufferBytes = this.periodBytes * this.notifyRate;
        this.state = PlayerCommand.open;
        frameCounter = 0;
        notifyCount = 0;
        this.positionMs = 0;
        this.totalFrames = 0;
        AudioPlayer.lastNotifyTime = 0;
        underrunCount = 0;
        // The capacity is twice notifyRate, while write() stops adding entries at notifyRate.
        queue = new RingBuffer(notifyRate * 2);
        // If the constructor fails, track stays null, every write() returns false and so does
        // configure().
        try {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    channelMask, encoding, this.bufferBytes, AudioTrack.MODE_STREAM);
        } catch (Exception e) {
            e.printStackTrace();
            track = null;
        }

        if (track != null) {
            track.setPlaybackPositionUpdateListener(this);
            // The period is given in frames, bytes*8 divided by bits per frame. For the stereo
            // 16-bit example this is 17640*8/32 = 4410 frames, which is 100 ms at 44100 Hz and
            // matches periodMs.
            track.setPositionNotificationPeriod(this.periodBytes * 8
                    / (bitDepth * channelCount));
        }

        return track != null;
    }

    @Override
    public synchronized boolean write(byte[] buffer, int size, int timeMs) {
        if (track == null) {
            return false;
        }

        if (queue == null) {
            return false;
        }

        if (size == 0) {
            return false;
        }

        // While playing, a queue that already holds notifyRate entries refuses the buffer with
        // false, and the buffer is not written.
        if (queue.size() >= notifyRate) {
            if (state == PlayerCommand.playing) {
                return false;
            }
        }

        try {
            // After a resume or skip with the queue full, data goes straight into the paused
            // track. Playback restarts once a write comes back short (the track is full) or after
            // two full writes. Each such write swaps the oldest entry for a new one, keeping the
            // queue size unchanged.
            if (state == PlayerCommand.playorder || state == PlayerCommand.skip) {
                if (queue.size() >= notifyRate) {
                    // fill the paused track before playback resumes
                    synchronized (track) {
                        track.pause();
                        bytesWritten = track.write(buffer, 0, size);
                        if (bytesWritten < size || underrunCount >= 2) {
                            state = PlayerCommand.playing;

                            track.play();
                        } else {
                            underrunCount++;
                        }
                        queue.removeHead();
                        queue.add(null, 0, timeMs);
                        return true;
                    }
                }
            }

            // close() and clean() hold this instance's lock too, so the track checked above stays.
            synchronized (track) {
                if (track == null || queue == null) {
                    return true;
                }
                // When the queue is full in any state other than playing, playorder or skip, such
                // as open or pause, the buffer is dropped but true is returned. The track is
                // started only in the branch above, so after configure playback waits for
                // pause(false) or clean() to move the state there.
                if (queue.size() < notifyRate) {
                    // A queue below full means normal feeding, so the count of full writes into a
                    // paused track starts again from zero.
                    underrunCount = 0;
                    // Write data.
                    bytesWritten = track.write(buffer, 0, size);
                    queue.add(null, 0, timeMs);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Discards everything pending. The track is paused and rebuilt empty, the queue is cleared,
     * and the state becomes skip. Later writes then fill the new track and start it once the queue
     * is full again.
     */
    public synchronized void clean() {
        if (track == null || queue == null) {
            return;
        }
        synchronized (track) {
            if (track != null) {
                state = PlayerCommand.skip;
                track.pause();
                recreateTrack();
            }
        }
        synchronized (queue) {
            queue.clear();
        }
    }

    @Override
    public synchronized void close() {
        // The state becomes stop even when nothing was open. Afterwards track is null, so every
        // write returns false until configure runs again.
        state = PlayerCommand.stop;
        if (track == null || queue == null) {
            return;
        }
        synchronized (track) {
            track.stop();
            track.flush();
            track.release();
            track = null;
            queue.clear();
        }
    }

    /**
     * Replaces the track with a new, unstarted one built from the sizes stored by configure.
     * Unlike configure, an exception from the constructor reaches the caller, and track is then
     * left null.
     */
    public void recreateTrack() {
        if (track == null || queue == null) {
            return;
        }

        track.stop();
        track.flush();
        track.release();
        track = null;
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                channelMask, encoding, this.bufferBytes, AudioTrack.MODE_STREAM);
        track.setPlaybackPositionUpdateListener(this);
        track.setPositionNotificationPeriod(periodBytes * 8
                / (bitDepth * channelCount));
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
    }

    @Override
    public synchronized void onPeriodicNotification(AudioTrack track) {
        // report the position of the played period to the native side
        if (!queue.isEmpty()) {
            // Exactly one entry is used per notification, and an empty queue reports nothing. For
            // example, a head writePos of 2000 with periodMs 100 reports 2100.
            positionMs = queue.peekHead().writePos + periodMs;

            PlayVideo.getApp().native_callAudioCopy(positionMs);

            queue.removeHead();
        }
        // Records the time at which the queue drains to a single entry.
        if (1 == queue.size()) {
            lastNotifyTime = System.currentTimeMillis();
        }
    }

    /**
     * Pausing stops the track at once. Resuming only sets playorder; the track restarts inside
     * write() once the queue is full and the paused track has been filled.
     */
    public void pause(boolean pause) {
        if (pause) {
            if (track != null) {
                synchronized (track) {
                    state = PlayerCommand.pause;
                    track.pause();
                }
            }
        } else if (!pause) {
            if (track != null) {
                synchronized (track) {
                    state = PlayerCommand.playorder;
                }
            }
        }
    }
}
