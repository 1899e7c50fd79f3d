/*
 * Checks several small helpers, one after another, in a single test: boolean lookup in an
 * AttributeStore, CopyOnWriteList, StringNumber's conversions and equality,
 * ExceptionUtils.rethrow, and MethodInvoker reading its target at run time. It also covers
 * PackageUtils for installed and missing packages, BooleanPreference, and the start of a
 * TimeWindow.
 */
package ads.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    @Test
    public void smallPartsFollowTheirRules() throws Exception {
        AttributeStore store = new AttributeStore() {};
        store.addEntry();
        store.addEntry().map = Map.of("a", "TRUE");
        store.addEntry().map = Map.of("a", "false");
        store.addEntry().map = Map.of("a", true);
        // One entry holds "false", so the answer is false even though a later entry holds true. A
        // key that no entry has gives true.
        assertFalse(store.getBoolean("a"));
        assertTrue(store.getBoolean("b"));

        List<String> given = List.of("x");
        // The source list is immutable, yet add and set work, so the copy does not write through
        // to it.
        CopyOnWriteList<String> list = new CopyOnWriteList<>(given);
        list.add("y");
        list.set(0, "z");
        assertEquals(List.of("z", "y"), list);

        // 3000000000 does not fit an int and wraps: 3000000000 - 2^32 = -1294967296.
        assertEquals(-1294967296, new StringNumber("3000000000").intValue());
        // A value with a fraction part is refused rather than truncated.
        assertThrows(NumberFormatException.class, () -> new StringNumber("1.5").intValue());
        // Equality is numeric against Long and Double, so "1.50" equals 1.5, but it does not match
        // a BigDecimal.
        assertEquals(new StringNumber("7"), 7L);
        assertEquals(new StringNumber("1.50"), 1.5);
        assertNotEquals(new StringNumber("1.50"), new BigDecimal("1.5"));

        IllegalStateException cause = new IllegalStateException();
        // Even an unchecked exception comes back wrapped in a RuntimeException with the original
        // as its cause.
        assertSame(cause, assertThrows(RuntimeException.class, () -> ExceptionUtils.rethrow(cause)).getCause());

        // the holder's value is read when run; a failing call is rethrown wrapped
        Holder holder = new Holder();
        MethodInvoker invoker = new MethodInvoker(holder, List.class.getMethod("add", Object.class), new Object[] {"v"});
        holder.value = list;
        invoker.run();
        assertEquals(List.of("z", "y", "v"), list);
        holder.value = given;
        // The immutable source list rejects add, and the invoker rethrows that failure wrapped.
        assertThrows(RuntimeException.class, invoker::run);

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "other.app";
        info.versionCode = 42;
        info.signatures = new Signature[] {new Signature("0102"), new Signature("03")};
        shadowOf(pm).installPackage(info);
        assertEquals("DKYj4oVfLHXIQq0wL+gg5BtNGX0=", PackageUtils.getSignatureHash(pm, "other.app"));
        assertEquals(42, PackageUtils.getVersionCode(pm, "other.app"));
        // A package that is not installed gives a null hash and a version code of 0.
        assertNull(PackageUtils.getSignatureHash(pm, "missing.app"));
        assertEquals(0, PackageUtils.getVersionCode(pm, "missing.app"));

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("p", 0);
        new BooleanPreference(prefs, "b").setFlag(true);
        assertTrue(prefs.getBoolean("b", false));

        // The window starts one hour, 3600000 ms, before the current elapsed time.
        assertEquals(SystemClock.elapsedRealtime() - 3600000, new TimeWindow().startElapsed);
    }
}
