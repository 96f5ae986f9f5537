/*
 * Data that returns a copy built from a raw List of keys.
 */
package filtering;

import java.util.List;

public interface FilterableData {
    Object copyWith(List keys);
}
