/*
 * Method marker kept at run time, so reflection can read it and its tags while the app runs; tags
 * defaults to an empty array.
 */
package busannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a no-argument method as the producer of its return type. Each subscriber registered for
 * the same type and tag gets the method's current value once; a null value is not delivered.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Produce {
    Tag[] tags() default {};
}
