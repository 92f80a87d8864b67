/*
 * Single-method interface whose apply returns a z5.
 */
package unnamed;

public interface rs0 {

    z5 apply();
}
