package select

interface SelectClause<R> {

    /**
     * Tries to perform this clause atomically. Returns `true` on success.
     */
    fun trySelect(clauseObject: Any, result: Any?): Boolean
}
