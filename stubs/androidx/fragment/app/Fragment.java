// Stand-in for androidx.fragment's Fragment (an AAR that cannot be used here): the platform
// Fragment gives its host context while attached.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCaller;

@SuppressWarnings("deprecation")
public class Fragment extends android.app.Fragment implements ActivityResultCaller {
}
