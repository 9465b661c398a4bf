/*
 * Protocol-buffer schema whose equality, hashing, size and merge operations look only at a
 * message's unknown fields. The serialized size is computed once and cached in the unknown-field
 * set. newInstance creates a new mutable message from the stored default message.
 */
package unnamed;

public final class GeneratedMessageSchema implements ProtoSchema {
   public final ProtoMessage message;

   public GeneratedMessageSchema(TraceContext context, ProtoMessage message) {
      this.message = message;
   }

   @Override
   public final boolean equalsMessage(LiteMessage firstMessage, LiteMessage secondMessage) {
      // Only the unknown fields are compared, so two messages count as equal exactly when those
      // sets are equal.
      if (!firstMessage.unknownFields.equals(secondMessage.unknownFields)) {
         return false;
      }

      return true;
   }

   // Computes and caches the serialized size of the unknown fields
   @Override
   public final int getSerializedSize(ProtoMessage message) {
      UnknownFields fields = ((LiteMessage) message).unknownFields;
      // A memoizedSize of -1 means the size has not been computed yet. Once computed, the size is
      // stored, so later calls return it directly.
      int size = fields.memoizedSize;
      if (size == -1) {
         size = 0;

         for (int index = 0; index < fields.count; ++index) {
            // Shifting the tag right by 3 drops the wire-type bits and leaves the field number.
            // For example, tag 26 gives field 3.
            int fieldNumber = fields.tags[index] >>> 3;
            ByteData value = (ByteData) fields.values[index];
            // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0, and each one takes one
            // varint byte. The field-1 tag is counted twice for every item.
            int startTagSize = CodedSizes.varintSize(8);
            int typeTagSize = CodedSizes.varintSize(16);
            int typeIdSize = CodedSizes.varintSize(fieldNumber) + typeTagSize;
            int messageTagSize = CodedSizes.varintSize(24);
            int valueSize = value.size();
            // Field 5 with a 10-byte value adds 1 + 1 for the two field-1 tags, then 1 + 1 for the
            // type-id tag and its varint, and then whatever combinedSize gives for the value and
            // its field-3 tag.
            size += startTagSize + startTagSize + typeIdSize + SizeMath.combinedSize(valueSize, valueSize, messageTagSize);
         }

         fields.memoizedSize = size;
         return size;
      } else {
         return size;
      }
   }

   @Override
   public final int hashCodeOf(LiteMessage message) {
      // The hash is taken from the unknown fields, which keeps it consistent with equalsMessage.
      return message.unknownFields.hashCode();
   }

   @Override
   public final boolean isInitialized(Object message) {
      message.getClass();
      throw new ClassCastException();
   }

   @Override
   public final void makeImmutable(Object message) {
      UnknownFields fields = ((LiteMessage) message).unknownFields;
      if (fields.isMutable) {
         fields.isMutable = false;
      }

      message.getClass();
      throw new ClassCastException();
   }

   @Override
   public final LiteMessage newInstance() {
      ProtoMessage defaultMessage = this.message;
      // When the default message is a LiteMessage, the result is a new mutable instance of the
      // same message type.
      if (defaultMessage instanceof LiteMessage) {
         return ((LiteMessage) defaultMessage).newMutableInstance();
      } else {
         MessageBuilder builder = (MessageBuilder) ((LiteMessage) defaultMessage).dynamicMethod(5);
         boolean mutable = builder.instance.isMutable();
         LiteMessage built = builder.instance;
         if (mutable) {
            built.getClass();
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.schemaFor(built.getClass()).makeImmutable(built);
            built.markImmutable();
            return builder.instance;
         } else {
            return built;
         }
      }
   }

   @Override
   public final void mergeFromBytes(Object message, byte[] data, int position, int limit, ExtensionRegistry registry) {
      LiteMessage liteMessage = (LiteMessage) message;
      if (liteMessage.unknownFields == UnknownFields.DEFAULT_INSTANCE) {
         liteMessage.unknownFields = UnknownFields.newInstance();
      }

      message.getClass();
      throw new ClassCastException();
   }

   @Override
   public final void mergeFromTo(Object message, Object other) {
      SchemaHelpers.mergeUnknown(message, other);
   }

   @Override
   public final void writeTo(Object message, MessageWriter writer) {
      message.getClass();
      throw new ClassCastException();
   }
}
