/*
 * Interpreted function with named parameters, body expressions and a captured scope. invoke
 * creates a child of the captured scope, binds the arguments in it, and evaluates the body
 * expressions in order. It returns the value of the first ReturnValue, or undefined if none
 * occurs. copy gives independent name and body lists but shares the captured scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ParameterizedFunction extends NamedFunction {
    public final ArrayList<String> argNames;
    public final ArrayList<Value> bodyExpressions;
    public final Holder closure;

    public ParameterizedFunction(String str, ArrayList<Value> list, List<Value> list2, Holder scope) {
        super(str);
        this.argNames = new ArrayList<>();
        this.closure = scope;
        // argNames is always a fresh list, even when there are no parameters.
        if (!list.isEmpty()) {
            for (Value param : list) {
                this.argNames.add(param.asString());
            }
        }
        this.bodyExpressions = new ArrayList<>(list2);
    }

    @Override
    public final Value invoke(Holder scope, List list) {
        UndefinedValue undefined = Value.UNDEFINED;
        Holder closureScope = this.closure;
        // The child is made from the captured scope, not the caller's, so the body sees names from
        // where the function was defined.
        Holder local = closureScope.child();
        Evaluator evaluator = (Evaluator) local.second;
        // Bind arguments in the new scope; missing ones are undefined.
        int i = 0;
        while (i < this.argNames.size()) {
            if (i < list.size()) {
                // Arguments are evaluated in the caller's scope with the caller's evaluator. For
                // example, names a and b with one argument bind a to its value and b to undefined;
                // a third argument would never be evaluated.
                local.set((String) this.argNames.get(i), ((Evaluator) scope.second).evaluate(scope, (Value) list.get(i)));
            } else {
                local.set((String) this.argNames.get(i), undefined);
            }
            i++;
        }
        int size = this.bodyExpressions.size();
        int i2 = 0;
        while (i2 < size) {
            Value result = evaluator.evaluate(local, (Value) this.bodyExpressions.get(i2));
            // A RetrySignal causes one more evaluation of the same expression, and the second
            // result is used as is.
            if (result instanceof RetrySignal) {
                result = evaluator.evaluate(local, (Value) this.bodyExpressions.get(i2));
            }
            // A ReturnValue stops the remaining expressions; any other result is discarded.
            if (result instanceof ReturnValue) {
                return ((ReturnValue) result).value;
            }
            i2++;
        }
        return undefined;
    }

    @Override
    public final Value copy() {
        return new ParameterizedFunction(this);
    }

    /**
     * Copies both lists into new ones but keeps the same captured scope holder.
     */
    public ParameterizedFunction(ParameterizedFunction parameterizedFunction) {
        super(parameterizedFunction.name);
        this.argNames = new ArrayList<>(parameterizedFunction.argNames.size());
        this.argNames.addAll(parameterizedFunction.argNames);
        this.bodyExpressions = new ArrayList<>(parameterizedFunction.bodyExpressions.size());
        this.bodyExpressions.addAll(parameterizedFunction.bodyExpressions);
        this.closure = parameterizedFunction.closure;
    }
}
