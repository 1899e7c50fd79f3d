package ads.content;

/**
 * The originator handed along with a pair or callback request, for the target to answer.
 */
public interface ResultCallback {
}
