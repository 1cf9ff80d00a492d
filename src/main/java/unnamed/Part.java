/*
 * Annotation kept at runtime so reflection can read it; value defaults to empty and encoding to
 * "binary".
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Part {
    String encoding() default "binary";

    String value() default "";
}
