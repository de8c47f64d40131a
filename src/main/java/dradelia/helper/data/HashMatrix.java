package dradelia.helper.data;

import java.util.HashMap;

/**
 * A value for each (row, column) pair; get returns null for a pair that was never put.
 */
public class HashMatrix<R, C, V> {
	HashMap<R, HashMap<C, V>> rows = new HashMap<>();

	public void put(R row, C column, V value) {
		rows.computeIfAbsent(row, k -> new HashMap<>()).put(column, value);
	}

	/**
	 * A pair stored with a null value also gives null, like a pair never put.
	 */
	public V get(R row, C column) {
		HashMap<C, V> columns = rows.get(row);
		return columns == null ? null : columns.get(column);
	}
}
