/*
 * Exposes ReportActivity's simple class name as a static string, computed once in the static
 * initializer.
 */
package ads.internal;

public abstract class ReportTagHolder {
    public static final String reportTag;

    static {
        String simpleName = ReportActivity.class.getSimpleName();
        reportTag = simpleName;
    }

    public static final String getReportTag() {
        return reportTag;
    }
}
