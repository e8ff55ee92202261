/*
 * Folds a string's hash into a running value as (hash + result) * prime.
 */
package app.graphql;

public abstract class HashUtils {
   public static final int combineHash(String $this$combineHash, int result, int prime) {
      return ($this$combineHash.hashCode() + result) * prime;
   }
}
