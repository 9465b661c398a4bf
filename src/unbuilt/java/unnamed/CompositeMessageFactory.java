/*
 * Combines several message factories behind one interface and hands each class to the first
 * factory, in array order, that supports it.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageFactory {
    public MessageFactory[] factories;

    @Override
    public final MessageSerializer createSerializer(Class cls) {
        int index = 0;
        int length = this.factories.length;
        // Earlier factories win when several support the same class. When none does, or the array
        // is empty, fail is called, and null is returned if fail comes back.
        while (index < length) {
            MessageFactory messageFactory = this.factories[index];
            if (messageFactory.isSupported(cls)) {
                return messageFactory.createSerializer(cls);
            }
            index++;
        }
        final String str = "No factory is available for message type: ";
        ResponseFactory.fail(str.concat(cls.getName()));
        return null;
    }

    @Override
    public final boolean isSupported(Class cls) {
        boolean supported;
        // True as soon as any factory supports cls, and an empty array yields false.
        for (MessageFactory messageFactory : this.factories) {
            if (messageFactory.isSupported(cls)) {
                supported = true;
                return supported;
            }
        }
        supported = false;
        return supported;
    }
}
