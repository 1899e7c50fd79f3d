/*
 * Holds one user's values: every field is final and set once in the constructor, and the boxed
 * scalar fields may be null. equals, hashCode and toString walk the same fields; hashCode caches
 * its result in cachedHashCode, and toString prints only the set fields. The shared ADAPTER and
 * the unknown fields go to the base class.
 */
package ads.content;

import java.util.List;

/**
 * A user record. Unset fields are null and are left out of {@link #toString()}.
 */
public final class User extends BaseMessage {

    /**
     * One adapter instance is shared by every User and handed to the base constructor.
     */
    public static final RichAdAdapter ADAPTER = new RichAdAdapter();
    public static final Boolean DEFAULT_OPTOUT = false;

    public final Long installed;

    public final String referrer;

    /**
     * Boxed so that null can mean unset; a null is left out of toString and hashes as 0.
     */
    public final Integer fq7;

    public final Integer fq30;

    /**
     * Set from the constructor's CopyOnWriteList through RecordSupport.copyOf; unlike the other
     * fields, equals, hashCode and toString use it with no null check.
     */
    public final List pushes;

    public final Integer sessionTotalCount;

    public final Long sessionTotalDuration;

    /**
     * toString lists sessionStartTime before sessionLastTime, while equals and hashCode take
     * sessionLastTime first.
     */
    public final Long sessionLastTime;

    public final Long sessionStartTime;

    public final Long sessionLastDuration;

    public final String purchaseCurrency;

    public final Integer purchaseTotalCount;

    public final Double purchaseTotalPrice;

    public final Long purchaseLastTime;

    public final Double purchaseLastPrice;

    public final String idfa;

    /**
     * A boxed Boolean, so null, true and false are three distinct values for equals and toString.
     */
    public final Boolean idfaOptout;

    public final String userId;

    public final Integer userLevel;

    public final Integer friendCount;

    /**
     * uv1 to uv5 are handled identically in equals, hashCode and toString.
     */
    public final String uv1;

    /**
     * @see #uv1
     */
    public final String uv2;

    /**
     * @see #uv1
     */
    public final String uv3;

    /**
     * @see #uv1
     */
    public final String uv4;

    /**
     * @see #uv1
     */
    public final String uv5;

    /**
     * Like pushes, taken from a CopyOnWriteList through RecordSupport.copyOf and printed only when
     * non-empty.
     */
    public final List tags;

    /**
     * Last in equals, hashCode and toString, so it is the final multiply-and-add step of the hash.
     */
    public final Boolean pushOptout;

    /**
     * Parameters are positional: sessionLastDuration comes before sessionStartTime here, the
     * reverse of the field order, so callers must follow the parameter list, not the field list.
     */
    public User(final Long installed,
            final String referrer,
            final Integer fq7,
            final Integer fq30,
            final CopyOnWriteList pushes,
            final Integer sessionTotalCount,
            final Long sessionTotalDuration,
            final Long sessionLastTime,
            final Long sessionLastDuration,
            final Long sessionStartTime,
            final String purchaseCurrency,
            final Integer purchaseTotalCount,
            final Double purchaseTotalPrice,
            final Long purchaseLastTime,
            final Double purchaseLastPrice,
            final String idfa,
            final Boolean idfaOptout,
            final String userId,
            final Integer userLevel,
            final Integer friendCount,
            final String uv1,
            final String uv2,
            final String uv3,
            final String uv4,
            final String uv5,
            final CopyOnWriteList tags,
            final Boolean pushOptout,
            final ByteString unknownFields) {
        // The base class gets the shared adapter and the extra fields. unknownFields() is compared and
        // hashed first in equals and hashCode.
        super(ADAPTER, unknownFields);
        // Each scalar argument is stored as given, null included; no value is validated.
        this.installed = installed;
        this.referrer = referrer;
        this.fq7 = fq7;
        this.fq30 = fq30;
        // copyOf receives the field name along with the list; pushes and tags are the only fields
        // that do not store the argument directly.
        this.pushes = RecordSupport.copyOf("pushes", pushes);
        this.sessionTotalCount = sessionTotalCount;
        this.sessionTotalDuration = sessionTotalDuration;
        this.sessionLastTime = sessionLastTime;
        this.sessionStartTime = sessionStartTime;
        this.sessionLastDuration = sessionLastDuration;
        this.purchaseCurrency = purchaseCurrency;
        this.purchaseTotalCount = purchaseTotalCount;
        this.purchaseTotalPrice = purchaseTotalPrice;
        this.purchaseLastTime = purchaseLastTime;
        this.purchaseLastPrice = purchaseLastPrice;
        this.idfa = idfa;
        this.idfaOptout = idfaOptout;
        this.userId = userId;
        this.userLevel = userLevel;
        this.friendCount = friendCount;
        this.uv1 = uv1;
        this.uv2 = uv2;
        this.uv3 = uv3;
        this.uv4 = uv4;
        this.uv5 = uv5;
        this.tags = RecordSupport.copyOf("tags", tags);
        this.pushOptout = pushOptout;
    }

    /**
     * Two Users are equal only if their unknown fields and all 27 fields match. Two null fields count as
     * equal. pushes and tags use List.equals.
     */
    @Override
    public boolean equals(final Object obj) {
        // The same instance short-circuits; any non-User, null included, is unequal.
        if (obj == this) {
            return true;
        }
        // Because User is final, this instanceof check keeps equals symmetric, as no subclass can
        // compare differently.
        if (!(obj instanceof User)) {
            return false;
        }
        final User other = (User) obj;
        // The chain stops at the first mismatch, and its order matches hashCode's, so two equal
        // Users feed identical values into the hash.
        return unknownFields().equals(other.unknownFields())
                && RecordSupport.equal(this.installed, other.installed)
                && RecordSupport.equal(this.referrer, other.referrer)
                && RecordSupport.equal(this.fq7, other.fq7)
                && RecordSupport.equal(this.fq30, other.fq30)
                && this.pushes.equals(other.pushes)
                && RecordSupport.equal(this.sessionTotalCount, other.sessionTotalCount)
                && RecordSupport.equal(this.sessionTotalDuration, other.sessionTotalDuration)
                && RecordSupport.equal(this.sessionLastTime, other.sessionLastTime)
                && RecordSupport.equal(this.sessionStartTime, other.sessionStartTime)
                && RecordSupport.equal(this.sessionLastDuration, other.sessionLastDuration)
                && RecordSupport.equal(this.purchaseCurrency, other.purchaseCurrency)
                && RecordSupport.equal(this.purchaseTotalCount, other.purchaseTotalCount)
                && RecordSupport.equal(this.purchaseTotalPrice, other.purchaseTotalPrice)
                && RecordSupport.equal(this.purchaseLastTime, other.purchaseLastTime)
                && RecordSupport.equal(this.purchaseLastPrice, other.purchaseLastPrice)
                && RecordSupport.equal(this.idfa, other.idfa)
                && RecordSupport.equal(this.idfaOptout, other.idfaOptout)
                && RecordSupport.equal(this.userId, other.userId)
                && RecordSupport.equal(this.userLevel, other.userLevel)
                && RecordSupport.equal(this.friendCount, other.friendCount)
                && RecordSupport.equal(this.uv1, other.uv1)
                && RecordSupport.equal(this.uv2, other.uv2)
                && RecordSupport.equal(this.uv3, other.uv3)
                && RecordSupport.equal(this.uv4, other.uv4)
                && RecordSupport.equal(this.uv5, other.uv5)
                && this.tags.equals(other.tags)
                && RecordSupport.equal(this.pushOptout, other.pushOptout);
    }

    @Override
    public int hashCode() {
        // cachedHashCode is 0 until computed, so a User whose hash really is 0 recomputes it on
        // every call.
        int result = this.cachedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding, so a null field still shifts the result
            // and field order matters. With unknown-fields hash h, installed = 5L and everything else
            // null, the first two steps give h*37 + 5, and each later step multiplies by 37 again.
            // Changing this order or the multiplier changes every cached hash. It must stay
            // consistent with equals.
            result = result * 37 + (this.installed != null ? this.installed.hashCode() : 0);
            result = result * 37 + (this.referrer != null ? this.referrer.hashCode() : 0);
            result = result * 37 + (this.fq7 != null ? this.fq7.hashCode() : 0);
            result = result * 37 + (this.fq30 != null ? this.fq30.hashCode() : 0);
            // The lists get no null check; an empty list adds its List.hashCode, which is 1.
            result = result * 37 + this.pushes.hashCode();
            result = result * 37 + (this.sessionTotalCount != null ? this.sessionTotalCount.hashCode() : 0);
            result = result * 37 + (this.sessionTotalDuration != null ? this.sessionTotalDuration.hashCode() : 0);
            result = result * 37 + (this.sessionLastTime != null ? this.sessionLastTime.hashCode() : 0);
            result = result * 37 + (this.sessionStartTime != null ? this.sessionStartTime.hashCode() : 0);
            result = result * 37 + (this.sessionLastDuration != null ? this.sessionLastDuration.hashCode() : 0);
            result = result * 37 + (this.purchaseCurrency != null ? this.purchaseCurrency.hashCode() : 0);
            result = result * 37 + (this.purchaseTotalCount != null ? this.purchaseTotalCount.hashCode() : 0);
            result = result * 37 + (this.purchaseTotalPrice != null ? this.purchaseTotalPrice.hashCode() : 0);
            result = result * 37 + (this.purchaseLastTime != null ? this.purchaseLastTime.hashCode() : 0);
            result = result * 37 + (this.purchaseLastPrice != null ? this.purchaseLastPrice.hashCode() : 0);
            result = result * 37 + (this.idfa != null ? this.idfa.hashCode() : 0);
            result = result * 37 + (this.idfaOptout != null ? this.idfaOptout.hashCode() : 0);
            result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
            result = result * 37 + (this.userLevel != null ? this.userLevel.hashCode() : 0);
            result = result * 37 + (this.friendCount != null ? this.friendCount.hashCode() : 0);
            result = result * 37 + (this.uv1 != null ? this.uv1.hashCode() : 0);
            result = result * 37 + (this.uv2 != null ? this.uv2.hashCode() : 0);
            result = result * 37 + (this.uv3 != null ? this.uv3.hashCode() : 0);
            result = result * 37 + (this.uv4 != null ? this.uv4.hashCode() : 0);
            result = result * 37 + (this.uv5 != null ? this.uv5.hashCode() : 0);
            result = result * 37 + this.tags.hashCode();
            result = result * 37 + (this.pushOptout != null ? this.pushOptout.hashCode() : 0);
            // Stored so later calls skip the recomputation.
            this.cachedHashCode = result;
        }
        return result;
    }

    /**
     * The output lists only the fields that are set, in a fixed order close to the declaration
     * order.
     */
    @Override
    public String toString() {
        // Each set field is appended with a leading comma and space.
        final StringBuilder builder = new StringBuilder();
        if (this.installed != null) {
            builder.append(", installed=").append(this.installed);
        }
        if (this.referrer != null) {
            builder.append(", referrer=").append(this.referrer);
        }
        if (this.fq7 != null) {
            builder.append(", fq7=").append(this.fq7);
        }
        if (this.fq30 != null) {
            builder.append(", fq30=").append(this.fq30);
        }
        // Lists are shown only when non-empty, while scalar fields are shown whenever they are
        // non-null.
        if (!this.pushes.isEmpty()) {
            builder.append(", pushes=").append(this.pushes);
        }
        if (this.sessionTotalCount != null) {
            builder.append(", sessionTotalCount=").append(this.sessionTotalCount);
        }
        if (this.sessionTotalDuration != null) {
            builder.append(", sessionTotalDuration=").append(this.sessionTotalDuration);
        }
        if (this.sessionStartTime != null) {
            builder.append(", sessionStartTime=").append(this.sessionStartTime);
        }
        if (this.sessionLastTime != null) {
            builder.append(", sessionLastTime=").append(this.sessionLastTime);
        }
        if (this.sessionLastDuration != null) {
            builder.append(", sessionLastDuration=").append(this.sessionLastDuration);
        }
        if (this.purchaseCurrency != null) {
            builder.append(", purchaseCurrency=").append(this.purchaseCurrency);
        }
        if (this.purchaseTotalCount != null) {
            builder.append(", purchaseTotalCount=").append(this.purchaseTotalCount);
        }
        if (this.purchaseTotalPrice != null) {
            builder.append(", purchaseTotalPrice=").append(this.purchaseTotalPrice);
        }
        if (this.purchaseLastTime != null) {
            builder.append(", purchaseLastTime=").append(this.purchaseLastTime);
        }
        if (this.purchaseLastPrice != null) {
            builder.append(", purchaseLastPrice=").append(this.purchaseLastPrice);
        }
        if (this.idfa != null) {
            builder.append(", idfa=").append(this.idfa);
        }
        if (this.idfaOptout != null) {
            builder.append(", idfaOptout=").append(this.idfaOptout);
        }
        if (this.userId != null) {
            builder.append(", userId=").append(this.userId);
        }
        if (this.userLevel != null) {
            builder.append(", userLevel=").append(this.userLevel);
        }
        if (this.friendCount != null) {
            builder.append(", friendCount=").append(this.friendCount);
        }
        if (this.uv1 != null) {
            builder.append(", uv1=").append(this.uv1);
        }
        if (this.uv2 != null) {
            builder.append(", uv2=").append(this.uv2);
        }
        if (this.uv3 != null) {
            builder.append(", uv3=").append(this.uv3);
        }
        if (this.uv4 != null) {
            builder.append(", uv4=").append(this.uv4);
        }
        if (this.uv5 != null) {
            builder.append(", uv5=").append(this.uv5);
        }
        if (!this.tags.isEmpty()) {
            builder.append(", tags=").append(this.tags);
        }
        if (this.pushOptout != null) {
            builder.append(", pushOptout=").append(this.pushOptout);
        }
        // replace swaps the first leading comma and space for User{. With only installed set to 5,
        // the builder holds , installed=5 and becomes User{installed=5}; with nothing set,
        // StringBuilder.replace clamps the end to the empty length and the result is User{}.
        return builder
                .replace(0, 2, "User{")
                .append('}')
                .toString();
    }
}
