// Stand-in for the AppLog event callback type (named EventCallback here); the app names it only as a type.
package analytics.logging.core;

public interface EventCallback {
}
