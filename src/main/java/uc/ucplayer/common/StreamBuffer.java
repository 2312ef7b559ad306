/*
 * Pairs a RingBuffer source with its own 100000-byte array and read and write positions, all
 * starting at 0.
 */
package uc.ucplayer.common;

class StreamBuffer
{
    final RingBuffer source;
    int readPos;
    int writePos;
    byte[] buffer;
    StreamBuffer(RingBuffer ringBuffer)
    {
        source = ringBuffer;
        buffer = new byte[100000];
    }
}
