/*
 * Declares an empty public class with no fields or methods.
 */
package util.sqlparse.visitor.oracle.test;

public class TestVisitor {
}
