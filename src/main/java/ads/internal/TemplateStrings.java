/*
 * Holds two placeholder markers as constants; the params marker includes its surrounding double
 * quotes, so a replacement swaps out the quoted token as a whole.
 */
package ads.internal;

public abstract class TemplateStrings {
    public static final String paramsTemplate = "\"{% params %}\"";
    public static final String admTemplate = "{% adm %}";

    public static final String getAdmTemplate() {
        return admTemplate;
    }

    public static final String getParamsTemplate() {
        return paramsTemplate;
    }
}
