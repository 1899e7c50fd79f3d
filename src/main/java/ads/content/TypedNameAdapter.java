/*
 * Serializes TypedName records as three tagged fields and parses them back: an ItemType code at
 * tag 1, a required name at tag 2 and an optional label at tag 3. Decoding keeps any unrecognised
 * tag as an unknown field, and also any tag-1 code outside the known ItemType values. Encode
 * appends these unknown fields after the known ones. A decoded TypedName must have both a type and
 * a name.
 */
package ads.content;

import java.io.IOException;

public final class TypedNameAdapter extends FieldAdapter {
  public TypedNameAdapter() {
    super(3, TypedName.class);
  }
  
  @Override
  public final int encodedSize(Object obj) {
    TypedName typedName = (TypedName)obj;
    // Type and name are always counted and label only when non-null, matching encode so the
    // predicted size equals the bytes written.
    return ItemType.ADAPTER.encodedSizeWithTag(1, typedName.type) + FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(2, typedName.name) + ((typedName.label != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(3, typedName.label) : 0) + typedName.unknownFields().size();
  }
  
  @Override
  public final Object decode(FieldReader reader) {
    long token = reader.beginMessage();
    ItemType itemType = null;
    String name = null;
    String label = null;
    DataBuffer buffer = null;
    FieldWriter writer = null;
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1)
        break; 
      switch (tag) {
        case 1:
          try {
            int signed = reader.readInt32();
            ItemType decoded;
            // Codes 0 to 3 map to APP, CAMPAIGN, CUSTOM and USAGES. Any other code, say 7, throws
            // UnknownEnumValueException and leaves itemType unset.
            switch (signed) {
              case 0:
                decoded = ItemType.APP;
                break;
              case 1:
                decoded = ItemType.CAMPAIGN;
                break;
              case 2:
                decoded = ItemType.CUSTOM;
                break;
              case 3:
                decoded = ItemType.USAGES;
                break;
              default:
                decoded = null;
            } 
            if (decoded == null)
              throw new UnknownEnumValueException(signed, ItemType.class); 
            itemType = decoded;
          } catch (UnknownEnumValueException e) {
            // Unknown enum values are kept as unknown fields
            long value = e.value;
            if (writer == null) {
              buffer = new DataBuffer();
              writer = new FieldWriter(buffer);
            } 
            try {
              if (false)
                throw (IOException) null;
              FieldEncodings.adapterFor(1).encodeWithTag(writer, tag, value);
            } catch (IOException iOException) {
              throw new AssertionError();
            } 
          } 
          continue;
        case 2: {
          long length = reader.readLength();
          name = reader.source.readUtf8(length);
          continue;
        }
        case 3: {
          long length = reader.readLength();
          label = reader.source.readUtf8(length);
          continue;
        }
        default:
          // Other tags are decoded by their field encoding and written back with the same tag into
          // the same unknown buffer.
          int encoding = reader.fieldEncoding;
          Object object = FieldEncodings.adapterFor(encoding).decode(reader);
          if (writer == null) {
            buffer = new DataBuffer();
            writer = new FieldWriter(buffer);
          } 
          try {
            // the adapter call does not declare IOException
            if (false)
              throw (IOException) null;
            FieldEncodings.adapterFor(encoding).encodeWithTag(writer, tag, object);
          } catch (IOException iOException) {
            throw new AssertionError();
          } 
      } 
    } 
    reader.endMessage(token);
    // Both type and name are required. If either is missing, reportMissing is told which, and the
    // throw ensures no TypedName is returned.
    if (itemType == null || name == null) {
      RequiredFields.reportMissing(itemType, "type", name, "name");
      throw null;
    } 
    ByteString unknownFields;
    if (buffer != null) {
      // Unknown fields come from a clone of the buffer, or stay empty when nothing was captured.
      buffer = buffer.clone();
      unknownFields = new ByteString(buffer.readByteArray());
    } else {
      unknownFields = ByteString.EMPTY;
    } 
    return new TypedName(itemType, name, label, unknownFields);
  }
  
  @Override
  public final void encode(FieldWriter writer, Object obj) {
    TypedName typedName = (TypedName)obj;
    ItemType.ADAPTER.encodeWithTag(writer, 1, typedName.type);
    FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 2, typedName.name);
    if (typedName.label != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 3, typedName.label); 
    ByteString unknownFields = typedName.unknownFields();
    writer.sink.write(unknownFields);
  }
}
