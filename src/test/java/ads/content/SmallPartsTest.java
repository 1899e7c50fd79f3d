package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.util.Base64;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void smallPartsFollowTheirRules() throws Exception {
        AttributeStore store = new AttributeStore() {};
        assertTrue(store.getBoolean("a"));
        store.addEntry();
        store.addEntry().map = map("a", "TRUE");
        store.addEntry().map = map("a", "false");
        store.addEntry().map = map("a", Boolean.TRUE);
        assertFalse(store.getBoolean("a"));
        assertTrue(store.getBoolean("b"));

        List<String> given = new ArrayList<>(List.of("x"));
        CopyOnWriteList<String> list = new CopyOnWriteList<>(given);
        list.add("y");
        list.set(0, "z");
        assertEquals(List.of("x"), given);
        assertEquals(List.of("z", "y"), list);

        assertEquals(-1294967296, new StringNumber("3000000000").intValue());
        assertEquals(0L, new StringNumber("18446744073709551616").longValue());
        assertThrows(NumberFormatException.class, () -> new StringNumber("1.5").intValue());
        assertEquals(new StringNumber("7"), 7);
        assertEquals(new StringNumber("7"), 7L);
        assertEquals(new StringNumber("1.5"), 1.5);
        assertEquals(new StringNumber("1.50"), new BigDecimal("1.50"));
        assertNotEquals(new StringNumber("1.50"), new BigDecimal("1.5"));
        assertNotEquals(new StringNumber("7"), "7");

        IllegalStateException cause = new IllegalStateException();
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> ExceptionUtils.rethrow(cause));
        assertSame(cause, thrown.getCause());

        Holder holder = new Holder();
        MethodInvoker invoker = new MethodInvoker(holder, List.class.getMethod("add", Object.class), new Object[] {"late"});
        List<String> target = new ArrayList<>();
        holder.value = target;
        invoker.run();
        assertEquals(List.of("late"), target);
        holder.value = List.of();
        thrown = assertThrows(RuntimeException.class, invoker::run);
        assertTrue(thrown.getCause() instanceof InvocationTargetException);

        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "other.app";
        info.versionCode = 42;
        info.versionName = "4.2";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2}), new Signature(new byte[] {3})};
        shadowOf(pm).installPackage(info);
        String sha1 = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(new byte[] {1, 2}), Base64.NO_WRAP);
        assertEquals(sha1, PackageUtils.getSignatureHash(pm, "other.app"));
        assertEquals(42, PackageUtils.getVersionCode(pm, "other.app"));
        assertEquals("4.2", PackageUtils.getVersionName(pm, "other.app"));
        assertNull(PackageUtils.getSignatureHash(pm, "missing.app"));
        assertEquals(0, PackageUtils.getVersionCode(pm, "missing.app"));
        assertNull(PackageUtils.getVersionName(pm, "missing.app"));

        SharedPreferences prefs = context.getSharedPreferences("flags", 0);
        new BooleanPreference(prefs, "on").setFlag(true);
        assertTrue(prefs.getBoolean("on", false));

        assertEquals(SystemClock.elapsedRealtime() - 3600000, new TimeWindow().startElapsed);
        assertEquals(3600000, new TimeWindow().windowMs);
        assertEquals(SystemClock.elapsedRealtime(), new TimeWindow(5000).startElapsed);
    }
}
