package uc.ucplayer.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigMessageTest {

    /** The slogan reply, read the way UcplayerMain.GetSlogan reads it. */
    @Test
    public void sloganReplyReadsBackAfterItsEnvelope() throws Exception {
        byte[] reply = ConfigMessage.newBuilder()
                .addMETAMSG(CommandResponse.newBuilder().setCMD("getslogan").setRESULT(0))
                .setSLOGAN("看视频 就用它\n在线点播")
                .build().toByteArray();

        ConfigMessage configMessage = ConfigMessage.parseFrom(reply);

        assertEquals("getslogan", configMessage.getMETAMSG(0).getCMD());
        assertEquals("看视频 就用它\n在线点播", configMessage.getSLOGAN());
    }
}
