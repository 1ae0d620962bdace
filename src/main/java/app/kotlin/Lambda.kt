package app.kotlin

import java.io.Serializable

/** Base class for lambdas with known parameter count. */

public abstract class Lambda<out R>(final override val arity: Int) : FunctionWithArity<R>, Serializable {

    final override fun toString(): String = Reflection.renderLambdaToString(this)
}
