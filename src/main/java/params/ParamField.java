package params;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a request-parameter model: the API client sends it under {@link #originalName}
 * (the field's own name when empty), written as {@link #dataType}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamField {
    String originalName() default "";

    DataType dataType();
}
