/*
 * Selectable joins Valued and Invocable over one result type R, adding nothing else.
 */
package app.contract

import invocation.Invocable

interface Selectable<R> : Valued<R>, Invocable<R>
