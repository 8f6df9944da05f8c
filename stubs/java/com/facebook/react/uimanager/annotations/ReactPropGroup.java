// Stand-in for React Native (its renderer can't run on the JVM): ReactPropGroup marks a view manager's setter of several JS props, told apart by index.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactPropGroup {
    String[] names();

    String customType() default "__default_type__";
}
