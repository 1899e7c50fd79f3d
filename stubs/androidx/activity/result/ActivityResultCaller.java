// Stand-in for androidx.activity's ActivityResultCaller (an AAR that cannot be used here); the
// code uses it only as a type.
package androidx.activity.result;

public interface ActivityResultCaller {
}
