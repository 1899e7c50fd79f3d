package ads.content;

public abstract class RequiredFields {
    /**
     * Takes value/name pairs and throws naming every pair whose value is null. Never returns.
     */
    public static void reportMissing(Object... valuesAndNames) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < valuesAndNames.length; i += 2) {
            if (valuesAndNames[i] == null) {
                names.append(names.length() == 0 ? "" : ", ").append(valuesAndNames[i + 1]);
            }
        }
        throw new IllegalStateException("Required fields not set: " + names);
    }
}
