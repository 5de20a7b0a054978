/*
 * Its empty target list forbids placing it on any declaration, so it can appear only as an element
 * inside another annotation.
 */
package busannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One tag of a {@link Subscribe} or {@link Produce} method. Events posted with postTagged(tag, ..)
 * reach only the methods carrying that tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tag {
    String value();
}
