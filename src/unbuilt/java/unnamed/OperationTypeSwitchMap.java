/*
 * Maps each OperationType ordinal to a fixed case number from 1 to 7 for use in switch statements.
 * Ordinals not assigned here stay 0. Each assignment sits in its own try, so a constant missing at
 * run time raises a NoSuchFieldError that is swallowed, and the remaining slots are still filled.
 */
package unnamed;

public abstract class OperationTypeSwitchMap {
   /**
    * Sized from values(), so every ordinal has a slot.
    */
   public static final int[] OPERATION_TYPE_SWITCH_MAP = new int[OperationType.values().length];

   static {
      try {
         OPERATION_TYPE_SWITCH_MAP[OperationType.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         OPERATION_TYPE_SWITCH_MAP[OperationType.NEW_BUILDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         OPERATION_TYPE_SWITCH_MAP[OperationType.BUILD_MESSAGE_INFO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         OPERATION_TYPE_SWITCH_MAP[OperationType.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         OPERATION_TYPE_SWITCH_MAP[OperationType.GET_PARSER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         OPERATION_TYPE_SWITCH_MAP[OperationType.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         OPERATION_TYPE_SWITCH_MAP[OperationType.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
