/*
 * Declares the per-message-type operations a schema supplies: creating, merging, freezing,
 * checking, writing, reading, hashing, sizing and comparing messages.
 */
package unnamed;

public interface MessageSchemaOps {
  void mergeFields(Object targetMessage, Object sourceMessage);

  void makeImmutable(Object message);

  boolean isInitialized(Object message);

  Object newInstance();

  void writeTo(Object message, MessageWriter msgWriter);

  /**
   * Hashing, sizing and equality take MessageValue, while the other operations accept any Object.
   */
  int getHashCode(MessageValue message);

  int getSerializedSize(MessageValue message);

  void mergeFrom(Object message, MessageReader reader, ExtensionLookup extensionRegistry);

  void mergeFromBytes(
      Object message,
      byte[] bytes,
      int position,
      int limit,
      ParseContext parseContext);

  boolean messagesEqual(MessageValue message, MessageValue other);
}
