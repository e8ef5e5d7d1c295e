/*
 * Hands out unique long ids derived from object hash codes: starting at the absolute hash value,
 * it steps up by one past every id already allocated or reserved. Example: with 42 and 43 taken,
 * an object hashing to 42 gets 44, and 44 is then marked used. Reserved ids are never allocated.
 */
package ru.pelraro.data.cmd.imap;

import java.util.Set;
import java.util.TreeSet;

class HashcodeToIdMapper {
	private Set<Long> usedIds = new TreeSet<Long>();

	public long allocateId(Object obj) {
		long id = Math.abs(obj.hashCode());
		while (usedIds.contains(id)) {
			id++;
		}
		usedIds.add(id);
		return id;
	}

	public void reserveIds(long... ids) {
		for (long id : ids) {
			usedIds.add(id);
		}
	}

}
