/*
 * Defines a boolean test on one value, plus default combinators: and and or reject a null
 * argument, then pass both predicates to f with 0 or 1; negate wraps this one.
 */
package java.util.function;

import j$.util.Objects;
import j$.util.function.a_2;
import j$.util.function.f;

public interface Predicate<T> {

    boolean test(T t);

    default Predicate<T> and(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return new f(this, predicate, 0);
    }

    default Predicate<T> negate() {
        return new a_2(this, 2);
    }

    default Predicate<T> or(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return new f(this, predicate, 1);
    }
}
