/*
 * Marker annotation that groups string constants naming click positions and dialog actions; with
 * SOURCE retention the compiler discards the annotation itself, so it cannot be read by reflection
 * at runtime.
 */
package org.zenlatec.dialog.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ 主题: 点击位置注解
 */
@Documented
@Inherited
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE, ElementType.PARAMETER})
public @interface ClickPosition {
    // Interface fields are implicitly public static final, and each value is simply its own name
    // as a string.
    String LEFT = "LEFT";
    String TOP = "TOP";
    String RIGHT = "RIGHT";
    String BOTTOM = "BOTTOM";
    String CENTER = "CENTER";
    String SUBMIT = "SUBMIT";
    String CANCEL = "CANCEL";
    String CLOSE = "CLOSE";
    String OPEN = "OPEN";
    String AGREE = "AGREE";
    String REFUSE = "REFUSE";
    String ACCEPT = "ACCEPT";
    String UPDATE = "UPDATE";
    String DELETE = "DELETE";
    String ALTER = "ALTER";
    String FORGET = "FORGET";
    String IGNORE = "IGNORE";
    String STOP = "STOP";
    String SEND = "SEND";
}
