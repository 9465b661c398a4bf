/*
 * Function-reference object for a channel's registerSelectForReceive. Its three-argument invoke
 * casts the first argument to the channel and the second to a select registration, registers the
 * select and returns the unit value, and the third argument is ignored. A single shared INSTANCE
 * carries the arity, owner class, name and JVM signature.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class RegisterSelectForReceiveReference extends FunctionReferenceBase implements ThreeArgFunction {
   public static final RegisterSelectForReceiveReference INSTANCE = new RegisterSelectForReceiveReference(3, ChannelCore.class, "registerSelectForReceive",
         "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

   public RegisterSelectForReceiveReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object channel, Object select, Object ignored) {
      ChannelCore channelCore = (ChannelCore) channel;
      SelectRegistration registration = (SelectRegistration) select;
      AtomicLongFieldUpdater updater = ChannelCore.COUNTER_UPDATER;
      channelCore.registerSelect(registration);
      return UnitValue.INSTANCE;
   }
}
