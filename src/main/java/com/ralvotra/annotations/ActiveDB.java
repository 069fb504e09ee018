/*
 * Declares a field annotation kept at runtime, so reflection can read its two string settings.
 */
package com.ralvotra.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ActiveDB { 
    public String value() default ""; 
    /**
     * Omitting em yields "main".
     */
    public String em() default "main"; 
}
