/*
 * Runs one of seven small checks, chosen by variant, on a single subject value and returns a
 * Boolean; variant 4 instead logs and returns ty4.a. invoke calls f to make a fresh instance with
 * the same variant and the first argument as subject, then runs h on it. Every instance f creates
 * passes 2 to the superclass constructor, and any variant above 5 becomes 6.
 */
package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function2;

public final class PredicateCoroutine extends ln4 implements Function2 {
   /**
    * The constructor leaves this unset; only f assigns it.
    */
   public Object subject;
   public final int variant;

   public PredicateCoroutine(int size, rr0 completion, int variant) {
      super(size, completion);
      this.variant = variant;
   }

   @Override
   public final rr0 f(rr0 completion, Object object) {

      switch (this.variant) {
         case 0:
        	 PredicateCoroutine coroutine = new PredicateCoroutine(2, completion, 0);
        	 coroutine.subject = object;
            return coroutine;
         case 1:
        	 PredicateCoroutine coroutine1 = new PredicateCoroutine(2, completion, 1);
        	 coroutine1.subject = object;
            return coroutine1;
         case 2:
        	 PredicateCoroutine coroutine2 = new PredicateCoroutine(2, completion, 2);
        	 coroutine2.subject = object;
            return coroutine2;
         case 3:
        	 PredicateCoroutine coroutine3 = new PredicateCoroutine(2, completion, 3);
        	 coroutine3.subject = object;
            return coroutine3;
         case 4:
        	 PredicateCoroutine coroutine4 = new PredicateCoroutine(2, completion, 4);
        	 coroutine4.subject = object;
            return coroutine4;
         case 5:
        	 PredicateCoroutine coroutine5 = new PredicateCoroutine(2, completion, 5);
        	 coroutine5.subject = object;
            return coroutine5;
         default:
        	 PredicateCoroutine coroutine6 = new PredicateCoroutine(2, completion, 6);
        	 coroutine6.subject = object;
            return coroutine6;
      }
   }

   @Override
   public final Object h(Object result) {
      // Casts run before the instanceof tests, so a subject of the wrong type throws
      // ClassCastException. A null subject passes the cast, giving false for variants 0 and 1 and
      // true for variants 2, 3 and 6.
      boolean matched = false;

      switch (this.variant) {
         case 0:
            y06.b(result);
            qb0 state = (qb0)this.subject;
            // Variant 0 accepts either wb0 or vb0, while variant 1 accepts only vb0.
            if (state instanceof wb0 || state instanceof vb0) {
               matched = true;
            }
            break;
         case 1:
            y06.b(result);
            matched = (qb0)this.subject instanceof vb0;
            break;
         case 2:
            y06.b(result);
            matched = (qb0)this.subject instanceof ec0;
            // Variants 2 and 3 are negated type tests: each is true unless the subject is ec0, or
            // gm1 for variant 3.
            matched = !matched;
            break;
         case 3:
            y06.b(result);
            matched = (sh4)this.subject instanceof gm1;
            matched = !matched;
            break;
         case 4:
            y06.b(result);
            // Variant 4 treats the subject as a message string and appends it to a fixed error log
            // line; it never produces a Boolean.
            Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String)this.subject);
            return ty4.a;
         case 5:
            y06.b(result);
            // Variant 5 compares through qj2.a against ec0.a rather than by type, and is true when
            // qj2.a reports false.
            matched = !qj2.a((qb0)this.subject, ec0.a);
            break;
         default:
            y06.b(result);
            // The default variant is true for every command except wc4.START.
            if ((wc4)this.subject != wc4.START) {
               matched = true;
            }
      }

      return matched;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Object outcome;
      switch (this.variant) {
         case 0: {
            qb0 state = (qb0)object;
            PredicateCoroutine coroutine = (PredicateCoroutine)this.f((rr0)object2, state);
            ty4 unit = ty4.a;
            outcome = coroutine.h(unit);
            break;
         }
         case 1: {
            qb0 state = (qb0)object;
            PredicateCoroutine coroutine = (PredicateCoroutine)this.f((rr0)object2, state);
            ty4 unit = ty4.a;
            outcome = coroutine.h(unit);
            break;
         }
         case 2: {
            qb0 state = (qb0)object;
            PredicateCoroutine coroutine = (PredicateCoroutine)this.f((rr0)object2, state);
            ty4 unit = ty4.a;
            outcome = coroutine.h(unit);
            break;
         }
         case 3: {
            sh4 state = (sh4)object;
            PredicateCoroutine coroutine = (PredicateCoroutine)this.f((rr0)object2, state);
            ty4 unit = ty4.a;
            outcome = coroutine.h(unit);
            break;
         }
         case 4: {
            String message = (String)object;
            PredicateCoroutine coroutine = (PredicateCoroutine)this.f((rr0)object2, message);
            ty4 unit = ty4.a;
            coroutine.h(unit);
            // Variant 4 returns ty4.a whatever h gives; every other variant returns h's result.
            outcome = unit;
            break;
         }
         case 5: {
            qb0 state = (qb0)object;
            PredicateCoroutine coroutine = (PredicateCoroutine)this.f((rr0)object2, state);
            ty4 unit = ty4.a;
            outcome = coroutine.h(unit);
            break;
         }
         default: {
            wc4 command = (wc4)object;
            PredicateCoroutine coroutine = (PredicateCoroutine)this.f((rr0)object2, command);
            ty4 unit = ty4.a;
            outcome = coroutine.h(unit);
         }
      }

      return outcome;
   }
}
