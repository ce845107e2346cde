/*
 * Times a block with System.nanoTime and returns the elapsed milliseconds as a Double, either
 * alone or paired with the block's result.
 */
package app.timing

/**
 * Divides by one million, so 2_500_000.0 ns becomes 2.5 ms.
 */
private fun Double.nanosToMillis() = this / 1_000_000

// Примеры:
// measureMillis { someHeavyWork() }
// val (res, ms) = measureWithResult { someHeavyWork() }
fun measureMillis(code: () -> Unit): Double {
    val start = System.nanoTime().toDouble()
    code()
    val end = System.nanoTime().toDouble()
    return (end - start).nanosToMillis()
}

fun <T> measureWithResult(code: () -> T): Pair<T, Double> {
    val start = System.nanoTime().toDouble()
    val res = code()
    val end = System.nanoTime().toDouble()
    return res to (end - start).nanosToMillis()
}
