package ads.content;

import java.io.IOException;

public final class MessageAdapter extends FieldAdapter<PushList> {
  public MessageAdapter() {
    super(3, PushList.class);
  }

  /**
   * Size is the tag-1 push records plus the stored unknown-field bytes, which encode writes back
   * unchanged.
   */
  @Override public int encodedSize(PushList value) {
    int size = PushRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pushes);
    return value.unknownFields().size() + size;
  }

  @Override public PushList decode(FieldReader reader) {
    CopyOnWriteList<PushRecord> pushes = Lists.newCopyOnWriteList();
    DataBuffer unknownBuffer = null;
    FieldWriter unknownWriter = null;
    // The value from beginMessage is handed back to endMessage once nextTag returns -1.
    long limit = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) {
        break;
      }

      if(tag == 1) {
        pushes.add((PushRecord) PushRecord.ADAPTER.decode(reader));
        continue;
      }

      // Unknown fields are re-encoded so they survive a round trip.
      int encoding = reader.fieldEncoding;
      Object value = FieldEncodings.adapterFor(encoding).decode(reader);
      // The buffer is created only when the first unknown field arrives, so a message without any
      // keeps ByteString.EMPTY.
      if(unknownWriter == null) {
        unknownBuffer = new DataBuffer();
        unknownWriter = new FieldWriter(unknownBuffer);
      }

      try {
        // the adapter call does not declare IOException
        if(false) {
          throw (IOException) null;
        }
        FieldEncodings.adapterFor(encoding).encodeWithTag(unknownWriter, tag, value);
        continue;
      }
      catch(IOException e) {
      }

      // Reached only when re-encoding into the in-memory buffer throws IOException.
      throw new AssertionError();
    }

    reader.endMessage(limit);
    return new PushList(pushes, unknownBuffer != null ? new ByteString(unknownBuffer.clone().readByteArray()) : ByteString.EMPTY);
  }

  @Override public void encode(FieldWriter writer, PushList value) {
    PushRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pushes);
    writer.sink.write(value.unknownFields());
  }
}
