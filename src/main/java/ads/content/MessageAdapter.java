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
    int size = PushRecord.ADAPTER.adapter().encodedSizeWithTag(1, value.pushes);
    return value.unknownFields().size() + size;
  }

  @Override public PushList decode(MessageReader reader) {
    CopyOnWriteList<PushRecord> pushes = Lists.newCopyOnWriteList();
    ProtoBuffer unknownBuffer = null;
    MessageWriter unknownWriter = null;
    // The value from pushLimit is handed back to popLimit once readTag returns -1.
    long limit = reader.pushLimit();
    while(true) {
      int tag = reader.readTag();
      if(tag == -1) {
        break;
      }

      if(tag == 1) {
        pushes.add((PushRecord) PushRecord.ADAPTER.decode(reader));
        continue;
      }

      // Unknown fields are re-encoded so they survive a round trip.
      int fieldTag = reader.tag;
      Object value = AdapterRegistry.forTag(fieldTag).decode(reader);
      // The buffer is created only when the first unknown field arrives, so a message without any
      // keeps ByteSequence.EMPTY.
      if(unknownWriter == null) {
        unknownBuffer = new ProtoBuffer();
        unknownWriter = new MessageWriter(unknownBuffer);
      }

      try {
        AdapterRegistry.forTag(fieldTag).encodeWithTag(unknownWriter, tag, value);
        continue;
      }
      catch(IOException e) {
      }

      // Reached only when re-encoding into the in-memory buffer throws IOException.
      throw new AssertionError();
    }

    reader.popLimit(limit);
    return new PushList(pushes, unknownBuffer != null ? new ByteSequence(unknownBuffer.clone().readByteArray()) : ByteSequence.EMPTY);
  }

  @Override public void encode(MessageWriter writer, PushList value) throws IOException {
    PushRecord.ADAPTER.adapter().encodeWithTag(writer, 1, value.pushes);
    writer.sink.write(value.unknownFields());
  }
}
