/*
 * Builds one VideoPic message, holding a video id string and picture bytes, from setters, from
 * another VideoPic or from a protobuf stream. build() returns the message and drops it, so the
 * builder serves only once.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.ByteString;
import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class VideoPicBuilder extends Message.Builder {
  private VideoPic message;

  private VideoPicBuilder() {
  }

  static VideoPicBuilder create() {
    VideoPicBuilder videoPicBuilder = new VideoPicBuilder();
    videoPicBuilder.message = new VideoPic();
    return videoPicBuilder;
  }

  @Override
  public VideoPic build() {
    if (this.message != null && !isInitialized()) {
      throw new RuntimeException("builder has not initialized");
    }
    VideoPic videoPic = this.message;
    // Any later call throws NullPointerException because message is null, and that includes
    // another build().
    this.message = null;
    return videoPic;
  }

  public ByteString getPIC() {
    return this.message.getPIC();
  }

  public String getVID() {
    return this.message.getVID();
  }

  public boolean hasPIC() {
    return this.message.hasPIC();
  }

  public boolean hasVID() {
    return this.message.hasVID();
  }

  @Override
  public boolean isInitialized() {
    return this.message.isInitialized();
  }

  @Override
  public VideoPicBuilder mergeFrom(CodedInputStream codedInputStream) throws IOException {
    int readTag;
    do {
      readTag = codedInputStream.readTag();
      switch (readTag) {
        case 0:
          return this;
        // Tag 10 is field 1 as a length-delimited string (1*8 + 2), and tag 18 is field 2 as bytes
        // (2*8 + 2). A repeated field overwrites the earlier value. Any other tag throws, so
        // unknown fields are not skipped.
        case 10:
          setVID(codedInputStream.readString());
          break;
        case 18:
          setPIC(codedInputStream.readBytes());
          break;
        default:
          throw new InvalidProtocolBufferException("tag is : " + readTag);
      }
    } while (readTag != 0);
    return this;
  }

  public VideoPicBuilder mergeFrom(VideoPic videoPic) {
    // Only fields set in the source are copied; unset ones keep this builder's values.
    if (videoPic.hasVID()) {
      setVID(videoPic.getVID());
    }
    if (videoPic.hasPIC()) {
      setPIC(videoPic.getPIC());
    }
    return this;
  }

  public VideoPicBuilder setPIC(ByteString byteString) {
    // Both setters reject null, so a set flag always comes with a value.
    if (byteString == null) {
      throw new NullPointerException();
    }
    this.message.picSet = true;
    this.message.pic = byteString;
    return this;
  }

  public VideoPicBuilder setVID(String str) {
    if (str == null) {
      throw new NullPointerException();
    }
    this.message.vidSet = true;
    this.message.vid = str;
    return this;
  }
}
