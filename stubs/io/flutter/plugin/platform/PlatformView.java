// Stand-in for Flutter's io.flutter.plugin.platform.PlatformView, which no registry here serves:
// an Android view that the Flutter host embeds, and disposes of when the Dart widget goes.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
