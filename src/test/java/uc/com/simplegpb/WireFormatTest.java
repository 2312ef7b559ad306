/*
 * Round-trips the generated message classes through their byte encoding. A negative int32 field is
 * encoded and parsed back. A category page holding two nested video entries parses back with its
 * field values and entry order intact, and re-encodes to the same bytes. Buffers cut one byte
 * short fail with InvalidProtocolBufferException.
 */
package uc.com.simplegpb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

import uc.ucplayer.common.ConfigMessage;
import uc.ucplayer.common.VideoCategory;
import uc.ucplayer.common.VideoItemInfo;

public class WireFormatTest {

    @Test
    public void negativeInt32TakesTenBytesAndReadsBack() throws Exception {
        byte[] bytes = VideoItemInfo.newBuilder().setTYPE(-1).build().toByteArray();

        // One key byte plus ten varint bytes: a negative int32 is sign-extended to 64 bits, and 64
        // bits at 7 per byte need 10 bytes.
        assertEquals(1 + 10, bytes.length);
        assertEquals(-1, VideoItemInfo.parseFrom(bytes).getTYPE());
    }

    @Test
    public void nestedMessageListReadsBackInOrder() throws Exception {
        VideoCategory page = VideoCategory.newBuilder()
                .setCATAID(12).setPAGE(1).setTOTALPAGE(3)
                .addVIDEO(VideoItemInfo.newBuilder().setVID("v1").setTITLE("第一集").setDURATION(1500))
                .addVIDEO(VideoItemInfo.newBuilder().setVID("v2").setPAGEURL("http://p/2").setCOPYRIGHTURL("http://c/2"))
                .build();
        byte[] bytes = page.toByteArray();

        VideoCategory back = VideoCategory.parseFrom(bytes);

        assertEquals(12, back.getCATAID());
        assertEquals(3, back.getTOTALPAGE());
        assertEquals(2, back.getVIDEOCount());
        assertEquals("第一集", back.getVIDEO(0).getTITLE());
        assertEquals(1500, back.getVIDEO(0).getDURATION());
        assertEquals("http://c/2", back.getVIDEO(1).getCOPYRIGHTURL());
        // Equal bytes after re-encoding show that parsing kept every set field and the order of
        // both VIDEO entries; a dropped or swapped field would change the bytes.
        assertArrayEquals(bytes, back.toByteArray());
    }

    @Test
    public void lengthRunningPastTheBufferIsRejected() throws Exception {
        byte[] slogan = ConfigMessage.newBuilder().setSLOGAN("slogan").build().toByteArray();
        byte[] page = VideoCategory.newBuilder()
                .addVIDEO(VideoItemInfo.newBuilder().setVID("v1")).build().toByteArray();

        // Dropping the final byte leaves a declared length reaching one byte past the end of the
        // buffer, which parseFrom must refuse rather than read short.
        assertThrows(InvalidProtocolBufferException.class,
                () -> ConfigMessage.parseFrom(Arrays.copyOf(slogan, slogan.length - 1)));
        assertThrows(InvalidProtocolBufferException.class,
                () -> VideoCategory.parseFrom(Arrays.copyOf(page, page.length - 1)));
    }
}
