/*
 * Lets an implementer expose its values as a map keyed by name, with nullable values.
 */
package app.params

interface ParamsProvider {

    fun toMap(): Map<String, Any?>
}
