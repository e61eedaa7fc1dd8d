// Stand-in for LitePal's @Column annotation: ignore = true keeps a field out of the table.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only ignore is offered; LitePal's nullable, unique, defaultValue and index are absent.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    boolean ignore() default false;
}
