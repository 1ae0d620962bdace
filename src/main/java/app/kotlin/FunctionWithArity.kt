package app.kotlin

/** Interface for lambdas with known parameter count. */
public interface FunctionWithArity<out R> : Function<R> {

    /** Number of arguments expected by the lambda function. */
    public val arity: Int
}
