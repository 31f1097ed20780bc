/*
 * Pairs an object with a found flag that starts false.
 */
package util.sqlparse.visitor.dm.test;

class CompareStruct {
    boolean find = false;
    Object object;

    public CompareStruct(Object object) {
        this.object = object;
    }

}
