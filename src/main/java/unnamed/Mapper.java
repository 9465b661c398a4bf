/*
 * Declares a one-method contract that maps one object to another, and redeclares equals.
 */
package unnamed;

public interface Mapper {

    @Override
    boolean equals(Object obj);

    Object apply(Object obj);
}
