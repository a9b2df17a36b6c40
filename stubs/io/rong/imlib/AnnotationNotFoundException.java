// Stands in for RongCloud's SDK: thrown when a message class without @MessageTag is registered.
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {
    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
