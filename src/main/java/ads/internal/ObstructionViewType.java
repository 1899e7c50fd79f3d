/*
 * Three view roles, namely parent, obstruction and underlying view.
 */
package ads.internal;

public enum ObstructionViewType {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW;

}
