/*
 * CompletableFuture of Object that adds no members of its own.
 */
package adloading;

import java.util.concurrent.CompletableFuture;

public final class LoadResultFuture extends CompletableFuture<Object> {
}
