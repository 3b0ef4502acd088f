/*
 * Holds only an extension-registration hook, which registers nothing.
 */
package videolive.proto;

public final class VoiceLiveMessage {
  private VoiceLiveMessage() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
