/*
 * Marks methods with an event name, defaulting to "serviceevent", and an optional pattern; both
 * remain readable by reflection at runtime.
 */
package com.ralvotra.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ScriptEvent {
    String value() default "serviceevent";
    String pattern() default "";
}
