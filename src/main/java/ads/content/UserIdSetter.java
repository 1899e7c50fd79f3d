package ads.content;

/**
 * Sends the current user id to the host from z() at "set_publisher_user_id?" and checks the
 * response with i. If that fails while j is unset and z() now returns a different host, it sets j,
 * calls R with A and stops. A success is logged. Any other failure logs an SDK_ERROR and sets i.
 */
public final class UserIdSetter implements Runnable
{
    @Override
    public void run() {
        com.tapjoy.h_2.f("TapjoyConnect", "Setting userID to " + com.tapjoy.f_2.A);
        final String hostUrl = com.tapjoy.f_2.z();
        final String response = com.tapjoy.f_2.g.c(hostUrl + "set_publisher_user_id?", com.tapjoy.f_2.H()).d;
        boolean success;
        // A null response counts as a failure without calling i.
        if (response != null) {
            success = com.tapjoy.f_2.i(response);
        }
        else {
            success = false;
        }
        // j is set before R is called, so while j stays true a later failure skips this branch.
        if (!success && !com.tapjoy.f_2.j && !hostUrl.equalsIgnoreCase(com.tapjoy.f_2.z())) {
            com.tapjoy.f_2.j = true;
            com.tapjoy.f_2.R(com.tapjoy.f_2.A, null);
            return;
        }
        if (success) {
            com.tapjoy.h_2.f("TapjoyConnect", "Set userID is successful");
            return;
        }
        com.tapjoy.h_2.d("TapjoyConnect", new com.tapjoy.g_2(com.tapjoy.g_2.a_2.SDK_ERROR, "Failed to set userID"));
        com.tapjoy.f_2.i = true;
    }
}
