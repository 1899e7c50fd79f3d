package ads.content;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queues recorded events and posts them to the event server, each as field 1 of one message.
 */
public final class EventUploader {
    // Queued events that start an upload on their own.
    public static final int BATCH = 100;

    public final BufferedList buffer;
    // The event server's address, a setting; without one there is no worker and nothing is sent.
    public final String url;
    public final ExecutorService worker;

    public EventUploader(BufferedList buffer, String url) {
        this.buffer = buffer;
        this.url = url;
        this.worker = url != null ? Executors.newSingleThreadExecutor() : null;
    }

    public void accept(Placement event) {
        synchronized (buffer) {
            buffer.offer(event);
        }
        upload(false);
    }

    // Unless forced, posts only once a batch is queued.
    public void upload(boolean force) {
        synchronized (buffer) {
            if (worker == null || buffer.isBusy() || buffer.size() == 0 || (!force && buffer.size() < BATCH)) {
                return;
            }
            // Busy from now on, so a caller waiting for the upload does not miss it.
            buffer.busy = true;
        }
        worker.execute(() -> {
            try {
                post();
            } catch (IOException e) {
                DebugLog.log("Event upload failed: " + e);
            } finally {
                buffer.busy = false;
            }
        });
    }

    private void post() throws IOException {
        DataBuffer body = new DataBuffer();
        FieldWriter writer = new FieldWriter(body);
        int count;
        synchronized (buffer) {
            count = buffer.size();
            for (int i = 0; i < count; i++) {
                Placement.ADAPTER.encodeWithTag(writer, 1, buffer.get(i));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.readByteArray());
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
        // Events queued meanwhile come after these and stay.
        synchronized (buffer) {
            buffer.discard(count);
        }
    }
}
