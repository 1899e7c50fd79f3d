package ads.content;

public final class Analytics {
    public final EventRecorder recorder;

    public Analytics(EventRecorder recorder) {
        this.recorder = recorder;
    }
}
