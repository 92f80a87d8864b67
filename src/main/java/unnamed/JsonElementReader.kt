/*
 * Reads one JSON element by peeking at the next token and choosing a branch. Tokens 1 and 0 call
 * readValue with true and false, token 6 reads an object inside the deep-recursion scope so
 * nesting depth doesn't grow the thread stack, token 8 reads an array, and any other token fails.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

class JsonElementReader(
    @JvmField val reader: JsonTreeReader,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambda(3, completion) {
    suspend fun DeepRecursiveScope<Unit, JsonElement>.invokeSuspend(): JsonElement {
        val lexer: AbstractJsonLexer = reader.lexer
        return when (lexer.peekNextToken().toInt()) {
            1 -> reader.readValue(true)
            0 -> reader.readValue(false)
            // Objects recurse through the deep-recursion scope
            6 -> with(reader) { readObject() }
            8 -> reader.readArray()
            else -> lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
