// Stand-in for Flutter's io.flutter.plugin.common.StandardMessageCodec, which no registry here
// serves: the codec a platform-view factory names for its creation params. The host hands the
// params over already decoded.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
