/*
 * Method marker kept at run time, so subscribers can be found by reflection; tags holds Tag
 * annotations and defaults to an empty array.
 */
package busannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument method as a bus subscriber for the argument's type. With no tags it
 * receives plain posts (EventBus.TAG_DEFAULT); otherwise it receives the posts under each tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    Tag[] tags() default {};
}
