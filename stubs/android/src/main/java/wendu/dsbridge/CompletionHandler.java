// Stands in for DSBridge (wendu.dsbridge): how an asynchronous bridge method hands its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
