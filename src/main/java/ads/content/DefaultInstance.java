/*
 * Installs one instance as StateBase.instance under StateBase's class lock when the class
 * initializes; it reports ready once its StateHolder holds a non-null value.
 */
package ads.content;

public final class DefaultInstance extends StateBase {
  public static final int DEFAULT_FLAGS;
  public final StateHolder state;

  static {
    DEFAULT_FLAGS = 0;
  }

  public DefaultInstance() {
    super();
    this.state = new StateHolder();
  }

  @Override public boolean isReady() {
    return this.state.value != null;
  }

  static {
    DefaultInstance instance = new DefaultInstance();
    synchronized(StateBase.class) {
      StateBase.instance = instance;
    }
  }
}
