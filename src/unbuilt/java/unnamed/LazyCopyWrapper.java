/*
 * Builder whose behavior is chosen by kind. Kind 0 treats the instance as an extensible message,
 * freezing its extension set when a partial message is built and cloning that set when a mutable
 * copy is made. Other kinds defer every call to the base builder.
 */
package unnamed;

public final class LazyCopyWrapper extends LiteBuilderBase implements LiteBuilderContract {
   public final int kind;

   public LazyCopyWrapper(int kind, LiteMessageBase message) {
      super(message);
      this.kind = kind;
   }

   @Override
   public LiteMessageBase partialMessage() {
      switch (this.kind) {
      case 0:
         // An instance that is no longer mutable is returned as is. Otherwise its extensions are
         // made immutable before the base builds the partial message.
         if (!((ExtensibleLiteMessage)this.instance).isMutable()) {
            return (ExtensibleLiteMessage)this.instance;
         } else {
            ((ExtensibleLiteMessage)this.instance).extensions.makeImmutable();
            return (ExtensibleLiteMessage)super.partialMessage();
         }
      default:
         return super.partialMessage();
      }
   }

   @Override
   public LiteMessage partialLite() {
      switch (this.kind) {
      case 0:
         // Goes through partialMessage, so kind 0 gets the same extension freezing on this path.
         return (ExtensibleLiteMessage)this.partialMessage();
      default:
         return super.partialLite();
      }
   }

   @Override
   public void ensureMutableCopy() {
      switch (this.kind) {
      case 0:
         // The instance is read only after the base call, so the clone applies to whatever
         // instance that call leaves in place.
         super.ensureMutableCopy();
         LiteMessageBase current = this.instance;
         // A non-empty extension set is cloned so the copy does not share it.
         if (((ExtensibleLiteMessage)current).extensions != ExtensionSet.EMPTY) {
            ExtensibleLiteMessage message = (ExtensibleLiteMessage)current;
            message.extensions = message.extensions.clone();
         }
         return;
      default:
         super.ensureMutableCopy();
         return;
      }
   }
}
