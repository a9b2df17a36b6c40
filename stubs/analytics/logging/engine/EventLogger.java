// Stand-in for the AppLog engine type (named EventLogger here); the app names it only as a type.
package analytics.logging.engine;

public interface EventLogger {
}
