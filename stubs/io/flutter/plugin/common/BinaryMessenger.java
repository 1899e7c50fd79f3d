// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the host's message channel to
// Dart), which no registry here serves. No member of it is called.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
