package uc.ucplayer.common;

public interface MediaSink {
    boolean configure(int sampleRate, int channelCount, int bitsPerSample, double volume, int frameRate);

    void close();

    int getStatus();

    /**
     * The data passed is the first size bytes of the array; timeMs is the play time it starts at.
     */
    boolean write(byte[] buffer, int size, int timeMs);
}
