/*
 * Single-method transform: apply maps a T argument to a V result.
 */
package util.sqlparse.visitor.es.visitor;

public interface Function<T, V> {

	V apply(T param);


}
