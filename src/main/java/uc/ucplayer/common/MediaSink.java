package uc.ucplayer.common;

public interface MediaSink {
    boolean configure(int channelCount, int sampleRate, int bitsPerSample, double bitrate, int flags);

    void close();

    int getStatus();

    /**
     * The data passed is the range of the array from start, length bytes long.
     */
    boolean write(byte[] rawMetaMessages, int start, int length);
}
