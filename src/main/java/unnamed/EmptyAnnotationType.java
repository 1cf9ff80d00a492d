package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A marker annotation without members; EmptyAnnotation is its instance made in code.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EmptyAnnotationType {
}
