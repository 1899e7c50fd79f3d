/*
 * Serializes Product records as tagged fields and parses them back: encodedSize predicts the byte
 * count, encode writes the fields, and decode reads tags until the message ends. Tags 1 to 14 map
 * to fixed Product fields. The productId at tag 1 is required, and every other field is written
 * only when non-null. Tags the decoder does not know are re-encoded into a side buffer and kept as
 * the Product's unknown fields. Encode then appends them unchanged, so they survive a
 * decode-encode round trip.
 */
package ads.content;

import java.io.IOException;

public final class ProductAdapter extends FieldAdapter {
  public ProductAdapter() {
    super(3, Product.class);
  }
  
  @Override
  public final int encodedSize(Object obj) {
    Product product = (Product)obj;
    // The sum must match what encode writes: productId is always counted, each optional field adds
    // its tagged size only when non-null, and unknown fields add their raw length. For example, a
    // Product with only productId and price set adds just the tag 1 and tag 3 terms plus the
    // unknown bytes.
    return FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(1, product.productId) + ((product.quantity != null) ? FieldAdapter.INT_ADAPTER.encodedSizeWithTag(2, product.quantity) : 0) + ((product.price != null) ? FieldAdapter.DOUBLE_ADAPTER.encodedSizeWithTag(3, product.price) : 0) + ((product.currency != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(4, product.currency) : 0) + ((product.storeFront != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(5, product.storeFront) : 0) + ((product.brandName != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(6, product.brandName) : 0) + ((product.brandList != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(7, product.brandList) : 0) + ((product.categories != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(8, product.categories) : 0) + ((product.sku != null) ? FieldAdapter.INT_ADAPTER.encodedSizeWithTag(9, product.sku) : 0) + ((product.createdAt != null) ? FieldAdapter.LONG_ADAPTER.encodedSizeWithTag(10, product.createdAt) : 0) + ((product.rtbProductId != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(11, product.rtbProductId) : 0) + ((product.creativeId != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(12, product.creativeId) : 0) + ((product.dealCode != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(13, product.dealCode) : 0) + ((product.preferred != null) ? FieldAdapter.STRING_ADAPTER.encodedSizeWithTag(14, product.preferred) : 0) + product.unknownFields().size();
  }
  
  @Override
  public final Object decode(FieldReader reader) {
    // The token from beginMessage must be passed back to endMessage after the last tag is read.
    long token = reader.beginMessage();
    String productId = null;
    Integer quantity = null;
    Double price = null;
    String currency = null;
    String storeFront = null;
    String brandName = null;
    String brandList = null;
    String categories = null;
    Integer sku = null;
    Long createdAt = null;
    String rtbProductId = null;
    String creativeId = null;
    String dealCode = null;
    String preferred = null;
    DataBuffer buffer = null;
    FieldWriter writer = null;
    while (true) {
      // A tag of -1 means no fields remain; each field seen before that is either stored in its
      // local or captured as unknown.
      int tag = reader.nextTag();
      if (tag == -1)
        break; 
      switch (tag) {
        case 1: {
          // String fields are length-prefixed: the length is read first, then that many bytes are
          // decoded as UTF-8.
          long length = reader.readLength();
          productId = reader.source.readUtf8(length);
          continue;
        }
        case 2:
          // quantity and sku are 32-bit varints, matching the INT_ADAPTER used on encode.
          quantity = reader.readInt32();
          continue;
        case 3:
          // Price arrives as a raw 64-bit pattern and is reinterpreted as a double.
          price = Double.longBitsToDouble(reader.readFixed64());
          continue;
        case 4: {
          long length = reader.readLength();
          currency = reader.source.readUtf8(length);
          continue;
        }
        case 5: {
          long length = reader.readLength();
          storeFront = reader.source.readUtf8(length);
          continue;
        }
        case 6: {
          long length = reader.readLength();
          brandName = reader.source.readUtf8(length);
          continue;
        }
        case 7: {
          long length = reader.readLength();
          brandList = reader.source.readUtf8(length);
          continue;
        }
        case 8: {
          long length = reader.readLength();
          categories = reader.source.readUtf8(length);
          continue;
        }
        case 9:
          sku = reader.readInt32();
          continue;
        case 10:
          // createdAt is a 64-bit varint, matching the LONG_ADAPTER on encode.
          createdAt = reader.readInt64();
          continue;
        case 11: {
          long length = reader.readLength();
          rtbProductId = reader.source.readUtf8(length);
          continue;
        }
        case 12: {
          long length = reader.readLength();
          creativeId = reader.source.readUtf8(length);
          continue;
        }
        case 13: {
          long length = reader.readLength();
          dealCode = reader.source.readUtf8(length);
          continue;
        }
        case 14: {
          long length = reader.readLength();
          preferred = reader.source.readUtf8(length);
          continue;
        }
        default:
          // Unrecognised tags are decoded with the adapter for their field encoding and written
          // back with the same tag, so their content is preserved. The buffer and writer are
          // created only on the first unknown tag and stay null when none occur.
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
    // productId is the only required field, so the Product is built only when it was seen. Its
    // unknown fields come from a clone of the buffer, or are empty when no unknown tag appeared.
    if (productId != null) {
      ByteString unknownFields;
      if (buffer != null) {
        buffer = buffer.clone();
        unknownFields = new ByteString(buffer.readByteArray());
      } else {
        unknownFields = ByteString.EMPTY;
      } 
      return new Product(productId, quantity, price, currency, storeFront, brandName, brandList, categories, sku, createdAt, rtbProductId, creativeId, dealCode, preferred, unknownFields);
    } 
    // A missing productId is handed to reportMissing, and the throw after it means decode never
    // returns normally without one.
    RequiredFields.reportMissing(productId, "productId");
    throw null;
  }
  
  @Override
  public final void encode(FieldWriter writer, Object obj) {
    Product product = (Product)obj;
    // productId is written unconditionally because decode rejects a Product without it.
    FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 1, product.productId);
    if (product.quantity != null)
      FieldAdapter.INT_ADAPTER.encodeWithTag(writer, 2, product.quantity); 
    if (product.price != null)
      FieldAdapter.DOUBLE_ADAPTER.encodeWithTag(writer, 3, product.price); 
    if (product.currency != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 4, product.currency); 
    if (product.storeFront != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 5, product.storeFront); 
    if (product.brandName != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 6, product.brandName); 
    if (product.brandList != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 7, product.brandList); 
    if (product.categories != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 8, product.categories); 
    if (product.sku != null)
      FieldAdapter.INT_ADAPTER.encodeWithTag(writer, 9, product.sku); 
    if (product.createdAt != null)
      FieldAdapter.LONG_ADAPTER.encodeWithTag(writer, 10, product.createdAt); 
    if (product.rtbProductId != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 11, product.rtbProductId); 
    if (product.creativeId != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 12, product.creativeId); 
    if (product.dealCode != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 13, product.dealCode); 
    if (product.preferred != null)
      FieldAdapter.STRING_ADAPTER.encodeWithTag(writer, 14, product.preferred); 
    // Unknown fields go last as raw bytes, already tag-encoded when they were captured during
    // decode.
    ByteString unknownFields = product.unknownFields();
    writer.sink.write(unknownFields);
  }
}
