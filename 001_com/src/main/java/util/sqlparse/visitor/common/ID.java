package util.sqlparse.visitor.common;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of scopes and memos: a number that grows in creation order (SeqMap sorts by it) and free
 * attributes.
 */
public class ID {
	private static final AtomicInteger SEQ = new AtomicInteger();

	public int id = SEQ.incrementAndGet();

	public Map<String, Object> attributes;
}
