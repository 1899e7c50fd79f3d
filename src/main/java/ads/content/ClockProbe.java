package ads.content;

import android.os.SystemClock;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * Asks the time server (SNTP at host:port, a setting) for its time.
 */
public final class ClockProbe {
    // With no host set there is no server to ask.
    public static volatile String host;
    public static volatile int port = 123;
    // NTP counts seconds from 1900, Java from 1970.
    private static final long EPOCH_1970 = 2208988800L;

    public long wallClock;
    public long monotonic;

    /**
     * Sends one request and waits up to timeoutMs for the answer; true once wallClock (the
     * server's time) and monotonic (elapsed realtime at that moment) hold it.
     */
    public boolean await(int timeoutMs) {
        if (host == null) {
            return false;
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            socket.connect(new InetSocketAddress(host, port));
            byte[] packet = new byte[48];
            // version 3, client mode
            packet[0] = 0x1B;
            long sent = SystemClock.elapsedRealtime();
            socket.send(new DatagramPacket(packet, 48));
            socket.receive(new DatagramPacket(packet, 48));
            monotonic = SystemClock.elapsedRealtime();
            long seconds = 0;
            long fraction = 0;
            for (int i = 40; i < 44; i++) {
                seconds = seconds << 8 | (packet[i] & 0xFF);
                fraction = fraction << 8 | (packet[i + 4] & 0xFF);
            }
            // The server's transmit time, moved on by half the round trip.
            wallClock = (seconds - EPOCH_1970) * 1000 + fraction * 1000 / 0x100000000L + (monotonic - sent) / 2;
            return true;
        } catch (IOException e) {
            DebugLog.log("Clock probe failed: " + e);
            return false;
        }
    }
}
