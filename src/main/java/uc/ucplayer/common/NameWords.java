/*
 * Holds a message with a name string (field 1) and a list of word strings (field 2). It computes
 * its encoded size and writes itself in protobuf form, while the builder fills the package-private
 * fields.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class NameWords extends Message {
  public static final int NAME_FIELD_NUMBER = 1;
  public static final int WORD_FIELD_NUMBER = 2;
  boolean nameSet;
  String name = "";
  /**
   * Starts as the immutable empty list.
   */
  List words = Collections.emptyList();
  private int sizeCache = -1;

  NameWords() {
  }

  public static NamedWordListBuilder newBuilder() {
    return NamedWordListBuilder.create();
  }

  public static NamedWordListBuilder newBuilder(NameWords nameWords) {
    return newBuilder().mergeFrom(nameWords);
  }

  public static NameWords parseFrom(CodedInputStream codedInputStream) throws IOException {
    return newBuilder().mergeFrom(codedInputStream).build();
  }

  public static NameWords parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
    return (NameWords) newBuilder().mergeFrom(bArr).build();
  }

  public String getNAME() {
    return this.name;
  }

  @Override
  public int getSerializedSize() {
    int i = this.sizeCache;
    if (i != -1) {
      return i;
    }
    int computeStringSize = hasNAME() ? CodedOutputStream.computeStringSize(1, getNAME()) + 0 : 0;
    Iterator it = getWORDList().iterator();
    int i2 = 0;
    while (it.hasNext()) {
      i2 += CodedOutputStream.computeStringSizeNoTag((String) it.next());
    }
    // Each word is written with its own one-byte tag, so one byte per word is added to the
    // tag-less sizes. Example: name "x" costs 3 bytes, and words "ab" and "c" cost 3 + 2 plus 2
    // tag bytes, 10 in all. The total is then cached.
    int size = (computeStringSize + i2) + (getWORDList().size() * 1);
    this.sizeCache = size;
    return size;
  }

  public String getWORD(int i) {
    return (String) this.words.get(i);
  }

  public int getWORDCount() {
    return this.words.size();
  }

  public List getWORDList() {
    return this.words;
  }

  public boolean hasNAME() {
    return this.nameSet;
  }

  @Override
  public final boolean isInitialized() {
    // name is required: the message counts as initialized only once a name has been set.
    return this.nameSet;
  }

  public NamedWordListBuilder toBuilder() {
    return newBuilder(this);
  }

  @Override
  public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
    getSerializedSize();
    if (hasNAME()) {
      codedOutputStream.writeString(1, getNAME());
    }
    Iterator it = getWORDList().iterator();
    while (it.hasNext()) {
      // Words are written as one entry each, not packed, in list order.
      codedOutputStream.writeString(2, (String) it.next());
    }
  }
}
