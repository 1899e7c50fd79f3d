/*
 * An immutable product message with 14 known fields plus the raw bytes of any unknown fields,
 * built on the same base as Placement. equals and hashCode compare values, including the unknown
 * bytes. The hash is cached after its first computation. toString lists only the fields that are
 * present. The constructor enforces nothing itself.
 */
package ads.content;

/**
 * productId is required; the other fields are optional.
 */
public final class Product extends BaseMessage {
    /**
     * One shared adapter instance, handed to the base class by every constructor call.
     */
    public static final ProductAdapter ADAPTER = new ProductAdapter();

    public final String productId;
    public final Integer quantity;
    public final Double price;
    public final String currency;
    public final String storeFront;
    public final String brandName;
    public final String brandList;
    public final String categories;
    public final Integer sku;
    public final Long createdAt;
    public final String rtbProductId;
    public final String creativeId;
    public final String dealCode;
    public final String preferred;

    /**
     * No field is null-checked here, and there are no list fields to copy.
     */
    public Product(String productId, Integer quantity, Double price, String currency, String storeFront, String brandName, String brandList, String categories, Integer sku, Long createdAt, String rtbProductId, String creativeId, String dealCode, String preferred, ByteString unknownFields) {
        // The base class keeps the adapter and the unknown-field bytes, which unknownFields()
        // returns.
        super(ADAPTER, unknownFields);
        this.productId = productId;
        this.quantity = quantity;
        this.price = price;
        this.currency = currency;
        this.storeFront = storeFront;
        this.brandName = brandName;
        this.brandList = brandList;
        this.categories = categories;
        this.sku = sku;
        this.createdAt = createdAt;
        this.rtbProductId = rtbProductId;
        this.creativeId = creativeId;
        this.dealCode = dealCode;
        this.preferred = preferred;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut that skips the field-by-field comparison.
        if (o == this) {
            return true;
        }
        // Also returns false for null, since instanceof is false for null.
        if (!(o instanceof Product)) {
            return false;
        }
        Product other = (Product) o;
        // The unknown bytes are compared first, so differing unknown bytes make two products
        // unequal. price is compared through Double.equals, so two NaN prices are equal while 0.0
        // and -0.0 are not.
        return unknownFields().equals(other.unknownFields())
                && RecordSupport.equal(this.productId, other.productId)
                && RecordSupport.equal(this.quantity, other.quantity)
                && RecordSupport.equal(this.price, other.price)
                && RecordSupport.equal(this.currency, other.currency)
                && RecordSupport.equal(this.storeFront, other.storeFront)
                && RecordSupport.equal(this.brandName, other.brandName)
                && RecordSupport.equal(this.brandList, other.brandList)
                && RecordSupport.equal(this.categories, other.categories)
                && RecordSupport.equal(this.sku, other.sku)
                && RecordSupport.equal(this.createdAt, other.createdAt)
                && RecordSupport.equal(this.rtbProductId, other.rtbProductId)
                && RecordSupport.equal(this.creativeId, other.creativeId)
                && RecordSupport.equal(this.dealCode, other.dealCode)
                && RecordSupport.equal(this.preferred, other.preferred);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not yet computed, so a hash that really is 0 is
        // recomputed on every call.
        int result = this.cachedHashCode;
        if (result == 0) {
            // The unknown bytes seed the hash, matching equals, which also compares them.
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + its hash, and null adds 0. For example, a seed
            // of 0, a productId hash of 3 and a quantity of 2 give 3 * 37 + 2 = 113. Overflow
            // wraps silently.
            result = result * 37 + (this.productId != null ? this.productId.hashCode() : 0);
            result = result * 37 + (this.quantity != null ? this.quantity.hashCode() : 0);
            // Double.hashCode works from the bit pattern, which keeps the hash consistent with
            // Double.equals in equals.
            result = result * 37 + (this.price != null ? this.price.hashCode() : 0);
            result = result * 37 + (this.currency != null ? this.currency.hashCode() : 0);
            result = result * 37 + (this.storeFront != null ? this.storeFront.hashCode() : 0);
            result = result * 37 + (this.brandName != null ? this.brandName.hashCode() : 0);
            result = result * 37 + (this.brandList != null ? this.brandList.hashCode() : 0);
            result = result * 37 + (this.categories != null ? this.categories.hashCode() : 0);
            result = result * 37 + (this.sku != null ? this.sku.hashCode() : 0);
            result = result * 37 + (this.createdAt != null ? this.createdAt.hashCode() : 0);
            result = result * 37 + (this.rtbProductId != null ? this.rtbProductId.hashCode() : 0);
            result = result * 37 + (this.creativeId != null ? this.creativeId.hashCode() : 0);
            result = result * 37 + (this.dealCode != null ? this.dealCode.hashCode() : 0);
            result = result * 37 + (this.preferred != null ? this.preferred.hashCode() : 0);
            // Stored unsynchronized; callers that race may each compute the same value.
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", which the final replace turns into
        // the opening brace.
        StringBuilder builder = new StringBuilder();
        if (this.productId != null) builder.append(", productId=").append(this.productId);
        if (this.quantity != null) builder.append(", quantity=").append(this.quantity);
        if (this.price != null) builder.append(", price=").append(this.price);
        if (this.currency != null) builder.append(", currency=").append(this.currency);
        if (this.storeFront != null) builder.append(", storeFront=").append(this.storeFront);
        if (this.brandName != null) builder.append(", brandName=").append(this.brandName);
        if (this.brandList != null) builder.append(", brandList=").append(this.brandList);
        if (this.categories != null) builder.append(", categories=").append(this.categories);
        if (this.sku != null) builder.append(", sku=").append(this.sku);
        if (this.createdAt != null) builder.append(", createdAt=").append(this.createdAt);
        if (this.rtbProductId != null) builder.append(", rtbProductId=").append(this.rtbProductId);
        if (this.creativeId != null) builder.append(", creativeId=").append(this.creativeId);
        if (this.dealCode != null) builder.append(", dealCode=").append(this.dealCode);
        if (this.preferred != null) builder.append(", preferred=").append(this.preferred);
        // Replaces the leading ", " with "Product{"; for example, productId "p1" with quantity 2
        // gives "Product{productId=p1, quantity=2}". With no fields set, the result is
        // "Product{}".
        return builder.replace(0, 2, "Product{").append('}').toString();
    }
}
