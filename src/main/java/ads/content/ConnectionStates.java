package ads.content;

/**
 * Maps ConnectionManager's states 1 (idle), 2 (connecting), 3 (monitor connecting), 4 (monitor
 * waiting) and 5 (connected) to the cases of its connect switch.
 */
public final class ConnectionStates {
    public static int index(int state) {
        return state >= 1 && state <= 5 ? state - 1 : -1;
    }
}
