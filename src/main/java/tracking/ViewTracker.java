package tracking;

public class ViewTracker {

    public interface TrackerCallback {
    }

    public static class TrackerEvent {
    }
}
