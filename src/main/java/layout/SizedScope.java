/*
 * A ScopedModifier that also exposes a long size and a float weight.
 */
package layout;

public interface SizedScope extends ScopedModifier {
   long getSize();

   float getWeight();
}
