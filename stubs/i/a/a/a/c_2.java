// Stand-in for PermissionGen's @PermissionFail under its obfuscated name.
package i.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface c_2 {
    int requestCode();
}
